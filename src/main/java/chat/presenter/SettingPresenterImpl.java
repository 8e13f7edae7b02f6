/*
 * Sends a settings map to the server and reports every outcome to the view through onSaveResult,
 * tagging it with the caller's int so the view can tell saves apart.
 */
package chat.presenter;

import app.api.ApiClient;

import chat.contract.SettingContracts;

import com.elraro.gola.widget.library.http.ResultResponse;

import io.reactivex.Observer;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置页面
 */
public class SettingPresenterImpl implements SettingContracts.SettingPresenter {
    public SettingContracts.SettingView view;
    public CompositeDisposable disposables;

    public SettingPresenterImpl(SettingContracts.SettingView view) {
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

    /**
     * Alias for saveSettings with the same arguments.
     */
    public void submitOperate(int type, Map<String, String> params) {
        saveSettings(type, params);
    }

    @Override
    public void saveSettings(final int type, Map<String, String> params) {
        // The int is not sent. Only params go to the server, and the observer keeps type so it can
        // return it with the result.
        ApiClient.getService().saveSettings(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        // Passed on whatever the code, so the view decides what counts as success.
                        // data is a Boolean object and reaches the view without a null check.
                        view.onSaveResult(type, resultResponse.code, resultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors map to code -1 and false. For example, saveSettings(2, params)
                        // failing offline yields onSaveResult(2, -1, false).
                        view.onSaveResult(type, -1, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
