/*
 * Fetches the nearby listings and banner for the NearbyContractView. Each load reads the stored
 * account and session ids from SpUtils, adds the non-empty ones to a form body, runs the ApiClient
 * call on the IO scheduler and delivers the outcome on the main thread. The two listing loads send
 * the same request and differ only in which view method gets a successful result. The banner load
 * checks the response code itself. All subscriptions share one CompositeDisposable that onFailure
 * disposes.
 */
package app.mvp.presenter;

import com.elraro.gola.model.NearByDateBean;
import com.elraro.gola.model.NearbyBannerBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.mvp.contract.NearbyContract;

import app.util.SpUtils;
import app.util.StringUtils;
import app.util.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * The type NearBy presenter.
 */
public class NearbyPresenterImpl implements NearbyContract.NearbyContractPresenter {

    /**
     * Receives results on the main thread; it is set once in the constructor.
     */
    public NearbyContract.NearbyContractView view;
    /**
     * Tracks the Disposable of each subscription so that onFailure can cancel them all.
     */
    public CompositeDisposable disposables;

    /**
     * Instantiates a NearbyPresenterImpl.
     *
     * @param contractView the contract view
     */
    public NearbyPresenterImpl(NearbyContract.NearbyContractView contractView) {
        this.view = contractView;
        disposables = new CompositeDisposable();
    }

    /**
     * Call request result.
     */
    @Override
    public void loadNearbyDates(HashMap<String, String> params) {
        ApiClient client = ApiClient.getInstance();
        // The non-empty stored ids are written into the caller's map, overwriting any keys with
        // the same names, so the caller's map still holds them after this call.
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        client.fetchNearByDate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<NearByDateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<NearByDateBean> resultBaseResponse) {
                        // Passes code, msg and data to showNearbyDatesList unchecked; the view
                        // decides what the code means.
                        view.showNearbyDatesList(resultBaseResponse.code, resultBaseResponse.msg, resultBaseResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view through showNearbyError, the same callback
                        // reloadNearbyDates uses.
                        view.showNearbyError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void reloadNearbyDates(HashMap<String, String> params) {
        // Sends the same request as loadNearbyDates, including the writes into the caller's map;
        // only the success callback differs.
        ApiClient client = ApiClient.getInstance();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        client.fetchNearByDate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<NearByDateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<NearByDateBean> resultBaseResponse) {
                        // The result goes to showNearbyDates instead of showNearbyDatesList.
                        view.showNearbyDates(resultBaseResponse.code, resultBaseResponse.msg, resultBaseResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showNearbyError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void loadNearbyBanner() {
        // Uses a fresh map, so the banner form carries only the stored ids.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchNearbyBanner(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<NearbyBannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<NearbyBannerBean> resultBaseResponse) {
                        // The loading indicator is dismissed before the code check, and again in
                        // onError, so it closes whether the request succeeds, returns another code
                        // or fails.
                        LoadingHelper.dismiss();
                        // Only code 100 shows the banner. Any other code goes with its msg to
                        // ExceptionUtils.serviceException, with true as a third argument, unlike
                        // the two-argument call in the medal presenter.
                        if (resultBaseResponse.code == 100) {
                            view.showNearbyBanner(resultBaseResponse.data);
                        } else {
                            ExceptionUtils.serviceException(resultBaseResponse.code, resultBaseResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Request errors go to ExceptionUtils.handleException; showNearbyError is
                        // not used for the banner.
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        // Cancels every tracked request. The composite stays disposed, so later loads are disposed
        // as soon as they subscribe.
        disposables.dispose();
    }
}
