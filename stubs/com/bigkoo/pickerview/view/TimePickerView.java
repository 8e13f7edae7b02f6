// Stand-in for Android-PickerView 4.1.x (not served): a date/time picker with a wheel for each field the type turns
// on (year, month, day, hour, minute, second), years within the range (1900-2100 without one), days following the
// chosen month; submit reports the date, kept inside the range, to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final WheelView[] wheelViews = new WheelView[6];
    private final int startYear;
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerOptions o) {
        super(o);
        startYear = o.startDate != null ? o.startDate.get(Calendar.YEAR) : 1900;
        int endYear = o.endDate != null ? o.endDate.get(Calendar.YEAR) : 2100;
        if (o.date != null) selected.setTimeInMillis(o.date.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (!o.type[i]) continue;
            wheelViews[i] = addWheel();
            // Every year gets the full month and day lists; the library trims months and days in
            // the range's edge years, while this stub only pulls an out-of-range date back inside,
            // here and on submit.
            int from = i == 0 ? startYear : i == 1 || i == 2 ? 1 : 0;
            int to = i == 0 ? endYear : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59;
            fill(i, from, to);
            final int field = i;
            wheelViews[i].setOnValueChangedListener((picker, oldVal, newVal) -> changed(field));
        }
        clamp();
        display(selected);
    }

    private void fill(int i, int from, int to) {
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) items.add(v + LABELS[i]);
        wheelViews[i].setItems(items);
    }

    private int base(int i) { return i == 0 ? startYear : i == 1 || i == 2 ? 1 : 0; }

    private void changed(int field) {
        int v = wheelViews[field].getCurrentItem() + base(field) - (field == 1 ? 1 : 0);
        if (field == 0 || field == 1) selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[field], v);
        if (field == 0 || field == 1) {
            int day = wheelViews[2] == null ? 1 : wheelViews[2].getCurrentItem() + 1;
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        display(selected);
    }

    private void display(Calendar c) {
        if (wheelViews[2] != null) fill(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) {
            if (wheelViews[i] != null) wheelViews[i].setCurrentItem(c.get(FIELDS[i]) + (i == 1 ? 1 : 0) - base(i));
        }
    }

    private void clamp() {
        if (options.startDate != null && selected.before(options.startDate)) selected.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && selected.after(options.endDate)) selected.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    @Override
    protected void onSubmit(View v) {
        clamp();
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(selected.getTime(), v);
        super.onSubmit(v);
    }
}
