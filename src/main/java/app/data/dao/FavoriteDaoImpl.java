package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CachedAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * FavoriteDao over the Favorite table of AppDatabase.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedAppInfo> __insertionAdapterOfCachedAppInfo;

  private final EntityDeletionOrUpdateAdapter<CachedAppInfo> __deletionAdapterOfCachedAppInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPackage;

  public FavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedAppInfo = new EntityInsertionAdapter<CachedAppInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Favorite` (`package_name`,`user_id`,`label`,`sortIndex`,`status`,`icon`,`openCount`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CachedAppInfo value) {
        stmt.bindString(1, value.getPackageName());
        stmt.bindLong(2, value.getUserId());
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        stmt.bindLong(4, value.getSortIndex());
        stmt.bindLong(5, value.getStatus());
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getIcon());
        }
        stmt.bindLong(7, value.getOpenCount());
      }
    };
    this.__deletionAdapterOfCachedAppInfo = new EntityDeletionOrUpdateAdapter<CachedAppInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Favorite` WHERE `package_name` = ? AND `user_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CachedAppInfo value) {
        stmt.bindString(1, value.getPackageName());
        stmt.bindLong(2, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteByPackage = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM Favorite WHERE package_name = ? AND user_id = ?";
      }
    };
  }

  @Override
  public long insert(CachedAppInfo cachedApp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCachedAppInfo.insertAndReturnId(cachedApp);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(CachedAppInfo... cachedApps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfCachedAppInfo.insertAndReturnIdsArray(cachedApps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(CachedAppInfo cachedApp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfCachedAppInfo.handle(cachedApp);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByPackage(String packageName, int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackage.acquire();
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    _stmt.bindLong(2, userId);
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPackage.release(_stmt);
    }
  }

  @Override
  public List<CachedAppInfo> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Favorite", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CachedAppInfo> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CachedAppInfo find(String packageName, int userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Favorite WHERE package_name = ? AND user_id = ?", 2);
    if (packageName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, packageName);
    }
    _statement.bindLong(2, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static CachedAppInfo read(Cursor _cursor) {
    final CachedAppInfo _item = new CachedAppInfo(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "package_name")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")));
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
    _item.setLabel(_cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel));
    _item.setSortIndex(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex")));
    _item.setStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")));
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    _item.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getBlob(_cursorIndexOfIcon));
    _item.setOpenCount(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "openCount")));
    return _item;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
