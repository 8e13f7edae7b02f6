/*
 * Drives a paged topic wall for a TopicWallView: loading pages, refreshing from the top, fetching
 * a banner, and collecting a topic. Each method builds a form that starts with the stored login
 * account and session ids. It posts the form through ApiClient on the io scheduler and handles the
 * reply on the main thread. Page and refresh replies go to the view unfiltered, code and message
 * included, so the view decides what a failure code means. The banner and collect replies are
 * checked against code 100 here. All subscriptions share one CompositeDisposable that onFailure
 * clears.
 */
package app.feed.presenter;

import com.elraro.gola.model.MovingBannerBean;
import com.elraro.gola.model.TopicWallBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.feed.contract.TopicWallContract;

import app.util.SpUtils;
import app.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class TopicWallPresenterImpl implements TopicWallContract.TopicWallPresenter {
    /**
     * Set once in the constructor; the target of every callback below.
     */
    public TopicWallContract.TopicWallView view;
    /**
     * Shared by all four request methods, so onFailure cancels pages, refreshes, banner and
     * collect requests together.
     */
    public CompositeDisposable disposables;

    public TopicWallPresenterImpl(TopicWallContract.TopicWallView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    /**
     * 获取动态列表
     *
     * @param pageNum  请求的页码数
     */
    @Override
    public void loadTopics(String medalId, String lastId, int pageNum, int guideId) {
        // Login ids are added only when non-empty; the page keys that follow are always put.
        HashMap<String, String> map = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // medalId and lastId are put as given, with no emptiness check.
        map.put("medalId", medalId);
        map.put("lastId", lastId);
        // Numbers are turned into text by concatenation. For example, pageNum 2 becomes "2". The
        // guideId parameter is sent under the key guideIndex.
        map.put("pageNum", "" + pageNum);
        map.put("guideIndex", "" + guideId);
        RequestBody params = ApiClient.toFormBody(map);
        ApiClient.getInstance()
                .fetchTopicWall(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<TopicWallBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<TopicWallBean> result) {
                        // No code check here: the raw code, message and possibly null data all go
                        // to showMoreTopics.
                        view.showMoreTopics(result.code, result.msg, result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page load is only reported through ExceptionUtils; the view
                        // gets no call.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void refreshTopics(String medalId) {
        // A refresh sends only the login ids, the medal id and a lastId.
        HashMap<String, String> map = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("medalId", medalId);
        // An empty lastId with no pageNum or guideIndex keys asks the server for the wall from its
        // beginning.
        map.put("lastId", "");
        RequestBody params = ApiClient.toFormBody(map);
        ApiClient.getInstance()
                .fetchTopicWall(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<TopicWallBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<TopicWallBean> result) {
                        // As with paging, the view receives the unchecked code, message and data.
                        view.showRefreshedTopics(result.code, result.msg, result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the refresh path tells the view about transport errors, so it can
                        // end its refresh state; this call comes before the error is reported.
                        view.showRefreshFailed();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadBanner() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // The banner request carries only the login ids.
        RequestBody params = ApiClient.toFormBody(map);
        ApiClient.getInstance()
                .fetchMovingBanner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MovingBannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<MovingBannerBean> result) {
                        //100:正确
                        int errCode = result.code;
                        String errMsg = result.msg;
                        // Code 100 passes the banner data to the view even when it is null.
                        if (errCode == 100) {
                            view.showBanner(result.data);
                        } else {
                            // Non-success codes use the three-argument serviceException with true,
                            // unlike every other error report in these presenters.
                            ExceptionUtils.serviceException(errCode, errMsg, true);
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

    @Override
    public void onSuccess() {

    }

    @Override
    public void collectTopic(final String topicId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // topicId is always put, even when it is empty.
        map.put("topicId", topicId);
        RequestBody params = ApiClient.toFormBody(map);
        ApiClient.getInstance()
                .submitBoolean(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> result) {
                        //100:正确
                        int errCode = result.code;
                        String errMsg = result.msg;
                        if (errCode == 100) {
                            boolean data = result.data;
                            // Code 100 with a false payload calls no view method and reports no
                            // error.
                            if (data) {
                                view.onTopicCollected(topicId);
                            }
                        }else {
                            ExceptionUtils.serviceException(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors only go to ExceptionUtils; the view is not told the
                        // collect failed.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onFailure() {
        // Cancels every pending wall, banner and collect request; the container stays open for new
        // subscriptions.
        disposables.clear();
    }
}
