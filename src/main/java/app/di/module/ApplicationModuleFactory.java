package app.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory over AppModule.provideApplication.
 */
public final class ApplicationModuleFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationModuleFactory(AppModule module) {
    this.module = module;
  }

  public static ApplicationModuleFactory create(AppModule module) {
    return new ApplicationModuleFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }
}
