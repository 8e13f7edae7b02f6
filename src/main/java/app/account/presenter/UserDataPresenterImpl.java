package app.account.presenter;

import app.account.contract.UserDataContract;
import app.api.ApiClient;
import app.platform.loading.LoadingHelper;

import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import e.h.a.b.s0;
import e.h.a.b.y0;

import g.a.g0;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UserDataPresenterImpl implements UserDataContract.UserDataPresenter {

  public UserDataContract.UserDataView view;
  public g.a.s0.a_2 disposables;

  public UserDataPresenterImpl(UserDataContract.UserDataView view) {
    this.view = view;
    disposables = new g.a.s0.a_2();
  }

  @Override
  public void onSuccess() {

  }

  /**
   * The stored ids are written into the passed map, so the caller's map is changed.
   */
  @Override
  public void fetchUserData(HashMap<String, String> map) {
    String accountId = s0.i().q("key_login_accountId");
    String sessionId = s0.i().q("key_login_sessionId");
    if (!y0.f(accountId)) {
      map.put("accountId", accountId);
    }
    if (!y0.f(sessionId)) {
      map.put("sessionId", sessionId);
    }

    RequestBody requestBody = ApiClient.toFormBody(map);
    ApiClient.getInstance().fetchStringByAction(requestBody)
        .subscribeOn(g.a.c1.b_2.c())
        .observeOn(g.a.q0.d.a_2.c())
        .subscribe(new g0<ResultResponse<String>>() {
          @Override
          public void onError(Throwable e) {
            LoadingHelper.dismiss();
            ExceptionUtils.handleException(e);
          }

          @Override
          public void onNext(ResultResponse<String> response) {
            LoadingHelper.dismiss();
            if (response.code.intValue() == 100) {
              view.onUserDataLoaded(response.data);
              // The finish flag is stored only after a successful load, and only after the view
              // has been told.
              s0.i().F("key_login_user_data_finish", true);
            } else {
              ExceptionUtils.serviceException(response.code.intValue(), response.msg);
            }
          }

          @Override
          public void onSubscribe(g.a.s0.b_2 d) {
            disposables.b(d);
          }

          @Override
          public void onComplete() {

          }
        });

  }

  @Override
  public void onFailure() {
    disposables.e();
  }

  /**
   * Like fetchUserData, this adds the stored ids to the caller's map.
   */
  @Override
  public void saveUserData(HashMap<String, String> map) {
    String accountId = s0.i().q("key_login_accountId");
    String sessionId = s0.i().q("key_login_sessionId");
    if (!y0.f(accountId)) {
      map.put("accountId", accountId);
    }
    if (!y0.f(sessionId)) {
      map.put("sessionId", sessionId);
    }
    RequestBody requestBody = ApiClient.toFormBody(map);
    ApiClient.getInstance().confirmRequest(requestBody)
        .subscribeOn(g.a.c1.b_2.c())
        .observeOn(g.a.q0.d.a_2.c())
        .subscribe(new g0<ResultResponse<Boolean>>() {
          @Override
          public void onError(Throwable e) {
            LoadingHelper.dismiss();
            ExceptionUtils.handleException(e);
          }

          @Override
          public void onNext(ResultResponse<Boolean> response) {
            // Loading is dismissed before the outcome is handled, on both success and failure.
            LoadingHelper.dismiss();
            if (response.code.intValue() == 100) {
              view.onUserDataSaved(response.data);
            } else {
              // Passes true as an extra flag, unlike the other service error calls here.
              ExceptionUtils.serviceException(response.code.intValue(), response.msg, true);
            }
          }

          @Override
          public void onSubscribe(g.a.s0.b_2 d) {
            LoadingHelper.dismiss();
          }

          @Override
          public void onComplete() {
            LoadingHelper.dismiss();
          }
        });
  }

}
