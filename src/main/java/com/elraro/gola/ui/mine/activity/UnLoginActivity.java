/*
 * Drives an account-closure screen in two steps. The user confirms a phone number and requests an
 * SMS code, then types the code and answers a popup that submits the closure through the
 * presenter. The phone panel and the code panel are swapped by visibility: showLoading(true) moves
 * forward to the code step, and the header back button moves back to the phone step. The phone,
 * SMS type and entered code are kept in fields that the click handlers and presenter calls read. A
 * global layout listener keeps the right panel scrolled into view while the keyboard is up, and
 * onDestroy removes it.
 */
package com.elraro.gola.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.User;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.widget.VerificationCodeInputView;
import com.elraro.gola.widget.popup.AgreeCloseAccountPopup;

import app.util.StringUtils;
import app.util.SpUtils;
import app.profile.contract.ProfileEditContract;
import app.network.presenter.PhoneBindPresenterImpl;
import app.platform.util.StatusBarHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * @description 注销登陆
 */
public class UnLoginActivity extends BaseCustomActivity implements ProfileEditContract.ProfileEditView {

    public static final String TAG = UnLoginActivity.class.getSimpleName();
    /**
     * This is the only code type that applyCodeType acts on, and it selects the phone-entry step.
     */
    private static final int DEFAULT_CODE_TYPE = 2;
    @BindView(R.id.btn_act_unlogin_jump)
    Button btnActUnloginJump;
    @BindView(R.id.tv_act_unlogin_phone)
    EditText tvActUnloginPhone;
    @BindView(R.id.tv_act_unlogin_type_hint)
    TextView tvActUnloginTypeHint;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.tv_act_unlogin_receive_phone)
    TextView tvActUnloginReceivePhone;
    @BindView(R.id.tv_act_unlogin_receive_resend_btn)
    TextView tvActUnloginReceiveResendBtn;
    @BindView(R.id.rl_act_unlogin_phone)
    RelativeLayout rlActUnloginPhone;
    @BindView(R.id.input_act_unlogin_code)
    VerificationCodeInputView inputActUnloginCode;
    @BindView(R.id.rl_act_unlogin_receive_code)
    RelativeLayout rlActUnloginReceiveCode;
    @BindView(R.id.ctl_act_unlogin)
    ConstraintLayout ctlActUnlogin;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.nestscrollview_act_unlogin)
    NestedScrollView nestscrollviewActUnlogin;

    public User user;

    // 当前的短信验证码类型
    private int codeType = DEFAULT_CODE_TYPE;
    // 短信验证码类型(用于重传验证码)
    private String smsType;
    // 输入短信验证码模块发送短信到那个手机号
    private String phone;
    // 输入短信验证码模块最终输入的验证码
    private String inputCode;

    private AgreeCloseAccountPopup closeAccountPopup;
    /**
     * The presenter is built with this activity as its view, and this activity implements the view
     * callbacks showLoading and showSaveResult; onDestroy detaches it.
     */
    private ProfileEditContract.ProfileEditPresenter presenter = new PhoneBindPresenterImpl(this);

    // 获取验证码时, 显示验证码的最短时间间隔
    private final int RESEND_INTERVAL_SECONDS = 30;
    // 定时重发验证码倒计时的数次
    private void startResendCountdown() {
        // intervalRange(0, 31, 0, 1, SECONDS) emits 0 through 30, the first at once and then one
        // per second, so the label counts down from "30s" (30 - 0) to "0s" (30 - 30). onComplete
        // then restores the resend text. Ticks are produced on the computation scheduler and
        // handled on the main thread, so the view can be touched.
        Observable.intervalRange(0, RESEND_INTERVAL_SECONDS + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    protected void onStart() {
                        // Disabled before the first tick so no further code can be requested
                        // during the countdown.
                        tvActUnloginReceiveResendBtn.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvActUnloginReceiveResendBtn.setText((RESEND_INTERVAL_SECONDS - aLong) + "s");
                    }

                    @Override
                    public void onComplete() {
                        tvActUnloginReceiveResendBtn.setText(R.string.resend);
                        tvActUnloginReceiveResendBtn.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error restores the same state as completion, so the button is not
                        // left disabled.
                        tvActUnloginReceiveResendBtn.setText(R.string.resend);
                        tvActUnloginReceiveResendBtn.setEnabled(true);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlogin;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        // This type is sent with every code request, from both the next button and resend.
        smsType = "CANCEL";
        // 获取手机号
        phone = SpUtils.getInstance().getString("key_login_telephone");
        // 弹窗
        closeAccountPopup = new AgreeCloseAccountPopup(this);
        // 设置输入的初始内容
        tvActUnloginPhone.setText(phone);

        // Order matters here: initCodeType reads the phone back from the EditText, so the text
        // must already be set.
        initHeaderBack();
        initCodeType();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        addLayoutListener();

        // The popup's cancel callback submits the closure with the current phone and the code
        // captured in onComplete. The confirm callback only dismisses the popup.
        closeAccountPopup.setListener(new AgreeCloseAccountPopup.CloseAccountListener() {
            @Override
            public void onCancel() {
                presenter.updateInfo(phone, inputCode);
            }

            @Override
            public void onConfirm() {
                closeAccountPopup.dismiss();
            }
        });

        tvActUnloginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 保存修改的内容
                phone = s.toString().trim();
                // Only exactly 11 trimmed characters enables the next button; other lengths leave
                // its enabled state as it is.
                if (s.toString().trim().length() == 11) {
                    btnActUnloginJump.setEnabled(true);
                }
            }
        });
        inputActUnloginCode.setOnInputListener(new VerificationCodeInputView.OnCodeInputListener() {
            @Override
            public void onInput(int count) {

            }

            @Override
            public void onComplete(String code) {
                // The code is stored before the popup is shown because the popup's cancel callback
                // reads inputCode.
                inputCode = code;
                triggerShowPopup();
            }
        });
    }

    private View decorView;
    private FocusScrollListener focusScrollListener;
    /**
     * Registers on the decor view's tree, which sees every layout pass of the window, including
     * those caused by the keyboard opening. decorView and the listener are kept in fields so
     * onDestroy can unregister the same instance.
     */
    private void addLayoutListener() {
        focusScrollListener = new FocusScrollListener();
        decorView = getWindow().getDecorView();
        ViewTreeObserver treeObserver = decorView.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws if listeners are added, hence the
        // check.
        if (treeObserver.isAlive()) {
            treeObserver.addOnGlobalLayoutListener(focusScrollListener);
        }
    }

    private void triggerShowPopup() {
        showClosePopup();
    }

    /**
     * true scrolls so the phone panel's top edge sits at the top of the scroll view; false returns
     * to the start.
     */
    private void scrollToPhone(boolean toPhone) {
        int top = rlActUnloginPhone.getTop();
        if (toPhone) {
            nestscrollviewActUnlogin.scrollTo(0, top);
        } else {
            nestscrollviewActUnlogin.scrollTo(0, 0);

        }
    }

    private boolean isCodeFocused() {
        return inputActUnloginCode.hasFocus();
    }

    private class FocusScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private FocusScrollListener() {

        }

        @Override
        public void onGlobalLayout() {
            boolean isShown = false;
            if (isCodeFocused()) {
                isShown = isKeyboardShown(decorView);
            }
            scrollToPhone(isShown);
        }
    }


    private void initHeaderBack() {
        StatusBarHelper.setLightMode(this, true);
        setLeftLogo(R.mipmap.bar_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 输入短信验证码时, 点击顶部返回, 返回到输入手机号码
                if (rlActUnloginReceiveCode.getVisibility() == View.VISIBLE
                        && rlActUnloginPhone.getVisibility() == View.INVISIBLE) {
                    // Restores the phone step, including the next button that showLoading(true)
                    // set to GONE.
                    rlActUnloginReceiveCode.setVisibility(View.INVISIBLE);

                    tvActUnloginTypeHint.setText(R.string.confirm_phone);
                    rlActUnloginPhone.setVisibility(View.VISIBLE);
                    btnActUnloginJump.setVisibility(View.VISIBLE);
                } else {
                    // In the phone step, or any other panel state, back closes the screen.
                    finish();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initCodeType() {
        // codeType already holds DEFAULT_CODE_TYPE from its initializer, so both branches reach
        // applyCodeType with 2.
        if (!SpUtils.getInstance().getBoolean("key_first_sms_code")) {
            codeType = DEFAULT_CODE_TYPE;
        }

        applyCodeType(codeType);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyCodeType(int codeType) {
        // Only code type 2 changes views; other values just update the field and the phone.
        if (this.codeType != codeType) {
            this.codeType = codeType;
        }
        // 输入的手机号码--保存
        phone = StringUtils.getText(tvActUnloginPhone);
        if (codeType == 2) {
            rlActUnloginPhone.setVisibility(View.VISIBLE);
            rlActUnloginReceiveCode.setVisibility(View.INVISIBLE);

            tvActUnloginTypeHint.setText(R.string.confirm_phone);
            btnActUnloginJump.setText(getResources().getString(R.string.str_next));
            // Enabled as soon as any phone text is present, whereas the text watcher enables it
            // only at 11 characters.
            btnActUnloginJump.setEnabled(!TextUtils.isEmpty(phone));
        }

    }

    @OnClick(R.id.tv_act_unlogin_receive_resend_btn)
    public void doResendSmsCode(View view) {
        // Requests a new code with the same phone and type as the first request. showLoading
        // replaces this label with either the sent-to text or the failure text.
        presenter.saveProfile(phone, smsType);
        tvActUnloginReceivePhone.setVisibility(View.VISIBLE);
        tvActUnloginReceivePhone.setText(R.string.sending_sms_code);
    }

    @OnClick(R.id.btn_act_unlogin_jump)
    public void loginOrGetCode() {
        // Makes the same presenter call as resend; this is the entry into the code step.
        presenter.saveProfile(phone, smsType);
    }

    private void showClosePopup() {
        closeAccountPopup.showPopupWindow();
    }

    @Override
    public void showSaveResult(Boolean isSuccess) {
        // false leaves the screen unchanged, so the user stays on the code step.
        if (isSuccess) {
            // 登出
            MyApplication.logout2();

            // 跳转到登录页面
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);

            // 销毁除登录页外的所有activity
            for (Activity activity : MyApplication.activityList) {
                // Every activity in the app's list is finished except login screens, and that
                // includes this one when it is in the list.
                if (!(activity instanceof LoginActivity)) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        // true means a code was sent. The code panel replaces the phone panel, the next button is
        // removed, and the label names the phone the code went to.
        if (isLoading) {
            rlActUnloginReceiveCode.setVisibility(View.VISIBLE);
            rlActUnloginPhone.setVisibility(View.INVISIBLE);

            tvActUnloginTypeHint.setText("请确认需要注销的账号");
            btnActUnloginJump.setVisibility(View.GONE);

            tvActUnloginReceivePhone.setVisibility(View.VISIBLE);
            tvActUnloginReceivePhone.setText(getString(R.string.str_login_send_mobile, phone));

            // 接口调用完成时, 拉起键盘
            inputActUnloginCode.editText.postDelayed(() -> {
                // Runs 200 ms later on the input's queue; focus is requested before showSoftInput
                // because the input method attaches to the focused view.
                inputActUnloginCode.editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputActUnloginCode.editText, 0);
            }, 200);

            // 开启重新发送验证码的倒计时
            startResendCountdown();
        } else {
            // On failure the panels stay as they are and only the label and resend text change;
            // the resend button's enabled state is not touched.
            tvActUnloginReceivePhone.setVisibility(View.VISIBLE);
            tvActUnloginReceivePhone.setText(R.string.failed_send_sms_code);

            tvActUnloginReceiveResendBtn.setText(R.string.resend);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Removes the same listener instance that addLayoutListener registered, so it stops
        // running once the activity is destroyed.
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(focusScrollListener);
        }
    }
}
