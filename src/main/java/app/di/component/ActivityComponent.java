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

    void injectPermissionCheckActivity(PermissionCheckActivity permissionCheckActivity);

    void injectDisguiseDialogFragment(DisguiseDialogFragment disguiseDialogFragment);

    void injectGuideActivity(GuideActivity guideActivity);

    void injectMainActivity(MainActivity mainActivity);

    void injectDevelopActivity(DevelopActivity developActivity);

    void injectPersonalCenterFragment(PersonalCenterFragment personalCenterFragment);

    void injectBrandActivity(BrandActivity brandActivity);

    void injectBindInviteCodeDialogFragment(BindInviteCodeDialogFragment bindInviteCodeDialogFragment);

    void injectSeparationDisguiseActivity(SeparationDisguiseActivity separationDisguiseActivity);

    void injectLocationAddressActivity(LocationAddressActivity locationAddressActivity);

    void injectConfirmLockPatternActivity(ConfirmLockPatternActivity confirmLockPatternActivity);

    void injectStorageManagementActivity(StorageManagementActivity storageManagementActivity);

    void injectRedPacketActivity(RedPacketAcitivity redPacketActivity);

    void injectLocationMarkerActivity(LocationMarkerActivity locationMarkerActivity);

    void injectLockActivity(LockActivity lockActivity);

    void injectAboutActivity(AboutActivity aboutActivity);

    void injectChooseLockPatternActivity(ChooseLockPatternActivity chooseLockPatternActivity);

    void injectMoreSettingActivity(MoreSettingActivity moreSettingActivity);

    void injectShareActivity(ShareActivity shareActivity);

    void injectBuyVipActivity(BuyVipActivity buyVipActivity);

    void injectBrandExperienceActivity(BrandExperienceActivity brandExperienceActivity);

    void injectWebActivity(WebActivity webActivity);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectPasswordSecurityActivity(PasswordSecurityActivity passwordSecurityActivity);

    void injectLocationSettingActivity(LocationSettingActivity locationSettingActivity);

    void injectHomeFragment(HomeFragment homeFragment);

    void injectNotificationManagerActivity(NotificationManagerActivity notificationManagerActivity);

    void injectCleanupActivity(CleanupActivity cleanupActivity);

    void injectEditorDialogFragment(EditorDialogFragment editorDialogFragment);

    void injectListAppActivity(ListAppActivity listAppActivity);

    void injectUpgradeActivity(UpgradeActivity upgradeActivity);

    void injectPraiseActivity(PraiseActivity praiseActivity);

    void injectSeparationOpeningActivity(SeparationOpeningActivity openingActivity);

    void injectLoginDialogFragment(LoginDialogFragment loginDialogFragment);

    void injectSeparationSettingActivity(SeparationSettingActivity separationSettingActivity);

    void injectAppStorageInfoActivity(AppStorageInfoActivity appStorageInfoActivity);

    /**
     * A new screen needs its own inject method here and a call to it. Fields on a class that is
     * never passed in stay null.
     */
    void injectCleanWhiteListFragment(CleanWhiteListFragment cleanWhiteListFragment);
}
