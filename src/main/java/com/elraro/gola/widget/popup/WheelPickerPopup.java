/*
 * Shows a bottom-sliding popup with up to three wheel pickers whose content comes from an array of
 * type codes, one per wheel. setPickerTypes stores the codes and calls rebuildPickers, which shows
 * one to three wheels, fills them from PickerDataProvider or the region list, and restores each
 * code's remembered position. Selection listeners keep selectedValues in step and cascade changes:
 * codes 1,2,3 refill the right wheel with days, and 6 then 7 refill the center wheel from the
 * chosen region's children. The ensure button saves positions per code, passes the non-null values
 * to the listener and dismisses.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aigestudio.wheelpicker.WheelPicker;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.widget.library.type.RegionBean;

import app.util.AddressDataUtils;
import app.util.ParseUtils;
import app.util.PickerDataProvider;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class WheelPickerPopup extends BasePopupWindow {

    /**
     * 取消按钮
     */
    public TextView cancelView;
    /**
     * 确定按钮
     */
    public TextView ensureView;
    public ViewGroup containerView;
    public WheelPicker leftPicker;
    public WheelPicker centerPicker;
    public WheelPicker rightPicker;
    /**
     * One code per wheel; the length decides how many wheels show: 1 shows the left wheel only, 2
     * adds the center wheel, and 3 or more shows all three, with codes past the third ignored.
     */
    public int[] pickerTypes;
    /**
     * 每个轮的选中项
     */
    public String[] selectedValues;
    public OnPickedListener resultListener;
    public Context context;
    public View leftSpacerView;
    public View rightSpacerView;
    /**
     * 每种类型的默认选中位置
     */
    public SparseIntArray selectedPositions;
    /**
     * 地区数据
     */
    public List<RegionBean> regionList;


    public WheelPickerPopup(Context context) {
        super(context);
        this.context = context;
        initViews();
        initDefaults();
    }



    /**
     * pickerTypes is the array given to setPickerTypes, and selectedValue holds only the non-null
     * wheel values in left-to-right order, so it can be shorter than that array.
     */
    public interface OnPickedListener {
        /**
         * 选中结果返回
         *
         * @param pickerTypes   类型
         * @param selectedValue 选择的结果值
         */
        void onPicked(@Nullable int[] pickerTypes, List<String> selectedValue);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_wheelpicker_layout);
    }




    @Override
    public Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.push_bottom_in);
    }




    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.push_bottom_out);
    }


    /**
     * Maps index 0 to the left wheel, 1 to the center wheel and any other index to the right
     * wheel. It returns null instead of throwing when that wheel is hidden, has no data, has an
     * out-of-range selection or holds a non-String item.
     */
    private String getPickerValue(int index){
        WheelPicker picker = null;
        if (index == 0){
            picker = leftPicker;
        }else if (index == 1){
            picker = centerPicker;
        }else {
            picker = rightPicker;
        }
        if (picker == null || picker.getVisibility()!=View.VISIBLE){
            return null;
        }
        List<?> data = picker.getData();
        if (data==null)return null;
        int selectedItemPosition = picker.getSelectedItemPosition();
        if (selectedItemPosition<0||selectedItemPosition>=data.size()){
            return null;
        }
        Object o = data.get(selectedItemPosition);
        if (o instanceof String){
            return (String) o;
        }
        return null;
    }


    /**
     * 初始化一些默认的参数
     */
    private void initDefaults(){
        // SparseIntArray.get returns 0 for an absent key, so any code without an entry here or
        // from putPosition opens at its first item.
        selectedPositions = new SparseIntArray();
        selectedPositions.put(1,10);
        selectedPositions.put(4,20);
        selectedPositions.put(10,15);
        selectedPositions.put(5,2);
    }

    /**
     * 是否是年月日类型
     * @return
     */
    private boolean isYearMonthDayType(){
        // Needs exactly three codes in the order 1,2,3; a reordered or longer array does not
        // trigger the day refresh.
        return  pickerTypes!=null && pickerTypes.length==3 &&
                pickerTypes[0]==1
                && pickerTypes[1]==2
                && pickerTypes[2]==3;
    }

    /**
     * 是否是城市选择类型
     * @return
     */
    private boolean isRegionType(){
        // Only the first two codes are checked, so a third wheel may follow 6 and 7 without
        // turning off the city cascade.
        return pickerTypes!=null &&
                pickerTypes.length>=2 &&
                pickerTypes[0] == 6 &&
                pickerTypes[1] == 7;
    }

    private void updateDays(){
        // Reads the stored strings rather than the wheels, so the caller must update slots 0 and 1
        // first; a value like "12月" gives 12, and a missing one falls back to year 2000 or month
        // 1.
        int year = parseYear(selectedValues[0]);
        int month = parseMonth(selectedValues[1]);
        List<String> dayList = PickerDataProvider.getDayOptions(year, month);
        //重置
        rightPicker.setSelectedItemPosition(0,false);
        rightPicker.setData(dayList);
        selectedValues[2] = dayList.get(0);
    }

    private void updateCities(int provicePosition){
        // provicePosition is a left-wheel index into regionList; a null or empty child list leaves
        // the center wheel showing its previous data.
        RegionBean regionBean = regionList.get(provicePosition);
        List<RegionBean> cities = regionBean.getChildren();
        if (cities == null)return;
        List<String> cityNames = AddressDataUtils.getNames(cities);
        if (cityNames == null || cityNames.isEmpty())return;
        //重置
        centerPicker.setSelectedItemPosition(0,false);
        centerPicker.setCyclic(cityNames.size()>1);
        centerPicker.setData(cityNames);
        selectedValues[1] = cityNames.get(0);
    }

    private void rebuildPickers(){
        int[] pickerTypes = this.pickerTypes;
        // A null type array closes the popup rather than showing it empty.
        if (pickerTypes == null){
            dismiss();
            return;
        }
        int length = pickerTypes.length;
        resetVisibility();
        if (length>=1){
            List<String> options;
            // For code 6 the names come from regionList; with no list set, the left wheel keeps
            // whatever data it already had.
            if (this.pickerTypes[0] == 6){
                if (regionList!=null)
                    leftPicker.setData(AddressDataUtils.getNames(regionList));
            }else {
                options = PickerDataProvider.getOptionsByType(this.pickerTypes[0]);
                leftPicker.setData(options);
            }
            leftPicker.setSelectedItemPosition(
                    selectedPositions.get(this.pickerTypes[0]),false
            );
            // Read back at once because the center and right steps below build their data from
            // selectedValues[0].
            selectedValues[0] = getPickerValue(0);
        }
        if (length>=2){
            if (this.pickerTypes[1] == 7){
                if (regionList!=null){
                    // The cities follow the province at the restored left position, not the first
                    // province.
                    int selectedProvincePosition = leftPicker.getSelectedItemPosition();
                    updateCities(selectedProvincePosition);
                }
            }else {
                List<String> options = PickerDataProvider.getOptionsByType(this.pickerTypes[1]);
                centerPicker.setCyclic(options.size()>1);
                centerPicker.setData(options);
            }
            // Overrides the zero position that updateCities just set and restores the remembered
            // position for the center wheel's code.
            centerPicker.setSelectedItemPosition(
                    selectedPositions.get(this.pickerTypes[1]),false
            );
            selectedValues[1] = getPickerValue(1);
        }
        if (length>=3){
            //类型8时保留原有数据
            if (this.pickerTypes[2] != 8){
                // Code 3 builds the day list from the year and month stored just above; other
                // codes use the provider's options for that code.
                if (this.pickerTypes[2] == 3){
                    int year = parseYear(selectedValues[0]);
                    int month = parseMonth(selectedValues[1]);
                    List<String> options = PickerDataProvider.getDayOptions(year, month);
                    rightPicker.setData(options);
                } else {
                    List<String> options = PickerDataProvider.getOptionsByType(this.pickerTypes[2]);
                    rightPicker.setData(options);
                }
            }
            rightPicker.setSelectedItemPosition(
                    selectedPositions.get(this.pickerTypes[2]),false
            );
            selectedValues[2] = getPickerValue(2);
        }

    }


    /**
     * 初始化控件
     */
    private void initViews(){
        selectedValues = new String[3];// 总共只有三个轮选择
        cancelView = findViewById(R.id.tv_pop_wheel_picker_cancel);
        ensureView = findViewById(R.id.tv_pop_wheel_picker_ensure);
        containerView = findViewById(R.id.ll_pop_wheel_container);
        leftPicker = findViewById(R.id.pop_wheel_left);
        centerPicker = findViewById(R.id.pop_wheel_center);
        rightPicker = findViewById(R.id.pop_wheel_right);
        // Cancel closes without calling the listener and without saving positions.
        cancelView.setOnClickListener(view -> {
            dismiss();
        });
        ensureView.setOnClickListener(view -> {
            if (resultListener!=null){
                ArrayList<String> values = new ArrayList<>();
                // Null slots are skipped, so a hidden wheel adds no placeholder to the result.
                for (int i = 0; i < selectedValues.length; i++) {
                    if (selectedValues[i]!=null){
                        values.add(selectedValues[i]);
                    }
                }

                if (pickerTypes != null){
                    int length = pickerTypes.length;
                    // Each wheel's current position is saved under its code, so the next rebuild
                    // with that code reopens at the chosen item.
                    if (length>=1){
                        selectedPositions.put(pickerTypes[0],leftPicker.getCurrentItemPosition());
                    }
                    if (length >= 2) {
                        selectedPositions.put(pickerTypes[1],centerPicker.getCurrentItemPosition());
                    }
                    if (length >= 3) {
                        selectedPositions.put(pickerTypes[2],rightPicker.getCurrentItemPosition());
                    }
                }
                resultListener.onPicked(pickerTypes,values);
            }
            // The popup closes whether or not a listener is set.
            dismiss();
        });
        leftPicker.setOnItemSelectedListener((picker, data1, position) -> {
            // The cast needs String items, which is what the lists this class supplies contain.
            selectedValues[0] = (String) data1;
            if (isYearMonthDayType()){
                //年月日组合
                updateDays();
            }else if (isRegionType() && regionList != null){
                // position is the new province index, so the center wheel is refilled from that
                // province's children.
                updateCities(position);
            }
        });
        centerPicker.setOnItemSelectedListener((picker, data1, position) -> {
            selectedValues[1] = (String) data1;
            if (isYearMonthDayType()){
                //年月日组合
                updateDays();
            }
        });
        rightPicker.setOnItemSelectedListener((picker, data1, position) -> {
            selectedValues[2] = (String) data1;
        });
    }


    /**
     * 比如 xxx年 -> xxx
     * @param year
     * @return
     */
    private int parseYear(String year){
        // Falls back to 2000 when the text is empty, lacks "年" or starts with it; otherwise the
        // text before the first "年" is parsed, so "12年" gives 12.
        int yearInt = 2000;
        if (!TextUtils.isEmpty(year)){
            int yearIndex = year.indexOf("年");
            if (yearIndex>0){
                yearInt = ParseUtils.parseInt(year.substring(0,yearIndex));
            }
        }
        return yearInt;
    }
    private int parseMonth(String month){
        // Same rule as parseYear, with "月" and a default of 1: "7月" gives 7 and "月" alone gives 1.
        int monthInt = 1;
        if (!TextUtils.isEmpty(month)){
            int  monthIndex = month.indexOf("月");
            if (monthIndex>0){
                monthInt = ParseUtils.parseInt(month.substring(0,monthIndex));
            }
        }
        return monthInt;
    }


    /**
     * 重置显示
     */
    private void resetVisibility(){
        if (pickerTypes == null){
            containerView.setVisibility(View.GONE);
        }else {
            int length = pickerTypes.length;
            containerView.setVisibility(View.VISIBLE);
            leftPicker.setVisibility(View.VISIBLE);
            centerPicker.setVisibility(length>=2?View.VISIBLE:View.GONE);
            rightPicker.setVisibility(length>=3?View.VISIBLE:View.GONE);
            // Positions go back to 0 here; rebuildPickers sets the remembered positions
            // afterwards.
            leftPicker.setSelectedItemPosition(0);
            centerPicker.setSelectedItemPosition(0);
            rightPicker.setSelectedItemPosition(0);
        }
    }


    // region 对外方法
    public OnPickedListener getOnPickedListener() {
        return resultListener;
    }

    public void setOnPickedListener(OnPickedListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setPickerTypes(int[] pickerTypes){
        this.pickerTypes = pickerTypes;
        // A fresh array keeps values from the previous layout out of the next result.
        selectedValues = new String[3];
        rebuildPickers();
    }

    public void setRegionList(List<RegionBean> regionList) {
        this.regionList = regionList;
    }

    public List<RegionBean> getRegionList() {
        return regionList;
    }

    /**
     * 每一项的默认选择位置
     */
    public void putPosition(int code,int position){
        // Negative positions are ignored; positions past the end of a list are not checked here
        // and reach the wheel as given.
        if (position>=0){
            selectedPositions.put(code,position);
        }
    }

    //endregion

}
