/*
 * Handles backing out of the chat screen. When MyApplication.activityStack is empty, it first
 * starts MainActivity with a position extra; in every case it then finishes the given activity.
 */
package app.chat.listeners;

import android.app.Activity;
import android.content.Intent;

import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.netease.nim.uikit.listener.ChatBackupListener;

/**
 * 聊天页返回：没有其他页面时先打开主页
 */
public class BackupFinishListener implements ChatBackupListener {
    @Override
    public void onFinishBack(Activity activity) {
        if (MyApplication.activityStack.size() == 0) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("MainActivity.Tag.Default.Position", 2);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
