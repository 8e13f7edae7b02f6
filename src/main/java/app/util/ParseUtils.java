/*
 * Turns strings from the server or preferences into booleans, ints and floats, falling back to a
 * default on empty input and, for numbers, on bad input. It also URL-encodes query values. Every
 * alias delegates to parseBoolean or parseInt, so all follow the same rules.
 */
package app.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Lenient parsing of the strings the server and the preferences hand over: empty or malformed
 * input gives the default.
 */
public class ParseUtils {

    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Only "true", in any case and after trimming, gives true. Any other non-empty value, such
        // as "1" or "yes", gives false, not defaultValue.
        return Boolean.parseBoolean(value.trim());
    }

    public static boolean toBoolean(String value, boolean defaultValue) {
        return parseBoolean(value, defaultValue);
    }

    public static boolean isSuccess(String value, boolean defaultValue) {
        return parseBoolean(value, defaultValue);
    }

    public static boolean isValid(String value, boolean defaultValue) {
        return parseBoolean(value, defaultValue);
    }

    public static boolean isTrue(String value) {
        return parseBoolean(value, false);
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Trimmed first, so " 42 " gives 42. "4.2", "abc" and values past the int range, such
            // as "3000000000", throw and give defaultValue.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int toInt(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int toInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int parseIntOrZero(String value) {
        return parseInt(value, 0);
    }

    /**
     * The new-gift count of the gift panel as a number, 0 when absent.
     */
    public static int handleNewGiftNum(String newGiftNum) {
        return parseInt(newGiftNum, 0);
    }

    public static float parseFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            // Empty or unparseable input gives 0f. Float syntax such as "1e3" is accepted and
            // gives 1000.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * URL-encodes a query value (UTF-8); null gives "".
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Form encoding: spaces become "+", and non-ASCII characters become percent-encoded
            // UTF-8 bytes.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback is not reached
            // in practice.
            return value;
        }
    }
}
