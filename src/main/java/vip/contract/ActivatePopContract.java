/*
 * Pairs the activation popup view, which receives the loaded ActivatePopBean or an error, with a
 * presenter whose single call starts that load.
 */
package vip.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;
import com.elraro.gola.model.ActivatePopBean;

public class ActivatePopContract {


    public interface ClubView extends MarkerInterface {
        void onActivatePopLoaded(ActivatePopBean vipPopDto);

        void onActivatePopError(Throwable throwable);
    }

    public interface ClubPresenter extends ResultCallback {

        void loadActivatePop();
    }
}
