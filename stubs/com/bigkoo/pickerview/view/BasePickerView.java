// Stand-in for Android-PickerView 4.1.x (not served): the picker panel — a title bar (cancel, title, submit) over a
// row of wheels, shown at the bottom of a dimmed layer laid over the activity's window (the library's default
// non-dialog mode, so getDialog() is null). A tap outside or on cancel closes it. Only the members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public class BasePickerView {
    protected final PickerOptions options;
    protected final FrameLayout rootView;
    protected final LinearLayout contentContainer;
    protected final LinearLayout wheels;

    public BasePickerView(PickerOptions o) {
        options = o;
        Context c = o.context;
        rootView = new FrameLayout(c);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> dismiss());
        contentContainer = new LinearLayout(c);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(o.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(text(o.textContentCancel, o.textColorCancel, o.textSizeSubmitCancel, v -> dismiss()));
        bar.addView(text(o.textContentTitle, o.textColorTitle, o.textSizeTitle, null), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(text(o.textContentConfirm, o.textColorConfirm, o.textSizeSubmitCancel, this::onSubmit));
        wheels = new LinearLayout(c);
        wheels.setBackgroundColor(o.bgColorWheel);
        contentContainer.addView(bar);
        contentContainer.addView(wheels);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView text(String s, int color, int sizeSp, View.OnClickListener click) {
        TextView t = new TextView(options.context);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        if (click != null) t.setOnClickListener(click);
        return t;
    }

    protected WheelView addWheel() {
        WheelView w = new WheelView(options.context);
        w.setTextColor(options.textColorCenter);
        w.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent, options.context.getResources().getDisplayMetrics()));
        wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return w;
    }

    /** The submit button: subclasses report the choice. */
    protected void onSubmit(View v) {
        dismiss();
    }

    /**
     * Attaches the panel at once with no slide-in, where the library animates it up from the
     * bottom.
     */
    public void show() {
        if (isShowing()) return;
        ((ViewGroup) ((Activity) options.context).getWindow().getDecorView()).addView(rootView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() { return rootView.getParent() != null; }

    /**
     * Removes the panel at once, where the library slides it out first.
     */
    public void dismiss() {
        if (isShowing()) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public Dialog getDialog() { return null; }

    public ViewGroup getDialogContainerLayout() { return contentContainer; }
}
