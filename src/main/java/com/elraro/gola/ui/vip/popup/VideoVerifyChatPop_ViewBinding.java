/*
 * Binds VideoVerifyChatPop's three views and routes clicks on its action button to doGetFreeGift,
 * then undoes both in unbind. ButterKnife.bind locates this class by the target's class name and
 * passes in the inflated content view. Each view is required, so a layout missing any of these ids
 * fails with an exception at bind time.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class VideoVerifyChatPop_ViewBinding implements Unbinder {

    public VideoVerifyChatPop target;
    public View verifyButtonView;

    @UiThread
    public VideoVerifyChatPop_ViewBinding(VideoVerifyChatPop target, View view) {
        this.target = target;
        target.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_pop_verify_godness_head, "field 'ivHead'", ImageView.class);
        target.tvVerifyGod = Utils.findRequiredViewAsType(view, R.id.tv_pop_verify_godness_content, "field 'tvVerifyGod'", TextView.class);
        target.tvVerifyGodTitle = Utils.findRequiredViewAsType(view, R.id.tv_pop_verify_godness_title, "field 'tvVerifyGodTitle'", TextView.class);
        // The button has no field on the target; it is kept only here so that unbind can remove
        // its listener.
        View view2 = Utils.findRequiredView(view, R.id.tv_pop_verify_godness_btn, "method 'doGetFreeGift'");
        verifyButtonView = view2;
        verifyButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGetFreeGift(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoVerifyChatPop target = this.target;
        // Calling unbind twice throws, because the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivHead = null;
        target.tvVerifyGod = null;
        target.tvVerifyGodTitle = null;


        verifyButtonView.setOnClickListener(null);
        verifyButtonView = null;
    }
}
