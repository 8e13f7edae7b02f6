/*
 * Runs the final registration step: the user picks and crops a head photo, it is uploaded, and the
 * stored registration fields are submitted before the app moves to the main screen. Registration
 * data lives in the RegisterInfoHolder singleton, which restoreRegisterInfo refills from a JSON
 * copy in SPUtils and onHeadImageSaved writes back after each upload. The photo path runs
 * checkStoragePermission, openPicker, onActivityResult, uploadHeadImage and then
 * onFaceCheckResult, which swaps the picker panel for the summary panel. The start button sends
 * the holder's fields through headPresenter; its onUserDataLoaded callback fetches a club number,
 * then loadUserInfo caches account flags and goToMain closes this screen.
 */
package com.elraro.gola.ui.account.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.model.User;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.widget.RoundAngleImageView;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.LeftAndRightPop;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.luck.picture.lib.entity.LocalMedia;

import app.account.contract.UserDataContract;
import app.account.presenter.UserDataPresenterImpl;
import app.api.ApiClient;
import app.cache.keys.AppConstants;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.util.PermissionUtils;
import app.platform.util.StatusBarHelper;
import app.upload.ImageUploadPresenter;
import app.upload.UploadContract;
import app.util.GlidePictureLoader;
import app.util.ZodiacUtil;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传头像并完成资料
 */
public class UpLoadHeadActivity extends BaseCustomActivity<ImageUploadPresenter> implements UploadContract.UploadViewCallback, UserDataContract.UserDataView {

    public static final String TAG = UpLoadHeadActivity.class.getName();
    @BindView(R.id.tv_upload_head_up)
    public TextView tvUploadHeadUp;
    /**
     * Assigned in initView; it submits the collected registration map and reports back through
     * onUserDataLoaded.
     */
    public UserDataContract.UserDataPresenter headPresenter;
    /**
     * Pulsing animation started on the start button in initView and cancelled again in onDestroy.
     */
    public Animation breathAnimation;
    @BindView(R.id.tv_upload_head)
    public TextView tvUploadHead;
    @BindView(R.id.ct_upload_head)
    public ConstraintLayout ctUploadHead;
    @BindView(R.id.rl_upload_head)
    public RelativeLayout rlUploadHead;
    @BindView(R.id.tv_upload_head_des)
    public TextView tvUploadHeadDes;
    @BindView(R.id.tv_upload_head_start)
    public TextView tvUploadHeadStart;
    /**
     * One popup shared by the small-file warning in onActivityResult and the blurry-face answer in
     * onFaceCheckResult; each use sets its texts and a new listener before showing it.
     */
    public LeftAndRightPop choicePopup;
    /**
     * Holds this activity for the Glide.with calls, including the one made from
     * restoreRegisterInfo while initView is still running.
     */
    public UpLoadHeadActivity activity;
    @BindView(R.id.tv_upload_name_complete)
    public TextView tvUploadNameComplete;
    @BindView(R.id.tv_upload_height_complete)
    public TextView tvUploadHeightComplete;
    @BindView(R.id.tv_upload_weight_complete)
    public TextView tvUploadWeightComplete;
    @BindView(R.id.tv_upload_income_complete)
    public TextView tvUploadIncomeComplete;
    @BindView(R.id.tv_upload_constellation_complete)
    public TextView tvUploadConstellationComplete;
    @BindView(R.id.ct_upload_complete)
    public ConstraintLayout ctUploadComplete;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.ic_upload_head_complete)
    public RoundAngleImageView icUploadHeadComplete;
    @BindView(R.id.cl_upload_pic)
    public ConstraintLayout clUploadPic;
    /**
     * Created in initView and consulted only when the storage permission is not yet granted.
     */
    public RxPermissions rxPermissions;
    /**
     * Built during field initialization, so the presenter receives this activity before any
     * lifecycle method runs; uploadHeadImage is its only caller here.
     */
    public UploadContract.UploadPresenter uploadPresenter = new ImageUploadPresenter(this);

    @Override
    public void initView() {
        StatusBarHelper.setLightMode(this, true);
        // Pushes the root layout down by the status bar height so content does not sit under it;
        // the margin is applied only when the params support margins, and requestLayout makes the
        // change take effect.
        int statusBarHeight = this.getStatusBarHeight();
        if (rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) rootView.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            rootView.requestLayout();
        }
        rxPermissions = new RxPermissions(this);
        headPresenter = new UserDataPresenterImpl(this);
        activity = this;
        SpannableStringBuilder builder = new SpannableStringBuilder("上传本人照片，得新人礼物哟！");
        ForegroundColorSpan foregroundColorSpan
                = new ForegroundColorSpan(0xffff0000);
        // The span range is end-exclusive, so the four characters at indices 2 to 5 are drawn in
        // opaque red (0xffff0000); EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // uncolored.
        builder.setSpan(foregroundColorSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUploadHeadDes.setText(builder);
        breathAnimation = AnimationUtils.loadAnimation(this, R.anim.breathanim);
        tvUploadHeadStart.startAnimation(breathAnimation);
        choicePopup = new LeftAndRightPop(this);
        // Must run after the views are bound and activity is assigned, because it changes panel
        // visibility and passes activity to Glide.
        restoreRegisterInfo();
    }


    /**
     * The Disposable returned by subscribe is not kept, which is what the lint suppression covers.
     */
    @SuppressLint("CheckResult")
    private void checkStoragePermission() {
        // Opens the picker at once when already granted; otherwise asks through RxPermissions and,
        // on denial, shows a popup built from the permission_show_desc template instead of opening
        // the picker.
        if (PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            openPicker();
        } else {
            rxPermissions
                    .request("android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            openPicker();
                        } else {
                            showPermissionTip(getString(R.string.permission_show_desc,
                                    "图库", getString(R.string.sd_permission)));
                        }
                    });
        }
    }


    /**
     * 上传图片
     *
     * @param file 要上传的图片
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void uploadHeadImage(File file, String facecheckType) {
        // Builds one multipart form: a type field fixed to 1, the image under imageFile with its
        // file name, and checkFace=true only when facecheckType is non-empty; the content of
        // facecheckType is never sent, only whether it is present.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("type", "1");


        builder.addFormDataPart("imageFile", file.getName(), requestBody);
        if (!TextUtils.isEmpty(facecheckType)) {
            builder.addFormDataPart("checkFace", "true");
        }
        // Only the parts list is handed on; for the forms built here parts.get(0) is the type
        // field and the size is 2 or 3.
        List<MultipartBody.Part> parts = builder.build().parts();
        LogUtils.d("upload===" + parts.get(0).toString() + "size===" + parts.size());
        // The loading dialog is shown before the presenter call so that it covers the upload
        // request.
        LoadingHelper.showWithText(this, "上传中");
        uploadPresenter.uploadImages(parts);
    }


    @Override
    public void onUploadError(Throwable t) {
    }

    /**
     * Guards against the user-info response arriving after this activity is destroyed; finish
     * removes this screen so Back does not return to registration.
     */
    private void goToMain() {
        if (!isDestroyed()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Runs after the registration fields are submitted. The account and session ids come from
     * SPUtils rather than from the argument, and either one is left out of the form when empty;
     * the stored init_app_key is passed to loginNim before the club-number request starts.
     */
    @Override
    public void onUserDataLoaded(String accountId) {
        HashMap<String, String> map = new HashMap<>();
        String nowAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String sesstionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(nowAccountId)) {
            map.put("accountId", nowAccountId);
        }
        if (!StringUtils.isEmpty(sesstionId)) {
            map.put("sessionId", sesstionId);
        }
        String nim_key = SPUtils.getInstance().getString("init_app_key");
        MyApplication.loginNim(nim_key);
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance()
                .getClubNumber(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<String>>() {
                    // On failure only the loading dialog closes; loadUserInfo is not reached, so
                    // the user stays on this screen.
                    @Override
                    public void onError(Throwable t) {
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        LoadingHelper.dismiss();
                        // Code 100 marks success: the profile-complete and free-gift flags are
                        // stored, handlePushData gets the uploaded photo URL, and a non-empty club
                        // number is cached under the key from AppConstants.
                        if (result.code == 100) {
                            SPUtils.getInstance().put("key_login_user_data_finish", true);
                            SPUtils.getInstance().put("key_system_show_free_gift", true);
                            handlePushData(RegisterInfoHolder.getInstance().getImgUrl());
                            String clubNumber = result.data;
                            if (!TextUtils.isEmpty(clubNumber)) {
                                SPUtils.getInstance().put(AppConstants.getClubMemberKey(), clubNumber);
                            }
                        }
                        // Called whether or not the code was 100, so a rejected club-number reply
                        // still goes on to load user info.
                        loadUserInfo();
                    }
                });

    }

    /**
     * Fetches the profile with login=false and the stored ids. The screen moves on to MainActivity
     * only when the reply has code 100 and a non-null body; any other reply or an error leaves the
     * user here with no message.
     */
    private void loadUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        String the_accountId = SPUtils.getInstance().getString("key_login_accountId");
        String the_sesstionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(the_accountId)) {
            map.put("accountId", the_accountId);
        }
        if (!StringUtils.isEmpty(the_sesstionId)) {
            map.put("sessionId", the_sesstionId);
        }
        map.put("login", "false");
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance()
                .getUserInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<User> userResultResponse) {
                        if (userResultResponse.code == 100 && userResultResponse.data != null) {

                            // Each server flag is cached in SPUtils; when both calls succeed, the
                            // server's isFinished value replaces the true written to
                            // key_login_user_data_finish after the club-number call.
                            SPUtils.getInstance().put("key_login_user_video_status", userResultResponse.data.getVideoAuthStatus());
                            //判断用户信息是否完善
                            boolean isFinished = userResultResponse.data.isFinished();
                            SPUtils.getInstance().put("key_login_user_data_finish", isFinished);
                            //是否有访问他人的权限
                            boolean existVisitOtherRight = ParseUtils.parseBoolean(userResultResponse.data.getCheckVisited(), false);
                            SPUtils.getInstance().put("key_login_visit_other_right", existVisitOtherRight);
                            //是否显示附近的人
                            boolean isShowNear = ParseUtils.parseBoolean(userResultResponse.data.getShowNearBy(), true);
                            boolean isNearByFocuse = ParseUtils.parseBoolean(userResultResponse.data.getNearByFocus(), true);
                            SPUtils.getInstance().put("key_is_show_nearby", isShowNear);
                            SPUtils.getInstance().put("key_nearby_focus", isNearByFocuse);
                            SPUtils.getInstance().put("key_is_show_mine_red", userResultResponse.data.isShowMineRedBrage());
                            SPUtils.getInstance().put("key_is_show_vip_pop", userResultResponse.data.isCheckVipPop());
                            goToMain();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Takes the first URL as the head photo, stores it in the holder and under key_login_head,
     * then saves the whole holder as JSON so restoreRegisterInfo can reopen this screen on the
     * summary panel. An empty list would throw here; onFaceCheckResult returns early on empty
     * lists.
     */
    private void onHeadImageSaved(List<String> urls) {
        RegisterInfoHolder.getInstance().setImgUrl(urls.get(0));
        SPUtils.getInstance().put("key_login_head", urls.get(0));
        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
        if (holder != null) {
            String json = GsonHelper.getInstance().toJson(holder);
            SPUtils.getInstance().put("key_registerinfoholder", json);
        }
        // Swaps the picker panel for the completed-profile panel, matching what
        // restoreRegisterInfo does when a saved URL exists.
        clUploadPic.setVisibility(View.GONE);
        ctUploadComplete.setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_head;
    }

    @Override
    public void initListeners() {
        // Three views start the same permission-then-picker flow.
        tvUploadHeadUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkStoragePermission();
            }
        });
        ctUploadHead.setOnClickListener(view -> checkStoragePermission());
        rlUploadHead.setOnClickListener(view -> checkStoragePermission());
        // Builds the submit map from the holder and leaves out empty fields. Weight is sent only
        // for FEMALE and income only for MALE, height for both; any other sex value sends neither.
        // Example: a MALE holder with height 180 and empty income sends nickName, sex, birthday
        // and userPhoto when set, plus height.
        tvUploadHeadStart.setOnClickListener(view -> {
            String sex = RegisterInfoHolder.getInstance().getSex();
            String birthday = RegisterInfoHolder.getInstance().getBirthday();
            String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();
            String height = RegisterInfoHolder.getInstance().getHeight();
            String nickName = RegisterInfoHolder.getInstance().getNickName();
            String weightUrl = RegisterInfoHolder.getInstance().getWeight();
            String incomeUrl = RegisterInfoHolder.getInstance().getIncome();
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(nickName)) {
                map.put("nickName", nickName);
            }
            if (!TextUtils.isEmpty(sex)) {
                map.put("sex", sex);
            }
            if (!TextUtils.isEmpty(birthday)) {
                map.put("birthday", birthday);
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                map.put("userPhoto", imgUrl);
            }
            if (!TextUtils.isEmpty(sex)) {
                if (sex.equals("FEMALE")) {
                    if (!TextUtils.isEmpty(weightUrl)) {
                        map.put("weight", weightUrl);
                    }
                    if (!TextUtils.isEmpty(height)) {
                        map.put("height", height);
                    }
                } else if (sex.equals("MALE")) {
                    if (!TextUtils.isEmpty(height)) {
                        map.put("height", height);
                    }
                    if (!TextUtils.isEmpty(incomeUrl)) {
                        map.put("income", incomeUrl);
                    }
                }
            }
            // The dialog shown here is dismissed in the club-number callbacks reached after
            // onUserDataLoaded.
            LoadingHelper.show(this);
            headPresenter.fetchUserData(map);
        });
    }

    private void showPermissionTip(CharSequence msg) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(msg);
        popup.showPopupWindow();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's request code 188 with RESULT_OK. The first selected item's
        // crop path is both previewed and uploaded, so it relies on enableCrop in openPicker
        // having produced a cut path.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                for (LocalMedia media : selectList) {
                    // Logs every path variant of each selected item; only the first item is used
                    // below.
                    Log.i(TAG, "是否压缩:" + media.isCompressed());
                    Log.i(TAG, "压缩:" + media.getCompressPath());
                    Log.i(TAG, "原图:" + media.getPath());
                    Log.i(TAG, "是否裁剪:" + media.isCut());
                    Log.i(TAG, "大小:" + media.getSize());
                    Log.i(TAG, "裁剪:" + media.getCutPath());
                    Log.i(TAG, "是否开启原图:" + media.isOriginal());
                    Log.i(TAG, "原图路径:" + media.getOriginalPath());
                    Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                }

                Glide.with(activity).load(selectList.get(0).getCutPath()).into(icUploadHeadComplete);

                // Stays null for users who are not female, so their upload carries no checkFace
                // field.
                String faceCheck = null;


                File file = new File(selectList.get(0).getCutPath());
                long length = file.length();


                // Female users get face checking, and a cropped file under 30 KB (30 * 1024 =
                // 30720 bytes) raises a blur warning first. Continue uploads the same file with
                // face checking off, and reselect reopens the picker; the return stops the normal
                // upload from also running. Example: a 25000-byte crop shows the popup, a
                // 40000-byte crop uploads with checkFace=true.
                if (MyApplication.isFemale()) {
                    faceCheck = "checkFace";
                    if (length < 30 * 1024) {
                        choicePopup.setContentText("照片有点模糊哟～\n使用五官清晰的照片才能获得匹配哦！");
                        choicePopup.setCancelText("继续");
                        choicePopup.setEnsureText("重新选择");
                        choicePopup.showPopupWindow();
                        choicePopup.setOnActionListener(new LeftAndRightPop.OnOptionListener() {
                            @Override
                            public void onCancel() {
                                uploadHeadImage(file,null);
                                if (choicePopup != null){
                                    choicePopup.dismiss();
                                }
                            }

                            @Override
                            public void onEnsure() {
                                openPicker();
                                if (choicePopup != null){
                                    choicePopup.dismiss();
                                }
                            }
                        });
                        return;
                    }
                }

                uploadHeadImage(file, faceCheck);
            }
        }
    }

    /**
     * Copies only non-empty fields from the saved JSON into the singleton, so values already held
     * in memory survive an empty saved field. Income is restored only for MALE and weight only for
     * FEMALE; when the parsed holder is null the panels keep the layout's visibility.
     */
    private void restoreRegisterInfo() {
        String holderJson = SPUtils.getInstance().getString("key_registerinfoholder");
        RegisterInfoHolder holder = GsonHelper.getInstance().fromJson(holderJson, RegisterInfoHolder.class);
        if (holder != null) {
            if (!TextUtils.isEmpty(holder.getNickName())) {
                RegisterInfoHolder.getInstance().setNickName(holder.getNickName());
            }
            if (!TextUtils.isEmpty(holder.getSex())) {
                RegisterInfoHolder.getInstance().setSex(holder.getSex());
            }
            if (!TextUtils.isEmpty(holder.getBirthday())) {
                RegisterInfoHolder.getInstance().setBirthday(holder.getBirthday());
            }
            if (!TextUtils.isEmpty(holder.getHeight())) {
                RegisterInfoHolder.getInstance().setHeight(holder.getHeight());
            }
            if (!TextUtils.isEmpty(holder.getSex())) {
                if (TextUtils.equals(holder.getSex(), "MALE")) {
                    if (!TextUtils.isEmpty(holder.getIncome())) {
                        RegisterInfoHolder.getInstance().setIncome(holder.getIncome());
                    }

                } else if (TextUtils.equals(holder.getSex(), "FEMALE")) {
                    if (! TextUtils.isEmpty(holder.getWeight())) {
                        RegisterInfoHolder.getInstance().setWeight(holder.getWeight());
                    }

                }
            }
            // A saved photo URL means an upload already happened, so the summary panel is shown
            // with that image instead of the picker.
            if (!TextUtils.isEmpty(holder.getImgUrl())) {
                clUploadPic.setVisibility(View.GONE);
                ctUploadComplete.setVisibility(View.VISIBLE);
                RegisterInfoHolder.getInstance().setImgUrl(holder.getImgUrl());
                Glide.with(activity).load(holder.getImgUrl()).into(icUploadHeadComplete);
            } else {
                clUploadPic.setVisibility(View.VISIBLE);
                ctUploadComplete.setVisibility(View.GONE);
            }
        }

        // The summary is filled from the singleton, so it reflects both restored values and any
        // set before this screen opened.
        String sex = RegisterInfoHolder.getInstance().getSex();
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        String height = RegisterInfoHolder.getInstance().getHeight();
        String nickName = RegisterInfoHolder.getInstance().getNickName();
        String weight = RegisterInfoHolder.getInstance().getWeight();
        String income = RegisterInfoHolder.getInstance().getIncome();

        if (!TextUtils.isEmpty(sex)) {
            if ("MALE".equals(sex)) {
                tvUploadIncomeComplete.setVisibility(View.GONE);
                String[] incomeEnum = getResources().getStringArray(R.array.IncomeEnum);
                String[] incomeArray = getResources().getStringArray(R.array.IncomeStr);
                // Income is shown by position: IncomeEnum and IncomeStr are read as parallel
                // arrays, and the label at the matching index replaces the default incomeArray[1].
                // Example: income equal to IncomeEnum[3] shows IncomeStr[3]; a null or unknown
                // income keeps IncomeStr[1].
                String showIncome = incomeArray[1];
                for (int i = 0; i < incomeEnum.length; i++) {
                    if (TextUtils.equals(income, incomeEnum[i])) {
                        showIncome = incomeArray[i];
                    }
                }
                tvUploadIncomeComplete.setText(showIncome);
            } else {
                tvUploadWeightComplete.setVisibility(View.GONE);
                tvUploadWeightComplete.setText(weight + "kg");
            }
        }
        // Any sex other than MALE, including null, gets the woman icon. setCompoundDrawables draws
        // within the bounds the drawable already has, so they are set to its minimum size first.
        Drawable sexDraw = "MALE".equals(sex) ? getResources().getDrawable(R.mipmap.man) :
                getResources().getDrawable(R.mipmap.woman);
        sexDraw.setBounds(0, 0, sexDraw.getMinimumWidth(), sexDraw.getMinimumHeight());
        tvUploadConstellationComplete.setCompoundDrawables(sexDraw, null, null, null);

        // A null birthday becomes an empty string, which parse rejects; the catch then also skips
        // the name and age lines, since both are set inside the try.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = dateFormat.parse(birthday == null ? "" : birthday);
            int age = ZodiacUtil.getAge(date);
            tvUploadNameComplete.setText(nickName == null ? "" : nickName);
            if ("MALE".equals(sex)) {
                tvUploadHeightComplete.setVisibility(View.GONE);
            } else {
                tvUploadHeightComplete.setVisibility(View.VISIBLE);
            }
            // The age computed by ZodiacUtil, followed by the yearold string, is written into the
            // height view.
            tvUploadHeightComplete.setText(age + getString(R.string.yearold));

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a single-select image gallery whose pick is cropped to a 3:5 frame and compressed;
     * cropImageWideHigh asks for 700 by 1166 (700 * 5 / 3 = 3500 / 3, rounded down by integer
     * division). The request code 188 must match the check in onActivityResult.
     */
    private void openPicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlidePictureLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isCamera(false)
                .enableCrop(true)
                .imageSpanCount(1)
                .selectionMode(1)
                .maxSelectNum(4)
                .minSelectNum(1)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .compress(true)
                .minimumCompressSize(90)
                .cropImageWideHigh(700, 700 * 5 / 3)
                .circleDimmedLayer(false)
                .withAspectRatio(3, 5)
                .forResult(188);
    }


    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the breathing animation started in initView so it does not keep running on the
        // released view.
        Animation animation = tvUploadHeadStart.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    public void onUserDataSaved(Boolean saved) {
    }


    @Override
    public void onFaceCheckResult(List<String> result) {
        // Ignores a null or empty list and one whose first entry is empty. A first entry of 106 is
        // treated as the blurry-face answer: continue saves result.get(2) as the head URL and
        // reselect reopens the picker. Any other first entry passes the whole list on, and
        // onHeadImageSaved takes that first entry as the URL.
        if (result == null || result.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(result.get(0))) {
            return;
        }
        if (result.get(0).equals("106")) {
            choicePopup.setContentText("照片有点模糊哟～\n使用五官清晰的照片才能获得匹配哦！");
            choicePopup.setCancelText("继续");
            choicePopup.setEnsureText("重新选择");
            choicePopup.showPopupWindow();
            choicePopup.setOnActionListener(new LeftAndRightPop.OnOptionListener() {
                @Override
                public void onCancel() {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(result.get(2));
                    onHeadImageSaved(list);
                    if (choicePopup != null){
                        choicePopup.dismiss();
                    }
                }

                @Override
                public void onEnsure() {
                    openPicker();
                    if (choicePopup != null){
                        choicePopup.dismiss();
                    }
                }
            });
        } else {
            onHeadImageSaved(result);
        }


    }
}
