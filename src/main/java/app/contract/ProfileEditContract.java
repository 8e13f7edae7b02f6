package app.contract;

import app.base.BaseContract;
import app.base.BasePresenter;

import com.elraro.gola.model.EditDetailBean;
import com.elraro.gola.model.UserInfoBean;

import java.util.HashMap;

/**
 * Unlike most contracts here, this one builds on BaseContract. Its presenter is an abstract class
 * that gets its view through the BasePresenter constructor.
 */
public class ProfileEditContract extends BaseContract {

    public abstract static class Presenter extends BasePresenter {

        public Presenter(BaseContract.BaseView view) {
            super(view);
        }

        public abstract void loadUserInfo();

        public abstract void loadEditDetail();

        public abstract void updateProfile(HashMap<String, String> params);
    }


    public interface View2 extends BaseContract.BaseView {
        void showMessage(String message);

        void showError(Throwable throwable);

        void showUserInfo(UserInfoBean userInfo);

        void showEditDetail(EditDetailBean editDetail);

        void showResult(int code, String msg);
    }
}
