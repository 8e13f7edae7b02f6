package chat.presenter;

import android.view.View;

import app.api.ApiClient;

import chat.contract.SeeMeContracts;

import com.elraro.gola.model.SeeMeChatsBean;
import com.elraro.gola.model.SeeMeSurplusBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.social.client.platform.widget.loading.LoadingHelper;

import g.a.g0;

/**
 * All three requests call LoadingHelper.dismiss() first in both onNext and onError, so the loading
 * state closes whatever the outcome. A stream that completes with no item never dismisses it.
 */
public class SeeMePresenterImpl implements  SeeMeContracts.SeeMePresenter {
    public SeeMeContracts.SeeMeView view;
    public g.a.s0.a_2 disposables;

    public SeeMePresenterImpl(SeeMeContracts.SeeMeView seeMeView) {
        this.view = seeMeView;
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
    public void loadSurplus(String mAccountId,View itemView){
        ApiClient.getService().getSeeMeSurplus(mAccountId)
                .subscribeOn(g.a.c1.b_2.c())
                .observeOn(g.a.q0.d.a_2.c())
                .subscribe(new g0<ResultResponse<SeeMeSurplusBean>>() {

                    @Override
                    public void onSubscribe(g.a.s0.b_2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SeeMeSurplusBean> resultResponse) {
                        LoadingHelper.dismiss();
                        if (resultResponse.code == 100) {
                            view.showSurplus(mAccountId,resultResponse.data,itemView);
                        } else {
                            // A non-100 code calls showError on the view and then
                            // serviceException. Both always run, in that order.
                            view.showError(resultResponse.code, resultResponse.msg);
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // showLoadFailed is the view's only signal for an error, as distinct from
                        // a refused request.
                        view.showLoadFailed();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadChatsByKeyword(int type,String keyword) {
        ApiClient.getService().fetchSeeMeChats(type,keyword)
                .subscribeOn(g.a.c1.b_2.c())
                .observeOn(g.a.q0.d.a_2.c())
                .subscribe(new g0<ResultResponse<SeeMeChatsBean>>() {

                    @Override
                    public void onSubscribe(g.a.s0.b_2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SeeMeChatsBean> resultResponse) {
                        LoadingHelper.dismiss();
                        if (resultResponse.code == 100) {
                            view.showChatsByKeyword(resultResponse.data);
                        } else {
                            view.showError(resultResponse.code, resultResponse.msg);
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        view.showLoadFailed();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadChats(int type) {
        // Uses the same endpoint as loadChatsByKeyword with an empty keyword. Results go to
        // showChats instead of showChatsByKeyword.
        ApiClient.getService().fetchSeeMeChats(type,"")
                .subscribeOn(g.a.c1.b_2.c())
                .observeOn(g.a.q0.d.a_2.c())
                .subscribe(new g0<ResultResponse<SeeMeChatsBean>>() {

                    @Override
                    public void onSubscribe(g.a.s0.b_2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SeeMeChatsBean> resultResponse) {
                        LoadingHelper.dismiss();
                        if (resultResponse.code == 100) {
                            view.showChats(resultResponse.data);
                        } else {
                            view.showError(resultResponse.code, resultResponse.msg);
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        view.showLoadFailed();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
