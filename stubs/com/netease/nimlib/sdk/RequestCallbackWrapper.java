// Stand-in for the NIM SDK (com.netease.nimlib.sdk, classic API 6-8.x; not served here): only the members the app calls.
package com.netease.nimlib.sdk;

/** Folds the three outcomes into one call: code 200 with the result, an error code, or an exception. */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(ResponseCode.RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(ResponseCode.RES_EXCEPTION, null, exception);
    }
}
