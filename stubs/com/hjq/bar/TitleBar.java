// Stand-in for TitleBar 8.x (not served): only the members the app calls.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A bar with a left, a centred title and a right text; each one's click goes to the listener. */
public class TitleBar extends FrameLayout {
    private final TextView mLeftView, mTitleView, mRightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = add(context, Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = add(context, Gravity.CENTER);
        mRightView = add(context, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private TextView add(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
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
