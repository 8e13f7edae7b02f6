/*
 * Assigns and releases the twelve @BindView fields of MessageBoomFeMaleUsePop for
 * ButterKnife.bind. The constructor resolves each field from the content view by id and class, and
 * unbind sets the same fields back to null. The ids must equal those in the popup's annotations,
 * and a new field needs a line in both methods. The order of assignment does not matter, since
 * each lookup stands alone.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/**
 * @describe
 * 解耦对象的引用
 */
public class MessageBoomFeMaleUsePop_ViewBinding  implements Unbinder {
    public MessageBoomFeMaleUsePop target;

    /**
     * Marked for the UI thread. A missing id or a mismatched view class throws during construction
     * and names the field, so a layout change shows up at bind time.
     */
    @UiThread
    public MessageBoomFeMaleUsePop_ViewBinding(MessageBoomFeMaleUsePop target, View view) {
        this.target = target;

        target.clMale = Utils.findRequiredViewAsType(view, R.id.cl_message_boom_use_female, "field 'clMale'", QMUIConstraintLayout.class);
        target.rlCheckAge = Utils.findRequiredViewAsType(view, R.id.rl_pop_message_boom_use_age_female, "field 'rlCheckAge'", RelativeLayout.class);
        target.cbAge = Utils.findRequiredViewAsType(view, R.id.cb_pop_message_boom_age_female, "field 'cbAge'", CheckBox.class);
        target.tvAge = Utils.findRequiredViewAsType(view, R.id.tv_pop_message_boom_age_female, "field 'tvAge'", TextView.class);
        target.rlCheckIncome = Utils.findRequiredViewAsType(view, R.id.rl_pop_message_boom_use_income, "field 'rlCheckIncome'", RelativeLayout.class);
        target.cbIncome = Utils.findRequiredViewAsType(view, R.id.cb_pop_message_boom_income, "field 'cbIncome'", CheckBox.class);
        target.tvIncome = Utils.findRequiredViewAsType(view, R.id.tv_pop_message_boom_income, "field 'tvIncome'", TextView.class);
        target.rlVip = Utils.findRequiredViewAsType(view, R.id.rl_pop_message_boom_use_vip, "field 'rlVip'", RelativeLayout.class);
        target.cbVip = Utils.findRequiredViewAsType(view, R.id.cb_pop_message_boom_vip, "field 'cbVip'", CheckBox.class);
        target.tvVip = Utils.findRequiredViewAsType(view, R.id.tv_pop_message_boom_vip, "field 'tvVip'", TextView.class);
        // The other message popup's layout uses this id for its send button; each lookup searches
        // only the view passed in, so the two layouts do not clash.
        target.tvBtn = Utils.findRequiredViewAsType(view, R.id.tv_btn_message_boom_female, "field 'tvBtn'", TextView.class);
        target.tvTiele = Utils.findRequiredViewAsType(view, R.id.tv_message_boom_use_title_female, "field 'tvTiele'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageBoomFeMaleUsePop target = this.target;
        // Nulling target first makes a repeated unbind fail with IllegalStateException instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the popup holds no view references; its row click listeners read cbAge,
        // cbIncome and cbVip and would hit null if fired later.
        target.clMale = null;
        target.rlCheckAge = null;
        target.cbAge = null;
        target.tvAge = null;
        target.rlCheckIncome = null;
        target.cbIncome = null;
        target.tvIncome = null;
        target.rlVip = null;
        target.cbVip = null;
        target.tvVip = null;
        target.tvBtn = null;
        target.tvTiele = null;
    }
}
