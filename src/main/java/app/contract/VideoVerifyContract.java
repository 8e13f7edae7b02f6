package app.contract;

import app.base.BaseContract;
import app.base.BasePresenter;

import com.elraro.gola.model.UserVideoVerifyBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Builds on BaseContract, so the presenter holds its view through BasePresenter rather than
 * through a field of its own.
 */
public class VideoVerifyContract extends BaseContract {

    public abstract static class Presenter extends BasePresenter {

        public Presenter(BaseContract.BaseView view) {
            super(view);
        }


        public abstract void loadVerifyInfo(HashMap<String, String> params);


        /**
         * Uploads multipart parts separately from submitVerify, which takes only string fields.
         */
        public abstract void uploadParts(List<MultipartBody.Part> params);


        public abstract void submitVerify(HashMap<String, String> params);
    }


    public interface View2 extends BaseContract.BaseView {
        void showMessage(String message);

        void showError(Throwable throwable);

        void showVideoVerify(UserVideoVerifyBean videoVerify);

        void showVerifyResult(int code, String msg);
    }
}
