package app.welfare.praise;

import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Writes the presenter straight into the activity's presenter field, so that field must stay
 * public and keep this name for the assignment to compile.
 */
public final class PraiseActivityInjector implements MembersInjector<PraiseActivity> {
  private final Provider<PraisePresenter<PraiseContract.View>> presenterProvider;

  public PraiseActivityInjector(Provider<PraisePresenter<PraiseContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PraiseActivity> create(
      Provider<PraisePresenter<PraiseContract.View>> presenterProvider) {
    return new PraiseActivityInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity.presenter")
  public static void injectPresenter(PraiseActivity instance, PraisePresenter<PraiseContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }

  @Override
  public void injectMembers(PraiseActivity instance) {
    // Every call asks the provider again, so the activity gets whatever instance the provider's
    // scope yields.
    injectPresenter(instance, presenterProvider.get());
  }
}
