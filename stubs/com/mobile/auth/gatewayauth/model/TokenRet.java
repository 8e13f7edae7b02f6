// Stand-in for the Aliyun one-click carrier login SDK (not served; needs a carrier data network): only the members the app calls.
// The JSON body the SDK hands to TokenResultListener (read by the app with fastjson).
package com.mobile.auth.gatewayauth.model;

/**
 * Keeps only code, msg and token, fewer fields than the SDK's TokenRet.
 */
public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
