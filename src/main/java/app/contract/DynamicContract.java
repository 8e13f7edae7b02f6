package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.DynamicBean;

import java.util.List;

public class DynamicContract {
    public interface Presenter extends ResultCallback {
        void loadDynamic(String id);

        void likeDynamic(String accountId);

        void commentDynamic(String accountId, String content);
    }

    public interface View2 extends MarkerInterface {
        void showDynamics(int code, String msg, List<DynamicBean> dynamics);

        void showError(Throwable throwable);

        /**
         * The order is msg before code, the reverse of showDynamics. The same order is used in
         * showCommentResult.
         */
        void showLikeResult(String msg, int code);

        void showCommentResult(String msg, int code);
    }
}
