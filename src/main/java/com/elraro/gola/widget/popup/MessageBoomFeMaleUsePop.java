/*
 * Shows a usage popup with age, income and VIP rows, each of which toggles its own checkbox. The
 * views come from the ButterKnife binding made in onCreateContentView, and bindView wires the rows
 * once after super() returns. Each row has a boolean flag that starts true, flips on click and is
 * copied to its checkbox, so flag and box agree after any click. Tapping outside dismisses the
 * popup.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraro.gola.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * @describe 女生 使用弹窗
 */

public class MessageBoomFeMaleUsePop extends BasePopupWindow {
    @BindView(R.id.tv_message_boom_use_title_female)
    public TextView tvTiele;
    @BindView(R.id.cl_message_boom_use_female)
    public QMUIConstraintLayout clMale;
    @BindView(R.id.tv_btn_message_boom_female)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_message_boom_age_female)
    public TextView tvAge;
    @BindView(R.id.rl_pop_message_boom_use_age_female)
    public RelativeLayout rlCheckAge;
    @BindView(R.id.cb_pop_message_boom_age_female)
    public CheckBox cbAge;

    @BindView(R.id.tv_pop_message_boom_income)
    public TextView tvIncome;
    @BindView(R.id.rl_pop_message_boom_use_income)
    public RelativeLayout rlCheckIncome;
    @BindView(R.id.cb_pop_message_boom_income)
    public CheckBox cbIncome;

    @BindView(R.id.tv_pop_message_boom_vip)
    public TextView tvVip;
    @BindView(R.id.rl_pop_message_boom_use_vip)
    public RelativeLayout rlVip;
    @BindView(R.id.cb_pop_message_boom_vip)
    public CheckBox cbVip;
    public Context context;

    /**
     * Each flag flips on its row's click; the checkbox keeps its layout state until that first
     * click.
     */
    public boolean ageChecked = true, incomeChecked = true, vipChecked = true;

    public MessageBoomFeMaleUsePop(Context context) {
        super(context);
        this.context = context;
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#CC000000"));
        bindView();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_message_boom_female_use_layout);
        // Fills the annotated fields through MessageBoomFeMaleUsePop_ViewBinding; bindView reads
        // them, so the content view must exist before it runs.
        ButterKnife.bind(this, view);
        return view;
    }

    private void bindView() {
        clMale.setRadius(QMUIDisplayHelper.dp2px(context, 15));
        // The click is taken on the row, not the checkbox, and the flag, not the checkbox, decides
        // the new state.
        rlCheckAge.setOnClickListener(v -> {
            ageChecked = !ageChecked;
            cbAge.setChecked(ageChecked);
        });
        rlCheckIncome.setOnClickListener(v -> {
            incomeChecked = !incomeChecked;
            cbIncome.setChecked(incomeChecked);

        });

        rlVip.setOnClickListener(v -> {
            vipChecked = !vipChecked;
            cbVip.setChecked(vipChecked);
        });
    }


}
