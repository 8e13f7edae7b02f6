/*
 * Loads the user's medal list. requestMedals posts a form with the stored account and session ids
 * to the ApiClient medal endpoint on the IO scheduler, then hands the list to the
 * MedalContractView on the main thread. Each subscription goes into a CompositeDisposable that
 * onFailure disposes.
 */
package app.mvp.presenter;

import com.elraro.gola.model.MedalBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.mvp.contract.MedalContract;

import app.util.SpUtils;
import app.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class MedalPresenterImpl implements MedalContract.MedalContractPresenter {
    public CompositeDisposable disposables;
    public MedalContract.MedalContractView view;

    public MedalPresenterImpl(MedalContract.MedalContractView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void requestMedals(String params) {
        // The form comes from a fresh map holding only the stored ids, and each id is added only
        // when StringUtils.isEmpty says it is not empty.
        HashMap<String, String> mParams = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mParams.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            mParams.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(mParams);
        ApiClient.getInstance().fetchMedals(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> resultBaseResponse) {
                        // Only response code 100 shows the medals. Any other code goes with its
                        // msg to ExceptionUtils.serviceException, and the view gets no call.
                        if (resultBaseResponse.code == 100) {
                            view.showMedals(resultBaseResponse.data);
                        } else {
                            ExceptionUtils.serviceException(resultBaseResponse.code, resultBaseResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors from the request go to ExceptionUtils.handleException; the view
                        // is not called.
                        ExceptionUtils.handleException(t);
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
        // Cancels all tracked requests. The composite stays disposed, so later requests from this
        // presenter are disposed as soon as they subscribe.
        disposables.dispose();
    }
}
