/*
 * Pairs a presenter that loads chat-lock groups or sends a result with a view that gets the
 * flattened list, an error, or a code and message.
 */
package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ChatLockContract {
    public interface View2 extends MarkerInterface {
        /**
         * ChatLockPresenter passes null here when the response code is not 100 or when flattening
         * fails.
         */
        void showChatLocks(List<MultiItemEntity> chatLocks);

        void showError(Throwable throwable);

        void showChatResult(int code, String msg);
    }

    public interface Presenter extends ResultCallback {
        void loadChatLocks(String accountId);

        void sendChatResult(String id);
    }
}
