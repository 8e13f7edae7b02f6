/*
 * Binds the three views of HeadPhotoActivity by id into its public fields and routes their clicks
 * to onClickHeaderImage, nextStep and doModifyImage. The views are kept so unbind can remove the
 * listeners. unbind may run only once, since it clears the target first.
 */
package com.elraro.gola.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class HeadPhotoActivity_ViewBinding implements Unbinder {
  public HeadPhotoActivity target;

  public View viewHeaderImage;

  public View viewNextStep;

  public View viewEditImage;

  @UiThread
  public HeadPhotoActivity_ViewBinding(HeadPhotoActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadPhotoActivity_ViewBinding(HeadPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is missing, so a layout change that drops
    // one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.round_act_photo_top, "field 'ivProfilePhoto' and method 'onClickHeaderImage'");
    target.ivProfilePhoto = Utils.castView(view, R.id.round_act_photo_top, "field 'ivProfilePhoto'", ImageView.class);
    viewHeaderImage = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not start two pickers or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_act_head_next, "field 'btnNextStep' and method 'nextStep'");
    target.btnNextStep = Utils.castView(view, R.id.btn_act_head_next, "field 'btnNextStep'", Button.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_head_photo_upload_desc, "field 'tvEditImage' and method 'doModifyImage'");
    target.tvEditImage = Utils.castView(view, R.id.tv_act_head_photo_upload_desc, "field 'tvEditImage'", TextView.class);
    viewEditImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doModifyImage(p0);
      }
    });
  }

  /**
   * Clears the target's view fields and removes every click listener so the views stop calling
   * back into the activity. A second call throws because the target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HeadPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfilePhoto = null;
    target.btnNextStep = null;
    target.tvEditImage = null;

    viewHeaderImage.setOnClickListener(null);
    viewHeaderImage = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewEditImage.setOnClickListener(null);
    viewEditImage = null;
  }
}
