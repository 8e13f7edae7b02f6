/*
 * Robolectric tests that drive the app through its scheme router, web view bridge, notification
 * launches, custom notices and splash startup against the in-process BackendServer stub. Each
 * check covers both the popups or screens that appear and the server state left behind: orders,
 * account fields and recorded actions. Most tests add users on the server, resume a stored login
 * through loggedInMain, trigger a route or event, and call settle so posted work finishes. They
 * then read shown popups or the next started activity. The field me carries the current account id
 * into payAndMarkPaid and the assertions, so it must be set before either runs.
 */
package com.elraro.gola;

import static com.elraro.gola.AppTestSupport.backend;
import static com.elraro.gola.AppTestSupport.nextStarted;
import static com.elraro.gola.AppTestSupport.settle;
import static com.elraro.gola.AppTestSupport.showingPopups;
import static com.elraro.gola.AppTestSupport.shown;
import static com.elraro.gola.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.elraro.gola.generator.NotificationBean;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.mine.activity.MyVipActivity;
import com.elraro.gola.ui.mine.activity.WalletActivity;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.ui.vip.popup.BuyBoomPop;
import com.elraro.gola.ui.vip.popup.BuyChatTimesPopup;
import com.elraro.gola.ui.vip.popup.BuyCoinByBCPopup;
import com.elraro.gola.ui.vip.popup.BuySuperRecPop;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.ui.vip.popup.ChatLeftTimesOutPopup;
import com.elraro.gola.ui.vip.popup.PayPopupWindow;
import com.elraro.gola.ui.vip.popup.QuickRecIngPop;
import com.elraro.gola.ui.vip.popup.QuickRecSuccessPopup;
import com.elraro.gola.ui.vip.popup.QuickSelectPopup;
import com.elraro.gola.ui.vip.popup.SeeMeSurplusPop;
import com.elraro.gola.ui.web.WebViewActivity;
import com.elraro.gola.ui.chats.fragment.ChatsFragment;
import com.elraro.gola.widget.popup.AgreeMentDialog;
import com.elraro.gola.widget.popup.ChatLockPopup;
import com.elraro.gola.widget.popup.FreeGiftPopup;
import com.elraro.gola.widget.popup.MessageBoomMalePop;
import com.elraro.gola.widget.popup.MessageBoomUseingPop;
import com.elraro.gola.widget.popup.SendGiftPopup;
import com.elraro.gola.widget.popup.SendFreeGiftPopup;
import com.elraro.gola.widget.popup.SendPrivilegePop;
import com.elraro.gola.widget.popup.VisitiedRetainPopup;
import com.elraro.gola.wxapi.WXPayEntryActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceStub;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chat.P2pChatBuilder;
import app.notify.NotifyHandler;
import app.scheme.router.JsHomeBridge;
import app.scheme.router.SchemeRouter;
import io.reactivex.observers.DefaultObserver;
import razerdp.basepopup.BasePopupWindow;
import stubs.backend.BackendServer;

/** J67–J70, J72–J78: popups and routes reached through the app's scheme, web pages, pushes, notices, location, events. */
@RunWith(RobolectricTestRunner.class)
public class RoutesJobsTest {
    /**
     * Stub backend, fetched again in setUp before every test; tests both seed it (users, visits,
     * account fields) and read it back.
     */
    private BackendServer server;
    /**
     * Account id of the signed-in user, assigned by loggedInMain or directly by tests that need
     * their own startup; payAndMarkPaid reads it, so it must be set first.
     */
    private String me;

    /**
     * Clears the default preference store and the "magnify_class" store so stored logins and
     * one-off flags do not carry into the next test, and empties the tracked popup list so shown()
     * and the popup stream checks see only popups from this test.
     */
    @Before
    public void setUp() throws Exception {
        server = backend();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("magnify_class").clear();
        showingPopups().clear();
    }

    /** A stored login resumed by the splash into the main screen. */
    private MainActivity loggedInMain(String phone, String sex) throws Exception {
        // The nickname is built from the phone's last digit: "13900006701".charAt(10) is '1',
        // giving "阿1", so the phone must have at least 11 characters. Every user in this class is
        // placed within about a hundredth of a degree of these coordinates, in the same city.
        me = server.addUser(phone, "阿" + phone.charAt(10), sex, "1995-05-05", 39.9, 116.4, "北京");
        // The login is stored before the splash starts, so the splash finds a session and starts
        // the main screen, whose intent is replayed on the next line.
        AppTestSupport.storeLogin(me, server.account(me).sessionId);
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Whatever activity the splash launched is started as MainActivity; if the splash launched
        // nothing, getNextStartedActivity gives null here.
        return start(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A tap, then the app's answer (ButterKnife drops a second tap in the same main-loop pass). */
    private static void click(View view) throws Exception {
        // performClick returns true only when a click listener handled the tap, so tapping a view
        // with no listener fails the test here.
        assertTrue(view.performClick());
        // Settling after every tap lets the request and its reply finish, which is why two taps
        // never fall into the same main-loop pass.
        settle();
    }

    /** Picks the web-page pay method (the order is made server-side), then the provider reports it paid. */
    private void payAndMarkPaid(PayPopupWindow pay) throws Exception {
        // The order count is taken first so the click must add exactly one order, which is then
        // the last in the list.
        int before = server.orders(me).size();
        // The adapter's listener is called directly with a null view, choosing the last pay type,
        // which is the web-page method.
        pay.payTypeAdapter.getOnItemClickListener().onItemClick(pay.payTypeAdapter, null, pay.payTypeAdapter.getItemCount() - 1);
        settle();
        List<String> orders = server.orders(me);
        assertEquals(before + 1, orders.size());
        // markPaid returns false for an order the server does not know, so this also checks the
        // pay popup's order reached it.
        assertTrue(server.markPaid(orders.get(orders.size() - 1)));
    }

    /**
     * Looks only among the direct children of the view's parent and matches by id, so a view with
     * the same id elsewhere in the popup is never picked; throws AssertionError when no child has
     * the id.
     */
    private static View sibling(View view, int id) {
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) if (parent.getChildAt(i).getId() == id) return parent.getChildAt(i);
        throw new AssertionError("no sibling " + id);
    }

    private static void route(MainActivity main, String url) throws Exception {
        // The URL is the assertion message, so a route the router refuses names itself in the
        // failure.
        assertTrue(url, SchemeRouter.handleSkipUrl(main, url, false));
        settle();
    }

    /**
     * Buys super recommendation through the pay popup, sees the running status, then picks one
     * reason and checks it is stored and not asked for again.
     */
    @Test
    public void j67_superRecommendBuyAndPickReasons() throws Exception {
        MainActivity main = loggedInMain("13900006701", "MALE");
        route(main, "gooapp://supperrec.buy.pop.html");
        BuySuperRecPop buy = shown(BuySuperRecPop.class);
        assertTrue(buy.kindAdapter.getItemCount() > 0);
        click(buy.btnSuper);
        PayPopupWindow pay = shown(PayPopupWindow.class);
        // The buy button hands the pay popup its parameters; productType SUPERREC shows the right
        // product reached it.
        assertEquals("SUPERREC", pay.payParams.get("productType"));
        payAndMarkPaid(pay);
        route(main, "gooapp://supperrec.status.pop.html");
        assertEquals("超级推荐中", shown(QuickRecIngPop.class).tvPopQuickRecContent.getText().toString());

        // An avatar URL is set on the server account before the reason picker is requested.
        server.account(me).avatar = server.baseUrl() + "files/img-avatar-" + me + ".png";
        route(main, "gooapp://supperrec.pop.html");
        QuickSelectPopup pick = shown(QuickSelectPopup.class);
        click(pick.tvReasonCenter);
        click(pick.tvBtn);
        // The tapped reason view's tag is what gets sent: the server must hold a list of exactly
        // that one tag, and the success popup shows the same text.
        assertEquals(List.of(pick.tvReasonCenter.getTag()), server.account(me).recReasons);
        assertEquals(pick.tvReasonCenter.getTag(), shown(QuickRecSuccessPopup.class).tvQuickWords.getText().toString());
        route(main, "gooapp://supperrec.pop.html"); // reasons are kept: the server's checkPopUp says not to ask again
        assertFalse(showingPopups().stream().anyMatch(QuickSelectPopup.class::isInstance));
    }

    /**
     * Buys a message bomb, then sends it through the male filter popup, checking that only the
     * verified nearby woman gets an open chat.
     */
    @Test
    public void j68_messageBombIsBoughtThenSentToNearbyWomen() throws Exception {
        MainActivity main = loggedInMain("13900006801", "MALE");
        String her = server.addUser("13900006802", "小雨", "FEMALE", "1996-03-03", 39.91, 116.41, "北京");
        // Only her account is reviewed as real; plain stays unreviewed, which the last assertion
        // tells apart.
        server.review(her, "real", true);
        server.account(her).profile.put("height", "165");
        String plain = server.addUser("13900006803", "小风", "FEMALE", "1996-04-04", 39.91, 116.41, "北京");
        server.account(plain).profile.put("height", "165");
        route(main, "gooapp://bombmsg.buy.pop.html");
        click(shown(BuyBoomPop.class).btnBuyBoom);
        payAndMarkPaid(shown(PayPopupWindow.class));

        // type=2 with sex=MALE is the route that brings up the male filter popup rather than the
        // buy popup.
        route(main, "gooapp://bombmsg.pop.html?type=2&sex=MALE");
        MessageBoomMalePop filters = shown(MessageBoomMalePop.class);
        click(filters.findViewById(R.id.tv_btn_message_boom));
        MessageBoomUseingPop send = shown(MessageBoomUseingPop.class);
        send.etContent.setText("周末一起看电影吗");
        click(send.tvBtn);
        assertTrue(server.account(her).openChats.contains(me));
        assertFalse(server.account(plain).openChats.contains(me)); // 真人 starts ticked: not the unverified
    }

    /**
     * Closing the visitor buy popup grants a coupon, closing the retain popup grants three free
     * views, and a later purchase gives the visitor right.
     */
    @Test
    public void j69_visitorRightIsBoughtOrClosingGivesACouponThenAFreeTrial() throws Exception {
        MainActivity main = loggedInMain("13900006901", "MALE");
        String her = server.addUser("13900006902", "小雪", "FEMALE", "1997-07-07", 39.91, 116.41, "北京");
        // A visit from her to me, stamped with the current time, so the visitors list has an
        // entry.
        server.store.visits.add(new String[]{her, me, String.valueOf(System.currentTimeMillis()), "1"});
        main.selectTab(2);
        settle();
        main.openChatsTab(1, false); // the visitors list: no trial given yet
        settle();

        route(main, "gooapp://visit.pop.html?from=test");
        BuyVisitPGPopup buy = shown(BuyVisitPGPopup.class);
        WalletJobsTest.tap((TextView) sibling(buy.tvBtn, R.id.btn_buy_vip_cancle)); // its close (the banner pages hold views of the same ids)
        VisitiedRetainPopup retain = shown(VisitiedRetainPopup.class);
        // Closing the buy popup must have granted exactly one coupon on the server.
        assertEquals(1, server.account(me).coupons.size());
        click(retain.ivClose);
        assertEquals("送你3次免费查看访客", shown(SeeMeSurplusPop.class).tvTitle.getText().toString());
        // The three free views are recorded on the server, not only shown in the title.
        assertEquals(3, server.account(me).visitorTrials);

        route(main, "gooapp://visit.pop.html?from=test");
        int before = server.orders(me).size();
        click(shown(BuyVisitPGPopup.class).tvBtn); // a single pay method: the order is made at once
        assertEquals(before + 1, server.orders(me).size());
        // The list grew by one, so index before is the order just created.
        assertTrue(server.markPaid(server.orders(me).get(before)));
        assertTrue(server.account(me).visitorRight());
    }

    /**
     * A visitor purchase that fails must not report failure again when a later WeChat purchase
     * succeeds.
     */
    @Test
    public void j69_aFailedSingleMethodVisitorOrderTakesNoPartInALaterPayment() throws Exception {
        MainActivity main = loggedInMain("13900006904", "MALE");
        route(main, "gooapp://visit.pop.html?from=test");
        click(shown(BuyVisitPGPopup.class).tvBtn); // a single pay method, the saved one (Alipay): submitted at once, it fails
        assertTrue(ShadowToast.showedToast("支付失败"));
        // A package with this name and no signatures is installed so the app sees WeChat as
        // present and offers it as a pay method.
        PackageInfo wechat = new PackageInfo(); // then super-recommend, paid through WeChat
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[0];
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        route(main, "gooapp://supperrec.buy.pop.html");
        click(shown(BuySuperRecPop.class).btnSuper);
        PayPopupWindow pay = shown(PayPopupWindow.class);
        pay.payTypeAdapter.getOnItemClickListener().onItemClick(pay.payTypeAdapter, null, 1); // 微信支付
        settle();
        // The order id the pay popup holds is marked paid before the WeChat answer arrives, so the
        // app's check finds it paid.
        assertTrue(server.markPaid(pay.payOrderId));
        // Earlier toasts, including the first failure, are cleared so the checks below see only
        // toasts raised after the WeChat answer.
        ShadowToast.reset();
        PayResp answer = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        answer.errCode = 0;
        AccountJobsTest.wechatAnswers(WXPayEntryActivity.class, answer);
        settle();
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertFalse(ShadowToast.showedToast("支付失败")); // not the visitor order's popup, polling its unpaid order
    }

    /**
     * Buys chat times and spends one on a chat past the daily limit, then unlocks gift-first chats
     * by coins, by the VIP privilege and by a gift worth exactly the asked price.
     */
    @Test
    public void j70_chatTimesAreBoughtAndAGiftFirstChatTakesAGift() throws Exception {
        MainActivity main = loggedInMain("13900007001", "MALE");
        route(main, "gooapp://accostchat.pop.html");
        BuyChatTimesPopup buy = shown(BuyChatTimesPopup.class);
        assertTrue(buy.adapter.getItemCount() > 0);
        click(buy.btnBuyTimes);
        payAndMarkPaid(shown(PayPopupWindow.class));
        // The first chat-times package adds 5 to the account.
        assertEquals(5, server.account(me).chatTimes);
        WalletJobsTest.tap((TextView) buy.findViewById(R.id.btn_buy_vip_cancle)); // its close
        assertFalse(buy.isShowing());
        server.account(me).today("chats", 100); // the day's free chats are used up: a chat time is offered (212)
        String next = server.addUser("13900007004", "小云", "FEMALE", "1997-02-02", 39.91, 116.41, "北京");
        new P2pChatBuilder(main, next).send();
        settle();
        WalletJobsTest.tap(shown(ChatLeftTimesOutPopup.class).tvUseNow);
        // Using one chat time takes the count from 5 to 4 and opens the chat on the server.
        assertEquals(4, server.account(me).chatTimes);
        assertTrue(server.account(me).openChats.contains(next));

        String her = server.addUser("13900007002", "小诗", "FEMALE", "1997-01-01", 39.91, 116.41, "北京");
        route(main, "gooapp://gift.lock.pop.html?other=" + her);
        SendGiftPopup gift = shown(SendGiftPopup.class);
        // Picks the first gift; with no coins the send opens the coin shop instead of sending.
        gift.giftAdapter.getOnItemClickListener().onItemClick(gift.giftAdapter, null, 0);
        click(gift.tvPopGiftSend); // no coins yet: the coin shop opens
        BuyCoinByBCPopup coins = shown(BuyCoinByBCPopup.class);
        // Coin package at index 2 is chosen; settle lets the pay popup appear before
        // payAndMarkPaid looks for it.
        coins.adapter.getOnItemClickListener().onItemClick(coins.adapter, null, 2);
        settle();
        payAndMarkPaid(shown(PayPopupWindow.class));
        // The coin shop is closed so the gift popup is on top again; the second send now succeeds
        // with the bought coins.
        coins.dismiss();
        settle();
        click(gift.tvPopGiftSend);
        assertTrue(server.account(me).giftsTo.contains(her));

        String she = server.addUser("13900007003", "小月", "FEMALE", "1997-03-03", 39.91, 116.41, "北京");
        server.account(me).vipUntil = System.currentTimeMillis() + 86_400_000L; // a VIP uses the day's privilege on a gift-first chat
        route(main, "gooapp://privilege.unlock.html?other=" + she);
        assertTrue(server.account(me).openChats.contains(she));
        // The loading dialog shown for the unlock request must be closed once the reply arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // its loading closed
        String locked = server.addUser("13900007005", "小星", "FEMALE", "1997-04-04", 39.91, 116.41, "北京");
        server.account(locked).lockCoins = 50; // gift first (227): the popup offers the privilege, spent for today
        new P2pChatBuilder(main, locked).send();
        settle();
        WalletJobsTest.tap(shown(ChatLockPopup.class).findViewById(R.id.tv_pop_chat_lock_use_vip));
        assertTrue(ShadowToast.showedToast("今日特权解锁次数已用完"));
        server.account(me).daily.clear(); // the next day: the privilege unlocks her and the chat opens
        new P2pChatBuilder(main, locked).send();
        settle();
        WalletJobsTest.tap(shown(ChatLockPopup.class).findViewById(R.id.tv_pop_chat_lock_use_vip));
        assertTrue(server.account(me).openChats.contains(locked));
        // The unlock starts the chat screen for her account, passed as the extra account.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NimP2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(locked, chat.getStringExtra("account"));

        String priced = server.addUser("13900007006", "小露", "FEMALE", "1997-05-05", 39.91, 116.41, "北京");
        server.account(priced).lockCoins = 52; // her lock asks exactly the price of 爱心
        server.account(me).coins = 100;
        new P2pChatBuilder(main, priced).send();
        settle();
        WalletJobsTest.tap(shown(ChatLockPopup.class).findViewById(R.id.tv_pop_chat_lock_btn)); // 送她礼物
        SendGiftPopup exact = shown(SendGiftPopup.class);
        exact.giftAdapter.getOnItemClickListener().onItemClick(exact.giftAdapter, null, 0);
        assertEquals("爱心", exact.giftAdapter.getItem(0).getName());
        click(exact.tvPopGiftSend);
        assertTrue(server.account(me).giftsTo.contains(priced));
        assertEquals(View.VISIBLE, exact.tvSendSucess.getVisibility()); // a gift of exactly the price is enough
        // 52 is her lockCoins, so the shown amount is exactly her price.
        assertEquals("您已送礼52金币", exact.tvSendSucess.getText().toString());
        WalletJobsTest.tap(exact.tvSendSucessBtn);
        chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NimP2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(priced, chat.getStringExtra("account"));
    }

    /**
     * A new male with the flag and gift from registration gets the free-gift popup at start, sends
     * the gift in his first chat, and then sees a pushed privilege notice.
     */
    @Test
    public void j72_newMaleGetsTheFreeGiftAndPushedOffers() throws Exception {
        me = server.addUser("13900007201", "阿七", "MALE", "1995-05-05", 39.9, 116.4, "北京");
        AppTestSupport.storeLogin(me, server.account(me).sessionId);
        SPUtils.getInstance().put("key_system_show_free_gift", true); // as the registration's last step leaves it
        server.account(me).bag.put("G1", 1); // and the free gift in his bag
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        MainActivity main = start(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        FreeGiftPopup gift = shown(FreeGiftPopup.class);
        assertEquals("新人礼物", gift.tvTitle.getText().toString());
        click(gift.tvBtn);
        assertFalse(gift.isShowing());
        // Confirming the popup clears the flag, so it does not show again at the next start.
        assertFalse(SPUtils.getInstance().getBoolean("key_system_show_free_gift"));
        String her = server.addUser("13900007202", "小雪", "FEMALE", "1997-03-03", 39.91, 116.41, "北京");
        // held runs 1 then 0: on the first chat the free-gift popup must show and is sent, on the
        // second it must not, since the gift is gone.
        for (int held = 1; held >= 0; held--) { // a chat pops the free gift up while he holds it; he sends it to her
            new P2pChatBuilder(main, her).send();
            settle();
            // Started intents with no component are skipped until the chat screen's; if none
            // comes, getNextStartedActivity gives null and the loop fails.
            Intent chat;
            while ((chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getComponent() == null) ;
            start(NimP2PMessageActivity.class, chat);
            assertEquals(held == 1, showingPopups().stream().anyMatch(p -> p instanceof SendFreeGiftPopup && p.isShowing()));
            if (held == 1) click(shown(SendFreeGiftPopup.class).tvBtn);
        }
        // She received it through the daily counter keyed "gift:G1", counted once.
        assertEquals(Integer.valueOf(1), server.account(her).daily.get("gift:G1")); // she has it

        // A PRIVILEGE_ALERT notice carries its text in customAlert.content, which the popup shows.
        notice("{\"type\":\"PRIVILEGE_ALERT\",\"customAlert\":{\"content\":\"动态置顶特权已到账\",\"buttonName\":\"去使用\"}}");
        assertEquals("动态置顶特权已到账", shown(SendPrivilegePop.class).tvPopSuccess3Des.getText().toString());
    }

    /**
     * Opens a server-hosted page in WebViewActivity and checks the JavaScript bridge and both
     * custom URL schemes.
     */
    @Test
    public void j73_webPageLoadsAndItsLinksReachTheApp() throws Exception {
        MainActivity main = loggedInMain("13900007301", "MALE");
        String page = server.baseUrl() + "files/help.html";
        route(main, page);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        WebViewActivity web = start(WebViewActivity.class, open);
        // The web view must load exactly the routed URL.
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());

        ((JsHomeBridge) shadowOf(web.webView).getJavascriptInterface("android")).doClientHomePage("3");
        // The bridge registered as "android" takes the tab as a string; "3" comes back as int
        // extra 3 on the main screen intent, with -1 meaning absent.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, home.getIntExtra(MainActivity.DEFAULT_POSITION_EXTRA, -1));

        // The page's client claims gooapp links and routes them in the app, here to the VIP
        // screen.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "gooapp://mine.vip.html"));
        assertEquals(MyVipActivity.class.getName(), nextStarted());
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "fdjwebs://example.com/a"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/a", browser.getDataString());
    }

    /**
     * Each app deep link is routed from the main screen and checked by the tab it selects or the
     * screen it starts.
     */
    @Test
    public void j74_deepLinksReachTheirScreens() throws Exception {
        MainActivity main = loggedInMain("13900007401", "MALE");
        String other = server.addUser("13900007402", "小美", "FEMALE", "1998-01-01", 39.91, 116.41, "北京");
        route(main, "gooapp://msg.html");
        // msg.html selects main tab 2, and tab=1 then moves its inner pager to page 1.
        assertEquals(2, main.currentTab);
        route(main, "gooapp://msg.html?tab=1");
        assertEquals(1, ((ChatsFragment) main.fragments.get(2)).viewPager.getCurrentItem()); // the visitors tab
        route(main, "gooapp://other.html?accountId=" + other);
        assertEquals(UserHomeOtherSeeyaActivity.class.getName(), nextStarted());
        route(main, "gooapp://mine.vip.html");
        assertEquals(MyVipActivity.class.getName(), nextStarted());
        route(main, "gooapp://mine.pocket.html?tab=1");
        Intent wallet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        // tab=1 on the pocket link opens the wallet with tag "coupon".
        assertEquals("coupon", wallet.getStringExtra("tag"));
        SchemeRouter.handleSkipUrl(main, "gooapp://chat.p2p.html?accountId=" + other, false); // false: the chat opens on the reply
        settle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NimP2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other, chat.getStringExtra("account"));
        route(main, "gooapp://home.html");
        // home.html goes back to tab 0.
        assertEquals(0, main.currentTab);
    }

    /**
     * Rebuilds the launch a tapped IM notification makes: the splash gets one P2P text message
     * from the given account under the SDK's notify-content key. The list is copied into an
     * ArrayList because putExtra's Serializable overload needs a declared Serializable type.
     * Returns the first activity the splash starts.
     */
    private Intent tapImNotification(String from) throws Exception {
        ArrayList<IMMessage> messages = new ArrayList<>(List.of(MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, "在吗")));
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        start(SplashActivity.class, tap);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A non-member's tap opens the main screen; a club member's IM or FCM tap reaches the chat
     * with the sender.
     */
    @Test
    public void j75_tappedImNotificationOpensMainOrTheChatForClubMembers() throws Exception {
        me = server.addUser("13900007501", "阿五", "MALE", "1995-05-05", 39.9, 116.4, "北京");
        String her = server.addUser("13900007502", "小琴", "FEMALE", "1997-02-02", 39.91, 116.41, "北京");
        AppTestSupport.storeLogin(me, server.account(me).sessionId);
        assertEquals(MainActivity.class.getName(), tapImNotification(her).getComponent().getClassName());

        // Club membership is set only on the server, so the app must learn it at startup.
        server.account(me).clubMember = true;
        List<String> opened = new ArrayList<>();
        // Every started intent is drained into class:account strings, because the chat may follow
        // other launches; the list is also the failure message.
        for (Intent i = tapImNotification(her); i != null; i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
            opened.add(i.getComponent().getClassName() + ":" + i.getStringExtra("account"));
        assertTrue(String.valueOf(opened), opened.contains(NimP2PMessageActivity.class.getName() + ":" + her));
        // a tapped FCM notification: the launcher gets the message's push payload (the app's keys) as extras
        opened.clear();
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("sessionID", her).putExtra("sessionType", String.valueOf(SessionTypeEnum.P2P.getValue())));
        // The same drain for the FCM launch, which names the session through sessionID and
        // sessionType extras.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            opened.add(i.getComponent().getClassName() + ":" + i.getStringExtra("account"));
        assertTrue(String.valueOf(opened), opened.contains(NimP2PMessageActivity.class.getName() + ":" + her));
    }

    /**
     * Delivers a P2P custom notification with the given JSON through the message service stub,
     * then settles so the app has reacted before the caller checks.
     */
    private static void notice(String content) throws Exception {
        CustomNotification n = new CustomNotification();
        n.setSessionType(SessionTypeEnum.P2P);
        n.setContent(content);
        MsgServiceStub.receiveNotification(n);
        settle();
    }

    /**
     * A POP_VIP notice opens one more VIP popup; a SYSTEM notice with saveFlag is stored and, with
     * myRedFlag, lights the mine tab's red dot.
     */
    @Test
    public void j76_serverNoticesPopUpOrAreSaved() throws Exception {
        MainActivity main = loggedInMain("13900007601", "MALE");
        // VIP popups already shown at startup are counted first, so the notice must add exactly
        // one.
        long vipPops = showingPopups().stream().filter(p -> p instanceof BuyVipPopupWindow).count();
        notice("{\"type\":\"POP_VIP\",\"authorityType\":\"CHAT\"}");
        assertEquals(vipPops + 1, showingPopups().stream().filter(p -> p instanceof BuyVipPopupWindow).count());

        notice("{\"type\":\"SYSTEM\",\"saveFlag\":true,\"title\":\"系统通知\",\"messageBody\":\"你的头像已通过审核\",\"myRedFlag\":true}");
        assertEquals(View.VISIBLE, main.tvActMainMineRed.getVisibility());
        List<String> saved = new ArrayList<>();
        // Saved notices are read back through the app's own loader; each one's content is
        // collected.
        NotifyHandler.loadNotifications(new DefaultObserver<List<NotificationBean>>() {
            public void onNext(List<NotificationBean> list) {
                for (NotificationBean b : list) saved.add(b.getContent());
            }
            public void onError(Throwable e) {
            }
            public void onComplete() {
            }
        });
        // settle runs pending work before saved is read.
        settle();
        assertTrue(String.valueOf(saved), saved.stream().anyMatch(c -> c.contains("你的头像已通过审核")));
    }

    @Test
    public void j77_positionIsReportedOnceLocated() throws Exception {
        // The position the app locates is taken from this property; it is cleared in finally so
        // later tests do not inherit it.
        System.setProperty("gola.location", "31.23,121.47");
        try {
            me = server.addUser("13900007701", "阿七", "MALE", "1995-05-05", 39.9, 116.4, "北京");
            AppTestSupport.storeLogin(me, server.account(me).sessionId);
            start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
            settle();
            // The splash reports the located position and the server stores it, checked to 1e-6
            // degrees.
            assertEquals(31.23, server.account(me).lat, 1e-6);
            assertEquals(121.47, server.account(me).lng, 1e-6);
        } finally {
            System.clearProperty("gola.location");
        }
    }

    /**
     * Accepting the agreement at first start records REG_PAGE, and a logged-in main screen records
     * NOTIFY_SWITCH for that account.
     */
    @Test
    public void j78_usageEventsReachTheServer() throws Exception {
        // Only actions recorded after this count are searched, so earlier entries cannot satisfy
        // the check.
        int before = server.store.actions.size();
        SplashActivity splash = start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The agreement dialog is found by its fragment tag "agreeDialog"; tapping consent sends
        // the first usage event.
        AgreeMentDialog dialog = (AgreeMentDialog) splash.getSupportFragmentManager().findFragmentByTag("agreeDialog");
        dialog.consentView.performClick();
        settle();
        List<Map<String, Object>> actions = server.store.actions.subList(before, server.store.actions.size());
        assertTrue(String.valueOf(actions), actions.stream().anyMatch(a -> String.valueOf(a.get("params")).contains("action=REG_PAGE")));

        loggedInMain("13900007801", "FEMALE"); // the main screen reports the notification switch, for this account
        // The event must carry this account's id, not only the action name.
        assertTrue(server.store.actions.stream().anyMatch(a -> me.equals(a.get("accountId")) && String.valueOf(a.get("params")).contains("action=NOTIFY_SWITCH")));
    }
}
