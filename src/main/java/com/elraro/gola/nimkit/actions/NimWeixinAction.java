/*
 * Input-panel WeChat action that, for a logged-in user, asks WeChatContactListener for a contact's
 * WeChat number; a user who is not logged in gets one-pass login instead.
 */
package com.elraro.gola.nimkit.actions;

import android.text.TextUtils;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.netease.nim.uikit.session.actions.BaseAction;

import app.chat.listeners.WeChatContactListener;
import app.account.register.OnePassLoginManager;

public class NimWeixinAction extends BaseAction {
    /**
     * Fallback target set through setContactId; it is read only when the action has no session
     * account.
     */
    public String contactId;
    public NimWeixinAction() {
        super(R.drawable.nim_message_plus_weixin_selector, R.string.input_panel_weixin);
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public void onClick() {
        if (MyApplication.isLoggedIn()) {
            // A non-empty getAccount() wins; for example, with an empty account and contactId set,
            // contactId is the one queried.
            String cusId = TextUtils.isEmpty(getAccount()) ? contactId : getAccount();
            WeChatContactListener weChatContactListener = new WeChatContactListener();
            weChatContactListener.getContactWeChatNum(getActivity(), cusId);
        } else {
            OnePassLoginManager onePassLoginManager = new OnePassLoginManager(getActivity());
            onePassLoginManager.startOnePassLogin();
        }
    }

}
