package app.di.module;

import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory over ActivityModule.provideHelper, the module's scheduler provider.
 */
public final class SchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final ActivityModule module;

  public SchedulerProviderFactory(ActivityModule module) {
    this.module = module;
  }

  public static SchedulerProviderFactory create(ActivityModule module) {
    return new SchedulerProviderFactory(module);
  }

  public static SchedulerProvider provideSchedulerProvider(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHelper());
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider(module);
  }
}
