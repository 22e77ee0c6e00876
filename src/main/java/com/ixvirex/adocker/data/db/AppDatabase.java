/*
 * Room database holding CachedAppInfo rows, kept as one lazily built shared instance. getInstance
 * builds it under double-checked locking and marks it ready at once when the database file already
 * exists on disk. For a new file, Room's onCreate callback marks it ready later from the disk-IO
 * executor. Observers follow readiness through the LiveData returned by getReadyState.
 */
package com.ixvirex.adocker.data.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.repository.AppExecutors;
import app.data.dao.FavoriteDao;
import app.cache.CachedAppInfo;

@Database(entities = { CachedAppInfo.class }, exportSchema = true, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    // volatile, so the unlocked first null check in getInstance sees a fully published instance.
    private static volatile AppDatabase INSTANCE;
    @VisibleForTesting public static final String DATABASE_NAME = "adocker.db";

    // Only ever set to true, through postValue, so observers may receive it on the main thread
    // after the posting call has returned.
    private final MutableLiveData<Boolean> readyState = new MutableLiveData<>();

    public static void notifyDatabaseReady(AppDatabase db) {
        db.notifyReady();
    }

    public abstract FavoriteDao getFavoriteDao();

    private static void sleepBeforeInit() {
        try {
            Thread.sleep(4000);
        } catch (InterruptedException ignored) {
        }
    }

    private static AppDatabase buildDatabase(final Context context, final AppExecutors executors) {
        return Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // Signalling runs on the disk-IO executor rather than inside onCreate, and
                        // it fetches the singleton through getInstance instead of capturing a
                        // reference.
                        executors.getDiskIO().execute(() -> {
                            // Notify that the database is ready
                            AppDatabase database = AppDatabase.getInstance(context, executors);
                            notifyDatabaseReady(database);
                        });
                    }
                })
                .addMigrations(MIGRATION_1_2)
                .build();
    }

    public static AppDatabase getInstance(final Context context, final AppExecutors executors) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The builder gets the application context, not the caller's context, so the
                    // singleton holds no shorter-lived context.
                    INSTANCE = buildDatabase(context.getApplicationContext(), executors);
                    // Check whether the database is loaded before.
                    INSTANCE.notifyReadyIfExists(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    private static void insertTestEntry(AppDatabase appDatabase) {
        appDatabase.runInTransaction(() -> {
            CachedAppInfo cachedAppInfo1 = new CachedAppInfo("test", 0);
            appDatabase.getFavoriteDao().insert(cachedAppInfo1);
        });
    }

    private void notifyReady() {
        readyState.postValue(true);
    }

    private void notifyReadyIfExists(Context context) {
        // File existence is the test: a file from an earlier run counts as ready at once, while a
        // new one waits for the onCreate callback.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            notifyReady();
        }
    }

    public LiveData<Boolean> getReadyState() {
        return readyState;
    }
}
