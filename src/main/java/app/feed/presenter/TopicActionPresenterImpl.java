/*
 * Deletes a topic on the server for a TopicActionView. deleteTopic posts the stored login ids and
 * the topic id through ApiClient.submitBoolean off the main thread. It reports success only when
 * the response code is 100 and the boolean payload is true. Its subscription is kept in a
 * CompositeDisposable that onFailure clears to cancel a pending delete.
 */
package app.feed.presenter;

import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.feed.contract.TopicActionContract;

import app.util.SpUtils;
import app.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class TopicActionPresenterImpl implements TopicActionContract.TopicActionPresenter {
    public TopicActionContract.TopicActionView view;
    public CompositeDisposable disposables;

    public TopicActionPresenterImpl(TopicActionContract.TopicActionView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void deleteTopic(String topicId) {
        // Login ids are added only when non-empty, but topicId is always put, even when it is
        // empty.
        HashMap<String, String> map = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("topicId", topicId);
        RequestBody params = ApiClient.toFormBody(map);
        ApiClient.getInstance()
                .submitBoolean(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onFailure can cancel the delete before the view hears of it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> result) {
                        //100:正确
                        int errCode = result.code;
                        String errMsg = result.msg;
                        // Code 100 with a false payload calls no view method and reports no error,
                        // so the view stays as it was.
                        if (errCode == 100) {
                            boolean data = result.data;
                            if (data) {
                                view.onDeleteSuccess();
                            }
                        } else {
                            // Other codes are passed with the server message to ExceptionUtils for
                            // reporting.
                            ExceptionUtils.serviceException(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are reported through ExceptionUtils; onDeleteSuccess is
                        // not called.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onFailure() {
        // Disposes the pending delete subscription; the presenter can still issue new deletes
        // afterwards.
        disposables.clear();
    }
}
