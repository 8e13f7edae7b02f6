/*
 * Pairs a view that receives a list of ForceLockBean items with a presenter that loads that list.
 * The view has no error callback.
 */
package vip.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;
import com.elraro.gola.model.ForceLockBean;

import java.util.List;

public class ForceLockContract {


    public interface View extends MarkerInterface {
        void onForceLockLoaded(List<ForceLockBean> forceLocks);

    }

    public interface Presenter extends ResultCallback {
        void loadForceLock();
    }
}
