/*
 * Gives the app's activities, fragments and dialog fragments their presenters, implementing
 * ActivityComponent. A Builder collects an ActivityModule and an AppComponent, and build() hands
 * both to the private constructor, which stores them and runs initialize() to set up a chain of
 * Provider objects. Each public inject method calls a private helper, which passes the screen and
 * a presenter to a static injector method. Nine presenters come from DoubleCheck-wrapped providers
 * and are reused for the life of one ComponentImpl; the rest are built anew on every inject call.
 * Every presenter implementation is created from three inputs: the DataManager from
 * AppComponent.provideRepository(), plus a SchedulerProvider and a CompositeDisposable taken from
 * the ActivityModule.
 */
package app.di.component;

import com.ixvirex.adocker.ui.develop.DevelopActivity;
import com.ixvirex.adocker.ui.guide.GuideActivity;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.HomeFragment;
import com.ixvirex.adocker.ui.main.home.clean.CleanupActivity;
import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;
import com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity;
import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;
import com.ixvirex.adocker.ui.main.my.PersonalCenterFragment;
import com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;
import com.ixvirex.adocker.ui.main.setting.bindcode.BindInviteCodeDialogFragment;
import com.ixvirex.adocker.ui.main.setting.brandexperience.BrandExperienceActivity;
import com.ixvirex.adocker.ui.main.setting.brandexperience.brand.BrandActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.SeparationDisguiseActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment;
import com.ixvirex.adocker.ui.main.setting.location.LocationSettingActivity;
import com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity;
import com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;
import com.ixvirex.adocker.ui.main.setting.lock.LockActivity;
import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;
import com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity;
import com.ixvirex.adocker.ui.main.setting.redpacket.RedPacketAcitivity;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagePresenter;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity;
import com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity;
import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebPresenter;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListContact;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListFragment;
import com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity;
import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;
import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;
import com.ixvirex.adocker.ui.splash.SplashActivity;

import app.data.DataManager;
import app.common.scheduler.SchedulerProvider;
import app.di.module.ActivityModule;
import app.di.module.CompositeDisposableFactory;
import app.di.module.SchedulerProviderFactory;
import app.di.module.ChooseLockPatternPresenterModuleFactory;
import app.di.module.SharePresenterModuleFactory;
import app.di.module.SplashPresenterModule;
import app.di.module.PersonalCenterPresenterModule;
import app.di.module.MoreSettingPresenterModule;
import app.di.module.MainContractPresenterModule;
import app.di.module.GuidePresenterModule;
import app.di.module.BuyVipPresenterModule;
import app.di.module.CleanupPresenterModule;
import app.di.module.LoginPresenterModule;
import app.main.MainContract;
import app.main.MainPresenter;
import app.main.MainPresenterFactory;
import app.main.MainActivityMembersInjector;
import app.home.HomeContract;
import app.home.HomePresenter;
import app.home.HomeFragmentMembersInjector;
import app.ui.selectapp.ListAppActivityMembersInjector;
import app.ui.selectapp.ListAppContract;
import app.ui.selectapp.ListAppPresenter;
import app.moresetting.mvp.MoreSettingContract;
import app.moresetting.mvp.MoreSettingPresenter;
import app.moresetting.mvp.MoreSettingPresenter_Factory;
import app.moresetting.mvp.MoreSettingActivity_MembersInjector;
import app.ui.disguise.SeparationDisguiseActivityInjector;
import app.ui.disguise.DisguiseContract;
import app.ui.disguise.DisguisePresenter;
import app.ui.disguise.settings.DisguiseDialogFragmentInjector;
import app.ui.lock.LockContract;
import app.ui.lock.LockPresenterImpl;
import app.ui.lock.LockActivity_MembersInjector;
import app.ui.vip.buy.BuyVipContract;
import app.ui.vip.buy.BuyVipPresenter;
import app.ui.vip.buy.BuyVipPresenter_Factory;
import app.ui.vip.buy.BuyVipActivity_MembersInjector;
import app.welfare.praise.PraiseContract;
import app.welfare.praise.PraisePresenter;
import app.welfare.praise.PraiseActivityInjector;
import app.welfare.share.ShareContract;
import app.welfare.share.SharePresenter;
import app.welfare.share.SharePresenter_Factory;
import app.welfare.share.ShareActivityInjector;
import app.splash.SplashContract;
import app.splash.SplashPresenter;
import app.splash.SplashPresenter_Factory;
import app.splash.SplashActivityInjector;
import app.guide.GuideContract;
import app.guide.GuidePresenter;
import app.guide.GuidePresenter_Factory;
import app.guide.GuideActivityMembersInjector;
import app.login.mvp.LoginContract;
import app.login.mvp.LoginPresenter;
import app.login.mvp.LoginDialogFragment_MembersInjector;
import app.personalcenter.mvp.PersonalCenterContract;
import app.personalcenter.mvp.PersonalCenterPresenter;
import app.personalcenter.mvp.PersonalCenterPresenter_Factory;
import app.personalcenter.mvp.PersonalCenterFragment_MembersInjector;
import app.about.mvp.AboutContract;
import app.about.mvp.AboutPresenter;
import app.about.mvp.AboutActivity_MembersInjector;
import app.bindcode.mvp.BindInviteCodeContract;
import app.bindcode.mvp.BindInviteCodePresenter;
import app.bindcode.mvp.BindInviteCodeDialogFragment_MembersInjector;
import brandexperience.ui.BrandExperienceContract;
import brandexperience.ui.BrandExperiencePresenter;
import brandexperience.ui.BrandExperienceActivityInjector;
import brandexperience.brand.ui.BrandActivityInjector;
import brandexperience.brand.ui.BrandContract;
import brandexperience.brand.ui.BrandPresenter;
import app.ui.location.LocationSettingActivityInjector;
import app.ui.location.LocationSettingPresenter_Factory;
import app.location.address.LocationAddressActivityInjector;
import app.location.address.LocationAddressContract;
import app.location.address.LocationAddressPresenter;
import app.location.address.editor.EditorDialogFragmentInjector;
import app.location.address.editor.EditorPresenterFactory;
import app.location.marker.LocationMarkerActivityInjector;
import app.location.marker.LocationMarkerPresenterFactory;
import app.ui.lock.confirm.ConfirmLockPatternActivity_MembersInjector;
import app.ui.lock.confirm.ConfirmLockPatternContract;
import app.ui.lock.confirm.ConfirmLockPatternPresenterImpl;
import app.ui.lock.security.PasswordSecurityActivity_MembersInjector;
import app.ui.lock.security.PasswordSecurityContract;
import app.ui.lock.security.PasswordSecurityPresenterImpl;
import app.ui.lock.setting.ChooseLockPatternActivity_MembersInjector;
import app.ui.lock.setting.ChooseLockPatternContract;
import app.ui.lock.setting.ChooseLockPatternPresenterImpl;
import app.ui.lock.setting.ChooseLockPatternPresenterImpl_Factory;
import app.ui.notification.presenter.NotificationManagerActivityInjector;
import app.ui.notification.presenter.NotificationPresenter_Factory;
import app.ui.permission.presenter.PermissionCheckActivityInjector;
import app.ui.permission.presenter.PermissionContract;
import app.ui.permission.presenter.PermissionPresenter;
import app.ui.redpacket.presenter.RedPacketActivityInjector;
import app.ui.redpacket.presenter.RedPacketContract;
import app.ui.redpacket.presenter.RedPacketPresenter;
import app.storage.management.StorageManagementActivity_MembersInjector;
import app.storage.management.StorageContract;
import app.storage.details.AppStorageInfoActivity_MembersInjector;
import app.storage.details.AppStorageInfoContract;
import app.storage.details.AppStoragePresenter;
import app.upgrade.UpgradeActivity_MembersInjector;
import app.upgrade.UpgradeContract;
import app.upgrade.UpgradePresenter;
import app.ui.setting.web.di.WebActivity_MembersInjector;
import app.ui.setting.web.di.WebContract;
import app.ui.setting.whitelist.di.CleanWhiteListFragment_MembersInjector;
import app.ui.setting.whitelist.di.CleanWhiteListPresenter;
import app.ui.cleanup.CleanupActivityMembersInjector;
import app.ui.cleanup.CleanupContract;
import app.ui.cleanup.CleanupPresenter;
import app.ui.cleanup.CleanupPresenterFactory;
import app.ui.opening.SeparationOpeningActivityMembersInjector;
import app.ui.opening.SeparationOpeningContract;
import app.ui.opening.SeparationOpeningPresenter;
import app.separation.mvp.SeparationSettingActivity_MembersInjector;
import app.separation.mvp.SeparationSettingPresenter;
import app.develop.DevelopActivityMembersInjector;
import app.develop.DevelopContract;
import app.develop.DevelopPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * After construction the only state is the two dependencies and the provider fields, each set
 * once. Presenters held by DoubleCheck are shared only among screens injected through the same
 * ComponentImpl instance. A second component built from a fresh Builder gets its own set of those
 * presenters.
 */
public final class ComponentImpl implements ActivityComponent {
    /**
     * ActivityModule from the builder. Every create...Presenter method reads its SchedulerProvider
     * and CompositeDisposable through this field, so the constructor must set it before any inject
     * call can reach those methods.
     */
    private final ActivityModule appModule;
    /**
     * Parent component that supplies the DataManager. Each provideRepository() result read here
     * goes through Preconditions.checkNotNullFromComponent, so a null repository shows up as a
     * NullPointerException at injection time rather than later inside a presenter.
     */
    private final AppComponent appComponent;

    /**
     * Supplies the DataManager by calling appComponent.provideRepository() on each get(). It is
     * the first argument handed to all nine presenter factories in initialize().
     */
    private Provider<DataManager> contextProvider;
    /**
     * Built from the ActivityModule in initialize() and passed as the second argument to the nine
     * presenter factories.
     */
    private Provider<SchedulerProvider> schedulerProvider;
    /**
     * Also built from the ActivityModule. The scoped presenters read it only once, when
     * DoubleCheck first constructs them, so later module changes do not reach an already built
     * presenter.
     */
    private Provider<CompositeDisposable> disposables;
    /**
     * Fields come in pairs. One field holds the unscoped factory for the concrete presenter class.
     * Its partner holds the module's binding to the contract interface, wrapped in DoubleCheck.
     * Injection reads only the wrapped partner, so the factory runs at most once per component.
     */
    private Provider<MainPresenter<MainContract.MainContractView>> mainPresenterImplProvider;
    /**
     * Read by injectMainActivity. The first get() builds the presenter through
     * mainPresenterImplProvider and MainContractPresenterModule; every later get() returns the
     * same instance.
     */
    private Provider<MainContract.MainContractPresenter<MainContract.MainContractView>> mainPresenterProvider;
    private Provider<SharePresenter<ShareContract.View>> sharePresenterProvider;
    /**
     * Scoped share presenter, read by injectShareActivity.
     */
    private Provider<ShareContract.Presenter<ShareContract.View>> shareProvider;
    private Provider<BuyVipPresenter<BuyVipContract.View2>> buyVipPresenterProvider;
    /**
     * Scoped buy-VIP presenter, read by injectBuyVipActivity.
     */
    private Provider<BuyVipContract.Presenter<BuyVipContract.View2>> buyVipProvider;
    private Provider<GuidePresenter<GuideContract.View2>> guidePresenterProvider;
    /**
     * Scoped guide presenter, read by injectGuideActivity.
     */
    private Provider<GuideContract.Presenter<GuideContract.View2>> guideProvider;
    private Provider<SplashPresenter<SplashContract.View2>> splashPresenterProvider;
    /**
     * Scoped splash presenter, read by injectSplashActivity.
     */
    private Provider<SplashContract.Presenter<SplashContract.View2>> splashProvider;
    private Provider<CleanupPresenter<CleanupContract.CleanupView>> cleanupPresenterProvider;
    /**
     * Scoped cleanup presenter, read by injectCleanupActivity.
     */
    private Provider<CleanupContract.CleanupPresenterContract<CleanupContract.CleanupView>> cleanupProvider;
    /**
     * Naming here is the reverse of the share pair. personalCenterProvider is the unscoped
     * factory, and personalCenterPresenterProvider is the scoped contract binding that injection
     * reads.
     */
    private Provider<PersonalCenterPresenter<PersonalCenterContract.View>> personalCenterProvider;
    private Provider<PersonalCenterContract.Presenter<PersonalCenterContract.View>> personalCenterPresenterProvider;
    /**
     * Same reversed naming as the personal-center pair: moreSettingProvider is the factory, and
     * moreSettingPresenterProvider is what injectMoreSettingActivity reads.
     */
    private Provider<MoreSettingPresenter<MoreSettingContract.View>> moreSettingProvider;
    private Provider<MoreSettingContract.Presenter<MoreSettingContract.View>> moreSettingPresenterProvider;
    /**
     * chooseLockProvider is the unscoped factory; chooseLockPresenterProvider is the
     * DoubleCheck-wrapped binding used by injectChooseLockPatternActivity.
     */
    private Provider<ChooseLockPatternPresenterImpl<ChooseLockPatternContract.ChooseLockPatternView>> chooseLockProvider;
    private Provider<ChooseLockPatternContract.ChooseLockPatternPresenter<ChooseLockPatternContract.ChooseLockPatternView>> chooseLockPresenterProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected null or
     * missing arguments. Both fields are assigned before initialize() runs. initialize() itself
     * works from its parameters, while the create...Presenter methods read the fields later.
     */
    private ComponentImpl(ActivityModule activityModuleParam, AppComponent appComponentParam) {

        this.appComponent = appComponentParam;
        this.appModule = activityModuleParam;
        initialize(activityModuleParam, appComponentParam);

    }

    /**
     * Each call builds a fresh DisguisePresenter. The DisguiseDialogFragment injected by
     * injectDisguiseDialogFragment gets a separate instance, so the two screens never share a
     * presenter object through this component.
     */
    private SeparationDisguiseActivity injectSeparationDisguiseActivity(SeparationDisguiseActivity instance) {
        SeparationDisguiseActivityInjector.injectPresenter(instance, createDisguisePresenter());
        return instance;
    }

    /**
     * Unscoped: every injection constructs a new SeparationOpeningPresenter.
     */
    private SeparationOpeningActivity injectSeparationOpeningActivity(SeparationOpeningActivity instance) {
        SeparationOpeningActivityMembersInjector.injectPresenter(instance, createSeparationOpeningPresenter());
        return instance;
    }

    /**
     * Unscoped: every injection constructs a new SeparationSettingPresenter.
     */
    private SeparationSettingActivity injectSeparationSettingActivity(SeparationSettingActivity instance) {
        SeparationSettingActivity_MembersInjector.injectPresenter(instance, createSeparationSettingPresenter());
        return instance;
    }

    /**
     * Reads the DoubleCheck-wrapped shareProvider, so repeated injections through one component
     * receive the same presenter. The first call triggers construction through
     * SharePresenter_Factory and SharePresenterModuleFactory.
     */
    private ShareActivity injectShareActivity(ShareActivity instance) {
        ShareActivityInjector.injectPresenter(instance, this.shareProvider.get());
        return instance;
    }

    /**
     * Sets two members. One is the scoped splash presenter. The other is the DataManager itself,
     * fetched straight from appComponent rather than through contextProvider. Both routes end in
     * provideRepository(), so the activity and its presenter get whatever that method returns at
     * the time of each call.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        SplashActivityInjector.injectPresenter(instance, this.splashProvider.get());
        SplashActivityInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.provideRepository()));
        return instance;
    }

    /**
     * Unscoped: each call builds a new StorageManagePresenter.
     */
    private StorageManagementActivity injectStorageManagementActivity(StorageManagementActivity instance) {
        StorageManagementActivity_MembersInjector.injectPresenter(instance, createStorageManagePresenter());
        return instance;
    }

    /**
     * Unscoped: each call builds a new UpgradePresenter.
     */
    private UpgradeActivity injectUpgradeActivity(UpgradeActivity instance) {
        UpgradeActivity_MembersInjector.injectPresenter(instance, createUpgradePresenter());
        return instance;
    }

    /**
     * The web, about, bind-invite-code, buy-VIP and white-list injectors call injectMPresenter
     * instead of injectPresenter. Only the setter name differs; the wiring is the same.
     */
    private WebActivity injectWebActivity(WebActivity instance) {
        WebActivity_MembersInjector.injectMPresenter(instance, createWebPresenter());
        return instance;
    }

    /**
     * This shows the pattern of every create...Presenter method. Each call builds a new presenter
     * from the null-checked repository, the module's SchedulerProvider and the module's
     * CompositeDisposable. Nothing is cached here, so each injected screen gets its own presenter
     * object.
     */
    private ListAppPresenter<ListAppContract.ListAppView> createListAppPresenter() {
        return new ListAppPresenter<>(Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule), CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Same three-argument construction. A new presenter is built per LocationAddressActivity
     * injection.
     */
    private LocationAddressPresenter<LocationAddressContract.View2> createLocationAddressPresenter() {
        return new LocationAddressPresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Built through LocationMarkerPresenterFactory.newInstance with the same three arguments
     * instead of a direct constructor call. The result is typed as Object here and handed
     * unchanged to LocationMarkerActivityInjector.
     */
    private Object createLocationMarkerPresenter() {
        return LocationMarkerPresenterFactory.newInstance(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New AboutPresenter per call, used only by injectAboutActivity.
     */
    private AboutPresenter<AboutContract.View> createAboutPresenter() {
        return new AboutPresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Like createLocationMarkerPresenter, this goes through a factory's newInstance and returns
     * the result as Object for LocationSettingActivityInjector.
     */
    private Object createLocationSettingPresenter() {
        return LocationSettingPresenter_Factory.newInstance(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New presenter per AppStorageInfoActivity injection.
     */
    private AppStoragePresenter<AppStorageInfoContract.View> createAppStoragePresenter() {
        return new AppStoragePresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New LockPresenterImpl per LockActivity injection. The choose-pattern screen, by contrast,
     * uses a scoped presenter.
     */
    private LockPresenterImpl<LockContract.LockView> createLockPresenter() {
        return new LockPresenterImpl<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New presenter per BindInviteCodeDialogFragment injection.
     */
    private BindInviteCodePresenter<BindInviteCodeContract.View> createBindInviteCodePresenter() {
        return new BindInviteCodePresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Builds a new LoginPresenter and passes it to LoginPresenterModule.provideLoginPresenter,
     * which returns the contract-typed presenter. This binding has no DoubleCheck wrapper, unlike
     * the nine scoped ones, so every LoginDialogFragment injection runs the module method again
     * with a fresh presenter.
     */
    private LoginContract.Presenter<LoginContract.View> loginPresenterProvider() {
        return LoginPresenterModule.provideLoginPresenter(appModule, createLoginPresenter());
    }

    /**
     * New presenter per BrandExperienceActivity injection.
     */
    private BrandExperiencePresenter<BrandExperienceContract.ViewContract> createBrandExperiencePresenter() {
        return new BrandExperiencePresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Used only by loginPresenterProvider(), which passes the result through LoginPresenterModule
     * before injection.
     */
    private LoginPresenter<LoginContract.View> createLoginPresenter() {
        return new LoginPresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New presenter per BrandActivity injection.
     */
    private BrandPresenter<BrandContract.ViewContract> createBrandPresenter() {
        return new BrandPresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Created through NotificationPresenter_Factory.newInstance and returned as Object for
     * NotificationManagerActivityInjector.
     */
    private Object createNotificationPresenter() {
        return NotificationPresenter_Factory.newInstance(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Entry point for creating a component. Call activityModule(...) and appComponent(...), then
     * build(); leaving either one out makes build() throw.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * New presenter per PasswordSecurityActivity injection.
     */
    private PasswordSecurityPresenterImpl<PasswordSecurityContract.PasswordSecurityView> createPasswordSecurityPresenter() {
        return new PasswordSecurityPresenterImpl<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New presenter per CleanWhiteListFragment injection.
     */
    private CleanWhiteListPresenter<CleanWhiteListContact.WhiteListView> createCleanWhiteListPresenter() {
        return new CleanWhiteListPresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New presenter per PermissionCheckActivity injection.
     */
    private PermissionPresenter<PermissionContract.PermissionView> createPermissionCheckPresenter() {
        return new PermissionPresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Unscoped, so confirming a pattern uses a different presenter object from the scoped one used
     * to choose a pattern.
     */
    private ConfirmLockPatternPresenterImpl<ConfirmLockPatternContract.ConfirmLockPatternView> createConfirmLockPresenter() {
        return new ConfirmLockPatternPresenterImpl<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New presenter per PraiseActivity injection.
     */
    private PraisePresenter<PraiseContract.View> createPraisePresenter() {
        return new PraisePresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New presenter per DevelopActivity injection.
     */
    private DevelopPresenter<DevelopContract.View2> createDevelopPresenter() {
        return new DevelopPresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New presenter per RedPacketAcitivity injection.
     */
    private RedPacketPresenter<RedPacketContract.RedPacketView> createRedPacketPresenter() {
        return new RedPacketPresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Created through EditorPresenterFactory.newInstance and returned as Object for
     * EditorDialogFragmentInjector.
     */
    private Object createEditorPresenter() {
        return EditorPresenterFactory.newInstance(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Called from two helpers, so a disguise activity and a disguise dialog each get a separate
     * instance.
     */
    private DisguisePresenter<DisguiseContract.View> createDisguisePresenter() {
        return new DisguisePresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New presenter per HomeFragment injection.
     */
    private HomePresenter<HomeContract.HomeContractView> createHomePresenter() {
        return new HomePresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * New presenter per SeparationOpeningActivity injection.
     */
    private SeparationOpeningPresenter<SeparationOpeningContract.SeparationOpeningView> createSeparationOpeningPresenter() {
        return new SeparationOpeningPresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Order matters here. Each factory create call receives the current value of the fields it is
     * given, so contextProvider, schedulerProvider and disposables must be assigned first; a
     * factory line moved above them would capture null. Each pair is built factory first, then
     * wrapped, for the same reason. DoubleCheck.provider memoizes the module provider. For
     * example, injecting two MainActivity instances calls mainPresenterProvider.get() twice: the
     * first call runs MainPresenterFactory and MainContractPresenterModule, and the second returns
     * the stored presenter.
     */
    private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
        // Reads provideRepository() lazily on each get(), not once here.
        this.contextProvider = new ContextProvider(appComponentParam);
        this.schedulerProvider = SchedulerProviderFactory.create(activityModuleParam);
        this.disposables = CompositeDisposableFactory.create(activityModuleParam);
        // Unscoped factory. Each get() on it would build a new MainPresenter, which is why only
        // the wrapped provider below is used for injection.
        this.mainPresenterImplProvider = MainPresenterFactory.create(contextProvider, this.schedulerProvider, this.disposables);
        // DoubleCheck synchronizes the first construction, so one MainPresenter exists per
        // component even if get() is reached from more than one thread.
        this.mainPresenterProvider = DoubleCheck.provider(MainContractPresenterModule.create(activityModuleParam, this.mainPresenterImplProvider));
        // The same factory-then-wrap sequence repeats for the share, buy-VIP, guide, splash,
        // cleanup, personal-center, more-setting and choose-lock presenters.
        this.sharePresenterProvider = SharePresenter_Factory.create(this.contextProvider, this.schedulerProvider, this.disposables);
        this.shareProvider = DoubleCheck.provider(SharePresenterModuleFactory.create(activityModuleParam, this.sharePresenterProvider));
        this.buyVipPresenterProvider = BuyVipPresenter_Factory.create(this.contextProvider, this.schedulerProvider, this.disposables);
        this.buyVipProvider = DoubleCheck.provider(BuyVipPresenterModule.create(activityModuleParam, this.buyVipPresenterProvider));
        this.guidePresenterProvider = GuidePresenter_Factory.create(this.contextProvider, this.schedulerProvider, this.disposables);
        this.guideProvider = DoubleCheck.provider(GuidePresenterModule.create(activityModuleParam, this.guidePresenterProvider));
        this.splashPresenterProvider = SplashPresenter_Factory.create(this.contextProvider, this.schedulerProvider, this.disposables);
        this.splashProvider = DoubleCheck.provider(SplashPresenterModule.create(activityModuleParam, this.splashPresenterProvider));
        this.cleanupPresenterProvider = CleanupPresenterFactory.create(this.contextProvider, this.schedulerProvider, this.disposables);
        this.cleanupProvider = DoubleCheck.provider(CleanupPresenterModule.create(activityModuleParam, this.cleanupPresenterProvider));
        this.personalCenterProvider = PersonalCenterPresenter_Factory.create(this.contextProvider, this.schedulerProvider, this.disposables);
        this.personalCenterPresenterProvider = DoubleCheck.provider(PersonalCenterPresenterModule.create(activityModuleParam, this.personalCenterProvider));
        this.moreSettingProvider = MoreSettingPresenter_Factory.create(this.contextProvider, this.schedulerProvider, this.disposables);
        this.moreSettingPresenterProvider = DoubleCheck.provider(MoreSettingPresenterModule.create(activityModuleParam, this.moreSettingProvider));
        this.chooseLockProvider = ChooseLockPatternPresenterImpl_Factory.create(this.contextProvider, this.schedulerProvider, this.disposables);
        // Last pair. No inject helper reads chooseLockProvider directly; it feeds only this
        // wrapped binding.
        this.chooseLockPresenterProvider = DoubleCheck.provider(ChooseLockPatternPresenterModuleFactory.create(activityModuleParam, chooseLockProvider));
    }

    /**
     * Each call constructs a new presenter for injectSeparationSettingActivity.
     */
    private SeparationSettingPresenter createSeparationSettingPresenter() {
        return new SeparationSettingPresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Unscoped about presenter, set through injectMPresenter.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
        AboutActivity_MembersInjector.injectMPresenter(instance, createAboutPresenter());
        return instance;
    }

    /**
     * New presenter per StorageManagementActivity injection.
     */
    private StorageManagePresenter<StorageContract.View> createStorageManagePresenter() {
        return new StorageManagePresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Unscoped storage-details presenter.
     */
    private AppStorageInfoActivity injectAppStorageInfoActivity(AppStorageInfoActivity instance) {
        AppStorageInfoActivity_MembersInjector.injectPresenter(instance, createAppStoragePresenter());
        return instance;
    }

    /**
     * New presenter per UpgradeActivity injection.
     */
    private UpgradePresenter<UpgradeContract.View> createUpgradePresenter() {
        return new UpgradePresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Unscoped, set through injectMPresenter.
     */
    private BindInviteCodeDialogFragment injectBindInviteCodeDialogFragment(BindInviteCodeDialogFragment instance) {
        BindInviteCodeDialogFragment_MembersInjector.injectMPresenter(instance, createBindInviteCodePresenter());
        return instance;
    }

    /**
     * New presenter per WebActivity injection.
     */
    private WebPresenter<WebContract.View2> createWebPresenter() {
        return new WebPresenter<>(
                Preconditions.checkNotNullFromComponent(appComponent.provideRepository()),
                SchedulerProviderFactory.provideSchedulerProvider(appModule),
                CompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Unscoped brand presenter.
     */
    private BrandActivity injectBrandActivity(BrandActivity instance) {
        BrandActivityInjector.injectPresenter(instance, createBrandPresenter());
        return instance;
    }

    /**
     * Unscoped brand-experience presenter.
     */
    private BrandExperienceActivity injectBrandExperienceActivity(BrandExperienceActivity instance) {
        BrandExperienceActivityInjector.injectPresenter(instance, createBrandExperiencePresenter());
        return instance;
    }

    /**
     * Scoped. Repeated buy-VIP screens injected by this component share one presenter.
     */
    private BuyVipActivity injectBuyVipActivity(BuyVipActivity instance) {
        BuyVipActivity_MembersInjector.injectMPresenter(instance, this.buyVipProvider.get());
        return instance;
    }

    /**
     * Scoped, in contrast with the lock and confirm-lock screens, which get fresh presenters.
     */
    private ChooseLockPatternActivity injectChooseLockPatternActivity(ChooseLockPatternActivity instance) {
        ChooseLockPatternActivity_MembersInjector.injectPresenter(instance, this.chooseLockPresenterProvider.get());
        return instance;
    }

    /**
     * Unscoped, set through injectMPresenter.
     */
    private CleanWhiteListFragment injectCleanWhiteListFragment(CleanWhiteListFragment instance) {
        CleanWhiteListFragment_MembersInjector.injectMPresenter(instance, createCleanWhiteListPresenter());
        return instance;
    }

    /**
     * Scoped cleanup presenter, shared across injections from this component.
     */
    private CleanupActivity injectCleanupActivity(CleanupActivity instance) {
        CleanupActivityMembersInjector.injectPresenter(instance, this.cleanupProvider.get());
        return instance;
    }

    /**
     * Unscoped confirm-pattern presenter.
     */
    private ConfirmLockPatternActivity injectConfirmLockPatternActivity(ConfirmLockPatternActivity instance) {
        ConfirmLockPatternActivity_MembersInjector.injectPresenter(instance, createConfirmLockPresenter());
        return instance;
    }

    /**
     * Unscoped develop presenter.
     */
    private DevelopActivity injectDevelopActivity(DevelopActivity instance) {
        DevelopActivityMembersInjector.injectPresenter(instance, createDevelopPresenter());
        return instance;
    }

    /**
     * A separate instance from the one given to SeparationDisguiseActivity.
     */
    private DisguiseDialogFragment injectDisguiseDialogFragment(DisguiseDialogFragment instance) {
        DisguiseDialogFragmentInjector.injectPresenter(instance, createDisguisePresenter());
        return instance;
    }

    /**
     * Passes the Object-typed editor presenter straight to the injector.
     */
    private EditorDialogFragment injectEditorDialogFragment(EditorDialogFragment instance) {
        EditorDialogFragmentInjector.injectPresenter(instance, createEditorPresenter());
        return instance;
    }

    /**
     * Scoped guide presenter.
     */
    private GuideActivity injectGuideActivity(GuideActivity instance) {
        GuideActivityMembersInjector.injectPresenter(instance, this.guideProvider.get());
        return instance;
    }

    /**
     * Unscoped home presenter.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragmentMembersInjector.injectPresenter(instance, createHomePresenter());
        return instance;
    }

    /**
     * Unscoped list-app presenter.
     */
    private ListAppActivity injectListAppActivity(ListAppActivity instance) {
        ListAppActivityMembersInjector.injectPresenter(instance, createListAppPresenter());
        return instance;
    }

    /**
     * Unscoped location-address presenter.
     */
    private LocationAddressActivity injectLocationAddressActivity(LocationAddressActivity instance) {
        LocationAddressActivityInjector.injectPresenter(instance, createLocationAddressPresenter());
        return instance;
    }

    /**
     * Passes the Object-typed marker presenter straight to the injector.
     */
    private LocationMarkerActivity injectLocationMarkerActivity(LocationMarkerActivity instance) {
        LocationMarkerActivityInjector.injectPresenter(instance, createLocationMarkerPresenter());
        return instance;
    }

    /**
     * Passes the Object-typed location-setting presenter straight to the injector.
     */
    private LocationSettingActivity injectLocationSettingActivity(LocationSettingActivity instance) {
        LocationSettingActivityInjector.injectPresenter(instance, createLocationSettingPresenter());
        return instance;
    }

    /**
     * Unscoped lock presenter.
     */
    private LockActivity injectLockActivity(LockActivity instance) {
        LockActivity_MembersInjector.injectPresenter(instance, createLockPresenter());
        return instance;
    }

    /**
     * Goes through LoginPresenterModule on every call, because the login binding has no
     * DoubleCheck.
     */
    private LoginDialogFragment injectLoginDialogFragment(LoginDialogFragment instance) {
        LoginDialogFragment_MembersInjector.injectPresenter(instance, loginPresenterProvider());
        return instance;
    }

    /**
     * Scoped main presenter, built at most once per component.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivityMembersInjector.injectPresenter(instance, this.mainPresenterProvider.get());
        return instance;
    }

    /**
     * Reads the scoped moreSettingPresenterProvider, not the unscoped moreSettingProvider.
     */
    private MoreSettingActivity injectMoreSettingActivity(MoreSettingActivity instance) {
        MoreSettingActivity_MembersInjector.injectPresenter(instance, this.moreSettingPresenterProvider.get());
        return instance;
    }

    /**
     * Passes the Object-typed notification presenter straight to the injector.
     */
    private NotificationManagerActivity injectNotificationManagerActivity(NotificationManagerActivity instance) {
        NotificationManagerActivityInjector.injectPresenter(instance, createNotificationPresenter());
        return instance;
    }

    /**
     * Unscoped password-security presenter.
     */
    private PasswordSecurityActivity injectPasswordSecurityActivity(PasswordSecurityActivity instance) {
        PasswordSecurityActivity_MembersInjector.injectPresenter(instance, createPasswordSecurityPresenter());
        return instance;
    }

    /**
     * Unscoped permission-check presenter.
     */
    private PermissionCheckActivity injectPermissionCheckActivity(PermissionCheckActivity instance) {
        PermissionCheckActivityInjector.injectPresenter(instance, createPermissionCheckPresenter());
        return instance;
    }

    /**
     * Reads the scoped personalCenterPresenterProvider, not the unscoped personalCenterProvider.
     */
    private PersonalCenterFragment injectPersonalCenterFragment(PersonalCenterFragment instance) {
        PersonalCenterFragment_MembersInjector.injectPresenter(instance, this.personalCenterPresenterProvider.get());
        return instance;
    }

    /**
     * Unscoped praise presenter.
     */
    private PraiseActivity injectPraiseActivity(PraiseActivity instance) {
        PraiseActivityInjector.injectPresenter(instance, createPraisePresenter());
        return instance;
    }

    /**
     * Unscoped red-packet presenter. The helper name and the activity class name are spelled
     * differently.
     */
    private RedPacketAcitivity injectRedPacketActivity(RedPacketAcitivity instance) {
        RedPacketActivityInjector.injectPresenter(instance, createRedPacketPresenter());
        return instance;
    }

    /**
     * Every public inject method delegates to its private helper and ignores the returned
     * instance. The screen passed in is the object that receives its presenter.
     */
    @Override
    public void inject(PermissionCheckActivity permissionCheckActivity) {
        injectPermissionCheckActivity(permissionCheckActivity);
    }

    @Override
    public void inject(DisguiseDialogFragment disguiseDialogFragment) {
        injectDisguiseDialogFragment(disguiseDialogFragment);
    }

    @Override
    public void inject(GuideActivity guideActivity) {
        injectGuideActivity(guideActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    @Override
    public void inject(DevelopActivity developActivity) {
        injectDevelopActivity(developActivity);
    }

    @Override
    public void inject(LoginDialogFragment loginDialogFragment) {
        injectLoginDialogFragment(loginDialogFragment);
    }

    @Override
    public void inject(PersonalCenterFragment personalCenterFragment) {
        injectPersonalCenterFragment(personalCenterFragment);
    }

    @Override
    public void inject(BrandActivity brandActivity) {
        injectBrandActivity(brandActivity);
    }

    @Override
    public void inject(BindInviteCodeDialogFragment bindInviteCodeDialogFragment) {
        injectBindInviteCodeDialogFragment(bindInviteCodeDialogFragment);
    }

    /**
     * Fresh disguise presenter, separate from any dialog's.
     */
    @Override
    public void inject(SeparationDisguiseActivity separationDisguiseActivity) {
        injectSeparationDisguiseActivity(separationDisguiseActivity);
    }

    /**
     * ActivityComponent declares this as injectLocationAddress rather than an inject overload, so
     * callers must use this exact name for LocationAddressActivity.
     */
    @Override
    public void injectLocationAddress(LocationAddressActivity locationAddressActivity) {
        injectLocationAddressActivity(locationAddressActivity);
    }

    @Override
    public void inject(ConfirmLockPatternActivity confirmLockPatternActivity) {
        injectConfirmLockPatternActivity(confirmLockPatternActivity);
    }

    @Override
    public void inject(StorageManagementActivity storageManagementActivity) {
        injectStorageManagementActivity(storageManagementActivity);
    }

    @Override
    public void inject(RedPacketAcitivity redPacketAcitivity) {
        injectRedPacketActivity(redPacketAcitivity);
    }

    @Override
    public void inject(LocationMarkerActivity locationMarkerActivity) {
        injectLocationMarkerActivity(locationMarkerActivity);
    }

    @Override
    public void inject(LockActivity lockActivity) {
        injectLockActivity(lockActivity);
    }

    @Override
    public void inject(AboutActivity aboutActivity) {
        injectAboutActivity(aboutActivity);
    }

    @Override
    public void inject(ChooseLockPatternActivity chooseLockPatternActivity) {
        injectChooseLockPatternActivity(chooseLockPatternActivity);
    }

    @Override
    public void inject(MoreSettingActivity moreSettingActivity) {
        injectMoreSettingActivity(moreSettingActivity);
    }

    @Override
    public void inject(ShareActivity shareActivity) {
        injectShareActivity(shareActivity);
    }

    /**
     * Scoped: buy-VIP screens injected through this component share one presenter.
     */
    @Override
    public void inject(BuyVipActivity buyVipActivity) {
        injectBuyVipActivity(buyVipActivity);
    }

    @Override
    public void inject(BrandExperienceActivity brandExperienceActivity) {
        injectBrandExperienceActivity(brandExperienceActivity);
    }

    @Override
    public void inject(WebActivity webActivity) {
        injectWebActivity(webActivity);
    }

    /**
     * Sets both the scoped presenter and the DataManager on the splash screen.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(PasswordSecurityActivity passwordSecurityActivity) {
        injectPasswordSecurityActivity(passwordSecurityActivity);
    }

    /**
     * Declared as injectLocationSetting rather than an inject overload, so LocationSettingActivity
     * callers must use this name.
     */
    @Override
    public void injectLocationSetting(LocationSettingActivity locationSettingActivity) {
        injectLocationSettingActivity(locationSettingActivity);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(NotificationManagerActivity notificationManagerActivity) {
        injectNotificationManagerActivity(notificationManagerActivity);
    }

    @Override
    public void inject(CleanupActivity cleanupActivity) {
        injectCleanupActivity(cleanupActivity);
    }

    @Override
    public void inject(EditorDialogFragment editorDialogFragment) {
        injectEditorDialogFragment(editorDialogFragment);
    }

    @Override
    public void inject(ListAppActivity listAppActivity) {
        injectListAppActivity(listAppActivity);
    }

    @Override
    public void inject(UpgradeActivity upgradeActivity) {
        injectUpgradeActivity(upgradeActivity);
    }

    @Override
    public void inject(PraiseActivity praiseActivity) {
        injectPraiseActivity(praiseActivity);
    }

    @Override
    public void inject(SeparationOpeningActivity separationOpeningActivity) {
        injectSeparationOpeningActivity(separationOpeningActivity);
    }

    @Override
    public void inject(SeparationSettingActivity separationSettingActivity) {
        injectSeparationSettingActivity(separationSettingActivity);
    }

    @Override
    public void inject(AppStorageInfoActivity appStorageInfoActivity) {
        injectAppStorageInfoActivity(appStorageInfoActivity);
    }

    @Override
    public void inject(CleanWhiteListFragment cleanWhiteListFragment) {
        injectCleanWhiteListFragment(cleanWhiteListFragment);
    }

    /**
     * Adapts AppComponent.provideRepository() to the javax.inject Provider interface so the
     * presenter factories can pull the DataManager when they build. It caches nothing.
     */
    public static class ContextProvider implements Provider<DataManager> {
        private final AppComponent appComponent;

        public ContextProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public DataManager get() {
            // Each get() calls provideRepository() again and throws NullPointerException if it
            // returns null.
            return Preconditions.checkNotNullFromComponent(appComponent.provideRepository());
        }
    }


    /**
     * Collects the two required dependencies. The setters reject null at once, and build() rejects
     * any that were never set.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModuleParam) {
            // Preconditions.checkNotNull throws NullPointerException for a null module, so the
            // error surfaces at the call site rather than at build().
            this.activityModule = Preconditions.checkNotNull(activityModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            // Same immediate null rejection for the parent component.
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Each call returns a new ComponentImpl with its own scoped presenters, even when the same
         * Builder is reused.
         */
        public ActivityComponent build() {
            // Throws IllegalStateException naming ActivityModule if activityModule(...) was never
            // called.
            Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
            // Throws IllegalStateException naming AppComponent if appComponent(...) was never
            // called.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new ComponentImpl(this.activityModule, this.appComponent);
        }
    }
}
