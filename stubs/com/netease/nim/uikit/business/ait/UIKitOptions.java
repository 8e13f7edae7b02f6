// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.business.ait;

import com.netease.nim.uikit.R;

/** Options given to NimUIKit.init. */
public class UIKitOptions {
    /** Directory for the app's images, voice and log files. */
    public String appCacheDir;
    /** Bubble backgrounds of received and sent messages. */
    public int messageLeftBackground = R.drawable.nim_message_item_left_bg;
    public int messageRightBackground = R.drawable.nim_message_item_right_bg;
    /** Whether the chat screen observes read receipts. */
    public boolean shouldHandleReceipt = true;
    /** Longest text the input boxes take, as counted by StringUtil.counterChars. */
    public int maxInputTextLength = 5000;
}
