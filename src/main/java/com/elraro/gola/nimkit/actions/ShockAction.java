/*
 * Chat input-panel action that, on tap, first asks the server whether the logged-in user may
 * message the target account, and sends the shock request only when that check returns code 100.
 * Both requests build a form from the login account id and session id stored in SPUtils plus the
 * target id. Each runs on the io scheduler and delivers its result on the main thread. Other check
 * codes go to a toast, an audit-failure popup, coin or VIP purchase popups, or the shared
 * service-exception handler. A loading indicator covers the check request.
 */
package com.elraro.gola.nimkit.actions;

import com.elraro.gola.R;
import com.elraro.gola.model.CheckMsgResBean;
import com.elraro.gola.ui.vip.popup.BuyChatTimesPopup;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ConsumeCoinByPGPopup;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ImageAuditFailPop;
import com.netease.nim.uikit.session.actions.BaseAction;

import app.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;
import app.util.LoadingHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

/**
 * 聊天- 震动 按钮
 */
public class ShockAction extends BaseAction {
    /**
     * Target account of this action, read when the action is tapped, so a later assignment changes
     * where the next check and shock go.
     */
    public String toAccountId;

    public ShockAction(String toAccountId) {
        // Icon selector and label string shown for this action in the input panel.
        super(R.drawable.message_plus_shock_selector, R.string.input_panel_shock);
        this.toAccountId = toAccountId;
    }

    /**
     * 发送震动
     */
    private void sendShock() {
        // Stored login values that are empty are left out of the form instead of being sent blank,
        // while the target id is always added.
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
        RequestBody requestBody = ApiClient.toFormBody(map);
        // Only failures are surfaced: a successful response is consumed without any UI feedback,
        // and no loading indicator is involved in this request.
        ApiClient.getInstance().sendRawUpdate(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse>() {
            @Override
            public void onNext(@NonNull ResultResponse response) {
                // A reply counts as success only with code 100 and a non-null data payload, so
                // code 100 with null data is still passed to the service-exception handler.
                if (response.code != 100 || response.data == null) {
                    ExceptionUtils.serviceException(response.code, response.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onClick() {
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf turns a null target id into the text null here, whereas sendShock puts
        // the field into its map as is.
        map.put("toAccountId", String.valueOf(toAccountId));
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        // Shown before the check request; both onNext and onError dismiss it as their first step,
        // so every outcome of the check clears it.
        LoadingHelper.show(getActivity());
        ApiClient.getInstance().fetchCheckMsg(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<CheckMsgResBean>>() {
            @Override
            public void onNext(@NonNull ResultResponse<CheckMsgResBean> result) {
                LoadingHelper.dismiss();
                int code = result.code;
                String msg = result.msg;
                if (code == 100) {
                    sendShock();
                } else if (code < 0) {
                    ToastUtils.show(msg);
                } else if (code == 105) {
                    //审核失败
                    ImageAuditFailPop imageAuditFailPop = new ImageAuditFailPop(getActivity(), true);
                    imageAuditFailPop.bindData(msg, true);
                    imageAuditFailPop.showPopupWindow();
                } else if (code == 114 || code == 115) {
                    //可用PG
                    String[] useTypeArray = getActivity().getResources().getStringArray(R.array.CoinUseType);
                    // Code 114 picks element 1 of the CoinUseType array and 115 picks element 2,
                    // and the chosen name is handed to the PG coin popup.
                    String vipFormName = code == 114 ? useTypeArray[1] : useTypeArray[2];
                    ConsumeCoinByPGPopup consumeCoinByPGPopup = new ConsumeCoinByPGPopup(getActivity(), vipFormName);
                    consumeCoinByPGPopup.showPopupWindow();
                } else if (code == 214 || code == 215) {
                    //可提升VIP等级SVIP
                    String[] useTypeArray = getActivity().getResources().getStringArray(R.array.CoinUseType);
                    // Same element 1 or 2 choice as the branch above, for 214 and 215, with
                    // element 18 of the VipForm array passed as the second popup argument.
                    String vipFormName = code == 214 ? useTypeArray[1] : useTypeArray[2];
                    String[] contentTypeArray = getActivity().getResources().getStringArray(R.array.VipForm);
                    BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(getActivity(), vipFormName, contentTypeArray[18]);
                } else if (code == 211) {
                    BuyChatTimesPopup timesPopup = new BuyChatTimesPopup(getActivity());
                } else if (code == 101 || code == 401
                        || code == 102 || code == 103
                ) {
                    // Code 103 also shows the server message as a toast before making the same
                    // service-exception call that the other codes in this group and the final else
                    // branch receive.
                    if (code == 103) {
                        ToastUtils.show(msg);
                    }
                    ExceptionUtils.serviceException(code, msg, true);
                } else {
                    ExceptionUtils.serviceException(code, msg, true);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LoadingHelper.dismiss();
                ExceptionUtils.handleException(e, true);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
