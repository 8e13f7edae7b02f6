// Stand-in for an unidentified status-bar helper that the app names only as d.e.a.c.c_2 (not tied to any
// served library): only the member the app calls. i(Activity) makes the status bar transparent and lets
// the content draw under it, which is why the callers then size a placeholder to the status bar height.
package d.e.a.c;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class c_2 {
    public static void i(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
