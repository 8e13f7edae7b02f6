/*
 * Keeps one lazily built Gson shared by all callers, guarded by the class lock. After clearCache,
 * the next getInstance builds a fresh one; callers already holding the old instance keep using it.
 */
package app.util;

import com.google.gson.Gson;

/**
 * The shared Gson for local JSON (saved beans, push payloads). clearCache drops it on low memory;
 * the next call makes a new one.
 */
public class GsonHelper {
    private static Gson gson;

    public static synchronized Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static Gson getGson() {
        return getInstance();
    }

    public static synchronized void clearCache() {
        gson = null;
    }
}
