/*
 * Lays out a content TextView with a toggle TextView under it and decides in onMeasure how many
 * lines to show. setText and a tap on the toggle set relayout and request a layout. onMeasure then
 * measures the whole text and keeps the toggle hidden if the text fits in four lines; otherwise it
 * shows the toggle and, unless expanded, caps the content at four lines.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text collapsed to four lines with a "展开" toggle under it when it is longer; the toggle
 * switches between the whole text and four lines ("收起") and reports the new state.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 4;
    private final TextView content;
    private final TextView toggle;
    /**
     * relayout forces the next onMeasure to count the lines again.
     */
    private boolean expanded, relayout;
    /**
     * A new width can change the line count, so a different width spec also triggers a recount.
     */
    private int lastWidthSpec;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextSize(15);
        content.setTextColor(Color.parseColor("#333333"));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextSize(14);
        toggle.setTextColor(Color.parseColor("#FF4F7F"));
        toggle.setPadding(0, (int) (4 * getResources().getDisplayMetrics().density), 0, 0);
        toggle.setOnClickListener(v -> {
            expanded = !expanded;
            relayout = true;
            requestLayout();
            // The listener hears the new state at once, before the requested layout has run.
            if (listener != null) listener.onExpandStateChanged(content, expanded);
        });
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows text collapsed. */
    public void setText(CharSequence text) {
        expanded = false;
        content.setText(text);
        relayout = true;
        requestLayout();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When nothing has changed, the view is measured with its current line cap and toggle
        // state.
        if (!relayout && widthMeasureSpec == lastWidthSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        lastWidthSpec = widthMeasureSpec;
        // Measure the whole text first to learn whether it needs the toggle at all.
        content.setMaxLines(Integer.MAX_VALUE);
        toggle.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Four lines or fewer: the full text stays and the toggle stays gone.
        if (content.getLineCount() <= COLLAPSED_LINES) return;
        toggle.setVisibility(VISIBLE);
        toggle.setText(expanded ? "收起" : "展开");
        // For example, a six-line text shows four lines and 展开 while collapsed; after a tap it
        // shows all six lines and 收起.
        if (!expanded) content.setMaxLines(COLLAPSED_LINES);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
