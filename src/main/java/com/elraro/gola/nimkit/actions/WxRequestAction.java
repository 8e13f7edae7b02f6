package com.elraro.gola.nimkit.actions;

import com.elraro.gola.R;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.netease.nim.uikit.session.actions.BaseAction;

import e.h.a.b.s0;
import e.h.a.b.y0;
import app.api.ApiClient;
import lib.common.app.ui.widget.loading.LoadingHelper;

import g.a.c1.b_2;

import java.util.HashMap;

import okhttp3.RequestBody;

public class WxRequestAction extends BaseAction {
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
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        if (!y0.f(accountId)) {
            map.put("accountId", accountId);
        }
        if (!y0.f(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", toAccountId);
        LoadingHelper.show(getActivity());
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().updateOnlineFlag(requestBody).subscribeOn(b_2.c()).observeOn(g.a.q0.d.a_2.c()).subscribe(new g.a.y0.a_2<ResultResponse<Boolean>>() {
            @Override
            public void onNext(ResultResponse<Boolean> response) {
                LoadingHelper.dismiss();
                // Code 100 needs no further action. Code 223 opens the VIP purchase popup with
                // fixed form keys, and every other code goes to the service-error handler.
                if (response.code != 100) {
                    if (response.code == 223) {
                        new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
                    } else {
                        ExceptionUtils.serviceException(response.code, response.msg, true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Dismissed here as well as in onNext, so a failed request never leaves the
                // loading overlay showing.
                LoadingHelper.dismiss();
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
