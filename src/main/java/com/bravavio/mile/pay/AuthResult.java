/*
 * Turns the raw map of an authorization call into three strings by splitting its result string on
 * '&' into pairs and each pair on '='.
 */
package com.bravavio.mile.pay;

import java.util.Map;

/**
 * 支付宝授权返回的结果: resultStatus 为状态码, result 形如 "success=true&result_code=200&auth_code=xxx"
 * removeBrackets 为 true 时去掉值两边的引号
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * A null map or a missing result leaves the fields that were not set as null. Pairs with no
     * '=' are skipped, and keys other than result_code and auth_code are ignored.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            // The pair is split at the first '=' only, so the value may itself contain '='.
            String value = pair.substring(index + 1);
            // For example, with removeBrackets the value "200" wrapped in quotes becomes 200. A
            // single quote character alone has length 1 and is kept as it is.
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
