/*
 * Shows the blocklist screen, which puts hidden topics and blocked users in one RecyclerView.
 * Loading is chained: loadTopics leads to onTopicsLoaded or onTopicsFailed, and both then call
 * loadBlacklist, whose callbacks end the pull-to-refresh. Topics replace the list's contents and
 * users are appended after them. A single empty view is reused, and its image is swapped to show
 * "nothing here", a data error or a network error. The adapter's action listener calls unblockUser
 * or hideTopic on the presenter. The success callbacks remove the matching row and show the empty
 * view once the list becomes empty.
 */
package com.elraro.gola.ui.mine.activity;

import android.graphics.Rect;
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

import com.baidu.mapapi.NetworkUtil;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.LoatheType;
import com.elraro.gola.model.LoatheUserBean;
import com.elraro.gola.model.TopicDtoBean;
import com.elraro.gola.ui.mine.adapter.LoatheAdapter;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.contract.TopicContract;
import app.network.presenter.TopicPresenter;
import app.util.DensityUtils2;
import app.platform.util.StatusBarHelper;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单页面
 */
public class LoatheActivity extends BaseCustomActivity implements TopicContract.View2 {


    @BindView(R.id.smart_act_loathe)
    public SmartRefreshLayout refreshLayout;                           //下拉刷新
    @BindView(R.id.rlv_act_loathe)
    public RecyclerView recyclerView;

    public LoatheAdapter adapter;

    /**
     * One empty view is inflated once and reused; only its image changes with the state.
     */
    public View emptyView;
    public ImageView emptyImage;

    public TopicPresenter presenter;

    private void setupEmptyView() {
        // The view is inflated against the list's parent to get layout params but is not attached;
        // the adapter attaches it through setEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyImage.setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.tv_empty_dir)).setText("在我的小黑屋里接受惩罚吧～");
        emptyImage.setImageResource(R.mipmap.ic_data_nothing);
    }

    private void setupHeader() {

        StatusBarHelper.setStatusBarLightMode(this, true);
        setHeaderCenterTitle(R.string.had_blocked);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, view -> finish());
    }

    //初始化 RecyclerView 实例
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LoatheAdapter(null);
        recyclerView.setAdapter(adapter);
        //设置item 上下间距
        final int spacing = DensityUtils2.dp2px(this, 0.8);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = spacing;
                parent.getChildAdapterPosition(view);
                outRect.top = spacing;
            }
        });
        // The action is routed by concrete item type: users are unblocked by account id and topics
        // are hidden by topic id.
        adapter.setActionListener(type -> {
            if (type instanceof LoatheUserBean) {
                String accountId = ((LoatheUserBean) type).getAccountId();
                presenter.unblockUser(accountId);
            } else if (type instanceof TopicDtoBean) {
                String topicId = ((TopicDtoBean) type).getTopicId();
                presenter.hideTopic(topicId);
            }

        });
    }

    private void setupRefresh() {
        // Refreshing reruns the whole chain, topics first and then the blacklist.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.loadTopics());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loathe;
    }

    @Override
    public void initView() {
        setupHeader();
        setupEmptyView();
        setupRecyclerView();
    }

    @Override
    public void initData() {
        // Created here and used by the refresh and action listeners, so those listeners assume
        // initData has already run.
        presenter = new TopicPresenter(this);
        presenter.loadTopics();

    }

    @Override
    public void initListeners() {
        setupRefresh();
    }

    @Override
    public void onBlacklistFailed(Throwable e) {
        refreshLayout.finishRefresh();
        // The empty view is shown only when there is nothing to display. It uses the network image
        // when there is no connectivity and the data-error image otherwise. If rows already exist,
        // the error is passed to the exception handler instead.
        if (adapter.getData().isEmpty()) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                emptyImage.setImageResource(R.mipmap.ic_data_error);
            } else {
                emptyImage.setImageResource(R.mipmap.ic_network_error);
            }
            adapter.setEmptyView(emptyView);
        } else {
            ExceptionUtils.handleException(e);
        }
    }


    @Override
    public void onTopicsLoaded(List<TopicDtoBean> goodsDataList) {
        // A null list keeps the current rows. Otherwise setNewData replaces everything, including
        // earlier users, so a refresh does not duplicate them when the blacklist is appended
        // again.
        if (goodsDataList != null) {
            List<LoatheType> data = new ArrayList<>();
            data.addAll(goodsDataList);
            adapter.setNewData(data);
        }
        // The blacklist is always loaded after the topics so that users come after the topic rows.
        presenter.loadBlacklist();
    }

    @Override
    public void onUnblockSuccess(String accountId, String info) {
        List<LoatheType> loatheTypes = adapter.getData();
        // Only the first row whose account id matches is removed, and rows that are not users are
        // skipped.
        for (int i = 0; i < loatheTypes.size(); i++) {
            LoatheType loatheType = loatheTypes.get(i);
            if (!(loatheType instanceof LoatheUserBean)) {
                continue;
            }
            if (TextUtils.equals(((LoatheUserBean) loatheType).getAccountId(), accountId)) {
                adapter.remove(i);
                break;
            }
        }
        // This runs after the removal, so deleting the last row shows the "nothing here" empty
        // view.
        if (loatheTypes.isEmpty()) {
            emptyImage.setImageResource(R.mipmap.ic_data_nothing);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onHideTopicSuccess(String topicId, String info) {
        List<LoatheType> loatheTypes = adapter.getData();
        // This mirrors onUnblockSuccess but matches topic rows by topic id.
        for (int i = 0; i < loatheTypes.size(); i++) {
            LoatheType loatheType = loatheTypes.get(i);
            if (!(loatheType instanceof TopicDtoBean)) {
                continue;
            }
            if (TextUtils.equals(((TopicDtoBean) loatheType).getTopicId(), topicId)) {
                adapter.remove(i);
                break;
            }
        }
        if (loatheTypes.isEmpty()) {
            emptyImage.setImageResource(R.mipmap.ic_data_nothing);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onBlacklistLoaded(int code, List<LoatheUserBean> objects) {
        refreshLayout.finishRefresh();
        // Code 100 is treated as success. For any other code, the error image is shown if the list
        // is empty, and a server-error toast is shown otherwise.
        if (code == 100) {
            if (objects == null || objects.isEmpty()) {
                if (adapter.getData().isEmpty()) {
                    emptyImage.setImageResource(R.mipmap.ic_data_nothing);
                    adapter.setEmptyView(emptyView);
                }
            } else {
                // Users are appended after whatever topic rows are already in the list.
                adapter.addItems(objects);
            }
        } else {
            if (adapter.getData().isEmpty()) {
                emptyImage.setImageResource(R.mipmap.ic_data_error);
                adapter.setEmptyView(emptyView);
            } else {
                ToastUtils.show(getString(R.string.server_error));
            }
        }
    }

    @Override
    public void onTopicsFailed(Throwable e) {
        // A topic failure still loads the blacklist, so users can appear without topics; only the
        // blacklist callbacks report errors.
        presenter.loadBlacklist();
    }
}
