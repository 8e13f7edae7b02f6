package app.login.presenter;

import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.login.contract.LoginContract;

import e.h.a.b.s0;
import e.h.a.b.y0;

import g.a.g0;
import g.a.s0.b_2;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Builds a form from the stored login ids and passes the refresh response to the view unchecked.
 */
public class LoginPresenterImpl implements LoginContract.LoginPresenter {

    public LoginContract.LoginView view;
    public g.a.s0.a_2 disposables;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
        this.disposables = new g.a.s0.a_2();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        disposables.e();
    }

    @Override
    public void login() {
        HashMap<String, String> param = new HashMap<>();
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        // Each id is added only when its stored value passes the y0.f check, so the form may carry
        // neither, one or both keys.
        if (!y0.f(accountId)) {
            param.put("accountId", accountId);
        }
        if (!y0.f(sessionId)) {
            param.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(param);
        // The view callbacks below run on the scheduler given to observeOn, not on the one the
        // request is subscribed on.
        ApiClient.getInstance().fetchRefreshText(requestBody).subscribeOn(g.a.c1.b_2.c()).observeOn(g.a.q0.d.a_2.c()).subscribe(new g0<ResultResponse<String>>() {
            @Override
            public void onSubscribe(b_2 d) {
                // Every subscription goes into disposables, which onFailure acts on.
                disposables.b(d);
            }

            @Override
            public void onNext(ResultResponse<String> stringResultResponse) {
                // The response code is not checked here, so the view must inspect it itself.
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
