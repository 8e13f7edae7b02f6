/*
 * Turns the reply of a geocode request into the result of a LocationActivity. When the reply
 * carries a non-empty string, it is joined after the stored address and name, passed with the
 * stored coordinates to the static LocationActivity callback, and the activity is finished. An
 * empty reply or an error instead hands the stored values unchanged to
 * LocationActivity.finishWithLocation.
 */
package app.location;

import android.text.TextUtils;

import app.util.LoadingHelper;

import com.elraro.gola.ui.location.LocationActivity;
import com.elraro.gola.widget.library.http.ResultResponse;

import io.reactivex.observers.DisposableObserver;

public class GeocodeObserver extends DisposableObserver<ResultResponse<String>> {

  public final LocationActivity activity;
  public final double latitude;
  public final double longitude;
  public final String  address;
  public final String  name;

  public GeocodeObserver(LocationActivity activity, double latitude, double longitude, String address, String name) {
    this.activity = activity;

    this.latitude = latitude;
    this.longitude = longitude;

    this.address = address;
    this.name = name;
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onError(Throwable e) {
    // A failed request is not shown as an error: the activity ends with the location it already
    // had.
    LocationActivity.finishWithLocation(activity, latitude, longitude, address, name);
  }

  @Override
  public void onNext(ResultResponse<String> resultResponse) {
    LoadingHelper.dismiss();
    String geocode = resultResponse.data;

    if (TextUtils.isEmpty(geocode)) {
      LocationActivity.finishWithLocation(activity, latitude, longitude, address, name);
    } else {
      // Each non-empty part ends with a comma before the geocode, e.g. address "A", name "B",
      // geocode "G" gives "A,B,G", and an empty name gives "A,G".
      StringBuilder result = new StringBuilder();
      if (!TextUtils.isEmpty(address)) {
        result.append(address).append(",");
      }
      if (!TextUtils.isEmpty(name)) {
        result.append(name).append(",");
      }
      result.append(geocode);

      // The callback is read twice, so it must still be set at the second read; when it is null
      // the activity still finishes and no result is delivered.
      if (LocationActivity.getCallback()!=null){
        LocationActivity.getCallback().onSuccess(latitude,longitude,String.valueOf(result));
      }

      activity.finish();
    }
  }
}
