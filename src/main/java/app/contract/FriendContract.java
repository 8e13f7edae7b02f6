/*
 * Pairs a presenter that submits account parameters with a view that gets the result string;
 * showSubmitResult forwards to onSubmitResult, so views implement just the latter.
 */
package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import java.util.HashMap;

public class FriendContract {
    public interface Presenter extends ResultCallback {
        void submitAccount(HashMap<String, String> params);
    }

    public interface View2 extends MarkerInterface {
        void onSubmitResult(String result);

        default void showSubmitResult(String result) {
            onSubmitResult(result);
        }
    }
}
