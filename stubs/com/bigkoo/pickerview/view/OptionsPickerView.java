// Stand-in for Android-PickerView 4.1.x (not served): a one-level options picker (the level the app uses); submit
// reports the chosen index to OnOptionsSelectListener (levels two and three are 0).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;

    public OptionsPickerView(PickerOptions o) {
        super(o);
        wheel1 = addWheel();
    }

    public void setPicker(List<T> options1Items) {
        wheel1.setItems(options1Items);
        wheel1.setCurrentItem(Math.max(0, Math.min(options.option1, options1Items.size() - 1)));
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), 0, 0, v);
        super.onSubmit(v);
    }
}
