package app.di.module;

import android.app.Application;
import android.content.Context;

import com.ixvirex.adocker.di.ApplicationContext;
import com.ixvirex.adocker.di.PreferenceInfo;

import app.config.AppConstants;
import app.data.AppDataManager;
import app.data.DataManager;
import app.data.repository.FavoriteRepository;
import app.data.repository.FavoriteRepositoryImpl;
import app.network.api.ApiService;
import app.network.api.ApiServiceImpl;
import app.prefs.PrefsStore;
import app.prefs.SharedPrefsStore;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The application-wide bindings: the application, its context, and one data manager over the
 * database, the preference file and the backend.
 */
@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @ApplicationContext
    public Context provideApplicationContext() {
        return application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    public FavoriteRepository provideFavoriteRepository(FavoriteRepositoryImpl repository) {
        return repository;
    }

    @Provides
    @PreferenceInfo
    public String providePreferenceName() {
        return AppConstants.PREFS_NAME;
    }

    @Provides
    @Singleton
    public PrefsStore providePrefsStore(SharedPrefsStore store) {
        return store;
    }

    @Provides
    @Singleton
    public ApiService provideApiService(ApiServiceImpl apiService) {
        return apiService;
    }

    @Provides
    @Singleton
    public DataManager provideDataManager(AppDataManager dataManager) {
        return dataManager;
    }
}
