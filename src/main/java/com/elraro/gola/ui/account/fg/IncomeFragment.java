/*
 * Shows a yearly-income wheel with an explanatory hint and preselects the stored income. On
 * confirm it saves the IncomeEnum value matching the chosen row to RegisterInfoHolder. Because
 * rows are mapped between two string arrays, both arrays must keep the same order and length.
 * After saving, it notifies every listener in SelectInfoActivity.listeners with key 6. It then
 * opens HeadPhotoActivity if RegisterInfoHolder reports all details filled in, and otherwise
 * closes the host activity.
 */
package com.elraro.gola.ui.account.fg;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.elraro.gola.R;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.account.activity.HeadPhotoActivity;
import com.elraro.gola.ui.account.activity.SelectInfoActivity;
import com.elraro.gola.widget.library.base.mvp.BaseFragment;

import app.util.ActivityNav;
import app.callbacks.IntStringListener;

import java.util.Arrays;

public class IncomeFragment extends BaseFragment {

    @BindView(R.id.tv_fg_common_info_ensure)
    public TextView tvEnsure;

    @BindView(R.id.tv_fg_common_info_hint)
    public TextView tvHint;

    @BindView(R.id.picker_fg_common_info)
    public WheelPicker wpIncome;

    public static IncomeFragment newInstance() {
        return new IncomeFragment();
    }

    // The picker shows IncomeStr labels; the stored value is the IncomeEnum entry at the same index.
    private void setupIncomePicker() {
        String[] stringArray = getResources().getStringArray(R.array.IncomeStr);
        this.wpIncome.setData(Arrays.asList(stringArray));
        String income = RegisterInfoHolder.getInstance().getIncome();
        // A stored income is matched against IncomeEnum, not against the displayed labels, and its
        // index becomes the row. The first match wins and the method returns.
        if (!TextUtils.isEmpty(income)) {
            String[] stringArray2 = getResources().getStringArray(R.array.IncomeEnum);
            for (int index = 0; index < stringArray2.length; index++) {
                if (TextUtils.equals(income, stringArray2[index])) {
                    this.wpIncome.setSelectedItemPosition(index, false);
                    return;
                }
            }
        }
        // With no stored income, or no match, the first row is selected.
        this.wpIncome.setSelectedItemPosition(0, false);
    }

    private void setupTitleBar() {
        // The hint is made visible here because the same layout is hidden by HeightFragment.
        this.tvHint.setVisibility(View.VISIBLE);
        this.tvHint.setText(R.string.income_reason_desc);
        setHeaderCenterTextRes(R.string.your_income_each_year);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, view -> {
            if (getActivity() instanceof SelectInfoActivity) {
                ((SelectInfoActivity) getActivity()).popBackStackOrFinish();
            }
        });
    }

    @Override // com.elraro.gola.widget.library.base.mvp.BaseFragment
    public int getLayoutId() {
        return R.layout.fg_common_info_layout;
    }

    @Override // com.elraro.gola.widget.library.base.mvp.BaseFragment
    public void initData() {
    }

    @Override // com.elraro.gola.widget.library.base.mvp.BaseFragment
    public void initListener() {
    }

    @Override // com.elraro.gola.widget.library.base.mvp.BaseFragment
    public void initViews(View view) {
        setupTitleBar();
        setupIncomePicker();
    }

    @OnClick({R.id.tv_fg_common_info_ensure})
    public void selectIncomeStr() {
        int currentItemPosition = this.wpIncome.getCurrentItemPosition();
        String[] stringArray = getResources().getStringArray(R.array.IncomeEnum);
        // IncomeEnum[3] is the fallback when the current row is outside the enum array. The bound
        // is checked against IncomeEnum, not against the wheel's data.
        String income = stringArray[3];
        if (currentItemPosition >= 0 && currentItemPosition < stringArray.length) {
            income = stringArray[currentItemPosition];
        }
        RegisterInfoHolder.getInstance().setIncome(income);
        for (IntStringListener intStringListener : SelectInfoActivity.listeners) {
            intStringListener.onIntString(6, income);
        }
        // When all details are filled in, the next activity is started without finishing this one.
        if (RegisterInfoHolder.getInstance().isAllMessageFillIn()) {
            ActivityNav.startActivity(HeadPhotoActivity.class);
        } else {
            getActivity().finish();
        }
    }
}
