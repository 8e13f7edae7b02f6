package app.util;

import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import java.util.HashMap;
import java.util.List;

/**
 * Small string helpers: empty checks, input text, concatenation, a two-entry map, list access,
 * and the badge loader the feed rows use.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The trimmed text of an input field.
     */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getInputText(EditText editText) {
        return getText(editText);
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder concat(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder concatToBuilder(String a, String b) {
        return concat(a, b);
    }

    public static StringBuilder J(String a, String b) {
        return concat(a, b);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c) {
        return concat(a, b, c);
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String appendSuffix(String s, String suffix) {
        return s + suffix;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static void appendQueryParam(StringBuilder sb, String separator, String key, String equals) {
        sb.append(separator).append(key).append(equals);
    }

    public static HashMap<String, String> mapOf(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static <T> T getItem(List<T> list, int index) {
        return list.get(index);
    }

    /**
     * getFromEnd(list, 1) is the last item.
     */
    public static <T> T getFromEnd(List<T> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /**
     * Loads a drawable resource (a badge) into the view, through Glide's RequestManager or the
     * app's ImageLoader.
     */
    public static void loadImage(int resId, RequestManager manager, ImageView imageView) {
        manager.load(resId).into(imageView);
    }

    public static void loadImage(int resId, ImageLoader loader, ImageView imageView) {
        loader.load(resId).into(imageView);
    }

    public static void loadResource(int resId, RequestManager manager, ImageView imageView) {
        loadImage(resId, manager, imageView);
    }

    public static void loadResource(int resId, ImageLoader loader, ImageView imageView) {
        loadImage(resId, loader, imageView);
    }

    public static void Q(int resId, RequestManager manager, ImageView imageView) {
        loadImage(resId, manager, imageView);
    }

    public static void setImageResource(int resId, ImageLoader loader, ImageView imageView) {
        loadImage(resId, loader, imageView);
    }

    public static void loadInto(int resId, ImageLoader loader, ImageView imageView) {
        loadImage(resId, loader, imageView);
    }
}
