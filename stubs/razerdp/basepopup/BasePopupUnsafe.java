// Stand-in for BasePopup 2.x (not served in this generation): only the members the app calls.
package razerdp.basepopup;

import java.util.ArrayList;

public enum BasePopupUnsafe {
    INSTANCE;

    /** Dismisses every popup that is showing. */
    public void dismissAllPopup(boolean animateDismiss) {
        for (BasePopupWindow popup : new ArrayList<>(BasePopupWindow.SHOWING)) {
            popup.dismiss(animateDismiss);
        }
    }
}
