/*
 * Connects the fields of ClubPopupWindow to the views of its inflated layout, then clears them
 * again. The constructor looks up each view by resource id in source and casts it to the field's
 * type. unbind drops the reference to the popup and nulls the same nineteen fields. Binding must
 * happen first, and unbind works once per binding object: a second call finds target already null
 * and throws.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.elraro.gola.R;

/**
 * No click listeners are bound here, so unbind has only fields to clear. The target reference also
 * serves as the flag that shows whether the binding is still live.
 */
public class ClubPopupWindow_ViewBinding implements Unbinder {
    public ClubPopupWindow target;

    @UiThread
    public ClubPopupWindow_ViewBinding(ClubPopupWindow target, View source) {
        this.target = target;
        target.tvClubType10Title = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_title, "field 'tvClubType10Title'", TextView.class);
        target.tvClubType10Dir02 = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_dir_02, "field 'tvClubType10Dir02'", TextView.class);
        target.tvClubType10Dir03 = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_dir_03, "field 'tvClubType10Dir03'", TextView.class);
        // The fields ending in 8 map to a second group of ids with an _8 suffix. That group has
        // its own title, texts, join button, dismiss icon and container, all found under the same
        // source view.
        target.tvPopClubCongratulation8 = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_congratulation_8, "field 'tvPopClubCongratulation8'", TextView.class);
        target.tvClubType10Title8 = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_title_8, "field 'tvClubType10Title8'", TextView.class);
        target.tvClubType10Dir028 = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_dir_02_8, "field 'tvClubType10Dir028'", TextView.class);
        target.tvClubType10Dir038 = Utils.findRequiredViewAsType(source, R.id.tv_club_type10_dir_03_8, "field 'tvClubType10Dir038'", TextView.class);
        target.tvClubDes8 = Utils.findRequiredViewAsType(source, R.id.tv_club_des_8, "field 'tvClubDes8'", TextView.class);
        target.btnPopClubJoin8 = Utils.findRequiredViewAsType(source, R.id.btn_pop_club_join_8, "field 'btnPopClubJoin8'", TextView.class);
        target.ivPopClubDismiss8 = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_dismiss_8, "field 'ivPopClubDismiss8'", ImageView.class);
        target.ctlPopClubContainer8 = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_container8, "field 'ctlPopClubContainer8'", ConstraintLayout.class);
        target.ctlParentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_top_root, "field 'ctlParentRoot'", ConstraintLayout.class);
        target.ctlContentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_club_container, "field 'ctlContentRoot'", ConstraintLayout.class);
        target.tvJoinBtn = Utils.findRequiredViewAsType(source, R.id.btn_pop_club_join, "field 'tvJoinBtn'", TextView.class);
        // mCountdownView must really be a CountdownView in the layout, not a plain TextView, or
        // this cast fails.
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.cdv_pop_club, "field 'mCountdownView'", CountdownView.class);
        target.tvBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_club_bottom_desc, "field 'tvBottomDesc'", TextView.class);
        target.tvActDesc = Utils.findRequiredViewAsType(source, R.id.tv_club_des, "field 'tvActDesc'", TextView.class);
        target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_dismiss, "field 'ivDismiss'", ImageView.class);
        target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_pop_club, "field 'flipper'", ViewFlipper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied into a local before this.target is cleared, so the fields can still be
        // nulled after the binding marks itself as cleared.
        ClubPopupWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target before the fields means any later unbind call hits the exception
        // above.
        this.target = null;
        target.tvClubType10Title = null;
        target.tvClubType10Dir02 = null;
        target.tvClubType10Dir03 = null;
        target.tvPopClubCongratulation8 = null;
        target.tvClubType10Title8 = null;
        target.tvClubType10Dir028 = null;
        target.tvClubType10Dir038 = null;
        target.tvClubDes8 = null;
        target.btnPopClubJoin8 = null;
        target.ivPopClubDismiss8 = null;
        target.ctlPopClubContainer8 = null;
        target.ctlParentRoot = null;
        target.ctlContentRoot = null;
        target.tvJoinBtn = null;
        target.mCountdownView = null;
        target.tvBottomDesc = null;
        target.tvActDesc = null;
        target.ivDismiss = null;
        target.flipper = null;
    }
}
