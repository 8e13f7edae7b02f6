/*
 * Shows a coupon popup with the discount amount and an optional description. Its button opens
 * ActivatePopup and closes this popup. Outside taps never close it, and the back key closes it
 * only in debug builds.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;

import razerdp.basepopup.BasePopupWindow;

public class CouponPopup extends BasePopupWindow {
    @BindView(R.id.tv_pop_coupon_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_pop_coupon_desc)
    public TextView tvCouponDesc;

    public CouponPopup(Context context, String discount, String couponDesc) {
        // The views are set right after super(context), so tvAmount and tvCouponDesc are already
        // bound by then.
        super(context);
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugBuild());
        this.tvAmount.setText(discount);
        // An empty or null description hides the text view with GONE, so it takes no space, and
        // the constructor returns early.
        if (TextUtils.isEmpty(couponDesc)) {
            this.tvCouponDesc.setVisibility(View.GONE);
            return;
        }
        this.tvCouponDesc.setVisibility(View.VISIBLE);
        this.tvCouponDesc.setText(couponDesc);
    }

    @OnClick({R.id.tv_pop_coupon_btn})
    public void doNextAfterGetCoupon(View view) {
        new ActivatePopup(getContext(), -1, null, null, "0").showPopupWindow();
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_coupon_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
