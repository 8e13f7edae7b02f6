/*
 * Loads the logged-in user's coupon with a form of the stored account and session ids and hands
 * code, message and coupon to the view. The request runs on the io scheduler, reports on the main
 * thread, and its subscription joins a CompositeDisposable that onFailure clears; loadCoupons is a
 * second name for loadCoupon.
 */
package app.network.presenter;

import app.api.ApiClient;
import app.contract.CouponContract;
import app.util.LoadingHelper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.model.CouponBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class CouponPresenter implements CouponContract.Presenter {
    public CouponContract.View2 view;
    public CompositeDisposable disposables;

    public CouponPresenter(CouponContract.View2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onSuccess() {

    }

    public void loadCoupons() {
        loadCoupon();
    }

    @Override
    public void loadCoupon() {
        // Empty ids are left out of the form rather than sent blank; with neither stored, the body
        // is empty.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sId)) {
            params.put("sessionId", sId);
        }


        RequestBody formBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchCoupon(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<CouponBean>>() {

                    @Override
                    public void onNext(ResultResponse<CouponBean> t) {
                        LoadingHelper.dismiss();
                        // The view gets the response for every code, so checking the code is left
                        // to it; non-100 codes also go to ExceptionUtils.serviceException.
                        view.showCoupon(t.code, t.msg, t.data);
                        if (t.code != 100) {
                            ExceptionUtils.serviceException(t.code, t.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Thrown errors reach the view alone here, with no ExceptionUtils call.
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
        // clear disposes the current requests but leaves the container usable, so loadCoupon can
        // run again afterwards.
        disposables.clear();
    }
}
