/*
 * Chat-lock popup listener for the three messages that CheckMsgObserver builds. Closing the popup
 * appends and sends all three after 500 ms. The button opens a gift popup whose success sends them
 * immediately.
 */
package com.elraro.gola.nimkit.fragment;

import com.elraro.gola.widget.popup.ChatLockPopup;
import com.elraro.gola.widget.popup.SendGiftPopup;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatLockSendCallback implements ChatLockPopup.ChatLockListener {

    public final CheckMsgObserver observer;
    /**
     * message, message1 and message2 are always sent in this order: the private-chat alert, then
     * the moment card, then the text tip.
     */
    public final IMMessage message;
    public final IMMessage message1;
    public final IMMessage message2;

    public ChatLockSendCallback(CheckMsgObserver observer, IMMessage message, IMMessage message1, IMMessage message2) {
        this.observer = observer;
        this.message = message;
        this.message1 = message1;
        this.message2 = message2;
    }


    @Override
    public void onClose() {
        observer.fragment.rlvMsgList.postDelayed(new DelayedSendMessagesRunnable(this), 500);
    }

    @Override
    public void onButtonClick() {
        SendGiftPopup sendGiftPopup = new SendGiftPopup(observer.fragment.getActivity(), observer.fragment.targetAccount);
        sendGiftPopup.showPopupWindow();
        sendGiftPopup.setSuccessListener(new SendGiftSendMessagesCallback(this));
    }

}
