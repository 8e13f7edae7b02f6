/*
 * Binds ActivitySharePopup's ten view fields by looking up each id in the given source view, and
 * unbind sets them back to null. The constructor does all the lookups at once, so every id must be
 * present in the layout with the declared view type.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraro.gola.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivitySharePopup_ViewBinding implements Unbinder {
  public ActivitySharePopup target;

  /**
   * Utils.findRequiredViewAsType fails when the id is missing or the view has another type, and
   * the field name string is what its error message reports.
   */
  @UiThread
  public ActivitySharePopup_ViewBinding(ActivitySharePopup target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_share_head, "field 'ivHead'", CircleImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_share_code, "field 'tvCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_share_copy, "field 'tvCopy'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_share_close, "field 'ivClose'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_share_qr, "field 'ivQr'", ImageView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_activite_share_finger, "field 'ivFinger'", ImageView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_pop_activity_share, "field 'rvShare'", RecyclerView.class);
    target.tvShareSelected = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_share_select, "field 'tvShareSelected'", TextView.class);
    target.btnQr = Utils.findRequiredViewAsType(source, R.id.tv_pop_activate_share_btn, "field 'btnQr'", TextView.class);
    target.tvBuble = Utils.findRequiredViewAsType(source, R.id.tv_pop_activite_share_buble, "field 'tvBuble'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySharePopup target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvCode = null;
    target.tvCopy = null;
    target.ivClose = null;
    target.ivQr = null;
    target.ivFinger = null;
    target.rvShare = null;
    target.tvShareSelected = null;
    target.btnQr = null;
    target.tvBuble = null;
  }
}
