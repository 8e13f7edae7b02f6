/*
 * Topic action listener for the video view: a report takes the view back from fullscreen, while a
 * delete leaves it alone.
 */
package app.player.ui;

import com.elraro.gola.widget.GSYExoSubTitleVideoView;
import com.elraro.gola.widget.popup.ReportTopicPop;

/**
 * 类说明：举报帖子后退出全屏
 */
public class ReportTopicExitListener implements ReportTopicPop.TopicActionListener {
    public final GSYExoSubTitleVideoView view;
    public ReportTopicExitListener(GSYExoSubTitleVideoView view) {
        this.view = view;
    }
    @Override
    public void onDelete(String topicId, String userId) {}

    @Override
    public void onReport(String topicId, String userId) {
        //大屏上点了举报退回到小屏
        view.backFromFull(view.getContext());
    }
}
