/*
 * Binds RestrainChatPopup's seven view fields from its content view and connects the send and
 * cancel buttons to sendGift and closePopThis; unbind clears all of them. ButterKnife.bind in the
 * popup's onCreateContentView is what constructs this binding.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class RestrainChatPopup_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind so that a second unbind call throws.
     */
    public RestrainChatPopup target;
    public View viewSendBtn;
    public View viewCancelBtn;

    @UiThread
    public RestrainChatPopup_ViewBinding(final RestrainChatPopup target, View source) {
        this.target = target;
        target.ctlContentContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_restrain_chat_content, "field 'ctlContentContainer'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_restrain_chat_title, "field 'tvTitle'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_pop_restrain_chat_hint, "field 'tvHint'", TextView.class);
        target.rlvGifts = Utils.findRequiredViewAsType(source, R.id.rlv_pop_restrain_chat_gifts, "field 'rlvGifts'", RecyclerView.class);
        View view;
        // Send and cancel are looked up once, stored on the target after a cast, and kept here so
        // unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.tv_pop_restrain_chat_send, "field 'tvSendBtn' and method 'sendGift'");
        target.tvSendBtn = Utils.castView(view, R.id.tv_pop_restrain_chat_send, "field 'tvSendBtn'", TextView.class);
        viewSendBtn = view;
        // Clicks go through a debouncing listener so rapid repeated taps do not each call
        // sendGift.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendGift(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_restrain_chat_cancel, "field 'tvCancelBtn' and method 'closePopThis'");
        target.tvCancelBtn = Utils.castView(view, R.id.tv_pop_restrain_chat_cancel, "field 'tvCancelBtn'", TextView.class);
        viewCancelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closePopThis(v);
            }
        });
        // Every lookup is required, so a layout missing any of these ids fails here at bind time
        // rather than later on use.
        target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_pop_restrain_chat_loading, "field 'flLoading'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RestrainChatPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ctlContentContainer = null;
        target.tvTitle = null;
        target.tvHint = null;
        target.rlvGifts = null;
        target.tvSendBtn = null;
        target.tvCancelBtn = null;
        target.flLoading = null;

        // Listeners are removed before the references are dropped so the buttons stop calling into
        // the popup.
        viewSendBtn.setOnClickListener(null);
        viewSendBtn = null;
        viewCancelBtn.setOnClickListener(null);
        viewCancelBtn = null;
    }
}
