/*
 * Each request's disposable joins the shared composite on subscribe, and detachView disposes them
 * all and drops the view, so late results reach no screen. uploadImages runs the upload on the io
 * scheduler and delivers on the main thread, turning the server reply into a view callback.
 */
package app.base;

import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.util.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * The presenter of a BaseContract view: holds the view and the requests' subscriptions
 * (subscriptions and disposables are the same composite), and uploads files for the view.
 */
public class BasePresenter {
    protected BaseContract.BaseView view;
    protected final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Both names point to one CompositeDisposable, so adding through either one is undone by
     * detachView.
     */
    protected final CompositeDisposable disposables = subscriptions;

    public BasePresenter(BaseContract.BaseView view) {
        this.view = view;
    }

    /**
     * Cancels the running requests and lets the view go.
     */
    public void detachView() {
        // clear() disposes the current requests but leaves the composite usable, so requests
        // started after a detach can still be added.
        subscriptions.clear();
        view = null;
    }

    /**
     * Uploads the parts; the view gets the uploaded URLs, or the error.
     */
    public void uploadImages(List<MultipartBody.Part> parts) {
        ApiClient.getInstance().uploadFilesList(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<String>> response) {
                        // The loading dialog is closed before the result is examined, on both the
                        // reply path and the error path.
                        LoadingHelper.dismiss();
                        // Only code 100 counts as success. Any other code is reported through
                        // ExceptionUtils and reaches the view as an Exception carrying
                        // response.msg.
                        if (response.code == 100) {
                            // The view is null after detachView, so every delivery checks it
                            // first.
                            if (view != null) {
                                view.onUploadSuccess(response.data);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                            if (view != null) {
                                view.onUploadFailed(new Exception(response.msg));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                        if (view != null) {
                            view.onUploadFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void uploadFiles(List<MultipartBody.Part> parts) {
        uploadImages(parts);
    }
}
