/*
 * Fills and clears MessageBoomFeMalePop's @BindView fields in the form ButterKnife.bind expects.
 * The constructor takes the popup and its content view and assigns each field from a view id, and
 * unbind drops those references. Each id must match the popup's annotation, and a new field needs
 * a line in both methods.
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
import com.jaygoo.widget.RangeSeekBar;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/**
 * @describe
 * 解耦对象的引用
 */
public class MessageBoomFeMalePop_ViewBinding  implements Unbinder {
    public MessageBoomFeMalePop target;

    /**
     * Each lookup throws if the id is absent from the view or the view is not the given class; the
     * quoted field name appears in that error.
     */
    @UiThread
    public MessageBoomFeMalePop_ViewBinding(MessageBoomFeMalePop target, View view) {
        this.target = target;

        target.clMale = Utils.findRequiredViewAsType(view, R.id.cl_message_boom_female, "field 'clMale'", QMUIConstraintLayout.class);
        target.tvAgeNum = Utils.findRequiredViewAsType(view, R.id.tv_message_boom_age_num_female, "field 'tvAgeNum'", TextView.class);
        target.sbAge = Utils.findRequiredViewAsType(view, R.id.sb_range_age_female, "field 'sbAge'", RangeSeekBar.class);
        target.tvIncome = Utils.findRequiredViewAsType(view, R.id.tv_message_boom_income_female_num, "field 'tvIncome'", TextView.class);
        target.sbIncome = Utils.findRequiredViewAsType(view, R.id.sb_range_income_female, "field 'sbIncome'", RangeSeekBar.class);
        target.rlCheck = Utils.findRequiredViewAsType(view, R.id.rl_pop_message_boom_cb_female, "field 'rlCheck'", RelativeLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(view, R.id.cb_pop_message_boom_female, "field 'checkBox'", CheckBox.class);
        target.tvBtnSend = Utils.findRequiredViewAsType(view, R.id.tv_btn_message_boom_female, "field 'tvBtnSend'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageBoomFeMalePop target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the popup's view fields are null, so any later use of them by its listeners
        // would hit null.
        target.clMale = null;
        target.tvAgeNum = null;
        target.sbAge = null;
        target.tvIncome = null;
        target.sbIncome = null;
        target.rlCheck = null;
        target.checkBox = null;
        target.tvBtnSend = null;
    }
}
