/*
 * Declares the presenter and view pair for a paged topic wall with a banner and a per-topic
 * collect action. Load and refresh results reach the view with the raw response code and message
 * alongside the data.
 */
package app.feed.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.MovingBannerBean;
import com.elraro.gola.model.TopicWallBean;

public interface TopicWallContract {
    interface TopicWallPresenter extends ResultCallback {
        /**
         * 首次加载或是加载更多
         */
        void loadTopics(String medalId, String lastId, int pageNum, int guideIndex);

        /**
         * 刷新
         */
        void refreshTopics(String medalId);

        void loadBanner();

        void collectTopic(String topicId);

        /**
         * likeTopic and loadMoreTopics only forward to collectTopic and loadTopics, so overriding
         * those two also changes what the aliases do.
         */
        default void likeTopic(String topicId) {
            collectTopic(topicId);
        }

        default void loadMoreTopics(String medalId, String lastId, int pageNum, int guideIndex) {
            loadTopics(medalId, lastId, pageNum, guideIndex);
        }
    }

    interface TopicWallView extends MarkerInterface {
        void showMoreTopics(int code, String msg, TopicWallBean data);

        void showRefreshedTopics(int code, String msg, TopicWallBean data);

        void showRefreshFailed();

        void showBanner(MovingBannerBean data);

        void onTopicCollected(String topicId);
    }

}
