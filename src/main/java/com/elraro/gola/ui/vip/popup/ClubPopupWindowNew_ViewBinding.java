/*
 * Fills the popup's view fields from an inflated layout and clears them again, following
 * ButterKnife's binding pattern. The constructor looks up each id in the source view and assigns
 * it to the matching field of the target, and unbind nulls those same fields and the stored
 * target.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

public class ClubPopupWindowNew_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks that the bindings were already
   * cleared.
   */
  public ClubPopupWindowNew target;

  @UiThread
  public ClubPopupWindowNew_ViewBinding(ClubPopupWindowNew target, View source) {
    this.target = target;

    // findOptionalViewAsType tolerates a missing id and leaves the field null, casts a found view
    // to the given class, and uses the quoted text to name the field in error messages.
    target.ivPopClubOld = Utils.findOptionalViewAsType(source, R.id.iv_pop_club_old, "field 'ivPopClubOld'", ImageView.class);
    target.ivDismiss = Utils.findOptionalViewAsType(source, R.id.iv_pop_club_old_dismiss, "field 'ivDismiss'", ImageView.class);
    target.btnPopClubOld = Utils.findOptionalViewAsType(source, R.id.btn_pop_club_old, "field 'btnPopClubOld'", ConstraintLayout.class);
    target.ctlPopClubOldContainer = Utils.findOptionalViewAsType(source, R.id.ctl_pop_club_old_container, "field 'ctlPopClubOldContainer'", ConstraintLayout.class);
    target.ctlPopClubOldTopRoot = Utils.findOptionalViewAsType(source, R.id.ctl_pop_club_old_top_root, "field 'ctlPopClubOldTopRoot'", ConstraintLayout.class);
    target.flipper = Utils.findOptionalViewAsType(source, R.id.flipper_pop_club_old, "field 'flipper'", ViewFlipper.class);
    target.tvPopClubOldTitle = Utils.findOptionalViewAsType(source, R.id.tv_pop_club_old_title, "field 'tvPopClubOldTitle'", TextView.class);
    target.tvPopClubOldDes = Utils.findOptionalViewAsType(source, R.id.tv_pop_club_old_des, "field 'tvPopClubOldDes'", TextView.class);
    target.tvPopClubOldFavorable = Utils.findOptionalViewAsType(source, R.id.tv_pop_club_old_favorable, "field 'tvPopClubOldFavorable'", TextView.class);
    target.tvPopClubOldPrice = Utils.findOptionalViewAsType(source, R.id.tv_pop_club_old_price, "field 'tvPopClubOldPrice'", TextView.class);
    target.tvPopClubOldOriginalPrice = Utils.findOptionalViewAsType(source, R.id.tv_pop_club_old_original_price, "field 'tvPopClubOldOriginalPrice'", TextView.class);
    target.ivPopClubOldCheckPermission = Utils.findOptionalViewAsType(source, R.id.iv_pop_club_old_check_permission, "field 'ivPopClubOldCheckPermission'", ImageView.class);
    target.tvBtnName = Utils.findOptionalViewAsType(source, R.id.tv_pop_club_btn_name, "field 'tvBtnName'", TextView.class);
    target.ivBtnIcon = Utils.findOptionalViewAsType(source, R.id.iv_pop_club_btn_icon, "field 'ivBtnIcon'", ImageView.class);
    target.tvBtnOther = Utils.findOptionalViewAsType(source, R.id.tv_pop_club_btn_other, "field 'tvBtnOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubPopupWindowNew target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the popup from holding its views after unbind.
    target.ivPopClubOld = null;
    target.ivDismiss = null;
    target.btnPopClubOld = null;
    target.ctlPopClubOldContainer = null;
    target.ctlPopClubOldTopRoot = null;
    target.flipper = null;
    target.tvPopClubOldTitle = null;
    target.tvPopClubOldDes = null;
    target.tvPopClubOldFavorable = null;
    target.tvPopClubOldPrice = null;
    target.tvPopClubOldOriginalPrice = null;
    target.ivPopClubOldCheckPermission = null;
    target.tvBtnName = null;
    target.ivBtnIcon = null;
    target.tvBtnOther = null;
  }
}
