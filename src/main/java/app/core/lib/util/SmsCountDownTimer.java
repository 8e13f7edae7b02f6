/*
 * Drives an SMS resend button from a CountDownTimer: each tick disables it and shows the seconds
 * left, and the finish re-enables it with the resend text.
 */
package app.core.lib.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.elraro.gola.R;

/**
 * Resend countdown of an SMS code button: "重新获取(Ns)" while running, the button disabled; at the
 * end "重新发送", enabled again in the colours it had when the timer was made.
 */
public class SmsCountDownTimer extends CountDownTimer {
    private final TextView textView;
    private final Context context;
    private final ColorStateList colors;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
        // Read at construction so onFinish can restore these colours, which is why the timer
        // should be created before anything recolours the button.
        this.colors = textView.getTextColors();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Rounds the remaining milliseconds up to whole seconds: 59001 ms shows 60s and 58999 ms
        // shows 59s, so a running countdown never shows 0s.
        textView.setText("重新获取(" + (millisUntilFinished + 999) / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(context.getString(R.string.resend));
        textView.setTextColor(colors);
    }
}
