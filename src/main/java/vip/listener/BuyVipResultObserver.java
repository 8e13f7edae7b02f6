/*
 * Forwards a string-typed server response to the VIP popup window. It hands the response's code,
 * message and data to the window's static redirectFromBack method, for the window stored at
 * construction.
 */
package vip.listener;

import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.widget.library.http.ResultResponse;

import io.reactivex.observers.DefaultObserver;

public class BuyVipResultObserver extends DefaultObserver<ResultResponse<String>> {
    private final BuyVipPopupWindow window;

    public BuyVipResultObserver(BuyVipPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onNext(ResultResponse<String> resultResponse) {
        BuyVipPopupWindow.redirectFromBack(window, resultResponse.code, resultResponse.msg, resultResponse.data);
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed, and the window is not notified.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
