/*
 * Connects a QuickRecIngPop to its inflated layout. The constructor resolves eight views by id,
 * casts each to its field's type and assigns them to the popup. It also routes debounced clicks on
 * the button view to target.doGetFreeGift. unbind clears all eight fields and the listener, and it
 * throws IllegalStateException if called a second time.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.elraro.gola.R;

public class QuickRecIngPop_ViewBinding implements Unbinder {
    public QuickRecIngPop target;
    /**
     * Holds the button apart from target.tvPopQuickRecBtn so unbind can still remove the listener
     * after that field is nulled.
     */
    public View viewQuickRecBtn;

    @UiThread
    public QuickRecIngPop_ViewBinding(final QuickRecIngPop target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the layout lacks the id or the
        // view has another type, so a layout change fails here rather than as a later null access.
        target.ivPopQuickRecBlue = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_rec_blue, "field 'ivPopQuickRecBlue'", ImageView.class);
        target.ivPopQuickRecRed = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_rec_red, "field 'ivPopQuickRecRed'", ImageView.class);
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_rec_anim, "field 'ivAnim'", ImageView.class);
        target.rlPopQieckRec = Utils.findRequiredViewAsType(source, R.id.rl_pop_qieck_rec, "field 'rlPopQieckRec'", RelativeLayout.class);
        target.cdvPopQuickRecCount = Utils.findRequiredViewAsType(source, R.id.cdv_pop_quick_rec_count, "field 'cdvPopQuickRecCount'", CountdownView.class);
        target.tvPopQuickRecContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_rec_content, "field 'tvPopQuickRecContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn' and method 'doGetFreeGift'");
        target.tvPopQuickRecBtn = Utils.castView(view, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn'", TextView.class);
        viewQuickRecBtn = view;
        // Clicks arriving in quick succession are debounced before they reach the popup, which
        // then dismisses itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doGetFreeGift(v);
            }
        });
        target.ctlPopQuickRecContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_quick_rec_content, "field 'ctlPopQuickRecContent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickRecIngPop target = this.target;
        // A null target means unbind already ran, so a repeat call fails fast instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPopQuickRecBlue = null;
        target.ivPopQuickRecRed = null;
        target.ivAnim = null;
        target.rlPopQieckRec = null;
        target.cdvPopQuickRecCount = null;
        target.tvPopQuickRecContent = null;
        target.tvPopQuickRecBtn = null;
        target.ctlPopQuickRecContent = null;

        // Detaching the listener drops the anonymous class's reference to the popup.
        viewQuickRecBtn.setOnClickListener(null);
        viewQuickRecBtn = null;
    }
}
