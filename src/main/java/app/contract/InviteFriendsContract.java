/*
 * Pairs a presenter that loads invited friends by two strings with a view that receives a code and
 * the invite data.
 */
package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.InviteFriendsBean;

public class InviteFriendsContract {
    public interface Presenter extends ResultCallback {
        void loadInvitedFriends(String tabString, String currentString);
    }

    public interface View2 extends MarkerInterface {
        /**
         * The code is a boxed Integer, so it can be null, and unboxing it to int would then throw.
         */
        void showInvitedFriends(Integer code, InviteFriendsBean invite);
    }
}
