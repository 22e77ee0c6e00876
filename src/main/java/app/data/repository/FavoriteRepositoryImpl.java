package app.data.repository;

import android.content.Context;

import com.ixvirex.adocker.data.db.AppDatabase;

import app.cache.CachedAppInfo;
import app.data.dao.FavoriteDao;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * FavoriteRepository over the Room database's FavoriteDao.
 */
public class FavoriteRepositoryImpl implements FavoriteRepository {

    private final FavoriteDao dao;

    @Inject
    public FavoriteRepositoryImpl(Context context) {
        this.dao = AppDatabase.getInstance(context, new AppExecutors()).getFavoriteDao();
    }

    @Override
    public long[] insertAll(CachedAppInfo... cachedApps) {
        return dao.insertAll(cachedApps);
    }

    @Override
    public Observable<long[]> insertAllAsync(CachedAppInfo... cachedApps) {
        return Observable.fromCallable(() -> insertAll(cachedApps));
    }

    @Override
    public List<CachedAppInfo> getAll() {
        return dao.getAll();
    }

    @Override
    public Observable<List<CachedAppInfo>> getAllAsync() {
        return Observable.fromCallable(this::getAll);
    }

    @Override
    public CachedAppInfo find(String packageName, int userId) {
        return dao.find(packageName, userId);
    }

    @Override
    public Observable<CachedAppInfo> findAsync(String packageName, int userId) {
        return Observable.defer(() -> {
            CachedAppInfo info = find(packageName, userId);
            return info == null ? Observable.<CachedAppInfo>empty() : Observable.just(info);
        });
    }

    @Override
    public Integer delete(CachedAppInfo cachedApp) {
        return dao.delete(cachedApp);
    }

    @Override
    public Observable<Integer> deleteAsync(CachedAppInfo cachedApp) {
        return Observable.fromCallable(() -> delete(cachedApp));
    }

    @Override
    public Integer deleteByPackage(String packageName, int userId) {
        return dao.deleteByPackage(packageName, userId);
    }

    @Override
    public Observable<Integer> deleteByPackageAsync(String packageName, int userId) {
        return Observable.fromCallable(() -> deleteByPackage(packageName, userId));
    }
}
