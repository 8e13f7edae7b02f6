/*
 * Connects SettingsActivity's view fields and click handlers to the views in its layout. The
 * constructor looks up each id under a source view, casts it into the matching field of the target
 * and, for rows with a handler, attaches a listener that calls the target's method. Clickable
 * views are also kept in this object's own fields so unbind can remove their listeners later.
 * unbind clears the target's fields and listeners, and any later call throws. The switch uses a
 * checked-change listener that is not debounced, and two pairs of views (agreement text and icon,
 * logout-account text and icon) share one handler each.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that null as the
     * marker that bindings were already cleared.
     */
    public SettingsActivity target;

    /**
     * These view fields exist so unbind can detach the listeners attached in the constructor.
     */
    public View viewWallet;
    public View viewRecommend;
    public View viewRoam;
    public View viewVersion;
    public View viewLogout;
    public View viewUserAgreement;
    public View viewPrivacyAgreement;
    public View viewFlashChat;
    public View viewFlashSwitch;
    public View viewMore;
    public View viewBlocked;
    public View viewFeedback;
    public View viewPraise;
    public View viewUserAgreementIcon;
    public View viewPrivacyAgreementIcon;
    public View viewLogoutAccount;
    public View viewLogoutAccountIcon;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Searches the activity's whole decor view, so the activity's content must already be set
        // when this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_act_set_wallet, "field 'tvWallet' and method 'doViewMyWallet'");
        // castView checks that the found view is a TextView before it is stored in the target's
        // field.
        target.tvWallet = Utils.castView(view, R.id.tv_act_set_wallet, "field 'tvWallet'", TextView.class);
        viewWallet = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous
        // click's re-enable has run, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewMyWallet(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_act_set_recommend, "field 'tvRecommend' and method 'recommendFirend'");
        target.tvRecommend = Utils.castView(view, R.id.tv_act_set_recommend, "field 'tvRecommend'", TextView.class);
        viewRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recommendFirend(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_act_set_roam, "field 'tvSuperRoam' and method 'doBuySuperRoam'");
        target.tvSuperRoam = Utils.castView(view, R.id.tv_act_set_roam, "field 'tvSuperRoam'", TextView.class);
        viewRoam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBuySuperRoam(p0);
            }
        });
        // The divider is stored as a plain View, so no cast is needed.
        target.viewDivide02 = Utils.findRequiredView(source, R.id.view_act_set_002, "field 'viewDivide02'");
        // Views without handlers are found and cast in one call and are not kept here, because
        // there is no listener to remove.
        target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_act_set_clear_cache, "field 'tvClearCache'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_act_set_cache_size, "field 'tvCacheSize'", TextView.class);
        target.pbarCache = Utils.findRequiredViewAsType(source, R.id.pbar_act_set_update_cache, "field 'pbarCache'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_act_set_version, "field 'tvViewVersion' and method 'doCheckVersion'");
        target.tvViewVersion = Utils.castView(view, R.id.tv_act_set_version, "field 'tvViewVersion'", TextView.class);
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCheckVersion(p0);
            }
        });
        target.tvVerNum = Utils.findRequiredViewAsType(source, R.id.tv_act_set_ver_num, "field 'tvVerNum'", TextView.class);
        target.tvVersionHint = Utils.findRequiredViewAsType(source, R.id.tv_act_set_badge, "field 'tvVersionHint'", TextView.class);
        target.pbarVersoin = Utils.findRequiredViewAsType(source, R.id.pbar_act_set_update_ver, "field 'pbarVersoin'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_act_set_logout, "field 'tvLogout' and method 'doLogout'");
        target.tvLogout = Utils.castView(view, R.id.tv_act_set_logout, "field 'tvLogout'", TextView.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doLogout(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_act_set_user_agreement, "field 'tvUserAgreement' and method 'doViewUserAgreement'");
        target.tvUserAgreement = Utils.castView(view, R.id.tv_act_set_user_agreement, "field 'tvUserAgreement'", TextView.class);
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewUserAgreement(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_act_set_privacy_agreement, "field 'tvPrivacyAgreement' and method 'doViewPrivacyAgreement'");
        target.tvPrivacyAgreement = Utils.castView(view, R.id.tv_act_set_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
        viewPrivacyAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewPrivacyAgreement(p0);
            }
        });
        // Tapping the flash-chat label calls doSwitchFlash, which flips the switch below.
        view = Utils.findRequiredView(source, R.id.tv_act_set_flash_chat, "field 'tvFlashChatHint' and method 'doSwitchFlash'");
        target.tvFlashChatHint = Utils.castView(view, R.id.tv_act_set_flash_chat, "field 'tvFlashChatHint'", TextView.class);
        viewFlashChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSwitchFlash(p0);
            }
        });
        // The switch gets an undebounced checked-change listener, so every state change, including
        // setChecked calls from SettingsActivity, reaches checkChange.
        view = Utils.findRequiredView(source, R.id.switch_act_set_flash_chat, "field 'mSwitch' and method 'checkChange'");
        target.mSwitch = Utils.castView(view, R.id.switch_act_set_flash_chat, "field 'mSwitch'", Switch.class);
        viewFlashSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.checkChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_act_set_more, "field 'tvVipMore' and method 'doViewMyVip'");
        target.tvVipMore = Utils.castView(view, R.id.tv_act_set_more, "field 'tvVipMore'", TextView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewMyVip(p0);
            }
        });
        // These rows bind only a handler and no target field; the view is kept here solely for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_act_set_blocked, "method 'doViewHadBlocked'");
        viewBlocked = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewHadBlocked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_act_set_feedback, "method 'doViewFeedBack'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewFeedBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_act_set_praise, "method 'doPraise'");
        viewPraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doPraise(p0);
            }
        });
        // The agreement icons reuse the same handlers as their text rows, so tapping either opens
        // the same page.
        view = Utils.findRequiredView(source, R.id.iv_act_set_user_agreement_icon, "method 'doViewUserAgreement'");
        viewUserAgreementIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewUserAgreement(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_act_set_privacy_agreement_icon, "method 'doViewPrivacyAgreement'");
        viewPrivacyAgreementIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewPrivacyAgreement(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_act_set_logout_accound, "method 'doLogoutAccount'");
        viewLogoutAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doLogoutAccount(p0);
            }
        });
        // A second view for account logout also calls doLogoutAccount.
        view = Utils.findRequiredView(source, R.id.iv_act_set_privacy_logout_accound, "method 'doLogoutAccount'");
        viewLogoutAccountIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doLogoutAccount(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind call throws instead of failing later on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point SettingsActivity code must not use these view fields, since every one
        // of them is null.
        target.tvWallet = null;
        target.tvRecommend = null;
        target.tvSuperRoam = null;
        target.viewDivide02 = null;
        target.tvClearCache = null;
        target.tvCacheSize = null;
        target.pbarCache = null;
        target.tvViewVersion = null;
        target.tvVerNum = null;
        target.tvVersionHint = null;
        target.pbarVersoin = null;
        target.tvLogout = null;
        target.tvUserAgreement = null;
        target.tvPrivacyAgreement = null;
        target.tvFlashChatHint = null;
        target.mSwitch = null;
        target.tvVipMore = null;

        // Removing each listener drops the anonymous class's hold on the target, so the views no
        // longer keep the activity reachable.
        viewWallet.setOnClickListener(null);
        viewWallet = null;
        viewRecommend.setOnClickListener(null);
        viewRecommend = null;
        viewRoam.setOnClickListener(null);
        viewRoam = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacyAgreement.setOnClickListener(null);
        viewPrivacyAgreement = null;
        viewFlashChat.setOnClickListener(null);
        viewFlashChat = null;
        ((CompoundButton) viewFlashSwitch).setOnCheckedChangeListener(null);
        viewFlashSwitch = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewBlocked.setOnClickListener(null);
        viewBlocked = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewPraise.setOnClickListener(null);
        viewPraise = null;
        viewUserAgreementIcon.setOnClickListener(null);
        viewUserAgreementIcon = null;
        viewPrivacyAgreementIcon.setOnClickListener(null);
        viewPrivacyAgreementIcon = null;
        viewLogoutAccount.setOnClickListener(null);
        viewLogoutAccount = null;
        viewLogoutAccountIcon.setOnClickListener(null);
        viewLogoutAccountIcon = null;
    }
}
