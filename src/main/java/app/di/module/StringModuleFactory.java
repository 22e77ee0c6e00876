package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory over AppModule.providePreferenceName.
 */
public final class StringModuleFactory implements Factory<String> {
  private final AppModule module;

  public StringModuleFactory(AppModule module) {
    this.module = module;
  }

  public static StringModuleFactory create(AppModule module) {
    return new StringModuleFactory(module);
  }

  public static String providePreferenceName(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceName());
  }

  @Override
  public String get() {
    return providePreferenceName(module);
  }
}
