/*
 * Delegates to StringUtils for a two-entry string map and a StringBuilder, adding nothing of its
 * own.
 */
package app.support.code.helper;

import app.util.StringUtils;

import java.util.HashMap;

/**
 * Other names for StringUtils' two-entry map and StringBuilder.
 */
public class Builders {

    public static HashMap<String, String> buildMap(String k1, String v1, String k2, String v2) {
        return StringUtils.mapOf(k1, v1, k2, v2);
    }

    public static StringBuilder newBuilder(String s) {
        return StringUtils.builderOf(s);
    }
}
