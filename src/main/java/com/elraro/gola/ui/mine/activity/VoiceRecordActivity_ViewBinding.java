/*
 * Binds VoiceRecordActivity's layout views into the activity's fields, wires its click handling,
 * and undoes all of it in unbind. The constructor looks up each view by id under a root view and
 * casts it to the field's type. For the three clickable views it also keeps its own reference, so
 * unbind can later detach their listeners. Both the center container and the play text forward
 * clicks to doPlayVoice, while the delete text forwards to doClickBtn. Construction must happen on
 * the UI thread after the layout is set, and unbind may run only once.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.WaveView;

public class VoiceRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; unbind sets it to null, which is what
   * makes a second unbind call fail.
   */
  public VoiceRecordActivity target;

  /**
   * Kept separately from the activity's field so unbind can still remove the click listener after
   * that field has been nulled.
   */
  public View viewCenterContainer;

  public View viewPlay;

  public View viewDelete;

  @UiThread
  public VoiceRecordActivity_ViewBinding(VoiceRecordActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceRecordActivity_ViewBinding(final VoiceRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent, and the quoted text names the field in that
    // message; the AsType variant also checks the view's class.
    target.flHeaderRoot = Utils.findRequiredViewAsType(source, R.id.fl_act_vr_header_root, "field 'flHeaderRoot'", FrameLayout.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_act_vr, "field 'mWaveView'", WaveView.class);
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    // The view is fetched untyped first because it serves both a field and a click handler;
    // castView then checks it against LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_act_vr_center_container, "field 'llCenterContainer' and method 'doPlayVoice'");
    target.llCenterContainer = Utils.castView(view, R.id.ll_act_vr_center_container, "field 'llCenterContainer'", LinearLayout.class);
    viewCenterContainer = view;
    // ButterKnife's debouncing listener suppresses a click that follows another in quick
    // succession, so a rapid double tap does not call doPlayVoice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPlayVoice(v);
      }
    });
    target.ivVoiceImg = Utils.findRequiredViewAsType(source, R.id.iv_act_vr_voice_image, "field 'ivVoiceImg'", ImageView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_act_vr_times, "field 'tvSeconds'", TextView.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pbar_act_vr, "field 'pBar'", ProgressBar.class);
    // Second view feeding the same handler as the container; doPlayVoice receives whichever view
    // was clicked.
    view = Utils.findRequiredView(source, R.id.tv_act_vr_play, "field 'tvPlayBtn' and method 'doPlayVoice'");
    target.tvPlayBtn = Utils.castView(view, R.id.tv_act_vr_play, "field 'tvPlayBtn'", TextView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPlayVoice(v);
      }
    });
    // Bound as a field only; no click listener is attached to it here.
    target.tvRecordBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_vr_btn, "field 'tvRecordBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_vr_delete_btn, "field 'tvDeleteBtn' and method 'doClickBtn'");
    target.tvDeleteBtn = Utils.castView(view, R.id.tv_act_vr_delete_btn, "field 'tvDeleteBtn'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickBtn(v);
      }
    });
    target.ctlAnimContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_vr_anim_container, "field 'ctlAnimContainer'", ConstraintLayout.class);
    target.ivAnimLeft = Utils.findRequiredViewAsType(source, R.id.iv_act_vr_anim_left, "field 'ivAnimLeft'", ImageView.class);
    target.ivAnimRight = Utils.findRequiredViewAsType(source, R.id.iv_act_vr_anim_right, "field 'ivAnimRight'", ImageView.class);
    target.tvAnimDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_vr_anim_desc, "field 'tvAnimDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRecordActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHeaderRoot = null;
    target.mWaveView = null;
    target.headerView = null;
    target.tvHeaderTitle = null;
    target.llCenterContainer = null;
    target.ivVoiceImg = null;
    target.tvSeconds = null;
    target.pBar = null;
    target.tvPlayBtn = null;
    target.tvRecordBtn = null;
    target.tvDeleteBtn = null;
    target.ctlAnimContainer = null;
    target.ivAnimLeft = null;
    target.ivAnimRight = null;
    target.tvAnimDesc = null;

    // Listeners are removed because the anonymous listeners capture target, and clearing them
    // drops that reference from the views.
    viewCenterContainer.setOnClickListener(null);
    viewCenterContainer = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
