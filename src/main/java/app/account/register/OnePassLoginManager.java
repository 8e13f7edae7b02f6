/*
 * Runs a one-tap phone-number login through PhoneNumberAuthHelper, with a second sign-in path from
 * a button on the custom page layout, and turns either result into a stored user session.
 * startOnePassLogin checks the environment, configures the auth page and requests a token. The
 * tokenListener built in the constructor then either falls back to LoginMethodActivity or calls
 * fetchUserByToken. The button path registers this object as a TextUpdateListener, and
 * onTextUpdate posts the code it receives to fetchUserByAccount. Both server replies go through
 * handleLoginUser to saveLoginUser, which writes the user into SPUtils, and navigateAfterLogin
 * then opens MainActivity or RegisterActivity2 and finishes the host activity.
 */
package app.account.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.model.User;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.account.activity.LoginMethodActivity;
import com.elraro.gola.ui.account.activity.RegisterActivity2;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.TextUpdateListener;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.cache.keys.AppConstants;
import app.util.LocationHelper;
import app.scheme.router.SchemeRouter;
import app.util.VideoDisplayConfigHolder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;

import okhttp3.RequestBody;
import com.blankj.utilcode.util.ActivityUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Also serves as the PreLoginResultListener, but its own onTokenSuccess only records the received
 * string into telephone.
 */
public class OnePassLoginManager implements PreLoginResultListener, TextUpdateListener {

    /**
     * Within this class it is set only by onTokenSuccess(String). saveLoginUser stores it under
     * key_login_telephone, and navigateAfterLogin copies it into RegisterInfoHolder as the mobile
     * number, so it stays null if that callback never ran.
     */
    public String telephone;
    public TokenResultListener tokenListener;
    /**
     * Obtained in the constructor and used to configure the auth page, request the token, close
     * the page with quitLoginPage and clear its login loading.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * Created lazily by showProgress and reused on later calls; dismissProgress closes it.
     */
    public ProgressDialog progressDialog;
    /**
     * Cast to Activity for runOnUiThread, finish, getIntent and setResult throughout, so it must
     * be an Activity.
     */
    public Context context;
    /**
     * Set by saveLoginUser even when the server sent no data; navigateAfterLogin reads it back.
     */
    public User user;
    /**
     * Filled lazily by getInstance(Context).
     */
    public OnePassLoginManager instance;

    /**
     * Everything is wired before any login starts: wxApi for the page button, tokenListener for
     * token results, and authHelper with its SDK key, token listener and UI click listener.
     */
    public OnePassLoginManager(Context context) {
        // wxApi is assigned on the next line even though its field is declared further down;
        // configureAuthPage's button reads it through getWxApi.
        this.context = context;
        // app_id是在微信开放平台提交应用时获得的APPID
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // Receives the outcome of getLoginToken. Each callback parses the JSON string into a
        // TokenRet with fastjson and moves to the UI thread before it touches dialogs or starts
        // activities.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("xxxxxx", "onTokenSuccess");
                        hideLoading();
                        // Stays null if parsing throws, in which case neither branch below runs
                        // and this callback only hides the progress dialog.
                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(s, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any code other than 600001 and 600000 reports event 15 and opens
                        // LoginMethodActivity with LoginActivity.TAG set to true. For example, a
                        // code of "123" opens it, 600001 does nothing here, and 600000 falls
                        // through to the next check.
                        if (tokenRet != null && !"600001".equals(tokenRet.getCode()) && !tokenRet.getCode().equals("600000")) {
                            SchemeRouter.reportActionWithExtend("REG_PAGE", "15", "", "");
                            Intent intent = new Intent(getContext(), LoginMethodActivity.class);
                            intent.putExtra(LoginActivity.TAG, true);
                            getContext().startActivity(intent);
                        }
                        // Only code 600000 carries the token that loginWithToken sends to the
                        // server.
                        if (tokenRet != null && tokenRet.getCode().equals("600000")) {
                            String token = tokenRet.getToken();
                            loginWithToken(token);
                        }

                    }
                });
            }

            @Override
            public void onTokenFailed(final String s) {
                ((Activity) context).finish();
                Log.e("xxxxxx", "onTokenFailed:" + s);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        //关闭授权页
                        getAuthHelper().quitLoginPage();
                        // If parsing fails, tokenRet stays null, no chooser is opened, and only
                        // the finish below runs.
                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(s, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //错误码不是700000时，跳转到登录方式选择页
                        if (tokenRet != null && !tokenRet.getCode().equals("700000")) {
                            SchemeRouter.reportActionWithExtend("REG_PAGE", "15", "", "");
                            Intent intent = new Intent(getContext(), LoginMethodActivity.class);
                            intent.putExtra(LoginActivity.TAG, true);
                            getContext().startActivity(intent);
                        }
                        ((Activity) context).finish();
                    }
                });

            }
        };


        // The same tokenListener is passed to getInstance and set again through setAuthListener,
        // so all token results reach it.
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener);
        // Registers the SDK key before any token is requested in startOnePassLogin.
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
        authHelper.setAuthListener(tokenListener);
        // Clicks on controls drawn by the SDK arrive here. Codes 700002 and 700003 each report
        // their own REG_PAGE event, and every click hides the progress dialog.
        authHelper.setUIClickListener(new AuthUIControlClickListener() {

            @Override
            public void onClick(String code, Context context, String jsonObj) {
                Log.e("authSDK", "OnUIControlClick:code=" + code + ", jsonObj=" + (jsonObj == null ? "" : jsonObj));
                if ("700002".equals(code)) {
                    SchemeRouter.reportActionWithExtend("REG_PAGE", "14", "", "");
                } else if ("700003".equals(code)) {
                    SchemeRouter.reportActionWithExtend("REG_PAGE", "27", "", "");
                }
                hideLoading();
            }
        });
    }

    public IWXAPI wxApi;

    /**
     * Walks MyApplication.activityStack and calls finish on each MainActivity it finds; entries
     * are not removed from the stack while iterating.
     */
    public void finishMainActivities() {
        //结束所有MainActivity
        Iterator<Activity> iterator = MyApplication.activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity instanceof MainActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Builds a manager with the given context on the first call and returns the cached one after
     * that; later calls ignore their context argument.
     */
    public OnePassLoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new OnePassLoginManager(context);
        }
        return instance;
    }

    private PhoneNumberAuthHelper getAuthHelper() {
        return authHelper;
    }

    private Context getContext() {
        return context;
    }

    private IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * show and login both simply delegate to startOnePassLogin.
     */
    public void show() {
        startOnePassLogin();
    }

    public void login() {
        startOnePassLogin();
    }

    /**
     * When checkEnvAvailable is true, the page is configured, a 准备登录 progress dialog is shown and
     * a token is requested with 5000 as the timeout, reporting event 5. Otherwise
     * LoginMethodActivity is opened with LoginActivity.TAG true, the host is finished and event 6
     * is reported. Either way exactly one REG_PAGE event is sent at the end.
     */
    public void startOnePassLogin() {
        String eventId;
        if (authHelper.checkEnvAvailable()) {
            //唤起授权页
            configureAuthPage();
            eventId = "5";
            showProgress("准备登录");
            authHelper.getLoginToken(context, 5000);

        } else {
            Intent intent = new Intent(context, LoginMethodActivity.class);
            intent.putExtra(LoginActivity.TAG, true);
            context.startActivity(intent);
            ((Activity) context).finish();
            eventId = "6";
        }
        SchemeRouter.reportActionWithExtend("REG_PAGE", eventId, "", "");

    }

    /**
     * Called before every token request, so each call rebuilds the custom layout and the whole
     * AuthUIConfig from scratch.
     */
    private void configureAuthPage() {

        //移除之前注册的自定义布局和控件
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only on API level 26 exactly does the page use SCREEN_ORIENTATION_BEHIND; every other
        // level keeps SENSOR_PORTRAIT.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // layout_switch is added on top of the SDK page, and its iv_wechat view starts the second
        // login path.
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.layout_switch, new AbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                // findViewById looks within layout_switch, so iv_wechat must exist there or
                // setOnClickListener throws.
                View mLoginBtn = findViewById(R.id.iv_wechat);
                mLoginBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This manager is registered before the request is sent so that
                        // onTextUpdate can receive the returned code. Only navigateAfterLogin
                        // removes it again, so it stays registered after a failed attempt.
                        TextUpdateListener listener = OnePassLoginManager.this;
                        ListenerRegistry.addTextUpdateListener(listener);
                        // This loading on the top activity is closed either by the failure
                        // branches of onTextUpdate or by navigateAfterLogin.
                        LoadingHelper.showLoading(MyApplication.getTopActivity());
                        // The request asks for scope snsapi_userinfo and carries a fixed state
                        // value of none.
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "none";
                        getWxApi().sendReq(req);
                        SchemeRouter.reportActionWithExtend("REG_PAGE","7", "", "");
                    }
                });
            }
        }).build());
        // setPrivacyState(false) makes the privacy checkbox start unchecked, and
        // setCheckboxHidden(false) keeps it visible. setNumberColor(-1) is opaque white as an ARGB
        // int, which matches the white button text.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", "file:///android_asset/web/service.html")
                .setAppPrivacyTwo("《隐私政策》", "file:///android_asset/web/privacy.html")
                .setAppPrivacyColor(Color.parseColor("#ffffff"), Color.parseColor("#38A9F7"))

                .setPrivacyState(false)
                .setPrivacyMargin(36)
                //设置复选框checkbox选中时的图片
                .setCheckedImgPath("icon_one_pass_check")
                //设置复选框checkbox未选中时的图片
                .setUncheckedImgPath("icon_one_pass_uncheck")

                .setCheckboxHidden(false)
                .setLogBtnToastHidden(false)
                .setNavColor(context.getResources().getColor(R.color.white))
                .setStatusBarColor(context.getResources().getColor(R.color.black20))
                .setLightColor(false)
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                //隐藏logo
                .setLogoHidden(true)
                .setSwitchAccHidden(true)

                //设置号码字体大小为28dp
                .setNumberSizeDp(28)
                .setNumberColor(-1)
                .setNumFieldOffsetY_B(240)
                .setLogBtnOffsetY_B(170)
                .setLogBtnText("一键登录")
                .setLogBtnTextSizeDp(20)
                .setLogBtnHeight(48)
                .setLogBtnBackgroundPath("login_btn_bg")
                .setLogBtnMarginLeftAndRight(25)
                //登录按钮文字颜色
                .setLogBtnTextColor(android.graphics.Color.WHITE)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(screenOrientation)
                .create());
    }

    /**
     * The pre-login failure callback is empty, so a failed pre-login leaves telephone unchanged.
     */
    @Override
    public void onTokenFailed(String tip, String extra) {
    }

    /**
     * saveLoginUser and navigateAfterLogin later persist the string stored here as the phone
     * number.
     */
    @Override
    public void onTokenSuccess(String accessToken) {
        Log.e("TAG", "sucess==" + accessToken);
        telephone = accessToken;
    }

    /**
     * This is the step from the 600000 token branch to the server request.
     */
    private void loginWithToken(String token) {
        fetchUserByToken(token);
    }

    /**
     * accountId and sessionId are added only when StringUtils.isEmpty returns false for them. The token is always
     * sent.
     */
    private void fetchUserByToken(final String token) {
        HashMap<String, String> mParams = new HashMap<>();

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mParams.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            mParams.put("sessionId", sessionId);
        }
        mParams.put("token", token);
        RequestBody body = ApiClient.toRequestBody(mParams);
        // The request runs on Schedulers.io and the callbacks run on the main thread, so they can
        // touch dialogs and start activities. A code of 100 passes data to handleLoginUser with
        // type false and reports event 17; any other code reports 16 and goes to
        // ExceptionUtils.serviceException.
        ApiClient.getInstance().fetchUserByPhone(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<User>>() {
            @Override
            public void onNext(@NonNull ResultResponse<User> userResultResponse) {
                if (userResultResponse.code == 100) {
                    handleLoginUser(userResultResponse.data, false);
                    SchemeRouter.reportActionWithExtend("REG_PAGE", "17", "", "");
                } else {
                    SchemeRouter.reportActionWithExtend("REG_PAGE", "16", "", "");
                    ExceptionUtils.serviceException(userResultResponse.code, userResultResponse.msg);
                }
                // Both the progress dialog and the auth page's own login loading are cleared after
                // either branch, even after handleLoginUser has already navigated away.
                hideLoading();
                getAuthHelper().hideLoginLoading();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A transport or parse error clears both loadings and reports event 16, but this
                // callback shows no message and does not close the auth page.
                hideLoading();
                getAuthHelper().hideLoginLoading();
                SchemeRouter.reportActionWithExtend("REG_PAGE", "16", "", "");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        });
    }

    /**
     * type tells which path delivered the user: false means the token login and true means
     * onTextUpdate. It is passed on through saveLoginUser to navigateAfterLogin.
     */
    private void handleLoginUser(User user, boolean type) {
        saveLoginUser(user, type);
    }

    /**
     * A null user only shows server_error and stops there. Otherwise every field below is written
     * to SPUtils before navigateAfterLogin and uploadLocation run.
     */
    private void saveLoginUser(User user, final boolean type) {
        Log.e("TAG", "一键登录成功");
        this.user = user;
        if (user == null) {
            ToastUtils.showShort(R.string.server_error);
        } else {
            String accountId = user.getAccountId();

            SPUtils.getInstance().put("key_login_accountId", accountId);
            SPUtils.getInstance().put("key_login_sessionId", user.getSessionId());
            SPUtils.getInstance().put("key_login_telephone", telephone);
            SPUtils.getInstance().put("key_login_user_data_finish", user.isFinished());
            // Sex is stored only when it equals the first or second entry of R.array.SexEnum, so
            // any other value leaves key_login_account_sex as it was. The array must have at least
            // two entries.
            String[] strs = context.getResources().getStringArray(R.array.SexEnum);
            String sex = user.getSex();
            if (TextUtils.equals(sex, strs[0]) || TextUtils.equals(sex, strs[1])) {
                SPUtils.getInstance().put("key_login_account_sex", sex);
            }
            SPUtils i6 = SPUtils.getInstance();
            i6.put(AppConstants.getClubMemberKey(), user.getCheckClubMember());
            i6.put("key_login_check_vip", user.getCheckVip());
            VideoDisplayConfigHolder.getInstance().setConfig(user.getVideoChat());
            SPUtils.getInstance().put("key_login_user_video_status", user.getVideoAuthStatus());
            // The visit right defaults to false when ParseUtils cannot parse it, while the two
            // nearby flags below default to true.
            boolean parseOrDefaultBoolean = ParseUtils.parseBoolean(user.getCheckVisited(), false);
            SPUtils i8 = SPUtils.getInstance();
            i8.put("key_login_visit_other_right", parseOrDefaultBoolean);
            SPUtils.getInstance().put("key_login_head", user.getAvatarGif());
            boolean isShowNearBy = ParseUtils.parseBoolean(user.getShowNearBy(), true);
            boolean isShowNearFocus = ParseUtils.parseBoolean(user.getNearByFocus(), true);
            SPUtils.getInstance().put("key_is_show_nearby", isShowNearBy);
            SPUtils.getInstance().put("key_nearby_focus", isShowNearFocus);
            // navigateAfterLogin finishes the host activity; uploadLocation runs afterwards and
            // never uses context.
            navigateAfterLogin(type);
            uploadLocation();
        }
    }

    /**
     * Sends the current coordinates together with the session keys that saveLoginUser has just
     * written, and only logs the reply.
     */
    private void uploadLocation() {
        HashMap<String, String> mParams = new HashMap<>();
        double longitude = LocationHelper.getInstance().getLongitude();
        double latitude = LocationHelper.getInstance().getLatitude();
        Log.e("Homefragment", "updateLocation: OnePassUtil " + longitude + "," + latitude);
        // When LocationHelper.isValidLocation rejects the pair, the method returns before any
        // request is built.
        if (!LocationHelper.isValidLocation(longitude, latitude)) {
            return;
        }
        mParams.put("longitude", String.valueOf(longitude));
        mParams.put("latitude", String.valueOf(latitude));
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mParams.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            mParams.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toRequestBody(mParams);
        ApiClient.getInstance().sendMarkedRequest(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<String>>() {
            @Override
            public void onNext(@NonNull ResultResponse<String> stringResultResponse) {
                // A null response logs an empty message instead of throwing.
                String msg = stringResultResponse != null ? stringResultResponse.msg : "";
                Log.e("Homefragment", "OnePassUtil onNext: " + msg);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("Homefragment", "OnePassUtil onError: ");
            }
        });
    }

    /**
     * Before choosing the next screen, this method dismisses the loading, sets key_first_sms_code,
     * calls MyApplication.loginNim with the stored init_app_key and unregisters the
     * TextUpdateListener. The host activity is finished at the end of both branches.
     */
    private void navigateAfterLogin(boolean type) {
        LoadingHelper.dismissLoading();
        SPUtils.getInstance().put("key_first_sms_code", true);
        String initAppKey = SPUtils.getInstance().getString("init_app_key");
        MyApplication.loginNim(initAppKey);
        ListenerRegistry.removeTextUpdateListener(this);

        if (user.isFinished()) {
            // The host's LoginActivity.TAG extra decides the branch. If it is true or absent,
            // MainActivity is opened; if it is false, only RESULT_OK is set for the caller.
            boolean loginFlag = ((Activity) context).getIntent().getBooleanExtra(LoginActivity.TAG, true);
            if (loginFlag) {
                authHelper.quitLoginPage();
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
            } else {
                authHelper.quitLoginPage();
                ((Activity) context).setResult(Activity.RESULT_OK);
            }
        } else {
            // This branch runs when user.isFinished() is false. It fills the holder from
            // RegisterInfoHolder.getInstance(true) with nickname, avatar, accepted sex, phone and
            // layer data, saves it as JSON under key_registerinfoholder (the key that the
            // register-step listeners rewrite), closes the auth page and opens RegisterActivity2.
            String telephoneStr = telephone;
            RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance(true);
            registerInfoHolder.setNickName(user.getNickName());
            registerInfoHolder.setImgUrl(user.getAvatarGif());
            String sex = user.getSex();
            String[] strs = context.getResources().getStringArray(R.array.SexEnum);
            if (TextUtils.equals(strs[0], sex) || TextUtils.equals(strs[1], sex)) {
                registerInfoHolder.setSex(sex);
            }
            registerInfoHolder.setMobile(telephoneStr);
            registerInfoHolder.setLayerBean(user.getLayer());
            registerInfoHolder.setShowLayer(user.getShowLayer());
            String registerInfoHolderStr = GsonHelper.getInstance().toJson(registerInfoHolder);
            SPUtils.getInstance().put("key_registerinfoholder", registerInfoHolderStr);
            authHelper.quitLoginPage();
            ActivityUtils.startActivity(RegisterActivity2.class);
        }
        ((Activity) context).finish();
    }

    /**
     * Receives the code string delivered to registered TextUpdateListeners and posts it, with any
     * stored accountId and sessionId, to fetchUserByAccount.
     */
    @Override
    public void onTextUpdate(String code) {
        Log.i("TAGG", "onWxAuthResponse");
        HashMap<String, String> mParams = new HashMap<>();

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mParams.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            mParams.put("sessionId", sessionId);
        }
        mParams.put("code", code);
        RequestBody body = ApiClient.toRequestBody(mParams);
        ApiClient.getInstance().fetchUserByAccount(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<User>>() {
            @Override
            public void onNext(@NonNull ResultResponse<User> userResultResponse) {
                // Code 100 passes data to handleLoginUser with type true and reports event 12. On
                // any other code or on error, this path dismisses its LoadingHelper loading itself
                // and reports event 11, because navigateAfterLogin will not run.
                if (userResultResponse.code == 100) {
                    handleLoginUser(userResultResponse.data, true);
                    SchemeRouter.reportActionWithExtend("REG_PAGE", "12", "", "");
                } else {
                    LoadingHelper.dismissLoading();
                    SchemeRouter.reportActionWithExtend("REG_PAGE", "11", "", "");
                    ExceptionUtils.serviceException(userResultResponse.code, userResultResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LoadingHelper.dismissLoading();
                SchemeRouter.reportActionWithExtend("REG_PAGE", "11", "", "");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        });
    }


    /**
     * Reuses one dialog and updates its message. The dialog is shown only while the host activity
     * is neither finishing nor destroyed; otherwise it is dismissed instead.
     */
    private void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        if (context != null && !((Activity)context).isFinishing() && !((Activity)context).isDestroyed()) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Every hideLoading call in this class ends in dismissProgress.
     */
    private void hideLoading() {
       dismissProgress();
    }

    private void dismissProgress() {
        // Acts only while the dialog is showing. If the host is a SplashActivity, it is finished
        // too, so on a splash host even the auth-page click listener's hideLoading closes the
        // activity.
        if (progressDialog != null && context != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            if (context instanceof SplashActivity) {
                ((Activity) context).finish();
            }
        }
    }
}
