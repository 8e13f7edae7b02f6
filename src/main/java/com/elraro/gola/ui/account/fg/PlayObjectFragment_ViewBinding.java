/*
 * Binds PlayObjectFragment's five view fields from the common-info layout and sends debounced
 * clicks on the confirm view to selectPlayObject. A missing id or wrong view type throws during
 * construction. unbind clears the fields, detaches the single click listener, and throws if called
 * a second time.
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

public class PlayObjectFragment_ViewBinding implements Unbinder {
	public PlayObjectFragment target;
	public View selectView;

	@UiThread
	public PlayObjectFragment_ViewBinding(final PlayObjectFragment target, View source) {
		this.target = target;
		target.ctlContentContainer = Utils.findRequiredView(source, R.id.ctl_fg_common_info_content, "field 'ctlContentContainer'");
		// Finds and type-checks the picker in one call, since no listener is attached to it.
		target.wpPlayObj = Utils.findRequiredViewAsType(source, R.id.picker_fg_common_info, "field 'wpPlayObj'", WheelPicker.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_fg_common_info_ensure, "field 'tvEnsure' and method 'selectPlayObject'");
		target.tvEnsure = Utils.castView(view, R.id.tv_fg_common_info_ensure, "field 'tvEnsure'", TextView.class);
		// Kept so unbind can remove the click listener; the other views have none and need no
		// reference.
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
		PlayObjectFragment target = this.target;
		// Guards against double unbind, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ctlContentContainer = null;
		target.wpPlayObj = null;
		target.tvEnsure = null;
		target.tvHint = null;
		target.progressBar = null;

		// The listener is removed last, after the fragment's references to the views are gone.
		selectView.setOnClickListener(null);
		selectView = null;
	}
}
