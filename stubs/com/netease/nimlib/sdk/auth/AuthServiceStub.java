// Stand-in for the NIM SDK (com.netease.nimlib.sdk, classic API 6-8.x; not served here): only the members the app calls.
// Not an SDK class: the stand-in's login state. There is no IM host: any account with a non-empty token logs in.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.StubFuture;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceStub implements AuthService, AuthServiceObserver {
    public static final AuthServiceStub INSTANCE = new AuthServiceStub();
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private volatile String account;

    public StatusCode getStatus() {
        return status;
    }

    public String getAccount() {
        return account;
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        setStatus(StatusCode.LOGINING);
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            return StubFuture.failed(ResponseCode.RES_EPASSWORD);
        }
        account = info.getAccount();
        // The status is already LOGINED when login returns, unlike the SDK, which logs in in the
        // background; only the callback and the status events come later, on the main thread.
        setStatus(StatusCode.LOGINED);
        return StubFuture.success(info);
    }

    @Override
    public void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        StubFuture.observe(statusObservers, observer, register);
    }

    private void setStatus(StatusCode code) {
        status = code;
        StubFuture.notify(statusObservers, code);
    }
}
