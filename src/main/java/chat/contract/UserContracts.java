/*
 * Declares the user page contract on top of the image upload contract: UserView adds user info and
 * result display to UploadViewCallback, and UserPresenter inherits upload handling from
 * ImageUploadPresenter while leaving profile loading and saving abstract.
 */
package chat.contract;

import app.upload.UploadContract.UploadViewCallback;
import app.upload.ImageUploadPresenter;

import com.elraro.gola.model.UserInfoBean;

import java.util.HashMap;

public class UserContracts {
    public interface UserView extends UploadViewCallback {

        void showUserInfo(UserInfoBean userInfoBean);

        void showResult(String memo);
    }

    public static abstract class UserPresenter extends ImageUploadPresenter  {
        public UserPresenter(UploadViewCallback view) {
            super(view);
        }

        public abstract void loadUserInfo(String viewAccountId);

        public abstract void uploadProfile(HashMap<String, String> params);

        public abstract void uploadExtras(HashMap<String, String> params);
    }
}
