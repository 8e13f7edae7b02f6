/*
 * Binds the views of UserHomeMeSeesaActivity to its fields and clears them again, in the
 * ButterKnife view-binding pattern. The one-argument constructor looks views up from the window's
 * decor view, so the activity's content must already be set; the two-argument form accepts any
 * root. Each lookup fails at once if its id is missing or has the wrong type, and unbind nulls
 * every field it set and may run only once.
 */
package com.elraro.gola.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.youth.banner.Banner;

/**
 * <pre>
 *     desc   : 用户个人主页
 * </pre>
 */

public class UserHomeMeSeesaActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    public UserHomeMeSeesaActivity target;

    @UiThread
    public UserHomeMeSeesaActivity_ViewBinding(UserHomeMeSeesaActivity target) {
        // Uses the decor view as the root, so every id looked up below must be present in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHomeMeSeesaActivity_ViewBinding(UserHomeMeSeesaActivity target, View source) {
        this.target = target;
        // findRequiredView throws, naming the quoted field, when the id is absent instead of
        // leaving the field null; the first three fields take a plain View.
        target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
        target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        // The AsType variant also casts the found view to the given class and fails with the same
        // description if the view is some other type.
        target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
        target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_act_home, "field 'scrollView'", NestedScrollView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.iv_act_home_banner, "field 'banner'", Banner.class);
        target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_act_home_banner, "field 'rvBanner'", RecyclerView.class);
        target.rlOtherDynamic = Utils.findRequiredViewAsType(source, R.id.rl_other_dynamic, "field 'rlOtherDynamic'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_act_home_name, "field 'tvName'", TextView.class);
        target.ivErifySign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_verify, "field 'ivErifySign'", ImageView.class);
        target.tvMovingTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_home_moving_title, "field 'tvMovingTitle'", TextView.class);
        target.ivMovingMore = Utils.findRequiredViewAsType(source, R.id.iv_act_home_moving_more, "field 'ivMovingMore'", ImageView.class);
        target.llHeight = Utils.findRequiredViewAsType(source, R.id.ll_act_home_height, "field 'llHeight'", LinearLayout.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_act_home_height, "field 'tvHeight'", TextView.class);
        target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_act_home_weight, "field 'llWeight'", LinearLayout.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_act_home_weight, "field 'tvWeight'", TextView.class);
        target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_act_home_city, "field 'llCity'", LinearLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_act_home_city, "field 'tvCity'", TextView.class);
        target.llProfession = Utils.findRequiredViewAsType(source, R.id.ll_act_home_profession, "field 'llProfession'", LinearLayout.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_act_home_profession, "field 'tvProfession'", TextView.class);
        target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_act_home_sign, "field 'llSign'", LinearLayout.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_act_home_sign, "field 'tvSign'", TextView.class);
        target.llPersonLabel = Utils.findRequiredViewAsType(source, R.id.ll_person_label, "field 'llPersonLabel'", LinearLayout.class);
        target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_act_home_edit, "field 'tvEdit'", TextView.class);
        target.fmGoChatOnline = Utils.findRequiredViewAsType(source, R.id.fl_act_home_pin_bottom_chat_btn, "field 'fmGoChatOnline'", FrameLayout.class);
        target.tvUserInfoAge = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_age, "field 'tvUserInfoAge'", TextView.class);
        target.tvUserInfoHeight = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_height, "field 'tvUserInfoHeight'", TextView.class);
        target.tvUserInfoJob = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_job, "field 'tvUserInfoJob'", TextView.class);
    }

    /**
     * CallSuper requires an override to still call this method so the fields are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserHomeMeSeesaActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields so the binding stops holding the activity,
        // while the local copy is still used to clear the fields below.
        this.target = null;

        // Every field assigned in the constructor is set back to null here, so a field added there
        // needs a matching line here.
        target.headerView = null;
        target.flHeaderRightContainer = null;
        target.positionView = null;
        target.ivHeaderLeftIcon = null;
        target.ivHeaderRightIcon = null;
        target.scrollView = null;
        target.tvHeaderTitle = null;
        target.banner = null;
        target.rvBanner = null;
        target.rlOtherDynamic = null;
        target.tvName = null;
        target.ivErifySign = null;
        target.tvMovingTitle = null;
        target.ivMovingMore = null;
        target.llHeight = null;
        target.tvHeight = null;
        target.llWeight = null;
        target.tvWeight = null;
        target.llCity = null;
        target.tvCity = null;
        target.llProfession = null;
        target.tvProfession = null;
        target.llSign = null;
        target.tvSign = null;
        target.llPersonLabel = null;
        target.flowMineMylableSeleted = null;
        target.tvEdit = null;
        target.fmGoChatOnline = null;
        target.tvUserInfoAge = null;
        target.tvUserInfoHeight = null;
        target.tvUserInfoJob = null;
    }
}
