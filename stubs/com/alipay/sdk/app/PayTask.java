// Stand-in for Alipay's pay SDK (com.alipay.sdk.app.PayTask), a billing service that can't run
// here: there is no Alipay app or account to pay with. payV2 answers unpaid, as a cashier the user
// leaves does ("6001"). Only a test's own call (setCashier) may answer otherwise, e.g. paid
// ("9000") after it has marked the order paid on the backend stand-in.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** What a test makes the cashier answer for a signed order string: a resultStatus. */
    public interface Cashier {
        String pay(String orderInfo);
    }

    private static volatile Cashier cashier;

    public PayTask(Activity activity) {
    }

    /** A test's own call; null puts back the unpaid answer. */
    public static void setCashier(Cashier testCashier) {
        cashier = testCashier;
    }

    /** Pays the signed order; answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Cashier answer = cashier;
        String status = answer == null ? "6001" : answer.pay(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", answer == null ? "no Alipay app here: the payment was not made" : "");
        return result;
    }
}
