/*
 * Pairs a view that receives VipPopDtoBean data with a presenter that loads it from
 * caller-supplied request parameters. The view has no separate error callback.
 */
package vip.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;
import com.elraro.gola.model.VipPopDtoBean;

import java.util.HashMap;

public class VipPopContract {


    public interface View extends MarkerInterface {
        void onVipPopLoaded(VipPopDtoBean vipPopDto);

    }

    public interface Presenter extends ResultCallback {
        void loadVipPop(HashMap<String, String> params);
    }
}
