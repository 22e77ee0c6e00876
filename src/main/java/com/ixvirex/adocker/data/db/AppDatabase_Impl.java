/*
 * Room implementation of AppDatabase for its single Favorite table. createOpenHelper supplies a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema, and it forwards
 * lifecycle events to each registered callback, including the onCreate callback that AppDatabase
 * uses to signal readiness. The invalidation tracker watches Favorite, clearAllTables empties it
 * off the main thread, and getFavoriteDao lazily creates one FavoriteDaoImpl shared by all
 * callers.
 */
package com.ixvirex.adocker.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.FavoriteDao;
import app.data.dao.FavoriteDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile, so the unlocked check in getFavoriteDao sees a fully built DAO.
     */
    private volatile FavoriteDao favoriteDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only Favorite is
        // tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Favorite");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Favorite`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes changes back to the main
            // file. VACUUM runs only when no outer transaction is still open, because SQLite
            // rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version; the two hash strings passed after the
        // delegate are what Room compares with the identity hash stored in room_master_table.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The composite primary key allows one row per package_name and user_id pair;
                // label and icon are the only nullable columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`package_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `label` TEXT, `sortIndex` INTEGER NOT NULL, `status` INTEGER NOT NULL, `icon` BLOB, `openCount` INTEGER NOT NULL, PRIMARY KEY(`package_name`, `user_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The single row records the identity hash that later opens compare against to
                // detect schema changes.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81f2d8e5842ebe93a257c49d35cb74ce')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Favorite`");
                // Callbacks hear of the destructive migration only after the table is gone.
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // This is where AppDatabase's onCreate callback is reached, once per newly created
                // database file.
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the tracker initialised before callbacks are forwarded, so
                // code run from onOpen finds both in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Runs after any migration step.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns: package_name and user_id hold primary-key positions 1 and 2,
                // the others 0, and the not-null flags mirror the CREATE statement.
                HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap(7);
                _columnsFavorite.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorite.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorite.put("icon", new TableInfo.Column("icon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorite.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorite.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorite.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorite.put("openCount", new TableInfo.Column("openCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet(0);
                HashSet<TableInfo.Index> _indicesFavorite = new HashSet(0);
                TableInfo _infoFavorite = new TableInfo("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
                TableInfo _existingFavorite = TableInfo.read(_db, "Favorite");
                // On a mismatch the result is marked invalid, with a message listing the expected
                // and found table info, and Room then refuses to open the database.
                if (!_infoFavorite.equals(_existingFavorite)) {
                    return new RoomOpenHelper.ValidationResult(false, "Favorite(app.cache.CachedAppInfo).\n"
                            + " Expected:\n" + _infoFavorite + "\n"
                            + " Found:\n" + _existingFavorite);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "81f2d8e5842ebe93a257c49d35cb74ce", "91d3a08bc74d193d83514ea9c2e009b0");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap();
        // The DAO's converters are reported by FavoriteDaoImpl itself.
        map.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
        return map;
    }

    @Override
    public FavoriteDao getFavoriteDao() {
        // The first check skips locking once the DAO exists; the second, under the lock, stops two
        // threads from each creating one.
        if (favoriteDao != null) {
            return favoriteDao;
        } else {
            synchronized(this) {
                if(favoriteDao == null) {
                    favoriteDao = new FavoriteDaoImpl(this);
                }
                return favoriteDao;
            }
        }
    }
}
