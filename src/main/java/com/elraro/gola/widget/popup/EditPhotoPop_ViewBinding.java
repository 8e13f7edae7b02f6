/*
 * Binds EditPhotoPop's three text views and routes their clicks: the repeat view to doDeleteTopic,
 * the delete view to doBlockTopic and the cancel view to doDismiss. Each view is found once by id,
 * cast, and stored both on the target and in a field here so unbind can detach its listener. A
 * missing view or a wrong type makes construction fail, and unbind clears everything and throws if
 * called again.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class EditPhotoPop_ViewBinding implements Unbinder {
  public EditPhotoPop target;

  public View repeatView;

  public View deleteView;

  public View cancelView;

  @UiThread
  public EditPhotoPop_ViewBinding(EditPhotoPop target, View source) {
    this.target = target;

    View view;
    // The repeat item is wired to doDeleteTopic, which in EditPhotoPop calls callback.edit.
    view = Utils.findRequiredView(source, R.id.tv_pop_edit_ohoto_repeat, "field 'tvRepeat' and method 'doDeleteTopic'");
    target.tvRepeat = Utils.castView(view, R.id.tv_pop_edit_ohoto_repeat, "field 'tvRepeat'", TextView.class);
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDeleteTopic(p0);
      }
    });
    // The delete item is wired to doBlockTopic, which calls callback.onBlock.
    view = Utils.findRequiredView(source, R.id.tv_pop_edit_ohoto_delete, "field 'tvDelete' and method 'doBlockTopic'");
    target.tvDelete = Utils.castView(view, R.id.tv_pop_edit_ohoto_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBlockTopic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_edit_ohoto_cancel, "field 'tvCancle' and method 'doDismiss'");
    target.tvCancle = Utils.castView(view, R.id.tv_pop_edit_ohoto_cancel, "field 'tvCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDismiss(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPhotoPop target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the already
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepeat = null;
    target.tvDelete = null;
    target.tvCancle = null;

    repeatView.setOnClickListener(null);
    repeatView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
