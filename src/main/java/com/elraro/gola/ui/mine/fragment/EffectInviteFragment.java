/*
 * Shows a lazily loaded, pull-to-refresh list of invited friends. The first load, each return to
 * visibility and each pull-down ask the presenter for the first page. A load-more asks for the
 * rows after the last row's time. The presenter answers through showInvitedFriends, which reads
 * the refresh layout's state: Loading means the answer is for a load-more and is appended, and any
 * other state replaces the list. Load-more is switched off before each first-page request and back
 * on after every answer, so it cannot start while a first page is pending.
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
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.contract.InviteFriendsContract;
import app.network.presenter.InviteFriendsPresenter;

import java.util.HashMap;
import java.util.List;

public class EffectInviteFragment extends BaseLazyFragment implements InviteFriendsContract.View2 {

    /**
     * Created in initViews; every request goes through it and every answer comes back to
     * showInvitedFriends.
     */
    public InviteFriendsPresenter presenter;

    public InviteFriendsAdapter adapter;

    /**
     * One inflated empty view, with emptyImage and emptyText inside it, serves both the no-record
     * state and the error state.
     */
    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;
    @BindView(R.id.smart_fg_effect)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_fg_effect)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_fg_effect_warn_text)
    public TextView tvWarn;
    @BindView(R.id.tv_fg_effect_time)
    public TextView tvTime;

    @Override
    public void loadLazyData() {
        // Runs on first visibility and always starts from the first page.
        loadData(null);
    }

    @Override
    public void onVisibleAgain() {
        // Each return to visibility reloads the first page, so the answer replaces the list
        // instead of appending to it.
        super.onVisibleAgain();
        loadData(null);
    }

    /**
     * A null or empty time requests the first page and calls setEnableLoadMore(false) first; any other time is
     * passed with the request. The first argument is "1" in both cases.
     */
    private void loadData(String time){
        HashMap<String,Object> map = new HashMap<>();
        if(TextUtils.isEmpty(time)){
            refreshLayout.setEnableLoadMore(false);
            presenter.loadInvitedFriends("1",null);
        }else{
            presenter.loadInvitedFriends("1",time);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_effect_invite;
    }

    @Override
    public void initViews(View view) {
        // loadData uses both presenter and refreshLayout, so this setup must run before any load
        // starts.
        presenter = new InviteFriendsPresenter(this);
        initEmptyView();
        initAdapter();
        tvTime.setText("有效邀请时间");
    }

    @Override
    public void initListener() {
        initRefresh();
    }

    @Override
    public void initData() {

    }

    private void initAdapter() {
        // The adapter starts with no data; showContent later fills it with setNewData or addData.
        adapter = new InviteFriendsAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initEmptyView() {
        // The view is inflated against the RecyclerView's parent with attachToRoot false. Its
        // layout params resolve against that parent, but it is not added there; the adapter shows
        // it later.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyText = emptyView.findViewById(R.id.tv_empty_dir);
    }

    /**
     * Hides the image and leaves only the no-record text.
     */
    private void showEmpty(){
        adapter.setEmptyView(emptyView);
        emptyImage.setVisibility(View.GONE);
        emptyText.setText("暂无邀请记录");
    }

    /**
     * b true selects the network-error image and text, false the server-error pair; this class
     * only passes false.
     */
    private void showError(boolean b){
        adapter.setEmptyView(emptyView);
        emptyImage.setVisibility(View.VISIBLE);
        if(b){
            emptyImage.setImageResource(R.mipmap.ic_network_error);
            emptyText.setText(R.string.net_error);
        }else{
            emptyImage.setImageResource(R.mipmap.ic_data_error);
            emptyText.setText(R.string.server_error);
        }
    }

    private void initRefresh() {
        // A single listener handles both gestures, and both send their request through loadData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With rows present, the last row's time goes with the next request. With no rows
                // there is nothing to continue from, so finishLoadMoreWithNoMoreData() is called and no request is made.
                int size = adapter.getData().size();
                if(size > 0){
                    // The last row's time becomes text, e.g. 12345 becomes "12345". That is never
                    // empty, so loadData takes its continue branch.
                    String time =  String.valueOf(adapter.getData().get(size-1).getTime());
                    loadData(time);
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // If a load-more is still in progress, finishLoadMore() is called on it first; then the list is
                // reloaded from the start.
                if(refreshlayout.getState() == RefreshState.Loading){
                    refreshlayout.finishLoadMore();
                }
                loadData(null);
            }
        });
    }


    @Override
    public void showInvitedFriends(Integer code, InviteFriendsBean bean) {
        RefreshState refreshState = refreshLayout.getState();
        // code must not be null, because comparing it with 100 unboxes the Integer.
        if(code == 100){
            if(bean != null){
                showContent(bean);
            }else{
                // For a refresh, the spinner stops and the server-error view appears only if no
                // rows are shown, so existing rows stay visible. For a load-more,
                // finishLoadMore(false) marks it failed.
                if (refreshState != RefreshState.Loading) {
                    refreshLayout.finishRefresh();
                    if(adapter.getData().isEmpty()){
                        showError(false);
                    }
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        }else{
            if (refreshState != RefreshState.Loading) {
                refreshLayout.finishRefresh();
                if(adapter.getData().isEmpty()){
                    showError(false);
                }
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
        // Runs after every branch and undoes the setEnableLoadMore(false) from a first-page
        // loadData.
        refreshLayout.setEnableLoadMore(true);
    }


    private void showContent(InviteFriendsBean invitedFriendsBean){
        // b is true when the friends list is null or empty.
        boolean b = invitedFriendsBean.getFriends() == null || invitedFriendsBean.getFriends().isEmpty();
        // The warning text is updated on every successful answer, whether it is appended or
        // replaces the list.
        tvWarn.setText(invitedFriendsBean.getTopText());
        RefreshState refreshState = refreshLayout.getState();
        // During load-more, rows go through adapter.addData and an empty page calls finishLoadMoreWithNoMoreData(). Otherwise
        // setNewData replaces the whole list, and an empty result shows the no-record view.
        if(refreshState == RefreshState.Loading){
            if(b){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                List<InviteFriendsBean.FriendsBean> friends = invitedFriendsBean.getFriends();
                adapter.addData(friends);
                refreshLayout.finishLoadMore();
            }
        }else{
            refreshLayout.finishRefresh();
            if(b){
                // Clears any old rows so the adapter can show the no-record view.
                adapter.setNewData(null);
                showEmpty();
            }else{
                List<InviteFriendsBean.FriendsBean> friends = invitedFriendsBean.getFriends();
                adapter.setNewData(friends);
            }
        }
    }
}
