/*
 * Runs the launch screen: it makes sure a device id is stored, asks the presenter for splash
 * content, gates SDK setup and login behind acceptance of the agreement, and then sends the user
 * to the main screen, a chat or registration. Presenter results come back through the
 * SplashContract.View callbacks, and every login outcome ends in openHomeOrChat, openMainTab,
 * RegisterActivity2 or the one-pass login. Launch data is kept in fields: gotoUrl, accountId and
 * vipStatus are read from the intent and used later when navigating, and hasJumped stops
 * openHomeOrChat from navigating a second time.
 */
package com.elraro.gola.ui.splash.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.model.SplashResult;
import com.elraro.gola.model.User;
import com.elraro.gola.service.LoopRequestService;
import com.elraro.gola.ui.account.activity.RegisterActivity2;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.AgreeMentDialog;
import com.elraro.gola.widget.popup.AppUpdatePop;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.api.ApiClient;
import app.chat.P2pChatBuilder;
import app.util.VideoDisplayConfigHolder;
import app.shared.core.device.DeviceIdFetcher;
import client.app.core.session.prefs.NotificationPrefs;
import app.account.register.OnePassLoginManager;
import splash.contract.SplashContract;
import splash.presenter.SplashPresenter;
import app.cache.keys.AppConstants;
import app.util.GsonHelper;
import app.util.ParseUtils;
import app.util.LocationHelper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import io.reactivex.Observer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * As SplashContract.View this activity receives the presenter's splash and login results;
 * CancelAdapt opts it out of AutoSize screen adaptation.
 */
public class SplashActivity extends BaseCustomActivity implements SplashContract.View, CancelAdapt {

    @BindView(R.id.iv_splash_ad)
    public ImageView ivSplashAd;

    /**
     * Error card, hidden while loading; onSplashError and onLoginError show it, and its button
     * retries by running showAgreementDialog again.
     */
    @BindView(R.id.cv_empty)
    public CardView ctl_item_card_container;
    @BindView(R.id.iv_item_card_error_icon)
    public ImageView iv_item_card_error_icon;
    @BindView(R.id.tv_item_card_error_desc)
    public TextView tv_item_card_error_desc;
    @BindView(R.id.tv_item_card_error_btn)
    public TextView tv_item_card_error_btn;
    /**
     * Taken from the launch intent's "gotoUrl" extra and passed on to MainActivity under the same
     * extra name; null when the extra is absent.
     */
    public String gotoUrl;

    /**
     * Created in onCreate before initDeviceId, because initDeviceId may call presenter.loadSplash
     * straight away.
     */
    public SplashContract.Presenter presenter;
    /**
     * openHomeOrChat returns at once when this is true; it is reset in onCreate and onRestart so
     * that a fresh or restarted splash can navigate again.
     */
    public boolean hasJumped = false;
    /**
     * Filled from a chat.p2p.html deep link; a non-empty accountId for a club member sends
     * openHomeOrChat into the chat branch instead of the main screen.
     */
    public String accountId;
    public String vipStatus;
    // whether the user has already accepted the agreement
    public boolean hasAgreed;

    /**
     * Kept in a field so the listener callbacks can dismiss the same dialog they belong to.
     */
    public AgreeMentDialog agreeMentDialog;

    /**
     * Does nothing when LocationHelper already has a position; otherwise it asks for a single
     * GPS-enabled fix in BD09ll coordinates, and the listener writes its longitude and latitude
     * into LocationHelper, ignoring a null result.
     */
    private void startLocation() {
        if (!LocationHelper.getInstance().hasLocation()) {
            LocationClient mLocationClient = new LocationClient(getApplicationContext());
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    Log.e("Homefragment", "SplashActivity onReceiveLocation: " + location);
                    if (location != null) {
                        double longitude = location.getLongitude();
                        double latitude = location.getLatitude();
                        LocationHelper.getInstance().setLongitude(longitude);
                        LocationHelper.getInstance().setLatitude(latitude);
                    }
                }
            });
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("BD09ll");
            option.isOnceLocation = true;
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean shouldUseDefaultStatusBar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so that onReadArguments and showAgreementDialog see the
        // stored answer; it defaults to false on a first launch.
        hasAgreed = SPUtils.getInstance("magnify_class").getBoolean("key_is_agree", false);
        presenter = new SplashPresenter(this, this);
        initDeviceId();
        hasJumped = false;
        accountId = null;
        vipStatus = null;
        AppUpdatePop.shownPopups.clear();
        MyApplication.initialized = true;
        setTransparentStatusBar(true);
        NotificationPrefs.setEnabled(true);
        super.onCreate(savedInstanceState);
        applyDisplayCutout();
        addExtraWindowFlags();
    }

    /**
     * Checks in a fixed order: a NIM notification extra wins, then an FCM push intent, and only
     * otherwise is gotoUrl read; it returns false only for a null intent.
     */
    private boolean handleIntent(Intent intent) {
        Log.d("TAGG", "intent=" + intent);
        if (intent == null) {
            return false;
        }
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            Log.d("TAGG", "intent=parseNotifyIntent");
            handleNimNotify(intent);
            return true;
        }
        if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
            Log.d("TAGG", "intent=parseFCMNotifyIntent");
            String content = NIMClient.getService(MixPushService.class).parseFCMPayload(intent);
            handleFcmPayload(content);
            return true;
        }
        Log.d("TAGG", "intent=parseNormalIntent");
        readGotoUrl(intent);
        return true;
    }

    @Override
    public void initView() {
        MyApplication.getInstance().setUserTag(null);
        ivSplashAd.setVisibility(View.INVISIBLE);
        Glide.with(this).load(R.mipmap.icon_net_error).into(iv_item_card_error_icon);
        tv_item_card_error_desc.setText("\u7f51\u7edc\u4e0d\u7ed9\u529b");

        showAgreementDialog();
    }

    /**
     * Also serves as the retry action of the error card and as the fallback for notifications with
     * more than one message, so each call hides the card and starts LoopRequestService again. Both
     * flags read here default to true, so a fresh install takes the first-launch branch in
     * checkLoginState.
     */
    private void showAgreementDialog() {
        ctl_item_card_container.setVisibility(View.GONE);
        startLoopService();

        SPUtils spUtils = SPUtils.getInstance("magnify_class");
        boolean isFirst = spUtils.getBoolean("key_first_splash", true);
        String clubMemberKey = AppConstants.getInstallApkKey();
        boolean clubMember = spUtils.getBoolean(clubMemberKey, true);
        if (!hasAgreed) {
            // ask for agreement before initializing the SDKs
            agreeMentDialog = new AgreeMentDialog(this);
            agreeMentDialog.show(getSupportFragmentManager(), "agreeDialog");

            agreeMentDialog.setListener(new AgreeMentDialog.AgreementDialogListener() {
                @Override
                public void onExit() {
                    agreeMentDialog.dismiss();
                    finish();
                }

                @Override
                public void onAgree() {
                    // The NIM SDK is initialized only after consent and before
                    // initAppAndCheckLogin, which logs in to NIM.
                    MyApplication.instance.initNimSdk();
                    initAppAndCheckLogin(isFirst, clubMemberKey, clubMember, spUtils);
                    agreeMentDialog.dismiss();
                    // Persisting the answer means later launches skip the dialog and go straight
                    // to initAppAndCheckLogin.
                    spUtils.put("key_is_agree", true);
                    hasAgreed = true;
                }
            });
        } else {
            initAppAndCheckLogin(isFirst, clubMemberKey, clubMember, spUtils);
        }
    }

    /**
     * When no deviceId is stored, the id is fetched asynchronously and loadSplash runs only after
     * it has been saved; otherwise loadSplash runs at once.
     */
    private void initDeviceId() {
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("deviceId"))) {
            DeviceIdFetcher fetcher = new DeviceIdFetcher(new DeviceIdFetcher.IdListener() {
                @Override
                public void onIdReceived(String oaId) {
                    Log.i("TAGG", "oaid: " + oaId);
                    // IDs that are empty or begin with 0000 are saved as empty, so the value from
                    // DeviceUtils.getAndroidID() is used instead.
                    if (TextUtils.isEmpty(oaId) || oaId.startsWith("0000")) {
                        oaId = "";
                    }
                    MyApplication.saveOaid(oaId);
                    // Falls back to the Android ID when the saved oaid is empty, for example after
                    // a 0000-prefixed value was blanked above.
                    String deviceId = TextUtils.isEmpty(MyApplication.getOaid()) ? DeviceUtils.getAndroidID() : MyApplication.getOaid();
                    SPUtils.getInstance().put("deviceId", deviceId);
                    // The fetch callback may not arrive on the main thread, so the presenter call
                    // is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loadSplash();
                        }
                    });
                }
            });
            fetcher.fetch(this);
        } else {
            presenter.loadSplash();
        }
    }

    /**
     * Sets up crash reporting and location and logs in to NIM with the stored init_app_key, in
     * that order, before the app login is started.
     */
    private void initAppAndCheckLogin(boolean isFirst, String clubMemberKey, boolean clubMember, SPUtils spUtils) {
        MyApplication.instance.initCrashReport();
        MyApplication.instance.initLocation();
        MyApplication.loginNim(SPUtils.getInstance().getString("init_app_key"));
        checkLoginState(isFirst, clubMemberKey, clubMember, spUtils);
    }

    /**
     * On a first splash, the install flag stored under clubMemberKey is set to false, the stored
     * session id is blanked and the one-pass login starts; on any later launch a token login runs,
     * and its result arrives in onLoginSuccess or onLoginError.
     */
    private void checkLoginState(boolean isFirst, String clubMemberKey, boolean clubMember, SPUtils spUtils) {
        if (isFirst) {
            if (clubMember) {
                spUtils.put(clubMemberKey, false);
            }
            SPUtils.getInstance().put("key_login_sessionId", "");
            new OnePassLoginManager(this).startOnePassLogin();
        } else {
            presenter.tokenLogin("true");
        }
    }

    @SuppressLint("WrongConstant")
    private void applyDisplayCutout() {
        // On API 28 and up the window may lay out into short-edge display cutouts; older versions
        // are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
    }

    // vendor-specific window flags, only present on some ROMs
    private void addExtraWindowFlags() {
        // The method is looked up by reflection, so any failure, including its absence, is caught
        // and only logged.
        try {
            int extraFlags = 512 | 256 | 1024;
            Method addExtraFlagsM = Window.class.getMethod("addExtraFlags", Integer.TYPE);
            addExtraFlagsM.invoke(getWindow(), extraFlags);
        } catch (Exception e) {
            Log.i("launch", "addExtraFlags not found.");
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        hasJumped = false;
    }

    @Override
    public void onReadArguments(Bundle savedInstanceState) {
        // Nothing is read from the intent until the agreement has been accepted.
        if (!hasAgreed) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            Log.d("TAGG", "splash.uri=" + uri.toString());
            String schem = uri.getScheme();
            // Example: for a URI with the app's scheme whose scheme-specific part contains
            // chat.p2p.html?accountId=42&vipStatus=true, accountId becomes "42" and vipStatus
            // becomes "true"; URIs with other schemes leave both null.
            boolean byScheme = TextUtils.equals(getString(R.string.scheme_fdj), schem);
            if (byScheme) {
                String schemeSpecificPart = uri.getSchemeSpecificPart();
                if (!TextUtils.isEmpty(schemeSpecificPart)) {
                    if (schemeSpecificPart.contains("chat.p2p.html")) {
                        accountId = uri.getQueryParameter("accountId");
                        vipStatus = uri.getQueryParameter("vipStatus");
                    }
                }
            }
        }
        handleIntent(intent);
    }


    /**
     * Any open MainActivity is finished first, so only the new one remains. With no accountId, or
     * when the stored club-member string does not parse to true, the main screen opens with
     * gotoUrl. Otherwise vipStatus picks between the chat and openMainTab. Example: accountId
     * "42", club member "true" and vipStatus null parses to false, so openMainTab runs.
     */
    private void openHomeOrChat() {
        Log.d("TAGG", "isHadJumped = " + hasJumped);
        if (hasJumped) {
            return;
        }
        for (Activity activity : MyApplication.activityStack) {
            if (activity instanceof MainActivity) {
                activity.finish();
            }
        }
        String storeMember = SPUtils.getInstance().getString(AppConstants.getClubMemberKey());
        boolean clubMember = ParseUtils.parseBoolean(storeMember, false);
        if (TextUtils.isEmpty(accountId) || !clubMember) {
            Intent intentTab = new Intent(this, MainActivity.class);
            intentTab.putExtra("gotoUrl", gotoUrl);
            startActivity(intentTab);
            accountId = null;
        } else {
            boolean hasMember = ParseUtils.parseBoolean(this.vipStatus, false);
            if (hasMember) {
                new P2pChatBuilder(this, accountId)
                        .send();
            } else {
                openMainTab();
            }
        }
        // The splash is finished on every branch that gets past the hasJumped check.
        finish();
    }

    /**
     * Opens MainActivity on tab 2 for club members and on tab 0 otherwise, forwarding gotoUrl, and
     * sets hasJumped before finishing.
     */
    private void openMainTab() {
        for (Activity activity : MyApplication.activityStack) {
            if (activity instanceof MainActivity) {
                activity.finish();
            }
        }
        String storeMember = SPUtils.getInstance().getString(AppConstants.getClubMemberKey());
        boolean clubMember = ParseUtils.parseBoolean(storeMember, false);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("MainActivity.Tag.Default.Position", clubMember ? 2 : 0);
        intent.putExtra("gotoUrl", gotoUrl);
        startActivity(intent);
        hasJumped = true;
        finish();
    }


    private void handleFcmPayload(String content) {
        // The FCM payload is read as a JSON map; a chat opens only when both sessionID and
        // sessionType are present, and any other payload falls through to openMainTab.
        Map<String, String> map = JSON.parseObject(content, Map.class);
        String sessionId = map.get("sessionID");
        String sessionKey = map.get("sessionType");
        if (sessionId != null && sessionKey != null) {
            // sessionType must be a numeric string; a non-numeric value makes Integer.valueOf
            // throw NumberFormatException.
            SessionTypeEnum sessionType = SessionTypeEnum.typeOfValue(Integer.valueOf
                    (sessionKey));
            IMMessage message = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
            P2pChatBuilder chatBuilder;
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                chatBuilder = new P2pChatBuilder(this, sessionId);
            } else {
                chatBuilder = new P2pChatBuilder(this, sessionId);
            }
            chatBuilder.send();
            hasJumped = true;
            finish();
            return;
        }
        openMainTab();
    }

    private void readGotoUrl(Intent intent) {
        gotoUrl = intent.getStringExtra("gotoUrl");
        Log.d("TAGG", "gotoUrl = " + gotoUrl);
    }


    // a single NIM notification opens the chat, depending on the club membership reported by the server
    private void handleNimNotify(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // A missing list or a list of more than one message falls back to the normal agreement and
        // login flow instead of opening a chat.
        if (messages == null || messages.size() > 1) {
            showAgreementDialog();
            Log.d("TAGG", "messages=main");
            return;
        }
        Log.d("TAGG", "messages=nim");
        // accountId and sessionId are added to the form body only when they are non-empty in
        // preferences.
        HashMap<String, String> param = new HashMap<>();
        String bodyAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String bodySessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(bodyAccountId)) {
            param.put("accountId", bodyAccountId);
        }
        if (!StringUtils.isEmpty(bodySessionId)) {
            param.put("sessionId", bodySessionId);
        }
        RequestBody body = ApiClient.toFormBody(param);
        ApiClient.getInstance().fetchStringByPath(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> value) {
                        // An empty data string does nothing, so the splash stays on screen. A
                        // value that parses to true is stored as the club-member flag, the chat
                        // with the message's session id opens, and MainActivity starts behind it.
                        if (!TextUtils.isEmpty(value.data)) {
                            boolean isMember = ParseUtils.parseBoolean(value.data, false);
                            SPUtils.getInstance().put(AppConstants.getClubMemberKey(), String.valueOf(isMember));
                            Intent intent1;
                            if (isMember) {
                                IMMessage message = messages.get(0);
                                String fromUid = message.getSessionId();
                                P2pChatBuilder chatBuilder = new P2pChatBuilder(SplashActivity.this, fromUid);
                                chatBuilder.send();
                                intent1 = new Intent(SplashActivity.this, MainActivity.class);
                            } else {
                                // A non-member who is not logged in gets the session cleared and
                                // the one-pass login, and the splash is not finished on this path.
                                if (!MyApplication.isLoggedIn()) {
                                    clearSessionAndLogin();
                                    return;
                                }
                                for (Activity activity : MyApplication.activityStack) {
                                    if (activity instanceof MainActivity) {
                                        activity.finish();
                                    }
                                }
                                intent1 = new Intent(SplashActivity.this, MainActivity.class);
                            }
                            startActivity(intent1);
                            hasJumped = true;
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; no navigation takes place.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Clears the stored session and starts the login flow.
     */
    private void clearSessionAndLogin() {
        SPUtils.getInstance().put("key_login_sessionId", "");
        new OnePassLoginManager(SplashActivity.this).startOnePassLogin();
    }

    @Override
    public void onSplashLoaded(ResultResponse<SplashResult> response) {
        ctl_item_card_container.setVisibility(View.GONE);
        SplashResult result = response.data;
        saveSplashResult(response.code, result);
        Log.e("TAGG", "SPLASHinit");

    }

    @Override
    public void onSplashError(Throwable e) {
        ctl_item_card_container.setVisibility(View.VISIBLE);
        tv_item_card_error_btn.setOnClickListener(v -> {
            showAgreementDialog();
        });
    }

    @Override
    public void onLoginSuccess(ResultResponse<User> response) {
        // Only code 100 with a non-null user counts as success; anything else clears the session
        // and starts the one-pass login.
        if (response.code == 100 && response.data != null) {
            ctl_item_card_container.setVisibility(View.GONE);

            SPUtils.getInstance().put("key_login_user_video_status", response.data.getVideoAuthStatus());
            boolean isLogin = response.data.isFinished();
            SPUtils.getInstance().put("key_login_user_data_finish", isLogin);
            boolean hasAlbumRight = ParseUtils.parseBoolean(response.data.getCheckVisited(), false);
            SPUtils.getInstance().put("key_login_visit_other_right", hasAlbumRight);
            // The nearby flags default to true when the server value does not parse.
            boolean isShowNearby = ParseUtils.parseBoolean(response.data.getShowNearBy(), true);
            boolean isOpenNearbyFocus = ParseUtils.parseBoolean(response.data.getNearByFocus(), true);
            SPUtils.getInstance().put("key_is_show_nearby", isShowNearby);
            SPUtils.getInstance().put("key_nearby_focus", isOpenNearbyFocus);
            SPUtils.getInstance().put("key_is_show_mine_red", response.data.isShowMineRedBrage());
            SPUtils.getInstance().put("key_is_show_vip_pop", response.data.isCheckVipPop());
            // A finished profile stores the sex only when it equals one of the first two SexEnum
            // entries, stores the membership, VIP and avatar values, and then navigates through
            // openHomeOrChat.
            if (isLogin) {
                String sex = response.data.getSex();
                String[] sexArr = getResources().getStringArray(R.array.SexEnum);
                if (TextUtils.equals(sex, sexArr[0]) || TextUtils.equals(sex, sexArr[1])) {
                    SPUtils.getInstance().put("key_login_account_sex", sex);
                }
                SPUtils.getInstance().put(AppConstants.getClubMemberKey(), response.data.getCheckClubMember());
                SPUtils.getInstance().put("key_login_check_vip", response.data.getCheckVip());
                SPUtils.getInstance().put("key_login_head", response.data.getAvatarGif());
                VideoDisplayConfigHolder.getInstance().setVideoChat(response.data.getVideoChat());
                openHomeOrChat();
            } else {
                // profile not finished: continue the registration
                RegisterInfoHolder holder = RegisterInfoHolder.getInstance(true);
                holder.setNickName(response.data.getNickName());
                holder.setImgUrl(response.data.getAvatarGif());
                String sex = response.data.getSex();
                String[] sexArr = getResources().getStringArray(R.array.SexEnum);
                if (TextUtils.equals(sexArr[0], sex) || TextUtils.equals(sexArr[1], sex)) {
                    holder.setSex(sex);
                }
                holder.setLayerBean(response.data.getLayer());
                holder.setShowLayer(response.data.getShowLayer());
                // The holder is serialized to JSON and stored under key_registerinfoholder before
                // RegisterActivity2 starts, and the splash then finishes.
                String infoStr = GsonHelper.getInstance().toJson(holder);
                SPUtils.getInstance().put("key_registerinfoholder", infoStr);
                ActivityUtils.startActivity(RegisterActivity2.class);

                finish();
            }
        } else {
            clearSessionAndLogin();
        }

    }

    @Override
    public void onLoginError(Throwable e) {
        ctl_item_card_container.setVisibility(View.VISIBLE);
        tv_item_card_error_btn.setOnClickListener(v -> {
            showAgreementDialog();
        });
    }

    private void startLoopService() {
        // Errors from startService, such as the IllegalStateException that Android 8 and later
        // throw for starts from the background, are caught and printed, so the splash flow goes
        // on.
        try {
            Intent loopIntent = new Intent(this, LoopRequestService.class);
            startService(loopIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

}
