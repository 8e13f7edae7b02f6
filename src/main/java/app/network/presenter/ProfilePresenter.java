/*
 * Loads editable profile details and user info for the logged-in account, and submits extra info.
 * Each is sent as a form carrying the stored accountId and sessionId. Requests run on the io
 * scheduler and their callbacks run on the main thread. There the loading indicator is dismissed,
 * and results reach the view only when it implements ProfileEditContract.View2. view and
 * disposables are inherited from ProfileEditContract.Presenter, which receives the view through
 * the constructor, and every subscription is added to that shared container. The keywords list is
 * plain state exposed through its getter and setter.
 */
package app.network.presenter;

import app.api.ApiClient;
import app.contract.ProfileEditContract;
import app.util.LoadingHelper;
import app.base.BaseContract;

import com.elraro.gola.model.EditDetailBean;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class ProfilePresenter extends ProfileEditContract.Presenter {

    /**
     * Null until setKeywords is called. The list is stored by reference, so later changes the
     * caller makes to it show through getKeywords.
     */
    public List<String> keywords;

    /**
     * Accepts any BaseView, which is why each callback checks for ProfileEditContract.View2 before
     * calling it. A view of another type receives no results.
     */
    public ProfilePresenter(BaseContract.BaseView view) {
        super(view);
    }

    @Override
    public List<String> getKeywords() {
        return keywords;
    }

    @Override
    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    /**
     * Asks for the editable profile details, sending accountId and sessionId only when StringUtils.isEmpty
     * rejects them.
     */
    @Override
    public void loadEditDetail() {
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) bodyMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) bodyMap.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchEditDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<EditDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<EditDetailBean> response) {
                        LoadingHelper.dismiss();
                        // The details are shown even when the code is not 100. In that case
                        // response.data is passed as received, and ExceptionUtils is also called
                        // with a false flag.
                        if (view instanceof ProfileEditContract.View2) {
                            ((ProfileEditContract.View2) view).showEditDetail(response.data);
                        }
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only dismisses the loading indicator. Neither the view
                        // nor ExceptionUtils is told about it.
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Follows the same flow as loadEditDetail but calls fetchUserInfo. The view gets showUserInfo
     * for every response, and errors only dismiss the loading indicator.
     */
    @Override
    public void loadUserInfo() {
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) bodyMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) bodyMap.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserInfoBean> response) {
                        LoadingHelper.dismiss();
                        if (view instanceof ProfileEditContract.View2) {
                            ((ProfileEditContract.View2) view).showUserInfo(response.data);
                        }
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike the other two loads, this one writes the login fields into the caller's params map,
     * overwriting any accountId or sessionId already there.
     */
    @Override
    public void loadExtraInfo(HashMap<String, String> params) {
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) params.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .fetchStringFlag(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        LoadingHelper.dismiss();
                        // showExtraInfo receives the code and message rather than data, so the
                        // view judges success itself. Codes other than 100 also go to
                        // ExceptionUtils with a true flag.
                        if (view instanceof ProfileEditContract.View2) {
                            ((ProfileEditContract.View2) view).showExtraInfo(response.code, response.msg);
                        }
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // This is the only request in this class whose errors reach the view,
                        // through showError.
                        if (view instanceof ProfileEditContract.View2) {
                            ((ProfileEditContract.View2) view).showError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
