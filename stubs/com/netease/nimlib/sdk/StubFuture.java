// Stand-in for the NIM SDK (com.netease.nimlib.sdk, classic API 6-8.x; not served here): only the members the app calls.
// Not an SDK class: the stand-in's own future, which also posts observer events to the main thread as the SDK does.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class StubFuture<T> implements AbortableFuture<T> {
    private final int code;
    private final T result;

    private StubFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> StubFuture<T> success(T result) {
        return new StubFuture<>(ResponseCode.RES_SUCCESS, result);
    }

    public static <T> StubFuture<T> failed(int code) {
        return new StubFuture<>(code, null);
    }

    /** The outcome reaches the callback on the main thread, after the call that made it returned. */
    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) return;
        post(() -> {
            if (code == ResponseCode.RES_SUCCESS) callback.onSuccess(result);
            else callback.onFailed(code);
        });
    }

    @Override
    public boolean abort() {
        return false;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Adds or removes an observer, as every observeX(observer, register) does. */
    public static <E> void observe(List<Observer<E>> list, Observer<E> observer, boolean register) {
        synchronized (list) {
            list.remove(observer);
            if (register && observer != null) list.add(observer);
        }
    }

    /** Hands the event to each observer registered now and still registered at delivery, on the main thread. */
    public static <E> void notify(List<Observer<E>> list, E event) {
        List<Observer<E>> copy;
        synchronized (list) {
            copy = new ArrayList<>(list);
        }
        for (Observer<E> o : copy) {
            post(() -> {
                boolean still;
                synchronized (list) {
                    still = list.contains(o);
                }
                if (still) o.onEvent(event);
            });
        }
    }
}
