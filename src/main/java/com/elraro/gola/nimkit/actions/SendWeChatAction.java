/*
 * Input-panel WeChat-sending action driven by the MsgUserTopBean given at construction. When the
 * bean's auth info has an empty vmessage, a tap opens AddWechatPopup. Otherwise the tap posts a
 * request to sendRawDelete for toAccountId and reacts to the returned code with a VIP window, a
 * face-verification window or an error. A listener on the popup reports its sent event to the
 * message list panel through onWechatSent. vxAuthInfo, set through setVxInfo, only decides whether
 * auth data is applied to the popup.
 */
package com.elraro.gola.nimkit.actions;

import android.text.TextUtils;

import com.elraro.gola.R;
import com.elraro.gola.model.MsgUserTopBean;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.nimkit.message.CustomMessageListPanelEx;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.RealVerifyPopupWindow;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.AddWechatPopup;
import com.netease.nim.uikit.session.actions.BaseAction;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SendWeChatAction extends BaseAction {
    public String toAccountId;
    public String state;
    public NimMessageFragment nimMessageFragment;
    /**
     * Kept across taps: once created it stays set, so later taps attach the listener to it even
     * when they take the request path.
     */
    public AddWechatPopup addWechatPopup;
    public CustomMessageListPanelEx mmessageListPanel;
    /**
     * Set through setVxInfo; only its null check is read, and the data applied to the popup comes
     * from bean.
     */
    public MsgUserTopBean.VxAuthInfoBean vxAuthInfo;
    /**
     * May be null, in which case onClick creates no popup and sends no request.
     */
    public final MsgUserTopBean bean;
    public SendWeChatAction(String toAccountId, NimMessageFragment nimMessageFragment,
                            CustomMessageListPanelEx mmessageListPanel, MsgUserTopBean bean) {
        super(R.drawable.icon_wx_request, R.string.input_panel_send_wechat);
        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;
        this.mmessageListPanel = mmessageListPanel;
        this.bean = bean;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public void setVxInfo(MsgUserTopBean.VxAuthInfoBean authInfoBean) {
        this.vxAuthInfo = authInfoBean;
    }
    /**
     * The form body carries accountId and sessionId when they are non-empty, plus toAccountId, and
     * the response is handled on the main thread.
     */
    private void requestWechatAccess(String toAccountId) {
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
        RequestBody body = ApiClient.buildRequestBody(map);

        ApiClient.getApiService().sendRawDelete(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        if (resultResponse.code.intValue() == 100) {

                        } else if (resultResponse.code.intValue() == 223) {
                            // Code 223 opens the VIP window with the VIP_CHAT_PAGE_MESSAGE source
                            // tag, the same tag CheckWxAction's use and confirm paths pass.
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (resultResponse.code.intValue() == 222) {
                            //未人脸不可以发微信，显示弹窗不要异常弹窗
                            RealVerifyPopupWindow popupWindow = new RealVerifyPopupWindow(getActivity());
                            popupWindow.updateVerifyView(null, true);
                            popupWindow.setDismissOnOutside(true);
                            popupWindow.showPopupWindow();
                        } else {
                            // Any other code goes to ExceptionUtils with the server message and
                            // the extra true flag.
                            ExceptionUtils.serviceException(resultResponse.code.intValue(),
                                    resultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick() {
        if (bean != null) {
            // A null or empty vmessage selects the popup, and any non-empty value selects the
            // server request.
            if (TextUtils.isEmpty(bean.getVxAuthInfo().getVmessage())) {
                addWechatPopup = new AddWechatPopup(getActivity());
                // Auth info and view status are applied only after setVxInfo was called with a
                // non-null value; otherwise the popup shows without them.
                if (vxAuthInfo != null) {
                    addWechatPopup.applyAuthInfo(bean.getVxAuthInfo(), toAccountId, nimMessageFragment, bean.getViewVxStatus());
                }
                addWechatPopup.showPopupWindow();
            } else {
                requestWechatAccess(toAccountId);
            }
        }
        // The listener is attached after showPopupWindow and on every tap where the field is set.
        if (addWechatPopup != null) {
            addWechatPopup.setListener(new AddWechatPopup.AddWechatCallback() {
                @Override
                public void onSent() {
                    // Passes the popup's sent event to the panel given at construction.
                    mmessageListPanel.onWechatSent();
                }

                @Override
                public void onAdded() {

                }
            });
        }
    }



}
