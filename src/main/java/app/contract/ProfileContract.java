/*
 * Declares the mine-page view and an abstract presenter base that owns the view and an RxJava
 * CompositeDisposable. loadData fires loadMineBrief, loadUserInfo and loadShareMap in that order,
 * each supplied by a subclass, and results reach the view through the show* defaults, which
 * forward to the on* methods.
 */
package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.MineBriefBean;
import com.elraro.gola.model.UserInfoBean;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

public interface ProfileContract {
    interface View2 extends MarkerInterface {
        void onExtraMapLoaded(Map<String, String> params);

        void onLoadError(Throwable throwable);

        void onMineBriefLoaded(MineBriefBean mineBrief);

        void onUserInfoLoaded(UserInfoBean userInfo);

        /**
         * showParams and showShareMap both end in onExtraMapLoaded, so the view cannot tell which
         * call delivered the map.
         */
        default void showParams(Map<String, String> params) {
            onExtraMapLoaded(params);
        }

        default void showShareMap(Map<String, String> params) {
            onExtraMapLoaded(params);
        }

        default void showError(Throwable throwable) {
            onLoadError(throwable);
        }

        default void showMineBrief(MineBriefBean mineBrief) {
            onMineBriefLoaded(mineBrief);
        }

        default void showUserInfo(UserInfoBean userInfo) {
            onUserInfoLoaded(userInfo);
        }
    }

    abstract class Presenter implements ResultCallback {
        public View2 view;
        public CompositeDisposable disposables; //rxjava

        /**
         * Each presenter builds its own CompositeDisposable, so disposing one presenter's
         * subscriptions leaves another's running.
         */
        public Presenter(View2 view) {
            this.view = view;
            disposables = new CompositeDisposable();
        }

        public abstract void loadShareMap();

        public void loadParams() {
            loadShareMap();
        }

        // Reloads the whole mine page: brief, user info and the share settings
        public void loadData() {
            loadMineBrief();
            loadUserInfo();
            loadShareMap();
        }

        public abstract void loadMineBrief();

        public abstract void loadUserInfo();
    }
}
