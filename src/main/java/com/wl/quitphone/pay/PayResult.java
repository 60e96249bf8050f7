/*
 * Wraps the raw result map of a payment call. parse must run before getResultStatus, which returns
 * null until then, or when the map is null.
 */
package com.wl.quitphone.pay;

import java.util.Map;

/**
 * Alipay result map (keys resultStatus, result, memo). Status "9000" means paid.
 */
public class PayResult {
    private final Map<String, String> rawResult;
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
