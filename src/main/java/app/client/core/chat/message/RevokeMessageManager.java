/*
 * A single eager instance turns a revoked message into a local text tip in the same session;
 * nothing is sent to the server.
 */
package app.client.core.chat.message;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Leaves a "撤回了一条消息" line in the session of a revoked message (stored locally, observers told).
 */
public class RevokeMessageManager {
    private static final RevokeMessageManager INSTANCE = new RevokeMessageManager();

    public static RevokeMessageManager getInstance() {
        return INSTANCE;
    }

    public void onMessageRevoked(IMMessage message, String revokeAccount) {
        // An empty revokeAccount falls back to the sender, and the label depends on whether that
        // account is the logged-in one.
        String account = TextUtils.isEmpty(revokeAccount) ? message.getFromAccount() : revokeAccount;
        String who = TextUtils.equals(account, NIMClient.getCurrentAccount()) ? "你" : "对方";
        IMMessage tip = MessageBuilder.createTextMessage(message.getSessionId(), message.getSessionType(), who + "撤回了一条消息");
        // Marked success so the tip is not shown as pending or failed.
        tip.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
    }
}
