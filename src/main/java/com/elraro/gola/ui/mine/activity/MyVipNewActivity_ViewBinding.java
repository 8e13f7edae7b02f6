/*
 * Fills MyVipNewActivity's fifteen view fields from a root view and clears them again in unbind.
 * Construction has to happen after the activity's layout is in place. Each lookup is required and
 * throws, naming the quoted field, if the id is absent or holds a view of another class. No click
 * listeners are attached, so unlike MyVipActivity_ViewBinding this class keeps no view of its own,
 * and unbind only resets fields. target is the single piece of state, and its null value marks
 * that unbinding has already happened.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayout;

public class MyVipNewActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind. Once it is null, a repeated unbind throws.
     */
    public MyVipNewActivity target;

    /**
     * Uses the decor view, so every id is searched across the whole window content.
     */
    @UiThread
    public MyVipNewActivity_ViewBinding(MyVipNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that contains all fifteen ids, so binding can also run against a view
     * other than the window.
     */
    @UiThread
    public MyVipNewActivity_ViewBinding(MyVipNewActivity target, View source) {
        this.target = target;

        // positionView accepts any View class. The other lookups also check the class named in
        // their last argument.
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo,
                        "field 'ivHeaderviewLeftLogo'", ImageView.class);
        target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source,
                        R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'",
                        FrameLayout.class);
        target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title,
                        "field 'tvHeaderviewSubTitle'", TextView.class);
        target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt,
                        "field 'tvHeaderviewLeftTxt'", TextView.class);
        target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(source,
                        R.id.view_headerview_left_txt_under_line,
                        "field 'viewHeaderviewLeftTxtUnderLine'");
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
        target.flActMyvipNewTop = Utils.findRequiredViewAsType(source, R.id.fl_act_myvip_new_top,
                        "field 'flActMyvipNewTop'", FrameLayout.class);
        // SlidingTabLayout comes from the app's own widget package, so the layout must use that
        // class at st_act_myvip_new.
        target.stActMyvipNew = Utils.findRequiredViewAsType(source, R.id.st_act_myvip_new, "field 'stActMyvipNew'",
                        SlidingTabLayout.class);
        target.vpActMyvipNewContent = Utils.findRequiredViewAsType(source, R.id.vp_act_myvip_new_content,
                        "field 'vpActMyvipNewContent'", ViewPager.class);
    }

    /**
     * target is cleared first, so a second call fails fast with an IllegalStateException. The
     * field resets that follow drop the activity's references to its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyVipNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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
        // The three screen-specific views are reset after the header views. The order makes no
        // difference, because nothing reads these fields between the assignments.
        target.flActMyvipNewTop = null;
        target.stActMyvipNew = null;
        target.vpActMyvipNewContent = null;
    }
}
