/*
 * Pairs a login view, which receives either the server's string result or a thrown error, with a
 * presenter that starts the login request.
 */
package app.login.contract;

import com.elraro.gola.widget.library.http.ResultResponse;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

public interface LoginContract {
    interface LoginView extends MarkerInterface {
        void showLoginResult(ResultResponse<String> bean);

        void showError(Throwable e);
    }

    interface LoginPresenter extends ResultCallback {
        void login();
    }

}
