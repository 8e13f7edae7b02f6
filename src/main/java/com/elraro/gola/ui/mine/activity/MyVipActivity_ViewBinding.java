/*
 * Looks up every view that MyVipActivity needs under a root view, stores each one in the
 * activity's public fields, and wires the more button's clicks to doGetMoreVip. The constructors
 * do all the binding in one pass. unbind reverses it by nulling the same fields and removing the
 * click listener. The object holds the activity in target until unbind. moreBtnView is the only
 * view it keeps itself, because the listener attached to it has to be detached later. A lookup
 * that finds no view, or a view of the wrong class, throws at once with the quoted field name in
 * its message.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyVipActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields get filled. unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    public MyVipActivity target;
    /**
     * Kept only so that unbind can clear the click listener this view carries; unbind nulls it
     * afterwards.
     */
    public View moreBtnView;

    /**
     * Searches the window's decor view, so the activity's layout must already be set. Otherwise
     * the first required lookup throws.
     */
    @UiThread
    public MyVipActivity_ViewBinding(MyVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lookups run in the order written. The first missing or mistyped view stops the
     * constructor with an IllegalStateException, and the fields after it stay unset.
     */
    @UiThread
    public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_vip_content, "field 'recyclerView'", RecyclerView.class);
        target.flMoreBtnContainer = Utils.findRequiredViewAsType(source, R.id.fl_act_vip_btn_container, "field 'flMoreBtnContainer'", ConstraintLayout.class);
        // Fetched as a plain View first because this one view both fills tvMoreBtn and receives
        // the click handler. The description names both uses, so an error for a missing id reports
        // both.
        moreBtnView =
                Utils.findRequiredView(source, R.id.tv_act_vip_more_btn, "field 'tvMoreBtn' and method 'doGetMoreVip'");
        // castView throws if the view at this id is not a TextView or a subclass of it.
        target.tvMoreBtn = Utils.castView(moreBtnView, R.id.tv_act_vip_more_btn, "field 'tvMoreBtn'",
                TextView.class);
        // The debouncing listener filters out taps that arrive too quickly after a previous one.
        // This anonymous listener holds target, and unbind releases it by removing the listener.
        moreBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through unchanged.
                target.doGetMoreVip(v);
            }
        });
        target.tvLeftBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_left_btn, "field 'tvLeftBtn'", TextView.class);
        target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_right_btn, "field 'tvRightBtn'", TextView.class);
        // positionView is looked up as a plain View, so any view class at this id is accepted.
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        // The header views from here through viewHeaderCommentRoot use the same ids that
        // MyVipNewActivity_ViewBinding looks up.
        target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo,
                "field 'ivHeaderviewLeftLogo'", ImageView.class);
        target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container,
                "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
        target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title,
                "field 'tvHeaderviewSubTitle'", TextView.class);
        target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt,
                "field 'tvHeaderviewLeftTxt'", TextView.class);
        target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(source,
                R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
        target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt,
                "field 'tvHeaderviewCenterTxt'", TextView.class);
        target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon,
                "field 'ivHeaderviewCenterIcon'", ImageView.class);
        target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo,
                "field 'ivHeaderviewRightLogo'", ImageView.class);
        target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source,
                R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'",
                FrameLayout.class);
        target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt,
                "field 'tvHeaderviewRightTxt'", TextView.class);
        target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root,
                "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
        target.viewActVipTopBack = Utils.findRequiredView(source, R.id.view_act_vip_top_back, "field 'viewActVipTopBack'");
        target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_act_vip_photo, "field 'civPhoto'", CircleImageView.class);
        target.ivPhotoLayer = Utils.findRequiredViewAsType(source, R.id.iv_act_vip_vip_layer, "field 'ivPhotoLayer'",
                ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_name, "field 'tvName'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_act_vip, "field 'progressBar'", ProgressBar.class);
        target.tvVipDes = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_des, "field 'tvVipDes'", TextView.class);
        target.tvisVipData = Utils.findRequiredViewAsType(source, R.id.tv_act_isvip_data, "field 'tvisVipData'", TextView.class);
        // tvNoVipData and tvGodnessBtn are bound as QMUIRoundButton. The layout must place that
        // class, or a subclass, at these ids; a plain TextView would fail the cast.
        target.tvNoVipData = Utils.findRequiredViewAsType(source, R.id.tv_act_novip_data, "field 'tvNoVipData'", QMUIRoundButton.class);
        target.ctTop = Utils.findRequiredViewAsType(source, R.id.ct_act_vip_top, "field 'ctTop'", ConstraintLayout.class);
        target.rlGodness = Utils.findRequiredViewAsType(source, R.id.rl_act_vip_godness, "field 'rlGodness'", RelativeLayout.class);
        target.tvGodness = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_godness, "field 'tvGodness'", TextView.class);
        target.tvGodnessBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_vip_godness_btn, "field 'tvGodnessBtn'", QMUIRoundButton.class);
    }

    /**
     * This can run only once. It clears target before touching the fields, so a second call sees
     * null and throws instead of resetting an activity it no longer owns. Nulling the fields lets
     * the views be released even while the activity object lives on.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyVipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.flMoreBtnContainer = null;
        target.tvMoreBtn = null;
        target.tvLeftBtn = null;
        target.tvRightBtn = null;
        target.positionView = null;
        target.ivHeaderviewLeftLogo = null;
        target.flHeaderviewLeftLogoContainer = null;
        target.tvHeaderviewSubTitle = null;
        target.tvHeaderviewLeftTxt = null;
        target.viewHeaderviewLeftTxtUnderLine = null;
        target.tvHeaderviewCenterTxt = null;
        target.ivHeaderviewCenterIcon = null;
        target.ivHeaderviewRightLogo = null;
        target.flHeaderviewRightLogoContainer = null;
        target.tvHeaderviewRightTxt = null;
        target.viewHeaderCommentRoot = null;
        target.viewActVipTopBack = null;
        target.civPhoto = null;
        target.ivPhotoLayer = null;
        target.tvName = null;
        target.progressBar = null;
        target.tvVipDes = null;
        target.tvisVipData = null;
        target.tvNoVipData = null;
        target.ctTop = null;
        target.rlGodness = null;
        target.tvGodness = null;
        target.tvGodnessBtn = null;

        // Removing the listener drops the anonymous class's hold on the activity. This has to
        // happen before moreBtnView is nulled, which is the final step.
        moreBtnView.setOnClickListener(null);
        moreBtnView = null;
    }
}
