/*
 * Fetches and saves user data through ApiClient and passes results to the view. Both requests add
 * the stored accountId and sessionId to the caller's map when they are not empty. They run on the
 * io scheduler, deliver on the main thread and register with one CompositeDisposable that
 * onFailure disposes. Only code 100 counts as success.
 */
package app.account.presenter;

import app.account.contract.UserDataContract;
import app.api.ApiClient;
import app.util.LoadingHelper;

import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserDataPresenterImpl implements UserDataContract.UserDataPresenter {

  public UserDataContract.UserDataView view;
  /**
   * Shared by both requests; after onFailure disposes it, requests started later are disposed on
   * subscribe.
   */
  public CompositeDisposable disposables;

  public UserDataPresenterImpl(UserDataContract.UserDataView view) {
    this.view = view;
    disposables = new CompositeDisposable();
  }

  @Override
  public void onSuccess() {

  }

  @Override
  public void fetchUserData(HashMap<String, String> map) {
    // The session fields are put into the map passed in, so the caller's map keeps accountId and
    // sessionId after the call.
    String accountId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    if (!StringUtils.isEmpty(accountId)) {
      map.put("accountId", accountId);
    }
    if (!StringUtils.isEmpty(sessionId)) {
      map.put("sessionId", sessionId);
    }

    RequestBody requestBody = ApiClient.toFormBody(map);
    // fetchStringByAction returns the data as a plain String that is handed unchanged to
    // onUserDataLoaded.
    ApiClient.getInstance().fetchStringByAction(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResultResponse<String>>() {
          @Override
          public void onError(Throwable e) {
            // The loading indicator is dismissed first on both error and response, so it does not
            // stay up after either.
            LoadingHelper.dismiss();
            ExceptionUtils.handleException(e);
          }

          @Override
          public void onNext(ResultResponse<String> response) {
            LoadingHelper.dismiss();
            if (response.code.intValue() == 100) {
              view.onUserDataLoaded(response.data);
              // The finish flag is stored only after a code-100 response and after the view has
              // been notified; nothing here clears it.
              SPUtils.getInstance().put("key_login_user_data_finish", true);
            } else {
              ExceptionUtils.serviceException(response.code.intValue(), response.msg);
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onComplete() {

          }
        });

  }

  @Override
  public void onFailure() {
    disposables.dispose();
  }

  @Override
  public void saveUserData(HashMap<String, String> map) {
    String accountId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    if (!StringUtils.isEmpty(accountId)) {
      map.put("accountId", accountId);
    }
    if (!StringUtils.isEmpty(sessionId)) {
      map.put("sessionId", sessionId);
    }
    RequestBody requestBody = ApiClient.toFormBody(map);
    // confirmRequest answers with a Boolean that is passed as is to onUserDataSaved.
    ApiClient.getInstance().confirmRequest(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResultResponse<Boolean>>() {
          @Override
          public void onError(Throwable e) {
            LoadingHelper.dismiss();
            ExceptionUtils.handleException(e);
          }

          @Override
          public void onNext(ResultResponse<Boolean> response) {
            // Dismissed here and again in onComplete, so a normal response dismisses twice.
            LoadingHelper.dismiss();
            if (response.code.intValue() == 100) {
              view.onUserDataSaved(response.data);
            } else {
              // Unlike the fetch path, serviceException gets a third argument, true.
              ExceptionUtils.serviceException(response.code.intValue(), response.msg, true);
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onComplete() {
            LoadingHelper.dismiss();
          }
        });
  }

}
