/*
 * Shows the invited-friends list with pull-to-refresh and load-more driven by a
 * SmartRefreshLayout. initViews creates the presenter, empty view and adapter. The list is
 * requested on the first lazy load, again each time the fragment becomes visible, and on each
 * refresh. requestFriends(null) starts from the beginning, while load-more passes the time of the
 * last shown item as a cursor. The presenter answers through showInvitedFriends, which uses the
 * refresh layout's current state to decide whether the answer replaces the list (refresh) or
 * extends it (load-more). Load-more is switched off while a fresh request is running and switched
 * on again after every answer.
 */
package com.elraro.gola.ui.mine.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.model.InviteFriendsBean;
import com.elraro.gola.ui.mine.adapter.InviteFriendsAdapter;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.contract.InviteFriendsContract;
import app.network.presenter.InviteFriendsPresenter;

import java.util.HashMap;
import java.util.List;

public class AllInviteFragment extends BaseLazyFragment implements InviteFriendsContract.View2 {

    @BindView(R.id.rlv_fg_effect)
    public RecyclerView recyclerView;

    @BindView(R.id.smart_fg_effect)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_fg_effect_warn_text)
    public TextView tvWarn;

    @BindView(R.id.tv_fg_effect_time)
    public TextView tvTime;

    public InviteFriendsAdapter adapter;
    public ImageView emptyImage;
    public TextView emptyText;
    public View emptyView;

    public InviteFriendsPresenter presenter31;

    @Override
    public void loadLazyData() {
        requestFriends(null);
    }

    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();
        requestFriends(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_effect_invite;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        initRefresh();
    }

    @Override
    public void initViews(View root) {
        // The presenter is created before any request can run; loadLazyData and the refresh
        // listener both depend on it.
        presenter31 = new InviteFriendsPresenter(this);
        initEmptyView();
        initAdapter();
        tvTime.setText("邀请时间");
    }

    private void requestFriends(String page) {
        HashMap<String, String> map = new HashMap<>();
        if(TextUtils.isEmpty(page)){
            // Load-more is blocked during a fresh request so the two cannot overlap;
            // showInvitedFriends turns it back on.
            refreshLayout.setEnableLoadMore(false);
            presenter31.loadInvitedFriends("0", null);
        }else {
            presenter31.loadInvitedFriends("0", page);
        }
    }

    private void initAdapter() {
        adapter = new InviteFriendsAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initEmptyView() {
        // The parent of the RecyclerView supplies layout parameters without attaching, so the
        // adapter can later host this view as its empty view.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyText = emptyView.findViewById(R.id.tv_empty_dir);
    }

    private void showEmptyData() {
        adapter.setEmptyView(emptyView);
        // A plain "no records" state shows only the text; the image is shown only by the error
        // state below.
        emptyImage.setVisibility(View.GONE);
        emptyText.setText("暂无邀请记录");
    }

    private void showEmptyError(boolean netError) {
        adapter.setEmptyView(emptyView);
        emptyImage.setVisibility(View.VISIBLE);
        if (netError) {
            emptyImage.setImageResource(R.mipmap.ic_network_error);
            emptyText.setText(R.string.net_error);
        } else {
            emptyImage.setImageResource(R.mipmap.ic_data_error);
            emptyText.setText(R.string.server_error);
        }
    }

    //初始化刷新
    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pages are keyed by the time of the last loaded item, e.g. a last item with time
                // 12345 requests the page after "12345"; an empty list has no cursor, so paging is
                // ended at once.
                int size = adapter.getData().size();
                if(size > 0){
                    // 以最后一条记录的时间作为下一页的起点
                    String lastMills = String.valueOf(adapter.getData().get(size - 1).getTime());
                    requestFriends(lastMills);
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any load-more still running is finished first, so the response to this refresh
                // is handled as a refresh rather than appended as another page.
                if (refreshLayout.getState() == RefreshState.Loading) {
                    refreshLayout.finishLoadMore();
                }
                requestFriends(null);
            }
        });
    }

    @Override
    public void showInvitedFriends(Integer code, InviteFriendsBean bean) {
        // The state is read before any finish call changes it, and it decides which branch handles
        // this answer.
        RefreshState state = refreshLayout.getState();
        // Only code 100 with a non-null bean counts as data. A null bean or any other code ends
        // the running refresh or load-more as failed. The server-error empty view appears only
        // when no rows are shown, so rows already loaded stay visible.
        if (code == 100) {
            if (null != bean) {
                showFriends(bean);
            } else {
                if (state != RefreshState.Loading) {
                    //刷新完成之后结束加载状态
                    refreshLayout.finishRefresh();
                    if (adapter.getData().isEmpty()) {
                        showEmptyError(false);
                    }
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        } else {
            if (state != RefreshState.Loading) {
                //刷新完成之后结束加载状态
                refreshLayout.finishRefresh();
                if (adapter.getData().isEmpty()) {
                    showEmptyError(false);
                }
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
        refreshLayout.setEnableLoadMore(true);
    }

    private void showFriends(InviteFriendsBean bean) {
        boolean empty = bean.getFriends() == null || bean.getFriends().isEmpty();
        // The top warning text is updated on every successful answer, for refreshes and for extra
        // pages alike.
        tvWarn.setText(bean.getTopText());
        if (refreshLayout.getState() == RefreshState.Loading) {
            //返回数据-->加载更多
            if (empty) {
                // An empty page during load-more marks the end of the list, so the footer stops
                // requesting more.
                refreshLayout.finishLoadMoreWithNoMoreData();//全部加载完毕
            } else {
                List<InviteFriendsBean.FriendsBean> m = bean.getFriends();
                adapter.addData(m);
                refreshLayout.finishLoadMore();
            }
        } else {
            //刷新操作
            refreshLayout.finishRefresh();
            if(empty){
                // A refresh that returns no friends clears any old rows before showing the "no
                // records" empty view.
                adapter.setNewData(null);
                showEmptyData();
            }else {
                List<InviteFriendsBean.FriendsBean> m = bean.getFriends();
                adapter.setNewData(m);
            }
        }
    }
}
