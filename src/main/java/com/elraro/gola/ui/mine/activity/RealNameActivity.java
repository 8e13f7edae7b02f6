/*
 * Collects a user's real name, ID number and an SMS code for the phone number passed in the
 * launching Intent, and submits them for verification. initView attaches text watchers that enable
 * the submit button only while all four fields hold text, then fills the phone view. Tapping the
 * SMS view posts the phone number with type REAL and starts a countdown when the reply succeeds.
 * Tapping the submit button checks the ID pattern and the name length before posting the form.
 * Both requests read the saved login accountId and sessionId, show a loading dialog and handle the
 * reply on the main thread; a successful submit opens AddBankActivity and closes this screen.
 */
package com.elraro.gola.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;
import app.platform.util.StatusBarHelper;
import app.util.LoadingHelper;
import app.core.lib.util.SmsCountDownTimer;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 实名认证页面
 */
public class RealNameActivity extends BaseCustomActivity {
    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.bt_real)
    public Button bt_real;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_identity)
    public EditText et_identity;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.et_sms)
    public EditText et_sms;
    @BindView(R.id.tv_sms)
    public TextView tv_sms;

    /**
     * Accepts either exactly 15 digits, or 17 digits followed by one more digit or an uppercase X;
     * for example 17 digits plus X (18 characters) matches, while a trailing lowercase x or 16
     * digits does not.
     */
    public static final String ID_CARD_REGEX = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";

    /**
     * Phone number taken from the launching Intent; it stays null if the Intent carries none, and
     * it is the number sent when an SMS code is requested.
     */
    public String phone;
    public Context context;
    /**
     * A new timer is created on each successful SMS request; the field is null until the first one
     * succeeds.
     */
    public SmsCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initView() {
        // Saved here because showToast, the loading dialog and the countdown all read it later.
        context = RealNameActivity.this;
        initTitleBar();
        init();
        // The phone is read after the watchers are attached, and they watch only the three edit
        // fields, so filling tv_phone on the next line does not call them; the button state
        // changes only when one of those fields is edited.
        readPhoneFromIntent();
        tv_phone.setText(phone);
    }

    private void readPhoneFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phone = extras.getString("phone");
        } else {
            phone = getIntent().getStringExtra("phone");
        }
    }


    /**
     * Each of the three watchers recomputes the submit button's enabled state after every edit, so
     * the button follows the current contents of all fields, not only the one that changed.
     */
    public void init() {
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bt_real.setEnabled(isFormFilled());
            }
        });
        et_identity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bt_real.setEnabled(isFormFilled());
            }
        });
        et_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bt_real.setEnabled(isFormFilled());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }


    /**
     * 初始化头部标题
     */
    private void initTitleBar() {
        setHeaderCenterTitle(R.string.my_real_name);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, view -> finish());
        //设置状态栏高度
        StatusBarHelper.setStatusBarMode(this, true);
        // positionView is given the status bar's height so the space it takes up matches the
        // status bar.
        int statusBarHeight =getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        positionView.setLayoutParams(layoutParams);
    }
    /**
     * 判断该身份证格式是否合法
     */
    public static boolean isValidIdentity(String identity) {
        // Null or empty input is rejected before matching, so matches is never called on null.
        if (TextUtils.isEmpty(identity)) {
            return false;
        }
        return identity.matches(ID_CARD_REGEX);
    }
    /**
     * 实名认证
     */
    @OnClick(R.id.bt_real)
    public void authentication(View view) {
        // The ID check runs first, so when both the ID and the name are bad only the ID message is
        // shown.
        if (!isValidIdentity("" + et_identity.getText())){
            showToast("身份证号不合法，请重输！");
            return;
        }
        // A name passes with two or more characters, so a one-character name is rejected.
        if (("" + et_name.getText()).length()<2){
            showToast("姓名不对，请重输！");
            return;
        }
        submitRealName();

    }

    public void requestSmsCode(String phone){
        LoadingHelper.show(context, "", true);
        HashMap<String, String> params = new HashMap<>();
        // Each login value is sent only when StringUtils.isEmpty returns false for it; otherwise that key is left
        // out of the form.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("mobile", phone);
        params.put("type", "REAL");
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().confirmChatLock(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> data) {
                        LoadingHelper.dismiss();
                        // Success needs both code 100 and a true data flag; any other reply shows
                        // the server's message.
                        if (data.code.intValue()==100 && data.data.booleanValue()){
                            // 60 * 1000 ms in total with 1 * 1000 ms ticks gives a 60-second
                            // countdown shown on tv_sms, whose text is then grayed.
                            countDownTimer = new SmsCountDownTimer(60 * 1000L, 1 * 1000L, tv_sms, context);
                            countDownTimer.start();
                            tv_sms.setTextColor(getResources().getColor(R.color.color_999999));
                        }else {
                            showToast(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures only close the loading dialog; no message is
                        // shown to the user.
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingHelper.dismiss();
                    }
                });

    }
    public void submitRealName(){
        LoadingHelper.show(context, "", true);
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // The raw text of each field is sent without trimming, and the mobile number comes from
        // the text shown in tv_phone rather than from the phone field.
        params.put("identityNo", ""+et_identity.getText());
        params.put("realName", ""+et_name.getText());
        params.put("mobile", ""+tv_phone.getText());
        params.put("smsCode", ""+et_sms.getText());
        RequestBody body = ApiClient.toFormBody(params);

        // The reply is observed on the main thread, so onNext can touch the views and start an
        // activity directly.
        ApiClient.getInstance().confirmPayment(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultResponse<Boolean> data) {
                LoadingHelper.dismiss();
                if (data.code.intValue()==100 && data.data.booleanValue()){
                    // The entered name is passed to AddBankActivity, and finish removes this
                    // screen so going back does not return to it.
                    Intent intent =new Intent(context, AddBankActivity.class);
                    intent.putExtra("name", ""+et_name.getText());
                    startActivity(intent);
                    finish();
                }else{
                    showToast(data.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingHelper.dismiss();
            }

            @Override
            public void onComplete() {
                // Dismiss is called in onNext, onError and onComplete, so the dialog closes
                // whichever of these callbacks runs.
                LoadingHelper.dismiss();
            }
        });
    }
    @OnClick(R.id.tv_sms)
    public void getSms(View view) {
        requestSmsCode(phone);
    }
    /**判断表单是否完整*/
    public boolean isFormFilled() {
       // Concatenating with an empty string turns each value into a non-null String, so isNotEmpty
       // in effect only has to detect empty text.
       return isNotEmpty(et_name.getText() + "")&&isNotEmpty(et_identity.getText() + "")
                       && isNotEmpty(et_sms.getText() + "") && isNotEmpty(tv_phone.getText() + "");
    }

    /**判断editText 是否为空*/
    public boolean isNotEmpty(String editText){
        return editText !=null && !"".equals(editText);
    }

    /**
     * Tost提示
     */
    public void showToast(String msg){
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // The toast is placed at the center of the screen rather than at the default bottom
        // position.
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
