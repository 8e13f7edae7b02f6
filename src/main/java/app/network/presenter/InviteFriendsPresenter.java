package app.network.presenter;

import android.text.TextUtils;

import app.api.ApiClient;
import app.contract.InviteFriendsContract;
import app.platform.loading.LoadingHelper;

import com.elraro.gola.model.InviteFriendsBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import e.h.a.b.s0;
import e.h.a.b.y0;

import g.a.Observer;
import g.a.c1.Schedulers;
import g.a.q0.d.AndroidSchedulers;
import g.a.s0.CompositeDisposable;
import g.a.s0.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Loads invited friends for InviteFriendsContract.
 */
public class InviteFriendsPresenter implements InviteFriendsContract.Presenter {

    public InviteFriendsContract.View2 view;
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
      disposables.e();
    }

    @Override
    public void loadInvitedFriends(String tabString, String currentString) {
        HashMap<String, String> bodyMap = new HashMap<>();
        String accountId = s0.i().q("key_login_accountId");
        String sessionId = s0.i().q("key_login_sessionId");
        if (!y0.f(accountId)) bodyMap.put("accountId", accountId);
        if (!y0.f(sessionId)) bodyMap.put("sessionId", sessionId);
        if (!TextUtils.isEmpty(tabString)) bodyMap.put("tab", tabString);
        // currentString is sent under the key lastTime.
        if (!TextUtils.isEmpty(currentString)) bodyMap.put("lastTime", currentString);
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance()
                .fetchInviteFriends(body)
                .subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.c())
                .subscribe(new Observer<ResultResponse<InviteFriendsBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<InviteFriendsBean> response) {
                        LoadingHelper.dismiss();
                        if (response.code == 100) {
                            // Only reached on code 100, so the code passed here is always 100.
                            view.showInvitedFriends(response.code, response.data);
                        } else {
                            // Other codes get no view callback, so a waiting list is not updated.
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // The view is not told of transport errors; only the loading indicator is
                        // closed.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
