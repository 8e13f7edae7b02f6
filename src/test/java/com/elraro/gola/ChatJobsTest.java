/*
 * Robolectric tests that drive the app's messages tab, chat settings, recent conversation list,
 * incoming-message alerts, chat gating and chat screen. They run against the backend from
 * AppTestSupport and against MsgServiceStub, which injects and records IM traffic. Each test first
 * calls loginToMain, which sets `me`, stores the session, starts the IM SDK and walks from the
 * splash to MainActivity. The test then changes server account fields to steer the answers, fires
 * clicks or incoming messages, and calls settle so queued work runs. Assertions check views,
 * showing popups, started intents and server state.
 */
package com.elraro.gola;

import static com.elraro.gola.AppTestSupport.backend;
import static com.elraro.gola.AppTestSupport.nextStarted;
import static com.elraro.gola.AppTestSupport.settle;
import static com.elraro.gola.AppTestSupport.showingPopups;
import static com.elraro.gola.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.nimkit.extension.ShockAttachment;
import com.elraro.gola.nimkit.extension.TipsAttachment;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.ui.chats.fragment.ChatsFragment;
import com.elraro.gola.ui.chats.fragment.RecentChatsFragment;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.ui.vip.popup.BuyChatTimesPopup;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.ui.vip.popup.RestrainChatPopup;
import com.elraro.gola.ui.vip.popup.VideoVerifyChatSelectedPop;
import com.elraro.gola.widget.popup.ChatLockPopup;
import com.elraro.gola.widget.popup.CheckWeChatPop;
import com.elraro.gola.widget.popup.ChatSelectedBottomPop;
import com.elraro.gola.widget.popup.MessagePopup;
import com.elraro.gola.widget.popup.ReplayPopup;
import com.elraro.gola.widget.popup.SendGiftPopup;
import com.elraro.gola.widget.popup.ShockPop;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceStub;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.chat.P2pChatBuilder;
import razerdp.basepopup.BasePopupWindow;
import stubs.backend.BackendServer;

/** J23–J29: messages tab, chat settings, recent conversations, alerts, opening a chat, sending, chat header and cards. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Made fresh for every test in setUp. Tests set account fields on it directly (coins,
     * lockCoins, avatar, wechat) to choose what the app is answered next.
     */
    private BackendServer server;
    /**
     * Account id of the logged-in user. It is null until loginToMain runs, so receiveText and the
     * server.account(me) checks need that call first.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        server = backend();
        // Preferences persist across tests in the same process, so the stored login and any flags
        // are wiped before each test, including the separate "magnify_class" store.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("magnify_class").clear();
    }

    private String user(String phone, String name, String sex) {
        // Only phone, name and sex vary. Every user gets the same birth date, coordinates and
        // city, and the call returns the new account id.
        return server.addUser(phone, name, sex, "1996-06-06", 39.91, 116.41, "北京");
    }

    /** Logs in as a new user and opens the main screen the way the splash does. */
    private MainActivity loginToMain(String phone, String sex) throws Exception {
        // The display name is "我" plus the phone from index 9 on: for "13800002301" that is "我01".
        me = user(phone, "我" + phone.substring(9), sex);
        // Stores the server's session id with the account, so the app's requests are answered as
        // this user.
        AppTestSupport.storeLogin(me, server.account(me).sessionId);
        // The app process was made before consent was stored: set up the IM kit as a start with consent does.
        ((MyApplication) RuntimeEnvironment.getApplication()).initNimSdk();
        // The splash runs first, and the intent it starts is handed to MainActivity, so the main
        // screen gets whatever extras the splash put on it.
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return start(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private ChatsFragment chats(MainActivity main) throws Exception {
        // Tab index 2 and fragments.get(2) must agree. settle lets the fragment attach and load
        // its counts before it is returned.
        main.selectTab(2);
        settle();
        return (ChatsFragment) main.fragments.get(2);
    }

    /** The popup of this type showing over the activity (the razerdp stand-in keeps the showing ones), or null. */
    private static <T> T showing(Class<T> type, Activity over) throws Exception {
        // Matches on the host activity by identity, so a popup of the same type over another
        // screen (main versus chat) is skipped. The first match wins.
        for (BasePopupWindow p : showingPopups()) if (type.isInstance(p) && p.getContext() == over) return type.cast(p);
        return null;
    }

    /** "from" sends me a text through the IM stand-in, with the push payload his app adds (its stored avatar is his). */
    private void receiveText(String from, String text) {
        // The message is addressed to `me`. The sender comes only from the first argument of
        // receive.
        IMMessage m = MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, text);
        // The push payload provider reads the avatar from the logged-in user's preferences. The
        // sender's avatar is swapped in only while the payload is built, then the own avatar is
        // put back for the rest of the test.
        String mine = SPUtils.getInstance().getString("key_login_head");
        SPUtils.getInstance().put("key_login_head", server.account(from).avatar);
        m.setPushPayload(NimUIKitImpl.getCustomPushContentProvider().getPushPayload(m));
        SPUtils.getInstance().put("key_login_head", mine);
        MsgServiceStub.receive(from, m);
    }

    /** The IM stand-in's recent contacts of the logged-in account, newest first. */
    private static List<RecentContact> recentContacts() throws Exception {
        // A list holds the callback's result because the anonymous class can only capture an
        // effectively final variable. If the callback never runs during settle, get(0) throws.
        List<List<RecentContact>> out = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable e) {
                out.add(result);
            }
        });
        settle();
        return out.get(0);
    }

    /** The chat screen the app started next (system permission requests passed over). */
    private static NimP2PMessageActivity openedChat() throws Exception {
        Intent next;
        // Implicit intents such as permission requests have no component and are skipped. The
        // assertion makes the test fail, rather than loop, if no explicit start follows.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(next);
        } while (next.getComponent() == null);
        assertEquals(NimP2PMessageActivity.class.getName(), next.getComponent().getClassName());
        return start(NimP2PMessageActivity.class, next);
    }

    private static NimMessageFragment chatFragment(NimP2PMessageActivity chat) {
        // Returns the first NimMessageFragment attached to the chat screen, or null if there is
        // none.
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) if (f instanceof NimMessageFragment) return (NimMessageFragment) f;
        return null;
    }

    @Test
    public void j23_messagesTabShowsSubTabsWithCountsAndHeaderStatus() throws Exception {
        MainActivity main = loginToMain("13800002301", "FEMALE");
        String he = user("13900002301", "小明", "MALE");
        // One visit row from him to me, stamped now, gives the visitor tab a count of 1. No
        // message was received, so the chat tab counts 0.
        server.store.visits.add(new String[]{he, me, String.valueOf(System.currentTimeMillis()), "1"});
        // Super recommendation ends an hour (3,600,000 ms) from now, so the header shows the
        // active status.
        server.account(me).superRecUntil = System.currentTimeMillis() + 3600_000;
        ChatsFragment chats = chats(main);
        assertEquals("消息0", chats.tabChats.getTitleView(0).getText().toString());
        assertEquals("访客1", chats.tabChats.getTitleView(1).getText().toString());
        assertEquals(View.VISIBLE, chats.ctQuickrec.getVisibility());
        assertEquals("超级推荐中", chats.tvQuickrec.getText().toString());
    }

    @Test
    public void j24_chatSettingNeedsVerificationForGiftFirstAndSwitchesInvisible() throws Exception {
        ChatsFragment chats = chats(loginToMain("13800002401", "FEMALE"));
        chats.tvChatSelected.performClick();
        settle();
        ChatSelectedBottomPop pop = showing(ChatSelectedBottomPop.class, chats.getActivity());
        // The plain chat option is checked when the settings sheet first opens.
        assertTrue(pop.rlChat.isChecked());
        pop.rlGift.performClick();
        settle();
        // Before verification, picking the gift option opens the verification popup and leaves
        // lockCoins at 0 on the server.
        assertTrue(showing(VideoVerifyChatSelectedPop.class, chats.getActivity()).isShowing());
        assertEquals(0, server.account(me).lockCoins);
        pop.switchButton.setChecked(true);
        settle();
        // Turning the switch on is sent to the server at once, as the invisible flag.
        assertTrue(server.account(me).invisible);

        server.review(me, "real", true);
        server.review(me, "goddess", true);
        // The old sheet is dismissed so the next lookup finds the reopened sheet, not this one.
        pop.dismiss();
        chats.tvChatSelected.performClick();
        settle();
        showing(ChatSelectedBottomPop.class, chats.getActivity()).rlGift.performClick();
        settle();
        // With both reviews passed, choosing the gift option now stores a lock of 50 coins.
        assertEquals(50, server.account(me).lockCoins);
    }

    @Test
    public void j25_receivedMessageListsWithUnreadCountAndOpensChat() throws Exception {
        MainActivity main = loginToMain("13800002501", "FEMALE");
        String he = user("13900002501", "小刚", "MALE");
        RecentChatsFragment recent = chats(main).recentFragment;
        receiveText(he, "你好呀");
        receiveText(he, "在吗");
        settle();
        RecentContact contact = recent.chatsAdapter.getItem(0);
        assertEquals(he, contact.getContactId());
        // Two texts from the same sender fold into one recent entry with an unread count of 2.
        assertEquals(2, contact.getUnreadCount());
        // View positions include the adapter's header rows, so the first data row is at
        // getHeaderLayoutCount(). The click listener below, however, takes the data index 0.
        assertEquals("小刚", ((TextView) recent.chatsAdapter.getViewByPosition(recent.chatsAdapter.getHeaderLayoutCount(), R.id.tv_chats_list_name)).getText().toString());
        recent.chatsAdapter.getOnItemClickListener().onItemClick(recent.chatsAdapter, recent.mRecyclerView, 0);
        settle();
        assertEquals(he, openedChat().getIntent().getStringExtra("account"));

        String she = user("13900002502", "小红", "FEMALE");
        receiveText(she, "嗨");
        settle();
        main.selectTab(0);
        chats(main); // back on the tab: the list is replaced by the one getMessageExtra answers
        // The list is newest first, so the earlier sender has moved to index 1.
        assertEquals(he, recent.chatsAdapter.getItem(1).getContactId());
        // The layout position again adds the header count to reach data row 1. Deleting it leaves
        // only the newer sender.
        recent.mRecyclerView.findViewHolderForLayoutPosition(recent.chatsAdapter.getHeaderLayoutCount() + 1).itemView.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 删除该聊天
        settle();
        assertEquals(1, recent.chatsAdapter.getData().size());
        assertEquals(she, recent.chatsAdapter.getItem(0).getContactId());
    }

    @Test
    public void j26_incomingMessageOutsideTheChatPopsAnAlertThatOpensIt() throws Exception {
        MainActivity main = loginToMain("13800002601", "FEMALE");
        String he = user("13900002601", "阿杰", "MALE");
        // The avatar points at a file the test server serves, so the image load, on which the
        // reply popup waits, succeeds.
        server.account(he).avatar = server.baseUrl() + "files/img-avatar-" + he + ".png";
        ClubPopupWindowNew club = showing(ClubPopupWindowNew.class, main);
        // A club offer may show after login. It is closed when present so it does not stay over
        // the main screen.
        if (club != null) club.ivDismiss.performClick();
        chats(main);
        // his shake: its alert (built on the application context) shows over the main screen, ringing
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(800, 0));
        ShockAttachment shock = new ShockAttachment();
        shock.setAccountId(he);
        MsgServiceStub.receive(he, MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P, shock));
        settle();
        // The shake alert is closed first so that the text alerts which follow are the ones
        // inspected.
        showing(ShockPop.class, main).findViewById(R.id.iv_pop_shock_close).performClick();
        // The first two messages take the reply-popup path, once the sender's avatar from the push payload loaded;
        // from the third on a top banner shows.
        MessagePopup popup = null;
        // Stops as soon as the banner appears, trying at most three texts.
        for (int i = 0; i < 3 && popup == null; i++) {
            receiveText(he, "出来玩吗");
            settle();
            // The first reply popup carries the sender's avatar in its push payload, as put there
            // by receiveText.
            if (i == 0) assertEquals(server.account(he).avatar, showing(ReplayPopup.class, main).message.getPushPayload().get("avatarGif"));
            popup = showing(MessagePopup.class, main);
        }
        assertEquals("阿杰", popup.tvPopMessageNickname.getText().toString());
        assertEquals("出来玩吗", popup.tvPopMessageContent.getText().toString());
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point make a tap through the view's touch
        // handling.
        popup.ctlPopMessageContent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        popup.ctlPopMessageContent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        assertFalse(popup.isShowing());
        assertEquals(he, openedChat().getIntent().getStringExtra("account"));
    }

    @Test
    public void j26_replyAlertsFromTwoSendersBothClose() throws Exception {
        // the message lists of earlier tests' screens (never ended in this JVM) would count these texts as well
        Field receivers = MsgServiceStub.class.getDeclaredField("receiveObservers");
        receivers.setAccessible(true);
        ((List<?>) receivers.get(MsgServiceStub.INSTANCE)).removeIf(o -> o.getClass().getEnclosingClass() == RecentChatsFragment.class);
        MainActivity main = loginToMain("13800002602", "FEMALE");
        ClubPopupWindowNew club = showing(ClubPopupWindowNew.class, main);
        if (club != null) club.ivDismiss.performClick();
        chats(main);
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(800, 0));
        for (String phone : new String[]{"13900002602", "13900002603"}) { // two men each send a first text
            // The names take the last digit of each phone, giving "阿2" and "阿3".
            String he = user(phone, "阿" + phone.substring(10), "MALE");
            server.account(he).avatar = server.baseUrl() + "files/img-avatar-" + he + ".png";
            receiveText(he, "在吗");
            settle();
        }
        ReplayPopup top = AppTestSupport.shown(ReplayPopup.class);
        top.findViewById(R.id.iv_pop_replay_close).performClick();
        settle();
        ReplayPopup first = AppTestSupport.shown(ReplayPopup.class);
        // Closing the top reply popup must reveal a different one, so each sender got their own
        // popup.
        assertNotSame(top, first);
        first.findViewById(R.id.iv_pop_replay_close).performClick();
        settle();
        assertFalse(first.isShowing());
        // After both are closed, no reply popup is left over the main screen.
        assertNull(showing(ReplayPopup.class, main));
    }

    @Test
    public void j27_freeChatsOpenTheChatThenTheGateAsksToBuyChatTimes() throws Exception {
        MainActivity main = loginToMain("13800002701", "MALE");
        // A male user opens chats with four women. The first three open straight away.
        for (int i = 0; i < 4; i++) {
            String she = user("1390000270" + i, "小美" + i, "FEMALE");
            new P2pChatBuilder(main, she).send();
            settle();
            if (i < 3) assertEquals(she, openedChat().getIntent().getStringExtra("account"));
        }
        // The fourth opens nothing and is answered with the offer to buy more chat times.
        assertNull(nextStarted());
        assertTrue(showing(BuyChatTimesPopup.class, main).isShowing());

        String locked = user("13900002710", "小锁", "FEMALE"); // she asks a gift first (227): the gift sent opens the chat
        server.account(locked).lockCoins = 50;
        // 100 coins cover her 50-coin lock, so the gift can be sent.
        server.account(me).coins = 100;
        new P2pChatBuilder(main, locked).send();
        settle();
        // The path is: lock popup button, gift popup, send, success button, and only then the chat
        // opens.
        showing(ChatLockPopup.class, main).findViewById(R.id.tv_pop_chat_lock_btn).performClick();
        settle();
        SendGiftPopup gifts = showing(SendGiftPopup.class, main);
        gifts.findViewById(R.id.tv_pop_send_gift_send).performClick();
        settle();
        gifts.findViewById(R.id.tv_pop_send_gift_success_btn).performClick();
        settle();
        assertEquals(locked, openedChat().getIntent().getStringExtra("account"));
    }

    @Test
    public void j28_chatSendsTextAndPictureThroughTheIm() throws Exception {
        MainActivity main = loginToMain("13800002801", "MALE");
        String she = user("13900002801", "小丽", "FEMALE");
        new P2pChatBuilder(main, she).send();
        settle();
        NimP2PMessageActivity chat = openedChat();
        NimMessageFragment fragment = chatFragment(chat);
        fragment.inputPanel.getMessageEditText().setText("周末一起爬山吗");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        settle();
        List<IMMessage> shown = fragment.messageListPanel.getMessages();
        assertEquals("周末一起爬山吗", shown.get(shown.size() - 1).getContent());
        // The input is emptied after a successful send.
        assertEquals("", fragment.inputPanel.getMessageEditText().getText().toString());
        assertEquals("周末一起爬山吗", recentContacts().get(0).getContent());
        View screen = chat.getWindow().getDecorView();
        // The decor view is measured and laid out at an exact 1080 by 1920, so the window
        // positions below are real numbers, not zero.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        EditText input = fragment.inputPanel.getMessageEditText();
        int[] list = new int[2], bar = new int[2];
        fragment.rlvMsgList.getLocationInWindow(list);
        input.getLocationInWindow(bar);
        assertTrue(fragment.rlvMsgList.getHeight() > 0); // the messages get the room, the input bar its place below them
        // The input bar starts at or below the list's bottom edge, has a height and ends within
        // the 1920-pixel screen.
        assertTrue(bar[1] >= list[1] + fragment.rlvMsgList.getHeight() && input.getHeight() > 0 && bar[1] + input.getHeight() <= 1920);

        fragment.imageAction.onClick();
        // The image action starts a picker for a result. Its intent is answered below with a file
        // Uri.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        // A blank 40 by 30 JPEG in the cache directory serves as the picked photo.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        shown = fragment.messageListPanel.getMessages();
        assertEquals(MsgTypeEnum.image, shown.get(shown.size() - 1).getMsgType());
        RecentContact last = recentContacts().get(0);
        assertEquals(she, last.getContactId());
        assertEquals(MsgTypeEnum.image, last.getMsgType());

        server.account(she).lockCoins = 50; // she now takes a gift first: a send is refused with 219
        input.setText("在吗");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        settle();
        // The refused send brings up the gift popup over the chat screen.
        RestrainChatPopup gifts = showing(RestrainChatPopup.class, chat);
        // The gift list gets a layout so its item views are bound before the first name is read.
        gifts.rlvGifts.measure(1080, 1920);
        gifts.rlvGifts.layout(0, 0, 1080, 1920);
        assertFalse(((TextView) gifts.rlvGifts.findViewById(R.id.tv_item_restrain_gift_name)).getText().toString().isEmpty());
        gifts.dismiss();
        server.account(she).lockCoins = 0;
        fragment.inputPanel.getMessageEditText().setText("可以微信转账吗"); // a sensitive word: held, and the server's warning shown
        chat.findViewById(R.id.buttonSendMessage).performClick();
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("消息中含有敏感内容"));
        // The held text never reaches the recent contacts, so the last entry is still the image.
        assertEquals(MsgTypeEnum.image, recentContacts().get(0).getMsgType());
        // This first dismissal clears the offer that came with opening the chat. Otherwise the
        // later lookups could find that one instead.
        showing(BuyVipPopupWindow.class, chat).dismiss(); // the offer shown on opening the chat
        server.account(me).avatarStatus = "FAIL"; // my avatar is refused (105): the refused send also offers VIP, once
        fragment.inputPanel.getMessageEditText().setText("在吗");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        settle();
        showing(BuyVipPopupWindow.class, chat).dismiss();
        // Once the second offer is dismissed, none remains, so the refused send showed the offer
        // one time only.
        assertNull(showing(BuyVipPopupWindow.class, chat));
    }

    @Test
    public void j29_chatHeaderAndTipCardShowTheOtherSideAndOpenTheProfile() throws Exception {
        MainActivity main = loginToMain("13800002901", "MALE");
        String she = user("13900002901", "小雪", "FEMALE");
        server.account(she).profile.put("personalSignature", "喜欢看海");
        new P2pChatBuilder(main, she).send();
        settle();
        NimP2PMessageActivity chat = openedChat();
        NimMessageFragment fragment = chatFragment(chat);
        // Only the prefix is checked, so the header may add text after her name.
        assertTrue(((TextView) chat.findViewById(R.id.tv_headerview_center_txt)).getText().toString().startsWith("小雪"));
        // Her stored signature is shown in the chat's top card.
        assertEquals("喜欢看海", fragment.friendSayContent.getText().toString());

        TipsAttachment tip = new TipsAttachment();
        tip.setToText("对方已通过真人认证");
        MsgServiceStub.receive(she, MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P, tip));
        settle();
        RecyclerView list = fragment.rlvMsgList;
        list.measure(1080, 1920);
        // The list is laid out so the new tip row is bound and can be found by id.
        list.layout(0, 0, 1080, 1920);
        assertEquals("对方已通过真人认证", ((TextView) list.findViewById(R.id.tv_nim_tips_content)).getText().toString());

        server.account(she).wechat = "wx_xue"; // the send check answers a guide: it shows as a tip with its link
        fragment.inputPanel.getMessageEditText().setText("你好");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        settle();
        // A second layout binds the guide row that was added by the send.
        list.layout(0, 0, 1080, 1920);
        assertEquals("对方已填写微信，去交换微信吧", ((TextView) list.findViewById(R.id.tv_nim_msg_dialog_guide_text)).getText().toString());
        list.findViewById(R.id.tv_nim_msg_dialog_guide_text).performClick(); // its link offers to view her WeChat
        settle();
        assertNotNull(showing(CheckWeChatPop.class, chat));

        fragment.topContainer.performClick();
        settle();
        // Tapping the top container starts the other user's profile screen.
        assertEquals(UserHomeOtherSeeyaActivity.class.getName(), nextStarted());
    }
}
