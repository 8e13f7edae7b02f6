/*
 * Starts the given activity class with the top activity as context, so an activity must be on top
 * when this is called.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Starts an activity from the activity on top.
 */
public class ActivityNav {

    public static void startActivity(Class<? extends Activity> activityClass) {
        Activity top = ActivityUtils.getTopActivity();
        top.startActivity(new Intent(top, activityClass));
    }
}
