/*
 * Renders a contact request as a middle chat item with accept and refuse buttons. A received
 * message whose NIM status is not read shows the buttons; read or sent messages show only text.
 * Refuse posts verifyFlag. Accept first posts fetchMsgUserTop and, depending on the returned auth
 * info, either opens AddWechatPopup or posts sendRawDelete directly. Every path that succeeds sets
 * the message status to read and stores it with MsgService.updateIMMessageStatus, which makes the
 * next bind pick the read branch.
 */
package app.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elraro.gola.R;
import com.elraro.gola.model.MsgUserTopBean;
import com.elraro.gola.nimkit.extension.RequestWxAttachment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.AddWechatPopup;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import app.util.SpUtils;
import app.util.StringUtils;

import app.api.ApiClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import okhttp3.RequestBody;

public class WxRequestViewHolder extends MsgViewHolderBase {

    public ConstraintLayout rootLayout;
    public ConstraintLayout receiveLayout;

    public TextView popContentText;
    public TextView refuseText;
    public TextView acceptText;

    public TextView contentText;

    public WxRequestViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_wx_request;
    }

    @Override
    public void inflateContentView() {
        rootLayout = findViewById(R.id.ctl_nim_wx_request_root);
        receiveLayout = findViewById(R.id.ctl_nim_wx_request_receive);
        popContentText = findViewById(R.id.tv_nim_wx_request_pop_content);
        refuseText = findViewById(R.id.tv_nim_wx_request_refuse);
        acceptText = findViewById(R.id.tv_nim_wx_request_accept);
        contentText = findViewById(R.id.tv_nim_wx_request_content);
    }

    @Override
    public boolean isMiddleItem() {
        // Reported as a middle item for every message of this type, whichever side sent it.
        return true;
    }

    /**
     * Left empty; all actions come from the refuse and accept buttons.
     */
    @Override
    public void onItemClick() {

    }

    @Override
    public void bindContentView() {
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof RequestWxAttachment) {
            RequestWxAttachment attachment = (RequestWxAttachment) msgAttachment;
            message.getRemoteExtension();
            if (isReceivedMessage()) {
                // The read status is set locally by the handlers below after a successful action,
                // so a handled request shows only its result text on later binds.
                if (message.getStatus().equals(MsgStatusEnum.read)) {
                    receiveLayout.setVisibility(View.GONE);
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(attachment.getText());
                } else {
                    receiveLayout.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    popContentText.setText(attachment.getPopText());
                    // Filled while hidden: markRequestRead reveals contentText without setting
                    // text. A refused request therefore shows this fromText until the next bind,
                    // which shows getText.
                    contentText.setText(attachment.getFromText());


                    // Click handlers are attached only in this branch; the accept lambda captures
                    // this bind's attachment for the text shown after success.
                    refuseText.setOnClickListener(view -> markRequestRead());
                    acceptText.setOnClickListener(view -> fetchWxAuthAndAccept(attachment));
                }
            } else {
                // Sent requests always show fromText, the same text an unread received request
                // keeps in contentText.
                receiveLayout.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(attachment.getFromText());
            }
        }
    }

    /**
     * First step of accept: fetch the sender's top info to learn whether an auth message is
     * already set. toAccountId is the sender account, put first; otherwise the form matches the
     * other requests.
     */
    private void fetchWxAuthAndAccept(RequestWxAttachment attachment) {
        HashMap<String, String> map = new HashMap<>();
        map.put("toAccountId", message.getFromAccount());
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchMsgUserTop(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<MsgUserTopBean>>() {

                    @Override
                    public void onNext(@NonNull ResultResponse<MsgUserTopBean> msgUserTopBeanResultResponse) {
                        // data is null-checked before getVxAuthInfo. Without code 100, data and
                        // auth info, the method ends with no UI change and the buttons stay.
                        MsgUserTopBean.VxAuthInfoBean vxAuthInfoBean = msgUserTopBeanResultResponse.data != null
                                ? msgUserTopBeanResultResponse.data.getVxAuthInfo() : null;
                        if (msgUserTopBeanResultResponse.code == 100 && msgUserTopBeanResultResponse.data != null && vxAuthInfoBean != null) {
                            if (TextUtils.isEmpty(vxAuthInfoBean.getAuthVMessage())) { // 没有验证信息时弹出添加微信弹窗
                                // The popup gets the auth info and the sender account; the card
                                // only changes when it reports onSent.
                                AddWechatPopup addWechatPopup = new AddWechatPopup(context);
                                addWechatPopup.applyVxAuthInfo(vxAuthInfoBean, message.getFromAccount());
                                addWechatPopup.showPopupWindow();

                                // onSent repeats the accept-success update: hide the buttons, show
                                // getText, mark the message read and store the status. onAdded
                                // changes nothing.
                                addWechatPopup.setListener(new AddWechatPopup.AddWechatCallback() {
                                    @Override
                                    public void onAdded() {

                                    }

                                    @Override
                                    public void onSent() {
                                        receiveLayout.setVisibility(View.GONE);
                                        contentText.setVisibility(View.VISIBLE);
                                        contentText.setText(attachment.getText());
                                        message.setStatus(MsgStatusEnum.read);
                                        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                                    }
                                });

                            } else {
                                // With an auth message already set, the request is accepted
                                // directly, without the popup.
                                acceptWxRequest(attachment);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Refuse path: posts verifyFlag for the sender. Only code 100 hides the buttons and marks the
     * message read; other codes change nothing and show no error.
     */
    private void markRequestRead() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", message.getFromAccount());
        RequestBody requestBody = ApiClient.toFormBody(map);

        // The Boolean payload is not read; only the response code decides.
        ApiClient.getInstance().verifyFlag(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        if (booleanResultResponse.code == 100) {
                            receiveLayout.setVisibility(View.GONE);
                            contentText.setVisibility(View.VISIBLE);
                            message.setStatus(MsgStatusEnum.read);
                            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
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

    private void acceptWxRequest(RequestWxAttachment attachment) {
        // Raw HashMap; accountId and sessionId are added only when non-empty, as in the other
        // requests.
        HashMap map = new HashMap();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // Appending "" turns the account into a String; a null account would become the text null.
        map.put("toAccountId", message.getFromAccount() + "");
        RequestBody requestBody = ApiClient.toFormBody(map);
        // sendRawDelete is the accept call. Code 100 gives the same card update as onSent; other
        // codes go to serviceException and the buttons stay.
        ApiClient.getInstance().sendRawDelete(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ResultResponse>() {
            @Override
            public void onNext(@NonNull ResultResponse response) {
                if (response.code == 100) {
                    receiveLayout.setVisibility(View.GONE);
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(attachment.getText());
                    message.setStatus(MsgStatusEnum.read);
                    // Storing the read status is what keeps the buttons hidden after the list
                    // rebinds this item.
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                } else {
                    ExceptionUtils.serviceException(response.code, response.msg, true);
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
}
