// Stand-in for Android-PickerView 4.1.x (not served): only the members the app calls.
// The settings a builder hands to its picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String textContentTitle = "", textContentConfirm = "确定", textContentCancel = "取消";
    public int textSizeContent = 18, textSizeTitle = 18, textSizeSubmitCancel = 17;
    public int dividerColor = 0xFFd5d5d5, bgColorWheel = Color.WHITE, bgColorTitle = 0xFFf5f5f5;
    public int textColorTitle = Color.BLACK, textColorCancel = 0xFF057dff, textColorConfirm = 0xFF057dff, textColorCenter = 0xFF2a2a2a;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public int option1, itemsVisibleCount = 9;
    public boolean restoreItem, centerLabel = true, alphaGradient;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
}
