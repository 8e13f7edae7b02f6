/*
 * Drives the home screen's network requests. Each load method builds a call through the ApiClient
 * singleton, runs it on the RxJava IO scheduler, and delivers the outcome to the HomeContractView
 * on the Android main thread. Most loads first read the stored account and session ids from
 * SpUtils and put them into a form body. Every subscription is added to one shared
 * CompositeDisposable, which onFailure disposes to cancel all outstanding requests at once. Most
 * results go to the view, but the save-data request writes its result as JSON into preferences and
 * makes no view call.
 */
package app.mvp.presenter;

import android.util.Log;

import com.elraro.gola.model.CheckLockResBean;
import com.elraro.gola.model.HomeDataBean;
import com.elraro.gola.model.NoticeBean;
import com.elraro.gola.model.SaveBean;
import com.elraro.gola.model.SemBean;
import com.elraro.gola.model.VideoMatchInfoVo;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.mvp.contract.HomeContract;

import app.util.SpUtils;
import app.util.StringUtils;
import app.util.GsonHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The type Home presenter.
 */
public class HomePresenterImpl implements HomeContract.HomeContractPresenter {
    /**
     * Receives every result; it is set once in the constructor and called only from callbacks that
     * run after observeOn(mainThread).
     */
    public HomeContract.HomeContractView view;
    /**
     * Collects the Disposable of each request as it subscribes, so that onFailure can cancel them
     * together.
     */
    public CompositeDisposable disposables;

    /**
     * Creates the composite per instance, so disposing it cancels only this presenter's requests.
     */
    public HomePresenterImpl(HomeContract.HomeContractView contractView) {
        this.view = contractView;
        disposables = new CompositeDisposable();
    }

    /**
     * 请求通知数据
     */
    @Override
    public void loadNotices() {
        // Sends no parameters and no stored ids; the network call runs on the IO scheduler and the
        // callbacks run on the main thread, where the view can touch the UI.
        ApiClient.getInstance().fetchNotices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<NoticeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<NoticeBean>> responseBody) {
                        // Only data is passed on; the response code and msg are neither checked
                        // nor forwarded.
                        view.showNotices(responseBody.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only printed, and the view gets no call.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求首页数据
     *
     * @param params
     */
    @Override
    public void loadHomeData(HashMap<String, String> params) {
        ApiClient client = ApiClient.getInstance();
        // The stored ids are read fresh on every call, so a change of login between calls is
        // picked up.
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        // Each id is put into the caller's own map only when StringUtils.isEmpty says it is not
        // empty, so a missing id leaves the key out rather than sending it blank. A present id
        // replaces any value the caller had under the same key, and the caller's map keeps these
        // entries afterwards.
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        client.fetchHomeDataByBody(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<HomeDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<HomeDataBean> resultBaseResponse) {
                        // Logs the whole response through its toString at error level on every
                        // response, whatever its code.
                        Log.e("Homefragmet", "请求首页数据成功bean.size==" + resultBaseResponse);
                        // Passes code, msg and data unchanged and leaves the code check to the
                        // view, so a response with a non-success code still arrives here and not
                        // in showHomeError.
                        view.showHomeData(resultBaseResponse.code
                                , resultBaseResponse.msg
                                , resultBaseResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Homefragmet", "请求首页数据失败");
                        // Errors raised by the request reach the view through showHomeError,
                        // unlike most loads here, which only print the trace.
                        view.showHomeError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Call status result.
     */
    @Override
    public void loadStatus() {
        // Uses a fresh map, so the form carries nothing but accountId and sessionId, and neither
        // key when both stored values are empty.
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
        ApiClient.getInstance().fetchStringByRequest(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> resultBaseResponse) {
                        // Only code and data reach the view; msg is dropped, and data arrives as a
                        // raw string for the view to interpret.
                        view.showStatus(resultBaseResponse.code, resultBaseResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Call video match.
     */
    @Override
    public void loadVideoMatch() {
        // Sends no ids and no form body; only the response data is passed to showVideoMatch.
        ApiClient.getInstance().fetchVideoMatchInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VideoMatchInfoVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<VideoMatchInfoVo> dataBaseResponse) {
                        view.showVideoMatch(dataBaseResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Required by ResultCallback; nothing is done on success.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        // Cancels every request still tracked. The composite stays disposed, and RxJava disposes
        // anything added to a disposed CompositeDisposable right away, so this presenter's later
        // requests are cancelled as soon as they subscribe.
        disposables.dispose();
    }


    /**
     * Loads the save data and stores it as JSON in the preferences.
     */
    @Override
    public void loadSaveData() {
        // Builds the same stored-id form as loadStatus, but sends it to saveData.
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
        ApiClient.getInstance().saveData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SaveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SaveBean> baseResponse) {
                        SaveBean saveBean = baseResponse.data;
                        // A null data returns before anything is written, so the JSON stored under
                        // load_file_bean by an earlier call stays in place.
                        if (saveBean == null) {
                            return;
                        }
                        // The whole SaveBean is serialised with the shared GsonHelper and stored
                        // as one string under load_file_bean, replacing any earlier value.
                        String data = GsonHelper.getInstance().toJson(saveBean);
                        SpUtils.getInstance().putString("load_file_bean", data);
                        if (baseResponse.data.getImages() == null || baseResponse.data.getImages().size() == 0) {
                            return;
                        } else {
                            baseResponse.data.getImages().size();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Call record.
     */
    @Deprecated
    @Override
    public void loadRecord() {
        // Builds the same stored-id form as the other loads, but posts it to fetchStringByPath.
        HashMap<String, String> params1 = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params1.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params1.put("sessionId", sessionId);
        }
        RequestBody request = ApiClient.toFormBody(params1);
        ApiClient.getInstance().fetchStringByPath(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> baseResponse) {
                        // Passes code and data to showRecord without checking the code.
                        view.showRecord(baseResponse.code, baseResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // After the trace is printed, the failure is also reported through
                        // showSaveError, whereas loadSaveData itself reports nothing to the view.
                        view.showSaveError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * CheckLock lock result.
     *
     * @param passwordId the lock id
     */
    @Override
    public void checkLock(String passwordId) {
        // passwordId goes straight to fetchCheckLock, with no stored ids added.
        ApiClient.getInstance().fetchCheckLock(passwordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<CheckLockResBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<CheckLockResBean> baseResponse) {
                        // Hands back the same passwordId the caller passed, captured by the
                        // anonymous observer, so the view can match this result to the id it asked
                        // about.
                        view.showLockCheck(baseResponse.data, passwordId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Load sem info.
     */
    @Override
    public void loadSem(HashMap<String, String> params) {
        // Like loadHomeData, this writes the non-empty stored ids into the caller's map before
        // posting it to fetchSemInfo.
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchSemInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SemBean> resultBaseResponse) {
                        // Only data is passed on; code and msg are not checked.
                        view.showSem(resultBaseResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only printed, and showSem is not called.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


}
