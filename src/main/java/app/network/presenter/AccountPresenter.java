/*
 * Submits a caller-supplied form after adding the stored login accountId and sessionId, and
 * reports the result to a FriendContract.View2. The request runs on the io scheduler and its
 * callbacks run on the Android main thread. There the loading indicator is dismissed and either
 * the view or ExceptionUtils is told the outcome. Each subscription goes into one
 * CompositeDisposable, which onFailure disposes to cancel whatever is still in flight.
 */
package app.network.presenter;

import app.api.ApiClient;
import app.contract.FriendContract;
import app.util.LoadingHelper;

import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class AccountPresenter implements FriendContract.Presenter {

    public FriendContract.View2 view;
    /**
     * Collects every request's subscription. Once disposed, it also disposes anything added later,
     * so calls made after onFailure are cancelled as soon as they subscribe.
     */
    public CompositeDisposable disposables;

    public AccountPresenter(FriendContract.View2 view) {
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
    public void submitAccount(HashMap<String, String> map) {
        // The caller's map is changed in place. A stored value that is missing or empty leaves its
        // key out, while a non-empty one overwrites any accountId or sessionId the caller had put
        // there.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance()
                .fetchStringByQuery(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        LoadingHelper.dismiss();
                        // Only code 100 reaches the view. Any other code goes to ExceptionUtils
                        // with the server message, and the view gets no callback.
                        if (response.code == 100){
                            view.showSubmitResult(response.data);
                        }else{
                            ExceptionUtils.serviceException(response.code, response.msg);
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
                });
    }
}
