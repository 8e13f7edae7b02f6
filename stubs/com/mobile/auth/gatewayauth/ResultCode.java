// Stand-in for the Aliyun one-click carrier login SDK (not served; needs a carrier data network): only the members the app calls.
package com.mobile.auth.gatewayauth;

public class ResultCode {
    public static final String CODE_GET_TOKEN_SUCCESS = "600000";
    public static final String CODE_ERROR_NO_MOBILE_NETWORK_FAIL = "600008";
    public static final String MSG_ERROR_NO_MOBILE_NETWORK_FAIL = "移动网络未开启";
}
