/*
 * Connects NickFragment to its inflated layout. The constructor finds the two required views and
 * assigns them to the fragment's fields, then sends after-text-changed events to onNickChanged and
 * debounced clicks to ensureNick. The views and the watcher are kept in fields so unbind can
 * detach exactly what was attached, and unbind may run only once.
 */
package com.elraro.gola.ui.account.fg;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class NickFragment_ViewBinding implements Unbinder {
  public NickFragment target;

  public View nickView;

  public TextWatcher nickWatcher;

  public View ensureView;

  @UiThread
  public NickFragment_ViewBinding(final NickFragment target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the id is absent from the layout, so a
    // layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.et_fg_nick_name, "field 'etNick' and method 'onNickChanged'");
    target.etNick = Utils.castView(view, R.id.et_fg_nick_name, "field 'etNick'", EditText.class);
    nickView = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks are deliberately
    // empty.
    nickWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable arg0) {
        target.onNickChanged(arg0);
      }

      @Override
      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      }

      @Override
      public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      }
    };
    ((TextView) view).addTextChangedListener(nickWatcher);

    view = Utils.findRequiredView(source, R.id.tv_fg_nick_ensure, "field 'tvEnsure' and method 'ensureNick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_fg_nick_ensure, "field 'tvEnsure'", TextView.class);
    ensureView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables, so a fast
    // double tap does not run ensureNick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensureNick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, then the watcher and click listener are removed, so the
    // views no longer point back into the fragment.
    target.etNick = null;
    target.tvEnsure = null;

    ((TextView) nickView).removeTextChangedListener(nickWatcher);
    nickWatcher = null;
    nickView = null;

    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
