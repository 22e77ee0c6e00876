/*
 * Dagger members injector for EditorDialogFragment. injectMembers takes an editor presenter from
 * its provider and stores it in the fragment's presenter5 field through injectPresenter.
 */
package app.location.address.editor;

import com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class EditorDialogFragmentInjector implements MembersInjector<EditorDialogFragment> {
    private final Provider<EditorPresenter<EditorContract.View2>> presenterProvider;

    public EditorDialogFragmentInjector(Provider<EditorPresenter<EditorContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EditorDialogFragment> create(Provider<EditorPresenter<EditorContract.View2>> presenterProvider) {
        return new EditorDialogFragmentInjector(presenterProvider);
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment.presenter5")
    public static void injectPresenter(EditorDialogFragment fragment, Object presenter) { fragment.presenter5 = (EditorPresenter) presenter; }

    @Override
    public void injectMembers(EditorDialogFragment fragment) { injectPresenter(fragment, this.presenterProvider.get()); }
}
