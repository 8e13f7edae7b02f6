/*
 * Connects the dynamic detail layout to a DynamicDetailActivity. Each required view is found by id
 * and cast into the activity's field. Five of them get debouncing click listeners that call the
 * activity's handlers. The one-argument constructor binds against the window's decor view, so the
 * layout must already be attached for the lookups to succeed. unbind clears every field and then
 * each listener. It may run only once; a second call throws IllegalStateException.
 */
package com.elraro.gola.ui.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import com.elraro.gola.widget.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public DynamicDetailActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's fields
   * are nulled.
   */
  public View headView;

  public View nameView;

  public View likeView;

  public View oneImageView;

  public View reportView;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // The head image and the name both call doViewOtherHomePage with the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_act_dynamic_detail_head, "field 'ivHead' and method 'doViewOtherHomePage'");
    target.ivHead = Utils.castView(view, R.id.iv_act_dynamic_detail_head, "field 'ivHead'", CircleImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewOtherHomePage(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_act_dynamic_detail_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_dynamic_detail_name, "field 'tvName' and method 'doViewOtherHomePage'");
    target.tvName = Utils.castView(view, R.id.tv_act_dynamic_detail_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewOtherHomePage(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_act_dynamic_detail_date, "field 'tvDate'", TextView.class);
    // Taps on the like icon reach doDianZanDynamic. While bindData has disabled the view for a
    // liked post, Android does not deliver its clicks.
    view = Utils.findRequiredView(source, R.id.iv_act_dynamic_detail_like, "field 'ivLike' and method 'doDianZanDynamic'");
    target.ivLike = Utils.castView(view, R.id.iv_act_dynamic_detail_like, "field 'ivLike'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDianZanDynamic(p0);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_dynamic_detail_like_num, "field 'tvLikeNum'", TextView.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_act_dynamic_detail_content, "field 'expandableTextView'", ExpandableTextView.class);
    // No listener is set on the grid here; the activity sets the grid's delegate in initListeners.
    target.nplGrid = Utils.findRequiredViewAsType(source, R.id.npl_act_dynamic_detail_grid, "field 'nplGrid'", BGANinePhotoLayout.class);
    // The single-image view calls doViewOneImage, which previews through the grid's data.
    view = Utils.findRequiredView(source, R.id.iv_act_dynamic_img_one, "field 'ivOneImg' and method 'doViewOneImage'");
    target.ivOneImg = Utils.castView(view, R.id.iv_act_dynamic_img_one, "field 'ivOneImg'", ImageView.class);
    oneImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewOneImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_dynamic_detail_report, "field 'ivReportBtn' and method 'doReportTopic'");
    target.ivReportBtn = Utils.castView(view, R.id.iv_act_dynamic_detail_report, "field 'ivReportBtn'", ImageView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doReportTopic(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // The check works because target is nulled right after it, so only the first call gets past
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.expandableTextView = null;
    target.nplGrid = null;
    target.ivOneImg = null;
    target.ivReportBtn = null;

    // Detaching the listeners drops the anonymous listeners, which hold the final target captured
    // by the constructor.
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    oneImageView.setOnClickListener(null);
    oneImageView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
