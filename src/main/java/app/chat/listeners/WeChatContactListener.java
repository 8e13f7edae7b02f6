/*
 * Looks up whether and how the user may see another account's WeChat number, then shows the
 * number, a notice or an upsell. getContactWeChatNum sends the request behind a loading indicator
 * and passes the response to handleWeChatContactRequest. That method branches on viewPermission,
 * or in audit mode only on whether a number exists. Permission 5 leads to sendVirtualMessage, a
 * coin-consume request; handleConsumeResponse turns its reply into the number popup, a coin
 * purchase popup or generic error handling. Every path that displays a number ends in
 * showWeChatNumPopup.
 */
package app.chat.listeners;

import android.app.Activity;
import android.text.TextUtils;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ConsumeResBean;
import com.elraro.gola.model.VMsgResBean;
import com.elraro.gola.model.WxInfoBean;
import com.elraro.gola.ui.vip.popup.BuyCoinByBCPopup;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.ui.vip.popup.RSTSendPopup;
import com.elraro.gola.ui.vip.popup.ShowWeChatNumPopup;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.netease.nim.uikit.listener.OnWeChatContactListener;

import app.api.ApiClient;
import app.util.LoadingHelper;
import app.util.ParseUtils;

import java.util.HashMap;

import okhttp3.RequestBody;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import e.b0.a.a.g.a_2;

/**
 * 查看对方微信号
 *
 * viewPermission 取值：
 * 0 提示无微信号
 * 1 展示微信号
 * 2 弹出俱乐部弹窗
 * 3 提示开通VIP
 * 4 弹出 RSTSendPopup
 * 5 消费金币后展示
 * 其他值同 1
 */
public class WeChatContactListener implements OnWeChatContactListener {

    @Override
    public void getContactWeChatNum(Activity activity, String targetAccountId) {
        // For a missing or destroyed activity or an empty target id, nothing is requested and no
        // loading indicator is shown.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(targetAccountId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("targetAccountId", targetAccountId);

        // Shown before subscribing; both onNext and onError dismiss it, so it ends on either
        // outcome.
        LoadingHelper.show(activity);

        ApiClient.getInstance().fetchWxInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<WxInfoBean>>() {
                    @Override
                    public void onNext(ResultResponse<WxInfoBean> result) {
                        LoadingHelper.dismiss();
                        // The data is handled before the code check, so a reply whose code is not
                        // 100 still shows whatever its data allows; its code and msg then also go
                        // to ExceptionUtils.serviceException.
                        handleWeChatContactRequest(activity, targetAccountId, result.data);
                        Integer code = result.code;
                        String message = result.msg;
                        if (code != 100) {
                            ExceptionUtils.serviceException(code, message);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(t);
                    }
                });
    }

    private void handleWeChatContactRequest(Activity activity, String targetAccountId, WxInfoBean infoBean) {
        // Checked again because the reply arrives asynchronously, and the activity may have been
        // destroyed while the request ran.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (targetAccountId == null) {
            return;
        }
        if (infoBean == null) {
            return;
        }
        // -1 is passed as ParseUtils.toInt's second argument; -1 matches no case label, so it
        // lands in the default branch just as 1 does.
        int permission = ParseUtils.toInt(infoBean.getViewPermission(), -1);
        String avatarGif = infoBean.getTargetAvatarGif();
        String weChatNum = infoBean.getVmessage();

        // 审核模式下只看是否有微信号
        if (MyApplication.isOnlineAudit()) {
            if (TextUtils.isEmpty(weChatNum)) {
                a_2.h(activity.getString(R.string.empty_wx_num_desc));
                return;
            } else {
                showWeChatNumPopup(activity, avatarGif, weChatNum);
                return;
            }
        }
        // 按权限处理
        switch (permission) {
            case 0:
                a_2.h(activity.getString(R.string.empty_wx_num_desc));
                break;
            case 2:
                // Guards against stacking a second club popup over one already shown.
                if (!ClubPopupWindowNew.hasClubPopup()) {
                    ClubPopupWindowNew clubPopup = new ClubPopupWindowNew(activity);
                    clubPopup.showPopupWindow();
                }
                break;
            case 3:
                a_2.h("VIP\u7528\u6237\u53ef\u4f7f\u7528\u67e5\u770b\u5fae\u4fe1\u529f\u80fd");
                // Case 3 shows a text and then the VIP purchase popup, passing null tips, unlike
                // ServiceErrorCodeListener's code 103 path.
                new BuyVipPopupWindow(activity, null, "VIP_CHAT_PAGE_MESSAGE");
                break;
            case 4:
                RSTSendPopup sendPopup = new RSTSendPopup(activity);
                // The popup receives the whole WxInfoBean rather than selected fields.
                sendPopup.setWxInfo(infoBean);
                sendPopup.showPopupWindow();
                break;
            case 5:
                // 金币支付后查看
                sendVirtualMessage(activity, targetAccountId, infoBean);
                break;
            default:
                // Covers 1, -1 and any other unlisted value.
                showWeChatNumPopup(activity, avatarGif, weChatNum);
                break;
        }
    }

    private void sendVirtualMessage(Activity activity, String targetAccountId, WxInfoBean infoBean) {
        // The consume request reuses productId and vmessageAmount from the same WxInfoBean whose
        // permission selected case 5.
        String productId = infoBean.getProductId();
        String vMsgAmount = infoBean.getVmessageAmount();
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("consumeType", "VMESSAGE");
        params.put("coinAmount", vMsgAmount);
        params.put("targetAccountId", targetAccountId);

        // Login ids are read through SPUtils and added only when non-empty, so without them the
        // request is sent with the other four fields alone.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody body = ApiClient.toFormBody(params);
        // Unlike the info request, no loading indicator is shown here; a failure goes only to
        // ExceptionUtils.handleException.
        ApiClient.getInstance().fetchConsume(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
                    @Override
                    public void onNext(ResultResponse<ConsumeResBean> result) {
                        handleConsumeResponse(activity, result);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        ExceptionUtils.handleException(t);
                    }
                });
    }

    private void handleConsumeResponse(Activity activity, ResultResponse<ConsumeResBean> result) {
        // The consume reply can arrive after the screen is gone; a destroyed or finishing activity
        // gets no popup and no message.
        if (activity.isDestroyed()) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        int code = result.code;
        String message = result.msg;
        ConsumeResBean resBean = result.data;
        // 1.成功
        if (code == 100) {

            // A 100 reply still needs vmessageRes; without it, the server error text is shown
            // instead of the number.
            if (resBean != null && resBean.getVmessageRes() != null) {
                VMsgResBean vMsgResBean = resBean.getVmessageRes();
                String avatarGif = vMsgResBean.getTargetAvatarGif();
                String weChatNum = vMsgResBean.getVmessage();
                showWeChatNumPopup(activity, avatarGif, weChatNum);

            } else {
                a_2.j(activity.getString(R.string.server_error));
            }
            return;
        }
        // 2.金币不足
        if (code == 112) {
            // For code 112, the server message is both shown as text and used as the coin popup's
            // title.
            a_2.h(message);
            // 展示购买金币弹窗
            BuyCoinByBCPopup coinByNeteasePopup = new BuyCoinByBCPopup(activity);
            coinByNeteasePopup.setTitle(message);
            coinByNeteasePopup.showPopupWindow();
            return;
        }
        // 3.剩余处理
        ExceptionUtils.serviceException(code, message);
    }

    private void showWeChatNumPopup(Activity activity, String avatarGif, String weChatNum) {
        // This one check is shared by the audit, default and consume-success paths: an empty or
        // null number shows the empty-number text and no popup.
        if (TextUtils.isEmpty(weChatNum)) {
            a_2.h(activity.getString(R.string.empty_wx_num_desc));
            return;
        }
        ShowWeChatNumPopup numPopup = new ShowWeChatNumPopup(activity);
        numPopup.bindInfo(avatarGif, weChatNum);
        numPopup.showPopupWindow();
    }
}
