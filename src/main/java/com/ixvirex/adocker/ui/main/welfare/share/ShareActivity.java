/*
 * Shows the logged-in user's invite statistics and invite code, and lets the user copy the code or
 * share an invite web page from a bottom dialog. On create the injected presenter is attached and,
 * when logged in, asked for invite info, which comes back through showInviteInfo; an event with
 * code 7 received between onStart and onStop triggers the same request again. Taps reach OnClick
 * through the ButterKnife binding. Sharing runs from a dialog button to shareToPlatform, which
 * builds a UMWeb and checks that the target app is installed before shareWith sends it. The share
 * listener is created on the first share and reused.
 */
package com.ixvirex.adocker.ui.main.welfare.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.ui.ad.BaseAdActivity;
import app.ui.dialog.AdDialog;
import app.welfare.share.ShareContract;
import app.analytics.AppEventTracker;
import app.common.EventBus;
import app.core.main.util.install.WechatChecker;
import app.helper.NavigationUtils;
import app.helper.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends BaseAdActivity implements ShareContract.View {

    /**
     * Injected in onCreate by getComponent().inject(this) and attached right after; every login
     * check in this class goes through it.
     */
    @Inject
    public ShareContract.Presenter<ShareContract.View> mPresenter;

    /**
     * These view fields are assigned when ButterKnife.bind runs in onCreate and set back to null
     * on unbind, so they are usable only between those points.
     */
    @BindView(R.id.share_titlebar)
    public TitleBar mTitleBar;
    @BindView(R.id.ll_invite_code)
    public LinearLayout llInviteCode;
    @BindView(R.id.tv_invite_num)
    public TextView mTvInviteNum;
    @BindView(R.id.tv_day_time)
    public TextView mTvDayTime;
    @BindView(R.id.tv_invite_code)
    public TextView mTvInviteCode;
    @BindView(R.id.tv_copy_invite)
    public TextView mBtnCopyInviteCode;

    /**
     * Holds the most recently built share dialog; each tap on btn_share builds a new one and
     * overwrites this field.
     */
    private AdDialog shareDialog;
    /**
     * Built on first use by shareToPlatform and reused for every later share callback.
     */
    private UMShareListener shareListener;

    /**
     * Rebuilt on every share from the current login state, so it never keeps an invite code from
     * an earlier login.
     */
    private String shareUrl;
    /**
     * Set only by showInviteInfo on the logged-in branch; the copy and share paths read the code
     * from the presenter's user instead.
     */
    private String inviteCode;

    private String logTag = "ADockerShareActivity";

    @Override
    public void refreshVipState() {

    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_share);
        NavigationUtils.setStatusBar(this,null);
        // Views are bound before the presenter is asked for data, so showInviteInfo finds the
        // TextViews already set.
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        // Paired with onDetach in onDestroy.
        mPresenter.onAttach(this);
        // Logged-out users trigger no request here, so the counters keep the layout's text until a
        // code-7 event arrives.
        if(mPresenter.isLoggedIn()){
            mPresenter.requestInviteInfo(this);
        }
        initTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread; only code 7 re-requests invite info, and
     * any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getCode() == 7) {
            mPresenter.requestInviteInfo(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the activity is
        // stopped are not received.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * A null response changes nothing. Logged in, the VIP days shown are getVipTimeday times
     * getTotalCount, e.g. 3 days per invite and 4 invites show 12; logged out, both counters show
     * 0, a login prompt replaces the code and the copy button is hidden.
     */
    @Override
    public void showInviteInfo(InviteUserInfoResponse response) {
        if(response != null) {

            if (mPresenter.isLoggedIn()) {
                inviteCode = response.getInviteCode();

                mTvInviteNum.setText(String.format(getString(R.string.invite_total_count),response.getTotalCount()));
                mTvDayTime.setText(String.format(getString(R.string.invite_get_vip_time),response.getVipTimeday()*response.getTotalCount()));
                mTvInviteCode.setText(String.format(getString(R.string.click_on_the_copy_invitation_code), inviteCode));
            } else {
                mTvInviteNum.setText(String.format(getString(R.string.invite_total_count),0));
                mTvDayTime.setText(String.format(getString(R.string.invite_get_vip_time),0));
                mTvInviteCode.setText(R.string.click_to_login_get_invitation_code);
            }

            mBtnCopyInviteCode.setVisibility(mPresenter.isLoggedIn()?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Dispatches the three bound views by id; a tap on the code text does nothing while logged in
     * and calls showUnknownError while logged out.
     */
    @OnClick({R.id.btn_share, R.id.tv_copy_invite, R.id.tv_invite_code})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                showShareDialog();
                break;
            case R.id.tv_copy_invite:
                copyInviteCode();
                break;
            case R.id.tv_invite_code:
                if (!mPresenter.isLoggedIn()) {
                    showUnknownError();
                }
                break;
        }
    }

    /**
     * Puts the presenter user's invite code on the clipboard as plain text labelled "Label" and
     * shows a success toast; logged out, it calls showUnknownError instead.
     */
    private void copyInviteCode() {
        if (mPresenter.isLoggedIn()) {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", mPresenter.getUser().getInviteCode()));
            ToastUtils.showToast(this, R.string.invite_code_copy_success);
        } else {
            showUnknownError();
        }
    }

    /**
     * Called only on the logged-in branch of shareToPlatform.
     */
    private String getInviteCode2() {
        return mPresenter.getUser().getInviteCode();
    }

    /**
     * Builds a bottom-anchored, cancelable dialog from dialog_share and wires its three platform
     * buttons to the handlers below.
     */
    private void showShareDialog() {
        //创建dialog
        shareDialog = new AdDialog.Builder(this)
                .setLayout(R.layout.dialog_share)
                .fromBottom(
                ).setCancelable(
                        true
                ).setOnClickListener(R.id.social_share_qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onQqClick(v);
                    }
                }).setOnClickListener(R.id.social_share_pyq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPyqClick(v);
                    }
                }).setOnClickListener(R.id.social_share_weixin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onWeixinClick(v);
                    }
                }).show();

    }

    /**
     * Reports the tap, shares, then dismisses the dialog. This is the only handler that passes an
     * image URL, so only this share gets a remote thumbnail, while the other two fall back to the
     * bundled icon.
     */
    private void onQqClick(View view) {
        AppEventTracker.reportWelfareQqShare();
        shareToPlatform("https://share.example/activity/appSplit/image/splitImage.png", "share_qq_platform");
        // Reading the field into a local lets a single null check guard the dismiss.
        Dialog dialog = shareDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onPyqClick(View view) {
        AppEventTracker.reportWelfarePyqShare();
        shareToPlatform(null, "share_pyq_platform");
        Dialog dialog = shareDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onWeixinClick(View view) {
        AppEventTracker.reportWelfareWechatShare();
        shareToPlatform(null, "share_weixin_platform");
        Dialog dialog = shareDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * which must be one of the three share_* keys passed by the click handlers; any other value
     * builds the UMWeb but shares nothing. The listener is created first so shareWith always has a
     * callback to pass.
     */
    public void shareToPlatform(String shareImageUrl, String which) {
        if (shareListener == null) {
            initShareListener();
        }

        if (mPresenter.isLoggedIn()) {
            // Logged-in shares append the invite code as the invite_code query parameter;
            // logged-out shares use the bare page.
            shareUrl = "https://share.example/activity/appSplit/memberFree.html" + String.format("?invite_code=%s", getInviteCode2());
        } else {
            shareUrl = "https://share.example/activity/appSplit/memberFree.html";
        }

        UMWeb web = new UMWeb(shareUrl);
        //标题
        web.setTitle(getString(R.string.share_title));
        // A null or empty image URL uses the share_launcher_icon drawable as the thumbnail.
        if (TextUtils.isEmpty(shareImageUrl)) {
            web.setThumb(new UMImage(this, R.drawable.share_launcher_icon));
        } else {
            web.setThumb(new UMImage(this, shareImageUrl));
        }
        //描述
        web.setDescription(getString(R.string.share_content));

        // Each branch reports the attempt before the install check, so the count includes attempts
        // that end in a not-installed toast. WEIXIN and WEIXIN_CIRCLE both use isWechatInstalled.
        switch (which) {
            case "share_qq_platform":
                AppEventTracker.reportSocialShareToQq();
                if (WechatChecker.isQqInstalled(this)) {
                    shareWith(web, SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.no_qq_installed));
                }
                break;
            case "share_weixin_platform":
                AppEventTracker.reportSocialShareToWeixin();
                if (WechatChecker.isWechatInstalled(this)) {
                    shareWith(web, SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.no_wechat_installed));
                }
                break;
            case "share_pyq_platform":
                AppEventTracker.reportSocialShareToPyq();
                if (WechatChecker.isWechatInstalled(this)) {
                    shareWith(web, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.no_wechat_installed));
                }
                break;
        }
    }


    /**
     * Sends the app name as text plus the web card to the platform mapped from shareMedia, with
     * results going to shareListener.
     */
    private void shareWith(UMWeb web, SHARE_MEDIA shareMedia) {
        new ShareAction(ShareActivity.this)
                .withText(getResources().getString(R.string.app_name))
                .withMedia(web)
                .setPlatform(shareMedia.toSnsPlatform().mPlatform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * onStart does nothing. A success reports and toasts; an error reports and toasts the
     * share_cancel text followed by the throwable's message; a cancel only toasts.
     */
    private void initShareListener() {
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                AppEventTracker.reportShareSuccess();
                ToastUtils.showToast(ShareActivity.this, R.string.share_success);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                AppEventTracker.reportShareFailed();
                ToastUtils.showToast(ShareActivity.this, getString(R.string.share_cancel) + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showToast(ShareActivity.this, R.string.share_to_cancel);
            }
        };
    }

    /**
     * The title bar's right image acts as the back control and finishes the activity.
     */
    private void initTitleBar() {
        mTitleBar.setRightImageOnClickListener(this::onBackClick);
    }

}
