/*
 * Loads topics and the blocked-user list for the logged-in account, unblocks a user and hides a
 * topic, reporting each outcome to a TopicContract.View2. Every method builds a fresh form with
 * the stored accountId and sessionId when present, plus its own fields. It runs the request on the
 * io scheduler and handles the reply on the main thread. All four methods add their subscriptions
 * to one CompositeDisposable that onFailure disposes. The two loads pass responses to the view
 * without checking them, while the two actions check for code 100 and send other codes to
 * ExceptionUtils.
 */
package app.network.presenter;

import app.api.ApiClient;
import app.contract.TopicContract;
import app.util.LoadingHelper;

import com.elraro.gola.model.LoatheUserBean;
import com.elraro.gola.model.TopicDtoBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class TopicPresenter implements TopicContract.Presenter {

    public TopicContract.View2 view;
    /**
     * Shared by all four requests, so onFailure cancels every one still running. After disposal,
     * any new subscription added here is disposed at once.
     */
    public CompositeDisposable disposables;

    public TopicPresenter(TopicContract.View2 view) {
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
    public void loadTopics() {
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) bodyMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) bodyMap.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchTopicList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<TopicDtoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<List<TopicDtoBean>> response) {
                        // Neither the response code nor the loading indicator is handled here. The
                        // view gets response.data whatever the code, and on error it gets the raw
                        // throwable.
                        view.showTopics(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showTopicsError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void loadBlacklist() {
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) bodyMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) bodyMap.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchLoatheUsers(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<LoatheUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<List<LoatheUserBean>> response) {
                       // Both code and data go to the view, which is left to judge success. No
                       // ExceptionUtils call is made for codes other than 100.
                       view.showBlacklist(response.code, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showBlacklistError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void unblockUser(String userAccountId) {
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) bodyMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) bodyMap.put("sessionId", sessionId);
        // The target id is added without the emptiness check the login fields get.
        bodyMap.put("unloatheAccountId", userAccountId);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchStringUrl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        if (response.code == 100){
                            // Passes the id captured from the method parameter alongside
                            // response.data. The anonymous observer can capture it because the
                            // parameter is never reassigned.
                            view.showUnblockResult(userAccountId, response.data);
                        }else{
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This action never calls LoadingHelper.dismiss, on success or on failure.
                        // Errors go only to ExceptionUtils.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void hideTopic(String topicId) {
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) bodyMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) bodyMap.put("sessionId", sessionId);
        // Like the unblock id, topicId is put without an emptiness check.
        bodyMap.put("topicId", topicId);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchStringValue(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        // Dismisses the loading indicator first, then shows the result together
                        // with the topicId from the call, but only for code 100. Other codes go to
                        // ExceptionUtils, and the view gets no callback.
                        LoadingHelper.dismiss();
                        if (response.code == 100){
                            view.showHideResult(topicId, response.data);
                        }else{
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Request errors dismiss the indicator and go only to ExceptionUtils, so
                        // the view is never told that the hide failed.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
