/*
 * Drives the home tab: a swipeable stack of recommended user cards, which is loaded only after
 * location permission and a location fix are sorted out. loadLazyData starts the Baidu location
 * client and runs requestLocationPermission, which leads to loadHomeData and requestRecommendHome,
 * and the presenter answers through showHomeData, which fills or extends the adapter. Each swipe
 * updates browsedCount, reports the viewed card through reportViewedCard and may page in more
 * cards using lastAccountId and lastScore. handleCardResult can then swipe further cards
 * automatically or open popups. LocationReceiver polls the presenter five times after a valid fix,
 * and the flags loadingMore, resultPending, locationPending and firstLoad decide how each result
 * is treated.
 */
package com.elraro.gola.ui.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ActivatePopBean;
import com.elraro.gola.model.CheckLockResBean;
import com.elraro.gola.model.HomeBean;
import com.elraro.gola.model.HomeDataBean;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.model.NoticeBean;
import com.elraro.gola.model.OtherViewDtoBean;
import com.elraro.gola.model.SemBean;
import com.elraro.gola.model.VideoMatchInfoVo;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.home.adapter.CardStackAdapter;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.ui.vip.popup.ConsumeCoinByPGPopup;
import com.elraro.gola.widget.SearchAnimView;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.Duration;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.PlainTextListener;
import app.callbacks.StringEventListener;
import app.callbacks.TextListener;
import app.chat.P2pChatBuilder;
import app.account.register.OnePassLoginManager;
import app.mvp.contract.HomeContract;
import app.mvp.presenter.HomePresenterImpl;
import app.scheme.router.SchemeRouter;
import app.cache.keys.AppConstants;
import app.util.LocationHelper;
import app.util.LocationUtils;
import app.util.ParseUtils;
import app.util.PermissionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 目前主界面为推荐界面
 */

public class HomeFragment extends BaseLazyFragment<HomePresenterImpl> implements CardStackListener,
        HomeContract.HomeContractView, PlainTextListener, StringEventListener, TextListener {


    @BindView(R.id.csv_fg_home_content)
    public CardStackView csvContent;//卡片堆栈控件

    /**
     * One panel shared by the loading, empty, error and location-failure states; showLoadingState,
     * showEmptyMessage, hideEmptyState and the location-failure branches each reset its visibility
     * and its children.
     */
    @BindView(R.id.fl_item_card_error_root)
    public View emptyRoot;    //提示错误的面板

    @BindView(R.id.iv_item_card_error_icon)
    public ImageView ivEmptyImg; //提示错误的背景

    @BindView(R.id.search_item_card_error)
    public SearchAnimView searchAnimView;  //搜索动画控件

    @BindView(R.id.tv_item_card_error_desc)
    public TextView tvEmptyTxt; //上面提示错误的文字

    @BindView(R.id.tv_item_card_error_btn)
    public TextView tvEmptyBtn; //上面提示错误的按钮

    @BindView(R.id.ctl_item_card_container)
    public ConstraintLayout ctlEmptyContainer; //提示错误面板的父容器

    /**
     * Shown when location permission is denied, the location service is off on Android P and
     * later, or the server answers code 111; every empty-state routine hides it, so it never shows
     * together with the empty panel's content.
     */
    @BindView(R.id.ctl_request_location_root)
    public ConstraintLayout ctlReLocRoot; //位置面板容器

    @BindView(R.id.tv_reloca_btn)
    public TextView tvReloaBtn;//位置面板按钮

    public CardStackAdapter cardAdapter;//堆栈适配器
    /**
     * Goes up by one on each swipe, stopping at Integer.MAX_VALUE, and down on each rewind, never
     * below zero; while logged out it is compared with browseLimit.
     */
    public int browsedCount; //已经看过的卡片
    public CardStackLayoutManager layoutManager;   //卡片堆栈管理器
    public HomeContract.HomeContractPresenter homePresenter;
    /**
     * With the default of 9, the ninth swipe while logged out calls swipeTopCard with type 1, and
     * that is the only type that opens the login prompt.
     */
    public int browseLimit = 9; //未登录时滑到此数量提示登录
    /**
     * initViews sets it to 0 and requestRecommendHome sets it to 2; only 2 lets showHomeData
     * record paging keys and lets onActivityResult refresh the stack in place.
     */
    public int loadStage;//区分未登录前和登陆后的状态
    /**
     * When true, showHomeData appends the new page instead of replacing the stack; only
     * onCardSwiped sets it to true, when the last card becomes the top one.
     */
    public boolean loadingMore = false; //是否为加载更多
    /**
     * Paging keys taken from the last card of the previous page; requestRecommendHome clears both
     * whenever either is empty, which turns the next request into a fresh first page.
     */
    public String lastAccountId;
    public String lastScore;  //评分
    /**
     * Taken from the server in handleCardResult, and 1 when the value can't be parsed. While it is
     * negative, reportViewedCard leaves out viewAccountIds and a code-100 result triggers a type-3
     * swipe.
     */
    public int leftNum = 1; //剩余次数，小于0即为次数已经用完
    /**
     * Cleared after requestRecommendHome calls the presenter, or on the first valid fix in
     * LocationReceiver. Only while it is still true does the receiver put coordinates into its
     * polling parameters.
     */
    public boolean locationPending = true; //定位成功后是否需要用定位结果请求数据

    /**
     * Makes the first logged-in loadHomeData send one extra report with position -1; resetState
     * sets it back to true.
     */
    public boolean firstLoad;
    public CardScrollListener scrollListener; //记录滑动 位置的滑动监听器
    /**
     * Written by onCardDisappeared and compared by CardScrollListener with the top position once
     * scrolling goes idle.
     */
    public int lastPosition; //最后一次位置
    public boolean needsRefresh; //对应 滑动是否需要刷新
    /**
     * Copied from setUserVisibleHint; onResume and the notification pop listener check it before
     * showing anything.
     */
    public boolean visibleToUser;

    public List<String> thoughtList;

    public BuyVipPopupWindow vipPopup;

    /**
     * Each startLocation call replaces it, after stopping the previous client; it is also stopped
     * on the first valid fix and in onDestroyView.
     */
    public LocationClient locationClient = null;
    /**
     * A single receiver instance, registered on every client that startLocation creates.
     */
    public LocationReceiver locationReceiver = new LocationReceiver();

    @Override
    public void showSem(SemBean sem) {

    }

    /**
     * Only logs the drag ratio; dragging changes no state.
     */
    @Override
    public void onCardDragging(Direction direction, float ratio) {
        Log.d("TAGG", "cardStackDragging.ratio()==" + ratio);
    }

    /**
     * After a swipe settles, rebinds the new top card once. onCardDisappeared stores position + 1
     * and sets needsRefresh; when the state becomes idle and the top position equals that stored
     * value, the card is redrawn. The locals isComputing and isAnimating hold the negated checks,
     * so true means the RecyclerView is idle. For example, if the card at index 3 leaves,
     * lastPosition becomes 4 and item 4 is rebound once the top is 4. Position 0 is never
     * refreshed because of the topPosition > 0 test.
     */
    public class CardScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: {
                    int topPosition = layoutManager.getTopPosition();
                    boolean isComputing = !csvContent.isComputingLayout();
                    boolean isAnimating = !csvContent.isAnimating();
                    boolean positionNotChange = topPosition == lastPosition;
                    if (needsRefresh) {
                        if (isComputing && isAnimating && positionNotChange
                                && topPosition > 0 && topPosition < layoutManager.getItemCount())
                            cardAdapter.notifyItemChanged(topPosition);
                        // Cleared whether or not the rebind ran, so later idle events do nothing
                        // until another card disappears.
                        needsRefresh = false;//更新后 排除 后续操作
                    }

                    break;
                }

                case RecyclerView.SCROLL_STATE_DRAGGING:
                    break;

                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
            }
        }
    }


    public boolean isFirstResume = true;
    /**
     * 定时请求是否进行中
     */
    public boolean resultPending = false;
    /**
     * Holds the polling subscription; disposeLoad and onDestroyView dispose of it.
     */
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadLazyData() {
        // The client is started before the permission check, so fixes can arrive while the
        // permission flow is still running.
        startLocation();

        Log.i("TAGG", "onLazyLoad: 请求权限");
        requestLocationPermission();
    }

    @Override
    public void initListener() {
        // Setting a listener makes the panel clickable, so taps on it are consumed by the panel
        // rather than by the views beneath it; the listener itself only logs.
        ctlReLocRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAGG", "onClick: -----");

            }
        });

        // Registrations that onDestroyView removes again, so the two methods must stay paired.
        ListenerRegistry.addStringEventListener(this);
        ListenerRegistry.addTextListener(this);
    }

    @Override
    public void initViews(View view) {
        // The guard avoids registering twice, which EventBus rejects, if the view is built again
        // while the fragment is alive; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The presenter and flags are set up before initViews builds the adapter and stack; the
        // adapter must exist before initCardStack attaches it.
        homePresenter = new HomePresenterImpl(this);
        resetState();

        initPlaceholder();
        initViews();
    }

    /**
     * Stopping any earlier client first means repeated calls never leave two clients delivering
     * fixes to the same receiver.
     */
    private void startLocation() {
        if (locationClient != null) locationClient.stop();
        locationClient = new LocationClient(getActivity());
        //注册监听函数
        locationClient.registerLocationListener(locationReceiver);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("BD09ll");

        // With a 2000 ms scan span the client keeps delivering fixes every two seconds until it is
        // stopped, which happens on the first valid fix.
        option.setScanSpan(2000);//设置发起定位请求的间隔，单位ms
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        // 5 * 60 * 1000 = 300000 ms, a five-minute Wi-Fi cache timeout.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果

        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);

        //开始定位
        locationClient.start();

    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 104 refreshes cards in place only when a logged-in recommendation stack already
        // holds data; otherwise the whole permission and load flow runs again. Request 48 comes
        // from doRequestLocationPermiss and is checked regardless of resultCode.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            // loadStage 2 means requestRecommendHome has already run, so the cards already belong
            // to the logged-in recommendation stack.
            if (!cardAdapter.getData().isEmpty() && loadStage == 2) {/*堆栈里有数据 则直接判断权限 否则还按照正常的流程走*/
                if (PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS_A)) {
                    notifyCardsChanged(true);
                } else {/*重新请求权限*/
                    ctlReLocRoot.setVisibility(View.VISIBLE);
                    new RxPermissions(this).request(AppConstants.LOCATION_PERMISSIONS_A)
                            .subscribe(granted -> {
                                if (granted) {
                                    ctlReLocRoot.setVisibility(View.GONE);
                                    notifyCardsChanged(true);
                                } else {
                                    ctlReLocRoot.setVisibility(View.VISIBLE);
                                }
                            });
                }
            } else {
                // Reset so that the reload replaces the stack instead of appending to it.
                loadingMore = false;
                Log.i("TAGG", "onActivityResult:1 请求权限");
                requestLocationPermission();
            }
        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK) {

        } else if (requestCode == 108) {
            int pos = layoutManager.getTopPosition();
            HomeBean bean = cardAdapter.getItem(pos);
        } else if (requestCode == 48) {
            Log.i("TAGG", "onActivityResult:2 请求权限");
            requestLocationPermission();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initViews(View).
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the poll and the location client, so that no later callback touches the destroyed
        // views.
        homePresenter.onFailure();
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        if (locationClient != null) locationClient.stop();

        ListenerRegistry.removeStringEventListener(this);
        ListenerRegistry.removeTextListener(this);
        if (csvContent != null && scrollListener != null)
            csvContent.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notification pop shows only while the fragment is visible and MainActivity is the
        // top activity.
        if (getActivity() != null && visibleToUser && SchemeRouter.isTopActivity(getActivity(), "MainActivity")) {
            MessageInfoHolder.getInstance().showNotifyPop(getActivity());
            MessageInfoHolder.getInstance().setShowPopListener(new MessageInfoHolder.ShowPopLisenter() {
                @Override
                public void showPop(HashMap<String, CustomNotification> mSystemNotifys, String accid) {
                    // The listener checks visibility and the top activity again, because it may
                    // run later than onResume.
                    if (!TextUtils.isEmpty(accid) && visibleToUser && SchemeRouter.isTopActivity(getActivity(), "MainActivity")) {
                        if (!TextUtils.isEmpty(accid)) {
                            SchemeRouter.handleSystemNotify(getActivity(), mSystemNotifys, accid);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for onResume and the pop listener, which run at other times.
        this.visibleToUser = isVisibleToUser;

        if (getActivity() != null && isVisibleToUser && SchemeRouter.isTopActivity(getActivity(), "MainActivity")) {
            MessageInfoHolder.getInstance().showNotifyPop(getActivity());
        }
    }

    /**
     * Any String posted on EventBus restarts the permission and load flow; the tag itself is only
     * logged. loadingMore is reset so the result replaces the stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(String tag) {
        Log.e("TAGG", tag);
        loadingMore = false;
        requestLocationPermission();
    }

    private void initAdapter() {
        // Starts with no data; showHomeData fills it later.
        cardAdapter = new CardStackAdapter(null);
    }

    /**
     * Cards stack from the top with three visible, each deeper card offset by 8.0 and scaled by
     * 0.95. A drag past the 0.1 threshold counts as a swipe, in any direction and tilting up to 20
     * degrees. AutomaticAndManual allows both finger swipes and the programmatic swipes started in
     * swipeTopCard.
     */
    private void initCardStack() {
        layoutManager = new CardStackLayoutManager(getActivity(), this);
        layoutManager.setStackFrom(StackFrom.Top);
        layoutManager.setVisibleCount(3);
        layoutManager.setTranslationInterval(8.0f);
        layoutManager.setScaleInterval(0.95f);
        layoutManager.setSwipeThreshold(0.1f);
        layoutManager.setMaxDegree(20.0f);
        layoutManager.setDirections(Direction.FREEDOM);
        layoutManager.setCanScrollHorizontal(true);
        layoutManager.setCanScrollVertical(true);
        layoutManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        layoutManager.setOverlayInterpolator(new LinearInterpolator());

        // Default animation for manual swipes; swipeTopCard later replaces it with its own Fast,
        // decelerating setting carrying a direction.
        SwipeAnimationSetting settings = new SwipeAnimationSetting.Builder()
                .setDuration(Duration.Normal.duration)
                .setInterpolator(new AccelerateInterpolator())
                .build();
        layoutManager.setSwipeAnimationSetting(settings);


        csvContent.setLayoutManager(layoutManager);
        scrollListener = new CardScrollListener();
        csvContent.addOnScrollListener(scrollListener);

        csvContent.setAdapter(cardAdapter);
        //取消局部刷新动画
        RecyclerView.ItemAnimator itemAnimator = csvContent.getItemAnimator();
        // With change animations off, notifyItemChanged rebinds a card in place instead of
        // cross-fading it, which matters for the frequent top-card refreshes.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        //打开他人卡片
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the card owner's profile with type 1 only when logged in; otherwise the login
            // prompt opens.
            if (MyApplication.isLoggedIn()) {
                HomeBean bean = cardAdapter.getItem(position);
                if (bean == null) return;
                String accountId = bean.getAccountId();
                UserHomeOtherSeeyaActivity.startWithAccountAndType(getActivity(), accountId, 1);
            } else {
                showLoginPrompt();
            }
        });
        //视图点击
        cardAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            HomeBean bean = cardAdapter.getItem(position);
            int pid = view1.getId(); //是否点击了聊天
            if (bean == null) return;
            if (MyApplication.isLoggedIn()) {
                String weChatStatus = bean.getWexinStatus();
                String accountId = bean.getAccountId();

                if (pid == R.id.iv_fg_home_chats) {
                    String avatar = cardAdapter.getLabel();
                    if (!MyApplication.isNotAudited()) {
                        new P2pChatBuilder(getActivity(), accountId).withWeChatStatus(weChatStatus).withFrom("home").send();
                    } else {
                        boolean cardAvatarIsVerified = ParseUtils.parseBoolean(avatar, false);
                        if (TextUtils.isEmpty(avatar) || cardAvatarIsVerified || MyApplication.isFemale()) {
                            int lock = ParseUtils.parseInt(bean.getLock(), 1);
                            if (lock == 1 || lock == 2 || lock == 4) {
                                new P2pChatBuilder(getActivity(), accountId).withWeChatStatus(weChatStatus).withFrom("home").send();
                            }
                        } else {
                            new P2pChatBuilder(getActivity(), accountId).withWeChatStatus(weChatStatus).withFrom("home").send();
                        }
                    }
                }
            } else {
                showLoginPrompt();
            }
        });
    }

    /**
     * Clears paging and refresh state and restores leftNum to 1, so that the first report and load
     * behave like a fresh start.
     */
    private void resetState() {
        this.loadingMore = false;
        this.needsRefresh = false;
        lastPosition = 0;
        firstLoad = true;
        thoughtList = new ArrayList<>();
        leftNum = 1;
    }

    @Override
    public void showStatus(int flag, String result) {
        // The result string is passed as the adapter's VIP state; the flag is ignored.
        refreshCards(result);
    }


    /**
     * 请求权限
     */
    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        // During audit nothing is requested and no panel changes.
        if (MyApplication.isAuditFlag) return;
        if (PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS_A)) {
            Log.e("Homefragment", "有位置权限");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || LocationUtils.isLocationServiceEnabled(getActivity())
                    || !MyApplication.isLoggedIn()) {
                loadHomeData(null, null);
                return;
            }
        } else {
            boolean isLocFocus = SPUtils.getInstance().getBoolean("key_is_show_nearby", false);
            boolean isLocOpen = SPUtils.getInstance().getBoolean("key_nearby_focus", false);
            if (!(isLocOpen && isLocFocus)) {
                Log.e("Homefragment", "没有位置权限");
                showLoadingState(true);
                RxPermissions rxPermissions = new RxPermissions(this);
                if (!rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                        && !rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                        ) {
                    /*请求权限 */
                    rxPermissions.request(AppConstants.LOCATION_PERMISSIONS_A).subscribe(granted -> {
                        if (MyApplication.isLoggedIn()) {
                            if (!granted) {/*用户点拒绝了*/
                                Log.e("Homefragment", "applyForPermissions: 4");
                                ctlReLocRoot.setVisibility(View.VISIBLE);
                                return;
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                if (!LocationUtils.isLocationServiceEnabled(getActivity())) {
                                    Log.e("Homefragment", "applyForPermissions: 3");
                                    ctlReLocRoot.setVisibility(View.VISIBLE);
                                    return;
                                } else {
                                    Log.e("Homefragment", "applyForPermissions: 2");
                                }
                            }
                        } else {
                            Log.e("Homefragment", "applyForPermissions: 1");
                        }

                        loadHomeData(null, null);
                    });
                    return;
                }
            }
        }

        // Reached when the prompt is skipped or loading can't go ahead; it leaves the user with
        // the button that opens settings.
        ctlReLocRoot.setVisibility(View.VISIBLE);
    }


    /**
     * 用会员状态检查状态
     *
     * @param isClub
     */
    private void handleVipStatus(String isClub, boolean needPop) {
        //是会员状态
        if (ParseUtils.parseBoolean(isClub, false)) {
            checkVideoVerifyStatus();
        } else {
            //弹窗
            if (needPop) {
                showClubPopup(null, true);
            }
        }
    }

    /**
     * 检查视频认证的状态
     */
    private void checkVideoVerifyStatus() {
        String status = SPUtils.getInstance().getString("key_login_user_video_status");
        String[] statusArr = getResources().getStringArray(R.array.VideoVerifyStatus);
        TextUtils.equals(statusArr[0], status);
        TextUtils.equals(statusArr[3], status);
    }

    /**
     * 处理查看卡片上报的返回结果
     *
     * @param direction 滑走卡片的方向
     * @param code
     * @param msg
     * @param bean
     */
    private void handleCardResult(Direction direction, int code, String msg, OtherViewDtoBean bean) {
        if (MyApplication.isOnlineAudit())
            return;
        if (isDetached() || !(getActivity() instanceof MainActivity)) return;
        if (bean != null) {
            // Updated before the tab check, so even results that trigger no UI change keep the
            // remaining count current.
            leftNum = ParseUtils.parseInt(bean.getLeftNum(), 1);
            Log.e("cardSwip", "leftNum == " + bean.getLeftNum());
        }
        if (((MainActivity) getActivity()).isHomeTabShowing()) {
            if (code == 100) {
                if (leftNum < 0)/*剩余次数已用完*/
                    swipeTopCard(direction, 3);
            } else if (code == 113) {
                swipeTopCard(direction, 4);
                String coinType = getResources().getStringArray(R.array.CoinUseType)[3];
                new ConsumeCoinByPGPopup(getActivity(), coinType).showPopupWindow();
            } else if (code == 116 || code == -500) {
                swipeTopCard(direction, 4);
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(msg);
            } else if (code == 213 || code == 216) {
                swipeTopCard(direction, 4);
                if (code == 216) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(msg);
                }
                String coinType = getResources().getStringArray(R.array.CoinUseType)[3];
                String[] vipArr = getResources().getStringArray(R.array.VipForm);
                vipPopup = new BuyVipPopupWindow(getActivity(), coinType, vipArr[14]);
            } else {
                if (code == 103 || code == 102) {
                    swipeTopCard(direction, 4);
                }
                swipeTopCard(direction, 4);
                ExceptionUtils.serviceException(code, msg, true);
            }
        }
    }



    @Override
    public void showHomeError(Throwable e) {
        // 1002 shows the network-error text; every other code shows the server-error text.
        int code = ExceptionUtils.handleException(e, false).getCode();
        showEmptyResource(code == 1002 ? R.string.net_error : R.string.server_error);
    }

    /**
     * 前进的移动
     *
     * @param direction
     * @param swipeType
     */
    private void swipeTopCard(@Nullable Direction direction, int swipeType) {
        if (direction == null) return;
        if (swipeType == 2 && !MyApplication.isNotAudited()) {
            showNoMoreData();
            return;
        }

        csvContent.postDelayed(() -> {
            int position = layoutManager.getTopPosition();
            boolean isComputing = !csvContent.isComputingLayout();
            boolean isAnimating = !csvContent.isAnimating();
            if (position > 0 && isComputing && isAnimating) {
                SwipeAnimationSetting settings = new SwipeAnimationSetting.Builder()
                        .setDirection(direction)
                        .setDuration(Duration.Fast.duration)
                        .setInterpolator(new DecelerateInterpolator())
                        .build();
                layoutManager.setSwipeAnimationSetting(settings);
                csvContent.swipe();
            }
            showLoginIfNeeded(swipeType);
        }, 0);
    }

    /**
     * 栈顶已经没卡时显示没有更多
     */
    private void showNoMoreData() {
        if (layoutManager.getTopPosition() == cardAdapter.getItemCount()
                ) {
            csvContent.setVisibility(View.INVISIBLE);
            showEmptyResource(R.string.no_more_data);
        }
    }

    /**
     * Only type 1, the logged-out browse limit, opens login; types 2 to 4 open nothing here.
     */
    private void showLoginIfNeeded(int swipeType) {
        if (swipeType == 1) {
            showLoginPrompt();
        }
    }

    /**
     * The isShowingPop check runs when the popup is about to show, inside the 100 ms delayed
     * runnable too, so two requests close together still show one popup.
     */
    private void showClubPopup(ActivatePopBean popBean, boolean delayed) {
        if (delayed)
            csvContent.postDelayed(() -> {
                if (ClubPopupWindowNew.isShowingPop())
                    return;
                ClubPopupWindowNew clubPopupWindow = new ClubPopupWindowNew(getActivity(), popBean);
                clubPopupWindow.showPopupWindow();
            }, 100);
        else {
            if (ClubPopupWindowNew.isShowingPop())
                return;
            ClubPopupWindowNew clubPopupWindow = new ClubPopupWindowNew(getActivity(), popBean);
            clubPopupWindow.showPopupWindow();
        }
    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardAppeared(View view, int position) { /*检查是否显示空白区域*/
        Log.d("TAGG", "onCardDisappearedmHadBrowsedCount == " + browsedCount);
        int topPosition = layoutManager.getTopPosition();
        if (topPosition >= cardAdapter.getItemCount() - 1) {
            if (emptyRoot.getVisibility() == View.VISIBLE)
                return;
            emptyRoot.setVisibility(View.VISIBLE);

        } else {
            if (emptyRoot.getVisibility() != View.VISIBLE)
                return;
            emptyRoot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @param position 记录 position + 1，并标记需要进行更新
     */
    @Override
    public void onCardDisappeared(View view, int position) {
        Log.d("TAGG", "onCardDisappearedmHadBrowsedCount == " + browsedCount);
        // Read by CardScrollListener once scrolling goes idle.
        lastPosition = position + 1;
        needsRefresh = true;
    }


    /**
     * @param direction
     */
    @Override
    public void onCardSwiped(Direction direction) {
        if (browsedCount < Integer.MAX_VALUE) {
            ++browsedCount;
        }
        int position = layoutManager.getTopPosition();
        int count = cardAdapter.getItemCount();
        Log.d("TAGG", "onCardSwiped.BrowsedCount=" + browsedCount);
        if (MyApplication.isLoggedIn()) {
            Log.d("TAGG", "onCardSwiped.startNet=" + browsedCount);

            reportViewedCard(direction, position);
            if (position == count - 1) {/*滑到最后一张时加载更多*/
                loadingMore = true;
                loadHomeData(lastAccountId, lastScore);
            } else if (position == count) {/*数据已经结束了*/
                if (emptyRoot.getVisibility() == View.VISIBLE) {/*当前出现空白区域面板*/
                    if (ivEmptyImg.getVisibility() == View.VISIBLE) {/*处理出现错误图标的情况*/
                        csvContent.setVisibility(View.INVISIBLE);
                        /* 如果为空 则显示无*/
                        if (TextUtils.isEmpty(tvEmptyTxt.getText().toString()))
                            tvEmptyTxt.setText(R.string.empty_nothing);
                        tvEmptyBtn.setVisibility(View.VISIBLE);
                    }

                } else if (count == 1) {
                    if (leftNum > 1)
                        loadHomeData(null, null);
                }
            }

        } else {

            if (browsedCount >= browseLimit) {
                swipeTopCard(direction, 1);
            } else {
                showNoMoreData();
            }
            if (position >= count) {/*登出情况下的空处理*/
                showNoMoreData();
            }

        }


    }

    /**
     * 上报查看过的卡片
     *
     * @param direction
     * @param position
     */
    private void reportViewedCard(Direction direction, int position) {
        if (MyApplication.isOnlineAudit()) {
            return;
        }
        HashMap<String, String> others = null;

        if (position < 0) {
            others = new HashMap<>();
            others.put("viewAccountIds", "");
            String userId = SPUtils.getInstance().getString("key_login_accountId");
            String ssId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(userId)) {
                others.put("accountId", userId);
            }
            if (!StringUtils.isEmpty(ssId)) {
                others.put("sessionId", ssId);
            }
        } else {
            HomeBean bean = cardAdapter.getItem(position - 1); /*这时候是已经加1了 所以 需要减1*/
            if (bean != null) {
                String accountId = bean.getAccountId();
                others = new HashMap<>();
                if (leftNum >= 0) {
                    others.put("viewAccountIds", accountId);
                }
                String userId = SPUtils.getInstance().getString("key_login_accountId");
                String ssId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(userId)) {
                    others.put("accountId", userId);
                }
                if (!StringUtils.isEmpty(ssId)) {
                    others.put("sessionId", ssId);
                }

            }

        }

        RequestBody body = ApiClient.toFormBody(others);
        // A missing bean leaves the map null, so no request is sent.
        if (others == null || others.isEmpty()) return;
        ApiClient.getInstance()
                .fetchOtherView(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<OtherViewDtoBean>>() {
                    @Override
                    public void onNext(ResultResponse<OtherViewDtoBean> response) {
                        Log.d("TAGG", "onCardSwiped.endNet=" + browsedCount);
                        handleCardResult(direction, response.code, response.msg, response.data);
                    }


                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }


                });

    }


    @Override
    public void onCardRewound() {
        // The count never goes below zero, even when more rewinds arrive than swipes.
        if (browsedCount > 0) {
            --browsedCount;
        } else {
            browsedCount = 0;
        }
        Log.d("TAGG", "onCardRewound");
    }

    /**
     * 显示加载状态并请求首页数据
     *
     * @param lastAccountId 上一页最后一个用户的 id
     * @param lastScore     上一页最后一个用户的评分
     */
    private void loadHomeData(@Nullable String lastAccountId, @Nullable String lastScore) {
        int top = layoutManager.getTopPosition();
        int allCount = layoutManager.getItemCount();
        if (cardAdapter.getData().isEmpty() || top == allCount) {
            showLoadingState(true);
        } else if (top == allCount - 1) {
            showLoadingState(false);
        }


        if (MyApplication.isLoggedIn()) {

            requestRecommendHome(lastAccountId, lastScore);
            if (firstLoad) {
                reportViewedCard(null, -1);
                firstLoad = false;
            }

        }


    }




    /**
     * @param lastAccountId
     */
    private void requestRecommendHome(String lastAccountId, String lastScore) {
        Log.e("Homefragment", "getRecommendHomeInfo: " + lastAccountId + "," + lastScore);
        loadStage = 2; /*登陆后的首页*/
        HashMap<String, String> par = new HashMap<>();
        if (!TextUtils.isEmpty(lastAccountId) && !TextUtils.isEmpty(lastScore)) {
            if (!(TextUtils.equals(lastAccountId, "4.9E-324") || TextUtils.equals(lastScore, "4.9E-324"))) {
                par.put("lastId", lastAccountId);
                par.put("score", lastScore);
            }
        } else {/*不是继续拉*/
            // Only one key present also lands here, so both stored keys are cleared and the
            // request becomes a first page.
            this.lastAccountId = null;
            this.lastScore = null;
        }
        double logitude = 0;
        double latitude = 0;
        if (LocationHelper.getInstance().isLocated()) {
            logitude = LocationHelper.getInstance().getLongitude();
            latitude = LocationHelper.getInstance().getLatitude();
            if (!LocationHelper.isValidLocation(logitude, latitude)) {
                return;
            } else {
                par.put("longitude", formatDouble(logitude));
                par.put("latitude", formatDouble(latitude));
                Log.e("Homefragment", "带地址去请求数据2," + logitude + "," + latitude);
            }
        } else {
            if (!TextUtils.isEmpty(MyApplication.getLongitude())) {
                logitude = Double.parseDouble(MyApplication.getLongitude());
                latitude = Double.parseDouble(MyApplication.getLatitude());
                par.put("longitude", formatDouble(logitude));
                par.put("latitude", formatDouble(latitude));
                Log.e("Homefragment", "带地址去请求数据3," + logitude + "," + latitude);
            } else {
                if (resultPending)
                    return;

                Log.e("Homefragment", "地址暂时为空" );
                /*提示当前位置为空*/
                emptyRoot.setVisibility(View.VISIBLE);
                ctlReLocRoot.setVisibility(View.GONE); //隐藏掉请求地址权限面板
                ivEmptyImg.setVisibility(View.VISIBLE);
                tvEmptyBtn.setVisibility(View.VISIBLE);
                tvEmptyBtn.setTag(null);
                tvEmptyTxt.setText("无法获取位置信息，请重试");
                searchAnimView.setVisibility(View.INVISIBLE);

                SchemeRouter.reportActionWithExtend("POSITON_REPORT", "home_failed", "", "");
                return;
            }
        }
        homePresenter.loadHomeData(par);
        this.locationPending = false;
    }

    /**
     * Ends the poll and clears resultPending. Both the poll's completion and a successful
     * showHomeData call it, so the first good result cancels the remaining ticks.
     */
    public void disposeLoad() {
        if (disposable != null) disposable.dispose();
        resultPending = false;
    }

    private String formatDouble(double arg) {
        // The pattern always prints six decimals and drops the leading zero below 1: 116.3974
        // becomes "116.397400" and 0.5 becomes ".500000".
        DecimalFormat examFormat = new DecimalFormat(".000000");
        return examFormat.format(arg);
    }

    /*首页定位监听*/
    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("Homefragment", "HomeFragment onReceiveLocation" + location);
            HashMap<String, String> par = new HashMap<>();
            if (location == null) {
                Log.e("Homefragment", "地址为空" );
                /*提示当前位置为空*/
                emptyRoot.setVisibility(View.VISIBLE);
                ctlReLocRoot.setVisibility(View.GONE); //隐藏掉请求地址权限面板
                ivEmptyImg.setVisibility(View.VISIBLE);
                tvEmptyBtn.setVisibility(View.VISIBLE);
                tvEmptyBtn.setTag(null);
                tvEmptyTxt.setText("无法获取位置信息，请重试");
                searchAnimView.setVisibility(View.INVISIBLE);
            } else {
                double longitude = location.getLongitude();    //获取经度信息
                double latitude = location.getLatitude();    //获取纬度信息
                Log.e("Homefragment", "HomeFragment onReceiveLocation: " + longitude + "," + latitude);
                LocationHelper.getInstance().setLongitude(longitude);
                LocationHelper.getInstance().setLatitude(latitude);

                if (LocationHelper.isValidLocation(longitude, latitude)) {
                    double tempLng = LocationHelper.getInstance().getLongitude();
                    double tempLat = LocationHelper.getInstance().getLatitude();
                    // Coordinates go into the polling parameters only on the first valid fix;
                    // later fixes poll with an empty map.
                    if (locationPending) {
                        par.put("longitude", formatDouble(tempLng));
                        par.put("latitude", formatDouble(tempLat));
                        locationPending = false;

                        SchemeRouter.reportActionWithExtend("POSITON_REPORT", "home_resuccess", "", "");
                    }
                    locationClient.stop();
                    // 定位成功后每秒请求一次数据，共 5 次
                    disposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    Log.e("Homefragment", "带地址去请求数据accept," + tempLng + "," + tempLat);
                                    resultPending = true;
                                    homePresenter.loadHomeData(par);
                                }
                            })
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    Log.e("Homefragment", "doOnComplete: ");
                                    disposeLoad();
                                }
                            }).subscribe();


                }
            }
        }
    }

    /**
     * 请求 位置 权限 按钮
     *
     * @param view
     */
    @OnClick(R.id.tv_reloca_btn)
    public void doRequestLocationPermiss(View view) {

        Intent intent = null;
        if (!PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS_A)) {/*没有位置权限则去应用设置*/
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) { /*android p以下 */
                return;
            } else {
                if (LocationUtils.isLocationServiceEnabled(getActivity())) {/*位置服务已开启*/
                    loadHomeData(null, null);
                    return;
                }
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            }
        }
        startActivityForResult(intent, 48);
    }

    /**
     * 重新请求连接 按钮
     *
     * @param view
     */
    @OnClick(R.id.tv_item_card_error_btn)
    public void doRepeatConnectToServer(View view) {
        // Retries with the stored paging keys; with both null this fetches the first page again.
        // loadingMore is reset so the result replaces the stack.
        tvEmptyBtn.getTag();
        loadingMore = false;
        loadHomeData(lastAccountId, lastScore);
    }


    @Override
    public void showRecord(int code, String result) {
        // Only a code-100 reply with a non-empty result is stored, as the string of its parsed
        // boolean, and then checked with the popup allowed.
        if (code == 100 && !TextUtils.isEmpty(result)) {
            boolean isClubMember = ParseUtils.parseBoolean(result, false);
            SPUtils.getInstance().put(AppConstants.getClubMemberKey(), String.valueOf(isClubMember));
            handleVipStatus(result, true);
        }

    }


    /**
     * Removes the first card with this account id at or after the top position. Cards already
     * swiped stay in place, so the current top index does not shift.
     */
    @Override
    public void onText(String id) {
        List<HomeBean> datas = cardAdapter.getData();
        int topPos = layoutManager.getTopPosition();
        for (int i = 0; i < datas.size(); i++) {
            HomeBean bean = datas.get(i);
            if (TextUtils.equals(bean.getAccountId(), id) && i >= topPos) {
                datas.remove(i);
                cardAdapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public void showNotices(List<NoticeBean> notices) {

    }


    @Override
    public void showSaveError(Throwable e) {

    }

    @Override
    public void onStringEvent(String arg) {
        // "VIP" refreshes the cards with VIP state "true"; "CLUBMEMBER" changes nothing here.
        if (TextUtils.equals(arg, "VIP")) {
            refreshCards("true");
        } else if (TextUtils.equals(arg, "CLUBMEMBER")) {
        }
    }


    /**
     * The adapter takes the new VIP state first, then the cards from the top onward are rebound so
     * they show it.
     */
    private void refreshCards(String market) {
        cardAdapter.updateVipState(market);
        notifyCardsChanged(false);
    }

    /**
     * @param isUserWatch
     */

    private void notifyCardsChanged(boolean isUserWatch) {
        if (!isAdded()) return;
        int topPosition = layoutManager.getTopPosition();
        if (topPosition >= 0 && topPosition < layoutManager.getItemCount()) {
            int count = layoutManager.getItemCount() - topPosition + 1;
            cardAdapter.notifyItemRangeChanged(topPosition, count);
        }
        ParseUtils.parseBoolean(SPUtils.getInstance().getString(AppConstants.getClubMemberKey()), false);
    }


    @Override
    public void showVideoMatch(VideoMatchInfoVo videoMatch) {
    }

    /**
     * Sets the lock to "4", one of the values that allows chat in the chat-click branch, on the
     * first card with this account. The notified index adds the adapter's header count.
     */
    @Override
    public void onPlainText(String account) {
        for (int i = 0; i < cardAdapter.getData().size(); i++) {
            HomeBean bean = cardAdapter.getData().get(i);
            if (TextUtils.equals(bean.getAccountId(), account)) {
                bean.setLock("4");
                cardAdapter.notifyItemChanged(cardAdapter.getHeaderLayoutCount() + i);
                return;
            }
        }
    }

    @Override
    public void showLockCheck(CheckLockResBean data, String accid) {
        // Stores the new lock on the first matching card but rebinds it only if it has not been
        // swiped yet.
        if (data != null) {
            String lockStutus = data.getLockStatus();
            for (int i = 0; i < cardAdapter.getData().size(); i++) {
                HomeBean bean = cardAdapter.getData().get(i);
                if (TextUtils.equals(bean.getAccountId(), accid)) {
                    bean.setLock(lockStutus);
                    if (i >= layoutManager.getTopPosition()) {
                        cardAdapter.notifyItemChanged(i);
                    }
                    return;
                }
            }

        }
    }

    /**
     *
     * @param code 100 为正常 else 服务器 or 网络异常
     * @param msg  要提示的错误信息
     * @param dto  返回的数据
     */
    @Override
    public void showHomeData(int code, String msg, HomeDataBean dto) {
        // On success, polling stops at once. A non-empty page hides the empty state, then replaces
        // or appends cards according to loadingMore, or always replaces them when logged out. With
        // loadStage 2 the last bean's id and score become the next paging keys. An empty page
        // shows "nothing" when the adapter holds no cards and "no more data" otherwise. Failures
        // are ignored while a poll is running, so interim errors do not flash. Code 111 shows the
        // location panel; otherwise the server message or a generic error is shown.
        Log.e("Homefragment", "showHomeInfo code=" + code + "msg=" + msg + ",bean = " + dto);

        if (code == 100 && dto != null) {
            disposeLoad();
            List<HomeBean> beans = dto.getHomeDtoList();
            boolean isEmpty = beans == null || beans.isEmpty();
            if (!isEmpty) {
                hideEmptyState();

                if (MyApplication.isLoggedIn()) {/*登陆后 加载*/
                    if (!loadingMore) {/*不是加载更多的情况*/
                        cardAdapter.setNewData(beans);

                    } else {
                        cardAdapter.addData(beans);

                    }
                    this.lastAccountId = null;
                    this.lastScore = null;
                    if (loadStage == 2) {
                        this.lastAccountId = beans.get(beans.size() - 1).getAccountId();
                        this.lastScore = beans.get(beans.size() - 1).getScore();
                    }


                } else {/*未登录 加载*/
                    cardAdapter.setNewData(beans);
                }
            } else {/*没数据*/
                int mg = cardAdapter.getData().isEmpty() ? R.string.empty_nothing : R.string.no_more_data;
                showEmptyResource(mg);
            }


        } else {
            if (resultPending)
                return;
            if (code == 111) {
                ctlReLocRoot.setVisibility(View.VISIBLE);

                return;
            }
            if (dto != null) {  /*显示服务器返回的错误信息*/
                // Converts each two-character backslash-n into a real line break; an empty or null
                // message is passed on unchanged.
                msg = TextUtils.isEmpty(msg) ? msg : msg.replace("\\n", "\n");
                showEmptyMessage(msg);
            } else {
                showEmptyResource(R.string.server_error);
            }
        }

    }

    /**
     * Switches the shared panel to its error layout: the failure icon sits centered over the
     * search-animation area at 30% width and square, the retry button has a 3:1 ratio, and the
     * search animation is hidden. The ConstraintSet copies the container's current constraints and
     * then applies them with these changes, and that includes the visibility values it sets.
     */
    private void showEmptyMessage(CharSequence error) {
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        tvEmptyTxt.setText(error);
        ivEmptyImg.setImageResource(R.mipmap.ic_home_card_load_failed);
        tvEmptyBtn.setText(R.string.card_update);
        tvEmptyBtn.setTag(null);
        tvEmptyBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black33));
        tvEmptyBtn.setBackgroundResource(R.drawable.card_error_btn_back_shape);
        ConstraintSet cs = new ConstraintSet();
        cs.clone(ctlEmptyContainer);

        cs.setVisibility(R.id.search_item_card_error, View.INVISIBLE);
        cs.setVisibility(R.id.iv_item_card_error_icon, View.VISIBLE);
        cs.setVisibility(R.id.tv_item_card_error_btn, View.VISIBLE);

        cs.connect(R.id.iv_item_card_error_icon, ConstraintSet.START, R.id.search_item_card_error, ConstraintSet.START);
        cs.connect(R.id.iv_item_card_error_icon, ConstraintSet.END, R.id.search_item_card_error, ConstraintSet.END);
        cs.connect(R.id.iv_item_card_error_icon, ConstraintSet.TOP, R.id.search_item_card_error, ConstraintSet.TOP);
        cs.connect(R.id.iv_item_card_error_icon, ConstraintSet.BOTTOM, R.id.search_item_card_error, ConstraintSet.BOTTOM);
        cs.setVerticalBias(R.id.iv_item_card_error_icon, 0.5f);
        cs.setHorizontalBias(R.id.iv_item_card_error_icon, 0.5f);
        cs.constrainPercentWidth(R.id.iv_item_card_error_icon, 0.3f);
        cs.setDimensionRatio(R.id.iv_item_card_error_icon, "1:1");
        cs.setVerticalBias(R.id.tv_item_card_error_desc, 0.48f);
        cs.setDimensionRatio(R.id.tv_item_card_error_btn, "3:1");
        cs.setVerticalBias(R.id.tv_item_card_error_btn, 0.7f);

        cs.applyTo(ctlEmptyContainer);
    }



    private void showEmptyResource(@StringRes int msg) {
        // Resolves the string resource and shows it in the error layout.
        showEmptyMessage(getString(msg));
    }

    /**
     * 显示加载中的状态
     */
    private void showLoadingState(boolean show) {
        if (show) {
            csvContent.setVisibility(View.INVISIBLE);
        } else
            csvContent.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE); //隐藏掉请求地址权限面板
        searchAnimView.setVisibility(View.VISIBLE);
        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyBtn.setTag(null);
        tvEmptyTxt.setText(R.string.forced_loading);
    }



    /**
     * The state used once a page has loaded: the stack is shown, and every part of the empty and
     * location panels is hidden and cleared.
     */
    private void hideEmptyState() {
        csvContent.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.INVISIBLE);
        ctlReLocRoot.setVisibility(View.GONE); //隐藏掉请求地址权限面板
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyTxt.setText("");
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyBtn.setTag(null);
    }


    private void showLoginPrompt() {
        OnePassLoginManager loginManager = new OnePassLoginManager(getActivity());
        loginManager.startOnePassLogin();
    }

    private void initPlaceholder() {
    }

    private void initViews() {
        // Counters are reset before the adapter and stack are built; initAdapter must run before
        // initCardStack, which attaches the adapter.
        browsedCount = 0;
        loadStage = 0;   /*登录之前的状态*/
        initAdapter();
        initCardStack();
    }

    @Nullable
    public String getTopAccountId() {
        if (cardAdapter != null) {
            return cardAdapter.getLabel();
        }
        return null;
    }

}
