/*
 * Loads the medal list for the stored account and passes it to the view only on success.
 * loadMedals builds a form body from the saved accountId and sessionId, calls
 * ApiClient.fetchMedals on an io thread and observes the result on the Android main thread. Each
 * subscription is tracked in the CompositeDisposable that onFailure disposes. Replies that are not
 * successful and thrown errors never reach the view; they go to ExceptionUtils instead.
 */
package app.medal.presenter;

import com.elraro.gola.model.MedalBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.profile.contract.MedalContract;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class MedalPresenterImpl implements MedalContract.MedalPresenter {


    /**
     * Collects the Disposable of every medal request so onFailure can cancel them together.
     */
    public CompositeDisposable disposables;
    public MedalContract.MedalView view;

    public MedalPresenterImpl(MedalContract.MedalView view) {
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
    public void loadMedals() {
        HashMap<String, String> param = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Each id is sent only when its stored value passes the StringUtils.isEmpty check.
        if (!StringUtils.isEmpty(accountId)) {
            param.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(param);
        ApiClient.getInstance().
                fetchMedals(requestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ResultResponse<List<MedalBean>> listResultResponse) {
                // Only code 100 counts as success: a reply with code 100 shows its data, while,
                // say, code 0 with a message goes to serviceException(0, msg) and the view is left
                // unchanged.
                if (listResultResponse.code == 100) {
                    view.showMedals(listResultResponse.data);
                } else {
                    ExceptionUtils.serviceException(listResultResponse.code, listResultResponse.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures are handed to ExceptionUtils.handleException
                // rather than the view, since MedalView declares no error method.
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
