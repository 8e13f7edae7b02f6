/*
 * A two-button confirmation popup built from a fixed layout, whose confirm button reports to a
 * registered listener and whose other button simply closes it. The constructor runs bindView after
 * super(context), then attaches the click listener to both buttons.
 */
package com.netease.nim.uikit.custom;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.netease.nim.uikit.R;

import razerdp.basepopup.BasePopupWindow;

public class RefundPopupWindow extends BasePopupWindow implements View.OnClickListener {

    public Context mContext;
    public Button btnRefund;
    public Button btnDismiss;

    public OnRefundClickListener listener;

    public RefundPopupWindow(Context context) {
        super(context);
        mContext = context;
        setOutSideDismiss(true);
        bindView();
        bindListener();
    }

    private void bindListener() {
        btnRefund.setOnClickListener(this);
        btnDismiss.setOnClickListener(this);
    }

    private void bindView() {
        btnRefund = findViewById(R.id.btn_refund_tip_sure);
        btnDismiss = findViewById(R.id.btn_refund_tip_dismiss);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The confirm button only notifies the listener and does not dismiss, so the popup stays
        // open unless the listener closes it.
        if (id == R.id.btn_refund_tip_sure) {
            listener.onRefund();
        } else if (id == R.id.btn_refund_tip_dismiss) {
            // The second button closes the popup without notifying the listener.
            dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_refund_tip_layout);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    public void setOnRefundClickListener(OnRefundClickListener listener) {
        this.listener = listener;
    }

    public interface OnRefundClickListener {
        void onRefund();
    }
}
