/*
 * Shows a pull-to-refresh, paginated feed of topics for one medal, whose id and name arrive as
 * intent extras. initView reads the extras and builds the title bar, report popup, refresh layout,
 * list and empty view, and initData and initListeners then depend on these. Refresh and load-more
 * requests go through the presenter, which answers through the TopicWallView callbacks. Those
 * callbacks replace or extend the adapter's data and keep pageIndex and guideIndex in step with
 * each response. Inline videos are stopped by ScrollVideoHelper and ExoVideoManager as the list
 * scrolls, and as the activity pauses, resumes and is destroyed.
 */
package com.elraro.gola.ui.medal;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.model.MovingBannerBean;
import com.elraro.gola.model.TopicWallBean;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.dynamic.adapter.MovingFlowAdapter;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.popup.ReportTopicPop;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import app.chat.P2pChatBuilder;
import app.feed.contract.TopicWallContract;
import app.feed.presenter.TopicWallPresenterImpl;
import app.video.autoplay.ScrollVideoHelper;
import app.player.ui.ExoVideoManager;
import app.util.DensityUtils2;
import app.platform.util.StatusBarHelper;

import java.util.List;

public class MedalAcitvity extends BaseCustomActivity implements TopicWallContract.TopicWallView {
    @BindView(R.id.rlv_medal_one_content)
    public RecyclerView rlvContent;
    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.srl_medal_one_refresh)
    public SmartRefreshLayout refresh;
    /**
     * Built during construction, before any view is bound, with this activity as the view it
     * reports to.
     */
    public TopicWallContract.TopicWallPresenter presenter =new TopicWallPresenterImpl(this);
    public String medalId;
    public String medalName;
    /**
     * One-based page counter: reset to 1 on refresh and advanced before each load-more request.
     */
    public int pageIndex = 1;
    public ReportTopicPop reportPop;
    public MovingFlowAdapter movingAdapter;
    /**
     * Inflated once in initView and handed to the adapter whenever a refresh returns no topics.
     */
    public View emptyView;
    /**
     * 滚动引导索引
     */
    public int guideIndex;
    /**
     * Created in initRecyclerView and fed the scroll state and visible range by the list's scroll
     * listener.
     */
    public ScrollVideoHelper playerHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal_one;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        medalName = intent.getStringExtra("medalName");
        medalId = intent.getStringExtra("medalId");
        // movingAdapter is created only by initRecyclerView, and initListeners and every presenter
        // callback use it, so this sequence must finish before them.
        setupTitleBar();
        initReportPop();
        initRefreshLayout();
        initRecyclerView();
        initEmptyView();
    }

    @Override
    public void initData() {
        // A missing medalId extra is passed on as null.
        presenter.refreshTopics(medalId);
    }

    @Override
    public void initListeners() {
        // Assumes initView has run, since movingAdapter is null until initRecyclerView builds it.
        movingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_moving_zan) {
                    DynamicBean item = movingAdapter.getItem(position);
                    if (item != null && view.getId() == R.id.iv_item_moving_zan) {
                        // A like is sent only for topics not yet liked. The count and icon change
                        // later, in onTopicCollected.
                        if (!item.isUserLiked()) {
                            presenter.likeTopic("" + item.getTopicId());
                        }
                    }
                } else if (view.getId() == R.id.iv_item_moving_more) {
                    DynamicBean item = movingAdapter.getItem(position);
                    // If the item is missing, the popup keeps the author and topic ids from its
                    // previous use.
                    if (item != null) {
                        reportPop.setAuthorId(item.getAccountId());
                        reportPop.setTopicId("" + item.getTopicId());
                    }
                    // The listener is replaced on every tap, so only the latest one is active
                    // while the popup shows.
                    reportPop.setListener(new ReportTopicPop.TopicActionListener() {
                        @Override
                        public void onDelete(String topicAuthorId, String topicId) {
                            TopicDeleteView.delete(this, topicAuthorId, topicId);
                        }

                        @Override
                        public void onReport(String topicAuthorId, String topicId) {
                            List<DynamicBean> data = movingAdapter.getData();
                            // Removes only the first row whose topic id, as a string, equals the
                            // reported id, so the topic disappears locally without a refresh.
                            for (int i = 0; i < data.size(); i++) {
                                if (TextUtils.equals("" + data.get(i).getTopicId(), topicId)) {
                                    movingAdapter.remove(i);
                                    break;
                                }
                            }
                        }
                    });
                    reportPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                } else if (view.getId() == R.id.iv_item_moving_head) {
                    DynamicBean item = movingAdapter.getItem(position);
                    // Guests are sent to the login screen with a false extra under
                    // LoginActivity.TAG instead of to the author's home page.
                    if (MyApplication.isLoggedIn()) {
                        if (item != null) {
                            String accountId = item.getAccountId();
                            UserHomeOtherSeeyaActivity.startWithAccount(MedalAcitvity.this, accountId);
                        }
                    } else {
                        Intent intent = new Intent(MedalAcitvity.this, LoginActivity.class);
                        intent.putExtra(LoginActivity.TAG, false);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.tv_item_moving_chat) {
                    DynamicBean item = movingAdapter.getItem(position);
                    if (item != null) {
                        // No chat is opened with the current user's own account.
                        if (!TextUtils.equals(item.getAccountId(), MyApplication.getAccountId())) {
                            String accountId = item.getAccountId();
                            new P2pChatBuilder(MedalAcitvity.this, accountId).send();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showBanner(MovingBannerBean movingBannerBean) {

    }

    @Override
    public void showRefreshedTopics(int status, String msg, TopicWallBean topicWallBean) {
        // The header is closed on every outcome, including errors and empty results.
        refresh.finishRefresh();
        if (status == 100) {
            // A missing or empty topic list shows the empty view and returns before guideIndex or
            // the adapter data are replaced.
            if (topicWallBean == null || topicWallBean.getTopics() == null || topicWallBean.getTopics().isEmpty()) {
                movingAdapter.setEmptyView(emptyView);
                return;
            }
            guideIndex = topicWallBean.getGuideIndex();
            // setNewData replaces the whole list, so rows from earlier pages are dropped after a
            // refresh.
            movingAdapter.setNewData(topicWallBean.getTopics());
            topicWallBean.getText();
        } else {
            // Any status other than 100 goes to ExceptionUtils together with the server message.
            ExceptionUtils.serviceException(status, msg);
        }
    }

    @Override
    public void showRefreshFailed() {
        // Both indicators are closed as failed because the failure may belong to either request.
        refresh.finishLoadMore(false);
        refresh.finishRefresh(false);
    }

    @Override
    public void showMoreTopics(int status, String msg, TopicWallBean topicWallBean) {
        if (status == 100) {
            if (topicWallBean != null) {
                // guideIndex is taken from any status-100 response with a body, even one without
                // topics.
                guideIndex = topicWallBean.getGuideIndex();
                if (topicWallBean.getTopics() != null && !topicWallBean.getTopics().isEmpty()) {
                    refresh.finishLoadMore();
                    movingAdapter.addData(topicWallBean.getTopics());
                    return;
                }
            }
            // Reached on status 100 when the body or its topic list is null or empty, which turns
            // off further load-more.
            refresh.finishLoadMoreWithNoMoreData();
        } else if (status == 218) {
            // Status 218 closes the footer as a normal finish, without the no-more-data state and
            // without reporting an error.
            refresh.finishLoadMore();
        } else {
            refresh.finishLoadMore(false);
            ExceptionUtils.serviceException(status, msg);
        }
    }

    private void setupTitleBar() {
        // A medalName of "Runner" gives the title "#Runner", and a missing extra gives "#null".
        setHeaderCenterTitle("#" + medalName);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> {
            finish();
        });
        StatusBarHelper.setLightStatusBar(this, true);
        // positionView takes exactly the height that getStatusBarHeight reports.
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        positionView.setLayoutParams(layoutParams);
    }

    private void initReportPop() {
        reportPop = new ReportTopicPop(this);
    }

    private void initEmptyView() {
        emptyView = createEmptyView((ViewGroup) rlvContent.getParent(), true);
    }

    public View createEmptyView(@Nullable ViewGroup parent, boolean wantShowImage) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with the parent but attachToRoot false gives the view the parent's layout
        // parameters without adding it to that parent.
        View view = inflater.inflate(R.layout.empty_layout, parent, false);
        ImageView ivEmptyImage = view.findViewById(R.id.iv_empty_image);
        TextView tvEmptyDir = view.findViewById(R.id.tv_empty_dir);
        // When wantShowImage is false, the layout's own image visibility and text are left
        // unchanged.
        if (wantShowImage) {
            ivEmptyImage.setVisibility(View.VISIBLE);
            ivEmptyImage.setImageResource(R.mipmap.ic_data_nothing);
            tvEmptyDir.setText("");
        }
        return view;
    }

    private void initRefreshLayout() {
        MaterialHeader header = new MaterialHeader(this);
        ClassicsFooter footer = new ClassicsFooter(this);
        refresh.setRefreshHeader(header);
        refresh.setRefreshFooter(footer);
        refresh.setRefreshContent(rlvContent);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The last loaded topic's id is the cursor for the next page. With no rows there
                // is nothing to page from, so load-more is closed as finished.
                int size = movingAdapter.getData().size();
                if (size > 0) {
                    String topicId = String.valueOf(movingAdapter.getData().get(size - 1).getTopicId());
                    // After the first page, pageIndex goes from 1 to 2, and the request carries
                    // the last topic id, 2 and the current guideIndex.
                    pageIndex++;
                    presenter.loadMoreTopics(medalId, topicId, pageIndex, guideIndex);
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh started while a load-more is pending closes the footer first, so the
                // two indicators do not run together.
                if (refresh.getState() == RefreshState.Loading) {
                    refresh.finishLoadMore();
                }
                pageIndex = 1;
                presenter.refreshTopics(medalId);
            }
        });
    }

    private void initRecyclerView() {
        // Both sizes derive from half the screen height. On a 2000 px screen at density 3, the
        // height is 1000 - 900 = 100 px and the width is 1000 + 540 = 1540 px.
        int video_height = CommonUtil.getScreenHeight(this) / 2 - CommonUtil.dip2px(this, 300);
        int video_width = CommonUtil.getScreenHeight(this) / 2 + CommonUtil.dip2px(this, 180);
        playerHelper = new ScrollVideoHelper(R.id.detail_player, video_height, video_width);
        // Starts with no data; the first refresh fills it.
        movingAdapter = new MovingFlowAdapter(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        // A 20 dp gap goes above every row except the first, so the list begins flush with its
        // top.
        final int space = DensityUtils2.dpToPx(this, 20);

        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = space;
                }
                outRect.bottom = 0;
            }
        });
        ((SimpleItemAnimator) rlvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        // Turning off change animations and zeroing their duration lets notifyItemChanged, used
        // for likes and released videos, redraw a row in place without a cross-fade.
        rlvContent.getItemAnimator().setChangeDuration(0);
        rlvContent.setLayoutManager(layoutManager);
        rlvContent.setAdapter(movingAdapter);
        rlvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int firstVisible;
            public int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                playerHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // The last argument is the visible row count minus one; for rows 3 to 7 it is 4.
                playerHelper.setVisibleRange(recyclerView, firstVisible, lastVisible, lastVisible - firstVisible);
                // A negative play position skips the release check entirely.
                if (ExoVideoManager.getInstance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = ExoVideoManager.getInstance().getPlayPosition();
                    //对应的播放列表TAG
                    if (ExoVideoManager.getInstance().getPlayTag().equals("video")
                            && (position < firstVisible || position > lastVisible)) {
                        if (!ExoVideoManager.isFullscreenShowing(MedalAcitvity.this)) {
                            //滑出可见范围且不在全屏时释放播放
                            ExoVideoManager.completeAndRelease();
                            // Rebinds the row so it no longer shows the released player.
                            movingAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player instance so playback does not outlive this screen.
        ExoVideoManager.completeAndRelease();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops while the screen is hidden, and onResume resumes it with a false flag.
        ExoVideoManager.pauseVideo();

    }

    @Override
    public void onResume() {
        super.onResume();
        ExoVideoManager.resumeVideoFlagged(false);
    }


    /**
     * 网络结果:点赞帖子成功
     */
    @Override
    public void onTopicCollected(String topicId) {
        // The first row whose id matches gains one like, for example 4 to 5, is marked liked and
        // is redrawn. An id not in the list changes nothing.
        List<DynamicBean> data = movingAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            DynamicBean bean = data.get(i);
            if (TextUtils.equals("" + bean.getTopicId(), topicId)) {
                bean.setLikeNum(bean.getLikeNum() + 1);
                bean.setUserLiked(true);
                movingAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
