/*
 * Looks up the popup's required child views in a source view, stores them in the target popup's
 * fields, and sends clicks on the close icon and the action button to the target's doClose and
 * doGetFreeGift. The constructor does all the wiring at once. unbind reverses it by clearing the
 * target's fields and detaching both click listeners, and it may run only once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public class WechatStrongPop_ViewBinding implements Unbinder {
    /**
     * Popup being bound; unbind sets it to null and uses that null to detect a second call.
     */
    public WechatStrongPop target;

    /**
     * The close and button views are kept here as well as in the target, so unbind can detach
     * their listeners after it has nulled the target's references.
     */
    public View closeView;
    public View giftButtonView;

    @UiThread
    public WechatStrongPop_ViewBinding(final WechatStrongPop target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_pop_shtrong_close, "field 'ivClose' and method 'doClose'");
        target.ivClose = Utils.castView(view, R.id.iv_pop_shtrong_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClose(clickedView);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_shtrong_head, "field 'ivHead'", CircleImageView.class);
        target.ivVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_pop_shtrong_verify_state, "field 'ivVerifyState'", ImageView.class);
        target.waveHead = Utils.findRequiredViewAsType(source, R.id.wave_pop_shtrong_head, "field 'waveHead'", WaveView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_shtrong_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pop_shtrong_btn, "field 'tvBtn' and method 'doGetFreeGift'");
        target.tvBtn = Utils.castView(view, R.id.tv_pop_shtrong_btn, "field 'tvBtn'", TextView.class);
        giftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doGetFreeGift(clickedView);
            }
        });
        target.ctlContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_shtrong_content, "field 'ctlContent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WechatStrongPop target = this.target;
        // A second call fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivHead = null;
        target.ivVerifyState = null;
        target.waveHead = null;
        target.tvContent = null;
        target.tvBtn = null;
        target.ctlContent = null;

        // Removing the listeners drops their captured reference to the target, so these views no
        // longer keep the popup reachable.
        closeView.setOnClickListener(null);
        closeView = null;
        giftButtonView.setOnClickListener(null);
        giftButtonView = null;
    }
}
