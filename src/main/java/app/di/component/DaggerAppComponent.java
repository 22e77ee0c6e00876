/*
 * Implements AppComponent by building a chain of providers once, in the constructor, and serving
 * the DataManager from the end of that chain. The context and a string come from AppModule and
 * feed the favorite repository and the shared-prefs store, while a header provider feeds the API
 * service. All four of these meet in AppDataManager. Providers wrapped in DoubleCheck keep the
 * first object they create, so provideRepository and injectApp hand out the same DataManager for
 * the life of this component.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;

import com.ixvirex.adocker.ADockerApp;

import app.ADockerAppMembersInjector;
import app.data.AppDataManager;
import app.data.AppDataManagerFactory;
import app.data.DataManager;
import app.data.repository.FavoriteRepository;
import app.data.repository.FavoriteRepositoryFactory;
import app.data.repository.FavoriteRepositoryImpl;
import app.di.module.ApiServiceModuleFactory;
import app.di.module.AppModule;
import app.di.module.ApplicationContextModuleFactory;
import app.di.module.ApplicationModuleFactory;
import app.di.module.DataManagerModuleFactory;
import app.di.module.FavoriteRepositoryModuleFactory;
import app.di.module.PrefsModuleFactory;
import app.di.module.StringModuleFactory;
import app.network.api.ApiHeaders;
import app.network.api.ApiHeadersProvider;
import app.network.api.ApiService;
import app.network.api.ApiServiceFactory;
import app.network.api.ApiServiceImpl;
import app.prefs.PrefsStore;
import app.prefs.SharedPrefsStore;
import app.prefs.SharedPrefsStoreFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<FavoriteRepositoryImpl> repositoryProvider;

  private Provider<FavoriteRepository> apiProvider;

  private Provider<String> stringProvider;

  private Provider<SharedPrefsStore> storeProvider;

  private Provider<PrefsStore> storeFactoryProvider;

  private Provider<ApiHeaders> cryptoProvider;

  private Provider<ApiServiceImpl> cryptoFactoryProvider;

  private Provider<ApiService> dataProvider;

  private Provider<AppDataManager> cacheProvider;

  private Provider<DataManager> cacheRepositoryProvider;

  private final AppModule module;

  private DaggerAppComponent(AppModule module) {

    this.module = module;
    initialize(module);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider objects passed to it when it is
   * created, so a field must be assigned before the line that uses it. Moving a line up would hand
   * a null field to a factory, and that factory would fail on its first get().
   */
  private void initialize(AppModule module) {
    this.contextProvider = ApplicationContextModuleFactory.create(module);
    // This provider is unscoped, but apiProvider is its only reader. Because apiProvider's
    // DoubleCheck caches its first result, the FavoriteRepositoryImpl built here is kept after
    // that first call.
    this.repositoryProvider = FavoriteRepositoryFactory.create(contextProvider);
    this.apiProvider =
        DoubleCheck.provider(FavoriteRepositoryModuleFactory.create(module, repositoryProvider));
    this.stringProvider = StringModuleFactory.create(module);
    this.storeProvider =
        DoubleCheck.provider(SharedPrefsStoreFactory.create(contextProvider, stringProvider));
    this.storeFactoryProvider =
        DoubleCheck.provider(PrefsModuleFactory.create(module, storeProvider));
    this.cryptoProvider = DoubleCheck.provider(ApiHeadersProvider.getInstance());
    this.cryptoFactoryProvider = ApiServiceFactory.create(cryptoProvider);
    this.dataProvider =
        DoubleCheck.provider(ApiServiceModuleFactory.create(module, cryptoFactoryProvider));
    // This provider is also unscoped and is read only through cacheRepositoryProvider. The
    // DoubleCheck wrapper there caches the first AppDataManager-derived result, created on the
    // first provideRepository or injectApp call.
    this.cacheProvider =
        AppDataManagerFactory.create(contextProvider, apiProvider, storeFactoryProvider,
            dataProvider);
    this.cacheRepositoryProvider =
        DoubleCheck.provider(DataManagerModuleFactory.create(module, cacheProvider));
  }

  /**
   * Sets the application's DataManager field from the cached provider, so the application holds
   * the same instance that provideRepository returns. The argument is returned unchanged.
   */
  private ADockerApp injectrepositoryRepository(
      ADockerApp instance) {
    ADockerAppMembersInjector.injectDataManager(instance,
        cacheRepositoryProvider.get());
    return instance;
  }

  @Override
  public Context provideApplicationContext() {
    // Calls the module on every call rather than going through contextProvider, so nothing is
    // cached at this level.
    return ApplicationContextModuleFactory.provideApplicationContext(module);
  }

  @Override
  public Application provideApplication() {
    return ApplicationModuleFactory.provideApplication(module);
  }

  @Override
  public DataManager provideRepository() {
    return cacheRepositoryProvider.get();
  }

  @Override
  public void injectApp(ADockerApp adApp) {
    injectrepositoryRepository(adApp);
  }

  public static final class Builder {
    private AppModule module;

    private Builder() {
    }

    public Builder appModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public AppComponent build() {
      // Throws if appModule(...) was never called. appModule(null) already throws inside appModule().
      Preconditions.checkBuilderRequirement(module, AppModule.class);
      return new DaggerAppComponent(module);
    }
  }
}
