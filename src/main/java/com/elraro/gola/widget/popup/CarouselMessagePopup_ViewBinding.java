/*
 * Binds the popup's ViewFlipper from an inflated view and clears it again. The constructor looks
 * the view up by id and checks its type. unbind sets both target and the field to null, so a
 * second call fails.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

public class CarouselMessagePopup_ViewBinding implements Unbinder {
  public CarouselMessagePopup target;

  @UiThread
  public CarouselMessagePopup_ViewBinding(CarouselMessagePopup target, View source) {
    this.target = target;
    // Throws if the id is missing or the view is not a ViewFlipper. The field name is passed in
    // for the error message.
    target.vfPopMessageContent = Utils.findRequiredViewAsType(source, R.id.vf_pop_carousel_message_content, "field 'vfPopMessageContent'", ViewFlipper.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CarouselMessagePopup target = this.target;
    // Binding can only be cleared once. target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.vfPopMessageContent = null;
  }
}
