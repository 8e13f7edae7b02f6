/*
 * Defines the two sides of the login screen: the view receives each outcome as a callback, and the
 * presenter starts mobile checks, SMS sends and logins that end in those callbacks.
 */
package app.account.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.User;

public interface LoginContract {

  interface LoginView extends MarkerInterface {

    /**
     * exist is true when the mobile check returned true; request errors go to onCheckMobileError
     * instead.
     */
    void onCheckMobileResult(boolean exist);

    void onLoginResult(boolean success);

    void onLoginSuccess(User user);

    void onLoginFailed();

    void onSendSmsResult(boolean success);

    void onUserInfoLoaded(User user);

    void onCheckMobileError();

  }

  /**
   * Implementations call dispose() on their subscription container in onFailure; onSuccess does nothing.
   */
  interface LoginPresenter extends ResultCallback {

    void loginBySmsCode(String mobile, String verifyCode);

    void loginByPassword(String mobile, String password);

    void sendLoginSmsCode(String mobile);

    void checkMobile(String mobile);

    void loginAndFetchUser(String mobile, String verifyCode);

  }


}
