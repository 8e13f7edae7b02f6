/*
 * Runs phone-number sign-in by SMS code. The user types an 11-digit number and asks for a code
 * through the presenter. A successful send result swaps the phone panel for the code panel and
 * starts a 30-second resend countdown on the button. A completed code triggers login, and the
 * returned User is written to SPUtils preferences. From there the screen either opens the main
 * screen, returns RESULT_OK, or passes a RegisterInfoHolder to the registration screen. Which
 * panel is showing is tracked through the visibility of rlPhone and rlReceiveCode, not through
 * step, so the back button, the header back icon and resend all read those visibilities.
 */
package com.elraro.gola.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.model.User;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.web.WebViewLocalActivity;
import com.elraro.gola.widget.VerificationCodeInputView;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.account.contract.LoginContract;
import app.account.presenter.LoginPresenterImpl;
import app.api.ApiClient;
import app.cache.keys.AppConstants;
import app.util.LocationHelper;
import app.util.GsonHelper;
import app.shared.core.common.platform.helper.KeyboardUtils;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.platform.util.StatusBarHelper;
import app.scheme.router.SchemeRouter;
import app.util.VideoDisplayConfigHolder;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import com.blankj.utilcode.util.ActivityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

/**
 * Acts as the presenter's view: presenter callbacks such as onSendSmsResult and onLoginSuccess
 * drive every screen change after the first request.
 */
public class LoginActivity extends BaseCustomActivity implements LoginContract.LoginView {

    public static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_act_login_phone)
    public EditText etPhone;
    @BindView(R.id.rl_act_login_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.tv_act_login_type_hint)
    public TextView tvTypeHint;
    @BindView(R.id.rl_act_login_receive_code)
    public RelativeLayout rlReceiveCode;
    @BindView(R.id.btn_act_login_jump)
    public Button btnLogin;
    @BindView(R.id.tv_act_login_protocol)
    public TextView tvProtocol;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.view_headerview_left_txt_under_line)
    public View viewHeaderviewLeftTxtUnderLine;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.nestscrollview_act_login)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.ctl_act_login)
    public ConstraintLayout ctlActLogin;
    @BindView(R.id.cb_act_login_protocol)
    public CheckBox cbProtocol;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.input_act_login_code)
    public VerificationCodeInputView phoneCode;

    /**
     * 当前状态
     */
    public int step = STEP_PHONE_INPUT;

    /**
     * Captured from etPhone when the code is reported sent, and used as the number in
     * loginAndFetchUser once the code is complete.
     */
    public String phoneNumber;
    /**
     * The only step value used; showStep and loginOrGetCode each handle just this case, so step
     * never changes at run time.
     */
    public static final int STEP_PHONE_INPUT = 2;

    /**
     * Built in the constructor with this activity as its view, so it exists before any lifecycle
     * callback runs.
     */
    public LoginContract.LoginPresenter presenter5;

    // 获取验证码倒计时
    public final int COUNTDOWN_SECONDS = 30;
    /**
     * Non-null only while a countdown runs or until it is cancelled; the back handlers use a
     * non-null value as the sign that the code panel can return to the phone panel.
     */
    public CountdownSubscriber countdownSubscriber;

    public User user;

    /**
     * Read from the "CanClose" intent extra (default false); it decides whether back closes only
     * this screen or every activity in MyApplication.activityStack.
     */
    public boolean canClose;

    public LoginActivity() {
        this.presenter5 = new LoginPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Each setup call below reads views bound by BindView, so this order assumes binding has
        // already happened in the base class.
        StatusBarHelper.setLightMode(this, true);

        showMatchText();

        initStep();
        setupProtocolText();
        focusPhoneInput();

        canClose = getIntent().getBooleanExtra("CanClose", false);

        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> {
            // The code panel is showing; it returns to the phone panel only if a countdown object
            // exists, otherwise the tap does nothing.
            if (rlReceiveCode.getVisibility() == View.VISIBLE && rlPhone.getVisibility() == View.INVISIBLE) {
                if (countdownSubscriber != null) {
                    countdownSubscriber.cancelCountdown();
                    countdownSubscriber = null;
                    showStep(STEP_PHONE_INPUT);
                }
            } else if (canClose) {
                finish();
            } else {
                // Without canClose, back closes every tracked activity and so leaves the app's
                // screens.
                for (Activity activity : MyApplication.activityStack) {
                    activity.finish();
                }
            }
        });

        if (canClose) {
            ivHeaderviewLeftLogo.setVisibility(View.VISIBLE);
        } else {
            ivHeaderviewLeftLogo.setVisibility(View.GONE);
        }
    }

    private void initStep() {
        // step already holds STEP_PHONE_INPUT, so this branch resets it to the same value;
        // showStep then applies the phone-panel layout either way.
        if (!SPUtils.getInstance().getBoolean("key_first_sms_code")) {
            step = STEP_PHONE_INPUT;
        }
        showStep(step);
    }

    /**
     * Login or to get sms code
     */
    @OnClick(R.id.btn_act_login_jump)
    public void loginOrGetCode() {
        // Current phone number
        String phone = etPhone.getText().toString().trim();

        // Invalid phone number
        if (phone.length() != 11) {
            // Length is checked after trim, so " 13800000000 " passes while a 10-digit entry stops
            // here with a toast.
            ToastUtils.showShort("请输入11位手机号码");
            return;
        }
        switch (step) {
            case STEP_PHONE_INPUT:
                // Compares the current button label with literal strings to tell a first request
                // (event 20) from a resend (event 21); both paths send the same request.
                if (btnLogin.getText().equals("下一步")) { // 发送短信
                    SchemeRouter.report("REG_PAGE", "20", "", "");
                }
                LoadingHelper.show(this);
                // The button stays disabled until onSendSmsResult either starts the countdown or
                // re-enables it through updateLoginButton.
                presenter5.sendLoginSmsCode(phone);
                btnLogin.setEnabled(false);

                ivHeaderviewLeftLogo.setVisibility(View.VISIBLE);
                if (btnLogin.getText().equals("重新发送")) {
                    SchemeRouter.report("REG_PAGE", "21", "", "");
                }
                break;
        }
    }

    /**
     * Starts the countdown until the sms code can be requested again
     */
    private void startCountdown() {
        // Cancelling the old subscriber first keeps two timers from writing to the button at once.
        if (countdownSubscriber != null) {
            countdownSubscriber.cancelCountdown();
        }

        countdownSubscriber = new CountdownSubscriber();
        // Emits 0 through 30 once per second with no initial delay, i.e. 31 ticks; onNext shows 30
        // - tick, so the label runs from "(30s)" at tick 0 to "(0s)" at tick 30 before onComplete.
        Observable.intervalRange(0, COUNTDOWN_SECONDS + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countdownSubscriber);
    }

    /**
     * Drives the button label and enabled state from the countdown ticks; it is created afresh for
     * each countdown because a DefaultObserver is subscribed once.
     */
    public class CountdownSubscriber extends DefaultObserver<Long> {

        @Override
        public void onNext(Long aLong) {
            StringBuilder sb = new StringBuilder("重新获取").append("(");
            sb.append(COUNTDOWN_SECONDS - aLong).append("s").append(")");
            btnLogin.setText(sb);
            // Re-disabled on every tick so a text-change or code-input callback cannot leave the
            // button usable mid-countdown.
            btnLogin.setEnabled(false);
        }

        @Override
        public void onError(Throwable e) {
            // Errors and completion both restore the resend label and enable the button, so the
            // user can always request again.
            btnLogin.setText(R.string.resend);
            btnLogin.setEnabled(true);
        }

        @Override
        public void onComplete() {
            btnLogin.setText(R.string.resend);
            btnLogin.setEnabled(true);
        }

        /**
         * Disposes the upstream interval; after this neither onComplete nor onError runs, so the
         * label keeps its last countdown text until showStep replaces it.
         */
        public void cancelCountdown() {
            cancel();
        }

        @Override
        public void onStart() {
        }
    }

    @Override
    public void initData() {
        // A null argument skips the first-character event and only sets the enabled state from the
        // current phone text.
        updateLoginButton(null);
    }

    @Override
    public void initListeners() {
        // addLayoutListener sets decorView and layoutListener, which onDestroy reads, so this must
        // run before the activity is destroyed.
        setupCodeInput();
        addLayoutListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter5.onFailure();

        ViewTreeObserver observer = decorView.getViewTreeObserver();
        if (observer.isAlive()) {
            // Unregisters the listener so its callback, which reads this activity's views, stops
            // after destruction.
            observer.removeOnGlobalLayoutListener(layoutListener);
        }

        if (countdownSubscriber != null) {
            countdownSubscriber.cancelCountdown();
            countdownSubscriber = null;
        }
    }

    private void handleUserInfo(User user) {
        this.user = user;
        // A null user only shows a server-error toast; the screen stays on the code panel.
        if (this.user == null) {
            ToastUtils.showShort(R.string.server_error);
        } else {
            // local save accountId and sessId
            String accountId = user.getAccountId();
            SPUtils.getInstance().put("key_login_accountId", accountId);
            SPUtils.getInstance().put("key_login_sessionId", user.getSessionId());
            // Stores the number from etPhone, which still holds its text while its panel is
            // invisible.
            SPUtils.getInstance().put("key_login_telephone", etPhone.getText().toString().trim());


            SPUtils.getInstance().put("key_login_user_data_finish", user.isFinished());

            String[] sexArray = getResources().getStringArray(R.array.SexEnum);
            String sex = user.getSex();
            // Sex is saved only when it matches the first or second SexEnum entry; any other value
            // leaves the stored key unchanged.
            if (TextUtils.equals(sex, sexArray[0]) || TextUtils.equals(sex, sexArray[1])) {
                SPUtils.getInstance().put("key_login_account_sex", sex);
            }

            SPUtils.getInstance().put(AppConstants.getClubMemberKey(), user.getCheckClubMember());
            SPUtils.getInstance().put("key_login_check_vip", user.getCheckVip());
            VideoDisplayConfigHolder.getInstance().setConfig(user.getVideoChat());
            SPUtils.getInstance().put("key_login_user_video_status", user.getVideoAuthStatus());

            // 看了谁 开关的值
            boolean visitFlag = ParseUtils.toBoolean(user.getCheckVisited(), false);
            SPUtils.getInstance().put("key_login_visit_other_right", visitFlag);

            handlePushData(user.getAvatarGif());

            SPUtils.getInstance().put("key_login_head", user.getAvatarGif());

            // 是否在附近被看见 , 是否可查看附近的人
            boolean showNearBy;
            boolean nearByFocus;
            showNearBy = ParseUtils.toBoolean(user.getShowNearBy(), true);
            nearByFocus = ParseUtils.toBoolean(user.getNearByFocus(), true);

            SPUtils.getInstance().put("key_is_show_nearby", showNearBy);
            SPUtils.getInstance().put("key_nearby_focus", nearByFocus);

            // 上传经纬度
            uploadLocation();

            // uploadLocation only starts an asynchronous request, so navigation goes ahead without
            // waiting for its result.
            enterNextPage();
        }
    }

    /**
     * 进入下一页
     */
    private void enterNextPage() {
        presenter5.onFailure();
        // Sets the flag that initStep reads on later launches.
        SPUtils.getInstance().put("key_first_sms_code", true);
        MyApplication.loginNim(SPUtils.getInstance().getString("init_app_key"));
        // The extra is keyed by TAG and defaults to true, so a caller must pass false explicitly
        // to get a result instead of the main screen.
        boolean skipHome = getIntent().getBooleanExtra(TAG, true);
        if (user.isFinished()) {
            if (skipHome) {
                finishMainActivities();
                //如果已经填写所有注册信息 跳转到主页面
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else {
                // With skipHome false the finished user is returned to the caller with RESULT_OK,
                // and no new screen is started.
                setResult(RESULT_OK);
            }
        } else {
            finishMainActivities();
            //否则跳转到注册页填写个人信息
            String phone = etPhone.getText().toString().trim();
            // The holder is filled from the user and the typed number, then saved as JSON under
            // key_registerinfoholder before RegisterActivity2 starts.
            RegisterInfoHolder instance = RegisterInfoHolder.getInstance(true);
            instance.setNickName(user.getNickName());
            instance.setImgUrl(user.getAvatarGif());
            // 保存性别
            String sex = user.getSex();
            String[] sexEnums = getResources().getStringArray(R.array.SexEnum);
            // The same SexEnum filter as handleUserInfo: an unrecognised sex is not copied into
            // the holder.
            if (TextUtils.equals(sexEnums[0], sex) || TextUtils.equals(sexEnums[1], sex)) {
                instance.setSex(sex);
            }
            instance.setMobile(phone);
            instance.setLayerBean(user.getLayer());
            instance.setShowLayer(user.getShowLayer());

            String s = GsonHelper.getInstance().toJson(instance);
            SPUtils.getInstance().put("key_registerinfoholder", s);
            ActivityUtils.startActivity(RegisterActivity2.class);
        }

        // Every branch of a non-null user ends by closing this screen.
        finish();
    }

    @Override
    public void onLoginResult(boolean result) {
    }

    @Override
    public void onCheckMobileResult(boolean exitedUser) {
    }


    @Override
    public void onCheckMobileError() {
    }

    @Override
    public void onUserInfoLoaded(User user) {
        // Same handling as onLoginSuccess but without the event-25 report.
        handleUserInfo(user);
    }

    @Override
    public void onLoginSuccess(User user) {
        SchemeRouter.report("REG_PAGE", "25", "", "");
        handleUserInfo(user);
    }


    @Override
    public void onLoginFailed() {
        SchemeRouter.report("REG_PAGE", "24", "", "");
    }


    @Override
    public void onSendSmsResult(boolean running) {
        // True means the code was sent: the phone panel hides, the protocol views hide and the
        // countdown starts; false re-enables the button through updateLoginButton if the number is
        // still 11 digits.
        if (running) {
            String phone = etPhone.getText().toString().trim();
            rlReceiveCode.setVisibility(View.VISIBLE);
            rlPhone.setVisibility(View.INVISIBLE);
            tvTypeHint.setText("验证码已发送到手机号：" + "\n" + phone);
            btnLogin.setVisibility(View.VISIBLE);
            phoneNumber = etPhone.getText().toString().trim();
            // Moves the keyboard to the code input so the user can type the code right away.
            phoneCode.showKeyboard(phoneCode.editText);

            tvProtocol.setVisibility(View.GONE);
            cbProtocol.setVisibility(View.GONE);
            startCountdown();

            SchemeRouter.report("REG_PAGE", "22", "", "");
        } else {
            updateLoginButton(null);
        }
    }

    @OnTextChanged(value = R.id.et_act_login_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPhoneChanged(Editable editable) {
        updateLoginButton(editable.toString());
    }

    /**
     * Update login button
     */
    private void updateLoginButton(final String userPhone) {
        // Reports event 19 only when the text is exactly one character long, e.g. after the first
        // digit of a new number.
        if (!TextUtils.isEmpty(userPhone) && userPhone.length() == 1) {
            SchemeRouter.report("REG_PAGE", "19", "", "");
        }
        String phone = etPhone.getText().toString().trim();
        // The button is enabled only for exactly 11 characters after trim; an empty or partial
        // number disables it.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    /**
     * Shows registration steps
     *
     * @param newStep STEP_PHONE_INPUT
     */
    private void showStep(final int newStep) {
        // step is assigned only when it differs, so repeated calls with the same step leave it
        // untouched while still redoing the layout.
        if (step != newStep) {
            step = newStep;
        }

        String phone = etPhone.getText().toString().trim();

        switch (newStep) {
            case STEP_PHONE_INPUT:
                rlPhone.setVisibility(View.VISIBLE);
                rlReceiveCode.setVisibility(View.INVISIBLE);
                btnLogin.setText(getResources().getString(R.string.str_next));
                // Enables the button for a valid number but never disables it, so an earlier
                // disabled state can remain.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    btnLogin.setEnabled(true);
                }
                tvTypeHint.setText("填写手机号码");
                break;
        }
    }

    private boolean isInputFocused() {
        // True when either the phone field or the code input has focus; the layout listener uses
        // it together with the keyboard check.
        return etPhone.hasFocus() || phoneCode.hasFocus();
    }

    private void scrollToPhone(boolean toPhone) {
        final int top = rlPhone.getTop();
        if (toPhone) {
            // Runs from the layout listener, so event 18 is reported on every layout pass while
            // focus and keyboard conditions hold.
            SchemeRouter.report("REG_PAGE", "18", "", "");
            // Scrolls so the phone panel's top edge sits at the top of the scroll view; the else
            // branch scrolls back to the start.
            nestedScrollView.scrollTo(0, top);
        } else {
            nestedScrollView.scrollTo(0, 0);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same code-panel test as the header back icon; with a countdown it goes back to the
            // phone panel and consumes the key, without one it falls through to the default back
            // handling.
            if (rlReceiveCode.getVisibility() == View.VISIBLE && rlPhone.getVisibility() == View.INVISIBLE) {
                if (countdownSubscriber != null) {
                    countdownSubscriber.cancelCountdown();
                    countdownSubscriber = null;
                    showStep(STEP_PHONE_INPUT);
                    return true;
                }
            } else {
                if (canClose) {
                    finish();
                    return true;
                }
                // 退出所有页面
                for (Activity activity : MyApplication.activityStack) {
                    activity.finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Scrolls the phone input into view while an input has focus and the keyboard is shown
     */
    public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            scrollToPhone(isInputFocused() && isKeyboardShown(decorView));
        }
    }

    public LayoutListener layoutListener;
    public View decorView;

    private void showMatchText() {
        // nextInt(1000) yields 0–999, so the count is 2000–2999 and always four digits.
        int randomNum = new Random().nextInt(1000) + 2000;
        String strNum = randomNum + "位";
        String text = "为你匹配" + strNum + "在线同城异性\n注册后,即可真人交友";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // With strNum like "2345位" (length 5) and the four-character prefix "为你匹配", start is 9, so
        // the first span covers indices 4–8 ("2345位").
        int firstLength = strNum.length();
        int start = 4 + firstLength;
        // start + 2 skips "在线"; end = 9 + 6 = 15, so the second red span covers indices 11–14,
        // "同城异性".
        int end = start + 2 + 4;
        stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 4, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), start + 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNum.setText(stringBuilder);
    }

    private void setupCodeInput() {
        phoneCode.setOnInputListener(new VerificationCodeInputView.OnCodeInputListener() {
            @Override
            public void onCodeChanged(int length) {
                // Event 23 is reported when the first code character is entered; any change
                // disables the button until the code is complete.
                if (length == 1) {
                    SchemeRouter.report("REG_PAGE", "23", "", "");
                }
                btnLogin.setEnabled(false);
            }

            @Override
            public void onCodeCompleted(String code) {
                btnLogin.setEnabled(true);
                // Uses phoneNumber saved when the code was sent, not the current field text.
                presenter5.loginAndFetchUser(phoneNumber, code);

                ArrayList<View> views = new ArrayList<>();
                views.add(phoneCode.editText);
                // Hides the keyboard for the code input once the full code is entered.
                KeyboardUtils.hideKeyboard(LoginActivity.this, views);
            }
        });
    }

    private void addLayoutListener() {
        layoutListener = new LayoutListener();
        decorView = getWindow().getDecorView();
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        // The observer is only used when alive; a dead observer would throw when a listener is
        // added.
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(layoutListener);
        }
    }

    private void setupProtocolText() {
        final String content = getString(R.string.system_agreement_protocol);
        final SpannableString ss = new SpannableString(content);
        final String serviceText = getString(R.string.system_agreement_protocol_01);
        final String privacyText = getString(R.string.system_agreement_protocol_02);
        // indexOf returns -1 when a link phrase is absent from the full text, and that link is
        // then skipped.
        final int serviceStart = content.indexOf(serviceText);
        final int privacyStart = content.indexOf(privacyText);

        final int color = Color.parseColor("#38A9F7");

        if (serviceStart >= 0) {
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewLocalActivity.start(LoginActivity.this, "file:///android_asset/web/service.html");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Draws the link in the fixed colour without underline or shadow instead of
                    // the default link style.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, serviceStart, serviceStart + serviceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (privacyStart >= 0) {
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewLocalActivity.start(LoginActivity.this, "file:///android_asset/web/privacy.html");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, privacyStart, privacyStart + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvProtocol.setText(ss);
        // LinkMovementMethod is what makes the ClickableSpans receive taps; without it the text
        // only shows colour.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void focusPhoneInput() {
        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        etPhone.requestFocus();
        // The keyboard is shown after a 500 ms delay, which leaves the window time to attach
        // before showSoftInput runs.
        etPhone.postDelayed(() -> {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // 1 is InputMethodManager.SHOW_IMPLICIT.
            inputManager.showSoftInput(etPhone, 1);
        }, 500);
    }

    @Override
    public void onPause() {
        // Event 26 is reported each time the screen pauses, including when it moves to the next
        // screen.
        SchemeRouter.report("REG_PAGE", "26", "", "");
        super.onPause();
    }

    private void uploadLocation() {
        HashMap<String, String> params = new HashMap<>();
        double lng = LocationHelper.getInstance().getLongitude();
        double lat = LocationHelper.getInstance().getLatitude();
        Log.e("Homefragment", "updateLocation: LoginActivity " + lng + "," + lat);
        // Nothing is sent when LocationHelper.isValid rejects the coordinates.
        if (LocationHelper.isValid(lng, lat)) {
            params.put("longitude", String.valueOf(lng));
            params.put("latitude", String.valueOf(lat));

            // These were written a moment earlier in handleUserInfo, so on the login path they
            // hold the new user's values.
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

            // accountId and sessionId are added only when StringUtils.isEmpty returns false for them. The request
            // is still sent without them.
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }

            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }

            RequestBody body = ApiClient.toFormBody(params);
            // Runs on the io scheduler with results on the main thread; the response and any error
            // are only logged and change no state.
            ApiClient.getInstance().sendMarkedRequest(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<String>>() {
                        @Override
                        public void onNext(ResultResponse<String> response) {

                            String msg = response != null ? "" + response.msg : "";
                            Log.e("Homefragment", "LoginActivity onNext: " + msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("Homefragment", "LoginActivity onError: ");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
