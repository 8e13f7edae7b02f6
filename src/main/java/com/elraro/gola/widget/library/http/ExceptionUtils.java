/*
 * Turns a failed request's Throwable into the package's HttpException with a numeric category code
 * and a display message, optionally shown as a toast. It also handles server status codes, passing
 * the login, club, VIP and token codes to a registered listener and otherwise toasting the
 * server's message.
 */
package com.elraro.gola.widget.library.http;

import android.net.ParseException;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonParseException;

import app.util.ToastUtils;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * 错误统一处理
 */

public class ExceptionUtils {

    /**
     * Shows the toast by default.
     */
    public static HttpException handleException(Throwable throwable) {
        return handleException(throwable, true);
    }

    public static HttpException handleException(Throwable throwable, boolean showMessage) {
        // Every throwable is printed before classification, whether or not a toast is shown.
        throwable.printStackTrace();
        HttpException ex;
        if (throwable instanceof retrofit2.HttpException) {//HTTP错误
            retrofit2.HttpException httpException = (retrofit2.HttpException) throwable;
            // Code 1003 marks HTTP status errors: 404 gets its own message, for example 403 gets
            // the 4xx message and 503 the 5xx one, and anything below 400 gets the generic network
            // message.
            ex = new HttpException(throwable, 1003);
            switch (httpException.code()) {
                case 404:
                    ex.setDisplayMessage("系统链接不存在");
                    break;
                default:
                    if (httpException.code() >= 400 && httpException.code() < 500) {
                        ex.setDisplayMessage("系统异常");
                    } else if (httpException.code() >= 500) {
                        ex.setDisplayMessage("系统错误");
                    } else {
                        ex.setDisplayMessage("网络错误");
                    }
                    break;
            }
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {//解析错误
            ex = new HttpException(throwable, 1001);
            ex.setDisplayMessage("解析错误");
        } else if (throwable instanceof ConnectException) {//连接错误
            ex = new HttpException(throwable, 1004);
            ex.setDisplayMessage("连接失败");
        } else if (throwable instanceof UnknownHostException) {//未知主机错误
            ex = new HttpException(throwable, 1004);
            ex.setDisplayMessage("系统链接不可用");
        } else if (throwable instanceof SocketTimeoutException) {//Socket连接超时
            ex = new HttpException(throwable, 1004);
            ex.setDisplayMessage("网络不给力，请检查网络～");
        } else if (throwable instanceof SocketException || throwable instanceof EOFException) {
            ex = new HttpException(throwable, 1004);
            ex.setDisplayMessage("系统异常");
        } else if (throwable instanceof ConnectTimeoutException) {//连接超时
            ex = new HttpException(throwable, 1004);
            ex.setDisplayMessage("连接超时");
        } else if (throwable instanceof SSLHandshakeException) {
            ex = new HttpException(throwable, 1004);
            ex.setDisplayMessage("系统链接不可用");
        } else {//其他错误
            ex = new HttpException(throwable, 1000);
            ex.setDisplayMessage("未知错误");
        }
        //网络状态监测
        if (!NetworkUtils.isConnected()) {
            ex = new HttpException(throwable, 1002);
            ex.setDisplayMessage("网络不给力，请检查网络～");
        }

        if (showMessage) {
            ToastUtils.show(ex.getDisplayMessage());
        }

        return ex;
    }

// 非有效数据异常处理 --> 服务端异常

    public static final int CODE_SUCCESS = 100;//请求成功
    public static final int CODE_NO_LOGIN = 101;//未登录
    public static final int CODE_NO_CLUB = 102;//未加入俱乐部
    public static final int CODE_NO_VIP = 103;//非VIP
    public static final int CODE_TOKEN_INVALID = 401;//token过期或者无效


    public static void serviceException(int code, String message) {
        serviceException(code, message, true);
    }

    /**
     * Code 100 does nothing. Codes 101, 102, 103 and 401 go to the LibraryListenerProvider
     * listener when one is registered; without one they fall through to default like any other
     * code. Default shows message as a centered toast only if isShowToast is true and message is
     * non-empty.
     */
    public static void serviceException(int code, String message, boolean isShowToast) {
        switch (code) {
            case CODE_SUCCESS:
                break;
            case CODE_NO_LOGIN:
            case CODE_TOKEN_INVALID:
            case CODE_NO_CLUB:
            case CODE_NO_VIP:
                LibraryListenerProvider.OnServiceResponseErrorCodeListener listener
                        = LibraryListenerProvider.getInstance().getOnServiceResponseErrorCodeListener();
                if (listener != null) {
                    listener.onResponseErrorCode(code);
                    // This return keeps a code the listener handled from also reaching the toast
                    // below.
                    return;
                }
            default:
                if (isShowToast && !TextUtils.isEmpty(message)) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.show(message);
                }
                break;
        }
    }
}
