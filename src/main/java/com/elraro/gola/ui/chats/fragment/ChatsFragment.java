/*
 * Hosts the two-page message screen: recent chats at pager index 0 and visitors at index 1, under
 * a sliding tab strip whose titles end in counts. initViews builds the pages and creates
 * presenter10, so it must run before initListener and any refreshAll. Lazy first display, becoming
 * visible again, onResume on main tab 2, string events and a dismissed quick-recommend popup all
 * lead to refreshAll, which asks the presenter for statistics that come back in showMsgStatistics
 * to update the visitor count, the bomb-message and quick-recommend cards and the top-right icon.
 * Badge counts arrive through the IntCodeListener callbacks, are kept in fields and are merged in
 * updateTabCounts, which drives the tab-0 dot and MainActivity's badge.
 */
package com.elraro.gola.ui.chats.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiClient;
import app.cache.keys.AppConstants;
import app.callbacks.IntCodeListener;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import chat.contract.ChatsContracts;
import chat.ui.MsgStatisticsObserver;
import chat.presenter.ChatsPresenterImpl;
import app.scheme.router.SchemeRouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.elraro.gola.R;
import com.elraro.gola.base.adapter.TabPagerAdapter;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MessageBoomPopInfoBean;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.model.MsgStatisticsBean;
import com.elraro.gola.model.QuickRecBean;
import com.elraro.gola.model.RecentContactBean;
import com.elraro.gola.model.SeeMePopwonBean;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.vip.popup.QuickRecCompletePop;
import com.elraro.gola.ui.vip.popup.QuickRecIngPop;
import com.elraro.gola.ui.vip.popup.SeeMeSurplusPop;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayout;
import com.elraro.gola.widget.popup.MessageBoomUseingPop;
import com.hjq.bar.TitleBar;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * 消息 fragment
 **/
public class ChatsFragment extends BaseLazyFragment implements IntCodeListener, ChatsContracts.ChatsView, StringEventListener {
    /**
     * Base titles, in the same order as the pages in fragments. A count is appended with no
     * separator, so "消息" with 3 gives "消息3".
     */
    public final String[] titles = {
            "消息",
            "访客"
    };
    public TabPagerAdapter pagerAdapter;

    /**
     * Created in initViews. refreshAll and the card click handlers call it, so they depend on
     * initViews having run.
     */
    public ChatsContracts.ChatsPresenter presenter10;

    public PageChangeListener pageListener;
    @BindView(R.id.tb_fg_chat_top)
    public TitleBar mTitleBar;
    @BindView(R.id.ll_fg_chats_notify_set_root)
    public View llNotifyContainer;//开启通知栏提示条
    @BindView(R.id.stl_fg_chats_top)
    //顶部tab条
    public SlidingTabLayout tabChats;
    @BindView(R.id.vp_fg_chats_content)
    //viewpager
    public ViewPager viewPager;
    @BindView(R.id.ct_fg_chat_card_quick_rec)
    //超级曝光 快速超级曝光
    public ConstraintLayout ctQuickrec;
    @BindView(R.id.iv_fg_chat_quick_anim_img)
    //快速超级曝光 动画旋转小图
    public ImageView ivAnim;
    @BindView(R.id.tv_fg_chat_card_quick_content)
    //快速超级曝光 内容提示
    public TextView tvQuickrec;
    @BindView(R.id.tv_fg_chat_selecte)
    //右上角小图标
    public ImageView tvChatSelected;
    @BindView(R.id.ct_fg_chat_card_message_boom)
    public ConstraintLayout ctMessageboom;
    @BindView(R.id.tv_fg_chat_card_message_boom_content)
    public TextView tvMessageBoomContent;
    /**
     * Badge counters set by the IntCodeListener callbacks. noticeCount, bombMsgCount and
     * quickRecCount are summed for MainActivity. giftCount is used only when that sum is zero.
     * messageCount and visitedCount feed the tab titles.
     */
    public int noticeCount = 0;
    public int bombMsgCount = 0;
    public int quickRecCount = 0;
    public int messageCount = 0;
    public int visitedCount = 0;
    public int giftCount = 0;
    public List<Fragment> fragments;
    public String unselectedTabTitle;
    public String selectedTabTitle;
    /**
     * Set to "true" by the VIP string event and returned by getVipStatus.
     */
    public String vipStatus;
    /**
     * Mirrors the value last passed to setUserVisibleHint.
     */
    public boolean userVisible;
    public RecentChatsFragment recentFragment;

    public SeeMeChatsFragment seeMeFragment;


    /**
     * @return 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_chats;
    }

    @Override
    public void initViews(View rootView) {
        // These counts are reset before setupViewPager because setupTabTitles reads them, so the
        // tabs start as "消息0" and "访客0".
        noticeCount = 0;
        bombMsgCount = 0;
        messageCount = 0;
        visitedCount = 0;
        // Shows or hides the prompt from the current system notification permission.
        updateNotifyBar();
        setupViewPager();
        // The presenter is created last. Its results come back through the ChatsView methods on
        // this fragment.
        presenter10 = new ChatsPresenterImpl(this);

    }

    /**
     * 开启通知栏权限提示
     */
    private void updateNotifyBar() {
        // Called again from loadLazyData and after returning from settings with request 110, so
        // the bar follows the user's change.
        if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            llNotifyContainer.setVisibility(View.GONE);
        } else {
            llNotifyContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads the requested page from MainActivity's launch intent. If there is no MainActivity or
     * no intent, the result is 0. A value outside 0..2, such as -1, also becomes 0.
     */
    private int getInitialTabIndex() {
        int initialTabIndex = 0;
        if (getActivity() instanceof MainActivity) {
            Intent intent = ((MainActivity) getActivity()).getIntent();
            if (intent != null) {
                initialTabIndex = intent.getIntExtra("MainActivity.Message.Tab.Tag.Position", 0);
                if (initialTabIndex < 0 || initialTabIndex > 2) {
                    initialTabIndex = 0;
                }
            }
        }
        return initialTabIndex;
    }

    /**
     * The order of fragments sets the page positions that the listener and other methods rely on:
     * 0 is recent chats and 1 is visitors.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        seeMeFragment = new SeeMeChatsFragment();
        recentFragment = new RecentChatsFragment();
        fragments.add(recentFragment); // 消息
        fragments.add(seeMeFragment); // 访客
        // Gives the recent-chats page a reference to the visitors page.
        recentFragment.setSeeMeFragment(seeMeFragment);
        // With two pages and a limit of 1, the page not shown stays alive instead of being
        // destroyed.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), this.fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The jump to the starting page has no animation. It happens before the tab strip is
        // bound, so the strip starts on that page.
        viewPager.setCurrentItem(getInitialTabIndex(), false);
        setupTabTitles();
    }

    /**
     * Binds the strip with titles that already include counts. Later changes go through
     * setTabTitle for one tab at a time.
     */
    private void setupTabTitles() {
        String[] tabTitles = {
                titles[0] + messageCount,
                titles[1] + visitedCount
        };
        tabChats.setViewPager(viewPager, tabTitles);
    }

    /**
     * Shows the dot on tab 0 when any notice, bomb or quick-recommend count is pending. With
     * notice 2, bomb 0 and quick 1, the total is 3 and MainActivity gets 3. With all three at zero
     * and giftCount 4, the dot is hidden and MainActivity gets 4.
     */
    private void updateTabCounts() {
        if (noticeCount > 0 || bombMsgCount > 0 || quickRecCount > 0 || giftCount < 0) {
            tabChats.showDot(0);
        } else {
            tabChats.hideMsg(0);
        }
        int total = noticeCount + bombMsgCount + quickRecCount;
        if (total == 0) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).updateMsgCount(giftCount);
            }
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateMsgCount(total);
        }
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        // Registered here and removed in onDestroyView.
        ListenerRegistry.addStringEventListener(this);
        initData2();
    }

    /**
     * 事件初始化
     */
    @Override
    public void initListener() {
        // Kept in a field so onDestroyView can remove the same instance.
        pageListener = new PageChangeListener();
        viewPager.addOnPageChangeListener(pageListener);
        // The recent-chats page reports its badge counts through the onCode* methods below. This
        // needs setupViewPager to have created recentFragment.
        recentFragment.setBadgeListener(this);
        // The top-right icon requests statistics directly, with no presenter. accountId and
        // sessionId are sent only when stored and non-empty.
        tvChatSelected.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody requestBody = ApiClient.toFormBody(params);
            // The request runs on the io scheduler. The result is handled on the main thread
            // because the observer updates views.
            ApiClient.getInstance().fetchMsgStatistics(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MsgStatisticsObserver(this));
        });
    }

    private void initData2() {

    }

    /**
     * Runs only when logged in and AppConstants.sEnabledFlagB is set. It is called each time page
     * 0 is selected.
     */
    private void checkSeeMeSurplus() {
        if (MyApplication.isLoggedIn()) {
            if (AppConstants.sEnabledFlagB) {
                HashMap<String, String> map = new HashMap<>();
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    map.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    map.put("sessionId", sessionId);
                }
                RequestBody requestBody = ApiClient.toFormBody(map);
                ApiClient.getInstance().fetchSeeMePopup(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<ResultResponse<SeeMePopwonBean>>() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(ResultResponse<SeeMePopwonBean> resp) {
                                // Code 100 with data stores the remaining times and shows the
                                // popup. Code 100 with null data leaves the stored value
                                // unchanged. Any other code stores 0. Errors are ignored.
                                if (resp.code == 100) {
                                    if (resp.data != null) {
                                        SPUtils.getInstance().put("key_visit_times", resp.data.getTimes());
                                        new SeeMeSurplusPop(getActivity(), resp.data).showPopupWindow();
                                    }
                                } else {
                                    SPUtils.getInstance().put("key_visit_times", 0);

                                }

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        }
    }

    /**
     * Returns early while an animation is still running, so repeated statistics refreshes do not
     * restart the spin.
     */
    private void startRotateAnimation(ImageView imageView) {
        Animation animation = imageView.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            return;
        }
        // Turns from 0 to 359 degrees around the view's own center.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359F,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 5000 ms, repeated without end at constant speed.
        rotateAnimation.setDuration(5 * 1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Hides the bar only until updateNotifyBar runs again. If notifications are still off, it
     * reappears then.
     */
    @OnClick(R.id.iv_fg_home_chats_notify_dismiss)
    public void doCloseNotifyHint(View view) {
        llNotifyContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_fg_chat_notify_set_btn)
    public void doOpenNotifySettings(View view) {
        // Request code 110 is matched in onActivityResult to recheck the permission.
        String packageName = getActivity().getPackageName();
        try {
            Intent intent = new Intent();
            int uid = getActivity().getApplicationInfo().uid;
            // 8.0手机以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
            } else {
                // 8.0以下
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", uid);
            }
            startActivityForResult(intent, 110);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
            startActivityForResult(intent, 110);
        }
    }

    @Override
    public void showRecentContact(RecentContactBean recentContactBean) {

    }

    /**
     * Answers presenter10.loadMessageBoom, which is triggered by a click on the bomb-message card.
     */
    @Override
    public void showMessageBoom(final MessageBoomPopInfoBean bean) {
        MessageBoomUseingPop messageBoomUseingPop = new MessageBoomUseingPop(getActivity());
        messageBoomUseingPop.bindInfo(bean);
        messageBoomUseingPop.showPopupWindow();
    }

    @Override
    public void showQuickRec(QuickRecBean bean) {
        // A positive leftSeconds means the recommend is still running. Zero or below shows the
        // completion popup, which gets this fragment as its callback.
        if (bean.getLeftSeconds() > 0) {
            new QuickRecIngPop(getActivity(), bean).showPopupWindow();
        } else {
            QuickRecCompletePop completePop = new QuickRecCompletePop(getActivity(), bean, this);
            completePop.showPopupWindow();
            // Dismissing the completion popup refreshes everything so the card reflects the
            // finished state.
            completePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    refreshAll();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 110 comes from doOpenNotifySettings. Other results are left to super.
        if (requestCode == 110) {
            updateNotifyBar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers a view destroyed before initListener added the listener.
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        ListenerRegistry.removeStringEventListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            // Refreshes only when MainActivity reports its current tab as 2.
            if (((MainActivity) getActivity()).getCurrentTab() == 2) {
                refreshAll();
            }
        }
    }

    /**
     * Reloads the recent-contact card and requests statistics, which arrive in showMsgStatistics.
     * If the visitors page is showing, it sets the same flag and hides the same dot as selecting
     * page 1.
     */
    public void refreshAll() {
        if (recentFragment != null) {
            // 刷新卡片
            recentFragment.loadRecentContactCard();
        }
        // 获取所有数据
        presenter10.loadMsgStatistics();

        if (viewPager.getCurrentItem() == 1) {
            // 如果当前已经停留在访客界面，那么要更新该字段
            AppConstants.sEnabledFlagA = true;
            selectVisitorTab();
        }
    }

    /**
     * 获取全部消息统计，拿到数据更新页面
     */
    @Override
    public void showMsgStatistics(MsgStatisticsBean bean) {
        // A null bean leaves everything unchanged.
        if (bean != null) {
            int visitedCount = bean.getAllVisitedCount();

            int listEmptyIconType = bean.getActionType();
            seeMeFragment.setListState(listEmptyIconType, bean.getTopActionType());
            // -1 means keep the current count. A count of 5 sets the title to "访客5".
            if (visitedCount != -1) {
                this.visitedCount = visitedCount;
                tabChats.setTabTitle(1, titles[1] + this.visitedCount);
            }
            // 控件可能尚未建立，所以给个延迟
            final String imgUrl = bean.getImgUrl();
            final String gotoUrl = bean.getGotoUrl();
            // If the recent-chats page is not yet attached, only the tips are retried once, 100 ms
            // later, through mTitleBar's handler. The cutoff times are applied only on the
            // immediate path.
            if (recentFragment != null && recentFragment.isAdded()) {
                recentFragment.setSystemTips(imgUrl, gotoUrl);
                recentFragment.setCutoffTimes(bean.getMsgLimitTime(),bean.getMsgLimitTimeForMajia());
            } else {
                mTitleBar.postDelayed(() -> {
                    if (recentFragment != null && recentFragment.isAdded()) {
                        recentFragment.setSystemTips(imgUrl, gotoUrl);
                    }
                }, 100);
            }

            // 刷新超级曝光，可以隐藏张开
            int color = Color.parseColor("#FE5435");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            boolean showSuperRec = bean.isShowSuperRecBall();
            // The bomb card takes priority and hides the quick-recommend card. Without it, the
            // quick-recommend card is hidden when no super recommend is flagged, and the bomb
            // card's visibility is left as it was. Otherwise the quick-recommend card shows and
            // the bomb card hides.
            if (bean.isShowBombMsgBall()) {
                ctMessageboom.setVisibility(View.VISIBLE);
                ctQuickrec.setVisibility(View.GONE);
                if (TextUtils.isEmpty(bean.getBombMsgContent())) {
                    tvMessageBoomContent.setVisibility(View.GONE);
                } else {
                    tvMessageBoomContent.setVisibility(View.VISIBLE);
                    tvMessageBoomContent.setText(MyApplication.applySpans(bean.getBombMsgContent(), colorSpan));
                }
                ctMessageboom.setOnClickListener(v -> presenter10.loadMessageBoom());
            } else if (!showSuperRec) {
                ctQuickrec.setVisibility(View.GONE);
            } else {
                ctQuickrec.setVisibility(View.VISIBLE);
                ctMessageboom.setVisibility(View.GONE);
                String superRecText = bean.getSuperRecText();

                // 本字段为空时候，展示结束提示
                if (TextUtils.isEmpty(superRecText)) {
                    // With no text, the card shows the fixed ended message and hides the spinner.
                    ivAnim.setVisibility(View.GONE);
                    tvQuickrec.setText("超级曝光已结束");
                    tvQuickrec.setVisibility(View.VISIBLE);
                } else {
                    tvQuickrec.setVisibility(View.VISIBLE);
                    tvQuickrec.setText(MyApplication.applySpans(superRecText, colorSpan));
                    ivAnim.setVisibility(View.VISIBLE);
                    // 启动动画
                    startRotateAnimation(ivAnim);
                }
                // The click result comes back through showQuickRec.
                ctQuickrec.setOnClickListener(v -> presenter10.loadQuickRec());
            }
            if (recentFragment != null) {
                recentFragment.applyMatchStatistics(bean);
            }
            // 右上小图标
            int chatType = bean.getChatType();


            // Any chatType other than 0, 1 or 2 leaves the icon as it was.
            if (chatType == 0) {// 隐藏
                tvChatSelected.setVisibility(View.GONE);
            } else if (chatType == 1) { // 聊天图标
                tvChatSelected.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.mipmap.icon_chat_selected_chat).into(tvChatSelected);
            } else if (chatType == 2) {// 礼物图标
                tvChatSelected.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.mipmap.icon_chat_selected_gift).into(tvChatSelected);
            }
        }
    }

    public int getVisitedCount() {
        return visitedCount;
    }

    /**
     * true returns selectedTabTitle, false returns unselectedTabTitle.
     */
    public String getTabTitle(boolean isSee) {
        if (isSee) {
            return selectedTabTitle;
        } else {
            return unselectedTabTitle;
        }
    }

    public String getVipStatus() {
        return vipStatus;
    }

    /**
     * Only hides the dot on tab 1. It does not change the page.
     */
    public void selectVisitorTab() {
        tabChats.hideMsg(1);
    }

    /**
     * Dismisses the chat guide only when the page at index 1 is a RecentChatsFragment. Otherwise
     * it does nothing.
     */
    public void refreshSecondTab() {
        if (fragments != null && fragments.size() > 1 && fragments.get(1) != null) {
            Fragment fragment = fragments.get(1);
            if (fragment instanceof RecentChatsFragment) {
                RecentChatsFragment recentFragment = (RecentChatsFragment) fragment;
                recentFragment.dismissChatGuide();
            }
        }

    }


    /**
     * The page changes only for an index in 0..2, but the "pop" action opens the buy popup on the
     * visitors page either way. action must be non-null because equals is called on it.
     */
    public void selectTabWithAction(int index, boolean smooth, String action) {
        if (index >= 0 && index <= 2) {
            viewPager.setCurrentItem(index, smooth);
        }
        if (action.equals("pop")) {
            seeMeFragment.showBuyPopup();
        }
    }

    /**
     * Returns false and leaves the page unchanged for an index outside 0..2. switchTab and
     * selectTabIndex both delegate here.
     */
    public boolean selectTab(int index, boolean smooth) {
        if (index >= 0 && index <= 2) {
            viewPager.setCurrentItem(index, smooth);
            return true;
        }
        return false;
    }

    /**
     * Shows the dot on tab 1. selectVisitorTab hides it again.
     */
    public void showVisitorDot() {
        tabChats.showDot(1);
    }

    public void showVisitorTabDot() {
        showVisitorDot();
    }

    public boolean switchTab(int index, boolean smooth) {
        return selectTab(index, smooth);
    }

    public boolean selectTabIndex(int index, boolean smooth) {
        return selectTab(index, smooth);
    }

    public void setVisitedCount(int count) {
        updateVisitedCount(count);
    }

    // The finished super recommend has been acknowledged: its status card goes away
    public void onQuickRecComplete() {
        ctQuickrec.setVisibility(View.GONE);
    }

    /**
     * Negative counts are ignored here, whereas showMsgStatistics rejects only -1.
     */
    public void updateVisitedCount(int count) {
        if (count >= 0) {
            visitedCount = count;
            tabChats.setTabTitle(1, titles[1] + visitedCount);
        }
    }

    /**
     * Forwards the hint to the recent-chats page. While visible with MainActivity on top, it shows
     * the pending notification popup and registers a listener that routes a notification only for
     * a non-empty key. That listener captures this call's isVisibleToUser value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (getActivity() != null && isVisibleToUser && SchemeRouter.isTopActivity(getActivity(), "MainActivity")) {
            MessageInfoHolder.getInstance().showNotifyPop(getActivity());
        }
        if (recentFragment != null) {
            recentFragment.setUserVisibleHint(isVisibleToUser);
        }
        if (getActivity() != null && isVisibleToUser && SchemeRouter.isTopActivity(getActivity(), "MainActivity")) {
            MessageInfoHolder.getInstance().showNotifyPop(getActivity());
            MessageInfoHolder.getInstance().setShowPopListener(new MessageInfoHolder.ShowPopLisenter() {
                @Override
                public void showPop(HashMap<String, CustomNotification> allNotify, String validNotifyKey) {
                    if (isVisibleToUser && SchemeRouter.isTopActivity(getActivity(), "MainActivity") && !TextUtils.isEmpty(validNotifyKey)) {
                        SchemeRouter.handleSystemNotify(getActivity(), allNotify, validNotifyKey);
                    }
                }
            });
        }
    }

    /**
     * 懒加载，第一次展示
     */
    @Override
    public void loadLazyData() {
        // The first display refreshes the permission bar as well as the data.
        Log.e("TAG", "chatfragmentShowFirst");
        updateNotifyBar();
        refreshAll();
    }

    /**
     * 再次可见
     */
    @Override
    public void onVisibleAgain() {
        // Later displays refresh data only. The permission bar is rechecked after the settings
        // screen returns.
        Log.e("TAG", "chatfragmentShow");
        super.onVisibleAgain();
        refreshAll();
    }

    @Override
    public void onCode(int msgCount) {
        // Stores the gift count, which reaches MainActivity only when the other three counts are
        // zero.
        giftCount = msgCount;
        updateTabCounts();
    }

    @Override
    public void onCodeOne(int msgCount) {
        bombMsgCount = msgCount;
        updateTabCounts();
    }

    @Override
    public void onCodeTwo(int msgCount) {

        // Updates only the tab-0 title. The dot and the MainActivity badge are not recalculated.
        messageCount = msgCount;
        tabChats.setTabTitle(0, titles[0] + messageCount);
    }

    @Override
    public void onCodeThree(int msgCount) {
        quickRecCount = msgCount;
        updateTabCounts();
    }

    @Override
    public void onCodeFive(int noticeCount) {
        this.noticeCount = noticeCount;
        updateTabCounts();
    }

    @Override
    public void onStringEvent(String tag) {
        // VIP reloads the visitors page and runs its resume hook. CLUBMEMBER reloads it. VISITED
        // reloads it and the recent page's visitor notifications. Each reload happens only if that
        // page is added and resumed.
        if (TextUtils.equals(tag, "VIP")) {
            //开通VIP
            vipStatus = "true";
            if (seeMeFragment != null && seeMeFragment.isAdded()) {
                if (seeMeFragment.isResumed()) {
                    seeMeFragment.onResumeHook();
                    seeMeFragment.reloadData();
                }
            }
        } else if (TextUtils.equals(tag, "CLUBMEMBER")) {
            // 会员卡变化
            if (seeMeFragment != null && seeMeFragment.isAdded()) {
                if (seeMeFragment.isResumed()) {
                    seeMeFragment.reloadData();
                }
            }
        } else if (TextUtils.equals(tag, "VISITED")) {
            // 更新访客列表
            if (seeMeFragment != null && seeMeFragment.isAdded()) {
                if (seeMeFragment.isResumed()) {
                    seeMeFragment.reloadData();
                }
            }
            if (recentFragment != null && recentFragment.isAdded()) {
                if (recentFragment.isResumed()) {
                    recentFragment.loadSeeMeNotifications();
                }
            }
        }
        // Runs for every tag, including unknown ones.
        refreshAll();
    }

    /**
     * 顶部切换
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Viewing the visitors page sets AppConstants.sEnabledFlagA, hides its dot and reloads
            // it. Returning to page 0 clears the flag, requests messages once and checks the
            // see-me surplus popup.
            if (position == 1) {
                // 查看访客之后需要设置这个状态
                AppConstants.sEnabledFlagA = true;
                selectVisitorTab();
                seeMeFragment.reloadData();
            } else if (position == 0) {
                // 消息请求一次
                if (recentFragment != null && recentFragment.isAdded()) {
                    recentFragment.requestMessages(true);
                }
                checkSeeMeSurplus();
                AppConstants.sEnabledFlagA = false;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
