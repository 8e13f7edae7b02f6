/*
 * Declares a presenter base for video verification, image upload and secure-data requests, and a
 * view with one callback per result plus a shared fetch error. uploadParts and uploadFiles pass
 * the same list straight to uploadImages, so subclasses implement only uploadImages.
 */
package app.contract;

import app.base.BaseContract;
import app.base.BasePresenter;

import com.elraro.gola.model.UserVideoVerifyBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class VideoVerifyContract extends BaseContract {

    public abstract static class Presenter extends BasePresenter {

        public Presenter(BaseContract.BaseView view) {
            super(view);
        }


        public abstract void requestVideoVerify(HashMap<String, String> params);


        public abstract void uploadImages(List<MultipartBody.Part> params);

        public void uploadParts(List<MultipartBody.Part> params) {
            uploadImages(params);
        }

        public void uploadFiles(List<MultipartBody.Part> params) {
            uploadImages(params);
        }


        public abstract void requestSecureData(HashMap<String, String> params);
    }


    public interface View2 extends BaseContract.BaseView {
        // The uploaded file names, as one string
        void onImagesUploaded(String message);

        /**
         * One error callback serves all three requests, so the view cannot tell from it which
         * request failed.
         */
        void onFetchError(Throwable throwable);

        void onVideoVerifyLoaded(UserVideoVerifyBean videoVerify);

        // The code and data of the verification submit
        void onSecureDataLoaded(int code, String msg);
    }
}
