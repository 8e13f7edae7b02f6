/*
 * On an aborted payment, this asks the presenter of the ClubPopupWindowNew given to the
 * constructor to run loadActivatePop again, refreshing the activation popup.
 */
package vip.listener;

import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.ui.vip.popup.PayPopupWindow;

public class ClubPopListener implements PayPopupWindow.PayResultListener {
    private final ClubPopupWindowNew popup;

    public ClubPopListener(ClubPopupWindowNew popup) {
        this.popup = popup;
    }

    @Override
    public void onPayAborted() {
        ClubPopupWindowNew.getPresenter(popup).loadActivatePop();
    }
}
