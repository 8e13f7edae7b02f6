/*
 * Connects a SendFreeGiftPopup to its inflated layout. The constructor looks up each of the six
 * views by id, stores them in the popup's fields, and routes clicks on the button and on the
 * content container to doResponse. It keeps the two clickable views so that unbind can detach
 * their listeners and clear the popup's fields. unbind works once; a second call throws
 * IllegalStateException.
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

public class SendFreeGiftPopup_ViewBinding
implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public SendFreeGiftPopup target;
    public View contentClickView;
    public View btnClickView;

    /**
     * Must run on the UI thread; each description string names the field and method for the error
     * raised when a required view is missing.
     */
    @UiThread
    public SendFreeGiftPopup_ViewBinding(SendFreeGiftPopup target, View root) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(root, R.id.tv_pop_send_free_gift_title, "field 'tvTitle'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(root, R.id.iv_pop_send_free_gift_img, "field 'ivImg'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(root, R.id.tv_pop_send_free_gift_desc, "field 'tvDesc'", TextView.class);
        // The button is looked up as a plain View first, so the same reference can be cast into
        // tvBtn and kept for the click listener.
        View tvBtnView = Utils.findRequiredView(root, R.id.tv_pop_send_free_gift_btn, "field 'tvBtn' and method 'doResponse'");
        target.tvBtn = Utils.castView(tvBtnView, R.id.tv_pop_send_free_gift_btn, "field 'tvBtn'", TextView.class);
        btnClickView = tvBtnView;
        // The debouncing listener filters rapid repeat clicks before calling doResponse.
        tvBtnView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p) {
                target.doResponse(p);
            }
        });
        target.tvSubtitle = Utils.findRequiredViewAsType(root, R.id.tv_pop_send_free_gift_subtitle, "field 'tvSubtitle'", TextView.class);
        View ctContentView = Utils.findRequiredView(root, R.id.ct_sent_gift_conent, "field 'ctContent' and method 'doResponse'");
        target.ctContent = Utils.castView(ctContentView, R.id.ct_sent_gift_conent, "field 'ctContent'", ConstraintLayout.class);
        contentClickView = ctContentView;
        ctContentView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p) {
                target.doResponse(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Fields are cleared and listeners removed so that the views no longer hold the popup.
        SendFreeGiftPopup target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTitle = null;
            target.ivImg = null;
            target.tvDesc = null;
            target.tvBtn = null;
            target.tvSubtitle = null;
            target.ctContent = null;
            this.btnClickView.setOnClickListener(null);
            this.btnClickView = null;
            this.contentClickView.setOnClickListener(null);
            this.contentClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
