/*
 * Shows a small two-choice popup about another user. Reporting opens the report screen for userId,
 * and blocking passes userId to the caller's BlockListener. Either choice closes the popup.
 * Callers set userId, and the listener if blocking should do anything, before the user taps.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.ui.chats.activity.ReportActivity;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;

import app.base.BaseCenterPopup;

/**
 * 举报下拉框
 */
public class ReportDropPop extends BaseCenterPopup {

    /**
     * Callback for the block choice. It receives whatever userId held at tap time, which is null
     * if setUserId was never called.
     */
    public interface BlockListener {
        void onBlock(String userId);
    }

    @BindView(R.id.tv_pop_report_drop_report)
    public TextView tvReportBtn;
    @BindView(R.id.tv_pop_report_drop_block)
    public TextView tvBlockBtn;

    public BlockListener blockListener;
    public String userId;

    public ReportDropPop(Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.tv_pop_report_drop_report)
    public void doReport(View view) {
        // When the host is UserHomeOtherSeeyaActivity, that activity is finished too, so going
        // back from the report screen does not land on that profile.
        ReportActivity.startWithAccount(activity, userId);
        if (activity instanceof  UserHomeOtherSeeyaActivity){
            activity.finish();
        }
        dismiss();
    }

    @OnClick(R.id.tv_pop_report_drop_block)
    public void doBlock(View view) {
        // With no listener set, a block tap only dismisses the popup.
        if (blockListener != null){
            blockListener.onBlock(userId);
        }
        dismiss();
    }

    @Override
    public void initPopupWindow() {
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets taps outside the wrap-content
        // window dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public float getBackgroundAlpha() {
        return 0.5F ;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_report_drop_layout;
    }

    public BlockListener getBlockListener() {
        return blockListener;
    }

    public String getUserId() {
        return userId;
    }

    public void setBlockListener(BlockListener blockListener) {
        this.blockListener = blockListener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
