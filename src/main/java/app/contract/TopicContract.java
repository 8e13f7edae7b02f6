/*
 * Pairs a presenter for topics, the blacklist, unblocking a user and hiding a topic with a view
 * that gets each result or failure. Every show* default forwards unchanged to a matching on*
 * method, so callers use the show* names and implementers write the six on* methods.
 */
package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.LoatheUserBean;
import com.elraro.gola.model.TopicDtoBean;

import java.util.List;

public class TopicContract {
    public interface Presenter extends ResultCallback {
        void loadTopics();

        void loadBlacklist();

        void unblockUser(String userAccountId);

        void hideTopic(String topicId);
    }

    public interface View2 extends MarkerInterface {
        void onTopicsLoaded(List<TopicDtoBean> topics);

        void onTopicsFailed(Throwable throwable);

        /**
         * Takes a code alongside the list, which onTopicsLoaded lacks, so any check on that code
         * falls to the view.
         */
        void onBlacklistLoaded(int code, List<LoatheUserBean> loatheUsers);

        void onBlacklistFailed(Throwable throwable);

        /**
         * Unblock and hide have no failure callback in this view; it hears of them only through an
         * id and message.
         */
        void onUnblockSuccess(String accountId, String msg);

        void onHideTopicSuccess(String topicId, String msg);

        default void showTopics(List<TopicDtoBean> topics) {
            onTopicsLoaded(topics);
        }

        default void showTopicsError(Throwable throwable) {
            onTopicsFailed(throwable);
        }

        default void showBlacklist(int code, List<LoatheUserBean> loatheUsers) {
            onBlacklistLoaded(code, loatheUsers);
        }

        default void showBlacklistError(Throwable throwable) {
            onBlacklistFailed(throwable);
        }

        default void showUnblockResult(String accountId, String msg) {
            onUnblockSuccess(accountId, msg);
        }

        default void showHideResult(String topicId, String msg) {
            onHideTopicSuccess(topicId, msg);
        }
    }
}
