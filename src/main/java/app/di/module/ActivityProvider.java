/*
 * Dagger factory that returns the activity held by an ActivityModule. checkNotNullFromProvides
 * throws if that module was built with a null activity.
 */
package app.di.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public ActivityProvider(ActivityModule module) {
    this.module = module;
  }

  public static ActivityProvider create(ActivityModule module) {
    return new ActivityProvider(module);
  }

  public static AppCompatActivity provideActivity(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }

  /**
   * Reads the module on every call; the result is the same object each time because the module
   * keeps a single field.
   */
  @Override
  public AppCompatActivity get() {
    return provideActivity(module);
  }
}
