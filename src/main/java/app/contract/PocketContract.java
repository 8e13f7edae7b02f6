/*
 * Pairs a presenter that requests pocket info from a parameter map with a view that shows the
 * pocket or an error. Here the defaults run from the on* names to the abstract ones: onPocketInfo
 * and onPocketError forward to showPocket and showError.
 */
package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.UserPocketBean;

import java.util.HashMap;

public class PocketContract {
    public interface Presenter extends ResultCallback {
        void requestPocketInfo(HashMap<String, String> params);
    }

    public interface View2 extends MarkerInterface {
        void showPocket(int code, String msg, UserPocketBean pocket);
        void showError(Throwable throwable);

        default void onPocketInfo(int code, String msg, UserPocketBean pocket) {
            showPocket(code, msg, pocket);
        }

        default void onPocketError(Throwable throwable) {
            showError(throwable);
        }

    }
}
