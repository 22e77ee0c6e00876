package brandexperience.brand.ui;

import com.ixvirex.adocker.ui.main.setting.brandexperience.brand.BrandActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector for BrandActivity: sets its presenter field.
 */
public final class BrandActivityInjector implements MembersInjector<BrandActivity> {
    private final Provider<BrandPresenter<BrandContract.ViewContract>> presenterProvider;

    public BrandActivityInjector(Provider<BrandPresenter<BrandContract.ViewContract>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BrandActivity> create(Provider<BrandPresenter<BrandContract.ViewContract>> presenterProvider) {
        return new BrandActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BrandActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.brandexperience.brand.BrandActivity.presenter")
    public static void injectPresenter(BrandActivity instance, BrandPresenter<BrandContract.ViewContract> presenter) {
        instance.presenter = presenter;
    }
}
