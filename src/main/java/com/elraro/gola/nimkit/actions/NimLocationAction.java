/*
 * Input-panel location action. For a logged-in user it records a tracking event and asks
 * NimUIKitImpl's location provider for a location, which it sends as a NIM location message; a
 * user who is not logged in gets one-pass login instead.
 */
package com.elraro.gola.nimkit.actions;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import app.account.register.OnePassLoginManager;
import app.scheme.router.SchemeRouter;

/**
 * Demo扩展位置按钮响应事件
 */
public class NimLocationAction extends BaseAction {
    public String sessionId;
    public NimLocationAction() {
        super(R.drawable.nim_message_plus_location_selector, R.string.input_panel_location);
    }

    @Override
    public void onClick() {
        if (MyApplication.isLoggedIn()) {
            //跳转上报埋点
            SchemeRouter.trackEvent("chatPage", "locationClick", sessionId, "");
            // With no provider registered, the tap does nothing beyond the tracking event.
            if (NimUIKitImpl.getLocationProvider() != null) {
                // The callback supplies longitude before latitude, while createLocationMessage
                // takes latitude first, so the order is swapped when the message is built.
                NimUIKitImpl.getLocationProvider().requestLocation(getActivity(),
                        (longitude, latitude, address) -> sendMessage(MessageBuilder.createLocationMessage(getAccount(), getSessionType(), latitude, longitude, address)));
            }
        } else {
            //未登录
            OnePassLoginManager onePassLoginManager = new OnePassLoginManager(getActivity());
            onePassLoginManager.startOnePassLogin();
        }
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
