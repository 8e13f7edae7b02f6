/*
 * Pairs the chats page view with its presenter: each load call on ChatsPresenter is answered by
 * the show call of the same suffix on ChatsView, one for each of the four data sets
 * (MsgStatistics, QuickRec, MessageBoom, RecentContact).
 */
package chat.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.MessageBoomPopInfoBean;
import com.elraro.gola.model.MsgStatisticsBean;
import com.elraro.gola.model.QuickRecBean;
import com.elraro.gola.model.RecentContactBean;

public class ChatsContracts {

    public interface ChatsView extends MarkerInterface {
        void showMsgStatistics(MsgStatisticsBean msgStatisticsBean);

        void showQuickRec(QuickRecBean quickRecBean);

        void showMessageBoom(MessageBoomPopInfoBean messageBoomPopInfoBean);

        void showRecentContact(RecentContactBean recentContactBean);
    }


    /**
     * Besides the four loads, an implementer also supplies the onSuccess and onFailure hooks that
     * come from ResultCallback.
     */
    public interface ChatsPresenter extends ResultCallback {
        void loadMsgStatistics();

        void loadQuickRec();

        void loadMessageBoom();

        void loadRecentContact();
    }
}
