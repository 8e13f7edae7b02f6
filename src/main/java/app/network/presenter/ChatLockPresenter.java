/*
 * Loads chat-lock groups and sends a per-account chat result, passing results to a
 * ChatLockContract view. loadChatLocks fetches the groups, then on code 100 hands them to
 * buildChatLockGroups, which flattens them on the io scheduler into one list of group headers and
 * medals for showChatLocks. Both network subscriptions join one CompositeDisposable that onFailure
 * disposes, after which any later request from this presenter is disposed as soon as it
 * subscribes.
 */
package app.network.presenter;

import app.api.ApiClient;
import app.contract.ChatLockContract;
import app.util.LoadingHelper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elraro.gola.model.ChatLockBean;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.model.MedalGroupType;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatLockPresenter implements ChatLockContract.Presenter {

    public ChatLockContract.View2 view;
    public CompositeDisposable disposables;

    public ChatLockPresenter(ChatLockContract.View2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void sendChatResult(String targetAccountId) {
        // The call is keyed by targetAccountId alone, with no form of stored account or session
        // ids.
        ApiClient.getInstance()
                .fetchStringById(targetAccountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {

                    @Override
                    public void onNext(ResultResponse<String> t) {
                        LoadingHelper.dismiss();
                        // The view gets the code and message before the code is checked, so it
                        // sees failures too; a code other than 100 is then also passed to
                        // ExceptionUtils.serviceException.
                        view.showChatResult(t.code, t.msg);
                        if (t.code != 100) {
                            ExceptionUtils.serviceException(t.code, t.msg);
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

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onFailure() {
        // dispose, unlike clear, leaves the container disposed, so a request started after this is
        // cancelled on subscribe and a new presenter is needed to load again.
        disposables.dispose();
    }


    @Override
    public void loadChatLocks(String targetAccountId) {
        ApiClient.getInstance()
                .fetchChatLocks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<ChatLockBean>>>() {


                    @Override
                    public void onNext(ResultResponse<List<ChatLockBean>> t) {
                        LoadingHelper.dismiss();
                        if (t.code == 100) {
                            // Flattening runs as a second stream rather than in this callback, so
                            // the list is built on the io scheduler before being shown on the main
                            // thread.
                            buildChatLockGroups(t.data);
                        } else {
                            // A non-100 code gives the view null, not an empty list, so
                            // showChatLocks has to handle null.
                            view.showChatLocks(null);
                            ExceptionUtils.serviceException(t.code, t.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // A thrown error reaches the view through showError, whereas a bad code
                        // arrives as a null list.
                        view.showError(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * 将分组数据展开为类型标题与勋章混排的列表
     */
    private void buildChatLockGroups(List<ChatLockBean> chatLocks) {

        // fromArray with a single List argument emits that list as one item, so flatMap runs once
        // for the whole response.
        Observable.fromArray(chatLocks)
                .flatMap(new Function<List<ChatLockBean>, ObservableSource<List<MultiItemEntity>>>() {

                    @Override
                    public ObservableSource<List<MultiItemEntity>> apply(List<ChatLockBean> chatLockGroups) throws Exception {
                        if (chatLockGroups == null || chatLockGroups.isEmpty()) {
                            return null;
                        }

                        // Example: group A with medals m1 and m2 and group B with no medals give
                        // [A header, m1, m2, B header]; a group without medals still gets its
                        // header.
                        List<MultiItemEntity> typeItems = new ArrayList<>();

                        int groupSize = chatLockGroups.size();
                        for (int i = 0; i < groupSize; i++) {
                            ChatLockBean chatLockGroup = chatLockGroups.get(i);
                            List<MedalBean> medals = chatLockGroup.getMedals();

                            //增加组的类型标题数据
                            MedalGroupType groupType = new MedalGroupType();
                            groupType.setTypeName(chatLockGroup.getTypeName());
                            typeItems.add(groupType);
                            if (medals != null && !medals.isEmpty()) {
                                typeItems.addAll(medals);
                            }
                        }

                        return Observable.just(typeItems);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<MultiItemEntity>>() {

                    @Override
                    public void onNext(List<MultiItemEntity> chatLocks) {
                        view.showChatLocks(chatLocks);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure while flattening shows null to the view, as a bad response
                        // code does.
                        e.printStackTrace();
                        view.showChatLocks(null);
                    }
                });
    }
}
