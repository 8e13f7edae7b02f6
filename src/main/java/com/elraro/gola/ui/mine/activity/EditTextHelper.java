/*
 * Limits EditTexts to two decimal places. Each given field gets a text watcher that trims input
 * past the second decimal and prefixes a leading point with 0, plus a focus listener that drops a
 * trailing point when the field loses focus.
 */
package com.elraro.gola.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * EditText 辅助类
 */
public enum EditTextHelper {
  INSTANCE;

  private void limitDecimalPlaces(@NonNull final EditText editText) {
    editText.addTextChangedListener(new TextWatcher() {
      public boolean overLimit;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
          // Example: "1.234" has length 5 and its last point at index 1, so 5 - 1 = 4 sets the
          // flag. "1.23" gives 3 and is kept.
          overLimit = s.length() - s.toString().lastIndexOf(".") >= 4;
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s == null) {
          return;
        }
        if (overLimit) {
          // Removes the last character, so "1.234" becomes "1.23". setText runs this watcher
          // again, which recomputes the flag for the shorter text.
          editText.setText(s.toString().substring(0, s.toString().length() - 1));
          editText.setSelection(editText.getText().length());
        }
        if (s.toString().startsWith(".")) {
          editText.setText("0" + s);
          editText.setSelection(editText.getText().length());
        }
      }
    });
    // setOnFocusChangeListener replaces any focus listener already set on the field.
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        EditText editText1 = (EditText) v;
        if (!hasFocus && editText1.getText() != null) {
          // On losing focus, "12." becomes "12".
          if (editText1.getText().toString().endsWith(".")) {
            editText.setText(editText1.getText().subSequence(0, editText1.getText().length() - 1));
            editText.setSelection(editText.getText().length());
          }
        }
      }
    });
  }

  /**
   * 限制小数点尾数为2位
   */
  public void limitTwoDecimalPlaces(@NonNull EditText... editTexts) {
    for (EditText ev : editTexts) {
      limitDecimalPlaces(ev);
    }
  }
}
