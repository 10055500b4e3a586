/*
 * Turns the map from an auth call into three strings: every field stays null when the map is null,
 * and only resultStatus is set when result is empty or missing.
 */
package com.talvador.edu.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of AuthTask.authV2: resultStatus, and result_code / auth_code read from result
 * ("key=value&key=value", values in braces or quotes when removeBrackets is true).
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each pair is split at its first '=' and pairs without one are skipped. A later pair
        // whose key matches overwrites an earlier one.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                // Strips a leading run of quotes and braces and a trailing one, so
                // auth_code={"abc"} yields abc.
                value = value.replaceAll("^[\"{]+|[\"}]+$", "");
            }
            if (pair.startsWith("result_code")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code")) {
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
