/*
 * Tells which peer-to-peer chat is showing by checking the top activity's type and reading the
 * account extra of its intent.
 */
package app.notify;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;

/**
 * Which chat is on screen.
 */
public class NotifyManager {

    /** The account of the chat at the top of the activity stack, or null when none is. */
    public static String getCurrentSessionId() {
        Activity top = ActivityUtils.getTopActivity();
        // A null top activity fails the instanceof test, so it also gives null.
        return top instanceof NimP2PMessageActivity ? top.getIntent().getStringExtra("account") : null;
    }
}
