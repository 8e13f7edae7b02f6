/*
 * Looks through the registered string-event listeners for a BuyVipPopupWindow of the same
 * activity, then checks the loading dialog, and builds a new popup only when neither is found.
 */
package app.common.util;

import android.app.Activity;

import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;

import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.util.LoadingHelper;

/**
 * Opens the VIP purchase popup over an activity. A VIP popup registers as a string-event listener
 * while it shows, so one already showing over the activity keeps a second from opening; one built
 * just before (codes 214/215, the VIP hint) still loads its data under the loading dialog.
 */
public class VipPopupLauncher {

    public static void show(Activity activity) {
        for (StringEventListener listener : ListenerRegistry.getStringEventListeners()) {
            // The context is compared by identity, so a popup shown over another activity does not
            // block this one.
            if (listener instanceof BuyVipPopupWindow && ((BuyVipPopupWindow) listener).getContext() == activity) {
                return;
            }
        }
        if (LoadingHelper.isShowing(activity)) {
            return;
        }
        // 弹窗在数据加载完成后自行显示
        new BuyVipPopupWindow(activity, null, "VIP_CHAT_PAGE_MESSAGE");
    }
}
