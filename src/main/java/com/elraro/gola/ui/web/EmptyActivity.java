/*
 * Acts as an invisible step that lets the user pick one photo, crop it, upload it, and then submit
 * the returned image address before closing. initView reads an int extra keyed by TAG, and only
 * the value 1 starts the flow: storage permission check, then photo picker, then cropper.
 * onActivityResult chains the picker result into the crop and the crop result into a multipart
 * upload. A successful upload hands the returned string to sendImageUrl for a second form request.
 * Every network subscription goes into compositeDisposable, which onDestroy disposes, and each end
 * of the flow calls finish.
 */
package com.elraro.gola.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.scheme.router.PopupFinishListener;
import app.util.FileUtil;
import app.util.LoadingHelper;
import app.util.ImageSizeUtils;
import app.support.code.helper.Builders;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiClient;

public class EmptyActivity extends BaseCustomActivity {
    /**
     * Doubles as the intent extra key for type, so callers must put the int under this class's
     * simple name.
     */
    public static final String TAG = EmptyActivity.class.getSimpleName();
    /**
     * Flow selector read from the intent; a missing extra (0), negative values and anything other
     * than 1 close the activity at once.
     */
    public int type;
    /**
     * Created only when type is positive, so it stays null on the first early-finish path;
     * onDestroy checks for that before disposing.
     */
    public CompositeDisposable compositeDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    public boolean shouldUseDefaultStatusBar() {
        return false;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra(TAG, 0);
        if (type > 0) {
            compositeDisposable = new CompositeDisposable();
            if (type == 1) {
                checkStoragePermission();
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    public void initData() {

    }

    @SuppressLint("CheckResult")
    private void checkStoragePermission() {
        // If write access is already held the picker opens straight away; otherwise the system
        // prompt is shown and the picker opens only on grant.
        RxPermissions rxPermissions = new RxPermissions(this);
        //先判断存储权限是否已申请
        boolean grant = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (grant) {
            openImagePicker();
        } else {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(grantBean -> {
                    if (grantBean) {
                        openImagePicker();
                    } else {
                        // On denial a popup explains the missing gallery permission; back press
                        // and outside touches cannot dismiss it, and its dismiss listener is a
                        // PopupFinishListener built on this activity.
                        String setDesc = getString(R.string.permission_show_desc, "图库", String.valueOf(new StringBuilder().append(getString(R.string.sd_permission))));
                        PermissionSetPopup setPopup = new PermissionSetPopup(this);
                        setPopup.setContent(setDesc);
                        setPopup.setBackPressEnable(false);
                        setPopup.setOutSideDismiss(false);
                        setPopup.showPopupWindow();
                        setPopup.setOnDismissListener(new PopupFinishListener(this));
                    }
                });
        }
    }

    @Override
    public void initListeners() {

    }

    /**
     * The two request codes must differ so onActivityResult can tell the picker result from the
     * crop result.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 102;

    private void openImagePicker() {
        // Camera shots taken from the picker go to the app's external cache dir, falling back to
        // the public Pictures dir when that is null; if both are null the picker gets a null dir.
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        String mImagesCacheDir = null;
        if (dir != null) {
            mImagesCacheDir = dir.getAbsolutePath();
        }
        // Only one photo may be chosen, matching onActivityResult, which reads just the first
        // entry.
        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(this)
            .maxChooseCount(1)
            .cameraFileDir(mImagesCacheDir)
            .selectedPhotos(null)
            .pauseOnScroll(false)
            .build();
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
    }

    private static final int REQUEST_CODE_CROP_PHOTO = 103;

    /**
     * Crop output target, set when the crop starts and read again when the crop result arrives, so
     * it must outlive the first result.
     */
    public Uri imageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as the user backing out of the picker or cropper, skips the
        // switch and reaches finish below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Example: picking one photo gives a one-item list, whose path becomes the crop
                // source and a fresh Uri the crop target; an empty list, or a null source or
                // target, breaks out to finish.
                case REQUEST_CODE_CHOOSE_PHOTO: {
                    ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                    if (selectedPhotos == null || selectedPhotos.isEmpty()) {
                        break;
                    }
                    //选择相册作为截图入口
                    Uri selectUri = getUriForFile(selectedPhotos.get(0));
                    imageUri = createImageUri(true);
                    if (selectUri == null || imageUri == null) {
                        break;
                    }
                    ImageSizeUtils.cropImage(this, selectUri, imageUri, REQUEST_CODE_CROP_PHOTO, true);
                }
                // Returning here keeps the activity open while the cropper runs; its result comes
                // back through this same method.
                return;
                case REQUEST_CODE_CROP_PHOTO: {
                    // Without a crop target this case breaks to finish instead of uploading.
                    if (imageUri != null) {
                        // The form carries a fixed type field of 1 and the cropped file as
                        // imageFile; only the built parts are passed to the upload call.
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        builder.addFormDataPart("type", "1");
                        File file = FileUtil.uriToFile(imageUri);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart("imageFile", file.getName(), requestBody);
                        List<MultipartBody.Part> parts = builder.build().parts();
                        // The loading dialog is dismissed in both onNext and onError, so it closes
                        // whichever way the request ends.
                        LoadingHelper.show(this);
                        Disposable disposable = ApiClient.getInstance()
                            .uploadFileNames(parts)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<ResultResponse<String>>() {
                                @Override
                                public void onNext(ResultResponse<String> response) {
                                    LoadingHelper.dismiss();
                                    // Code 100 is treated as success and the string data is passed
                                    // on for submission; any other code is reported and the
                                    // activity closes.
                                    if (response.code == 100) {
                                        sendImageUrl(response.data);
                                    } else {
                                        ExceptionUtils.serviceException(response.code, response.msg);
                                        finish();
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    LoadingHelper.dismiss();
                                    ExceptionUtils.handleException(throwable);
                                    finish();
                                }
                            });
                        // Tracked so onDestroy can dispose the upload if the activity dies
                        // mid-request; the return keeps the activity alive until a callback calls
                        // finish.
                        compositeDisposable.add(disposable);
                        return;
                    }
                }
                break;
                default:
                    // Unknown request codes with an OK result return without finishing.
                    return;
            }
        }
        finish();
    }

    /**
     * @desc: 提交图片地址后关闭页面
     */
    private void sendImageUrl(final String stringResponse) {
        // An empty or null address closes the activity without making the second request.
        if (!TextUtils.isEmpty(stringResponse)) {
            // The form always holds imgUrls and type 3; accountId and sessionId from shared
            // preferences are added only when non-empty, so a logged-out user still sends the
            // first two fields.
            HashMap<String, String> params = Builders.buildMap("imgUrls", stringResponse, "type", "3");
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody body = ApiClient.toFormBody(params);
            Disposable disposable = ApiClient.getInstance()
                .fetchStringRaw(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResultResponse>() {
                    // The response body is ignored; success and failure both just close the
                    // activity.
                    @Override
                    public void onNext(ResultResponse response) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            compositeDisposable.add(disposable);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when type was not positive, since initView creates the container only in its
        // positive branch.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
