/*
 * Dagger-style factory that builds SharedPrefsStore from a Context provider and a preference-name
 * provider. get takes a value from each provider on every call and constructs a new store, so any
 * singleton scoping has to come from the component that uses it.
 */
package app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsStoreFactory implements Factory<SharedPrefsStore> {
  private final Provider<Context> contextProvider;

  private final Provider<String> preferenceNameProvider;

  public SharedPrefsStoreFactory(
      Provider<Context> contextProvider, Provider<String> preferenceNameProvider) {
    this.contextProvider = contextProvider;
    this.preferenceNameProvider = preferenceNameProvider;
  }

  @Override
  public SharedPrefsStore get() {
    return newInstance(contextProvider.get(), preferenceNameProvider.get());
  }

  public static SharedPrefsStoreFactory create(
      Provider<Context> contextProvider, Provider<String> preferenceNameProvider) {
    return new SharedPrefsStoreFactory(contextProvider, preferenceNameProvider);
  }

  /**
   * Constructs the store directly, without providers, passing the arguments in the constructor's
   * order.
   */
  public static SharedPrefsStore newInstance(Context context, String preferenceName) {
    return new SharedPrefsStore(context, preferenceName);
  }
}
