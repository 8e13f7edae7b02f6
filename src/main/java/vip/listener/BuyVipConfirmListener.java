/*
 * Responds to an aborted payment from the pay popup by reloading the VIP popup data for the window
 * it holds, with a loading indicator shown during the reload.
 */
package vip.listener;

import android.text.TextUtils;

import app.util.LoadingHelper;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.PayPopupWindow;

import java.util.HashMap;

public class BuyVipConfirmListener implements PayPopupWindow.PayResultListener {
    private final BuyVipPopupWindow window;

    public BuyVipConfirmListener(BuyVipPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onPayAborted() {
        HashMap<String, String> params = new HashMap<>();
        // The window's authorityType is sent only when it is non-empty. Otherwise params stays
        // empty when it reaches loadVipPop.
        if (!TextUtils.isEmpty(BuyVipPopupWindow.getAuthorityType(window))) {
            params.put("authorityType", BuyVipPopupWindow.getAuthorityType(window));
        }
        // Both the onNext and onError paths of VipPopPresenter.loadVipPop dismiss this indicator.
        LoadingHelper.show(BuyVipPopupWindow.getActivity(window));
        BuyVipPopupWindow.getPresenter(window).loadVipPop(params);
    }
}
