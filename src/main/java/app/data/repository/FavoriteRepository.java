package app.data.repository;

import app.cache.CachedAppInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * The cached app rows (label, icon, status per package and user) kept in the app database. The
 * plain calls block; the *Async ones run when subscribed.
 */
public interface FavoriteRepository {

    long[] insertAll(CachedAppInfo... cachedApps);

    Observable<long[]> insertAllAsync(CachedAppInfo... cachedApps);

    List<CachedAppInfo> getAll();

    Observable<List<CachedAppInfo>> getAllAsync();

    CachedAppInfo find(String packageName, int userId);

    /**
     * Completes without an item when there is no such row.
     */
    Observable<CachedAppInfo> findAsync(String packageName, int userId);

    Integer delete(CachedAppInfo cachedApp);

    Observable<Integer> deleteAsync(CachedAppInfo cachedApp);

    Integer deleteByPackage(String packageName, int userId);

    Observable<Integer> deleteByPackageAsync(String packageName, int userId);
}
