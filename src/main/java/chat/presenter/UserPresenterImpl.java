package chat.presenter;

import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;

import e.h.a.b.s0;
import e.h.a.b.y0;
import app.social.client.platform.widget.loading.LoadingHelper;

import chat.contract.UserContracts;
import app.social.client.upload.ImageUploadContract.UploadViewCallback;

import g.a.g0;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 用户主页
 */
public class UserPresenterImpl extends UserContracts.UserPresenter {

    public HashMap<String, String> params;

    public UserPresenterImpl(UploadViewCallback view) {
        super(view);
    }

    @Override
    public void loadUserInfo(String viewAccountId) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        if (!y0.f(accountId)) {
            params.put("accountId", accountId);
        }
        if (!y0.f(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // viewAccountId is always put, unlike the login keys, so a null value is sent as is.
        params.put("viewAccountId", viewAccountId);
        RequestBody body = ApiClient.createRequestBody(params);
        ApiClient.getService().getUserInfo(body)
                  .subscribeOn(g.a.c1.b_2.c())
                  .observeOn(g.a.q0.d.a_2.c())
                .subscribe(new g0<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(g.a.s0.b_2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserInfoBean> resultResponse) {
                        // Non-100 codes and errors are ignored here. Unlike the upload methods,
                        // this method never calls LoadingHelper.dismiss().
                        if (resultResponse.code == 100) {
                            if (view instanceof UserContracts.UserView) {
                                ((UserContracts.UserView) view).showUserInfo(resultResponse.data);
                            }
                        }
                    }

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
        // param refers to the caller's own map, so the caller's map gains accountId and sessionId
        // whenever they are added.
        final HashMap<String, String> param = params;
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        if (!y0.f(accountId)) {
            param.put("accountId", accountId);
        }
        if (!y0.f(sessionId)) {
            param.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.createRequestBody(param);
        ApiClient.getService().uploadProfile(body)
                .subscribeOn(g.a.c1.b_2.c())
                .observeOn(g.a.q0.d.a_2.c())
                .subscribe(new g0<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(g.a.s0.b_2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {
                        // The loading state is dismissed before the code is checked, so it closes
                        // on both success and a refused request.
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
        // Same as uploadProfile: the caller's map is changed in place before the request is built.
        HashMap<String, String> param = params;
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        if (!y0.f(accountId)) {
            param.put("accountId", accountId);
        }
        if (!y0.f(sessionId)) {
            param.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.createRequestBody(param);
        ApiClient.getService().uploadExtras(body)
                .subscribeOn(g.a.c1.b_2.c())
                .observeOn(g.a.q0.d.a_2.c())
                .subscribe(new g0<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(g.a.s0.b_2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {
                        // On code 100 the returned string goes to showResult. Other codes go to
                        // serviceException, after the loading state has already been dismissed.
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
