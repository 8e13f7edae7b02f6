// Stand-in for the NIM SDK (com.netease.nimlib.sdk, classic API 6-8.x; not served here): only the members the app calls.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN("未登录"), NET_BROKEN("网络连接已断开"), CONNECTING("正在连接服务器"), LOGINING("正在登录中"),
    LOGINED("已成功登录"), PWD_ERROR("用户名或密码错误");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    /** True for the states after which the SDK does not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }

    public String getDesc() {
        return desc;
    }
}
