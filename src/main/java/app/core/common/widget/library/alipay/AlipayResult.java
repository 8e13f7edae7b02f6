/*
 * Wraps the result map of an Alipay payment call, keeping its status code and result text for the
 * caller to check.
 */
package app.core.common.widget.library.alipay;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus ("9000" = paid), result and memo.
 */
public class AlipayResult {

    private final String resultStatus;
    private final String resultInfo;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        resultInfo = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
