/*
 * Shows a web page in a WebView that is built at runtime, and routes the links the page opens. The
 * static openUrl, openUrlWithOrder and start methods first offer a link to SchemeRouter. If
 * SchemeRouter does not take it, they launch this activity with the URL and, if given, a pay order
 * id as extras; initView then reads these, configures the WebView and loads the URL. ViewClient
 * decides for each navigation whether to hand it to another app, route it through the app's own
 * scheme, or follow a redirect chain with a UrlInterceptor. The static currentUrl is shared by the
 * launchers and ViewClient, and every resume after the first posts the pay order id on EventBus
 * and closes the page.
 */
package com.elraro.gola.ui.web;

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
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mapapi.NetworkUtil;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.ui.main.activity.MainActivity;

import app.scheme.router.JsHomeBridge;
import app.scheme.router.SchemeRouter;
import app.scheme.router.UrlInterceptor;
import app.util.LoadingHelper;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Web通用页面
 */
public class WebViewH5Activity extends BaseCustomActivity {

    /**
     * Intent extra key under which the launchers store the URL and readIntentExtras reads it back.
     */
    public static final String KEY_TAG = "WebViewActivity.Tag.key";

    /**
     * Static, so it is shared by all instances. Only the launchers set it, and only for URLs that
     * HttpUrl parses (http or https); file URLs leave the previous value in place.
     */
    public static String currentUrl;

    /**
     * 交互对象
     */
    public WebView webView;

    /**
     * 连接地址
     */
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_h5_view;
    }

    @Override
    public void initView() {
        // The order matters: url must be read before setupWebView loads it, and the WebView must
        // exist before it is configured.
        readIntentExtras(); //读取上个页面传递的参数
        createWebView(); //创建WebView对象
        setupWebView(); //设置WebView相关的属性
        // This check runs after setupWebView, so an empty URL is still handed to the WebView
        // before the page closes.
        if (TextUtils.isEmpty(url)) {
            backToMain(); //回退到MainActivity
        }
        // Registration is paired with the unregister call at the start of onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Receives every String posted on EventBus on the main thread, including the pay order id
        // this class posts in onResume, and only logs it.
        Log.e("TAG", "efw");
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    public static String getCurrentUrl() {
        return currentUrl;
    }

    //判断支付宝是否可用
    private boolean isAlipayAvailable(Context context) {
        // Tests whether any installed app can handle the alipays scheme; resolveActivity returns
        // null when nothing can, so false means the link would have no target.
        Uri uri = Uri.parse("alipays://platformapi/startApp");//支付界面
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);//新建一个Action为View的intent
        return intent.resolveActivity(context.getPackageManager()) != null; //intent由支付宝来解析
    }

    /**
     * 读取上个页面传递的链接地址和支付订单id
     */
    private void readIntentExtras() {
        Intent extras = getIntent();
        url = extras.getStringExtra(KEY_TAG);
        // Null when the page was opened through openUrl, which puts no order id in the intent.
        payOrderId = extras.getStringExtra("payOrderId");

    }

    /**
     * 创建WebView对象
     */
    private void createWebView() {
        // Added to the content view at full width and height, since the layout itself does not
        // hold the WebView.
        webView = new WebView(this);
        ((ViewGroup) getContentView()).addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void openUrl(Context context, String skipUrl) {
        // Null context or empty URL: nothing happens.
        if (!TextUtils.isEmpty(skipUrl) && context != null) {
            // SchemeRouter gets the first chance; when it reports the link handled, no web page is
            // opened.
            if (SchemeRouter.handleSkipUrl(context, skipUrl, false)) {
                return;
            }

            Intent intent;
            if (HttpUrl.parse(skipUrl) != null) {
                currentUrl = skipUrl;
                intent = new Intent(context, WebViewH5Activity.class);
            } else if (skipUrl.startsWith("file")) {
                intent = new Intent(context, WebViewH5Activity.class);
            } else {
                return;
            }
            intent.putExtra(KEY_TAG, skipUrl);
            context.startActivity(intent);
        }
    }
    //支付订单id
    public String payOrderId;

    public static void start(Context context, String skipUrl, String payOrderId) {
        // Same as openUrlWithOrder; it exists as a shorter entry point.
        openUrlWithOrder(context, skipUrl, payOrderId);
    }

    //带支付单号跳转
    public static void openUrlWithOrder(Context context, String skipUrl, String payOrderId) {
        // Same checks as openUrl, with the pay order id added as an extra so that onResume can
        // post it later.
        if (!TextUtils.isEmpty(skipUrl) && context != null) {
            if (SchemeRouter.handleSkipUrl(context, skipUrl, false)) {
                return;
            }

            Intent intent;
            if (HttpUrl.parse(skipUrl) != null) {
                currentUrl = skipUrl;
                intent = new Intent(context, WebViewH5Activity.class);
            } else if (skipUrl.startsWith("file")) {
                intent = new Intent(context, WebViewH5Activity.class);
            } else {
                return;
            }
            intent.putExtra(KEY_TAG, skipUrl);
            intent.putExtra("payOrderId", payOrderId);
            context.startActivity(intent);
        }
    }

    //回退到MainActivity
    private void backToMain() {
        // When the stack kept by MyApplication holds at most one entry, MainActivity is started at
        // position 0, so that finishing does not leave the app with no screen.
        if (MyApplication.activityStack.size() <= 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("MainActivity.Tag.Default.Position", 0);
            startActivity(intent);
        }

        finish();
        overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_from_right);
    }

    /**
     * 设置WebView相关的属性
     */
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); //启用JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocusFromTouch();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setBuiltInZoomControls(true); // 设置缩放

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new ViewClient());
        webView.setWebChromeClient(new ChromeClient());
        // Page JavaScript reaches JsHomeBridge under the global name "android".
        webView.addJavascriptInterface(new JsHomeBridge(this), "android"); //添加JsHomeBridge

        /*
         * add download listener
         */
        webView.setDownloadListener((arg0, arg1, arg2, arg3, arg4) -> {
            try {
                // arg0 is the download URL. It is handed to whatever app views it, and any
                // failure, such as no app to handle it, is only printed.
                Uri uri = Uri.parse(arg0);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        boolean isLocalPath = false;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            isLocalPath = true;
        }
        if (!NetworkUtil.isNetworkAvailable(this) && !isLocalPath) {
            showNetworkStatus(true);
        } else {
            hideLoading();
            webView.loadUrl(url);
        }
    }

    /**
     * 隐藏加载状态
     */
    private void hideLoading() {
        LoadingHelper.dismiss();
    }

    /**
     * 显示加载错误的状态
     */
    private void showLoadError() {
        webView.stopLoading();
        setHeaderCenterTitle("");
        // Passes true when NetworkUtil reports no network, although showNetworkStatus currently
        // only hides the loading indicator.
        showNetworkStatus(!NetworkUtil.isNetworkAvailable(this));
    }

    /**
     * 处理网络状况，目前只隐藏加载状态
     */
    private void showNetworkStatus(final boolean noNetWork) {
        // The flag is not read here; both the offline and the error paths simply end the loading
        // indicator.
        hideLoading();
    }

    /**
     * 显示加载的状态
     */
    private void showLoading() {
        LoadingHelper.show(this);
    }

    @Override
    public void onBackPressed() {
        // Without a WebView there is no history to check, so the page closes straight back toward
        // MainActivity.
        if (webView == null) {
            backToMain();
        } else {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            // Walks back through the history one step at a time. For example, with entries [A, B,
            // C] and C current (index 2), offset -1 checks B, offset -2 checks A, and offset -3
            // ends the loop. The first earlier network URL that UrlInterceptor matches closes the
            // whole page instead of going back.
            int offset = -1;
            while (webView.canGoBackOrForward(offset)) {
                WebHistoryItem historyItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() + offset);
                String originalUrl = historyItem.getUrl();
                if (URLUtil.isNetworkUrl(originalUrl) && UrlInterceptor.matches(originalUrl)) {
                    finish();
                    return;
                }
                offset -= 1;
            }
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        // Unregistered before teardown so that no EventBus event reaches a half-destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            // Turning off JavaScript and clearing history before destroy stops any page script
            // from running during teardown.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            try {
                webView.destroy();
                webView = null;
            } catch (Throwable localThrowable) {
                // webView is nulled even if destroy throws, so the null checks in ViewClient and
                // onBackPressed see it as gone.
                webView = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through web history while there is any, and only then leaves
        // through backToMain. Both cases consume the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            backToMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Lets onResume tell the first resume after creation apart from returns from other screens.
     */
    public boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();

        // Restores the JavaScript that onStop turns off.
        webView.getSettings().setJavaScriptEnabled(true);

        // On every resume after the first, for example on return from an app that handled a
        // payment link, the order id (possibly null) is posted on EventBus and the page closes.
        if (!firstResume) {

            EventBus.getDefault().post(payOrderId);

            finish();
        }

        if (firstResume) {

            firstResume = false;
        }
    }

    @Override
    public void onStop() {

        // JavaScript stays off while the activity is stopped and is turned back on in onResume.
        webView.getSettings().setJavaScriptEnabled(false);
        super.onStop();
    }


    /**
     * 填入ChromClient方法实体
     */
    public class ChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(final WebView view, final int newProgress) {
            super.onProgressChanged(view, newProgress);
        }


    }

    /**
     * 填入ViewClient方法实体
     */
    public class ViewClient extends WebViewClient {

        /**
         * Holds the redirect chain in progress between calls to shouldOverrideUrlLoading. It is
         * created when a network URL matches, and cleared on the next network URL that it does not
         * finish.
         */
        public UrlInterceptor interceptor;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reverses onPageStarted: hides the loading indicator, shows the WebView again and
            // takes the page title as the header title.
            hideLoading();
            if (webView != null) {
                webView.setVisibility(WebView.VISIBLE);
            }
            String title = view.getTitle();
            setHeaderCenterTitle(title);
            if (webView != null) {
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webView != null) {
                // The WebView stays hidden behind the loading indicator until onPageFinished makes
                // it visible.
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
            }
            showLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stops the load and clears the header title so a partly loaded page is not shown
            // under a stale title.
            showLoadError();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load, so pages with certificate problems never display.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself; returning true means this code
            // has dealt with it.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            try {
                String mScheme = getString(R.string.scheme_fdj);
                Log.d("HTTP", "SkipUrl=" + url);
                Uri mUri = Uri.parse(url);
                String baseScheme = mUri.getScheme();
                Uri currentUri = Uri.parse(TextUtils.isEmpty(getCurrentUrl()) ? "" : getCurrentUrl());
                String currentPath = currentUri.getPath();
                String currentScheme = currentUri.getScheme();
                String currentAuthority = currentUri.getAuthority();

                // The checks run in order: the alipays scheme goes to an external app if one can
                // handle it, then the app's own scheme, then any other non-network URL, then the
                // start of an interceptor chain, and finally ordinary web URLs.
                if (TextUtils.equals(baseScheme, "alipays") && isAlipayAvailable(WebViewH5Activity.this)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    WebViewH5Activity.this.startActivity(intent);
                    return true;
                } else if (mScheme.equals(baseScheme)) { //处理应用自定义scheme的链接
                    // For "scheme:path?x=1", getSchemeSpecificPart gives "path?x=1"; an empty part
                    // is left to the WebView.
                    String path = mUri.getSchemeSpecificPart();
                    if (TextUtils.isEmpty(path)) {
                        return false;
                    }
                    return SchemeRouter.routeLocalPath(WebViewH5Activity.this, mUri, path, false);
                } else if (!URLUtil.isNetworkUrl(url)) {
                    if (interceptor != null && interceptor.canHandle(url)) {
                        interceptor.handle(view, url);
                    }
                    // Any non-network URL reaching here is never loaded by the WebView, whether or
                    // not an active interceptor takes it.
                    return true;
                } else if (UrlInterceptor.matches(url)) {
                    interceptor = new UrlInterceptor();
                    // Replaces any earlier interceptor; its start result decides whether the
                    // WebView loads this URL.
                    return interceptor.start(url);
                } else {
                    if (interceptor != null) {
                        if (interceptor.isEndUrl(url)) {
                            // The chain ends here. complete decides whether the URL is consumed,
                            // and the interceptor is dropped either way.
                            boolean handle = interceptor.complete();
                            interceptor = null;
                            return handle;
                        } else {
                            interceptor = null;
                        }
                    }
                    if (TextUtils.equals(baseScheme, "fdjweb") || TextUtils.equals(baseScheme, "fdjwebs")) {
                        return SchemeRouter.openWebScheme(WebViewH5Activity.this, url);
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } catch (Exception e) {
                // Any exception falls through to return false, so the WebView loads the URL
                // normally.
                e.printStackTrace();
            }
            return false;
        }
    }
}
