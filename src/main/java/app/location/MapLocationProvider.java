/*
 * Connects the chat UI's location hooks to this app's screens: openMap shows one point in
 * ShowLocationActivity, and requestLocation starts LocationActivity with the caller's callback.
 * The picker starts at once when LOCATION_PERMISSIONS_B is already held. Otherwise RxPermissions
 * asks for it and starts the picker on a grant, or shows a LocationRequestPop prompt on a refusal.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.cache.keys.AppConstants;
import app.util.PermissionUtils;

import com.elraro.gola.ui.location.LocationActivity;
import com.elraro.gola.ui.location.ShowLocationActivity;
import com.elraro.gola.widget.popup.LocationRequestPop;
import com.netease.nim.uikit.listener.LocationProvider;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class MapLocationProvider implements LocationProvider {
  @Override public void openMap(Context context, double latitude, double longitude, String address) {
    ShowLocationActivity.start(context,latitude,longitude,address);
  }

  @Override
  @SuppressLint("CheckResult")
  public void requestLocation(Context context, Callback callback) {
    if (PermissionUtils.hasPermission(context, AppConstants.LOCATION_PERMISSIONS_B)) {
      LocationActivity.launch(context, callback);
    }else {
      // RxPermissions needs a FragmentActivity, so for any other context without the permission
      // nothing happens and the callback is never called.
      if (context instanceof FragmentActivity){
        FragmentActivity activity=(FragmentActivity)context;
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(AppConstants.LOCATION_PERMISSIONS_B).subscribe(aBoolean -> {
          if (aBoolean){
            LocationActivity.launch(context, callback);
          }else {
            LocationRequestPop pop=new LocationRequestPop(context);
            pop.setContentText("开启定位权限，才能获取当前位置哦~");
            pop.showPopupWindow();
          }
        });
      }
    }
  }
}
