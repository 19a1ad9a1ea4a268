/*
 * Copies resultStatus and result out of the raw map of a payment call. Both stay null when the map
 * is null or lacks those keys.
 */
package com.bravavio.mile.pay;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果: resultStatus 为支付状态码(9000 为成功), result 为同步返回的信息
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
