/*
 * Reads trimmed text from an EditText and puts two key-value pairs into a new HashMap for a
 * request.
 */
package app.support.shared.input;

import android.widget.EditText;

import java.util.HashMap;

/**
 * Reads form input and puts request fields together.
 */
public class InputUtils {

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static HashMap<String, String> buildParams(String key1, String value1, String key2, String value2) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key1, value1);
        // If key1 equals key2, the second value overwrites the first.
        params.put(key2, value2);
        return params;
    }
}
