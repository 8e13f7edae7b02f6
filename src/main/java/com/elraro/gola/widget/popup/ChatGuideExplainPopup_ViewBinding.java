/*
 * Connects a ChatGuideExplainPopup to its inflated views. The constructor looks up four required
 * views by id in the source view, stores them in the target's fields, and sends clicks on the root
 * layout to the target's doClose through a debouncing listener. unbind undoes all of this and
 * clears the target reference, so each binding can be unbound only once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.LucencyView;

public class ChatGuideExplainPopup_ViewBinding implements Unbinder {
  public ChatGuideExplainPopup target;

  /**
   * The root view is kept separately so unbind can detach its click listener after the target's
   * fields are cleared.
   */
  public View ctlParentView;

  @UiThread
  public ChatGuideExplainPopup_ViewBinding(final ChatGuideExplainPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ctl_pop_chat_guide_explain_root, "field 'ctlParent' and method 'doClose'");
    target.ctlParent = Utils.castView(view, R.id.ctl_pop_chat_guide_explain_root, "field 'ctlParent'", ConstraintLayout.class);
    ctlParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClose(v);
      }
    });
    target.ivTopTitle = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_explain_title, "field 'ivTopTitle'", ImageView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_explain_anim, "field 'ivAnim'", ImageView.class);
    target.ivTrans = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_explain_trans, "field 'ivTrans'", LucencyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGuideExplainPopup target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlParent = null;
    target.ivTopTitle = null;
    target.ivAnim = null;
    target.ivTrans = null;

    ctlParentView.setOnClickListener(null);
    ctlParentView = null;
  }
}
