// Stand-in for the Aliyun one-click carrier login SDK (not served; needs a carrier data network): only the members the app calls.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);
    void onTokenFailed(String vendor, String ret);
}
