// Stand-in for Android-PickerView 4.1.x (not served): only the members the app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o.context = context;
        o.timeSelectListener = listener;
    }

    public TimePickerBuilder setTitleText(String text) { o.textContentTitle = text; return this; }
    public TimePickerBuilder setType(boolean[] type) { o.type = type; return this; }
    public TimePickerBuilder setDate(Calendar date) { o.date = date; return this; }
    public TimePickerBuilder setTitleSize(int size) { o.textSizeTitle = size; return this; }
    public TimePickerBuilder setSubCalSize(int size) { o.textSizeSubmitCancel = size; return this; }
    public TimePickerBuilder setContentTextSize(int size) { o.textSizeContent = size; return this; }
    /**
     * Divider colour, line spacing and the alpha gradient flag are stored here, but no stub view
     * reads them, while the library draws its wheels with them.
     */
    public TimePickerBuilder setDividerColor(int color) { o.dividerColor = color; return this; }
    public TimePickerBuilder setBgColor(int color) { o.bgColorWheel = color; return this; }
    public TimePickerBuilder setTitleBgColor(int color) { o.bgColorTitle = color; return this; }
    public TimePickerBuilder setTitleColor(int color) { o.textColorTitle = color; return this; }
    public TimePickerBuilder setCancelColor(int color) { o.textColorCancel = color; return this; }
    public TimePickerBuilder setSubmitColor(int color) { o.textColorConfirm = color; return this; }
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { o.startDate = start; o.endDate = end; return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float m) { o.lineSpacingMultiplier = m; return this; }
    public TimePickerBuilder setTextColorCenter(int color) { o.textColorCenter = color; return this; }
    public TimePickerBuilder isAlphaGradient(boolean gradient) { o.alphaGradient = gradient; return this; }

    public TimePickerView build() { return new TimePickerView(o); }
}
