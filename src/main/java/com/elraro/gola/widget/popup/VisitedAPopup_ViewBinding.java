/*
 * Binds the inflated popup layout to VisitedAPopup: each annotated view is looked up by id into
 * the popup's fields, and clicks are wired, the close icon to closeThis and both the button and
 * the content container to doResponse. The views carrying listeners are kept so unbind can detach
 * them. unbind nulls every field and listener and may run only once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class VisitedAPopup_ViewBinding implements Unbinder
{
	/**
	 * Cleared by unbind; null marks the bindings as already released, which makes a second unbind
	 * throw.
	 */
	public VisitedAPopup target;
	/**
	 * Held only so unbind can remove the click listeners set on these views.
	 */
	public View closeView;
	public View btnView;
	public View contentView;

	@UiThread
	public VisitedAPopup_ViewBinding(final VisitedAPopup popup, View v)
	{
		this.target = popup;
		// findRequiredViewAsType fails with an exception naming the quoted field when the id is
		// absent or the view has another type.
		popup.ivImg = Utils.findRequiredViewAsType(v, R.id.iv_pop_visited_a_title, "field 'ivImg'", ImageView.class);
		// Avatar click handlers are set in bindContent, not here.
		popup.ivHead0 = Utils.findRequiredViewAsType(v, R.id.iv_pop_visited_a_0, "field 'ivHead0'", ImageView.class);
		popup.tvReason0 = Utils.findRequiredViewAsType(v, R.id.tv_pop_visited_a_0, "field 'tvReason0'", TextView.class);
		popup.ivBg0 = Utils.findRequiredViewAsType(v, R.id.iv_pop_visited_bg_a_0, "field 'ivBg0'", ImageView.class);
		popup.ivHead1 = Utils.findRequiredViewAsType(v, R.id.iv_pop_visited_a_1, "field 'ivHead1'", ImageView.class);
		popup.tvReason1 = Utils.findRequiredViewAsType(v, R.id.tv_pop_visited_a_1, "field 'tvReason1'", TextView.class);
		popup.ivBg1 = Utils.findRequiredViewAsType(v, R.id.iv_pop_visited_bg_a_1, "field 'ivBg1'", ImageView.class);
		popup.ivHead2 = Utils.findRequiredViewAsType(v, R.id.iv_pop_visited_a_2, "field 'ivHead2'", ImageView.class);
		popup.tvReason2 = Utils.findRequiredViewAsType(v, R.id.tv_pop_visited_a_2, "field 'tvReason2'", TextView.class);
		popup.ivBg2 = Utils.findRequiredViewAsType(v, R.id.iv_pop_visited_bg_a_2, "field 'ivBg2'", ImageView.class);
		popup.ivHead3 = Utils.findRequiredViewAsType(v, R.id.iv_pop_visited_a_3, "field 'ivHead3'", ImageView.class);
		popup.tvReason3 = Utils.findRequiredViewAsType(v, R.id.tv_pop_visited_a_3, "field 'tvReason3'", TextView.class);
		popup.ivBg3 = Utils.findRequiredViewAsType(v, R.id.iv_pop_visited_bg_a_3, "field 'ivBg3'", ImageView.class);
		// The close icon is looked up once and then cast, because the same view serves both the
		// ivClose field and the closeThis listener.
		View iv_pop_visited_a_close = Utils.findRequiredView(v, R.id.iv_pop_visited_a_close, "field 'ivClose' and method 'closeThis'");
		popup.ivClose = Utils.castView(iv_pop_visited_a_close, R.id.iv_pop_visited_a_close, "field 'ivClose'", ImageView.class);
		this.closeView = iv_pop_visited_a_close;
		// DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps do
		// not run closeThis several times.
		iv_pop_visited_a_close.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p)
			{
				popup.closeThis(p);
			}
		});
		popup.tvDesc = Utils.findRequiredViewAsType(v, R.id.tv_pop_visited_a_desc, "field 'tvDesc'", TextView.class);
		View tv_pop_visited_a_btn = Utils.findRequiredView(v, R.id.tv_pop_visited_a_btn, "field 'tvBtn' and method 'doResponse'");
		popup.tvBtn = Utils.castView(tv_pop_visited_a_btn, R.id.tv_pop_visited_a_btn, "field 'tvBtn'", TextView.class);
		this.btnView = tv_pop_visited_a_btn;
		tv_pop_visited_a_btn.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p)
			{
				popup.doResponse(p);
			}
		});
		// The content container has no field; it only routes clicks to doResponse, like the
		// button.
		View ct_pop_visited_a_content = Utils.findRequiredView(v, R.id.ct_pop_visited_a_content, "method 'doResponse'");
		this.contentView = ct_pop_visited_a_content;
		ct_pop_visited_a_content.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p)
			{
				popup.doResponse(p);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		VisitedAPopup popup = this.target;
		if (popup == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Cleared first so a repeat call hits the exception above.
		this.target = null;

		popup.ivImg = null;
		popup.ivHead0 = null;
		popup.tvReason0 = null;
		popup.ivBg0 = null;
		popup.ivHead1 = null;
		popup.tvReason1 = null;
		popup.ivBg1 = null;
		popup.ivHead2 = null;
		popup.tvReason2 = null;
		popup.ivBg2 = null;
		popup.ivHead3 = null;
		popup.tvReason3 = null;
		popup.ivBg3 = null;
		popup.ivClose = null;
		popup.tvDesc = null;
		popup.tvBtn = null;

		// Detaching the listeners drops the views' references back to the popup held by the
		// anonymous classes.
		this.closeView.setOnClickListener(null);
		this.closeView = null;
		this.btnView.setOnClickListener(null);
		this.btnView = null;
		this.contentView.setOnClickListener(null);
		this.contentView = null;
	}
}
