/*
 * Tracks one payment page by storing its URL: while it is set, every link the page opens is handed
 * to the system, and a return to that exact URL clears it. Each method has a second name that just
 * calls it.
 */
package app.scheme.router;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Follows one H5 payment page in a WebView: the page is let through, the app links it opens
 * (weixin://, alipays://, ...) go to the pay app, and a later return to the same page is swallowed
 * so the payment is not started again.
 */
public class UrlInterceptor {

    /**
     * Null means no payment is being followed; interceptUrl sets it and consumePending clears it.
     */
    private String payUrl;

    // An H5 pay page of Alipay or IPayNow
    public static boolean isInterceptable(String url) {
        // These are plain substring tests, so the path may appear anywhere in the URL, including
        // in query strings.
        return url != null && (url.contains(SchemeRouter.ALIPAY_H5_PATH) || url.contains(SchemeRouter.IPAYNOW_H5_PATH)
                || url.contains(SchemeRouter.ALIPAY_H5_PATH_ALT));
    }

    public static boolean matches(String url) {
        return isInterceptable(url);
    }

    // Remembers the pay page; the WebView loads it (false = not consumed)
    public boolean interceptUrl(String url) {
        payUrl = url;
        return false;
    }

    public boolean start(String url) {
        return interceptUrl(url);
    }

    // A pay page is running, so its app links are ours to open
    public boolean shouldHandle(String url) {
        // True for any non-empty URL, whether web or app scheme, once a pay page is stored.
        return payUrl != null && !TextUtils.isEmpty(url);
    }

    public boolean canHandle(String url) {
        return shouldHandle(url);
    }

    public void handleUrl(WebView view, String url) {
        try {
            // A URL that no installed app can open is ignored rather than crashing the WebView
            // callback.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void handle(WebView view, String url) {
        handleUrl(view, url);
    }

    // The WebView comes back to the pay page after the pay app
    public boolean hasPending(String url) {
        return payUrl != null && payUrl.equals(url);
    }

    public boolean isEndUrl(String url) {
        return hasPending(url);
    }

    // Swallows that return (true = consumed) and ends the follow-up
    public boolean consumePending() {
        payUrl = null;
        return true;
    }

    public boolean complete() {
        return consumePending();
    }
}
