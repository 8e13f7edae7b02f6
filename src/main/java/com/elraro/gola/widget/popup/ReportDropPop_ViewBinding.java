/*
 * Connects ReportDropPop to its inflated layout. The constructor looks up the report and block
 * TextViews, writes them into the popup's fields and routes their clicks to doReport and doBlock.
 * It keeps its own references so unbind can detach the listeners and clear those fields; a second
 * unbind throws.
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

public class ReportDropPop_ViewBinding implements Unbinder {
    public ReportDropPop target;

    public View reportView;
    public View blockView;

    @UiThread
    public ReportDropPop_ViewBinding(final ReportDropPop target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the layout lacks this id, so a
        // renamed id fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.tv_pop_report_drop_report, "field 'tvReportBtn' and method 'doReport'");
        target.tvReportBtn = Utils.castView(view, R.id.tv_pop_report_drop_report, "field 'tvReportBtn'", TextView.class);
        reportView = view;
        // The debouncing listener ignores further clicks until the main thread has re-enabled it,
        // so a quick double tap does not launch two report screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doReport(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_report_drop_block, "field 'tvBlockBtn' and method 'doBlock'");
        target.tvBlockBtn = Utils.castView(view, R.id.tv_pop_report_drop_block, "field 'tvBlockBtn'", TextView.class);
        blockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBlock(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportDropPop target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the other fields makes any later unbind take the exception branch
        // above.
        this.target = null;

        target.tvReportBtn = null;
        target.tvBlockBtn = null;

        // Removing the listeners stops the views from reaching the popup through their click
        // handlers.
        reportView.setOnClickListener(null);
        reportView = null;
        blockView.setOnClickListener(null);
        blockView = null;
    }
}
