// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.common.badger;

import com.netease.nim.uikit.common.util.log.LogUtil;

/** Launcher icon badge. No launcher shows one here, so the count is only kept and logged. */
public class Badger {
    private static int count;

    public static void updateBadgerCount(int unreadCount) {
        count = Math.max(0, Math.min(unreadCount, 99));
        LogUtil.d("Badger", "badge count " + count);
    }
}
