/*
 * Declares the view and presenter sides of the SeeMe list. The presenter's default methods are
 * aliases: loadMore goes through loadChatsByKeyword, refreshList through loadChats and
 * checkVisited through loadSurplus, so an implementer needs only the three abstract loads.
 */
package chat.contract;

import android.view.View;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.SeeMeChatsBean;
import com.elraro.gola.model.SeeMeSurplusBean;

public interface SeeMeContracts {
    interface SeeMeView extends MarkerInterface {
        /**
         * mAccountId and itemView are the same values passed to loadSurplus, returned so the view
         * can match the result to the row that asked.
         */
        void showSurplus(String mAccountId,SeeMeSurplusBean seeMeSurplusBean,View itemView);
        void showMoreChats(SeeMeChatsBean chatsBean);
        /**
         * Unless a view overrides this, keyword results and paged results are handled identically
         * by showMoreChats.
         */
        default void showChatsByKeyword(SeeMeChatsBean chatsBean) {
            showMoreChats(chatsBean);
        }
        void showChats(SeeMeChatsBean chatsBean);
        void showError(int code, String msg);
        void showLoadFailed();
    }

    interface SeeMePresenter extends ResultCallback {
        void loadSurplus(String accountId,View itemView);
        void loadChatsByKeyword(int type,String keyword);
        void loadChats(int type);
        // Paging reuses the keyword field: it carries the msgId of the last loaded row
        default void loadMore(int type, String lastId) {
            loadChatsByKeyword(type, lastId);
        }
        default void refreshList(int type) {
            loadChats(type);
        }
        default void checkVisited(String accountId, View itemView) {
            loadSurplus(accountId, itemView);
        }
    }
}
