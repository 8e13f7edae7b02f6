package app.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's preferences: the same default store the rest of the code reads through SPUtils
 * (key_login_accountId, key_login_sessionId, the init keys and URLs, …).
 */
public class SpUtils {
    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private SPUtils store() {
        return SPUtils.getInstance();
    }

    public String getString(String key) {
        return store().getString(key);
    }

    public int getInt(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return store().getLong(key);
    }

    public boolean getBoolean(String key) {
        return store().getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        store().put(key, value);
    }

    public void put(String key, int value) {
        store().put(key, value);
    }

    public void put(String key, boolean value) {
        store().put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
