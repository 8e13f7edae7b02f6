/*
 * Loads withdraw-check and coin info for the logged-in user, each from a caller-supplied map
 * topped up with the stored account and session ids. Both requests run on the io scheduler, report
 * code, message and data to the view on the main thread, and join one CompositeDisposable that
 * onFailure clears, so later loads still work.
 */
package app.network.presenter;

import app.api.ApiClient;
import app.contract.WalletContract;
import app.util.LoadingHelper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.model.CoinInfoBean;
import com.elraro.gola.model.WithdrawCheckBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class WalletPresenter implements WalletContract.Presenter {
    public WalletContract.View2 view;
    /**
     * Public; both load methods add their subscription here through onSubscribe.
     */
    public CompositeDisposable disposables;

    public WalletPresenter(WalletContract.View2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void loadWithdrawCheck(HashMap<String, String> params) {
        // The ids are put into the caller's map, so that map is changed, a null map throws
        // NullPointerException once an id is stored, and a non-empty stored id replaces an
        // accountId or sessionId already there.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sId)) {
            params.put("sessionId", sId);
        }


        RequestBody formBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchWithdrawCheck(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<WithdrawCheckBean>>() {

                    @Override
                    public void onNext(ResultResponse<WithdrawCheckBean> t) {
                        LoadingHelper.dismiss();
                        // Every code reaches the view and no ExceptionUtils call follows, so a
                        // non-100 code is for the view alone to handle.
                        view.showWithdrawCheck(t.code, t.msg, t.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Thrown errors go straight to showError, after LoadingHelper is dismissed
                        // as in onNext.
                        view.showError(e);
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
    public void loadCoinInfo(HashMap<String, String> params) {
        // Same id handling as loadWithdrawCheck: the caller's map gains accountId and sessionId
        // when they are non-empty.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sId)) {
            params.put("sessionId", sId);
        }


        RequestBody formBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchCoinInfo(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<CoinInfoBean>>() {

                    @Override
                    public void onNext(ResultResponse<CoinInfoBean> t) {
                        LoadingHelper.dismiss();
                        // Unlike the withdraw check, a non-100 code here is also passed to
                        // ExceptionUtils.serviceException after the view is shown.
                        view.showCoinInfo(t.code, t.msg, t.data);
                        if (t.code != 100) {
                            ExceptionUtils.serviceException(t.code, t.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        view.showError(e);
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
        // clear rather than dispose, so in-flight requests are cancelled and the presenter can
        // still start new loads.
        disposables.clear();
    }
}
