/*
 * Sends the chosen personal sound to the server as a form request, adding the stored login account
 * and session ids when they are present, and reports the result to the view on the main thread.
 * The request runs on the IO scheduler. Its disposable joins the inherited subscriptions
 * container. The loading indicator is hidden on both success and error.
 */
package app.network.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.contract.SwitchContract;
import app.util.LoadingHelper;
import app.base.BaseContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 个性音效Presenter
 */

public class PersonalSoundPresenter extends SwitchContract.Presenter {

    public PersonalSoundPresenter(BaseContract.BaseView view) {
        super(view);
    }


    @Override
    public void switchMode(String sound) {

        // A null or empty sound is sent as "", so the form always carries the personalSound key.
        // The same empty flag is later handed to the view, so it can tell a cleared sound from a
        // set one.
        HashMap<String, String> updateMap = new HashMap<>();
        boolean empty = TextUtils.isEmpty(sound);
        updateMap.put("personalSound", empty ? "" : sound);
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Ids missing from preferences are left out of the form rather than sent blank.
        if (!StringUtils.isEmpty(accountId)) {
            updateMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            updateMap.put("sessionId", sessionId);

        }
        RequestBody requestBody = ApiClient.toFormBody(updateMap);
        ApiClient.getInstance()
                .fetchStringFlag(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {
                        LoadingHelper.hide();
                        // Only views implementing View2 receive the outcome; any other view only
                        // sees the loading indicator hidden.
                        if (view instanceof SwitchContract.View2) {
                            ((SwitchContract.View2)view).showSwitch(empty, resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        if (view instanceof SwitchContract.View2) {
                            ((SwitchContract.View2)view).showSwitchFailure(empty, e);
                        }
                        // The view is notified before the shared exception handler runs.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
