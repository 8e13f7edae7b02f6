// Stand-in for an unidentified toast library that the app names only as e.b0.a.a.g.a_2 (not tied to any
// served library): only the members the app calls. e(Application) keeps the context, h/j show the text.
package e.b0.a.a.g;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class a_2 {
    private static Application app;

    public static void e(Application application) {
        app = application;
    }

    public static void h(CharSequence text) {
        show(text);
    }

    public static void j(CharSequence text) {
        show(text);
    }

    private static void show(CharSequence text) {
        if (app == null || text == null) return;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }
}
