/*
 * Binds PlayGoalFragment's five view fields from the common-info layout and sends debounced clicks
 * on the confirm view to selectPlayObject. Each lookup throws if its id is missing or the view has
 * the wrong type. unbind clears every field and detaches the click listener, and it may be called
 * only once.
 */
package com.elraro.gola.ui.account.fg;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.elraro.gola.R;

public class PlayGoalFragment_ViewBinding implements Unbinder {
	public PlayGoalFragment target;
	public View selectView;

	@UiThread
	public PlayGoalFragment_ViewBinding(final PlayGoalFragment target, View source) {
		this.target = target;
		target.ctlContentContainer = Utils.findRequiredView(source, R.id.ctl_fg_common_info_content, "field 'ctlContentContainer'");
		// findRequiredViewAsType both finds and type-checks the view in one step, because these
		// fields need no listener.
		target.wpPlayGoal = Utils.findRequiredViewAsType(source, R.id.picker_fg_common_info, "field 'wpPlayGoal'", WheelPicker.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_fg_common_info_ensure, "field 'tvEnsure' and method 'selectPlayObject'");
		target.tvEnsure = Utils.castView(view, R.id.tv_fg_common_info_ensure, "field 'tvEnsure'", TextView.class);
		// Only the confirm view is kept, because it is the one view whose listener must be removed
		// on unbind.
		selectView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectPlayObject(p0);
			}
		});
		target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_fg_common_info_hint, "field 'tvHint'", TextView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_fg_common_info, "field 'progressBar'", ProgressBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PlayGoalFragment target = this.target;
		// A second unbind throws, since target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The fragment's fields are nulled before the listener is removed, so after unbind no
		// field still refers to a view.
		target.ctlContentContainer = null;
		target.wpPlayGoal = null;
		target.tvEnsure = null;
		target.tvHint = null;
		target.progressBar = null;

		selectView.setOnClickListener(null);
		selectView = null;
	}
}
