/*
 * Fetches activation popup data on the io scheduler and hands the result to the view on the
 * Android main thread. Both outcomes dismiss LoadingHelper and report to the view, and failures
 * are also passed to ExceptionUtils. Subscriptions collect in one CompositeDisposable, which
 * onFailure disposes.
 */
package vip.presenter;

import app.api.ApiClient;
import app.util.LoadingHelper;
import com.elraro.gola.model.ActivatePopBean;
import vip.contract.ActivatePopContract;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Loads activation popup data, adding the stored accountId and sessionId when StringUtils.isEmpty returns false
 * for them.
 */
public class ActivatePopPresenter implements ActivatePopContract.ClubPresenter {
    private ActivatePopContract.ClubView view;
    /**
     * Holds each load's subscription. After onFailure disposes it, later loads are disposed
     * immediately when they subscribe.
     */
    private CompositeDisposable disposables;

    public ActivatePopPresenter(ActivatePopContract.ClubView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
        disposables.dispose();
    }


    @Override
    public void loadActivatePop() {
        // Starts empty, so with no stored ids the form body is sent with no fields.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody formBody = ApiClient.toFormBody(params);

        ApiClient.getInstance().fetchActivatePop(formBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<ActivatePopBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<ActivatePopBean> childrenResponse) {
                        // The indicator is dismissed before any branch, so one shown by the caller
                        // closes on every response, including one whose code is not 100.
                        LoadingHelper.dismiss();
                        // Only code 100 passes the data through. Any other code, for example 104,
                        // gives the view null and sends the code and message to
                        // ExceptionUtils.serviceException.
                        if (childrenResponse.code == 100) {
                            view.onActivatePopLoaded(childrenResponse.data);
                        } else {
                            view.onActivatePopLoaded(null);
                            ExceptionUtils.serviceException(childrenResponse.code, childrenResponse.msg, false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure also dismisses the loading indicator first. It then
                        // reaches the view's error callback before ExceptionUtils handles it.
                        LoadingHelper.dismiss();
                        view.onActivatePopError(e);
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
