/*
 * Runs the app the way a device launches it, for a person to watch. It resolves the launcher
 * activity from the package manager, then starts one activity after another from the intent the
 * previous one recorded, at most six. Before printing and drawing each screen it lets queued work
 * run. The consent tap happens after a screen is shown, so its dialog is in the output, and the
 * next intent is read only afterwards, since agreeing may be what starts it. The backend is
 * stopped in a finally block whether or not the run fails.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.elraro.gola.AppTestSupport;

import stubs.backend.BackendServer;

/**
 * The program's start (`mvn test -Pstart`): starts the backend stand-in, then the app as Android would, from the
 * manifest's Application and launcher activity, and follows the screens the app itself opens. Each screen is printed
 * (activity, dialogs, visible texts) and saved as target/screens/N-Name.png. Where a screen waits for the user, the
 * run does what a user does first: agrees to the privacy consent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AppTestSupport.backend();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The first activity matching MAIN and LAUNCHER in the app's own package is used; if
            // none matches, get(0) throws before any screen.
            String name = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
            intent.setClassName(app, name);
            System.out.println("Backend stand-in: " + server.baseUrl());
            System.out.println("Application: " + app.getClass().getName() + ", launcher: " + name);
            for (int screen = 1; screen <= 6 && intent != null; screen++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // setup takes the activity through create, start and resume and makes it visible,
                // so it has a window to print and draw.
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                AppTestSupport.settle();
                show(screen, activity);
                if (agreeToConsent()) {
                    AppTestSupport.settle();
                    System.out.println("  (user taps 同意 on the consent dialog)");
                }
                // getNextStartedActivity removes the intent it returns, so each started activity
                // is followed once; null ends the loop.
                intent = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }


    /**
     * Taps the first clickable text reading exactly 同意 in any showing dialog and reports whether
     * it tapped, so a screen gets at most one tap.
     */
    private static boolean agreeToConsent() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || dialog.getWindow() == null) {
                continue;
            }
            for (TextView text : texts(dialog.getWindow().getDecorView())) {
                // contentEquals compares the characters of any CharSequence, so a styled label
                // matches as well as a plain String.
                if ("同意".contentEquals(text.getText()) && text.isClickable()) {
                    text.performClick();
                    return true;
                }
            }
        }
        return false;
    }

    private static void show(int screen, Activity activity) throws Exception {
        System.out.println("Screen " + screen + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print("  ", activity.getWindow().getDecorView());
        // getShownDialogs also lists dialogs from earlier screens; any still showing is printed
        // again under later screens.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                System.out.println("  dialog " + dialog.getClass().getSimpleName() + ":");
                print("    ", dialog.getWindow().getDecorView());
            }
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // Drawing needs a laid-out window; a root with zero width or height saves no image.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void print(String indent, View root) {
        for (TextView text : texts(root)) {
            if (text.getText().length() > 0) {
                System.out.println(indent + "\"" + text.getText() + "\"");
            }
        }
    }

    /** The visible text views under root, in layout order. */
    static List<TextView> texts(View root) {
        List<TextView> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so INVISIBLE and GONE branches add
        // nothing; empty labels are kept here and left out only by print.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
