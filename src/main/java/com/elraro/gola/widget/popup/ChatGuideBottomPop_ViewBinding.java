/*
 * Binds the six ChatGuideBottomPop views from an inflated layout and clears them again. The
 * constructor looks each view up by id, checks it against its declared type (TextView, Button,
 * ConstraintLayout or ImageView) and assigns it to the public field of the same name. Any missing
 * id or wrong type makes the lookup throw, naming the field. unbind nulls target first and then
 * every bound field, so a second unbind throws instead of running again.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

public class ChatGuideBottomPop_ViewBinding implements Unbinder {
  public ChatGuideBottomPop target;

  @UiThread
  public ChatGuideBottomPop_ViewBinding(ChatGuideBottomPop target, View source) {
    this.target = target;
    // Each lookup is required. The quoted field name only appears in the exception message when
    // the lookup fails.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_guide_bottom_content, "field 'tvContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_guide_bottom_btn, "field 'tvBtn'", Button.class);
    target.ctContent = Utils.findRequiredViewAsType(source, R.id.ct_pop_chat_guide_bottom_content, "field 'ctContent'", ConstraintLayout.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_bottom_anim, "field 'ivAnim'", ImageView.class);
    target.ivIma = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_botton, "field 'ivIma'", ImageView.class);
    target.ctAnim = Utils.findRequiredViewAsType(source, R.id.ct_pop_chat_guide_bottom_anim, "field 'ctAnim'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGuideBottomPop target = this.target;
    // Guards against clearing twice. target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this binder's reference before the popup fields are nulled.
    this.target = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.ctContent = null;
    target.ivAnim = null;
    target.ivIma = null;
    target.ctAnim = null;
  }
}
