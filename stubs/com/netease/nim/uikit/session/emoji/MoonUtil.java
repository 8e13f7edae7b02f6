// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Shows message text in a view. The kit's emoji images and tag markup are not part of this
 * stand-in, so the text is shown as it is.
 */
public class MoonUtil {
    public static void identifyFaceExpressionAndTags(Context context, View textView, String value, int align, float scale) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        identifyFaceExpressionAndTags(context, textView, value, align, 0.45f);
    }
}
