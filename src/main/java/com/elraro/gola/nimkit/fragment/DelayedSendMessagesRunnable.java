/*
 * Runs half a second after the chat-lock popup closes. It pushes the three messages held by
 * ChatLockSendCallback through the same steps as the code-100 path: add to the list panel, record
 * in the fragment, scroll to the bottom, then send.
 */
package com.elraro.gola.nimkit.fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

public class DelayedSendMessagesRunnable implements Runnable {

    public final ChatLockSendCallback sendCallback;

    public DelayedSendMessagesRunnable(ChatLockSendCallback callback) {
        this.sendCallback = callback;
    }

    @Override
    public void run() {
        // The order is alert, then moment card, then text tip, so they appear in the list in the
        // same order as on a direct send.
        sendCallback.observer.fragment.messageListPanel.appendMessage(sendCallback.message);
        NimMessageFragment.appendMessage(sendCallback.observer.fragment, sendCallback.message);
        NimMessageFragment.scrollToBottom(sendCallback.observer.fragment);
        NIMClient.getService(MsgService.class).sendMessage(sendCallback.message, false);

        sendCallback.observer.fragment.messageListPanel.appendMessage(sendCallback.message1);
        NimMessageFragment.appendMessage(sendCallback.observer.fragment, sendCallback.message1);
        NimMessageFragment.scrollToBottom(sendCallback.observer.fragment);
        NIMClient.getService(MsgService.class).sendMessage(sendCallback.message1, false);


        sendCallback.observer.fragment.messageListPanel.appendMessage(sendCallback.message2);
        NimMessageFragment.appendMessage(sendCallback.observer.fragment, sendCallback.message2);
        NimMessageFragment.scrollToBottom(sendCallback.observer.fragment);
        // The false argument makes each call a first send rather than a resend.
        NIMClient.getService(MsgService.class).sendMessage(sendCallback.message2, false);

    }
}
