/*
 * Deletes a topic through TopicPresenterImpl and then drops its card through the report listener.
 * delete builds a new view that holds the listener and author id, gives it to a new presenter and
 * asks that presenter to delete the topic. Of the view callbacks, only onDeleteResult acts: it
 * passes the stored author id and the returned topic id to onReport.
 */
package com.elraro.gola.ui.medal;

import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.widget.popup.ReportTopicPop;

import java.util.List;

import app.contract.DynamicContract;
import app.network.presenter.TopicPresenterImpl;

/**
 * Deletes the author's own topic from the medal feeds, then removes its card as a report does.
 */
public class TopicDeleteView implements DynamicContract.View2 {
    private final ReportTopicPop.TopicActionListener listener;
    private final String authorId;

    private TopicDeleteView(ReportTopicPop.TopicActionListener listener, String authorId) {
        this.listener = listener;
        this.authorId = authorId;
    }

    public static void delete(ReportTopicPop.TopicActionListener listener, String authorId, String topicId) {
        new TopicPresenterImpl(new TopicDeleteView(listener, authorId)).deleteTopic(topicId);
    }

    @Override
    public void showDynamics(int code, String msg, List<DynamicBean> dynamics) {
    }

    @Override
    public void onLikeResult(String topicId, int code) {
    }

    @Override
    public void onDeleteResult(String topicId, int code) {
        listener.onReport(authorId, topicId);
    }
}
