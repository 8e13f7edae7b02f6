/*
 * Robolectric tests that drive the app's wallet, withdrawal, red packet, invite and purchase
 * screens against an in-process stub backend. Each test logs in a fresh user with login, edits
 * that user's server-side account through me(), opens screens by app link or intent, taps views,
 * then checks both what is shown and what the server now stores. The field id is set at login and
 * read by me() and payByH5AndMarkPaid, so those helpers work only after a login. Orders stay
 * unpaid until a test calls markPaid, so each test decides whether a payment succeeds.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import app.chat.P2pChatBuilder;
import app.player.ui.RedEnvelopeDialog;
import com.elraro.gola.ui.mine.activity.MyRedEnvelopeActivity;
import com.elraro.gola.ui.mine.activity.RedEnvelopeActivity;
import com.elraro.gola.ui.mine.activity.ShareInfoActivity;
import com.elraro.gola.ui.vip.popup.BuyClubSuccessPopup1;
import com.elraro.gola.ui.vip.popup.BuyCoinByBCPopup;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.ui.vip.popup.ConsumeCoinByPGPopup;
import com.elraro.gola.widget.popup.AddCodePopup;
import org.robolectric.shadows.ShadowDialog;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.ui.chats.fragment.ChatsFragment;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.mine.activity.AddBankActivity;
import com.elraro.gola.ui.mine.activity.BankAdministrationActivity;
import com.elraro.gola.ui.mine.activity.RealNameActivity;
import com.elraro.gola.ui.mine.activity.WalletActivity;
import com.elraro.gola.ui.mine.activity.WalletWithdrawalActivity;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.PayPopupWindow;
import com.elraro.gola.ui.vip.popup.SuccessPop1;
import com.elraro.gola.ui.vip.popup.SuccessPop2;
import com.elraro.gola.ui.vip.popup.SuccessPop3;
import com.elraro.gola.ui.web.WebViewH5Activity;
import com.elraro.gola.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.scheme.router.SchemeRouter;
import razerdp.basepopup.BasePopupWindow;
import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Wallet, withdrawals, red packets, invites and the purchase popups (J51–J53, J56–J59, J62–J66). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Fresh for each test, from setUp; every account, order and SMS code the tests read comes from
     * it.
     */
    private BackendServer server;
    /**
     * The logged-in user's id. login sets it, and one test sets it inline, before me() or any
     * payment helper runs.
     */
    private String id;

    @Before
    public void setUp() throws Exception {
        server = backend();
        // Both preference files are emptied so that a stored login or a saved choice from an
        // earlier test cannot change this test's screens.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("magnify_class").clear();
        // The test sandbox keeps static state between tests: close the popups and listeners of earlier tests.
        for (Object p : new ArrayList<>(showingPopups())) ((BasePopupWindow) p).dismiss(false);
    }

    /** A stored login of a new user, and the main screen it opens. */
    private MainActivity login(String phone, String sex) throws Exception {
        // The display name takes the phone's eleventh character, so "13900000051" gives a name
        // ending in '1'. Birth date, coordinates and city are the same for every user.
        id = server.addUser(phone, "钱" + phone.charAt(10), sex, "1995-05-05", 39.9, 116.4, "北京");
        // The stored session lets the splash screen go straight on without a login screen.
        AppTestSupport.storeLogin(id, server.account(id).sessionId);
        // The splash screen must run first: its started intent, taken from the queue on the next
        // line, is the one the main screen is built from.
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return start(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Returns the live account object, not a snapshot. Tests set its fields directly and the app
     * sees the change on its next request.
     */
    private Store.Account me() {
        return server.account(id);
    }

    /** Follows an app link from an activity and returns the activity it starts. */
    private static Intent route(Activity from, String url) throws Exception {
        // The router must report the link as handled, or the test fails here rather than on a null
        // intent later.
        assertTrue(SchemeRouter.handleSkipUrl(from, url, true));
        settle();
        // Takes the newest started intent off the application's queue, so each call returns a
        // different intent, or null if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns null when no popup of the type is showing, which tests check with assertNull after a
     * close.
     */
    private static <T extends BasePopupWindow> T showing(Class<T> type) throws Exception {
        List<BasePopupWindow> all = showingPopups();
        for (int i = all.size() - 1; i >= 0; i--) // the newest one: a test's sandbox keeps those of earlier tests
            if (type.isInstance(all.get(i)) && all.get(i).isShowing()) return type.cast(all.get(i));
        return null;
    }

    /** Waits (up to five simulated seconds) for a toast: the answers come slower when the machine is busy. */
    private static void awaitToast(String text) throws InterruptedException {
        // The loop stops as soon as the toast is seen. The assertion's message is the missing
        // text, so a failure names the toast that never came.
        for (int i = 0; i < 5 && !ShadowToast.showedToast(text); i++) settle();
        assertTrue(text, ShadowToast.showedToast(text));
    }

    /** A tap on a word or image the user sees: the nearest clickable view around it takes it, as on a screen. */
    static void tap(View seen) throws Exception {
        // A tap needs a visible view, and an empty text view counts as nothing to tap. The loop
        // below then climbs to the first clickable ancestor, or uses the view itself if it is
        // clickable.
        assertTrue(seen.isShown() && (!(seen instanceof TextView) || ((TextView) seen).length() > 0));
        while (!seen.isClickable()) seen = (View) seen.getParent();
        seen.performClick();
        settle();
    }

    private static void clickItem(BaseQuickAdapter adapter, int position) {
        // Calls the adapter's item listener directly with a null view, so it works only once the
        // screen has set a listener. The position is the index in the adapter's data.
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
    }

    /** Returns to the H5 pay page's activity after the outside pay page: it hands the order to polling. */
    private static void returnFromH5Pay(Intent h5) throws Exception {
        // A new activity built from the same intent runs its full setup, then leaves and comes
        // back as it would after an outside page. That return is what hands the order on.
        ActivityController<WebViewH5Activity> c = Robolectric.buildActivity(WebViewH5Activity.class, h5).setup();
        c.pause().stop().restart().start().resume();
        settle();
        // Settled a second time so that work queued during the first pass also runs before the
        // caller checks the result.
        settle();
    }

    /** The share page's withdraw entry: the withdrawal check's next screen. */
    private static Intent withdrawFromSharePage(MainActivity main) throws Exception {
        // Extra "type" "2" selects the share page's home-entry layout; j58 uses the same value.
        ShareInfoActivity share = start(ShareInfoActivity.class, new Intent(main, ShareInfoActivity.class).putExtra("type", "2"));
        share.tvWithDraw.performClick();
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads a private field by name. getDeclaredField looks only at the object's own runtime
     * class, not its superclasses.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Pays an order through the pay popup's H5 method: the order waits unpaid until the test's own markPaid. */
    private String payByH5AndMarkPaid(PayPopupWindow pay) throws Exception {
        // Position 2 is the last of the three pay methods the popup lists, as j62 asserts.
        clickItem(pay.payTypeAdapter, 2); // 网页支付
        settle();
        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The pay page's intent carries the order id. The next line checks that the server holds
        // that order before the test marks it paid.
        String order = h5.getStringExtra("payOrderId");
        assertTrue(server.orders(id).contains(order));
        // markPaid must return true for a known order; only after this can the app's poll find the
        // order paid.
        assertTrue(server.markPaid(order));
        returnFromH5Pay(h5);
        awaitToast("支付成功");
        return order;
    }

    @Test
    public void j51_walletShowsCoinsAndCoupons() throws Exception {
        // A female user: for her, coins can be withdrawn.
        MainActivity main = login("13900000051", "FEMALE");
        me().coins = 120;
        me().waitCoin = 30;
        // One coupon expiring a day from now (86_400_000 ms is 24 hours), so the coupon tab should
        // list exactly one row.
        me().coupons.add(Map.of("couponId", "Q1", "productType", "VIP", "type", 1, "amount", "20", "text", "20元VIP优惠券",
                "expText", "7天内有效", "tag", "限时", "checkStrong", true, "expire", System.currentTimeMillis() + 86_400_000L));
        // The link's tab=0 opens the wallet on its coin page.
        WalletActivity wallet = start(WalletActivity.class, route(main, "gooapp://mine.pocket.html?tab=0"));
        assertEquals("120", wallet.goldFragment.tvCoinCurrent.getText().toString());
        assertEquals("另有30金币待领取", wallet.goldFragment.tvCoinPending.getText().toString());
        assertEquals(View.VISIBLE, wallet.goldFragment.rl_withwarl.getVisibility()); // her coins may be withdrawn
        // Page 1 is the coupon list; settle lets its data load before the count is checked.
        wallet.vpWallet.setCurrentItem(1);
        settle();
        assertEquals(1, wallet.couponFragment.adapter.getData().size());
        me().waitCoin = 0; // nothing left to withdraw: the row goes, its button with it
        // A new wallet screen is opened so the figures are fetched again with waitCoin now 0.
        wallet = start(WalletActivity.class, route(main, "gooapp://mine.pocket.html?tab=0"));
        assertFalse(wallet.goldFragment.tv_withdrawal.isShown());
    }

    @Test
    public void j52_withdrawsCoinsToTheBankCard() throws Exception {
        MainActivity main = login("13900000052", "FEMALE");
        me().realName = "钱多多";
        // The card rows are mutable HashMap copies of Map.of entries. The first card is marked
        // default, so it is shown first.
        me().bankCards.add(new java.util.HashMap<>(Map.of("bankCardId", 1, "bankName", "招商银行", "showBankCardName", "招商银行",
                "showBankCardNo", "**** 1234", "checkDefault", "true", "bankId", "5")));
        me().bankCards.add(new java.util.HashMap<>(Map.of("bankCardId", 2, "bankName", "建设银行", "showBankCardName", "建设银行",
                "showBankCardNo", "**** 5678", "checkDefault", "false", "bankId", "6")));
        // 820 pending coins. The comment at 213 reads this as 82 withdrawable, ten coins per unit.
        me().waitCoin = 820;
        // The controller is kept so the test can pause and resume this screen around the card
        // chooser by hand.
        ActivityController<WalletWithdrawalActivity> c = Robolectric.buildActivity(WalletWithdrawalActivity.class, withdrawFromSharePage(main)).setup();
        settle();
        WalletWithdrawalActivity w = c.get();
        assertEquals("招商银行 **** 1234", w.tv_bank_number.getText().toString()); // the default card
        tap(w.tv_edit); // the card chooser covers the screen; the second card is picked
        Intent chooser = shadowOf(w).getNextStartedActivityForResult().intent;
        // The chooser covers the withdrawal screen, so that screen is paused and stopped first, as
        // it would be on a device.
        c.pause().stop();
        BankAdministrationActivity cards = start(BankAdministrationActivity.class, chooser);
        // Position 1 is the second card, the one with bankCardId 2.
        cards.lv_bank.performItemClick(null, 1, 1);
        c.restart().start(); // back on the withdrawal screen, as Android returns: onStart, the result, onResume
        // The chooser's result is delivered between onStart and onResume, in the same order
        // Android uses.
        shadowOf(w).receiveResult(chooser, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        c.resume();
        settle();
        assertEquals("建设银行", w.tv_bank_number.getText().toString());
        assertFalse(w.bt_withdrawal.isEnabled()); // no amount yet: a tap on 提现 does nothing
        // Typing an amount enables the button; without text it stays disabled.
        w.et_money.setText("60");
        assertTrue(w.bt_withdrawal.isEnabled()); // 60 of the 82 withdrawable
        w.bt_withdrawal.performClick();
        settle();
        awaitToast("提现申请已提交，请耐心等待");
        // 60 units at ten coins each is 600 coins, and 820 − 600 leaves the 220 asserted here.
        assertEquals(220, me().waitCoin);
        // The stored withdrawal names card 2, the card picked in the chooser, not the default
        // card.
        assertEquals(2, me().withdrawals.get(0).get("bankCardId")); // to the card picked
        assertTrue(w.isFinishing());
    }

    @Test
    public void j53_realNameThenBankCard() throws Exception {
        String phone = "13900000053";
        MainActivity main = login(phone, "FEMALE");
        RealNameActivity real = start(RealNameActivity.class, withdrawFromSharePage(main));
        // The code must be requested before it is read: lastSmsCode returns the code the server
        // sent for this phone.
        real.tv_sms.performClick();
        settle();
        real.et_name.setText("钱多多");
        real.et_identity.setText("11010119900307663X");
        real.et_sms.setText(server.lastSmsCode(phone));
        real.bt_real.performClick();
        settle();
        assertEquals("钱多多", me().realName);
        // Passing the real-name check starts the add-card screen, which is taken from the
        // started-intent queue.
        AddBankActivity add = start(AddBankActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        add.selectBank(null);
        add.popupWindow.getContentView().findViewById(R.id.tv_pop_wheel_picker_ensure).performClick();
        add.et_bank_number.setText("6222020200112233445");
        add.bt_add.performClick();
        settle();
        assertEquals(1, me().bankCards.size());
        // Saving the card moves on to the withdrawal screen.
        WalletWithdrawalActivity w = start(WalletWithdrawalActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        w.tv_edit.performClick(); // the card list: edit, delete, confirm
        BankAdministrationActivity cards = start(BankAdministrationActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, cards.adapter.getCount());
        // Switches the list into edit mode, so the row built next shows its delete controls.
        cards.editClickListener.onClick(null);
        // getView with a null convertView builds a new row in the current mode.
        View row = cards.adapter.getView(0, null, cards.lv_bank);
        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString()); // the bank picked, not the holder
        // Delete asks first: the icon opens the confirm, and tv_delete sends the unbind.
        row.findViewById(R.id.iv_cash_bank_delete).performClick();
        row.findViewById(R.id.tv_delete).performClick();
        awaitToast("解绑成功");
        assertTrue(me().bankCards.isEmpty());
    }

    @Test
    public void j62_vipIsBoughtOnlyOnceTheOrderIsPaid() throws Exception {
        MainActivity main = login("13900000062", "MALE");
        // Opens the VIP purchase popup through its app link.
        assertTrue(SchemeRouter.handleSkipUrl(main, "gooapp://vip.pop.html?from=test", true));
        settle();
        BuyVipPopupWindow vip = showing(BuyVipPopupWindow.class);
        assertNotNull(vip);
        tap(vip.payMethodDesc); // the pay-method row, where its word shows
        PayPopupWindow pay = showing(PayPopupWindow.class);
        // Three pay methods are listed, the third being the H5 one used by payByH5AndMarkPaid.
        assertEquals(3, pay.payTypeAdapter.getData().size());
        // No order and no VIP before paying: the checks after payment show that the paid order,
        // not opening the popup, grants VIP.
        assertTrue(server.orders(id).isEmpty());
        assertFalse(me().vip());
        payByH5AndMarkPaid(pay);
        assertFalse(vip.isShowing()); // the purchase popup closes on the paid "VIP" event
        assertTrue(me().vip());
        tap(showing(SuccessPop1.class).tvBtn); // the success chain follows
        tap(showing(SuccessPop2.class).tvBtn);
        tap(showing(SuccessPop3.class).tvPopSuccess3); // its image closes the chain
        assertNull(showing(SuccessPop3.class));
        // Tab 2 is the chats page; its filter row is shown to a VIP.
        main.selectTab(2);
        settle();
        assertEquals(View.VISIBLE, ((ChatsFragment) main.fragments.get(2)).recentFragment.rlFliter.getVisibility()); // a VIP's chat filter
    }

    @Test
    public void j62_h5PayPageShowsUnderItsHeader() throws Exception {
        MainActivity main = login("13900000162", "MALE");
        assertTrue(SchemeRouter.handleSkipUrl(main, "gooapp://vip.pop.html?from=test", true));
        settle();
        tap(showing(BuyVipPopupWindow.class).payMethodDesc);
        clickItem(showing(PayPopupWindow.class).payTypeAdapter, 2); // 网页支付
        settle();
        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewH5Activity page = start(WebViewH5Activity.class, h5);
        // The web view loads the URL carried under KEY_TAG in the pay intent.
        assertEquals(h5.getStringExtra(WebViewH5Activity.KEY_TAG), shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.isShown()); // the page the user pays on is in the screen, under its header
    }

    @Test
    public void j62_aClosedSuccessPopupOpensNoSecondNextOne() throws Exception {
        // The login steps are done inline so the test keeps the main screen's controller and can
        // destroy that screen later.
        id = server.addUser("13900000163", "钱二", "MALE", "1995-05-05", 39.9, 116.4, "北京");
        AppTestSupport.storeLogin(id, server.account(id).sessionId);
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        settle();
        assertTrue(SchemeRouter.handleSkipUrl(c.get(), "gooapp://vip.pop.html?from=test", true));
        settle();
        tap(showing(BuyVipPopupWindow.class).payMethodDesc);
        payByH5AndMarkPaid(showing(PayPopupWindow.class));
        // Taps through every success chain that opens, so the check below only concerns what
        // remains after the screen is destroyed.
        for (SuccessPop1 first; (first = showing(SuccessPop1.class)) != null; ) { // each chain tapped through
            tap(first.tvBtn);
            tap(showing(SuccessPop2.class).tvBtn);
            tap(showing(SuccessPop3.class).tvPopSuccess3);
        }
        c.pause().stop().destroy(); // the phone turned: the screen is made anew, and its popups are dismissed
        settle();
        // After the screen is destroyed, no second success popup remains showing.
        assertNull(showing(SuccessPop2.class));
    }

    @Test
    public void j56_redPacketTrialThenVipGate() throws Exception {
        MainActivity main = login("13900000056", "MALE");
        RedEnvelopeActivity red = start(RedEnvelopeActivity.class, route(main, "gooapp://mine.redpacket.html"));
        // Opens the red-packet dialog, held in the private field "dialog"; tapping its image grabs
        // a packet.
        red.doRabRedEnvelope(null);
        ((RedEnvelopeDialog) field(red, "dialog")).robImage.performClick();
        settle();
        // The first grab is the trial: the balance becomes positive and the trial count drops to
        // 0.
        assertTrue(me().redPacketCents > 0);
        assertEquals(0, me().redTrials);
        // The expected text divides cents by 100.0 and uses Java's double formatting, so 150 cents
        // gives "1.5元".
        assertEquals("可提现红包：" + me().redPacketCents / 100.0 + "元", ((TextView) field(red, "tvAmont")).getText().toString());
        // A second grab, with the trial used and no VIP, gives a toast and the VIP popup instead
        // of money.
        red.doRabRedEnvelope(null);
        ((RedEnvelopeDialog) field(red, "dialog")).robImage.performClick();
        settle();
        awaitToast("开通VIP即可每天领取红包");
        settle();
        assertNotNull(showing(BuyVipPopupWindow.class));
    }

    @Test
    public void j57_redPacketCashOutNeedsAccountAndVip() throws Exception {
        MainActivity main = login("13900000057", "MALE");
        // 250 cents, the same as the 2.50 in the single log row.
        me().redPacketCents = 250;
        me().redLog.add(Map.of("id", 1, "amount", "2.50", "createTime", "2026-01-01", "inOutType", "IN", "operateDesc", "试用红包"));
        start(RedEnvelopeActivity.class, route(main, "gooapp://mine.redpacket.html")).doMyRedEnvelope(null);
        MyRedEnvelopeActivity my = start(MyRedEnvelopeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Loading more after the last record adds nothing, so one record remains.
        my.loadRollList(); // the records' load-more: nothing after the last one
        settle();
        assertEquals(1, my.rollVos.size());
        my.tvUpdateUser.performClick();
        // The latest dialog is the account form opened by the tap above.
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_user)).setText("qian@example.com");
        ((TextView) input.findViewById(R.id.et_user_name)).setText("钱多多");
        input.findViewById(R.id.bt_submit).performClick();
        settle();
        assertEquals("qian@example.com", me().withdrawAccount);
        my.tv_withdrawal.performClick();
        settle();
        awaitToast("开通VIP后才能提现红包");
        settle();
        assertNotNull(showing(BuyVipPopupWindow.class));
        // The refused cash-out leaves the balance at 250.
        assertEquals(250, me().redPacketCents);
        // VIP expiry set a day ahead; the same tap now empties the balance to 0.
        me().vipUntil = System.currentTimeMillis() + 86_400_000L;
        my.tv_withdrawal.performClick();
        settle();
        assertEquals(0, me().redPacketCents);
    }

    @Test
    public void j58_shareCardShowsAndCopiesTheInviteCode() throws Exception {
        MainActivity main = login("13900000058", "MALE");
        // A second user whose inviter is this user, so the page should count one invite.
        Store.Account friend = server.account(server.addUser("13900001058", "友友", "FEMALE", "1996-01-01", 39.9, 116.4, "北京"));
        friend.invitedBy = id;
        Intent share = new Intent(main, ShareInfoActivity.class).putExtra("type", "2"); // the home share entry
        ShareInfoActivity page = start(ShareInfoActivity.class, share);
        assertEquals(me().inviteCode, page.tv_code.getText().toString());
        assertEquals("1", page.tvInviteNumber.getText().toString());
        assertFalse(page.rlDay.isShown()); // the rank board (type 3) is not on this page
        page.tv_copycode.performClick();
        awaitToast("邀请码已复制");
        // The code shown on the page is also the clipboard's first item.
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me().inviteCode, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j59_inviteCodeBindsTheInviter() throws Exception {
        // The inviter is created before login, so id still ends up as the new user.
        String inviter = server.addUser("13900001059", "邀邀", "FEMALE", "1996-01-01", 39.9, 116.4, "北京");
        MainActivity main = login("13900000059", "MALE");
        assertTrue(SchemeRouter.handleSkipUrl(main, "gooapp://share.code.pop.html", true));
        tap(showing(AddCodePopup.class).ivClose); // its close icon closes it
        assertNull(showing(AddCodePopup.class));
        assertTrue(SchemeRouter.handleSkipUrl(main, "gooapp://share.code.pop.html", true));
        AddCodePopup popup = showing(AddCodePopup.class);
        // The inviter's own code is typed in to bind this user to that inviter.
        popup.etPopAddCode.setText(server.account(inviter).inviteCode);
        popup.btnPopAddCode.performClick();
        settle();
        awaitToast("填写成功");
        assertEquals(inviter, me().invitedBy);
        // Binding credits the inviter, who ends with 50 coins.
        assertEquals(50, server.account(inviter).coins);
    }

    @Test
    public void j63_clubMembershipAfterThePaidOrder() throws Exception {
        MainActivity main = login("13900000063", "MALE");
        // type=CLUBMEMBER opens the club popup instead of the VIP one.
        assertTrue(SchemeRouter.handleSkipUrl(main, "gooapp://rmb.pop.html?type=CLUBMEMBER", true));
        settle();
        ClubPopupWindowNew club = showing(ClubPopupWindowNew.class);
        // This button opens the pay popup used below.
        club.tvBtnOther.performClick();
        settle();
        assertFalse(me().clubMember);
        payByH5AndMarkPaid(showing(PayPopupWindow.class));
        assertTrue(me().clubMember);
        assertNotNull(showing(BuyClubSuccessPopup1.class));
    }

    @Test
    public void j64_sdkPaymentLeavesTheOrderUnpaid() throws Exception {
        MainActivity main = login("13900000064", "MALE");
        assertTrue(SchemeRouter.handleSkipUrl(main, "gooapp://vip.pop.html?from=test", true));
        settle();
        // Pays with the saved method through its SDK. The order is created but never paid, hence
        // the failure toast.
        showing(BuyVipPopupWindow.class).purchaseButton.performClick(); // the saved method: Alipay
        settle();
        settle();
        // Exactly one order exists, and it stays unpaid.
        assertEquals(1, server.orders(id).size());
        awaitToast("支付失败");
        assertFalse(me().vip());
        // WeChat Pay, WeChat installed: its answer makes the pay popup poll the order, which only markPaid pays
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // An empty signature array gives a package with the WeChat name but no signatures.
        wechat.signatures = new Signature[0]; // not WeChat's own: the SDK's request goes nowhere
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Runs the same flow twice: first the order stays unpaid, then it is marked paid before
        // the answer arrives.
        for (boolean paid : new boolean[] {false, true}) {
            assertTrue(SchemeRouter.handleSkipUrl(main, "gooapp://vip.pop.html?from=test", true));
            settle();
            showing(BuyVipPopupWindow.class).payMethodLayout.performClick();
            settle();
            PayPopupWindow pay = showing(PayPopupWindow.class);
            clickItem(pay.payTypeAdapter, 1); // 微信支付
            settle();
            assertTrue(server.orders(id).contains(pay.payOrderId));
            assertTrue(pay.isShowing()); // waits for WeChat's answer
            // Only the second pass pays the order on the server; the SDK answer below is the same
            // success code both times.
            if (paid) assertTrue(server.markPaid(pay.payOrderId));
            PayResp answer = new PayResp();
            answer.errCode = 0;
            // Hands the success answer to the WeChat pay entry activity through AccountJobsTest's
            // helper.
            AccountJobsTest.wechatAnswers(WXPayEntryActivity.class, answer);
            settle();
            assertFalse(pay.isShowing()); // the poll's answer closes it
            // VIP follows the server's order state, not the answer's errCode: false on the unpaid
            // pass, true on the paid one.
            assertEquals(paid, me().vip());
        }
    }

    @Test
    public void j64_anOrderPaidJustAfterTheFirstPollIsFoundByTheNextOnes() throws Exception {
        MainActivity main = login("13900000164", "MALE");
        assertTrue(SchemeRouter.handleSkipUrl(main, "gooapp://vip.pop.html?from=test", true));
        settle();
        tap(showing(BuyVipPopupWindow.class).payMethodDesc);
        PayPopupWindow pay = showing(PayPopupWindow.class);
        clickItem(pay.payTypeAdapter, 2); // 网页支付
        settle();
        // Returning from the pay page starts polling while the order is still unpaid.
        returnFromH5Pay(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // back from the pay page: polling starts
        // The pay popup closes after the first poll even though the order is unpaid.
        assertFalse(pay.isShowing()); // the first poll: not paid yet
        // Marked paid only after that first poll, so the success toast below can only come from a
        // later poll.
        assertTrue(server.markPaid(pay.payOrderId)); // the provider's word reaches the server a moment later
        awaitToast("支付成功");
        assertNotNull(showing(SuccessPop1.class));
    }

    @Test
    public void j65_buyCoinsAddsThePack() throws Exception {
        MainActivity main = login("13900000065", "MALE");
        // Built and shown directly with the main screen as its host.
        BuyCoinByBCPopup coins = new BuyCoinByBCPopup(main); // as the gift and chat popups open it
        coins.showPopupWindow();
        settle();
        assertEquals(3, coins.adapter.getData().size());
        // The first of the three packs; after payment a new user holds 60 coins.
        clickItem(coins.adapter, 0);
        settle();
        payByH5AndMarkPaid(showing(PayPopupWindow.class));
        assertEquals(60, me().coins);
    }

    @Test
    public void j66_coinsBuyTheChatPrivilege() throws Exception {
        MainActivity main = login("13900000066", "MALE");
        String other = server.addUser("13900001066", "聊聊", "FEMALE", "1996-01-01", 39.9, 116.4, "北京");
        // 40 coins and the day's chat count set to 100, so the send below needs the coin popup.
        me().coins = 40;
        me().today("chats", 100); // the free chats of the day are used up
        // Sending a chat to another user, marked as coming from the message page, opens the coin
        // popup.
        new P2pChatBuilder(main, other).withFrom("MESSAGE_PAGE_VISITED").send();
        settle();
        ConsumeCoinByPGPopup popup = showing(ConsumeCoinByPGPopup.class);
        assertEquals("搭讪 1次", popup.tvBtn.getText().toString()); // the checked pack's button name
        popup.tvBtn.performClick();
        settle();
        // Buying one chat costs 30 coins here, taking 40 down to 10, and adds one chat time.
        assertEquals(10, me().coins);
        assertEquals(1, me().chatTimes);
        assertFalse(popup.isShowing());
    }
}
