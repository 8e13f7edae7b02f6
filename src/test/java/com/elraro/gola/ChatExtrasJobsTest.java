/*
 * Drives chat and IM features under Robolectric against the shared backend: location messages, the
 * daily shock limit, gifts and coins, the gates for sending a WeChat id, the retain image and
 * block menu, locked visitors, system notices and guide popups. Each test logs in through the
 * splash, opens the main screen and usually a P2P chat. It then acts through views, SchemeRouter
 * links and IM messages or notifications fed in through MsgServiceStub, and checks the fields the
 * server changed on Store accounts. Every opened screen is kept so that tearDown can end it,
 * newest first; mainScreen holds the main screen's controller for openChat.
 */
package com.elraro.gola;

import static com.elraro.gola.AppTestSupport.backend;
import static com.elraro.gola.AppTestSupport.settle;
import static com.elraro.gola.AppTestSupport.showingPopups;
import static com.elraro.gola.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.nimkit.extension.WalletTipsAttachment;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.ui.chats.activity.SystemNotifyActivity;
import com.elraro.gola.ui.chats.fragment.ChatsFragment;
import com.elraro.gola.ui.chats.fragment.RecentChatsFragment;
import com.elraro.gola.ui.chats.fragment.SeeMeChatsFragment;
import com.elraro.gola.ui.location.LocationActivity;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.location.ShowLocationActivity;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.ui.vip.popup.BuyCoinByBCPopup;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.GiftPopupNew;
import com.elraro.gola.ui.vip.popup.RealVerifyPopupWindow;
import com.elraro.gola.ui.vip.popup.ShowWeChatNumPopup;
import com.elraro.gola.ui.web.WebViewActivity;
import com.elraro.gola.widget.popup.AddWechatPopup;
import com.elraro.gola.widget.popup.ChatGuideDPopup;
import com.elraro.gola.widget.popup.GreetPopup;
import com.elraro.gola.widget.popup.RetainVipPopup;
import com.elraro.gola.widget.popup.VisitedAPopup;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceStub;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupUnsafe;
import razerdp.basepopup.BasePopupWindow;

import app.cache.keys.AppConstants;
import app.chat.P2pChatBuilder;
import app.scheme.router.SchemeRouter;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Chat & IM, part 2: J30–J37. */
@RunWith(RobolectricTestRunner.class)
public class ChatExtrasJobsTest {
    private BackendServer server;
    /**
     * The logged-in account, set by login(). Tests read back the fields the server updates on it.
     */
    private Store.Account me;
    /**
     * Set by loggedInMain; openChat uses it, so loggedInMain has to run first.
     */
    private ActivityController<MainActivity> mainScreen;
    /**
     * Controllers of the screens this test opened, in opening order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // backend() runs first and resets the process state; both preference files are then
        // cleared, so login state comes only from storeLogin.
        server = backend();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("magnify_class").clear();
        // Closes any razerdp popup still open before this test begins.
        BasePopupUnsafe.INSTANCE.dismissAllPopup(false);
        MyApplication.activityStack.clear(); // a fresh start: earlier tests' screens are gone
    }

    /** The screens this test opened end, as the system ends them: their IM observers go with them. */
    @After
    public void tearDown() {
        // Popups go first, then screens from newest to oldest. A screen that has already finished
        // only needs destroy; the others are paused and stopped first.
        BasePopupUnsafe.INSTANCE.dismissAllPopup(false);
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (c.get().isFinishing()) c.destroy();
            else c.pause().stop().destroy();
        }
    }

    /** Starts a screen as the system does and keeps it for tearDown. */
    private <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup() creates, starts and resumes the screen, and it is recorded before settling so
        // tearDown ends it even if a later step fails.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    /** A finished account, logged in as the app stores it; the splash resumes it (and the IM login), then finishes. */
    private Store.Account login(String phone, String sex) throws Exception {
        // The nickname is "小" plus the phone's last two digits, e.g. "小01" for 13700003001.
        String id = server.addUser(phone, "小" + phone.substring(9), sex, "1996-06-06", 31.2, 121.4, "上海");
        me = server.account(id);
        AppTestSupport.storeLogin(id, me.sessionId);
        // The app was created before the consent was stored: its start with consent also sets up the IM UI kit.
        MyApplication.getInstance().initNimSdk();
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        ActivityController<?> splash = opened.get(opened.size() - 1);
        // A finished splash is ended now and removed from opened; one still running stays for
        // tearDown.
        if (splash.get().isFinishing()) opened.remove(splash.pause().stop().destroy()); // as the system ends a finished activity
        return me;
    }

    /**
     * A second account near the same place with the nickname "阿" plus the phone's last two digits,
     * e.g. "阿02" for 13700003002. It is never logged in.
     */
    private Store.Account other(String phone, String sex) {
        return server.account(server.addUser(phone, "阿" + phone.substring(9), sex, "1998-08-08", 31.2, 121.5, "上海"));
    }

    /** The chat screen with the other account, opened from the main screen as the app's chat button does. */
    private NimMessageFragment openChat(Store.Account o) throws Exception {
        // The chat is started from the main screen. The main screen is paused before the chat is
        // created and stopped after it, the order the system uses when one screen covers another.
        new P2pChatBuilder(mainScreen.get(), o.id).send();
        settle();
        mainScreen.pause();
        NimP2PMessageActivity chat = open(NimP2PMessageActivity.class, nextStartedOf(NimP2PMessageActivity.class));
        mainScreen.stop();
        // The message fragment lives in the chat activity's R.id.message_fragment_container.
        return (NimMessageFragment) chat.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
    }

    @Test
    public void j30_pickedPlaceIsSentAsALocationMessage() throws Exception {
        loggedInMain("13700003001", "MALE");
        Store.Account o = other("13700003002", "FEMALE");
        NimMessageFragment chat = openChat(o);
        // Location permissions are granted before the location action, and the "gola.location"
        // property is cleared again once the picker has finished.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.LOCATION_PERMISSIONS_B);
        System.setProperty("gola.location", "31.2304,121.4737");
        chat.locationAction.onClick();
        LocationActivity picker = open(LocationActivity.class, nextStartedOf(LocationActivity.class));
        settle();
        // The picker must list places first. Clicking the title bar's third child then sends the
        // picked place and finishes the picker.
        assertTrue(picker.adapter.getCount() > 0);
        ((ViewGroup) picker.titleBar).getChildAt(2).performClick();
        settle();
        assertTrue(picker.isFinishing());
        System.clearProperty("gola.location");
        RecentContact[] last = new RecentContact[1];
        // Reads the recent contact for the other account from the IM service. Its attachment shows
        // the type of the last message.
        MsgServiceStub.INSTANCE.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> contacts, Throwable e) {
                for (RecentContact c : contacts) if (o.id.equals(c.getContactId())) last[0] = c;
            }
        });
        settle();
        assertTrue(last[0].getAttachment() instanceof LocationAttachment);
        // The chat layout (a generated stand-in) leaves the list no height: lay it out at screen size.
        chat.rlvMsgList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.rlvMsgList.layout(0, 0, 1080, 1920);
        // The card is found by its name text. Walking up the parents reaches the first view with a
        // click listener, which is the message item.
        View card = chat.rlvMsgList.findViewById(R.id.tv_nim_msg_location_name);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick(); // the location message opens the map
        nextStartedOf(ShowLocationActivity.class);
    }

    @Test
    public void j31_shockIsSentOnceADayWithoutVip() throws Exception {
        loggedInMain("13700003101", "MALE");
        NimMessageFragment chat = openChat(other("13700003102", "FEMALE"));
        chat.shockAction.onClick();
        settle();
        // The first shock of the day is counted on the server.
        assertEquals(1, me.today("shock", 0));
        // Popups from the first shock are closed, so the check sees only what the second one
        // opens.
        BasePopupUnsafe.INSTANCE.dismissAllPopup(false);
        chat.shockAction.onClick();
        settle();
                // A second shock on the same day, without VIP, offers VIP instead of sending.
                shown(BuyVipPopupWindow.class);
    }

    @Test
    public void j32_giftSpendsCoinsOrOffersCoins() throws Exception {
        loggedInMain("13700003201", "MALE");
        Store.Account o = other("13700003202", "FEMALE");
        NimMessageFragment chat = openChat(o);
        chat.sendGiftAction.onClick();
        settle();
        GiftPopupNew gifts = shown(GiftPopupNew.class);
        // With no coins, sending offers the coin purchase popup.
        gifts.tvPopGiftSend.performClick();
        settle();
        shown(BuyCoinByBCPopup.class).dismiss();
        me.coins = 1000; // as a paid coin order grants
        settle();
        // The first gift in the popup's list is the one sent; its price and id drive the checks
        // below.
        GiftVoBean first = (GiftVoBean) gifts.productAdapter.getData().get(0);
        gifts.tvPopGiftSend.performClick();
        settle();
        // Coins drop by that gift's price, e.g. 1000 - 10 = 990 for a gift costing 10.
        assertEquals(1000 - Integer.parseInt(first.getCoinAmount()), me.coins);
        // The recipient's daily record counts one under "gift:" plus the gift id.
        assertEquals(1, (int) o.daily.get("gift:" + first.getId()));
        assertTrue(me.giftsTo.contains(o.id));
    }

    @Test
    public void j33_sendingMyWechatPassesItsGates() throws Exception {
        Store.Account o = other("13700003302", "FEMALE");
        MainActivity main = loggedInMain("13700003301", "MALE");
        // The gooapp link carrying the other account's id is routed as the app's own send action.
        String send = "gooapp://vmsg.send.html?vipfrom=test&other=" + o.id;
        // handleSkipUrl returns true when it handles the link.
        assertTrue(SchemeRouter.handleSkipUrl(main, send, false));
        settle();
        shown(AddWechatPopup.class).dismiss(); // 231: my own WeChat id first
        me.pendingWechat = "wx_xiao01";
        // Each review call clears one gate on the server before the link is tried again.
        server.review(me.id, "2", true);
        SchemeRouter.handleSkipUrl(main, send, false);
        settle();
        shown(RealVerifyPopupWindow.class).dismiss(); // 222: real-person verification first
        server.review(me.id, "1", true);
        // All popups are closed, so the next check sees only what this try opens.
        BasePopupUnsafe.INSTANCE.dismissAllPopup(false);
        SchemeRouter.handleSkipUrl(main, send, false);
        settle();
        shown(BuyVipPopupWindow.class); // 230: a man needs VIP
        assertTrue(me.vmsgSentTo.isEmpty());
        me.vipUntil = System.currentTimeMillis() + 24L * 3600 * 1000; // as a paid VIP order grants
        SchemeRouter.handleSkipUrl(main, send, false);
        settle();
        // With VIP in place, the send reaches the server and is recorded against her id.
        assertTrue(me.vmsgSentTo.contains(o.id));

        NimMessageFragment chat = openChat(o);
        assertEquals(View.GONE, chat.tvWeChatCount.getVisibility()); // she has no WeChat id: no free view of it offered
        o.wechat = "wx_a02"; // hers is viewed with coins (today's free views used) from the chat's wallet tip card
        me.today("vmsg", 3);
        me.coins = 100;
        // A wallet tip of type 1 arrives as a custom P2P message from the other account.
        WalletTipsAttachment tip = new WalletTipsAttachment();
        tip.setTipsType(1);
        MsgServiceStub.receive(o.id, MessageBuilder.createCustomMessage(me.id, SessionTypeEnum.P2P, tip));
        settle();
        chat.rlvMsgList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.rlvMsgList.layout(0, 0, 1080, 1920);
        View card = chat.rlvMsgList.findViewById(R.id.tv_nim_msg_wallet_tips_content);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        settle();
        // Viewing her id costs all 100 coins here, leaving 0.
        assertEquals(0, me.coins);
        assertTrue(shown(ShowWeChatNumPopup.class).numText.getText().toString().contains("wx_a02"));
    }

    @Test
    public void j34_retainImageOffersVipAndMoreMenuBlocks() throws Exception {
        loggedInMain("13700003401", "MALE");
        Store.Account o = other("13700003402", "FEMALE");
        NimMessageFragment chat = openChat(o);
        // Tapping the retain image in the chat offers VIP.
        chat.ivRetainImg.performClick();
        settle();
        shown(RetainVipPopup.class);
        // The header's right logo opens a platform drop-down PopupWindow. Its block entry blocks
        // her on the server and finishes the chat.
        chat.getActivity().findViewById(R.id.fl_headerview_right_logo_container).performClick();
        PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        drop.getContentView().findViewById(R.id.tv_pop_report_drop_block).performClick();
        settle();
        assertTrue(me.blocked.contains(o.id));
        assertTrue(chat.getActivity().isFinishing());
    }

    @Test
    public void j35_visitorsStayLockedUntilATrialUnlocksOne() throws Exception {
        // Two visits to the new account are stored before it logs in, second then first. Each row
        // holds visitor id, visited id, time and "1".
        Store.Account first = other("13700003502", "FEMALE"), second = other("13700003503", "FEMALE");
        String id = server.addUser("13700003501", "小01", "MALE", "1996-06-06", 31.2, 121.4, "上海");
        for (Store.Account v : new Store.Account[]{second, first})
            server.store.visits.add(new String[]{v.id, id, String.valueOf(System.currentTimeMillis()), "1"});
        // One trial for unlocking a visitor.
        server.account(id).visitorTrials = 1;
        MainActivity main = loggedInMain("13700003501", "MALE");
        // Tab 2 is the chats tab, and openChatsTab(1, false) shows its visitors page.
        main.selectTab(2);
        settle();
        main.openChatsTab(1, false);
        settle();
        SeeMeChatsFragment seeMe = ((ChatsFragment) main.fragments.get(2)).seeMeFragment;
        // Both visitors are listed, and the first row's nickname is masked after its first
        // character.
        assertEquals(2, seeMe.adapter.getData().size());
        assertEquals("阿**", seeMe.adapter.getItem(0).getNickName());
        // Clicking row 0 spends the trial. Afterwards that row shows first's real nickname, while
        // the other row stays masked.
        seeMe.adapter.getOnItemClickListener().onItemClick(seeMe.adapter, seeMe.rlvLooked.getChildAt(0), 0);
        settle();
        assertTrue(me.unlockedVisitors.contains(first.id));
        assertEquals(first.nickName, seeMe.adapter.getItem(0).getNickName());
        assertEquals("阿**", seeMe.adapter.getItem(1).getNickName());
        // Clicking the still-locked row 1 with no trials left shows the VIP popup.
        seeMe.adapter.getOnItemClickListener().onItemClick(seeMe.adapter, seeMe.rlvLooked.getChildAt(1), 1);
        settle();
        assertTrue(seeMe.vipPopup.isShowing());
        assertEquals(0, me.visitorTrials);
        nextStartedOf(UserHomeOtherSeeyaActivity.class); // the card the trial unlocked opened her profile
        seeMe.vipPopup.dismiss(); // no trial left: the closed badge offers VIP
        seeMe.img_unsurplus.performClick();
        settle();
        assertTrue(showingPopups().get(showingPopups().size() - 1) instanceof BuyVipPopupWindow);
    }

    @Test
    public void j36_systemNoticeIsListedAndOpensItsPage() throws Exception {
        MainActivity main = loggedInMain("13700003601", "MALE");
        // A SYSTEM notice with saveFlag set, sent from the account's own id, raises the unread
        // count on the chats tab.
        notice(me.id, "{\"id\":2,\"type\":\"SYSTEM\",\"saveFlag\":true,\"title\":\"活动上线\",\"messageBody\":\"新活动开始了\","
                + "\"gotoUrl\":\"https://example.test/notice\"}");
        main.selectTab(2);
        settle();
        RecentChatsFragment recent = ((ChatsFragment) main.fragments.get(2)).recentFragment;
        assertEquals(View.VISIBLE, recent.systemUnreadCount.getVisibility());
        SchemeRouter.handleSkipUrl(main, "gooapp://notifymsg.html", false); // the notices' link marks them read, as their entry does
        settle();
        // The count is refreshed by hand after the link marked the notices read.
        recent.refreshSystemUnreadCount();
        settle();
        assertEquals(View.GONE, recent.systemUnreadCount.getVisibility());
        recent.systemNotifyContainer.performClick();
        SystemNotifyActivity notices = open(SystemNotifyActivity.class, nextStartedOf(SystemNotifyActivity.class));
        // The list may also hold other notices, so the row with this title is searched for.
        int row = 0;
        while (!"活动上线".equals(notices.systemNotifyAdapter.getItem(row).getPushContentBean().getTitle())) row++;
        notices.systemNotifyAdapter.getOnItemClickListener().onItemClick(notices.systemNotifyAdapter, notices.recyclerView, row);
        Intent web = nextStartedOf(WebViewActivity.class);
        // The web page's intent carries the notice's gotoUrl in its extras.
        assertTrue(web.getExtras().toString().contains("https://example.test/notice"));
    }

    @Test
    public void j37_greetGuideShownOnMessagesTabOpensTheChat() throws Exception {
        Store.Account o = other("13700003702", "FEMALE");
        MainActivity main = loggedInMain("13700003701", "MALE");
        onTop(main);
        for (int tab : new int[]{2, 0, 2}) { // the messages tab, seen again after a visit to home
            main.selectTab(tab);
            settle();
        }
        // A GREET_A_GUIDE notice from "system" names the other account. Its button opens the chat
        // with her, which the server records in openChats.
        notice("system", "{\"id\":2,\"type\":\"GREET_A_GUIDE\",\"guideMsg\":{\"accountId\":\"" + o.id + "\",\"nickName\":\"" + o.nickName
                + "\",\"avatarGif\":\"" + server.baseUrl() + "files/img-avatar-" + o.id + ".png\",\"title\":\"她在附近\",\"btnName\":\"打个招呼\",\"actionType\":3}}");
        settle();
        GreetPopup greet = shown(GreetPopup.class);
        greet.tvBtn.performClick();
        settle();
        nextStartedOf(NimP2PMessageActivity.class);
        assertTrue(me.openChats.contains(o.id));

        Store.Account locked = other("13700003703", "FEMALE");
        locked.lockCoins = 50; // she asks for a gift first: a greeting from the guide opens no chat with her
        String u = "{\"accountId\":\"" + locked.id + "\",\"avatarGif\":\"" + server.baseUrl() + "files/img-avatar-" + locked.id + ".png\"}";
        // A CHAT_D_GUIDE lists the locked user three times. Consenting greets, but opens no chat
        // with her.
        notice("system", "{\"id\":2,\"type\":\"CHAT_D_GUIDE\",\"guideMsg\":{\"btnFrom\":\"guide\",\"users\":[" + u + "," + u + "," + u + "]}}");
        settle();
        shown(ChatGuideDPopup.class).findViewById(R.id.tv_popup_chat_guide_d_consent).performClick();
        settle();
        assertFalse(me.openChats.contains(locked.id));

        me.visitorTrials = 1; // a visitor teaser: a card unlocked by a trial opens her profile
        SPUtils.getInstance().put("key_visit_times", 1); // the trials left, as the visitors tab stores them
        String c = "{\"otherAccountId\":\"" + o.id + "\",\"avatarGif\":\"" + server.baseUrl() + "files/img-avatar-" + o.id + ".png\"}";
        // A VISITED_A notice with four cards of the same account. Tapping the first one spends the
        // trial and, after a one-second delay, opens her profile.
        notice("system", "{\"id\":2,\"type\":\"VISITED_A\",\"visitedMsg\":{\"actionType\":1,\"content\":\"4人看过你\",\"cards\":[" + String.join(",", c, c, c, c) + "]}}");
        settle();
        shown(VisitedAPopup.class).ivHead0.performClick();
        settle();
        Thread.sleep(1200); // the card shows unlocked for a second
        settle();
        // The trial unlocked her on the server before her profile opened.
        assertTrue(me.unlockedVisitors.contains(o.id));
        nextStartedOf(UserHomeOtherSeeyaActivity.class);
    }

    /** The system's task list shows this activity on top (the app asks ActivityManager.getRunningTasks). */
    private static void onTop(Activity activity) {
        // A single task whose top activity is the given one; any earlier task list is replaced.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** A custom notification from the IM service reaches this client. */
    private static void notice(String from, String json) {
        // Session and sender are both set to from, so a notice from "system" appears to come from
        // that account name.
        CustomNotification n = new CustomNotification();
        n.setSessionId(from);
        n.setFromAccount(from);
        n.setContent(json);
        MsgServiceStub.receiveNotification(n);
    }

    @SuppressWarnings("unchecked")
    private MainActivity loggedInMain(String phone, String sex) throws Exception {
        login(phone, sex);
        MainActivity main = open(MainActivity.class, nextStartedOf(MainActivity.class));
        mainScreen = (ActivityController<MainActivity>) opened.get(opened.size() - 1);
        return main;
    }

    /** The next started activity of this type (others started on the way are passed over). */
    private static Intent nextStartedOf(Class<?> type) {
        // Intents of other types are consumed and lost. An empty queue ends the loop with null and
        // fails the assertion.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(type.getSimpleName() + " not started", intent);
        return intent;
    }
}
