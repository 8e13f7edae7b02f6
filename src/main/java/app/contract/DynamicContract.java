/*
 * Pairs a presenter for medal dynamics and topic actions with a view that receives the dynamics
 * list and per-topic results. The default methods give each action two names: deleteTopic and
 * likeTopic call the presenter's loadTopicStatus and updateTopicFlag, and on the view
 * showTopicStatus and showTopicFlag forward to onDeleteResult and onLikeResult, so an implementer
 * writes one method of each pair.
 */
package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.DynamicBean;

import java.util.List;

public class DynamicContract {
    public interface Presenter extends ResultCallback {
        // Deletes the topic; the result comes back through showTopicStatus
        void loadTopicStatus(String topicId);

        // Likes the topic; the result comes back through showTopicFlag
        void updateTopicFlag(String topicId);

        void loadMedalDynamics(String medalId, String lastId);

        void clearDisposables();

        void onDestroy();

        default void deleteTopic(String topicId) {
            loadTopicStatus(topicId);
        }

        default void likeTopic(String topicId) {
            updateTopicFlag(topicId);
        }
    }

    public interface View2 extends MarkerInterface {
        void showDynamics(int code, String msg, List<DynamicBean> dynamics);

        /**
         * Empty by default, so a view that ignores errors need not override it.
         */
        default void showError(Throwable throwable) {
        }

        void onLikeResult(String topicId, int code);

        void onDeleteResult(String topicId, int code);

        default void showTopicFlag(String topicId, int code) {
            onLikeResult(topicId, code);
        }

        default void showTopicStatus(String topicId, int code) {
            onDeleteResult(topicId, code);
        }
    }
}
