// Stand-in for the NIM SDK (com.netease.nimlib.sdk, classic API 6-8.x; not served here): only the members the app calls.
// The services run in this process with in-memory state; there is no IM host.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.AuthServiceStub;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.MsgServiceStub;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceStub;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static LoginInfo loginInfo;
    private static SDKOptions options;
    private static boolean notificationEnabled = true;
    /**
     * A tapped FCM notification opens the launcher activity with the message's data payload as extras: the push payload
     * the app writes (PushContentProvider: sessionID, sessionType …), handed back as the JSON object it was.
     */
    private static final MixPushService MIX_PUSH = new MixPushService() {
        @Override
        public boolean isFCMIntent(Intent intent) {
            return intent.hasExtra("sessionID");
        }

        @Override
        public String parseFCMPayload(Intent intent) {
            Map<String, Object> payload = new HashMap<>();
            for (String key : intent.getExtras().keySet()) payload.put(key, intent.getExtras().get(key));
            return new JSONObject(payload).toString();
        }
    };

    /** config + initSDK. */
    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        config(ctx, info, sdkOptions);
        initSDK();
    }

    /** Keeps the settings; nothing starts until initSDK. */
    public static void config(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        loginInfo = info;
        options = sdkOptions == null ? new SDKOptions() : sdkOptions;
    }

    /** Logs in automatically with the LoginInfo given to config, if there was one. */
    public static void initSDK() {
        if (loginInfo != null && AuthServiceStub.INSTANCE.getStatus() != StatusCode.LOGINED) {
            AuthServiceStub.INSTANCE.login(loginInfo);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        // Only these four service classes are served here, and any other class throws, whereas the
        // SDK also serves others such as TeamService.
        if (clazz == AuthService.class || clazz == AuthServiceObserver.class) return (T) AuthServiceStub.INSTANCE;
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) return (T) MsgServiceStub.INSTANCE;
        if (clazz == UserService.class) return (T) UserServiceStub.INSTANCE;
        if (clazz == MixPushService.class) return (T) MIX_PUSH;
        throw new IllegalArgumentException("no such NIM service in the stand-in: " + clazz);
    }

    /** Kept only: the stand-in shows no status-bar notifications. */
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        if (options == null) options = new SDKOptions();
        options.statusBarNotificationConfig = config;
    }

    public static String getCurrentAccount() {
        return AuthServiceStub.INSTANCE.getAccount();
    }

    public static StatusCode getStatus() {
        return AuthServiceStub.INSTANCE.getStatus();
    }
}
