/*
 * Loads the list of force-lock entries, with no request parameters, and passes it to the view. The
 * call runs on the io scheduler and delivers on the main thread. Only a response with code 100
 * reaches the view; every other code and any transport error goes to ExceptionUtils alone.
 */
package vip.presenter;

import app.api.ApiClient;
import com.elraro.gola.model.ForceLockBean;
import vip.contract.ForceLockContract;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ForceLockPresenter implements ForceLockContract.Presenter {
    private ForceLockContract.View view;
    /**
     * Collects each load's subscription so that onFailure can cancel all of them in one call.
     */
    private CompositeDisposable disposables;

    public ForceLockPresenter(ForceLockContract.View view) {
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
    public void loadForceLock() {
        ApiClient.getInstance().fetchForceLocks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<List<ForceLockBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<ForceLockBean>> childrenResponse) {
                        // On a non-100 code onForceLockLoaded is not called, and the contract
                        // gives the view no error callback to use instead.
                        if (childrenResponse.code == 100) {
                            view.onForceLockLoaded(childrenResponse.data);
                        } else {
                            ExceptionUtils.serviceException(childrenResponse.code, childrenResponse.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors bypass the view entirely. Here ExceptionUtils.handleException
                        // takes one argument, unlike the two-argument call in
                        // ActivatePopPresenter.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
