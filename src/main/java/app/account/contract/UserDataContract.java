/*
 * Pairs a view for loaded data and save results with a presenter that fetches or saves from
 * form-field maps.
 */
package app.account.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import java.util.HashMap;

public interface UserDataContract {

  interface UserDataView extends MarkerInterface {

    void onUserDataLoaded(String user);

    void onUserDataSaved(Boolean isSuccess);

  }

  interface UserDataPresenter extends ResultCallback {

    void fetchUserData(HashMap<String, String> params);

    void saveUserData(HashMap<String, String> params);

    /**
     * Only forwards to fetchUserData; nothing is saved.
     */
    default void submitUserData(HashMap<String, String> params) {
      fetchUserData(params);
    }

  }


}
