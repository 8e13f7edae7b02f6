/*
 * Application base class. A static block sets the default refresh header, footer and bounce
 * behaviour for every SmartRefreshLayout. onCreate runs AppConfig.initConfig. initLocation starts
 * a Baidu location client whose listener writes each fix into LocationHelper and, in the main
 * process, calls the abstract onLocationUpdated at most once per minute. Memory callbacks trim the
 * Glide and Gson caches only on the main thread, and onTerminate closes the AppConfig executor and
 * stops the location client.
 */
package com.elraro.gola.widget.library.base.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.elraro.gola.widget.library.R;
import com.elraro.gola.widget.library.base.config.AppConfig;
import app.util.GsonHelper;
import app.util.LocationHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.bumptech.glide.Glide;

/**
 * Application基类
 */
public abstract class BaseApplication extends Application {

    static {

        // The static block runs once when the class loads, so these defaults are in place before
        // any activity inflates a SmartRefreshLayout. Every layout gets a 1000 ms rebound and no
        // overscroll bounce.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {

            layout.setReboundDuration(1000);

            layout.setEnableOverScrollBounce(false);
        });

        // The header is drawn black on white, uses small title and time text, and shows the last
        // refresh time. The layout's primary colours are set to white and colorPrimary.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(android.R.color.white, R.color.colorPrimary);
            ClassicsHeader header = new ClassicsHeader(context);
            header.setAccentColor(ContextCompat.getColor(context, R.color.black));
            header.setPrimaryColor(ContextCompat.getColor(context, R.color.white));
            header.setTextTimeMarginTop(0f);
            header.setTextSizeTitle(12f);
            header.setTextSizeTime(10f);
            header.setDrawableArrowSize(16f);
            header.setDrawableProgressSize(16f);
            header.setEnableLastTime(true);
            return header;
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {

            ClassicsFooter footer = new ClassicsFooter(context);

            footer.setDrawableSize(20f);

            return footer;
        });
    }

    /**
     * This stays null until initLocation runs.
     */
    public LocationClient locationClient = null;

    /**
     * This is the minimum gap of 60000 ms (one minute) between calls to onLocationUpdated.
     */
    public final long locateIntervalMillis = 60000;

    /**
     * It starts at 0, so the first fix that passes the report check always goes through, because
     * the current time minus 0 is far more than 60000.
     */
    public long lastLocateTime;
    public LocationListener locationListener;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * 定位SDK监听函数
     */
    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            Log.e("Homefragment", "baseApplication onReceiveLocation: " + location);

            // This checks the process name on every fix, so a location client started in a
            // secondary process updates nothing.
            if (isMainProcess()) {

                // A null fix leaves the stored coordinates unchanged, but it can still reach
                // onLocationUpdated below, which is why that hook takes a nullable value.
                if (location != null) {
                    double iGpsLon = location.getLongitude();
                    double iGpsLat = location.getLatitude();
                    location.getLocationID();
                    LocationHelper.getInstance().setLatitude(iGpsLat);
                    LocationHelper.getInstance().setLongitude(iGpsLon);
                }

                // Fixes arrive about every 10 s (the scan span set in initLocation). With the 60 s
                // gap, roughly one fix in six is passed on. The timestamp is taken after the
                // callback, so a slow callback pushes the next report back.
                if (LocationHelper.getInstance().isReportEnabled() && System.currentTimeMillis() - lastLocateTime >= locateIntervalMillis) {
                    onLocationUpdated(location);
                    lastLocateTime = System.currentTimeMillis();
                }
            }
        }
    }

    public void initLocation() {
        // The SDK is initialised before the coordinate type is set and the client is built, since
        // both depend on it.
        SDKInitializer.initialize(this);
        /***
         * 高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；
         * 低功耗定位模式：这种定位模式下，不会使用GPS，只会使用网络定位（Wi-Fi和基站定位）；
         * 仅用设备定位模式：这种定位模式下，不需要连接网络，只使用GPS进行定位，这种模式下不支持室内环境的定位；
         */
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //声明LocationClient类
        locationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        locationListener = new LocationListener();
        // The listener is kept in a field, so the instance stays reachable while the client holds
        // it.
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("BD09ll");   //设置返回的定位结果坐标系
        // A scan span of 1000 * 10 = 10000 ms asks for continuous fixes every 10 seconds, not a
        // single fix.
        option.setScanSpan(1000 * 10); //设置定位模式，连续定位或者是单次定位
        option.setOpenGps(true);
        option.setLocationNotify(true); //当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        // 5 * 60 * 1000 = 300000 ms, a five-minute timeout for the Wi-Fi cache.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationPoiList(true);
        // The options are applied before start so the first request already uses them.
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * This is true only when called on the thread that owns the main Looper.
     */
    private boolean isMainThread() {

        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Subclasses receive at most one call per locateIntervalMillis, only in the main process, only
     * while LocationHelper has reporting enabled, and location may be null.
     */
    public abstract void onLocationUpdated(@Nullable BDLocation location);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        Log.d("Application", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // This runs in every process of the app, because Application.onCreate runs in each one.
        AppConfig.INSTANCE.initConfig(this);
    }

    @Override
    public void onLowMemory() {

        super.onLowMemory();
        // Glide's clearMemory is only called from the main thread, so the call is skipped on any
        // other thread.
        if (isMainThread()) {
            Glide.get(this).clearMemory();
        }
    }

    @Override
    public void onTerminate() {

        super.onTerminate();
        AppConfig.INSTANCE.closeExecutor();
        locationClient.stop();
    }

    @Override
    public void onTrimMemory(int level) {

        super.onTrimMemory(level);
        if (isMainThread()) {

            // The Gson cache and Glide memory are trimmed together, and only on the main thread.
            GsonHelper.clearCache();

            Glide.get(this).trimMemory(level);
        }
    }


    /**
     * 判断当前进程是否是主程序进程：Application的onCreate方法在任何进程都会被执行到，
     * 通过进程名与包名比较来判断
     */
    public boolean isMainProcess() {
        // This finds the name of the running process whose pid matches ours. It returns false when
        // there is no ActivityManager, true when no name is found, and otherwise compares the name
        // with the package case-insensitively. For example, process "app.pkg:remote" against
        // package "app.pkg" gives false.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) return false;

        String processName = null;
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }

        // A process that cannot be named is treated as the main one.
        if (TextUtils.isEmpty(processName))
            return true;

        return this.getPackageName().equalsIgnoreCase(processName);
    }
}
