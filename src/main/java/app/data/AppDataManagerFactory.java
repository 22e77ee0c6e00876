/*
 * Dagger factory that builds AppDataManager from four providers. get pulls one value from each
 * provider and passes them to the constructor, so every call creates a new manager and reruns its
 * preference restore. create wraps the providers into a factory, and newInstance builds a manager
 * directly from dependencies already resolved.
 */
package app.data;

import android.content.Context;

import app.data.repository.FavoriteRepository;
import app.network.api.ApiService;
import app.prefs.PrefsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManagerFactory implements Factory<AppDataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FavoriteRepository> localDataSourceProvider;

  private final Provider<PrefsStore> preferencesProvider;

  private final Provider<ApiService> remoteApiProvider;

  public AppDataManagerFactory(Provider<Context> contextProvider,
      Provider<FavoriteRepository> localDataSourceProvider,
      Provider<PrefsStore> preferencesProvider, Provider<ApiService> remoteApiProvider) {
    this.contextProvider = contextProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteApiProvider = remoteApiProvider;
  }

  /**
   * Each provider is resolved on every call, in constructor-parameter order; whether the resulting
   * objects are shared depends on each provider's own scope.
   */
  @Override
  public AppDataManager get() {
    return newInstance(contextProvider.get(), localDataSourceProvider.get(), preferencesProvider.get(), remoteApiProvider.get());
  }

  public static AppDataManagerFactory create(Provider<Context> contextProvider,
      Provider<FavoriteRepository> localDataSourceProvider,
      Provider<PrefsStore> preferencesProvider, Provider<ApiService> remoteApiProvider) {
    return new AppDataManagerFactory(contextProvider, localDataSourceProvider, preferencesProvider, remoteApiProvider);
  }

  public static AppDataManager newInstance(Context context, FavoriteRepository localDataSource,
      PrefsStore preferences, ApiService remoteApi) {
    return new AppDataManager(context, localDataSource, preferences, remoteApi);
  }
}
