/*
 * Runs the face-liveness screen, turns the captured face crops into JPEG files, uploads them and
 * submits the returned image URLs as a verification request through VideoVerifyPresenter. Control
 * runs onLivenessCompletion, then saveImagesAndUpload on an io thread, then dispatchUpload and
 * uploadImageFiles on the main thread, then presenter.uploadParts, then onImagesUploaded, then
 * submitImageUrls, then onSecureDataLoaded. The presenter reports back through the View2
 * callbacks. Failures open FaceDetectPop, whose onOpen retry reuses the cached uploadedUrls if
 * present, so a retry after a failed submit skips re-uploading files.
 */
package com.elraro.gola.ui.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.elraro.gola.R;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.widget.popup.FaceDetectPop;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import app.callbacks.LifecycleListener;
import app.contract.VideoVerifyContract;
import app.network.presenter.VideoVerifyPresenter;
import app.util.LoadingHelper;
import app.util.ParseUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

public class CustomFaceLivenessActivity extends FaceLivenessActivity implements LifecycleListener, VideoVerifyContract.View2 {

    /**
     * Defaults to false and is not set here; when true, every crop entry is written to a file
     * rather than all but the last.
     */
    public boolean keepAllImages;
    /**
     * URLs returned by the last successful upload, used to resubmit on retry; reset to null when
     * the upload or the submit result fails, so the next retry starts over.
     */
    public List<String> uploadedUrls;
    public FaceDetectPop faceDetectPop;
    public VideoVerifyPresenter presenter;

    /**
     * The initial true is overwritten in onCreate by loadVerifyConfig before initVerifyMode reads
     * it.
     */
    public boolean videoVerifyEnabled = true;

    /**
     * Per-instance counter appended to file names so two files created in the same millisecond
     * still get distinct names.
     */
    private int imageFileCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadedUrls = null;
        faceDetectPop = new FaceDetectPop(this);
        faceDetectPop.setCallback(this);
        // The popup callback must be this activity so its open and close actions reach onOpen and
        // onClose.
        presenter = new VideoVerifyPresenter(this);
        loadVerifyConfig();

        mImageLayout.setVisibility(View.INVISIBLE);
        initVerifyMode(videoVerifyEnabled);
    }

    @Override
    public void onOpen() {
        // With no cached URLs, video mode sends a request with an empty URL list, and otherwise
        // detection restarts; with cached URLs only the submit step is repeated.
        if (uploadedUrls == null || uploadedUrls.isEmpty()) {
            if (videoVerifyEnabled) {
                submitVerifyRequest();
            } else {
                startPreview();
            }
        } else {
            submitImageUrls(uploadedUrls);
        }
    }

    @Override
    public void onClose() {
        finish();
    }

    private void uploadImageFiles(List<File> files) {
        // The body is built only to extract its parts, which the presenter sends; every file goes
        // under the same "imageFile" field next to a "type" field of "3".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "3");
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imageFile", file.getName(), fileBody);
        }
        MultipartBody requestBody = builder.build();
        List<MultipartBody.Part> parts = requestBody.parts();
        presenter.uploadParts(parts);
    }

    private void submitImageUrls(List<String> imgUrls) {
        // This guard also protects deleteCharAt below, which would get index -1 on an empty
        // builder.
        if (imgUrls == null || imgUrls.isEmpty()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < imgUrls.size(); i++) {
            builder.append(imgUrls.get(i)).append(",");
        }
        // Drops the trailing comma, so ["a", "b"] becomes "a,b".
        builder.deleteCharAt(builder.length() - 1);
        params.put("imgUrls", builder.toString());
        presenter.requestSecureData(params);
    }

    private void submitVerifyRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        // Sends the request with an empty URL list, used on detection timeout or retry in video
        // mode.
        params.put("imgUrls", "");
        presenter.requestSecureData(params);
    }

    @Override
    public void onSecureDataLoaded(int errCode, String result) {
        // Only code 100 is examined; any other code falls through to finish() with no result set.
        switch (errCode) {
            case 100:
                boolean success = ParseUtils.parseBoolean(result, false);
                // A false result keeps the screen open and clears the cache, so a retry uploads
                // fresh images.
                if (!success) {
                    LoadingHelper.hide();
                    uploadedUrls = null;
                    showRetryDialog();
                    return;
                }
                if (videoVerifyEnabled) {
                    String[] roles = getResources().getStringArray(R.array.VideoVerifyStatus);
                    SPUtils.getInstance().put("key_login_user_video_status", roles[1]);
                    setResult(Activity.RESULT_OK);
                } else {
                    ToastUtils.showShort("头像已提交，请等待审核");
                    // The 500 ms delay leaves the toast visible briefly before the status is
                    // stored and the screen closes; the return avoids the immediate finish()
                    // below.
                    mFaceDetectRoundView.postDelayed(() -> {
                        String[] roles = getResources().getStringArray(R.array.VideoVerifyStatus);
                        SPUtils.getInstance().put("key_login_user_video_status", roles[1]);

                        setResult(Activity.RESULT_OK);
                        finish();
                    }, 500L);
                    return;
                }
                break;
        }
        finish();
    }

    @Override
    public void onImagesUploaded(List<String> imgUrls) {
        // The list is cached before the empty check, so a retry after an empty list still follows
        // the re-detect path in onOpen.
        this.uploadedUrls = imgUrls;
        if (imgUrls == null || imgUrls.isEmpty()) {
            showRetryDialog();
        } else {
            submitImageUrls(imgUrls);
        }
    }

    @Override
    public void onImagesUploaded(String msg) {
    }

    @Override
    public void onVideoVerifyLoaded(UserVideoVerifyBean data) {
    }

    @Override
    public void onUploadFailed(Throwable e) {
        // Clears the cache so a retry does not resubmit stale URLs.
        uploadedUrls = null;
        showRetryDialog();
    }

    @Override
    public void onFetchError(Throwable e) {
        // Unlike onUploadFailed, this keeps uploadedUrls, so a retry only resubmits them.
        showRetryDialog();
    }

    private void handleStatusTip(boolean success, FaceStatusNewEnum status, String tip) {
        // Whatever branch is taken, the top tip view always ends invisible.
        if (success && status != FaceStatusNewEnum.DetectRemindCodeTimeout && status != FaceStatusNewEnum.FaceLivenessActionCodeTimeout) {
            if (!TextUtils.isEmpty(tip) && tip.contains("未检测")) {
            }
        }
        mTipsTopView.setVisibility(View.INVISIBLE);
    }

    private void showRetryDialog() {
        // Also leaves this text on the shared popup for the timeout path, which shows it without
        // setting text.
        faceDetectPop.setContentText("认证失败，是否重新认证？");
        faceDetectPop.showAtLocation(mFaceDetectRoundView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int score) {
        // The superclass runs first, so mIsCompletion reflects this completion before it is read.
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, score);
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            LoadingHelper.show(this);
            saveImagesAndUpload(base64ImageCropMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout || status == FaceStatusNewEnum.FaceLivenessActionCodeTimeout) {
            // Detection stops on timeout; in non-video mode the user restarts it through onOpen,
            // which calls startPreview.
            stopPreview();
            if (videoVerifyEnabled) {
                submitVerifyRequest();
            } else {
                faceDetectPop.showAtLocation(mFaceDetectRoundView, Gravity.CENTER, 0, 0);
            }
        } else {
            // Unknown statuses are only logged; the screen stays as it is, with no dialog and no
            // result.
            StringBuilder logInfo = new StringBuilder();
            logInfo.append("百度人脸识别异常状态:\n");
            logInfo.append("licenseID=").append("YOUR_LICENSE_ID").append("\n");
            logInfo.append("licenseName=").append("idl-license.face-android").append("\n");
            logInfo.append("FaceStatusEnum=").append(status);
            Exception exception = new Exception(String.valueOf(logInfo));
            LogUtils.e("status=" + status + "error==" + logInfo);
        }
        handleStatusTip(videoVerifyEnabled, status, message);
    }

    private void saveImagesAndUpload(HashMap<String, ImageInfo> base64ImageCropMap) {
        if (base64ImageCropMap != null && !base64ImageCropMap.isEmpty()) {
            Observable.just(base64ImageCropMap).map(baseImages -> {
                Set<Map.Entry<String, ImageInfo>> entries = baseImages.entrySet();
                List<File> imageFileList = new ArrayList<>();

                // Which entry counts as last follows HashMap iteration order, not capture order;
                // with 3 entries and keepAllImages false, entries 1 and 2 are written and entry 3
                // is skipped, and a single entry is always written.
                int size = entries.size();
                int index = 0;
                for (Map.Entry<String, ImageInfo> entry : entries) {
                    index++;
                    byte[] bytes = null;

                    // The last image is skipped unless it is the only one or all images are kept
                    if (size == 1 || index < size || keepAllImages) {
                        bytes = Base64Utils.decode(entry.getValue().getBase64(), 2);
                    }

                    if (bytes != null) {
                        // Copies the decoded bytes in 1024-byte chunks into a new file.
                        InputStream in = new ByteArrayInputStream(bytes);
                        File imageFile = createImageFile();
                        OutputStream out = new FileOutputStream(imageFile);
                        int len;
                        byte[] buffer = new byte[1024];
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        in.close();
                        out.close();
                        imageFileList.add(imageFile);
                    }
                }

                return imageFileList;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<List<File>>() {
                @Override
                public void onNext(List<File> imageFileList) {
                    dispatchUpload(CustomFaceLivenessActivity.this, imageFileList);
                }

                @Override
                public void onError(Throwable e) {
                    // Any exception in the mapping step, such as a file write error, ends here and
                    // hides the loading indicator started in onLivenessCompletion.
                    LoadingHelper.hide();
                    ToastUtils.showShort(R.string.unknown_error);
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            LoadingHelper.hide();
            ToastUtils.showShort(R.string.unknown_error);
        }
    }

    /**
     * Static entry point used from the observer's main-thread onNext to start the multipart upload
     * for the written files.
     */
    public static void dispatchUpload(CustomFaceLivenessActivity activity, List<File> imageFileList) {
        activity.uploadImageFiles(imageFileList);
    }

    private File createImageFile() {
        String imageFileName = "RealHead_Auth_" + System.currentTimeMillis() + "_" + (imageFileCount++) + ".jpg";
        // Prefers the app's external cache directory and falls back to the public Pictures
        // directory when that returns null.
        File storageDir = getExternalCacheDir();
        if (storageDir == null) {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }

        return new File(storageDir, imageFileName);
    }

    /**
     * Each map key must have a third underscore-separated part that parses as a float, or the sort
     * throws; for example a key whose third part is 0.9 sorts before one whose third part is 0.8.
     */
    private void selectBestImage(HashMap<String, ImageInfo> crop, HashMap<String, ImageInfo> source) {
        String topImage = null;
        if (crop != null && crop.size() > 0) {
            ArrayList<Map.Entry<String, ImageInfo>> entryList = new ArrayList<>(crop.entrySet());
            Collections.sort(entryList, (entry1, entry2) -> {
                String scoreString1 = entry1.getKey().split("_")[2];
                String scoreString2 = entry2.getKey().split("_")[2];
                return Float.valueOf(scoreString2).compareTo(Float.valueOf(scoreString1));
            });
        }
        if (source != null && source.size() > 0) {
            ArrayList<Map.Entry<String, ImageInfo>> sessionList = new ArrayList<>(source.entrySet());
            Collections.sort(sessionList, (entry1, entry2) -> {
                String scoreString1 = entry1.getKey().split("_")[2];
                String scoreString2 = entry2.getKey().split("_")[2];
                return Float.valueOf(scoreString2).compareTo(Float.valueOf(scoreString1));
            });
            topImage = sessionList.get(0).getValue().getBase64();
            HashMap<String, ImageInfo> temp = new HashMap<>();
            // Passes a single-entry map, so saveImagesAndUpload writes exactly that one image,
            // since size == 1 is never skipped.
            temp.put(sessionList.get(0).getKey(), sessionList.get(0).getValue());
            saveImagesAndUpload(temp);
        }
    }

    private void loadVerifyConfig() {
        // Overwrites the field's initial true with the parsed value before onCreate hands it to
        // initVerifyMode.
        videoVerifyEnabled = ParseUtils.parseBoolean("false", false);
    }

    private void initVerifyMode(boolean enabled) {
    }
}
