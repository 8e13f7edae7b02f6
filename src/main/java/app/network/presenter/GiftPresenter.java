package app.network.presenter;

import app.api.ApiClient;
import app.contract.GiftContract;
import app.platform.loading.LoadingHelper;

import com.elraro.gola.model.GiftReceivedBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import e.h.a.b.s0;
import e.h.a.b.y0;

import g.a.c1.Schedulers;
import g.a.q0.d.AndroidSchedulers;
import g.a.y0.d_2;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * @description 礼物
 */

public class GiftPresenter implements GiftContract.Presenter {

    /**
     * Holds only the most recent gift request, so onFailure cannot reach earlier ones still
     * running.
     */
    public GiftContract.View2 view;
    public d_2 disposable;

    public GiftPresenter(GiftContract.View2 view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
      // The check covers onFailure being called before any request was made.
      if(disposable != null) disposable.dispose();
    }

    @Override
    public void loadGiftsReceived(HashMap<String, String> params) {
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        if (!y0.f(accountId)) params.put("accountId", accountId);
        if (!y0.f(sessionId)) params.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(params);
        // Each call replaces the previous value of disposable without disposing it.
        disposable = ApiClient.getInstance()
                .fetchGiftReceived(body)
                .subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.c())
                .subscribeWith(new d_2<ResultResponse<List<GiftReceivedBean>>>() {
                    @Override
                    public void onNext(ResultResponse<List<GiftReceivedBean>> response) {
                        LoadingHelper.dismiss();
                        // Called for every code, before the code check; the view gets code,
                        // message and data together.
                        view.showGiftsReceived(response.code, response.msg, response.data);
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Unlike the other presenters, the result of handleException is passed to
                        // the view.
                        view.showGiftsError(ExceptionUtils.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
