/*
 * Lets the user pick a place on a map. A one-shot location fix centres the map, and a reverse
 * geocode of that point fills a list of nearby places. Tapping a row or dragging the map moves the
 * marker and the selection. The static callback decides how the pick leaves: when it is set, a
 * cropped map snapshot is uploaded and the coordinates plus "name,address" go to the callback;
 * when it is null, the chosen PoiInfo goes back through setResult. The fields firstLocate,
 * mapMoving, changeReason and selectedPoi are shared by the location listener, the geocoder
 * callbacks and the map listeners.
 */
package com.elraro.gola.ui.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.SecretivePoiInfo;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.netease.nim.uikit.listener.LocationProvider;

import app.api.ApiClient;
import app.location.GeocodeObserver;
import app.location.PoiAdapter;
import app.platform.util.StatusBarHelper;
import app.util.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LocationActivity extends BaseCustomActivity implements OnGetGeoCoderResultListener,
        BaiduMap.OnMapStatusChangeListener {

    public static final String TAG = LocationActivity.class.getSimpleName();
    public static final int REQUEST_PICK_LOCATION = 0x123;
    public static final String RECHOOSE_ABLE_KEY = "LocationActivity.TAG.RECHOOSE.ABLE";
    /**
     * Static, so it outlives any one screen instance. launch sets it, while startForResult and
     * onDestroy clear it, and the right title button picks its exit path by whether it is set.
     */
    public static LocationProvider.Callback callback;

    public TitleBar titleBar;
    public MapView mapView;
    public BaiduMap baiduMap;
    public LocationClient locationClient;

    public LatLng currentLatLng;
    /**
     * Stays true until a reverse geocode returns at least one place; while it is true, each
     * location fix recentres the map and asks for a new reverse geocode.
     */
    public boolean firstLocate = true;
    public PoiInfo selectedPoi;

    public GeoCoder geoCoder;
    /**
     * Reason code of the latest map movement, stored when the movement starts and read when it
     * finishes to decide whether to reload the list.
     */
    public int changeReason;
    /**
     * True from a map status change start until its finish; meanwhile list taps are ignored and
     * showMarker does not recentre.
     */
    public boolean mapMoving = false;
    public ListView listView;
    public PoiAdapter adapter;
    public ImageView pointImage;
    public Disposable snapshotDisposable;
    public ProgressBar progressBar;
    public ImageView backOriginButton;

    public boolean rechooseAble;

    /**
     * Screen point of the map's centre target, captured in initMap; reverseGeocodeCenter turns it
     * back into coordinates.
     */
    public Point centerPoint = null;

    /**
     * Restores the normal icon on the recentre button when a finger lifts, undoing the selected
     * icon that a recentre click sets.
     */
    public BaiduMap.OnMapTouchListener mapTouchListener = new BaiduMap.OnMapTouchListener() {

        @Override
        public void onTouch(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {//手势放开
                backOriginButton.setImageResource(R.mipmap.back_origin_normal);
            }
        }
    };

    /**
     * Callback entry point: keeps the callback statically and starts without asking for a result,
     * so the pick is reported only through the callback.
     */
    public static void launch(Context context, LocationProvider.Callback callback) {
        LocationActivity.callback = callback;
        Intent intent = new Intent(context, LocationActivity.class);
        context.startActivity(intent);
    }

    public static void start(Activity activity, @Nullable PoiInfo poiInfo, boolean rechooseAble) {
        startForResult(activity, poiInfo, rechooseAble);
    }

    public static LocationProvider.Callback getCallback() {
        return callback;
    }

    // Hands the picked place (in the order the geocode observer was built with) to the caller
    public static void finishWithLocation(LocationActivity activity, double longitude, double latitude, String name, String address) {
        activity.deliverResult(longitude, latitude, name, address);
    }

    /**
     * Result entry point: clears any leftover callback, so the right button returns the PoiInfo
     * with setResult instead of uploading a snapshot.
     */
    public static void startForResult(Activity activity, @Nullable PoiInfo poiInfo, boolean rechooseAble) {
        callback = null;

        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra(TAG, poiInfo);
        intent.putExtra(RECHOOSE_ABLE_KEY, rechooseAble);
        activity.startActivityForResult(intent, 109);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is locked before the base class setup runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarTextDark(this, true);
        // readIntent must run first because initViews reads rechooseAble for the recentre button's
        // visibility; initMap needs mapView, and initAdapter needs listView.
        readIntent();
        initViews();
        initMap();
        initAdapter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        initTitleBar();
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.setPadding(10, 0, 0, 10);
        mapView.showZoomControls(false);
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(17f);
        baiduMap.setMapStatus(update);
        baiduMap.setOnMapTouchListener(mapTouchListener);
        // Read right after the zoom is applied, before any location fix moves the map.
        centerPoint = baiduMap.getMapStatus().targetScreen;
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        baiduMap.setOnMapStatusChangeListener(this);
        locationClient = new LocationClient(getApplicationContext());
        //声明定位回调监听器
        locationClient.registerLocationListener(new CurrentLocationListener());
        LocationClientOption conf = new LocationClientOption();
        // 设置定位模式为高精度模式
        conf.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置是否打开gps进行定位
        conf.setOpenGps(true);
        // 设置坐标类型
        conf.setCoorType("bd09ll");
        // 定位时间间隔
        conf.setScanSpan(5000);
        // 只定位一次
        conf.isOnceLocation = true;
        locationClient.setLocOption(conf);
        // Fix results arrive in CurrentLocationListener.
        locationClient.start();
        baiduMap.setMyLocationEnabled(true);
        UiSettings settings = baiduMap.getUiSettings();
        settings.setScrollGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);
    }

    private void initTitleBar() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }
            @Override
            public void onRightClick(View view) {
                // With nothing chosen yet, falls back to the adapter's marked row, or to row 0
                // when none is marked.
                if (selectedPoi == null) {
                    int position = adapter.getSelectedPosition();
                    if (position >= 0) {
                        selectedPoi = adapter.getItem(position);
                    }else {
                        selectedPoi = adapter.getItem(0);
                    }
                }
                // Callback mode uploads a snapshot first and finishes later through deliverResult;
                // if no place is resolved, the button does nothing.
                if (callback != null) {
                    if (selectedPoi != null) {
                        double longitude = selectedPoi.getLocation().longitude;
                        double latitude = selectedPoi.getLocation().latitude;
                        String name = selectedPoi.getName();
                        String address = selectedPoi.getAddress();
                        uploadSnapshot(longitude, latitude, name, address);
                    }
                }else{
                    // Result mode reuses the launching intent and returns the place under the TAG
                    // key; that place may be null.
                    Intent intent = getIntent();
                    intent.putExtra(TAG, selectedPoi);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        //定位到当前位置按钮事件监听
        backOriginButton.setOnClickListener(v -> {
            // Ignored until the first fix sets currentLatLng; after that, a click recentres on the
            // device position and reloads the nearby list.
            if (currentLatLng != null) {
                backOriginButton.setImageResource(R.mipmap.back_origin_select);
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(currentLatLng);
                baiduMap.animateMapStatus(update);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
            }
        });
    }

    @Nullable
    private File saveSnapshotToFile(@NonNull Bitmap image) {
        String imageName = "location_img_";
        long currentTimeMillis = System.currentTimeMillis();
        imageName += currentTimeMillis;
        imageName += "_snapshot";
        imageName += ".jpg";
        try {
            File locateFile = new File(getCacheDir(), imageName);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(locateFile));
            image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return locateFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the loading dialog and snapshots a centred box of the map. If the bitmap is missing or
     * recycled, the place is delivered at once without an upload. Otherwise the file is saved and
     * uploaded on an io thread, and the result is handed to GeocodeObserver, with the place
     * values, on the main thread.
     */
    private void uploadSnapshot(double longitude, double latitude, String name, String address) {
        LoadingHelper.show(LocationActivity.this);
        BaiduMap map = mapView.getMap();
        int w = mapView.getWidth();
        int h = mapView.getHeight();
        // Stays null while the view has no size yet, and is passed to snapshotScope as it is.
        Rect scope = null;
        if (w > 0 && h > 0) {
            scope = new Rect();
            // Takes two thirds of each side, then shrinks one of them to get a 2:1 box centred in
            // the view. Example: 1080x1200 gives 720x800; 360 is not above 800, so the height
            // becomes 360, giving left 180, top 420, right 900 and bottom 780.
            int we = w * 2 / 3;
            int he = h * 2 / 3;
            if (we / 2 > he) {//宽地图
                we = he * 2;
            } else {//长地图
                he = we / 2;
            }
            scope.left = (w - we) / 2;
            scope.top = (h - he) / 2;
            scope.right = scope.left + we;
            scope.bottom = scope.top + he;
        }
        map.snapshotScope(scope, bitmap -> {
            if (bitmap == null || bitmap.isRecycled()) {
                deliverResult(longitude, latitude, name, address);
            } else {
                // Kept so that onDestroy can dispose of the upload if the screen closes while it
                // is running.
                snapshotDisposable = Observable.just(bitmap)
                        .map(image -> saveSnapshotToFile(image))
                        .flatMap(locationFile -> {
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), locationFile);
                            builder.addFormDataPart("type", "10");
                            builder.addFormDataPart("imageFile", locationFile.getName(), fileBody);
                            List<MultipartBody.Part> uploadParts = builder.build().parts();
                            return ApiClient.getInstance().uploadFileNames(uploadParts);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GeocodeObserver(this, longitude, latitude, name, address));
            }
        });
    }

    /**
     * Shared exit for the snapshot path: hides loading, reports name and address joined with a
     * comma if a callback is set, and always finishes.
     */
    private void deliverResult(double longitude, double latitude, String name, String address) {
        LoadingHelper.hide();
        if (callback != null) {
            callback.onSuccess(longitude, latitude, name + "," + address);
        }
        finish();
    }

    /**
     * Clears every overlay, then draws the pin unless the selection is a SecretivePoiInfo. It
     * recentres only while the map is not moving, so the animation does not fight a drag.
     */
    private void showMarker(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        baiduMap.clear();
        if (!(selectedPoi instanceof SecretivePoiInfo)) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.map_pin);
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            baiduMap.addOverlay(option);
        }

        if(!mapMoving) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
            //以动画方式更新地图状态
            baiduMap.animateMapStatus(update);
        }
    }

    private void initAdapter() {
        adapter = new PoiAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Taps during a map movement are dropped, since the list may be reloaded when the
            // movement finishes.
            if (mapMoving) {
                return;
            }
            selectItem(position);
        });
    }

    /**
     * Marks the row. For a SecretivePoiInfo, it first copies the previous selection's location
     * onto the row, so the marker stays at the old point. Then it moves the marker.
     */
    private void selectItem(int position) {
        adapter.setSelectedPosition(position);
        PoiInfo poiInfo = adapter.getItem(position);
        if (poiInfo instanceof SecretivePoiInfo) {
            if (selectedPoi != null) {
                poiInfo.location = selectedPoi.location;
            }
        }
        selectedPoi = poiInfo;
        LatLng latLng = selectedPoi.location;
        backOriginButton.setImageResource(R.mipmap.back_origin_normal);
        showMarker(latLng);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        backOriginButton.setImageResource(R.mipmap.back_origin_normal);
        // Takes a point returned under the "LatLng" extra, recentres there and reloads the nearby
        // list.
        if (requestCode == REQUEST_PICK_LOCATION && resultCode == Activity.RESULT_OK) {
            LatLng location = data.getParcelableExtra("LatLng");
            if (location != null) {
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(location);
                //以动画方式更新地图状态
                baiduMap.animateMapStatus(update);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
            }
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        selectedPoi = intent.getParcelableExtra(TAG);
        // rechooseAble defaults to true when the extra is absent, as it is with launch.
        rechooseAble = intent.getBooleanExtra(RECHOOSE_ABLE_KEY, true);
    }

    /**
     * With no place passed in, it selects row 1 when row 0 is the secret entry and a real place
     * follows, and row 0 otherwise. A passed place whose name contains the fixed keyword selects
     * row 0, so the secret entry stays chosen; any other name uses the same rule as no place.
     */
    private void selectInitialItem() {
        //默认选中当前tag地理位置
        int count = adapter.getCount();
        if (count > 0) {
            if (selectedPoi == null) {
                Object object = adapter.getItem(0);
                if (object instanceof SecretivePoiInfo && count > 1) {
                    selectItem(1);
                } else {
                    selectItem(0);
                }
            } else {
                String name = selectedPoi.getName();
                if (TextUtils.isEmpty(name) || !name.contains("保密")) {
                    selectItem(adapter.getItem(0) instanceof SecretivePoiInfo && count > 1 ? 1 : 0);
                } else {
                    selectItem(0);
                }
            }
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.tb_act_area_list_top);
        pointImage = findViewById(R.id.img_location_point);
        listView = findViewById(R.id.lv_location_position);
        progressBar = findViewById(R.id.pb_location_load_bar);
        backOriginButton = findViewById(R.id.img_location_back_origin);
        mapView = findViewById(R.id.bmapView);
        // The centre pin is shown only while a drag is in progress.
        pointImage.setVisibility(View.GONE);
        backOriginButton.setVisibility(rechooseAble ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // mapView is set to null below, so a late location fix is dropped by the listener's null
        // check. The static callback is cleared so a later start does not reuse it.
        locationClient.stop();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
        if (snapshotDisposable != null) {
            snapshotDisposable.dispose();
        }
        callback = null;
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //获取地理位置信息失败。
            return;
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Hidden before the error check, so a failed lookup does not leave the spinner running.
        progressBar.setVisibility(View.GONE);
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //获取反向地理位置信息失败。
            return;
        }
        adapter.clear();
        // The secret entry is placed first and takes the looked-up point as its location.
        if (!rechooseAble) {//如果不能重新选择,添加一个secretivePoiInfo
            SecretivePoiInfo secretivePoiInfo = new SecretivePoiInfo();
            secretivePoiInfo.location = result.getLocation();
            adapter.add(secretivePoiInfo);
        }
        List<PoiInfo> poiList = result.getPoiList();
        // With no places, the list stays empty or holds only the secret entry, nothing is
        // selected, and firstLocate stays true.
        if (poiList != null && poiList.size() > 0) {
            adapter.addAll(poiList);
            if (firstLocate) {
                firstLocate = false;
                selectInitialItem();
            } else {
                // Later lookups select the first real place; index 1 exists because poiList is not
                // empty.
                PoiInfo poiInfo = adapter.getItem(0);
                if (poiInfo instanceof SecretivePoiInfo) {
                    selectItem(1);
                } else {
                    selectItem(0);
                }
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        mapMoving = true;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        // Stored here because the finish callback receives no reason.
        changeReason = reason;
        mapMoving = true;
        //手势触发用户拖动地图引发的回调
        if (rechooseAble && reason == 1) {
            baiduMap.clear();
            pointImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        mapMoving = true;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        mapMoving = false;
        if (rechooseAble) {
            pointImage.setVisibility(View.GONE);
            //手势或地图控件引起的移动结束后,按新的中心重新获取周边地址
            if (changeReason == 1 || changeReason == 2) {
                adapter.clear();
                progressBar.setVisibility(View.VISIBLE);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
            }
        }
    }

    public class CurrentLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView is null once onDestroy has run, so fixes after that are ignored.
            if (null != location && mapView != null) {
                // 获取经纬度
                double latitude = location.getLatitude();
                // 经度
                double longitude = location.getLongitude();
                LatLng ll = new LatLng(latitude, longitude);
                currentLatLng = ll;
                // Once a lookup has returned places, fixes only update currentLatLng for the
                // recentre button.
                if (firstLocate) {
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                    //以动画方式更新地图状态
                    baiduMap.animateMapStatus(update);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
                }
            }
        }
    }

    /**
     * Reverse geocodes the coordinates under the stored screen centre, and does nothing before
     * initMap has set centerPoint.
     */
    public void reverseGeocodeCenter() {
        if (centerPoint == null) return;
        LatLng center = baiduMap.getProjection().fromScreenLocation(centerPoint);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
        progressBar.setVisibility(View.VISIBLE);
    }

}
