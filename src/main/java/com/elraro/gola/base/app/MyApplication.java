/*
 * Application class that starts the app process and acts as a static hub for login, audit, gender
 * and channel state, most of it read from SPUtils preferences. onCreate resets static state, reads
 * the channel from manifest meta-data and opens the notification database. It then either fully
 * initializes the NIM SDK or only configures it, depending on the stored agreement flag;
 * initNimSdk finishes the configured path later. Lifecycle callbacks track the top, resumed and
 * started activities, and an app-state listener pauses popup sound and vibration when the app goes
 * to the background. Location fixes reach onLocationUpdated, which caches them in static fields
 * and uploads them while logged in; highlightText, isFemale and isMale read resources through the
 * static instance, so they need onCreate to have run.
 */
package com.elraro.gola.base.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.elraro.gola.R;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.widget.library.base.app.BaseApplication;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.LibraryListenerProvider;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ChatGuideEPopup;
import com.elraro.gola.widget.popup.ChatGuideKPopup;
import com.elraro.gola.widget.popup.ChatGuideLPopup;
import com.elraro.gola.widget.popup.ReplayPopup;
import com.elraro.gola.widget.popup.ShockPop;
import com.elraro.gola.widget.popup.WechatStrongPop;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.business.ait.UIKitOptions;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.listener.NimModuleContact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.bugly.crashreport.CrashReport;

import app.api.ApiClient;
import app.cache.keys.AppConstants;
import client.app.core.config.PopConfig;
import app.notification.db.NotificationDaoMaster;
import app.notification.db.NotificationDaoSession;
import client.app.core.im.NimConfigHelper;
import client.app.core.im.PushContentProvider;
import app.notify.NotifyHandler;
import app.chat.listeners.BackupFinishListener;
import app.chat.listeners.ServiceErrorCodeListener;
import app.chat.listeners.ConfigParamsProvider;
import app.chat.listeners.ReportUserInfoListener;
import app.chat.listeners.WeChatContactListener;
import app.chat.NimChatConfig;
import client.app.core.session.prefs.NotificationPrefs;
import app.scheme.router.SchemeRouter;
import app.location.MapLocationProvider;
import client.app.core.util.common.app.state.AppStateWatcher;
import app.gola.core.widget.library.cache.CacheKeys;
import app.util.LocationUtils;
import app.util.ParseUtils;
import app.util.LocationHelper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.RequestBody;
import com.heytap.msp.push.HeytapPushManager;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.greendao.database.Database;

public class MyApplication extends BaseApplication {
    public static final String      MAGNIFY_DOWNLOAD_NAME = "MagnifyDownload";
    /**
     * 渠道常量
     */
    public static final  String      DEFAULT_CHANNEL       = "gola_Android";
    /**
     * Starts as the default and is replaced in onCreate by the UMENG_CHANNEL manifest value; it
     * keeps its previous value if the package lookup fails.
     */
    public static        String      channel               = DEFAULT_CHANNEL;
    /**
     * Assigned in initState at the very start of onCreate; getInstance, getAppContext and the
     * resource-reading helpers return or dereference it.
     */
    public static       MyApplication    instance;
    /**
     * Filled by initCrashReport with a session on the "magnify-db" database, so it is null until
     * that call has run.
     */
    public              NotificationDaoSession database;
    public static List<Activity> activityStack         = new ArrayList<>();
    /**
     * Both names refer to the same list object, so a change made through one shows through the
     * other; finishAllActivities iterates it.
     */
    public static List<Activity> activityList          = activityStack;
    public static boolean isAuditFlag = false;

    public static Activity getTopActivity() {
        return topActivity;
    }

    /**
     * Updated in onActivityStarted to the most recently started activity; none of the other
     * callbacks clear it.
     */
    public static Activity topActivity;

    /**
     * 获得数据库对象
     */
    public NotificationDaoSession getDatabase() {
        return database;
    }

    /**
     * Holds the activity between its onResume and its pause or stop; the callbacks clear it only
     * when the activity being paused, stopped or destroyed is the one stored.
     */
    public Activity               resumedActivity        = null;
    /**
     * Incremented on each start and decremented on each stop, clamped at zero, so a value above
     * zero means some activity is currently started.
     */
    public int                    startedActivityCount   = 0;
    public String                 userTag                = null;
    /**
     * Set to true when a SplashActivity is created, and set back to false by initState or
     * stopLocating.
     */
    public boolean                isLocating             = false;
    /**
     * Decimal strings written by onLocationUpdated once a fix passes LocationHelper.isValid; they
     * stay null until then.
     */
    public static String          longitude;
    public static String          latitude;
    /**
     * In-memory fallback that getOaid returns when the "oaid" preference is empty; saveOaid writes
     * both places.
     */
    public static            String  oaid                          = "";

    public static String getLatitude() {
        return latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    public static String getOaid() {
        // The persisted value wins over the static field, so an OAID saved in an earlier run is
        // returned even before anything sets the field in this run.
        String oaid = SPUtils.getInstance().getString("oaid");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        return MyApplication.oaid;
    }

    public static void saveOaid(String oaid) {
        SPUtils.getInstance().put("oaid", oaid);
        MyApplication.oaid = oaid;
    }

    public static CharSequence applySpanStyles(String originStr, int count, @NonNull CharacterStyle... styles) {
        if (TextUtils.isEmpty(originStr)) return "";
        // The lookbehind and lookahead keep the markers out of the match, so group() is just the
        // inner text and start() points just past "<#@". The lazy .*? stops at the first "@#>",
        // and the dot does not cross line breaks.
        String reg = "(?<=<#@).*?(?=@#>)";
        Matcher matcher = Pattern.compile(reg).matcher(originStr);
        SpannableStringBuilder sb = new SpannableStringBuilder(originStr);
        int i = 0;
        // The matcher scans the unmodified originStr while the replacements change sb, which is
        // why the positions below subtract the length lost by earlier matches.
        while (matcher.find()) {
            i++;
            String itemStr = matcher.group();
            int start = matcher.start();
            // 每个已替换的片段少了 "<#@" 与 "@#>" 共 6 个字符，但多了 count 的字符
            int startPosition = start - 3 - (i - 1) * (6 - String.valueOf(count).length());
            // Trace for "a<#@x@#>b<#@y@#>" with count 5: the match "x" starts at 4, giving range
            // 1..8 and the builder "ax5b<#@y@#>". The match "y" starts at 12 in the original, so
            // 12-3-(6-1)=4 and 1+12+3-5=11, which is exactly "<#@y@#>" in the shortened builder.
            int endPosition = itemStr.length() + start + 3 - (i - 1) * (6 - String.valueOf(count).length());
            SpannableString count_sp = new SpannableString(itemStr + count);
            if (i - 1 < styles.length) {
                count_sp.setSpan(styles[i - 1], 0, (itemStr + count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // An Android span object occupies only one place in a Spannable, so
                // CharacterStyle.wrap creates a fresh wrapper for each extra part instead of
                // attaching styles[0] again.
                count_sp.setSpan(CharacterStyle.wrap(styles[0]), 0, (itemStr + count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Each replacement shrinks the builder by 6 minus the number of digits in count. A
            // count with 6 digits keeps the length the same, and a 7-digit count grows it by one;
            // the same formula covers this through a zero or negative shift.
            sb.replace(startPosition, endPosition, count_sp);
        }
        return sb;
    }

    public static CharSequence highlightText(String originStr) {
        if (TextUtils.isEmpty(originStr)) return "";
        // Resolves the color through the static instance, so the Application must already exist;
        // the single span styles the first marked part, and wrapped copies style the rest.
        int color = ContextCompat.getColor(instance, R.color.color_fe5435);
        return applySpans(originStr, new ForegroundColorSpan(color));
    }

    /**
     * Styles the parts marked <#text#>, or <[text]> if the first kind is absent. A string holding
     * both kinds only has its <# parts handled. Text with neither marker comes back unchanged.
     */
    public static SpannableString applySpans(String originStr, @NonNull CharacterStyle... styles) {
        if (TextUtils.isEmpty(originStr)) return new SpannableString("");
        if (originStr.contains("<#")) {
            String reg = "(?<=<#).*?(?=#>)";
            Matcher matcher = Pattern.compile(reg).matcher(originStr);
            SpannableStringBuilder sb = new SpannableStringBuilder(originStr);
            int i = 0;
            while (matcher.find()) {
                i++;
                String itemStr = matcher.group();
                int start = matcher.start();
                // 每个已替换的片段少了 "<#" 与 "#>" 共 4 个字符
                int startPosition = start - 2 - (i - 1) * 4;
                // Trace for "a<#b#>c<#d#>": "b" starts at 3, so range 1..6 turns the builder into
                // "abc<#d#>". "d" starts at 9 in the original, so 9-2-4=3 and 1+9+2-4=8, exactly
                // the position of "<#d#>".
                int endPosition = itemStr.length() + start + 2 - (i - 1) * 4;
                SpannableString count_sp = new SpannableString(itemStr);
                if (i - 1 < styles.length) {
                    count_sp.setSpan(styles[i - 1], 0, itemStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    count_sp.setSpan(CharacterStyle.wrap(styles[0]), 0, itemStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                sb.replace(startPosition, endPosition, count_sp);
            }
            // Copying the builder into a SpannableString keeps all its spans and fixes the text,
            // to match the return type.
            return new SpannableString(sb);
        } else if (originStr.contains("<[")) {
            // The closing "]>" needs no escape because a lone ] outside a character class is
            // literal; each marker is two characters, hence the same shift of 4 per match as in
            // the <# branch.
            String reg = "(?<=<\\[).*?(?=]>)";
            Matcher matcher = Pattern.compile(reg).matcher(originStr);
            SpannableStringBuilder sb = new SpannableStringBuilder(originStr);
            int i = 0;
            while (matcher.find()) {
                i++;
                String itemStr = matcher.group();
                int start = matcher.start();
                int startPosition = start - 2 - (i - 1) * 4;
                int endPosition = itemStr.length() + start + 2 - (i - 1) * 4;
                // A new size span per part, 1.3 times the surrounding text, is layered over the
                // caller's style; with EXCLUSIVE_INCLUSIVE, text inserted right at a part's end
                // also takes the larger size.
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
                SpannableString count_sp = new SpannableString(itemStr);
                if (i - 1 < styles.length) {
                    count_sp.setSpan(styles[i - 1], 0, itemStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    count_sp.setSpan(CharacterStyle.wrap(styles[0]), 0, itemStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                count_sp.setSpan(sizeSpan, 0, itemStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                sb.replace(startPosition, endPosition, count_sp);
            }
            return new SpannableString(sb);
        }
        return new SpannableString(originStr);
    }

    //推广账号的审核标志位
    private static final String KEY_VERSION_TUIGUANG_AUDIT = "key_vip_tuiguang_audit";
    public static boolean isPackageEnv = false;
    public static       volatile boolean initialized      = true;
    public  static boolean flagActive     = false;

    @Nullable
    public static String getAccountId() {
        return SPUtils.getInstance().getString("key_login_accountId");
    }

    public static boolean shouldShowChatGuide() {
        boolean vipShow = ClubPopupWindowNew.isVipShow();
        // When there is no account id, isNotNan is true and the guide is suppressed; otherwise it
        // reads the register-result preference, which defaults to false.
        boolean isNotNan = TextUtils.isEmpty(getAccountId()) ? true : ParseUtils.toBoolean(SPUtils.getInstance().getString(CacheKeys.getRegisterResultKey()), false);
        // Example: a logged-in, non-female account with register result "false", no VIP popup
        // showing and the online-audit flag unset gets true; a true register result or a female
        // account gets false.
        return !vipShow && !isNotNan && isNotAudited() && !isFemale();
    }

    public static String getLoginHead() {
        return SPUtils.getInstance().getString("key_login_head");
    }

    public static boolean isOnlineAudit() {
        return SPUtils.getInstance().getBoolean("key_vip_online_audit", false);
    }

    public static boolean isOnlineAuditOrDefault(boolean defaultValue) {
        // The default applies only while the key has never been written.
        return SPUtils.getInstance().getBoolean("key_vip_online_audit", defaultValue);
    }

    public static void setOnlineAudit(boolean onlineAudit) {
        SPUtils.getInstance().put("key_vip_online_audit", onlineAudit);
    }

    public static boolean isNotAudited() {
        // Because isDebugBuild always returns false, this is simply the negation of the stored
        // online-audit flag.
        if (isOnlineAudit()) return false;
        return !isDebugBuild();
    }

    /**
     * 是否展示Vip弹框
     */
    public static boolean shouldShowVipPop(boolean isFlashPopShow) {
        boolean isLogged = isLoggedIn();
        boolean isMale = isMale();
        // This local shadows the static isPackageEnv field; here it only means the online-audit
        // flag is unset.
        boolean isPackageEnv = !isOnlineAudit();
        if (isLogged && isMale && isPackageEnv) {   // 男士端已登录、非线上审核
            boolean hasVipPopFlagSet = PopConfig.getInstance().isPopEnabled();
            // The register-result preference, parsed with false as the default, marks the account
            // as new.
            boolean isNewAccount = ParseUtils.toBoolean(SPUtils.getInstance().getString(CacheKeys.getRegisterResultKey()), false);
            // The VIP and flash popups are tied together through their arguments. With the pop
            // flag on, a new male account and no flash popup showing, this returns true.
            // shouldShowFlashPop in turn needs that true passed in.
            return hasVipPopFlagSet && isNewAccount && !isFlashPopShow;  // 弹框开关已开启、是新用户
        }
        return false;
    }

    /**
     * 是否展示Flash弹框
     */
    public static boolean shouldShowFlashPop(boolean isVipPopShow){
        boolean isLogged = isLoggedIn();
        boolean isMale = isMale();
        boolean isPackageEnv = !isOnlineAudit();
        if (isLogged && isMale && isPackageEnv){//男士端已登录、非线上审核
            boolean hasFlashPopFlagSet = PopConfig.getInstance().isPopEnabled();
            boolean hasFirstPopFlashSwitch = SPUtils.getInstance().getBoolean("key_first_pop_flash_switch", true);
            // The flash popup only follows a VIP popup that is showing;
            // "key_first_pop_flash_switch" defaults to true, so it stays enabled until something
            // stores false.
            return hasFlashPopFlagSet && isVipPopShow && hasFirstPopFlashSwitch;
        }
        return false;
    }

    @Nullable
    public static String getSessionId() {
        return SPUtils.getInstance().getString("key_login_sessionId");
    }

    public static boolean isTuiguangAudit() {
        return SPUtils.getInstance().getBoolean(KEY_VERSION_TUIGUANG_AUDIT, false);
    }

    public static void setTuiguangAudit(boolean tuiguangAudit) {
        SPUtils.getInstance().put(KEY_VERSION_TUIGUANG_AUDIT, tuiguangAudit);
    }

    public static boolean isFemale() {
        String sex = SPUtils.getInstance().getString("key_login_account_sex");
        // These two methods treat index 0 of the SexEnum array as male and index 1 as female, so
        // the array order must stay in step with them.
        String[] sexTypes = instance.getResources().getStringArray(R.array.SexEnum);
        // The stored login sex wins, and the registration holder is consulted only while that
        // preference is empty; if both are empty, isFemale and isMale both return false.
        if (TextUtils.isEmpty(sex)) sex = RegisterInfoHolder.getInstance().getSex();
        if (TextUtils.isEmpty(sex)) return false;
        return TextUtils.equals(sexTypes[1], sex);
    }

    public static boolean isMale() {
        String sex = SPUtils.getInstance().getString("key_login_account_sex");
        String[] sexTypes = instance.getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.isEmpty(sex)) sex = RegisterInfoHolder.getInstance().getSex();
        if (TextUtils.isEmpty(sex)) return false;
        return TextUtils.equals(sexTypes[0], sex);
    }

    public static boolean isLoggedIn() {
        // Both the account id and the session id must be non-empty; logout2 clears both keys,
        // after which this returns false.
        if (TextUtils.isEmpty(getAccountId()) ||
                TextUtils.isEmpty(getSessionId())) {
            return false;
        }
        return true;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getAppDeviceId() {
        String deviceId = SPUtils.getInstance().getString("deviceId");
        // Returns an empty string rather than null when no device id has been stored.
        return !TextUtils.isEmpty(deviceId) ? deviceId : "";
    }

    public static Context getAppContext() {
        return instance;
    }

    public static String getDeviceBrand() {
        return getBrand();
    }

    public static String getMyAccountId() {
        return getAccountId();
    }

    public static String getUserAvatar() {
        return getLoginHead();
    }

    public String getAccountSex() {
        return SPUtils.getInstance().getString("key_login_account_sex");
    }

    public Activity getCurrentActivity() {
        return resumedActivity;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isClubMember() {
        return ParseUtils.toBoolean(SPUtils.getInstance().getString(AppConstants.getClubMemberKey()), false);
    }

    public static boolean isVip() {
        return ParseUtils.toBoolean(SPUtils.getInstance().getString("key_login_check_vip"), false);
    }

    public static boolean hasVipPrivilege() {
        return isVip();
    }

    public static boolean isVisitUnlocked() {
        return SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
    }

    public static boolean hasVisitorPrivilege() {
        return isVisitUnlocked();
    }

    /**
     * Like the other feature gates that delegate to isNotAudited, this is true exactly when the
     * online-audit flag is unset.
     */
    public static boolean isNearbyAvailable() {
        return isNotAudited();
    }

    /**
     * Works the opposite way to the gates around it: popups may be dismissed only while the
     * online-audit flag is set.
     */
    public static boolean canDismissPopup() {
        return isOnlineAudit();
    }

    public static boolean isFaceCheckEnabled() {
        return isNotAudited();
    }

    public static boolean showAuthMarks() {
        return isNotAudited();
    }

    public static boolean isVerifyEnabled() {
        return isNotAudited();
    }

    public static boolean isSeeMePopupEnabled() {
        return isNotAudited();
    }

    public static boolean isRemarkAllowed() {
        return isNotAudited();
    }

    public static CharSequence highlightText(String originStr, ForegroundColorSpan span) {
        return applySpans(originStr, span);
    }

    public static CharSequence buildHighlightText(String originStr, ForegroundColorSpan span) {
        return applySpans(originStr, span);
    }

    public static CharSequence getHighlightText(String originStr, ForegroundColorSpan span) {
        return applySpans(originStr, span);
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String tag) {
        userTag = tag;
    }

    @Nullable
    public Activity getResumedActivity() {
        return resumedActivity;
    }

    /**
     * Calls finish on every listed activity; the list itself is not cleared here.
     */
    public void finishAllActivities() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    public void initCrashReportBugly() {

        // The strategy carries the stored device id, the current channel, the package name, the
        // device model and the version name into crash reports; the false argument leaves the
        // SDK's debug mode off.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setDeviceID(getAppDeviceId());
        strategy.setAppChannel(channel);
        strategy.setAppPackageName(AppUtils.getAppPackageName());
        strategy.setDeviceModel(DeviceUtils.getModel());
        strategy.setAppVersion(AppUtils.getAppVersionName());

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initState() {
        // Setting instance here, before any other init step, is what lets the static helpers that
        // read resources work during the rest of onCreate.
        instance = this;
        setUserTag(null);
        startedActivityCount = 0;
        isLocating = false;
        ClubPopupWindowNew.hasLogin = false;
    }

    public boolean isDefaultChannel() {
        return DEFAULT_CHANNEL.equals(MyApplication.this.getChannel());
    }

    public String getChannel() {
        // Because isDebugBuild returns false, this returns the channel loaded from meta-data;
        // isDefaultChannel compares that value with DEFAULT_CHANNEL.
        return isDebugBuild() ? DEFAULT_CHANNEL : channel;
    }

    private void loadChannelFromMeta() {
        PackageManager pm = getPackageManager();
        try {
            // Reads the UMENG_CHANNEL meta-data entry and falls back to DEFAULT_CHANNEL when the
            // key is absent; on NameNotFoundException, channel keeps its previous value.
            channel = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString("UMENG_CHANNEL", DEFAULT_CHANNEL);
            Log.i("TAGG", "getChannelFromMeta: " + channel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initEmpty() {
    }

    public void initNimSdk() {
        LogUtils.d("初始化NIM SDK");
        // Completes the start that NIMClient.config deferred in onCreate when the agreement flag
        // was unset; as in onCreate, uikit setup runs only in the main process.
        NIMClient.initSDK();
        if (NIMUtil.isMainProcess(this)) {
            LogUtils.d("初始化uikit");
            initNimUiKit();  //初始化UI组件
        }
    }

    private LoginInfo buildLoginInfo() {
        String account = SPUtils.getInstance().getString("key_login_accountId");
        String token = SPUtils.getInstance().getString("key_login_sessionId");
        // Both values must be present, or null is returned; init and config then receive no login
        // info for automatic sign-in.
        if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(token)) {
            // The account is stored in the helper lower-cased, while the LoginInfo below keeps the
            // original casing.
            NimConfigHelper.setAccount(account.toLowerCase());
            // The IM token is the lowercase hex MD5 of the stored session id, the same derivation
            // loginNim uses, so both paths present the same credentials.
            return new LoginInfo(account, EncryptUtils.encryptMD5ToString(token).toLowerCase());
        } else {
            return null;
        }
    }

    private SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // Tapping an IM status-bar notification opens SplashActivity; the same config object is
        // also handed to NimConfigHelper.
        config.notificationEntrance = SplashActivity.class;
        config.notificationSmallIconId = R.mipmap.icon_xiyan;
        config.hideContent = false;
        options.statusBarNotificationConfig = config;
        NimConfigHelper.setStatusBarConfig(config);
        // 配置保存图片，文件，log 等数据的目录
        options.sdkStorageRootPath = getStoragePath() + "/nim";
        options.preloadAttach = true;
        // Half the app screen width, for example 540 pixels on a screen 1080 pixels wide.
        options.thumbnailSize = ScreenUtils.getAppScreenWidth() / 2;
        options.mixPushConfig = buildMixPushConfig();
        return options;
    }

    private void initNimUiKit() {
        // The push vendor managers and the mix-push handler are set up before NimUIKit.init; the
        // location provider, message parsers and push content provider are registered only after
        // it.
        ActivityMgr.INST.init(this);
        HeytapPushManager.init(this, true);
        // 注册混合推送消息处理
        NIMPushClient.registerMixPushMessageHandler(new NotifyHandler());
        //初始化组件
        NimUIKit.init(this, buildUiKitOptions());
        NimUIKit.setLocationProvider(new MapLocationProvider());
        NimChatConfig.registerParsers();
        //设置自定义推送内容提供者
        NimUIKit.setCustomPushContentProvider(new PushContentProvider());
        // Applies the stored notification preference at startup; loginNim applies it again after a
        // successful login.
        NIMClient.toggleNotification(NotificationPrefs.isNotificationEnabled());
    }

    private void registerNimListeners() {
        // 设置举报监听类
        NimModuleContact.getInstance().setReportListenerClassName(ReportUserInfoListener.class.getName());
        // 设置 初始化联系人或添加微信 监听类
        NimModuleContact.getInstance().setWeChatContactListenerClassName(WeChatContactListener.class.getName());
        // 设置 返回主界面 监听类
        NimModuleContact.getInstance().setChatBackListenerClassName(BackupFinishListener.class.getName());

        // The library's HTTP layer takes its request parameters and its handling of service error
        // codes from these two providers.
        LibraryListenerProvider.getInstance().setOnParamsListener(new ConfigParamsProvider());
        LibraryListenerProvider.getInstance().setOnServiceResponseErrorCodeListener(new ServiceErrorCodeListener());
    }

    private void initRxErrorHandler() {
        // Global RxJava handler for errors that cannot reach a subscriber, which would otherwise
        // go to the thread's uncaught-exception handler. Because isDebugBuild returns false, each
        // such error is printed and passed to ExceptionUtils.handleException.
        RxJavaPlugins.setErrorHandler(e -> {
            if (isDebugBuild()) {
                throw new RuntimeException(e);
            }
            e.printStackTrace();
            ExceptionUtils.handleException(e);
        });
    }

    private MixPushConfig buildMixPushConfig() {
        // 第三方推送配置
        MixPushConfig config = new MixPushConfig();
        // 小米推送
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "gooxiaomi";
        // 华为推送
        config.hwCertificateName = "goohuawei";
        config.hwAppId = "YOUR_HUAWEI_APP_ID";
        // 魅族推送
        config.mzAppId = "YOUR_MEIZU_APP_ID";
        config.mzAppKey = "YOUR_MEIZU_APP_KEY";
        config.mzCertificateName = "goomeizu";
        // VIVO 推送
        config.vivoCertificateName = "kankanvivo";

        // OPPO 推送
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_KEY";
        config.oppoCertificateName = "goooppo";
        return config;
    }

    private String getStoragePath() {
        String cacheDir = null;
        try {
            // 获取缓存路径
            if (getExternalCacheDir() != null) {
                // getCanonicalPath can throw IOException, in which case cacheDir stays null and
                // the fallback below is used.
                cacheDir = getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the external cache is unavailable, the root becomes the external storage directory,
        // then "/", then the package name. The NIM options append "/nim" and the UIKit options
        // append "/app" to whichever root is chosen.
        return TextUtils.isEmpty(cacheDir) ? Environment.getExternalStorageDirectory() + "/" + getPackageName() : cacheDir;
    }

    private UIKitOptions buildUiKitOptions() {
        // 配置 APP 保存图片/语音/文件/log等数据的目录
        UIKitOptions options = new UIKitOptions();
        String appCacheDir = getStoragePath();
        options.appCacheDir = appCacheDir + "/app";
        return options;
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Only SplashActivity switches locating on; stopLocating switches it off again.
                if (activity instanceof SplashActivity) {
                    isLocating = true;
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedActivityCount++;
                topActivity = activity;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (resumedActivity != activity) {
                    resumedActivity = activity;
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The old activity's onStop normally arrives after the next activity has resumed,
                // so this identity check leaves the newer resumedActivity in place.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
                startedActivityCount--;
                // The clamp keeps the count from going negative when a stop arrives that no
                // counted start matches.
                if (startedActivityCount < 0) {
                    startedActivityCount = 0;
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    public void initCrashReport() {
        // DevOpenHelper is greenDAO's development helper, which drops and recreates all tables
        // when the schema version changes; getWritableDb opens the database on the calling thread,
        // here the main thread during onCreate.
        NotificationDaoMaster.DevOpenHelper factory = new NotificationDaoMaster.DevOpenHelper(this, "magnify-db");
        Database db = factory.getWritableDb();
        NotificationDaoMaster daoMaster = new NotificationDaoMaster(db);
        // This session is what getDatabase returns from then on.
        database = daoMaster.newSession();
    }

    public void stopLocating() {
        isLocating = false;
    }

    /**
     * 是否为调试构建
     */
    public static boolean isDebugBuild() {
        // Always returns false, so every branch in this class that depends on it takes its
        // non-debug path.
        return false;
    }

    /**
     * 判断当前应用是否在后台或处于锁屏状态
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();

        // Only the process whose name equals the package name is examined; if that process is not
        // listed, the method returns false.
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (TextUtils.equals(appProcess.processName, context.getPackageName())) {
                boolean isBackground = (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
                // A showing keyguard counts as background even while the process is in the
                // foreground.
                boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
                if (isBackground || isLockedState) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.loadLibrary("msaoaidsec");
        // AutoSize then scales layouts against the design height rather than the width.
        AutoSizeConfig.getInstance().setBaseOnWidth(false);
        // Must come first among the init steps because it assigns instance.
        initState();
        loadChannelFromMeta();
        // Opens the notification database synchronously, so getDatabase is usable once onCreate
        // returns.
        initCrashReport();
        registerNimListeners();
        // 已同意协议时完整初始化 NIM，否则只做配置
        if (SPUtils.getInstance("magnify_class").getBoolean("key_is_agree", false)) {
            LogUtils.d("初始化NIM SDK");
            NIMClient.init(this, buildLoginInfo(), buildSdkOptions());
            if (NIMUtil.isMainProcess(this)) {
                LogUtils.d("初始化uikit");
                initNimUiKit();
            }
        } else {
            // config only records the login info and options; initNimSdk must be called later to
            // finish start-up.
            NIMClient.config(this, buildLoginInfo(), buildSdkOptions());
        }
        initRxErrorHandler();
        registerActivityCallbacks();
        // onForeground does nothing; only the move to the background is acted on.
        new AppStateWatcher().register(this, new AppStateWatcher.Listener() {
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
                // Clears the cached message info each time the app leaves the foreground.
                MessageInfoHolder.getInstance().clear();
                // Each popup's static player and vibrator is null-checked and then paused or
                // cancelled rather than released, so a popup that never created one is skipped.
                MediaPlayer chatGuideLPlayer = ChatGuideLPopup.ringPlayer;
                if (chatGuideLPlayer != null) {
                    chatGuideLPlayer.pause();
                }
                MediaPlayer chatGuideEPlayer = ChatGuideEPopup.ringPlayer;
                if (chatGuideEPlayer != null) {
                    chatGuideEPlayer.pause();
                }
                MediaPlayer chatGuideKPlayer = ChatGuideKPopup.ringtonePlayer;
                if (chatGuideKPlayer != null) {
                    chatGuideKPlayer.pause();
                }
                MediaPlayer replayPlayer = ReplayPopup.mediaPlayer;
                if (replayPlayer != null) {
                    replayPlayer.pause();
                }
                MediaPlayer shockPlayer = ShockPop.mediaPlayer;
                if (shockPlayer != null) {
                    shockPlayer.pause();
                }
                MediaPlayer wechatStrongPlayer = WechatStrongPop.alertPlayer;
                if (wechatStrongPlayer != null) {
                    wechatStrongPlayer.pause();
                }
                Vibrator wechatStrongVibrator = WechatStrongPop.vibrator;
                if (wechatStrongVibrator != null) {
                    wechatStrongVibrator.cancel();
                }
                Vibrator chatGuideKVibrator = ChatGuideKPopup.vibrator;
                if (chatGuideKVibrator != null) {
                    chatGuideKVibrator.cancel();
                }
                Vibrator chatGuideLVibrator = ChatGuideLPopup.vibrator;
                if (chatGuideLVibrator != null) {
                    chatGuideLVibrator.cancel();
                }
            }
        });
        QMUISwipeBackActivityManager.init(this);
    }

    @Override
    public void onLocationUpdated(@Nullable BDLocation location) {
        if (isLoggedIn()) {
            // Double.MIN_VALUE is the smallest positive double, not a negative number; it is the
            // starting value kept when location is null, and LocationHelper.isValid then judges
            // it.
            double longitude = Double.MIN_VALUE;
            double latitude = Double.MIN_VALUE;
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }
            // When the fix fails the check, the last known system location is used instead. Only
            // that fallback is written to LocationHelper.
            if (!LocationHelper.isValid(longitude, latitude)) {
                Location local = LocationUtils.getLastKnownLocation(this);
                if (local != null) {
                    longitude = local.getLongitude();
                    latitude = local.getLatitude();
                    // A fallback of exactly 0,0 ends the method with nothing cached or uploaded.
                    if (longitude == 0d && latitude == 0d) return;
                    LocationHelper.getInstance().setLongitude(longitude);
                    LocationHelper.getInstance().setLatitude(latitude);
                }
            }
            // The coordinates, from the callback or from the fallback, are checked again; a fix
            // that is still invalid is dropped without upload.
            if (LocationHelper.isValid(longitude, latitude)) {
                setLongitude(String.valueOf(longitude));
                setLatitude(String.valueOf(latitude));

                HashMap<String, String> map = new HashMap<>();
                map.put("longitude", String.valueOf(longitude));
                map.put("latitude", String.valueOf(latitude));
                String accoundId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                // isLoggedIn has already required both keys to be non-empty, so both ids normally
                // go into the map.
                if (!StringUtils.isEmpty(accoundId)) {
                    map.put("accountId", accoundId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    map.put("sessionId", sessionId);
                }

                Log.e("Homefragment", "updateLocation: MyApplication " + longitude + "," + latitude);
                RequestBody body = ApiClient.createRequestBody(map);

                // The upload runs on the IO scheduler and its result arrives on the main thread;
                // failures are only logged and are not retried.
                ApiClient.getApiService().uploadLocation(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<String>>() {

                            @Override
                            public void onNext(@NonNull ResultResponse<String> stringResultResponse) {
                                Log.e("Homefragment", "MyApplication onNext: " + (stringResultResponse != null ? stringResultResponse.msg : ""));
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Log.e("Homefragment", "MyApplication onError: ");
                            }

                            @Override
                            public void onComplete() {

                            }

                        });
            }
        }
    }

    public void setLongitude(String longitude) {
        MyApplication.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        MyApplication.latitude = latitude;
    }

    public boolean isLocatingActive() {
        return isLocating;
    }


    public static void logout2() {
        // Clears the two keys isLoggedIn checks and the stored registration info, then signs out
        // of NIM.
        SPUtils.getInstance().put("key_login_accountId", "");
        SPUtils.getInstance().put("key_login_sessionId", "");
        SPUtils.getInstance().put("key_registerinfoholder", "");
        AuthService authService = NIMClient.getService(AuthService.class);
        authService.logout();
    }

    public static void loginNim(String token) {
        final String account = SPUtils.getInstance().getString("key_login_accountId");
        String id = SPUtils.getInstance().getString("key_login_sessionId");
        LogUtils.d(token + "," + account);
        LoginInfo info;
        if (TextUtils.isEmpty(token)) {
            // The password is the lowercase MD5 of the session id, as in buildLoginInfo; a
            // non-empty token is passed as the third LoginInfo argument.
            info = new LoginInfo(account, EncryptUtils.encryptMD5ToString(id).toLowerCase());
        } else {
            info = new LoginInfo(account, EncryptUtils.encryptMD5ToString(id).toLowerCase(), token);
        }

        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtils.d("登录成功");
                        // On success, the account is handed to the UI kit, the image and data
                        // caches are built, and the success action is reported.
                        NimUIKit.setAccount(account);
                        // 构建缓存
                        NimUIKit.getImageLoaderKit().buildImageCache();
                        DataCacheManager.buildDataCache();
                        SchemeRouter.reportAction("LOGIN_YUNXIN_SUCCESS");
                        // 初始化消息提醒
                        NIMClient.toggleNotification(NotificationPrefs.isNotificationEnabled());
                        // A missing saved status-bar config is replaced by the helper's default
                        // and saved, so later logins reuse it.
                        StatusBarNotificationConfig config = NotificationPrefs.getStatusBarConfig();
                        if (config == null) {
                            config = NimConfigHelper.getDefaultNotificationConfig();
                            NotificationPrefs.saveStatusBarConfig(config);
                        }
                        // 更新配置
                        NIMClient.updateStatusBarNotificationConfig(config);
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.d("登录失败" + code);
                        // Only the failure action is reported; the error code goes to the debug
                        // log alone.
                        SchemeRouter.reportAction("LOGIN_YUNXIN_FAIL");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtils.d("登录异常");
                        // Exceptions are printed, and no action is reported.
                        exception.printStackTrace();
                    }
                };

        // 执行登录
        AuthService serverSrvice = NIMClient.getService(AuthService.class);
        serverSrvice.login(info).setCallback(callback);
    }

}
