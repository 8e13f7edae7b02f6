/*
 * Wires a SexAgeAndNameActivity to its layout. It looks up each required view under a root view,
 * stores it in the matching activity field, and attaches click handlers that all forward to the
 * activity's onViewClicked. Every lookup happens in the constructor, so a missing id or a wrong
 * widget type fails at bind time rather than at first use. The binding keeps the target and the
 * seven clickable views in its own fields so that unbind can later null the activity's view fields
 * and detach those listeners. unbind may run once per binding; a second call throws.
 */
package com.elraro.gola.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.CheckableRelativeLayout;
import com.elraro.gola.widget.RulerView;

/**
 * Holds only what teardown needs: the bound activity and each view that received a click listener.
 */
public class SexAgeAndNameActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here is how unbind detects that the bindings
     * were already cleared.
     */
    public SexAgeAndNameActivity target;
    /**
     * Kept apart from the activity's own field so that unbind can still remove the listener after
     * it has set that field to null.
     */
    public View viewRlUserinfoMale;
    public View viewRlUserinfoFemale;
    public View viewTvActUserinfoChooseData;
    public View viewRlActUserinfoData;
    public View viewBtnLoginJump;
    public View viewTvActUserinfoChooseIncome;
    public View viewRlActUserinfoIncome;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set;
     * otherwise every required lookup fails.
     */
    @UiThread
    public SexAgeAndNameActivity_ViewBinding(SexAgeAndNameActivity sexAgeAndNameActivity) {
        this(sexAgeAndNameActivity, sexAgeAndNameActivity.getWindow().getDecorView());
    }

    /**
     * Each lookup below throws IllegalStateException naming the field when its id is absent under
     * view. Every id listed here must therefore exist in whatever layout sits below that root.
     */
    @UiThread
    public SexAgeAndNameActivity_ViewBinding(final SexAgeAndNameActivity sexAgeAndNameActivity, View view) {
        // Recorded before any lookup; unbind reads it back to reach the activity's fields.
        this.target = sexAgeAndNameActivity;
        // The class argument makes the lookup cast the view. It fails with the field name in the
        // message if the widget in the layout is not an ImageView.
        sexAgeAndNameActivity.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(view, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
        sexAgeAndNameActivity.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(view, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
        sexAgeAndNameActivity.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(view, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
        sexAgeAndNameActivity.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(view, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
        sexAgeAndNameActivity.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(view, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
        sexAgeAndNameActivity.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(view, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
        sexAgeAndNameActivity.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(view, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
        sexAgeAndNameActivity.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(view, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
        sexAgeAndNameActivity.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(view, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
        sexAgeAndNameActivity.viewHeaderCommentRoot = Utils.findRequiredViewAsType(view, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
        // Looked up without a type check because this field accepts any View.
        sexAgeAndNameActivity.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(view, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
        sexAgeAndNameActivity.tvActUserinfoComplete = Utils.findRequiredViewAsType(view, R.id.tv_act_userinfo_complete, "field 'tvActUserinfoComplete'", TextView.class);
        sexAgeAndNameActivity.tvActUserinfoHintName = Utils.findRequiredViewAsType(view, R.id.tv_act_userinfo_hint_name, "field 'tvActUserinfoHintName'", TextView.class);
        sexAgeAndNameActivity.etActUserinfoName = Utils.findRequiredViewAsType(view, R.id.et_act_userinfo_name, "field 'etActUserinfoName'", EditText.class);
        sexAgeAndNameActivity.etActUserinfoSex = Utils.findRequiredViewAsType(view, R.id.et_act_userinfo_sex, "field 'etActUserinfoSex'", TextView.class);
        sexAgeAndNameActivity.ivUserinfoMale = Utils.findRequiredViewAsType(view, R.id.iv_userinfo_male, "field 'ivUserinfoMale'", ImageView.class);
        sexAgeAndNameActivity.tvUserinfoMale = Utils.findRequiredViewAsType(view, R.id.tv_userinfo_male, "field 'tvUserinfoMale'", TextView.class);
        // Found as a plain View first, so the same reference can be cast for the activity field
        // and also receive the click listener. The description names both the field and the
        // method, so a missing id is reported against both uses.
        View rlUserinfoMale = Utils.findRequiredView(view, R.id.rl_userinfo_male, "field 'rlUserinfoMale' and method 'onViewClicked'");
        // Cast separately from the lookup so that a type mismatch names the field. The layout must
        // use the custom CheckableRelativeLayout here, not a plain RelativeLayout.
        sexAgeAndNameActivity.rlUserinfoMale = Utils.castView(rlUserinfoMale, R.id.rl_userinfo_male, "field 'rlUserinfoMale'", CheckableRelativeLayout.class);
        this.viewRlUserinfoMale = rlUserinfoMale;
        // The debouncing listener ignores a click on any debounced view until a re-enable step,
        // posted to the main thread after the previous accepted click, has run. Rapid double taps
        // on these controls therefore reach onViewClicked once.
        rlUserinfoMale.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the tapped view itself, so onViewClicked must branch on its id to tell
                // the seven bound controls apart.
                sexAgeAndNameActivity.onViewClicked(clicked);
            }
        });
        sexAgeAndNameActivity.ivUserinfoFemale = Utils.findRequiredViewAsType(view, R.id.iv_userinfo_female, "field 'ivUserinfoFemale'", ImageView.class);
        sexAgeAndNameActivity.tvUserinfoFemale = Utils.findRequiredViewAsType(view, R.id.tv_userinfo_female, "field 'tvUserinfoFemale'", TextView.class);
        // Same pattern as the male option: one lookup, a checked cast, a remembered reference and
        // a debounced listener sharing the same handler.
        View rlUserinfoFemale = Utils.findRequiredView(view, R.id.rl_userinfo_female, "field 'rlUserinfoFemale' and method 'onViewClicked'");
        sexAgeAndNameActivity.rlUserinfoFemale = Utils.castView(rlUserinfoFemale, R.id.rl_userinfo_female, "field 'rlUserinfoFemale'", CheckableRelativeLayout.class);
        this.viewRlUserinfoFemale = rlUserinfoFemale;
        rlUserinfoFemale.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                sexAgeAndNameActivity.onViewClicked(clicked);
            }
        });
        sexAgeAndNameActivity.llActUserinfoMale = Utils.findRequiredViewAsType(view, R.id.ll_act_userinfo_male, "field 'llActUserinfoMale'", LinearLayout.class);
        sexAgeAndNameActivity.etActUserinfoData = Utils.findRequiredViewAsType(view, R.id.et_act_userinfo_data, "field 'etActUserinfoData'", TextView.class);
        // Both this view and rl_act_userinfo_data forward to the same handler. onViewClicked
        // receives whichever one was tapped and must handle both ids.
        View tvActUserinfoChooseData = Utils.findRequiredView(view, R.id.tv_act_userinfo_choose_data, "field 'tvActUserinfoChooseData' and method 'onViewClicked'");
        sexAgeAndNameActivity.tvActUserinfoChooseData = Utils.castView(tvActUserinfoChooseData, R.id.tv_act_userinfo_choose_data, "field 'tvActUserinfoChooseData'", TextView.class);
        this.viewTvActUserinfoChooseData = tvActUserinfoChooseData;
        tvActUserinfoChooseData.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                sexAgeAndNameActivity.onViewClicked(clicked);
            }
        });
        sexAgeAndNameActivity.tvActUserinfoHeight = Utils.findRequiredViewAsType(view, R.id.tv_act_userinfo_height, "field 'tvActUserinfoHeight'", TextView.class);
        // Cast to a plain RelativeLayout, unlike the sex options above. Changing this row to
        // another container type in the layout would fail the cast at bind time.
        View rlActUserinfoData = Utils.findRequiredView(view, R.id.rl_act_userinfo_data, "field 'rlActUserinfoData' and method 'onViewClicked'");
        sexAgeAndNameActivity.rlActUserinfoData = Utils.castView(rlActUserinfoData, R.id.rl_act_userinfo_data, "field 'rlActUserinfoData'", RelativeLayout.class);
        this.viewRlActUserinfoData = rlActUserinfoData;
        rlActUserinfoData.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                sexAgeAndNameActivity.onViewClicked(clicked);
            }
        });
        sexAgeAndNameActivity.ctActUserinfoName = Utils.findRequiredViewAsType(view, R.id.ct_act_userinfo_name, "field 'ctActUserinfoName'", ConstraintLayout.class);
        sexAgeAndNameActivity.tvActUserinfoHintHeight = Utils.findRequiredViewAsType(view, R.id.tv_act_userinfo_hint_height, "field 'tvActUserinfoHintHeight'", TextView.class);
        sexAgeAndNameActivity.ruleView = Utils.findRequiredViewAsType(view, R.id.rule_view, "field 'ruleView'", RulerView.class);
        sexAgeAndNameActivity.ctActUserinfoWeight = Utils.findRequiredViewAsType(view, R.id.ct_act_userinfo_weight, "field 'ctActUserinfoWeight'", ConstraintLayout.class);
        // The only Button bound here. Like the other clickable views, it is also remembered in a
        // binding field so that its listener can be removed.
        View btnLoginJump = Utils.findRequiredView(view, R.id.btn_login_jump, "field 'btnLoginJump' and method 'onViewClicked'");
        sexAgeAndNameActivity.btnLoginJump = Utils.castView(btnLoginJump, R.id.btn_login_jump, "field 'btnLoginJump'", Button.class);
        this.viewBtnLoginJump = btnLoginJump;
        btnLoginJump.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                sexAgeAndNameActivity.onViewClicked(clicked);
            }
        });
        sexAgeAndNameActivity.clActUserinfoHeight = Utils.findRequiredViewAsType(view, R.id.cl_act_userinfo_height, "field 'clActUserinfoHeight'", ConstraintLayout.class);
        sexAgeAndNameActivity.tvActUserinfoHintWeight = Utils.findRequiredViewAsType(view, R.id.tv_act_userinfo_hint_weight, "field 'tvActUserinfoHintWeight'", TextView.class);
        sexAgeAndNameActivity.tvActUserinfoWeight = Utils.findRequiredViewAsType(view, R.id.tv_act_userinfo_weight, "field 'tvActUserinfoWeight'", TextView.class);
        // A second RulerView, separate from ruleView above. The two are distinguished only by id,
        // so swapping the ids in the layout would swap which field each ruler lands in.
        sexAgeAndNameActivity.ruleViewWeight = Utils.findRequiredViewAsType(view, R.id.rule_view_weight, "field 'ruleViewWeight'", RulerView.class);
        sexAgeAndNameActivity.clActUserinfoWeightFemale = Utils.findRequiredViewAsType(view, R.id.cl_act_userinfo_weight_female, "field 'clActUserinfoWeightFemale'", ConstraintLayout.class);
        sexAgeAndNameActivity.tvActUserinfoHintIncome = Utils.findRequiredViewAsType(view, R.id.tv_act_userinfo_hint_income, "field 'tvActUserinfoHintIncome'", TextView.class);
        // Paired with rl_act_userinfo_income below in the same way as the date text and its row.
        // Either id can arrive at onViewClicked.
        View tvActUserinfoChooseIncome = Utils.findRequiredView(view, R.id.tv_act_userinfo_choose_income, "field 'tvActUserinfoChooseIncome' and method 'onViewClicked'");
        sexAgeAndNameActivity.tvActUserinfoChooseIncome = Utils.castView(tvActUserinfoChooseIncome, R.id.tv_act_userinfo_choose_income, "field 'tvActUserinfoChooseIncome'", TextView.class);
        this.viewTvActUserinfoChooseIncome = tvActUserinfoChooseIncome;
        tvActUserinfoChooseIncome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                sexAgeAndNameActivity.onViewClicked(clicked);
            }
        });
        View rlActUserinfoIncome = Utils.findRequiredView(view, R.id.rl_act_userinfo_income, "field 'rlActUserinfoIncome' and method 'onViewClicked'");
        sexAgeAndNameActivity.rlActUserinfoIncome = Utils.castView(rlActUserinfoIncome, R.id.rl_act_userinfo_income, "field 'rlActUserinfoIncome'", RelativeLayout.class);
        this.viewRlActUserinfoIncome = rlActUserinfoIncome;
        rlActUserinfoIncome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                sexAgeAndNameActivity.onViewClicked(clicked);
            }
        });
        // Last lookup. The constructor returns only after every required view has been found, so
        // on return each activity field assigned above is non-null.
        sexAgeAndNameActivity.clActUserinfoIncome = Utils.findRequiredViewAsType(view, R.id.cl_act_userinfo_income, "field 'clActUserinfoIncome'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SexAgeAndNameActivity sexAgeAndNameActivity = this.target;
        // A second call finds target already null and throws rather than passing silently. This
        // also keeps the listener fields below from being dereferenced after they were nulled.
        if (sexAgeAndNameActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call to unbind takes the throwing path above.
        this.target = null;
        // Dropping every view reference lets the view tree be collected even if the activity
        // object outlives it. Any activity code that reads these fields afterwards will see null.
        sexAgeAndNameActivity.ivHeaderviewLeftLogo = null;
        sexAgeAndNameActivity.flHeaderviewLeftLogoContainer = null;
        sexAgeAndNameActivity.tvHeaderviewSubTitle = null;
        sexAgeAndNameActivity.tvHeaderviewLeftTxt = null;
        sexAgeAndNameActivity.tvHeaderviewCenterTxt = null;
        sexAgeAndNameActivity.ivHeaderviewCenterIcon = null;
        sexAgeAndNameActivity.ivHeaderviewRightLogo = null;
        sexAgeAndNameActivity.flHeaderviewRightLogoContainer = null;
        sexAgeAndNameActivity.tvHeaderviewRightTxt = null;
        sexAgeAndNameActivity.viewHeaderCommentRoot = null;
        sexAgeAndNameActivity.viewHeaderviewLeftTxtUnderLine = null;
        sexAgeAndNameActivity.tvActUserinfoComplete = null;
        sexAgeAndNameActivity.tvActUserinfoHintName = null;
        sexAgeAndNameActivity.etActUserinfoName = null;
        sexAgeAndNameActivity.etActUserinfoSex = null;
        sexAgeAndNameActivity.ivUserinfoMale = null;
        sexAgeAndNameActivity.tvUserinfoMale = null;
        sexAgeAndNameActivity.rlUserinfoMale = null;
        sexAgeAndNameActivity.ivUserinfoFemale = null;
        sexAgeAndNameActivity.tvUserinfoFemale = null;
        sexAgeAndNameActivity.rlUserinfoFemale = null;
        sexAgeAndNameActivity.llActUserinfoMale = null;
        sexAgeAndNameActivity.etActUserinfoData = null;
        sexAgeAndNameActivity.tvActUserinfoChooseData = null;
        sexAgeAndNameActivity.tvActUserinfoHeight = null;
        sexAgeAndNameActivity.rlActUserinfoData = null;
        sexAgeAndNameActivity.ctActUserinfoName = null;
        sexAgeAndNameActivity.tvActUserinfoHintHeight = null;
        sexAgeAndNameActivity.ruleView = null;
        sexAgeAndNameActivity.ctActUserinfoWeight = null;
        sexAgeAndNameActivity.btnLoginJump = null;
        sexAgeAndNameActivity.clActUserinfoHeight = null;
        sexAgeAndNameActivity.tvActUserinfoHintWeight = null;
        sexAgeAndNameActivity.tvActUserinfoWeight = null;
        sexAgeAndNameActivity.ruleViewWeight = null;
        sexAgeAndNameActivity.clActUserinfoWeightFemale = null;
        sexAgeAndNameActivity.tvActUserinfoHintIncome = null;
        sexAgeAndNameActivity.tvActUserinfoChooseIncome = null;
        sexAgeAndNameActivity.rlActUserinfoIncome = null;
        sexAgeAndNameActivity.clActUserinfoIncome = null;
        // Each anonymous listener captures the activity, so it is detached before the reference is
        // dropped. Leaving it attached would keep the activity reachable through the view.
        this.viewRlUserinfoMale.setOnClickListener(null);
        this.viewRlUserinfoMale = null;
        this.viewRlUserinfoFemale.setOnClickListener(null);
        this.viewRlUserinfoFemale = null;
        this.viewTvActUserinfoChooseData.setOnClickListener(null);
        this.viewTvActUserinfoChooseData = null;
        this.viewRlActUserinfoData.setOnClickListener(null);
        this.viewRlActUserinfoData = null;
        this.viewBtnLoginJump.setOnClickListener(null);
        this.viewBtnLoginJump = null;
        this.viewTvActUserinfoChooseIncome.setOnClickListener(null);
        this.viewTvActUserinfoChooseIncome = null;
        this.viewRlActUserinfoIncome.setOnClickListener(null);
        this.viewRlActUserinfoIncome = null;
    }
}
