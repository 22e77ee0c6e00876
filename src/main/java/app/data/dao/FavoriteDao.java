package app.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.cache.CachedAppInfo;

import java.util.List;

/**
 * The rows of CachedAppInfo; a row inserted again for the same package and user replaces the old one.
 */
@Dao
public interface FavoriteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CachedAppInfo cachedApp);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(CachedAppInfo... cachedApps);

    @Query("SELECT * FROM Favorite")
    List<CachedAppInfo> getAll();

    @Query("SELECT * FROM Favorite WHERE package_name = ? AND user_id = ?")
    CachedAppInfo find(String packageName, int userId);

    @Delete
    int delete(CachedAppInfo cachedApp);

    @Query("DELETE FROM Favorite WHERE package_name = ? AND user_id = ?")
    int deleteByPackage(String packageName, int userId);
}
