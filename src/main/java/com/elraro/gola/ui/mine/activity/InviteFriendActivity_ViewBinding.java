/*
 * Looks up the four views that InviteFriendActivity marks with @BindView and stores them in its
 * fields. unbind clears those fields and refuses to run a second time. No listeners are attached
 * here; the activity wires the back button itself.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayout;

public class InviteFriendActivity_ViewBinding implements Unbinder {
    public InviteFriendActivity target;

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        // The decor view is used as the root, so the search covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
        this.target = target;

        target.stInvite = Utils.findRequiredViewAsType(source, R.id.st_act_invite, "field 'stInvite'", SlidingTabLayout.class);
        target.vpInvite = Utils.findRequiredViewAsType(source, R.id.vp_act_invite_content, "field 'vpInvite'", ViewPager.class);
        // Looked up without a type check, because the field is a plain View.
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_act_invite_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendActivity target = this.target;
        // The target being null means unbind already ran, so the repeated call is rejected with an
        // exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.stInvite = null;
        target.vpInvite = null;
        target.positionView = null;
        target.ivBack = null;
    }
}
