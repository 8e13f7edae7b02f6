/*
 * Loads the gifts received by the logged-in account and passes the result to a GiftContract.View2.
 * The request merges the stored accountId and sessionId into the caller's params, runs on the io
 * scheduler and delivers on the main thread. The subscription is kept in a single
 * DisposableObserver field, which onFailure, or failure, disposes.
 */
package app.network.presenter;

import app.api.ApiClient;
import app.contract.GiftContract;
import app.util.LoadingHelper;

import com.elraro.gola.model.GiftReceivedBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * @description 礼物
 */

public class GiftPresenter implements GiftContract.Presenter {

    public GiftContract.View2 view;
    /**
     * Holds only the most recent request, because each loadGiftsReceived call replaces it.
     * onFailure therefore disposes only that latest one. The field is null until the first load,
     * which is why onFailure checks it.
     */
    public DisposableObserver disposable;

    public GiftPresenter(GiftContract.View2 view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
      if(disposable != null) disposable.dispose();
    }

    /**
     * Delegates to onFailure, so both methods cancel the stored request.
     */
    public void failure() {
        onFailure();
    }

    @Override
    public void loadGiftsReceived(HashMap<String, String> params) {
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) params.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(params);
        disposable = ApiClient.getInstance()
                .fetchGiftReceived(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResultResponse<List<GiftReceivedBean>>>() {
                    @Override
                    public void onNext(ResultResponse<List<GiftReceivedBean>> response) {
                        LoadingHelper.dismiss();
                        // The view receives code, message and data for every response, including
                        // failed ones. A code other than 100 is also routed to ExceptionUtils.
                        view.showGiftsReceived(response.code, response.msg, response.data);
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // The view gets whatever handleException returns for the throwable, so
                        // request errors do reach the screen here.
                        view.showGiftsError(ExceptionUtils.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
