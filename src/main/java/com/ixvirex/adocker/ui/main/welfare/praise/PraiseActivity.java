/*
 * Screen where a logged-in user uploads an image for verification and sees the result. onCreate
 * injects and attaches the presenter. The upload button goes through a storage permission check to
 * an image picker. The picked file is shown as a preview and passed to presenter.verifyImage, and
 * the presenter answers through showVerityStatus. That method stores the state in verityState and
 * switches between the intro group and the result group. The stored state decides what the same
 * button does next: open the VIP page after success, or pick another image otherwise.
 */
package com.ixvirex.adocker.ui.main.welfare.praise;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;

import app.analytics.AppEventTracker;
import app.lib.core.common.contract.PickImageContract;
import app.lib.core.common.file.PathUtils;
import app.helper.AppLauncher;
import app.helper.ToastUtils;
import app.ui.ad.BaseAdActivity;
import app.ui.remind.DialogBuilder;
import app.welfare.praise.PraiseContract;
import app.welfare.praise.PraisePresenter;

import java.io.File;

import javax.inject.Inject;

public class PraiseActivity extends BaseAdActivity implements PraiseContract.View {
    private static final String TAG = "PraiseActivity";
    private static final int REQUEST_PICK_IMAGE = 1000;
    /**
     * Both launchers are registered while fields are initialised, before the activity starts,
     * which the Activity Result API requires. A null Uri from the picker ends in the failure toast
     * in handlePickedImage.
     */
    private final ActivityResultLauncher<Void> imagePickerLauncher = registerForActivityResult(new PickImageContract(), uri -> handlePickedImage(uri));
    /**
     * Receives the grant result for the single storage permission and hands it to
     * onPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);
    @BindView(R.id.praise_activity)
    public View mPraiseActivityGroup;
    @BindView(R.id.upload_praise_img_btn)
    public Button mUploadBtn;
    @BindView(R.id.verification_result)
    public View mVerityImageGroup;
    @BindView(R.id.praise_titlebar)
    public TitleBar mTitleBar;
    @BindView(R.id.praise_image)
    public ImageView mPraiseImage;
    @BindView(R.id.praise_verity_text)
    public TextView mPraiseVerityText;
    @BindView(R.id.praise_verity_tips_text)
    public TextView mPraiseVerityTipsText;
    @Inject
    public PraisePresenter<PraiseContract.View> presenter;
    /**
     * Last state reported by the presenter. It starts at PraiseActivity, so a first button press
     * by a logged-in user goes to the picker.
     */
    private VerityState verityState = VerityState.PraiseActivity;

    public static Intent createIntent(Context context) {
        return new Intent(context, PraiseActivity.class);
    }

    /**
     * Fills the result group from the enum's resource ids, and hides the button only while
     * verification is in progress (Verity). The fail branch tests the parameter, while the other
     * two test the stored field. showVerityStatus assigns the field just before calling here, so
     * on that path both refer to the same state.
     */
    private void updateVerityView(PraiseActivity.VerityState verityState) {
        mPraiseVerityText.setText(verityState.verityTextId);
        mPraiseVerityText.setTextColor(getResources().getColor(verityState.verityTextColor));
        mUploadBtn.setVisibility(verityState == VerityState.Verity ? View.INVISIBLE : View.VISIBLE);
        mUploadBtn.setText(verityState.buttonTextId);
        // On failure the tips line becomes the clickable link built by showVerityFailTips, not the
        // plain tips text.
        if (verityState == VerityState.VeriyFail) {
            AppEventTracker.reportPraiseUploadImgFailed();
            showVerityFailTips();
        } else if (this.verityState == VerityState.VeritySucess) {
            AppEventTracker.reportPraiseUploadImgSuccess();
            mPraiseVerityTipsText.setText(verityState.verityTipsTextId);
        } else if (this.verityState == VerityState.Verity) {
            AppEventTracker.reportPraiseVerity();
            mPraiseVerityTipsText.setText(verityState.verityTipsTextId);
        }
    }

    private void setupTitleBar() {
        mTitleBar.setLeftImageOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * There are three paths. If the permission is already granted, the picker opens directly. If
     * Android says a rationale should be shown, a dialog explains it and its confirm button
     * requests the permission. Otherwise the permission is requested straight away. The negative
     * buttons of the dialogs do nothing.
     */
    private void pickImage() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            imagePickerLauncher.launch(null);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showDialogFragmentWithTag(DialogBuilder.create(this, 0, R.string.permission_storage_tips,
                        R.string.permission_allow, this::onRationaleConfirmed,
                        R.string.permission_denied, (dialog, which) -> {
                        })
                        .build(), "permission_storage");
            } else {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * A denial shows a second dialog under the same tag, and its positive button leads to
     * onStoragePermissionDenied.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            imagePickerLauncher.launch(null);
        } else {
            showDialogFragmentWithTag(DialogBuilder.create(this, 0, R.string.miss_permission_storage_tips,
                    R.string.permission_allow, this::onStoragePermissionDenied,
                    R.string.permission_denied, (dialog, which) -> {
                    })
                    .build(), "permission_storage");
        }
    }

    private void onRationaleConfirmed(DialogBuilder dialog, int which) {
        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * After a denial, a false rationale check means Android will no longer show the prompt, so the
     * app settings page is the only route left. When the check is true, pickImage runs again and
     * shows the rationale dialog.
     */
    private void onStoragePermissionDenied(DialogBuilder dialog, int which) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showErrorToastRes(R.string.details_settings_permission_storage_tips);
            AppLauncher.openAppSettings(this);
        } else {
            pickImage();
        }
    }

    private void setupViews() {
    }

    /**
     * Resolves the Uri to a file path, shows the decoded bitmap as a preview and gives the file to
     * the presenter. A null Uri shows the failure toast, while a null path or a missing file
     * returns with no toast.
     */
    private void handlePickedImage(Uri result) {
        if (result != null) {
            String path = PathUtils.getPath(this, result);
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    mPraiseImage.setImageBitmap(BitmapFactory.decodeFile(path));
                    presenter.verifyImage(file);
                }
            }
        } else {
            ToastUtils.showToast(this, R.string.praise_get_image_failed);
        }
    }

    /**
     * Makes the customer phrase inside the fail tips clickable, starting at its indexOf position,
     * so the phrase must occur in the tips string. For example, with tips "Contact customer
     * service" and phrase "customer service", the span covers indices 8 to 24. LinkMovementMethod
     * is what lets the span receive clicks.
     */
    public void showVerityFailTips() {
        String text = getResources().getString(R.string.praise_verity_fail_tips);
        SpannableString spannableString = new SpannableString(text);
        String customer = getString(R.string.praise_verity_customer);
        int customerStart = text.indexOf(customer);
        ClickableSpan mClickableSpan = new LoginDialogFragment.NoUnderlineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppEventTracker.reportPraiseVerityCustomer();
                openFeedback();
            }
        };
        spannableString.setSpan(mClickableSpan, customerStart, customerStart + customer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPraiseVerityTipsText.setText(spannableString);
        mPraiseVerityTipsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * When the user is logged in, the phone number is set as the feedback nickname before the
     * feedback screen opens, so it is already in place when that screen shows.
     */
    public void openFeedback() {
        FeedbackAPI.setBackIcon(R.mipmap.ic_back);
        if (presenter.isLoggedIn()) {
            FeedbackAPI.setUserNick(presenter.getUser().getPhoneNum());
        }
        FeedbackAPI.openFeedbackActivity();
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void showImageUrl(String url) {
        Glide.with(this)
                .load(url)
                .placeholder(R.mipmap.img_good_holder)
                .into(mPraiseImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri result = data.getData();
            if (result != null) {
                String path = PathUtils.getPath(this, result);
                if (path != null) {
                    File file = new File(path);
                    if (file.exists()) {
                        mPraiseImage.setImageBitmap(BitmapFactory.decodeFile(path));
                        presenter.verifyImage(file);
                        return;
                    }
                }
            }
            ToastUtils.showToast(this, R.string.praise_get_image_failed);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppEventTracker.reportPraiseActivity();
        setContentView(R.layout.weifare_praise);
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        setupViews();
        setupTitleBar();
        presenter.onAttach(this);
    }

    @OnClick(R.id.upload_praise_img_btn)
    public void onPraiseButtonClick(View v) {
        if (presenter.isLoggedIn()) {
            if (verityState == VerityState.VeritySucess) {
                AppEventTracker.reportPraiseLookUpVip();
                AppLauncher.startActivityWithFragmentFlag(this, MainActivity.class, "vip_flag");
                finish();
            } else if (verityState == VerityState.VeriyFail) {
                AppEventTracker.reportPraiseTwoUploadImg();
                pickImage();
            } else {
                AppEventTracker.reportPraiseOpenGallery();
                pickImage();
            }
        } else {
            showUnknownError();
        }
    }

    @Override
    public void showVerityStatus(VerityState verityState) {
        this.verityState = verityState;
        if (verityState == VerityState.PraiseActivity) {
            mPraiseActivityGroup.setVisibility(View.VISIBLE);
            mUploadBtn.setVisibility(View.VISIBLE);
            mVerityImageGroup.setVisibility(View.GONE);
        } else {
            mPraiseActivityGroup.setVisibility(View.GONE);
            mVerityImageGroup.setVisibility(View.VISIBLE);
            updateVerityView(verityState);
        }
    }

    @Override
    public void refreshVipState() {

    }

    /**
     * Every state except PraiseActivity carries four resource ids: status text, its colour, tips
     * text and button label. PraiseActivity uses the no-argument constructor, so its ids stay 0,
     * and showVerityStatus never passes it to updateVerityView.
     */
    public enum VerityState {
        PraiseActivity,
        Verity(R.string.praise_verity, R.color.color_03DD7F, R.string.praise_verity_tips, R.string.upload_praise_img),
        VeritySucess(R.string.praise_verity_sucess, R.color.color_03DD7F, R.string.praise_verity_sucess_tips, R.string.go_to_look),
        VeriyFail(R.string.praise_verity_fail, R.color.color_FF4F38, R.string.praise_verity_fail_tips, R.string.upload_praise_img);


        private int verityTextId;
        private int verityTextColor;
        private int verityTipsTextId;
        private int buttonTextId;

        VerityState(int verityTextId, int verityTextColor, int verityTipsTextId, int buttonTextId) {
            this.verityTextId = verityTextId;
            this.verityTextColor = verityTextColor;
            this.verityTipsTextId = verityTipsTextId;
            this.buttonTextId = buttonTextId;
        }

        VerityState() {
        }
    }
}
