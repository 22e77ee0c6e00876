package app.separation.mvp;

import com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field after construction; the provider type fixes the view
 * parameter to SeparationContract.View.
 */
public final class SeparationSettingActivity_MembersInjector implements MembersInjector<SeparationSettingActivity> {
    private final Provider<SeparationSettingPresenter<SeparationContract.View>> presenterProvider;

    public SeparationSettingActivity_MembersInjector(Provider<SeparationSettingPresenter<SeparationContract.View>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SeparationSettingActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<SeparationSettingActivity> create(Provider<SeparationSettingPresenter<SeparationContract.View>> presenterProvider) {
        return new SeparationSettingActivity_MembersInjector(presenterProvider);
    }

    /**
     * Assigned from another package, so presenter must stay public; the annotation names that
     * field.
     */
    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity.presenter")
    public static void injectPresenter(SeparationSettingActivity instance,
            SeparationSettingPresenter<SeparationContract.View> presenter) {
        instance.presenter = presenter;
    }

}
