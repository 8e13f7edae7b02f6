/*
 * Once the chat-times purchase popup reports a successful payment, passes the fragment's pending
 * message back into NimMessageFragment.checkMessage so the check runs again.
 */
package com.elraro.gola.nimkit.fragment;

import com.elraro.gola.ui.vip.popup.BuyChatTimesPopup;

public class BuyChatTimesCallback implements BuyChatTimesPopup.PaySuccessListener {

    public final CheckMsgObserver observer;

    public BuyChatTimesCallback(CheckMsgObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onPaySuccess() {
        NimMessageFragment.checkMessage(observer.fragment, NimMessageFragment.getPendingMessage(observer.fragment));
    }
}
