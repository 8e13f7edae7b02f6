/*
 * Pairs a presenter that loads received gifts with a view for the gift list or a failure. Each
 * default method is a second name that forwards to an abstract one, so callers may use either name
 * while implementers write only loadGiftsReceived, onGiftsLoaded and onLoadFailed.
 */
package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.GiftReceivedBean;
import com.elraro.gola.widget.library.http.HttpException;

import java.util.HashMap;
import java.util.List;

public class GiftContract {
    public interface Presenter extends ResultCallback {
        void loadGiftsReceived(HashMap<String, String> params);

        default void loadReceivedGifts(HashMap<String, String> params) {
            loadGiftsReceived(params);
        }
    }

    public interface View2 extends MarkerInterface {
        void onGiftsLoaded(int code, String msg, List<GiftReceivedBean> gifts);

        default void showGiftsReceived(int code, String msg, List<GiftReceivedBean> gifts) {
            onGiftsLoaded(code, msg, gifts);
        }

        /**
         * Takes an HttpException rather than any Throwable, so other failures cannot be passed
         * here.
         */
        void onLoadFailed(HttpException exception);

        default void showGiftsError(HttpException exception) {
            onLoadFailed(exception);
        }
    }
}
