/*
 * Forwards a chat-kit report request to ReportActivity, opened from the given activity for the
 * reported id.
 */
package app.chat.listeners;

import android.app.Activity;

import com.elraro.gola.ui.chats.activity.ReportActivity;
import com.netease.nim.uikit.listener.ReportListener;

public class ReportUserInfoListener implements ReportListener {
    @Override
    public void onReportUserInfo(Activity activity, String reportId) {
        ReportActivity.startWithAccount(activity, reportId);
    }
}
