package app.mvp.contract;

import com.elraro.gola.model.MedalBean;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import java.util.List;

/**
 * Pairs the medal screen with its presenter. The presenter reports results only through
 * showMedals, and it does so on the Android main thread.
 */
public class MedalContract {


    /**
     * The interface View fragmentView.
     */
    public interface MedalContractView extends MarkerInterface {

        /**
         * Show medals.
         *
         * @param medalBeans the medal beans
         */
        void showMedals(List<MedalBean> medalBeans);
    }

    /**
     * The interface Presenter fragmentPresenter.
     */
    public interface MedalContractPresenter extends ResultCallback {
        /**
         * Request medals.
         *
         * @param params the params
         */
        void requestMedals(String params);

    }
}
