// Stand-in for the Baidu search SDK's GeoCoder (not served; answers come from Baidu's servers). Answers come from
// the place list places.txt shipped next to these classes (a classpath resource, "name|address|city|lat|lng" in
// BD09LL): a reverse lookup returns the places within the option's radius, nearest first, or else the single
// nearest place; its address is the nearest place's. Results reach the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * There is no geoCode method, so onGetGeoCodeResult is never called here; the SDK GeoCoder also
 * answers forward lookups from an address.
 */
public class GeoCoder {
    private static List<PoiInfo> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() { }

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) { listener = l; }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.SEARCH_OPTION_ERROR;
        } else {
            result.location = option.location;
            List<PoiInfo> sorted = new ArrayList<>(places());
            final LatLng at = option.location;
            Collections.sort(sorted, Comparator.comparingDouble(p -> p.location.distanceTo(at)));
            if (sorted.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                List<PoiInfo> near = new ArrayList<>();
                for (PoiInfo p : sorted) {
                    if (p.location.distanceTo(at) <= option.radius && near.size() < option.pageSize) near.add(copy(p));
                }
                if (near.isEmpty()) near.add(copy(sorted.get(0)));
                result.poiList = near;
                result.address = near.get(0).address;
                result.city = near.get(0).city;
            }
        }
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    private static PoiInfo copy(PoiInfo p) {
        PoiInfo c = new PoiInfo();
        c.name = p.name;
        c.address = p.address;
        c.city = p.city;
        c.uid = p.uid;
        c.location = p.location;
        return c;
    }

    static synchronized List<PoiInfo> places() {
        if (places != null) return places;
        List<PoiInfo> list = new ArrayList<>();
        try (InputStream in = GeoCoder.class.getResourceAsStream("/com/baidu/mapapi/search/places.txt")) {
            if (in != null) {
                BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = r.readLine()) != null) {
                    String[] f = line.trim().split("\\|");
                    if (line.startsWith("#") || f.length != 5) continue;
                    PoiInfo p = new PoiInfo();
                    p.name = f[0];
                    p.address = f[1];
                    p.city = f[2];
                    p.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                    p.uid = Integer.toHexString((f[0] + f[3] + f[4]).hashCode());
                    list.add(p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        places = list;
        return list;
    }
}
