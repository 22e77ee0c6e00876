/*
 * Supplies the per-activity bindings for ActivityComponent: the activity itself, an
 * activity-qualified Context, a CompositeDisposable, a SchedulerProvider, and one presenter
 * binding for each screen. Each presenter method takes the concrete presenter, which Dagger builds
 * itself, and returns it typed as the screen's contract interface. Screens therefore depend on the
 * interface while Dagger chooses the class. Most presenter methods are @PerActivity, so within one
 * ActivityComponent the same presenter object goes to every field that asks for it.
 */
package app.di.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvirex.adocker.di.ActivityContext;
import com.ixvirex.adocker.di.PerActivity;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagePresenter;
import com.ixvirex.adocker.ui.main.setting.web.WebPresenter;

import app.develop.DevelopContract;
import app.develop.DevelopPresenter;
import app.guide.GuideContract;
import app.guide.GuidePresenter;
import app.main.MainContract;
import app.main.MainPresenter;
import app.home.HomeContract;
import app.home.HomePresenter;
import app.ui.cleanup.CleanupContract;
import app.ui.cleanup.CleanupPresenter;
import app.ui.opening.SeparationOpeningContract;
import app.ui.opening.SeparationOpeningPresenter;
import app.ui.selectapp.ListAppContract;
import app.ui.selectapp.ListAppPresenter;
import app.login.mvp.LoginContract;
import app.login.mvp.LoginPresenter;
import app.personalcenter.mvp.PersonalCenterContract;
import app.personalcenter.mvp.PersonalCenterPresenter;
import app.moresetting.mvp.MoreSettingContract;
import app.moresetting.mvp.MoreSettingPresenter;
import app.about.mvp.AboutContract;
import app.about.mvp.AboutPresenter;
import app.bindcode.mvp.BindInviteCodeContract;
import app.bindcode.mvp.BindInviteCodePresenter;
import brandexperience.ui.BrandExperienceContract;
import brandexperience.ui.BrandExperiencePresenter;
import brandexperience.brand.ui.BrandContract;
import brandexperience.brand.ui.BrandPresenter;
import app.ui.lock.LockContract;
import app.ui.lock.LockPresenterImpl;
import app.ui.lock.confirm.ConfirmLockPatternContract;
import app.ui.lock.confirm.ConfirmLockPatternPresenterImpl;
import app.ui.lock.security.PasswordSecurityContract;
import app.ui.lock.security.PasswordSecurityPresenterImpl;
import app.ui.lock.setting.ChooseLockPatternContract;
import app.ui.lock.setting.ChooseLockPatternPresenterImpl;
import app.ui.permission.presenter.PermissionContract;
import app.ui.permission.presenter.PermissionPresenter;
import app.ui.redpacket.presenter.RedPacketContract;
import app.ui.redpacket.presenter.RedPacketPresenter;
import app.storage.management.StorageContract;
import app.storage.details.AppStorageInfoContract;
import app.storage.details.AppStoragePresenter;
import app.upgrade.UpgradeContract;
import app.upgrade.UpgradePresenter;
import app.ui.setting.web.di.WebContract;
import app.ui.vip.buy.BuyVipContract;
import app.ui.vip.buy.BuyVipPresenter;
import app.welfare.praise.PraiseContract;
import app.welfare.praise.PraisePresenter;
import app.welfare.share.ShareContract;
import app.welfare.share.SharePresenter;
import app.splash.SplashContract;
import app.splash.SplashPresenter;
import app.common.scheduler.SchedulerProvider;
import app.util.rx.SchedulerProviderImpl;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

@Module
public class ActivityModule {

    private AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    public AppCompatActivity provideActivity() {
        return activity;
    }

    /**
     * Unscoped, so every injection point gets its own CompositeDisposable. Disposing one therefore
     * leaves the others untouched.
     */
    @Provides
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @ActivityContext
    @Provides
    public Context provideActivityContext() {
        return this.activity;
    }

    /**
     * Creates a new SchedulerProviderImpl per request; nothing here caches it.
     */
    @Provides
    public SchedulerProvider provideHelper() {
        return new SchedulerProviderImpl();
    }

    /**
     * Dagger builds the parameter from the implementation class, so that class needs an injectable
     * constructor. The return type, including its exact view type argument, is the key screens
     * must request: asking for ChooseLockPatternPresenter with any other type argument finds no
     * binding.
     */
    @PerActivity
    @Provides
    public ChooseLockPatternContract.ChooseLockPatternPresenter<ChooseLockPatternContract.ChooseLockPatternView>
    provideChooseLockPatternPresenter(
            ChooseLockPatternPresenterImpl<ChooseLockPatternContract.ChooseLockPatternView> presenter) {
        // Returning the argument compiles only because the implementation class implements the
        // contract interface with this type argument. The method adds no behavior of its own.
        return presenter;
    }

    @PerActivity
    @Provides
    public ShareContract.Presenter<ShareContract.View> provideSharePresenter(
            SharePresenter<ShareContract.View> presenter) {
        return presenter;
    }

    /**
     * The view type argument here is SplashContract.View2, not View, so an injected field must
     * name View2 to match. The Web, BuyVip, Develop and Guide bindings below use View2 in the same
     * way.
     */
    @PerActivity
    @Provides
    public SplashContract.Presenter<SplashContract.View2> provideSplashPresenter(
            SplashPresenter<SplashContract.View2> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public StorageContract.Presenter<StorageContract.View> provideStoragePresenter(
            StorageManagePresenter<StorageContract.View> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public UpgradeContract.Presenter<UpgradeContract.View> provideUpgradePresenter(
            UpgradePresenter<UpgradeContract.View> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public WebContract.Presenter<WebContract.View2> provideWebPresenter(
            WebPresenter<WebContract.View2> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public AboutContract.Presenter<AboutContract.View> provideAboutPresenter(
            AboutPresenter<AboutContract.View> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public AppStorageInfoContract.Presenter<AppStorageInfoContract.View> provideAppStorageInfoPresenter(
            AppStoragePresenter<AppStorageInfoContract.View> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public BindInviteCodeContract.Presenter<BindInviteCodeContract.View> provideBindInviteCodePresenter(
            BindInviteCodePresenter<BindInviteCodeContract.View> presenter) {
        return presenter;
    }

    /**
     * The brand experience and brand contracts name their types PresenterContract and ViewContract
     * instead of Presenter and View, so injected fields must use those names.
     */
    @PerActivity
    @Provides
    public BrandExperienceContract.PresenterContract<BrandExperienceContract.ViewContract>
    provideBrandExperiencePresenter(
            BrandExperiencePresenter<BrandExperienceContract.ViewContract> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public BrandContract.PresenterContract<BrandContract.ViewContract> provideBrandPresenter(
            BrandPresenter<BrandContract.ViewContract> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public BuyVipContract.Presenter<BuyVipContract.View2> provideBuyVipPresenter(
            BuyVipPresenter<BuyVipContract.View2> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public CleanupContract.CleanupPresenterContract<CleanupContract.CleanupView> provideCleanupPresenter(
            CleanupPresenter<CleanupContract.CleanupView> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public ConfirmLockPatternContract.ConfirmLockPatternPresenter<ConfirmLockPatternContract.ConfirmLockPatternView>
    provideConfirmLockPatternPresenter(
            ConfirmLockPatternPresenterImpl<ConfirmLockPatternContract.ConfirmLockPatternView> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public DevelopContract.Presenter<DevelopContract.View2> provideDevelopPresenter(
            DevelopPresenter<DevelopContract.View2> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public GuideContract.Presenter<GuideContract.View2> provideGuidePresenter(
            GuidePresenter<GuideContract.View2> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public HomeContract.HomeContractPresenter<HomeContract.HomeContractView> provideHomePresenter(
            HomePresenter<HomeContract.HomeContractView> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public ListAppContract.ListAppPresenterContract<ListAppContract.ListAppView> provideListAppPresenter(
            ListAppPresenter<ListAppContract.ListAppView> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public LockContract.LockPresenter<LockContract.LockView> provideLockPresenter(
            LockPresenterImpl<LockContract.LockView> presenter) {
        return presenter;
    }

    @Provides
    public LoginContract.Presenter<LoginContract.View> provideLoginPresenter(
            LoginPresenter<LoginContract.View> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public MainContract.MainContractPresenter<MainContract.MainContractView> provideMainPresenter(
            MainPresenter<MainContract.MainContractView> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public MoreSettingContract.Presenter<MoreSettingContract.View> provideMoreSettingPresenter(
            MoreSettingPresenter<MoreSettingContract.View> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public PermissionContract.PermissionPresenterContract<PermissionContract.PermissionView>
    providePermissionPresenter(PermissionPresenter<PermissionContract.PermissionView> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public PersonalCenterContract.Presenter<PersonalCenterContract.View> providePersonalCenterPresenter(
            PersonalCenterPresenter<PersonalCenterContract.View> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public PraiseContract.Presenter<PraiseContract.View> providePraisePresenter(
            PraisePresenter<PraiseContract.View> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public PasswordSecurityContract.PasswordSecurityPresenter<PasswordSecurityContract.PasswordSecurityView>
    providePasswordSecurityPresenter(
            PasswordSecurityPresenterImpl<PasswordSecurityContract.PasswordSecurityView> presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    public RedPacketContract.RedPacketPresenterContract<RedPacketContract.RedPacketView>
    provideRedPacketPresenter(RedPacketPresenter<RedPacketContract.RedPacketView> presenter) {
        return presenter;
    }

    /**
     * The parameter name differs from the other methods, but Dagger matches on type only, so this
     * binding behaves like the others.
     */
    @PerActivity
    @Provides
    public SeparationOpeningContract.SeparationOpeningPresenterContract<SeparationOpeningContract.SeparationOpeningView>
    provideSeparationOpeningPresenter(
            SeparationOpeningPresenter<SeparationOpeningContract.SeparationOpeningView> separationOpeningPresenter) {
        return separationOpeningPresenter;
    }
}
