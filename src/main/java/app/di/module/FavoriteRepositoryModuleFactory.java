package app.di.module;

import app.data.repository.FavoriteRepository;
import app.data.repository.FavoriteRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over AppModule.provideFavoriteRepository.
 */
public final class FavoriteRepositoryModuleFactory implements Factory<FavoriteRepository> {
  private final AppModule module;

  private final Provider<FavoriteRepositoryImpl> provider;

  public FavoriteRepositoryModuleFactory(AppModule module, Provider<FavoriteRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static FavoriteRepositoryModuleFactory create(AppModule module, Provider<FavoriteRepositoryImpl> provider) {
    return new FavoriteRepositoryModuleFactory(module, provider);
  }

  public static FavoriteRepository provideFavoriteRepository(AppModule instance, FavoriteRepositoryImpl value) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavoriteRepository(value));
  }

  @Override
  public FavoriteRepository get() {
    return provideFavoriteRepository(module, provider.get());
  }
}
