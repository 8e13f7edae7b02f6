package app.network.presenter;

import com.elraro.gola.model.PropsBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.contract.PropsContract;
import app.player.ui.loading.LoadingHelper;
import e.h.a.b.s0;
import e.h.a.b.y0;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Presenter behind PropsContract.View with a single request. onStart and onDestroy do nothing.
 */
public class PropsPresenterImpl implements PropsContract.Presenter {

    public PropsContract.View view;
    public CompositeDisposable disposables;

    public PropsPresenterImpl(PropsContract.View view) {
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
     * Sends only accountId and sessionId, each only when y0.f returns false. Code 100 passes data
     * to showProps. Any other code goes to serviceException with true as the third argument, and
     * the view is not called. LoadingHelper.hide runs on every outcome, error included.
     */
    @Override
    public void loadProps() {
        HashMap<String, String> formBody_Map = new HashMap<>();
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        if (!y0.f(accountId)) formBody_Map.put("accountId", accountId);
        if (!y0.f(sessionId)) formBody_Map.put("sessionId", sessionId);

        RequestBody body = ApiClient.toFormBody(formBody_Map);
        ApiClient.getInstance().fetchProps(body)
                .subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.c())
                .subscribe(new Observer<ResultResponse<PropsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onNext(ResultResponse<PropsBean> stringResultResponse) {
                        LoadingHelper.hide();
                        if (stringResultResponse.code != 100) { //非成功状态处理
                            ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg, true);
                        } else {
                            view.showProps(stringResultResponse.data);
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

    /**
     * Acts on the same container that every onSubscribe here hands its Disposable to.
     */
    @Override
    public void clearDisposables() {
        disposables.e();
    }
}
