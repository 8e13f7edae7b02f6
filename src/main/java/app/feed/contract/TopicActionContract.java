/*
 * Declares a presenter that deletes a topic by id and a view that is told when the deletion
 * succeeds.
 */
package app.feed.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

public interface TopicActionContract {
    interface TopicActionPresenter extends ResultCallback {
        void deleteTopic(String topicId);
    }

    interface TopicActionView extends MarkerInterface{
        void onDeleteSuccess();
    }
}
