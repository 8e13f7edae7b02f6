package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.LoatheUserBean;
import com.elraro.gola.model.TopicDtoBean;

import java.util.List;

public class TopicContract {
    public interface Presenter extends ResultCallback {
        void loadTopics();

        void loadLoatheUsers(String talkId);

        /**
         * Separate from loadTopics so a next page can be requested without reloading the first.
         */
        void loadMoreTopics();

        void loadTopicDetail(String id);
    }

    /**
     * Topic loading and loathe-user loading each report failure to their own error callback.
     */
    public interface View2 extends MarkerInterface {
        void showTopics(List<TopicDtoBean> topics);

        void showTopicsError(Throwable throwable);

        void showLoatheUsers(int code, List<LoatheUserBean> loatheUsers);

        void showLoatheResult(String id, String msg);

        void showLoatheUsersError(Throwable throwable);

        void showTopicAction(String id, String msg);
    }
}
