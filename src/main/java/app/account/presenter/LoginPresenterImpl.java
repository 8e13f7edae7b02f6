/*
 * Sends login-related form requests through ApiClient and reports each outcome to the view. Each
 * method that builds a map starts from the stored session values and adds its own fields. Every
 * request subscribes on the io scheduler and observes on the Android main thread, so every view
 * callback runs on the main thread. All subscriptions share one CompositeDisposable, so onFailure
 * cancels every request still running at once. The view is held from construction and used in the
 * callbacks, so it must stay valid while requests are in flight.
 */
package app.account.presenter;

import app.account.contract.LoginContract;
import app.api.ApiClient;
import app.util.LoadingHelper;

import com.elraro.gola.model.User;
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

/**
 * Each request adds accountId and sessionId only when StringUtils.isEmpty returns false for them. Only response
 * code 100 is treated as success.
 */
public class LoginPresenterImpl implements LoginContract.LoginPresenter {

  /**
   * Receives every result; set once in the constructor and read from network callbacks on the main
   * thread.
   */
  public LoginContract.LoginView view;
  /**
   * Every subscription is added here, so onFailure can call dispose() on the one container that holds
   * them all.
   */
  public CompositeDisposable disposables;

  /**
   * The container is created only here and never replaced; once onFailure has disposed it, a
   * CompositeDisposable disposes anything added later, so this presenter cannot run new requests
   * after that.
   */
  public LoginPresenterImpl(LoginContract.LoginView view) {
    this.view = view;
    disposables = new CompositeDisposable();
  }


  /**
   * 验证码登录
   */
  @Override
  public void loginBySmsCode(final String mobile, String verifyCode) {
    HashMap<String, String> map = new HashMap<>();
    String accountId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    // Empty or missing stored values are left out rather than sent as blank fields.
    if (!StringUtils.isEmpty(accountId)) {
      map.put("accountId", accountId);
    }
    if (!StringUtils.isEmpty(sessionId)) {
      map.put("sessionId", sessionId);
    }
    map.put("mobile", mobile);
    map.put("smsCode", verifyCode);

    RequestBody requestBody = ApiClient.toFormBody(map);

    // Sends mobile and smsCode through clearFlag; the only view callback is onLoginResult, and
    // only for code 100.
    ApiClient.getInstance().clearFlag(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResultResponse<Boolean>>() {
          @Override
          public void onError(Throwable e) {
            // Errors are only passed to ExceptionUtils; the view is not told.
            ExceptionUtils.handleException(e);

          }

          @Override
          public void onNext(ResultResponse<Boolean> response) {
            // For example, code 100 with data true yields onLoginResult(true); any other code goes
            // to serviceException with the server message and the view hears nothing.
            if (response.code.intValue() == 100) {
              view.onLoginResult(response.data.booleanValue());
            } else {
              ExceptionUtils.serviceException(response.code.intValue(), response.msg);
            }

          }

          @Override
          public void onSubscribe(Disposable d) {
            // Tracked so onFailure can cancel this request.
            disposables.add(d);
          }

          @Override
          public void onComplete() {
          }
        });
  }

  @Override
  public void onSuccess() {

  }

  /**
   * 密码登录
   */
  @Override
  public void loginByPassword(String mobile, String pwd) {
    // Passes mobile and password straight to fetchUserByCredentials, without the stored accountId
    // or sessionId the other methods add.
    ApiClient.getInstance().fetchUserByCredentials(mobile, pwd)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResultResponse<User>>() {
          @Override
          public void onError(Throwable e) {
            ExceptionUtils.handleException(e);
          }

          @Override
          public void onNext(ResultResponse<User> response) {
            if (response.code.intValue() == 100) {
              // Delivers the returned user on code 100; other codes only reach serviceException.
              view.onUserInfoLoaded(response.data);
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
    // Disposing the shared container cancels every in-flight request from this presenter, and
    // later ones are disposed as soon as they subscribe.
    disposables.dispose();
  }


  /**
   * 发送登录验证码,登录判断
   */
  @Override
  public void sendLoginSmsCode(String mobile) {
    HashMap<String, String> map = new HashMap<>();
    String accountId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    if (!StringUtils.isEmpty(accountId)) {
      map.put("accountId", accountId);
    }
    if (!StringUtils.isEmpty(sessionId)) {
      map.put("sessionId", sessionId);
    }
    map.put("mobile", mobile);
    // The fixed type value LOGIN is sent with every request from this method.
    map.put("type", "LOGIN");

    RequestBody requestBody = ApiClient.toFormBody(map);

    ApiClient.getInstance().confirmChatLock(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResultResponse<Boolean>>() {
          @Override
          public void onError(Throwable e) {
            // The loading indicator is dismissed on both paths, and a failed request is reported
            // as onSendSmsResult(false) before the error is handled.
            LoadingHelper.dismiss();
            view.onSendSmsResult(false);
            ExceptionUtils.handleException(e);
          }

          @Override
          public void onNext(ResultResponse<Boolean> response) {
            LoadingHelper.dismiss();
            // Code 100 passes the server's boolean through, so onSendSmsResult(false) can mean a
            // refused send, a service error code or a failed request.
            if (response.code.intValue() == 100) {
              view.onSendSmsResult(response.data.booleanValue());
            } else {
              view.onSendSmsResult(false);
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

  /**
   * 校验手机号是否已注册
   */
  @Override
  public void checkMobile(String mobile) {
    HashMap<String, String> map = new HashMap<>();
    String accountId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    if (!StringUtils.isEmpty(accountId)) {
      map.put("accountId", accountId);
    }
    if (!StringUtils.isEmpty(sessionId)) {
      map.put("sessionId", sessionId);
    }
    map.put("mobile", mobile);

    RequestBody requestBody = ApiClient.toFormBody(map);
    // submitGeneric answers with a boolean that becomes the exist flag of onCheckMobileResult.
    ApiClient.getInstance().submitGeneric(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResultResponse<Boolean>>() {
          @Override
          public void onError(Throwable e) {
            // A failed request is kept apart from a false answer: the view gets
            // onCheckMobileError, not onCheckMobileResult.
            view.onCheckMobileError();
            ExceptionUtils.handleException(e);
          }

          @Override
          public void onNext(ResultResponse<Boolean> response) {
            if (response.code.intValue() == 100) {
              view.onCheckMobileResult(response.data.booleanValue());
            } else {
              // A non-100 code is reported as not existing; for example code 200 gives
              // onCheckMobileResult(false) and then serviceException.
              view.onCheckMobileResult(false);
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

  /**
   * 登录并返回用户信息
   */
  @Override
  public void loginAndFetchUser(String mobile, String verifyCode) {
    HashMap<String, String> map = new HashMap<>();
    String accountId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    if (!StringUtils.isEmpty(accountId)) {
      map.put("accountId", accountId);
    }
    if (!StringUtils.isEmpty(sessionId)) {
      map.put("sessionId", sessionId);
    }
    map.put("mobile", mobile);
    map.put("smsCode", verifyCode);
    RequestBody requestBody = ApiClient.toFormBody(map);
    // Same fields as loginBySmsCode, but sent through fetchUserById and answered with a User
    // rather than a boolean.
    ApiClient.getInstance().fetchUserById(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResultResponse<User>>() {
          @Override
          public void onError(Throwable e) {
            // A failed request produces neither onLoginSuccess nor onLoginFailed.
            ExceptionUtils.handleException(e);
          }

          @Override
          public void onNext(ResultResponse<User> response) {
            if (response.code.intValue() == 100) {
              view.onLoginSuccess(response.data);
            } else {
              // Only a non-100 code reaches onLoginFailed; serviceException then gets the code and
              // message.
              view.onLoginFailed();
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

}
