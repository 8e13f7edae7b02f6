/*
 * Pairs a medal view that receives the loaded list of medal beans with a presenter whose single
 * action starts loading them.
 */
package app.profile.contract;

import com.elraro.gola.model.MedalBean;

import java.util.List;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

public interface MedalContract {

    interface MedalView extends MarkerInterface {
        void showMedals(List<MedalBean> list);
    }

    interface MedalPresenter extends ResultCallback {
        void loadMedals();
    }

}
