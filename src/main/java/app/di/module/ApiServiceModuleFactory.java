package app.di.module;

import app.network.api.ApiService;
import app.network.api.ApiServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over AppModule.provideApiService.
 */
public final class ApiServiceModuleFactory implements Factory<ApiService> {
  private final AppModule module;

  private final Provider<ApiServiceImpl> provider;

  public ApiServiceModuleFactory(AppModule module, Provider<ApiServiceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ApiServiceModuleFactory create(AppModule module, Provider<ApiServiceImpl> provider) {
    return new ApiServiceModuleFactory(module, provider);
  }

  public static ApiService provideApiService(AppModule instance, ApiServiceImpl value) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(value));
  }

  @Override
  public ApiService get() {
    return provideApiService(module, provider.get());
  }
}
