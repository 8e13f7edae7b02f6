/*
 * Runs the splash screen's two network calls and reports their results to the view. loadSplash
 * first asks DeviceTokenHelper for a device token, then posts a device body to the splash
 * endpoint. login posts the stored account and session ids plus a login type to the token-login
 * endpoint. Both requests run on the io scheduler and deliver on the Android main thread. Every
 * subscription goes into one CompositeDisposable, which onFailure disposes.
 */
package splash.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.api.ApiClient;
import app.util.DeviceTokenHelper;
import com.elraro.gola.model.SplashResult;
import com.elraro.gola.model.User;
import splash.contract.SplashContract;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SplashPresenter implements SplashContract.Presenter {
    private SplashContract.View view;
    /**
     * Holds every in-flight request. Once onFailure has disposed it, RxJava disposes any
     * Disposable added later, so a request started afterwards is cancelled as soon as it
     * subscribes.
     */
    private CompositeDisposable disposables;
    private final Context context;

    public SplashPresenter(SplashContract.View view, SplashActivity context) {
        this.view = view;
        this.context = context;
        disposables = new CompositeDisposable();
    }


    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        // Cancels any splash or login request still running, so the view receives no further
        // callbacks from those requests.
        disposables.dispose();
    }

    @Override
    public void loadSplash() {
        // The request is built only inside the token callback, so nothing is sent until
        // DeviceTokenHelper calls onToken.
        DeviceTokenHelper.requestToken(context, new DeviceTokenHelper.TokenCallback() {
            @Override
            public void onToken(String token) {
                Observable<ResultResponse<SplashResult>> observable;
                // Only a non-empty token that begins with '?' is sent, as a deviceToken form
                // field. A null, empty or other token falls back to buildDeviceBody with no
                // deviceToken entry.
                if (!TextUtils.isEmpty(token) && token.startsWith("?")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("deviceToken", token);
                    observable = ApiClient.getInstance().fetchSplash(ApiClient.buildDeviceBodyWithParams(context, map))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                } else {
                    observable = ApiClient.getInstance().fetchSplash(ApiClient.buildDeviceBody(context))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
                // The response is passed to the view unchecked, whatever code it carries. Only a
                // thrown error goes to onSplashError.
                observable.subscribe(new Observer<ResultResponse<SplashResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SplashResult> resultResponse) {
                        view.onSplashLoaded(resultResponse);
                        Log.e("Init", "一次");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSplashError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    @Override
    public void login(String type) {
        HashMap<String, String> map = new HashMap<>();
        // accountId and sessionId are added only when StringUtils.isEmpty returns false for them; otherwise that
        // key is left out of the form.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // The login type is added on every call, even when neither id is stored, so the form may
        // hold only this field.
        map.put("login", type);

        RequestBody formBody = ApiClient.toFormBody(map);

        // As with the splash request, the full response reaches onLoginSuccess without a code
        // check. Only a transport error reaches onLoginError.
        ApiClient.getInstance().fetchUserByToken(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<User> resultResponse) {
                        view.onLoginSuccess(resultResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoginError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
