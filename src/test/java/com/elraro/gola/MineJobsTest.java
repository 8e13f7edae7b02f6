/*
 * Robolectric tests for the Mine tab, profile editing, verification, VIP, props, settings, blocked
 * list and feedback screens against the shared in-process backend. Each test starts with login(),
 * which makes a Shanghai account with an avatar, stores its session, runs the splash and keeps the
 * launched MainActivity intent in main; mineTab() then starts that intent and selects tab 3. The
 * row, tap, drag and texts helpers drive RecyclerViews, click-bound views and picker wheels.
 * Assertions read the Store.Account in me, which the backend updates as requests arrive. setUp
 * clears preferences and closes leftover popups, so shown(...) finds this test's popup.
 */
package com.elraro.gola;

import static com.elraro.gola.AppTestSupport.backend;
import static com.elraro.gola.AppTestSupport.nextStarted;
import static com.elraro.gola.AppTestSupport.settle;
import static com.elraro.gola.AppTestSupport.shown;
import static com.elraro.gola.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.mine.activity.CustomFaceLivenessActivity;
import com.elraro.gola.ui.mine.activity.EditInfoActivity;
import com.elraro.gola.ui.mine.activity.FeedBackActivity;
import com.elraro.gola.ui.mine.activity.InviteFriendActivity;
import com.elraro.gola.ui.mine.activity.JobDataActivity;
import com.elraro.gola.ui.mine.activity.LoatheActivity;
import com.elraro.gola.ui.mine.activity.MyVipActivity;
import com.elraro.gola.ui.mine.activity.PropsActivity;
import com.elraro.gola.ui.mine.activity.SettingsActivity;
import com.elraro.gola.ui.mine.activity.ShareInfoActivity;
import com.elraro.gola.ui.mine.activity.VideoVerifyActivity;
import com.elraro.gola.ui.mine.activity.WeChatNumActivity;
import com.elraro.gola.ui.mine.fragment.MineFragment3;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.VideoVerifyPop;
import com.elraro.gola.ui.web.EmptyActivity;
import com.elraro.gola.widget.popup.AddWechatPopup;
import com.elraro.gola.widget.popup.RewardPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.scheme.router.SchemeRouter;
import razerdp.basepopup.BasePopupUnsafe;
import razerdp.basepopup.BasePopupWindow;
import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Mine, profile and settings: J44–J50, J54, J55, J60, J61. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Backend handle from setUp, used to add accounts, run reviews and read the shared store.
     */
    private BackendServer server;
    /**
     * The backend's account object for the logged-in user; its fields are read after settle() to
     * see what the server stored. A second login replaces it.
     */
    private Store.Account me;
    /**
     * The MainActivity intent the splash launched; null until login() runs.
     */
    private Intent main;

    @Before
    public void setUp() throws Exception {
        server = backend();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("magnify_class").clear();
        // Popups from an earlier test may still be open, and closing them keeps shown(...) from
        // matching a stale one.
        BasePopupUnsafe.INSTANCE.dismissAllPopup(false);
    }

    /** A finished account, logged in as the app stores it and resumed by the splash (which also starts location). */
    private Store.Account login(String phone, String sex) throws Exception {
        // The nickname is "小" plus the phone from index 8 on, e.g. "13900000441" gives "小441"; the
        // account is placed at 31.2,121.4 in 上海.
        String id = server.addUser(phone, "小" + phone.substring(8), sex, "1996-06-06", 31.2, 121.4, "上海");
        me = server.account(id);
        // An avatar is set so the account counts as finished before the splash runs.
        me.avatar = server.baseUrl() + "files/img-avatar-" + id + ".png";
        AppTestSupport.storeLogin(id, me.sessionId);
        open(SplashActivity.class);
        main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the splash did not forward to the main screen, login fails right here instead of in a
        // later assert.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return me;
    }

    /** The main screen's Mine tab, loaded. */
    private MineFragment3 mineTab() throws Exception {
        MainActivity home = start(MainActivity.class, main);
        // Tab 3 is Mine, and the same index picks its fragment below.
        home.selectTab(3);
        settle();
        return (MineFragment3) home.fragments.get(3);
    }

    /** A tap on the menu entry with this label. */
    private static void tapEntry(RecyclerView list, String label) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter data are the entry labels, so a label's data index plus the header count
        // gives its adapter position; a missing label gives index -1 and no matching row.
        tap(row(list, adapter.getHeaderLayoutCount() + adapter.getData().indexOf(label)));
    }

    private static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        // The intent carries no extras, so the page opens with its default state for the logged-in
        // user.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The row a list shows at this position, once scrolled to and laid out. */
    private static View row(RecyclerView list, int position) {
        // Scrolling alone does not lay out the row, so an exact 480×1600 measure and layout
        // follows; without it the view holder lookup returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts the view tree shows. */
    private static String texts(View v) {
        // Each TextView adds its text and a "|" separator, depth-first, so contains() checks can
        // match any label in the tree.
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** A tap on the view, once the main looper has let ButterKnife take clicks again. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** A finger drags the view up by dy pixels and lets go. */
    private static void drag(View view, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y=500, then move and up at 500-dy: with dy=400 the finger ends at y=100, a 400
        // px upward fling that turns a wheel away from its first item.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 500 - dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 500 - dy, 0));
    }

    @Test
    public void j44_mineShowsMyBriefAndOpensItsPages() throws Exception {
        login("13900000441", "MALE");
        MineFragment3 mine = mineTab();
        while (nextStarted() != null) ;
        assertEquals(me.nickName, mine.tvName.getText().toString());
        tap(mine.getView().findViewById(R.id.rl_data));
        assertEquals(EditInfoActivity.class.getName(), nextStarted());
        tapEntry(mine.rvMine, "认证中心");
        assertEquals(VideoVerifyActivity.class.getName(), nextStarted());
        tapEntry(mine.rvNormal, "设置");
        assertEquals(SettingsActivity.class.getName(), nextStarted());
        // Popups opened by earlier taps are closed, so shown(BuyVipPopupWindow) must find the one
        // the banner opens.
        BasePopupUnsafe.INSTANCE.dismissAllPopup(false);
        tap(mine.rlFgMineVip); // the VIP banner
        settle();
        shown(BuyVipPopupWindow.class);
        tap(mine.rlTodayRecord); // my invite rank (J58)
        assertEquals(InviteFriendActivity.class.getName(), nextStarted());
    }

    @Test
    public void j58_rankBoardStopsItsPulsesWhenClosed() throws Exception {
        login("13900000442", "MALE");
        ActivityController<ShareInfoActivity> board = Robolectric.buildActivity(ShareInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareInfoActivity.class).putExtra("type", "3")).setup();
        settle();
        View head = board.get().tvHeadButton;
        // The activity is paused, stopped and destroyed before its header's scale is sampled.
        board.pause().stop().destroy();
        float scale = head.getScaleX();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Zero tolerance: after 500 ms of main-looper time the scale must not have moved, so no
        // pulse is still running after destroy.
        assertEquals(scale, head.getScaleX(), 0f);
    }

    @Test
    public void j45_editedHeightIsSavedOnTheServer() throws Exception {
        login("13900000451", "MALE");
        EditInfoActivity edit = open(EditInfoActivity.class);
        tap(edit.findViewById(R.id.ll_act_edit_info_home_container)); // the region tree of adcode.json
        // Dragging the left wheel moves the pick off its default, so the saved value comes from
        // the wheel.
        drag(edit.pickerPopup.leftPicker, 400);
        tap(edit.pickerPopup.ensureView);
        String home = edit.tvHome.getText().toString();
        tap(edit.llJobContainer);
        // The job row opens the job picker for a result; that intent is started as its own
        // activity next.
        Intent jobs = shadowOf(edit).getNextStartedActivityForResult().intent;
        JobDataActivity picker = start(JobDataActivity.class, jobs); // the job list of job.json
        // Item 1 of the second list is chosen; its name is later expected as the saved profession.
        picker.lv_name_two.performItemClick(null, 1, 1);
        // The picker's result code and intent are delivered back to the edit page as if the picker
        // had closed.
        shadowOf(edit).receiveResult(jobs, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(edit.findViewById(R.id.ll_act_edit_info_height_container));
        drag(edit.pickerPopup.leftPicker, 400);
        tap(edit.pickerPopup.ensureView);
        String picked = edit.tvHeight.getText().toString();
        edit.etFriendSaid.setText("A+B 100%&mood=1"); // a sign with form characters
        tap(edit.tvHeaderRightTxt);
        settle();
        // The page shows the height with "cm" and the server stores the bare number, e.g. "170cm"
        // is saved as "170".
        assertEquals(picked.replace("cm", ""), me.profile.get("height"));
        assertTrue(me.profile.containsKey("homeProvince") && me.profile.containsKey("homeCity"));
        assertEquals(picker.childNames.get(1), me.profile.get("profession"));
        // The signature comes back unchanged, so "+", "%", "&" and "=" survive the request
        // encoding.
        assertEquals("A+B 100%&mood=1", me.profile.get("personalSignature"));
        // A fresh page loads the profile from the server, so these asserts check the stored values
        // rather than the old page's fields.
        edit = open(EditInfoActivity.class); // shown again from the server
        assertEquals(home, edit.tvHome.getText().toString());
        assertEquals(picker.childNames.get(1), edit.etJob.getText().toString());
        assertEquals("A+B 100%&mood=1", edit.etFriendSaid.getText().toString());
    }

    @Test
    public void j45_pickedEducationIsSavedAndShownAgain() throws Exception {
        login("13900000452", "MALE");
        EditInfoActivity edit = open(EditInfoActivity.class);
        tap(edit.llEducationContainer);
        drag(edit.pickerPopup.leftPicker, 400);
        tap(edit.pickerPopup.ensureView);
        String picked = edit.tvEducation.getText().toString();
        tap(edit.tvHeaderRightTxt);
        settle();
        // The shown label and the stored value share an index in two string arrays: the label's
        // position in EducationStr picks the EducationEnum value the server must hold.
        int index = Arrays.asList(edit.getResources().getStringArray(R.array.EducationStr)).indexOf(picked);
        assertEquals(edit.getResources().getStringArray(R.array.EducationEnum)[index], me.profile.get("education"));
        assertEquals(picked, open(EditInfoActivity.class).tvEducation.getText().toString());
    }

    @Test
    public void j46_myWechatIdIsSubmittedForReviewOnceRealPersonVerified() throws Exception {
        login("13900000461", "MALE");
        MineFragment3 mine = mineTab();
        // First pass: not real-person verified, so nothing is pending and the status stays "NONE".
        // After server.review approves "real", the second pass files "wx_abc123" with status
        // "INIT".
        for (boolean verified : new boolean[]{false, true}) {
            tapEntry(mine.rvNormal, "我的微信");
            settle();
            AddWechatPopup popup = shown(AddWechatPopup.class);
            popup.etPopAddWechat.setText("wx_abc123");
            tap(popup.btnPopAddWechat);
            settle();
            assertEquals(verified ? "wx_abc123" : "", me.pendingWechat);
            assertEquals(verified ? "INIT" : "NONE", me.wechatStatus);
            server.review(me.id, "real", true);
        }
        WeChatNumActivity page = open(WeChatNumActivity.class); // its page shows the ID under review
        // The WeChat page shows the ID that is still under review.
        assertEquals("新微信号wx_abc123审核中", page.tvReasonDesc.getText().toString());
    }

    @Test
    public void j47_verificationCentreShowsStatusAndAsksRealPersonFirst() throws Exception {
        login("13900000471", "FEMALE");
        VideoVerifyActivity verify = open(VideoVerifyActivity.class);
        assertEquals(verify.getString(R.string.verify_immediately), verify.tvWoMenVerifyBtn.getText().toString());
        // For a woman the men's verify button is not shown.
        assertFalse(verify.tvVerifyBtn.isShown()); // the men's card and its button are hidden from her
        tap(verify.tvGoddessVerifyBtn);
        // Tapping the goddess button first shows VideoVerifyPop, as she is not yet real-person
        // verified.
        shown(VideoVerifyPop.class);
        // Camera and storage are granted before the real-person button is tapped, and that tap
        // then starts the liveness page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        while (nextStarted() != null) ;
        tap(verify.tvWoMenVerifyBtn);
        assertEquals(CustomFaceLivenessActivity.class.getName(), nextStarted());
    }

    @Test
    public void j48_livenessWithoutLicenceTimesOutToRetryOrClose() throws Exception {
        login("13900000481", "MALE");
        // a file named like the licence among the assets is no licence
        File fake = new File(RuntimeEnvironment.getApplication().getCacheDir(), "not-a-licence.zip");
        // A zip whose single entry sits at assets/idl-license.face-android holds plain text, not a
        // licence.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(fake))) {
            zip.putNextEntry(new ZipEntry("assets/idl-license.face-android"));
            zip.write("not a licence".getBytes());
        }
        // addAssetPath is called by reflection to add the zip as an asset source, so the licence
        // asset is found with invalid contents.
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(RuntimeEnvironment.getApplication().getAssets(), fake.getPath());
        start(MainActivity.class, main); // it initialises the face SDK
        CustomFaceLivenessActivity face = open(CustomFaceLivenessActivity.class);
        // The page's view tree shows "人脸识别未授权" right after it opens.
        assertTrue(texts(face.getWindow().getDecorView()).contains("人脸识别未授权"));
        // 16 s of main-looper time are run through, and after that the retry-or-close popup is
        // showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(face.faceDetectPop.isShowing());
        // No verification reached the server, so realStatus stays "NONE".
        assertEquals("NONE", me.realStatus);
        tap(face.faceDetectPop.tvCancel);
        assertTrue(face.isFinishing());
    }

    @Test
    public void j49_goddessPhotoIsUploadedAndSubmittedForReview() throws Exception {
        login("13900000491", "FEMALE");
        MainActivity home = start(MainActivity.class, main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The scheme URL makes the main screen open the gallery for a result, read on the next
        // line.
        SchemeRouter.handleSkipUrl(home, "gooapp://goddess.select.html", false);
        settle();
        Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
        File photo = new File(home.getCacheDir(), "goddess.jpg");
        // A 20 KiB file of zero bytes is the picked file.
        Files.write(photo.toPath(), new byte[20 * 1024]);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Path, Android Q copy and MIME type are set, so the upload reads this file as a JPEG.
        media.setAndroidQToPath(photo.getPath());
        media.setMimeType("image/jpeg");
        // The gallery's answer goes to the main screen, which uploads the photo and submits it.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        settle();
        assertEquals("INIT", me.goddessStatus);
        // The goddess photo was uploaded to this backend's files/ area and is waiting for review
        // ("INIT").
        assertTrue(me.goddessUrl.startsWith(server.baseUrl() + "files/"));
        assertEquals("提交成功，请等待审核结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j50_croppedCoverPhotoIsSubmittedForReview() throws Exception {
        login("13900000501", "MALE");
        MainActivity home = start(MainActivity.class, main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        while (nextStarted() != null) ;
        SchemeRouter.handleSkipUrl(home, "gooapp://user.frontcover.html", false);
        // The cover scheme opens EmptyActivity, which at once starts its own photo picker for a
        // result.
        EmptyActivity cover = start(EmptyActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent picker = shadowOf(cover).getNextStartedActivityForResult().intent;
        File photo = new File(cover.getExternalCacheDir(), "cover.jpg");
        Files.write(photo.toPath(), new byte[20 * 1024]);
        // The picker answers with the photo's path in the EXTRA_SELECTED_PHOTOS string list.
        shadowOf(cover).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent crop = shadowOf(cover).getNextStartedActivityForResult().intent;
        // After the pick, the page asks the system cropper to crop the photo.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No cropper runs here, so 10 KiB are written to the page's imageUri, the file it reads
        // once the crop returns.
        Files.write(new File(cover.imageUri.getPath()).toPath(), new byte[10 * 1024]);
        // An empty OK intent is enough, since the cropped file is taken from imageUri.
        shadowOf(cover).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals("INIT", me.coverStatus);
        assertTrue(me.pendingCover.startsWith(server.baseUrl() + "files/"));
        // The page finishes once the cover is uploaded and submitted.
        assertTrue(cover.isFinishing());
    }

    @Test
    public void j54_myVipPageShowsMyLevelAndOffersVip() throws Exception {
        login("13900000541", "MALE");
        MyVipActivity vip = open(MyVipActivity.class);
        // A fresh account is shown as "普通用户" with an "开通VIP" button.
        assertEquals("普通用户", vip.tvName.getText().toString());
        assertEquals("开通VIP", vip.tvMoreBtn.getText().toString());
        // Neither woman-only button is visible to a man.
        assertFalse(vip.tvRightBtn.isShown() || vip.tvGodnessBtn.isShown()); // a woman's invite and goddess buttons
        tap(vip.tvMoreBtn);
        settle();
        shown(BuyVipPopupWindow.class);
        // A second login replaces me and main with a female account.
        login("13900000542", "FEMALE"); // a woman's invite button shows her invite rewards
        tap(open(MyVipActivity.class).tvRightBtn);
        settle();
        shown(RewardPop.class);
    }

    @Test
    public void j55_propsStoreSwitchesInvisibleOnButNotUnboughtRoaming() throws Exception {
        login("13900000551", "MALE");
        PropsActivity props = open(PropsActivity.class);
        assertTrue(texts(row(props.rvPropsTop, 0)).contains("搭讪次数"));
        // Row 0 of the props list is roaming and row 1 is invisible; both rows are fetched before
        // any tap.
        View roaming = row(props.rvProps, 0), invisible = row(props.rvProps, 1);
        assertTrue(texts(invisible).contains("隐身"));
        tap(invisible.findViewById(R.id.rl_item_props_check));
        settle();
        // Turning the invisible switch on reaches the server account.
        assertTrue(me.invisible);
        tap(roaming.findViewById(R.id.rl_item_props_check));
        settle();
        // Roaming was never bought, so its switch does not set the ROAMING config to "1".
        assertNotEquals("1", me.config.get("ROAMING"));
    }

    @Test
    public void j60_settingsFlipsFlashChatAndOpensFeedbackAndBlocked() throws Exception {
        login("13900000601", "MALE");
        SettingsActivity settings = open(SettingsActivity.class);
        boolean was = settings.mSwitch.isChecked();
        tap(settings.findViewById(R.id.tv_act_set_flash_chat));
        // The stored flag is read with the old value as default, so it passes only if the tap
        // wrote the flipped value.
        assertEquals(!was, SPUtils.getInstance().getBoolean("key_flash_chat_switch_tag", was));
        while (nextStarted() != null) ;
        tap(settings.findViewById(R.id.tv_act_set_feedback));
        assertEquals(FeedBackActivity.class.getName(), nextStarted());
        tap(settings.findViewById(R.id.tv_act_set_blocked));
        assertEquals(LoatheActivity.class.getName(), nextStarted());
    }

    @Test
    public void j61_feedbackIsSent() throws Exception {
        login("13900000611", "MALE");
        FeedBackActivity fb = open(FeedBackActivity.class);
        fb.etContact.setText("13900000611");
        fb.etFeedBack.setText("希望增加夜间模式");
        tap(fb.tvBtn);
        settle();
        // Feedback from other tests shares the store, so entries are counted by this account's id,
        // and exactly one must exist.
        assertEquals(1, server.store.feedback.stream().filter(f -> me.id.equals(f.get("accountId"))).count());
        // A second settle lets the page finish after the success answer.
        settle();
        assertTrue(fb.isFinishing());
    }

    @Test
    public void j61_hiddenTopicAndBlockedUserAreListedAndRestored() throws Exception {
        String other = server.addUser("13900000612", "黑名单里的人", "FEMALE", "1998-01-01", 31.2, 121.4, "上海");
        Store.Topic topic = new Store.Topic();
        // The topic id is the store's size plus one, and the topic is stored under that key.
        topic.id = String.valueOf(server.store.topics.size() + 1);
        topic.accountId = other;
        topic.content = "周末去爬山";
        topic.created = System.currentTimeMillis();
        server.store.topics.put(topic.id, topic);
        // The other user is blocked on the returned account before the page opens.
        login("13900000613", "MALE").blocked.add(other);
        me.hiddenTopics.add(topic.id);
        LoatheActivity loathe = open(LoatheActivity.class);
        View row = row(loathe.recyclerView, 0);
        // The hidden topic is listed first (row 0) and the blocked user after it (row 1).
        assertTrue(texts(row).contains("周末去爬山"));
        assertTrue(texts(row(loathe.recyclerView, 1)).contains("黑名单里的人"));
        // Restoring the topic removes it from hiddenTopics on the server.
        tap(row.findViewById(R.id.tv_item_loathe_btn));
        settle();
        assertTrue(me.hiddenTopics.isEmpty());
        // The list is fetched again after the restore, and the blocked user has moved up to row 0.
        row = row(loathe.recyclerView, 0);
        assertTrue(texts(row).contains("黑名单里的人"));
        tap(row.findViewById(R.id.tv_item_loathe_btn));
        settle();
        assertTrue(me.blocked.isEmpty());
        // With both entries restored, the adapter holds no rows.
        assertEquals(0, loathe.adapter.getData().size());
    }
}
