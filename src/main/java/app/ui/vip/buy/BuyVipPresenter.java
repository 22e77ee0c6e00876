/*
 * Drives the VIP purchase screen: loads price plans, creates orders, starts Alipay or WeChat
 * payment, then refreshes the user after a paid order. loadVipPrices attaches the view and fetches
 * prices; createOrder sends an order request whose response leads to payWithAlipay or
 * payWithWeChat, and the Alipay result goes back to the view with its trader number. Network calls
 * run on the io scheduler and report on the ui scheduler; apart from the user refresh they are
 * held in the shared CompositeDisposable, and each handle method returns early once the view is
 * detached.
 */
package app.ui.vip.buy;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.AutoLoginRequest;
import com.ixvirex.adocker.data.network.model.OrderRequest;
import com.ixvirex.adocker.data.network.model.OrderResponse;
import com.ixvirex.adocker.data.network.model.PayResult;
import com.ixvirex.adocker.data.network.model.VipInfoRequest;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;
import com.ixvirex.adocker.data.network.model.WXOrderResponse;
import com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.data.DataManager;
import app.client.core.util.debug.log.Logger;
import app.ui.base.presenter.BasePresenter;
import app.common.CommonUtils;
import app.config.PrivacyVersions;
import app.common.scheduler.SchedulerProvider;
import app.analytics.AppEventTracker;
import app.network.error.ApiException;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BuyVipPresenter<V extends BuyVipContract.View2> extends BasePresenter<V> implements BuyVipContract.Presenter<V> {

    @Inject
    public BuyVipPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadVipPrices(Context context) {
        // Attach must come first: loadVipInfo calls the view without checking that it is attached.
        super.attach(context);
        loadVipInfo();
    }

    @Override
    public void checkAppUpdate() {
        int latestReleaseVersion = PrivacyVersions.getBuyVersion();
        int showedReleaseVersion = getDataManager().getPurchaseInstructionsVersion();
        // 如果最新的发布版本大于当前已显示的版本，说明有最新的消息需要提示；否则不需要弹出提示
        if (latestReleaseVersion > showedReleaseVersion && isViewAttached()) {
            getMvpView().showUpdateDialog();
            getDataManager().setPurchaseInstructionsVersion(latestReleaseVersion);
        }
    }

    @Override
    public void setAutoRenew(boolean isAuto) {
        // Auto-renew is kept as the DataManager's buy-helper flag, which isAutoRenew reads back.
        getDataManager().setShowBuyVipHelper(isAuto);
    }

    @Override
    public boolean isAutoRenew() {
        return getDataManager().isShowBuyVipHelper();
    }

    @Override
    public void loadVipInfo() {
        getMvpView().showLoading();
        getCompositeDisposable().add(
                getDataManager().getVipInfo(new VipInfoRequest("common"))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                this::handleVipInfoResponse,
                                this::handleVipInfoError)
        );
    }

    @Override
    public void payWithAlipay(Activity activity, String signedOrderInfo, String traderNo) {

        // payV2 waits for the payment screen to finish and returns a result map, so it is wrapped
        // in an observable and run on the io scheduler rather than on the ui thread.
        Observable<PayResult> rxPay = Observable.create(emitter -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(signedOrderInfo, true);
            emitter.onNext(new PayResult(result));
        });

        getCompositeDisposable().add(
                rxPay.subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                result -> handleAlipayResult(traderNo, result),
                                error -> Logger.error("ADocker", "alipay error", error))
        );
    }

    @Override
    public void createOrder(int payType, int vipType) {
        // 1: Alipay, 2: WeChat Pay
        if (payType == 1) {
            createAlipayOrder(vipType);
        } else if (payType == 2) {
            createWxOrder(vipType);
        }
    }

    @Override
    public void logout() {
        getDataManager().clearUser();
    }

    /**
     * A paid order changes the user's VIP on the server: the user is read again from there. The
     * request is not held with the view's, so closing the page does not drop it.
     */
    @Override
    public void setVipStateChanged(boolean changed) {
        // Nothing happens for an unchanged state or a logged-out user.
        if (!changed || !isLoggedIn()) {
            return;
        }
        getDataManager().autoLogin(new AutoLoginRequest())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Only a 200 status replaces the stored user; other statuses leave the current
                    // user untouched.
                    if (response.getStatus() == 200) {
                        getDataManager().setCurrentUser(new User(response.getUser()));
                    }
                }, error -> Logger.error("ADocker", "vip refresh error", error));
    }

    @Override
    public void payWithWeChat(WXOrderResponse.WXOrderData data) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(ADockerApp.getApp(), "YOUR_WECHAT_APP_ID", true);
        final PayReq payRequest = new PayReq();
        payRequest.appId = data.getAppId();
        payRequest.partnerId = data.getPartnerId();
        payRequest.prepayId = data.getPrepayId();
        // WeChat Pay expects this fixed package value; every other field is copied unchanged from
        // the server's order data.
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = data.getNonceStr();
        payRequest.timeStamp = data.getTimeStamp();
        payRequest.sign = data.getSign();
        // The payment outcome is not returned here; this only sends the request to the WeChat app
        // through its SDK.
        wxapi.sendReq(payRequest);
    }

    public void createAlipayOrder(int vipLevel) {
        getMvpView().showLoading();
        getCompositeDisposable().add(
                getDataManager().createOrder(new OrderRequest(vipLevel, CommonUtils.getUmengChannel(ADockerApp.getApp()), "common"))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                this::handleOrderResponse,
                                this::handleOrderError)
        );
    }

    private void createWxOrder(int vipType) {
        getMvpView().showLoading();
        getCompositeDisposable().add(
                getDataManager().createWxOrder(new OrderRequest(vipType, CommonUtils.getUmengChannel(ADockerApp.getApp()), "common"))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                this::handleWxOrderResponse,
                                this::handleWxOrderError)
        );
    }

    /**
     * Keeps a first-purchase price only when it is cheaper: then money becomes the first-purchase
     * amount and the sort key 0; otherwise the first flag is cleared. Example: money 30 with
     * firstMoney 10 becomes money 10, sort 0; firstMoney 30 leaves money 30 and clears the flag.
     * The list from getData is then sorted ascending by sort key and returned.
     */
    private List<VipInfoResponse.VipPrice> sortPrices(VipInfoResponse response) {
        List<VipInfoResponse.VipPrice> priceList = response.getData();
        for (VipInfoResponse.VipPrice price : priceList) {
            if (price.isFrist() && price.getFirstMoney() < price.getMoney()) {
                price.setFrist(true);
                price.setSort(0);
                price.setMoney(price.getFirstMoney());
            } else {
                price.setFrist(false);
            }
        }
        Collections.sort(priceList, (price1, price2) -> price1.getSort() - price2.getSort());
        return priceList;
    }

    private void handleAlipayResult(String traderNo, PayResult payResult) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        getMvpView().showPayResult(payResult, traderNo);
    }

    private void handleOrderResponse(OrderResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        if (response.isSuccess()) {
            // The trader number is reported before payment starts, so it is recorded even if the
            // user abandons the payment.
            AppEventTracker.reportOrderNumber(response.getTraderNo());
            // The view must be a BuyVipActivity, since Alipay needs an Activity; any other view
            // type throws ClassCastException here.
            payWithAlipay((BuyVipActivity) getMvpView(), response.getOrderInfo(), response.getTraderNo());
        } else {
            getMvpView().showPayError();
        }
        // Loading is hidden right after payment is started or refused; the payment result arrives
        // later through handleAlipayResult.
        getMvpView().hideLoading();
    }

    private void handleOrderError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        // Only ApiException gets the base presenter's error handling; any other failure just hides
        // the loading indicator.
        if (throwable instanceof ApiException) {
            handleApiError((ApiException) throwable);
        }
    }

    private void handleVipInfoResponse(VipInfoResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        getMvpView().showForeverData(response.getForeverData());
        getMvpView().showVipPrices(sortPrices(response));
    }

    private void handleVipInfoError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        if (throwable instanceof ApiException) {
            handleApiError((ApiException) throwable);
        }
    }

    private void handleWxOrderResponse(WXOrderResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        if (response.isSuccess()) {
            AppEventTracker.reportOrderNumber(response.getTraderNo());
            payWithWeChat(response.getData());
        } else {
            getMvpView().showPayError();
        }
        getMvpView().hideLoading();
    }

    private void handleWxOrderError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        if (throwable instanceof ApiException) {
            handleApiError((ApiException) throwable);
        }
    }
}
