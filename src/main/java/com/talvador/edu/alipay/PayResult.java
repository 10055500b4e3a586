package com.talvador.edu.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2: resultStatus ("9000" is paid) and result.
 */
public class PayResult {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    /**
     * Reads the two values out of the raw answer and returns resultStatus.
     */
    public String parseResult() {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
        return resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
