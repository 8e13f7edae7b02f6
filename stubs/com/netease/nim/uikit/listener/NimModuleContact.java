// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.listener;

/** Holds the class names of the app's listeners that the chat screens look up. */
public class NimModuleContact {
    private static final NimModuleContact INSTANCE = new NimModuleContact();
    private String reportListenerClassName;
    private String weChatContactListenerClassName;
    private String chatBackListenerClassName;

    public static NimModuleContact getInstance() {
        return INSTANCE;
    }

    public void setReportListenerClassName(String name) {
        reportListenerClassName = name;
    }

    public void setWeChatContactListenerClassName(String name) {
        weChatContactListenerClassName = name;
    }

    public void setChatBackListenerClassName(String name) {
        chatBackListenerClassName = name;
    }
}
