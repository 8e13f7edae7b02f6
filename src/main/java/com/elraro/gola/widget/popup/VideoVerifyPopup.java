/*
 * Shows a video-verification popup that blocks outside taps. Its one join button is the way out,
 * except in debug builds, where the back key also closes it. onCreateContentView inflates the
 * layout and binds the annotated fields and the click through ButterKnife.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;

import razerdp.basepopup.BasePopupWindow;

public class VideoVerifyPopup extends BasePopupWindow {

    @BindView(R.id.tv_video_verify_type10_title)
    public TextView tvVideoVerifyType10Title;
    @BindView(R.id.tv_video_verify_des)
    public TextView tvVideoVerifyDes;
    @BindView(R.id.ll_video_verify_icon)
    public LinearLayout llVideoVerifyIcon;
    @BindView(R.id.btn_pop_video_verify_join)
    public TextView btnPopVideoVerifyJoin;
    @BindView(R.id.ctl_pop_video_verify_container)
    public ConstraintLayout ctlPopVideoVerifyContainer;

    public VideoVerifyPopup(Context context) {
        super(context);
        setOutSideDismiss(false);
        // The back key closes the popup only when MyApplication reports a debug build.
        setBackPressEnable(MyApplication.isDebugBuild());
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_video_verify_layout);
        // The binding also routes the join button's click to doNextStep.
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @OnClick(R.id.btn_pop_video_verify_join)
    public void doNextStep() {
        // The join tap only dismisses; no other step runs here.
        this.dismiss();
    }
}
