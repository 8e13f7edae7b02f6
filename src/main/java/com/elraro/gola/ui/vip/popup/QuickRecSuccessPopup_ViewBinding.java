/*
 * Connects a QuickRecSuccessPopup to its inflated layout. The constructor finds sixteen views by
 * id, casts each to its field's type and stores it on the popup, and unbind sets those same
 * sixteen fields back to null. No click listeners are attached here; the popup sets its own
 * through setOnClickListener, so unbind has no listener to remove. Any id missing from the layout,
 * or a view of the wrong type, fails in the constructor with an exception naming the field.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.elraro.gola.widget.RoundAngleImageView;

public class QuickRecSuccessPopup_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released, and a further
     * unbind throws.
     */
    public QuickRecSuccessPopup target;

    @UiThread
    public QuickRecSuccessPopup_ViewBinding(QuickRecSuccessPopup target, View source) {
        this.target = target;

        // This field is typed as plain View, so it uses the lookup that needs no cast.
        target.viewPqrsHLine = Utils.findRequiredView(source, R.id.view_pqrs_h_line, "field 'viewPqrsHLine'");
        // The custom flow-layout and image classes must match the view types declared in the
        // layout, or the cast fails here.
        target.flowQprsData = Utils.findRequiredViewAsType(source, R.id.flow_qprs_data, "field 'flowQprsData'", CustomTagFlowLayout.class);
        target.ivFgHomeQuickBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_quick_bottom_bg, "field 'ivFgHomeQuickBottomBg'", ImageView.class);
        target.ivFgHomeQuickAnimImg = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_quick_anim_img, "field 'ivFgHomeQuickAnimImg'", ImageView.class);
        target.ivFgMineQuickFlash = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_quick_flash, "field 'ivFgMineQuickFlash'", ImageView.class);
        target.ivFgHomeQuickSuperRecommend = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_quick_super_recommend, "field 'ivFgHomeQuickSuperRecommend'", ImageView.class);
        target.ivFgHomeCardQuickRec = Utils.findRequiredViewAsType(source, R.id.iv_fg_home_card_quick_rec, "field 'ivFgHomeCardQuickRec'", ConstraintLayout.class);
        target.cardPopQuickSuccess = Utils.findRequiredViewAsType(source, R.id.card_pop_quick_success, "field 'cardPopQuickSuccess'", CardView.class);
        target.tvPopQuickBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_btn, "field 'tvPopQuickBtn'", TextView.class);
        target.tvSelectedSuccess = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_success, "field 'tvSelectedSuccess'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_pqrs_user_avatar, "field 'ivAvatar'", RoundAngleImageView.class);
        target.tvQuickWords = Utils.findRequiredViewAsType(source, R.id.tv_pqrs_words, "field 'tvQuickWords'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_pqrs_user_name, "field 'tvUserName'", TextView.class);
        target.ivRealAuth = Utils.findRequiredViewAsType(source, R.id.iv_pqrs_video_auth, "field 'ivRealAuth'", ImageView.class);
        target.ivVipAuth = Utils.findRequiredViewAsType(source, R.id.iv_pqrs_vip_auth, "field 'ivVipAuth'", ImageView.class);
        // ctContainer must be bound before the popup's constructor attaches its dismiss-on-tap
        // listener to it.
        target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_pop_quick_container, "field 'ctContainer'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickRecSuccessPopup target = this.target;
        // Fails fast on a second call instead of writing to fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the popup's references to the view tree; listeners the popup
        // set on those views stay attached.
        target.viewPqrsHLine = null;
        target.flowQprsData = null;
        target.ivFgHomeQuickBottomBg = null;
        target.ivFgHomeQuickAnimImg = null;
        target.ivFgMineQuickFlash = null;
        target.ivFgHomeQuickSuperRecommend = null;
        target.ivFgHomeCardQuickRec = null;
        target.cardPopQuickSuccess = null;
        target.tvPopQuickBtn = null;
        target.tvSelectedSuccess = null;
        target.ivAvatar = null;
        target.tvQuickWords = null;
        target.tvUserName = null;
        target.ivRealAuth = null;
        target.ivVipAuth = null;
        target.ctContainer = null;
    }
}
