/*
 * Runs the profile step after sign-up. It collects nickname, sex, birthday and avatar into the
 * shared RegisterInfoHolder singleton, and after most edits it writes that singleton as JSON to
 * SPUtils under key_registerinfoholder, so a later launch can restore the draft. initView builds
 * the birthday picker, presenters and popup, then restoreRegisterInfo refills the form and asks
 * the server for a random nickname; initListeners wires the controls. Tapping done sends the
 * collected fields through presenter7. Its success callback calls finishRegister and then
 * getUserInfo, and only a getUserInfo reply with code 100 and non-null data opens MainActivity.
 * Avatar images go through the picture selector, an optional blur prompt and uploadPresenter, and
 * onPermissionsDenied stores the first string of the list it receives as the avatar.
 */
package com.elraro.gola.ui.account.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.model.User;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.LeftAndRightPop;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.elraro.gola.widget.popup.WheelPickerPopup;
import com.luck.picture.lib.entity.LocalMedia;

import app.account.contract.UserDataContract;
import app.account.presenter.UserDataPresenterImpl;
import app.account.register.RegisterNickNameObserver;
import app.api.ApiClient;
import app.cache.keys.AppConstants;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.util.PermissionUtils;
import app.scheme.router.SchemeRouter;
import app.upload.ImageUploadContract;
import app.upload.ImageUploadPresenter;
import app.util.GlidePictureLoader;
import app.util.ZodiacUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;

import io.reactivex.Observer;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户注册
 */
public class RegisterActivity extends BaseCustomActivity implements UserDataContract.UserDataView,
        ImageUploadContract.UploadViewCallback, WheelPickerPopup.OnPickedListener {


    /**
     * cbMale and cbFemale behave as a radio pair only through the change listeners set in
     * initListeners, not through any view grouping.
     */
    @BindView(R.id.cb_male)
    public CheckBox cbMale;
    @BindView(R.id.cb_female)
    public CheckBox cbFemale;
    @BindView(R.id.ll_photo)
    public LinearLayout llPhoto;
    @BindView(R.id.iv_photo)
    public ImageView ivPhoto;
    @BindView(R.id.et_nickname)
    public EditText etNickName;
    @BindView(R.id.iv_refresh_nickname)
    public ImageView ivRefreshNickname;
    @BindView(R.id.tv_age_detail)
    public TextView tvAge;
    @BindView(R.id.tv_done)
    public TextView tvDone;
    @BindView(R.id.ll_age)
    public LinearLayout llAge;
    @BindView(R.id.ll_male)
    public LinearLayout llMale;
    @BindView(R.id.ll_female)
    public LinearLayout llFemale;
    /**
     * Created in initBirthdayPicker. Its wheel positions are seeded in restoreRegisterInfo, and
     * its picks come back through onPicked.
     */
    public WheelPickerPopup birthPicker;
    /**
     * Sends the profile map on the done tap; its outcome is handled in the UserDataView callbacks
     * onUserDataLoaded and onRequestFailed.
     */
    public UserDataContract.UserDataPresenter presenter7;
    /**
     * Takes the multipart parts built by uploadAvatar.
     */
    public ImageUploadContract.Presenter uploadPresenter;
    public static final String TAG = "RegisterActivity";
    /**
     * Must exist before the photo row is tapped, because that click requests storage permission
     * through it.
     */
    public RxPermissions rxPermissions;
    /**
     * Used both as the minimum selection count in openPictureSelector and as the year column key
     * in birthPicker.putPosition.
     */
    public static final int CONST_ONE = 1;
    /**
     * Both blurry-photo prompts reuse this single popup. Each prompt resets its texts and its
     * action listener before relying on it, so the last listener set decides what the buttons do.
     */
    public LeftAndRightPop leftRightPop;
    /**
     * These default avatars are sent as userPhoto when no image URL is stored. The done handler
     * picks one by sex.
     */
    public static final String MALE_AVATAR_URL = "https://ftp.avatar-cdn.example/admin/product/2022/5/5/1651755046619_285h_285w.png";
    public static final String FEMALE_AVATAR_URL = "https://ftp.avatar-cdn.example/admin/product/2022/5/5/1651755127607_279h_285w.png";
    /**
     * Kept as fields so FocusLayoutListener can reach the decor view when it checks whether the
     * keyboard is open.
     */
    public FocusLayoutListener layoutListener;
    public View decorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        setTransparentStatusBar(true);
        // The picker has to exist before restoreRegisterInfo runs at the end of this method,
        // because restoring writes the picker's wheel positions through putPosition.
        initBirthdayPicker();
        rxPermissions = new RxPermissions(this);
        presenter7 = new UserDataPresenterImpl(this);
        uploadPresenter = new ImageUploadPresenter(this);
        leftRightPop = new LeftAndRightPop(this);
        // Runs last, after the presenters and leftRightPop exist, because restoring can trigger a
        // nickname request and checkbox listeners.
        restoreRegisterInfo();
    }

    @Override
    public void initData() {

    }


    /**
     * The activity registers itself as the pick listener, so every wheel selection arrives in
     * onPicked.
     */
    private void initBirthdayPicker() {
        this.birthPicker = new WheelPickerPopup(this);
        birthPicker.setOnPickedListener(this);
    }

    @Override
    @SuppressLint("CheckResult")
    public void initListeners() {
        // Adds the global-layout listener that reports when the nickname field is focused while
        // the keyboard is shown.
        registerKeyboardListener();
        // 刷新昵称资料
        ivRefreshNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 报点随机生成昵称
                SchemeRouter.reportActionWithExtend("REG_PAGE", "35", "", "");
                // Fetches a new random nickname from the server. The reply replaces both the text
                // in the field and the nickname in the holder.
                triggerRandomNickname(RegisterActivity.this);
            }
        });
        // 完成注册
        tvDone.setOnClickListener(view -> {
            // 点击完成资料点
            SchemeRouter.reportActionWithExtend("REG_PAGE", "41", "", "");
            // Reads the holder values once, at the moment of the tap. Changes made to the holder
            // later in this handler do not update these locals.
            String nickName = RegisterInfoHolder.getInstance().getNickName();
            String sex = RegisterInfoHolder.getInstance().getSex();
            String birthday = RegisterInfoHolder.getInstance().getBirthday();
            String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();
            String height = RegisterInfoHolder.getInstance().getHeight();
            String weight = RegisterInfoHolder.getInstance().getWeight();
            String income = RegisterInfoHolder.getInstance().getIncome();
            HashMap<String, String> paramsMap = new HashMap<>();
            // 根据输入框获取昵称
            String inputNick = etNickName.getText().toString();
            // Text typed in the field wins and is copied into the holder. If the field is empty,
            // the holder's nickname is used. If both are empty, a toast is shown and nothing is
            // submitted.
            if (!TextUtils.isEmpty(inputNick)) {
                paramsMap.put("nickName", inputNick);
                RegisterInfoHolder.getInstance().setNickName(inputNick);
            } else {
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showShort("请填写昵称");
                    return;
                } else {
                    paramsMap.put("nickName", nickName);
                }
            }
            // A missing sex is sent as MALE and also written back to the holder, so the saved
            // draft matches the request.
            if (!TextUtils.isEmpty(sex)) {
                paramsMap.put("sex", sex);
            } else {
                paramsMap.put("sex", "MALE");
                RegisterInfoHolder.getInstance().setSex("MALE");
            }
            if (!TextUtils.isEmpty(birthday)) {
                paramsMap.put("birthday", birthday);
            }
            // With no stored image URL, a default avatar is chosen from the sex read at the start
            // of the tap, and it is saved to the holder too.
            if (!TextUtils.isEmpty(imgUrl)) {
                paramsMap.put("userPhoto", imgUrl);
            } else {
                String defaultPhoto = MALE_AVATAR_URL;
                if ("MALE".equals(sex)) {
                    defaultPhoto = MALE_AVATAR_URL;
                } else {
                    defaultPhoto = FEMALE_AVATAR_URL;
                }
                paramsMap.put("userPhoto", defaultPhoto);
                RegisterInfoHolder.getInstance().setImgUrl(defaultPhoto);
            }
            // The body fields depend on sex. FEMALE sends weight and height, MALE sends height and
            // income, and any other value sends neither. For example, FEMALE with height "165" and
            // an empty weight adds only height.
            if (!TextUtils.isEmpty(sex)) {
                if (sex.equals("FEMALE")) {
                    if (!TextUtils.isEmpty(weight)) {
                        paramsMap.put("weight", weight);
                    }
                    if (!TextUtils.isEmpty(height)) {
                        paramsMap.put("height", height);
                    }
                } else if (sex.equals("MALE")) {
                    if (!TextUtils.isEmpty(height)) {
                        paramsMap.put("height", height);
                    }
                    if (!TextUtils.isEmpty(income)) {
                        paramsMap.put("income", income);
                    }
                }
            }
            // The draft is saved before the request, so the defaults just written and the typed
            // nickname survive a failed submission.
            RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
            if (instance != null) {
                String json = GsonHelper.getInstance().toJson(instance);
                SPUtils.getInstance().put("key_registerinfoholder", json);
            }
            // The loading indicator shown here is closed in onRequestFailed or in the
            // finishRegister callbacks.
            LoadingHelper.showLoading(this);
            presenter7.submitUserData(paramsMap);
        });
        // 切换性别为男
        llMale.setOnClickListener(view -> cbMale.setChecked(true));
        // 切换性别为女
        llFemale.setOnClickListener(view -> cbFemale.setChecked(true));
        // Checking one box sets the other to the opposite state. The chain stops because
        // setChecked with an unchanged state does not fire the listener again, which leaves
        // exactly one box checked. Only the newly checked side reports its event, updates sex and
        // saves the draft.
        cbMale.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cbFemale.setChecked(!isChecked);
            if (isChecked) {
                SchemeRouter.reportActionWithExtend("REG_PAGE", "38", "", "");
                // The placeholder icon is shown only while no avatar URL is stored, so an avatar
                // the user picked is not covered by it.
                if (TextUtils.isEmpty(RegisterInfoHolder.getInstance().getImgUrl())) {
                    ivPhoto.setImageResource(R.mipmap.icon_reg_male);
                }
                RegisterInfoHolder.getInstance().setSex("MALE");
                RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
                if (instance != null) {
                    String json = GsonHelper.getInstance().toJson(instance);
                    SPUtils.getInstance().put("key_registerinfoholder", json);
                }
            }
        });
        cbFemale.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cbMale.setChecked(!isChecked);
            if (isChecked) {
                SchemeRouter.reportActionWithExtend("REG_PAGE", "37", "", "");
                if (TextUtils.isEmpty(RegisterInfoHolder.getInstance().getImgUrl())) {
                    ivPhoto.setImageResource(R.mipmap.icon_reg_female);
                }
                RegisterInfoHolder.getInstance().setSex("FEMALE");
                RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
                if (instance != null) {
                    String json = GsonHelper.getInstance().toJson(instance);
                    SPUtils.getInstance().put("key_registerinfoholder", json);
                }
            }
        });
        // The triple 1, 2, 3 passed to setPickerTypes here is the same triple onPicked checks
        // before it treats a result as a birthday.
        llAge.setOnClickListener(view -> {
            SchemeRouter.reportActionWithExtend("REG_PAGE", "39", "", "");
            birthPicker.setPickerTypes(new int[]{1, 2, 3});
            birthPicker.showPopupWindow();
        });
        llPhoto.setOnClickListener(view -> {
            // 编辑个人信息 上传头像点
            SchemeRouter.reportActionWithExtend("REG_PAGE", "30", "", "");
            // If storage permission is already granted, the selector opens at once. Otherwise
            // RxPermissions asks for it and emits a single boolean.
            if (PermissionUtils.isGranted(RegisterActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                openPictureSelector();
            } else {
                rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
                    if (granted) {
                        // 编辑个人信息 允许储存权限点
                        SchemeRouter.reportActionWithExtend("REG_PAGE", "31", "", "");
                        openPictureSelector();
                    } else {
                        // 编辑个人信息 禁止储存权限点
                        SchemeRouter.reportActionWithExtend("REG_PAGE", "32", "", "");
                        // On denial, the popup text is built from string resources and shown in
                        // PermissionSetPopup.
                        String showDesc = getString(R.string.permission_show_desc, "图库", String.valueOf(getString(R.string.sd_permission)));
                        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(RegisterActivity.this);
                        permissionSetPopup.setContent(showDesc);
                        permissionSetPopup.showPopupWindow();
                    }
                });
            }
        });
        // Checks the nickname with the server when the keyboard's done action fires. Other editor
        // actions are ignored.
        etNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String nickName = etNickName.getText().toString();
                    // Only an empty nickname is rejected here. The toast maker is centered before
                    // the message is shown.
                    if (nickName.length() < 1) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("昵称长度不能小于1位");
                        return false;
                    }
                    HashMap<String, String> paramsMap = new HashMap<>();
                    // The account and session ids come from SPUtils and are added only when they
                    // are non-empty, the same pattern the other requests in this class use.
                    String mAccountId = SPUtils.getInstance().getString("key_login_accountId");
                    String mSessionId = SPUtils.getInstance().getString("key_login_sessionId");
                    // 判断是否为空
                    if (!StringUtils.isEmpty(mAccountId)) {
                        paramsMap.put("accountId", mAccountId);
                    }
                    if (!StringUtils.isEmpty(mSessionId)) {
                        paramsMap.put("sessionId", mSessionId);
                    }
                    paramsMap.put("nickName", nickName);
                    RequestBody requestBody = ApiClient.buildRequestBody(paramsMap);
                    // The request runs on the io scheduler and its reply is delivered on the main
                    // thread to RegisterNickNameObserver, which receives the checked nickname.
                    ApiClient.getService().checkNickName(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RegisterNickNameObserver(RegisterActivity.this, nickName));
                }
                // Returning false leaves the action unconsumed, so the IME's default handling for
                // done still runs.
                return false;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 matches forResult(188) in openPictureSelector. Cancelled picks are
        // ignored.
        if (requestCode == 188
                && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // This loop only logs each item's paths and flags. The code below reads only the first
            // item.
            for (LocalMedia media : selectList) {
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
            // 展示出来
            Glide.with(this)
                    .load(selectList.get(0).getCutPath())
                    .into(ivPhoto);
            // The cropped file is uploaded, and its size is measured in whole kilobytes by integer
            // division. For example, 30,000 bytes gives 29, which counts as under 30.
            File source = new File(selectList.get(0).getCutPath());
            long length = source.length() / 1024;
            String FACE_PRIOR = "checkFace";
            String checkFace = null;
            // When face checking is enabled, checkFace is set to a non-empty value, which makes
            // uploadAvatar add a checkFace=true part.
            boolean faceCheckEnabled = MyApplication.isFaceCheckEnabled();
            if (faceCheckEnabled) {
                checkFace = FACE_PRIOR;
            }
            // 若图片小于30k 图片过于模糊
            if (faceCheckEnabled && length < 30) {
                leftRightPop.setContentText("照片有点模糊哟～\n使用五官清晰的照片才能获得匹配哦！");
                leftRightPop.setCancelText("继续");
                leftRightPop.setEnsureText("重新选择");
                leftRightPop.showPopupWindow();
                // The listener is attached after the popup is shown. Continue uploads with
                // checkFace null, so no checkFace part is sent; reselect reopens the gallery. Both
                // then dismiss the popup.
                leftRightPop.setOnActionListener(new LeftAndRightPop.OnOptionListener() {
                    @Override
                    public void onCancel() {
                        // 调用接口上传图片
                        RegisterActivity.this.uploadAvatar(source, null);
                        if (getDialogPop(RegisterActivity.this) != null) {
                            getDialogPop(RegisterActivity.this).dismiss();
                        }
                    }

                    @Override
                    public void onEnsure() {
                        RegisterActivity.this.openPictureSelector();
                        if (getDialogPop(RegisterActivity.this) != null) {
                            getDialogPop(RegisterActivity.this).dismiss();
                        }
                    }
                });
            } else {
                // 调用接口上传图片
                uploadAvatar(source, checkFace);
            }
        }
    }

    private void openPictureSelector() {
        // Opens a single-image gallery that returns directly after one pick, with cropping at a
        // 3:5 ratio and compression at quality 90. The result comes back to onActivityResult under
        // code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlidePictureLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(false)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(CONST_ONE)
                .imageSpanCount(4)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compressQuality(90)
                .compress(true)
                .minimumCompressSize(700)
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropFrame(false)
                .forResult(188);
    }

    /**
     * 获取生日日期
     */
    private String formatBirthday(List<String> list) {
        // Each item is cut at its unit character. For example, "1995年", "3月", "7日" becomes
        // "1995-3-7". An item that lacks its character makes indexOf return -1, and substring then
        // throws.
        StringBuilder builder = new StringBuilder();
        if (list != null && list.size() == 3) {
            int yearEnd = list.get(0).indexOf('年');
            String yearText = list.get(0).substring(0, yearEnd);
            builder.append(yearText + "-");
            int monthEnd = list.get(1).indexOf("月");
            builder.append(list.get(1).substring(0, monthEnd) + "-");
            int dayEnd = list.get(2).indexOf("日");
            builder.append(list.get(2).substring(0, dayEnd));
        } else {
            // Used whenever the list is null or does not hold exactly three items. This default
            // differs from the 2000-01-01 that restoreRegisterInfo stores.
            return "1990-01-01";// 默认生日
        }
        return builder.toString();
    }

    /**
     * Asks for the account's user info with login set to false, caches the returned flags in
     * SPUtils and then leaves for the main screen.
     */
    private void refreshAccountStatus() {
        HashMap<String, String> paramsMap = new HashMap<>();
        String mAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String mSessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // 判断是否为空
        if (!StringUtils.isEmpty(mAccountId)) {
            paramsMap.put("accountId", mAccountId);
        }
        if (!StringUtils.isEmpty(mSessionId)) {
            paramsMap.put("sessionId", mSessionId);
        }
        paramsMap.put("login", "false");
        RequestBody requestBody = ApiClient.buildRequestBody(paramsMap);
        ApiClient.getService().getUserInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Flags are written, and the screen changes, only for code 100 with non-null
                    // data. Any other reply leaves the user on this page.
                    @Override
                    public void onNext(ResultResponse<User> tResultResponse) {
                        // 刷新账号信息缓存
                        if (tResultResponse.code == 100 && tResultResponse.data != null) {
                            // 保存实名认证状态
                            SPUtils.getInstance().put("key_login_user_video_status", tResultResponse.data.getVideoAuthStatus());
                            // 注册判断完整
                            boolean complete = tResultResponse.data.isFinished();
                            SPUtils.getInstance().put("key_login_user_data_finish", complete);
                            // 获取是否有访他人主页的权限
                            boolean visitRight = ParseUtils.toBoolean(tResultResponse.data.getCheckVisited(), false);
                            SPUtils.getInstance().put("key_login_visit_other_right", visitRight);
                            // 是否显示附近tab
                            boolean isShowNearByTab = ParseUtils.toBoolean(tResultResponse.data.getShowNearBy(), true);
                            // 默认聚焦在附近
                            boolean isFocusNearBy = ParseUtils.toBoolean(tResultResponse.data.getNearByFocus(), true);
                            // 是否展示附近tab
                            SPUtils.getInstance().put("key_is_show_nearby", isShowNearByTab);
                            // 是否展示聚焦附近
                            SPUtils.getInstance().put("key_nearby_focus", isFocusNearBy);
                            // 显示我的item下红点
                            SPUtils.getInstance().put("key_is_show_mine_red", tResultResponse.data.isShowMineRedBrage());
                            // 显示会员弹窗
                            SPUtils.getInstance().put("key_is_show_vip_pop", tResultResponse.data.isCheckVipPop());
                            // Navigation comes last, after every flag is stored, so MainActivity
                            // starts with the cached values already in place.
                            openMainActivity();
                        }
                    }

                    // Network errors are dropped here, so the user simply stays on this page.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Refills the holder from the saved JSON draft, then fills in defaults, saves the draft again
     * and syncs the sex boxes, age text and picker wheels.
     */
    private void restoreRegisterInfo() {
        /////////////////////////////恢复草稿信息///////////////////////////////////////
        String json = SPUtils.getInstance().getString("key_registerinfoholder");
        // The fields below are copied only when the draft parsed to a holder object.
        RegisterInfoHolder registerInfoHolder = GsonHelper.getInstance().fromJson(json, RegisterInfoHolder.class);
        if (registerInfoHolder != null) {
            // Only non-empty draft fields are copied, so a blank saved field does not clear a
            // value already held by the singleton.
            if (!TextUtils.isEmpty(registerInfoHolder.getNickName())) {
                RegisterInfoHolder.getInstance().setNickName(registerInfoHolder.getNickName());
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getSex())) {
                RegisterInfoHolder.getInstance().setSex(registerInfoHolder.getSex());
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getBirthday())) {
                RegisterInfoHolder.getInstance().setBirthday(registerInfoHolder.getBirthday());
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getHeight())) {
                RegisterInfoHolder.getInstance().setHeight(registerInfoHolder.getHeight());
            }
            // Income is restored only for MALE and weight only for FEMALE, which mirrors the
            // fields the done handler sends for each sex.
            if (!TextUtils.isEmpty(registerInfoHolder.getSex())) {
                if (TextUtils.equals(registerInfoHolder.getSex(), "MALE")) {
                    if (!TextUtils.isEmpty(registerInfoHolder.getIncome())) {
                        RegisterInfoHolder.getInstance().setIncome(registerInfoHolder.getIncome());
                    }
                } else if (TextUtils.equals(registerInfoHolder.getSex(), "FEMALE")) {
                    if (!TextUtils.isEmpty(registerInfoHolder.getWeight())) {
                        RegisterInfoHolder.getInstance().setWeight(registerInfoHolder.getWeight());
                    }
                }
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getImgUrl())) {
                // A restored avatar URL goes both into the holder and into ivPhoto through Glide.
                RegisterInfoHolder.getInstance().setImgUrl(registerInfoHolder.getImgUrl());
                Glide.with(RegisterActivity.this)
                        .load(registerInfoHolder.getImgUrl())
                        .into(ivPhoto);
            }
        }
        /////////////////////////////恢复草稿信息///////////////////////////////////////
        // 初始化参数未保存到文件中给默认值
        String sex = RegisterInfoHolder.getInstance().getSex();
        // The birthday read here is replaced below by the 2000-01-01 default when it is empty.
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        String height = RegisterInfoHolder.getInstance().getHeight();
        String nickName = RegisterInfoHolder.getInstance().getNickName();
        String weight = RegisterInfoHolder.getInstance().getWeight();
        String income = RegisterInfoHolder.getInstance().getIncome();
        // 默认随机取一个昵称
        loadRandomNickname();
        // 默认一个性别M
        if (TextUtils.isEmpty(sex)) {
            // An empty sex becomes MALE in the holder only; neither box is checked in this branch.
            RegisterInfoHolder.getInstance().setSex("MALE");
        } else {
            // FEMALE checks the female box, and any other non-empty value checks the male box.
            // Those checks fire the listeners, which report the event and save the draft.
            if ("FEMALE".equals(sex)) {
                cbFemale.setChecked(true);
            } else {

                cbMale.setChecked(true);
            }
        }
        // The local variable is updated along with the holder, because the parse below uses the
        // local.
        if (TextUtils.isEmpty(birthday)) {
            birthday = "2000-01-01";
            RegisterInfoHolder.getInstance().setBirthday("2000-01-01");
        }
        // Saves the draft again so the defaults applied above are kept.
        RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
        if (instance != null) {
            String obtainDraft = GsonHelper.getInstance().toJson(instance);
            SPUtils.getInstance().put("key_registerinfoholder", obtainDraft);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 恢复草稿则恢复数据
            Date birthdayDate = simpleDateFormat.parse(birthday);
            int age = ZodiacUtil.getAge(birthdayDate);
            // 匹配年龄并展示 同时更新年龄选择器
            tvAge.setText(age + getString(R.string.yearold));
            if (birthdayDate != null) {
                Calendar instance1 = Calendar.getInstance();
                instance1.setTime(birthdayDate);
                int year = instance1.get(Calendar.YEAR);
                int month = instance1.get(Calendar.MONTH) + 1;
                int mday = instance1.get(Calendar.DAY_OF_MONTH);
                // Wheel positions are offsets from 1980 and zero-based month and day. For example,
                // 2000-01-01 gives 20, 0, 0, and 1995-03-07 gives 15, 2, 6.
                birthPicker.putPosition(CONST_ONE, year - 1980);
                birthPicker.putPosition(2, month - 1);
                birthPicker.putPosition(3, mday - 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取随机昵称
     */
    private void loadRandomNickname() {
        // Requests a random nickname using the stored account and session ids and fills it in
        // asynchronously.
        HashMap<String, String> paramsMap = new HashMap<>();
        String mAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String mSessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // 判断是否为空
        if (!StringUtils.isEmpty(mAccountId)) {
            paramsMap.put("accountId", mAccountId);
        }
        if (!StringUtils.isEmpty(mSessionId)) {
            paramsMap.put("sessionId", mSessionId);
        }
        RequestBody requestBody = ApiClient.buildRequestBody(paramsMap);
        ApiClient.getService().getRandomNickName(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> tResultResponse) {
                        // Only code 100 with non-null data fills the field and the holder and
                        // saves the draft. Other codes go to ExceptionUtils.serviceException with
                        // the code and message.
                        if (tResultResponse.code == 100 && tResultResponse.data != null) {
                            // 昵称不为空时才使用
                            etNickName.setText(tResultResponse.data);
                            RegisterInfoHolder.getInstance().setNickName(tResultResponse.data);
                            RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
                            if (instance != null) {
                                String json = GsonHelper.getInstance().toJson(instance);
                                SPUtils.getInstance().put("key_registerinfoholder", json);
                            }
                        } else {
                            int error = tResultResponse.code;
                            String msg = tResultResponse.msg;
                            ExceptionUtils.serviceException(error, msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures go to ExceptionUtils.handleException, and
                        // the current nickname is left unchanged.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onPicked(@Nullable int[] position, List<String> pickData) {
        if (position != null && pickData != null && !pickData.isEmpty()) {
            // Only the 1, 2, 3 triple set by the age row counts as a birthday pick. Any other
            // position array is ignored.
            if (position[0] == 1 && position[1] == 2 && position[2] == 3) {
                // 选取生日 编辑个人信息 选取生日点
                SchemeRouter.reportActionWithExtend("REG_PAGE", "40", "", "");
                // The formatted date, for example "1995-3-7", is stored and the draft is saved
                // before the age is recomputed.
                String birthday = formatBirthday(pickData);
                RegisterInfoHolder.getInstance().setBirthday(birthday);
                RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
                if (instance != null) {
                    String json = GsonHelper.getInstance().toJson(instance);
                    SPUtils.getInstance().put("key_registerinfoholder", json);
                }
                // The format "yyyy-MM-dd" still parses dates without leading zeros, such as
                // "1995-3-7", because SimpleDateFormat ignores the number of pattern letters when
                // it reads numbers.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = simpleDateFormat.parse(birthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int age = ZodiacUtil.getAge(date);
                // 匹配年龄并展示
                tvAge.setText(age + getString(R.string.yearold));
            }
        }
    }

    /**
     * 保存注册信息后跳转到主页上
     */
    private void openMainActivity() {
        // The reply may arrive after the activity has gone. The destroyed check keeps it from
        // starting MainActivity from a dead activity.
        if (!isDestroyed()) {
            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
            startActivity(intent);
            // finish removes this screen, so pressing back from MainActivity does not return to
            // registration.
            finish();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        LoadingHelper.dismissLoading();
        // 完善注册资料 注册失败点
        SchemeRouter.reportActionWithExtend("REG_PAGE", "34", "", "");
    }

    @Override
    public void onUserDataLoaded(String data) {
        // 完善注册资料 注册成功点
        SchemeRouter.reportActionWithExtend("REG_PAGE", "42", "", "");
        /** 注册成功校验用户状态并收藏本地 */
        // 登录状态校验
        HashMap<String, String> paramsMap = new HashMap<>();
        String mAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String mSessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // 判断是否为空
        if (!StringUtils.isEmpty(mAccountId)) {
            paramsMap.put("accountId", mAccountId);
        }
        if (!StringUtils.isEmpty(mSessionId)) {
            paramsMap.put("sessionId", mSessionId);
        }
        // Passes the app key stored under init_app_key to MyApplication.loginNim before
        // finishRegister is sent.
        MyApplication.loginNim(SPUtils.getInstance().getString("init_app_key"));
        RequestBody requestBody = ApiClient.buildRequestBody(paramsMap);
        ApiClient.getService().finishRegister(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> tResultResponse) {
                        LoadingHelper.dismissLoading();
                        // Code 100 marks the profile as finished, sets the free-gift flag, passes
                        // the avatar URL to handlePushData and caches the returned club string if
                        // it is not empty.
                        if (tResultResponse.code == 100) {
                            SPUtils.getInstance().put("key_login_user_data_finish", true);
                            SPUtils.getInstance().put("key_system_show_free_gift", true);
                            handlePushData(RegisterInfoHolder.getInstance().getImgUrl());
                            // 缓存俱乐部
                            String body = tResultResponse.data;
                            if (!TextUtils.isEmpty(body)) {
                                SPUtils.getInstance().put(AppConstants.getClubMemberKey(), body);
                            }
                        }
                        // Called for every reply code, not just 100. Only its own successful reply
                        // moves the user to MainActivity.
                        refreshAccountStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the indicator is closed and the user stays on this page.
                        LoadingHelper.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onUserDataSaved(Boolean data) {

    }

    @Override
    public void onPermissionsDenied(List<String> denyList) {
        LoadingHelper.dismissLoading();
        if (denyList == null || denyList.isEmpty()) {
            // 编辑个人信息 选取头像失败点
            SchemeRouter.reportActionWithExtend("REG_PAGE", "34", "", "");
            return;
        } else {
            // 编辑个人信息 选取头像成功点
            SchemeRouter.reportActionWithExtend("REG_PAGE", "33", "", "");
            // An empty first item stops here without saving anything.
            if (TextUtils.isEmpty(denyList.get(0))) return;
            // The value "106" shows the blur prompt. Continue saves the item at index 2, so in
            // this case the list must hold at least three items; reselect reopens the gallery.
            if (denyList.get(0).equals("106")) {
                leftRightPop.setContentText("照片有点模糊哟～\n使用五官清晰的照片才能获得匹配哦！");
                leftRightPop.setCancelText("继续");
                leftRightPop.setEnsureText("重新选择");
                leftRightPop.showPopupWindow();
                leftRightPop.setOnActionListener(new LeftAndRightPop.OnOptionListener() {
                    @Override
                    public void onCancel() {
                        List<String> list = new ArrayList<>();
                        list.add(denyList.get(2));
                        // 保存头像
                        RegisterActivity.this.saveHeadImage(list);
                        if (getDialogPop(RegisterActivity.this) != null) {
                            getDialogPop(RegisterActivity.this).dismiss();
                        }
                    }

                    @Override
                    public void onEnsure() {
                        RegisterActivity.this.openPictureSelector();
                        if (getDialogPop(RegisterActivity.this) != null) {
                            getDialogPop(RegisterActivity.this).dismiss();
                        }
                    }
                });
            } else {
                // 保存头像
                saveHeadImage(denyList);
            }
        }
    }

    /**
     * 保存头像
     */
    private void saveHeadImage(List<String> denyList) {
        // The first item is written to the holder and to key_login_head, and then the whole draft
        // is saved again.
        RegisterInfoHolder.getInstance().setImgUrl(denyList.get(0));
        SPUtils.getInstance().put("key_login_head", denyList.get(0));
        RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
        if (instance != null) {
            String json = GsonHelper.getInstance().toJson(instance);
            SPUtils.getInstance().put("key_registerinfoholder", json);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void uploadAvatar(File source, String checkFace) {
        // Parts are added in order: type=1, imageFile with the file's name, and checkFace=true
        // only when checkFace is non-empty. So parts.get(0), which is logged below, is always the
        // type part.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), source);
        builder.addFormDataPart("type", 1 + "");
        builder.addFormDataPart("imageFile", source.getName(), requestBody);
        if (!TextUtils.isEmpty(checkFace)) {
            builder.addFormDataPart("checkFace", "true");
        }
        MultipartBody body = builder.build();
        List<MultipartBody.Part> parts = body.parts();
        LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
        // The "uploading" indicator is shown before the parts are handed to uploadPresenter.
        LoadingHelper.showLoadingText(this, "上传中");
        uploadPresenter.uploadImage(parts);
    }


    /**
     * A static accessor that the anonymous popup listeners use to reach the shared leftRightPop
     * and dismiss it.
     */
    private static LeftAndRightPop getDialogPop(RegisterActivity registerActivity) {
        return registerActivity.leftRightPop;
    }

    // 静态调用方法
    private static void triggerRandomNickname(RegisterActivity registerActivity) {
        registerActivity.loadRandomNickname();
    }

    /**
     * 注册键盘输入监听
     *
     */
    private void registerKeyboardListener() {
        // Stores the listener and decor view in fields, and registers the listener only while the
        // view tree observer is still alive.
        layoutListener = new FocusLayoutListener();
        decorView = getWindow().getDecorView();
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * An inner class that reads etNickName and decorView from the enclosing activity on every
     * global layout pass.
     */
    public class FocusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // 输入昵称框获取焦点
            if (etNickName.hasFocus() && isKeyboardShown(decorView)) {
                SchemeRouter.reportActionWithExtend("REG_PAGE", "36", "", "");
            }
        }
    }
}
