package brandexperience.ui;

import com.ixvirex.adocker.ui.main.setting.brandexperience.BrandExperienceActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector for BrandExperienceActivity: sets its presenter field.
 */
public final class BrandExperienceActivityInjector implements MembersInjector<BrandExperienceActivity> {
    private final Provider<BrandExperiencePresenter<BrandExperienceContract.ViewContract>> presenterProvider;

    public BrandExperienceActivityInjector(Provider<BrandExperiencePresenter<BrandExperienceContract.ViewContract>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BrandExperienceActivity> create(
            Provider<BrandExperiencePresenter<BrandExperienceContract.ViewContract>> presenterProvider) {
        return new BrandExperienceActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BrandExperienceActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.brandexperience.BrandExperienceActivity.presenter")
    public static void injectPresenter(BrandExperienceActivity instance,
            BrandExperiencePresenter<BrandExperienceContract.ViewContract> presenter) {
        instance.presenter = presenter;
    }
}
