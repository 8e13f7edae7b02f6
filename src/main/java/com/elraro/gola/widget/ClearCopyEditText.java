/*
 * Turns the inherited end action into a paste action while the field is empty. showAction,
 * onAction and drawAction each test for empty text and then either hand over to ClearEditText or
 * handle the paste themselves.
 */
package com.elraro.gola.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A ClearEditText that, while empty, offers "粘贴" at its end to paste the clipboard text.
 */
public class ClearCopyEditText extends ClearEditText {

    public ClearCopyEditText(Context context) {
        this(context, null);
    }

    public ClearCopyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Room for the wider paste label.
        actionWidth += (int) radius;
        // The parent constructor has already added the old actionWidth to the end padding, so
        // adding radius to both keeps them equal: at density 2 the strip grows from 48 to 64 px.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) radius, getPaddingBottom());
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private CharSequence clipText() {
        ClipData clip = clipboard() == null ? null : clipboard().getPrimaryClip();
        // Returns null when there is no clipboard service, no clip or no item; otherwise returns
        // the first item as text.
        return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(getContext());
    }

    @Override
    protected boolean showAction() {
        // hasPrimaryClip does not read the clipboard; it is read only on a tap.
        return TextUtils.isEmpty(getText()) ? clipboard() != null && clipboard().hasPrimaryClip() : super.showAction();
    }

    @Override
    protected void onAction() {
        if (!TextUtils.isEmpty(getText())) {
            super.onAction();
            return;
        }
        CharSequence text = clipText();
        // A clip with no text leaves the field as it was.
        if (text != null) {
            setText(text.toString().trim());
            setSelection(length());
        }
    }

    @Override
    protected void drawAction(Canvas canvas, float cx, float cy) {
        if (!TextUtils.isEmpty(getText())) {
            super.drawAction(canvas, cx, cy);
            return;
        }
        actionPaint.setColor(Color.parseColor("#FF4F7F"));
        // The baseline offset centres the label vertically: an ascent of −20 and a descent of 5
        // put the baseline at cy + 7.5.
        canvas.drawText("粘贴", cx, cy - (actionPaint.ascent() + actionPaint.descent()) / 2, actionPaint);
    }
}
