/*
 * Shows a confirmation popup before a chat is unlocked by spending a chat count, and sends the
 * pending messages once the server accepts. Each constructor stores the message list panel, the
 * held message, the input panel and, in the second form, moment data, and then calls loadConfirm.
 * loadConfirm posts the stored login accountId and sessionId, and the popup shows itself only when
 * that reply has code 100, filling its texts from the returned bean. The buy button calls
 * doBuyVisitP, which sends the check box state and, on code 100, sends either the held message or
 * three moment messages. A network error on either request dismisses the popup.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.AccostChatConfirmBean;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.nimkit.extension.MessageMomentAttachment;
import com.elraro.gola.nimkit.extension.WxAlertAttachment;
import com.elraro.gola.nimkit.message.CustomMessageListPanelEx;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.api.ApiClient;
import app.chat.viewholder.InputPanel;
import app.util.LoadingHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

/**
 * 聊天剩余次数
 */
public class ChatLeftTimesPopup extends BasePopupWindow {

    @BindView(R.id.ctl_pop_left_times_container)
    ConstraintLayout ctlContainer;
    @BindView(R.id.banner_popup_left_times_head)
    ImageView banner;
    @BindView(R.id.ll_left_times_container)
    LinearLayout llCheckContainer;
    @BindView(R.id.tv_pop_left_times_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_times_img)
    ImageView ivChecked;
    @BindView(R.id.tv_left_times_desc)
    TextView tvCheckedDes;
    @BindView(R.id.tv_pop_left_times_use_now)
    TextView tvUseNow;
    @BindView(R.id.tv_pop_left_times_use_now_des)
    TextView tvUseNowDes;
    @BindView(R.id.tv_pop_left_times_cancle)
    TextView tvCancleBtn;
    private Context context;
    /**
     * Sent as nextShowConfirm, where true gives "1" and false gives "0". It starts true and flips
     * on each tap of llCheckContainer.
     */
    private boolean isChecked = true;
    private CustomMessageListPanelEx messageListPanel;
    /**
     * Held back until the server confirms the purchase; on code 100 without dynamic, it is added
     * to messageListPanel and then sent through NIM.
     */
    private IMMessage message;
    /**
     * May be null; doBuyVisitP checks it and its edit text before clearing the input box.
     */
    private InputPanel inputPanel;
    /**
     * Set only by the second constructor. When it is non-null, doBuyVisitP ignores message and
     * sends the alert, moment card and text messages to this moment's account.
     */
    private DynamicBean dynamic;
    /**
     * Text of the plain message sent last in the moment path.
     */
    private String content;


    /**
     * Used for an ordinary chat message, so dynamic stays null and a confirmed purchase sends
     * message. The popup is not shown here; loadConfirm shows it only on a code 100 reply.
     */
    public ChatLeftTimesPopup(Activity context, CustomMessageListPanelEx messageListPanel, IMMessage message, InputPanel chatInputPanel) {
        super(context);
        this.context = context;
        this.messageListPanel=messageListPanel;
        this.message=message;
        this.inputPanel=chatInputPanel;
        loadConfirm();
        setBackgroundColor(Color.parseColor("#f2000000"));
        // With outside taps and the back key disabled, the popup closes only through the code
        // paths that call dismiss.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        // Each tap flips isChecked and swaps the icon. The icon is not set from isChecked before
        // the first tap, so until then it is whatever the layout shows.
        llCheckContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;
                updateCheckIcon();
            }
        });
    }

    /**
     * Used when a chat starts from a moment. It keeps dynamic and the typed content, so a
     * confirmed purchase sends the three moment messages instead of message.
     */
    public ChatLeftTimesPopup(Activity context, CustomMessageListPanelEx messageListPanel, IMMessage message, InputPanel chatInputPanel, DynamicBean dynamic, String content) {
        super(context);
        this.context = context;
        this.messageListPanel=messageListPanel;
        this.message=message;
        this.inputPanel=chatInputPanel;
        this.dynamic=dynamic;
        this.content=content;
        loadConfirm();
        setBackgroundColor(Color.parseColor("#f2000000"));
        setOutSideDismiss(false);
        setBackPressEnable(false);
        llCheckContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;
                updateCheckIcon();
            }
        });
    }

    /**
     * 加载入口
     */
    private void loadConfirm() {

        // accountId and sessionId are each put only when StringUtils.isEmpty returns false for them, so the form
        // may carry either, both or neither.
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        // The loading indicator is hidden again in both onNext and onError, and onComplete does
        // nothing.
        LoadingHelper.show(context);
        // The request runs on an io thread and its result comes back on the main thread, where the
        // views can be updated.
        ApiClient.getInstance().fetchAccostConfirm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<AccostChatConfirmBean>>() {
                    @Override
                    public void onNext(ResultResponse<AccostChatConfirmBean> response) {
                        LoadingHelper.hide();
                        // Every reply, whatever its code, is passed on; the choice between showing
                        // and closing is made in onConfirmResult.
                        handleConfirmResult(response.code, response.msg, response.data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingHelper.hide();
                        // dismiss is called whether or not the popup was ever shown.
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 更新选中图标
     */
    private void updateCheckIcon() {
        (isChecked ? Glide.with(context).load(R.mipmap.icon_vip_selected) : Glide.with(context).load(R.mipmap.icon_vip_unselected)).into(ivChecked);
    }

    /**
     * 处理数据
     */
    private void handleConfirmResult(final int code, String msg, final AccostChatConfirmBean data) {
        // Forwards the three values unchanged.
        onConfirmResult(code, msg, data);
    }

    private void onConfirmResult(final int code, String msg, final AccostChatConfirmBean data) {
        // Code 100 shows the popup and fills it from data. Any other code closes it if it is
        // showing and passes code and msg to ExceptionUtils with false as the third argument.
        if (code == 100) {
            // The isShowing check keeps a repeated reply from showing the popup a second time.
            if (!isShowing()) {
                showPopupWindow();
            }
            // Spans built by MyApplication.applySpans on the title text are drawn in color_fe5435.
            int color = ContextCompat.getColor(context, R.color.color_fe5435);
            ForegroundColorSpan span=new ForegroundColorSpan(color);
            tvTitle.setText(MyApplication.applySpans(data.getContent(),span));
            tvUseNow.setText(data.getMainBtnName());
            tvCancleBtn.setText(data.getMinorBtnName());
            // TextUtils.isEmpty is true for both null and "", so either value hides the line under
            // the main button instead of leaving it blank.
            if (TextUtils.isEmpty(data.getMainBtnSubName())) {
                tvUseNowDes.setVisibility(View.GONE);
            } else {
                tvUseNowDes.setVisibility(View.VISIBLE);
                tvUseNowDes.setText(data.getMainBtnSubName());
            }
        } else {
            if (isShowing()) {
                dismiss();
            }
            ExceptionUtils.serviceException(code, msg,false);
        }
    }



    /**
     * Bound to ct_pop_left_times_btn by the binding class. On code 100 it sends messages and
     * dismisses; on code 211 it opens BuyChatTimesPopup and dismisses; on any other code it
     * reports the error and leaves the popup open.
     */
    @OnClick(R.id.ct_pop_left_times_btn)
    public void doBuyVisitP() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // With no tap on the check row, this sends "1" because isChecked starts true.
        map.put("nextShowConfirm",isChecked?"1":"0");
        RequestBody body = ApiClient.toFormBody(map);

        LoadingHelper.show(context);
        ApiClient.getInstance().confirmPayResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        LoadingHelper.hide();
                        if (resultResponse.code==100){
                            /*成功*/
                            if (dynamic==null){
                                ToastUtils.showShort("解锁畅聊成功！");
                                // The held message is added to the list before the send call, and
                                // then the input box is cleared when both the panel and its edit
                                // text exist.
                                messageListPanel.onMessageSend(message);
                                if (inputPanel!=null){
                                    EditText edMessage = inputPanel.getMessageEditText();
                                    if (edMessage!=null){
                                        edMessage.setText("");
                                    }
                                }
                                // The callback body is empty, so nothing here reacts to the send
                                // result.
                                NIMClient.getService(MsgService.class).sendMessage(message,false)
                                        .setCallback(new RequestCallbackWrapper<Void>() {
                                            @Override
                                            public void onResult(int i, Void aVoid, Throwable throwable) {

                                            }
                                        });
                            }else {
                                // Moment path: it builds three P2P messages addressed to
                                // dynamic.getAccountId(), namely an alert, a moment card and the
                                // typed text, and lists and sends them in that order.
                                WxAlertAttachment alertAttachment =new WxAlertAttachment();
                                // The sender-side text and title refer to her when
                                // MyApplication.isMale() is true and to him otherwise, while the
                                // receiver-side text and title below are fixed.
                                if (MyApplication.isMale()){
                                    alertAttachment.setFromText("通过动态向她发起私聊");
                                }else {
                                    alertAttachment.setFromText("通过动态向他发起私聊");
                                }

                                if (MyApplication.isMale()){
                                    alertAttachment.setFromTitle("通过动态向她发起私聊");
                                }else {
                                    alertAttachment.setFromTitle("通过动态向他发起私聊");
                                }
                                alertAttachment.setToText("对方通过<#你的动态#>发起私聊");
                                alertAttachment.setToTitle("对方通过<#你的动态#>发起私聊");
                                alertAttachment.setToGotoUrl("gooapp://topic.list.mine.html");
                                alertAttachment.setShowBackGround(true);
                                // 创建一个自定义消息
                                IMMessage wx = MessageBuilder.createCustomMessage(dynamic.getAccountId(), SessionTypeEnum.P2P, alertAttachment);
                                CustomMessageConfig config = new CustomMessageConfig();
                                config.enableUnreadCount = false;  //消息不计入未读消息数
                                wx.setConfig(config);


                                MessageMomentAttachment momentAttachment =new MessageMomentAttachment();
                                if (dynamic!=null){
                                    // Only the first image of the moment is carried. An empty
                                    // image list gives an empty list rather than an error.
                                    ArrayList imgList =new ArrayList<>();
                                    if (!dynamic.getImgList().isEmpty()) {
                                        imgList.add(dynamic.getImgList().get(0));
                                    }
                                    momentAttachment.setContent(dynamic.getContent());
                                    momentAttachment.setMedalName(dynamic.getMedalName());
                                    momentAttachment.setCreateTime(dynamic.getShowCreateTime());
                                    momentAttachment.setFromAccountId(MyApplication.getAccountId());
                                    momentAttachment.setToName(dynamic.getNickName());
                                    momentAttachment.setToAccountId((dynamic.getAccountId()));
                                    momentAttachment.setImgList((imgList));
                                }
                                // The moment card reuses the same config object as the alert, so
                                // both share enableUnreadCount false.
                                IMMessage moment = MessageBuilder.createCustomMessage(dynamic.getAccountId(), SessionTypeEnum.P2P, momentAttachment);
                                config.enableUnreadCount = false;  //消息不计入未读消息数
                                moment.setConfig(config);


                                IMMessage textMessage = MessageBuilder.createTextMessage(dynamic.getAccountId(), SessionTypeEnum.P2P, content);

                                // Each message is added to the list just before its own send call.
                                // The three sends are not chained, so their order is only the
                                // order of these calls.
                                messageListPanel.onMessageSend(wx);
                                NIMClient.getService(MsgService.class).sendMessage(wx, false);

                                messageListPanel.onMessageSend(moment);
                                NIMClient.getService(MsgService.class).sendMessage(moment, false);

                                messageListPanel.onMessageSend(textMessage);
                                NIMClient.getService(MsgService.class).sendMessage(textMessage, false);


                            }

                        }else if (resultResponse.code==211){
                            // BuyChatTimesPopup is built with the same activity, and then control
                            // falls through to dismiss this popup.
                            new BuyChatTimesPopup((Activity)context);
                        }else {
                            // The reply is reported with true as the third argument, and return
                            // skips dismiss, so the user can tap buy again or cancel.
                            ExceptionUtils.serviceException(resultResponse.code,resultResponse.msg,true);
                            return;
                        }

                        // Reached only after codes 100 and 211.
                        dismiss();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingHelper.hide();
                        // A network error hides the loader and closes the popup without sending
                        // any message.
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void showPopupWindow() {
        // Only calls the base method; onConfirmResult calls it once the confirm reply is code 100.
        super.showPopupWindow();
    }

    /**
     * Closes the popup without sending any request.
     */
    @OnClick(R.id.tv_pop_left_times_cancle)
    public void doClose() {
        dismiss();
    }
    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_chat_left_times_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss(boolean dismissDirectly) {
        // Only delegates to the base class.
        super.dismiss(dismissDirectly);
    }
}
