/*
 * Keeps a list row's repeating pulse animation findable by storing it in a view tag under a
 * caller-chosen key, so rebinding the row can cancel it before starting a new one.
 */
package app.util;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * The endless pulse a list row runs on one of its views is kept in that view's tag under a key, so that a
 * rebound row can stop the set its earlier binding started.
 */
public class PulseAnimator {

    /** Cancels the AnimatorSet kept under key on view, if any, and clears that tag. */
    public static void cancel(View view, int key) {
        // View.setTag(int, ..) needs an id from resources as the key; any other int throws
        // IllegalArgumentException.
        Object running = view.getTag(key);
        if (running instanceof AnimatorSet) {
            ((AnimatorSet) running).cancel();
        }
        // Cleared even when nothing was running, so a second cancel finds nothing and does
        // nothing.
        view.setTag(key, null);
    }
}
