// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.listener;

import android.app.Activity;

public interface ChatBackupListener {
    void onFinishBack(Activity activity);
}
