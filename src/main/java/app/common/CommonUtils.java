/*
 * Collects stateless helpers used across the app: clickable spans for legal and feedback links,
 * shortcut labels, manifest meta-data and package version lookups, regex input checks, asset
 * reading and a blocking progress dialog. The span builders read strings from the application
 * resources and attach LinkSpan instances that open other screens when tapped.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {

    private static final String LOG_TAG = "CommonUtils";

    private CommonUtils() {
    }

    /**
     * Makes only the customer-service phrase inside the given string tappable. The phrase must
     * occur in that string, because indexOf returns -1 otherwise and setSpan then rejects the
     * range. On tap the feedback screen opens, with the user's phone number set as the nickname
     * when a user is given.
     */
    public static SpannableString createFeedbackSpan(int rid, final User user) {
        Resources res = ADockerApp.getApp().getResources();
        String fullText = res.getString(rid);
        SpannableString text = new SpannableString(fullText);
        String privacyPolicy = res.getString(R.string.praise_verity_customer);
        int privacyPolicySpanStart = fullText.indexOf(privacyPolicy);
        LinkSpan privacyPolicyLinkSpan = new LinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                FeedbackAPI.setBackIcon(R.mipmap.ic_back);
                if (user != null) {
                    FeedbackAPI.setUserNick(user.getPhoneNum());
                }
                FeedbackAPI.openFeedbackActivity();
            }
        };
        text.setSpan(privacyPolicyLinkSpan, privacyPolicySpanStart,
                privacyPolicySpanStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Index 0 gets no number, so the first copy is labelled without one; index 1 yields "2" and
     * index 2 yields "3". The format string receives the app name, the suffix and the number in
     * that order.
     */
    public static String buildShortcutLabel(Context context, String appName, int no) {
        String suffix = getSeparationLabelSuffix(context);
        String uid = (no == 0) ? "" : String.valueOf(no + 1);
        return String.format(context.getString(R.string.shortcut_app_label),
                appName, suffix, uid);
    }

    /**
     * This lookup and the two Umeng key lookups below all go through getMetaDataString, so a
     * missing entry silently yields the fixed default.
     */
    public static String getUmengChannel(Context context) {
        return CommonUtils.getMetaDataString(context, "UMENG_CHANNEL",
                "ADocker");
    }

    /**
     * Returns the device's ANDROID_ID setting; the annotation silences every lint check for this
     * method.
     */
    @SuppressLint("all")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns defValue when the package lookup throws, when there is no meta-data bundle or when
     * the key is absent. Any other value is turned into text, so an integer 42 becomes "42".
     */
    public static String getMetaDataString(Context context, String key, String defValue) {
        String value;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo;
            Bundle metaData = info.metaData;
            Object raw = metaData == null ? null : metaData.get(key);
            value = raw == null ? null : String.valueOf(raw);
        } catch (Exception e) {
            value = null;
        }
        if (value == null) {
            value = defValue;
        }
        return value;
    }

    public static String getSeparationLabelSuffix(Context context) {
        return context.getString(R.string.separation_label_suffix);
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device language. The result is the date, an
     * underscore, then the 24-hour time: fifteen characters, usable in file names.
     */
    public static String getFileTimestamp() {
        return new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.US
        ).format(new Date());
    }

    public static String getUmengAppKey(Context context) {
        return CommonUtils.getMetaDataString(context, "UMENG_APPKEY",
                "YOUR_UMENG_APPKEY");
    }

    public static String getUmengSecretKey(Context context) {
        return CommonUtils.getMetaDataString(context, "UMENG_SECRET_KEY",
                "YOUR_UMENG_SECRET_KEY");
    }

    /**
     * Falls back to an empty string if the package cannot be found.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Falls back to 0 on lookup failure; versionCode is the deprecated int field of PackageInfo.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Both phrases must appear in the given string, or setSpan fails on a -1 start. The links open
     * through the application context rather than through an activity.
     */
    public static SpannableString createAgreementSpan(int rid) {
        final Context context = ADockerApp.getApp();
        Resources res = context.getResources();
        String fullText = res.getString(rid);
        SpannableString text = new SpannableString(fullText);
        String privacyPolicy = res.getString(R.string.privacy_policy);
        String useAgreement = res.getString(R.string.use_agreement);
        int privacyPolicySpanStart = fullText.indexOf(privacyPolicy);
        int useAgreementSpanStart = fullText.indexOf(useAgreement);
        LinkSpan privacyPolicyLinkSpan = new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AboutActivity.openPrivacyPolicy(context);
            }
        };
        LinkSpan useAgreementLinkSpan = new LinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AboutActivity.openUseAgreement(context);
            }
        };
        text.setSpan(privacyPolicyLinkSpan, privacyPolicySpanStart,
                privacyPolicySpanStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(useAgreementLinkSpan, useAgreementSpanStart,
                useAgreementSpanStart + useAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }

    public static boolean isValidEmail(String email) {
        String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Accepts exactly eleven digits, starting with 1 followed by a digit from 3 to 9:
     * "13800000000" passes, "12800000000" fails.
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        String regex = "^[1]([3-9])[0-9]{9}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * Sizes the buffer from available() and fills it with a single read call.
     */
    public static byte[] readAssetBytes(Context context, String filename) throws IOException {
        InputStream in = context.getAssets().open(filename);
        int size = in.available();
        byte[] buffer = new byte[size];
        in.read(buffer);
        in.close();
        return buffer;
    }

    /**
     * Reads the asset the same way as readAssetBytes and decodes it as UTF-8.
     */
    public static String readAssetText(Context context, String filename) throws IOException {
        InputStream in = context.getAssets().open(filename);
        int size = in.available();
        byte[] buffer = new byte[size];
        in.read(buffer);
        in.close();
        return new String(buffer, StandardCharsets.UTF_8);
    }

    /**
     * Shows the dialog before setting its content, because ProgressDialog builds its own layout
     * when first shown and would replace a layout set earlier. The transparent background is
     * applied once the window exists. Back and outside touches cannot dismiss the dialog, so the
     * caller must dismiss it.
     */
    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.TransparentDialog);
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    // Clickable span drawn without an underline
    public static abstract class LinkSpan extends ClickableSpan {
        /**
         * Keeps the link colour that ClickableSpan sets and only turns the underline off.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
        }
    }

}
