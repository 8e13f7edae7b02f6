/*
 * Sends two form requests for the logged-in user, built from the account and session ids in
 * SPUtils, and hands results to a ProfileView. updateNickname calls fetchAlbum with the target
 * account and passes the AlbumBean to showAlbum; updateSignature sends the content to
 * checkStatusFlag and calls the view's hideLoading. Both run the call on the io scheduler, deliver
 * on the main thread, add their subscription to the shared CompositeDisposable, and route non-100
 * codes and thrown errors to ExceptionUtils.
 */
package app.network.presenter;

import android.text.TextUtils;

import app.api.ApiClient;
import app.util.LoadingHelper;
import app.profile.contract.ProfileContract;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.model.AlbumBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class AlbumPresenter implements ProfileContract.ProfilePresenter {
    public ProfileContract.ProfileView view;
    /**
     * Public so an owner can dispose it; onSuccess and onFailure here leave it untouched.
     */
    public CompositeDisposable disposables;

    public AlbumPresenter(ProfileContract.ProfileView SearchView) {
        this.view = SearchView;
        disposables = new CompositeDisposable();
    }

    @Override
    public void updateNickname(String tragetAccountId) {
        // Each id is added only when non-empty, so missing ids are left out rather than sent
        // blank; with no stored session the body holds just accountId and otherAccountId.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sId)) {
            params.put("sessionId", sId);
        }

        if (!TextUtils.isEmpty(tragetAccountId)) {
            params.put("otherAccountId", tragetAccountId);
        }

        RequestBody formBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchAlbum(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<AlbumBean>>() {

                    @Override
                    public void onNext(ResultResponse<AlbumBean> t) {
                        // Dismissed before the code check, so it runs for every response code.
                        LoadingHelper.dismiss();
                        // Only code 100 reaches the view; any other code goes to
                        // ExceptionUtils.serviceException and the view gets no call, keeping
                        // whatever album it showed before.
                        if (t.code == 100) {
                            view.showAlbum(t.data);
                        } else {
                            ExceptionUtils.serviceException(t.code, t.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // A thrown error skips onNext, so the view gets no call here; handling is
                        // left to ExceptionUtils.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onSuccess() {

    }


    @Override
    public void updateSignature(String content) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sId)) {
            params.put("sessionId", sId);
        }

        // The content string is sent under the key photo; when it is empty the form carries only
        // the ids.
        if (!TextUtils.isEmpty(content)) {
            params.put("photo", content);
        }

        RequestBody formBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().checkStatusFlag(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {

                    @Override
                    public void onNext(ResultResponse<Boolean> t) {
                        LoadingHelper.dismiss();
                        // On code 100 the view's hideLoading is called; the Boolean in t.data is
                        // not read.
                        if (t.code == 100) {
                            view.hideLoading();
                        } else {
                            ExceptionUtils.serviceException(t.code, t.msg, true);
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

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onFailure() {

    }
}
