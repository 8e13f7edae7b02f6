/*
 * Pairs an edit view that shows a Boolean save result and toggles loading with a presenter taking
 * nickname and signature together.
 */
package app.profile.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

public interface ProfileEditContract {

    interface ProfileEditView extends MarkerInterface {

        void showSaveResult(Boolean value);

        void showLoading(boolean loading);
    }

    interface ProfileEditPresenter extends ResultCallback {
        void saveProfile(String nickname, String signature);

        void updateInfo(String nickname, String signature);
    }

}
