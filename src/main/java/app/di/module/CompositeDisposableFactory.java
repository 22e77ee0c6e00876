package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Factory over ActivityModule.provideCompositeDisposable.
 */
public final class CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final ActivityModule module;

  public CompositeDisposableFactory(ActivityModule module) {
    this.module = module;
  }

  public static CompositeDisposableFactory create(ActivityModule module) {
    return new CompositeDisposableFactory(module);
  }

  public static CompositeDisposable provideCompositeDisposable(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }

  @Override
  public CompositeDisposable get() {
    return provideCompositeDisposable(module);
  }
}
