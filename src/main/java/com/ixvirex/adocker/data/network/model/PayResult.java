package com.ixvirex.adocker.data.network.model;

import java.util.Map;

/**
 * The map that the Alipay SDK's payV2 returns: resultStatus ("9000" paid, "4000" failed, "6001"
 * cancelled, "6002" network error), result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
