// Stand-in for the Baidu map SDK (not served; needs .so files and map tiles): keeps the map status, overlays and
// info window for its MapView, reports status changes to the listener, and snapshots the view. Only called members.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);
        void onMapStatusChangeStart(MapStatus status, int reason);
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    final MapView view;
    LatLng target = new LatLng(39.914935, 116.403119);
    float zoom = 12f;
    int mapType = MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    final UiSettings uiSettings = new UiSettings();
    OnMapTouchListener touchListener;
    OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view) { this.view = view; }

    Point center() { return new Point(view.getWidth() / 2, view.getHeight() / 2); }

    public void setMapType(int type) { mapType = type; view.invalidate(); }
    /**
     * Only the flag is kept, and no location layer is drawn. In the SDK, enabling it shows the
     * my-location layer on the map.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public UiSettings getUiSettings() { return uiSettings; }
    public Projection getProjection() { return new Projection(this); }
    public MapStatus getMapStatus() { return new MapStatus(target, zoom, center()); }
    public void setOnMapTouchListener(OnMapTouchListener l) { touchListener = l; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusListener = l; }

    public void setMapStatus(MapStatusUpdate update) { apply(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION); }
    /**
     * This is applied at once through the same path as setMapStatus, with no animation between the
     * old and new status. The SDK animates from the old status to the new one over time.
     */
    public void animateMapStatus(MapStatusUpdate update) { apply(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION); }

    void apply(MapStatusUpdate update, int reason) {
        startChange(reason);
        if (update.target != null) target = update.target;
        if (update.zoom >= 0) zoom = Math.max(4f, Math.min(21f, update.zoom));
        moved();
        finishChange();
    }

    void startChange(int reason) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(getMapStatus());
            statusListener.onMapStatusChangeStart(getMapStatus(), reason);
        }
    }

    void moved() {
        if (statusListener != null) statusListener.onMapStatusChange(getMapStatus());
        view.layoutInfoWindow();
        view.invalidate();
    }

    void finishChange() {
        if (statusListener != null) statusListener.onMapStatusChangeFinish(getMapStatus());
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options, this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        hideInfoWindow();
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.showInfoWindowView(window);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow.view);
        infoWindow = null;
    }

    /** Draws the map view into a bitmap and crops it to the scope (the whole view when null). */
    public void snapshotScope(Rect scope, SnapshotReadyCallback callback) {
        Bitmap shot = null;
        int w = view.getWidth(), h = view.getHeight();
        if (w > 0 && h > 0) {
            Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(full));
            Rect r = scope == null ? new Rect(0, 0, w, h) : scope;
            if (r.left >= 0 && r.top >= 0 && r.right <= w && r.bottom <= h && r.width() > 0 && r.height() > 0) {
                shot = Bitmap.createBitmap(full, r.left, r.top, r.width(), r.height());
            }
        }
        callback.onSnapshotReady(shot);
    }
}
