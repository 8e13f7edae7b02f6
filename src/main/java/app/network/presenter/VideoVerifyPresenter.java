/*
 * Makes the server calls for video verification: fetching the verification record, fetching a raw
 * string payload, and uploading image parts. The two fetch methods add the stored login account
 * and session ids to the caller's map, post it as a form, and pass results to a View2 view on the
 * main thread. The upload sends the multipart parts as given. Every subscription joins the
 * inherited subscriptions container, and every callback hides the loading indicator. A response
 * code other than 100 is handed to the shared service exception handler.
 */
package app.network.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.contract.VideoVerifyContract;
import app.util.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 视频认证Presenter
 */

public class VideoVerifyPresenter extends VideoVerifyContract.Presenter {

    public VideoVerifyPresenter(VideoVerifyContract.View2 view) {
        super(view);
    }
    @Override
    public void requestVideoVerify(HashMap<String, String> params) {
        // The caller's map is modified in place, and ids absent from preferences are not added.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .fetchVideoVerify(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserVideoVerifyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is added on subscribe, before any result arrives, so the
                        // container can cancel the request while it is still in flight.
                        subscriptions.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserVideoVerifyBean> answerBeanResultResponse) {
                        LoadingHelper.hide();
                        // Only a View2 view receives the data, and the instanceof check guards the
                        // cast.
                        if (view instanceof VideoVerifyContract.View2) {
                            ((VideoVerifyContract.View2)view).onVideoVerifyLoaded(answerBeanResultResponse.data);
                        }
                        // The data goes to the view before the code is checked. So the view also
                        // gets the data of a response whose code is not 100, and the shared
                        // handler then reports that code and message.
                        if (answerBeanResultResponse.code != 100) {
                            ExceptionUtils.serviceException(answerBeanResultResponse.code, answerBeanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors reach the view only, without the shared exception
                        // handler that uploadImages uses.
                        LoadingHelper.hide();
                        if (view instanceof VideoVerifyContract.View2) {
                            ((VideoVerifyContract.View2)view).onFetchError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles the login ids the same way as requestVideoVerify, but the response body is a raw
     * string. It is delivered together with its code, so the view can judge it.
     */
    @Override
    public void requestSecureData(HashMap<String, String> params) {

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .fetchStringRaw(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        LoadingHelper.hide();
                        if (view instanceof VideoVerifyContract.View2) {
                            ((VideoVerifyContract.View2)view).onSecureDataLoaded(stringResultResponse.code, stringResultResponse.data);
                        }
                        // As in requestVideoVerify, the view is called first, and any code other
                        // than 100 is also reported through the shared handler.
                        if (stringResultResponse.code != 100) {
                            ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        if (view instanceof VideoVerifyContract.View2) {
                            ((VideoVerifyContract.View2)view).onFetchError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The parts are sent without the stored login ids. The callbacks hide a loading indicator that
     * this method never shows itself.
     */
    @Override
    public void uploadImages(List<MultipartBody.Part> files) {

        ApiClient.getInstance()
                .uploadFileNames(files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {
                        LoadingHelper.hide();
                        // Only a code of 100 reaches the view. For any other code the view gets
                        // nothing, and the code and message go to the shared handler instead.
                        if (resultResponse.code == 100) {
                            if (view instanceof VideoVerifyContract.View2) {
                                ((VideoVerifyContract.View2)view).onImagesUploaded(resultResponse.data);
                            }
                        } else {
                            LoadingHelper.hide();
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        // Unlike in the fetch methods, upload errors never reach the view and go
                        // only to the shared exception handler.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
