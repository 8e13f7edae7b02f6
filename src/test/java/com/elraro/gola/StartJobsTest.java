/*
 * Covers launch and consent, resuming a stored login, phone login by SMS code, and tab switching.
 * It calls click handlers and selectTab directly instead of tapping, so, unlike the walk by touch,
 * it does not check that controls are visible or uncovered. setUp gives each test a fresh backend
 * and empty preference stores. Each helper walks to a screen and returns the next recorded start,
 * which the test passes to start.
 */
package com.elraro.gola;

import static com.elraro.gola.AppTestSupport.backend;
import static com.elraro.gola.AppTestSupport.nextStarted;
import static com.elraro.gola.AppTestSupport.settle;
import static com.elraro.gola.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.account.activity.LoginMethodActivity;
import com.elraro.gola.ui.account.activity.RegisterActivity2;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.widget.popup.AgreeMentDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** J1 launch and consent, J2 resume login, J5 phone + SMS login, J13 the main shell's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * A new backend is assigned before each test, so users and issued codes never carry over
     * between tests.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = backend();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("magnify_class").clear();
    }

    /** First run: the consent dialog, then (one-click login being unavailable) the login methods. */
    private static Intent agreeOnFirstRun() throws Exception {
        SplashActivity splash = start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        AgreeMentDialog dialog = (AgreeMentDialog) splash.getSupportFragmentManager().findFragmentByTag("agreeDialog");
        assertNotNull(dialog);
        // Nothing may start before consent is given.
        assertNull(nextStarted());
        // performClick runs the click listener with no touch and no visibility check.
        dialog.consentView.performClick();
        settle();
        // The recorded intent is returned unchecked; each caller checks its target.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A stored login: the splash resumes it and opens the main screen. */
    private Intent resumeStoredLogin(String phone) throws Exception {
        // charAt(10) takes the last digit of an 11-digit number, so "13800000002" gives '2' and
        // each test's user gets a different name; a shorter phone would throw.
        String id = server.addUser(phone, "阿" + phone.charAt(10), "MALE", "1995-05-05", 39.9, 116.4, "北京");
        AppTestSupport.storeLogin(id, server.account(id).sessionId);
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksConsentThenFallsBackToLoginMethods() throws Exception {
        Intent next = agreeOnFirstRun();
        // Consent is stored as key_is_agree in the named store that setUp clears.
        assertTrue(SPUtils.getInstance("magnify_class").getBoolean("key_is_agree"));
        assertEquals(LoginMethodActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void phoneLoginTakesTheIssuedCodeAndRefusesAWrongOne() throws Exception {
        String phone = "13800000001";
        LoginMethodActivity methods = start(LoginMethodActivity.class, agreeOnFirstRun());
        methods.cbCheck.setChecked(true);
        methods.tvLoginMobile.performClick();
        LoginActivity login = start(LoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        login.etPhone.setText(phone);
        login.btnLogin.performClick();
        settle();
        // The backend keeps the last code it issued for the number; null means the request never
        // reached it.
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        assertEquals(View.VISIBLE, login.rlReceiveCode.getVisibility());

        // A wrong code is chosen so it always differs from the issued one: "111111" if the issued
        // code is "000000", otherwise "000000". Setting the text alone leads to the check, with no
        // button tap.
        login.phoneCode.editText.setText(code.equals("000000") ? "111111" : "000000");
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code starts no screen.
        assertNull(nextStarted());

        login.phoneCode.editText.setText(code);
        settle();
        // A new account has no profile yet: the app sends it to registration's profile step.
        assertEquals(RegisterActivity2.class.getName(), nextStarted());
        // Success also stores a session id that is not empty.
        assertNotEquals("", SPUtils.getInstance().getString("key_login_sessionId"));
    }

    @Test
    public void storedSessionResumesIntoMain() throws Exception {
        assertEquals(MainActivity.class.getName(), resumeStoredLogin("13800000002").getComponent().getClassName());
    }

    @Test
    public void mainSwitchesTabs() throws Exception {
        MainActivity main = start(MainActivity.class, resumeStoredLogin("13800000003"));
        for (int tab = 3; tab >= 0; tab--) {
            main.selectTab(tab);
            settle();
            Fragment shown = main.fragments.get(tab);
            assertTrue(shown.isVisible());
            // (tab + 1) % 4 is the tab selected just before, so tab 3 checks fragment 0 and tab 0
            // checks fragment 1.
            assertFalse(main.fragments.get((tab + 1) % 4).isVisible());
        }
    }
}
