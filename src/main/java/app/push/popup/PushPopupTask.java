/*
 * Timer task that shows the activity's queued push messages as popups, then empties the queue.
 * Timer threads cannot touch views, so run posts all its work to the activity's UI thread.
 */
package app.push.popup;

import com.elraro.gola.model.PushContentBean;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.widget.popup.MessagePopup;

import java.util.TimerTask;

public class PushPopupTask extends TimerTask {
    public final MainActivity activity;

    public PushPopupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == MainActivity.getPushContents(activity)) {
                    return;
                }
                // With more than 3 items, e.g. 5, one popup shows the last one (index 4) plus the
                // whole list; with 1 to 3, each gets its own popup.
                if (null != MainActivity.getPushContents(activity) && MainActivity.getPushContents(activity).size() > 3) {
                    MessagePopup messagePopup = new MessagePopup(activity);
                    messagePopup.showPushPopup("", MainActivity.getPushContents(activity).get(MainActivity.getPushContents(activity).size() - 1), MainActivity.getPushContents(activity));
                    messagePopup.showPopupWindow();
                } else {
                    for (PushContentBean temp : MainActivity.getPushContents(activity)) {
                        MessagePopup messagePopup = new MessagePopup(activity);
                        messagePopup.showPushPopup("", temp, null);
                        messagePopup.showPopupWindow();

                    }
                }
                // Clearing after display shows each batch once; an empty list shows nothing.
                MainActivity.getPushContents(activity).clear();
            }
        });
    }

}
