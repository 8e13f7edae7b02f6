/*
 * Robolectric tests that drive the home card stack, the nearby list, profile pages, report and
 * block, the album and the location picker against the in-process BackendServer from
 * AppTestSupport.backend(). Most tests first call loginToMain, which registers a male user, stores
 * his session, runs the splash and starts the MainActivity intent it launches. They then tap views
 * or call adapter listeners directly, run queued work with settle(), and check either the next
 * started activity or what the backend recorded (likes, blocks, reports, photos). The server field
 * and the account id in me are shared by the helpers. Other tests' users stay on the same backend,
 * so tests look cards and rows up by account id, never by fixed position.
 */
package com.elraro.gola;

import static com.elraro.gola.AppTestSupport.backend;
import static com.elraro.gola.AppTestSupport.nextStarted;
import static com.elraro.gola.AppTestSupport.settle;
import static com.elraro.gola.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.SPUtils;
import com.elraro.gola.model.HomeBean;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.ui.chats.activity.ReportActivity;
import com.elraro.gola.ui.dynamic.activity.DynamicIssueActivity;
import com.elraro.gola.ui.home.activity.UserHomeMeSeesaActivity;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.home.fragment.HomeFragment;
import com.elraro.gola.ui.home.fragment.MainFragment;
import com.elraro.gola.ui.home.fragment.NearByFragment;
import com.elraro.gola.ui.location.LocationActivity;
import com.elraro.gola.ui.location.ShowLocationActivity;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.mine.activity.AlbumActivity;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.scheme.router.SchemeRouter;
import stubs.backend.BackendServer;

/** J14–J22: home cards, nearby, user pages, report/block, album, location. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Backend handle taken in setUp; every helper registers accounts and reads recorded state
     * through it.
     */
    private BackendServer server;
    /**
     * Account id of the logged-in user, set only by loginToMain; server.account(me) needs that
     * call first.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        // Both preference stores are wiped so that no stored login or per-day count from an
        // earlier test carries over into this one.
        server = backend();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("magnify_class").clear();
        // This fix is the same coordinate pair that user() gives every account, which is why a
        // card of such a user reads "距离你0.0km" in j14.
        System.setProperty("gola.location", "39.91,116.41");
        // Location permissions start granted; j16 revokes them later to reach the "开启定位" panel.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private String user(String phone, String name, String sex) {
        // Every account made here shares birthday, coordinates and city, so only phone, name and
        // sex differ; the returned value is the new account id.
        return server.addUser(phone, name, sex, "1996-06-06", 39.91, 116.41, "北京");
    }

    /** Logs in as a new male user and opens the main screen the way the splash does. */
    private MainActivity loginToMain(String phone) throws Exception {
        // The nickname is "我" plus the phone from index 9 on, e.g. "13800001401" gives "我01".
        me = user(phone, "我" + phone.substring(9), "MALE");
        // With this id and session stored, the splash treats the user as logged in and forwards to
        // the main screen.
        AppTestSupport.storeLogin(me, server.account(me).sessionId);
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The splash's forward intent is replayed into a real MainActivity on the next line, so
        // the home fragments load as they would after a cold start.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return start(MainActivity.class, main);
    }

    private HomeFragment home(MainActivity main) {
        // Fragment 0 of the main screen is the MainFragment, and the card stack lives in its
        // homeFragment.
        return ((MainFragment) main.fragments.get(0)).homeFragment;
    }

    /** The account ids on the home card stack (other tests' users share the backend). */
    private static List<String> cards(HomeFragment home) {
        List<String> ids = new ArrayList<>();
        // The list keeps adapter order, so indexOf on it yields the adapter position used by
        // getViewByPosition and onItemClick.
        for (HomeBean card : home.cardAdapter.getData()) ids.add(card.getAccountId());
        return ids;
    }

    @Test
    public void j14_recommendedCardOpensProfileUntilDailyQuotaAsksForVip() throws Exception {
        String she = user("13900001401", "小红", "FEMALE");
        HomeFragment home = home(loginToMain("13800001401"));
        // indexOf gives -1 when she never reached the stack, and the next assert fails on that.
        int card = cards(home).indexOf(she);
        assertTrue(card >= 0);
        assertTrue(((TextView) home.cardAdapter.getViewByPosition(card, R.id.tv_item_fg_home_desc_content)).getText().toString().endsWith("距离你0.0km"));
        // 21 taps on the same card: taps 1 to 20 each start her profile, and tap 21 starts nothing
        // and shows the VIP popup instead, so the quota seen here is 20 opens.
        for (int i = 0; i < 21; i++) {
            // The listener is called directly with the card's position instead of a touch on the
            // swipe view.
            home.cardAdapter.getOnItemClickListener().onItemClick(home.cardAdapter, home.csvContent, card);
            // Draining after each tap lets nextStarted see the start caused by this tap, not a
            // later one.
            settle();
            if (i < 20) assertEquals(UserHomeOtherSeeyaActivity.class.getName(), nextStarted());
        }
        assertNull(nextStarted());
        assertTrue(UserHomeOtherSeeyaActivity.sharedVipPopup.isShowing());
    }

    /** Opens the profile of the given user the way a card tap does (fromType 1). */
    private UserHomeOtherSeeyaActivity openProfile(MainActivity main, String accountId) throws Exception {
        // The request alone only records an intent; after settle, that intent is started for real.
        UserHomeOtherSeeyaActivity.startWithAccountAndType(main, accountId, 1);
        settle();
        return start(UserHomeOtherSeeyaActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void j17_profileShowsInfoAndTakesALike() throws Exception {
        String she = user("13900001701", "小兰", "FEMALE");
        UserHomeOtherSeeyaActivity page = openProfile(loginToMain("13800001701"), she);
        assertEquals("小兰", ((TextView) page.findViewById(R.id.tv_act_home_name)).getText().toString());
        page.findViewById(R.id.iv_act_home_like_heart).performClick();
        settle();
        // The like is checked on the server account, so the heart tap must have reached the
        // backend.
        assertTrue(server.account(me).liked.contains(she));
    }

    /** Taps the profile header's "more" and then the given entry of the report dropdown. */
    private void moreMenu(UserHomeOtherSeeyaActivity page, int entry, String word) throws Exception {
        page.findViewById(R.id.fl_headerview_right_logo_container).performClick();
        // getLatestPopupWindow returns the most recently shown popup, so it has to be read right
        // after the "more" click.
        PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(drop.isShowing());
        TextView item = drop.getContentView().findViewById(entry);
        // The entry's label is checked before the click, so a wrong id fails here rather than as a
        // wrong backend effect.
        assertEquals(word, item.getText().toString());
        item.performClick();
        settle();
    }

    @Test
    public void j20_blockFromProfileRemovesHerCard() throws Exception {
        String she = user("13900002001", "小紫", "FEMALE");
        MainActivity main = loginToMain("13800002001");
        // Her card is on the stack before the block, so its absence at the end comes from the
        // block.
        assertTrue(cards(home(main)).contains(she));
        UserHomeOtherSeeyaActivity page = openProfile(main, she);
        moreMenu(page, R.id.tv_pop_report_drop_block, "拉黑");
        assertTrue(server.account(me).blocked.contains(she));
        assertTrue(page.isFinishing());
        // The home stack drops her without a new login or a restart of the main screen.
        assertFalse(cards(home(main)).contains(she));
    }

    @Test
    public void j19_reportFromProfileIsSubmitted() throws Exception {
        String she = user("13900001901", "小青", "FEMALE");
        UserHomeOtherSeeyaActivity page = openProfile(loginToMain("13800001901"), she);
        moreMenu(page, R.id.tv_pop_report_drop_report, "举报");
        ReportActivity report = start(ReportActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The report count is read before the empty submit, so the next assert can show that
        // nothing was filed.
        int reports = server.store.reports.size();
        report.tvReportBtn.performClick(); // no type chosen yet: refused
        settle();
        assertEquals(reports, server.store.reports.size());
        // Tapping the top container opens the reason picker wheel.
        report.llTopContainer.performClick();
        // the picker's title bar: cancel, title, confirm; the wheel starts at "色情低俗"
        ((ViewGroup) report.reasonPicker.getDialogContainerLayout().getChildAt(0)).getChildAt(2).performClick();
        report.etDetail.setText("发广告");
        // Storage is granted before the add tile is tapped, so the tap reaches the gallery start
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View add = report.recyclerView.getChildAt(0); // the add tile opens the gallery
        // A non-zero width shows that the grid has been laid out, so the tile is a real on-screen
        // view.
        assertTrue(add.getWidth() > 0);
        add.performClick();
        // 188 is the request code the page uses for the gallery, and it is passed back unchanged
        // on the next line.
        assertEquals(188, shadowOf(report).getNextStartedActivityForResult().requestCode);
        // The picker's result is handed to the page directly, without running any gallery
        // activity.
        report.onActivityResult(188, Activity.RESULT_OK, pickedPhoto());
        assertTrue(report.tvReportBtn.getHeight() > 0); // the button below the input has room
        report.tvReportBtn.performClick();
        settle();
        assertTrue(report.isFinishing()); // closes only on a success answer
        // The newest entry is this test's report, because other tests file into the same store.
        Map<String, Object> filed = server.store.reports.get(server.store.reports.size() - 1);
        assertEquals(she, filed.get("accountId"));
        // Confirming the wheel at its first reason files the report with type "3".
        assertEquals("3", filed.get("type"));
        assertEquals("发广告", filed.get("content"));
        // The attached photo was uploaded first, so the report carries a URL on this backend, not
        // a local path.
        assertTrue(filed.get("imgUrls").toString().startsWith(server.baseUrl()));
    }

    /** What the gallery picker hands back for one picked (compressed) photo. */
    private static Intent pickedPhoto() throws Exception {
        // A real 60×80 JPEG at quality 90 is written to a temp file, so any code that decodes or
        // uploads it gets valid image bytes.
        java.io.File photo = java.io.File.createTempFile("album", ".jpg");
        android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(photo));
        LocalMedia media = new LocalMedia();
        // Original, compressed and Android Q paths all name the same file, so whichever one the
        // page reads finds the photo.
        media.setPath(photo.getPath());
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        media.setAndroidQToPath(photo.getPath()); // the picker's copy in the app's own storage (Android Q and later)
        // putIntentResult packs the list into an intent in the form the picker returns.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    @Test
    public void j18_myProfileShowsMeAndAddsAlbumPhotos() throws Exception {
        MainActivity main = loginToMain("13800001801");
        // This account was made directly on the backend, so its avatar is set by hand before the
        // page loads it.
        server.account(me).avatar = server.baseUrl() + "/files/avatar1801.jpg"; // set at registration (J6)
        UserHomeMeSeesaActivity.start(main);
        UserHomeMeSeesaActivity page = start(UserHomeMeSeesaActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(server.account(me).nickName, page.tvName.getText().toString());
        ArrayList<View> publish = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(publish, "发布动态", View.FIND_VIEWS_WITH_TEXT);
        ((View) publish.get(0).getParent()).performClick(); // the page's publish button
        settle();
        assertEquals(DynamicIssueActivity.class.getName(), nextStarted());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<View> upload = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(upload, "上传照片", View.FIND_VIEWS_WITH_TEXT);
        upload.get(0).performClick(); // opens the gallery picker for the result below
        // Uploading album photos uses the same gallery request code 188 as the report page.
        assertEquals(188, shadowOf(page).getNextStartedActivityForResult().requestCode);
        page.onActivityResult(188, Activity.RESULT_OK, pickedPhoto());
        settle();
        // After the result and a settle, exactly one photo is stored on the server account.
        assertEquals(1, server.account(me).photos.size());
    }

    /** My own id on a list (my post in the feed, my visitor card) opens my own page, not an empty profile. */
    @Test
    public void j18_myOwnIdFromAListOpensMyPage() throws Exception {
        MainActivity main = loginToMain("13800001802");
        // The generic profile starter is given the logged-in user's own id, and it routes to his
        // own page instead.
        UserHomeOtherSeeyaActivity.startWithAccountAndType(main, me, 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UserHomeMeSeesaActivity.class.getName(), opened.getComponent().getClassName());
        UserHomeMeSeesaActivity page = start(UserHomeMeSeesaActivity.class, opened);
        assertEquals(server.account(me).nickName, page.tvName.getText().toString());
    }

    @Test
    public void j16_nearbyListsPeopleAroundAndOpensTheirProfile() throws Exception {
        // She stands 0.005° north and 0.005° west of the fix: about 0.556 km north and 0.005 ×
        // 111.32 × cos 39.91° ≈ 0.427 km west. √(0.556² + 0.427²) ≈ 0.70 km, shown below as
        // "距离你0.7km".
        String she = server.addUser("13900001601", "小橙", "FEMALE", "1997-07-07", 39.915, 116.405, "北京");
        MainActivity main = loginToMain("13800001601");
        MainFragment tab = (MainFragment) main.fragments.get(0);
        // Page 1 of the view pager is the nearby list; jumping there without animation lets settle
        // load it at once.
        tab.viewPager.setCurrentItem(1, false);
        settle();
        NearByFragment nearby = tab.nearByFragment;
        // row stays -1 unless her id is found, and a second match would overwrite it with the
        // later index.
        int row = -1;
        for (int i = 0; i < nearby.adapter.getData().size(); i++)
            if (she.equals(nearby.adapter.getItem(i).getAccountId())) row = i;
        assertTrue(row >= 0);
        assertTrue(nearby.rlContent.getHeight() > 0); // the list has room on the page
        // Adapter positions count the header views, so the data index is shifted by
        // getHeaderLayoutCount before scrolling.
        nearby.rlContent.scrollToPosition(row + nearby.adapter.getHeaderLayoutCount()); // the list laid out as a screen shows it
        // An exact 480×1600 measure and layout puts the scrolled-to row on screen, so
        // findViewByPosition can return it.
        nearby.rlContent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        nearby.rlContent.layout(0, 0, 480, 1600);
        // With a 1600 px list, each row must be at most 800 px tall for two rows to fit.
        assertTrue(2 * nearby.rlContent.getLayoutManager().findViewByPosition(row + nearby.adapter.getHeaderLayoutCount()).getHeight() <= 1600); // two rows fit on a screen
        assertTrue(((TextView) nearby.adapter.getViewByPosition(row + nearby.adapter.getHeaderLayoutCount(), R.id.tv_item_nearby_position)).getText().toString().endsWith("距离你0.7km"));
        ViewGroup chat = (ViewGroup) nearby.adapter.getViewByPosition(row + nearby.adapter.getHeaderLayoutCount(), R.id.ll_item_nearby_chat);
        // The chat button's first child holds its label.
        assertEquals("聊天", ((TextView) chat.getChildAt(0)).getText().toString());
        chat.performClick();
        settle();
        assertEquals(NimP2PMessageActivity.class.getName(), nextStarted());
        nearby.ivBottomActivity.performClick(); // the activity entry at the bottom
        assertEquals(com.elraro.gola.ui.mine.activity.MyVipActivity.class.getName(), nextStarted());
        // Unlike the view lookups above, the item-click listener takes the data index without the
        // header offset.
        nearby.adapter.getOnItemClickListener().onItemClick(nearby.adapter, nearby.getView(), row);
        settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UserHomeOtherSeeyaActivity.class.getName(), opened.getComponent().getClassName());
        // The started profile carries her id under KEY_ACCOUNT_ID.
        assertEquals(she, opened.getExtras().getString(UserHomeOtherSeeyaActivity.KEY_ACCOUNT_ID));
        // back from the system settings with location still denied: the page offers to turn it on
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Request code 48 with RESULT_CANCELED and no data stands for the return from the system
        // settings.
        nearby.onActivityResult(48, Activity.RESULT_CANCELED, null);
        TextView relocate = nearby.ctlReLocRoot.findViewById(R.id.tv_reloca_btn); // the panel's, not the list header's
        assertTrue(relocate.isShown());
        assertEquals("开启定位", relocate.getText().toString());
        relocate.performClick();
        // "开启定位" asks for the app-details settings screen by startActivityForResult.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void j16_pullToRefreshWithLocationSwitchOffEnds() throws Exception {
        // Someone at the same fix ensures the list has rows to pull.
        user("13900001602", "小橘", "FEMALE"); // someone nearby to list
        MainActivity main = loginToMain("13800001602");
        MainFragment tab = (MainFragment) main.fragments.get(0);
        tab.viewPager.setCurrentItem(1, false);
        settle();
        NearByFragment nearby = tab.nearByFragment;
        // Permissions stay granted from setUp; only the device-wide location switch is turned off.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false); // the system switch
        long t = android.os.SystemClock.uptimeMillis(); // a finger pulls the list down and lets go
        // Down at y=100, moves to 150 and then 900, and up at 900: an 800 px pull down, well past
        // what a refresh needs.
        nearby.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        nearby.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 10, 150, 0));
        nearby.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 10, 900, 0));
        nearby.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 10, 900, 0));
        // Four settle rounds give the header's spring-back animation time to end.
        for (int i = 0; i < 4; i++) settle(); // the header springs back in its own time
        assertTrue(nearby.ctlReLocRoot.isShown()); // the page offers to turn location on
        // State None means the refresh ended rather than staying stuck in a refreshing state.
        assertEquals(RefreshState.None, nearby.refresh.getState()); // and the refresh is over
    }

    @Test
    public void j21_albumAddsAPhotoThatOthersSee() throws Exception {
        MainActivity main = loginToMain("13800002101");
        // handleSkipUrl returns true when the scheme URL was routed, and this one starts the
        // album.
        assertTrue(SchemeRouter.handleSkipUrl(main, "gooapp://userphoto.pop.html", false));
        AlbumActivity album = start(AlbumActivity.class, shadowOf(main).getNextStartedActivity());
        View header = album.findViewById(R.id.view_header_comment_root);
        assertEquals("我的相册", ((TextView) header.findViewById(R.id.tv_headerview_center_txt)).getText().toString());
        assertEquals("上传照片", ((TextView) header.findViewById(R.id.tv_headerview_right_txt)).getText().toString());
        // The picked photo is given to the album under gallery request code 188 with no picker
        // run.
        album.onActivityResult(188, Activity.RESULT_OK, pickedPhoto());
        settle();
        album.onBackPressed(); // leaving the editable album saves it
        settle();
        assertEquals(1, server.account(me).photos.size());
        String photo = server.account(me).photos.get(0);
        // The stored photo is an upload on this backend, not a device path.
        assertTrue(photo.startsWith(server.baseUrl()));

        AlbumActivity.launchForOther(main, me); // the album as a profile visitor opens it (other=id)
        AlbumActivity theirs = start(AlbumActivity.class, shadowOf(main).getNextStartedActivity());
        // The visitor's copy of the album is loaded from the server and shows the same URL first.
        assertEquals(photo, theirs.photoList.get(0).getImgUrl());
    }

    @Test
    public void j22_locationPickerReturnsANearbyPlace() throws Exception {
        MainActivity main = loginToMain("13800002201");
        // null means no place is preselected.
        LocationActivity.start(main, null, false); // as the publish page does
        LocationActivity picker = start(LocationActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(picker.adapter.getCount() > 1); // "保密" row + places near the fix
        // Child 2 of the title bar is the confirm button.
        TextView confirm = (TextView) picker.titleBar.getChildAt(2);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen place comes back as a parcelable under the key LocationActivity.TAG.
        PoiInfo place = shadowOf(picker).getResultIntent().getParcelableExtra(LocationActivity.TAG);
        assertFalse(place.getName().isEmpty());
        // Confirming without a tap returns a named place near the fix, not the "保密" row.
        assertFalse(place.getName().contains("保密"));

        LocationActivity.start(main, place, false); // the publish page reopens it with the place it holds
        LocationActivity again = start(LocationActivity.class, shadowOf(main).getNextStartedActivity());
        ((TextView) again.titleBar.getChildAt(2)).performClick(); // confirmed without touching the list
        PoiInfo kept = shadowOf(again).getResultIntent().getParcelableExtra(LocationActivity.TAG);
        // A place passed in is kept as the answer when nothing in the list is touched.
        assertEquals(place.getName(), kept.getName());

        // Longitude is passed before latitude, matching the starter's parameter order.
        ShowLocationActivity.start(main, place.getLocation().longitude, place.getLocation().latitude, place.getAddress());
        ShowLocationActivity map = start(ShowLocationActivity.class, shadowOf(main).getNextStartedActivity());
        // The map page stays open with the place it was given.
        assertFalse(map.isFinishing());
    }

    @Test
    public void j15_marketingBannerOpensTheMessagesTab() throws Exception {
        MainActivity main = loginToMain("13800001501");
        MainFragment tab = (MainFragment) main.fragments.get(0);
        assertEquals(View.VISIBLE, tab.ctlSemContainer.getVisibility());
        // The banner is shown with its VIP offer text.
        assertEquals("开通VIP，查看谁喜欢你", tab.tvSemTxt.getText().toString());
        tab.ctlSemContainer.performClick();
        settle();
        // Fragment 2 of the main screen comes to the front and the home tab is hidden.
        assertTrue(main.fragments.get(2).isVisible());
        assertFalse(tab.isVisible());
    }
}
