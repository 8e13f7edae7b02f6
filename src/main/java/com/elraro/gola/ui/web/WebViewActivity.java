/*
 * Shows a web page in a WebView built in code, under a header with back and reload buttons. start
 * first offers the URL to SchemeRouter, then opens this screen only for URLs OkHttp parses as
 * HTTP(S) or strings starting with file. initView sets up the header, reads the URL, creates,
 * configures and loads the WebView, then registers with EventBus, and onDestroy reverses this.
 * WebClient switches the display between loading, content and error, and routes custom schemes and
 * intercepted URLs. Back navigation walks the history and closes the screen once an interceptable
 * URL lies behind the current page.
 */
package com.elraro.gola.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.NetworkUtil;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;

import app.scheme.router.JsHomeBridge;
import app.scheme.router.SchemeRouter;
import app.scheme.router.UrlInterceptor;
import app.platform.util.StatusBarHelper;
import app.util.LoadingHelper;
import app.support.code.helper.Builders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseCustomActivity {

    /**
     * Intent extra key for the URL: start writes it, readUrlFromIntent reads it, and it also
     * serves as the log tag.
     */
    public static final String EXTRA_URL = "WebViewActivity.Tag.key";
    @BindView(R.id.fl_web_container)
    public FrameLayout flWebContainer;
    @BindView(R.id.view_header_comment_root)
    public View headerVeiw;
    /**
     * Not bound from the layout: createWebView builds it and adds it to llWebRoot, and onDestroy
     * sets it back to null.
     */
    public WebView webView;
    @BindView(R.id.ll_act_web_container)
    public LinearLayout llWebRoot;
    @BindView(R.id.ctl_empty_layout_root)
    public View errorViewContainer;
    @BindView(R.id.iv_empty_image)
    public ImageView ivError;
    @BindView(R.id.tv_empty_dir)
    public TextView tvErrorDesc;
    @BindView(R.id.position_view)
    public View positionView;
    /**
     * Static, so all instances share it; start sets it only for URLs that parse as HTTP(S),
     * leaving the previous value for file URLs.
     */
    public static String currentUrl;

    /**
     * Per-instance URL from the intent; syncLoginInfo compares its host with that of each finished
     * page.
     */
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        // Order matters: the URL must be read before configWebView loads it, and the WebView must
        // exist before it is configured.
        initToolbar();
        readUrlFromIntent();
        createWebView();
        configWebView();
        // An empty URL still passes through configWebView before the activity exits.
        if (TextUtils.isEmpty(url)) {
            exitWithAnimation();
        }
        EventBus.getDefault().register(this);
    }

    private void readUrlFromIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
    }

    private void initToolbar() {
        setHeaderCenterTitle("");
        StatusBarHelper.setStatusBarMode(this, true);
        // The spacer view is set to the status bar height so the content below it clears the
        // status bar.
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        positionView.setLayoutParams(layoutParams);
        // Header back walks history like onBackPressed, finishing at the first interceptable
        // network URL; otherwise it calls the superclass back handler directly, not this class's
        // override.
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> {
            if (webView == null) {
                exitWithAnimation();
                return;
            }
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            // i starts at -1 and decreases while the WebView can move i steps; example: at index 3
            // of four entries, indices 2, 1 and 0 are checked, and the loop stops when -4 is
            // unreachable.
            for (int i = -1; webView.canGoBackOrForward(i); i--) {
                String url = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() + i).getUrl();
                if (URLUtil.isNetworkUrl(url) && UrlInterceptor.isInterceptable(url)) {
                    finish();
                    return;
                }
            }
            super.onBackPressed();
        });
        setHeaderRightIcon(R.mipmap.ic_refresh_black, v -> {
            // The loading state hides both content and error views until onPageFinished or
            // onReceivedError picks the next state.
            showLoadingState();
            webView.reload();
        });
    }

    private void createWebView() {
        webView = new WebView(this);
        // Matches the parent in both directions so the page fills llWebRoot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        llWebRoot.addView(webView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    public static void start(Context context, String skipUrl) {
        // A null context or empty URL is dropped silently.
        if (TextUtils.isEmpty(skipUrl) || context == null) {
            return;
        }
        // When SchemeRouter handles the URL, this screen is not opened at all.
        if (SchemeRouter.handleSkipUrl(context, skipUrl, false)) {
            return;
        }
        Intent intent;
        HttpUrl parse = HttpUrl.parse(skipUrl);
        if (parse != null) {
            currentUrl = skipUrl;
            intent = new Intent(context, WebViewActivity.class);
        } else {
            if (skipUrl.startsWith("file")) {
                intent = new Intent(context, WebViewActivity.class);
            } else {
                return;
            }
        }
        intent.putExtra(EXTRA_URL, skipUrl);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the JsHomeBridge object exposed to pages as android and for
        // syncLoginInfo's localStorage writes.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocusFromTouch();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(this.getCacheDir().getAbsolutePath());

        // 增加适应手机屏幕的代码
        settings.setUseWideViewPort(true);
        // Wide viewport together with overview mode makes pages laid out wider than the screen
        // zoom out to fit its width.
        settings.setLoadWithOverviewMode(true);

        // 添加一个对象给Javascript脚本调用
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.addJavascriptInterface(new JsHomeBridge(this), "android");
        // 增加下载支持
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //非http协议
        boolean invalidUrl = !TextUtils.isEmpty(url) && !url.startsWith("http");
        if (!NetworkUtil.isNetworkAvailable(this) && !invalidUrl) {
            showErrorView(true);
        } else {
            showContent();
            Log.i(EXTRA_URL, Builders.newBuilder("setWebView: ").append(url).toString());
            webView.loadUrl(url);
        }

    }

    /**
     * Passes every callback straight to the base class without changing behavior.
     */
    public class ChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    public class WebClient extends WebViewClient {
        /**
         * Holds the UrlInterceptor created for the last interceptable URL;
         * shouldOverrideUrlLoading clears it when a later network URL arrives.
         */
        public UrlInterceptor interceptor;
        /**
         * Set by onReceivedError and cleared by onPageStarted, so a failed load keeps its error
         * view instead of being replaced by content in onPageFinished.
         */
        private boolean loadFailed;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadFailed) {
                return;
            }
            showContent();
            // Runs after every successful load, so the localStorage values are rewritten on each
            // page of the matching host.
            syncLoginInfo();
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
            String title = view.getTitle();
            setHeaderCenterTitle(title);
            if (webView != null && !webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFailed = false;
            if (webView != null) {
                // The WebView stays hidden during each load and is shown again only in
                // onPageFinished when no error occurred.
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
            }
            showLoadingState();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
            showLoadError();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses the page, so any certificate problem ends the load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself; true means the app has taken
            // it.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            try {
                // The app's own scheme comes from resources; a matching URL with a non-empty
                // scheme-specific part is routed in-app, and an empty one is left to the WebView.
                String scheme = getString(R.string.scheme_fdj);
                Log.d("HTTP", "SkipUrl=" + url);
                Uri uri = Uri.parse(url);
                String requestScheme = uri.getScheme();
                Uri mat = Uri.parse(url);
                String path = mat.getPath();
                String fragement = mat.getScheme();
                String authority = mat.getAuthority();
                if (scheme.equals(requestScheme)) {
                    String ssp = uri.getSchemeSpecificPart();
                    if (TextUtils.isEmpty(ssp)) {
                        return false;
                    }
                    return SchemeRouter.routeLocalPath(WebViewActivity.this, uri, ssp, false);
                }
                // The two web schemes are passed whole to SchemeRouter, whose result decides
                // whether the WebView proceeds.
                if (TextUtils.equals(requestScheme, "fdjweb") || TextUtils.equals(requestScheme, "fdjwebs")) {
                    return SchemeRouter.openWebScheme(WebViewActivity.this, url);
                }
                // Any other non-network scheme is always consumed: it is forwarded only when the
                // current interceptor says it should handle it, and dropped otherwise.
                if (!URLUtil.isNetworkUrl(url)) {
                    if (interceptor != null && interceptor.shouldHandle(url)) {
                        interceptor.handleUrl(view, url);
                    }
                    return true;
                }
                // An interceptable network URL replaces any earlier interceptor; a later
                // non-interceptable network URL either resolves that interceptor's pending state
                // and returns its result, or simply clears it.
                if (UrlInterceptor.isInterceptable(url)) {
                    interceptor = new UrlInterceptor();
                    return interceptor.interceptUrl(url);
                } else if (interceptor != null) {
                    if (interceptor.hasPending(url)) {
                        boolean consume = interceptor.consumePending();
                        interceptor = null;
                        return consume;
                    } else {
                        interceptor = null;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Never steps back inside the WebView: it either finishes at an interceptable URL in
        // history or leaves through the superclass handler.
        if (webView == null) {
            exitWithAnimation();
            return;
        }
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        for (int i = -1; webView.canGoBackOrForward(i); i--) {
            String url = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() + i).getUrl();
            if (URLUtil.isNetworkUrl(url) && UrlInterceptor.isInterceptable(url)) {
                finish();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Unregistered first, matching the registration at the end of initView.
        EventBus.getDefault().unregister(this);
        // 暂停当前JavaScript
        if (webView != null) {
            if (llWebRoot != null) {
                // The WebView is detached from its parent, stopped, stripped of JavaScript,
                // history and children, and only then destroyed.
                llWebRoot.removeView(webView);
            }
            webView.stopLoading();
            // 清理一次对JavaScript的定时器事件的监听
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            // View下面的每一个子View解绑
            webView.removeAllViews();
            // Any throwable from destroy is swallowed; the field is nulled either way so later
            // null checks see no WebView.
            try {
                webView.destroy();
                webView = null;
            } catch (Throwable ex) {
                webView = null;
            }

        }
        super.onDestroy();
    }

    private void exitWithAnimation() {
        // finish comes before overridePendingTransition so the slide animation applies to this
        // exit.
        finish();
        overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_from_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && !hasInterceptedHistory()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAnimation();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same backward walk as the back handlers: true as soon as any earlier entry is a network URL
     * that UrlInterceptor marks interceptable.
     */
    private boolean hasInterceptedHistory() {
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        for (int i = -1; webView.canGoBackOrForward(i); i--) {
            String url = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() + i).getUrl();
            if (URLUtil.isNetworkUrl(url) && UrlInterceptor.isInterceptable(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onResume() {
        // Paired with onStop, which turns JavaScript off, so page timers pause while the screen is
        // hidden and resume here.
        super.onResume();
        // 恢复JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onStop() {
        // 暂停所有JavaScript，包括定时器
        webView.getSettings().setJavaScriptEnabled(false);
        super.onStop();
    }

    private void showContent() {
        // Content state: the web container is visible, the error layout hidden but still taking
        // its space, and the loading dialog closed.
        llWebRoot.setVisibility(View.VISIBLE);
        errorViewContainer.setVisibility(View.INVISIBLE);
        LoadingHelper.dismiss();
    }

    private void showLoadError() {
        webView.stopLoading();
        setHeaderCenterTitle("");
        // Example: offline when the error arrives shows net_error; online, the failure is shown as
        // server_error.
        boolean isNetAvailable = NetworkUtil.isNetworkAvailable(this);
        showErrorView(!isNetAvailable);
    }

    private void showErrorView(boolean netError) {
        LoadingHelper.dismiss();
        llWebRoot.setVisibility(View.INVISIBLE);
        errorViewContainer.setVisibility(View.VISIBLE);
        if (netError) {
            tvErrorDesc.setText(R.string.net_error);
        } else {
            tvErrorDesc.setText(R.string.server_error);
        }
    }

    private void showLoadingState() {
        llWebRoot.setVisibility(View.INVISIBLE);
        errorViewContainer.setVisibility(View.INVISIBLE);
        // Shows the loading dialog with a null message and the false flag, and hides both the
        // content and error layouts beneath it.
        LoadingHelper.show(this, null, false);
    }

    /**
     * Copies the login ids into the page's localStorage only when an account id exists and the
     * finished page has the same host as the requested URL; a page on another host, reached by a
     * link, gets nothing.
     */
    private void syncLoginInfo() {
        String accountId = MyApplication.getAccountId();
        String sessionId = MyApplication.getSessionId();
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        String pageUrl = webView == null ? null : webView.getUrl();
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)
                || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost())) {
            return;
        }
        if (webView != null) {
            String loadStr = "window.localStorage.setItem('accountId','" + accountId + "');";
            webView.evaluateJavascript(loadStr, null);
            String loadStr2 = "window.localStorage.setItem('sessionId','" + sessionId + "');";
            webView.evaluateJavascript(loadStr2, null);
        }
    }

    /**
     * Receives String events on the main thread and only logs them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        Log.e("TAG", "efw");
    }
}
