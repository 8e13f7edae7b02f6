/*
 * Sends the stored login ids to the server and hands the reply to the view. login reads accountId
 * and sessionId from SharedPreferences through SPUtils, wraps them as a form body, and subscribes
 * to ApiClient.fetchRefreshText. Each subscription's Disposable goes into the shared
 * CompositeDisposable, which onFailure disposes. The request runs on an io thread and results are
 * delivered on the Android main thread, where they go straight to the view.
 */
package app.login.presenter;

import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.login.contract.LoginContract;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {

    public LoginContract.LoginView view;
    /**
     * Holds every login subscription so onFailure can cancel them all at once.
     */
    public CompositeDisposable disposables;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        disposables.dispose();
    }

    @Override
    public void login() {
        HashMap<String, String> param = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Each id is added only when its stored value passes the StringUtils.isEmpty check, so the form may carry
        // neither, one or both keys.
        if (!StringUtils.isEmpty(accountId)) {
            param.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(param);
        // The reply reaches showLoginResult whatever its code; only a thrown error, such as a
        // network failure, goes to showError.
        ApiClient.getInstance().fetchRefreshText(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ResultResponse<String> stringResultResponse) {
                view.showLoginResult(stringResultResponse);
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
