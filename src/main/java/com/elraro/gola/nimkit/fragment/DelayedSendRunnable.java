/*
 * Posted with a 500 ms delay by ChatLockCallback.onClose. It sends the one locked message through
 * NimMessageFragment.sendLockedMessage together with the saved check-response bean.
 */
package com.elraro.gola.nimkit.fragment;

public class DelayedSendRunnable implements Runnable {

    public final ChatLockCallback callback;

    public DelayedSendRunnable(ChatLockCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        NimMessageFragment.sendLockedMessage(callback.fragment, callback.message, callback.bean);
    }
}
