/*
 * Shows the user's medal posts in a vertical feed, with a horizontal strip of medal names above
 * it, and pages the feed through a pull-to-refresh layout. initView reads an optional target topic
 * id and builds the title bar, both lists and the refresh layout. initListeners creates the
 * presenter and the name list, and initData uses that presenter, so it relies on that call having
 * run first. Every load ends in showDynamics, which chooses refresh, load-more or plain handling
 * from the refresh layout's state, keeps lastTopicId as the paging cursor, rebuilds the medal
 * strip and scrolls toward the target post. Like and delete results patch the feed in place, and
 * both delete and a publish result start a fresh load.
 */
package com.elraro.gola.ui.mine.activity;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.NetworkUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.ui.dynamic.adapter.MyMovingFlowAdapter;
import com.elraro.gola.ui.mine.adapter.MedalAdapter;
import com.elraro.gola.widget.popup.LeftAndRightPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.StringUtils;
import app.util.ImageLoader;
import app.contract.DynamicContract;
import app.network.presenter.TopicPresenterImpl;
import app.scheme.router.SchemeRouter;
import app.player.ui.ExoVideoManager;
import app.platform.util.StatusBarHelper;
import app.util.LoadingHelper;
import app.util.DensityUtils2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 我的勋章
 */
public class MyMedalActivity extends BaseCustomActivity implements DynamicContract.View2 {

    public static final String TAG = MyMedalActivity.class.getSimpleName();
    public TextView emptyTextView;
    public TextView emptyButton;
    /**
     * Topic id from the launching intent's "topicId" extra; a loaded post whose topic id matches
     * it becomes the scroll target.
     */
    public String targetTopicId;
    public MyMovingFlowAdapter movingAdapter;
    public TopicPresenterImpl presenter2;
    public View emptyView;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvRight;
    @BindView(R.id.refresh_act_medal)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_act_medal)
    public RecyclerView recyclerView;
    public MedalAdapter medalAdapter;
    /**
     * Paging cursor: the topic id taken from the tail of the latest page. It is null after a
     * refresh starts, after an empty page or first load, and after a publish result.
     */
    public String lastTopicId;

    @BindView(R.id.rv_act_medal_title)
    public RecyclerView rvActMedalTitle;
    @BindView(R.id.position_view)
    public View positionView;
    /**
     * Index in the loaded list of the last post that matched targetTopicId. If nothing matches, it
     * keeps its previous value, which starts at 0.
     */
    public int scrollPosition;
    /**
     * Scratch list: "全部" first, then one medal name per loaded post, duplicates included. It is
     * deduplicated into a new list before it reaches medalAdapter.
     */
    public List<String> medalNames;

    private void initTitleBar() {
        setHeaderCenterTitle(R.string.my_medal);//设置标题
        setHeaderRightTitle(R.string.my_medal_post, v -> {
            //点击发布勋章
            SchemeRouter.openMedalPublishForResult(this);
        });
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> finish());
        StatusBarHelper.setStatusBarMode(this, true);
        // Sets the placeholder view's height to the status bar height, so the content below starts
        // under the status bar.
        int h = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = h;
        positionView.setLayoutParams(layoutParams);
    }

    private void initListAndEmptyView() {
        // Inflated against the list's parent without attaching, so the parent supplies layout
        // params. The view is shown only through movingAdapter.setEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        StringUtils.loadImage(R.mipmap.icon_empty_media, ImageLoader.with(this), emptyImage);
        emptyTextView = emptyView.findViewById(R.id.tv_empty_dir);
        emptyButton = emptyView.findViewById(R.id.tv_btn_empty);
        emptyButton.setText("发动态");
        emptyButton.setVisibility(View.VISIBLE);
        emptyButton.setOnClickListener(v -> SchemeRouter.openMedalPublishForResult(this));
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setText("这里没有动态唉～\n快去发布动态吧");
        movingAdapter = new MyMovingFlowAdapter(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 52dp of bottom space to the last feed item only. With 10 items, position 9
                // gets the space and positions 0 to 8 get 0.
                int dp52 = parent.getChildAdapterPosition(view) == movingAdapter.getItemCount() - 1 ?
                        DensityUtils2.dp2px(parent.getContext(), 52.0) : 0;
                outRect.bottom = dp52;
            }
        });
        recyclerView.setAdapter(movingAdapter);

        // The strip adapter starts with no data and also holds the feed adapter; both are filled
        // later in showDynamics.
        medalAdapter = new MedalAdapter(null, movingAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvActMedalTitle.setLayoutManager(manager);
        rvActMedalTitle.setAdapter(medalAdapter);
    }

    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setAccentColor(ContextCompat.getColor(this, R.color.black33));
        header.setPrimaryColor(ContextCompat.getColor(this, R.color.colorTransparent));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setDragRate(.1f);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the cursor, and passes "" instead of null when no cursor
                // is set.
                presenter2.loadMedalDynamics(null, TextUtils.isEmpty(lastTopicId) ? "" : lastTopicId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the cursor and passing null for it loads from the first page.
                lastTopicId = null;
                presenter2.loadMedalDynamics(null, null);
            }
        });
    }

    /**
     * Dispatches on the refresh layout's state. Refreshing replaces the feed, Loading appends to
     * it, and any other state (the first load, the reload after a delete, or the reload after a
     * publish result) also replaces it. An empty page ends paging, clears the cursor and, outside
     * Loading, shows the empty view. Each non-empty branch rebuilds the strip with "全部" selected.
     */
    @Override
    public void showDynamics(int code, String message, List<DynamicBean> data) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            if (data == null || data.isEmpty()) {
                refreshLayout.finishRefreshWithNoMoreData();
                lastTopicId = null;
                movingAdapter.setEmptyView(emptyView);
            } else {
                refreshLayout.finishRefresh();
                // The cursor for the next load-more comes from the tail of this page via
                // StringUtils.getFromEnd.
                lastTopicId = "" + ((DynamicBean) StringUtils.getFromEnd(data, 1)).getTopicId();
                movingAdapter.setNewData(data);

                // Names and the scroll target come from this page alone, because a refresh
                // replaces everything loaded before.
                medalNames.clear();
                medalNames.add("全部");
                for (int i = 0; i < data.size(); i++) {
                    medalNames.add(data.get(i).getMedalName());
                    if (!TextUtils.isEmpty(targetTopicId)
                            && targetTopicId.equals("" + data.get(i).getTopicId())) {
                        scrollPosition = i;
                    }
                }
                // LinkedHashSet keeps the first occurrence of each name in order. For medal names
                // [A, B, A], [全部, A, B, A] becomes [全部, A, B]. A post whose medal name is "全部"
                // merges into the leading entry.
                List<String> result = new ArrayList<>();
                LinkedHashSet<String> set = new LinkedHashSet<>(medalNames.size());
                set.addAll(medalNames);
                result.clear();
                result.addAll(set);

                medalAdapter.setNewData(result);
                // The strip gets the same page list that the feed shows, and its selection is
                // reset to the "全部" entry.
                medalAdapter.setDynamicList(data);
                medalAdapter.setSelectedName("全部");

                scrollToTargetPosition();
            }
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            if (data != null && !data.isEmpty()) {
                refreshLayout.finishLoadMore();
                lastTopicId = "" + ((DynamicBean) StringUtils.getFromEnd(data, 1)).getTopicId();
                // On load more the title strip and its dynamic list are built from everything
                // loaded so far.
                List<DynamicBean> all = medalAdapter.dynamicList == null
                        ? new ArrayList<>() : new ArrayList<>(medalAdapter.dynamicList);
                all.addAll(data);
                movingAdapter.addData(data);
                medalAdapter.setDynamicList(all);

                // True only when the matching post is in the page just appended. With 10 posts
                // already loaded and 5 new ones, a match at index 12 gives 12 >= 15 - 5, which is
                // true. A match at index 3 gives false, so the view is not pulled back up.
                boolean targetInPage = false;
                medalNames.clear();
                medalNames.add("全部");
                for (int i = 0; i < all.size(); i++) {
                    medalNames.add(all.get(i).getMedalName());
                    if (!TextUtils.isEmpty(targetTopicId)
                            && targetTopicId.equals("" + all.get(i).getTopicId())) {
                        scrollPosition = i;
                        targetInPage = i >= all.size() - data.size();
                    }
                }
                List<String> result = new ArrayList<>();
                LinkedHashSet<String> set = new LinkedHashSet<>(medalNames.size());
                set.addAll(medalNames);
                result.clear();
                result.addAll(set);

                medalAdapter.setNewData(result);
                medalAdapter.setSelectedName("全部");

                if (targetInPage) {
                    scrollToTargetPosition();
                }
            } else {
                lastTopicId = null;
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (data == null || data.isEmpty()) {
                lastTopicId = null;
                movingAdapter.setEmptyView(emptyView);
                // Even the first load can mark the layout as having no more data, so load-more
                // stays off until a refresh.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                lastTopicId = "" + ((DynamicBean) StringUtils.getFromEnd(data, 1)).getTopicId();
                movingAdapter.setNewData(data);

                medalNames.clear();
                medalNames.add("全部");
                for (int i = 0; i < data.size(); i++) {
                    medalNames.add(data.get(i).getMedalName());
                    if (!TextUtils.isEmpty(targetTopicId)
                            && targetTopicId.equals("" + data.get(i).getTopicId())) {
                        scrollPosition = i;
                    }
                }
                List<String> result = new ArrayList<>();
                LinkedHashSet<String> set = new LinkedHashSet<>(medalNames.size());
                set.addAll(medalNames);
                result.clear();
                result.addAll(set);

                medalAdapter.setNewData(result);
                medalAdapter.setDynamicList(data);
                medalAdapter.setSelectedName("全部");

                scrollToTargetPosition();
            }
        }
    }

    /**
     * If the target is outside the attached children's range, scrolls smoothly to that position.
     * Otherwise scrolls by the target child's top so the post lines up with the top of the list.
     * Example: visible positions 4 to 8 and target 6 give child index 2, and the list scrolls by
     * that child's top offset.
     */
    private void scrollToTargetPosition() {
        int firstItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        int targetPosition = scrollPosition;
        if (targetPosition < firstItemPosition || targetPosition > lastItemPosition) {
            recyclerView.smoothScrollToPosition(targetPosition);
        } else {
            int movePosition = targetPosition - firstItemPosition;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        }
    }

    @Override
    public void onDeleteResult(String topicId, int code) {
        // Only code 100 counts as success; any other code leaves the list unchanged.
        if (code == 100) {
            // Playback is released before the row that might hold the playing video is removed.
            ExoVideoManager.completeAndRelease();
            List<DynamicBean> data = movingAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                DynamicBean bean = data.get(i);
                if (TextUtils.equals("" + bean.getTopicId(), topicId)) {
                    data.remove(i);
                    // Compares against the size after removal. With 5 items, deleting index 2
                    // leaves 4 items and 2 < 3, so only that row is animated out. Deleting index 3
                    // fails the test and the whole list is redrawn.
                    if (i < data.size() - 1) {
                        movingAdapter.notifyItemRemoved(i);
                    } else {
                        movingAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
            // The strip is cleared when the last post goes, so no medal names remain without
            // posts.
            if (data.isEmpty()) {
                medalNames.clear();
                medalAdapter.setNewData(medalNames);
                movingAdapter.setEmptyView(emptyView);
            }

            //删除成功，需要刷新勋章墙
            presenter2.loadMedalDynamics(null, null);
        }
    }

    @Override
    public void onLikeResult(String topicId, int code) {
        // On success, the like count and liked flag are updated locally, and only that row is
        // redrawn.
        if (code == 100) {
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

    @Override
    public void showError(Throwable throwable) {
        // Ends whichever animation is running; finishLoadMore(false) reports the page as failed.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
        }
        if (movingAdapter.getData().isEmpty()) {
            // The error message is shown only while the feed has no data and no empty view yet, so
            // loaded posts are never hidden by an error. The text depends on whether the network
            // is available.
            if (movingAdapter.getEmptyViewCount() == 0) {
                emptyTextView.setText(NetworkUtil.isNetworkAvailable(this) ? R.string.server_error : R.string.net_error);
                movingAdapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal;
    }

    @Override
    public void initView() {
        targetTopicId = getIntent().getStringExtra("topicId");
        initTitleBar();
        initListAndEmptyView();
        initRefreshLayout();
    }

    @Override
    public void initData() {
        LoadingHelper.show(this);
        presenter2.loadMedalDynamics(null, null);
    }

    @Override
    public void initListeners() {
        presenter2 = new TopicPresenterImpl(this);
        medalNames = new ArrayList<>();
        movingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A like request is sent only for posts the user has not liked yet, so tapping
                // again never unlikes.
                if (view.getId() == R.id.iv_item_moving_zan) {
                    DynamicBean bean = movingAdapter.getItem(position);
                    if (bean == null) return;
                    if (view.getId() == R.id.iv_item_moving_zan) {
                        if (!bean.isUserLiked()) {//没有点过赞
                            presenter2.likeTopic("" + bean.getTopicId());
                        }
                    }
                } else if (view.getId() == R.id.iv_item_moving_more) {
                    // The post is captured when the menu is tapped, and the confirm button deletes
                    // that post. The left button only closes the popup.
                    DynamicBean toDelete = movingAdapter.getItem(position);
                    LeftAndRightPop pop = new LeftAndRightPop(MyMedalActivity.this);
                    pop.setContent("确定要删除此动态吗?");
                    pop.setRightText("确定");
                    pop.setOutSideTouchable(true);
                    pop.setOnOptionListener(new LeftAndRightPop.OnOptionListener() {
                        @Override
                        public void onLeftClick() {
                        }

                        @Override
                        public void onRightClick() {
                            LoadingHelper.show(MyMedalActivity.this);
                            presenter2.deleteTopic("" + toDelete.getTopicId());
                        }
                    });
                    pop.showPopupWindow();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 108 with RESULT_OK reloads from the first page with the loading indicator
        // shown.
        if (requestCode == 108
                && resultCode == RESULT_OK) {
            LoadingHelper.show(this);
            lastTopicId = null;
            presenter2.loadMedalDynamics(null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Video playback follows the activity lifecycle: paused in onPause, resumed in onResume,
        // and released here.
        ExoVideoManager.completeAndRelease();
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
}
