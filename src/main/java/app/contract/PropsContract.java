package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.PropsBean;

public class PropsContract {
    public interface Presenter extends ResultCallback {
        void loadProps();

        void clearDisposables();
    }

    public interface View2 extends MarkerInterface {

        void showProps(PropsBean props);

        /**
         * Only a flag reaches the view. No code or message is passed.
         */
        void setLoading(boolean loading);
    }
}
