package app.mvp.contract;

import com.elraro.gola.model.NearByDateBean;
import com.elraro.gola.model.NearbyBannerBean;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import java.util.HashMap;

/**
 * The type NearBy contract.
 */
public interface NearbyContract {


    /**
     * The interface NearBy View fragmentView.
     */
    interface NearbyContractView extends MarkerInterface {

        /**
         * Receives the result of loadNearbyDates. The code and msg are passed through unchecked,
         * so the view decides what a non-success code means.
         */
        void showNearbyDatesList(int code, String msg, NearByDateBean data);

        /**
         * Receives the result of reloadNearbyDates. It uses the same request as loadNearbyDates,
         * and the separate callback lets the view tell a first load from a reload.
         */
        void showNearbyDates(int code, String msg, NearByDateBean data);

        /**
         * Show nearby banner.
         *
         * @param bannerBean the banner bean
         */
        void showNearbyBanner(NearbyBannerBean bannerBean);

        /**
         * Show error.
         *
         * @param throwable the throwable
         */
        void showNearbyError(Throwable throwable);

    }

    /**
     * The interface NearBy Presenter fragmentPresenter.
     */
    interface NearbyContractPresenter extends ResultCallback {

        /**
         * Call NearBy result.
         *
         * @param params the params
         */
        void loadNearbyDates(HashMap<String, String> params);

        /**
         * Reload nearby dates.
         *
         * @param params the params
         */
        void reloadNearbyDates(HashMap<String, String> params);


        /**
         * Load nearby banner.
         */
        void loadNearbyBanner();

    }
}
