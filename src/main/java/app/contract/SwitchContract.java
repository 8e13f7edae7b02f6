/*
 * Declares a presenter base that switches mode for another account and a view told of success with
 * a message-type flag and message, or of failure with the throwable.
 */
package app.contract;

import app.base.BaseContract;
import app.base.BasePresenter;

public class SwitchContract extends BaseContract {
    public abstract static class Presenter extends BasePresenter {

        public Presenter(BaseContract.BaseView view) {
            super(view);
        }

        public abstract void switchMode(String otherAccountId);
    }


    public interface View2 extends BaseContract.BaseView {
        void showSwitch(boolean switchSuccess, int messageTypeFlag, String msg);

       void showSwitchFailure(boolean switchSuccess, Throwable throwable);

    }
}
