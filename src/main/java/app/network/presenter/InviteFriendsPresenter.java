/*
 * Fetches a page of invited friends for the logged-in account and hands it to an
 * InviteFriendsContract.View2. loadInvitedFriends builds a fresh form with the stored accountId
 * and sessionId plus optional tab and lastTime fields. It sends the form on the io scheduler and
 * handles the reply on the main thread. Subscriptions go into one CompositeDisposable that
 * onFailure disposes, cancelling pending requests.
 */
package app.network.presenter;

import android.text.TextUtils;

import app.api.ApiClient;
import app.contract.InviteFriendsContract;
import app.util.LoadingHelper;

import com.elraro.gola.model.InviteFriendsBean;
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

public class InviteFriendsPresenter implements InviteFriendsContract.Presenter {

    public InviteFriendsContract.View2 view;
    /**
     * Disposed by onFailure. A disposed CompositeDisposable disposes any later addition at once,
     * so requests started after that are cancelled as they subscribe.
     */
    public CompositeDisposable disposables;

    public InviteFriendsPresenter(InviteFriendsContract.View2 view) {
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
    public void loadInvitedFriends(String tabString, String currentString) {
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) bodyMap.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) bodyMap.put("sessionId", sessionId);
        // Empty or null arguments are left out of the form rather than sent blank. For example,
        // tabString "" and currentString "42" send only lastTime=42 besides the login fields.
        if (!TextUtils.isEmpty(tabString)) bodyMap.put("tab", tabString);
        if (!TextUtils.isEmpty(currentString)) bodyMap.put("lastTime", currentString);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchInviteFriends(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<InviteFriendsBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<InviteFriendsBean> response) {
                        LoadingHelper.dismiss();
                        // Code 100 passes the code and data to the view. Any other code calls
                        // ExceptionUtils.serviceException with a true flag and makes no view call.
                        if (response.code == 100) {
                            view.showInvitedFriends(response.code, response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Errors from the request go only to ExceptionUtils, so the view receives
                        // no callback for them.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
