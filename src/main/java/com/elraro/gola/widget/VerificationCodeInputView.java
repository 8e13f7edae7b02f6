/*
 * Builds a row of six equal-width boxes and lays a number-only EditText of the same height over
 * them, with transparent text, no cursor and no background, so the user types into the EditText
 * while only the boxes show. Every text change goes through showCode, which copies one digit into
 * each box, outlines the next empty box and calls the listener. A click on the view focuses the
 * EditText and opens the keyboard.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes showing the digits typed into a hidden EditText laid over them. Each change is
 * reported with the number of digits, and the code once all six are in.
 */
public class VerificationCodeInputView extends FrameLayout {
    private static final int LENGTH = 6;
    /**
     * Public so callers can work with the input directly; text set on it still reaches the boxes
     * through the watcher.
     */
    public final EditText editText;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnCodeInputListener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        // Each box is 44dp tall with 4dp margins on both sides; width 0 with weight 1 shares the
        // row width equally among the six.
        int size = (int) (44 * density), margin = (int) (4 * density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.parseColor("#202020"));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(6 * density);
            bg.setColor(Color.parseColor("#F5F5F5"));
            box.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at six characters, so showCode never sees more than
        // LENGTH.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        // Added after the row, so it sits on top of the boxes and receives touches and focus; its
        // height matches theirs.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        // A click on the frame itself also focuses the EditText and opens the keyboard.
        setOnClickListener(v -> showKeyboard(editText));
    }

    private void showCode(String code) {
        for (int i = 0; i < LENGTH; i++) {
            // Example: code "123" fills boxes 0 to 2, empties 3 to 5 and gives box 3 (the index
            // equal to the length) a 2 px accent stroke; with all six digits no index equals the
            // length, so no box is outlined.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            ((GradientDrawable) boxes[i].getBackground()).setStroke(i == code.length() ? 2 : 0, Color.parseColor("#FF4F7F"));
        }
        // The boxes update even without a listener. The listener gets the length on every change
        // and the code only when the length reaches six.
        if (listener == null) return;
        listener.onInput(code.length());
        if (code.length() == LENGTH) listener.onComplete(code);
    }

    public void setOnInputListener(OnCodeInputListener listener) {
        this.listener = listener;
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public void showKeyboard(View view) {
        view.requestFocus();
        // Posting runs showSoftInput on a later turn of the message queue, after focus has been
        // requested; the null check covers a missing input service.
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, 0);
        });
    }

    /** Either pair may be implemented: onInput/onComplete default to onCodeChanged/onCodeCompleted. */
    public interface OnCodeInputListener {
        default void onCodeChanged(int length) {
        }

        default void onCodeCompleted(String code) {
        }

        /**
         * Through these defaults a listener that overrides onInput or onComplete bypasses the
         * matching onCode method, and one that overrides neither pair receives nothing.
         */
        default void onInput(int length) {
            onCodeChanged(length);
        }

        default void onComplete(String code) {
            onCodeCompleted(code);
        }
    }
}
