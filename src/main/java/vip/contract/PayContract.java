/*
 * Pairs the payment view with a presenter that fetches payment methods for a product type and
 * creates orders. The presenter reports success, conflict or failure back to the view.
 */
package vip.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;
import com.elraro.gola.model.AddOrderBean;
import com.elraro.gola.model.PayMethodBean;

import java.util.HashMap;
import java.util.List;

public class PayContract {


    public interface View extends MarkerInterface {
        /**
         * In PayPresenter, channelId is the value the caller passed to createOrder, handed back
         * unchanged with the created order.
         */
        void onOrderCreated(AddOrderBean addOrder, String channelId);

        void onOrderConflict(String msg);

        void onPayMethodsLoaded(List<PayMethodBean> payMethods);

        void onPayMethodsError();
    }

    public interface Presenter extends ResultCallback {

        void loadPayMethods(String payProductType);

        void createOrder(HashMap<String, String> params, String channelId);

    }
}
