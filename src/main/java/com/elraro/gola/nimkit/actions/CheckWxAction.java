/*
 * Chat input-panel action that asks the server, on each tap, whether the current user may see the
 * other party's WeChat, and reacts to the result code. onClick calls requestCheckWechat, and its
 * response picks one follow-up: a confirm pop leading to confirmUnlockWechat, a VIP purchase
 * window, a face-verification window, a zero-price product pop via showZeroWechatPop, or a direct
 * spend through useCheckWechat. Every request builds a form body from the accountId and sessionId
 * stored in SPUtils, and three of them also send toAccountId. Each request runs on the io
 * scheduler and delivers its result on the main thread. After an unlock returns code 100, the
 * tvWeChatCount badge has its animation cleared and is hidden.
 */
package com.elraro.gola.nimkit.actions;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.model.CheckWechatBean;
import com.elraro.gola.model.UseCheckWechatBean;
import com.elraro.gola.model.VxProductPopInfoBean;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.RealVerifyPopupWindow;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.CheckWeChatPop;
import com.elraro.gola.widget.popup.CheckWeChatZeroPop;
import com.elraro.gola.widget.popup.CopyWechatPopup;
import com.netease.nim.uikit.session.actions.BaseAction;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;
import app.util.LoadingHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class CheckWxAction extends BaseAction {
    /**
     * Account whose WeChat is queried; it is sent as toAccountId in the check, use and confirm
     * requests and is bound to the zero-price pop.
     */
    public String toAccountId;
    public NimMessageFragment nimMessageFragment;
    /**
     * Badge view that useCheckWechat and confirmUnlockWechat clear of animation and hide once the
     * server returns code 100.
     */
    public TextView tvWeChatCount;
    public Animation animation;
    /**
     * Icon and label come from fixed resources handed to BaseAction; the three arguments are only
     * stored.
     */
    public CheckWxAction( String toAccountId, NimMessageFragment nimMessageFragment,
                          TextView tvWeChatCount) {
        super(R.drawable.icon_wx_request, R.string.input_panel_check_wx);
        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;
        this.tvWeChatCount = tvWeChatCount;

    }
    /**
     * 发送对方微信查询
     */
    private void requestCheckWechat() {
        // accountId and sessionId are put only when the stored value is non-empty, so an empty
        // value leaves its key out of the body, while toAccountId is always put.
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
        // The request runs on the io scheduler and its callbacks run on the main thread, which the
        // popup and view calls in onNext depend on.
        ApiClient.getApiService().checkWechat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<CheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<CheckWechatBean> checkWechatBeanResultResponse) {
                        // Each server code maps to exactly one UI outcome; for code 100 the
                        // returned CheckWechatBean is bound to a confirm pop, and the pop's
                        // checkbox choice is passed on to confirmUnlockWechat.
                        if (checkWechatBeanResultResponse.code.intValue() == 100) {
                            //可以查看
                            CheckWeChatPop checkWeChatPop = new CheckWeChatPop(getActivity());
                            checkWeChatPop.bindData(checkWechatBeanResultResponse.data);
                            checkWeChatPop.setListener(new CheckWeChatPop.CheckedListener() {
                                @Override
                                public void onConfirm(boolean aBoolean) {
                                    // The boolean from the pop decides whether confirmFlag=1 is
                                    // added to the unlock request.
                                    confirmUnlockWechat(aBoolean, toAccountId, checkWeChatPop);
                                }
                            });
                            checkWeChatPop.showPopupWindow();
                        } else if (checkWechatBeanResultResponse.code.intValue() == 223) {
                            //普通用户
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
                        } else if (checkWechatBeanResultResponse.code.intValue() == 222) {
                            //未人脸
                            RealVerifyPopupWindow popupWindow = new RealVerifyPopupWindow(getActivity());
                            // Unlike the code-222 branches in useCheckWechat and
                            // confirmUnlockWechat, this one does not call setDismissOnOutside
                            // before showing.
                            popupWindow.updateVerifyView(null, true);
                            popupWindow.showPopupWindow();
                        } else if (checkWechatBeanResultResponse.code.intValue() == 221) {
                            //查看微信0元购
                            showZeroWechatPop();
                        } else if (checkWechatBeanResultResponse.code.intValue() == 226) {
                            //消耗特权次数
                            useCheckWechat(checkWechatBeanResultResponse.msg, toAccountId);
                        } else if (checkWechatBeanResultResponse.code.intValue() == 229) {
                            // Code 229 also opens the VIP purchase window and differs from the 223
                            // branch only in its last source tag string.
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT2");
                        } else {
                            // Any other code goes to ExceptionUtils with the server message and
                            // the extra true flag, the same call the use and confirm paths make.
                            ExceptionUtils.serviceException(checkWechatBeanResultResponse.code.intValue(),
                                    checkWechatBeanResultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request stream are handed to
                        // ExceptionUtils.handleException, and no popup from this chain is shown.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the zero-price product info and shows it in a CheckWeChatZeroPop bound to
     * toAccountId. A loading indicator covers the request and is dismissed in both onNext and
     * onError, so both paths need that call for the indicator to close.
     */
    private void showZeroWechatPop() {
        LoadingHelper.show(getActivity());
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // Only accountId and sessionId are sent here; the target account goes to the pop rather
        // than to the request.
        RequestBody body = ApiClient.buildRequestBody(map);
        ApiClient.getApiService().getVxProductPopInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> resultResponse) {
                        LoadingHelper.dismiss();
                        if (resultResponse.code.intValue() == 100) {
                            CheckWeChatZeroPop checkWeChatZeroPop = new CheckWeChatZeroPop(getActivity());
                            checkWeChatZeroPop.bindData(resultResponse.data, toAccountId);
                            checkWeChatZeroPop.showPopupWindow();
                        } else {
                            // Non-100 codes use the two-argument serviceException, unlike the
                            // other handlers in this class.
                            ExceptionUtils.serviceException(resultResponse.code.intValue(),
                                    resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 消耗特权次数
     * @param des 提示内容
     */
    private void useCheckWechat(String des, String toAccountId) {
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
        ApiClient.getApiService().useCheckWechat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> resultResponse) {
                        if (resultResponse.code.intValue() == 100) {
                            if (!TextUtils.isEmpty(des)) {
                                // Gravity is set on ToastUtils' default maker before showShort so
                                // that the toast appears centered.
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort(des);
                            }
                            // On code 100 the response data is read directly, and its type selects
                            // the follow-up: type 1 builds CopyWechatPopup from that data, and
                            // other types show no popup.
                            if (resultResponse.data.getType() == 1) {
                                CopyWechatPopup copyWechatPopup = new CopyWechatPopup(getActivity(), resultResponse.data);
                                copyWechatPopup.showPopupWindow();
                            } else if (resultResponse.data.getType() == 2) {

                            }
                            // The badge is stopped and hidden for any code-100 result, whatever
                            // the data type.
                            tvWeChatCount.clearAnimation();
                            tvWeChatCount.setVisibility(View.GONE);
                        } else if (resultResponse.code.intValue() == 223) {
                            //普通用户
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (resultResponse.code.intValue() == 222) {
                            //未人脸
                            RealVerifyPopupWindow popupWindow = new RealVerifyPopupWindow(getActivity());
                            popupWindow.updateVerifyView(null, true);
                            popupWindow.setDismissOnOutside(true);
                            popupWindow.showPopupWindow();
                        } else {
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

    /**
     * Called from the CheckWeChatPop confirm callback. It posts to the same useCheckWechat
     * endpoint as useCheckWechat, adds confirmFlag=1 only when the pop's checkbox was selected,
     * and on code 100 shows a fixed unlock toast instead of a server message.
     */
    private void confirmUnlockWechat(boolean checkBoxSelected, String toAccountId, CheckWeChatPop pop) {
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
        if (checkBoxSelected) {
            // With the checkbox clear, confirmFlag is left out entirely rather than sent as
            // another value.
            map.put("confirmFlag", "1");
        }
        RequestBody body = ApiClient.buildRequestBody(map);
        ApiClient.getApiService().useCheckWechat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> resultResponse) {
                        if (resultResponse.code.intValue() == 100) {
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            // The fixed text reports that one view privilege was spent; the rest
                            // of the success handling matches useCheckWechat.
                            ToastUtils.showShort("解锁成功！消耗1次查看特权～");
                            if (resultResponse.data.getType() == 1) {
                                CopyWechatPopup copyWechatPopup = new CopyWechatPopup(getActivity(), resultResponse.data);
                                copyWechatPopup.showPopupWindow();
                            } else if (resultResponse.data.getType() == 2) {

                            }
                            tvWeChatCount.clearAnimation();
                            tvWeChatCount.setVisibility(View.GONE);
                        } else if (resultResponse.code.intValue() == 223) {
                            //普通用户
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (resultResponse.code.intValue() == 222) {
                            //未人脸
                            RealVerifyPopupWindow popupWindow = new RealVerifyPopupWindow(getActivity());
                            popupWindow.updateVerifyView(null, true);
                            popupWindow.setDismissOnOutside(true);
                            popupWindow.showPopupWindow();
                        } else {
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
        // Every tap sends a new check request, and all later UI comes from that request's
        // response.
        requestCheckWechat();
    }

}
