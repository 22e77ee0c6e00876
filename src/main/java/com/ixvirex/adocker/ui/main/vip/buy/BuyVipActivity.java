/*
 * Runs the membership purchase screen. The presenter loads plans and returns them through
 * showVipPrices, which fills a horizontal list, and showForeverData, which fills a separate
 * supreme plan card. Choosing a list item or the card sets vipId and currentMoney; the last
 * selection wins. OnClick sets payType to 1 or 2, and the confirm button asks the presenter to
 * create an order for vipId. Results arrive through showPayResult as status strings, or as
 * EventBus events carrying a BaseResp. On success either path marks the VIP state changed, clears
 * the order acknowledgement and finishes. A READ_PHONE_STATE prompt may follow plan type four or
 * the permanent plan tips; granting it while logged in forces a fresh login.
 */
package com.ixvirex.adocker.ui.main.vip.buy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.network.model.PayResult;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.ui.ad.BaseAdActivity;
import app.ui.remind.DialogBuilder;
import app.core.module.ui.common.widget.recycler.decoration.SpacesItemDecoration;
import app.ui.vip.buy.VipPriceAdapter;
import app.ui.vip.buy.BuyVipContract;
import app.common.util.EventParams;
import app.helper.AppLauncher;
import app.helper.ToastUtils;
import app.analytics.AppEventTracker;
import app.config.FeatureConfig;
import app.core.main.util.install.WechatChecker;
import app.common.EventBus;
import app.core.lib.platform.os.device.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.logging.ErrorLogger;

public class BuyVipActivity extends BaseAdActivity implements BuyVipContract.View2 {

    /**
     * Used as the fragment tag for the tips dialog in showAutoRenew, so every tips dialog is shown
     * under this one tag.
     */
    private final String logTag = "ADocker" + BuyVipActivity.class.getSimpleName();
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; the answer goes to onPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            this::onPermissionResult);

    private VipPriceAdapter priceAdapter;
    @Inject
    public BuyVipContract.Presenter<BuyVipContract.View2> presenter;
    @BindView(R.id.buyvip_titlebar)
    public TitleBar mTitleBar;
    @BindView(R.id.iv_supreme_buy_help)
    public ImageView ivSupremeBuyHelp;
    @BindView(R.id.tv_supreme_money_value)
    public TextView tvSupremeMoneyValue;
    @BindView(R.id.tv_supreme_original_price)
    public TextView tvSupremeOriginalPrice;
    @BindView(R.id.tv_discount_amount_vip)
    public TextView tvSupremeDiscountAmountPrice;
    @BindView(R.id.ll_buy_supreme_vip_item)
    public ConstraintLayout llBuySupremeVipItem;

    @BindView(R.id.buyvip_recyclerview)
    public RecyclerView mRecyclerView;

    @BindView(R.id.im_alpay_select)
    public ImageView mAlipaySelect;
    @BindView(R.id.iv_wechar_select)
    public ImageView mWechatSelect;
    @BindView(R.id.ll_al_pay)
    public ConstraintLayout mllAlPay;
    @BindView(R.id.ll_wechar_pay)
    public LinearLayout mllWecharPay;
    @BindView(R.id.ll_vip_privilege)
    public LinearLayout mllVipPrivilege;
    @BindView(R.id.im_medal_num)
    public TextView mMedalNum;
    @BindView(R.id.tv_set_meal_term)
    public TextView mTvSetMealTerm;
    @BindView(R.id.tv_pay_discount)
    public TextView mTvPayDiscount;
    @BindView(R.id.tv_ok_pay)
    public TextView mOkPay;
    @BindView(R.id.vip_rights_red_packet)
    public ImageView mRedPacketVipRights;
    @BindView(R.id.vip_rights_vloc)
    public ImageView mVLocVipRights;
    /**
     * OnClick changes this value, and payByType only acts on 1 or 2.
     */
    private int payType = 1;//支付方式 1：支付宝 2：微信

    private List<VipInfoResponse.ForeverDataBean> foreverDataList;
    private VipInfoResponse.VipPrice selectedPrice;//选中的类型
    /**
     * Plan id passed to createOrder; set by whichever of selectSupremeVipItem or showVipPrice ran
     * last.
     */
    private int vipId;
    private String sourceForm;
    /**
     * Amount shown on the summary line; selectSupremeVipItem keeps the previous value when no
     * supreme data has arrived.
     */
    private float currentMoney;

    private boolean loggedIn = false;

    /**
     * Compared with VipPrice.getVipType() in onVipPriceSelected to choose the analytics call; type
     * four also triggers the phone-permission prompt.
     */
    private static final int VIP_TYPE_SUPREME_ONE = 0x01;
    private static final int VIP_TYPE_SUPREME_TWO = 0x02;
    private static final int VIP_TYPE_SUPREME_THREE = 0x03;
    private static final int VIP_TYPE_SUPREME_FOUR = 0x04;
    private static final int VIP_TYPE_SUPREME_FIVE = 0x05;

    /**
     * Each payment row and its radio icon share a case, so tapping either selects that method and
     * swaps both icons.
     */
    @OnClick({R.id.iv_supreme_buy_help, R.id.im_alpay_select, R.id.iv_wechar_select, R.id.ll_buy_supreme_vip_item
            , R.id.tv_ok_pay, R.id.ll_al_pay, R.id.ll_wechar_pay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_supreme_buy_help://至尊vip帮助
                showAutoRenew(true);
                break;
            case R.id.ll_al_pay:
            case R.id.im_alpay_select:
                payType = 1;
                mAlipaySelect.setImageResource(R.mipmap.radiobx_icon_pay_selected);
                mWechatSelect.setImageResource(R.mipmap.radiobx_icon_pay_unselected);
                break;
            case R.id.ll_wechar_pay:
            case R.id.iv_wechar_select:
                payType = 2;
                mAlipaySelect.setImageResource(R.mipmap.radiobx_icon_pay_unselected);
                mWechatSelect.setImageResource(R.mipmap.radiobx_icon_pay_selected);
                break;
            case R.id.ll_buy_supreme_vip_item:
                selectSupremeVipItem();
                AppEventTracker.trackSupremeVipClick();
                break;
            case R.id.tv_ok_pay://确定支付
                AppEventTracker.trackPayClick();
                // WeChat payment stops here with a toast when WeChat is not installed, so no order
                // is created.
                if (payType == 2) {
                    if (!WechatChecker.isWechatInstalled(this)) {
                        ToastUtils.showToast(this, getResources().getString(R.string.wechat_pay_but_no_wechat));
                        break;
                    }
                }
                payByType(payType);
                break;
            default:
                break;
        }
    }

    /**
     * Cleared once the user answers the permission dialog either way, so picking type four again
     * does not prompt again while this activity lives.
     */
    private boolean showPhonePermissionTip = true;

    /**
     * Acts only when the permission is granted and a user is logged in: that user is logged out
     * and sent to login, and this screen closes. A denial does nothing.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted && presenter.isLoggedIn()) {
            presenter.logout();
            ToastUtils.showToast(BuyVipActivity.this, R.string.permanent_vip_login_again);
            openLogin();
            finish();
        }
    }

    private void showPermanentVipTips() {
        showAutoRenew(false);
    }

    /**
     * Confirm handler of the tips dialog. The supreme help dialog (autoRenew true) ends here,
     * while the permanent tips continue to the phone-permission dialog when the permission is
     * still missing.
     */
    private void onVipTipsConfirmed(boolean autoRenew, DialogBuilder dialogBuilder, int which) {
        if (hasPhonePermission() || autoRenew) return;
        showPhonePermissionDialog();
    }

    /**
     * Both answers clear showPhonePermissionTip before anything else, so the prompt from
     * onVipPriceSelected is not repeated.
     */
    private void onPhonePermissionAllowed(DialogBuilder dialogBuilder, int which) {
        showPhonePermissionTip = false;
        permissionLauncher.launch("android.permission.READ_PHONE_STATE");
    }

    private void onPhonePermissionDenied(DialogBuilder dialogBuilder, int which) {
        showPhonePermissionTip = false;
    }

    private void showPhonePermissionDialog() {
        showDialogFragmentWithTag(DialogBuilder.create(this, 0, R.string.permanent_vip_tips_for_phone_permission,
                R.string.permission_allow, this::onPhonePermissionAllowed,
                R.string.permission_denied, this::onPhonePermissionDenied).build(), "permission_phone");
    }

    /**
     * 选中至尊VIP
     */
    private void selectSupremeVipItem() {
        // Only the first element is used. The price is getFirstMoney when isFrist is set, else
        // getMoney. Example: original 198 and first price 98 give a saving of 100 with the label
        // visible; equal prices hide the label, though its text is still set. With no data only
        // the labels refresh, and vipId is left unchanged.
        if (foreverDataList != null) {
            currentMoney = foreverDataList.get(0).isFrist() ? foreverDataList.get(0).getFirstMoney() : foreverDataList.get(0).getMoney();
            float discountPrice = foreverDataList.get(0).getOriginalMoney() - currentMoney;
            if (discountPrice > 0) {
                mTvPayDiscount.setVisibility(View.VISIBLE);
            } else {
                mTvPayDiscount.setVisibility(View.INVISIBLE);
            }
            mTvPayDiscount.setText(String.format(getString(R.string.pay_economize), EventParams.formatMoney(discountPrice)));
            vipId = foreverDataList.get(0).getVipId();
        }
        mMedalNum.setText(String.format("%s", EventParams.formatMoney(currentMoney)));
        mTvSetMealTerm.setText(R.string.supreme_vip);
        // The card gets the selected background, and the list selection is cleared below, so only
        // the card looks chosen.
        llBuySupremeVipItem.setBackground(getResources().getDrawable(R.drawable.bg_buy_vip_selected));
        //清除其他套餐的选中
        if (priceAdapter != null) {
            // -1 tells the adapter that no list item is selected.
            priceAdapter.setSelectedPosition(-1);
        }
    }

    //显示Vip价格
    private void showVipPrice(VipInfoResponse.VipPrice vipPrice) {
        String setTookTerTxt;
        // Saving is original minus price. For example 30 − 25 = 5 shows the label; 0 or less hides
        // it and leaves its old text.
        float price = vipPrice.getOriginalMoney() - vipPrice.getMoney();
        if (vipPrice.getVipType() == VipPriceAdapter.VipType.PERMANENT_PAYMENT.getType()) {
            // Choosing the permanent plan may show the permanent tips once (see
            // checkPermanentVip).
            checkPermanentVip();
            setTookTerTxt = getString(R.string.permanent_term_vip);
        } else {
            setTookTerTxt = String.format(getString(R.string.setmeal_term), vipPrice.getVipTime());
        }
        if (price > 0) {
            mTvPayDiscount.setVisibility(View.VISIBLE);
            mTvPayDiscount.setText(String.format(getString(R.string.pay_economize), EventParams.formatMoney(price)));
        } else {
            mTvPayDiscount.setVisibility(View.INVISIBLE);
        }
        vipId = vipPrice.getVipId();
        currentMoney = vipPrice.getMoney();
        mMedalNum.setText(String.format("%s", EventParams.formatMoney(currentMoney)));
        mTvSetMealTerm.setText(setTookTerTxt);
        // Resets the supreme card to the unselected outline, since a list plan is now chosen.
        llBuySupremeVipItem.setBackground(getResources().getDrawable(R.drawable.bg_buy_vip_line));
    }

    private void handleWechatPayResult(BaseResp resp) {
        // A null response is ignored. errCode follows the WeChat SDK: 0 is success, −1 a general
        // failure, −2 a user cancel; other codes do nothing.
        if (resp == null) {
            return;
        }
        switch (resp.errCode) {
            case 0:
                presenter.setVipStateChanged(true);
                ToastUtils.showToast(BuyVipActivity.this, R.string.pay_order_success);
                presenter.getUser().setOrderAck(false);
                finish();
                break;
            case -1:
                ToastUtils.showToast(BuyVipActivity.this, R.string.pay_order_failed);
                break;
            case -2:
                ToastUtils.showToast(BuyVipActivity.this, R.string.pay_order_canceled);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * The source string goes into the intent extra read back in onCreate. The source is tracked
     * when the intent is built, not when the page opens.
     */
    public static Intent newIntent(Context context, String sourceForm) {
        Intent intent = new Intent(context, BuyVipActivity.class);
        intent.putExtra("um_login_form_source", sourceForm);
        AppEventTracker.trackBuyVipSource(sourceForm);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before any presenter use, and setContentView before ButterKnife.bind,
        // because binding looks views up in the content. The presenter is attached before
        // loadVipPrices so results have a view to reach. EventBus registration here is undone in
        // onDestroy.
        super.onCreate(savedInstanceState);
        AppEventTracker.trackBuyVipPageShown();
        getComponent().inject(this);
        setContentView(R.layout.activity_buyvip);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        presenter.loadVipPrices(this);
        loggedIn = presenter.isLoggedIn();
        initViews();
        EventBus.register(this);
        Intent intent = getIntent();
        if (intent != null) {
            sourceForm = intent.getStringExtra("um_login_form_source");
        }
    }

    /**
     * Returns true without asking the system when the device helper says the check is skipped or
     * not needed; otherwise it reads the runtime grant.
     */
    public boolean hasPhonePermission() {
        if (DeviceUtils.skipsPhoneStateCheck()) return true;
        if (!DeviceUtils.needsPhoneStatePermission()) return true;
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }

    private void initViews() {
        mTitleBar.setTitleTextSize(18);
        mTitleBar.setRightTextSize(16);
        mTitleBar.setLeftImageOnClickListener(this::onLeftClick);
        mTitleBar.setRightTextOnClickListener(this::onRightClick);

        priceAdapter = new VipPriceAdapter(this);
        // Plans scroll horizontally with dp_5 spacing. Selection goes to onVipPriceSelected, and
        // the adapter's tips click shows the permanent tips.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(this, R.dimen.dp_5));
        mRecyclerView.setAdapter(priceAdapter);

        priceAdapter.setOnPriceSelectedListener(this::onVipPriceSelected);
        priceAdapter.setOnTipsClickListener(this::onVipListRetry);

        // Feature flags hide the red packet and virtual location icons and the WeChat payment row.
        mRedPacketVipRights.setVisibility(FeatureConfig.isRedPacketEnabled() ? View.VISIBLE : View.GONE);
        mVLocVipRights.setVisibility(FeatureConfig.isVirtualLocationEnabled() ? View.VISIBLE : View.GONE);
        mllWecharPay.setVisibility(FeatureConfig.isWechatPayEnabled() ? View.VISIBLE : View.GONE);
    }

    private void onLeftClick(View v) {
        onBackPressed();
    }

    private void onRightClick(View v) {
        openAgreementWeb();
    }

    /**
     * Records the choice and tracks it by type. Type four prompts for the phone permission only
     * when it is missing and the user has not answered yet. Other types, including unlisted ones,
     * only refresh the summary. The list is redrawn so the adapter shows the new selection.
     */
    private void onVipPriceSelected(int pos, VipInfoResponse.VipPrice vipPrice) {
        selectedPrice = vipPrice;
        switch (selectedPrice.getVipType()) {
            case VIP_TYPE_SUPREME_ONE:
                AppEventTracker.trackVipTypeOneClick();
                break;
            case VIP_TYPE_SUPREME_TWO:
                AppEventTracker.trackVipTypeTwoClick();
                break;
            case VIP_TYPE_SUPREME_THREE:
                AppEventTracker.trackVipTypeThreeClick();
                break;
            case VIP_TYPE_SUPREME_FOUR:
                AppEventTracker.trackVipTypeFourClick();
                if (!hasPhonePermission() && showPhonePermissionTip) {
                    showPhonePermissionDialog();
                }
                break;
        }
        showVipPrice(selectedPrice);
        priceAdapter.notifyDataSetChanged();
    }

    private void onVipListRetry() {
        showAutoRenew(false);
    }

    /**
     * A logged-out user is sent to login instead of ordering; any payType other than 1 or 2 is
     * ignored.
     */
    public void payByType(int payType) {
        if (presenter.isLoggedIn()) {
            if (payType == 1 || payType == 2) {
                presenter.createOrder(payType, vipId);
            }
        } else {
            openLogin();
        }
    }

    public void checkPermanentVip() {
        // The permanent tips show only while the presenter's auto-renew flag is false. Setting the
        // flag right after limits the dialog to once for as long as the presenter keeps it.
        if (!presenter.isAutoRenew()) {
            showAutoRenew(false);
            presenter.setAutoRenew(true);
        }
    }

    public void openAgreementWeb() {
        AppLauncher.openWebPage(this, WebActivity.class, 3);
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, a screen opened from the "SplashAds" source also starts
        // MainActivity.
        super.onBackPressed();
        if ("SplashAds".equals(sourceForm)) {
            startActivity(MainActivity.createIntent(getApplicationContext()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching and unregistering stop presenter callbacks and events from reaching the
        // destroyed activity.
        presenter.onDetach();
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Code 7 finishes the screen if the user is now a supreme member, and otherwise reloads
        // prices. Both 7 and 8 then pass the event data, expected to be a BaseResp or null, to
        // handleWechatPayResult, which still runs after finish.
        switch (event.getCode()) {
            case 7:
                if (presenter.getUser().isSupremeVip()) {
                    finish();
                } else {
                    if (priceAdapter != null) {
                        presenter.loadVipPrices(this);
                    }
                }
                handleWechatPayResult((BaseResp) event.getData());
                break;
            case 8:
                handleWechatPayResult((BaseResp) event.getData());
                break;
            default:
                break;
        }
        // After any event, the adapter's tips click shows the permanent tips through
        // showPermanentVipTips.
        priceAdapter.setOnTipsClickListener(this::showPermanentVipTips);
    }

    @Override
    public void refreshVipState() {
    }

    @Override
    public void showVipPrices(List<VipInfoResponse.VipPrice> vipPrices) {
        // The adapter's own selected price becomes the default plan, but only while no supreme
        // card data exists, so an existing card selection is not overridden.
        priceAdapter.setData(vipPrices);
        if (vipPrices.size() > 0 && foreverDataList == null) {
            selectedPrice = priceAdapter.getSelectedPrice();
            showVipPrice(selectedPrice);
        }
        priceAdapter.notifyDataSetChanged();
        // The presenter may answer this check with showUpdateDialog.
        presenter.checkAppUpdate();
        if (vipPrices.size() > 0 && foreverDataList == null) {
            selectedPrice = priceAdapter.getSelectedPrice();
            showVipPrice(selectedPrice);
        }
    }

    @Override
    public void showForeverData(List<VipInfoResponse.ForeverDataBean> foreverDataList) {
        // A null or empty list hides the card and keeps any earlier data. The discount tag shows
        // only when the user is logged in, the account has a permanent VIP, and the discount is
        // positive. The loop writes the same views each time, so the last entry's values stay on
        // screen, while selectSupremeVipItem prices from the first.
        if (foreverDataList != null && foreverDataList.size() > 0) {
            this.foreverDataList = foreverDataList;
            boolean isShowDiscountPrice = false;
            //已登录且本账号有永久VIP时才显示折扣价
            if (presenter.isLoggedIn()) {
                isShowDiscountPrice = presenter.getUser().hasPermanentVipInThisAccount();
            }
            for (VipInfoResponse.ForeverDataBean bean : foreverDataList) {
                int visibility = View.GONE;
                if (isShowDiscountPrice && bean.getDiscounts() > 0) {
                    visibility = View.VISIBLE;
                }
                tvSupremeDiscountAmountPrice.setVisibility(visibility);
                if (bean.getDiscounts() > 0) {
                    String discountPrice = String.format(getResources().getString(R.string.discount_amount_price), EventParams.formatMoney(bean.getDiscounts()));
                    tvSupremeDiscountAmountPrice.setText(discountPrice);
                }
                tvSupremeMoneyValue.setText(EventParams.formatMoney(bean.isFrist() ? bean.getFirstMoney() : bean.getMoney()));
                tvSupremeOriginalPrice.setText(String.format(getResources().getString(R.string.original_price), EventParams.formatMoney(bean.getOriginalMoney())));
            }
            // Strikes through the original price, then selects the card as the default plan.
            tvSupremeOriginalPrice.setPaintFlags(tvSupremeOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            llBuySupremeVipItem.setVisibility(View.VISIBLE);
            selectSupremeVipItem();
        } else {
            llBuySupremeVipItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUpdateDialog() {
        // A forced, non-cancelable dialog with only an OK button, which opens the agreement page.
        DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
        builder.setTitle(R.string.declare_update_title);
        builder.setMessage(R.string.purchase_instructions_update_message);
        builder.setNegativeButton(0, null);
        builder.setPositiveButton(android.R.string.ok, new DialogBuilder.ButtonClickListener() {
            @Override
            public void onClick(DialogBuilder dialog, int which) {
                openAgreementWeb();
            }
        });
        builder.setCancelable(false);
        builder.setForced(true);
        showDialogFragmentWithTag(builder.build(), "declare_update");
    }

    @Override
    public void onLoginExpired() {
        ToastUtils.showToast(this, R.string.login_out_of_date);
        LoginDialogFragment.show2(this);
    }

    @Override
    public void showAutoRenew(boolean autoRenew) {
        int title;
        int message;
        if (autoRenew) {
            title = R.string.supreme_vip;
            message = R.string.supreme_vip_tips_message;
        } else {
            title = R.string.permanent_vip_tips_title;
            message = R.string.permanent_vip_tips_message;
        }
        showDialogFragmentWithTag(DialogBuilder.create(this, title, message,
                R.string.permanent_vip_known, (dialog, which) -> onVipTipsConfirmed(autoRenew, dialog, which),
                0, null).build(), logTag);
    }

    @Override
    public void showPayError() {
        ToastUtils.showToast(this, R.string.pay_order_failed);
    }

    @Override
    public void showPayResult(PayResult payResult, String traderNo) {
        // An empty status returns silently. "9000" is success, handled like a WeChat success;
        // "4000", "6001" and "6002" map to failed, canceled and network toasts. Each outcome is
        // tracked with the trade number and source, and unknown statuses do nothing.
        ErrorLogger.debug("AliPay's result is %s.traderNo is %s.", payResult.toString(), traderNo);
        if (TextUtils.isEmpty(payResult.getResultStatus())) return;
        switch (payResult.getResultStatus()) {
            case "4000":
                AppEventTracker.trackAliPayFailed(traderNo, sourceForm);
                ToastUtils.showToast(BuyVipActivity.this, R.string.pay_order_failed);
                break;
            case "6001":
                AppEventTracker.trackAliPayCanceled(traderNo, sourceForm);
                ToastUtils.showToast(BuyVipActivity.this, R.string.pay_order_canceled);
                break;
            case "6002":
                AppEventTracker.trackAliPayNetworkError(traderNo, sourceForm);
                ToastUtils.showToast(BuyVipActivity.this, R.string.pay_error_network);
                break;
            case "9000":
                AppEventTracker.trackAliPaySuccess(traderNo, sourceForm);
                presenter.setVipStateChanged(true);
                ToastUtils.showToast(BuyVipActivity.this, R.string.pay_order_success);
                presenter.getUser().setOrderAck(false);
                finish();
                break;
            default:
                break;
        }
    }
}
