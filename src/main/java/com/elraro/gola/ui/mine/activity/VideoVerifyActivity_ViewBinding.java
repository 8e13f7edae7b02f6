/*
 * Binds the views of VideoVerifyActivity into that activity's fields and sends clicks on three
 * verify buttons to its doVedioVerify method. The two-argument constructor finds each view by id
 * in the given root and casts it to its field type. It keeps the three clickable views in its own
 * fields so that unbind can detach their listeners later. unbind clears every field it set and the
 * listeners, and it may run only once per binding.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class VideoVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is how a second unbind call
     * is detected.
     */
    public VideoVerifyActivity target;

    /**
     * Kept only so unbind can remove the click listener; the women and goddess button fields below
     * follow the same pattern.
     */
    public View verifyBtnView;

    public View womenVerifyBtnView;

    public View goddessVerifyBtnView;

    /**
     * Searches the whole window decor view, so the activity's content view must already be set
     * when this runs.
     */
    @UiThread
    public VideoVerifyActivity_ViewBinding(VideoVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoVerifyActivity_ViewBinding(final VideoVerifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string only
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_act_video_verify_verify_btn, "field 'tvVerifyBtn' and method 'doVedioVerify'");
        target.tvVerifyBtn = Utils.castView(view, R.id.tv_act_video_verify_verify_btn, "field 'tvVerifyBtn'", TextView.class);
        verifyBtnView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks; all three buttons call the same
        // doVedioVerify, which receives the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doVedioVerify(p0);
            }
        });
        // The shade views get no listener, so they need no entry among this class's own view
        // fields.
        target.tvShadeBtn = Utils.findRequiredViewAsType(source, R.id.tv_noverify_shade, "field 'tvShadeBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_women_act_video_verify_verify_btn, "field 'tvWoMenVerifyBtn' and method 'doVedioVerify'");
        target.tvWoMenVerifyBtn = Utils.castView(view, R.id.tv_women_act_video_verify_verify_btn, "field 'tvWoMenVerifyBtn'", TextView.class);
        womenVerifyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doVedioVerify(p0);
            }
        });
        target.tvWoMenShadeBtn = Utils.findRequiredViewAsType(source, R.id.tv_women_noverify_shade, "field 'tvWoMenShadeBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_goddess_act_video_verify_verify_btn, "field 'tvGoddessVerifyBtn' and method 'doVedioVerify'");
        target.tvGoddessVerifyBtn = Utils.castView(view, R.id.tv_goddess_act_video_verify_verify_btn, "field 'tvGoddessVerifyBtn'", TextView.class);
        goddessVerifyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doVedioVerify(p0);
            }
        });
        target.tvGoddessShadeBtn = Utils.findRequiredViewAsType(source, R.id.tv_goddess_noverify_shade, "field 'tvGoddessShadeBtn'", TextView.class);
        target.tvGoddessTitle = Utils.findRequiredViewAsType(source, R.id.tv_goddess_act_video_verify_result, "field 'tvGoddessTitle'", TextView.class);
        target.cv_women_bg = Utils.findRequiredViewAsType(source, R.id.cv_women_bg, "field 'cv_women_bg'", CardView.class);
        target.cv_men_bg = Utils.findRequiredViewAsType(source, R.id.cv_men_bg, "field 'cv_men_bg'", CardView.class);
        target.cv_goddess_bg = Utils.findRequiredViewAsType(source, R.id.cv_goddess_bg, "field 'cv_goddess_bg'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVerifyBtn = null;
        target.tvShadeBtn = null;
        target.tvWoMenVerifyBtn = null;
        target.tvWoMenShadeBtn = null;
        target.tvGoddessVerifyBtn = null;
        target.tvGoddessShadeBtn = null;
        target.tvGoddessTitle = null;
        target.cv_women_bg = null;
        target.cv_men_bg = null;
        target.cv_goddess_bg = null;
        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity as target.
        this.verifyBtnView.setOnClickListener(null);
        this.verifyBtnView = null;
        this.womenVerifyBtnView.setOnClickListener(null);
        this.womenVerifyBtnView = null;
        this.goddessVerifyBtnView.setOnClickListener(null);
        this.goddessVerifyBtnView = null;
    }
}
