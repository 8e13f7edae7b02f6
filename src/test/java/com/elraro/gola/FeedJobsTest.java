/*
 * Exercises the dynamics features under Robolectric against a stub backend: publishing, the user's
 * own list and another user's list, the location-gated feed, guide links, the medal pages and the
 * photo and video viewer. Tests seed topics either through the stub's users or by posting to its
 * publish endpoint over HTTP, as another phone would. They log in by letting the splash resume a
 * stored login, then drive screens and compare the app's lists with the server's store. Topic ids
 * are read back as the store's topic count right after each publish. started() drains the whole
 * started-activity queue, so any intent it passes over is gone for later checks.
 */
package com.elraro.gola;

import static com.elraro.gola.AppTestSupport.backend;
import static com.elraro.gola.AppTestSupport.settle;
import static com.elraro.gola.AppTestSupport.shown;
import static com.elraro.gola.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.bingoogolapple.photopicker.adapter.BGAPhotoPageAdapter;
import com.elraro.gola.model.DynamicBean;
import com.baidu.mapapi.search.core.PoiInfo;
import com.elraro.gola.ui.dynamic.activity.DynamicIssueActivity;
import com.elraro.gola.ui.location.LocationActivity;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.medal.MedalAcitvity;
import com.elraro.gola.ui.medal.OtherUserMedalActivity;
import com.elraro.gola.ui.medal.fragment.MedalFragment2;
import com.elraro.gola.ui.mine.activity.MyMedalActivity;
import com.elraro.gola.ui.vip.popup.GiftPopupNew;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.widget.GSYExoSubTitleVideoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import app.player.ui.ExoVideoManager;
import app.scheme.router.SchemeRouter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** J38 publish, J39 my dynamics, J40 someone's dynamics, J41 the feed, J42 guide links, J43 one medal, J71 viewer. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Gives each test the stub server, and the clears below empty both SPUtils stores so that
        // no login carries over.
        server = backend();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("magnify_class").clear();
    }

    /** A new user whose stored login the app, opened at its splash, resumes (the splash's next screen is left unstarted). */
    private String login(String phone) throws Exception {
        // The nickname is "阿" plus the phone's eleventh character, so "13800003801" gives "阿1".
        String id = server.addUser(phone, "阿" + phone.charAt(10), "FEMALE", "1996-06-06", 39.9, 116.4, "北京");
        AppTestSupport.storeLogin(id, server.account(id).sessionId);
        // The splash resumes the stored login, and the intent it starts stays in the queue for the
        // caller.
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return id;
    }

    /** A stored login for a new user, resumed by the splash into the main screen. */
    private MainActivity loginToMain(String phone) throws Exception {
        login(phone);
        // Pops the splash's intent to the main screen and runs it.
        return start(MainActivity.class, next());
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The last activity of this type the app started since the last call (others it started are passed over). */
    private static Intent started(Class<?> type) {
        Intent found = null;
        // Reads the queue to its end and keeps the last match, so earlier matches and other
        // screens are dropped.
        for (Intent i = next(); i != null; i = next())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found = i;
        return found;
    }

    /** The text of the latest toast: the app's utility toasts put it in their own view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // When the shadow holds the toast's text, that text is returned; it is also returned when
        // no toast was shown, and then it is null.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        View v = t.getView();
        // The toast's view may be the TextView itself or may hold one under the standard message
        // id.
        TextView text = v instanceof TextView ? (TextView) v : v == null ? null : v.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** A user publishes a dynamic from another phone (through the API); answers its topic id. */
    private String post(String accountId, String content, String medalId, String... images) throws Exception {
        // With no images, one URL is made up from the account id and the content length; for
        // account "5" and "第一条" (three characters) this gives files/img-53.png.
        String urls = images.length == 0 ? server.baseUrl() + "files/img-" + accountId + content.length() + ".png" : "";
        // Given images are joined into one comma-separated list of URLs, with no comma before the
        // first.
        for (String i : images) urls += (urls.isEmpty() ? "" : ",") + server.baseUrl() + "files/" + i;
        // Only the content is URL-encoded, because it is Chinese text and travels in a form body.
        String form = "accountId=" + accountId + "&sessionId=" + server.account(accountId).sessionId + "&medalId=" + medalId
                + "&images=" + urls + "&content=" + URLEncoder.encode(content, "UTF-8");
        // setDoOutput turns the request into a POST, and the body is the form string above.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "topic/publish").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response waits for the publish, and the response must carry code 100.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":100"));
        // The new topic's id is the store's topic count after the publish.
        return String.valueOf(server.store.topics.size());
    }

    /** The row the list shows at this position. */
    private static View row(RecyclerView list, int position) {
        // Returns null for a row that is not laid out, which is why some tests scroll to a row
        // before using it.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static int count(String accountId, BackendServer server) {
        int n = 0;
        // Counts only the author's topics that are not flagged as deleted.
        for (Store.Topic t : server.store.topics.values()) if (t.accountId.equals(accountId) && !t.deleted) n++;
        return n;
    }

    @Test
    public void j38_publishesADynamicWithMedalTextAndPhoto() throws Exception {
        MainActivity main = loginToMain("13800003801");
        String me = SPUtils.getInstance().getString("key_login_accountId");
        int before = server.store.topics.size();
        main.findViewById(R.id.iv_act_main_center_btn).performClick();
        settle();
        // The center button starts the publish page among other intents, so started() picks out
        // its intent.
        DynamicIssueActivity issue = start(DynamicIssueActivity.class, started(DynamicIssueActivity.class));

        // the gallery: the empty slot opens the picker, which hands back two photos
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The container's first child is the empty add slot, which opens the picker.
        issue.rlvPhotoContainer.getChildAt(0).performClick();
        Intent picker = next();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"beach.png", "sea.png"}) {
            File photo = new File(issue.getCacheDir(), name);
            // The file content begins with the PNG signature bytes.
            Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setMimeType("image/png");
            media.setPath(photo.getPath());
            media.setAndroidQToPath(photo.getPath());
            picked.add(media);
        }
        shadowOf(issue).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle();
        // Two photos are picked of the six the page allows.
        assertEquals("2/6", issue.tvPics.getText().toString());

        // the place row opens the location picker, whose place goes with the dynamic
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("gola.location", "39.91,116.41");
        issue.findViewById(R.id.tv_dynamic_issue_location).performClick();
        Intent pick = next();
        LocationActivity places = start(LocationActivity.class, pick);
        places.titleBar.getChildAt(2).performClick();
        // The property is set only while the picker takes its place and is cleared right after.
        System.clearProperty("gola.location");
        // The picker's result carries the chosen place, whose name must end up as the topic's
        // position.
        PoiInfo place = shadowOf(places).getResultIntent().getParcelableExtra(LocationActivity.TAG);
        // The picker's result intent is handed back to the publish page as its OK result.
        shadowOf(issue).receiveResult(pick, Activity.RESULT_OK, shadowOf(places).getResultIntent());

        // The second medal label is picked, which is stored as medal id "2".
        issue.rlMomentLabel.getChildAt(1).performClick();
        issue.etInput.setText("海边的一天");
        TextView publish = (TextView) issue.titleBar.getChildAt(2);
        assertEquals("发布", publish.getText().toString());
        publish.performClick();
        settle();

        assertEquals("发布动态成功！", toast());
        assertTrue(issue.isFinishing());
        assertEquals(1, count(me, server));
        // The new topic's id is one more than the count taken before publishing.
        Store.Topic posted = server.store.topics.get(String.valueOf(before + 1));
        assertEquals("海边的一天", posted.content);
        assertEquals("2", posted.medalId);
        assertEquals(2, posted.imgs.size());
        assertEquals(place.getName(), posted.position);

        // A second publish without photos or a place must also succeed.
        main.findViewById(R.id.iv_act_main_center_btn).performClick(); // a text-only one posts too
        settle();
        issue = start(DynamicIssueActivity.class, started(DynamicIssueActivity.class));
        issue.rlMomentLabel.getChildAt(1).performClick();
        issue.etInput.setText("今天只想说说话");
        issue.titleBar.getChildAt(2).performClick();
        settle();
        assertEquals(2, count(me, server));
    }

    @Test
    public void j39_myDynamicsAreListedLikedAndDeleted() throws Exception {
        String me = login("13800003901");
        post(me, "第一条", "1");
        // The second post has the highest id and must head the list, which shows newest first.
        String second = post(me, "第二条动态", "3");
        MyMedalActivity mine = start(MyMedalActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMedalActivity.class));
        assertEquals(2, mine.movingAdapter.getData().size());
        assertEquals("第二条动态", mine.movingAdapter.getItem(0).getContent());

        // Liking the first row adds the user to the topic's likes on the server and raises the
        // row's count to 1.
        row(mine.recyclerView, 0).findViewById(R.id.iv_item_moving_zan).performClick();
        settle();
        assertTrue(server.store.topics.get(second).likes.contains(me));
        assertEquals(1, mine.movingAdapter.getItem(0).getLikeNum());

        // Opens the delete confirmation; after ensure, the server flags the topic deleted and the
        // list drops it.
        row(mine.recyclerView, 0).findViewById(R.id.iv_item_moving_more).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确定要删除此动态吗?", ((TextView) confirm.getContentView().findViewById(R.id.tv_pop_permission_content)).getText().toString());
        confirm.getContentView().findViewById(R.id.tv_pop_permission_ensure).performClick();
        settle();
        assertTrue(server.store.topics.get(second).deleted);
        assertEquals(1, mine.movingAdapter.getData().size());
        assertEquals("第一条", mine.movingAdapter.getItem(0).getContent());

        assertEquals(mine.getString(R.string.my_medal), title(mine));
        // The header's right button opens the publish page.
        mine.findViewById(R.id.tv_headerview_right_txt).performClick(); // the header's publish button
        settle();
        assertTrue(started(DynamicIssueActivity.class) != null);
    }

    /** The title the screen's header shows. */
    private static String title(Activity screen) {
        // Looks up the center text inside the common header view, not anywhere on the screen.
        return ((TextView) screen.findViewById(R.id.view_header_comment_root).findViewById(R.id.tv_headerview_center_txt)).getText().toString();
    }

    @Test
    public void j40_someonesDynamicsAreLikedHiddenAndLeadToTheAuthor() throws Exception {
        String her = server.addUser("13800004002", "小雨", "FEMALE", "1998-08-08", 39.9, 116.4, "北京");
        post(her, "周末爬山", "4");
        String newest = post(her, "新买的裙子", "5");
        String me = login("13800004001");
        // The screen takes the viewed account id and the name used in its title.
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), OtherUserMedalActivity.class);
        profile.putExtra("viewAccountId", her);
        profile.putExtra("name", "小雨");
        OtherUserMedalActivity topics = start(OtherUserMedalActivity.class, profile);
        assertEquals("小雨的动态", title(topics));
        assertEquals(2, topics.adapter.getData().size());

        row(topics.recyclerView, 0).findViewById(R.id.iv_item_moving_zan).performClick();
        settle();
        assertTrue(server.store.topics.get(newest).likes.contains(me));
        assertTrue(topics.adapter.getItem(0).isUserLiked());

        row(topics.recyclerView, 0).findViewById(R.id.iv_item_moving_more).performClick();
        // Hiding stores the topic in this account's hidden list on the server and removes it from
        // the screen.
        topics.reportPop.tvBlockBtn.performClick();
        settle();
        assertTrue(server.account(me).hiddenTopics.contains(newest));
        assertEquals(1, topics.adapter.getData().size());
        // A fresh screen from the same intent must not show the hidden topic again.
        topics = start(OtherUserMedalActivity.class, profile); // opened again, the hidden one stays hidden
        assertEquals(1, topics.adapter.getData().size());
        assertEquals("周末爬山", topics.adapter.getItem(0).getContent());

        // Tapping the avatar opens the author's home page with the author's account id.
        row(topics.recyclerView, 0).findViewById(R.id.iv_item_moving_head).performClick();
        settle();
        Intent author = started(UserHomeOtherSeeyaActivity.class);
        assertEquals(her, author.getStringExtra(UserHomeOtherSeeyaActivity.KEY_ACCOUNT_ID));
    }

    @Test
    public void j41_feedAsksForLocationThenPagesAndLikes() throws Exception {
        String her = server.addUser("13800004102", "小晴", "FEMALE", "1997-07-07", 39.9, 116.4, "北京");
        String first = post(her, "第0条", "1");
        String last = first;
        // Eleven posts in all, so the first page of ten leaves out only the oldest.
        for (int i = 1; i <= 10; i++) last = post(her, "第" + i + "条", "1");
        MainActivity main = loginToMain("13800004101");
        String me = SPUtils.getInstance().getString("key_login_accountId");
        main.selectTab(1);
        settle();
        MedalFragment2 feed = (MedalFragment2) main.fragments.get(1);
        // Without location the feed shows the relocate panel and no items.
        assertEquals(View.VISIBLE, feed.flRelocRoot.getVisibility());
        assertTrue(feed.adapter.getData().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // After location is granted and the button is tapped, the panel hides and the first page
        // loads, newest first.
        feed.tvRelocBtn.performClick();
        settle();
        assertEquals(View.GONE, feed.flRelocRoot.getVisibility());
        assertEquals(10, feed.adapter.getData().size());
        assertEquals(last, String.valueOf(feed.adapter.getItem(0).getTopicId()));

        // Row 1 holds item 0, so the feed's row 0 is not a topic card.
        row(feed.rlvContent, 1).findViewById(R.id.iv_item_moving_zan).performClick();
        settle();
        assertTrue(server.store.topics.get(last).likes.contains(me));
        assertEquals(1, feed.adapter.getItem(0).getLikeNum());

        // scrolled to its end, the wall springs its footer out (a slow animation here) and loads the next page
        feed.rlvContent.scrollBy(0, 100000);
        settle();
        settle();
        assertEquals(first, String.valueOf(feed.adapter.getItem(10).getTopicId()));

        // The user's own newest post is published, and the medalFresh event reloads the feed so
        // that it shows this post first.
        String mine = post(me, "我的动态", "1"); // my own, in the feed once it refreshes as after a publish: I delete it
        EventBus.getDefault().post("medalFresh");
        settle();
        feed.rlvContent.scrollToPosition(0);
        settle();
        // Row 1 is item 0 again, which is now the user's post; deleting it brings the newest of
        // the other posts back to the top.
        row(feed.rlvContent, 1).findViewById(R.id.iv_item_moving_more).performClick();
        MedalFragment2.getReportPop(feed).tvDeleteBtn.performClick();
        settle();
        assertTrue(server.store.topics.get(mine).deleted);
        assertEquals(last, String.valueOf(feed.adapter.getItem(0).getTopicId()));
    }

    @Test
    public void j42_guideLinksPostAnAlbumPhotoAndPunchInAtTheCity() throws Exception {
        MainActivity main = loginToMain("13800004201");
        String me = SPUtils.getInstance().getString("key_login_accountId");
        // With no album photo the link only shows a toast and posts nothing.
        SchemeRouter.handleSkipUrl(main, "gooapp://guide.topic.photo.html?auditId=7", false);
        settle();
        assertEquals("请先上传照片", toast());
        assertEquals(0, count(me, server));

        // Once a photo is in the album, the same link publishes one topic.
        server.account(me).photos.add(server.baseUrl() + "files/img-album.png");
        SchemeRouter.handleSkipUrl(main, "gooapp://guide.topic.photo.html?auditId=7", false);
        settle();
        assertEquals(1, count(me, server));

        // The position link posts a punch-in naming the user's city, which is 北京 from login().
        SchemeRouter.handleSkipUrl(main, "gooapp://guide.topic.position.html", false);
        settle();
        assertEquals("打卡成功", toast());
        assertEquals(2, count(me, server));
        // The newest topic is the one whose id equals the store's topic count.
        assertEquals("我在北京打卡", server.store.topics.get(String.valueOf(server.store.topics.size())).content);
    }

    @Test
    public void j43_oneMedalListsOnlyItsTopicsAndTakesLikes() throws Exception {
        String him = server.addUser("13800004302", "老王", "MALE", "1990-01-01", 39.9, 116.4, "北京");
        String me = login("13800004301");
        // The user's own topic has medal 3 too, but it is older than the other user's one, so it
        // comes second.
        String mine = post(me, "我的美食", "3");
        String food = post(him, "火锅真好吃", "3");
        post(him, "去了趟海南", "2");
        // the medal tag on a feed card opens its page with the medal's name and id
        Intent tag = new Intent(RuntimeEnvironment.getApplication(), MedalAcitvity.class);
        tag.putExtra("medalName", "美食");
        tag.putExtra("medalId", "3");
        MedalAcitvity medal = start(MedalAcitvity.class, tag);
        assertEquals("#美食", title(medal));
        // The newest topic with medal 3 comes first, and every item on the page has medal id 3.
        assertEquals(food, String.valueOf(medal.movingAdapter.getItem(0).getTopicId()));
        for (DynamicBean t : medal.movingAdapter.getData()) assertEquals(3, t.getMedalId());

        row(medal.rlvContent, 0).findViewById(R.id.iv_item_moving_zan).performClick();
        settle();
        assertTrue(server.store.topics.get(food).likes.contains(me));
        assertTrue(medal.movingAdapter.getItem(0).isUserLiked());

        // Scrolling brings the second card into layout so that its more button can be found.
        medal.rlvContent.scrollToPosition(1); // my own topic, the second card: deleted
        settle();
        row(medal.rlvContent, 1).findViewById(R.id.iv_item_moving_more).performClick();
        medal.reportPop.tvDeleteBtn.performClick();
        settle();
        assertTrue(server.store.topics.get(mine).deleted);
        assertEquals(1, medal.movingAdapter.getData().size());
    }

    @Test
    public void j71_photoViewerSwipesAndLikesAndVideoGoesFullScreen() throws Exception {
        String him = server.addUser("13800007102", "阿杰", "MALE", "1992-02-02", 39.9, 116.4, "北京");
        // A topic with two given images, so its card shows two photos.
        String topic = post(him, "两张风景", "5", "img-hill.png", "img-lake.png");
        String me = login("13800007101");
        Intent tag = new Intent(RuntimeEnvironment.getApplication(), MedalAcitvity.class);
        tag.putExtra("medalName", "晒照");
        tag.putExtra("medalId", "5");
        MedalAcitvity medal = start(MedalAcitvity.class, tag);
        // Tapping the second photo opens the viewer at index 1, labelled 2/2, with the author's
        // name.
        row(medal.rlvContent, 0).findViewById(R.id.iv_item_moving_two_2).performClick();
        BGAPhotoPreviewActivity viewer = start(BGAPhotoPreviewActivity.class, started(BGAPhotoPreviewActivity.class));
        assertEquals(1, viewer.photoPager.getCurrentItem());
        assertEquals("2/2", viewer.numberView.getText().toString());
        assertEquals("阿杰", viewer.nameView.getText().toString());

        // Jumping to page 0 without animation updates the counter to 1/2.
        viewer.photoPager.setCurrentItem(0, false);
        settle();
        assertEquals("1/2", viewer.numberView.getText().toString());

        // A like from the viewer reaches the server's topic.
        viewer.zanView.performClick();
        settle();
        assertTrue(server.store.topics.get(topic).likes.contains(me));

        // its gift button opens the gift popup; 赠送 tapped before any gift is there (none picked) only asks for one
        viewer.giftView.performClick();
        // The send button is tapped with no gift chosen, so only a toast appears and the popup
        // stays open.
        GiftPopupNew gifts = shown(GiftPopupNew.class);
        gifts.tvPopGiftSend.performClick();
        settle();
        assertEquals("请选择礼物", toast());
        assertTrue(gifts.isShowing());

        // a video topic plays in its card; a tap on the picture turns it full screen
        String clip = "clip.mp4?p=" + server.baseUrl() + "files/img-cover.png";
        post(him, "一段视频", "4", clip);
        // the emulated media player learns the clip (ten seconds long)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/" + clip), new ShadowMediaPlayer.MediaInfo(10000, 0));
        tag.putExtra("medalName", "运动");
        tag.putExtra("medalId", "4");
        medal = start(MedalAcitvity.class, tag);
        GSYExoSubTitleVideoView player = row(medal.rlvContent, 0).findViewById(R.id.detail_player);
        // The start button plays the clip in its card; a tap on the picture then turns the clip
        // full screen.
        player.findViewById(R.id.start).performClick();
        settle();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        long t = SystemClock.uptimeMillis();
        View picture = player.findViewById(R.id.surface_container);
        // Down and up 50 ms apart at the same point make one tap.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        assertTrue(ExoVideoManager.isFullscreenShowing(medal));
    }

    @Test
    public void j71_swipeOnTheLastPhotoOpensItsAuthorOnce() throws Exception {
        String him = server.addUser("13800007112", "阿杰", "MALE", "1992-02-02", 39.9, 116.4, "北京");
        post(him, "两张风景", "5", "img-hill.png", "img-lake.png");
        login("13800007111");
        Intent tag = new Intent(RuntimeEnvironment.getApplication(), MedalAcitvity.class).putExtra("medalName", "晒照").putExtra("medalId", "5");
        MedalAcitvity medal = start(MedalAcitvity.class, tag);
        row(medal.rlvContent, 0).findViewById(R.id.iv_item_moving_two_2).performClick();
        BGAPhotoPreviewActivity viewer = start(BGAPhotoPreviewActivity.class, started(BGAPhotoPreviewActivity.class));
        // The pager's first child is the RecyclerView that holds its pages, and page 1 is the last
        // photo.
        RecyclerView pages = (RecyclerView) viewer.photoPager.getChildAt(0);
        View photo = ((BGAPhotoPageAdapter.PhotoViewHolder) pages.findViewHolderForAdapterPosition(1)).photoView;
        long t = SystemClock.uptimeMillis();
        // One gesture goes down at x 200 and moves 50 px left without lifting, going past the last
        // photo.
        for (int x : new int[] {200, 170, 160, 150}) // one finger swipes left on the last photo
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t, x == 200 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 300, 0));
        settle();
        int opened = 0;
        // Counts every queued start of the author page; the swipe must open it exactly once.
        for (Intent i = next(); i != null; i = next())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(UserHomeOtherSeeyaActivity.class.getName())) opened++;
        assertEquals(1, opened);
    }
}
