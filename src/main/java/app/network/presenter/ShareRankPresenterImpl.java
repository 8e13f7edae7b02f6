/*
 * Issues share and ranking requests for a ShareConfigContract.View2. One marks a popup type as
 * shown, one loads rank dates for a period and type, and one loads share configuration. Each of
 * these three builds a form map from SPUtils session values plus its own fields, calls ApiClient
 * on the io scheduler and observes on the main thread. It then hides LoadingHelper and passes the
 * data to the view when the code is 100, or to ExceptionUtils otherwise. Subscriptions are
 * gathered in disposables from onSubscribe, while fillAccountParams sends nothing and only fills
 * the map it is given.
 */
package app.network.presenter;

import android.text.TextUtils;

import com.elraro.gola.model.RankDateBean;
import com.elraro.gola.model.ShareConfigBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.contract.ShareConfigContract;
import app.util.LoadingHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ShareRankPresenterImpl implements ShareConfigContract.Presenter{

    /**
     * Filled by the onSubscribe callback of each of the three requests in this class.
     */
    public CompositeDisposable disposables;
    public ShareConfigContract.View2 view;

    public ShareRankPresenterImpl(ShareConfigContract.View2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Writes accountId and sessionId into the caller's map in place, each only when StringUtils.isEmpty returns
     * false. Existing entries under those keys are overwritten.
     */
    @Override
    public void fillAccountParams(HashMap<String, String> formBody_Map) {
        // These are the same SPUtils keys every request here reads, so a caller's map gets the
        // same session fields the built-in requests send.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);
        // the built request body is not sent
        ApiClient.toFormBody(formBody_Map);
    }

    @Override
    public void clearDisposables() {

    }

    @Override
    public void markPopShown(String type) {
        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);
        // type is put with no empty check, unlike loadRankDate and loadShareConfig, which leave
        // out an empty type.
        formBody_Map.put("type", type);

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().markPopShown(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // hide runs before the code check, so it is reached on both branches and
                        // again in onError.
                        LoadingHelper.hide();
                        if (response.code != 100) { //非成功状态处理
                            // Passes true as the third argument, as loadRankDate does;
                            // loadShareConfig uses the two-argument form.
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        } else {
                            // On code 100 the Boolean payload is forwarded unchanged to
                            // onPopShown.
                            view.onPopShown(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadRankDate(String period, String type) {

        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);
        // TextUtils.isEmpty drops both null and "". For example, period "" with type "1" sends
        // accountId, sessionId and type only.
        if(!TextUtils.isEmpty(period)) formBody_Map.put("period", period);
        if(!TextUtils.isEmpty(type)) formBody_Map.put("type", type);

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().fetchRankDate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<RankDateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<RankDateBean> response) {
                        // As in the other requests, hiding first covers both the success and
                        // failure branches.
                        LoadingHelper.hide();
                        if (response.code != 100) { //非成功状态处理
                            // A non-100 code means showRankDate is never called, so the view keeps
                            // whatever rank data it last had.
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        } else {
                            view.showRankDate(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadShareConfig(String type) {
        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);
        // Only type is optional here; with an empty type the form carries just the session fields.
        if(!TextUtils.isEmpty(type)) formBody_Map.put("type", type);

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().fetchShareConfig(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ShareConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<ShareConfigBean> response) {
                        LoadingHelper.hide();
                        if (response.code != 100) { //非成功状态处理
                            // This is the two-argument serviceException, unlike markPopShown and
                            // loadRankDate, which pass true.
                            ExceptionUtils.serviceException(response.code, response.msg);
                        } else {
                            view.showShareConfig(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach ExceptionUtils only, and the view receives no callback on
                        // this path.
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
