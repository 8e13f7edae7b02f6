/*
 * Handles the server's response to a message check and turns it into either sending or a popup.
 * Each response first builds three messages: an alert attachment, a moment card and a default text
 * tip. Code 100 appends and sends all three. Code 227 shows a lock popup whose callback sends them
 * later. Code 211 registers BuyChatTimesCallback, which re-runs the check after payment. The other
 * codes show fee, VIP, restriction, audit-failure or remaining-times popups, or go to
 * ExceptionUtils, and several of them reset the fragment's send state.
 */
package com.elraro.gola.nimkit.fragment;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.CheckMsgResBean;
import com.elraro.gola.model.MsgLockPopBean;
import com.elraro.gola.nimkit.extension.MessageMomentAttachment;
import com.elraro.gola.nimkit.extension.WxAlertAttachment;
import com.elraro.gola.ui.vip.popup.BuyChatTimesPopup;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ChatLeftTimesPopup;
import com.elraro.gola.ui.vip.popup.ConsumeCoinByPGPopup;
import com.elraro.gola.ui.vip.popup.RestrainChatPopup;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ChatLockPopup;
import com.elraro.gola.widget.popup.ImageAuditFailPop;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import e.b0.a.a.g.a_2;

public class CheckMsgObserver extends DefaultObserver<ResultResponse<CheckMsgResBean>> {

    /**
     * The target account, session type, panels and moment bean used for the messages all come from
     * this fragment. The callbacks built here reach it through this field.
     */
    public final NimMessageFragment fragment;

    public CheckMsgObserver(NimMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(ResultResponse<CheckMsgResBean> checkMsg) {
        int code = checkMsg.code;
        String msg = checkMsg.msg;

        //发起私聊的提示消息
        WxAlertAttachment attachment = new WxAlertAttachment();
        // The sender-side alert depends on the local user: a male user sees "向她" (to her) and
        // anyone else sees "向他" (to him). The receiver-side text, title and link are fixed.
        if (MyApplication.isMale()) {
            attachment.setFromText("通过动态向她发起私聊");
        } else {
            attachment.setFromText("通过动态向他发起私聊");
        }

        if (MyApplication.isMale()) {
            attachment.setFromTitle("通过动态向她发起私聊");
        } else {
            attachment.setFromTitle("通过动态向他发起私聊");
        }
        attachment.setToText("对方通过<#你的动态#>发起私聊");
        attachment.setToTitle("对方通过<#你的动态#>发起私聊");
        attachment.setToGotoUrl("gooapp://topic.list.mine.html");
        attachment.setShowBackGround(true);

        IMMessage message = MessageBuilder.createCustomMessage(fragment.targetAccount, fragment.sessionType, attachment);
        // Unread counting is off, so the alert does not add to the receiver's unread count. The
        // same config object is then given to message1.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);

        //动态卡片消息
        MessageMomentAttachment attachment1 = new MessageMomentAttachment();
        // With no moment bean, the card attachment stays unset, but message1 is still created and,
        // on code 100 or after a lock, still sent.
        if (NimMessageFragment.getMomentBean(fragment) != null) {
            ArrayList<String> imList = new ArrayList<>();
            // Takes the first image when the moment has any.
            if (!NimMessageFragment.getMomentBean(fragment).getImgList().isEmpty()) {
                imList.add(NimMessageFragment.getMomentBean(fragment).getImgList().get(0));
            }
            attachment1.setContent(NimMessageFragment.getMomentBean(fragment).getContent());
            attachment1.setMedalName(NimMessageFragment.getMomentBean(fragment).getMedalName());
            attachment1.setCreateTime(NimMessageFragment.getMomentBean(fragment).getShowCreateTime());
            attachment1.setFromAccountId(MyApplication.getAccountId());
            attachment1.setToName(NimMessageFragment.getMomentBean(fragment).getNickName());
            attachment1.setToAccountId(fragment.targetAccount);
            attachment1.setImgList(imList);
            attachment1.setTopicId(NimMessageFragment.getMomentBean(fragment).getTopicId() + "");
        }
        IMMessage message1 = MessageBuilder.createCustomMessage(fragment.targetAccount, fragment.sessionType, attachment1);
        config.enableUnreadCount = false;
        message1.setConfig(config);

        //提示消息
        IMMessage message2 = MessageBuilder.createTextMessage(fragment.targetAccount, fragment.sessionType, NimMessageFragment.getDefaultTip(fragment));
        // On code 100, each message is added to the list panel, passed to
        // NimMessageFragment.appendMessage, scrolled to and sent as a first send, not a resend.
        // The order is alert, card, tip.
        if (code == 100) {
            fragment.messageListPanel.appendMessage(message);
            NimMessageFragment.appendMessage(fragment, message);
            NimMessageFragment.scrollToBottom(fragment);
            NIMClient.getService(MsgService.class).sendMessage(message, false);

            fragment.messageListPanel.appendMessage(message1);
            NimMessageFragment.appendMessage(fragment, message1);
            NimMessageFragment.scrollToBottom(fragment);
            NIMClient.getService(MsgService.class).sendMessage(message1, false);

            fragment.messageListPanel.appendMessage(message2);
            NimMessageFragment.appendMessage(fragment, message2);
            NimMessageFragment.scrollToBottom(fragment);
            NIMClient.getService(MsgService.class).sendMessage(message2, false);
        } else if (code < 0) {
            // Negative codes only pass msg to a_2.h. Send state is left as it is.
            a_2.h(msg);
        } else if (code == 105) {

            // Code 105 binds the server message to an audit-failure popup, then resets send state
            // so the user can try again.
            ImageAuditFailPop imageAuditFailPop = new ImageAuditFailPop(fragment.getActivity(), true);
            imageAuditFailPop.bindData(msg, true);
            imageAuditFailPop.showPopupWindow();
            NimMessageFragment.resetSendState(fragment);
        } else if (code == 114 || code == 115) {
            String[] coruseArray = fragment.getResources().getStringArray(R.array.CoinUseType);
            // Code 114 maps to CoinUseType entry 1 and code 115 to entry 2, so the array needs at
            // least three entries.
            String type = code == 114 ? coruseArray[1] : coruseArray[2];
            ConsumeCoinByPGPopup consumeCoinByPGPopup = new ConsumeCoinByPGPopup(fragment.getActivity(), type);
            consumeCoinByPGPopup.showPopupWindow();
            NimMessageFragment.resetSendState(fragment);
        } else if (code == 214 || code == 215) {
            //会员卡
            String[] coruseArray = fragment.getResources().getStringArray(R.array.CoinUseType);
            // As for 114/115, code 214 picks entry 1 and code 215 picks entry 2. VipForm must have
            // at least 19 entries, because index 18 is the source passed to the VIP popup.
            String type = code == 214 ? coruseArray[1] : coruseArray[2];
            String[] fromArray = fragment.getResources().getStringArray(R.array.VipForm);
            BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(fragment.getActivity(), type, fromArray[18]);
            NimMessageFragment.showBuyVipPopup(fragment, buyVipPopupWindow);
            NimMessageFragment.resetSendState(fragment);
        } else if (code == 219) {
            //限制发送
            RestrainChatPopup restrainChatPopup = new RestrainChatPopup(fragment.getActivity(), fragment.targetAccount);
            // The fragment itself receives the restrain popup's gift callback.
            restrainChatPopup.setGiftCallback(fragment);
            restrainChatPopup.showPopupWindow();
            NimMessageFragment.resetSendState(fragment);
        } else if (code == 211) {
            //购买聊天次数
            new BuyChatTimesPopup(fragment.getActivity()).setPaySuccessListener(new BuyChatTimesCallback(this));
        } else if (code == 212) {
            // Code 212 hands the alert message, the panels, the moment bean and the default tip to
            // a new ChatLeftTimesPopup. No reference to the popup is kept, and send state is not
            // reset.
            new ChatLeftTimesPopup(fragment.getActivity(), fragment.messageListPanel, message, fragment.inputPanel, NimMessageFragment.getMomentBean(fragment), NimMessageFragment.getDefaultTip(fragment));
        } else if (code == 227) {//显示聊天限制弹窗
            MsgLockPopBean msgLockPopBean = checkMsg.data.getMsgLockPop();
            // If the response data carries no lock-popup bean, code 227 does nothing, including no
            // send-state reset.
            if (msgLockPopBean != null) {
                ChatLockPopup popup = new ChatLockPopup(fragment.getActivity(), msgLockPopBean);
                popup.showPopupWindow();
                // The three messages go to the listener so they can be sent after the popup closes
                // or after a gift succeeds.
                popup.setListener(new ChatLockSendCallback(this, message, message1, message2));
            }
        } else {
            // Codes 101, 401, 102 and 103 reset send state, and 103 also passes msg to a_2.h.
            // Every code reaching this branch then goes to ExceptionUtils.serviceException.
            if (code == 101 || code == 401 || code == 102 || code == 103) {
                NimMessageFragment.resetSendState(fragment);
                if (code == 103) {
                    a_2.h(msg);
                }
            }
            ExceptionUtils.serviceException(code, msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Stream errors go to ExceptionUtils.handleException. The fragment's send state is not
        // reset here.
        ExceptionUtils.handleException(e);
    }

    @Override
    public void onComplete() {
    }


}
