/*
 * Loads the medal list, uploads multipart files and saves a form on behalf of a MedalView. Each
 * request goes through ApiClient on the io scheduler, delivers its reply on the main thread, and
 * registers its subscription in the shared CompositeDisposable that onFailure clears. loadMedals
 * and saveInfo attach the stored login account and session ids, while uploadImages sends only the
 * parts it is given. saveInfo and uploadImages hide the global LoadingHelper indicator on every
 * reply or error, so a caller that shows it beforehand can rely on it being dismissed; loadMedals
 * does not touch it.
 */
package app.feed.presenter;

import com.elraro.gola.model.MedalBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.feed.contract.MedalContract;
import app.util.LoadingHelper;

import app.util.SpUtils;
import app.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MedalPresenterImpl implements MedalContract.MedalPresenter {
    /**
     * Set once in the constructor and called from main-thread callbacks of all three requests.
     */
    public MedalContract.MedalView view;
    /**
     * Collects subscriptions from loadMedals, saveInfo and uploadImages so onFailure can cancel
     * them together.
     */
    public CompositeDisposable disposables;

    public MedalPresenterImpl(MedalContract.MedalView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void loadMedals() {
        // The medal request carries only the login ids; if both are empty the form is sent with no
        // fields.
        HashMap<String, String> map = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody params = ApiClient.toFormBody(map);
        ApiClient.getInstance()
                .fetchMedals(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> result) {
                        //100:正确
                        int errCode = result.code;
                        String errMsg = result.msg;
                        // Code 100 with a non-null list returns early and shows the medals only
                        // when the list has entries. Code 100 with a null list, and every other
                        // code, falls through to serviceException. For example, code 100 with an
                        // empty list shows nothing and reports nothing.
                        if (errCode == 100) {
                            List<MedalBean> data = result.data;
                            if (data != null) {
                                if (data.size() > 0) {
                                    view.showMedals(data);
                                }
                                return;
                            }
                        }
                        ExceptionUtils.serviceException(errCode, errMsg);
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
    public void saveInfo(HashMap<String, String> map) {
        // The login ids are written into the caller's own map, so after this call that map also
        // holds accountId and sessionId when they are present.
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody params = ApiClient.toFormBody(map);
        // The filled form is posted through confirmStatus, whose reply carries a boolean payload.
        ApiClient.getInstance()
                .confirmStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> result) {
                        // Hidden before the code is checked, so the indicator is dismissed whether
                        // the save succeeded or not.
                        LoadingHelper.hide();
                        //100:正确
                        int errCode = result.code;
                        String errMsg = result.msg;
                        if (errCode == 100) {
                            // Success needs both code 100 and a true payload. A false payload
                            // gives no view call and no error report.
                            boolean data = result.data;
                            if (data) {
                                view.onSaveSuccess();
                            }
                        } else {
                            ExceptionUtils.serviceException(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                        // Also hidden on transport errors, because onNext never runs on that path.
                        LoadingHelper.hide();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onFailure() {
        // Cancels every pending medal, save and upload request; the container stays usable for
        // later calls.
        disposables.clear();
    }

    @Override
    public void uploadImages(List<MultipartBody.Part> part) {
        // The parts are sent as given, with no login ids added.
        ApiClient.getInstance()
                .uploadFileNames(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        // As in saveInfo, the indicator is hidden as soon as any reply arrives.
                        LoadingHelper.hide();
                        //100:正确
                        int errCode = result.code;
                        String errMsg = result.msg;
                        if (errCode == 100) {
                            String data = result.data;
                            // The server's string of file names is passed through unchanged,
                            // including a null value.
                            view.onUploadSuccess(data);
                        } else {
                            LoadingHelper.hide();
                            ExceptionUtils.serviceException(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On transport errors the indicator is hidden before the error is handed
                        // to ExceptionUtils.
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
