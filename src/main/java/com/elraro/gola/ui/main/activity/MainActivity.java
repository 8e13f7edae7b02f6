/*
 * Runs the app's four-tab main screen and acts as the hub for NIM custom notifications, EventBus
 * popup events and picked-media uploads. onCreate registers the notification observer and
 * EventBus, which onDestroy removes again. initView creates the tab fragments before building the
 * navigation bar, initData applies the launching intent's tab choice, and onNewIntent repeats that
 * routing for later intents. Custom notifications are parsed as JSON and dispatched by their type
 * field to popups, to the chats tab's lists, or to a delayed push-popup queue kept in
 * pushContents. Picked media goes from onActivityResult through setMediaPath and uploadMedia to
 * the upload presenter, and onImagesUploaded may upload a second file before it submits URLs for
 * review.
 */
package com.elraro.gola.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.generator.NotificationBean;
import com.elraro.gola.model.ActivityAlertBean;
import com.elraro.gola.model.ActivityAlertNewBean;
import com.elraro.gola.model.AppUpdateBean;
import com.elraro.gola.model.FemaleShareGuideBean;
import com.elraro.gola.model.GiveGiftBean;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.model.NotifyPopMsgBean;
import com.elraro.gola.model.PushContentBean;
import com.elraro.gola.model.SaveBean;
import com.elraro.gola.model.SeeMePopwonBean;
import com.elraro.gola.model.SystemNotifyAlertBean;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.model.VipRetainBean;
import com.elraro.gola.ui.chats.fragment.ChatsFragment;
import com.elraro.gola.ui.home.fragment.MainFragment;
import com.elraro.gola.ui.medal.fragment.MedalFragment2;
import com.elraro.gola.ui.mine.fragment.MineFragment3;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.ui.vip.popup.SeeMeSurplusPop;
import com.elraro.gola.widget.easynavigation.view.EasyNavigationBar;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ActivityAlertPop;
import com.elraro.gola.widget.popup.ActivityAlertPopNew;
import com.elraro.gola.widget.popup.AppUpdatePop;
import com.elraro.gola.widget.popup.FemaleSharePop;
import com.elraro.gola.widget.popup.FreeGiftPopup;
import com.elraro.gola.widget.popup.InviteFriendPop;
import com.elraro.gola.widget.popup.MessagePopup;
import com.elraro.gola.widget.popup.RewardFriendPop;
import com.elraro.gola.widget.popup.SendPrivilegePop;
import com.elraro.gola.widget.popup.SystemImagePop;
import com.elraro.gola.widget.popup.SystemNotifyPop;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.ApiClient;
import app.notify.NotifyHandler;
import app.util.FaceSdkInitializer;
import app.account.register.OnePassLoginManager;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenterImpl;
import app.push.popup.PushPopupTask;
import app.media.FilePathResolver;
import app.media.ImageUploadInfo;
import app.media.UriConverter;
import app.scheme.router.SchemeRouter;
import app.contract.VideoVerifyContract;
import app.network.presenter.VideoVerifyPresenter;
import app.util.ApkDownloader;
import app.util.ApkInstaller;
import app.cache.keys.AppConstants;
import app.util.ImageLoader;
import app.platform.util.ScreenHelper;
import app.util.DensityUtils2;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.util.ParseUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupUnsafe;
import razerdp.basepopup.BasePopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import e.b0.a.a.g.a_2;

/**
 * Receives showLoginResult as a LoginContract.LoginView and onImagesUploaded as a
 * VideoVerifyContract.View2; onCreate builds both presenters with this activity as their view.
 */
public class MainActivity extends BaseCustomActivity implements LoginContract.LoginView,
        VideoVerifyContract.View2 {

    /**
     * Intent extra with the tab index (0..3) to select; handleIntent reads it only when the intent
     * carries no data URI, and any value outside 0..3 falls back to 0.
     */
    public static final String DEFAULT_POSITION_EXTRA = "MainActivity.Tag.Default.Position";
    /**
     * Intent extra with the chats sub-tab (0..2), where -1 means none; it is applied only to
     * intents delivered through onNewIntent whose resolved tab is 2.
     */
    public static final String MESSAGE_TAB_POSITION_EXTRA = "MainActivity.Message.Tab.Tag.Position";
    /**
     * Boolean extra that, together with tab 2 and chats sub-tab 1, schedules the visitor-right
     * purchase popup 150 ms later if that right is still not granted.
     */
    public static final String VISITOR_RIGHT_SOON_EXTRA = "MainActivity.popUp.VisitorRight.Soon";


    /**
     * ButterKnife fills these views from the layout given by getLayoutId; every method here that
     * touches them assumes that binding has already happened.
     */
    @BindView(R.id.navigation_bar)
    public EasyNavigationBar navigationBar;
    /**
     * Spacer that covers the status bar area: initStatusBar sizes it, and it is hidden whenever
     * tab 3 is selected.
     */
    @BindView(R.id.view_act_main_statusbar_proxy)
    public View viewStatusBarProxy;
    @BindView(R.id.iv_act_main_msg_head)
    public CircleImageView ivHead;
    /**
     * Numeric unread badge; updateMsgCount switches it between a 16 dp circle and a wrap-content
     * pill for 99+.
     */
    @BindView(R.id.tv_act_main_msg_count_show)
    public TextView tvMsgCountShow;
    /**
     * Small dot shown instead of the number when updateMsgCount gets a negative count.
     */
    @BindView(R.id.tv_act_main_msg_red)
    public TextView tvRed;
    /**
     * Divider above the navigation bar; its bottom margin follows the bar height, and handleIntent
     * also posts delayed work through it.
     */
    @BindView(R.id.view_act_main_line)
    public View viewLine;
    /**
     * Red dot on the mine tab, switched by updateMineRedDot.
     */
    @BindView(R.id.tv_act_main_mine_red)
    public TextView tvActMainMineRed;

    /**
     * Index of the selected tab, written by selectTab and by the navigation listener when it
     * accepts a click; openChatsTab, openHomeTab and showChatsTab compare against it to skip
     * reselecting.
     */
    public int currentTab;

    /**
     * Tab fragments in tab order (see initFragments); other methods index it with fixed positions
     * 0 to 3, so the order must not change.
     */
    public List<Fragment> fragments;
    /**
     * Epoch millis of the first back press; a second press within 1000 ms of it finishes every
     * activity.
     */
    public long lastBackPressTime;
    /**
     * Position in the four-entry share guide of the popup scheduled most recently; it resets to 0
     * after the last entry and in onDestroy.
     */
    public int femaleSharePopIndex = 0;

    /**
     * Let only the first type-1 custom alert and the first type 1 or 2 invite alert of this
     * instance show their popup; later ones are built but not shown.
     */
    public boolean firstFemaleSharePop = true;
    public boolean firstActivityAlertPop = true;
    /**
     * Login presenter; onCreate calls login() on it at once, and showLoginResult is this
     * activity's handler for its result.
     */
    public LoginPresenterImpl presenter18;
    /**
     * Media helpers and the upload presenter, created in onCreate; only uploadMedia and
     * onImagesUploaded use them.
     */
    public FilePathResolver fileResolver;
    public UriConverter mediaHelper;
    /**
     * Last path passed to setMediaPath, which may end with the video marker suffix;
     * onImagesUploaded reads it later, so it must be set before the upload starts.
     */
    public String mediaPath;
    /**
     * Converted video file info kept from building the second upload until its success handler,
     * which deletes the file it points to.
     */
    public ImageUploadInfo mediaHolder;
    /**
     * URL string from the latest onImagesUploaded call.
     */
    public String currentImageUrl;
    public VideoVerifyPresenter uploader;
    /**
     * Last four-entry share guide received over EventBus.
     */
    public FemaleShareGuideBean femaleShareGuide;

    /**
     * Queue of push contents waiting for a popup; flagged notifications append to it, and
     * getPushContents exposes it to code that holds only an Activity.
     */
    public List<PushContentBean> pushContents = new ArrayList<>();
    /**
     * Single pending timer for the push popup task; each newly queued push cancels it and replaces
     * it.
     */
    public Timer timer = null;

    /**
     * Publish button: a logged-out user gets the one-pass login dialog instead of the publish
     * page.
     */
    @OnClick(R.id.iv_act_main_msg_publish_dynamic)
    public void doIssueDynamic(View view) {
        if (!MyApplication.isLoggedIn()) {
            new OnePassLoginManager(this).show();
        } else {
            SchemeRouter.openMedalPublish(this);
        }
    }

    /**
     * Moves a first-pay flag in shared preferences from 2 to 3, checking the club flag first; the
     * defaults of 1 mean nothing changes. Only one flag moves per call: with both at 2, the club
     * flag becomes 3 and the VIP flag waits for the next call.
     */
    private void updateFirstPayState() {
        int state = SPUtils.getInstance().getInt("key_first_pay_club_successful", 1);
        int state2 = SPUtils.getInstance().getInt("key_first_pay_vip_successful", 1);
        if (state == 2) {
            SPUtils.getInstance().put("key_first_pay_club_successful", 3);
        } else if (state2 == 2) {
            SPUtils.getInstance().put("key_first_pay_vip_successful", 3);
        }
    }


    /**
     * Posts the uploaded URLs for review as form fields with type 5, adding accountId and
     * sessionId only when they are stored. Code 100 and any other code each show their own toast;
     * network errors go to ExceptionUtils.
     */
    private void submitReviewImages(String urls) {
        HashMap<String, String> params = new HashMap<>();
        params.put("imgUrls", urls);
        params.put("type", "5");
        String content = SPUtils.getInstance().getString("key_login_accountId");
        String content2 = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(content)) {
            params.put("accountId", content);
        }
        if (!StringUtils.isEmpty(content2)) {
            params.put("sessionId", content2);
        }
        RequestBody body = ApiClient.toFormBody(params);

        // The request runs on the IO scheduler and results come back on the main thread, where the
        // Toast calls must run.
        ApiClient.getInstance().sendNoData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse result) {
                        if (result.code == 100) {
                            Toast.makeText(MainActivity.this, "提交成功，请等待审核结果", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.this, "审核已提交,请耐心等待", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ExceptionUtils.handleException(ex);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });

    }

    /**
     * Sizes the spacer to the real status bar height, falling back to 24 dp when the reported
     * height is 0 or less.
     */
    private void initStatusBar() {
        int barHeight = getStatusBarHeight();
        if (barHeight <= 0) {
            barHeight = DensityUtils2.dp2px(this, 24);
        }

        ViewGroup.LayoutParams layoutParams = viewStatusBarProxy.getLayoutParams();
        layoutParams.height = barHeight;
        viewStatusBarProxy.setLayoutParams(layoutParams);
        // From API 23, onCreate sets the light status bar flag, giving dark icons on this white
        // spacer; that flag does not exist below API 23, so older versions use a different colour
        // resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewStatusBarProxy.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            viewStatusBarProxy.setBackgroundColor(ContextCompat.getColor(this, R.color.color_7de4e7ec));
        }

    }

    /**
     * 是否开启提醒
     */
    private boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * 检测App更新
     */
    private void checkAppUpdate() {
        // Asks the server for an update and shows AppUpdatePop on resumed BaseCustomActivity
        // instances in the stack. It stops if ApkInstaller says no update should be shown or if a
        // download is already running; errors are ignored.
        ApiClient.getInstance().fetchAppUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<AppUpdateBean>>() {
                    @Override
                    public void onNext(ResultResponse<AppUpdateBean> result) {
                        if (!ApkInstaller.shouldShowUpdate(result.data)) {
                            return;
                        }

                        if (ApkDownloader.getInstance().isDownloading()) {
                            return;
                        }

                        for (Activity activity : MyApplication.activityStack) {
                            if (!(activity instanceof BaseCustomActivity)) {
                                continue;
                            }

                            // Each resumed activity is checked against AppUpdatePop.shownPopups
                            // being empty at that moment, before a popup is built for it.
                            if (((BaseCustomActivity) activity).isResumed() && AppUpdatePop.shownPopups.isEmpty()) {
                                AppUpdatePop popup = new AppUpdatePop(activity);
                                popup.showUpdate(result.data);
                                popup.showPopupWindow();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable ex) {
                    }
                });
    }


    /**
     * Ensure that only one main page stays open, keeping the one in the current task
     */
    private void finishOtherMainActivities() {
        // Finishes each MainActivity in the stack whose task id differs from this one; instances
        // in the same task, including this one, are kept.
        for (Activity activity : MyApplication.activityStack) {
            if (!(activity instanceof MainActivity)) {
                continue;
            }

            if (activity.getTaskId() == getTaskId()) {
                continue;
            }

            activity.finish();
        }
    }


    /**
     * The order here defines the tab indices: 0 MainFragment, 1 MedalFragment2, 2 ChatsFragment, 3
     * MineFragment3. selectTab, onActivityResult, the click listener and the notification handler
     * all depend on it.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new MedalFragment2());
        fragments.add(new ChatsFragment());
        fragments.add(new MineFragment3());
    }

    /**
     * Sets up the bottom bar with four titles, icon pairs and the fragment list, with swiping
     * turned off, and passes clicks to navigationClickListener. It must run after initFragments
     * because fragmentList takes that list.
     */
    private void initNavigationBar() {
        View barNavigator = LayoutInflater.from(MainActivity.this).inflate(R.layout.main_add_view, null);
        String[] tabTitles = new String[]{"推荐", "动态", "消息", "我的"};
        // iconHeight is the pixel value of 5 dp plus 45; at a density of 3 that is 15 + 45 = 60.
        int iconHeight = DensityUtils.dip2px(MainActivity.this, 5) + 45;

        navigationBar.navigationHeight(iconHeight)
                .navigationHeight(iconHeight)
                .titleItems(tabTitles)
                .textTopMargin(-5)
                .normalIconItems(new int[]{
                        R.mipmap.icon_main_home_unselected,
                        R.mipmap.icon_main_dynamic_unselected,
                        R.mipmap.icon_main_chats_unselected,
                        R.mipmap.icon_main_mine_unselected
                })
                .selectIconItems(new int[]{
                        R.mipmap.icon_main_home_selected,
                        R.mipmap.icon_main_dynamic_selected,
                        R.mipmap.icon_main_chats_selected,
                        R.mipmap.icon_main_mine_selected
                })
                .normalTextColor(ContextCompat.getColor(MainActivity.this, R.color.color_aaaa))
                .selectTextColor(ContextCompat.getColor(MainActivity.this, R.color.black33))
                .tabTextSize(10)
                .fragmentList(fragments)
                .canScroll(false)
                .navigationBackground(ContextCompat.getColor(MainActivity.this, R.color.colorWhite))
                .hasPadding(false)
                .mode(2)
                .addCustomView(barNavigator)
                .fragmentManager(getSupportFragmentManager())
                .setOnTabClickListener(navigationClickListener)
                .build();
        // Moves the divider up by a bottom margin derived from iconHeight through dp2px.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewLine.getLayoutParams();
        marginLayoutParams.bottomMargin = DensityUtils2.dp2px(MainActivity.this, iconHeight);
        viewLine.setLayoutParams(marginLayoutParams);
    }

    /**
     * Click handler for the bottom bar: it never intercepts, and onTabSelected decides whether the
     * switch goes ahead.
     */
    public EasyNavigationBar.NavigationClickListener navigationClickListener = new EasyNavigationBar.NavigationClickListener() {
        @Override
        public boolean onInterceptTab(View tabView, int position) {
            return false;
        }

        @Override
        public boolean onTabSelected(View tabView, int position) {
            // Any click on a tab other than 2 asks ChatsFragment to refresh its second sub-tab,
            // even when the click is then refused for login.
            List<Fragment> fragments = MainActivity.this.fragments;
            if (fragments != null && fragments.size() > 2 && fragments.get(2) != null) {
                Fragment fragment = fragments.get(2);
                if (fragment instanceof ChatsFragment) {
                    if (position != 2) {
                        ((ChatsFragment) fragment).refreshSecondTab();
                    }
                }
            }
            // Tab 0 is open to logged-out users; any other tab shows the login dialog and returns
            // true, and currentTab stays unchanged.
            if (position != 0 && !MyApplication.isLoggedIn()) {
                new OnePassLoginManager(MainActivity.this).show();
                return true;
            } else {
                // Tab 3 hides the status bar spacer, the same as selectTab does.
                if (position == 3) {
                    MainActivity.this.viewStatusBarProxy.setVisibility(View.GONE);
                } else {
                    MainActivity.this.viewStatusBarProxy.setVisibility(View.VISIBLE);
                }

                MainActivity.this.currentTab = position;
                if (position == 0) {
                    Fragment tabFragment = MainActivity.this.fragments.get(0);
                    if (tabFragment instanceof MainFragment) {
                        ((MainFragment) tabFragment).trackNearPageView();
                        // sEnabledFlagA makes the see-me popup fire once: the first accepted visit
                        // to tab 0 or 1 requests it and clears the flag.
                        if (AppConstants.sEnabledFlagA) {
                            MainActivity.this.showSeeMePopup();
                            AppConstants.sEnabledFlagA = false;
                        }
                    }
                } else if (position == 1) {
                    Fragment fragment = MainActivity.this.fragments.get(1);
                    if (fragment instanceof MedalFragment2) {
                        ((MedalFragment2) fragment).showRelocIfNeeded();
                        if (AppConstants.sEnabledFlagA) {
                            MainActivity.this.showSeeMePopup();
                            AppConstants.sEnabledFlagA = false;
                        }
                    }
                }

                return false;
            }
        }
    };

    /**
     * Adds (true) or removes (false) customNotificationObserver on the NIM message service;
     * onCreate and onDestroy call it as a pair so the observer does not outlive the activity.
     */
    private void registerCustomNotification(boolean enable) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, enable);
    }

    /**
     * Shows ivHead loaded from url without animation, or hides it when visible is false.
     */
    public void updateHeadImage(boolean visible, String url) {
        if (visible) {
            ivHead.setVisibility(View.VISIBLE);

            SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);

            ImageLoader.with(this).load(url).dontAnimate().into(ivHead);
        } else {
            ivHead.setVisibility(View.GONE);
        }
    }

    /**
     * Update the number of unread messages
     */
    public void updateMsgCount(int count) {

        // The count selects one of three badge forms: 1..99 shows the number in a 16 dp circle, 0
        // hides both views, and a negative value shows only the small dot. For example, 5 shows
        // "5" and -1 shows a dot.
        if (count <= 99) {

            if (count > 0) {
                int length = getResources().getDimensionPixelSize(R.dimen.dp_16);
                ViewGroup.LayoutParams params = tvMsgCountShow.getLayoutParams();
                // Layout params are rewritten only when the size differs, which avoids a relayout
                // on every update and undoes the pill shape set for 99+.
                if (params.width != length || params.height != length) {
                    params.width = length;
                    params.height = length;
                    tvMsgCountShow.setPadding(0, 0, 0, 0);
                    tvMsgCountShow.setBackgroundResource(R.drawable.circle_bg_unread_badge);
                    tvMsgCountShow.setLayoutParams(params);
                }

                tvMsgCountShow.setText(String.valueOf(count));

                tvMsgCountShow.setVisibility(View.VISIBLE);
                tvRed.setVisibility(View.GONE);
            } else if (count >= 0) {
                tvMsgCountShow.setVisibility(View.GONE);
                tvRed.setVisibility(View.GONE);
            } else {
                int size = getResources().getDimensionPixelSize(R.dimen.dp_size_7);

                ViewGroup.LayoutParams params = tvRed.getLayoutParams();
                if (params.width != size || params.height != size) {
                    params.width = size;
                    params.height = size;
                    tvRed.setBackgroundResource(R.drawable.circle_bg_unread_badge);
                    tvRed.setLayoutParams(params);
                }

                tvMsgCountShow.setVisibility(View.GONE);
                tvRed.setText("");

                tvRed.setVisibility(View.VISIBLE);
            }

        } else {
            // Above 99, for example 150, the badge becomes a wrap-content pill with 2 dp side
            // padding that shows 99+.
            ViewGroup.LayoutParams params = tvMsgCountShow.getLayoutParams();
            if (params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int horPadding = DensityUtils2.dp2px(this, 2);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvMsgCountShow.setPadding(horPadding, 0, horPadding, 0);
                tvMsgCountShow.setBackgroundResource(R.drawable.round_bg_unread_badge);
                tvMsgCountShow.setLayoutParams(params);
            }

            tvMsgCountShow.setText("99+");

            tvRed.setVisibility(View.GONE);
            tvMsgCountShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles each NIM custom notification whose JSON content has no id or id 2. The type field is
     * tested against each branch in turn with separate ifs, not else-if, so later checks still run
     * after a match. Fixed positions in the SystemNotifyTypeEnum resource then decide which types
     * are saved as messages and queued for popups.
     */
    public Observer<CustomNotification> customNotificationObserver = (Observer<CustomNotification>) notification -> {
        // Logging only; the config is checked first because it may be null.
        if (notification.getConfig() != null) {
            LogUtil.d("TAGG", "receive custom notification: " + notification.getContent()
                    + " from :" + notification.getSessionId() + "=" + notification.getSessionType()
                    + notification.getPushPayload() + "=" + notification.getPushPayload()
                    + "/unread=" + notification.getConfig().enableUnreadCount
                    + " push=" + notification.getConfig().enablePush
                    + " nick=" + notification.getConfig().enablePushNick);

        }
        // Only fastjson's JSONException is caught: content that is not a JSON object ends handling
        // after a log line.
        try {
            JSONObject object = JSON.parseObject(notification.getContent());
            if (object != null) {
                Integer id = object.getInteger("id");
                // A missing id counts the same as id 2; any other id drops the notification.
                if (id == null || id == 2) {
                    String type = object.getString("type");

                    // CUSTOM_ALERT content is parsed again into SystemNotifyAlertBean and shown
                    // for the first resumed BaseCustomActivity in the stack; the break stops after
                    // that one.
                    if (TextUtils.equals(type, "CUSTOM_ALERT")) {
                        NotificationBean notificationBean = NotifyHandler.toNotificationBean(notification);
                        String string = notificationBean.getContent();
                        SystemNotifyAlertBean systemNotifyAlertBean = GsonHelper.getInstance().fromJson(string, SystemNotifyAlertBean.class);
                        if (systemNotifyAlertBean != null) {
                            // Only the first resumed page shows the alert
                            for (Activity activity : MyApplication.activityStack) {
                                if (!(activity instanceof BaseCustomActivity)) {
                                    continue;
                                }

                                if (!((BaseCustomActivity) activity).isResumed()) {
                                    continue;
                                }
                                // Content containing this marker text always uses SystemNotifyPop
                                // on MainActivity itself rather than on the resumed page found.
                                if (string.contains("动态置顶特权到账")) {
                                    SystemNotifyPop popup = new SystemNotifyPop(MainActivity.this, systemNotifyAlertBean);
                                    popup.showPopupWindow();
                                } else if (systemNotifyAlertBean.getCustomAlert().getType() == 1) {
                                    FemaleSharePop femaleSharePop = new FemaleSharePop(MyApplication.getTopActivity());
                                    femaleSharePop.showCustomAlert(systemNotifyAlertBean.getCustomAlert());
                                    if (firstFemaleSharePop) {
                                        femaleSharePop.showPopupWindow();
                                        firstFemaleSharePop = false;
                                    }

                                } else {
                                    // Type 2 uses the image popup and any other type the text
                                    // popup, both on the resumed activity found.
                                    BasePopupWindow popUp = systemNotifyAlertBean.getCustomAlert().getType() == 2 ?
                                            new SystemImagePop(activity, systemNotifyAlertBean) :
                                            new SystemNotifyPop(activity, systemNotifyAlertBean);
                                    popUp.showPopupWindow();
                                }
                                break;
                            }
                        }
                    }

                    // ACTIVITY_ALERT is shown on the top activity, whichever page that is.
                    if (TextUtils.equals(type, "ACTIVITY_ALERT")) {
                        NotificationBean notificationBean = NotifyHandler.toNotificationBean(notification);
                        String string = notificationBean.getContent();
                        ActivityAlertBean systemNotifyAlertBean = GsonHelper.getInstance().fromJson(string, ActivityAlertBean.class);
                        ActivityAlertPop popup = new ActivityAlertPop(MyApplication.getTopActivity(), systemNotifyAlertBean);
                        popup.showPopupWindow();

                    }

                    if (TextUtils.equals(type, "INVITE_ALERT")) {
                        NotificationBean notificationBean = NotifyHandler.toNotificationBean(notification);
                        String string = notificationBean.getContent();
                        ActivityAlertNewBean bean = GsonHelper.getInstance().fromJson(string, ActivityAlertNewBean.class);

                        if (bean != null) {
                            // Invite alert types: 1 or 2 show the progress popup once per
                            // instance, 3 the invite popup, and 4 the reward popup; other types do
                            // nothing.
                            if (bean.getCustomAlert().getType() == 1 || bean.getCustomAlert().getType() == 2) {
                                ActivityAlertPopNew progressPop = new ActivityAlertPopNew(MyApplication.getTopActivity());
                                progressPop.bindAlert(bean);
                                if (firstActivityAlertPop) {
                                    progressPop.showPopupWindow();
                                    firstActivityAlertPop = false;
                                }

                            } else if (bean.getCustomAlert().getType() == 3) {
                                InviteFriendPop popup = new InviteFriendPop(MainActivity.this, bean);
                                popup.showPopupWindow();
                            } else if (bean.getCustomAlert().getType() == 4) {
                                RewardFriendPop progressPop = new RewardFriendPop(MainActivity.this);
                                progressPop.bindData(bean);
                                progressPop.showPopupWindow();
                            }
                        }
                    }

                    // FEMALE_SHARE_MKT shows the first entry of the guide list on the top
                    // activity; onFemaleShareGuideEvent handles stepping to later entries.
                    if (TextUtils.equals(type, "FEMALE_SHARE_MKT")) {
                        NotificationBean notificationBean = NotifyHandler.toNotificationBean(notification);
                        String string = notificationBean.getContent();
                        FemaleShareGuideBean bean = GsonHelper.getInstance().fromJson(string, FemaleShareGuideBean.class);
                        FemaleSharePop popUp = new FemaleSharePop(MyApplication.getTopActivity());
                        FemaleShareGuideBean.PopObjBean.PopListBean popListBean = bean.getPopObj().getPopList().get(0);
                        popUp.showShareGuide(bean, popListBean);
                        popUp.showPopupWindow();
                    }

                    // POP_VIP opens the buy-VIP popup with the authority type, or null when it is
                    // empty, and the source POP_VIP.
                    if (TextUtils.equals(type, "POP_VIP")) {
                        NotificationBean notificationBean = NotifyHandler.toNotificationBean(notification);
                        String string = notificationBean.getContent();
                        SystemNotifyAlertBean beanNew = GsonHelper.getInstance().fromJson(string, SystemNotifyAlertBean.class);
                        if (beanNew != null) {
                            if (TextUtils.isEmpty(beanNew.getAuthorityType())) {
                                new BuyVipPopupWindow(this, null,"POP_VIP");
                            } else {
                                new BuyVipPopupWindow(this, beanNew.getAuthorityType(),"POP_VIP");
                            }

                        }
                    }

                    // Records in club_time the epoch millis at which the club popup was requested.
                    if (TextUtils.equals(type, "POP_CLUB")) {
                        NotifyHandler.showClubPopup();
                        long time = System.currentTimeMillis();
                        SPUtils.getInstance().put("club_time", time);
                    }
                    // Both close types remove the tracked club popups and dismiss every open
                    // popup, but only when a club popup exists.
                    if (TextUtils.equals(type, "CLOSE_CLUB")) {
                        if (ClubPopupWindowNew.hasClubPopup()) {
                            ClubPopupWindowNew.removeClubPopups();
                            BasePopupUnsafe.INSTANCE.dismissAllPopup(false);
                        }
                    }

                    //删除本地弹窗
                    if (TextUtils.equals(type, "CLOSE_CLUB_FOR_GIFT")) {
                        if (ClubPopupWindowNew.hasClubPopup()) {
                            ClubPopupWindowNew.removeClubPopups();
                            BasePopupUnsafe.INSTANCE.dismissAllPopup(false);
                        }
                    }
                    if (TextUtils.equals(type, "PRIVILEGE_ALERT")) {
                        NotificationBean notificationBean = NotifyHandler.toNotificationBean(notification);
                        String string = notificationBean.getContent();
                        SystemNotifyAlertBean systemNotifyAlertBean = GsonHelper.getInstance().fromJson(string, SystemNotifyAlertBean.class);
                        SendPrivilegePop popup = new SendPrivilegePop(MainActivity.this, systemNotifyAlertBean);
                        popup.showPopupWindow();
                    }

                    // Positions in SystemNotifyTypeEnum are fixed by this code: 0, 1, 2, 30 and 31
                    // mark notifications that are saved and listed, 4 is ignored, 5 opens the club
                    // popup and 18 shows the free-coin popup.
                    String[] typeArr = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                    boolean isFlagA = false;
                    // Guide and visit types are also kept in MessageInfoHolder under their type,
                    // whichever branch follows.
                    if (type != null && (type.contains("_GUIDE") || type.contains("VISITED_"))) {
                        MessageInfoHolder.getInstance().put(type, notification);
                    }
                   if (TextUtils.equals(typeArr[0], type) || TextUtils.equals(typeArr[1], type)
                            || TextUtils.equals(typeArr[2], type) ||
                            TextUtils.equals(typeArr[30], type) || TextUtils.equals(typeArr[31], type)) {
                        isFlagA = true;
                    }

                    boolean content = TextUtils.equals(type, typeArr[18]);
                    if (isFlagA) {
                        // Flagged content is rewritten with read set to false before it is saved,
                        // so the stored copy starts out unread.
                        NotificationBean notificationBean = NotifyHandler.toNotificationBean(notification);
                        PushContentBean pushContentBean = GsonHelper.getInstance().fromJson(notificationBean.getContent(), PushContentBean.class);
                        pushContentBean.setRead(false);
                        String s = GsonHelper.getInstance().toJson(pushContentBean);

                        notificationBean.setContent(s);
                        // Nothing below runs when saveNotification returns false.
                        if (NotifyHandler.saveNotification(notificationBean)) {
                            notificationBean.getContent();
                            // The mine-tab dot follows the flag carried in the push content.
                            updateMineRedDot(pushContentBean.isMyRedFlag());
                            // Types 1, 2 and 30 enter the chats list as system notifications with
                            // the system unread count refreshed; the rest enter as ordinary
                            // notifications. Both need more than three fragments and an existing
                            // recentFragment, or the insert is skipped.
                            if (TextUtils.equals(typeArr[1], pushContentBean.getType()) || TextUtils.equals(typeArr[2], pushContentBean.getType())
                                    || TextUtils.equals(typeArr[30], type)) {
                                if (MainActivity.this.fragments != null && MainActivity.this.fragments.size() > 3) {
                                    Fragment fragment = MainActivity.this.fragments.get(2);
                                    if (fragment != null) {
                                        if (fragment instanceof ChatsFragment) {
                                            ChatsFragment chatsFragment = (ChatsFragment) fragment;
                                            if (chatsFragment.recentFragment != null) {
                                                chatsFragment.recentFragment.insertSystemNotification(notificationBean, 1);
                                                chatsFragment.recentFragment.refreshSystemUnreadCount();
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (MainActivity.this.fragments != null && MainActivity.this.fragments.size() > 3) {
                                    Fragment fragment = MainActivity.this.fragments.get(2);
                                    if (fragment != null) {
                                        if (fragment instanceof ChatsFragment) {
                                            ChatsFragment chatsFragment = (ChatsFragment) fragment;
                                            if (chatsFragment.recentFragment != null) {
                                                chatsFragment.recentFragment.insertNotification(notificationBean, 1);
                                                chatsFragment.recentFragment.refreshUnreadCount();
                                            }
                                        }
                                    }
                                }
                            }

                            // Types 1, 2, 30 and 31 are queued for PushPopupTask; other flagged
                            // types show a MessagePopup at once, and only when marked top-notify.
                            if ((TextUtils.equals(typeArr[1], pushContentBean.getType())) ||
                                    (TextUtils.equals(typeArr[2], pushContentBean.getType())) ||
                                    (TextUtils.equals(typeArr[30], pushContentBean.getType())) ||
                                    (TextUtils.equals(typeArr[31], pushContentBean.getType()))) {

                                //弹框 一次只能弹1个
                                pushContents.add(pushContentBean);
                                PushPopupTask pushPopupTask = new PushPopupTask(MainActivity.this);
                                // Cancelling the old timer leaves only the latest task scheduled,
                                // so a burst restarts the two-second wait: pushes at 0 s and 1.5 s
                                // fire the task once, at 3.5 s.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                timer = new Timer();
                                timer.schedule(pushPopupTask, 2 * 1000);
                            } else {
                                if (pushContentBean.isTopNotify()) {
                                    MessagePopup pop = new MessagePopup(MainActivity.this);
                                    pop.showPushPopup(notificationBean.getFromAccount(), pushContentBean, null);
                                    pop.showPopupWindow();
                                }

                            }
                        }

                    } else {
                        // Unflagged types: position 4 is skipped, position 5 opens the club popup
                        // and stores club_time, and position 18 reads popMsg from the raw content
                        // for the free-coin popup.
                        if (!TextUtils.equals(type, typeArr[4])) {
                            if (TextUtils.equals(type, typeArr[5])) {
                                NotifyHandler.showClubPopup();
                                long time = System.currentTimeMillis();
                                SPUtils.getInstance().put("club_time", time);
                            } else if (content) {
                                NotifyPopMsgBean bean = GsonHelper.getInstance().fromJson(notification.getContent(), NotifyPopMsgBean.class);
                                if (bean != null) {
                                    NotifyHandler.showFreeCoinPopup(bean.getPopMsg());
                                }
                            }
                        }
                    }

                }
            }
        } catch (JSONException e) {
            LogUtil.e("TAGG", e.getMessage());
        }
    };

    /**
     * Builds a one-part multipart upload for a picked file. A path ending in the video marker has
     * the marker stripped and is sent with type 8; any other path is sent with type 3, both under
     * imageFile. An empty path sends nothing.
     */
    private void uploadMedia(String mediaPath) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean hasImages = false;
        // 图片添加到requestBody
        if (!TextUtils.isEmpty(mediaPath)) {
            hasImages = true;
            if (mediaPath.endsWith("woshishipin")) {
                // split removes the trailing marker: for /a/v.mp4 followed by the marker, split[0]
                // is /a/v.mp4.
                String[] split = mediaPath.split("woshishipin");
                String videoUrl = split[0];
                builder.addFormDataPart("type", "8");

                File file = new File(videoUrl);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);
                Log.e("TAG", "videoUrl==" + mediaPath + "准备上传视频file" + file.getName());
            } else {
                builder.addFormDataPart("type", "3");
                File file = new File(mediaPath);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);
            }
        }
        if (hasImages) {
            // 构建请求的body
            MultipartBody multipartBody = builder.build();

            List<MultipartBody.Part> parts = multipartBody.parts();
            LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
            // Hands the parts to the VideoVerifyPresenter; onImagesUploaded is this activity's
            // View2 callback for the uploaded URLs.
            uploader.uploadImages(parts);
            LoadingHelper.show(MainActivity.this);
        }
    }

    /**
     * Stores the path before uploading, because onImagesUploaded reads mediaPath; the other order
     * would leave that field stale.
     */
    private void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
        uploadMedia(mediaPath);
    }

    /**
     * Whether the visitor right is stored as granted; false when it was never set.
     */
    private boolean isVisitorRightGranted() {
        return SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 104 && resultCode == RESULT_OK) {
            Fragment tabFragment = fragments.get(0);
            boolean isMainFragment = (tabFragment instanceof MainFragment);
            if (isMainFragment && tabFragment.isAdded()) {
                tabFragment.onActivityResult(requestCode, resultCode, null);
            }

        } else if (requestCode == 188 && resultCode == RESULT_OK) {
            // Each selected item calls setMediaPath, so every item gets its own upload and
            // mediaPath ends up holding the last one.
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            LocalMedia image;
            for (LocalMedia localMedia : media) {
                image = localMedia;
                String imagePath;

                // Mime kind 2 is tagged with the marker suffix so that uploadMedia and
                // onImagesUploaded can tell videos apart; on Android Q and later, the copied path
                // from getAndroidQToPath is used instead of getPath.
                int mediaType = PictureMimeType.getMimeType(image.getMimeType());
                boolean pathPolicy = SdkVersionUtils.checkedAndroid_Q();
                if (mediaType == 2) {
                    //是视频
                    if (pathPolicy) {
                        imagePath = image.getAndroidQToPath() + "woshishipin";
                    } else {
                        Log.e("insert", "media==" + image + "  path==" + image.getPath());
                        imagePath = image.getPath() + "woshishipin";
                    }
                } else {
                    if (pathPolicy) {
                        imagePath = image.getAndroidQToPath();
                    } else {

                        imagePath = image.getPath();
                    }
                }

                setMediaPath(imagePath);
            }

        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            Fragment tabFragment = fragments.get(0);
            boolean isMainFragment = (tabFragment instanceof MainFragment);
            if (isMainFragment && tabFragment.isAdded()) {
                tabFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public boolean shouldUseDefaultStatusBar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        int vu = setTransparentStatusBar(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // ORs the light status bar flag into the value from setTransparentStatusBar so the
            // earlier flags are kept.
            window.getDecorView().setSystemUiVisibility(vu | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        finishOtherMainActivities();

        super.onCreate(savedInstanceState);
        registerCustomNotification(true);
        FaceSdkInitializer.initialize2(this);
        EventBus.getDefault().register(this);
        mediaHelper = new UriConverter();
        fileResolver = new FilePathResolver(this);
        presenter18 = new LoginPresenterImpl(MainActivity.this);
        presenter18.login();
        uploader = new VideoVerifyPresenter(this);

        //判断是新人有礼是否弹窗
        if (SPUtils.getInstance().getBoolean("key_system_show_free_gift", false) && !(MyApplication.isOnlineAudit()) && MyApplication.isMale()) {
            // The free gift popup needs the stored flag, a male user and no online audit, and the
            // gift JSON must parse with a non-empty image URL.
            String info = SPUtils.getInstance().getString("key_system_free_gift");
            GiveGiftBean bean = GsonHelper.getInstance().fromJson(info, GiveGiftBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.getGiftImgUrl())) {
                FreeGiftPopup freeGiftPopup = new FreeGiftPopup(MainActivity.this, bean);

                // The popup is shown only once the image is ready, with all disk caching on, so it
                // never appears without its picture; the isShowing check prevents a second show.
                ImageLoader.with(MainActivity.this).load(bean.getGiftImgUrl()).cacheStrategy(DiskCacheStrategy.ALL).intoTarget(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(
                            @NonNull Drawable resource, @Nullable Transition<? super Drawable> transition
                    ) {
                        if (!freeGiftPopup.isShowing()) {
                            freeGiftPopup.showPopupWindow();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

            }
        }
        // Reports the current system notification setting as ON or OFF on every creation.
        SchemeRouter.reportActionWithExtend("NOTIFY_SWITCH", isNotificationEnabled() ? "ON" : "OFF", "", "");
    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.d(currentTab);
            if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                a_2.h("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                for (Activity activity : MyApplication.activityStack) {
                    activity.finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoginResult(ResultResponse<String> result) {
        if (result.code == 100 && result.data != null) {
            SPUtils.getInstance().put("sensitivewords", result.data);
        }
    }

    /**
     * Main-thread EventBus handler: it waits popListShowTime seconds, then shows the first retain
     * entry on the top activity. A zero time or a missing list skips it; for example, 5 gives a
     * 5000 ms timer whose 1000 ms ticks do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipRetainEvent(VipRetainBean vipRetainBean) {
        Log.e("TAG", "efw");
        if (vipRetainBean == null || vipRetainBean.getPopListShowTime() == 0 || vipRetainBean.getPopList() == null)
            return;
        new CountDownTimer((vipRetainBean.getPopListShowTime()) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Activity topActivity = MyApplication.getTopActivity();
                // The top activity is checked when the timer fires, because it may have changed or
                // closed during the wait.
                if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
                    FemaleSharePop maleTrialPop = new FemaleSharePop(topActivity);
                    VipRetainBean.PopListBean popListBean = vipRetainBean.getPopList().get(0);
                    maleTrialPop.showVipRetain(popListBean);
                    maleTrialPop.showPopupWindow();
                }
            }
        }.start();
    }

    /**
     * Handles the plain string event pop1: it reloads the saved VipRetainBean and, when there are
     * at least two entries, waits the first entry's nextPopShowTime seconds before showing the
     * second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPop1Event(String pop1) {
        Log.e("TAG", "efw");
        if ("pop1".equals(pop1)){
            String json = SPUtils.getInstance().getString("key_male_pop_bean");

            VipRetainBean vipRetainBean = GsonHelper.getInstance().fromJson(json,VipRetainBean.class);
            if (vipRetainBean == null || vipRetainBean.getPopList() == null || vipRetainBean.getPopList().size() < 2 ||vipRetainBean.getPopList().get(1)==null )                 return;
            new CountDownTimer((vipRetainBean.getPopList().get(0).getNextPopShowTime())*1000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) { }

                    @Override
                    public void onFinish() {
                        Activity topActivity = MyApplication.getTopActivity();
                        if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
                            FemaleSharePop maleTrialPop = new FemaleSharePop(topActivity);
                            VipRetainBean.PopListBean popListBean = vipRetainBean.getPopList().get(1);
                            maleTrialPop.showVipRetain(popListBean);
                            maleTrialPop.showPopupWindow();
                        }
                    }
                }.start();

        }
    }

    /**
     * Steps through a share guide of exactly four entries. Each event advances femaleSharePopIndex
     * and schedules the next entry after the previous entry's nextPopShowTime seconds: from index
     * 0 it schedules entry 1 after entry 0's delay. At index 3, the check 3 + 1 < 4 fails, so the
     * index resets to 0 and nothing is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFemaleShareGuideEvent(FemaleShareGuideBean guideBean) {
        Log.e("TAG", "efw");
        if (guideBean != null && guideBean.getPopObj().getPopList().size() == 4) {
            femaleShareGuide = guideBean;
            if (femaleSharePopIndex + 1 < guideBean.getPopObj().getPopList().size()) {
                femaleSharePopIndex = femaleSharePopIndex + 1;
                // popListBean is captured now, so the timer shows this entry even if the index
                // moves before the timer fires.
                FemaleShareGuideBean.PopObjBean.PopListBean popListBean = guideBean.getPopObj().getPopList().get(femaleSharePopIndex);
                new CountDownTimer((guideBean.getPopObj().getPopList().get(femaleSharePopIndex - 1).getNextPopShowTime() * 1000), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        Activity topActivity = MyApplication.getTopActivity();
                        if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
                            FemaleSharePop maleTrialPop = new FemaleSharePop(topActivity);
                            maleTrialPop.showShareGuide(guideBean, popListBean);
                            maleTrialPop.showPopupWindow();
                        }
                    }
                }.start();
            } else {
                femaleSharePopIndex = 0;
            }
        }
    }

    /**
     * Releases video players and Glide's memory cache, then undoes onCreate's EventBus and NIM
     * registrations, clears club popups and resets the share guide index.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        GSYVideoManager.releaseAllVideos();
        Glide.get(this).clearMemory();

        EventBus.getDefault().unregister(this);
        registerCustomNotification(false);
        // 清空会话弹弹出的弹框
        ClubPopupWindowNew.removeClubPopups();
        femaleSharePopIndex = 0;

    }

    /**
     * Pauses shared video playback; onResume resumes it and restores any club popups kept while
     * the page was away.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
        if (ClubPopupWindowNew.hasClubPopup()) {
            ClubPopupWindowNew.resumeClubPopups();
        }
    }

    /**
     * Switches to tab 2 if needed, then clamps messageTabTag to 0..2 (5 becomes 2, -1 becomes 0)
     * and passes it with easePageTag to ChatsFragment. The fragment is left alone while it is not
     * added.
     */
    public void showChatsTab(int messageTabTag, boolean smoothScroll, String easePageTag) {
        if (currentTab != 2) {
            selectTab(2);
        }

        Fragment fragment = fragments.get(2);
        if (fragment instanceof ChatsFragment && fragment.isAdded()) {
            if (messageTabTag > 2) {
                messageTabTag = 2;
            } else if (messageTabTag < 0) {
                messageTabTag = 0;
            }

            ((ChatsFragment) fragment).selectTabWithAction(messageTabTag, smoothScroll, easePageTag);
        }
    }


    /**
     * Later intents for this instance re-run tab routing with fromNewIntent true, which also
     * allows the chats sub-tab extra.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent, true);
    }

    /**
     * Selects the tab requested by the intent or its scheme link and opens a pending url
     */
    private void handleIntent(Intent intent, boolean fromNewIntent) {
        // A data URI takes precedence over the extra. A scheme_fdj link whose scheme-specific part
        // contains main.home.html takes its tab from the tab query parameter; other URIs give 0.
        // For example, tab=2 selects chats and tab=7 is clamped to 0.
        if (intent != null) {
            Uri uri = intent.getData();
            int position;
            if (uri != null) {
                String scheme = uri.getScheme();
                if (TextUtils.equals(getString(R.string.scheme_fdj), scheme)) {
                    String schemeSpecificPart = uri.getSchemeSpecificPart();
                    if (!TextUtils.isEmpty(schemeSpecificPart) && schemeSpecificPart.contains("main.home.html")) {
                        position = ParseUtils.toInt(uri.getQueryParameter("tab"), 0);
                    } else {
                        position = 0;
                    }
                } else {
                    position = 0;
                }
            } else {
                position = intent.getIntExtra(DEFAULT_POSITION_EXTRA, 0);
            }
            if (position < 0 || position > 3) {
                position = 0;
            }
            // selectTab is skipped while the bar has no fragments.
            if (navigationBar.getFragmentList().size() != 0) {
                selectTab(position);
            }
            int messageTabTag = intent.getIntExtra(MESSAGE_TAB_POSITION_EXTRA, -1);
            if (position == 2 && fromNewIntent && messageTabTag >= 0 && messageTabTag < 3) {
                openChatsTab(messageTabTag, false);
            }
            boolean visitorRightSoon = intent.getBooleanExtra(VISITOR_RIGHT_SOON_EXTRA, false);
            if (position == 2 && messageTabTag == 1 && visitorRightSoon) {
                // Delayed posts on viewLine run later on the main thread; the visitor check
                // repeats isResumed at that time, so a page already left does not open the popup.
                viewLine.postDelayed(() -> {
                    if (!isVisitorRightGranted() && isResumed()) {
                        String[] visitForms = getResources().getStringArray(R.array.VisitForm);
                        new BuyVisitPGPopup(this, visitForms[10], null);
                    }
                }, 150L);
            }
            String gotoUrl = intent.getStringExtra("gotoUrl");
            Log.d("TAGG", "外部点击跳转gotoUrl = " + gotoUrl);
            if (!TextUtils.isEmpty(gotoUrl)) {
                // gotoUrl is opened through SchemeRouter two seconds after the tab switch.
                viewLine.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SchemeRouter.openUrl(MainActivity.this, gotoUrl, false);
                    }
                }, 2000L);
            }
        }
    }

    /**
     * Order matters here: fragments are created before the navigation bar that takes them, and the
     * bar is skipped if there are none. initView also starts the update check and the SaveBean
     * fetch, restores the mine dot, and may open the VIP popup from stored flags.
     */
    @Override
    public void initView() {

        tvMsgCountShow.setVisibility(View.GONE);

        initStatusBar();

        checkAppUpdate();

        initFragments();

        if (fragments != null && fragments.size() != 0) {
            initNavigationBar();
        }

        fetchLoadFileBean();

        boolean showMineRed = SPUtils.getInstance().getBoolean("key_is_show_mine_red", false);
        updateMineRedDot(showMineRed);

        boolean showVipPop = SPUtils.getInstance().getBoolean("key_is_show_vip_pop", false);

        if (showVipPop) {
            // Fixed positions in CoinUseType (3) and VipForm (12) supply the popup's transaction
            // type and source.
            String transctionType = getResources().getStringArray(R.array.CoinUseType)[3];
            String payStatus = getResources().getStringArray(R.array.VipForm)[12];
            new BuyVipPopupWindow(this, transctionType,payStatus);
        }
        ScreenHelper.attach(MainActivity.this);

        ScreenHelper.attach(MainActivity.this);
    }

    /**
     * Works like showChatsTab without a page tag, returning ChatsFragment.selectTabIndex's result,
     * or false when the fragment is not added.
     */
    public boolean openChatsTab(int messageTabTag, boolean smoothScroll) {
        if (currentTab != 2) {
            selectTab(2);
        }

        Fragment fragment = fragments.get(2);
        if (fragment instanceof ChatsFragment && fragment.isAdded()) {
            if (messageTabTag > 2) {
                messageTabTag = 2;
            } else if (messageTabTag < 0) {
                messageTabTag = 0;
            }

            return ((ChatsFragment) fragment).selectTabIndex(messageTabTag, smoothScroll);
        }

        return false;
    }

    /**
     * Home has two pages, so the index is clamped to 0..1 before MainFragment's pager moves; for
     * example, 3 becomes 1.
     */
    public void openHomeTab(int messageTabTag, boolean smoothScroll) {
        if (currentTab != 0) {
            selectTab(0);
        }

        Fragment fragment = fragments.get(0);
        if (fragment instanceof MainFragment && fragment.isAdded()) {
            if (messageTabTag > 1) {
                messageTabTag = 1;
            } else if (messageTabTag < 0) {
                messageTabTag = 0;
            }

            ((MainFragment) fragment).viewPager.setCurrentItem(messageTabTag, smoothScroll);
        }
    }


    public int getCurrentTab() {
        return currentTab;
    }

    public boolean isHomeTabShowing() {
        return currentTab == 0;
    }

    /**
     * Casts without a check, so the activity passed must be a MainActivity or a ClassCastException
     * is thrown.
     */
    public static List<PushContentBean> getPushContents(Activity activity) {
        return ((MainActivity) activity).pushContents;
    }


    /**
     * On launch, a scheme_fdj data URI is routed by its scheme-specific part through SchemeRouter;
     * onNewIntent does not repeat this, and handleIntent only picks the tab.
     */
    @Override
    public void onReadArguments(Bundle arguments) {
        super.onReadArguments(arguments);

        Intent intentRaw = getIntent();
        if (intentRaw != null) {
            Uri uri = intentRaw.getData();
            if (uri != null) {
                Log.d("TAGG", "splash.uri=" + uri);
                String scheme = uri.getScheme();
                if (TextUtils.equals(getString(R.string.scheme_fdj), scheme)) {
                    String localPath = uri.getSchemeSpecificPart();// get path in the url scheme;
                    if (!TextUtils.isEmpty(localPath)) {
                        SchemeRouter.routeLocalPath(this, uri, localPath, false);
                    }
                }
            }
        }
    }

    /**
     * Clears key_first_splash in the magnify_class store, then applies the launch intent with
     * fromNewIntent false, so the chats sub-tab extra is not used on first launch.
     */
    @Override
    public void initData() {
        SPUtils.getInstance("magnify_class").put("key_first_splash", false);

        handleIntent(getIntent(), false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initListeners() {
    }

    /**
     * Update the red dot on the mine tab
     */
    public void updateMineRedDot(boolean isExit) {
        if (isExit) {
            tvActMainMineRed.setVisibility(View.VISIBLE);
        } else {
            tvActMainMineRed.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the remaining see-me visits only for a logged-in user with sEnabledFlagB set. Code
     * 100 with data stores the visit count and shows SeeMeSurplusPop, any other code stores 0
     * visits, and errors are ignored.
     */
    private void showSeeMePopup() {
        if (MyApplication.isLoggedIn() && AppConstants.sEnabledFlagB) {
            HashMap<String, String> params = new HashMap<>();
            String uid = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(uid)) {
                params.put("accountId", uid);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody formBody = ApiClient.toFormBody(params);
            ApiClient.getInstance().fetchSeeMePopup(formBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<SeeMePopwonBean>>() {
                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> result) {
                            if (result.code == 100) {
                                if (result.data != null) {
                                    SPUtils.getInstance().put("key_visit_times", result.data.getTimes());
                                    SeeMeSurplusPop surplusPop = new SeeMeSurplusPop(MainActivity.this, result.data);
                                    surplusPop.showPopupWindow();
                                }
                            } else {
                                SPUtils.getInstance().put("key_visit_times", 0);

                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable ex) {
                        }
                    });
        }
    }


    /**
     * View2 callback with the URL string from the first upload. A .mp4 in it means a video was
     * sent, so a second file is derived from the same local video and uploaded with type 3; on
     * success, that file and its MediaStore row are deleted and the review gets back plus ?p= and
     * the new data. Otherwise back goes to review unchanged.
     */
    @Override
    public void onImagesUploaded(final String back) {
        currentImageUrl = back;
        Log.e("insert", "imageUrls" + back);
        if (back.contains(".mp4")) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            boolean hasImages = false;
            if (!TextUtils.isEmpty(currentImageUrl)) {
                hasImages = true;
                // mediaPath must still hold the marked video path set by setMediaPath; without the
                // marker, nothing is added and no second upload happens.
                if (mediaPath.endsWith("woshishipin")) {
                    String[] split = mediaPath.split("woshishipin");
                    String videoUrl = split[0];
                    // The authority is the package name plus .fileprovider, which must match the
                    // FileProvider declared for the app.
                    Uri fileUri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", new File(videoUrl));
                    mediaHolder = mediaHelper.convert(MainActivity.this, fileUri);
                    Uri videoUri = mediaHolder.getUri();
                    Log.e("TAG", "videoUrl==" + currentImageUrl + "准备上传图片videoUri" + fileUri.toString());

                    String imagePath = fileResolver.getPath(videoUri);
                    builder.addFormDataPart("type", "3");
                    File file = new File(imagePath);
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("imageFile", imagePath, body);
                }
            }
            if (hasImages) {
                List<MultipartBody.Part> parts = builder.build().parts();
                LoadingHelper.show(this);
                ApiClient.getInstance().uploadFileNames(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<ResultResponse<String>>() {
                            @Override
                            public void onNext(ResultResponse<String> result) {
                                if (result.code == 100) {
                                    Log.e("TAG", "上传图片成功");
                                    LoadingHelper.dismiss();
                                    String imagePathString = fileResolver.getPath(mediaHolder.getUri());
                                    File file = new File(imagePathString);
                                    // Removes the MediaStore image row whose DATA column equals
                                    // the converted file's path, then deletes the file itself.
                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Images.Media.DATA + "=?",
                                            new String[]{fileResolver.getPath(mediaHolder.getUri())}
                                    );
                                    file.delete();
                                    // For example, back v.mp4 with data c.jpg submits
                                    // v.mp4?p=c.jpg.
                                    submitReviewImages(back + "?p=" + result.data);
                                } else {
                                    LoadingHelper.dismiss();
                                    ExceptionUtils.serviceException(result.code, result.msg);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable ex) {
                                LoadingHelper.dismiss();
                                ExceptionUtils.handleException(ex);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                        });
            }
        } else {
            submitReviewImages(back);
        }
    }

    /**
     * Fetches SaveBean with the stored account and session and caches it as JSON under
     * load_file_bean; a failing code shows the server message in a toast, while a network error is
     * only printed.
     */
    public void fetchLoadFileBean() {
        HashMap<String, String> params = new HashMap<>();
        String uid = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(uid)) {
            params.put("accountId", uid);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody formBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().saveData(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<SaveBean>>() {
                    @Override
                    public void onNext(ResultResponse<SaveBean> result) {
                        if (result.code == 100 && result.data != null) {
                            SaveBean bean = result.data;
                            String string = GsonHelper.getInstance().toJson(bean);
                            SPUtils.getInstance().put("load_file_bean", string);
                        } else {
                            Toast.makeText(MainActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * The remaining contract callbacks do nothing here, so upload failures and fetch errors
     * produce no UI.
     */
    @Override
    public void onUploadFailed(Throwable exception) {

    }

    @Override
    public void onSecureDataLoaded(int code, String body) {

    }

    @Override
    public void onFetchError(Throwable ex) {

    }

    @Override
    public void showError(Throwable ex) {

    }

    @Override
    public void onVideoVerifyLoaded(UserVideoVerifyBean videoAuth) {
    }

    /**
     * 跳到指定fragment
     *
     * @param index 第几个
     */
    public void selectTab(int index) {
        // Index 4 is folded into 3 and anything outside 0..3 is ignored: 4 selects the mine tab,
        // while 5 or -1 do nothing. currentTab is set here directly, and tab 0 also records a near
        // page view.
        if (index == 4) {
            index = index - 1;
        }
        if (index >= 0 && index <= 3) {
            if (index == 3) {
                viewStatusBarProxy.setVisibility(View.GONE);
            } else {
                viewStatusBarProxy.setVisibility(View.VISIBLE);
            }
            currentTab = index;
            navigationBar.selectTab(index, false);
            if (index == 0) {
                if (fragments != null && fragments.size() != 0) {
                    Fragment tabFragment = fragments.get(0);
                    boolean isMainFragment = (tabFragment instanceof MainFragment);
                    if (isMainFragment) {
                        ((MainFragment) tabFragment).trackNearPageView();
                    }
                }
            }

        }
    }

}
