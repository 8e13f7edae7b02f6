/*
 * Listens for NIM SDK revoke notifications and forwards each kept revoked message, with the
 * account that revoked it, to RevokeMessageManager's singleton.
 */
package com.elraro.gola.nimkit;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.RevokeType;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import app.client.core.chat.message.RevokeMessageManager;

public class NimMessageRevokeObserver implements Observer<RevokeMsgNotification> {

    @Override
    public void onEvent(RevokeMsgNotification notification) {
        // A null notification or message is dropped, as are the two one-way-delete revoke types,
        // so only other revokes reach the manager.
        if (notification == null || notification.getMessage() == null ||
                notification.getRevokeType() == RevokeType.P2P_ONE_WAY_DELETE_MSG ||
                notification.getRevokeType() == RevokeType.TEAM_ONE_WAY_DELETE_MSG){
            return;
        }
        RevokeMessageManager.getInstance().onMessageRevoked(notification.getMessage(),notification.getRevokeAccount());
    }
}
