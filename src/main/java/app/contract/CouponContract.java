/*
 * Pairs a presenter that loads the user's coupon with a view that receives the code, message and
 * coupon, or a thrown error.
 */
package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.CouponBean;

public class CouponContract {
    public interface Presenter extends ResultCallback {
        void loadCoupon();
    }

    public interface View2 extends MarkerInterface {
        void showCoupon(int code, String msg, CouponBean coupon);

        void showError(Throwable throwable);
    }
}
