// Stand-in for the Aliyun one-click carrier login SDK (not served). One-click login needs the carrier's gateway
// over a mobile data network, which cannot be reached here: checkEnvAvailable answers false, and getLoginToken
// reports failure 600008 as a TokenRet JSON to the token listener, so the app takes its own phone-login path.
// The page settings are kept as given.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;
    private AuthUIControlClickListener clickListener;
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) { this.listener = listener; }
    public void setAuthSDKInfo(String info) { sdkInfo = info; }
    public void setAuthUIConfig(AuthUIConfig config) { uiConfig = config; }
    public void setUIClickListener(AuthUIControlClickListener l) { clickListener = l; }
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) { xmlConfigs.add(config); }
    public void removeAuthRegisterXmlConfig() { xmlConfigs.clear(); }
    public void removeAuthRegisterViewConfig() { }

    /** No carrier gateway is reachable from here. */
    public boolean checkEnvAvailable() { return false; }

    /**
     * context and timeoutMs are ignored and no auth page opens. Every call posts the same failure
     * to the main thread, and nothing is reported when no listener is set.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        final TokenResultListener l = listener;
        if (l == null) return;
        final String ret = failure(ResultCode.CODE_ERROR_NO_MOBILE_NETWORK_FAIL, ResultCode.MSG_ERROR_NO_MOBILE_NETWORK_FAIL);
        new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(ret));
    }

    /**
     * Empty, since no page is ever shown; in the SDK this closes the auth page.
     */
    public void quitLoginPage() { }
    public void hideLoginLoading() { }

    private static String failure(String code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("requestId", UUID.randomUUID().toString()).toString();
        } catch (Exception e) {
            return "{\"code\":\"" + code + "\"}";
        }
    }
}
