/*
 * Attaches a NickHintPopup to its layout. It stores the root view into ctlRoot, routes taps on the
 * description text to startEditInfoAct and routes taps on the close icon to doClose. The two
 * clicked views are kept in descView and closeView, so unbind() can detach their listeners and
 * drop them along with ctlRoot.
 */
package com.elraro.gola.widget.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class NickHintPopup_ViewBinding implements Unbinder {
  public NickHintPopup target;

  public View descView;

  public View closeView;

  @UiThread
  public NickHintPopup_ViewBinding(final NickHintPopup target, View source) {
    this.target = target;

    target.ctlRoot = Utils.findRequiredView(source, R.id.ctl_pop_nick_hint_root, "field 'ctlRoot'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pop_nick_hint_desc, "method 'startEditInfoAct'");
    descView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier bound click is still
    // pending, so a fast double tap runs startEditInfoAct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startEditInfoAct(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_nick_hint_close, "method 'doClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClose(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickHintPopup target = this.target;
    // A second unbind() throws here; descView and closeView hold views only between construction
    // and the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlRoot = null;

    descView.setOnClickListener(null);
    descView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
