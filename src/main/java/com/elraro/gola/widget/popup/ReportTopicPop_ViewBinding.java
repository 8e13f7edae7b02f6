/*
 * Wires ReportTopicPop to its layout. The delete, report and block TextViews are looked up, cast,
 * written into the popup's fields and given debounced click handlers that call doDeleteTopic,
 * doReportTopic and doBlockTopic. The cancel view only gets a handler for doDismiss and has no
 * field. Each view is kept here so unbind can remove its listener; unbind clears the three fields,
 * drops the references and refuses a second call.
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

public class ReportTopicPop_ViewBinding implements Unbinder {
    public ReportTopicPop target;

    /**
     * These views are kept only for unbind; cancelView has no matching field in the popup.
     */
    public View deleteView;
    public View reportView;
    public View blockView;
    public View cancelView;

    @UiThread
    public ReportTopicPop_ViewBinding(final ReportTopicPop target, View source) {
        this.target = target;

        View view;
        // If an id is missing, findRequiredView throws with this description, naming both the
        // field and the handler that depend on it.
        view = Utils.findRequiredView(source, R.id.tv_pop_report_topic_delete, "field 'tvDeleteBtn' and method 'doDeleteTopic'");
        target.tvDeleteBtn = Utils.castView(view, R.id.tv_pop_report_topic_delete, "field 'tvDeleteBtn'", TextView.class);
        deleteView = view;
        // Debouncing ignores repeat clicks until the main thread re-enables handling, so one
        // double tap cannot fire an action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doDeleteTopic(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_report_topic_report, "field 'tvReportBtn' and method 'doReportTopic'");
        target.tvReportBtn = Utils.castView(view, R.id.tv_pop_report_topic_report, "field 'tvReportBtn'", TextView.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doReportTopic(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_report_topic_block, "field 'tvBlockBtn' and method 'doBlockTopic'");
        target.tvBlockBtn = Utils.castView(view, R.id.tv_pop_report_topic_block, "field 'tvBlockBtn'", TextView.class);
        blockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBlockTopic(p0);
            }
        });
        // Cancel is looked up without a cast because only its click is used.
        view = Utils.findRequiredView(source, R.id.tv_pop_report_topic_cancel, "method 'doDismiss'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doDismiss(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportTopicPop target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the rest makes any later unbind take the exception branch
        // above.
        this.target = null;

        target.tvDeleteBtn = null;
        target.tvReportBtn = null;
        target.tvBlockBtn = null;

        // Every stored view loses its listener, so none of them can call back into the popup after
        // unbinding.
        deleteView.setOnClickListener(null);
        deleteView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        blockView.setOnClickListener(null);
        blockView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
