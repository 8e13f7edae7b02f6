/*
 * Shows one modal progress dialog at a time for the whole app. It is kept in a static field, so
 * any code can close it. show walks the context chain to an Activity, closes any dialog already
 * up, then builds a spinner layout with optional white text. dismiss closes and forgets it, and
 * every hide alias ends there. isShowing ties the dialog to the activity that owns it. All calls
 * are expected on the UI thread.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app-wide loading dialog. One dialog at a time: showing again replaces the old one, and the
 * dismiss aliases close it from anywhere.
 */
public class LoadingHelper {
    /**
     * The current dialog, or null once dismissed; it holds its owner activity until dismiss runs.
     */
    private static Dialog dialog;

    public static void show(Context context) {
        // Not cancelable by the back key.
        show(context, null, false);
    }

    public static void show(Activity activity, boolean cancelable) {
        // No message text.
        show(activity, null, cancelable);
    }

    /**
     * Needs an Activity behind the context; a finishing activity gets no dialog.
     */
    public static void show(Context context, String message, boolean cancelable) {
        // Unwraps wrappers such as a ContextThemeWrapper until the Activity is found. A plain
        // application context ends the loop without one, and then no dialog is shown.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A dialog over a finishing activity could no longer attach its window, so the call is
        // skipped.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // Closes the previous dialog first, so showing twice leaves only the new one and the
        // static field never loses track of an open dialog.
        dismiss();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so it looks smaller on dense screens.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            layout.addView(text);
        }
        dialog = new Dialog(context);
        // Recorded so isShowing can tell which activity the dialog covers.
        dialog.setOwnerActivity((Activity) context);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // Touches outside never close it, even when cancelable; only the back key does.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // The transparent window background leaves only the spinner and text visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    /** Whether the dialog is up over this activity, as while a popup that shows itself once loaded waits for its data. */
    public static boolean isShowing(Activity activity) {
        // Another activity's dialog gives false, so a screen does not wait on a spinner that is
        // not over it.
        return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity;
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void showLoading(Context context, String message, boolean cancelable) {
        show(context, message, cancelable);
    }

    public static void showWithMessage(Context context, String message, boolean cancelable) {
        show(context, message, cancelable);
    }

    public static void showWithText(Activity activity, String message) {
        show(activity, message, false);
    }

    public static void showLoadingText(Activity activity, String message) {
        show(activity, message, false);
    }

    public static void dismiss() {
        // Safe to call repeatedly: the field is nulled after the first call, so later calls do
        // nothing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public static void hide() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    public static void dismissLoading() {
        dismiss();
    }
}
