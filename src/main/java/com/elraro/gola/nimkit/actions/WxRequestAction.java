/*
 * Input-panel action that posts the logged-in account id, session id and target account id to the
 * updateOnlineFlag endpoint while a loading indicator is shown. The request runs on the io
 * scheduler with results on the main thread. Code 100 ends silently, code 223 opens a VIP purchase
 * popup with fixed source names, and every other code goes to the shared service-exception
 * handler.
 */
package com.elraro.gola.nimkit.actions;

import com.elraro.gola.R;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.netease.nim.uikit.session.actions.BaseAction;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;
import app.util.LoadingHelper;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

public class WxRequestAction extends BaseAction {
    /**
     * Target account sent as toAccountId; it is read at tap time and put into the map as is, even
     * when null.
     */
    public String toAccountId;
    public NimMessageFragment nimMessageFragment;

    public WxRequestAction(String toAccountId, NimMessageFragment nimMessageFragment) {
        super(R.drawable.icon_wx_request, R.string.input_panel_wx_request);
        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;
    }

    @Override
    public void onClick() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", toAccountId);
        // Shown before the request is built and dismissed as the first step of both onNext and
        // onError, so every outcome clears it.
        LoadingHelper.show(getActivity());
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().updateOnlineFlag(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
            @Override
            public void onNext(ResultResponse<Boolean> response) {
                LoadingHelper.dismiss();
                if (response.code != 100) {
                    // Code 223 gets its own popup built with the literal names VMESSAGE and
                    // VIP_CHAT_PAGE_WECHAT instead of taking the generic error path.
                    if (response.code == 223) {
                        new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
                    } else {
                        ExceptionUtils.serviceException(response.code, response.msg, true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingHelper.dismiss();
                // Thrown errors are handled without the extra true flag that the service-error
                // branch passes.
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
