/*
 * Binds the message fragment's layout views into its fields when it is created, and clears them
 * again on unbind. Every lookup is a required one, so a layout missing any id throws during
 * binding. The retain image also gets a debounced click listener that forwards to
 * doClickMarketImg. Its view is kept here so unbind can still detach the listener after the
 * fragment's field has been nulled.
 */
package com.elraro.gola.nimkit.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class NimMessageFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment being bound. It becomes null after unbind, which is how a second unbind
     * is detected.
     */
    public NimMessageFragment target;

    /**
     * Holds the same view as ivRetainImg, kept separately for removing the listener in unbind.
     */
    public View retainImgView;

    /**
     * Must run on the UI thread. source is the root view whose descendants are looked up.
     */
    @UiThread
    public NimMessageFragment_ViewBinding(final NimMessageFragment target, View source) {
        this.target = target;

        target.viewParent = Utils.findRequiredView(source, R.id.messageActivityLayout, "field 'viewParent'");
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.message_activity_list_view_container, "field 'viewContainer'", ConstraintLayout.class);
        target.rlvMsgList = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'rlvMsgList'", RecyclerView.class);
        View view;
        // The description names both the field and the click method, so the error for a missing
        // view mentions each of them.
        view = Utils.findRequiredView(source, R.id.iv_nim_p2p_vip_retain_img, "field 'ivRetainImg' and method 'doClickMarketImg'");
        target.ivRetainImg = Utils.castView(view, R.id.iv_nim_p2p_vip_retain_img, "field 'ivRetainImg'", ImageView.class);
        retainImgView = view;
        // Debouncing drops repeated taps that arrive before the first click has been handled, so a
        // quick double tap calls doClickMarketImg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClickMarketImg(v);
            }
        });
        target.ivAuthTip = Utils.findRequiredViewAsType(source, R.id.tv_nim_fg_p2p_auth_tip, "field 'ivAuthTip'", ImageView.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.stub_nim_fg_p2p_gift_anim, "field 'viewStub'", ViewStub.class);
        target.stubVipHint = Utils.findRequiredViewAsType(source, R.id.stub_nim_fg_p2p_vip_hint, "field 'stubVipHint'", ViewStub.class);
        target.rlvGiftSend = Utils.findRequiredViewAsType(source, R.id.rlv_nim_fg_p2p_gift, "field 'rlvGiftSend'", RecyclerView.class);
        target.tvWeChatCount = Utils.findRequiredViewAsType(source, R.id.tv_nim_fg_p2p_count, "field 'tvWeChatCount'", TextView.class);
        target.ivAction1 = Utils.findRequiredViewAsType(source, R.id.action1, "field 'ivAction1'", ImageView.class);
        target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.action2, "field 'ivAction2'", ImageView.class);
        target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.action3, "field 'ivAction3'", ImageView.class);
        target.ivAction4 = Utils.findRequiredViewAsType(source, R.id.action4, "field 'ivAction4'", ImageView.class);
        target.actionContian = Utils.findRequiredViewAsType(source, R.id.quickAction, "field 'actionContian'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NimMessageFragment target = this.target;
        // Unbinding twice throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field keeps the fragment from holding on to the old view hierarchy
        // once its view is gone.
        target.viewParent = null;
        target.viewContainer = null;
        target.rlvMsgList = null;
        target.ivRetainImg = null;
        target.ivAuthTip = null;
        target.viewStub = null;
        target.stubVipHint = null;
        target.rlvGiftSend = null;
        target.tvWeChatCount = null;
        target.ivAction1 = null;
        target.ivAction2 = null;
        target.ivAction3 = null;
        target.ivAction4 = null;
        target.actionContian = null;

        // The listener captures the fragment, so it is detached before the view reference is
        // dropped.
        retainImgView.setOnClickListener(null);
        retainImgView = null;
    }
}
