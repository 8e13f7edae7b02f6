/*
 * Loads lists of DynamicBean items and per-topic status or flag values for a
 * DynamicContract.View2. Two list loaders, one keyed by viewAccountId and one by medalId, share
 * the fetchDynamics endpoint and an optional lastId. Both pass the raw code, message and data to
 * showDynamics before any error handling. The two topic calls send a topicId and, on success, echo
 * it back to the view with the response code. All subscriptions go into disposables, which
 * clearDisposables disposes.
 */
package app.network.presenter;

import android.text.TextUtils;

import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.contract.DynamicContract;
import app.util.LoadingHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Presenter behind DynamicContract.View2. Every request builds a form map and adds accountId and
 * sessionId only when StringUtils.isEmpty returns false for them. Replies arrive on the AndroidSchedulers.mainThread()
 * scheduler. A response code of 100 counts as success, and any other code goes to
 * ExceptionUtils.serviceException.
 */
public class TopicPresenterImpl implements DynamicContract.Presenter {

    /**
     * Shared by all four requests' onSubscribe. After clearDisposables disposes it, newly added
     * subscriptions are disposed as they arrive.
     */
    public CompositeDisposable disposables;
    public DynamicContract.View2 view;

    public TopicPresenterImpl(DynamicContract.View2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {

    }


    /**
     * Forwards both arguments to loadDynamics unchanged, so it posts viewAccountId and not a medal
     * id. loadMedalDynamics is the method that sends medalId.
     */
    public void getMedalTopics(String viewAccountId, String lastId) {
        loadDynamics(viewAccountId, lastId);
    }

    public void loadDynamics(String viewAccountId,String lastId ) {
        HashMap<String, String> formBody_Map = new HashMap<>();
        // Both keys are optional: TextUtils.isEmpty drops null and "", so a call with ("", "")
        // sends only the session fields.
        if (!TextUtils.isEmpty(viewAccountId)) {
            formBody_Map.put("viewAccountId", viewAccountId);
        }

        if (!TextUtils.isEmpty(lastId)) {
            formBody_Map.put("lastId", lastId);
        }

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().fetchDynamics(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> response) {
                        LoadingHelper.hide();
                        // showDynamics runs for every reply, successful or not, and receives the
                        // code so it can tell them apart. For non-100 codes, serviceException then
                        // runs as well.
                        view.showDynamics(response.code, response.msg, response.data);
                        if (response.code != 100) { //非成功状态处理
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        // The view gets the throwable before handleException. The topic calls
                        // below do not notify the view on error.
                        view.showError(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadTopicStatus(final String topicId){
        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);
        // topicId is put unconditionally, even when it is null or empty.
        formBody_Map.put("topicId",topicId);
        RequestBody body = ApiClient.toFormBody(formBody_Map);
        // The reply carries a String payload, but only its code is used below.
        ApiClient.getInstance().fetchStringByOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> value) {
                        LoadingHelper.hide();
                        if (value.code != 100) {
                            ExceptionUtils.serviceException(value.code, value.msg);
                        } else {
                            // Only the code is forwarded, and on this branch it is always 100. It
                            // goes together with the topicId captured through the final parameter.
                            view.showTopicStatus(topicId,value.code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void clearDisposables() {
        disposables.dispose();
    }

    @Override
    public void updateTopicFlag(final String topicId) {
        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);
        // This builds the same form as loadTopicStatus but posts it to submitBoolean.
        formBody_Map.put("topicId",topicId);
        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().submitBoolean(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> value) {
                        LoadingHelper.hide();
                        if (value.code != 100) {
                            ExceptionUtils.serviceException(value.code, value.msg);
                        } else {
                            // As in loadTopicStatus, the Boolean payload is dropped and value.code
                            // is always 100 here.
                            view.showTopicFlag(topicId,value.code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadMedalDynamics(String medalId, String lastId) {
        HashMap<String, String> formBody_Map = new HashMap<>();
        // medalId takes the place of viewAccountId. An empty medalId leaves the form with only
        // lastId and the session fields.
        if (!TextUtils.isEmpty(medalId)) {
            formBody_Map.put("medalId", medalId);
        }

        if (!TextUtils.isEmpty(lastId)) {
            formBody_Map.put("lastId", lastId);
        }

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        // This is the same endpoint and callback as loadDynamics, with replies going to the same
        // showDynamics. The view cannot tell from the callback which loader answered.
        ApiClient.getInstance().fetchDynamics(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> response) {
                        LoadingHelper.hide();
                        view.showDynamics(response.code, response.msg, response.data);
                        if (response.code != 100) { //非成功状态处理
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        view.showError(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
