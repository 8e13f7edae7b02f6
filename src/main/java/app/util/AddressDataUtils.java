/*
 * Loads a region tree from a JSON asset on a background thread and offers name lists and lookups
 * by label or code over one level of it.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.elraro.gola.widget.library.type.RegionBean;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The province/city tree of an asset (adcode.json: a list of {label, value, children}) and
 * lookups in it.
 */
public class AddressDataUtils {

    public interface Callback {
        void onLoaded(List<RegionBean> regions);
    }

    /**
     * Parses the asset off the main thread and hands the regions to the callback on it (null
     * when the asset cannot be read: the home picker then waits, as before the tree arrives).
     */
    public static void loadRegions(Activity activity, String assetName, Callback callback) {
        // Each call starts a new thread; the callback runs on the UI thread through runOnUiThread.
        new Thread(() -> {
            List<RegionBean> regions;
            // try-with-resources closes the reader whether parsing succeeds or not.
            try (Reader reader = new InputStreamReader(activity.getAssets().open(assetName), StandardCharsets.UTF_8)) {
                regions = GsonHelper.getInstance().fromJson(reader, new TypeToken<List<RegionBean>>() {
                }.getType());
            } catch (IOException e) {
                // A missing or unreadable asset gives null rather than an empty list.
                regions = null;
            }
            // Copied to a final local because the lambda below cannot capture regions, which is
            // assigned on two paths.
            List<RegionBean> result = regions;
            activity.runOnUiThread(() -> callback.onLoaded(result));
        }).start();
    }

    public static List<String> getNames(List<RegionBean> regions) {
        List<String> names = new ArrayList<>();
        // regions must not be null here, unlike in the two lookups; the names keep the list order.
        for (RegionBean region : regions) {
            names.add(region.getLabel());
        }
        return names;
    }

    /**
     * The region with that label, or null.
     */
    public static RegionBean findByLabel(List<RegionBean> regions, String label) {
        if (regions != null) {
            for (RegionBean region : regions) {
                // TextUtils.equals accepts null labels, and the first match wins.
                if (TextUtils.equals(region.getLabel(), label)) {
                    return region;
                }
            }
        }
        return null;
    }

    /**
     * The index of the region with that code, or -1.
     */
    public static int indexOfValue(List<RegionBean> regions, int value) {
        if (regions != null) {
            for (int i = 0; i < regions.size(); i++) {
                // Returns the first match; for example, codes [110000, 120000] searched for 120000
                // give 1.
                if (regions.get(i).getValue() == value) {
                    return i;
                }
            }
        }
        return -1;
    }
}
