/*
 * Looks up the views UserHomeOtherPinActivity needs under one root view and stores each in the
 * activity's fields. It also gives seven of those views debounced click listeners that call the
 * activity's handler methods. All lookups run inside the constructor, so the layout must already
 * be in the source hierarchy; a missing id or a wrong view class throws IllegalStateException
 * partway through binding. The binding keeps the activity and each clickable view in its own
 * fields so that unbind can later null the activity's fields and detach every listener. unbind
 * succeeds once; a second call throws.
 */
package com.elraro.gola.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.elraro.gola.widget.ExpandableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHomeOtherPinActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind; unbind treats a null here as proof
     * that the binding was already released.
     */
    public UserHomeOtherPinActivity target;

    /**
     * These seven fields keep the views that received listeners. unbind nulls the activity's own
     * fields before removing listeners, so at that point these are the only handles left to those
     * views.
     */
    public View viewModifyBg;

    public View viewLikeHeart;

    public View viewGiftMore;

    public View viewBottomChatBtn;

    public View viewGoChat;

    public View viewGiftTitle;

    public View viewGiveGift;

    @UiThread
    public UserHomeOtherPinActivity_ViewBinding(UserHomeOtherPinActivity target) {
        // Uses the window's decor view as the lookup root. setContentView must therefore have run
        // before this constructor, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHomeOtherPinActivity_ViewBinding(final UserHomeOtherPinActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view so the same found object can be cast into
        // the activity field, saved for unbind, and given its listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the given class. The quoted text names the field in that error message.
        target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_home_header_container, "field 'llHeaderContainer'", FrameLayout.class);
        // findRequiredView checks only that the view exists and performs no class check, unlike
        // the typed lookups around it.
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
        target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
        target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
        target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fg_user_home_above, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscrollview_act_user_home_pin, "field 'nestedScrollView'", NestedScrollView.class);
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_act_home_top_bg, "field 'ivTopBg'", ImageView.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar, "field 'civAvatar'", CircleImageView.class);
        target.civAvatarLayer = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar_layer, "field 'civAvatarLayer'", ImageView.class);
        target.tvAvatarLayer = Utils.findRequiredViewAsType(source, R.id.tv_act_home_avatar_layer, "field 'tvAvatarLayer'", TextView.class);
        // The description names both the field and the handler, so a missing id reports which
        // binding broke. castView then checks the class of the view already found.
        view = Utils.findRequiredView(source, R.id.tv_act_home_modify, "field 'rvChangeBackground' and method 'doModifyBgImg'");
        target.rvChangeBackground = Utils.castView(view, R.id.tv_act_home_modify, "field 'rvChangeBackground'", TextView.class);
        viewModifyBg = view;
        // DebouncingOnClickListener uses one enabled flag shared by every instance and re-enables
        // it through a post to the main thread. A quick double tap therefore reaches doModifyBgImg
        // once. The listener captures the constructor's target parameter, not this.target, which
        // is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doModifyBgImg(view);
            }
        });
        // ivLikeHeart is both assigned to the activity and used as the trigger for doDianZan,
        // following the same find, cast, save and listen sequence.
        view = Utils.findRequiredView(source, R.id.iv_act_home_like_heart, "field 'ivLikeHeart' and method 'doDianZan'");
        target.ivLikeHeart = Utils.castView(view, R.id.iv_act_home_like_heart, "field 'ivLikeHeart'", ImageView.class);
        viewLikeHeart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doDianZan(view);
            }
        });
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_home_like_num, "field 'tvLikeNum'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_act_home_nick, "field 'tvUserName'", TextView.class);
        target.ivVerifySign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_video_sign, "field 'ivVerifySign'", ImageView.class);
        target.ivVipSign = Utils.findRequiredViewAsType(source, R.id.iv_act_home_vip_sign, "field 'ivVipSign'", ImageView.class);
        target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_data_title, "field 'tvDataTitle'", TextView.class);
        target.flowLayoutData = Utils.findRequiredViewAsType(source, R.id.flow_home_header_pin_data, "field 'flowLayoutData'", CustomTagFlowLayout.class);
        target.llPerSigRoot = Utils.findRequiredViewAsType(source, R.id.ll_home_header_per_sig_root, "field 'llPerSigRoot'", LinearLayout.class);
        target.expandTvFriends = Utils.findRequiredViewAsType(source, R.id.expand_home_header_pin_friends, "field 'expandTvFriends'", ExpandableTextView.class);
        target.ctlBannerContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_home_banner_container, "field 'ctlBannerContainer'", ConstraintLayout.class);
        target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_home_banner_title, "field 'tvBannerTitle'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_act_home_images, "field 'mBanner'", RecyclerView.class);
        // The gift title here and the gift more button below both call doSeeMoreGift. The View
        // argument is what tells the handler which of the two was tapped.
        view = Utils.findRequiredView(source, R.id.tv_home_header_gift_title, "field 'tvGiftTitle' and method 'doSeeMoreGift'");
        target.tvGiftTitle = Utils.castView(view, R.id.tv_home_header_gift_title, "field 'tvGiftTitle'", TextView.class);
        viewGiftTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doSeeMoreGift(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_header_gift_more, "field 'tvGiftMoreBtn' and method 'doSeeMoreGift'");
        target.tvGiftMoreBtn = Utils.castView(view, R.id.tv_home_header_gift_more, "field 'tvGiftMoreBtn'", TextView.class);
        viewGiftMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doSeeMoreGift(view);
            }
        });
        target.rlvGifts = Utils.findRequiredViewAsType(source, R.id.rlv_act_home_header_gift, "field 'rlvGifts'", RecyclerView.class);
        target.tvRecyclerTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_header_pin_recycler_title, "field 'tvRecyclerTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_user_home_pin_content, "field 'recyclerView'", RecyclerView.class);
        target.ctlBottomContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_user_home_chat_container, "field 'ctlBottomContainer'", ConstraintLayout.class);
        // A tap on the bottom container goes to doEmptyClick; doChatPrivateHer is bound
        // separately, to ivGoChat.
        view = Utils.findRequiredView(source, R.id.fl_act_home_pin_bottom_chat_btn, "field 'flBottomChatBtn' and method 'doEmptyClick'");
        target.flBottomChatBtn = Utils.castView(view, R.id.fl_act_home_pin_bottom_chat_btn, "field 'flBottomChatBtn'", FrameLayout.class);
        viewBottomChatBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doEmptyClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_act_home_give_gift, "field 'ivGivegift' and method 'doGiveGift'");
        target.ivGivegift = Utils.castView(view, R.id.iv_act_home_give_gift, "field 'ivGivegift'", ImageView.class);
        viewGiveGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doGiveGift(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_act_home_go_chat, "field 'ivGoChat' and method 'doChatPrivateHer'");
        target.ivGoChat = Utils.castView(view, R.id.iv_act_home_go_chat, "field 'ivGoChat'", ImageView.class);
        viewGoChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doChatPrivateHer(view);
            }
        });
        // The last lookups bind views with no listener, so unbind only has to null their activity
        // fields.
        target.ivHomeHeaderPosition = Utils.findRequiredViewAsType(source, R.id.iv_home_header_position, "field 'ivHomeHeaderPosition'", ImageView.class);
        target.tvHomeHeaderPosition = Utils.findRequiredViewAsType(source, R.id.tv_home_header_position, "field 'tvHomeHeaderPosition'", TextView.class);
        target.rlHomeHeaderPosition = Utils.findRequiredViewAsType(source, R.id.rl_home_header_position, "field 'rlHomeHeaderPosition'", RelativeLayout.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_act_home_edit, "field 'tvEdit'", TextView.class);
        target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_act_home_userinfo, "field 'tvUserInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so the check and the field clearing below act on the same
        // reference.
        UserHomeOtherPinActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before any other step. If a later step throws, another call to unbind
        // still reports the binding as already cleared rather than repeating the work.
        this.target = null;

        // Nulling these drops the activity's references to the view tree. After unbind the
        // activity must not read these fields, since they are all null.
        target.llHeaderContainer = null;
        target.positionView = null;
        target.headerView = null;
        target.flHeaderRightContainer = null;
        target.ivHeaderLeftIcon = null;
        target.ivHeaderRightIcon = null;
        target.tvHeaderTitle = null;
        target.smartRefreshLayout = null;
        target.nestedScrollView = null;
        target.ivTopBg = null;
        target.civAvatar = null;
        target.civAvatarLayer = null;
        target.tvAvatarLayer = null;
        target.rvChangeBackground = null;
        target.ivLikeHeart = null;
        target.tvLikeNum = null;
        target.tvUserName = null;
        target.ivVerifySign = null;
        target.ivVipSign = null;
        target.tvDataTitle = null;
        target.flowLayoutData = null;
        target.llPerSigRoot = null;
        target.expandTvFriends = null;
        target.ctlBannerContainer = null;
        target.tvBannerTitle = null;
        target.mBanner = null;
        target.tvGiftTitle = null;
        target.tvGiftMoreBtn = null;
        target.rlvGifts = null;
        target.tvRecyclerTitle = null;
        target.recyclerView = null;
        target.ctlBottomContainer = null;
        target.flBottomChatBtn = null;
        target.ivGivegift = null;
        target.ivGoChat = null;
        target.ivHomeHeaderPosition = null;
        target.tvHomeHeaderPosition = null;
        target.rlHomeHeaderPosition = null;
        target.tvEdit = null;
        target.tvUserInfo = null;

        // Removing each listener breaks the link from the view to the anonymous listener and to
        // the activity that listener captured. Each saved field is then nulled so the binding no
        // longer holds the view either.
        viewModifyBg.setOnClickListener(null);
        viewModifyBg = null;
        viewLikeHeart.setOnClickListener(null);
        viewLikeHeart = null;
        viewGiftTitle.setOnClickListener(null);
        viewGiftTitle = null;
        viewGiftMore.setOnClickListener(null);
        viewGiftMore = null;
        viewBottomChatBtn.setOnClickListener(null);
        viewBottomChatBtn = null;
        viewGiveGift.setOnClickListener(null);
        viewGiveGift = null;
        viewGoChat.setOnClickListener(null);
        viewGoChat = null;
    }
}
