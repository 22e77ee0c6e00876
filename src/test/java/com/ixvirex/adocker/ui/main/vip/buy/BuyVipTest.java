package com.ixvirex.adocker.ui.main.vip.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;

import app.data.DataManager;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying VIP with Alipay from the My tab, and the rules around the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyVipTest extends AppTestSupport {

    @Before
    public void consentGiven() {
        agreeOnFirstStart();
    }

    private static String traderNo(String orderInfo) {
        Matcher m = Pattern.compile("out_trade_no=([^&]+)").matcher(orderInfo);
        assertTrue(orderInfo, m.find());
        return m.group(1);
    }

    private BuyVipActivity openFromMyTab(MainActivity main) {
        click(myTab(main), R.id.tv_vip_center_buyvip);
        BuyVipActivity buy = openStarted(BuyVipActivity.class);
        RecyclerView list = buy.findViewById(R.id.buyvip_recyclerview);
        await(() -> list.getAdapter().getItemCount() == 3);
        return buy;
    }

    private static String money(BuyVipActivity buy, int position) {
        return text(row(buy.findViewById(R.id.buyvip_recyclerview), position), R.id.tv_money_value);
    }

    private static void choose(BuyVipActivity buy, int position) {
        click(row(buy.findViewById(R.id.buyvip_recyclerview), position), R.id.ll_buy_vip_item);
    }

    @Test
    public void buyAMonthWithAlipay() {
        onWifi();
        MainActivity main = openMyTab();
        BuyVipActivity buy = openFromMyTab(main);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_buy_supreme_vip_item).getVisibility());
        assertEquals("the lifetime plan's first-buy price", "168", text(buy, R.id.tv_supreme_money_value));
        assertEquals("the month's first-buy price", "9.9", money(buy, 0));
        assertEquals("45", money(buy, 1));
        choose(buy, 0);
        assertEquals("9.9", text(buy, R.id.im_medal_num));

        click(buy, R.id.tv_ok_pay);
        assertNotNull("logged out: the login dialog", loginDialog(buy));
        logInWithCode(buy, PHONE);
        // Logging in reloads the prices, which selects the lifetime plan again.
        await(() -> "168".equals(text(buy, R.id.im_medal_num)));
        choose(buy, 0);

        click(buy, R.id.tv_ok_pay);
        await(() -> buy.getString(R.string.pay_order_canceled).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(buy.isFinishing());
        assertEquals(DataManager.VipMode.NO_VIP, data().getUser().getVipMode());

        // The tester pays the order.
        PayTask.setCashier(orderInfo -> backend.markOrderPaid(traderNo(orderInfo)) ? "9000" : "4000");
        click(buy, R.id.tv_ok_pay);
        await(() -> data().getUser().getVipMode() == DataManager.VipMode.COMMON_VIP);
        assertEquals(buy.getString(R.string.pay_order_success), ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
        assertTrue("a month", data().getUser().getVipEndTime() > System.currentTimeMillis() + 29 * DAY);
        assertTrue(data().isLoggedIn());
    }

    @Test
    public void onlyAnOrderTheBackendSawPaidMakesVipAndEndsTheFirstBuyPrices() {
        MainActivity main = logInFromMyTab(PHONE);
        BuyVipActivity buy = openFromMyTab(main);
        choose(buy, 0);
        click(buy, R.id.ll_wechar_pay);
        click(buy, R.id.tv_ok_pay);
        assertEquals("no WeChat app here", buy.getString(R.string.wechat_pay_but_no_wechat), ShadowToast.getTextOfLatestToast());
        click(buy, R.id.ll_al_pay);

        PayTask.setCashier(orderInfo -> "4000");
        click(buy, R.id.tv_ok_pay);
        await(() -> buy.getString(R.string.pay_order_failed).equals(ShadowToast.getTextOfLatestToast()));
        PayTask.setCashier(orderInfo -> "6002");
        click(buy, R.id.tv_ok_pay);
        await(() -> buy.getString(R.string.pay_error_network).equals(ShadowToast.getTextOfLatestToast()));

        // The pay app says paid, but the backend never heard of it: the VIP state read back from
        // the backend stays none.
        AtomicReference<String> order = new AtomicReference<>();
        PayTask.setCashier(orderInfo -> {
            order.set(orderInfo);
            return "9000";
        });
        long loginTime = data().getLoginTime();
        click(buy, R.id.tv_ok_pay);
        await(() -> data().getLoginTime() != loginTime);
        assertTrue(buy.isFinishing());
        assertEquals(DataManager.VipMode.NO_VIP, data().getUser().getVipMode());
        assertTrue(data().isLoggedIn());

        // Once the backend has it paid, the first-buy price is over.
        assertTrue(backend.markOrderPaid(traderNo(order.get())));
        BuyVipActivity again = openFromMyTab(main);
        assertEquals("18", money(again, 0));
    }
}
