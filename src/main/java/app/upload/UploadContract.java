/*
 * Groups the upload view interface, a BaseView with no extra methods, and two presenter interfaces
 * that differ only in the name of the method taking the parts.
 */
package app.upload;

import app.base.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Picture upload: the presenter takes the multipart parts, the view gets the upload results
 * through the BaseView callbacks.
 */
public interface UploadContract {

    interface UploadViewCallback extends BaseContract.BaseView {
    }

    interface Presenter {
        void uploadImage(List<MultipartBody.Part> parts);
    }

    interface UploadPresenter {
        void uploadImages(List<MultipartBody.Part> parts);
    }
}
