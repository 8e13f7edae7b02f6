/*
 * Shared setup for the job tests: one backend server per sandbox, a reset of the static state that
 * a fresh app process would not carry, and helpers to store a login, start a screen, drain the
 * main looper and read what was started or shown. backend() must run at the start of each test,
 * because it pauses frames and clears the screens, popups and listeners left by earlier tests.
 * settle() is what lets both the paused looper and the server's background replies make progress.
 */
package com.elraro.gola;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.widget.popup.AppUpdatePop;

import app.callbacks.ListenerRegistry;
import app.util.LoadingHelper;
import butterknife.internal.DebouncingOnClickListener;
import razerdp.basepopup.BasePopupWindow;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import stubs.backend.BackendServer;

/** The backend stand-in for the tests (one per test JVM sandbox) and the steps every job test takes. */
public final class AppTestSupport {
    /**
     * Created on the first backend() call and kept for the rest of the sandbox.
     */
    private static BackendServer server;

    private AppTestSupport() {
    }

    /**
     * Starts the backend stand-in once and points the app's API setting at it. Frames then wait for the clock, so
     * the app's endless animations (the home page's hearts) run only as far as settle() moves it.
     */
    public static synchronized BackendServer backend() throws Exception {
        ShadowChoreographer.setPaused(true);
        freshProcess();
        if (server == null) {
            server = new BackendServer().start();
            System.setProperty("gola.api.base", server.baseUrl());
        }
        return server;
    }

    /**
     * Each test is a new start of the app, but the test sandbox keeps static fields between tests: a new process has
     * no earlier screens (they are finished), popups, listeners or loading dialog, and ButterKnife's clicks are open.
     */
    private static void freshProcess() throws Exception {
        for (Activity stale : MyApplication.activityStack) {
            stale.finish();
        }
        MyApplication.activityStack.clear();
        AppUpdatePop.shownPopups.clear();
        showingPopups().clear();
        ListenerRegistry.stringEventListeners.clear();
        ListenerRegistry.intEventListeners.clear();
        // ButterKnife's debouncing listener turns clicks off in a static flag until a posted reset
        // runs. A reset still pending from an earlier test would swallow the next test's first
        // click, so the flag is forced back on.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Clears the static loading dialog that an earlier test's screen may have left behind.
        Field loading = LoadingHelper.class.getDeclaredField("dialog");
        loading.setAccessible(true);
        loading.set(null, null);
    }

    /** Runs the main looper for a simulated second while the app's background requests come back. */
    public static void settle() throws InterruptedException {
        // Twenty-five rounds of 40 ms simulated time (one second in all), each followed by 30 ms
        // of real sleep, so replies from server threads can be posted between rounds.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(30);
        }
    }

    /** Stores a login as the app does after a successful login, and marks consent and the first run as done. */
    public static void storeLogin(String accountId, String sessionId) {
        // Consent and first-run flags live in the "magnify_class" file, and the login keys in the
        // default file.
        SPUtils.getInstance("magnify_class").put("key_is_agree", true);
        SPUtils.getInstance("magnify_class").put("key_first_splash", false);
        SPUtils.getInstance().put("key_login_accountId", accountId);
        SPUtils.getInstance().put("key_login_sessionId", sessionId);
        SPUtils.getInstance().put("key_login_user_data_finish", true);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        // setup() creates, starts and resumes the activity before the settle.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The class name of the next activity the app started, or null. */
    public static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null both when the queue is empty and for an intent without a component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** The popups the BasePopup stand-in keeps as showing, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<BasePopupWindow> showingPopups() throws Exception {
        // Reads the private static SHOWING list by reflection. The returned list is the live one,
        // so clearing it, as freshProcess does, empties the popup class's own record.
        Field f = BasePopupWindow.class.getDeclaredField("SHOWING");
        f.setAccessible(true);
        return (List<BasePopupWindow>) f.get(null);
    }

    /** The last popup of this type that is showing. */
    public static <T extends BasePopupWindow> T shown(Class<T> type) throws Exception {
        List<BasePopupWindow> list = showingPopups();
        // Searches from the end, so the newest matching popup is returned.
        for (int i = list.size() - 1; i >= 0; i--) if (type.isInstance(list.get(i))) return type.cast(list.get(i));
        throw new AssertionError("no " + type.getSimpleName() + " showing: " + list);
    }
}
