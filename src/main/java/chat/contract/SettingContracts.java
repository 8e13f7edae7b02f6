/*
 * Declares a settings screen whose presenter saves a map of settings and reports back through
 * onSaveResult, echoing the first int as type.
 */
package chat.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import java.util.Map;

public class SettingContracts {

    public interface SettingView extends MarkerInterface {

        void onSaveResult(int type, int code, Boolean isSuccess);
    }


    public interface SettingPresenter extends ResultCallback {
        /**
         * 保存设置
         */
        void saveSettings(int onlineState, Map<String, String> params);
    }


}
