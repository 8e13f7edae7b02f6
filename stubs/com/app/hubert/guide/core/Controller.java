// Stand-in for NewbieGuide 2.x (not served): shows a builder's guide pages as a dimmed layer over the activity,
// with the highlighted views cut out and each RelativeGuide layout beside its view; a tap goes to the next page and
// after the last removes the layer. A label is shown at most its show-count times (counted in the "NewbieGuide"
// preferences). Only the members the app calls.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout layer;
    private int page;

    Controller(Builder builder) {
        this.builder = builder;
        prefs = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        int shown = prefs.getInt(builder.label, 0);
        // With no page added this stub just returns, while NewbieGuide throws
        // IllegalStateException when there is no page to show.
        if (shown >= builder.showCounts || builder.pages.isEmpty() || layer != null) return;
        prefs.edit().putInt(builder.label, shown + 1).apply();
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        layer = new Layer(builder.activity);
        layer.setOnClickListener(v -> {
            if (page + 1 < builder.pages.size()) showPage(page + 1);
            else remove();
        });
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.post(() -> showPage(0));
        if (builder.listener != null) builder.listener.onShowed(this);
    }

    public void remove() {
        if (layer == null) return;
        if (layer.getParent() != null) ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (builder.listener != null) builder.listener.onRemoved(this);
    }

    private void showPage(int index) {
        if (layer == null) return;
        page = index;
        layer.removeAllViews();
        for (GuidePage.Item item : builder.pages.get(index).highLights) {
            if (item.guide == null) continue;
            View guide = LayoutInflater.from(builder.activity).inflate(item.guide.layout, layer, false);
            guide.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            RectF r = rectOf(item.view);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int pad = item.guide.padding, w = guide.getMeasuredWidth(), h = guide.getMeasuredHeight();
            switch (item.guide.gravity) {
                case Gravity.LEFT: lp.leftMargin = (int) r.left - pad - w; lp.topMargin = (int) r.top; break;
                case Gravity.TOP: lp.leftMargin = (int) r.left; lp.topMargin = (int) r.top - pad - h; break;
                case Gravity.RIGHT: lp.leftMargin = (int) r.right + pad; lp.topMargin = (int) r.top; break;
                default: lp.leftMargin = (int) r.left; lp.topMargin = (int) r.bottom + pad; break;
            }
            layer.addView(guide, lp);
        }
        layer.invalidate();
    }

    /** The view's bounds in the layer's coordinates. */
    private RectF rectOf(View v) {
        if (v == null || layer == null) return new RectF();
        int[] at = new int[2], base = new int[2];
        v.getLocationInWindow(at);
        layer.getLocationInWindow(base);
        float x = at[0] - base[0], y = at[1] - base[1];
        return new RectF(x, y, x + v.getWidth(), y + v.getHeight());
    }

    @SuppressLint("ViewConstructor")
    private class Layer extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Layer(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            for (GuidePage.Item item : builder.pages.get(page).highLights) {
                RectF r = rectOf(item.view);
                if (r.isEmpty()) continue;
                if (item.shape == HighLight.Shape.CIRCLE) {
                    canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2 + item.round, clear);
                } else if (item.shape == HighLight.Shape.OVAL) {
                    canvas.drawOval(r, clear);
                } else {
                    float rad = item.shape == HighLight.Shape.ROUND_RECTANGLE ? item.round : 0;
                    canvas.drawRoundRect(r, rad, rad, clear);
                }
            }
        }
    }
}
