/*
 * Shows the user's wallet balance above a paged list of wallet records, fetched through
 * PocketPresenter and answered through showPocket or showError. Every request goes through
 * updateLoadMoreState, which sends an empty map for the first page or a lastId cursor for a later
 * one. The cursor is the id of the last row received. Refresh and load-more answers arrive through
 * the same callbacks, so the SmartRefreshLayout state decides whether rows are appended or replace
 * the list. initViews has to run before the listeners and the lazy load, because they use the
 * presenter, adapter and empty view it creates.
 */
package com.elraro.gola.ui.mine.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.model.UserPocketBean;
import com.elraro.gola.ui.mine.adapter.PocketRecordAdapter;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.HttpException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.blankj.utilcode.util.ToastUtils;
import app.contract.PocketContract;
import app.network.presenter.PocketPresenter;

import java.util.HashMap;
import java.util.List;

public class BalanceFragment extends BaseLazyFragment implements PocketContract.View2 {
    @BindView(R.id.iv_wallet_top_bg)
    public ImageView ivWalletTopBg;
    @BindView(R.id.tv_wallet_top_remain_hint)
    public TextView tvWalletTopRemainHint;
    @BindView(R.id.tv_wallet_detail)
    public TextView tvWalletDetail;
    @BindView(R.id.rlv_fg_wallet)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_fg_wallet)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_wallet_top_remain)
    public TextView tvRemain;
    @BindView(R.id.tv_wallet_point)
    public TextView tvWalletPoint;
    @BindView(R.id.iv_wallet_top_topup_btn)
    public TextView ivWalletTopTopupBtn;
    @BindView(R.id.cl_wallet_top)
    public ConstraintLayout mTopViewRoot;
    /**
     * Placeholder inflated once by initEmptyView and given to the adapter for both the empty and
     * the error case; emptyImage and emptyText are its children and are restyled for each case.
     */
    public View emptyView;
    public PocketRecordAdapter adapter;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * Paging cursor holding the id of the last record shown, as text; it is null after a
     * first-page request.
     */
    public String lastId;
    public PocketPresenter presenter;

    /**
     * Builds one page request and sends it. An empty or null cursor means the first page: the
     * field is cleared, load-more is switched off until data arrives, and the map goes out empty.
     * A cursor of "57" instead turns load-more on and sends {lastId=57}.
     */
    private void updateLoadMoreState(String lastId) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(lastId)) {
            this.lastId = null;
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            map.put("lastId", lastId);
        }
        presenter.requestPocketInfo(map);
    }

    private void initAdapter() {
        adapter = new PocketRecordAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initEmptyView() {
        // Inflating against the list's parent with attachToRoot false gives the placeholder layout
        // params without adding it to the hierarchy; setEmptyView adds it later.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyText = emptyView.findViewById(R.id.tv_empty_dir);
    }

    private void showEmptyList() {
        adapter.setEmptyView(emptyView);
        emptyImage.setVisibility(View.GONE);
        emptyText.setText(R.string.empty_nothing);
    }

    /**
     * Error placeholder. It also hides the balance header, which bindPocketData shows again on the
     * next good response. True selects the network-error image and text, false the server-error
     * pair.
     */
    private void showErrorView(boolean netBroken) {
        mTopViewRoot.setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
        emptyImage.setVisibility(View.VISIBLE);
        if (netBroken) {
            emptyImage.setImageResource(R.mipmap.ic_network_error);
            emptyText.setText(R.string.net_error);
        } else {
            emptyImage.setImageResource(R.mipmap.ic_data_error);
            emptyText.setText(R.string.server_error);
        }
    }

    private void initRefreshListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Continues from the last record received.
                updateLoadMoreState(lastId);

            }

            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from the first page.
                updateLoadMoreState(null);
            }
        });
    }

    /**
     * 绑定钱包信息
     *
     * @param bean UserPocketBean
     */
    private void bindPocketData(UserPocketBean bean) {
        // Restores the header that showErrorView may have hidden.
        mTopViewRoot.setVisibility(View.VISIBLE);
        //余额信息
        String pocketBalance = bean.getPocketBalance();
        if (TextUtils.isEmpty(pocketBalance)) {
            // A missing or blank balance shows as 0.00 rather than an empty label.
            tvRemain.setText("0.00");
        } else {
            tvRemain.setText(pocketBalance);
        }
        //钱包消费列表
        boolean isEmpty = false;
        if (bean.getPocketLogList() == null || bean.getPocketLogList().isEmpty()) {
            isEmpty = true;
        }

        // Loading is the load-more state, so this response is a further page; any other state is
        // handled as a refresh or first load.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (isEmpty) {
                // An empty further page ends paging, and lastId keeps its old value.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                List<UserPocketBean.PocketLogListBean> pocketLogList = bean.getPocketLogList();
                adapter.addData(pocketLogList);
                UserPocketBean.PocketLogListBean pocketLogListBean = pocketLogList.get(pocketLogList.size() - 1);
                // The next cursor is the last row's id as text, so id 42 gives "42". The list is
                // non-empty here, so the index is valid.
                lastId = "" + pocketLogListBean.getId();
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            if (isEmpty) {
                //空列表
                adapter.setNewData(null);
                showEmptyList();
            } else {
                List<UserPocketBean.PocketLogListBean> pocketLogList = bean.getPocketLogList();
                // Replaces all rows, unlike adapter.addData on the load-more path.
                adapter.setNewData(pocketLogList);
                UserPocketBean.PocketLogListBean pocketLogListBean = pocketLogList.get(pocketLogList.size() - 1);
                lastId = "" + pocketLogListBean.getId();
            }
        }
    }

    @Override
    public void loadLazyData() {
        // The first lazy load fetches page one.
        updateLoadMoreState(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(View view) {
        presenter = new PocketPresenter(this);
        initEmptyView();
        initAdapter();
    }

    @Override
    public void initListener() {
        initRefreshListener();
    }


    @Override
    public void showError(Throwable throwable) {
        HttpException e = ExceptionUtils.handleException(throwable, false);
        int err = e.getCode();
        String errMsg = e.getDisplayMessage();
        // Load-more stays available only while rows are on screen.
        if (adapter.getData().isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            // Passing false marks the load-more as failed, so the rows already shown stay and the
            // toast below reports the error.
            refreshLayout.finishLoadMore(false);

        } else {
            refreshLayout.finishRefresh();
            // A failed refresh with no rows shows the placeholder instead of a toast. Only error
            // code 1002 selects the network-error variant.
            if (adapter.getData().isEmpty()) {

                //显示占位图
                showErrorView(err == 1002);
                return;
            }
        }
        ToastUtils.showShort(errMsg);
    }

    /**
     * Presenter callback for a finished request. Only code 100 counts as success. Any other code
     * fails a pending load-more with a toast; after a refresh it shows the placeholder on an empty
     * list and a toast otherwise. A success with a null bean fails quietly in the same way.
     */
    @Override
    public void showPocket(int err, String errMsg, UserPocketBean bean) {
        RefreshState state = refreshLayout.getState();
        if (err != 100) {
            if (state == RefreshState.Loading) {
                refreshLayout.finishLoadMore(false);
                ToastUtils.showShort(errMsg);
            } else {
                refreshLayout.finishRefresh();
                if (adapter.getData().isEmpty()) {
                    showErrorView(false);

                } else {
                    ToastUtils.showShort(errMsg);
                }
            }
        } else {

            if (bean != null) {
                bindPocketData(bean);
            } else {
                if (state == RefreshState.Loading) {
                    refreshLayout.finishLoadMore(false);

                } else {
                    refreshLayout.finishRefresh();
                    if (adapter.getData().isEmpty()) {
                        showErrorView(false);
                    }
                }
            }
        }
        // This runs after every branch, so load-more ends up enabled exactly when rows are
        // present.
        if (adapter.getData().isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }
}
