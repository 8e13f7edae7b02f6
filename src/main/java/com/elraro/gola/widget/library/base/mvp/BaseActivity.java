/*
 * Activity base class whose onCreate runs a fixed sequence: inflate getLayoutId, bind ButterKnife,
 * optionally set fitsSystemWindows on the content root, choose the orientation, attach the
 * presenter, then call onReadArguments, initView, initListeners and initData. It finishes with a
 * toast if the device is offline, and onDestroy detaches the presenter. The header helpers find
 * view_header_comment_root and, on each side, show either an icon or text while hiding the other.
 * Other helpers open activities and the app settings page, adjust the system bars, build file URIs
 * and hit-test touches.
 */
package com.elraro.gola.widget.library.base.mvp;

import app.platform.callback.ResultCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.elraro.gola.widget.library.R;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends ResultCallback> extends AppCompatActivity {

    /**
     * Prepended to the package name to form the data URI of the app details settings page.
     */
    public final static String PACKAGE_PREFIX = "package:";

    /**
     * This must be non-null by the time onCreate reaches the attach step, for example set in a
     * field initializer, or onAttach and onDetach are never called.
     */
    public T presenter;

    public abstract @LayoutRes
    int getLayoutId();

    /**
     * This receives the saved-state bundle, not the intent extras, so it is null on a fresh start.
     */
    public void onReadArguments(Bundle arguments) {

    }

    public abstract void initView();

    public abstract void initData();

    // Screens set their listeners in initListeners or, under its other names, initListener or initEvents
    public void initListeners() {
        // Each default forwards to the next, so overriding any one of the three links is enough.
        initListener();
    }

    public void initListener() {
        initEvents();
    }

    public void initEvents() {
    }

    public View getContentView() {
        // This is the root view of the inflated layout, so it is only valid after setContentView.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * null means the layout's own fitsSystemWindows setting is left alone.
     */
    private Boolean fitsSystemWindows;

    /**
     * Set before onCreate: whether the content root fits the system windows once it is inflated.
     */
    public void setFitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // This is applied right after inflation and before any init hook runs.
        if (fitsSystemWindows != null) {
            getContentView().setFitsSystemWindows(fitsSystemWindows);
        }
        // API 26 requests an unspecified orientation and every other level requests portrait. The
        // check below then forces portrait again at API 24 and lower or API 28 and higher. Net
        // effect: only API 26 ends up unlocked, and API 25 and 27 stay portrait from this branch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The presenter is attached before the init hooks, so initView and initData can already
        // use it.
        if (presenter != null) {
            presenter.onAttach();
        }
        // The order is fixed: arguments, views, listeners, then data. Listeners are set before
        // initData starts loading.
        onReadArguments(savedInstanceState);
        initView();
        initListeners();
        initData();
        // This only shows a toast. Initialisation has already run regardless of connectivity.
        if (!NetworkUtils.isConnected())
            ToastUtils.showShort(getString(R.string.toast_net_unconnected));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    /**
     * Hook that subclasses override; the default answers true.
     */
    public boolean shouldUseDefaultStatusBar() {

        return true;
    }

    /**
     * With transparent true, content lays out under both the status and navigation bars and both
     * are made transparent. Otherwise only the status bar is covered and the navigation bar colour
     * is left alone. It returns the decor view's resulting UI flags.
     */
    public int setTransparentStatusBar(boolean transparent) {

        int visibility;
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (transparent) {

            // The translucent flags are cleared because the status and navigation bar colours set
            // below take effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and the
            // translucent flags are not.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            visibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        } else {

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }

        decorView.setSystemUiVisibility(visibility);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        if (transparent) {

            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        return decorView.getSystemUiVisibility();
    }

    public void openActivity(Class<? extends Activity> targetClass) {

        openActivity(targetClass, null);
    }

    /**
     * A null bundle starts the activity without extras.
     */
    public void openActivity(Class<? extends Activity> targetClass, Bundle bundle) {

        Intent intent = new Intent();
        intent.setClass(this, targetClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivityForResult(Class<? extends Activity> targetClass, int requestCode) {

        openActivityForResult(targetClass, null, requestCode);
    }

    public void openActivityForResult(Class<? extends Activity> targetClass, Bundle bundle, int requestCode) {

        Intent intent = new Intent();
        intent.setClass(this, targetClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The URI "package:" plus the package name opens this app's details page.
     */
    public void openAppSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        intent.setData(Uri.parse(PACKAGE_PREFIX + getPackageName()));

        startActivity(intent);
    }

    public void openAppSettingsForResult(int requestCode) {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        intent.setData(Uri.parse(PACKAGE_PREFIX + getPackageName()));

        startActivityForResult(intent, requestCode);
    }

    public void setHeaderCenterIcon(@DrawableRes int resId, View.OnClickListener clickListener) {

        setHeaderCenterIcon(ContextCompat.getDrawable(this, resId), clickListener);
    }

    /**
     * This shows the centre logo with the listener and hides the centre text. Any view missing
     * from the layout is skipped, and nothing happens if the header root is absent.
     */
    public void setHeaderCenterIcon(Drawable icon, View.OnClickListener clickListener) {

        View headerRootView = findViewById(R.id.view_header_comment_root);
        if (headerRootView != null) {
            TextView headerCenterIconText = headerRootView.findViewById(R.id.tv_headerview_center_txt);
            ImageView headerCenterIconLogo = headerRootView.findViewById(R.id.iv_headerview_center_icon);
            if (headerCenterIconLogo != null) {
                headerCenterIconLogo.setVisibility(View.VISIBLE);
                headerCenterIconLogo.setImageDrawable(icon);
                headerCenterIconLogo.setOnClickListener(clickListener);
            }
            if (headerCenterIconText != null) {
                headerCenterIconText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The title, left and right aliases that follow only forward to the matching setHeader*
     * method.
     */
    public void setTitleText(@StringRes int title) {
        setHeaderCenterTitle(title);
    }

    public void setTitleText(CharSequence title) {
        setHeaderCenterTitle(title);
    }

    public void setToolbarTitle(@StringRes int title) {
        setHeaderCenterTitle(title);
    }

    public void setHeaderTitle(@StringRes int title) {
        setHeaderCenterTitle(title);
    }

    public void setTitleInfo(@StringRes int title) {
        setHeaderCenterTitle(title);
    }

    public void setHeaderCenterTitleRes(@StringRes int title) {
        setHeaderCenterTitle(title);
    }

    public void setLeftIcon(@DrawableRes int resId, View.OnClickListener clickListener) {
        setHeaderLeftIcon(resId, clickListener);
    }

    public void setLeftButton(@DrawableRes int resId, View.OnClickListener clickListener) {
        setHeaderLeftIcon(resId, clickListener);
    }

    public void setHeaderLeftButton(@DrawableRes int resId, View.OnClickListener clickListener) {
        setHeaderLeftIcon(resId, clickListener);
    }

    public void setLeftImage(@DrawableRes int resId, View.OnClickListener clickListener) {
        setHeaderLeftIcon(resId, clickListener);
    }

    public void setLeftLogo(@DrawableRes int resId, View.OnClickListener clickListener) {
        setHeaderLeftIcon(resId, clickListener);
    }

    /**
     * The int overload shows right-side text, while the Drawable overload shows a right-side icon.
     */
    public void setRightButton(@StringRes int title, View.OnClickListener clickListener) {
        setHeaderRightTitle(title, clickListener);
    }

    public void setRightButton(Drawable icon, View.OnClickListener clickListener) {
        setHeaderRightIcon(icon, clickListener);
    }

    public void setRightText(String title, View.OnClickListener clickListener) {
        setHeaderRightTitle(title, clickListener);
    }

    public View getRootView() {
        return getContentView();
    }

    public Uri getUriForPath(String filePath) {
        return getUriForFile(filePath);
    }

    public void setHeaderCenterTitle(@StringRes int title) {
        setHeaderCenterTitle(getString(title));
    }

    /**
     * This mirrors setHeaderCenterIcon: it shows the centre text and hides the logo.
     */
    public void setHeaderCenterTitle(CharSequence title) {
        View headerRootView = findViewById(R.id.view_header_comment_root);
        if (headerRootView != null) {
            TextView headerCenterIconText = headerRootView.findViewById(R.id.tv_headerview_center_txt);
            ImageView headerCenterIconLogo = headerRootView.findViewById(R.id.iv_headerview_center_icon);
            if (headerCenterIconText != null) {
                headerCenterIconText.setVisibility(View.VISIBLE);
                headerCenterIconText.setText(title);
            }
            if (headerCenterIconLogo != null) {
                headerCenterIconLogo.setVisibility(View.GONE);
            }
        }
    }

    public void setHeaderLeftIcon(@DrawableRes int resId, View.OnClickListener clickListener) {

        setHeaderLeftIcon(ContextCompat.getDrawable(this, resId), clickListener);
    }

    /**
     * The click listener goes on both the logo container and the logo, so a tap anywhere in the
     * container is caught. The left text is hidden.
     */
    public void setHeaderLeftIcon(Drawable icon, View.OnClickListener clickListener) {

        View headerRootView = findViewById(R.id.view_header_comment_root);
        if (headerRootView != null) {
            TextView headerLeftIconText = headerRootView.findViewById(R.id.tv_headerview_left_txt);
            ImageView headerLeftIconLogo = headerRootView.findViewById(R.id.iv_headerview_left_logo);
            View headerLeftIconLogoContainer = headerRootView.findViewById(R.id.fl_headerview_left_logo_container);
            if (headerLeftIconLogoContainer != null) {
                headerLeftIconLogoContainer.setVisibility(View.VISIBLE);
                headerLeftIconLogoContainer.setOnClickListener(clickListener);
            }
            if (headerLeftIconLogo != null) {
                headerLeftIconLogo.setVisibility(View.VISIBLE);
                headerLeftIconLogo.setImageDrawable(icon);
                headerLeftIconLogo.setOnClickListener(clickListener);
            }
            if (headerLeftIconText != null) {
                headerLeftIconText.setVisibility(View.GONE);
            }
        }
    }

    public void setHeaderLeftTitle(@StringRes int title) {
        setHeaderLeftTitle(getString(title));
    }

    public void setHeaderLeftTitle(String title) {
        setHeaderLeftTitle(title, null);
    }

    /**
     * This hides the whole logo container rather than just the image. A null listener clears the
     * text's click handling.
     */
    public void setHeaderLeftTitle(String title, View.OnClickListener clickListener) {
        View headerRootView = findViewById(R.id.view_header_comment_root);
        if (headerRootView != null) {
            TextView headerLeftIconText = headerRootView.findViewById(R.id.tv_headerview_left_txt);
            View headerLeftIconLogoContainer = headerRootView.findViewById(R.id.fl_headerview_left_logo_container);
            if (headerLeftIconText != null) {
                headerLeftIconText.setVisibility(View.VISIBLE);
                headerLeftIconText.setText(title);
                headerLeftIconText.setOnClickListener(clickListener);
            }
            if (headerLeftIconLogoContainer != null) {
                headerLeftIconLogoContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setHeaderRightIcon(@DrawableRes int resId, View.OnClickListener clickListener) {

        setHeaderRightIcon(ContextCompat.getDrawable(this, resId), clickListener);
    }

    /**
     * This is the right-side counterpart of setHeaderLeftIcon: it shows the container and logo
     * with the listener and hides the right text.
     */
    public void setHeaderRightIcon(Drawable icon, View.OnClickListener clickListener) {

        View headerRootView = findViewById(R.id.view_header_comment_root);
        if (headerRootView != null) {
            TextView headerRightIconText = headerRootView.findViewById(R.id.tv_headerview_right_txt);
            ImageView headerRightIconLogo = headerRootView.findViewById(R.id.iv_headerview_right_logo);
            View headerRightIconLogoContainer = headerRootView.findViewById(R.id.fl_headerview_right_logo_container);
            if (headerRightIconLogoContainer != null) {
                headerRightIconLogoContainer.setVisibility(View.VISIBLE);
                headerRightIconLogoContainer.setOnClickListener(clickListener);
            }
            if (headerRightIconLogo != null) {
                headerRightIconLogo.setVisibility(View.VISIBLE);
                headerRightIconLogo.setImageDrawable(icon);
                headerRightIconLogo.setOnClickListener(clickListener);
            }
            if (headerRightIconText != null) {
                headerRightIconText.setVisibility(View.GONE);
            }
        }
    }

    public void setHeaderRightTitle(@StringRes int title, View.OnClickListener clickListener) {

        setHeaderRightTitle(getString(title), clickListener);
    }

    /**
     * This shows the right text with the listener and hides the right logo container.
     */
    public void setHeaderRightTitle(String title, View.OnClickListener clickListener) {
        View headerRootView = findViewById(R.id.view_header_comment_root);
        if (headerRootView != null) {
            TextView headerRightIconText = headerRootView.findViewById(R.id.tv_headerview_right_txt);
            View headerRightIconLogoContainer = headerRootView.findViewById(R.id.fl_headerview_right_logo_container);
            if (headerRightIconText != null) {
                headerRightIconText.setVisibility(View.VISIBLE);
                headerRightIconText.setText(title);
                headerRightIconText.setOnClickListener(clickListener);
            }
            if (headerRightIconLogoContainer != null) {
                headerRightIconLogoContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This sets the given placeholder view's height to the status bar height. The view must
     * already have layout params, so it has to come from an inflated layout.
     */
    public void dealStatusBar(View statusBar) {
        int statusBarHeight = getStatusBarHeight();

        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = statusBarHeight;
        statusBar.setLayoutParams(params);
    }

    public int getNavigationBarHeight() {
        Resources resources = getResources();
        // This looks up the platform's navigation_bar_height dimension by name and converts it to
        // pixels.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    /**
     * This reads the resource id of status_bar_height from the internal R$dimen class by
     * reflection and converts it to pixels. Any failure is caught and leaves the result at 0.
     */
    public int getStatusBarHeight() {
        int x = 0, statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public boolean hasCamera() {

        // FEATURE_CAMERA_ANY is true for a camera facing either way.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {

            return true;

        } else {

            return false;
        }
    }

    /**
     * This builds a URI for a not-yet-created file named with a prefix plus the current millis,
     * such as "Crop_photo_<millis>.jpg", in the external cache directory, or in public Pictures
     * when there is no external cache. Uncropped shots and devices before API 24 get a file URI.
     * Crop output on API 24 and later gets a FileProvider URI with the authority package name plus
     * ".fileprovider".
     */
    public Uri createImageUri(boolean noCrop) {

        File imageCacheFileDir = getExternalCacheDir();
        if (imageCacheFileDir == null) {
            imageCacheFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }

        // 传递的图片文件名字
        String fileName = noCrop ? "Camera_cache_photo_" : "Crop_photo_";
        fileName += System.currentTimeMillis() + ".jpg";

        File file = new File(imageCacheFileDir, fileName);
        if (noCrop || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        }
    }

    @Nullable
    public Uri getUriForFile(String filePath) {
        // An empty or null path gives null without touching the filesystem.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        Uri fileUri = null;
        File file = new File(filePath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // On API 24 and later, a file outside the provider's configured paths makes
                // getUriForFile throw. That is caught here, and the method returns null.
                fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fileUri = Uri.fromFile(file);
        }

        return fileUri;
    }

    /**
     * 判断触摸点是否在视图内
     */
    public boolean isTouchInView(View view, MotionEvent event) {
        boolean isInside = false;
        if (view == null || event == null) {
            return false;
        }
        int[] locInWindow = {0, 0};//获取view在窗口中的位置
        // These bounds are window coordinates, so the event's X and Y must be window-relative too,
        // as in an activity's dispatchTouchEvent.
        view.getLocationInWindow(locInWindow);
        int left = locInWindow[0];
        int top = locInWindow[1];
        int bottom = view.getHeight() + top;
        int right = view.getWidth() + left;
        // The comparisons are strict, so touches exactly on an edge count as outside. For example,
        // a 50x40 view at (100, 200) matches only when 100 < x < 150 and 200 < y < 240.
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            isInside = true;
        }
        return isInside;
    }

    /**
     * 判断触摸点是否在窗口范围（含触摸容差）之外
     */
    public boolean isTouchOutsideWindow(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The slop lets touches slightly past the edge still count as inside. With a slop of 16, x
        // = -10 is inside and x = -20 is outside.
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View DecorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (DecorView.getWidth() + slop))
                || (y > (DecorView.getHeight() + slop));
    }
}
