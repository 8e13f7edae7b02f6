package app.network.presenter;

import app.api.ApiClient;
import app.contract.TopicContract;
import app.platform.loading.LoadingHelper;

import com.elraro.gola.model.LoatheUserBean;
import com.elraro.gola.model.TopicDtoBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import e.h.a.b.s0;
import e.h.a.b.y0;

import g.a.Observer;
import g.a.c1.Schedulers;
import g.a.q0.d.AndroidSchedulers;
import g.a.s0.CompositeDisposable;
import g.a.s0.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Topic and blacklist requests for TopicContract, all sharing one disposables object.
 */
public class TopicPresenter implements TopicContract.Presenter {

    public TopicContract.View2 view;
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
      disposables.e();
    }

    /**
     * Neither loadTopics nor loadBlacklist closes LoadingHelper or checks the response code.
     */
    @Override
    public void loadTopics() {
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        if (!y0.f(accountId)) bodyMap.put("accountId", accountId);
        if (!y0.f(sessionId)) bodyMap.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchTopicList(body)
                .subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.c())
                .subscribe(new Observer<ResultResponse<List<TopicDtoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<List<TopicDtoBean>> response) {
                        // The data is shown for every code, including codes other than 100.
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
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        if (!y0.f(accountId)) bodyMap.put("accountId", accountId);
        if (!y0.f(sessionId)) bodyMap.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchLoatheUsers(body)
                .subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.c())
                .subscribe(new Observer<ResultResponse<List<LoatheUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<List<LoatheUserBean>> response) {
                       // The view gets the code with the data and must tell success from failure
                       // itself.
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

    /**
     * userAccountId is put into the map even when null, unlike the session keys above.
     */
    @Override
    public void unblockUser(String userAccountId) {
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        if (!y0.f(accountId)) bodyMap.put("accountId", accountId);
        if (!y0.f(sessionId)) bodyMap.put("sessionId", sessionId);
        bodyMap.put("unloatheAccountId", userAccountId);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchStringUrl(body)
                .subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.c())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        // Unlike hideTopic, no path here closes LoadingHelper.
                        if (response.code == 100){
                            // userAccountId is passed back so the view knows which entry was
                            // unblocked.
                            view.showUnblockResult(userAccountId, response.data);
                        }else{
                            ExceptionUtils.serviceException(response.code, response.msg);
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

    /**
     * topicId is sent as given; the callback returns it so the view can find the hidden topic.
     */
    @Override
    public void hideTopic(String topicId) {
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        if (!y0.f(accountId)) bodyMap.put("accountId", accountId);
        if (!y0.f(sessionId)) bodyMap.put("sessionId", sessionId);
        bodyMap.put("topicId", topicId);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchStringValue(body)
                .subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.c())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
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
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
