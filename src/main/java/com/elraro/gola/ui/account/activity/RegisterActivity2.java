/*
 * Runs a three-step registration screen: a sex panel (ctl1), a nickname panel (ctl2) and an avatar
 * panel (ctl3), all advanced by the one tvNext button. Each choice goes into the shared
 * RegisterInfoHolder singleton and is then serialized as JSON to SPUtils under
 * "key_registerinfoholder". On the next visit, refreshRegisterState rebuilds the holder from that
 * JSON and reopens the first unfinished step. The final press sends the collected fields through
 * registerPresenter, and its onUserDataLoaded callback calls the complete-register endpoint;
 * fetchUserInfo then caches profile flags and opens MainActivity. Touch and layout hooks hide the
 * soft keyboard on outside taps and report when it appears over the nickname field.
 */
package com.elraro.gola.ui.account.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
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

import app.api.ApiClient;
import app.account.contract.UserDataContract;
import app.account.presenter.UserDataPresenterImpl;
import app.account.register.Register2NickNameObserver;
import app.account.register.SexSelectListener;
import app.scheme.router.SchemeRouter;
import app.upload.ImageUploadPresenter;
import app.upload.UploadContract;
import app.util.GlidePictureLoader;
import app.util.ZodiacUtil;
import app.platform.util.StatusBarHelper;
import app.gola.core.widget.library.cache.CacheKeys;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.util.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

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
import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册页
 */
public class RegisterActivity2 extends BaseCustomActivity implements UserDataContract.UserDataView, UploadContract.UploadViewCallback, WheelPickerPopup.OnPickedListener {
    /**
     * Log tag for the per-item picker result lines written in onActivityResult.
     */
    public static final String TAG = "RegisterActivity";
    public static final int REQUEST_CODE = 1;
    /**
     * useDefaultAvatar stores one of these two URLs as the holder's image URL when no avatar
     * exists and storage permission is refused: the male one for sex "MALE", the female one for
     * any other value.
     */
    public static final String DEFAULT_MALE_AVATAR_URL = "https://ftp.media-host.example/admin/product/2022/5/5/1651755046619_285h_285w.png";
    public static final String DEFAULT_FEMALE_AVATAR_URL = "https://ftp.media-host.example/admin/product/2022/5/5/1651755127607_279h_285w.png";
    /**
     * Created in initView. uploadImage hands it the multipart parts, and the outcome comes back
     * through onUploadSuccess or onUploadFailed.
     */
    public UploadContract.UploadPresenter uploadPresenter;
    /**
     * Built by initAgePicker before refreshRegisterState writes wheel positions into it. Picked
     * values return to onPicked because this activity is its listener.
     */
    public WheelPickerPopup agePicker;
    public RxPermissions permissionHelper;
    /**
     * Shared dialog for the blurry-photo prompt in onUploadSuccess and onActivityResult; each use
     * resets its texts and listener before showing. The female-sex confirmation builds its own
     * separate instance instead.
     */
    public LeftAndRightPop leftAndRightPop;
    /**
     * Gates the final "完成" press. It is cleared whenever the avatar step is entered and set by
     * saveHeadImage or useDefaultAvatar. On permission denial it also chooses between the settings
     * popup and the default avatar.
     */
    public boolean hasAvatar;
    /**
     * Registered on decorView's ViewTreeObserver by setupLayoutListener; its callback reads
     * decorView, so both are assigned together there.
     */
    public KeyboardLayoutListener keyboardListener;
    /**
     * Receives the final registration map through fetchUserData; success is delivered back to
     * onUserDataLoaded.
     */
    public UserDataContract.UserDataPresenter registerPresenter;
    public View decorView;

    @BindView(R.id.iv_photo)
    public ImageView ivPhoto;
    @BindView(R.id.iv_male_select)
    public ImageView ivMaleSelect;
    @BindView(R.id.iv_female_select)
    public ImageView ivFemaleSelect;
    @BindView(R.id.tv_male)
    public TextView tvMale;
    @BindView(R.id.tv_female)
    public TextView tvFemale;
    @BindView(R.id.tv_age_detail)
    public TextView tvAgeDetail;
    @BindView(R.id.et_nick_name)
    public EditText etNickName;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    /**
     * Progress markers for steps two and three: a pink gradient with black text once the step is
     * reached, a gray line with #d1d1d1 text otherwise.
     */
    @BindView(R.id.view_line2)
    public View viewLine2;
    @BindView(R.id.tv_line2)
    public TextView tvLine2;
    @BindView(R.id.view_line3)
    public View viewLine3;
    @BindView(R.id.tv_line3)
    public TextView tvLine3;
    /**
     * Each transition in this class sets one of ctl1, ctl2 and ctl3 VISIBLE and the other two
     * GONE. The next-button handler picks its branch by testing ctl1, then ctl2, and treats
     * anything else as the avatar step.
     */
    @BindView(R.id.ctl1)
    public ConstraintLayout ctl1;
    @BindView(R.id.ctl2)
    public ConstraintLayout ctl2;
    @BindView(R.id.tv_upload)
    public TextView tvUpload;
    @BindView(R.id.ctl3)
    public ConstraintLayout ctl3;
    @BindView(R.id.iv_male)
    public ImageView ivMale;
    @BindView(R.id.iv_female)
    public ImageView ivFemale;
    @BindView(R.id.ll_age)
    public LinearLayout llAge;
    @BindView(R.id.ll_switch_nick_name)
    public LinearLayout llSwitchNickName;

    // Step 2 (nickname) is showing: put the cursor in the nickname field with the keyboard up
    public static void focusNicknameOf(RegisterActivity2 activity) {
        // Unlike showNicknameKeyboard, this does not reset focusability or change the window's
        // soft-input mode; it only requests focus and asks KeyboardUtils for the keyboard.
        activity.etNickName.requestFocus();
        KeyboardUtils.showSoftInput(activity.etNickName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register2;
    }

    @Override
    public void initView() {
        StatusBarHelper.setLightMode(this, true);
        // Must run before refreshRegisterState, which calls putPosition on agePicker;
        // leftAndRightPop and both presenters are likewise created before the state refresh.
        initAgePicker();
        permissionHelper = new RxPermissions(this);
        registerPresenter = new UserDataPresenterImpl(this);
        uploadPresenter = new ImageUploadPresenter(this);
        leftAndRightPop = new LeftAndRightPop(this);
        refreshRegisterState();
    }

    @Override
    public void initData() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void initListeners() {
        //监听键盘
        setupLayoutListener();
        // 切换昵称
        llSwitchNickName.setOnClickListener(v -> {
            // Reports the tap, then asks the server for a random nickname; loadNickname writes the
            // result into the field and the holder.
            SchemeRouter.reportActionWithExtend("REG_PAGE", "35", "", "");
            loadNickname();
        });

        //下一步
        tvNext.setOnClickListener(v -> {
            // Sex step → nickname step. Sex is already in the holder, from a male or female tap or
            // from the "MALE" default set by refreshRegisterState, so no check is needed here.
            if (ctl1.getVisibility() == View.VISIBLE) {
                SchemeRouter.reportActionWithExtend("REG_PAGE", "41", "", "");
                // 设置昵称
                ctl1.setVisibility(View.GONE);
                ctl3.setVisibility(View.GONE);
                ctl2.setVisibility(View.VISIBLE);
                viewLine2.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
                tvLine2.setTextColor(ContextCompat.getColor(this, R.color.black));
                // The button turns gray on entering the nickname step; the text watcher switches
                // it to pink as soon as the field's text changes to non-empty.
                tvNext.setBackgroundResource(R.drawable.reg_gray_line);
                showNicknameKeyboard();
            } else if (ctl2.getVisibility() == View.VISIBLE) {
                SchemeRouter.reportActionWithExtend("REG_PAGE", "42", "", "");
                //设置完成
                String nickName = etNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请填写昵称");
                    showNicknameKeyboard();
                    return;
                } else {
                    // The nickname is persisted before the panels switch, so leaving the screen
                    // now makes refreshRegisterState resume at the avatar step.
                    RegisterInfoHolder.getInstance().setNickName(nickName);
                    RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
                    if (instance != null) {
                        String s = GsonHelper.getInstance().toJson(instance);
                        SPUtils.getInstance().put("key_registerinfoholder", s);
                    }
                }
                ctl2.setVisibility(View.GONE);
                ctl1.setVisibility(View.GONE);
                ctl3.setVisibility(View.VISIBLE);
                viewLine3.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
                tvLine3.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvNext.setText("完成");
                // Reset so that "完成" needs a new upload or default avatar in this session, even
                // when the holder already carries an image URL.
                hasAvatar = false;
                tvNext.setBackgroundResource(R.drawable.reg_gray_line);
            } else {
                SchemeRouter.reportActionWithExtend("REG_PAGE", "43", "", "");
                // Avatar step: refuse to submit until saveHeadImage or useDefaultAvatar has set
                // hasAvatar.
                if (!hasAvatar) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请上传头像");
                    return;
                }
                String sex;
                String nickName = RegisterInfoHolder.getInstance().getNickName();
                sex = RegisterInfoHolder.getInstance().getSex();
                String birthday = RegisterInfoHolder.getInstance().getBirthday();
                String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();
                // Only non-empty fields are sent, except sex, which falls back to "MALE" and is
                // also written back to the holder. Example: nickname "Ann", empty sex, birthday
                // "1999-01-01" and empty imgUrl give {nickName=Ann, sex=MALE,
                // birthday=1999-01-01}.
                HashMap<String, String> param = new HashMap();
                if (!TextUtils.isEmpty(nickName))
                    param.put("nickName", nickName);
                if (!TextUtils.isEmpty(sex))
                    param.put("sex", sex);
                else {
                    param.put("sex", "MALE");
                    RegisterInfoHolder.getInstance().setSex("MALE");
                }
                if (!TextUtils.isEmpty(birthday))
                    param.put("birthday", birthday);
                if (!TextUtils.isEmpty(imgUrl))
                    param.put("userPhoto", imgUrl);
                // Persists the holder again, because the sex fallback above may have changed it.
                RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
                if (instance != null) {
                    String toJson = GsonHelper.getInstance().toJson(instance);
                    SPUtils.getInstance().put("key_registerinfoholder", toJson);
                }
                // The loading overlay stays up until the completeRegister callbacks in
                // onUserDataLoaded dismiss it.
                LoadingHelper.show(this);
                registerPresenter.fetchUserData(param);

            }
        });

        //选择男
        ivMale.setOnClickListener(v -> {
            SchemeRouter.reportActionWithExtend("REG_PAGE", "38", "", "");
            // Selecting male updates the checkmarks, text colours and holder, then persists at
            // once; unlike the female tap, no confirmation dialog follows.
            ivMaleSelect.setVisibility(View.VISIBLE);
            ivFemaleSelect.setVisibility(View.GONE);
            tvMale.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvFemale.setTextColor(Color.parseColor("#CBCBCB"));
            RegisterInfoHolder.getInstance().setSex("MALE");
            RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
            if (instance != null) {
                String s = GsonHelper.getInstance().toJson(instance);
                SPUtils.getInstance().put("key_registerinfoholder", s);
            }

        });

        //选择女
        ivFemale.setOnClickListener(v -> {
            SchemeRouter.reportActionWithExtend("REG_PAGE", "37", "", "");
            ivMaleSelect.setVisibility(View.GONE);
            ivFemaleSelect.setVisibility(View.VISIBLE);
            tvFemale.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvMale.setTextColor(Color.parseColor("#CBCBCB"));
            // FEMALE is stored and persisted before the confirmation dialog appears, so a later
            // choice in the dialog must overwrite it.
            RegisterInfoHolder.getInstance().setSex("FEMALE");
            RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
            if (instance != null) {
                String s = GsonHelper.getInstance().toJson(instance);
                SPUtils.getInstance().put("key_registerinfoholder", s);
            }
            // A fresh dialog is built on each tap; SexSelectListener receives this activity and
            // the dialog and handles both buttons.
            LeftAndRightPop leftAndRightPop = new LeftAndRightPop(this);
            leftAndRightPop.setContentText("注册成功后性别不可修改!\n请再次确认你的性别");
            leftAndRightPop.setCancelTextColor(ContextCompat.getColor(this, R.color.white));
            leftAndRightPop.setEnsureBackgroundRes(R.drawable.btn_gradient_bg_pink_tag);
            leftAndRightPop.setCancelBackgroundRes(R.drawable.btn_gradient_bg_pink_tag);
            leftAndRightPop.setEnsureText("我是女性");
            leftAndRightPop.setCancelText("我是男性");
            leftAndRightPop.showPopupWindow();
            leftAndRightPop.setOnActionListener(new SexSelectListener(this, leftAndRightPop));


        });

        //选择年龄
        llAge.setOnClickListener(v -> {
            SchemeRouter.reportActionWithExtend("REG_PAGE", "39", "", "");
            // onPicked accepts a result only if its first three positions are exactly 1, 2 and 3,
            // the same values set here.
            agePicker.setPickerTypes(new int[]{1, 2, 3});
            agePicker.showPopupWindow();
        });

        //上传头像
        ivPhoto.setOnClickListener(v -> {
            SchemeRouter.reportActionWithExtend("REG_PAGE", "30", "", "");
            // 储存权限检查
            if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openImagePicker();
            } else {
                // 没有储存权限，启动权限请求
                permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(accept -> {
                            if (accept) {
                                SchemeRouter.reportActionWithExtend("REG_PAGE", "31", "", "");
                                openImagePicker();
                            } else {
                                // 用户拒绝了权限请求
                                // 还没有头像时使用性别对应的默认头像
                                if (hasAvatar) {
                                    SchemeRouter.reportActionWithExtend("REG_PAGE", "32", "", "");
                                    // The popup text is built from permission_show_desc, filled
                                    // with the gallery label and the sd_permission string.
                                    String message = getString(R.string.permission_show_desc,"图库",getString(R.string.sd_permission));
                                    PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
                                    permissionSetPopup.setContent(message);
                                    permissionSetPopup.showPopupWindow();
                                } else {
                                    useDefaultAvatar();
                                }
                            }
                        });
            }

        });

        //昵称输入监听
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the button colour follows the text; the nickname reaches the holder only
                // when next is pressed or loadNickname succeeds.
                if (TextUtils.isEmpty(s)) {
                    tvNext.setBackgroundResource(R.drawable.reg_gray_line);
                } else {
                    tvNext.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 键盘响应事件
        etNickName.setOnEditorActionListener((v, actionId, event) -> {
            // On the keyboard's Done action, a trimmed nickname of at least one character is sent
            // to updateNickName. Register2NickNameObserver handles the reply. Every path returns
            // false, so the event is never consumed.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String inputNickName = etNickName.getText().toString().trim();
                if (inputNickName.length() < 1) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("昵称长度不能小于1位");
                    return false;
                }

                // accountId and sessionId are added only when non-empty. The same session
                // parameter pattern appears in loadNickname, fetchUserInfo and onUserDataLoaded.
                HashMap<String, String> param = new HashMap<>();
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId))
                    param.put("accountId", accountId);
                if (!StringUtils.isEmpty(sessionId))
                    param.put("sessionId", sessionId);
                param.put("nickName", inputNickName);
                RequestBody requestBody = ApiClient.toFormBody(param);
                ApiClient.getInstance().updateNickName(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Register2NickNameObserver(this, inputNickName));
            }
            return false;
        });
    }

    // 初始化时间选择器
    private void initAgePicker() {
        // The activity is the listener, so wheel results arrive in onPicked.
        agePicker = new WheelPickerPopup(this);
        agePicker.setOnPickedListener(this);
    }

    // 打开图片选择器
    private void openImagePicker() {
        // Opens a one-image gallery (min and max 1) with crop at a 3:5 aspect ratio and
        // compression at quality 90. The result comes back to onActivityResult under request code
        // 188, which the check there must match.
        PictureSelector.create(RegisterActivity2.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlidePictureLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(false)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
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

    // 加载缓存的昵称
    private void loadNickname() {
        // The request carries only the session fields; the server supplies the nickname.
        HashMap<String, String> param = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            param.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            param.put("sessionId", sessionId);

        RequestBody requestBody = ApiClient.toFormBody(param);
        ApiClient.getInstance().getRandomNickName(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        // Only code 100 with non-null data counts as success; any other code goes
                        // to ExceptionUtils.serviceException, and transport failures go to
                        // handleException in onError.
                        if (stringResultResponse.code == 100 && stringResultResponse.data != null) {
                            // setText also fires the text watcher; the explicit pink background
                            // below sets the same state directly.
                            etNickName.setText(stringResultResponse.data);
                            RegisterInfoHolder.getInstance().setNickName(stringResultResponse.data);
                            tvNext.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
                            RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
                            if (instance != null) {
                                String toJson = GsonHelper.getInstance().toJson(instance);
                                SPUtils.getInstance().put("key_registerinfoholder", toJson);
                            }
                        } else {
                            ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 刷新注册状态
    private void refreshRegisterState() {
        // 每次进来都从缓存里获取RegisterInfoHolder
        String registerinfoholder = SPUtils.getInstance().getString("key_registerinfoholder");
        // The cached copy is merged into the singleton field by field, and only non-empty cached
        // values overwrite. A null parse result skips the merge, so values already in the
        // singleton stay.
        RegisterInfoHolder registerInfoHolder = GsonHelper.getInstance().fromJson(registerinfoholder, RegisterInfoHolder.class);
        if (registerInfoHolder != null) {
            if (!TextUtils.isEmpty(registerInfoHolder.getNickName()))
                RegisterInfoHolder.getInstance().setNickName(registerInfoHolder.getNickName());
            if (!TextUtils.isEmpty(registerInfoHolder.getSex()))
                RegisterInfoHolder.getInstance().setSex(registerInfoHolder.getSex());
            if (!TextUtils.isEmpty(registerInfoHolder.getBirthday()))
                RegisterInfoHolder.getInstance().setBirthday(registerInfoHolder.getBirthday());
            if (!TextUtils.isEmpty(registerInfoHolder.getImgUrl()))
                RegisterInfoHolder.getInstance().setImgUrl(registerInfoHolder.getImgUrl());
        }

        String sex = RegisterInfoHolder.getInstance().getSex();
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        String nickName = RegisterInfoHolder.getInstance().getNickName();
        // Chooses the step to show. A sex other than "MALE" or "FEMALE" opens the sex step;
        // otherwise an empty nickname opens the nickname step; otherwise the avatar step opens.
        // Example: a cache of {sex: FEMALE, nickName: ""} reopens the nickname step.
        if (TextUtils.isEmpty(sex) || !("MALE".equals(sex) || "FEMALE".equals(sex))) { // 性别界面
            ctl1.setVisibility(View.VISIBLE);
            ctl2.setVisibility(View.GONE);
            ctl3.setVisibility(View.GONE);
            // Presets "MALE" so the first next press can proceed without a tap; it is persisted
            // further down with the other defaults.
            RegisterInfoHolder.getInstance().setSex("MALE");
            viewLine2.setBackgroundResource(R.drawable.reg_gray_line);
            tvLine2.setTextColor(Color.parseColor("#d1d1d1"));

            viewLine3.setBackgroundResource(R.drawable.reg_gray_line);
            tvLine3.setTextColor(Color.parseColor("#d1d1d1"));
        } else {
            // 设置昵称界面
            if (TextUtils.isEmpty(nickName)) {
                // 设置昵称
                ctl1.setVisibility(View.GONE);
                ctl2.setVisibility(View.VISIBLE);
                ctl3.setVisibility(View.GONE);
                viewLine2.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
                tvLine2.setTextColor(ContextCompat.getColor(this, R.color.black));

                viewLine3.setBackgroundResource(R.drawable.reg_gray_line);
                tvLine3.setTextColor(Color.parseColor("#d1d1d1"));
                tvNext.setBackgroundResource(R.drawable.reg_gray_line);
                showNicknameKeyboard();
            } else { // 上传头像
                ctl3.setVisibility(View.VISIBLE);
                ctl1.setVisibility(View.GONE);
                ctl2.setVisibility(View.GONE);
                tvNext.setText("完成");
                // hasAvatar starts false on this step even if an image URL was restored, so the
                // user must upload again or fall back to the default.
                hasAvatar = false;
                viewLine2.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
                tvLine2.setTextColor(ContextCompat.getColor(this, R.color.black));
                viewLine3.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
                tvLine3.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvNext.setBackgroundResource(R.drawable.reg_gray_line);
            }
        }

        // 设置年龄
        if (TextUtils.isEmpty(birthday)) {
            // Missing birthday defaults to 1999-01-01, both for the label and in the holder.
            birthday = "1999-01-01";
            RegisterInfoHolder.getInstance().setBirthday("1999-01-01");
        }
        // Persists the merged holder together with the sex and birthday defaults set above.
        RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
        if (instance != null) {
            String toJson = GsonHelper.getInstance().toJson(instance);
            SPUtils.getInstance().put("key_registerinfoholder", toJson);
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = dateFormat.parse(birthday);
            // The label shows the age from ZodiacUtil followed by the yearold string.
            int age = ZodiacUtil.getAge(date);
            tvAgeDetail.setText(age + getString(R.string.yearold));

            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                // 获取日期的年、月、日
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH 从 0 开始
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                // Wheel indexes: the year counts from 1980, and month and day are zero-based.
                // Example: 1999-01-01 gives positions 19, 0 and 0 for wheels 1, 2 and 3.
                agePicker.putPosition(1, year - 1980);
                agePicker.putPosition(2, month - 1);
                agePicker.putPosition(3, day - 1);
            }

        } catch (ParseException e) {
            // A birthday that does not parse as yyyy-MM-dd leaves the age label and wheel
            // positions unchanged.
            e.printStackTrace();
        }

    }

    // 使用默认头像
    private void useDefaultAvatar() {
        // 获取头像状态数据
        String sex = RegisterInfoHolder.getInstance().getSex();
        // An image URL already in the holder is kept and shown through Glide. Otherwise the
        // sex-based default URL is stored while a bundled mipmap is displayed instead of loading
        // that URL.
        String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();

        // 根据sex设置不同的默认头像
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).into(ivPhoto);
        } else {
            if ("MALE".equals(sex)) {
                RegisterInfoHolder.getInstance().setImgUrl(DEFAULT_MALE_AVATAR_URL);
                ivPhoto.setImageResource(R.mipmap.icon_reg_male);
            } else {
                ivPhoto.setImageResource(R.mipmap.icon_reg_female);
                RegisterInfoHolder.getInstance().setImgUrl(DEFAULT_FEMALE_AVATAR_URL);
            }
        }
        // Either branch leaves the avatar step ready to finish: upload hint hidden, button pink
        // and hasAvatar set.
        tvUpload.setVisibility(View.GONE);
        tvNext.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
        hasAvatar = true;

    }

    // 设置布局监听
    private void setupLayoutListener() {
        keyboardListener = new KeyboardLayoutListener();
        decorView = getWindow().getDecorView();
        final ViewTreeObserver observer = decorView.getViewTreeObserver();
        // The listener is added only while the observer is alive; once added, onGlobalLayout runs
        // on every layout pass of the window.
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(keyboardListener);
        }
    }

    // 显示昵称键盘
    private void showNicknameKeyboard() {
        // Focusability is set again before requestFocus, since requestFocus fails on a view that
        // is not focusable.
        etNickName.setFocusable(true);
        etNickName.setFocusableInTouchMode(true);
        etNickName.requestFocus();

        // ALWAYS_VISIBLE stays on the window after this call, in addition to the one-off
        // showSoftInput request below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.showSoftInput(etNickName, InputMethodManager.SHOW_IMPLICIT);
    }

    // 获取用户信息并缓存，成功后进入主页
    private void fetchUserInfo() {
        HashMap<String, String> param = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            param.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            param.put("sessionId", sessionId);
        // Sends login=false along with the session fields.
        param.put("login", "false");

        RequestBody requestBody = ApiClient.toFormBody(param);
        ApiClient.getInstance().getUserInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {
                    @Override
                    public void onNext(ResultResponse<User> userResultResponse) {
                        // Only code 100 with non-null data caches the flags and opens the main
                        // screen. Other codes, and errors routed to handleException, leave the
                        // user on this screen.
                        if (userResultResponse.code == 100 && userResultResponse.data != null) {
                            SPUtils.getInstance().put("key_login_user_video_status", userResultResponse.data.getVideoAuthStatus());
                            boolean finished = userResultResponse.data.isFinished();
                            SPUtils.getInstance().put("key_login_user_data_finish", finished);
                            // When parsing fails, checkVisited defaults to false, while showNearBy
                            // and nearByFocus default to true.
                            boolean checkVisited = ParseUtils.parseBoolean(userResultResponse.data.getCheckVisited(), false);
                            SPUtils.getInstance().put("key_login_visit_other_right", checkVisited);
                            boolean showNearBy = ParseUtils.parseBoolean(userResultResponse.data.getShowNearBy(), true);
                            boolean nearByFocus = ParseUtils.parseBoolean(userResultResponse.data.getNearByFocus(), true);
                            SPUtils.getInstance().put("key_is_show_nearby", showNearBy);
                            SPUtils.getInstance().put("key_nearby_focus", nearByFocus);
                            SPUtils.getInstance().put("key_is_show_mine_red", userResultResponse.data.isShowMineRedBrage());
                            SPUtils.getInstance().put("key_is_show_vip_pop", userResultResponse.data.isCheckVipPop());
                            openMainActivity();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    // 登录后切换主页
    private void openMainActivity() {
        // The reply arrives asynchronously, so the activity may already be destroyed; in that case
        // nothing is started or finished.
        if (!isDestroyed()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onUploadSuccess(List<String> imageList) {
        // A null or empty list is reported like an upload failure. A non-empty list whose first
        // entry is empty does nothing at all.
        if (imageList != null && !imageList.isEmpty()) {
            SchemeRouter.reportActionWithExtend("REG_PAGE", "33", "", "");
            if (!TextUtils.isEmpty(imageList.get(0)))
                if (imageList.get(0).equals("106")) {
                    leftAndRightPop.setContentText("照片有点模糊哟～\n使用五官清晰的照片才能获得匹配哦！");
                    leftAndRightPop.setCancelText("继续");
                    leftAndRightPop.setEnsureText("重新选择");
                    leftAndRightPop.showPopupWindow();
                    leftAndRightPop.setOnActionListener(new LeftAndRightPop.OnOptionListener() {
                        @Override
                        public void onCancel() {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(imageList.get(2));
                            saveHeadImage(strings);
                            if (leftAndRightPop != null)
                                leftAndRightPop.dismiss();
                        }

                        @Override
                        public void onEnsure() {
                            openImagePicker();
                            if (leftAndRightPop != null)
                                leftAndRightPop.dismiss();
                        }
                    });
                } else {
                    // The whole list is passed on, but saveHeadImage reads only index 0.
                    saveHeadImage(imageList);
                }


        } else {
            SchemeRouter.reportActionWithExtend("REG_PAGE", "34", "", "");
        }
    }

    // 保存上传的头像
    private void saveHeadImage(List<String> imageList) {
        // Marks the avatar step complete and stores the URL in three places: the holder,
        // "key_login_head", and the serialized holder under "key_registerinfoholder".
        tvUpload.setVisibility(View.GONE);
        tvNext.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
        hasAvatar = true;
        RegisterInfoHolder.getInstance().setImgUrl(imageList.get(0));
        SPUtils.getInstance().put("key_login_head", imageList.get(0));
        RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
        if (instance != null) {
            String s = GsonHelper.getInstance().toJson(instance);
            SPUtils.getInstance().put("key_registerinfoholder", s);
        }
    }

    /**
     * Left empty; after fetchUserData, the flow continues through onUserDataLoaded.
     */
    @Override
    public void onUserDataSaved(Boolean success) {
    }

    @Override
    public void onPicked(@Nullable int[] positions, List<String> options) {
        // Null positions, null options or an empty options list are ignored.
        if (positions != null && options != null && !options.isEmpty()) {
            if (positions[0] == 1 && positions[1] == 2 && positions[2] == 3) {
                SchemeRouter.reportActionWithExtend("REG_PAGE", "40", "", "");
                // The picked "年/月/日" texts become a yyyy-MM-dd string, which is stored and
                // persisted before the age label is recomputed from it.
                String optionString = formatBirthday(options);
                RegisterInfoHolder.getInstance().setBirthday(optionString);
                RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
                if (instance != null) {
                    String s = GsonHelper.getInstance().toJson(instance);
                    SPUtils.getInstance().put("key_registerinfoholder", s);
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Date date = null;
                try {
                    date = dateFormat.parse(optionString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                int age = ZodiacUtil.getAge(date);
                tvAgeDetail.setText(age + getString(R.string.yearold));
            }
        }
    }

    // 字符串格式化为yyyy-MM-dd格式
    private String formatBirthday(List<String> options) {
        // Copies the text before each suffix. Example: ["1995年", "07月", "03日"] gives "1995-07-03".
        // Each entry must contain its suffix, because indexOf returns -1 otherwise and
        // substring(0, -1) throws. A list whose size is not 3 yields "1990-01-01".
        if (options != null && options.size() == 3) {
            StringBuilder sBuilder = new StringBuilder();
            int yearIndex = options.get(0).indexOf("年");
            sBuilder.append(options.get(0).substring(0, yearIndex)).append("-");

            int monthIndex = options.get(1).indexOf("月");
            sBuilder.append(options.get(1).substring(0, monthIndex)).append("-");

            int dayIndex = options.get(2).indexOf("日");
            sBuilder.append(options.get(2).substring(0, dayIndex));

            return String.valueOf(sBuilder);

        } else {
            return "1990-01-01";
        }
    }

    @Override
    public void onUserDataLoaded(String nimToken) {
        SchemeRouter.reportActionWithExtend("REG_PAGE", "44", "", "");

        HashMap<String, String> param = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            param.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            param.put("sessionId", sessionId);

        // The IM login uses the cached "init_app_key" value as its token.
        String imToken = SPUtils.getInstance().getString("init_app_key");
        MyApplication.loginNim(imToken);

        RequestBody requestBody = ApiClient.toFormBody(param);
        // Marks registration complete on the server, which is what moves the flow from the
        // registerPresenter result on to the main screen.
        ApiClient.getInstance().completeRegister(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        LoadingHelper.dismiss();
                        // On code 100 the completion and free-gift flags are cached,
                        // handlePushData receives the holder's image URL, and any non-empty
                        // response data is stored under the register-result key.
                        if (stringResultResponse.code == 100) {
                            SPUtils.getInstance().put("key_login_user_data_finish", true);
                            SPUtils.getInstance().put("key_system_show_free_gift", true);
                            handlePushData(RegisterInfoHolder.getInstance().getImgUrl());
                            String gift = stringResultResponse.data;
                            if (!TextUtils.isEmpty(gift)) {
                                SPUtils.getInstance().put(CacheKeys.getRegisterResultKey(), gift);
                            }
                        }

                        // Runs after any onNext reply, not only code 100. A transport error only
                        // dismisses the loading overlay and leaves the user here.
                        fetchUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //监听点击关闭软件盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, a touch outside the focused EditText hides the keyboard and clears
        // focus, then normal dispatch continues. Other actions go to the window first and fall
        // back to onTouchEvent when unconsumed. Any exception is caught and also ends in
        // onTouchEvent.
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (v != null) {
                    if (isTouchOutside(v, ev)) {
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            v.clearFocus();
                        }
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            if (getWindow().superDispatchTouchEvent(ev)) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return onTouchEvent(ev);
    }

    public boolean isTouchOutside(View view, MotionEvent ev) {
        // Only an EditText can count as touched outside. The bounds checks are strict, so a touch
        // exactly on an edge counts as outside. Example: a field at (40, 300) sized 600×120
        // contains x in (40, 640) and y in (300, 420).
        if (view instanceof EditText) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 is the request code passed to forResult(188) when the picker is opened; the two must stay
        // equal. Only the first selected item is used afterwards.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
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

            // 上传照片
            Glide.with(this).load(selectList.get(0).getCutPath()).into(ivPhoto);
            File file = new File(selectList.get(0).getCutPath());
            long fileLength = file.length();
            // When MyApplication.isFemale() is true, a file under 30 × 1024 = 30720 bytes prompts
            // first. "继续" uploads it without a face check, and a larger file is uploaded with one.
            // Uploads in any other case skip the face check.
            if (MyApplication.isFemale()) {
                if (fileLength < 30 * 1024) {
                    leftAndRightPop.setContentText("照片有点模糊哟～\n使用五官清晰的照片才能获得匹配哦！");
                    leftAndRightPop.setCancelText("继续");
                    leftAndRightPop.setEnsureText("重新选择");
                    leftAndRightPop.showPopupWindow();
                    leftAndRightPop.setOnActionListener(new LeftAndRightPop.OnOptionListener() {
                        @Override
                        public void onCancel() {
                            uploadImage(file, null);
                            if (leftAndRightPop != null)
                                leftAndRightPop.dismiss();
                        }

                        @Override
                        public void onEnsure() {
                            openImagePicker();
                            if (leftAndRightPop != null)
                                leftAndRightPop.dismiss();
                        }
                    });
                } else {
                    uploadImage(file, "checkFace");
                }
            } else {
                uploadImage(file, null);
            }

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void uploadImage(File file, String param) {
        // The form always carries type=1 and the image file. A non-empty param adds
        // checkFace=true; only its presence matters, not its value.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("type", "1");
        builder.addFormDataPart("imageFile", file.getName(), requestBody);
        if (!TextUtils.isEmpty(param)) {
            builder.addFormDataPart("checkFace", "true");
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        // parts.get(0) is the "type" part, since it is added first.
        LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
        // Shows an "上传中" loading overlay before handing the parts to uploadPresenter.
        LoadingHelper.showWithText(this, "上传中");
        uploadPresenter.uploadImages(parts);

    }

    @Override
    public void onUploadFailed(Throwable e) {
        // Reports the same event code as a successful upload that returns no list.
        SchemeRouter.reportActionWithExtend("REG_PAGE", "34", "", "");
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0); // 这里的参数分别是Gravity、x轴偏移和y轴偏移
        toast.show();
    }

    // 软键盘监听
    public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Checks on every global layout pass. When the nickname field has focus and
         * isKeyboardShown(decorView) is true, it reports an event; nothing here limits it to once,
         * so each such pass reports again.
         */
        @Override
        public void onGlobalLayout() {
            // 判断键盘是否弹出
            if (etNickName.hasFocus()) {
                if (isKeyboardShown(decorView)) {
                    // 键盘弹出
                    SchemeRouter.reportActionWithExtend("REG_PAGE", "36", "", "");
                }
            }
        }
    }
}
