/*
 * Puts a wrapper in front of TagFlowLayout's click listener and uses the fromCode flag to silence
 * it while setItemSelected clicks a tag itself. Callers register through the overload that takes
 * this class's listener, which also receives long clicks hooked onto each tag as it is added.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * A TagFlowLayout whose tags can also be selected from code and long-clicked. Selection from
 * code goes through the same path as a tap (so the adapter hears of it and the selection limit
 * holds), without telling the tag click listener.
 */
public class CustomTagFlowLayout extends TagFlowLayout {
    private OnTagClickListener tagClickListener;
    private boolean fromCode;

    public CustomTagFlowLayout(Context context) {
        this(context, null);
    }

    public CustomTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // While fromCode is set, the wrapper returns false without calling the listener; with no
        // listener set it also returns false.
        super.setOnTagClickListener((view, position, parent) ->
                !fromCode && tagClickListener != null && tagClickListener.onTagClick(view, position, parent));
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnLongClickListener(v -> {
            if (tagClickListener == null) return false;
            // The position is looked up when the long click happens, so it stays right after the
            // tags are rebuilt; with no listener the long press is left unhandled.
            tagClickListener.onTagLongClick(v, indexOfChild(v), this);
            return true;
        });
    }

    /** The container of the tag at position, or null. */
    public FrameLayout getTagView(int position) {
        return (FrameLayout) getChildAt(position);
    }

    public void setItemSelected(int position, boolean selected) {
        View tag = getChildAt(position);
        // A click toggles the tag, so a tag already in the wanted state is skipped; a position out
        // of range gives null and is skipped as well.
        if (tag == null || ((Checkable) tag).isChecked() == selected) return;
        fromCode = true;
        tag.performClick();
        // The flag can be cleared right away because performClick runs the click listeners before
        // it returns.
        fromCode = false;
    }

    public void setChecked(int position, boolean checked) {
        setItemSelected(position, checked);
    }

    public void clearChecked() {
        for (int i = 0; i < getChildCount(); i++) setItemSelected(i, false);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);

        void onTagLongClick(View view, int position, FlowLayout parent);
    }
}
