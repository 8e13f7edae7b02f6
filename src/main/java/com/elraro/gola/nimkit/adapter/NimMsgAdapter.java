/*
 * Adds one flag to the kit's MsgAdapter and passes the RecyclerView and the message list straight
 * to it.
 */
package com.elraro.gola.nimkit.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The chat list's adapter: the kit's MsgAdapter plus whether this chat lets received WeChat cards
 * show the number (the user-top viewVxStatus, set through CustomMessageListPanelEx).
 */
public class NimMsgAdapter extends MsgAdapter {
    private boolean unlockAllowed;

    public NimMsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        super(recyclerView, data);
    }

    public boolean isUnlockAllowed() {
        return unlockAllowed;
    }

    public void setUnlockAllowed(boolean unlockAllowed) {
        // The whole list is redrawn on each call, even when the value does not change.
        this.unlockAllowed = unlockAllowed;
        notifyDataSetChanged();
    }
}
