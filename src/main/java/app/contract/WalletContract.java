/*
 * Pairs a presenter that loads a withdraw check or coin info from a parameter map with a view for
 * each result and a shared error. WalletPresenter passes code, message and data to these for any
 * response code.
 */
package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.CoinInfoBean;
import com.elraro.gola.model.WithdrawCheckBean;

import java.util.HashMap;

public class WalletContract {
    public interface Presenter extends ResultCallback {

        void loadWithdrawCheck(HashMap<String, String> params);

        void loadCoinInfo(HashMap<String, String> params);
    }

    public interface View2 extends MarkerInterface {

        void showWithdrawCheck(int code, String msg, WithdrawCheckBean withdrawCheckBean);

        void showError(Throwable throwable);

        void showCoinInfo(int code, String msg, CoinInfoBean coinInfoBean);
    }
}
