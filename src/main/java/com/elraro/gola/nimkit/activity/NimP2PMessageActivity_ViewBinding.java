/*
 * Butter Knife view binding for NimP2PMessageActivity: the constructors look up the header title,
 * the fragment container, the header right container, the gift notice container with its avatar
 * and body, and a position view, then assign them to the activity's fields. unbind clears those
 * fields again. Binding from the activity alone uses its window's decor view as the search root.
 */
package com.elraro.gola.nimkit.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NimP2PMessageActivity_ViewBinding implements Unbinder {
    public NimP2PMessageActivity target;

    @UiThread
    public NimP2PMessageActivity_ViewBinding(NimP2PMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NimP2PMessageActivity_ViewBinding(NimP2PMessageActivity target, View source) {
        this.target = target;

        // Each findRequired lookup throws with the field name when the id is not found under the
        // source view, so a layout missing any of these ids cannot be bound.
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
        target.llFgProxy = Utils.findRequiredViewAsType(source, R.id.message_fragment_container, "field 'llFgProxy'", LinearLayout.class);
        target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");

        target.llGiftNoticeContainer = Utils.findRequiredViewAsType(source, R.id.fl_act_nim_p2p_gift_notice_container, "field 'llGiftNoticeContainer'", LinearLayout.class);
        target.civGNImg = Utils.findRequiredViewAsType(source, R.id.civ_act_nim_p2p_gift_notice_avatar, "field 'civGNImg'", CircleImageView.class);
        target.tvGNBody = Utils.findRequiredViewAsType(source, R.id.tv_act_nim_p2p_gift_notice_body, "field 'tvGNBody'", TextView.class);
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");

    }

    @Override
    @CallSuper
    public void unbind() {
        NimP2PMessageActivity target = this.target;
        // A second unbind call throws, because the target reference is cleared on the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHeaderTitle = null;
        target.llFgProxy = null;
        target.flHeaderRightContainer = null;

        target.llGiftNoticeContainer = null;
        target.civGNImg = null;
        target.tvGNBody = null;
        target.positionView = null;
    }
}
