/*
 * Shows one fixed location taken from the intent or from saved state: a pin, an info window with
 * the address text, and a close-up view centred on the point. onReadArguments must fill latLng and
 * address before initView builds the marker and the window. onSaveInstanceState writes the same
 * keys back, so a recreated screen reads the values it had. The address is split on commas into
 * one line per piece, leaving out pieces that start with http.
 */
package com.elraro.gola.ui.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import com.blankj.utilcode.util.ColorUtils;

public class ShowLocationActivity extends BaseCustomActivity {

    public static final String KEY_LONGITUDE = "ShowLocationActivity.tag_longitude_key";
    public static final String KEY_LATITUDE = "ShowLocationActivity.tag_latitude_key";
    public static final String KEY_ADDRESS = "ShowLocationActivity.tag_address_key";

    public TitleBar titleBar;
    public MapView mapView;
    public BaiduMap baiduMap;

    public LatLng latLng;
    public String address;

    private CharSequence getAddressText() {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        String[] addressArray = address.split(",");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < addressArray.length; i++) {
            String addressStr = addressArray[i];
            if (!isUrl(addressStr)) {
                builder.append(addressStr);
                builder.append("\n");
            }
        }
        // Removes the newline added after the last kept piece; skipped when every piece was left
        // out.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    private boolean isUrl(String url) {
        // A prefix check only, so https values match too.
        return url != null && url.startsWith("http");
    }

    public static void start(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(context, ShowLocationActivity.class);
        intent.putExtra(KEY_LONGITUDE, longitude);
        intent.putExtra(KEY_LATITUDE, latitude);
        intent.putExtra(KEY_ADDRESS, address);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_show;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.tb_act_area_list_top);
        mapView = findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.setLogoPosition(LogoPosition.logoPostionCenterTop);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.map_pin);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);

        TextView textView = new TextView(getApplicationContext());
        textView.setPadding(8, 8, 8, 8);
        textView.setBackgroundResource(R.drawable.black02_corner_shape);
        textView.setTextColor(ColorUtils.getColor(R.color.white));
        textView.setTextSize( 12);
        textView.setText(getAddressText());
        // The negative y offset lifts the window above the anchored point, clear of the pin.
        InfoWindow infoWindow = new InfoWindow(textView, latLng, -120);

        baiduMap.showInfoWindow(infoWindow);
        // Zoom 20 gives a close street-level view centred on the point.
        MapStatus status = new MapStatus.Builder().target(latLng).zoom(20).build();
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(status);
        //以动画方式更新地图状态
        baiduMap.animateMapStatus(update);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    @Override
    public void onReadArguments(Bundle savedInstanceState) {
        // A fresh start reads the intent; a recreation reads what onSaveInstanceState stored.
        // Missing coordinates default to 0.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            double longitude = intent.getDoubleExtra(KEY_LONGITUDE, 0);
            double latitude = intent.getDoubleExtra(KEY_LATITUDE, 0);
            latLng = new LatLng(latitude, longitude);
            address = intent.getStringExtra(KEY_ADDRESS);
        } else {
            double longitude = savedInstanceState.getDouble(KEY_LONGITUDE, 0);
            double latitude = savedInstanceState.getDouble(KEY_LATITUDE, 0);
            latLng = new LatLng(latitude, longitude);
            address = savedInstanceState.getString(KEY_ADDRESS);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is told about each lifecycle step so it can release or resume its
        // rendering.
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same keys that onReadArguments reads back after recreation.
        outState.putDouble(KEY_LONGITUDE, latLng.longitude);
        outState.putDouble(KEY_LATITUDE, latLng.latitude);
        outState.putString(KEY_ADDRESS, address);
    }
}
