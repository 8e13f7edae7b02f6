/*
 * Handles the payment flow's two requests: fetching payment methods for a product type and
 * creating an order. Each builds a form body from the given values plus the stored accountId and
 * sessionId, adding each id only when it is non-empty. Each runs on the io scheduler and reports
 * to the view on the main thread. Subscriptions collect in one CompositeDisposable that onFailure
 * disposes, after which RxJava disposes any later request as soon as it subscribes.
 */
package vip.presenter;

import android.util.Log;

import app.api.ApiClient;
import app.util.LoadingHelper;
import com.elraro.gola.model.AddOrderBean;
import com.elraro.gola.model.PayMethodBean;
import vip.contract.PayContract;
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
import java.util.List;

import okhttp3.RequestBody;

public class PayPresenter implements PayContract.Presenter {
    private PayContract.View view;
    /**
     * Shared by both requests, so a single dispose in onFailure cancels a pending method fetch and
     * a pending order together.
     */
    private CompositeDisposable disposables;

    public PayPresenter(PayContract.View view) {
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
    public void loadPayMethods(String payProductType) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // payProductType is added on every call, so the request carries that key even when the ids
        // are missing.
        params.put("payProductType", payProductType);

        RequestBody formBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchPayMethods(formBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<List<PayMethodBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<PayMethodBean>> ResultResponse) {
                        // Code 100 hands the method list to the view. Any other code calls
                        // onPayMethodsError and then passes the code and message to
                        // ExceptionUtils.
                        if (ResultResponse.code == 100) {
                            view.onPayMethodsLoaded(ResultResponse.data);
                        } else {
                            view.onPayMethodsError();
                            ExceptionUtils.serviceException(ResultResponse.code, ResultResponse.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure does not call onPayMethodsError, so the view hears
                        // of it only through ExceptionUtils.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void createOrder(HashMap<String, String> params, final String channelId) {
        // The ids are written into the caller's map, so that map still holds accountId and
        // sessionId after this call returns.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody formBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().addOrder(formBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<AddOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<AddOrderBean> addOrderResponse) {
                        // The loading indicator is dismissed before the code is checked, so it
                        // closes on every response branch.
                        LoadingHelper.dismiss();
                        Log.i("TAGG", "onNext: " + addOrderResponse.code);
                        // There are three outcomes by code. 100 passes the new order, and the
                        // channelId captured from this call, to onOrderCreated. 104 passes only
                        // the message to onOrderConflict. Any other code, for example 500, ends in
                        // onPayMethodsError plus ExceptionUtils.serviceException.
                        if (addOrderResponse.code == 100) {
                            view.onOrderCreated(addOrderResponse.data, channelId);
                        } else if (addOrderResponse.code == 104) {
                            view.onOrderConflict(addOrderResponse.msg);
                        } else {
                            view.onPayMethodsError();
                            ExceptionUtils.serviceException(addOrderResponse.code, addOrderResponse.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request closes the loading indicator and uses
                        // onPayMethodsError, the same view callback as a code other than 100 or
                        // 104.
                        LoadingHelper.dismiss();
                        view.onPayMethodsError();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
