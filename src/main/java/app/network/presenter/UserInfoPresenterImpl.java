/*
 * Loads the current user's brief profile, full profile and share texts for a
 * ProfileContract.View2. The class extends ProfileContract.Presenter, hands the view to its
 * constructor, and uses the view and disposables fields that superclass supplies. Each request
 * reads accountId and sessionId from SPUtils, adds them when non-empty, calls ApiClient on the io
 * scheduler and observes on the main thread. The two profile loads give the view null on a non-100
 * code, while the share-map load forwards its data without checking the code.
 */
package app.network.presenter;

import com.elraro.gola.model.MineBriefBean;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.contract.ProfileContract;
import app.util.LoadingHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class UserInfoPresenterImpl extends ProfileContract.Presenter {

    /**
     * The view goes to the superclass, which holds the view field these callbacks call into.
     */
    public UserInfoPresenterImpl(ProfileContract.View2 view) {
        super(view);
    }

    @Override
    public void loadMineBrief() {
        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().fetchMineBrief(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MineBriefBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<MineBriefBean> response) {
                        if (response.code != 100) { //非成功状态处理
                            // On a non-100 code the view receives null, so showMineBrief must
                            // accept null. For example, code 101 yields showMineBrief(null)
                            // followed by serviceException with false.
                            view.showMineBrief(null);
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        } else {
                            view.showMineBrief(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view through showError, then handleException runs with
                        // its one-argument form.
                        view.showError(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadShareMap() {
        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);
        // All four keys are requested in one comma-separated value. Adding a key means extending
        // this string and reading the new entry from the map that showShareMap receives.
        formBody_Map.put("keys", "sharetitle,sharephrase,shareicon,shareurl"); //请求的key值

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().fetchStringMap(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Map<String, String>> mapResultResponse) {
                        LoadingHelper.hide();
                        // There is no code check here: showShareMap receives whatever data holds,
                        // for any response code.
                        view.showShareMap(mapResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        // This passes false as a second argument, unlike the one-argument
                        // handleException in the other two loads, and it does not call
                        // view.showError.
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadUserInfo() {
        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().fetchUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserInfoBean> response) {
                        // Neither this method nor loadMineBrief calls LoadingHelper.hide; only
                        // loadShareMap does.
                        if (response.code != 100) { //非成功状态处理
                            // null is the failure signal, matching loadMineBrief, so showUserInfo
                            // must handle null.
                            view.showUserInfo(null);
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        } else {
                            view.showUserInfo(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void clearDisposables() {
        // Disposes the CompositeDisposable inherited from the superclass. Loads started afterwards
        // are disposed as soon as onSubscribe adds them.
        disposables.dispose();
    }
}
