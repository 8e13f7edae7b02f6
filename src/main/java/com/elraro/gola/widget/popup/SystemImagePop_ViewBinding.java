/*
 * Copies the close icon and image views out of a SystemImagePop content view into the popup's
 * fields; unbind nulls them again. unbind works only once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

    public class SystemImagePop_ViewBinding implements Unbinder {
  public SystemImagePop target;

  @UiThread
  public SystemImagePop_ViewBinding(SystemImagePop target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_popup_notify_image_close, "field 'ivClose'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_notify_image_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemImagePop target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.ivClose = null;
    target.ivPic = null;
  }
}
