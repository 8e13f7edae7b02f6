/*
 * Loads a user's profile and saves profile and extra fields for the user page, extending the image
 * upload presenter. The view and disposables fields are inherited. Each request adds the stored
 * login accountId and sessionId, runs on the io scheduler and delivers on the main thread. Results
 * reach the view only when it is a UserContracts.UserView, because the constructor accepts any
 * UploadViewCallback.
 */
package chat.presenter;

import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.util.LoadingHelper;

import chat.contract.UserContracts;
import app.upload.UploadContract.UploadViewCallback;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户主页
 */
public class UserPresenterImpl extends UserContracts.UserPresenter {

    /**
     * Settable map exposed through getParams and setParams; loadUserInfo and the upload methods
     * build or receive their own maps instead.
     */
    public HashMap<String, String> params;

    public UserPresenterImpl(UploadViewCallback view) {
        super(view);
    }

    @Override
    public void loadUserInfo(String viewAccountId) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Credentials are added only when non-empty, as in the chats presenter.
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // viewAccountId is put unconditionally, unlike the two credentials, so a null id is stored
        // in the map as a null value.
        params.put("viewAccountId", viewAccountId);
        RequestBody body = ApiClient.createRequestBody(params);
        ApiClient.getService().fetchUserInfoById(body)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the inherited disposables, so this request is cancelled
                        // along with the others when that composite is disposed.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserInfoBean> resultResponse) {
                        // Only code 100 with a UserView reaches showUserInfo. Other codes are
                        // dropped without calling ExceptionUtils, unlike in the two upload
                        // methods.
                        if (resultResponse.code == 100) {
                            if (view instanceof UserContracts.UserView) {
                                ((UserContracts.UserView) view).showUserInfo(resultResponse.data);
                            }
                        }
                    }

                    // A failed request produces no view call, no ExceptionUtils call and no
                    // LoadingHelper dismissal.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void uploadProfile(HashMap<String, String> params) {
        // param is the caller's own map, not a copy, so after this call the caller's HashMap also
        // holds accountId and sessionId whenever they were stored.
        final HashMap<String, String> param = params;
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            param.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.createRequestBody(param);
        // The request body is built from the merged map, and the response data type is String.
        ApiClient.getService().uploadProfile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {
                        // The indicator closes on every response, and onError closes it too, so it
                        // closes whether the save succeeds, is rejected or fails.
                        LoadingHelper.dismiss();
                        if (resultResponse.code == 100) {
                            // The success payload is a String handed to showResult; a non-100 code
                            // goes to ExceptionUtils instead and the view gets no call.
                            if (view instanceof UserContracts.UserView) {
                                ((UserContracts.UserView) view).showResult(resultResponse.data);
                            }
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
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
    public void uploadExtras(HashMap<String, String> params) {
        // Same flow as uploadProfile against the uploadExtras endpoint, including writing the
        // credentials into the caller's map.
        HashMap<String, String> param = params;
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            param.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.createRequestBody(param);
        ApiClient.getService().uploadExtras(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {
                        LoadingHelper.dismiss();
                        if (resultResponse.code == 100) {
                            if (view instanceof UserContracts.UserView) {
                                ((UserContracts.UserView) view).showResult(resultResponse.data);
                            }
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in uploadProfile, the indicator is dismissed before the error is
                        // passed to ExceptionUtils.
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
