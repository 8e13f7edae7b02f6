/*
 * Lets the user pick a birthday on three wheels: year on the left, month in the centre and day on
 * the right. It saves the result to RegisterInfoHolder as a dash-joined date. loadPickerData fills
 * the wheels from PickerDataProvider and preselects rows from any stored "year-month-day"
 * birthday. Changing the year or month rebuilds the day wheel for that month. On confirm,
 * selectBirthday strips the 年/月/日 suffixes from the picked labels, stores the result and notifies
 * every listener in SelectInfoActivity.listeners with key 3. It then asks the host activity to
 * show a next step chosen by the user's sex.
 */
package com.elraro.gola.ui.account.fg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.elraro.gola.R;
import com.elraro.gola.model.LayerBean;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.account.activity.SelectInfoActivity;
import com.elraro.gola.widget.library.base.mvp.BaseFragment;

import app.util.StringUtils;
import app.util.PickerDataProvider;
import app.callbacks.IntStringListener;
import app.util.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class BirthdayFragment extends BaseFragment implements WheelPicker.OnItemSelectedListener {

    @BindView(R.id.picker_fg_birthday_center)
    public WheelPicker pickerCenter;

    @BindView(R.id.picker_fg_birthday_left)
    public WheelPicker pickerLeft;

    @BindView(R.id.picker_fg_birthday_right)
    public WheelPicker pickerRight;

    @BindView(R.id.tv_fg_birthday_ensure)
    public TextView tvEnsure;

    /**
     * Reads the third dash-separated part of the stored birthday as a zero-based row, so
     * "1990-05-20" gives 19. An empty birthday, fewer than three parts or an unparseable day gives
     * 14, the fifteenth row, which matches the "15日" fallback.
     */
    private int getDayIndex() {
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            String[] parts = birthday.split("-");
            if (parts.length >= 3) {
                int day = ParseUtils.parseIntOrDefault(parts[2], -1);
                if (day != -1) {
                    return day - 1;
                }
            }
        }
        return 14;
    }

    /**
     * Uses the same parsing on the second part, so "1990-05-20" gives row 4. Any other case gives
     * row 0, the first month.
     */
    private int getMonthIndex() {
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            String[] parts = birthday.split("-");
            if (parts.length >= 3) {
                int month = ParseUtils.parseIntOrDefault(parts[1], -1);
                if (month != -1) {
                    return month - 1;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the label at the wheel's current row when the data is non-empty, the row is in range
     * and the item is a String. In every other case it returns the fallback.
     */
    private String getPickerValue(WheelPicker wheelPicker, String fallback) {
        List data = wheelPicker.getData();
        int currentItemPosition = wheelPicker.getCurrentItemPosition();
        if (data != null && !data.isEmpty() && currentItemPosition >= 0 && currentItemPosition < data.size()) {
            Object item = data.get(currentItemPosition);
            return item instanceof String ? (String) item : fallback;
        }
        return fallback;
    }

    /**
     * Labels "1995年", "03月" and "08日" yield "1995-03-08". If every wheel falls back, the result is
     * "1990-01-15". Leading zeros stay because only the suffix is removed.
     */
    private String getSelectedBirthday() {
        return joinDate(stripSuffix(getPickerValue(this.pickerLeft, "1990年"), "年"), stripSuffix(getPickerValue(this.pickerCenter, "01月"), "月"), stripSuffix(getPickerValue(this.pickerRight, "15日"), "日"));
    }

    /**
     * Takes the text before the first 月 in the centre wheel's label, so "03月" passes "03" to
     * ParseUtils.parseInt. It returns 1 for an out-of-range row, an empty label, or a label with
     * no text before 月.
     */
    private int getSelectedMonth() {
        String label;
        int currentItemPosition = this.pickerCenter.getCurrentItemPosition();
        List data = this.pickerCenter.getData();
        if (currentItemPosition >= 0 && currentItemPosition < data.size()) {
            label = (String) data.get(currentItemPosition);
        } else {
            label = "";
        }
        if (!TextUtils.isEmpty(label)) {
            int indexOf = label.indexOf("月");
            if (indexOf > 0) {
                return ParseUtils.parseInt(label.substring(0, indexOf));
            }
        }
        return 1;
    }

    /**
     * Works like getSelectedMonth but on the left wheel and 年, with 2000 as the fallback year.
     */
    private int getSelectedYear() {
        String label;
        int currentItemPosition = this.pickerLeft.getCurrentItemPosition();
        List data = this.pickerLeft.getData();
        if (currentItemPosition >= 0 && currentItemPosition < data.size()) {
            label = (String) data.get(currentItemPosition);
        } else {
            label = "";
        }
        if (!TextUtils.isEmpty(label)) {
            int indexOf = label.indexOf("年");
            if (indexOf > 0) {
                return ParseUtils.parseInt(label.substring(0, indexOf));
            }
        }
        return 2000;
    }

    // The year list starts at 1980.
    private int getYearIndex() {
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            // Only the first dash-separated part is used, so no length check is made here;
            // "1995-03-08" gives row 15.
            int year = ParseUtils.parseIntOrDefault(birthday.split("-")[0], -1);
            if (year != -1) {
                return year - 1980;
            }
        }
        // With the list starting at 1980, row 10 is 1990, which matches the "1990年" fallback in
        // getSelectedBirthday.
        return 10;
    }

    private String joinDate(String year, String month, String day) {
        return StringUtils.concatFive(year, "-", month, "-", day);
    }

    public static BirthdayFragment newInstance() {
        BirthdayFragment birthdayFragment = new BirthdayFragment();
        // The fragment gets an empty argument bundle; nothing is put into it.
        birthdayFragment.setArguments(new Bundle());
        return birthdayFragment;
    }

    private void setupTitleBar() {
        setHeaderCenterTextRes(R.string.your_birthday);
        // The back arrow acts only when the host is a SelectInfoActivity and does nothing in any
        // other host.
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, view -> {
            if (getActivity() instanceof SelectInfoActivity) {
                ((SelectInfoActivity) getActivity()).popBackStackOrFinish();
            }
        });
    }

    private String stripSuffix(String value, String suffix) {
        // Keeps the text before the first occurrence of the suffix, so "1990年" becomes "1990". A
        // value without the suffix is returned unchanged.
        return value.contains(suffix) ? value.split(suffix)[0] : value;
    }

    @Override // com.elraro.gola.widget.library.base.mvp.BaseFragment
    public int getLayoutId() {
        return R.layout.fg_birthday_layout;
    }

    @Override // com.elraro.gola.widget.library.base.mvp.BaseFragment
    public void initData() {
        loadPickerData();
    }

    @Override // com.elraro.gola.widget.library.base.mvp.BaseFragment
    public void initListener() {
        // The day wheel gets no listener because its choice does not change the other lists.
        this.pickerLeft.setOnItemSelectedListener(this);
        this.pickerCenter.setOnItemSelectedListener(this);
    }

    @Override // com.elraro.gola.widget.library.base.mvp.BaseFragment
    public void initViews(View view) {
        setupTitleBar();
    }

    /**
     * The order of steps matters. The month row must be set before getSelectedYear and
     * getSelectedMonth read the wheels, or the day list would be built for the month wheel's
     * initial row. The day row can only be set after the day data is in place.
     */
    private void loadPickerData() {
        List<String> optionsByType = PickerDataProvider.getOptionsByType(1);
        this.pickerLeft.setData(optionsByType);
        int yearIndex = getYearIndex();
        // A stored year at or past the end of the list is not applied, so the wheel keeps its
        // initial row.
        if (yearIndex < optionsByType.size()) {
            this.pickerLeft.setSelectedItemPosition(yearIndex, false);
        }
        this.pickerCenter.setData(PickerDataProvider.getOptionsByType(2));
        this.pickerCenter.setSelectedItemPosition(getMonthIndex(), false);
        this.pickerRight.setData(PickerDataProvider.getDayOptions(getSelectedYear(), getSelectedMonth()));
        int dayIndex = getDayIndex();
        this.pickerRight.setSelectedItemPosition(dayIndex, false);
    }

    @OnClick({R.id.tv_fg_birthday_ensure})
    public void selectBirthday(View view) {
        boolean noContents;
        // The birthday comes from the wheels as they stand, not from the stored value, so a fresh
        // pick overwrites any earlier one.
        String selectedBirthday = getSelectedBirthday();
        RegisterInfoHolder.getInstance().setBirthday(selectedBirthday);
        for (IntStringListener intStringListener : SelectInfoActivity.listeners) {
            intStringListener.onIntString(3, selectedBirthday);
        }
        // Routing happens only inside a SelectInfoActivity. In any other host the birthday is
        // saved and the listeners notified, and nothing else follows.
        if (getActivity() instanceof SelectInfoActivity) {
            SelectInfoActivity selectInfoActivity = (SelectInfoActivity) getActivity();
            boolean isMale = RegisterInfoHolder.getInstance().isMale();
            boolean isFemale = RegisterInfoHolder.getInstance().isFemale();
            if (isMale) {
                // Step 8 is shown only when the stored show-layer text parses as true and the
                // layer bean has at least one content entry. A missing bean, null or empty
                // contents, or a false or unparseable flag leads to step 6.
                boolean showLayer = ParseUtils.parseBoolean(RegisterInfoHolder.getInstance().getShowLayer(), false);
                LayerBean layerBean = RegisterInfoHolder.getInstance().getLayerBean();
                if (layerBean == null) {
                    noContents = true;
                } else {
                    ArrayList<String> contents = layerBean.getContents();
                    noContents = contents == null || contents.isEmpty();
                }
                if (showLayer && !noContents) {
                    selectInfoActivity.switchFragment(this, 8);
                    return;
                } else {
                    selectInfoActivity.switchFragment(this, 6);
                    return;
                }
            }
            // A user who is neither male nor female closes the activity instead of moving to
            // another step.
            if (isFemale) {
                selectInfoActivity.switchFragment(this, 4);
            } else {
                getActivity().finish();
            }
        }
    }

    @Override // com.aigestudio.wheelpicker.WheelPicker.OnItemSelectedListener
    public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
        // The day wheel is reset to its first row, so a previously chosen day such as the 20th is
        // lost after any change of month or year.
        if (wheelPicker.getId() == R.id.picker_fg_birthday_left || wheelPicker.getId() == R.id.picker_fg_birthday_center) {
            // The number of days depends on the selected year and month.
            this.pickerRight.setData(PickerDataProvider.getDayOptions(getSelectedYear(), getSelectedMonth()));
            this.pickerRight.setSelectedItemPosition(0, false);
        }
    }
}
