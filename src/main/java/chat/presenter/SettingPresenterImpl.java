package chat.presenter;

import app.api.ApiClient;

import chat.contract.SettingContracts;

import com.elraro.gola.widget.library.http.ResultResponse;

import g.a.g0;

import java.util.Map;

/**
 * 设置页面
 */
public class SettingPresenterImpl implements SettingContracts.SettingPresenter {
    public SettingContracts.SettingView view;
    public g.a.s0.a_2 disposables;

    public SettingPresenterImpl(SettingContracts.SettingView view) {
        this.view = view;
        disposables = new g.a.s0.a_2();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        disposables.e();
    }

    @Override
    public void saveSettings(final int type, Map<String, String> params) {
        ApiClient.getService().saveSettings(params)
                .subscribeOn(g.a.c1.b_2.c())
                .observeOn(g.a.q0.d.a_2.c())
                .subscribe(new g0<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(g.a.s0.b_2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        // The view is called for every response code, not only 100, and is left to
                        // judge code and data itself.
                        view.onSaveResult(type, resultResponse.code, resultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // -1 with false marks a request that ended in an error rather than a
                        // response.
                        view.onSaveResult(type, -1, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
