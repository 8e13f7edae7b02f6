/*
 * Shows a paged feed of another account's medal topics, and lets the viewer like, report, open the
 * author's home page or start a chat from each row. Fetches go through
 * TopicPresenterImpl.getMedalTopics, and results come back through the DynamicContract.View2
 * callbacks showDynamics, showError, onLikeResult and onDeleteResult. Those callbacks share and
 * update the adapter, pageCursor, targetPosition and medalNames. The SmartRefreshLayout state
 * (refreshing, loading more or idle) decides whether a response replaces the list or is appended
 * to it. initView must run before initListener, which needs the adapter, and initListener must run
 * before initData or any refresh, which need the presenter it creates.
 */
package com.elraro.gola.ui.medal;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.dynamic.adapter.MovingFlowAdapter;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.widget.popup.ReportTopicPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.chat.P2pChatBuilder;
import app.contract.DynamicContract;
import app.network.presenter.TopicPresenterImpl;
import app.player.ui.ExoVideoManager;
import app.platform.util.StatusBarHelper;
import app.util.LoadingHelper;
import app.util.DensityUtils2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class OtherUserMedalActivity extends BaseCustomActivity implements DynamicContract.View2 {
    public static final String TAG = OtherUserMedalActivity.class.getSimpleName();
    @BindView(R.id.refresh_act_medal)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_act_medal)
    public RecyclerView recyclerView;
    @BindView(R.id.position_view)
    public View positionView;
    public TopicPresenterImpl presenter20;
    public ReportTopicPop reportPop;
    public MovingFlowAdapter adapter;
    public View emptyView;
    public TextView emptyText;
    public String viewAccountId;
    public String userName;
    /**
     * Topic id of the chosen item of the most recent page, sent as the paging cursor; null means
     * the next fetch starts from the first page.
     */
    public String pageCursor;
    /**
     * Topic id from the launching intent; the list scrolls to the row carrying this id once that
     * row is loaded.
     */
    public String topicId;
    /**
     * Rebuilt on each non-empty page as a leading "全部" entry followed by each item's medal name,
     * repeats included.
     */
    public List<String> medalNames;
    /**
     * Adapter index of the row matching topicId; it keeps its previous value (0 at start) when a
     * page has no match.
     */
    public int targetPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_otheruser_medal;
    }

    @Override
    public void initView() {
        // Any of these extras may be absent; a missing topicId just leaves targetPosition at 0.
        viewAccountId = getIntent().getStringExtra("viewAccountId");
        userName = getIntent().getStringExtra("name");
        topicId = getIntent().getStringExtra("topicId");
        setupToolbar();
        setupRecyclerView();
        setupRefreshLayout();
        reportPop = new ReportTopicPop(this);
    }

    private void setupToolbar() {
        setHeaderCenterTitle(userName + "的动态");
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, view -> finish());
        StatusBarHelper.setStatusBarMode(this, true);
        // Sizes positionView to the status bar height so the header content sits below the status
        // bar.
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        positionView.setLayoutParams(layoutParams);
    }

    private void setupRecyclerView() {
        // The empty view is inflated against the list's parent for layout params but not attached;
        // it is handed to the adapter only when a load yields no rows or fails with an empty list.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyView.findViewById(R.id.iv_empty_image).setVisibility(View.GONE);
        emptyText = emptyView.findViewById(R.id.tv_empty_dir);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setText(R.string.nothing);
        // Starts with no data; rows arrive through showDynamics.
        adapter = new MovingFlowAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the last row gets a 52dp bottom gap, e.g. with 10 items only position 9 is
                // offset and every other row gets 0.
                outRect.bottom = parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1 ? DensityUtils2.dp2px(parent.getContext(), 52.0) : 0;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void setupRefreshLayout() {
        ClassicsHeader mRefreshHeader = new ClassicsHeader(this);
        mRefreshHeader.setAccentColor(ContextCompat.getColor(this, R.color.black33));
        mRefreshHeader.setPrimaryColor(ContextCompat.getColor(this, R.color.colorTransparent));
        refreshLayout.setRefreshHeader(mRefreshHeader);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // A drag rate of 0.1 makes the header move a tenth of the finger distance.
        refreshLayout.setDragRate(0.1f);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more sends the known cursor, or an empty string when none is known, which
                // differs from the null sent for a first page.
                presenter20.getMedalTopics(viewAccountId, TextUtils.isEmpty(pageCursor) ? "" : pageCursor);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the cursor first makes paging after this refresh start over.
                pageCursor = null;
                presenter20.getMedalTopics(viewAccountId, null);
            }
        });
    }

    @Override
    public void initData() {
        // Shows a loading overlay for the first fetch; presenter20 must already exist, so
        // initListener has to have run.
        LoadingHelper.show(this);
        presenter20.getMedalTopics(viewAccountId, null);
    }

    @Override
    public void initListener() {
        presenter20 = new TopicPresenterImpl(this);
        medalNames = new ArrayList<>();
        // Each child click looks up the row's DynamicBean by adapter position; the like, head and
        // chat branches check it for null before reading from it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_moving_zan) {
                    DynamicBean bean = OtherUserMedalActivity.this.adapter.getItem(position);
                    if (bean != null && view.getId() == R.id.iv_item_moving_zan) {
                        if (!bean.isUserLiked()) {
                            // A like is sent only when the row is not already liked; the count
                            // changes later in onLikeResult, not here.
                            presenter20.likeTopic(bean.getTopicId() + "");
                        }
                    }
                } else if (view.getId() == R.id.iv_item_moving_more) {
                    DynamicBean bean = OtherUserMedalActivity.this.adapter.getItem(position);
                    if (bean != null) {
                        reportPop.setAuthorId(bean.getAccountId());
                        reportPop.setTopicId("" + bean.getTopicId());
                    }
                    // A fresh listener is set on the shared popup at each open; reporting removes
                    // the first row whose topic id matches the reported id, and delete does
                    // nothing here.
                    reportPop.setListener(new ReportTopicPop.TopicActionListener() {
                        @Override
                        public void onReport(String authorId, String topicId) {
                            List<DynamicBean> data = OtherUserMedalActivity.this.adapter.getData();
                            for (int i = 0; i < data.size(); ++i) {
                                if (TextUtils.equals("" + data.get(i).getTopicId(), topicId)) {
                                    OtherUserMedalActivity.this.adapter.remove(i);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onDelete(String authorId, String topicId) {

                        }
                    });
                    reportPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                } else if (view.getId() == R.id.iv_item_moving_head) {//头像
                    DynamicBean bean = OtherUserMedalActivity.this.adapter.getItem(position);
                    // Guests are sent to LoginActivity instead of the author's home page.
                    if (MyApplication.isLoggedIn()) {//是否登录
                        if (bean != null) {
                            String accountId = bean.getAccountId();
                            UserHomeOtherSeeyaActivity.startWithAccount(OtherUserMedalActivity.this, accountId);
                        }
                    } else {
                        Intent intent = new Intent(OtherUserMedalActivity.this, LoginActivity.class);
                        intent.putExtra(LoginActivity.TAG, false);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.tv_item_moving_chat) {
                    DynamicBean bean = OtherUserMedalActivity.this.adapter.getItem(position);
                    if (bean != null) {
                        // No chat is started when the row's author is the current account.
                        if (!TextUtils.equals(bean.getAccountId(), MyApplication.getAccountId())) {
                            String accountId = bean.getAccountId();
                            //发聊天
                            new P2pChatBuilder(OtherUserMedalActivity.this, accountId).send();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showError(Throwable throwable) {
        // Stops whichever spinner is running; a load-more is finished with false to mark it as
        // failed.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
        }
        // The error text replaces the list only when there are no rows and no empty view is set
        // yet, so rows already loaded stay on screen. A server error is shown when the network is
        // reachable, and a network error otherwise.
        if (adapter.getData().isEmpty() && adapter.getEmptyViewCount() == 0) {
            emptyText.setText(NetworkUtil.isNetworkAvailable(this) ?
                    R.string.server_error : R.string.net_error);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onLikeResult(String topicId, int code) {
        // A code of 100 counts as success: the matching row's like count goes up by one, the row
        // is marked liked and only that row is redrawn.
        if (code == 100) {//赞
            List<DynamicBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                DynamicBean bean = data.get(i);
                if (TextUtils.equals("" + bean.getTopicId(), topicId)) {
                    bean.setLikeNum(bean.getLikeNum() + 1);
                    bean.setUserLiked(true);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onDeleteResult(String topicId, int code) {//删除话题
        if (code == 100) {
            // Stops and releases the shared video player before the list changes.
            ExoVideoManager.completeAndRelease();
            List<DynamicBean> data = adapter.getData();
            for (int i = 0; i < data.size(); ++i) {
                if (TextUtils.equals("" + data.get(i).getTopicId(), topicId)) {
                    data.remove(i);
                    // The check runs after removal. For example, with 5 rows, removing index 2
                    // leaves 4, and 2 < 3 animates the removal; removing index 3 gives 3 < 3 false
                    // and a full redraw.
                    if (i < data.size() - 1) {
                        adapter.notifyItemRemoved(i);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
            if (data.isEmpty()) {
                medalNames.clear();
                adapter.setEmptyView(emptyView);
            }
            // After the local removal, the first page is fetched again with a null cursor.
            presenter20.getMedalTopics(viewAccountId, null);
        }
    }

    @Override
    public void showDynamics(int code, String msg, List<DynamicBean> datas) {
        // The refresh layout's state picks the branch: refreshing replaces the list, loading
        // appends to it, and any other state, such as the first fetch from initData, also replaces
        // it.
        boolean empty = datas == null || datas.isEmpty();
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            if (empty) {
                // An empty refresh clears the cursor, sets the empty view and returns without
                // scrolling; rows already in the adapter are left as they are.
                refreshLayout.finishRefreshWithNoMoreData();
                pageCursor = null;
                adapter.setEmptyView(emptyView);
                return;
            } else {
                refreshLayout.finishRefresh();
                // The cursor becomes, as a string, the topic id of the item that
                // StringUtils.getFromEnd(datas, 1) returns.
                pageCursor = "" + ((DynamicBean) StringUtils.getFromEnd(datas, 1)).getTopicId();
                adapter.setNewData(datas);
                medalNames.clear();
                medalNames.add("全部");
                for(int i=0;i<datas.size();i++){
                    medalNames.add(datas.get(i).getMedalName());
                    // With no break, targetPosition ends at the last row whose topic id equals the
                    // intent's topicId.
                    if (!TextUtils.isEmpty(topicId) && topicId.equals("" + datas.get(i).getTopicId())) {
                        targetPosition  = i;
                    }
                }
                List<String> distinctList = new ArrayList<>();
                // A LinkedHashSet drops repeated medal names while keeping first-seen order, e.g.
                // [全部, A, B, A] becomes [全部, A, B].
                LinkedHashSet<String> set  =new LinkedHashSet<>(medalNames.size());
                set.addAll(medalNames);
                distinctList.clear();
                distinctList.addAll(set);
            }
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            if (empty) {
                pageCursor = null;
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            } else {
                refreshLayout.finishLoadMore();
                pageCursor = "" + ((DynamicBean) StringUtils.getFromEnd(datas, 1)).getTopicId();
                // Existing rows are counted before appending, so a match at index 3 of the new
                // page after 20 loaded rows gives targetPosition 23.
                int base = adapter.getData().size();
                boolean found = false;
                medalNames.clear();
                medalNames.add("全部");
                for(int i=0;i<datas.size();i++){
                    medalNames.add(datas.get(i).getMedalName());
                    if (!TextUtils.isEmpty(topicId) && topicId.equals("" + datas.get(i).getTopicId())) {
                        targetPosition  = base + i;
                        found = true;
                    }
                }
                List<String> distinctList = new ArrayList<>();
                LinkedHashSet<String> set  =new LinkedHashSet<>(medalNames.size());
                set.addAll(medalNames);
                distinctList.clear();
                distinctList.addAll(set);
                adapter.addData(datas);
                // A page without the target returns before scrolling, so loading more does not
                // jump back to an earlier match.
                if (!found) {
                    return;
                }

            }
        } else {
            // When the first fetch brings no rows, load-more is closed with no more data and the
            // empty view is set.
            if (empty) {
                pageCursor = null;
                adapter.setEmptyView(emptyView);
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            } else {
                pageCursor = "" + ((DynamicBean) StringUtils.getFromEnd(datas, 1)).getTopicId();
                adapter.setNewData(datas);
                medalNames.clear();
                medalNames.add("全部");
                for(int i=0;i<datas.size();i++){
                    medalNames.add(datas.get(i).getMedalName());
                    if (!TextUtils.isEmpty(topicId) && topicId.equals("" + datas.get(i).getTopicId())) {
                        targetPosition  = i;
                    }
                }
                List<String> distinctList = new ArrayList<>();
                LinkedHashSet<String> set  =new LinkedHashSet<>(medalNames.size());
                set.addAll(medalNames);
                distinctList.clear();
                distinctList.addAll(set);


            }
        }

        // Reached after each non-empty refresh or first fetch, whether or not the target was
        // found, and after a load-more page that contains it.
        scrollToTargetPosition();
    }

    /**
     * Uses the layout positions of the first and last attached children to choose the scroll. A
     * target already on screen is scrolled by its child's top offset so it lands at the top; any
     * other target is handed to smoothScrollToPosition.
     */
    private void scrollToTargetPosition() {

        // 获取当前可见范围内的第一个 item 的位置
        int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // 获取当前可见范围内的最后一个 item 的位置
        int lastVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // 判断目标位置是否在当前可见范围之内
        if (targetPosition >= firstVisibleItemPosition && targetPosition <= lastVisibleItemPosition) {
            // 计算目标位置相对于当前可见范围的偏移量
            int offset = targetPosition - firstVisibleItemPosition;

            // The offset is the target's index among attached children, e.g. first visible 4 and
            // target 6 give child 2.
            if (offset >= 0 && offset < recyclerView.getChildCount()) {
                // 获取目标位置的 item View
                View targetView = recyclerView.getChildAt(offset);
                // 获取目标位置的 item View 相对于父 View 的顶部偏移量
                int top = targetView.getTop();
                // 平滑滚动到目标位置
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 直接滚动到目标位置
            recyclerView.smoothScrollToPosition(targetPosition);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 108 with RESULT_OK reloads the first page behind the loading
        // overlay.
        if (requestCode == 108 && resultCode == RESULT_OK) {
            LoadingHelper.show(this);
            pageCursor = null;
            presenter20.getMedalTopics(viewAccountId, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player while the screen is hidden; onResume resumes it and onDestroy
        // releases it.
        ExoVideoManager.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        ExoVideoManager.resumeVideoFlagged(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExoVideoManager.completeAndRelease();
    }
}
