/*
 * Listens to the chat-lock popup for one locked message. Closing the popup sends that message half
 * a second later. The popup's button opens a gift popup, and a successful gift sends the message
 * at once.
 */
package com.elraro.gola.nimkit.fragment;

import com.elraro.gola.model.CheckMsgResBean;
import com.elraro.gola.widget.popup.ChatLockPopup;
import com.elraro.gola.widget.popup.SendGiftPopup;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatLockCallback implements ChatLockPopup.ChatLockListener {

    public final NimMessageFragment fragment;
    public final IMMessage message;
    public final CheckMsgResBean bean;

    public ChatLockCallback(NimMessageFragment fragment, IMMessage message, CheckMsgResBean bean) {
        this.fragment = fragment;
        this.message = message;
        this.bean = bean;
    }

    @Override
    public void onClose() {
        // postDelayed runs the send 500 ms later on the message list view's UI thread instead of
        // inside the close callback.
        fragment.rlvMsgList.postDelayed(new DelayedSendRunnable(this), 500);
    }

    @Override
    public void onButtonClick() {
        SendGiftPopup sendGiftPopup = new SendGiftPopup(fragment.getActivity(), fragment.targetAccount);
        sendGiftPopup.showPopupWindow();
        // The success listener is set after the popup is shown. SendGiftCallback reads the
        // fragment, message and bean from this object.
        sendGiftPopup.setSuccessListener(new SendGiftCallback(this));
    }

}
