/*
 * Binds fifteen views from an UpLoadHeadActivity's layout to that activity's public fields and
 * later releases them. The one-argument constructor uses the window's decor view as the search
 * root and passes it to the two-argument constructor. That constructor looks up each id with
 * ButterKnife's Utils and casts the view to the field's type. The activity's layout must already
 * be set before construction, because every lookup is required and fails when its id is missing or
 * has another type. unbind undoes the binding once; a second call throws.
 */
package com.elraro.gola.ui.account.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.RoundAngleImageView;

public class UpLoadHeadActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public UpLoadHeadActivity target;

    @UiThread
    public UpLoadHeadActivity_ViewBinding(UpLoadHeadActivity upLoadHeadActivity) {
        // Searching from the decor view covers the whole window, so ids anywhere in the content
        // view are found.
        this(upLoadHeadActivity, upLoadHeadActivity.getWindow().getDecorView());
    }

    @UiThread
    public UpLoadHeadActivity_ViewBinding(UpLoadHeadActivity upLoadHeadActivity, View view) {
        this.target = upLoadHeadActivity;
        // Each lookup throws if the id is absent or the view cannot be cast to the requested
        // class. The quoted text names the field in that error message.
        upLoadHeadActivity.rootView = Utils.findRequiredViewAsType(view, R.id.rootView, "field 'rootView'", LinearLayout.class);
        upLoadHeadActivity.tvUploadHead = Utils.findRequiredViewAsType(view, R.id.tv_upload_head, "field 'tvUploadHead'", TextView.class);
        upLoadHeadActivity.tvUploadHeadDes = Utils.findRequiredViewAsType(view, R.id.tv_upload_head_des, "field 'tvUploadHeadDes'", TextView.class);
        upLoadHeadActivity.tvUploadHeadStart = Utils.findRequiredViewAsType(view, R.id.tv_upload_head_start, "field 'tvUploadHeadStart'", TextView.class);
        upLoadHeadActivity.clUploadPic = Utils.findRequiredViewAsType(view, R.id.cl_upload_pic, "field 'clUploadPic'", ConstraintLayout.class);
        upLoadHeadActivity.tvUploadHeadUp = Utils.findRequiredViewAsType(view, R.id.tv_upload_head_up, "field 'tvUploadHeadUp'", TextView.class);
        // The completed-state picture is bound as the app's RoundAngleImageView, so the layout
        // must declare that widget class at this id.
        upLoadHeadActivity.icUploadHeadComplete = Utils.findRequiredViewAsType(view, R.id.ic_upload_head_complete, "field 'icUploadHeadComplete'", RoundAngleImageView.class);
        upLoadHeadActivity.tvUploadNameComplete = Utils.findRequiredViewAsType(view, R.id.tv_upload_name_complete, "field 'tvUploadNameComplete'", TextView.class);
        upLoadHeadActivity.tvUploadConstellationComplete = Utils.findRequiredViewAsType(view, R.id.tv_upload_constellation_complete, "field 'tvUploadConstellationComplete'", TextView.class);
        upLoadHeadActivity.tvUploadHeightComplete = Utils.findRequiredViewAsType(view, R.id.tv_upload_height_complete, "field 'tvUploadHeightComplete'", TextView.class);
        upLoadHeadActivity.tvUploadWeightComplete = Utils.findRequiredViewAsType(view, R.id.tv_upload_weight_complete, "field 'tvUploadWeightComplete'", TextView.class);
        upLoadHeadActivity.tvUploadIncomeComplete = Utils.findRequiredViewAsType(view, R.id.tv_upload_income_complete, "field 'tvUploadIncomeComplete'", TextView.class);
        upLoadHeadActivity.ctUploadComplete = Utils.findRequiredViewAsType(view, R.id.ct_upload_complete, "field 'ctUploadComplete'", ConstraintLayout.class);
        upLoadHeadActivity.ctUploadHead = Utils.findRequiredViewAsType(view, R.id.ct_upload_head, "field 'ctUploadHead'", ConstraintLayout.class);
        upLoadHeadActivity.rlUploadHead = Utils.findRequiredViewAsType(view, R.id.rl_upload_head, "field 'rlUploadHead'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        UpLoadHeadActivity upLoadHeadActivity = this.target;
        // Target is cleared first, then each field is set to null, so the activity's fields no
        // longer point at views after unbinding.
        if (upLoadHeadActivity != null) {
            this.target = null;
            upLoadHeadActivity.rootView = null;
            upLoadHeadActivity.tvUploadHead = null;
            upLoadHeadActivity.tvUploadHeadDes = null;
            upLoadHeadActivity.tvUploadHeadStart = null;
            upLoadHeadActivity.clUploadPic = null;
            upLoadHeadActivity.tvUploadHeadUp = null;
            upLoadHeadActivity.icUploadHeadComplete = null;
            upLoadHeadActivity.tvUploadNameComplete = null;
            upLoadHeadActivity.tvUploadConstellationComplete = null;
            upLoadHeadActivity.tvUploadHeightComplete = null;
            upLoadHeadActivity.tvUploadWeightComplete = null;
            upLoadHeadActivity.tvUploadIncomeComplete = null;
            upLoadHeadActivity.ctUploadComplete = null;
            upLoadHeadActivity.ctUploadHead = null;
            upLoadHeadActivity.rlUploadHead = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
