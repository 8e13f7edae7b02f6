/*
 * Binds WebViewLocalActivity's positionView, mWebView and progressBar from the layout by id, and
 * clears them again on unbind.
 */
package com.elraro.gola.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class WebViewLocalActivity_ViewBinding implements Unbinder {

    public WebViewLocalActivity target;

    @UiThread
    public WebViewLocalActivity_ViewBinding(WebViewLocalActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewLocalActivity_ViewBinding(WebViewLocalActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id isn't found, and the AsType variants also check the view's
        // class.
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'mWebView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewLocalActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one clears target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.positionView = null;
        target.mWebView = null;
        target.progressBar = null;
    }
}
