/*
 * Presents the choice of login method, with a privacy-consent checkbox gating both WeChat login
 * and the switch to phone login. For WeChat, the activity registers itself as a
 * TextUpdateListener, shows a loading indicator and sends a SendAuth request. The code later
 * passed to onTextUpdate is posted with any stored account and session ids to fetchUserByAccount.
 * On a success response, forwardLoginUser stores the user's fields in SPUtils, finishLogin routes
 * to the main screen, back to a caller or to registration, and reportLocation posts the current
 * coordinates. onDestroy removes the activity from ListenerRegistry.
 */
package com.elraro.gola.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.model.User;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.web.WebViewLocalActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.TextUpdateListener;
import app.cache.keys.AppConstants;
import app.util.LocationHelper;
import app.platform.util.StatusBarHelper;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.scheme.router.SchemeRouter;
import app.util.VideoDisplayConfigHolder;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.RequestBody;
import com.blankj.utilcode.util.ActivityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;

/**
 * 登录方式选择页面
 */
public class LoginMethodActivity extends BaseCustomActivity implements TextUpdateListener {

    /**
     * Log tag used by onTextUpdate.
     */
    public static final String TAG = "LoginMethodActivity";

    @BindView(R.id.ll_privacy)
    public LinearLayout llPrivacy;

    @BindView(R.id.tv_privacy)
    public TextView tvPrivacy;

    @BindView(R.id.cb_check)
    public CheckBox cbCheck;

    @BindView(R.id.ll_wechat_login)
    public LinearLayout llWechatLogin;

    @BindView(R.id.tv_tip)
    public TextView tvTip;

    @BindView(R.id.tv_login_mobile)
    public TextView tvLoginMobile;

    /**
     * Created in initView and used by the WeChat click handler, which relies on initView having
     * already run.
     */
    public IWXAPI wxApi;

    /**
     * Set in forwardLoginUser from the server response and read afterwards by finishLogin.
     */
    public User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_method;
    }

    @Override
    public void initView() {
        String appId = "YOUR_WECHAT_APP_ID";
        // The third argument true asks the WeChat SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);

        // 设置状态栏样式
        StatusBarHelper.setStatusBarStyle(this, false);

        // 设置隐私协议
        setupPrivacyText();

        // 设置匹配提示
        showMatchTip();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        // 隐私协议复选框状态变化监听
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the box only reports an event; the click handlers read the current
                // state later through isChecked.
                SchemeRouter.reportActionWithExtend("REG_PAGE", "28", "", "");
            }
        });

        // 点击隐私协议文字时切换复选框状态
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets a tap on the agreement text flip the box as well as a tap on the box
                // itself.
                cbCheck.setChecked(!cbCheck.isChecked());
            }
        });

        // 微信登录按钮点击监听
        llWechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without consent the flow stops with a toast and a different event code, and
                // nothing is registered or sent.
                if (cbCheck.isChecked()) {
                    // Registered before the request is sent, so the activity is listening when a
                    // code arrives; it stays registered until onDestroy.
                    ListenerRegistry.addTextUpdateListener(LoginMethodActivity.this);
                    LoadingHelper.show(LoginMethodActivity.this);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "none";
                    // The loading indicator shown above is hidden only by the later response
                    // handling in onTextUpdate or forwardLoginUser.
                    wxApi.sendReq(req);
                    SchemeRouter.reportActionWithExtend( "REG_PAGE", "7", "", "");
                } else {
                    SchemeRouter.reportActionWithExtend( "REG_PAGE", "8", "", "");
                    ToastUtils.showShort("请勾选隐私协议");
                }
            }
        });

        // 手机号登录按钮点击监听
        tvLoginMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbCheck.isChecked()) {
                    SchemeRouter.reportActionWithExtend( "REG_PAGE", "9", "", "");
                    // Starts LoginActivity with the extras CanClose and LoginActivity.TAG both set
                    // to true; this screen is not finished here.
                    Intent intent = new Intent(LoginMethodActivity.this, LoginActivity.class);
                    intent.putExtra("CanClose", true);
                    intent.putExtra(LoginActivity.TAG, true);
                    startActivity(intent);
                } else {
                    SchemeRouter.reportActionWithExtend("REG_PAGE", "8", "", "");
                    ToastUtils.showShort("请勾选隐私协议");
                }
            }
        });
    }

    /**
     * 设置隐私协议文本，并添加点击事件
     */
    private void setupPrivacyText() {
        // The full agreement text must contain both link texts verbatim, or that link gets no
        // span.
        String text = getString(R.string.system_agreement_protocol);
        SpannableString spannableString = new SpannableString(text);
        final String serviceAgreement = getString(R.string.system_agreement_protocol_01);
        final String privacyAgreement = getString(R.string.system_agreement_protocol_02);

        // indexOf returns only the first occurrence, or -1 when the text is absent. For example,
        // link text of length 6 found at index 7 gets a span from 7 to 13, with the end exclusive.
        int colorServiceAgreement = text.indexOf(serviceAgreement);
        int colorPrivacyAgreement = text.indexOf(privacyAgreement);
        final int color = Color.parseColor("#38A9F7");

        // 服务协议点击事件
        if (colorServiceAgreement >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the service page bundled in the app's assets in the local web view
                    // screen.
                    WebViewLocalActivity.start(LoginMethodActivity.this, "file:///android_asset/web/service.html");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Replaces the default link colour with the chosen blue and removes the
                    // underline and shadow.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, colorServiceAgreement,
                    colorServiceAgreement + serviceAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 隐私协议点击事件
        if (colorPrivacyAgreement >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the bundled privacy page in the same local web view screen.
                    WebViewLocalActivity.start(LoginMethodActivity.this, "file:///android_asset/web/privacy.html");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, colorPrivacyAgreement,
                    colorPrivacyAgreement + privacyAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPrivacy.setText(spannableString);
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick; without it the spans
        // would only be drawn.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 显示随机匹配提示
     */
    private void showMatchTip() {
        // n falls in 2000..2999, so it always has four digits and nearByStr, such as "2345位", is
        // always five characters long.
        int n = new Random().nextInt(1000) + 2000;
        String nearByStr = n+"位";
        // The prefix 为你匹配 is four characters long, so the first span covers 4 to 4+5=9, exactly
        // the count and 位.
        SpannableStringBuilder ssb = new SpannableStringBuilder("为你匹配" + nearByStr + "在线同城异性\n注册后,即可真人交友");
        // 高亮人数与“同城异性”
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#38A9F7")), 4, 4 + nearByStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // After the count, 在线 fills indexes 9 and 10, so 6+5=11 to 10+5=15 covers the four
        // characters 同城异性.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#38A9F7")), 6 + nearByStr.length(), 10 + nearByStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(ssb);
    }

    @Override
    public void onDestroy() {
        // The call below ends the registration made by the WeChat click handler, whether or not a
        // code ever arrived.
        super.onDestroy();
        // 清理回调监听
        ListenerRegistry.removeTextUpdateListener(this);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onTextUpdate(String code) {
        Log.i(TAG, "onWxAuthResponse");

        // accountId and sessionId are added only when a non-empty value is stored, while code is
        // always sent.
        Map<String, String> map = new HashMap<String, String>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("code", code);
        RequestBody requestBody = ApiClient.toFormBody(map);
        // The request runs on the io scheduler and its callbacks on the main thread, where
        // loading, toasts and activity starts can run.
        ApiClient.getInstance().fetchUserByAccount(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<User> resultResponse) {
                        // Only code 100 counts as success; any other code hides loading, reports
                        // an event and passes the code and message to ExceptionUtils.
                        if (resultResponse.code == 100) {
                            // Loading is not hidden here because forwardLoginUser and finishLogin
                            // hide it on each of their paths.
                            forwardLoginUser(resultResponse.data);
                            SchemeRouter.reportActionWithExtend( "REG_PAGE", "12", "", "");
                        } else {
                            LoadingHelper.hide();
                            SchemeRouter.reportActionWithExtend( "REG_PAGE", "11", "", "");
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Transport errors hide loading and report an event, but show no message.
                        LoadingHelper.hide();
                        SchemeRouter.reportActionWithExtend( "REG_PAGE", "11", "", "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A null data object ends with a server-error toast and leaves the user on this screen;
     * otherwise the fields are stored before leaving.
     */
    private void forwardLoginUser(User resultBeam) {
        Log.e("TAG", "微信登录成功");
        user = resultBeam;
        if (user == null) {
            LoadingHelper.hide();
            ToastUtils.showShort(R.string.server_error);
        } else {
            String accountId = resultBeam.getAccountId();
            SPUtils.getInstance().put("key_login_accountId", accountId);
            SPUtils.getInstance().put("key_login_sessionId", resultBeam.getSessionId());
            SPUtils.getInstance().put("key_login_user_data_finish", resultBeam.isFinished());
            String[] sexList = this.getResources().getStringArray(R.array.SexEnum);
            String accountSex = resultBeam.getSex();
            // Sex is saved only when it equals the first or second SexEnum entry; any other value,
            // including null, leaves the stored key unchanged.
            if (TextUtils.equals(accountSex, sexList[0])) {
                SPUtils.getInstance().put("key_login_account_sex", accountSex);
            } else if (TextUtils.equals(accountSex, sexList[1])) {
                SPUtils.getInstance().put("key_login_account_sex", accountSex);
            }
            SPUtils.getInstance().put(AppConstants.getClubMemberKey(), resultBeam.getCheckClubMember());
            SPUtils.getInstance().put("key_login_check_vip", resultBeam.getCheckVip());
            VideoDisplayConfigHolder.getInstance().setConfig(resultBeam.getVideoChat());
            SPUtils.getInstance().put("key_login_user_video_status", resultBeam.getVideoAuthStatus());
            // The second arguments differ: false for the visit right but true for the two nearby
            // flags.
            boolean visitOtherRight = ParseUtils.parseBoolean(resultBeam.getCheckVisited(), false);
            SPUtils.getInstance().put("key_login_visit_other_right", visitOtherRight);
            SPUtils.getInstance().put("key_login_head", resultBeam.getAvatarGif());

            boolean showNearBy = ParseUtils.parseBoolean(resultBeam.getShowNearBy(), true);
            boolean nearByFocus = ParseUtils.parseBoolean(resultBeam.getNearByFocus(), true);
            SPUtils.getInstance().put("key_is_show_nearby", showNearBy);
            SPUtils.getInstance().put("key_nearby_focus", nearByFocus);
            // finishLogin calls finish(), which does not stop this method, so reportLocation still
            // runs and reads the ids stored above.
            finishLogin();
            reportLocation();
        }

    }

    private void reportLocation() {
        Map<String, String> map = new HashMap<>();
        double localLongitude = LocationHelper.getInstance().getLongitude();
        double localLatitude = LocationHelper.getInstance().getLatitude();
        Log.e("Homefragment", "updateLocation: OnePassUtil " + localLongitude + "," + localLatitude);
        // Nothing is sent unless LocationHelper.isValid accepts the coordinates.
        if (LocationHelper.isValid(localLongitude, localLatitude)) {
            map.put("longitude", String.valueOf(localLongitude));
            map.put("latitude", String.valueOf(localLatitude));
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                map.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }
            RequestBody body = ApiClient.toFormBody(map);
            // The response is only logged, so a failure here does not affect the login that has
            // already finished.
            ApiClient.getInstance().sendMarkedRequest(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<String>>() {
                        @Override
                        public void onNext(ResultResponse<String> stringResultResponse) {
                            Log.e("Homefragment", "OnePassUtil onNext: " + (stringResultResponse != null ? stringResultResponse.msg : ""));
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("Homefragment", "OnePassUtil onError: ");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }

    private void finishLogin() {
        LoadingHelper.hide();
        // The flag is set on every completed login before routing.
        SPUtils.getInstance().put("key_first_sms_code", true);
        String appKey = SPUtils.getInstance().getString("init_app_key");
        // Passes the stored init_app_key value to MyApplication.loginNim.
        MyApplication.loginNim(appKey);
        // A finished profile leads to the main screen or back to the caller, and an unfinished one
        // leads to registration.
        if (user.isFinished()) {
            // The extra defaults to true, so an intent without it also opens MainActivity; only an
            // explicit false returns RESULT_OK to the caller.
            if (getIntent().getBooleanExtra(LoginActivity.TAG, true)) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else {
                setResult(Activity.RESULT_OK);
            }

        } else {
            // Fills the registration data from the user and saves it as JSON under
            // key_registerinfoholder before RegisterActivity2 starts.
            RegisterInfoHolder holder = RegisterInfoHolder.getInstance(true);
            holder.setNickName(user.getNickName());
            holder.setImgUrl(user.getAvatarGif());
            String accountSex = user.getSex();
            String[] sexList = this.getResources().getStringArray(R.array.SexEnum);
            // Applies the same SexEnum rule as forwardLoginUser, so any other value is not copied.
            if (TextUtils.equals(sexList[0], accountSex) || TextUtils.equals(sexList[1], accountSex)) {
                holder.setSex(accountSex);
            }
            holder.setLayerBean(user.getLayer());
            holder.setShowLayer(user.getShowLayer());

            String json = GsonHelper.getGson().toJson(holder);
            SPUtils.getInstance().put("key_registerinfoholder", json);

            ActivityUtils.startActivity(RegisterActivity2.class);
        }
        // Runs on every branch, so this screen never stays in the back stack after a completed
        // login.
        finish();
    }
}
