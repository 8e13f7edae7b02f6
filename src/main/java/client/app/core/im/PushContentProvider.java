package client.app.core.im;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.listener.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Push payload of a chat message: the session it belongs to, which SplashActivity reads back
 * (sessionID, sessionType) to open that chat when the push is tapped, the sender's avatar (avatarGif,
 * from the logged-in user's stored one) that the receiving side shows in its alerts, plus the
 * custom data the app hands over after login (handleCustomData).
 */
public class PushContentProvider implements CustomPushContentProvider {
    private String customData;

    public void handleCustomData(String customData) {
        this.customData = customData;
    }

    // null keeps the SDK's own notification text
    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("sessionID", message.getSessionId());
        payload.put("sessionType", String.valueOf(message.getSessionType().getValue()));
        payload.put("avatarGif", SPUtils.getInstance().getString("key_login_head"));
        if (customData != null) {
            payload.put("customData", customData);
        }
        return payload;
    }
}
