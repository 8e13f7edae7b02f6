/*
 * Connects VisitedEPopup to its inflated layout. The constructor looks up the number, description
 * and button views by id and stores them in the popup's fields. It attaches debounced click
 * listeners that send the button and the content area to doResponse and the close icon to
 * closeThis. The clickable views are kept so that unbind can detach their listeners, clear the
 * popup's fields and drop the target.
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

public class VisitedEPopup_ViewBinding implements Unbinder {
  public VisitedEPopup target;

  public View btnView;

  public View closeView;

  public View contentView;

  @UiThread
  public VisitedEPopup_ViewBinding(final VisitedEPopup target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_e_num, "field 'tvNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_e_desc, "field 'tvDesc'", TextView.class);
    // The button is both a bound field and a click target, so one lookup serves both; the
    // description names field and method for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_pop_visited_e_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_visited_e_btn, "field 'tvBtn'", TextView.class);
    btnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, limiting duplicate doResponse calls and
    // the popups or requests they start.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doResponse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_visited_e_close, "method 'closeThis'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeThis(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_visited_e_content, "method 'doResponse'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doResponse(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitedEPopup target = this.target;
    // Makes unbind single-use: the target is cleared right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvDesc = null;
    target.tvBtn = null;

    btnView.setOnClickListener(null);
    btnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
