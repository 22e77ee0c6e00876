/*
 * Declares the per-activity Dagger graph that fills the @Inject fields of the screens and dialogs
 * named below. Dagger generates the implementation from two sources: the ActivityModule, which
 * wraps one AppCompatActivity, and the three objects AppComponent exposes (application context,
 * Application and DataManager). A screen builds this component from its own ActivityModule and the
 * existing AppComponent, then calls the inject method that matches its type before it uses any
 * injected field.
 */
package app.di.component;

import com.ixvirex.adocker.di.PerActivity;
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
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity;
import com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity;
import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListFragment;
import com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity;
import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;
import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;
import com.ixvirex.adocker.ui.splash.SplashActivity;

import app.di.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(PermissionCheckActivity permissionCheckActivity);

    void inject(DisguiseDialogFragment disguiseDialogFragment);

    void inject(GuideActivity guideActivity);

    void inject(MainActivity mainActivity);

    void inject(DevelopActivity developActivity);

    void inject(PersonalCenterFragment personalCenterFragment);

    void inject(BrandActivity brandActivity);

    void inject(BindInviteCodeDialogFragment bindInviteCodeDialogFragment);

    void inject(SeparationDisguiseActivity separationDisguiseActivity);

    /**
     * Carries its own name rather than an inject overload. A LocationAddressActivity is injected
     * by calling injectLocationAddress, because no inject(...) here is declared for that type.
     */
    void injectLocationAddress(LocationAddressActivity locationAddressActivity);

    void inject(ConfirmLockPatternActivity confirmLockPatternActivity);

    void inject(StorageManagementActivity storageManagementActivity);

    void inject(RedPacketAcitivity redPacketActivity);

    void inject(LocationMarkerActivity locationMarkerActivity);

    void inject(LockActivity lockActivity);

    void inject(AboutActivity aboutActivity);

    void inject(ChooseLockPatternActivity chooseLockPatternActivity);

    void inject(MoreSettingActivity moreSettingActivity);

    void inject(ShareActivity shareActivity);

    void inject(BuyVipActivity buyVipActivity);

    void inject(BrandExperienceActivity brandExperienceActivity);

    void inject(WebActivity webActivity);

    void inject(SplashActivity splashActivity);

    void inject(PasswordSecurityActivity passwordSecurityActivity);

    /**
     * Follows the same naming rule as injectLocationAddress: LocationSettingActivity has only this
     * method name.
     */
    void injectLocationSetting(LocationSettingActivity locationSettingActivity);

    void inject(HomeFragment homeFragment);

    void inject(NotificationManagerActivity notificationManagerActivity);

    void inject(CleanupActivity cleanupActivity);

    void inject(EditorDialogFragment editorDialogFragment);

    void inject(ListAppActivity listAppActivity);

    void inject(UpgradeActivity upgradeActivity);

    void inject(PraiseActivity praiseActivity);

    void inject(SeparationOpeningActivity openingActivity);

    void inject(LoginDialogFragment loginDialogFragment);

    void inject(SeparationSettingActivity separationSettingActivity);

    void inject(AppStorageInfoActivity appStorageInfoActivity);

    void inject(CleanWhiteListFragment cleanWhiteListFragment);
}
