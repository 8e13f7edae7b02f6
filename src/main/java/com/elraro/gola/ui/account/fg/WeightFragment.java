/*
 * Shows a weight wheel during registration and saves the chosen weight. The range and default come
 * from the sex stored in RegisterInfoHolder: 40–80 kg when it equals the second SexEnum entry,
 * otherwise 40–150 kg. A previously stored weight is preselected when it appears in the list. On
 * confirm, the bare number is written back to the holder and sent to every SelectInfoActivity
 * listener with code 5. The fragment then opens HeadPhotoActivity when all information is filled
 * in, or finishes the host activity.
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

import app.callbacks.IntStringListener;

import app.util.StringUtils;
import app.util.ActivityNav;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册选择体重界面
 */
public class WeightFragment extends BaseFragment {

    @BindView(R.id.picker_fg_common_info)
    public WheelPicker wpWeight;
    @BindView(R.id.tv_fg_common_info_ensure)
    public TextView tvEnsure;
    @BindView(R.id.tv_fg_common_info_hint)
    public TextView tvHint;

    // 上一个界面选择的性别是否为 SexEnum 中的第二项
    public boolean isMale;

    @Override
    public int getLayoutId() {
        return R.layout.fg_common_info_layout;
    }

    @Override
    public void initViews(View view) {
        initHeader();
        initWeightPicker();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvHint.setVisibility(View.INVISIBLE);
    }

    private void initHeader() {
        setHeaderCenterTextRes(R.string.your_weight);

        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> {
            if (getActivity() instanceof SelectInfoActivity) {
                ((SelectInfoActivity) getActivity()).popBackStackOrFinish();
            }
        });
    }

    private void initWeightPicker() {
        String sex = RegisterInfoHolder.getInstance().getSex();

        // A null or unmatched sex gives false and so selects the 40–150 list.
        isMale = TextUtils.equals(sex, getResources().getStringArray(R.array.SexEnum)[1]);

        List<String> data = buildWeightList(isMale);
        wpWeight.setData(data);

        // Index 10 is "50kg" (40+10) and index 30 is "70kg", the same values selectWeight falls
        // back to.
        int index = isMale ? 10 : 30;   // 设置默认选择的体重索引
        String weigth = RegisterInfoHolder.getInstance().getWeight();
        if (!TextUtils.isEmpty(weigth)) {
            // The holder stores the number without a unit, so "kg" is appended to match list
            // entries. An absent value such as "90" on the 40–80 list keeps the default index.
            String selected = StringUtils.concat(weigth, "kg").toString();
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(selected, data.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        wpWeight.setSelectedItemPosition(index, false);
    }

    public static WeightFragment newInstance() {
        return new WeightFragment();
    }

    private List<String> buildWeightList(boolean isMale) {
        List<String> ret = new ArrayList<>();
        // The list runs from 40 up to max inclusive: 41 entries for 80, 111 for 150.
        int max = isMale ? 80 : 150;
        for (int i = 40; i <= max; i++) {
            ret.add(new StringBuilder().append(i).append("kg").toString());
        }
        return ret;
    }

    @OnClick(R.id.tv_fg_common_info_ensure)
    public void selectWeight(View view) {
        int selectedIndex = wpWeight.getCurrentItemPosition();
        List data = wpWeight.getData();
        // Used only when the wheel reports a position outside the data.
        String value = isMale ? "50" : "70";
        if (selectedIndex >= 0 && selectedIndex < data.size()) {
            value = (String) data.get(selectedIndex);
            // Strips the unit, so "65kg" becomes "65" before it is stored and broadcast.
            value = value.split("kg")[0];
        }
        RegisterInfoHolder.getInstance().setWeight(value);

        // Listeners are notified before navigation or finish.
        for (IntStringListener listener : SelectInfoActivity.listeners) {
            listener.onIntString(5, value);
        }

        // 判断是否所有信息都填充完毕
        boolean isAllMessageFullIn = RegisterInfoHolder.getInstance().isAllMessageFillIn();
        if (isAllMessageFullIn) {   // 信息全部填充完毕,直接跳转到上传头像页面
            ActivityNav.startActivity(HeadPhotoActivity.class);
        } else {
            getActivity().finish();// 信息未填充完毕,关闭当前页面
        }

    }
}
