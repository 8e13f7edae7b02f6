/*
 * Connects the post-issuing screen's views to a DynamicIssueActivity and hooks up two inputs.
 * After each edit to the text field, the Editable goes to onInputChanged. Taps on the add row call
 * jumpToAreaList through a debouncing listener. The binding keeps the text watcher and both
 * interactive views so that unbind can detach them after clearing the activity's fields. unbind
 * may run only once; a second call throws.
 */
package com.elraro.gola.ui.dynamic.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.hjq.bar.TitleBar;

public class DynamicIssueActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public DynamicIssueActivity target;

  /**
   * The input view and its watcher are kept together because removing a watcher needs the same
   * instance that was added.
   */
  public View inputView;

  public TextWatcher inputWatcher;

  public View addView;

  @UiThread
  public DynamicIssueActivity_ViewBinding(DynamicIssueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicIssueActivity_ViewBinding(final DynamicIssueActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_fg_home_top, "field 'titleBar'", TitleBar.class);
    target.rlvPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rlv_moment_add_photos, "field 'rlvPhotoContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_dynamic_issue_input, "field 'etInput' and method 'onInputChanged'");
    target.etInput = Utils.castView(view, R.id.et_dynamic_issue_input, "field 'etInput'", EditText.class);
    inputView = view;
    // Only afterTextChanged does any work, so the handler gets the full edited text once per
    // change rather than change ranges.
    inputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onInputChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(inputWatcher);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_issue_words, "field 'tvWords'", TextView.class);
    // The listener drops the clicked view and calls jumpToAreaList with no argument.
    view = Utils.findRequiredView(source, R.id.rl_dynamic_issue_add, "field 'rlAdd' and method 'jumpToAreaList'");
    target.rlAdd = Utils.castView(view, R.id.rl_dynamic_issue_add, "field 'rlAdd'", RelativeLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAreaList();
      }
    });
    target.tvPics = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_issue_pics, "field 'tvPics'", TextView.class);
    target.rlDynamicIssueCounts = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_issue_counts, "field 'rlDynamicIssueCounts'", RelativeLayout.class);
    target.rlMomentLabel = Utils.findRequiredViewAsType(source, R.id.rl_moment_label, "field 'rlMomentLabel'", CustomTagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicIssueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first. The watcher and click listener are then removed through the
    // binding's own view references, because the activity's fields are null by then.
    target.titleBar = null;
    target.rlvPhotoContainer = null;
    target.etInput = null;
    target.tvWords = null;
    target.rlAdd = null;
    target.tvPics = null;
    target.rlDynamicIssueCounts = null;
    target.rlMomentLabel = null;

    ((TextView) inputView).removeTextChangedListener(inputWatcher);
    // The watcher is dropped only after it has been removed from inputView, since that removal
    // needs the stored instance.
    inputWatcher = null;
    inputView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
