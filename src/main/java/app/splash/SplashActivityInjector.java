/*
 * Fills the two injected fields of a SplashActivity, its presenter and its DataManager, by taking
 * one value from each of two Providers and assigning it directly to the public fields. The
 * constructor and create only store the providers. Nothing is fetched until injectMembers runs,
 * which calls the two static inject methods in turn, presenter first and then data manager.
 */
package app.splash;

import com.ixvirex.adocker.ui.splash.SplashActivity;

import app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SplashActivityInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashContract.Presenter<SplashContract.View2>> presenterProvider;

  private final Provider<DataManager> dataManagerProvider;

  public SplashActivityInjector(Provider<SplashContract.Presenter<SplashContract.View2>> presenterProvider,
      Provider<DataManager> dataManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashContract.Presenter<SplashContract.View2>> presenterProvider,
      Provider<DataManager> dataManagerProvider) {
    return new SplashActivityInjector(presenterProvider, dataManagerProvider);
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.splash.SplashActivity.mPresenter")
  public static void injectPresenter(SplashActivity instance,
      SplashContract.Presenter<SplashContract.View2> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.splash.SplashActivity.mDataManager")
  public static void injectDataManager(SplashActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each call asks the providers again, so whether the activity gets a fresh or a shared object
    // depends on how the providers are bound.
    injectPresenter(instance, presenterProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }
}
