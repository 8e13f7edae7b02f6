/*
 * Gift-success listener for the three-message lock flow. Once the gift started from
 * ChatLockSendCallback's button succeeds, it sends the alert, the moment card and the tip at once,
 * with no delay, using the same append, record, scroll and send steps as the code-100 path.
 */
package com.elraro.gola.nimkit.fragment;

import com.elraro.gola.widget.popup.SendGiftPopup;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

public class SendGiftSendMessagesCallback implements SendGiftPopup.SuccessListener {

    public final ChatLockSendCallback sendCallback;

    public SendGiftSendMessagesCallback(ChatLockSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    public void onSendSuccess() {
        //发送所有消息
        sendCallback.observer.fragment.messageListPanel.appendMessage(sendCallback.message);
        NimMessageFragment.appendMessage(sendCallback.observer.fragment, sendCallback.message);
        NimMessageFragment.scrollToBottom(sendCallback.observer.fragment);
        // false marks a first send, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(sendCallback.message, false);

        sendCallback.observer.fragment.messageListPanel.appendMessage(sendCallback.message1);
        NimMessageFragment.appendMessage(sendCallback.observer.fragment, sendCallback.message1);
        NimMessageFragment.scrollToBottom(sendCallback.observer.fragment);
        NIMClient.getService(MsgService.class).sendMessage(sendCallback.message1, false);


        // These steps repeat DelayedSendMessagesRunnable.run exactly, so a change to either
        // sequence should be mirrored in the other.
        sendCallback.observer.fragment.messageListPanel.appendMessage(sendCallback.message2);
        NimMessageFragment.appendMessage(sendCallback.observer.fragment, sendCallback.message2);
        NimMessageFragment.scrollToBottom(sendCallback.observer.fragment);
        NIMClient.getService(MsgService.class).sendMessage(sendCallback.message2, false);
    }
}
