/*
 * Process-wide store of custom notifications keyed by a type string, which also remembers the last
 * key put. Each put records the key, stores the notification, and at once hands the whole map plus
 * that key to the registered pop listener if one is set; showNotifyPop later routes the map and
 * remembered key to SchemeRouter. clear empties the map and forgets the key.
 */
package com.elraro.gola.model;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import app.scheme.router.SchemeRouter;

import java.util.HashMap;

public class MessageInfoHolder {
    public static volatile MessageInfoHolder messageInfoHolder;
    public final HashMap<String, CustomNotification> mMap;

    public MessageInfoHolder() {
        mMap = new HashMap<>();
    }

    public static MessageInfoHolder getInstance() {
        if (messageInfoHolder == null) {
            // Locks on RegisterInfoHolder.class; with the volatile field and the re-check inside
            // the lock, getInstance creates at most one instance.
            synchronized (RegisterInfoHolder.class) {
                if (messageInfoHolder == null) {
                    messageInfoHolder = new MessageInfoHolder();
                }
            }
        }
        return messageInfoHolder;
    }

    public void clear() {
        mMap.clear();
        key = null;
    }


    public Object get(String type) {
        return mMap.get(type);
    }

    public interface ShowPopLisenter {
        void showPop(HashMap<String, CustomNotification> map, String key);
    }

    public ShowPopLisenter showPopLisenter;

    public void setShowPopListener(ShowPopLisenter showPopLisener) {
        this.showPopLisenter = showPopLisener;
    }

    public String key;

    public void put(String type, CustomNotification customNotification) {
        // Set before the listener runs, so both the listener and a later showNotifyPop see this
        // type as the latest one.
        key = type;
        mMap.put(type, customNotification);
        if (showPopLisenter != null) {
            showPopLisenter.showPop(mMap, type);
        }
    }

    public void showNotifyPop(Context context) {
        // Skips routing while the key is null or empty, such as before any put or after clear.
        if (!TextUtils.isEmpty(key)){
            SchemeRouter.handleSystemNotify(context,mMap,key);
        }

    }
}
