/*
 * Connects each annotated BagPopup field to its view in the inflated layout and wires the close
 * button to dismissThis, then undoes both on unbind. ButterKnife.bind creates this class for the
 * popup, and unbind may run only once.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class BagPopup_ViewBinding implements Unbinder {
    public BagPopup target;

    /**
     * Kept so unbind can detach the click listener from the close button.
     */
    public View ivCloseView;

    /**
     * Each lookup throws if the id is missing from source or the view has a different type, so the
     * layout and the fields must stay in step.
     */
    @UiThread
    public BagPopup_ViewBinding(final BagPopup target, View source) {
        this.target = target;

        target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_bag_container, "field 'ctlContainer'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_bag_title, "field 'tvTitle'", TextView.class);
        View view =Utils.findRequiredView(source, R.id.iv_pop_bag_back_close, "field 'ivClose' and method 'dismissThis'");
        target.ivClose = Utils.castView(view, R.id.iv_pop_bag_back_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener suppresses quick repeated clicks, so a double tap calls
        // dismissThis once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismissThis(v);
            }
        });
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2_pop_bag, "field 'viewPager2'", ViewPager2.class);
        target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_bag_indicator_container, "field 'llIndicatorRoot'", LinearLayout.class);
        target.tvEmptyDir = Utils.findRequiredViewAsType(source, R.id.tv_pop_bag_empty_dir, "field 'tvEmptyDir'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_bag, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Throws on a second call. Otherwise it clears every bound field and removes the close
     * listener so the views no longer refer to the popup.
     */
    @Override
    @CallSuper
    public void unbind() {
        BagPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctlContainer = null;
        target.tvTitle = null;
        target.ivClose = null;
        target.viewPager2 = null;
        target.llIndicatorRoot = null;
        target.tvEmptyDir = null;
        target.progressBar = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
