/*
 * Looks up the views of MedalFragment2's layout by id inside a given root view, stores them in the
 * fragment's fields cast to the expected widget types, and attaches click handlers that forward to
 * the fragment's doFalseClick and doRequestPermission methods. The constructor does all binding at
 * once, so every listed id must exist in the source view or construction fails. unbind reverses
 * the work by nulling the fragment's fields and detaching both listeners. It may run only once,
 * because the cleared target field is what marks the bindings as gone.
 */
package com.elraro.gola.ui.medal.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MedalFragment2_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here; unbind sets it to null, and that null is the signal
     * that bindings were already cleared.
     */
    public MedalFragment2 target;

    /**
     * Raw references to the two clickable views, kept so unbind can detach their listeners after
     * the fragment's own fields have been nulled.
     */
    public View flRelocRootView;
    public View tvRelocBtnView;

    /**
     * Needs a source view that already contains every id below; a missing id or a view of the
     * wrong class throws, and the quoted text names the field in that error.
     */
    @UiThread
    public MedalFragment2_ViewBinding(MedalFragment2 target, View source) {
        this.target = target;

        target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_dynamic_refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_fg_dynamic_content, "field 'rlvContent'", RecyclerView.class);
        View view;
        // The relocation root needs no cast, so the plain View goes to the fragment field and to
        // flRelocRootView for later unbinding, and it gets the click listener.
        view = Utils.findRequiredView(source, R.id.fl_fg_medal_reloc_root, "field 'flRelocRoot' and method 'doFalseClick'");
        target.flRelocRoot = view;
        flRelocRootView = view;
        // The debouncing listener drops taps that arrive before the main thread has re-enabled it
        // after the previous tap, so a quick double tap calls doFalseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doFalseClick(v);
            }
        });
        // Fetched untyped first because the listener needs a View and the field needs a TextView;
        // castView then checks the type and throws with the field name if it does not match.
        view = Utils.findRequiredView(source, R.id.tv_reloca_btn, "field 'tvRelocBtn' and method 'doRequestPermission'");
        target.tvRelocBtn = Utils.castView(view, R.id.tv_reloca_btn, "field 'tvRelocBtn'", TextView.class);
        tvRelocBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doRequestPermission(v);
            }
        });
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
        target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
        target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
        target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
        target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(source, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
        target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
        target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
        target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
        target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
        target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
        target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
        target.ivRelocaImg = Utils.findRequiredViewAsType(source, R.id.iv_reloca_img, "field 'ivRelocaImg'", ImageView.class);
        target.tvRelocaHint01 = Utils.findRequiredViewAsType(source, R.id.tv_reloca_hint_01, "field 'tvRelocaHint01'", TextView.class);
        target.ctlRequestLocationRoot = Utils.findRequiredViewAsType(source, R.id.ctl_request_location_root, "field 'ctlRequestLocationRoot'", ConstraintLayout.class);
        // These error-card fields come from ids whose names differ from the field names, so
        // renaming either the layout id or the field means editing this line.
        target.ctNetErrorView = Utils.findRequiredViewAsType(source, R.id.ctl_item_card_container, "field 'ctNetErrorView'", ConstraintLayout.class);
        target.cvNetErrorView = Utils.findRequiredViewAsType(source, R.id.cv_empty, "field 'cvNetErrorView'", CardView.class);
        target.tvErrorBtn = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_btn, "field 'tvErrorBtn'", TextView.class);
        target.tvErrorDes = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvErrorDes'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_fg_moving_top, "field 'rlTop'", RelativeLayout.class);
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_fg_moving_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_fg_moving_message, "field 'tvMessage'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_fg_moving_btn, "field 'tvBtn'", TextView.class);
        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_fg_moving_right_arrow, "field 'ivRightArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before any clearing, so a second
        // call finds null and throws instead of clearing twice.
        MedalFragment2 t1 = target;
        if (t1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Each bound field is nulled so the fragment no longer holds the views bound in the
        // constructor.
        t1.refresh = null;
        t1.rlvContent = null;
        t1.flRelocRoot = null;
        t1.tvRelocBtn = null;
        t1.positionView = null;
        t1.ivHeaderviewLeftLogo = null;
        t1.flHeaderviewLeftLogoContainer = null;
        t1.tvHeaderviewSubTitle = null;
        t1.tvHeaderviewLeftTxt = null;
        t1.viewHeaderviewLeftTxtUnderLine = null;
        t1.tvHeaderviewCenterTxt = null;
        t1.ivHeaderviewCenterIcon = null;
        t1.ivHeaderviewRightLogo = null;
        t1.flHeaderviewRightLogoContainer = null;
        t1.tvHeaderviewRightTxt = null;
        t1.viewHeaderCommentRoot = null;
        t1.ivRelocaImg = null;
        t1.tvRelocaHint01 = null;
        t1.ctlRequestLocationRoot = null;
        t1.ctNetErrorView = null;
        t1.cvNetErrorView = null;
        t1.tvErrorBtn = null;
        t1.tvErrorDes = null;
        t1.rlTop = null;
        t1.ivLeftIcon = null;
        t1.tvMessage = null;
        t1.tvBtn = null;
        t1.ivRightArrow = null;

        // Listeners are removed through the saved views rather than the fragment fields, which are
        // already null at this point.
        flRelocRootView.setOnClickListener(null);
        flRelocRootView = null;
        tvRelocBtnView.setOnClickListener(null);
        tvRelocBtnView = null;
    }
}
