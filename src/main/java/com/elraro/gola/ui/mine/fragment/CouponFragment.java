/*
 * Shows the user's coupons in a pull-to-refresh list and opens a purchase popup when one is
 * tapped. Every request calls loadCoupons with no paging cursor, whether it comes from the lazy
 * first load, a refresh, a load-more or a string event. The presenter answers through showCoupon,
 * which sorts out failures and passes good data to bindCoupons, where the refresh layout's state
 * decides between appending and replacing rows. The fragment registers as a string-event listener
 * in initListener and unregisters in onDestroy, so it reloads on events only between those two
 * calls.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.model.CouponBean;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.ui.mine.adapter.CoupinAdapter;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.blankj.utilcode.util.ToastUtils;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.contract.CouponContract;
import app.network.presenter.CouponPresenter;

import java.util.List;

public class CouponFragment extends BaseLazyFragment implements CouponContract.View2, StringEventListener {
    @BindView(R.id.tv_fg_coupon)
    public TextView tvFgCoupon;
    @BindView(R.id.rlv_fg_coupon)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_fg_coupon)
    public SmartRefreshLayout refreshLayout;
    /**
     * Shared placeholder from initEmptyView, reused by showEmptyList and showErrorView, which
     * restyle emptyImage and emptyText.
     */
    public View emptyView;
    public CoupinAdapter adapter;
    public ImageView emptyImage;
    public TextView emptyText;
    public String lastId;
    /**
     * Holds the most recent VIP popup created from an item tap.
     */
    public BuyVipPopupWindow buyVipPopup;
    public CouponPresenter presenter;
    public UserInfoBean.MyCouponPageBean couponPage;

    /**
     * Single entry point for every reload. No cursor or parameters are passed, so each call asks
     * for the same list.
     */
    private void requestCoupons(){
        presenter.loadCoupons();
    }

    private void initAdapter() {
        adapter = new CoupinAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initEmptyView() {
        // The placeholder is inflated against the list's parent for layout params but not
        // attached; setEmptyView attaches it.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyText = emptyView.findViewById(R.id.tv_empty_dir);
    }

    private void bindCoupons(CouponBean bean) {
        // The header text is taken from every successful response, including load-more pages.
        tvFgCoupon.setText(bean.getText());
        boolean isEmpty = false;
        if (bean.getCoupons() == null || bean.getCoupons().isEmpty()) {
            isEmpty = true;
        }

        // The Loading state means this answers a load-more request, so coupons are appended with
        // adapter.addData. Otherwise they replace the list through setNewData, or the empty state is
        // shown.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (isEmpty) {
                // An empty further page ends paging.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                List<CouponBean.CouponsBean> couponList = bean.getCoupons();
                adapter.addData(couponList);
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            if (isEmpty) {
                //空列表
                adapter.setNewData(null);
                showEmptyList();
            } else {
                List<CouponBean.CouponsBean> couponList = bean.getCoupons();
                adapter.setNewData(couponList);
            }
        }
    }

    /**
     * Empty-list placeholder with text only. The image is hidden because showErrorView may have
     * left it visible.
     */
    private void showEmptyList() {
        adapter.setEmptyView(emptyView);
        emptyImage.setVisibility(View.GONE);
        emptyText.setText(R.string.empty_nothing);
    }

    /**
     * Error placeholder. True selects the network-error image and text, false the server-error
     * pair.
     */
    private void showErrorView(boolean netBroken) {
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
                // Load-more and refresh send the same request; bindCoupons tells them apart by the
                // layout state.
                requestCoupons();
            }

            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestCoupons();
            }
        });
    }

    /**
     * Any string event from ListenerRegistry reloads the coupons, whatever its value.
     */
    @Override
    public void onStringEvent(String event) {
        requestCoupons();
        if(TextUtils.equals(event, "VIP"))
        {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initViews(View view) {
        presenter = new CouponPresenter(this);
        initEmptyView();
        initAdapter();
    }

    @Override
    public void loadLazyData() {
        requestCoupons();
    }

    @Override
    public void initListener() {
        // Registered here and removed in onDestroy, so string events stop reaching the fragment
        // once it is destroyed.
        ListenerRegistry.addStringEventListener(this);
        initRefreshListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the item's button react; other child views are ignored.
                if (view.getId() == R.id.tv_item_coupon_btn) {
                    // The outer adapter field is used because the callback's parameter of the same
                    // name has the raw BaseQuickAdapter type, not the typed CoupinAdapter.
                    CouponBean.CouponsBean bean = CouponFragment.this.adapter.getItem(position);
                    if (bean != null) {
                        // Type 1 builds a VIP popup and type 2 a visit popup that carries the
                        // coupon id; other types do nothing. The form label is read from a fixed
                        // index of a string array resource.
                        if (bean.getType() == 1) {
                            String[] forms = getActivity().getResources().getStringArray(R.array.VipForm);
                            buyVipPopup = new BuyVipPopupWindow(getActivity(),  null,forms[13]);
                        } else if (bean.getType() == 2) {
                            String[] forms = getActivity().getResources().getStringArray(R.array.VisitForm);
                            BuyVisitPGPopup buyVisitPGPopup = new BuyVisitPGPopup(getActivity(),forms[11],bean.getCouponId());
                        }
                    }
                }
            }
        });
        // A tap anywhere on the row is handled the same way as the button tap above.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponBean.CouponsBean bean = CouponFragment.this.adapter.getItem(position);
                if (bean != null) {
                    if (bean.getType() == 1) {
                        String[] forms = getActivity().getResources().getStringArray(R.array.VipForm);
                        buyVipPopup = new BuyVipPopupWindow(getActivity(),  null,forms[13]);
                    } else if (bean.getType() == 2) {
                        String[] forms = getActivity().getResources().getStringArray(R.array.VisitForm);
                        BuyVisitPGPopup buyVisitPGPopup = new BuyVisitPGPopup(getActivity(),forms[11],bean.getCouponId());
                    }
                }
            }
        });
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, which ends reloads on string events.
        ListenerRegistry.removeStringEventListener(this);
    }

    /**
     * Presenter callback. Only code 100 counts as success. Other codes fail a pending load-more
     * with a toast; after a refresh they show the error placeholder on an empty list and a toast
     * otherwise. A success with a null bean fails quietly in the same way.
     */
    @Override
    public void showCoupon(int err, String errorMsg, CouponBean bean) {

        RefreshState state = refreshLayout.getState();
        if (err != 100) {
            if (state == RefreshState.Loading) {
                refreshLayout.finishLoadMore(false);
                ToastUtils.showShort(errorMsg);
            } else {
                refreshLayout.finishRefresh();
                if (adapter.getData().isEmpty()) {
                    showErrorView(false);

                } else {
                    ToastUtils.showShort(errorMsg);
                }
            }
        } else {

            if (bean != null) {
                bindCoupons(bean);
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
        if (adapter.getData().isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

}
