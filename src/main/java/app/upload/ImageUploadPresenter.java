/*
 * Presenter for picture uploads whose two entry points both hand the multipart parts to
 * uploadImages, which comes from BasePresenter because this class does not declare it.
 */
package app.upload;

import app.base.BasePresenter;
import app.platform.callback.ResultCallback;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Uploads the pictures a screen picked and reports to its UploadViewCallback.
 */
public class ImageUploadPresenter extends BasePresenter
        implements UploadContract.Presenter, UploadContract.UploadPresenter, ResultCallback {
    protected List<String> localPaths;

    public ImageUploadPresenter(UploadContract.UploadViewCallback view) {
        super(view);
    }

    @Override
    public void uploadImage(List<MultipartBody.Part> parts) {
        uploadImages(parts);
    }

    public void uploadParts(List<MultipartBody.Part> parts) {
        uploadImages(parts);
    }

    /**
     * The local files of the pictures being uploaded, in upload order.
     */
    public void setLocalPaths(List<String> localPaths) {
        // Stores the caller's list itself, so later changes to that list show here.
        this.localPaths = localPaths;
    }
}
