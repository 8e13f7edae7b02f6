/*
 * Shows the home screen's top tab pager and, above it, one promo banner whose layout is picked by
 * a type number in the SemBean sent by the presenter. initViews creates the presenter, builds the
 * tab pages from SPUtils flags and registers for app-wide string events. loadLazyData asks for the
 * club record on its first call only and for the banner on every call; onVisibleAgain and
 * onStringEvent also call it. showRecord saves the club flag and may open the club popup. showSem
 * turns on one banner container and, for strong-check entries, starts a self-repeating
 * floating-heart animation on a main-looper Handler. onDestroyView undoes what initViews and the
 * animation set up: it detaches the presenter, stops the heart runnable and removes the listener.
 */
package com.elraro.gola.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.adapter.TabPagerAdapter;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ActivatePopBean;
import com.elraro.gola.model.CheckLockResBean;
import com.elraro.gola.model.HomeDataBean;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.model.NoticeBean;
import com.elraro.gola.model.SemBean;
import com.elraro.gola.model.VideoMatchInfoVo;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.mine.activity.ShareInfoActivity;
import com.elraro.gola.ui.mine.activity.WalletActivity;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.widget.CustomScrollViewPager;
import com.elraro.gola.widget.LoveView;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayoutSelect;
import com.elraro.gola.widget.popup.NearByPop;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import de.hdodenhof.circleimageview.CircleImageView;

import app.cache.keys.AppConstants;
import app.util.ImageLoader;
import app.util.ParseUtils;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.util.GlidePictureLoader;
import app.ui.flipper.FlipperBuilder;
import app.mvp.contract.HomeContract;
import app.mvp.presenter.HomePresenterImpl;
import app.scheme.router.SchemeRouter;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for the home presenter, though many of its callbacks are empty here, and as a
 * string-event listener. The annotated views are bound by ButterKnife from the layout returned by
 * getLayoutId.
 */
public class MainFragment extends BaseLazyFragment<HomePresenterImpl> implements HomeContract.HomeContractView, StringEventListener {


    @BindView(R.id.stl_fg_main_top)
    public SlidingTabLayoutSelect tabMain;
    @BindView(R.id.vp_fg_main_content)
    public CustomScrollViewPager viewPager;


    /**
     * Created in initViews, so it exists before any loadLazyData call. Every request goes through
     * it, and it is detached in onDestroyView.
     */
    public HomeContract.HomeContractPresenter presenter16;
    /**
     * Page list handed to TabPagerAdapter, so list order is page index. When there are two pages,
     * index 0 is the home page and index 1 is the nearby page. initTabs clears it before
     * refilling.
     */
    public List<Fragment> fragments;
    public TabPagerAdapter tabAdapter;
    /**
     * Replaced by each show*Tab method. Its length always matches the number of fragments added
     * next to it.
     */
    public String[]  tabTitles ;
    public HomeFragment homeFragment;
    public NearByFragment nearByFragment;
    /**
     * Set only in onPageSelected. reportNearbyPageView checks it, so a nearby page view is
     * reported only while page 1 is current.
     */
    public int currentPage = 0;
    @BindView(R.id.ctl_fg_home_sem_container)
    public ConstraintLayout ctlSemContainer;
    @BindView(R.id.view_fg_home_sem_bg)
    public View viewSemBg;
    @BindView(R.id.ctl_fg_home_balance_container)
    public ConstraintLayout ctlBalanceContainer;
    @BindView(R.id.tv_home_balance_desc)
    public TextView tvBalance;
    @BindView(R.id.tv_fg_home_sem_text)
    public TextView tvSemTxt;
    @BindView(R.id.civ_fg_sem_img)
    public CircleImageView civSemImg;
    @BindView(R.id.tv_fg_sem_img_count)
    public TextView tvSemCount;
    @BindView(R.id.iv_fg_home_sem_img_bg)
    public ImageView ivSemImgBg;
    @BindView(R.id.iv_fg_home_sem_img_heart)
    public ImageView ivSemHeart;
    @BindView(R.id.ct_fg_home_exposure)
    public ConstraintLayout ctExposure;
    @BindView(R.id.flipper_fg_home_exposure)
    public ViewFlipper flipperExposure;
    @BindView(R.id.iv_fg_home_sem_share)
    public ImageView ivShare;
    @BindView(R.id.tv_fg_home_sem_share)
    public TextView tvShare;
    @BindView(R.id.ctl_fg_home_share)
    public ConstraintLayout ctlShare;

    @BindView(R.id.iv_fg_home_sem_activity)
    public ImageView ivActivity;
    /**
     * Type of the last non-null SemBean. It decides the click target in dealSEMInfo, the heart
     * tint, the curve shape and the spawn interval. A null SemBean does not reset it.
     */
    public int semType;
    /**
     * Number of hearts spawned since startHeartAnimation, wrapped to 0 at 100. For type 3 its
     * parity alternates the heart tint.
     */
    public int semCounter;
    /**
     * Makes loadRecord run only on the first loadLazyData call. Later record reloads come only
     * from showSaveError.
     */
    public boolean firstLoad = true;
    /**
     * Created lazily on the main looper by startHeartAnimation. Null until the first heart
     * animation.
     */
    public Handler handler;
    /**
     * Set true only by a CLUBMEMBER string event while nearby is available. It gates the one-time
     * nearby popup in onVisibleAgain.
     */
    public boolean clubMember = false;
    /**
     * Mirrors the last setUserVisibleHint value. It gates the notify popups and the CLUBMEMBER
     * nearby popup.
     */
    public boolean visibleToUser;
    /**
     * Taken from the last non-null SemBean. The type 7 click handler reads this field when
     * clicked, so a click opens the latest URL, not the one captured at binding.
     */
    public String gotoUrl;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mian;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViews(View view) {
        // The presenter must exist before loadLazyData runs. The listener registration below is
        // paired with the removal in onDestroyView.
        presenter16 = new HomePresenterImpl(this);
        prepareViews();
        initTabs();
        ListenerRegistry.addStringEventListener(this);

    }

    @Override
    public void loadLazyData() {
        // The club record is fetched once per fragment instance. The banner request below is sent
        // on every call, so each return to visibility refreshes the banner.
        if (firstLoad) {
            presenter16.loadRecord();
            firstLoad = false;
        }

        // The banner request always carries the single parameter type=1.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("type", "1");
        presenter16.loadSem(stringStringHashMap);
    }

    private void prepareViews() {
    }

    @OnClick(R.id.ctl_fg_home_sem_bind)
    public void dealSEMInfo(View view) {
        // Type 1 opens MainActivity's chats tab at index 1, and type 2 opens the wallet on its
        // coupon tag. Any other type, including 3, does nothing on click. The instanceof test also
        // fails when the fragment has no activity.
        if (semType == 1) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).openChatsTab(1, false);
            }
        } else if (semType == 2) {
            Intent intent = new Intent(getActivity(), WalletActivity.class);
            intent.putExtra("tag", "coupon");
            startActivity(intent);
        }
    }

    @OnClick(R.id.ctl_fg_home_share)
    public void doViewShare() {
        // Opens the share page with type "2".
        Intent intent = new Intent(getActivity(), ShareInfoActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    /**
     * Opens the same wallet coupon screen as a type 2 banner click.
     */
    @OnClick(R.id.tv_home_balance_desc)
    public void doViewWallet() {
        Intent intent = new Intent(getActivity(), WalletActivity.class);
        intent.putExtra("tag", "coupon");
        startActivity(intent);
    }


    private void initTabs() {
        // Layout choice from two flags. Nearby available and show-nearby set gives both tabs plus
        // the one-time popup. Available but not set gives the recommend layout: two pages with the
        // second title hidden. Not available but set gives the nearby page alone. Neither gives
        // the recommend layout.
        boolean isShowNearBy = SPUtils.getInstance().getBoolean("key_is_show_nearby", false);
        boolean keyNearbyFocus = SPUtils.getInstance().getBoolean("key_nearby_focus", false);
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Clearing first keeps repeated calls from adding duplicate pages to the same list.
        fragments.clear();
        if (MyApplication.isNearbyAvailable()) {
            if (isShowNearBy) {
                showBothTabs();
                // The first-show flag defaults to true and is saved as false right after the
                // popup. Since SPUtils persists it, the popup appears once; onVisibleAgain and
                // onStringEvent check the same key.
                boolean isFirstShowTemp = SPUtils.getInstance().getBoolean("key_system_first_Show_nearby", true);
                if (isFirstShowTemp) {
                    NearByPop nearByPop = new NearByPop(getActivity());
                    nearByPop.showPopupWindow();
                    SPUtils.getInstance().put("key_system_first_Show_nearby", false);
                }

            } else {
                showRecommendTab();
            }
        } else {
            if (isShowNearBy) {
                showNearbyOnlyTab();
            } else {
                showRecommendTab();
            }
        }
        // Records the selected index and reports a nearby page view whenever page 1 is selected.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (position == 1) {
                    reportNearbyPageView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting page is set only when show-nearby is set. Page 1 needs both the focus flag
        // and nearby availability. Example: show=true, focus=true, available=false gives page 0,
        // which in the nearby-only layout is the nearby page itself.
        if (isShowNearBy) {
            if (keyNearbyFocus && MyApplication.isNearbyAvailable()) {
                viewPager.setCurrentItem(1, false);
            } else {
                viewPager.setCurrentItem(0, false);
            }
        }


    }

    /**
     * Public entry to the same report. It still fires only if currentPage is 1.
     */
    public void trackNearPageView() {
        reportNearbyPageView();
    }

    public void reportNearbyPageView() {
        if (currentPage == 1) {
            SchemeRouter.reportActionWithExtend("nearPage", "pageView", "", "");
        }
    }

    @Override
    public void showHomeError(Throwable throwable) {
        // Load errors go to the shared ExceptionUtils handler with false as its second flag.
        ExceptionUtils.handleException(throwable, false);

    }

    @Override
    public void showStatus(int type, String data) {


    }

    @Override
    public void showSaveError(Throwable throwable) {
        // A save error triggers a new club record request, which comes back through showRecord.
        presenter16.loadRecord();
    }


    @Override
    public void showLockCheck(CheckLockResBean result, String msg) {
    }


    @Override
    public void showHomeData(int type, String data, HomeDataBean feedBean) {

    }

    @Override
    public void showRecord(int status, String data) {
        // Only status 100 with non-empty data is handled; every other result is ignored. Example:
        // data "true" saves "true" under the club key and runs checkVideoStatus. Data "false", or
        // any value that fails to parse (default false), schedules the club popup.
        if (status == 100) {
            if (!TextUtils.isEmpty(data)) {
                boolean isMember = ParseUtils.parseBoolean(data, false);
                SPUtils.getInstance().put(AppConstants.getClubMemberKey(), String.valueOf(isMember));
                handleClubResult(data, true);
            }

        }
    }

    /**
     * Parses the same data again with default false. showTip decides whether a non-member result
     * may open the club popup.
     */
    private void handleClubResult(String data, boolean showTip) {
        boolean status = ParseUtils.parseBoolean(data, false);
        if (status) {
            checkVideoStatus();

        } else {

            if (showTip) {
                showClubPopup(null, true);
            }

        }
    }

    /**
     * Reads the stored video status and compares it with entries 0 and 3 of the VideoVerifyStatus
     * array. The array needs at least four entries when the first comparison fails.
     */
    private void checkVideoStatus() {
        String userVideoStatus = SPUtils.getInstance().getString("key_login_user_video_status");
        String[] statusArray = getResources().getStringArray(R.array.VideoVerifyStatus);
        if (TextUtils.equals(statusArray[0], userVideoStatus)) {
        } else if (TextUtils.equals(statusArray[3], userVideoStatus)) {
        }
    }

    @Override
    public void showNotices(List<NoticeBean> result) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that reach this fragment are passed to both held child pages, whichever of them
        // exist.
        if (homeFragment != null) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (nearByFragment != null) {
            nearByFragment.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Removing pending callbacks first keeps a single heartRunnable chain running even when
     * showSem starts it again. The counter restarts so type 3 tinting begins untinted. The first
     * heart appears after 100 ms.
     */
    private void startHeartAnimation() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        } else {
            handler.removeCallbacks(heartRunnable);
        }
        semCounter = 0;

        handler.postDelayed(heartRunnable, 100);
    }

    /**
     * Each run spawns one heart view shaped like ivSemHeart, animates it, removes it when the
     * animation ends or is cancelled, and reschedules itself. The chain stops once the container
     * is not visible, because the reschedule sits inside the visibility check.
     */
    public Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            if (ctlSemContainer.getVisibility() == View.VISIBLE) {
                ImageView imageView = new ImageView(getContext());
                imageView.setId(View.generateViewId());
                imageView.setLayoutParams(ivSemHeart.getLayoutParams());
                imageView.setImageResource(R.mipmap.ic_sem_heart);
                if (semType == 3) {
                    // In type 3, odd counts get a green tint: hearts 0, 2, 4 are plain and 1, 3, 5
                    // are green.
                    if (semCounter % 2 == 1) {
                        imageView.setColorFilter(Color.parseColor("#00C25B"));
                    }
                }
                ctlSemContainer.addView(imageView);

                semCounter++;
                // Wrapping at 100 keeps the counter small. Because 100 is even, the tint
                // alternation continues without a break.
                if (semCounter == 100) {
                    semCounter = 0;
                }
                Animator animator = createHeartAnimator(imageView);
                animator.start();

                // The listener is added just after start, but end and cancel fire on later frames,
                // so it still runs. Removing the view keeps the container from filling up with
                // spent hearts.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        ctlSemContainer.removeView(imageView);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ctlSemContainer.removeView(imageView);
                    }
                });
                // 特殊动画的间隔
                long delayMillis = semType == 1 ? 600 : 1000;
                // Each animation lasts 1800 ms. At 600 ms spacing (type 1) up to three hearts are
                // on screen at once; at 1000 ms, two.
                handler.postDelayed(this, delayMillis);
            }
        }
    };


    /**
     * Builds a cubic Bezier path that starts at ivSemHeart's top-left. Type 1 ends near
     * civSemImg's right edge at y 0, with its two control points just right of that edge at 70%
     * and 30% of the container height. Other types end near the container's right edge at y -10,
     * with both control points at centerX and 35% height.
     */
    private Animator createHeartAnimator(final ImageView imageView) {
        int dimension = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        PointF[] points = new PointF[4];
        points[0] = new PointF();
        points[0].x = ivSemHeart.getLeft();
        points[0].y = ivSemHeart.getTop();

        points[3] = new PointF();
        if (semType == 1) {
            points[3].x = civSemImg.getRight() - getResources().getDimensionPixelOffset(
                    R.dimen.dp_8);
            points[3].y = 0;
        } else {
            points[3].x = ctlSemContainer.getWidth() - getResources().getDimensionPixelOffset(
                    R.dimen.dp_16);
            points[3].y = -10;
        }


        // Half the space between the heart's left edge and the container width minus dp_10, using
        // integer division. Example: width 300, dp_10 = 20, left 40 gives off = 120 and centerX =
        // 160.
        int off = (ctlSemContainer.getWidth() - dimension - ivSemHeart.getLeft()) / 2;
        int centerX = ivSemHeart.getLeft() + off;


        points[1] = new PointF();
        if (semType == 1) {
            points[1].x = civSemImg.getRight() + 6;
            points[1].y = (ctlSemContainer.getHeight()) * 0.7f;
        } else {
            points[1].x = centerX;
            points[1].y = (ctlSemContainer.getHeight()) * 0.35f;
        }

        points[2] = new PointF();
        if (semType == 1) {
            points[2].x = civSemImg.getRight() + 6;
            points[2].y = (ctlSemContainer.getHeight()) * 0.3f;
        } else {
            points[2].x = centerX;
            points[2].y = (ctlSemContainer.getHeight()) * 0.35f;
        }
        // 以 p1、p2 为控制点，计算贝塞尔曲线上的点
        ValueAnimator atorAnim = ValueAnimator.ofObject(
                new LoveView.BezierEvaluator(points[1], points[2]), points[0], points[3]);
        // Each frame moves the heart to the evaluated point and scales it down. Type 1 also fades
        // it: at fraction 0.5 alpha is 0.65 and scale 0.625, ending at alpha 0.3 and scale 0.25.
        // Other types stay opaque and end at scale 0.35.
        atorAnim.addUpdateListener((ValueAnimator animation) -> {
            float timePercent = animation.getAnimatedFraction();
            // 根据当前时间的百分比，算出所在时间轴上的坐标
            PointF pointF = (PointF) animation.getAnimatedValue();
            imageView.setX(pointF.x);
            imageView.setY(pointF.y);
            float aMax;
            if (semType == 1) {
                imageView.setAlpha(1 - 0.7f * timePercent);
                aMax = 0.75f;
            } else {
                imageView.setAlpha(1f);
                aMax = 0.65f;
            }
            imageView.setScaleX(1 - timePercent * aMax);
            imageView.setScaleY(1 - timePercent * aMax);
        });

        atorAnim.setTarget(imageView);
        // The linear interpolator makes the animated fraction equal the share of the 1800 ms
        // already elapsed.
        atorAnim.setDuration(1800);
        atorAnim.setInterpolator(new LinearInterpolator());
        return atorAnim;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        Log.e("mainFragment", "isVisibleToUser  " + isVisibleToUser);
        if (getActivity() != null && isVisibleToUser) {
            if (SchemeRouter.isTopActivity(getActivity(), "MainActivity")) {
                MessageInfoHolder.getInstance().showNotifyPop(getActivity());
            }
        }
        if (nearByFragment != null) {
            nearByFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void showVideoMatch(VideoMatchInfoVo result) {
    }

    /**
     * True only when the stored video status is neither "PASS" nor "INIT" and verification is
     * enabled app-wide.
     */
    private boolean needsVideoVerify() {
        String videoStatus = SPUtils.getInstance().getString("key_login_user_video_status");
        return !videoStatus.equals("PASS") && !videoStatus.equals("INIT") && MyApplication.isVerifyEnabled();
    }

    /**
     * Returns at once for club members. Both paths check isPopupShowing so two club popups never
     * stack. The delayed path waits 100 ms on viewPager's queue. page may be null, as it is from
     * handleClubResult.
     */
    private void showClubPopup(ActivatePopBean page, boolean showDelayed) {
        if (MyApplication.isClubMember()) {
            return;
        }
        if (showDelayed) {
            viewPager.postDelayed(() -> {
                if (!ClubPopupWindowNew.isPopupShowing()) {
                    ClubPopupWindowNew clubPopupWindow = new ClubPopupWindowNew(getActivity(), page);
                    clubPopupWindow.showPopupWindow();
                }
            }, 100);
        } else {

            if (!ClubPopupWindowNew.isPopupShowing()) {
                ClubPopupWindowNew clubPopupWindow = new ClubPopupWindowNew(getActivity(), page);
                clubPopupWindow.showPopupWindow();
            }

        }
    }

    /**
     * Reuses an existing home page but always creates a new nearby page. An offscreen limit of 1
     * keeps the unselected page of the two alive. The indicator is dark.
     */
    private void showBothTabs() {
        tabTitles = new String[]{"推荐", "附近"};
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        nearByFragment = new NearByFragment();
        fragments.add(homeFragment);
        fragments.add(nearByFragment);
        viewPager.setOffscreenPageLimit(1);
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(tabAdapter);
        tabMain.setViewPager(viewPager, tabTitles);
        tabMain.setTextsize(24);
        tabMain.setIndicatorColor(Color.parseColor("#202020"));

    }

    /**
     * Single nearby page with one title, so index 0 is the nearby page here.
     */
    private void showNearbyOnlyTab() {
        tabTitles = new String[]{"附近"};
        nearByFragment = new NearByFragment();
        fragments.add(nearByFragment);
        viewPager.setOffscreenPageLimit(1);
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(tabAdapter);
        tabMain.setViewPager(viewPager, tabTitles);
        tabMain.setTextsize(24);
        tabMain.setIndicatorColor(Color.parseColor("#202020"));

    }

    /**
     * Same two pages as showBothTabs, but the second title is hidden and the indicator is white. A
     * later CLUBMEMBER event shows that title and sets the dark indicator.
     */
    private void showRecommendTab() {
        tabTitles = new String[]{"推荐", "附近"};
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        nearByFragment = new NearByFragment();
        fragments.add(homeFragment);
        fragments.add(nearByFragment);
        viewPager.setOffscreenPageLimit(1);
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(tabAdapter);
        tabMain.setViewPager(viewPager, tabTitles);
        tabMain.setTextsize(24);
        tabMain.getTitleView(1).setVisibility(View.GONE);
        tabMain.setIndicatorColor(Color.parseColor("#FFFFFF"));

    }

    /**
     * A null bean hides all five banner views and clears the balance tag. For a non-null bean,
     * each handled type makes exactly one of them visible: 1 and 3 the banner container, 2 and 5
     * the balance container, 4 the exposure flipper, 6 the share block, 7 the activity image. Any
     * other type leaves visibility as it was.
     */
    @Override
    public void showSem(SemBean semBean) {
        if (semBean == null) {
            ctlSemContainer.setVisibility(View.GONE);
            ctlBalanceContainer.setVisibility(View.GONE);
            ctExposure.setVisibility(View.GONE);

            ctlShare.setVisibility(View.GONE);
            ivActivity.setVisibility(View.GONE);
            tvBalance.setTag(null);
        } else {
            gotoUrl = semBean.getGotoUrl();
            semType = semBean.getType();
            if (semType == 1 || semType == 3) {
                tvBalance.setTag(null);
                ctlSemContainer.setVisibility(View.VISIBLE);
                ctExposure.setVisibility(View.GONE);
                ctlShare.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);

                // The constraints are cloned from the current layout, changed, and applied
                // together at applyTo, so all margin, bias, width and visibility changes land in a
                // single layout pass.
                ConstraintSet set = new ConstraintSet();
                set.clone(ctlSemContainer);

                int lineColor;
                // Type 3 uses a yellow highlight and white text and shows the background proxy. It
                // hides the avatar, its count and its frame with INVISIBLE, which keeps their
                // space in the constraints.
                if (semType == 3) {
                    lineColor = Color.parseColor("#FFE539");
                    tvSemTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                    set.setMargin(R.id.view_fg_sem_bg_proxy, ConstraintSet.END,
                            getResources().getDimensionPixelSize(R.dimen.dp_12));
                    set.setHorizontalBias(R.id.view_fg_sem_d_line, 0.3f);
                    set.constrainWidth(R.id.iv_fg_home_sem_img_bg, getResources().getDimensionPixelSize(
                            R.dimen.dp_24));
                    set.setMargin(R.id.iv_fg_home_sem_img_bg, ConstraintSet.END, getResources()
                            .getDimensionPixelSize(
                                    R.dimen.dp_4));
                    set.setVisibility(R.id.view_fg_sem_bg_proxy, View.VISIBLE);
                    set.setVisibility(R.id.civ_fg_sem_img, View.INVISIBLE);
                    set.setVisibility(R.id.tv_fg_sem_img_count, View.INVISIBLE);
                    set.setVisibility(R.id.iv_fg_home_sem_img_bg, View.INVISIBLE);
                } else {
                    lineColor = ContextCompat.getColor(getActivity(), R.color.color_ef4c49);
                    tvSemTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_131415));
                    set.setMargin(R.id.view_fg_sem_bg_proxy, ConstraintSet.END,
                            getResources().getDimensionPixelSize(R.dimen.dp_18));
                    set.setHorizontalBias(R.id.view_fg_sem_d_line, 0f);
                    set.constrainWidth(R.id.iv_fg_home_sem_img_bg, getResources().getDimensionPixelSize(
                            R.dimen.dp_40));
                    set.setMargin(R.id.iv_fg_home_sem_img_bg, ConstraintSet.END, 0);
                    set.setVisibility(R.id.view_fg_sem_bg_proxy, View.INVISIBLE);
                    set.setVisibility(R.id.civ_fg_sem_img, View.VISIBLE);
                    set.setVisibility(R.id.tv_fg_sem_img_count, View.VISIBLE);
                    set.setVisibility(R.id.iv_fg_home_sem_img_bg, View.VISIBLE);
                    List<String> images = semBean.getImages();
                    // With no images the default head icon is shown. Otherwise the first image
                    // loads sharp if the visit-other right flag is set, or blurred with radius 10
                    // if not.
                    if (images == null || images.isEmpty()) {
                        civSemImg.setImageResource(R.mipmap.icon_madel_head);
                    } else {
                        if (SPUtils.getInstance().getBoolean("key_login_visit_other_right")) {
                            ImageLoader.with(this)
                                    .load(images.get(0))
                                    .into(civSemImg);
                        } else {
                            ImageLoader.with(this)
                                    .load(images.get(0))
                                    .transform(new BlurTransformation(10))
                                    .into(civSemImg);
                        }

                    }
                    // Counts above 99 are capped in the text: "150" shows "99+" and "42" shows
                    // "42". An empty count keeps the previous text, and non-numeric text makes
                    // parseInt throw.
                    if (!TextUtils.isEmpty(semBean.getAllNum())) {
                        int count = Integer.parseInt(semBean.getAllNum());
                        if (count > 99) {
                            tvSemCount.setText("99+");
                        } else {
                            tvSemCount.setText(String.valueOf(count));
                        }
                    }
                }

                set.applyTo(ctlSemContainer);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(lineColor);

                // Highlights the banner text using the colour picked above for type 1 or 3.
                tvSemTxt.setText(MyApplication.highlightText(semBean.getText(), colorSpan));
                boolean isInstrongCheck = semBean.isCheckStrong();
                // Starts or restarts the heart chain only for strong-check banners. A chain
                // already running is not stopped here; it ends once the container is hidden.
                if (isInstrongCheck) {
                    startHeartAnimation();
                }

            } else if (semType == 2) {// 钱包信息
                ctlSemContainer.setVisibility(View.GONE);

                ctExposure.setVisibility(View.GONE);

                ctlShare.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.VISIBLE);
                ivActivity.setVisibility(View.GONE);
                tvBalance.setText(getString(R.string.balance_x, semBean.getBalanceAmount()));
                // The balance amount is kept as the view's tag. Types 1 and 3 and a null bean
                // clear it; types 4, 6 and 7 leave it as it was.
                tvBalance.setTag(semBean.getBalanceAmount());
            } else if (semType == 6) {
                ctlShare.setVisibility(View.VISIBLE);
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);
                tvShare.setText(semBean.getText());
                // Only the first image is used. A URL containing "gif" goes through the GIF
                // loader; any other URL goes through a plain Glide load.
                if (!TextUtils.isEmpty(semBean.getImages().get(0))) {

                    if (semBean.getImages().get(0).contains("gif")) {
                        GlidePictureLoader.getInstance().loadGif(getActivity(), semBean.getImages().get(0), ivShare);
                    } else {
                        Glide.with(getActivity()).load(semBean.getImages().get(0)).into(ivShare);
                    }

                }
            } else if (semType == 7) {

                ctlShare.setVisibility(View.GONE);
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ivActivity.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(semBean.getImgUrl())
                        .into(ivActivity);
                // The click reads the gotoUrl field when it happens, so a later banner's URL
                // replaces this one.
                ivActivity.setOnClickListener(v -> {
                    SchemeRouter.handleSkipUrl(getActivity(), gotoUrl, true);
                });

            } else if (semType == 4) {    // 全服推荐
                ctlSemContainer.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.VISIBLE);

                ctlShare.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);
                // Pages through the exposure messages every 3 s, starting on its own, using the
                // slide-and-fade animations built below.
                flipperExposure.setFlipInterval(3000);
                flipperExposure.setAutoStart(true);
                flipperExposure.setInAnimation(createFlipAnimation(true));
                flipperExposure.setOutAnimation(createFlipAnimation(false));
                FlipperBuilder.showSuperExposure(getActivity(), flipperExposure, semBean.getSuperRecMsgs());
            } else if (semType == 5 ) {

                ctlShare.setVisibility(View.GONE);
                ctlSemContainer.setVisibility(View.GONE);
                ctExposure.setVisibility(View.GONE);
                ctlBalanceContainer.setVisibility(View.VISIBLE);
                ivActivity.setVisibility(View.GONE);
                tvBalance.setText(getString(R.string.balance_x, semBean.getBalanceAmount()));
                tvBalance.setTag(semBean.getBalanceAmount());

            }

        }

    }

    /**
     * The in animation slides up from two of its own heights below into place over 1000 ms while
     * fading in. The out animation moves up 1.2 heights over 500 ms while fading out. The set's
     * duration overrides the durations of its parts.
     */
    private Animation createFlipAnimation(boolean in) {
        AnimationSet set = new AnimationSet(true);
        set.setDuration(in ? 1000 : 500);
        TranslateAnimation translate;
        AlphaAnimation alphaAnimation;
        if (in) {
            translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f);
            translate.setFillEnabled(true);
            translate.setFillAfter(true);
            translate.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1.2f);
            translate.setFillEnabled(true);
            translate.setFillAfter(true);
            translate.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        set.addAnimation(translate);
        set.addAnimation(alphaAnimation);
        return set;
    }

    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();
        loadLazyData();
        boolean isFirstShowTemp = SPUtils.getInstance().getBoolean("key_system_first_Show_nearby", true);
        if (isFirstShowTemp && clubMember) {
            NearByPop nearByPop = new NearByPop(getActivity());
            nearByPop.showPopupWindow();
            SPUtils.getInstance().put("key_system_first_Show_nearby", false);
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        int page = currentPage;
    }

    @Override
    public void onStringEvent(String event) {
        loadLazyData();

        boolean isShowNearBy = SPUtils.getInstance().getBoolean("key_is_show_nearby", false);
        boolean keyNearbyFocus = SPUtils.getInstance().getBoolean("key_nearby_focus", false);
        if (TextUtils.equals(event, "CLUBMEMBER")) {
            if (MyApplication.isNearbyAvailable()) {
                tabMain.getTitleView(1).setVisibility(View.VISIBLE);
                tabMain.setIndicatorColor(Color.parseColor("#202020"));
                clubMember = true;
                if (nearByFragment != null) {
                    nearByFragment.loadLazyData();
                }
                boolean isFirstShowTemp = SPUtils.getInstance().getBoolean(
                        "key_system_first_Show_nearby", true);
                if (isFirstShowTemp && visibleToUser) {
                    NearByPop nearByPop = new NearByPop(getActivity());
                    nearByPop.showPopupWindow();
                    SPUtils.getInstance().put("key_system_first_Show_nearby", false);
                }
            }
        }
        if (isShowNearBy) {

            if (keyNearbyFocus && MyApplication.isNearbyAvailable()) {
                viewPager.setCurrentItem(1, false);

            } else {

                viewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter16.detachView();
        if (handler != null) {
            handler.removeCallbacks(heartRunnable);
        }
        ListenerRegistry.removeStringEventListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && visibleToUser) {
            if (SchemeRouter.isTopActivity(getActivity(), "MainActivity")) {
                MessageInfoHolder.getInstance().showNotifyPop(getActivity());
                MessageInfoHolder.getInstance().setShowPopListener(new MessageInfoHolder.ShowPopLisenter() {
                    @Override
                    public void showPop(HashMap<String, CustomNotification> customNotificationHashMap, String s) {

                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        if (visibleToUser) {
                            if (SchemeRouter.isTopActivity(getActivity(), "MainActivity")) {
                                if (!TextUtils.isEmpty(s)) {
                                    SchemeRouter.handleSystemNotify(getActivity(), customNotificationHashMap, s);
                                }
                            }
                        }


                    }

                });
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
