/*
 * Sends the profile-related form requests of the logged-in user and passes their results to
 * UserContractView. Each method builds a map of the session keys plus its own fields, turns it
 * into a form body with ApiClient.toFormBody, and calls one ApiClient endpoint. Most callbacks
 * dismiss the loading indicator, pass the data to userView when the code is 100, and otherwise
 * send the code and message to ExceptionUtils. loadMyDynamics and loadUserDynamics leave out that
 * check and pass on whatever comes back.
 */
package app.mvp.presenter;

import android.text.TextUtils;

import app.api.ApiClient;
import app.mvp.contract.UserContract;
import app.network.presenter.GiftPresenter;
import app.util.LoadingHelper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.model.OtherUserBean;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Every request here reads accountId and sessionId from SPUtils at call time, runs on
 * Schedulers.io() and delivers on the main thread. Each subscription is added to disposables, so
 * failure() can release any still pending.
 */
public class ProfilePresenter extends GiftPresenter implements UserContract.UserContractPresenter {
    /**
     * The same view given to the superclass; every response in this class is passed to it.
     */
    public UserContract.UserContractView userView;
    /**
     * Created once in the constructor; clear() disposes the held subscriptions but leaves the
     * container open for later requests.
     */
    public CompositeDisposable disposables;

    /**
     * The view goes to the superclass and is also kept as userView, which all callbacks in this class
     * use.
     */
    public ProfilePresenter(UserContract.UserContractView userView) {
        super(userView);
        this.userView = userView;
        disposables = new CompositeDisposable();
    }

    /**
     * The superclass hook is overridden to do nothing here.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void loadUserProfile(String topicId) {
        HashMap<String, String> param = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // The key is put only when StringUtils.isEmpty returns false; otherwise the form carries no
        // accountId at all.
        if (!StringUtils.isEmpty(accountId)) {
            param.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        }
        // Unlike the session keys, topicId is put without an emptiness check.
        param.put("topicId", topicId);
        RequestBody body = ApiClient.toFormBody(param);
        // Observing on the main thread lets onNext and onError touch userView and the loading
        // indicator directly.
        ApiClient.getInstance().submitBoolean(body ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        LoadingHelper.dismiss();
                        // 100 is the only code read as success, e.g. code 100 calls
                        // showFollowState(topicId, 100), and any other code, such as 0, goes to
                        // serviceException with the server message.
                        if (booleanResultResponse.code == 100) {
                            userView.showFollowState(topicId, booleanResultResponse.code);
                        } else {
                            ExceptionUtils.serviceException(booleanResultResponse.code, booleanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is dismissed on both paths, so a network failure does not
                        // leave it showing.
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadOtherUser(String topicId) {
        HashMap<String, String> param = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            param.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        }
        param.put("topicId", topicId);
        RequestBody body = ApiClient.toFormBody(param);
        ApiClient.getInstance().fetchStringByOrder(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        LoadingHelper.dismiss();
                        if (response.code == 100) {
                            userView.showActionResult(topicId, response.code);
                        } else {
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

    @Override
    public void followUser(String viewAccountId) {
        HashMap<String, String> param = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            param.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        }
        // The session keys are read first, but with an empty viewAccountId the method returns
        // before any request, and the view gets no callback.
        if (TextUtils.isEmpty(viewAccountId)) return;
        param.put("viewAccountId", viewAccountId);
        RequestBody body = ApiClient.toFormBody(param);
        ApiClient.getInstance().fetchUserInfoById(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserInfoBean> response) {
                        LoadingHelper.dismiss();
                        // Both checks must pass, so code 100 with null data is still passed to
                        // serviceException with code 100.
                        if (response.code == 100 && response.data != null) {
                            userView.showUserInfo(response.data);
                        } else {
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

    @Override
    public void unfollowUser(String viewAccountId) {
        HashMap<String, String> param = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            param.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        }
        if (TextUtils.isEmpty(viewAccountId)) return;
        param.put("viewAccountId", viewAccountId);
        RequestBody body = ApiClient.toFormBody(param);
        ApiClient.getInstance().fetchOtherUser(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<OtherUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<OtherUserBean> response) {
                        LoadingHelper.dismiss();
                        if (response.code == 100 && response.data != null) {
                            userView.showOtherUser(response.data);
                        } else {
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

    @Override
    public void failure() {
        super.failure();
        // release the subscriptions of pending requests
        disposables.clear();
    }

    @Override
    public void saveUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            userView.showUserInfo(userInfoBean);
        } else {
            HashMap<String, String> param = new HashMap<>();
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                param.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                param.put("sessionId", sessionId);
            }
            // The form holds only the session keys, and it is empty when both are empty.
            RequestBody body = ApiClient.toFormBody(param);
            ApiClient.getInstance().fetchUserInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(ResultResponse<UserInfoBean> response) {
                            LoadingHelper.dismiss();
                            if (response.code == 100 && response.data != null) {
                                userView.showUserInfo(response.data);
                            } else {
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

    @Override
    public void loadMyDynamics() {
        HashMap<String, String> param = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            param.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(param);
        ApiClient.getInstance().fetchStringByRequest(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        // The data is passed on whatever the code, so the view may get null, and
                        // the loading indicator is not dismissed here.
                        userView.showDynamicMessage(stringResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only printed; the view is not told.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadUserDynamics(String viewAccountId, String lastId) {
        HashMap<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(viewAccountId)) {
            param.put("viewAccountId", viewAccountId);
        }
        if (!TextUtils.isEmpty(lastId)) {
            param.put("lastId", lastId);
        }
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            param.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(param);
        ApiClient.getInstance().fetchDynamics(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> response) {
                        // Code, message and list are all forwarded, so the view itself must handle
                        // codes other than 100 and a null list.
                        userView.showDynamics(response.code, response.msg, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to the view's showUserError instead of
                        // ExceptionUtils.handleException.
                        userView.showUserError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
