/*
 * Collects a profile photo as the last registration step, uploads it, then submits the
 * registration and opens the main screen. Taps on the button, the photo or the edit label call
 * requestPickPhoto, which checks storage permission and opens the picker with request 102. The
 * chosen photo is cropped into imageUri with request 103, and that result starts uploadHeadImage.
 * The presenter reports back through onUploadSuccess or onUploadFailed, which clear the uploading
 * flag and set the button label; nextStep reads that label to choose between picking again,
 * retrying the upload or submitting. submitRegisterInfo sends the fields held in
 * RegisterInfoHolder, and a success chains loadUserInfo, which ends in continueToMain whatever its
 * outcome.
 */
package com.elraro.gola.ui.account.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.PermissionSetPopup;

import app.api.ApiClient;
import app.upload.ImageUploadPresenter;
import app.upload.UploadContract;
import app.cache.keys.AppConstants;
import app.util.FileUtil;
import app.util.ImageSizeUtils;
import app.util.LoadingHelper;
import app.util.PermissionUtils;
import app.util.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class HeadPhotoActivity extends BaseCustomActivity<ImageUploadPresenter>
        implements UploadContract.UploadViewCallback {
    @BindView(R.id.round_act_photo_top)
    public ImageView ivProfilePhoto;

    @BindView(R.id.btn_act_head_next)
    public Button btnNextStep;

    @BindView(R.id.tv_act_head_photo_upload_desc)
    public TextView tvEditImage;

    /**
     * Target of the crop step, set when a picked photo comes back; later used for the preview, the
     * upload file and the checks in nextStep.
     */
    public Uri imageUri;
    /**
     * Kept as a field so onDestroy can cancel a registration request that is still running.
     */
    public SubmitObserver submitObserver;
    /**
     * Upload presenter used by uploadHeadImage; its results arrive in onUploadSuccess or
     * onUploadFailed on this activity.
     */
    public UploadContract.Presenter presenter4 = new ImageUploadPresenter(this);
    public static final String TAG = HeadPhotoActivity.class.getName();

    /**
     * Created in initView, so requestPickPhoto must not run before initView.
     */
    public RxPermissions rxPermissions;
    /**
     * True from the start of an upload until either upload callback runs; nextStep refuses to act
     * while it is set.
     */
    public boolean uploading;

    public HeadPhotoActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_head_photo;
    }

    @Override
    public void initView() {
        uploading = false;
        rxPermissions = new RxPermissions(this);

        setToolbarTitle(R.string.set_my_header_photo);
        setLeftIcon(R.mipmap.ic_back_left_black, (v) -> {
            finish();
        });
    }

    @Override
    public void initData() {
        btnNextStep.setText(R.string.upload_image);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Handles the two steps of choosing a photo: request 102 is the picker result and leads to a
     * crop, request 103 is the crop result and leads to the upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is limited to one photo, so only the first path is used; an empty or missing
        // selection does nothing.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> result = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (result != null && !result.isEmpty()) {
                    String filePath = result.get(0);
                    Uri inputUri = getUriForPath(filePath);
                    // imageUri is set before the crop starts, so it is non-null even if the crop
                    // is cancelled; nextStep and onClickHeaderImage also check whether the photo
                    // is still the default image.
                    imageUri = createImageUri(true);
                    if (inputUri != null && imageUri != null) {
                        ImageSizeUtils.startCrop(this, inputUri, imageUri, 103);
                    }
                }
            }
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // A cancelled crop returns a different result code and starts no upload.
            uploadHeadImage();
        }
    }

    /**
     * Shows the cropped image, builds a multipart form with a type field and the file under
     * imageFile, and passes its parts to the presenter. Also used by nextStep to retry after a
     * failed upload, which resends the same imageUri.
     */
    private void uploadHeadImage() {
        if (imageUri != null) {
            {
                String uriStr = imageUri.toString();
                ImageLoader.with(this).load(uriStr).centerCrop().into(ivProfilePhoto);
                updateEditImageText();
                File file = FileUtil.uriToFile(imageUri);
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                String type = "1";
                builder.addFormDataPart("type", type);
                builder.addFormDataPart("imageFile", file.getName(), requestFile);
                List<MultipartBody.Part> parts = builder.build().parts();
                presenter4.uploadImage(parts);
                // Set after the request is handed off; both callbacks reset it, which unlocks
                // nextStep again.
                uploading = true;
                btnNextStep.setText(R.string.uploading);
            }
        }
    }

    /**
     * Tells whether the photo view still shows the placeholder by comparing the constant states of
     * its drawable and the placeholder drawable. If either drawable or the view's state is null,
     * it returns false, meaning "not default".
     */
    private boolean isDefaultImage() {
        Drawable defaultDraw = ContextCompat.getDrawable(this,
                R.mipmap.ic_add_image_bg_btn);
        Drawable targetDraw = ivProfilePhoto.getDrawable();

        if (targetDraw != null && defaultDraw != null) {
            Drawable.ConstantState targetState = targetDraw.getConstantState();

            if (targetState != null) {
                return targetState.equals(defaultDraw.getConstantState());
            }
        }

        return false;
    }

    /**
     * Chooses the action from the current state. With no photo, or the placeholder still shown, it
     * picks a photo. While uploading, it shows a toast and returns. Otherwise the button label
     * decides: the initial upload label picks again, a label containing 失败 (failure) retries the
     * upload, and any other label submits the registration.
     */
    @OnClick(R.id.btn_act_head_next)
    public void nextStep() {
        //上传头像
        if (imageUri == null || isDefaultImage()) {
            requestPickPhoto();
        } else {
            if (uploading) {
                ToastUtils.showShort("头像正在上传中，请稍后...");
                return;
            }

            String buttonText = btnNextStep.getText().toString();

            // The label is the only record of the last upload outcome, since onUploadSuccess and
            // onUploadFailed write their result into it.
            if (!TextUtils.equals(buttonText, getString(R.string.upload_image))) {

                if (buttonText.contains("失败")) {
                    uploadHeadImage();
                } else {
                    submitRegisterInfo();
                }
            } else {
                requestPickPhoto();
            }

        }
    }

    @OnClick(R.id.round_act_photo_top)
    public void onClickHeaderImage(View view) {
        // A placeholder tap opens the picker; a tap on a real photo opens a full-screen preview of
        // imageUri.
        if (isDefaultImage()) {
            requestPickPhoto();
        } else {
            if (imageUri != null) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(imageUri.toString());
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
                photoPreviewIntentBuilder.setPhotos(photos)
                        .setCurrentPosition(0);
                startActivity(photoPreviewIntentBuilder.build());
            }
        }
    }

    /**
     * Acts only when the label shows the modify text, which updateEditImageText sets once a
     * non-placeholder image is displayed.
     */
    @OnClick(R.id.tv_act_head_photo_upload_desc)
    public void doModifyImage(View view) {
        if (TextUtils.equals(tvEditImage.getText().toString(), getString(R.string.modify_image))) {
            requestPickPhoto();
        }
    }

    /**
     * Opens the picker at once if storage permission is held; otherwise it asks for permission
     * and, on refusal, shows a popup explaining why it is needed.
     */
    @SuppressLint("CheckResult")
    public void requestPickPhoto() {
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (PermissionUtils.isGranted(this, permission)) {
            openPhotoPicker();
        } else {
            rxPermissions.request(permission).subscribe(b -> {
                if (b) {
                    openPhotoPicker();
                } else {
                    // The permission name and the gallery label are filled into the
                    // R.string.permission_show_desc template.
                    showPermissionPopup(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission) + ""));
                }
            });
        }
    }

    /**
     * Starts the picker for a single photo with request 102, so onActivityResult can tell its
     * result apart from the crop.
     */
    private void openPhotoPicker() {
        File rootPath = getExternalCacheDir();
        // The app's external cache directory can be null when external storage is unavailable;
        // then the public Pictures folder is tried, and if that is also null the picker gets a
        // null camera directory.
        if (rootPath == null) {
            rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        final String fileRoot = rootPath != null ? rootPath.getAbsolutePath() : null;
        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(HeadPhotoActivity.this)
                .maxChooseCount(1)
                .cameraFileDir(fileRoot)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(intent, 102);
    }

    /**
     * Sends every non-empty registration field from RegisterInfoHolder, plus the stored account
     * and session ids, as one form request. Empty or null values are left out of the map, not sent
     * as blanks. The loading indicator stays up until SubmitObserver or loadUserInfo hides it.
     */
    private void submitRegisterInfo() {
        // This flag is written before the request is sent, so it is set even if the submission
        // fails.
        SPUtils.getInstance().put("key_system_show_free_gift", true);
        String mobile = RegisterInfoHolder.getInstance().getMobile();
        String sex = RegisterInfoHolder.getInstance().getSex();
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();
        String height = RegisterInfoHolder.getInstance().getHeight();
        String nickName = RegisterInfoHolder.getInstance().getNickName();
        String password = RegisterInfoHolder.getInstance().getPassword();

        String weight = RegisterInfoHolder.getInstance().getWeight();
        String income = RegisterInfoHolder.getInstance().getIncome();
        String destination = RegisterInfoHolder.getInstance().getPlayedGoal();

        HashMap<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }

        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            map.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            map.put("imgUrl", imgUrl);
        }
        if (!TextUtils.isEmpty(height)) {
            map.put("height", height);
        }
        if (!TextUtils.isEmpty(weight)) {
            map.put("weight", weight);
        }
        if (!TextUtils.isEmpty(income)) {
            map.put("income", income);
        }
        if (!TextUtils.isEmpty(destination)) {
            map.put("destination", destination);
        }

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        submitObserver = new SubmitObserver();
        // Shown here and hidden on failure in SubmitObserver, or after the follow-up user-info
        // request on success.
        LoadingHelper.showLoading(this);
        ApiClient.getInstance().fetchStringByAction(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(submitObserver);
    }

    /**
     * Fetches the user's profile after a successful registration and caches a non-empty result
     * under the club-member key. It goes to the main screen whether the fetch succeeds, returns
     * another code or fails.
     */
    private void loadUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchStringByPath(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> data) {
                        // Hides the loading indicator that submitRegisterInfo showed, since
                        // SubmitObserver leaves it visible on success.
                        LoadingHelper.hideLoading();
                        int code = data.code;
                        if (code == 100) {
                            String userInfoStr = data.data;

                            if (!TextUtils.isEmpty(userInfoStr)) {
                                String key = AppConstants.getClubMemberKey();
                                SPUtils.getInstance().put(key, userInfoStr);
                            }
                        }
                        continueToMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hideLoading();
                        continueToMain();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Skips navigation if the activity was destroyed while a request was running, because starting
     * activities from a destroyed one is not wanted.
     */
    private void continueToMain() {
        if (!isDestroyed()) {
            finishMainActivities();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Cancels the registration request so its observer does not touch views or start navigation
     * after teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (submitObserver != null) {
            submitObserver.dispose();
        }
    }

    /**
     * The registration fields live in the RegisterInfoHolder singleton, so they are written to and
     * read from the instance bundle to survive the process being recreated.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        RegisterInfoHolder.getInstance().restoreMemberState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        RegisterInfoHolder.getInstance().saveMemberState(outState);
    }

    /**
     * Receives the registration result on the main thread. Code 100 is treated as success; any
     * other code, or an error, hides the loading indicator and is passed to ExceptionUtils.
     */
    public class SubmitObserver extends DefaultObserver<ResultResponse<String>> {
        public void dispose() {
            // cancel() on a DefaultObserver disposes its upstream subscription, so a late response
            // is dropped.
            cancel();
        }

        @Override
        public void onNext(ResultResponse<String> result) {
            int code = result.code;
            String message = result.msg;
            if (code == 100) {
                SPUtils.getInstance().put("key_login_user_data_finish", true);
                // The loading indicator is left showing here; loadUserInfo hides it when its own
                // request ends.
                loadUserInfo();
            } else {
                LoadingHelper.hideLoading();
                ExceptionUtils.serviceException(code, message);
            }
        }

        @Override
        public void onError(Throwable e) {
            LoadingHelper.hideLoading();
            ExceptionUtils.handleException(e);
        }

        @Override
        public void onComplete() {

        }

    }

    /**
     * Stores the first returned URL in RegisterInfoHolder so submitRegisterInfo sends it as
     * imgUrl, and saves it as the login head image. An empty or null list is treated as a failed
     * upload.
     */
    @Override
    public void onUploadSuccess(List<String> result) {
        uploading = false;
        if (result != null && !result.isEmpty()) {
            String imageUrl = result.get(0);
            RegisterInfoHolder.getInstance().setImgUrl(imageUrl);
            SPUtils.getInstance().put("key_login_head", imageUrl);
            btnNextStep.setText(R.string.str_login_open_glass);
        } else {
            btnNextStep.setText(R.string.upload_fail_to_replay);
        }
    }

    /**
     * Resets the flag and shows the retry label; nextStep sees that label and calls
     * uploadHeadImage again.
     */
    @Override
    public void onUploadFailed(Throwable e) {
        uploading = false;
        btnNextStep.setText(R.string.upload_fail_to_replay);
    }

    /**
     * Switches the label under the photo between the upload prompt and the modify prompt, based on
     * whether the placeholder is still shown.
     */
    private void updateEditImageText() {
        if (isDefaultImage()) {
            tvEditImage.setText(R.string.upload_real_photo);
            tvEditImage.setTextColor(ContextCompat.getColor(this, R.color.black44));
        } else {
            tvEditImage.setText(R.string.modify_image);
            tvEditImage.setTextColor(Color.parseColor("#269de7"));
        }
    }

    private void showPermissionPopup(CharSequence text) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(text);
        popup.showPopupWindow();
    }

}
