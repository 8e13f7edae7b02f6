// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.business.ait.UIKitOptions;
import com.netease.nim.uikit.listener.CustomPushContentProvider;
import com.netease.nim.uikit.listener.LocationProvider;
import com.netease.nim.uikit.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.module.MsgForwardFilter;
import com.netease.nim.uikit.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.uinfo.UserInfoObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** The kit's state: options, the current account, the providers and listeners the app sets. */
public class NimUIKitImpl {
    private static String account;
    private static UIKitOptions options = new UIKitOptions();
    private static LocationProvider locationProvider;
    private static CustomPushContentProvider customPushContentProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static SessionEventListener sessionListener;
    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static final ImageLoaderKit imageLoaderKit = new ImageLoaderKit();
    /** User data comes from the IM SDK's user service. */
    private static final UserInfoProvider userInfoProvider = account -> NIMClient.getService(UserService.class).getUserInfo(account);

    public static void init(Context context, UIKitOptions uiKitOptions) {
        if (uiKitOptions != null) {
            options = uiKitOptions;
        }
    }

    public static String getAccount() { return account; }
    public static void setAccount(String acc) { account = acc; }
    public static UIKitOptions getOptions() { return options; }
    public static LocationProvider getLocationProvider() { return locationProvider; }
    public static void setLocationProvider(LocationProvider p) { locationProvider = p; }
    public static CustomPushContentProvider getCustomPushContentProvider() { return customPushContentProvider; }
    public static void setCustomPushContentProvider(CustomPushContentProvider p) { customPushContentProvider = p; }
    public static OnlineStateContentProvider getOnlineStateContentProvider() { return onlineStateContentProvider; }
    /** Online state is shown only when the app has set a provider for its text. */
    public static boolean enableOnlineState() { return onlineStateContentProvider != null; }
    public static SessionEventListener getSessionListener() { return sessionListener; }
    public static void setSessionListener(SessionEventListener l) { sessionListener = l; }
    public static MsgForwardFilter getMsgForwardFilter() { return msgForwardFilter; }
    public static void setMsgForwardFilter(MsgForwardFilter f) { msgForwardFilter = f; }
    public static MsgRevokeFilter getMsgRevokeFilter() { return msgRevokeFilter; }
    public static void setMsgRevokeFilter(MsgRevokeFilter f) { msgRevokeFilter = f; }
    public static UserInfoProvider getUserInfoProvider() { return userInfoProvider; }
    public static UserInfoObservable getUserInfoObservable() { return userInfoObservable; }
    public static ContactChangedObservable getContactChangedObservable() { return contactChangedObservable; }
    public static OnlineStateChangeObservable getOnlineStateChangeObservable() { return onlineStateChangeObservable; }
    public static ImageLoaderKit getImageLoaderKit() { return imageLoaderKit; }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String account);
    }

    /** Avatars are loaded and cached by Glide when shown, so there is no cache to build ahead. */
    public static class ImageLoaderKit {
        public void buildImageCache() {
        }
    }

    static class Observers<T> {
        final List<T> observers = new ArrayList<>();

        void register(T observer, boolean register) {
            if (!register) {
                observers.remove(observer);
            } else if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public static class UserInfoObservable extends Observers<UserInfoObserver> {
        public void registerObserver(UserInfoObserver observer, boolean register) {
            register(observer, register);
        }

        public void notifyUserInfoChanged(List<String> accounts) {
            for (UserInfoObserver o : new ArrayList<>(observers)) {
                o.onUserInfoChanged(accounts);
            }
        }
    }

    /**
     * No notify method exists here, so registered observers are never called; the kit's observable
     * also notifies them of contact changes.
     */
    public static class ContactChangedObservable extends Observers<ContactChangedObserver> {
        public void registerObserver(ContactChangedObserver observer, boolean register) {
            register(observer, register);
        }
    }

    /**
     * As above, observers are only kept; nothing here ever reports an online-state change to them.
     */
    public static class OnlineStateChangeObservable extends Observers<OnlineStateChangeObserver> {
        public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
            register(observer, register);
        }
    }
}
