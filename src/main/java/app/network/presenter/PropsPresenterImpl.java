/*
 * Fetches a PropsBean for the logged-in session and hands it to a PropsContract.View2. loadProps
 * builds the form from SPUtils session values, runs the call on the io scheduler and delivers the
 * reply on the main thread. onSubscribe registers each subscription in disposables so that
 * clearDisposables can cancel it. onStart and onDestroy are empty, so within this class a pending
 * request is cancelled only through clearDisposables.
 */
package app.network.presenter;

import com.elraro.gola.model.PropsBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.contract.PropsContract;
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

public class PropsPresenterImpl implements PropsContract.Presenter {

    public PropsContract.View2 view;
    /**
     * Every loadProps subscription is added here. After dispose, later additions are disposed
     * immediately.
     */
    public CompositeDisposable disposables;

    public PropsPresenterImpl(PropsContract.View2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Sends only accountId and sessionId, each only when StringUtils.isEmpty returns false. Code 100 passes data
     * to showProps. Any other code goes to serviceException with true as the third argument, and
     * the view is not called. LoadingHelper.hide runs on every outcome, error included.
     */
    @Override
    public void loadProps() {
        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) formBody_Map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) formBody_Map.put("sessionId", sessionId);

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().fetchProps(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<PropsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<PropsBean> response) {
                        // hide runs before the code check, so it happens on both the success and
                        // failure branches.
                        LoadingHelper.hide();
                        if (response.code != 100) { //非成功状态处理
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        } else {
                            view.showProps(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding here as well keeps every terminal path of loadProps covered.
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void clearDisposables() {
        // After this call, any further loadProps has its subscription disposed the moment
        // onSubscribe adds it.
        disposables.dispose();
    }
}
