// Stand-in for TitleBar 8.x (not served): only the members the app calls, and the bar's texts and icons from its
// XML attributes (title, leftTitle, rightTitle, leftIcon, rightIcon; declared in res/values/attrs.xml).
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.R;

/** A bar with a left, a centred title and a right text; each one's click goes to the listener. */
public class TitleBar extends FrameLayout {
    private final TextView mLeftView, mTitleView, mRightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mLeftView = add(context, Gravity.START | Gravity.CENTER_VERTICAL, array.getText(R.styleable.TitleBar_leftTitle));
        mTitleView = add(context, Gravity.CENTER, array.getText(R.styleable.TitleBar_title));
        mRightView = add(context, Gravity.END | Gravity.CENTER_VERTICAL, array.getText(R.styleable.TitleBar_rightTitle));
        // With no leftIcon attribute the left side shows no icon here; the library's default style
        // shows a back arrow there.
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(array.getDrawable(R.styleable.TitleBar_leftIcon), null, null, null);
        mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, array.getDrawable(R.styleable.TitleBar_rightIcon), null);
        array.recycle();
    }

    private TextView add(Context context, int gravity, CharSequence text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mLeftView.setOnClickListener(listener::onLeftClick);
        mTitleView.setOnClickListener(listener::onTitleClick);
        mRightView.setOnClickListener(listener::onRightClick);
        return this;
    }
}
