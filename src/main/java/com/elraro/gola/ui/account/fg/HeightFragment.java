/*
 * Shows a height wheel on the common-info layout, preselects a row, and on confirm saves the
 * chosen height to RegisterInfoHolder as a number without its unit. initViews sets up the title
 * bar and fills the wheel. It picks the female list or the general height list by comparing the
 * stored sex with the second SexEnum entry. selectHeight notifies every listener in
 * SelectInfoActivity.listeners with key 4 and asks a SelectInfoActivity host for step 5.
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
import com.elraro.gola.ui.account.activity.SelectInfoActivity;
import com.elraro.gola.widget.library.base.mvp.BaseFragment;

import app.util.StringUtils;
import app.callbacks.IntStringListener;

import java.util.Arrays;
import java.util.List;

public class HeightFragment extends BaseFragment {

    @BindView(R.id.tv_fg_common_info_ensure)
    public TextView tvEnsure;

    @BindView(R.id.tv_fg_common_info_hint)
    public TextView tvHint;

    @BindView(R.id.picker_fg_common_info)
    public WheelPicker wpHeight;

    public static HeightFragment newInstance() {
        return new HeightFragment();
    }

    // Preselects the stored height, otherwise a default row for the sex.
    private void setupHeightPicker() {
        String[] stringArray;
        int position;
        // The female list and default row 15 are used only when the stored sex equals SexEnum[1].
        // Any other value, including none, gets the general list and row 25.
        if (TextUtils.equals(RegisterInfoHolder.getInstance().getSex(), getResources().getStringArray(R.array.SexEnum)[1])) {
            stringArray = getResources().getStringArray(R.array.WheelFemaleHeight);
            position = 15;
        } else {
            stringArray = getResources().getStringArray(R.array.WheelArrayHeight);
            position = 25;
        }
        this.wpHeight.setData(Arrays.asList(stringArray));
        String height = RegisterInfoHolder.getInstance().getHeight();
        if (!TextUtils.isEmpty(height)) {
            // Stored heights lack the unit, so "165" is matched against a label "165cm". When no
            // label matches, the default row stays.
            String heightWithUnit = StringUtils.concatTwo(height, "cm");
            for (int index = 0; index < stringArray.length; index++) {
                if (TextUtils.equals(stringArray[index], heightWithUnit)) {
                    position = index;
                    break;
                }
            }
        }
        this.wpHeight.setSelectedItemPosition(position, false);
    }

    private void setupTitleBar() {
        setHeaderCenterTextRes(R.string.your_height);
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
        // INVISIBLE hides the hint but keeps its space in the layout.
        this.tvHint.setVisibility(View.INVISIBLE);
    }

    @Override // com.elraro.gola.widget.library.base.mvp.BaseFragment
    public void initViews(View view) {
        setupTitleBar();
        setupHeightPicker();
    }

    @OnClick({R.id.tv_fg_common_info_ensure})
    public void selectHeight(View view) {
        String height;
        // The fallback heights, "170" for male and "160" otherwise, apply only when the wheel's
        // current row is outside its data.
        boolean isMale = RegisterInfoHolder.getInstance().isMale();
        int currentItemPosition = this.wpHeight.getCurrentItemPosition();
        List data = this.wpHeight.getData();
        if (isMale) {
            height = "170";
        } else {
            height = "160";
        }
        if (currentItemPosition >= 0 && currentItemPosition < data.size()) {
            // Splitting on "cm" keeps the number, so "175cm" gives "175".
            height = ((String) data.get(currentItemPosition)).split("cm")[0];
        }
        RegisterInfoHolder.getInstance().setHeight(height);
        for (IntStringListener intStringListener : SelectInfoActivity.listeners) {
            intStringListener.onIntString(4, height);
        }
        // Outside a SelectInfoActivity the height is still saved and the listeners told, but no
        // further step is shown.
        if (getActivity() instanceof SelectInfoActivity) {
            ((SelectInfoActivity) getActivity()).switchFragment(this, 5);
        }
    }
}
