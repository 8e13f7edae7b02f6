/*
 * Binds UserHomeOtherSeeyaActivity's fields to views found under a single root and attaches
 * debounced click listeners to five of them. Three of those five call doGoOtherMedal. Every lookup
 * happens in the constructor in one pass, and a missing id or a mismatched class aborts it with
 * IllegalStateException. The binding keeps the activity and the five clickable views so that
 * unbind can clear the activity's fields and then remove the listeners. unbind works only once.
 */
package com.elraro.gola.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.youth.banner.Banner;

public class UserHomeOtherSeeyaActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this field being
     * cleared there and nowhere else.
     */
    public UserHomeOtherSeeyaActivity target;

    /**
     * Kept for unbind: once the activity's field for this view is nulled, this is the only handle
     * left for removing its listener. The same holds for the four fields below.
     */
    public View viewOtherDynamic;

    public View viewLikeHeart;

    public View viewMovingTitle;

    public View viewMovingMore;

    public View viewGoChat;

    @UiThread
    public UserHomeOtherSeeyaActivity_ViewBinding(UserHomeOtherSeeyaActivity target) {
        // The decor view is the root for every lookup, so the content view must be set before
        // binding or the first required id is not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHomeOtherSeeyaActivity_ViewBinding(final UserHomeOtherSeeyaActivity target, View source) {
        this.target = target;

        View view;
        // A presence check only; unlike findRequiredViewAsType, no class is checked for this view.
        target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
        target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
        target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_act_home, "field 'scrollView'", NestedScrollView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.iv_act_home_banner, "field 'banner'", Banner.class);
        target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_act_home_banner, "field 'rvBanner'", RecyclerView.class);
        // The first of three views whose clicks all reach doGoOtherMedal; tvMovingTitle and
        // ivMovingMore below are the other two. Their description strings name the same method, so
        // a missing id identifies which view failed.
        view = Utils.findRequiredView(source, R.id.rl_other_dynamic, "field 'rlOtherDynamic' and method 'doGoOtherMedal'");
        target.rlOtherDynamic = Utils.castView(view, R.id.rl_other_dynamic, "field 'rlOtherDynamic'", RecyclerView.class);
        viewOtherDynamic = view;
        // The listener holds the constructor's final target parameter, not this.target. Clearing
        // this.target in unbind therefore does not stop it, and only removing the listener does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doGoOtherMedal(view);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_act_home_name, "field 'tvName'", TextView.class);
        target.ivErifySign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_verify, "field 'ivErifySign'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_act_home_like_heart, "field 'ivLikeHeart' and method 'doDianZan'");
        target.ivLikeHeart = Utils.castView(view, R.id.iv_act_home_like_heart, "field 'ivLikeHeart'", ImageView.class);
        viewLikeHeart = view;
        // The enabled flag in DebouncingOnClickListener is shared by all instances, so a tap here
        // also suppresses clicks on the other bound views until the main thread runs the re-enable
        // post.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doDianZan(view);
            }
        });
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_home_like_num, "field 'tvLikeNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_act_home_moving_title, "field 'tvMovingTitle' and method 'doGoOtherMedal'");
        target.tvMovingTitle = Utils.castView(view, R.id.tv_act_home_moving_title, "field 'tvMovingTitle'", TextView.class);
        viewMovingTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doGoOtherMedal(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_act_home_moving_more, "field 'ivMovingMore' and method 'doGoOtherMedal'");
        target.ivMovingMore = Utils.castView(view, R.id.iv_act_home_moving_more, "field 'ivMovingMore'", ImageView.class);
        viewMovingMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doGoOtherMedal(view);
            }
        });
        // This run of container and text lookups has no listeners. Each only requires that the id
        // exists and that the view matches the stated class.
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
        target.ctButton = Utils.findRequiredViewAsType(source, R.id.ctl_act_user_home_chat_container, "field 'ctButton'", ConstraintLayout.class);
        target.tvCheckWechatCount = Utils.findRequiredViewAsType(source, R.id.tv_act_home_check_wechat_count, "field 'tvCheckWechatCount'", TextView.class);
        target.tvSendGift = Utils.findRequiredViewAsType(source, R.id.tv_act_home_give_gift, "field 'tvSendGift'", TextView.class);
        // tvGochat is the only view in this binding wired to doChatPrivateHer. The nearby
        // container, gift text and count text are bound without listeners.
        view = Utils.findRequiredView(source, R.id.tv_act_home_go_chat, "field 'tvGochat' and method 'doChatPrivateHer'");
        target.tvGochat = Utils.castView(view, R.id.tv_act_home_go_chat, "field 'tvGochat'", TextView.class);
        viewGoChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doChatPrivateHer(view);
            }
        });
        // The bottom chat button id is bound here as a FrameLayout with no click handler, so taps
        // on it reach the activity only through code outside this binding.
        target.fmGoChatOnline = Utils.findRequiredViewAsType(source, R.id.fl_act_home_pin_bottom_chat_btn, "field 'fmGoChatOnline'", FrameLayout.class);
        target.tvUserInfoAge = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_age, "field 'tvUserInfoAge'", TextView.class);
        target.tvUserInfoHeight = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_height, "field 'tvUserInfoHeight'", TextView.class);
        target.tvUserInfoJob = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_job, "field 'tvUserInfoJob'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the null check and the field clearing act on one reference.
        UserHomeOtherSeeyaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets so that a repeat call throws even if a later step fails.
        this.target = null;

        // After these assignments every view field on the activity is null; code that runs after
        // unbind must not dereference them.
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
        target.ivLikeHeart = null;
        target.tvLikeNum = null;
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
        target.ctButton = null;
        target.tvCheckWechatCount = null;
        target.tvSendGift = null;
        target.tvGochat = null;
        target.fmGoChatOnline = null;
        target.tvUserInfoAge = null;
        target.tvUserInfoHeight = null;
        target.tvUserInfoJob = null;

        // The saved views still point at their listeners, and each listener points at the
        // activity. Setting the listener to null breaks that chain, and nulling the saved field
        // releases the view from the binding.
        viewOtherDynamic.setOnClickListener(null);
        viewOtherDynamic = null;
        viewLikeHeart.setOnClickListener(null);
        viewLikeHeart = null;
        viewMovingTitle.setOnClickListener(null);
        viewMovingTitle = null;
        viewMovingMore.setOnClickListener(null);
        viewMovingMore = null;
        viewGoChat.setOnClickListener(null);
        viewGoChat = null;
    }
}
