/*
 * Binds each of the popup's five view fields by looking up its id in the inflated view and casting
 * it to the field's type, and clears them all on unbind.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.elraro.gola.R;

public class BuySuperRecPop_ViewBinding implements Unbinder {
  public BuySuperRecPop target;

  @UiThread
  public BuySuperRecPop_ViewBinding(BuySuperRecPop target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has a different type. The quoted field name appears in that error message.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview_pop_buy_superrec, "field 'cardView'", CardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_buy_superrec_head, "field 'banner'", BGABanner.class);
    target.rvKind = Utils.findRequiredViewAsType(source, R.id.rv_buy_superrec_kind, "field 'rvKind'", RecyclerView.class);
    target.btnSuper = Utils.findRequiredViewAsType(source, R.id.btn_buy_superrec_purchase, "field 'btnSuper'", Button.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.btn_buy_superrec_cancle, "field 'ivClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySuperRecPop target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.banner = null;
    target.rvKind = null;
    target.btnSuper = null;
    target.ivClose = null;
  }
}
