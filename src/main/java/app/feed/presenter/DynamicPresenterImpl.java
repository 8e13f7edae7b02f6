/*
 * Fetches pages of dynamics from the server and hands them to a DynamicView. Both loads build a
 * form from the medal id, an optional viewed account id and the stored login account and session
 * ids. They post it through ApiClient.fetchDynamics on the io scheduler and handle the reply on
 * the Android main thread. Every subscription is added to one shared CompositeDisposable, so
 * onFailure can cancel all pending requests at once. Because clear, unlike dispose, still accepts
 * new entries, the presenter keeps working after that.
 */
package app.feed.presenter;

import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.feed.contract.DynamicContract;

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

public class DynamicPresenterImpl implements DynamicContract.DynamicPresenter {
    /**
     * Set once in the constructor; every reply is delivered to this view, so it must stay valid
     * while requests are in flight.
     */
    public DynamicContract.DynamicView view;
    /**
     * Holds each in-flight subscription from both load methods; onFailure empties it.
     */
    public CompositeDisposable disposables;

    public DynamicPresenterImpl(DynamicContract.DynamicView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void loadMoreDynamics(String medalId, String viewAccountId, String lastId) {
        // A fresh map per call, so keys from an earlier request never leak into this one.
        HashMap<String, String> map = new HashMap<>();
        map.put("medalId", medalId);
        // When StringUtils.isEmpty reports the viewed account id empty, the key is left out of the
        // form entirely rather than sent blank.
        if (!StringUtils.isEmpty(viewAccountId)) {
            // 被查看人的 accountId
            map.put("viewAccountId", viewAccountId);
        }
        // lastId is the cursor for the next page and is put as given, without the emptiness check
        // applied to the other keys.
        map.put("lastId", lastId);
        // Login ids are read from SpUtils under fixed keys on each call; if either is empty the
        // request goes out without that key.
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody params = ApiClient.toFormBody(map);
        // Network work runs on Schedulers.io and callbacks arrive on the main thread, so the view
        // methods can update UI directly.
        ApiClient.getInstance()
                .fetchDynamics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onFailure cancel this request before
                        // its reply reaches the view.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> result) {
                        //100:正确
                        int errCode = result.code;
                        // Only code 100 reaches the view here; any other code produces no view
                        // call and no service-error report, unlike refreshDynamics.
                        if (errCode == 100) {
                            List<DynamicBean> data = result.data;
                            // A null or zero-length list means the feed has ended. For example,
                            // size 0 calls showEmptyDynamics, while size 3 calls showMoreDynamics
                            // and returns before that line.
                            if (data != null && data.size() > 0) {
                                view.showMoreDynamics(data);
                                return;
                            }
                            // 没有更多动态了
                            view.showEmptyDynamics();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors go to ExceptionUtils; the view is not
                        // notified.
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
        // Cancels and drops every pending request from both load methods; later calls still work
        // because clear leaves the container open.
        disposables.clear();
    }

    @Override
    public void refreshDynamics(String medalId, String viewAccountId) {
        // Same form as loadMoreDynamics minus lastId, so the server is asked for the start of the
        // feed.
        HashMap<String, String> map = new HashMap<>();
        map.put("medalId", medalId);
        if (!StringUtils.isEmpty(viewAccountId)) {
            // 被查看人的 accountId
            map.put("viewAccountId", viewAccountId);
        }
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody params = ApiClient.toFormBody(map);
        ApiClient.getInstance()
                .fetchDynamics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> result) {
                        //100:正确
                        int errCode = result.code;
                        String errMsg = result.msg;
                        if (errCode == 100) {
                            List<DynamicBean> data = result.data;
                            // On a refresh, a null or empty list calls no view method at all;
                            // showEmptyDynamics is used only by loadMoreDynamics.
                            if (data != null && data.size() > 0) {
                                view.showRefreshedDynamics(data);
                            }
                        } else {
                            // Non-success codes are forwarded with the server message so
                            // ExceptionUtils can report them.
                            ExceptionUtils.serviceException(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
