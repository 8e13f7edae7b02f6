/*
 * Collects an age range, an income range and a VIP-only choice into a MessageFilterBean and passes
 * it to MessageBoomUseingPop. ButterKnife binds the views when the content view is created.
 * bindView then sets the starting slider positions and a filter whose values match them. The
 * slider and checkbox listeners update both the labels and that same filter, and the send button
 * passes it on before dismissing. Outside taps and the back key are disabled, so the send button
 * holds the only dismiss() in this class.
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
import com.elraro.gola.model.MessageFilterBean;
import com.jaygoo.widget.RangeSeekBar;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.jaygoo.widget.OnRangeChangedListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * @describe 女生填写信息
 */

public class MessageBoomFeMalePop extends BasePopupWindow {
    @BindView(R.id.cl_message_boom_female)
    public QMUIConstraintLayout clMale;
    @BindView(R.id.tv_message_boom_age_num_female)
    public TextView tvAgeNum;
    @BindView(R.id.sb_range_age_female)
    public RangeSeekBar sbAge;
    @BindView(R.id.tv_message_boom_income_female_num)
    public TextView tvIncome;
    @BindView(R.id.sb_range_income_female)
    public RangeSeekBar sbIncome;
    @BindView(R.id.cb_pop_message_boom_female)
    public CheckBox checkBox;
    @BindView(R.id.rl_pop_message_boom_cb_female)
    public RelativeLayout rlCheck;
    @BindView(R.id.tv_btn_message_boom_female)
    public TextView tvBtnSend;
    public Context context;
    /**
     * Mirrors the checkbox: each row click flips it and pushes it to the checkbox; it starts at
     * true.
     */
    public boolean vipChecked = true;
    public String type;

    public MessageBoomFeMalePop(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setBackgroundColor(Color.parseColor("#CC000000"));
        // Runs after super() and relies on the @BindView fields having been filled when the
        // content view was created.
        bindView();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_message_boom_female_layout);
        // ButterKnife.bind finds the generated MessageBoomFeMalePop_ViewBinding for this class and
        // fills the annotated fields from this view; until then they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    private void bindView() {
        clMale.setRadius(QMUIDisplayHelper.dp2px(context, 15), 3);
        sbAge.setProgress(18, 40);
        // Spans the whole income slider, so the starting state means no income limit.
        float range = sbIncome.getMaxProgress();
        sbIncome.setProgress(0, range);
        // The listeners below all capture this one instance, so each change edits it in place
        // until send.
        MessageFilterBean filter = new MessageFilterBean();
        filter.setType(type);
        // Taken from the checkbox's layout state, not from vipChecked.
        filter.setVip(checkBox.isChecked());
        filter.setAgeLeft(18);
        filter.setAgeRight(40);
        filter.setIncomeLeft(0);
        filter.setIncomeRight(100);
        filter.setIncome("不限");
        sbAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float left, float right, boolean isFromUser) {
                int start = (int) left;
                int end = (int) right;
                // An upper age of 40 is shown as open-ended: 25 and 40 give "25~40+", while 25 and
                // 35 give "25~35".
                if (end==40){
                    tvAgeNum.setText(start + "~" + end+"+");
                }else{
                    tvAgeNum.setText(start + "~" + end);
                }
                filter.setAgeLeft(start);
                filter.setAgeRight(end);

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        sbIncome.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float left, float right, boolean isFromUser) {
                // Float progress is truncated. Only the exact stops 0, 16, 33, 50, 66 and 83 match
                // a case; any other value appends nothing and leaves the previous bound in the
                // filter.
                int leftInt = (int) left;
                int rightInt = (int) right;
                StringBuilder builder = new StringBuilder();
                switch (leftInt) {
                    case 16:
                        builder.append("月入1w");
                        filter.setIncomeLeft(1);
                        break;
                    case 33:
                        builder.append("月入2w");
                        filter.setIncomeLeft(2);
                        break;
                    case 50:
                        builder.append("月入3w");
                        filter.setIncomeLeft(3);
                        break;
                    case 66:
                        builder.append("月入5w");
                        filter.setIncomeLeft(5);
                        break;
                    case 83:
                        builder.append("月入10w");
                        filter.setIncomeLeft(10);
                        break;
                    case 0:
                        builder.append("不限");
                        filter.setIncomeLeft(0);
                        break;
                    default:
                }
                builder.append("~");
                switch (rightInt) {
                    case 100:
                        builder.append("不限");
                        filter.setIncomeRight(100);
                        break;
                    case 16:
                        // The income prefix appears once: when the left side is 0, the right side
                        // adds it, so 0 and 50 give "不限~月入3w", while 33 and 83 give "月入2w~10w"
                        // with bounds 2 and 10.
                        if (!builder.toString().contains("月入")) {
                            builder.append("月入1w");
                        } else {
                            builder.append("1w");
                        }
                        filter.setIncomeRight(1);
                        break;
                    case 33:
                        if (!builder.toString().contains("月入")) {
                            builder.append("月入2w");
                        } else {
                            builder.append("2w");
                        }
                        filter.setIncomeRight(2);
                        break;
                    case 50:
                        if (!builder.toString().contains("月入")) {
                            builder.append("月入3w");
                        } else {
                            builder.append("3w");
                        }
                        filter.setIncomeRight(3);
                        break;
                    case 66:
                        if (!builder.toString().contains("月入")) {
                            builder.append("月入5w");
                        } else {
                            builder.append("5w");
                        }
                        filter.setIncomeRight(5);
                        break;
                    case 83:
                        if (!builder.toString().contains("月入")) {
                            builder.append("月入10w");
                        } else {
                            builder.append("10w");
                        }
                        filter.setIncomeRight(10);
                        break;
                    default:
                }

                // The full range shows a single unlimited label, but the filter's income string
                // still stores the built text, "不限~不限".
                if (filter.getIncomeLeft() == 0 && filter.getIncomeRight() == 100) {
                    tvIncome.setText("不限");
                } else {
                    tvIncome.setText(builder);
                }
                filter.setIncome(builder.toString());

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        rlCheck.setOnClickListener(v -> {
            // Flag and checkbox are kept in step, and the filter reads the checkbox, so all three
            // agree after each click.
            vipChecked = !vipChecked;
            checkBox.setChecked(vipChecked);
            filter.setVip(checkBox.isChecked());
        });

        tvBtnSend.setOnClickListener(v -> {
            // The filter is bound before showing, so the next popup has it from the start; this
            // popup is dismissed afterward.
            MessageBoomUseingPop useingPop = new MessageBoomUseingPop(context);
            useingPop.bindFilter(filter);
            useingPop.showPopupWindow();
            dismiss();
        });
    }


}
