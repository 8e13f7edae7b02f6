/*
 * Connects SexFragment to its layout. Four required views are found and cast, and the two images
 * and two hint texts each get a debounced click listener: the male ones call selectMale and the
 * female ones call selectFemale. Each view with a listener is kept in a field so unbind can remove
 * the listener after clearing the fragment's fields. A second unbind throws.
 */
package com.elraro.gola.ui.account.fg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class SexFragment_ViewBinding implements Unbinder {
	public SexFragment target;
	public View maleImageView;
	public View femaleImageView;
	public View maleHintView;
	public View femaleHintView;

	@UiThread
	public SexFragment_ViewBinding(final SexFragment target, View source) {
		this.target = target;
		View view;
		// The message names both the field and the method, so a missing id reports which binding
		// depended on it.
		view = Utils.findRequiredView(source, R.id.iv_fg_sex_male_img, "field 'ivMale' and method 'selectMale'");
		target.ivMale = Utils.castView(view, R.id.iv_fg_sex_male_img, "field 'ivMale'", ImageView.class);
		maleImageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectMale(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_fg_sex_female_img, "field 'ivFemale' and method 'selectFemale'");
		target.ivFemale = Utils.castView(view, R.id.iv_fg_sex_female_img, "field 'ivFemale'", ImageView.class);
		femaleImageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectFemale(p0);
			}
		});
		// The hint views repeat the image wiring, giving each option two tap targets that call the
		// same method.
		view = Utils.findRequiredView(source, R.id.tv_fg_sex_male_hint, "field 'tvMaleHint' and method 'selectMale'");
		target.tvMaleHint = Utils.castView(view, R.id.tv_fg_sex_male_hint, "field 'tvMaleHint'", TextView.class);
		maleHintView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectMale(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_fg_sex_female_hint, "field 'tvFemaleHint' and method 'selectFemale'");
		target.tvFemaleHint = Utils.castView(view, R.id.tv_fg_sex_female_hint, "field 'tvFemaleHint'", TextView.class);
		femaleHintView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectFemale(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SexFragment target = this.target;
		// A second unbind throws, because target was nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivMale = null;
		target.ivFemale = null;
		target.tvMaleHint = null;
		target.tvFemaleHint = null;

		// Listeners are removed view by view, so no view keeps a reference to the unbound
		// fragment.
		maleImageView.setOnClickListener(null);
		maleImageView = null;
		femaleImageView.setOnClickListener(null);
		femaleImageView = null;
		maleHintView.setOnClickListener(null);
		maleHintView = null;
		femaleHintView.setOnClickListener(null);
		femaleHintView = null;
	}
}
