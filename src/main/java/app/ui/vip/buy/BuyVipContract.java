package app.ui.vip.buy;

import android.app.Activity;
import android.content.Context;

import com.ixvirex.adocker.data.network.model.PayResult;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;
import com.ixvirex.adocker.data.network.model.WXOrderResponse;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

import java.util.List;

/**
 * 购买会员页面
 */

public interface BuyVipContract {

    /**
     * View callbacks driven by BuyVipPresenter. Its handlers call them on the ui scheduler, and
     * only while the view is attached.
     */
    interface View2 extends MvpView {

        void showVipPrices(List<VipInfoResponse.VipPrice> priceList);

        void showUpdateDialog();

        void showForeverData(List<VipInfoResponse.ForeverDataBean> foreverDataList);

        /**
         * traderNo is the server order number for this payment. It is passed through with the
         * Alipay result.
         */
        void showPayResult(PayResult payResult, String traderNo);

        void showPayError();

        void showAutoRenew(boolean zero);

    }

    /**
     * BuyVipPresenter treats createOrder's payType 1 as Alipay and 2 as WeChat Pay. Other values
     * create nothing.
     */
    interface Presenter<V extends View2> extends MvpPresenter<V> {
        /**
         * 生成订单
         *
         * @param payType  支付方式
         * @param vipLevel 会员周期
         */
        void createOrder(int payType, int vipLevel);

        /**
         * 检查是否更新购买说明
         */
        void checkAppUpdate();

        /**
         * 设置自动续费
         *
         * @param isAuto 是否自动续费
         */
        void setAutoRenew(boolean isAuto);

        /**
         * 是否自动续费
         *
         * @return 是否自动续费
         */
        boolean isAutoRenew();

        /**
         * 拉取会员信息
         */
        void loadVipInfo();

        /**
         * Takes the screen as the view and loads the prices.
         */
        void loadVipPrices(Context context);

        void logout();

        /**
         * A payment went through: the user's VIP state is read again from the server.
         */
        void setVipStateChanged(boolean changed);

        /**
         * info is the server-signed order string. It is handed to the Alipay SDK unchanged.
         */
        void payWithAlipay(Activity activity, String info, String traderNo);

        /**
         * The server order fields are copied into a WeChat PayReq and sent to the WeChat app.
         */
        void payWithWeChat(WXOrderResponse.WXOrderData data);
    }
}
