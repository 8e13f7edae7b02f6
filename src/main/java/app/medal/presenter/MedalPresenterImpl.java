package app.medal.presenter;

import com.elraro.gola.model.MedalBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.profile.contract.MedalContract;

import e.h.a.b.s0;
import e.h.a.b.y0;

import g.a.g0;
import g.a.s0.b_2;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Builds the same login form as the login request, but only passes the data to the view on success
 * code 100.
 */
public class MedalPresenterImpl implements MedalContract.MedalPresenter {


    public g.a.s0.a_2 disposables;
    public MedalContract.MedalView view;

    public MedalPresenterImpl(MedalContract.MedalView view) {
        this.view = view;
        disposables = new g.a.s0.a_2();
    }


    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        disposables.e();
    }

    @Override
    public void loadMedals() {
        HashMap<String, String> param = new HashMap<>();
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        // Each id is sent only when its stored value passes the y0.f check.
        if (!y0.f(accountId)) {
            param.put("accountId", accountId);
        }
        if (!y0.f(sessionId)) {
            param.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(param);
        // The callbacks below run on the scheduler given to observeOn.
        ApiClient.getInstance().
                fetchMedals(requestBody).
                subscribeOn(g.a.c1.b_2.c()).
                observeOn(g.a.q0.d.a_2.c()).subscribe(new g0<ResultResponse<List<MedalBean>>>() {
            @Override
            public void onSubscribe(b_2 d) {
                // Subscriptions are kept in disposables, which onFailure acts on.
                disposables.b(d);
            }

            @Override
            public void onNext(ResultResponse<List<MedalBean>> listResultResponse) {
                // Only code 100 reaches the view. Any other code goes to serviceException with its
                // code and msg, and the view is not called.
                if (listResultResponse.code == 100) {
                    view.showMedals(listResultResponse.data);
                } else {
                    ExceptionUtils.serviceException(listResultResponse.code, listResultResponse.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request or parse errors go to handleException only, and the view is never told.
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
