/*
 * Binds each view field of MyLabActivity to the view with the matching ID inside a source view,
 * and sets every one of those fields back to null on unbind. The one-argument constructor uses the
 * activity window's decor view as the source, so the content layout must already be set. Each
 * lookup passes a field description that the library uses in its error when the view is missing or
 * has the wrong type.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.CustomTagFlowLayout;

public class MyLabActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound; it is set to null once unbind has run.
   */
  public MyLabActivity target;

  @UiThread
  public MyLabActivity_ViewBinding(MyLabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLabActivity_ViewBinding(MyLabActivity target, View source) {
    this.target = target;

    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.tvMineMylableMytitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_mylable_mytitle, "field 'tvMineMylableMytitle'", TextView.class);
    target.tvMineMylableNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_mylable_num, "field 'tvMineMylableNum'", TextView.class);
    target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
    target.rlMineMylabel = Utils.findRequiredViewAsType(source, R.id.rl_mine_mylabel, "field 'rlMineMylabel'", RecyclerView.class);
    target.tvMineMylabelAdd = Utils.findRequiredViewAsType(source, R.id.tv_mine_mylabel_add, "field 'tvMineMylabelAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLabActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views after unbinding.
    target.positionView = null;
    target.ivHeaderviewLeftLogo = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.tvHeaderviewSubTitle = null;
    target.tvHeaderviewLeftTxt = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewCenterIcon = null;
    target.ivHeaderviewRightLogo = null;
    target.flHeaderviewRightLogoContainer = null;
    target.tvHeaderviewRightTxt = null;
    target.viewHeaderCommentRoot = null;
    target.tvMineMylableMytitle = null;
    target.tvMineMylableNum = null;
    target.flowMineMylableSeleted = null;
    target.rlMineMylabel = null;
    target.tvMineMylabelAdd = null;
  }
}
