/*
 * Shows a feed of topic posts in a RecyclerView with a banner header, a configurable notice bar
 * and an optional footer link, and plays inline videos as rows scroll through a band of the
 * screen. Every load goes through presenter21: refresh and load-more requests go out, and results
 * come back through showRefreshedTopics, showMoreTopics, showBanner and showRefreshFailed, which
 * update the adapter and end the SmartRefreshLayout's refresh or load-more state. The feed loads
 * only when location permission is granted, the user is logged in and, from API 28, location
 * services are on; otherwise a relocation panel sends the user to system settings, and the return
 * arrives as request code 48. page and guideIndex carry paging state from one response into the
 * next load-more call. Listeners registered with ListenerRegistry and EventBus in initViews let
 * other screens remove posts, update like counts, drop the footer or force a refresh.
 */
package com.elraro.gola.ui.medal.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.model.MovingBannerBean;
import com.elraro.gola.model.TopicWallBean;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.dynamic.adapter.MovingFlowAdapter;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.medal.MedalAcitvity;
import com.elraro.gola.ui.web.WebViewActivity;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.popup.ReportTopicPop;
import com.elraro.gola.ui.medal.TopicDeleteView;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.callbacks.TextIntListener;
import app.callbacks.TextListener;
import app.cache.keys.AppConstants;
import app.feed.contract.TopicWallContract;
import app.feed.presenter.TopicWallPresenterImpl;
import app.player.ui.ExoVideoManager;
import app.scheme.router.SchemeRouter;
import app.video.autoplay.ScrollVideoHelper;
import app.chat.P2pChatBuilder;

import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.DensityUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as a listener for three registry callbacks: TextListener
 * removes posts by account id, TextIntListener overwrites a post's like count, and
 * StringEventListener removes the footer for certain event names.
 */
public class MedalFragment2 extends BaseLazyFragment<TopicWallPresenterImpl> implements TopicWallContract.TopicWallView, TextListener, StringEventListener, TextIntListener {

    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.view_headerview_left_txt_under_line)
    public View viewHeaderviewLeftTxtUnderLine;
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;
    @BindView(R.id.rlv_fg_dynamic_content)
    public RecyclerView rlvContent;
    @BindView(R.id.ctl_request_location_root)
    public ConstraintLayout ctlRequestLocationRoot;
    @BindView(R.id.ctl_item_card_container)
    public ConstraintLayout ctNetErrorView;
    @BindView(R.id.tv_item_card_error_btn)
    public TextView tvErrorBtn;
    @BindView(R.id.tv_item_card_error_desc)
    public TextView tvErrorDes;
    /**
     * Error card shown by showRefreshFailed; each successful refresh or load-more result hides it
     * again.
     */
    @BindView(R.id.cv_empty)
    public CardView cvNetErrorView;
    /**
     * Feed adapter; initListView creates it with no data and places headerLayout, which holds the
     * banner, above the posts.
     */
    public MovingFlowAdapter adapter;
    /**
     * Inflated but not attached; the adapter shows it when a refresh returns no topics or when a
     * deletion leaves the list empty.
     */
    public View emptyView;
    public TextView emptyDirText;
    @BindView(R.id.position_view)
    public View positionView;
    /**
     * Relocation panel shown while location permission or location services are missing.
     */
    @BindView(R.id.fl_fg_medal_reloc_root)
    public View flRelocRoot;
    @BindView(R.id.iv_reloca_img)
    public ImageView ivRelocaImg;
    @BindView(R.id.tv_reloca_hint_01)
    public TextView tvRelocaHint01;
    @BindView(R.id.tv_reloca_btn)
    public TextView tvRelocBtn;
    /**
     * A single popup serves every row; each "more" click overwrites its author id, topic id and
     * listener before showing it.
     */
    public ReportTopicPop reportPop;

    /**
     * All feed, banner and like requests in this class go through this instance, which is created
     * with this fragment as its view.
     */
    public TopicWallContract.TopicWallPresenter presenter21 = new TopicWallPresenterImpl(this);
    /**
     * 1-based page counter; refreshes reset it to 1 and each load-more raises it by one before the
     * request is sent.
     */
    public int page;
    /**
     * Taken from the most recent successful response and sent back with the next load-more
     * request.
     */
    public int guideIndex;
    @BindView(R.id.srl_fg_dynamic_refresh)
    public SmartRefreshLayout refresh;
    //banner
    public LinearLayout headerLayout;
    public Banner bannerView;
    @BindView(R.id.rl_fg_moving_top)
    public RelativeLayout rlTop;
    @BindView(R.id.iv_fg_moving_left_icon)
    public ImageView ivLeftIcon;
    @BindView(R.id.tv_fg_moving_message)
    public TextView tvMessage;
    @BindView(R.id.tv_fg_moving_btn)
    public TextView tvBtn;
    @BindView(R.id.iv_fg_moving_right_arrow)
    public ImageView ivRightArrow;
    /**
     * Highlight span for the notice bar text; showBanner rebuilds it each time a notice is shown.
     */
    public ForegroundColorSpan messageSpan;
    /**
     * Its view tag under R.id.dynamic_footer_text_id holds the link URL opened when the footer is
     * tapped.
     */
    public TextView footerDescView;
    public View footerView;
    public boolean isUserVisible;
    /**
     * Holds the autoplay band computed in initListView and receives every scroll event from the
     * list.
     */
    public ScrollVideoHelper scrollHelper;

    /**
     * Decides between loading the feed and showing the relocation panel. Permission granted,
     * logged in, API 27: the panel is hidden and a refresh is requested. Permission granted but
     * logged out: it returns with the panel untouched and nothing is loaded. Permission missing,
     * or granted on API 28+ with services off: the panel is shown.
     */
    @SuppressLint("CheckResult")
    private void refreshLocationState() {
        // The empty view is hidden before any outcome is chosen; a later empty result sets it
        // again through showRefreshedTopics.
        emptyView.setVisibility(View.GONE);
        if (PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS_A)) {
            if (!MyApplication.isLoggedIn()) {
                return;
            }
            // Below API 28 location services are not checked, so permission alone is enough to
            // load.
            if (Build.VERSION.SDK_INT < 28 || LocationUtils.isLocationEnabled(getActivity())) {
                flRelocRoot.setVisibility(View.GONE);
                presenter21.refreshTopics("");
                return;
            }
        }
        flRelocRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_medal2;
    }

    @Override
    public void initData() {
    }

    /**
     * Sets up the shared header: a 24sp left title with a 16dp left margin, and a right icon that
     * opens the publish page.
     */
    private void initHeaderView() {
        tvHeaderviewLeftTxt.setText("动态");
        tvHeaderviewLeftTxt.setTextSize(24);
        tvHeaderviewLeftTxt.setTextColor(getResources().getColor(R.color.black20));
        // The margin is changed on the view's existing params, which are then set back so the new
        // left margin is applied.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvHeaderviewLeftTxt.getLayoutParams();
        layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        tvHeaderviewLeftTxt.setLayoutParams(layoutParams);
        Glide.with(getActivity()).load(R.mipmap.icon_post_dt_btn).into(ivHeaderviewRightLogo);
        ivHeaderviewRightLogo.setOnClickListener(v -> SchemeRouter.openPublishPage(getActivity()));
    }


    /**
     * Order matters: initRefreshLayout and initListView attach the list before
     * initEmptyAndFooterViews inflates views against its parent, and initListener needs the
     * adapter that initListView creates. The isRegistered check prevents a second EventBus
     * registration when the view is rebuilt while the fragment lives on, since EventBus throws on
     * a duplicate register.
     */
    @Override
    public void initViews(View root) {
        initHeaderView();
        flRelocRoot.setVisibility(View.GONE);
        initReportPop();
        initRefreshLayout();
        initListView();
        initEmptyAndFooterViews();
        ListenerRegistry.addTextListener(this);
        ListenerRegistry.addStringEventListener(this);
        ListenerRegistry.addTextIntListener(this);
        // Paging starts at 1 before any load.
        page = 1;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void initReportPop() {
        reportPop = new ReportTopicPop(getActivity());
    }

    /**
     * Both views are inflated against the list's parent only for layout params and are not
     * attached; the adapter adds them later.
     */
    private void initEmptyAndFooterViews() {
        cvNetErrorView.setVisibility(View.GONE);
        emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_layout, (ViewGroup) rlvContent.getParent(), false);
        emptyDirText = emptyView.findViewById(R.id.tv_empty_dir);

        tvErrorDes.setText("网络不给力，请检查网络");

        footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.dynamic_footer_view, (ViewGroup) rlvContent.getParent(), false);
        footerDescView = footerView.findViewById(R.id.tv_dynamic_footer_desc);
        // Opens the URL stored in the tag by the last response that had footer text; with no tag,
        // or a non-String tag, the tap does nothing.
        footerDescView.setOnClickListener(v -> {
            Object tag = footerDescView.getTag(R.id.dynamic_footer_text_id);
            if (tag instanceof String) {
                String url = (String) tag;
                WebViewActivity.start(getContext(), url);
            }
        });
    }

    private void initListView() {
        headerLayout = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.activite_header_view, (ViewGroup) rlvContent.getParent(), false);
        bannerView = headerLayout.findViewById(R.id.banner_active);

        // Autoplay band from half the screen height minus 300dp to half plus 180dp. With a 2000px
        // screen at density 3: 1000 - 900 = 100 and 1000 + 540 = 1540. The band is passed to
        // ScrollVideoHelper with the id of the player view inside each row.
        int offset = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 300);
        int bottom = CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 180);
        scrollHelper = new ScrollVideoHelper(R.id.detail_player, offset, bottom);
        adapter = new MovingFlowAdapter(null);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        int spacing = DensityUtils2.dp2px(getActivity(), 10);

        // Adds no gap above adapter position 0, so the top row sits flush, and a 10dp gap above
        // every later row; the side and bottom offsets stay at zero.
        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = spacing;
                }
                outRect.bottom = 0;
            }
        });
        // Change animations are turned off and their duration set to 0, so notifyItemChanged after
        // a like or a video release rebinds the row in place without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = rlvContent.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        rlvContent.getItemAnimator().setChangeDuration(0);

        rlvContent.setLayoutManager(llm);
        rlvContent.setAdapter(adapter);
        rlvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int firstVisible, lastVisible;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These are layout positions of the visible rows, and they are compared below with
                // the player's recorded position.
                firstVisible = llm.findFirstVisibleItemPosition();
                lastVisible = llm.findLastVisibleItemPosition();
                scrollHelper.setVisibleRange(recyclerView, firstVisible,
                        lastVisible, lastVisible - firstVisible);
                // Release a playing video once it has scrolled out of the visible range
                if (ExoVideoManager.getInstance().getPlayPosition() >= 0) {
                    // A negative play position means nothing is playing. Only players tagged
                    // "video" are released, and never while fullscreen is showing. Example: a
                    // video playing at position 3 while rows 5 to 9 are visible is released, and
                    // row 3 is rebound so it stops showing the released player.
                    int position = ExoVideoManager.getInstance().getPlayPosition();
                    if (ExoVideoManager.getInstance().getPlayTag().equals("video")) {
                        if (position < firstVisible || position > lastVisible) {
                            if (!ExoVideoManager.isFullscreenShowing(getActivity())) {
                                ExoVideoManager.completeAndRelease();
                                getMovingAdapter(MedalFragment2.this).notifyItemChanged(position);
                            }
                        }
                    }
                }
            }

        });
        // The banner header is added after the adapter is set, so it occupies the first position
        // ahead of the posts.
        adapter.addHeaderView(headerLayout);
    }

    private void initRefreshLayout() {
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setAccentColor(ContextCompat.getColor(getActivity(), R.color.black33));
        classicsHeader.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.white));
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        refresh.setRefreshHeader(classicsHeader);
        refresh.setRefreshFooter(classicsFooter);
        refresh.setRefreshContent(rlvContent);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                int size = getMovingAdapter(MedalFragment2.this).getData().size();
                if (size > 0) {
                    List<DynamicBean> items = getMovingAdapter(MedalFragment2.this).getData();
                    String timestamp = String.valueOf(items.get(size - 1).getTopicId());
                    nextPage(MedalFragment2.this);
                    getPresenter(MedalFragment2.this).loadMoreTopics("", timestamp, getPage(MedalFragment2.this), getGuideIndex(MedalFragment2.this));
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // A load-more still in progress is closed first, so the refresh does not run
                // alongside it.
                if (refresh.getState() == RefreshState.Loading) {
                    refresh.finishLoadMore();
                }
                MedalFragment2.setPage(MedalFragment2.this, 1);
                getPresenter(MedalFragment2.this).refreshTopics("");
            }
        });
    }

    /**
     * Post-increment returns the old value; the load-more caller ignores it and reads the new
     * value through getPage.
     */
    public static int nextPage(MedalFragment2 fragment) {
        return fragment.page++;
    }

    /**
     * These static accessors let the anonymous listeners reach fields through an explicit fragment
     * reference.
     */
    public static TopicWallContract.TopicWallPresenter getPresenter(MedalFragment2 fragment) {
        return fragment.presenter21;
    }

    public static ReportTopicPop getReportPop(MedalFragment2 fragment) {
        return fragment.reportPop;
    }

    public static int getPage(MedalFragment2 fragment) {
        return fragment.page;
    }

    public static int getGuideIndex(MedalFragment2 fragment) {
        return fragment.guideIndex;
    }

    /**
     * Returns the value just stored.
     */
    public static int setPage(MedalFragment2 fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static MovingFlowAdapter getMovingAdapter(MedalFragment2 fragment) {
        return fragment.adapter;
    }

    /**
     * Routes child clicks in each row by view id. It uses the adapter created in initListView, so
     * it relies on initViews having run first.
     */
    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_item_moving_zan) {
                ImageView zanBtn = (ImageView) view;
                DynamicBean item = getMovingAdapter(this).getItem(position);
                // A like is sent only for a post the user has not liked yet, and the icon changes
                // at once; the count itself is raised later in onTopicCollected.
                if (item != null && view.getId() == R.id.iv_item_moving_zan && !item.isUserLiked()) {
                    getPresenter(MedalFragment2.this).likeTopic(item.getTopicId() + "");
                    Glide.with(getActivity()).load(R.mipmap.icon_zan).into(zanBtn);
                }
            } else if (view.getId() == R.id.iv_item_moving_more) {
                // With a null item the popup keeps the ids from the previous click.
                DynamicBean item = getMovingAdapter(this).getItem(position);
                if (item != null) {
                    getReportPop(this).setAuthorId(item.getAccountId());
                    getReportPop(this).setTopicId(item.getTopicId() + "");

                }
                // The listener is replaced on every open, so it always acts on the popup's current
                // ids.
                getReportPop(this).setListener(new ReportTopicPop.TopicActionListener() {
                    @Override
                    public void onDelete(String authorId, String topicId) {
                        TopicDeleteView.delete(this, authorId, topicId);
                    }

                    @Override
                    public void onReport(String authorId, String topicId) {
                        // A reported post is removed locally: the first post with the matching id
                        // is dropped from the adapter.
                        List<DynamicBean> items = getMovingAdapter(MedalFragment2.this).getData();
                        for (int i = 0; i < items.size(); i++) {
                            DynamicBean item1 = items.get(i);
                            if (TextUtils.equals(item1.getTopicId() + "", topicId)) {
                                getMovingAdapter(MedalFragment2.this).remove(i);
                                break;
                            }
                        }
                    }
                });
                // Anchored at the bottom of the activity's content root returned by getRootView.
                getReportPop(this).showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);

            } else if (view.getId() == R.id.iv_item_moving_head) {
                DynamicBean item = getMovingAdapter(this).getItem(position);
                // Logged-out users are sent to the login screen, with LoginActivity.TAG set to
                // false, instead of the author's page.
                if (MyApplication.isLoggedIn()) {
                    if (item != null) {
                        String accountId = item.getAccountId();
                        UserHomeOtherSeeyaActivity.startWithAccount(getActivity(), accountId);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra(LoginActivity.TAG, false);
                    startActivity(intent);
                }


            } else if (view.getId() == R.id.tv_item_moving_chat) {
                DynamicBean item = getMovingAdapter(this).getItem(position);
                if (item == null) return;

                // A chat button on the user's own post does nothing.
                if (TextUtils.equals(item.getAccountId(), MyApplication.getMyAccountId())) return;

                String accountId = item.getAccountId();
                new P2pChatBuilder(getActivity(), accountId).send();

            } else if (view.getId() == R.id.tv_item_moving_medal) {

                DynamicBean item = getMovingAdapter(this).getItem(position);

                if (item == null) return;

                // Any playing video is released before the medal screen opens; the medal id is
                // passed as a String extra.
                ExoVideoManager.completeAndRelease();

                String medalStr = item.getMedalName();
                int medalInt = item.getMedalId();
                Intent intent = new Intent(getActivity(), MedalAcitvity.class);
                intent.putExtra("medalName", medalStr);
                intent.putExtra("medalId", medalInt + "");
                startActivity(intent);

            }
        });
    }

    @Override
    public void showRefreshedTopics(int code, String notice, TopicWallBean bean) {
        cvNetErrorView.setVisibility(View.GONE);
        // The pull-to-refresh state ends whatever the result code is.
        refresh.finishRefresh();
        if (code == 100) {
            if (bean != null && bean.getTopics() != null && !bean.getTopics().isEmpty()) {
                // Saved for the next load-more request.
                guideIndex = bean.getGuideIndex();
                adapter.setNewData(bean.getTopics());

                String text = bean.getText();
                if (TextUtils.isEmpty(text)) {
                    if (adapter.getFooterLayoutCount() > 0) {
                        adapter.removeAllFooterView();
                    }
                } else {
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(footerView);
                    }
                    ForegroundColorSpan messageSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff318ff4));
                    footerDescView.setText(MyApplication.buildHighlightText(text, messageSpan));
                    footerDescView.setTag(R.id.dynamic_footer_text_id, bean.getGotoUrl());
                }
            } else {
                adapter.setEmptyView(emptyView);
            }
        } else if (code != 218) {
            ExceptionUtils.serviceException(code, notice);
        }
    }

    @Override
    public void showRefreshFailed() {
        refresh.finishLoadMore(false);
        refresh.finishRefresh(false);
        cvNetErrorView.setVisibility(View.VISIBLE);
        tvErrorBtn.setOnClickListener(v -> {
            refreshLocationState();
        });
    }

    @Override
    public void showMoreTopics(int code, String notice, TopicWallBean bean) {
        cvNetErrorView.setVisibility(View.GONE);
        if (code == 100) {
            if (bean != null) {
                // Updated before the branches, so the next request carries it whichever branch
                // runs.
                guideIndex = bean.getGuideIndex();

                String text = bean.getText();

                if (TextUtils.isEmpty(text)) {
                    if (adapter.getFooterLayoutCount() > 0) {
                        adapter.removeAllFooterView();
                    }
                    if (!bean.getTopics().isEmpty()) {
                        refresh.finishLoadMore();
                        adapter.addData(bean.getTopics());
                    } else {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refresh.finishLoadMore();
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(footerView);
                    }
                    ForegroundColorSpan messageSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff318ff4));
                    footerDescView.setText(MyApplication.buildHighlightText(text, messageSpan));
                    footerDescView.setTag(R.id.dynamic_footer_text_id, bean.getGotoUrl());
                }
            } else {
                refresh.finishLoadMoreWithNoMoreData();
            }
        } else if (code == 218) {
            refresh.finishLoadMore();
        } else {
            refresh.finishLoadMore(false);
            ExceptionUtils.serviceException(code, notice);
        }
    }

    @Override
    public void onTopicCollected(String topicId) {
        List<DynamicBean> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            DynamicBean bean = items.get(i);
            if (TextUtils.equals(bean.getTopicId() + "", topicId)) {
                bean.setLikeNum(bean.getLikeNum() + 1);
                bean.setUserLiked(true);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void showBanner(MovingBannerBean data) {//获取banner数据
        if (data == null) return;
        if (data.getBanners() != null && data.getBanners().size() != 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setAdapter(new BannerImageAdapter<MovingBannerBean.BannersBean>(data.getBanners()) {
                @Override
                public void onBindView(BannerImageHolder holder, MovingBannerBean.BannersBean data, int position, int size) {
                    Glide.with(holder.itemView)
                            .load(data.getImgUrl())
                            .into(holder.imageView);
                }
            }).setIndicator(new RectangleIndicator(getActivity())).start();
            bannerView.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    MovingBannerBean.BannersBean bannersBean = (MovingBannerBean.BannersBean) data;
                    SchemeRouter.handleUrl(getActivity(), bannersBean.getGotoUrl(), false);
                }
            });
        } else {
            bannerView.setVisibility(View.GONE);
        }
        MovingBannerBean.DtoBean dto = data.getDto();
        if (dto == null || TextUtils.isEmpty(dto.getMsg())) {
            this.rlTop.setVisibility(View.GONE);
            return;
        } else {
            this.rlTop.setVisibility(View.VISIBLE);
        }
        // Each empty color field falls back to a fixed hex value; Color.parseColor throws
        // IllegalArgumentException on a malformed color string from the server.
        this.rlTop.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(dto.getBackGroundColor()) ? "#FFF9D0" : dto.getBackGroundColor()));
        this.tvMessage.setTextColor(Color.parseColor(TextUtils.isEmpty(dto.getNormalColor()) ? "#333333" : dto.getNormalColor()));
        messageSpan = TextUtils.isEmpty(dto.getAnoColor()) ? new ForegroundColorSpan(Color.parseColor("#FFDC01")) : new ForegroundColorSpan(Color.parseColor(dto.getAnoColor()));
        this.tvMessage.setText(MyApplication.buildHighlightText(dto.getMsg(), messageSpan));
        // With no button name, only the right arrow shows. Otherwise the button shows the name, a
        // red arrow drawable and btnColor, or text_red when btnColor is empty, and the separate
        // arrow is hidden.
        if (TextUtils.isEmpty(dto.getBtnName())) {
            this.tvBtn.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.icon_right_arrow_red);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tvBtn.setCompoundDrawables(null, null, drawable, null);
            this.tvBtn.setCompoundDrawablePadding(5);
            this.tvBtn.setVisibility(View.VISIBLE);
            this.tvBtn.setText(dto.getBtnName());
            this.tvBtn.setTextColor(TextUtils.isEmpty(dto.getBtnColor()) ? getActivity().getResources().getColor(R.color.text_red) : Color.parseColor(dto.getBtnColor()));
            ivRightArrow.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dto.getLeftIcon())) {
            ivLeftIcon.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(dto.getLeftIcon())
                    .into(ivLeftIcon);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the message does not shift
            // left.
            ivLeftIcon.setVisibility(View.INVISIBLE);
        }
        // The button and the whole bar open the same gotoUrl from the dto captured here.
        tvBtn.setOnClickListener(v -> {
            SchemeRouter.handleUrl(getActivity(), dto.getGotoUrl(), false);
        });
        rlTop.setOnClickListener(v -> {
            SchemeRouter.handleUrl(getActivity(), dto.getGotoUrl(), false);
        });
    }

    @Override
    public void onText(String text) {
        if (!TextUtils.isEmpty(text) && adapter != null && !adapter.getData().isEmpty()) {
            ArrayList<DynamicBean> list = new ArrayList<>();
            for (DynamicBean bean : adapter.getData()) {
                if (TextUtils.equals(text, bean.getAccountId())) {
                    list.add(bean);
                }
            }
            if (!list.isEmpty()) {
                for (DynamicBean b : list) {
                    adapter.getData().remove(b);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTextInt(String topicId, int cmtNum) {
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            DynamicBean remove = adapter.getData().get(i);
            if (TextUtils.equals("" + remove.getTopicId(), topicId)) {
                remove.setLikeNum(cmtNum);
                remove.setUserLiked(true);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * The first child of the activity's content frame, used as the parent view when the report
     * popup is shown.
     */
    public View getRootView() {
        return ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void loadLazyData() {
        refreshLocationState();
        Log.e("movingFragment", "onLazyLoad");
        presenter21.loadBanner();
    }

    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();
        Log.e("movingFragment", "onLazyResume");
        presenter21.loadBanner();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 48) {
            refreshLocationState();
        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            String deletedId = data.getStringExtra("tag_dynamic_detail_delete_topic_id");
            List<DynamicBean> items = adapter.getData();
            for (int i = 0; i < items.size(); i++) {
                DynamicBean bean = items.get(i);
                if (TextUtils.equals(bean.getTopicId() + "", deletedId)) {
                    adapter.remove(i);
                    break;
                }
            }
            if (items.isEmpty()) {
                adapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void onStringEvent(String event) {
        if (TextUtils.equals("VIP", event) || TextUtils.equals("CLUBMEMBER", event) || TextUtils.equals("VISITED", event) || TextUtils.equals("COIN", event)) {
            if (adapter.getFooterLayoutCount() > 0) {
                adapter.removeAllFooterView();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExoVideoManager.completeAndRelease();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ListenerRegistry.removeTextListener(this);
        ListenerRegistry.removeStringEventListener(this);
        ListenerRegistry.removeTextIntListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ExoVideoManager.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        ExoVideoManager.resumeVideoFlagged(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMedalRefresh(String type) {
        Log.e("TAG", "efw");
        if ("medalFresh".equals(type) || "pingbi".equals(type)) {
            page = 1;
            presenter21.refreshTopics("");
        }
    }

    @OnClick(R.id.fl_item_adapter_fullscreen_root)
    public void doFalseClick(View view) {

    }

    @OnClick(R.id.tv_reloca_btn)
    public void doRequestPermission(View v) {
        emptyView.setVisibility(View.GONE);
        Intent intent;
        if (PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS_A)) {
            if (Build.VERSION.SDK_INT < 28) {
                return;
            }
            if (LocationUtils.isLocationEnabled(getActivity())) {
                flRelocRoot.setVisibility(View.GONE);
                presenter21.refreshTopics("");
                return;
            }
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:"
                    + getActivity().getPackageName());
            intent.setData(uri);
        }
        startActivityForResult(intent, 48);
    }

    /**
     * Acts only when hosted by MainActivity. It shows the panel when permission is missing, or
     * when services are off on API 28+, and never hides it.
     */
    public void showRelocIfNeeded() {
        if (getActivity() instanceof MainActivity) {
            if (!PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS_A)) {
                flRelocRoot.setVisibility(View.VISIBLE);
                return;
            } else if (Build.VERSION.SDK_INT >= 28 && !LocationUtils.isLocationEnabled(getActivity())) {
                flRelocRoot.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            ExoVideoManager.completeAndRelease();
        }
        isUserVisible = isVisibleToUser;
        if (getActivity() != null && isVisibleToUser && SchemeRouter.isActivityOnTop(getActivity(), "MainActivity")) {
            MessageInfoHolder.getInstance().showNotifyPop(getActivity());
            //设置点击弹窗的实现
            MessageInfoHolder.getInstance().setShowPopListener(new MessageInfoHolder.ShowPopLisenter() {
                @Override
                public void showPop(HashMap<String, CustomNotification> customMap, String showPopString) {
                    if (!isVisibleToUser) {
                        return;
                    }
                    if (SchemeRouter.isActivityOnTop(getActivity(), "MainActivity") && !TextUtils.isEmpty(showPopString)) {
                        SchemeRouter.showNotifyPop(getActivity(), customMap, showPopString);
                    }
                }
            });
        }
    }
}
