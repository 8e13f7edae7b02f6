/*
 * Loads the user's pocket data. The caller's parameters are extended with the stored login ids,
 * posted as a form, and the response is delivered to the View2 on the main thread. This presenter
 * keeps its own view reference and its own CompositeDisposable, and onFailure disposes that
 * container.
 */
package app.network.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.model.UserPocketBean;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.contract.PocketContract;
import app.util.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class PocketPresenter implements PocketContract.Presenter {

    public PocketContract.View2 view;
    /**
     * Collects the disposable of every in-flight request. Once the container is disposed, RxJava
     * disposes anything added later right away, so requests made after onFailure are cancelled as
     * soon as they subscribe.
     */
    public CompositeDisposable subscriptions;

    public PocketPresenter(PocketContract.View2 view) {
        this.view = view;
        this.subscriptions = new CompositeDisposable();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        // drops all pending requests
        subscriptions.dispose();
    }

    /**
     * The passed map is modified in place, so the caller's map gains accountId and sessionId
     * whenever they are stored.
     */
    @Override
    public void requestPocketInfo(HashMap<String, String> params) {

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .fetchUserPocket(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserPocketBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserPocketBean> userModelResultResponse) {
                        LoadingHelper.hide();
                        // Code, message and data are passed through without checking, so the view
                        // decides what a given code means.
                        view.onPocketInfo(userModelResultResponse.code, userModelResultResponse.msg, userModelResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        // Errors go only to the view; no shared exception handler runs here.
                        view.onPocketError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
