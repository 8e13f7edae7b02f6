/*
 * Sends two phone-related form posts for a ProfileEditView and routes each reply either to that
 * view or to ExceptionUtils. Each request reads accountId and sessionId from SPUtils and adds each
 * one only when it is non-empty. It then adds the method's own arguments and subscribes on the io
 * scheduler, with results delivered on the Android main thread. Every subscription is added to the
 * shared disposables set, so clearDisposables cancels whatever is still in flight. A reply counts
 * as success only when its code is 100.
 */
package app.network.presenter;

import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.profile.contract.ProfileEditContract;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class PhoneBindPresenterImpl implements ProfileEditContract.ProfileEditPresenter {

    /**
     * Each onSubscribe adds its subscription here. Once clearDisposables calls dispose, a
     * CompositeDisposable disposes anything added later at once, so requests made after that call
     * are cancelled as soon as they subscribe.
     */
    public CompositeDisposable disposables;
    public ProfileEditContract.ProfileEditView view;

    public PhoneBindPresenterImpl(ProfileEditContract.ProfileEditView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void clearDisposables() {
        disposables.dispose();
    }

    @Override
    public void updateInfo(final String mobile, String smsCode) {
        // The form is built fresh per call, so nothing from a previous request carries over into
        // this one.
        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);
        // mobile and smsCode are put with no empty check, unlike the session values. A null or
        // empty argument is still placed in the map, since HashMap accepts null values.
        formBody_Map.put("mobile", mobile);
        formBody_Map.put("smsCode",smsCode);

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().confirmOperation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Any code other than 100 goes to serviceException and the view is not
                        // told. For example, code 101 never reaches showSaveResult.
                        if (response.code != 100) { //非成功状态处理
                            ExceptionUtils.serviceException(response.code, response.msg);
                        } else {
                            view.showSaveResult(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures land here, and on this path the view
                        // receives no callback at all.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveProfile(final String mobile, String type) {

        // This builds the same session fields as updateInfo, but posts mobile and type to
        // confirmChatLock instead of confirmOperation.
        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);

        formBody_Map.put("mobile", mobile);
        formBody_Map.put("type",type);

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().confirmChatLock(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        if (response.code != 100) { //非成功状态处理
                            // showLoading(false) runs before serviceException, so both failure
                            // paths, this one and onError, pass false to the view.
                            view.showLoading(false);
                            ExceptionUtils.serviceException(response.code, response.msg);
                        } else {
                            // On code 100 the Boolean payload itself goes to showLoading. A false
                            // payload therefore reaches the view exactly as the failure paths'
                            // false does.
                            view.showLoading(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading(false);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
