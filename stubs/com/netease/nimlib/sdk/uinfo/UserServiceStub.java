// Stand-in for the NIM SDK (com.netease.nimlib.sdk, classic API 6-8.x; not served here): only the members the app calls.
// Not an SDK class: the stand-in's local user store. There is no IM host to fetch profiles from: the backend stand-in
// puts each account in with putUserInfo as it creates or updates it, as the real server registers accounts with the IM cloud.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserServiceStub implements UserService {
    public static final UserServiceStub INSTANCE = new UserServiceStub();
    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    /** Stores (or replaces) the profile of an account. */
    public static void putUserInfo(String account, String name, String avatar, GenderEnum gender, String birthday, String extension) {
        INSTANCE.users.put(account, new NimUserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getAvatar() {
                return avatar;
            }

            @Override
            public GenderEnum getGenderEnum() {
                return gender;
            }

            @Override
            public String getBirthday() {
                return birthday;
            }

            @Override
            public String getExtension() {
                return extension;
            }
        });
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }
}
