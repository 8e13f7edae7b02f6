/*
 * Hides the soft keyboard through InputMethodManager, using a window token taken from the focused
 * view or from the given views.
 */
package app.shared.core.common.platform.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Hides the soft keyboard.
 */
public class KeyboardUtils {

    // Hides it for whichever view has the focus in the activity
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies the window token, so the keyboard is still
        // hidden.
        hide(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    // Hides it for each of the given input views and takes their focus away
    public static void hideKeyboard(Activity activity, List<View> views) {
        for (View view : views) {
            // Clearing focus first leaves no field focused once the keyboard is gone.
            view.clearFocus();
            hide(activity, view);
        }
    }

    private static void hide(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
