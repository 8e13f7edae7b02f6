/*
 * Holds one shared provider where the application registers two callbacks: one supplies common
 * request parameters and the other receives response error codes. getInstance creates the provider
 * on first use. The setters store a listener, and the getters return the last one stored, or null
 * if none was set.
 */
package com.elraro.gola.widget.library.http;

import java.util.Map;

/**
 * 内部监听器处理 设置接口处理回调
 */

public class LibraryListenerProvider {

    public static LibraryListenerProvider provider;
    public OnParamsListener onParamsListener;
    public OnServiceResponseErrorCodeListener onServiceResponseErrorCodeListener;


    /**
     * The second null check inside the lock stops a thread that waited on the lock from replacing
     * an instance another thread has just created.
     */
    public static LibraryListenerProvider getInstance() {
        if (provider == null) {
            synchronized (LibraryListenerProvider.class) {
                if (provider == null) {
                    provider = new LibraryListenerProvider();
                }
            }
        }
        return provider;
    }

    /**
     * 设置参数监听接口
     */
    public interface OnParamsListener {
        /**
         * @return 返回公共参数
         */
        Map<String, String> getCommentParams();
    }

    /**
     * 接口错误码回调
     */
    public interface OnServiceResponseErrorCodeListener {
        void onResponseErrorCode(int errCode);
    }

    public OnParamsListener getOnParamsListener() {
        return onParamsListener;
    }

    public void setOnParamsListener(OnParamsListener onParamsListener) {
        this.onParamsListener = onParamsListener;
    }

    public OnServiceResponseErrorCodeListener getOnServiceResponseErrorCodeListener() {
        return onServiceResponseErrorCodeListener;
    }

    public void setOnServiceResponseErrorCodeListener(OnServiceResponseErrorCodeListener onServiceResponseErrorCodeListener) {
        this.onServiceResponseErrorCodeListener = onServiceResponseErrorCodeListener;
    }
}
