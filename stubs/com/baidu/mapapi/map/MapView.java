// Stand-in for the Baidu map SDK's MapView (not served; needs .so files and map tiles): a plain view holding a
// BaiduMap. It draws a background, the marker icons at their projected points and the info window; a one-finger
// drag moves the centre (reason REASON_GESTURE) when scroll gestures are on.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;
    private boolean zoomControlsShown = true;
    private boolean resumed;
    private float lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public BaiduMap getMap() { return map; }
    public void onResume() { resumed = true; }
    public void onPause() { resumed = false; }
    public void onDestroy() { resumed = false; map.clear(); }
    public boolean isResumed() { return resumed; }
    /**
     * Both this and setLogoPosition only store a value here, and no zoom buttons or logo are
     * drawn, unlike the SDK view.
     */
    public void showZoomControls(boolean show) { zoomControlsShown = show; }
    public void setLogoPosition(LogoPosition position) { logoPosition = position; }

    void showInfoWindowView(InfoWindow window) {
        if (window.view.getParent() == null) addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        layoutInfoWindow();
    }

    void layoutInfoWindow() {
        InfoWindow w = map.infoWindow;
        if (w == null) return;
        Point p = map.getProjection().toScreenLocation(w.position);
        w.view.setTranslationX(p.x - w.view.getMeasuredWidth() / 2f);
        w.view.setTranslationY(p.y + w.yOffset - w.view.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutInfoWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only marker overlays are drawn and any other overlay kind is skipped, whereas the SDK
        // renders lines, shapes and the rest.
        for (Overlay o : map.overlays) {
            if (!(o.options instanceof MarkerOptions)) continue;
            MarkerOptions m = (MarkerOptions) o.options;
            if (m.position == null || m.icon == null) continue;
            Bitmap icon = m.icon.load(getResources());
            if (icon == null) continue;
            Point p = map.getProjection().toScreenLocation(m.position);
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) map.touchListener.onTouch(event);
        if (!map.uiSettings.scrollEnabled) return true;
        // Only a one-finger drag is handled, so there is no pinch zoom even when zoom gestures are
        // on, unlike the SDK map.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                map.startChange(BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                break;
            case MotionEvent.ACTION_MOVE: {
                Point c = map.center();
                LatLng t = map.getProjection().fromScreenLocation(
                        new Point(Math.round(c.x - (event.getX() - lastX)), Math.round(c.y - (event.getY() - lastY))));
                lastX = event.getX();
                lastY = event.getY();
                map.target = t;
                map.moved();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.finishChange();
                break;
        }
        return true;
    }
}
