/*
 * Connects the two TagDeletePop views, the delete button and the back view, to doDeleteTag,
 * keeping each view so unbind can detach its listener. No fields of the target are assigned, so
 * unbind only clears this object's own references. unbind may run once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

    public  class TagDeletePop_ViewBinding implements Unbinder {
  public TagDeletePop target;

  public View deleteBtnView;

  public View deleteBackView;

  @UiThread
  public TagDeletePop_ViewBinding(final TagDeletePop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if either id is missing from source, naming the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_pop_tag_label_delete_btn, "method 'doDeleteTag'");
    deleteBtnView = view;
    // Both listeners capture the final target and call the same handler with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewClick) {
        target.doDeleteTag(viewClick);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pop_tag_label_delete_back, "method 'doDeleteTag'");
    deleteBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewClick) {
        target.doDeleteTag(viewClick);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Setting target to null before detaching the listeners makes any later unbind call throw at
    // the check above.
    target = null;

    // Removing the listeners drops each view's reference to the captured popup.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    deleteBackView.setOnClickListener(null);
    deleteBackView = null;
  }
}
