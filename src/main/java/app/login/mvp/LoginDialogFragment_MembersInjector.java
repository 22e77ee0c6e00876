package app.login.mvp;

import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter after construction, typed by the contract interface rather than
 * LoginPresenter, so any binding of that interface fits.
 */
public final class LoginDialogFragment_MembersInjector implements MembersInjector<LoginDialogFragment> {
    private final Provider<LoginContract.Presenter<LoginContract.View>> presenterProvider;

    public LoginDialogFragment_MembersInjector(Provider<LoginContract.Presenter<LoginContract.View>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(LoginDialogFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<LoginDialogFragment> create(Provider<LoginContract.Presenter<LoginContract.View>> presenterProvider) {
        return new LoginDialogFragment_MembersInjector(presenterProvider);
    }

    /**
     * Assigned from another package, so mPresenter must stay public; the annotation names the
     * field.
     */
    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.login.LoginDialogFragment.mPresenter")
    public static void injectPresenter(LoginDialogFragment instance,
            LoginContract.Presenter<LoginContract.View> presenter) {
        instance.mPresenter = presenter;
    }

}
