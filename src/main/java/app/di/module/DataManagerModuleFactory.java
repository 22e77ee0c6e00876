package app.di.module;

import app.data.AppDataManager;
import app.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over AppModule.provideDataManager.
 */
public final class DataManagerModuleFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<AppDataManager> provider;

  public DataManagerModuleFactory(AppModule module, Provider<AppDataManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DataManagerModuleFactory create(AppModule module, Provider<AppDataManager> provider) {
    return new DataManagerModuleFactory(module, provider);
  }

  public static DataManager provideDataManager(AppModule instance, AppDataManager value) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataManager(value));
  }

  @Override
  public DataManager get() {
    return provideDataManager(module, provider.get());
  }
}
