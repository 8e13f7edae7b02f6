/*
 * Binds the views of ShareInfoActivity's layout onto the activity's fields and wires two text
 * views to its shareWx handler, then undoes all of that in unbind. The two-argument constructor
 * looks up every id under one source view and fails at once if any is absent or of the wrong
 * class. The one-argument form uses the window's decor view as that source. The activity and the
 * two clickable views are kept in fields so unbind can clear the target's fields and detach both
 * listeners, and unbind may run only once per binding.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.CheckableRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareInfoActivity_ViewBinding implements Unbinder {
    /**
     * Bound target, set by the constructor and cleared by unbind; a null here is how unbind
     * detects that it already ran.
     */
    public ShareInfoActivity activity;
    /**
     * Kept only so unbind can remove the click listener set on tv_sharecode_pop; it is set to null
     * after that.
     */
    public View shareCodePopView;
    /**
     * Kept only so unbind can remove the click listener set on tv_copycode; it is set to null
     * after that.
     */
    public View copyCodeView;

    @UiThread
    public ShareInfoActivity_ViewBinding(ShareInfoActivity activity) {
        // The decor view is the search root here, so the activity's content view must already be
        // set, or every required lookup below throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ShareInfoActivity_ViewBinding(final ShareInfoActivity target, View source) {
        // Stored first so that unbind later has the target, even though the lookups that follow
        // may still throw part way through.
        activity = target;
        // Each findRequiredViewAsType call throws IllegalStateException naming the field when the
        // id is missing under source or the view is not of the given class. A layout that drops or
        // retypes any of these ids therefore fails here at bind time rather than later with a null
        // or a cast error.
        target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
        target.img_type2_share = Utils.findRequiredViewAsType(source, R.id.img_type2_share, "field 'img_type2_share'", ImageView.class);
        target.ll_type1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'll_type1'", LinearLayout.class);
        target.rvShare1 = Utils.findRequiredViewAsType(source, R.id.rv_share_1, "field 'rvShare1'", RecyclerView.class);
        target.rvShare2 = Utils.findRequiredViewAsType(source, R.id.rv_share_2, "field 'rvShare2'", RecyclerView.class);
        target.ll_type2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'll_type2'", LinearLayout.class);
        // The plain lookup comes first so one View can be both cast into the field and kept for
        // its listener; the description names both the field and shareWx, so a missing id reports
        // both uses.
        View view = Utils.findRequiredView(source, R.id.tv_sharecode_pop, "field 'tv_sharecode_pop' and method 'shareWx'");
        target.tv_sharecode_pop = Utils.castView(view, R.id.tv_sharecode_pop, "field 'tv_sharecode_pop'", TextView.class);
        shareCodePopView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still pending on the main thread, so a quick double tap reaches shareWx only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views call the same shareWx method, and each passes the tapped
                // view as the argument.
                target.shareWx(v);
            }
        });
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        // The local view is reused for the second clickable view; shareCodePopView already holds
        // the first one, so the reassignment loses nothing.
        view = Utils.findRequiredView(source, R.id.tv_copycode, "field 'tv_copycode' and method 'shareWx'");
        target.tv_copycode = Utils.castView(view, R.id.tv_copycode, "field 'tv_copycode'", TextView.class);
        copyCodeView = view;
        // The anonymous listener captures target, which is why unbind must clear it as well as the
        // fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareWx(v);
            }
        });
        // Several field names do not follow their ids (ctInviteNumber is bound to
        // ct_share_type_2_my_grade), so when renaming layout ids, search by the id and not by the
        // field name.
        target.ctInviteNumber = Utils.findRequiredViewAsType(source, R.id.ct_share_type_2_my_grade, "field 'ctInviteNumber'", ConstraintLayout.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_share_type_2_reward_number, "field 'tvReward'", TextView.class);
        target.tvRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_type_2_reward_title, "field 'tvRewardTitle'", TextView.class);
        target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_type_2_invite_title, "field 'tvInviteTitle'", TextView.class);
        target.tvInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_share_type_2_invite_number, "field 'tvInviteNumber'", TextView.class);
        target.tvWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_share_type_2_withdraw, "field 'tvWithDraw'", TextView.class);
        target.rl_share_notices = Utils.findRequiredViewAsType(source, R.id.rl_share_notices, "field 'rl_share_notices'", RelativeLayout.class);
        // flipperTipOff comes from flipper_fg_see_me_tip_off, an id outside the share_ naming, and
        // it must still exist under this same source view.
        target.flipperTipOff = Utils.findRequiredViewAsType(source, R.id.flipper_fg_see_me_tip_off, "field 'flipperTipOff'", ViewFlipper.class);

        // Every view from here down is required, so the layout must contain all of them even when
        // that section is not in use; visibility does not matter to the lookup, only presence.
        target.ct_type3 = Utils.findRequiredViewAsType(source, R.id.ct_share_type_3, "field 'ct_type3'", ConstraintLayout.class);

        target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_share_type_3_head, "field 'ivHead3'", ImageView.class);
        target.tvHeadButton = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_head_button, "field 'tvHeadButton'", TextView.class);
        target.tvBottomButton = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_bottom_button, "field 'tvBottomButton'", TextView.class);
        target.tvCodePop = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_share_code_pop, "field 'tvCodePop'", TextView.class);

        // rlDay, rlWeek and rlMonth are checked against the app's CheckableRelativeLayout, so a
        // plain RelativeLayout with these ids fails binding.
        target.rlDay = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_day, "field 'rlDay'", CheckableRelativeLayout.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_day, "field 'tvDay'", TextView.class);
        target.rlWeek = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_week, "field 'rlWeek'", CheckableRelativeLayout.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_week, "field 'tvWeek'", TextView.class);
        target.rlMonth = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_month, "field 'rlMonth'", CheckableRelativeLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_month, "field 'tvMonth'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_date, "field 'tvDate'", TextView.class);
        target.tvLastPeriod = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_last, "field 'tvLastPeriod'", TextView.class);
        target.tvNextPeriod = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_next, "field 'tvNextPeriod'", TextView.class);

        target.ctMyGrade = Utils.findRequiredViewAsType(source, R.id.ct_share_type_3_my_grade, "field 'ctMyGrade'", ConstraintLayout.class);
        target.tvGradeContent = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_grade_content, "field 'tvGradeContent'", TextView.class);

        target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_first, "field 'rlFirst'", RelativeLayout.class);
        // The head images must be CircleImageView from the hdodenhof library, and the class check
        // applies to them like any other.
        target.ivFirstHead = Utils.findRequiredViewAsType(source, R.id.iv_share_type_3_first_head, "field 'ivFirstHead'", CircleImageView.class);
        target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_first_name, "field 'tvFirstName'", TextView.class);
        target.tvFirstGrade = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_first_grade, "field 'tvFirstGrade'", TextView.class);
        target.tvFirstBonus = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_first_rank_bonus, "field 'tvFirstBonus'", TextView.class);

        target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_second, "field 'rlSecond'", RelativeLayout.class);
        target.ivSecondHead = Utils.findRequiredViewAsType(source, R.id.iv_share_type_3_second_head, "field 'ivSecondHead'", CircleImageView.class);
        target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_second_name, "field 'tvSecondName'", TextView.class);
        target.tvSecondGrade = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_second_grade, "field 'tvSecondGrade'", TextView.class);
        target.tvSecondBonus = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_second_rank_bonus, "field 'tvSecondBonus'", TextView.class);

        target.rlThird = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_third, "field 'rlThird'", RelativeLayout.class);
        target.ivThirdHead = Utils.findRequiredViewAsType(source, R.id.iv_share_type_3_third_head, "field 'ivThirdHead'", CircleImageView.class);
        target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_third_name, "field 'tvThirdName'", TextView.class);
        target.tvThirdGrade = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_third_grade, "field 'tvThirdGrade'", TextView.class);
        target.tvThirdBonus = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_third_rank_bonus, "field 'tvThirdBonus'", TextView.class);

        // llFourth and llTenth must be ConstraintLayout in the layout, because that is the class
        // checked here.
        target.llFourth = Utils.findRequiredViewAsType(source, R.id.ll_share_type_3_fourth, "field 'llFourth'", ConstraintLayout.class);
        target.tvFourthBonus = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_fourth_rank_bonus, "field 'tvFourthBonus'", TextView.class);
        target.tvCheckFourth = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_check_fourth, "field 'tvCheckFourth'", TextView.class);
        // The resource id is rv_share_type_3_list_forth; renaming either the id or the resource
        // alone breaks this lookup.
        target.rvFourthList = Utils.findRequiredViewAsType(source, R.id.rv_share_type_3_list_forth, "field 'rvFourthList'", RecyclerView.class);

        target.llTenth = Utils.findRequiredViewAsType(source, R.id.ll_share_type_3_tenth, "field 'llTenth'", ConstraintLayout.class);
        target.tvTenthBonus = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_tenth_rank_bonus, "field 'tvTenthBonus'", TextView.class);
        target.tvCheckTenth = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_check_tenth, "field 'tvCheckTenth'", TextView.class);
        target.rvTenthList = Utils.findRequiredViewAsType(source, R.id.rv_share_type_3_list_tenth, "field 'rvTenthList'", RecyclerView.class);


        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_tips, "field 'tvTips'", TextView.class);
        target.ctTips = Utils.findRequiredViewAsType(source, R.id.ct_share_type_3_tips, "field 'ctTips'", ConstraintLayout.class);
        target.ivTipsTitle = Utils.findRequiredViewAsType(source, R.id.iv_share_type_3_tips_title, "field 'ivTipsTitle'", ImageView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_tips_subtitle, "field 'tvSubtitle'", TextView.class);
        target.rvTipsContent = Utils.findRequiredViewAsType(source, R.id.rv_share_type_3_list_tips_content, "field 'rvTipsContent'", RecyclerView.class);
        target.tvTipsPs = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_tips_ps, "field 'tvTipsPs'", TextView.class);

        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_activity_rule, "field 'tvRule'", TextView.class);
        target.tvFirstCode = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_first_code, "field 'tvFirstCode'", TextView.class);
        target.tvSecondCode = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_second_code, "field 'tvSecondCode'", TextView.class);
        target.tvThirdCode = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_third_code, "field 'tvThirdCode'", TextView.class);

        target.tvThirdBuble = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_head_buble, "field 'tvThirdBuble'", TextView.class);
        // ivFinger's id uses the pop_invite_friend naming, yet it is looked up under this same
        // source view, so that view must be inside the activity's layout tree.
        target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend_finger, "field 'ivFinger'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears every view field the constructor set, so the activity no longer holds its views
        // after unbinding, and then detaches both click listeners.
        ShareInfoActivity target = this.activity;
        // A null activity means unbind already ran, so a second call throws instead of quietly
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so even if a later step throws, a repeat call is still
        // rejected.
        this.activity = null;

        // This list must mirror the constructor; a field bound there but not cleared here keeps
        // its view referenced after unbind.
        target.img_share = null;
        target.img_type2_share = null;
        target.ll_type1 = null;
        target.rvShare1 = null;
        target.rvShare2 = null;
        target.ll_type2 = null;
        target.tv_sharecode_pop = null;
        target.tv_code = null;
        target.tv_copycode = null;
        target.ctInviteNumber = null;
        target.tvReward = null;
        target.tvRewardTitle = null;
        target.tvInviteTitle = null;
        target.tvInviteNumber = null;
        target.tvWithDraw = null;
        target.rl_share_notices = null;
        target.flipperTipOff = null;

        target.ct_type3 = null;

        target.ivHead3 = null;
        target.tvHeadButton = null;
        target.tvBottomButton = null;
        target.tvCodePop = null;

        target.rlDay = null;
        target.tvDay = null;
        target.rlWeek = null;
        target.tvWeek = null;
        target.rlMonth = null;
        target.tvMonth = null;
        target.tvDate = null;
        target.tvLastPeriod = null;
        target.tvNextPeriod = null;

        target.ctMyGrade = null;
        target.tvGradeContent = null;

        target.rlFirst = null;
        target.ivFirstHead = null;
        target.tvFirstName = null;
        target.tvFirstGrade = null;
        target.tvFirstBonus = null;

        target.rlSecond = null;
        target.ivSecondHead = null;
        target.tvSecondName = null;
        target.tvSecondGrade = null;
        target.tvSecondBonus = null;

        target.rlThird = null;
        target.ivThirdHead = null;
        target.tvThirdName = null;
        target.tvThirdGrade = null;
        target.tvThirdBonus = null;


        target.llFourth = null;
        target.tvFourthBonus = null;
        target.tvCheckFourth = null;
        target.rvFourthList = null;

        target.llTenth = null;
        target.tvTenthBonus = null;
        target.tvCheckTenth = null;
        target.rvTenthList = null;

        target.tvTips = null;

        target.ctTips = null;
        target.ivTipsTitle = null;
        target.tvSubtitle = null;
        target.rvTipsContent = null;
        target.tvTipsPs = null;

        target.tvRule = null;
        target.tvFirstCode = null;
        target.tvSecondCode = null;
        target.tvThirdCode = null;

        target.tvThirdBuble = null;
        target.ivFinger = null;

        // Removing the listeners drops the captured target reference from the views. Each view
        // field is nulled only after its listener is removed, because setOnClickListener needs the
        // view.
        shareCodePopView.setOnClickListener(null);
        shareCodePopView = null;
        copyCodeView.setOnClickListener(null);
        copyCodeView = null;
    }
}
