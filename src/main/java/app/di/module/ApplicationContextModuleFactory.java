package app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory over AppModule.provideApplicationContext.
 */
public final class ApplicationContextModuleFactory implements Factory<Context> {
  private final AppModule module;

  public ApplicationContextModuleFactory(AppModule module) {
    this.module = module;
  }

  public static ApplicationContextModuleFactory create(AppModule module) {
    return new ApplicationContextModuleFactory(module);
  }

  public static Context provideApplicationContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }
}
