/*
 * Sizes a MsgView badge. The badge must sit inside a RelativeLayout, since both methods cast its
 * layout params. setBadgeCount makes the badge visible and picks a dot, a fixed circle or a padded
 * pill from the count.
 */
package e.n.a.m.l0.i.b.ui;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elraro.gola.widget.library.widget.flycotab.widget.MsgView;

public class MsgViewHelper {

    public static void setLayoutSize(MsgView msgView, int radius) {

        if (msgView == null)
            return;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgView.getLayoutParams();

        // radius is used as the full width and height in pixels, not halved.
        params.width = radius;

        params.height = radius;

        msgView.setLayoutParams(params);

    }

    public static void setBadgeCount(MsgView msgView, int count) {

        if (msgView == null)
            return;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgView.getLayoutParams();

        DisplayMetrics metrics = msgView.getResources().getDisplayMetrics();

        msgView.setVisibility(View.VISIBLE);


        if (count <= 0) {

            // no count: show a small plain dot
            int radius = (int) (7 * metrics.density);

            // Stroke and text are cleared so the dot is a plain 7dp shape, for example 21 px at
            // density 3.0.
            msgView.setStrokeWidth(0);

            msgView.setText("");
            params.width = radius;
            params.height = radius;

        } else {

            // Any positive count gets an 18dp height, for example 54 px at density 3.0.
            int radius = (int) (18 * metrics.density);

            params.height = radius;

            // A single digit fits a fixed 18dp square.
            if (count > 0 && count < 10) {

                params.width = radius;
                msgView.setText(count + "");
            } else if (count > 9 && count < 100) {

                // Two digits need wrap-content width with 6dp side padding.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                msgView.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);

                msgView.setText(count + "");
            } else {

                // From 100 upward the text is capped at 99+ and keeps the same padded width.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                msgView.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);

                msgView.setText("99+");
            }
        }


        msgView.setLayoutParams(params);

    }


}
