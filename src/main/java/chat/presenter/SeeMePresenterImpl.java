/*
 * Loads the SeeMe list and the surplus for one account and reports every outcome to the view. Each
 * call runs on the io scheduler, delivers on the main thread and first dismisses the LoadingHelper
 * indicator. Code 100 goes to the matching show method, any other code to showError plus
 * ExceptionUtils, and a thrown error to showLoadFailed plus ExceptionUtils. Subscriptions share
 * one CompositeDisposable, which onFailure disposes.
 */
package chat.presenter;

import android.view.View;

import app.api.ApiClient;

import chat.contract.SeeMeContracts;

import com.elraro.gola.model.SeeMeChatsBean;
import com.elraro.gola.model.SeeMeSurplusBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.util.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SeeMePresenterImpl implements  SeeMeContracts.SeeMePresenter {
    /**
     * Receives both results and failures, unlike the view of the chats presenter.
     */
    public SeeMeContracts.SeeMeView view;
    /**
     * Holds every subscription made by the three load methods.
     */
    public CompositeDisposable disposables;

    public SeeMePresenterImpl(SeeMeContracts.SeeMeView seeMeView) {
        this.view = seeMeView;
        disposables = new CompositeDisposable();
    }
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        // Cancels all pending loads. Because the composite stays disposed, loads started
        // afterwards are cancelled as they subscribe.
        disposables.dispose();
    }

    @Override
    public void loadSurplus(String mAccountId,View itemView){
        // The observer captures mAccountId and itemView and returns them unchanged with the
        // result, so concurrent checks for different rows stay matched to their own views.
        ApiClient.getService().getSeeMeSurplus(mAccountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SeeMeSurplusBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SeeMeSurplusBean> resultResponse) {
                        // Dismissed before the code check so the indicator closes on success and
                        // on server error alike; onError does the same.
                        LoadingHelper.dismiss();
                        if (resultResponse.code == 100) {
                            view.showSurplus(mAccountId,resultResponse.data,itemView);
                        } else {
                            // Both the view and ExceptionUtils receive the server's code and msg.
                            // Here ExceptionUtils is called without the extra boolean that the
                            // chats presenter passes.
                            view.showError(resultResponse.code, resultResponse.msg);
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // A thrown error carries no server code, so the view gets the
                        // argument-free showLoadFailed instead of showError.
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
        // Search and paging both arrive here, so results go to showChatsByKeyword, which by
        // default forwards to showMoreChats.
        ApiClient.getService().fetchSeeMeChats(type,keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SeeMeChatsBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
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
        // Calls the same fetchSeeMeChats endpoint with an empty keyword; only the success target,
        // showChats, differs from loadChatsByKeyword.
        ApiClient.getService().fetchSeeMeChats(type,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SeeMeChatsBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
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
