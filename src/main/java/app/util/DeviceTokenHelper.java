/*
 * Reads the text of the first clipboard item and passes it straight to a callback on the calling
 * thread. Both request methods go through the same readClipboard, so the token and cut-content
 * paths differ only in callback type. On Android 10 and later the system hides the clipboard from
 * apps without input focus, so these calls give null before the window has focus.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads what the user copied before opening the app (an invitation token such as "?code=…" from a
 * web page) from the clipboard and hands it to the callback; null when there is none.
 */
public class DeviceTokenHelper {

    public interface TokenCallback {
        void onToken(String token);
    }

    public interface Callback {
        void onResult(String content);
    }

    public static void requestToken(Context context, TokenCallback callback) {
        callback.onToken(readClipboard(context));
    }

    public static void requestCutContent(Activity activity, Callback callback) {
        callback.onResult(readClipboard(activity));
    }

    private static String readClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // No clipboard service and an empty clipboard both give null rather than an empty string.
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item is read. An item holding only a URI or intent has no text and also
        // gives null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
