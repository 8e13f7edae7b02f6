// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {
    /** A P2P session's title: the user's name, or the account when it has none. */
    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            UserInfo info = NimUIKitImpl.getUserInfoProvider().getUserInfo(account);
            if (info != null && !TextUtils.isEmpty(info.getName())) {
                return info.getName();
            }
        }
        return account;
    }

    /**
     * Whether the account is one of the operator's stand-in ("majia") accounts. Nothing in the
     * user data marks such accounts here, so none is.
     */
    public static boolean isMajia(String account) {
        return false;
    }

    public static void registerObserver(UserInfoObserver observer) {
        NimUIKitImpl.getUserInfoObservable().registerObserver(observer, true);
    }

    public static void unregisterObserver(UserInfoObserver observer) {
        NimUIKitImpl.getUserInfoObservable().registerObserver(observer, false);
    }
}
