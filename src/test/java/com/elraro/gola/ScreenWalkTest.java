/*
 * Drives the app's first run with real taps. It goes through a splash start, consent, the sign-in
 * method screen and phone login, then a signed-in start whose greeting popups are closed, whose
 * bottom tabs are visited and whose nearby list opens a chat. Every tap goes through touch, which
 * first calls seen to draw the window and check the view. It then asks topWindowAt for the topmost
 * window under the view's centre and sends a down and up pair there, so a covered control hands
 * the tap to whatever covers it. Steps run in strict order because each start uses the intent that
 * the previous tap recorded, returned by next.
 */
package com.elraro.gola;

import static com.elraro.gola.AppTestSupport.backend;
import static com.elraro.gola.AppTestSupport.settle;
import static com.elraro.gola.AppTestSupport.showingPopups;
import static com.elraro.gola.AppTestSupport.shown;
import static com.elraro.gola.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.blankj.utilcode.util.SPUtils;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.account.activity.LoginMethodActivity;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.ui.home.fragment.MainFragment;
import com.elraro.gola.ui.home.fragment.NearByFragment;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.widget.popup.AgreeMentDialog;
import com.elraro.gola.widget.popup.NearByPop;
import com.elraro.gola.widget.popup.RetainVipPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewAnimator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * The way in from the start on a 360×740 dp phone, by touch as a user goes: consent, sign-in methods, phone login,
 * the popups that greet a new user, the main screen's tabs, and a row of the people nearby. Each control is touched
 * at its centre on the screen, in the top window there, so a control that is 0 px, off the screen or covered by
 * another view or window is not reached and the step fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = ScreenWalkTest.DeviceViewAnimator.class)
public class ScreenWalkTest {

    @Test
    public void walkFromTheStartByTouch() throws Exception {
        BackendServer server = backend();
        // Both preference stores are emptied, including the one holding the consent flag, so
        // nothing left from another test lets the splash skip the consent dialog.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("magnify_class").clear();
        SplashActivity splash = start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The dialog is found by its fragment tag; if the splash did not show it, this fails as a
        // null or a cast error before any tap.
        touch(((AgreeMentDialog) splash.getSupportFragmentManager().findFragmentByTag("agreeDialog")).consentView);
        // Robolectric only records activity starts, so the walk starts each recorded intent itself
        // after next has checked its target.
        LoginMethodActivity methods = start(LoginMethodActivity.class, next(LoginMethodActivity.class));
        // These two views are only checked for being visible and on screen; they are not tapped.
        seen(methods.llWechatLogin, methods.tvTip);
        touch(methods.cbCheck);
        // A tap that landed on another view or window would leave the box unchecked, so this
        // proves the tap reached it.
        assertTrue(methods.cbCheck.isChecked());
        touch(methods.tvLoginMobile);
        LoginActivity login = start(LoginActivity.class, next(LoginActivity.class));
        touch(login.etPhone);
        // The tap only focuses the field; the number is then set directly rather than typed.
        login.etPhone.setText("13800000777");
        touch(login.btnLogin);
        // The walk stops once the code entry area appears; it never enters a code.
        assertEquals(View.VISIBLE, login.rlReceiveCode.getVisibility());
        seen(login.phoneCode.editText);

        // The device location and the location permissions are set before the signed-in start, and
        // the coordinates match those given to the signed-in user below.
        System.setProperty("gola.location", "39.91,116.41");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // A second user is added near the signed-in one so the nearby list has someone to chat
        // with.
        server.addUser("13900000779", "近近", "FEMALE", "1997-07-07", 39.915, 116.405, "北京");
        String me = server.addUser("13800000778", "走走", "MALE", "1996-06-06", 39.91, 116.41, "北京");
        // With a stored login, the next splash start opens the main screen instead of consent and
        // sign-in.
        AppTestSupport.storeLogin(me, server.account(me).sessionId);
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        MainActivity main = start(MainActivity.class, next(MainActivity.class));
        // The popups that greet a new male user, closed as a user closes them, the top one first.
        touch(shown(ClubPopupWindowNew.class).findViewById(R.id.iv_pop_club_old_dismiss));
        // Each popup is closed only after the one above it is gone: touch taps the top window, so
        // a popup still covering this one would take the tap.
        touch(shown(NearByPop.class).ivNearby);
        touch(shown(BuyVipPopupWindow.class).cancelButton);
        touch(shown(RetainVipPopup.class).ivClose);
        // No popup may stay open, or it would take the tab taps that follow.
        assertEquals("[]", showingPopups().toString());
        String[] tabs = {"推荐", "动态", "消息", "我的"};
        // Tabs are visited from last to first, so the loop ends on the first tab, whose fragment
        // holds the nearby list used below.
        for (int tab = tabs.length - 1; tab >= 0; tab--) {
            // The label's parent is tapped, not the label itself; text returns the first shown
            // TextView with exactly that text, searching depth first.
            touch((View) text(main.getWindow().getDecorView(), tabs[tab]).getParent());
            // The fragment list is indexed in the same order as the tabs array.
            assertTrue(tabs[tab], main.fragments.get(tab).isVisible());
        }
        // A list: the people nearby, and the chat button of the first row.
        touch(text(main.getWindow().getDecorView(), "附近"));
        NearByFragment nearby = ((MainFragment) main.fragments.get(0)).nearByFragment;
        // Header views come first in the adapter, so the first person's row sits at position
        // getHeaderLayoutCount; with one header that is position 1. A row that is not laid out
        // gives null here and fails the step.
        touch(nearby.rlContent.getLayoutManager().findViewByPosition(nearby.adapter.getHeaderLayoutCount()).findViewById(R.id.ll_item_nearby_chat));
        // Only the recorded start of the chat screen is checked; the chat screen itself is not
        // started.
        next(NimP2PMessageActivity.class);
    }

    /** Robolectric's flipper divides by its page count; a device's flips nothing when a flipper has no pages. */
    @Implements(ViewAnimator.class)
    public static class DeviceViewAnimator extends ShadowViewAnimator {
        /**
         * Robolectric fills this with the ViewAnimator that the shadow stands for.
         */
        @RealObject
        private ViewAnimator animator;

        @Override
        @Implementation
        protected void showNext() {
            if (animator.getChildCount() > 0) super.showNext();
        }
    }

    /**
     * Takes the next recorded start and checks its class. A missing start fails with null as the
     * actual name rather than with a NullPointerException.
     */
    private static Intent next(Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Each view is shown with some size, wholly on the screen, once its window has drawn a frame. */
    private static void seen(View... views) {
        for (View view : views) {
            View window = view.getRootView();
            // A frame drawn: scrolls such as a pager's move on in draw(), which Robolectric runs only when asked.
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            String name = view.toString();
            assertTrue(name + " is shown", view.isShown());
            assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            // Bounds are checked against the whole display, not the view's own window, so a view
            // inside a small popup is still held to the screen's edges.
            int width = window.getResources().getDisplayMetrics().widthPixels, height = window.getResources().getDisplayMetrics().heightPixels;
            // The view must lie wholly inside the display; a view that is only partly past an edge
            // still fails.
            assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= width && at[1] + view.getHeight() <= height);
        }
    }

    /** A tap at the view's centre, given to the top window there as the screen would; then the app runs on. */
    private static void touch(View view) throws Exception {
        seen(view);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // For a view at (20, 100) that is 80 by 40 px, the centre is (60, 120).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = topWindowAt(x, y);
        int[] origin = new int[2];
        window.getLocationOnScreen(origin);
        long now = SystemClock.uptimeMillis();
        // Coordinates are made relative to the receiving window: for a popup whose origin is (0,
        // 500), the screen point y = 620 becomes 120.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - origin[0], y - origin[1], 0));
        // The up event comes 60 ms after the down at the same point, so the pair reads as a tap
        // rather than a move; the meta state is 0.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x - origin[0], y - origin[1], 0));
        settle();
    }

    /** The top window at a point: an activity's own window lies under its dialogs and popups, later ones on top. */
    @SuppressWarnings("unchecked")
    private static View topWindowAt(float x, float y) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // The framework's list of window roots is read by reflection and copied, so the sort below
        // leaves the framework's own list untouched.
        List<View> windows = new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        // List.sort is stable and false sorts before true, so activity base windows go first and
        // all other windows keep their adding order after them.
        windows.sort(Comparator.comparing(w -> ((WindowManager.LayoutParams) w.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION));
        // Scanning from the end returns the last-added window that contains the point, so a popup
        // beats the activity beneath it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            // Hidden windows are skipped, and the right and bottom edges are exclusive.
            if (window.isShown() && x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight()) return window;
        }
        throw new AssertionError("no window at " + x + "," + y);
    }

    private static TextView text(View root, String text) {
        // contentEquals also matches styled text; hidden views are never returned, though the
        // children of a hidden group are still searched.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
