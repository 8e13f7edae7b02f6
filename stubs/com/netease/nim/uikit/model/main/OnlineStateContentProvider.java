// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.model.main;

/** Text that describes an account's online state. */
public interface OnlineStateContentProvider {
    String getDetailDisplay(String account);
}
