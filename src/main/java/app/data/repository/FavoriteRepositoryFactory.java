package app.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteRepositoryFactory implements Factory<FavoriteRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public FavoriteRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoriteRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FavoriteRepositoryFactory create(Provider<Context> contextProvider) {
    return new FavoriteRepositoryFactory(contextProvider);
  }

  public static FavoriteRepositoryImpl newInstance(Context context) {
    return new FavoriteRepositoryImpl(context);
  }
}
