/*
 * JavaScript bridge that lets a web page open MainActivity at a given tab position.
 */
package app.scheme.router;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.elraro.gola.ui.main.activity.MainActivity;

import app.util.ParseUtils;

/**
 * 类说明： h5跳转主页的 js桥
 */
public class JsHomeBridge {
    public Context context;
    public JsHomeBridge(Context context) {
        this.context = context;
    }

    /**
     * Reachable from page script only because of this annotation; the WebView calls it off the UI
     * thread.
     */
    @JavascriptInterface
    public void doClientHomePage(String page) {
        // 0 is passed as the fallback for parsing the page text into a position.
        int current_position = ParseUtils.toInt(page, 0);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("MainActivity.Tag.Default.Position", current_position);
        context.startActivity(intent);
    }
}
