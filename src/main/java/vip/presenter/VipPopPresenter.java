/*
 * Loads the VIP popup data from caller-supplied parameters with an io-scheduler request and
 * delivers it to the view on the main thread. Each onNext or onError calls onVipPopLoaded once,
 * with null on a transport failure, and both paths close LoadingHelper. Subscriptions gather in
 * one CompositeDisposable, which onFailure disposes.
 */
package vip.presenter;

import app.api.ApiClient;
import app.util.LoadingHelper;
import com.elraro.gola.model.VipPopDtoBean;
import vip.contract.VipPopContract;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class VipPopPresenter implements VipPopContract.Presenter {
    private VipPopContract.View view;
    /**
     * Gathers each request's subscription so that onFailure can dispose all of them in one call.
     */
    private CompositeDisposable disposables;

    public VipPopPresenter(VipPopContract.View view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        disposables.dispose();
    }


    @Override
    public void loadVipPop(HashMap<String, String> params) {
        // The ids are put into the caller's map, so an authorityType placed there by a pay-abort
        // listener travels in the same form body.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody formBody = ApiClient.toFormBody(params);

        ApiClient.getInstance().fetchVipPopDto(formBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<VipPopDtoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<VipPopDtoBean> childrenResponse) {
                        // Dismissed first, which closes the indicator that the pay-abort listeners
                        // show before calling loadVipPop.
                        LoadingHelper.dismiss();
                        // The data goes to the view before the code is checked. A non-100 response
                        // therefore still reaches onVipPopLoaded, and only afterwards are its code
                        // and message sent to ExceptionUtils.
                        view.onVipPopLoaded(childrenResponse.data);
                        if (childrenResponse.code != 100) {
                            ExceptionUtils.serviceException(childrenResponse.code, childrenResponse.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Passing null is how the view learns the load failed, since the contract
                        // has no error callback.
                        view.onVipPopLoaded(null);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
