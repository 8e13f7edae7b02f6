/*
 * Connects ReportActivity's view fields and listeners to its layout by resource id. The
 * constructor looks up each required view and assigns it to the activity field. It attaches a text
 * watcher that passes afterTextChanged to onDetailChanged, and a debouncing click listener that
 * calls doReport. unbind clears the fields and listeners again and works only once.
 */
package com.elraro.gola.ui.chats.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  /**
   * The description view and its watcher are kept so that unbind can detach exactly the listener
   * added here.
   */
  public View detailView;
  public TextWatcher detailWatcher;
  public View reportButton;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Binds against the window's decor view as the root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    target.llTopContainer = Utils.findRequiredView(source, R.id.ll_act_report_top_container, "field 'llTopContainer'");
    target.viewTopDivider = Utils.findRequiredView(source, R.id.view_act_report_top_divide, "field 'viewTopDivider'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvTitle'", TextView.class);
    View view;
    // A single lookup serves both the etDetail field and the text watcher, so the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.et_act_report_detail, "field 'etDetail' and method 'onDetailChanged'");
    target.etDetail = Utils.castView(view, R.id.et_act_report_detail, "field 'etDetail'", EditText.class);
    detailView = view;
    detailWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onDetailChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(detailWatcher);
    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_act_report_input_number, "field 'tvInputNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_report_images, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_report_btn, "field 'tvReportBtn' and method 'doReport'");
    target.tvReportBtn = Utils.castView(view, R.id.tv_act_report_btn, "field 'tvReportBtn'", TextView.class);
    reportButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doReport(clickedView);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_act_report_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopContainer = null;
    target.viewTopDivider = null;
    target.tvTitle = null;
    target.etDetail = null;
    target.tvInputNumber = null;
    target.recyclerView = null;
    target.tvReportBtn = null;
    target.tvContent = null;

    ((TextView) detailView).removeTextChangedListener(detailWatcher);
    detailWatcher = null;
    detailView = null;

    reportButton.setOnClickListener(null);
    reportButton = null;
  }
}
