/*
 * Shows a coupon-result popup whose title, optional subtitle, coupon list and button label all
 * come from one SuccessPop4Bean. onCreateContentView inflates the layout and binds the fields
 * through ButterKnife, and the constructor then fills them through bindContent. Tapping the button
 * only dismisses the popup.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.CouponsBean;
import com.elraro.gola.model.SuccessPop4Bean;
import com.elraro.gola.ui.vip.adapter.Success4Adapter;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能作用：领取优惠券
 */

public class SuccessPop4 extends BasePopupWindow {
    @BindView(R.id.tv_pop_success_4_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_success_4_sub_subtitle)
    public TextView tvSubTitle;
    @BindView(R.id.rv_pop_success_4)
    public RecyclerView rvContent;
    @BindView(R.id.tv_pop_success_4_btn)
    public TextView tvBtn;
    public Context context;
    public SuccessPop4Bean popBean;

    public SuccessPop4(Context context, SuccessPop4Bean bean) {
        super(context);
        this.context = context;
        this.popBean = bean;
        // Placed after super(context) because bindContent writes straight into the bound views,
        // which exist only once the content view has been created.
        bindContent();
    }

    private void bindContent() {
        tvTitle.setText(popBean.getTitle());
        // A null or empty subtitle hides the view with GONE, so it takes no space; otherwise it is
        // made visible and filled.
        if (TextUtils.isEmpty(popBean.getSubTitle())) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(popBean.getSubTitle());
        }
        // The adapter starts with no data and gets the bean's coupon list through setNewData once
        // it is attached to the RecyclerView.
        BaseQuickAdapter<CouponsBean, BaseViewHolder> adapter = new Success4Adapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);
        adapter.setNewData(popBean.getCoupons());
        // A null or empty button name falls back to the fixed label set below.
        if (TextUtils.isEmpty(popBean.getBtnName())) {
            tvBtn.setText("立即使用");
        } else {
            tvBtn.setText(popBean.getBtnName());
        }
    }

    @Override
    public void dismiss(boolean tryAnimation) {
        super.dismiss(tryAnimation);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_success_4_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_pop_success_4_btn)
    public void doGetFreeGift(View view) {
        dismiss();
    }
}
