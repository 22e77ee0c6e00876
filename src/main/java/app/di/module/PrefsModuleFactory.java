package app.di.module;

import app.prefs.PrefsStore;
import app.prefs.SharedPrefsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over AppModule.providePrefsStore.
 */
public final class PrefsModuleFactory implements Factory<PrefsStore> {
  private final AppModule module;

  private final Provider<SharedPrefsStore> provider;

  public PrefsModuleFactory(AppModule module, Provider<SharedPrefsStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PrefsModuleFactory create(AppModule module, Provider<SharedPrefsStore> provider) {
    return new PrefsModuleFactory(module, provider);
  }

  public static PrefsStore providePrefsStore(AppModule instance, SharedPrefsStore value) {
    return Preconditions.checkNotNullFromProvides(instance.providePrefsStore(value));
  }

  @Override
  public PrefsStore get() {
    return providePrefsStore(module, provider.get());
  }
}
