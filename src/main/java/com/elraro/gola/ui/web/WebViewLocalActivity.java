/*
 * Shows a URL passed through start in a layout-bound WebView with a header, a progress bar and
 * cache-first loading. initView sets up the header buttons, reads the URL extra, configures the
 * settings and both clients, then loads the URL. When a page opens a new window, it gets a hidden
 * child WebView whose first navigation is sent into the main WebView. The progress bar follows
 * load progress and the header shows the finished page's title. mWebView must already be bound
 * when initView runs, because initView uses it at once.
 */
package com.elraro.gola.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;

import app.platform.util.StatusBarHelper;

/**
 * Web通用页面
 */
public class WebViewLocalActivity extends BaseCustomActivity {


    /**
     * Intent extra key for the URL; start only sends non-empty URLs.
     */
    public static final String EXTRA_URL = "WebViewActivityTAG";

    @BindView(R.id.position_view)
    public View positionView; //占位View

    @BindView(R.id.webView1)
    public WebView mWebView;

    //页面加载进度条
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public WebSettings settings;
    public String url;

    private void initToolbar() {
        setHeaderCenterTitle("");
        StatusBarHelper.setLightMode(this, true);
        //返回按钮
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, view -> WebViewLocalActivity.super.onBackPressed());
        // The left icon leaves through the base onBackPressed, without stepping back through
        // WebView history as onKeyDown does; the right icon reloads the current page.
        setHeaderRightIcon(R.mipmap.ic_refresh_black, view -> mWebView.reload());
    }

    public static void start(Context context, String url) {
        if (!TextUtils.isEmpty(url) && context != null) {
            Intent mIntent = new Intent(context, WebViewLocalActivity.class);
            mIntent.putExtra(EXTRA_URL, url);
            context.startActivity(mIntent);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_local;
    }

    @Override
    public void initView() {
        initToolbar();

        url = getIntent().getStringExtra(EXTRA_URL);
        Log.i(EXTRA_URL, "initView: " + url);

        settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先加载缓存，否则走网络
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        // With multiple windows enabled, window.open and target=_blank reach onCreateWindow below
        // instead of loading in place.
        settings.setSupportMultipleWindows(true);
        // Scripts in file URLs may not read other files or cross-origin content, while
        // setAllowFileAccess below still lets file URLs load.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);  //开启DOM存储

        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(cacheDirPath); //缓存位置

        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);//设置可以缩放

        settings.setUseWideViewPort(true);

        mWebView.setWebChromeClient(new WebChromeClient() { //WebView 的客户端，效果增强
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {

                // The child WebView is never shown. Its client turns the first URL it is asked to
                // open into a load in mWebView, so new windows open in place.
                WebView childView = new WebView(view.getContext());
                childView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        mWebView.loadUrl(url);
                        return true;
                    }
                }); //WebView 的客户端
                // Passing the child back through the WebViewTransport in resultMsg and sending the
                // message completes the window request; returning true confirms a window was
                // created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childView);
                resultMsg.sendToTarget();

                return true;
            }


            @Override
            public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                //设置进度条
                if (newProgress == 100) {
                    // Hidden at 100; otherwise shown and set to the current percentage.
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        //加载完成之后获取title设置到标题上面
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成
                String title = view.getTitle();
                setHeaderCenterTitle(title);
            }

            @Override
            public void onPageStarted(WebView view, String universitySearchUrl, Bitmap favicon) {
                super.onPageStarted(view, universitySearchUrl, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load.
                handler.cancel();
            }
        });

        mWebView.loadUrl(url);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDestroy() {
        // Detaches the WebView from its parent before destroying it, then sets the field to null.
        // It expects the WebView to still have a ViewGroup parent.
        if (mWebView != null) {
            ((ViewGroup) (mWebView.getParent())).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; at the start of history the default key
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
