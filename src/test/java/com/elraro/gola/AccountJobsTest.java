/*
 * Drives the app's account flows end to end under Robolectric against a stub backend. Each test
 * starts real activities, clicks their views and calls settle() so that pending work can run. It
 * then checks which screen the app started, what it stored in SPUtils and what reached the
 * server's store. Helpers build a login resumed through the splash or a first run through the
 * consent dialog, and they wait for toasts and popups. Started activities are read one at a time
 * from the application's queue, so each read uses up that intent for later checks.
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

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.SPUtils;
import com.elraro.gola.model.LayerBean;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.account.activity.InformationActivity;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.account.activity.LoginMethodActivity;
import com.elraro.gola.ui.account.activity.RegisterActivity2;
import com.elraro.gola.ui.account.activity.SelectInfoActivity;
import com.elraro.gola.ui.account.fg.PlayGoalFragment;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.mine.activity.SettingsActivity;
import com.elraro.gola.ui.mine.activity.UnLoginActivity;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.service.LoopRequestService;
import com.elraro.gola.ui.web.WebViewLocalActivity;
import com.elraro.gola.widget.VerificationCodeInputView;
import com.elraro.gola.widget.popup.AgreeMentDialog;
import com.elraro.gola.widget.popup.AppUpdatePop;
import com.elraro.gola.wxapi.WXEntryActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.nio.charset.StandardCharsets;

import app.callbacks.ListenerRegistry;
import razerdp.basepopup.BasePopupWindow;
import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Account jobs: J3, J4, J6–J12. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The stub server the app talks to; tests add users, issue codes and read the server's
        // store through it.
        server = backend();
        // Both SPUtils stores are emptied so that no stored login or flag carries over from
        // another test.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("magnify_class").clear();
    }

    /**
     * An explicit intent for the given screen, built on the application context.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Pops the oldest intent the app has started and not yet read, or returns null; every call
     * uses up one intent.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finished account resumed by the splash; returns the Intent it opens the main screen with. */
    private Intent loggedIn(String phone) throws Exception {
        // The nickname is "阿" plus the phone from index 8 on, so "13700000091" gives "阿091".
        String id = server.addUser(phone, "阿" + phone.substring(8), "MALE", "1994-04-04", 30.5, 114.3, "武汉");
        // Writes the account id and the server's current session as the app's stored login, which
        // the splash then resumes.
        AppTestSupport.storeLogin(id, server.account(id).sessionId);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent(SplashActivity.class)).setup();
        // Lets the splash's session check finish, so that its next screen has been started before
        // it is read below.
        settle();
        Intent main = next();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy(); // as the system ends a finished screen
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Allows up to five settle rounds and stops early once the toast has appeared; the text
        // doubles as the failure message.
        for (int i = 0; i < 5 && !toastShown(text); i++) settle();
        assertTrue(text, toastShown(text));
    }

    /** A toast with this text, plain or in the toast's own view (as the utility library's toasts are). */
    private static boolean toastShown(String text) {
        // showedToast matches only toasts whose text was set directly, so toasts with their own
        // view are searched below.
        if (ShadowToast.showedToast(text)) return true;
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // A toast may have no view at all, and a custom view may lack the standard message id;
            // both cases count as no match.
            View m = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
            if (m instanceof TextView && text.contentEquals(((TextView) m).getText())) return true;
        }
        return false;
    }

    /** The showing popup of the given type (the razerdp stand-in keeps the showing ones). */
    private static BasePopupWindow shown(Class<?> type) throws Exception {
        // Returns the first popup that is showing and is an instance of the type, so subclasses
        // match as well.
        for (BasePopupWindow p : AppTestSupport.showingPopups()) if (type.isInstance(p)) return p;
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** WeChat's answer as the served SDK carries it (MMessageActV2, the response's toBundle, WeChat's token key) to an entry activity. */
    static void wechatAnswers(Class<? extends Activity> entry, BaseResp resp) throws InterruptedException {
        // Builds the message WeChat would send: the target is this app's entry activity, the
        // content is the send-response URI, and the bundle holds the response plus the token key.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send must report success, which queues the start of the entry activity.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The entry activity is run from that queued intent and must have finished by the time it
        // has handled the response.
        assertTrue(start(entry, next()).isFinishing());
    }

    private static PopupWindow latestPopup() {
        // Reads the platform PopupWindows the app showed; the razerdp popups are found through
        // shown() instead.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** First run: consent given in the splash's dialog, then (one-click login being unavailable) the login methods. */
    private static LoginMethodActivity firstRun() throws Exception {
        // No login is stored here because setUp emptied SPUtils, so the splash asks for consent
        // first.
        SplashActivity splash = start(SplashActivity.class, intent(SplashActivity.class));
        ((AgreeMentDialog) splash.getSupportFragmentManager().findFragmentByTag("agreeDialog")).consentView.performClick();
        // After consent the splash moves on, and only after this settle has it started the
        // login-methods page.
        settle();
        return start(LoginMethodActivity.class, next());
    }

    @Test
    public void j03_rejectedStoredLoginFallsBackToLoginMethods() throws Exception {
        String id = server.addUser("13700000031", "阿031", "MALE", "1994-04-04", 30.5, 114.3, "武汉");
        // The stored session differs from the one the server holds for this account, so the server
        // rejects the resume.
        AppTestSupport.storeLogin(id, "a-session-the-server-ended");
        SplashActivity splash = start(SplashActivity.class, intent(SplashActivity.class));
        // one-click login is unavailable here: the app offers its own login methods instead
        assertEquals(LoginMethodActivity.class.getName(), nextStarted());
        // SPUtils returns "" for a missing key, so this shows the stored session was removed.
        assertEquals("", SPUtils.getInstance().getString("key_login_sessionId"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j04_wechatLoginWaitsForWechatThenLogsInWithItsCode() throws Exception {
        LoginMethodActivity methods = firstRun();
        // With the privacy box unticked, the tap gives only a toast and the page does not register
        // for an answer.
        methods.llWechatLogin.performClick();
        awaitToast("请勾选隐私协议");
        assertFalse(ListenerRegistry.getTextUpdateListeners().contains(methods));

        // Once the box is ticked, the same tap registers the page in ListenerRegistry to wait for
        // WeChat's code.
        methods.cbCheck.setChecked(true);
        methods.llWechatLogin.performClick();
        settle();
        // WeChat is not installed here: the request goes nowhere and the page waits for the code
        assertTrue(ListenerRegistry.getTextUpdateListeners().contains(methods));
        assertNull(nextStarted());
        // WeChat answers through the app's entry activity: a code the server never issued is refused, its own one logs in
        SendAuth.Resp auth = new SendAuth.Resp();
        // A code the stub server never issued must leave the user on this page with a failure
        // toast.
        auth.code = "not-from-wechat";
        wechatAnswers(WXEntryActivity.class, auth);
        awaitToast("微信授权失败");
        assertNull(nextStarted());
        // A code issued by the stub server logs in as a new account, which still has to fill in
        // its profile.
        auth.code = server.wechatCode("wx-open-04");
        wechatAnswers(WXEntryActivity.class, auth);
        settle();
        assertEquals(RegisterActivity2.class.getName(), nextStarted());
        assertNotEquals("", SPUtils.getInstance().getString("key_login_sessionId"));
        assertTrue(methods.isFinishing());
    }

    @Test
    public void j06_newAccountFillsInItsProfileAndEntersMain() throws Exception {
        // The nickname, sex and birthday are empty, as for a fresh registration.
        String id = server.addUser("13700000061", "", "", "", 30.5, 114.3, "武汉");
        Store.Account me = server.account(id);
        // Because the account is unfinished, the splash routes to the profile form rather than to
        // the main screen.
        me.finished = false; // registered, profile not filled in yet
        AppTestSupport.storeLogin(id, me.sessionId);
        start(SplashActivity.class, intent(SplashActivity.class));
        RegisterActivity2 reg = start(RegisterActivity2.class, next());
        // sex: choosing female asks for confirmation, as it cannot be changed later
        reg.ivFemale.performClick();
        TextView female = latestPopup().getContentView().findViewById(R.id.tv_pop_permission_ensure);
        assertEquals("我是女性", female.getText().toString());
        female.performClick();
        // birthday: the year wheel dragged three years on from the preset 1999
        reg.llAge.performClick();
        settle();
        WheelPicker years = reg.agePicker.leftPicker;
        // step is the height of one wheel item. Once laid out, the wheel shows seven items; before
        // layout the height is 0, so 36 scaled pixels are used instead.
        float step = years.getHeight() > 0 ? years.getHeight() / 7f : 36 * reg.getResources().getDisplayMetrics().scaledDensity;
        // The finger goes down three items below where it is lifted, so the wheel moves on three
        // years: 1999 + 3 = 2002, which the birthday check below expects.
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10 + 3 * step, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10, 0));
        reg.agePicker.ensureView.performClick();
        // nickname: a random one from the server
        reg.tvNext.performClick();
        reg.llSwitchNickName.performClick();
        settle();
        String nick = reg.etNickName.getText().toString();
        assertFalse(nick.isEmpty());
        reg.tvNext.performClick();
        // avatar from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        reg.ivPhoto.performClick();
        settle();
        // The gallery was opened for a result; its intent is taken here so that the answer can be
        // given back to it.
        Intent gallery = shadowOf(reg).getNextStartedActivityForResult().intent;
        File photo = new File(reg.getCacheDir(), "me.jpg");
        // A 40 KiB file of zero bytes serves as both the original and the cropped path of the
        // picked photo.
        Files.write(photo.toPath(), new byte[40 * 1024]);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCutPath(photo.getPath());
        // Delivers RESULT_OK with PictureSelector's own result extras, as the picker would.
        shadowOf(reg).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        settle();
        reg.tvNext.performClick();
        settle();
        assertEquals(MainActivity.class.getName(), nextStarted());
        // The server's account record shows the whole form arrived: finished, with the chosen
        // nickname, sex, year and an avatar uploaded to the stub.
        assertTrue(me.finished);
        assertEquals(nick, me.nickName);
        assertEquals("FEMALE", me.sex);
        assertTrue(me.birthday, me.birthday.startsWith("2002-"));
        assertTrue(me.avatar.startsWith(server.baseUrl()));
        // Finishing the profile also sets the free-gift flag in the default SPUtils store.
        assertTrue(SPUtils.getInstance().getBoolean("key_system_show_free_gift"));
    }

    @Test
    public void j06_playGoalPickedInItsSelectorShowsOnTheInformationPage() throws Exception {
        loggedIn("13700000062");
        SPUtils.getInstance().put("key_login_account_sex", "MALE");
        // The form holder is filled with sex, nickname, birthday and a layer offering two goals,
        // so the play goal is the first missing item.
        RegisterInfoHolder form = RegisterInfoHolder.getInstance(true);
        form.setSex("MALE");
        form.setNickName("阿六");
        form.setBirthday("1996-06-06");
        form.setShowLayer("true");
        LayerBean layer = new LayerBean();
        layer.setContents(new ArrayList<>(Arrays.asList("找对象", "找朋友")));
        form.setLayerBean(layer);
        InformationActivity info = start(InformationActivity.class, intent(InformationActivity.class));
        // the play goal is the first thing still missing: its selector opens with tag 8
        SelectInfoActivity select = start(SelectInfoActivity.class, shadowOf(info).getNextStartedActivityForResult().intent);
        ((PlayGoalFragment) select.getSupportFragmentManager().findFragmentByTag("PlayGoalFragment")).tvEnsure.performClick();
        settle();
        // Ensuring without moving the selector picks the first goal, which then appears on the
        // information page.
        assertEquals("找对象", info.tvPlayGoal.getText().toString());
    }

    @Test
    public void j07_loginPageLinkOpensTheLocalPrivacyPolicy() throws Exception {
        LoginMethodActivity methods = firstRun();
        Spanned text = (Spanned) methods.tvPrivacy.getText();
        // Finds where the policy link text starts and clicks the span that covers its first
        // character.
        int at = text.toString().indexOf("《隐私政策》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(methods.tvPrivacy);
        WebViewLocalActivity page = start(WebViewLocalActivity.class, next());
        String url = shadowOf(page.mWebView).getLastLoadedUrl();
        assertEquals("file:///android_asset/web/privacy.html", url);
        try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>隐私政策</title>"));
        }
    }

    @Test
    public void j08_loggedOutTabTapAsksForLogin() throws Exception {
        // Only consent is given, so the main screen below is opened by a visitor with no login.
        firstRun();
        // a link into the app opens the main screen for a visitor
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // Tab 2 needs a login: the visitor is sent to the login methods, and the bar stays on tab
        // 0.
        main.navigationBar.selectTab(2, true);
        settle();
        assertEquals(LoginMethodActivity.class.getName(), nextStarted());
        assertEquals(0, main.currentTab);
    }

    @Test
    public void j09_logoutClearsTheStoredLoginAndOpensLogin() throws Exception {
        loggedIn("13700000091");
        SettingsActivity settings = start(SettingsActivity.class, intent(SettingsActivity.class));
        settings.tvLogout.performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals("", SPUtils.getInstance().getString("key_login_sessionId"));
        // The IM client must no longer report a logged-in status after logout.
        assertNotEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void j10_closeAccountWithSmsCode() throws Exception {
        String phone = "13700000101";
        loggedIn(phone);
        String id = server.accountIdOf(phone);
        SettingsActivity settings = start(SettingsActivity.class, intent(SettingsActivity.class));
        TextView closeEntry = settings.findViewById(R.id.tv_act_set_logout_accound);
        assertEquals("注销账号", closeEntry.getText().toString());
        // A height above zero shows the close-account entry was actually laid out and visible.
        assertTrue(closeEntry.getHeight() > 0);
        closeEntry.performClick();
        UnLoginActivity close = start(UnLoginActivity.class, next());
        ((android.widget.EditText) close.findViewById(R.id.tv_act_unlogin_phone)).setText("13700000109"); // no account's phone: no code
        // This phone belongs to no account, so the server records no code for it.
        close.findViewById(R.id.btn_act_unlogin_jump).performClick();
        settle();
        assertNull(server.lastSmsCode("13700000109"));
        ((android.widget.EditText) close.findViewById(R.id.tv_act_unlogin_phone)).setText(phone);
        close.findViewById(R.id.btn_act_unlogin_jump).performClick();
        settle();
        // For the account's own phone the server records the code, which is then typed into the
        // code field.
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        ((VerificationCodeInputView) close.findViewById(R.id.input_act_unlogin_code)).editText.setText(code);
        // A complete code brings up the confirmation popup.
        settle();
        PopupWindow confirm = latestPopup();
        assertTrue(confirm.isShowing());
        // After a tap on this popup button the account is closed, as the checks below show.
        confirm.getContentView().findViewById(R.id.tv_popup_closeaccount_cancel).performClick();
        settle();
        assertTrue(server.account(id).closed);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // Closing also removes the stored account id, not only the session.
        assertEquals("", SPUtils.getInstance().getString("key_login_accountId"));
    }

    @Test
    public void j11_offeredReleaseIsShownDownloadedAndHandedToTheInstaller() throws Exception {
        // The notes contain a literal backslash and n; the popup is expected to show a real line
        // break there, as its check below shows.
        server.publishRelease("999", "9.9.9", "0", "修复了一些问题\\n聊天更流畅", "PK-release-999".getBytes(StandardCharsets.UTF_8));
        // The release is removed in finally, even if starting fails; the popup has already been
        // shown by then.
        try {
            start(MainActivity.class, loggedIn("13700000111"));
        } finally {
            server.store.release = null; // the other tests' main screens get no offer
        }
        AppUpdatePop update = (AppUpdatePop) shown(AppUpdatePop.class);
        assertEquals("修复了一些问题\n聊天更流畅", update.contentView.getText().toString());
        update.updateButton.performClick();
        // The download runs in the background, so the install intent is polled for over up to ten
        // settle rounds.
        awaitToast("已在后台静默下载");
        Intent install = null;
        for (int i = 0; i < 10 && install == null; i++) {
            settle();
            install = next();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is named after the release id ("999" gives app-999.apk) and is written to the
        // app's files directory with the published bytes.
        assertEquals("app-999.apk", install.getData().getLastPathSegment());
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app-999.apk");
        assertEquals("PK-release-999", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void j11_loopServiceOffersAReleasePublishedWhileTheAppRuns() throws Exception {
        start(MainActivity.class, loggedIn("13700000112"));
        // Robolectric only records the started service, so its intent is read here.
        Intent loop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // the splash starts it
        assertEquals(LoopRequestService.class.getName(), loop.getComponent().getClassName());
        server.publishRelease("998", "9.9.8", "0", "新版本", "PK-release-998".getBytes(StandardCharsets.UTF_8));
        // The service is created and started by hand from that same intent, after the release has
        // been published.
        ServiceController<LoopRequestService> service = Robolectric.buildService(LoopRequestService.class, loop).create().startCommand(0, 1);
        try {
            for (int i = 0; i < 15 && AppUpdatePop.shownPopups.isEmpty(); i++) settle(); // its timer asks after 6 s
        } finally {
            // Destroying the service in finally stops its timer from running on into other tests.
            service.destroy();
            server.store.release = null;
        }
        assertEquals("新版本", ((AppUpdatePop) shown(AppUpdatePop.class)).contentView.getText().toString());
    }

    @Test
    public void j12_sessionEndedElsewhereLogsOutAndAsksForLogin() throws Exception {
        MainActivity main = start(MainActivity.class, loggedIn("13700000121"));
        // Replacing the server's session makes the app's stored one stale, so its next request is
        // rejected.
        server.account(server.accountIdOf("13700000121")).sessionId = "signed-in-on-another-phone";
        main.navigationBar.selectTab(3, true); // the Mine tab asks the server for my brief
        settle();
        // The rejected request clears the stored session and sends the user back to the login
        // methods.
        assertEquals("", SPUtils.getInstance().getString("key_login_sessionId"));
        assertEquals(LoginMethodActivity.class.getName(), nextStarted());
    }
}
