/*
 * Declares the splash screen's view and presenter pair. The presenter loads splash data and
 * performs a stored-session login, and the view gets each result or error through its own
 * callback.
 */
package splash.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;
import com.elraro.gola.model.SplashResult;
import com.elraro.gola.model.User;
import com.elraro.gola.widget.library.http.ResultResponse;

public interface SplashContract {
    interface View extends MarkerInterface {
        void onSplashLoaded(ResultResponse<SplashResult> resultResponse);

        void onSplashError(Throwable throwable);

        void onLoginSuccess(ResultResponse<User> resultResponse);

        void onLoginError(Throwable throwable);
    }

    interface Presenter extends ResultCallback {

        void loadSplash();

        void login(String type);//自动登录

        /**
         * The default simply forwards to login with the same type, so an implementer only has to
         * supply login.
         */
        default void tokenLogin(String type) {
            login(type);
        }

    }
}
