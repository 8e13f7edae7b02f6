/*
 * Builds an icon and a label into the container once, then animates the container for each bound
 * gift. The handler and the hide runnable are kept across calls so a later bind can cancel a
 * pending hide, and release stops both the pending hide and the running animation.
 */
package app.chat;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.elraro.gola.model.GiftVoBean;

/**
 * Shows a sent gift (icon and "name x1") in the given container: it slides in, stays three
 * seconds and fades out. A new gift restarts the show.
 */
public class GiftFloatView {
    private final FragmentActivity activity;
    private final LinearLayoutCompat container;
    private final ImageView icon;
    private final TextView text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = this::hide;

    public GiftFloatView(FragmentActivity activity, LinearLayoutCompat container) {
        this.activity = activity;
        this.container = container;
        // 48 dp in pixels: at a density of 3 this is 144 px for each side of the icon.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        container.setOrientation(LinearLayoutCompat.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(activity);
        container.addView(icon, new LinearLayoutCompat.LayoutParams(size, size));
        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        text.setShadowLayer(2, 1, 1, Color.BLACK);
        container.addView(text);
        container.setVisibility(View.GONE);
    }

    public void bindGift(GiftVoBean bean) {
        // Dropping the pending hide keeps an earlier gift's timer from cutting this show short.
        handler.removeCallbacks(hide);
        text.setText(bean.getName() + " x1");
        Glide.with(activity).load(bean.getNormalUrl()).into(icon);
        // Cancelling first stops a running fade-out whose end action would otherwise set the
        // container GONE during the new show.
        container.animate().cancel();
        container.setVisibility(View.VISIBLE);
        container.setAlpha(0f);
        // Starts half a screen width to the left. On a 1080 px wide screen the slide goes from
        // -540 to 0 in 300 ms.
        container.setTranslationX(-container.getResources().getDisplayMetrics().widthPixels / 2f);
        container.animate().alpha(1f).translationX(0).setDuration(300).start();
        // The 3000 ms count starts together with the slide-in, so the fade-out begins three
        // seconds after binding.
        handler.postDelayed(hide, 3000);
    }

    private void hide() {
        container.animate().alpha(0f).setDuration(300).withEndAction(() -> container.setVisibility(View.GONE)).start();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        container.animate().cancel();
    }
}
