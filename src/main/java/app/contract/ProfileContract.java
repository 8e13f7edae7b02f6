package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.MineBriefBean;
import com.elraro.gola.model.UserInfoBean;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

public interface ProfileContract {
    interface View2 extends MarkerInterface {
        void showParams(Map<String, String> params);

        void showError(Throwable throwable);

        void showMineBrief(MineBriefBean mineBrief);

        void showUserInfo(UserInfoBean userInfo);
    }

    /**
     * An abstract class nested in an interface is implicitly public and static. Each instance
     * creates its own CompositeDisposable in the constructor, so its subscriptions can be cleared
     * or disposed together.
     */
    abstract class Presenter implements ResultCallback {
        public View2 view;
        public CompositeDisposable disposables; //rxjava

        public Presenter(View2 view) {
            this.view = view;
            disposables = new CompositeDisposable();
        }

        public abstract void loadParams();

        public abstract void loadMineBrief();

        public abstract void loadUserInfo();
    }
}
