/*
 * When the gift sent from a chat-lock popup succeeds, sends the locked message right away through
 * sendLockedMessage, using the callback's fragment, message and bean.
 */
package com.elraro.gola.nimkit.fragment;

import com.elraro.gola.widget.popup.SendGiftPopup;

public class SendGiftCallback implements SendGiftPopup.SuccessListener {

    public final ChatLockCallback callback;

    public SendGiftCallback(ChatLockCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSendSuccess() {
        NimMessageFragment.sendLockedMessage(callback.fragment, callback.message, callback.bean);
    }
}
