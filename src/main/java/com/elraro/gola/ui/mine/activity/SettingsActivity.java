/*
 * Runs the settings screen: it sets which rows are visible, checks for an app update, and sends
 * each row's tap to its own handler. An update check runs silently when data is loaded, where it
 * only toggles a badge, and again when the version row is tapped, where it shows a spinner, a
 * popup or a toast. The recommend and roaming rows each fetch data from ApiClient on an io thread
 * and hand the result back on the main thread to an instance handler. The updateObserver field is
 * the state shared between checkAppUpdate and onDestroy, which cancels the latest request. Logout,
 * agreement pages, store rating, VIP, feedback, blocked list and the flash-chat switch are simple
 * navigation or preference writes.
 */
package com.elraro.gola.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.AppUpdateBean;
import com.elraro.gola.model.RoamProductBean;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.vip.popup.PayPopupWindow;
import com.elraro.gola.ui.web.WebViewLocalActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.AppUpdatePop;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import app.api.ApiClient;
import app.util.ApkDownloader;
import app.util.ApkInstaller;
import ext.app.core.util.market.MarketUtils;
import app.platform.util.StatusBarHelper;
import app.util.LoadingHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import io.reactivex.observers.DefaultObserver;

public class SettingsActivity extends BaseCustomActivity {

    @BindView(R.id.tv_act_set_wallet)
    public TextView tvWallet;

    @BindView(R.id.tv_act_set_recommend)
    public TextView tvRecommend;

    @BindView(R.id.tv_act_set_roam)
    public TextView tvSuperRoam;

    @BindView(R.id.view_act_set_002)
    public View viewDivide02;

    @BindView(R.id.tv_act_set_clear_cache)
    public TextView tvClearCache;

    @BindView(R.id.tv_act_set_cache_size)
    public TextView tvCacheSize;

    @BindView(R.id.pbar_act_set_update_cache)
    public ProgressBar pbarCache;

    @BindView(R.id.tv_act_set_version)
    public TextView tvViewVersion;

    @BindView(R.id.tv_act_set_ver_num)
    public TextView tvVerNum;

    /**
     * Badge that is visible only while the last successful update check reported a newer version.
     */
    @BindView(R.id.tv_act_set_badge)
    public TextView tvVersionHint;

    /**
     * Spinner shown only for an update check started from the version row; both onNext and onError
     * hide it again.
     */
    @BindView(R.id.pbar_act_set_update_ver)
    public ProgressBar pbarVersoin;

    @BindView(R.id.tv_act_set_logout)
    public TextView tvLogout;

    @BindView(R.id.tv_act_set_user_agreement)
    public TextView tvUserAgreement;

    @BindView(R.id.tv_act_set_privacy_agreement)
    public TextView tvPrivacyAgreement;

    @BindView(R.id.tv_act_set_flash_chat)
    public TextView tvFlashChatHint;

    @BindView(R.id.switch_act_set_flash_chat)
    public Switch mSwitch;

    @BindView(R.id.tv_act_set_more)
    public TextView tvVipMore;

    /**
     * The layout must contain every id that SettingsActivity_ViewBinding looks up, because a
     * missing required view makes the binding throw.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        initTitleBar();
        initViewState();
        initAgreements();
    }

    @Override
    public void initData() {
        // Shows a fixed string rather than a version read from the installed package.
        tvVerNum.setText("1.3.6");
        // Passing false makes the check silent: no spinner, no popup and no toast, only the badge
        // is updated.
        checkAppUpdate(false);
    }

    /**
     * Each checkAppUpdate call overwrites this, so onDestroy reaches only the observer of the most
     * recent request.
     */
    public UpdateCheckObserver updateObserver;

    private void checkAppUpdate(final boolean showPopup) {
        // The spinner appears only for a user-started check; a silent check leaves it invisible.
        if (showPopup)
            pbarVersoin.setVisibility(View.VISIBLE);

        updateObserver = new UpdateCheckObserver(showPopup);
        // The request runs on the io scheduler and results are delivered on the main thread, which
        // onNext needs because it changes views.
        ApiClient.getInstance().fetchAppUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateObserver);
    }

    /**
     * Inner class, so its callbacks reach the activity's views; showPopup decides whether the
     * result is announced to the user or only shown through the badge.
     */
    public class UpdateCheckObserver extends DefaultObserver<ResultResponse<AppUpdateBean>> {

        public boolean showPopup;

        public UpdateCheckObserver(boolean showPopup) {
            this.showPopup = showPopup;
        }

        /**
         * Lets onDestroy reach the base class's cancel() on the current observer.
         */
        public void cancelRequest(){
            this.cancel();
        }

        @Override
        public void onNext(ResultResponse<AppUpdateBean> result) {

            // The spinner is hidden before the result is examined, so it goes away whether or not
            // a new version exists.
            pbarVersoin.setVisibility(View.INVISIBLE);

            AppUpdateBean updateBean = result.data;

            if (ApkInstaller.hasNewVersion(updateBean)) {
                tvVersionHint.setVisibility(View.VISIBLE);
                // An update popup is opened only on a manual check and only when
                // AppUpdatePop.shownPopups is empty, so a popup already on screen is not joined by
                // a second one.
                if (showPopup && AppUpdatePop.shownPopups.isEmpty()) {
                    AppUpdatePop appUpdatePop = new AppUpdatePop(SettingsActivity.this);
                    // The popup is filled with the update data before it is shown.
                    appUpdatePop.showUpdate(updateBean);
                    appUpdatePop.showPopupWindow();
                }
            } else {
                tvVersionHint.setVisibility(View.INVISIBLE);
                // On a manual check with no newer version the user gets a toast; a silent check
                // stays quiet.
                if (showPopup){ToastUtils.showShort(R.string.newest_app_desc);}
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed check only hides the spinner; the badge keeps its previous state and no
            // message is shown, even for a manual check.
            pbarVersoin.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onComplete() {
        }

    }

    @Override
    public void initListeners() {

    }

    private void initTitleBar() {
        StatusBarHelper.setLightStatusBar(this, true);

        setTitleText(R.string.settings);
        // The back icon finishes this activity.
        setLeftIcon(R.mipmap.ic_back_left_black, v -> finish());
    }

    private void initAgreements() {

        // 《用户服务协议》《个人信息保护政策》
        String userHead = this.getString(R.string.service_head_01, "");
        String privacyHead = this.getString(R.string.service_head_02, "");
        tvUserAgreement.setText(userHead);
        tvPrivacyAgreement.setText(privacyHead);

        boolean onlineAudit = MyApplication.isOnlineAudit();

        // The roaming row is hidden here and again in initViewState, so doBuySuperRoam can only
        // run if other code makes the row visible.
        tvSuperRoam.setVisibility(View.GONE);
    }

    private void initViewState() {
        viewDivide02.setVisibility(View.VISIBLE);
        // The cache rows, including their progress bar, are removed from the layout entirely.
        tvClearCache.setVisibility(View.GONE);
        tvCacheSize.setVisibility(View.GONE);
        pbarCache.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the badge's and spinner's space, so the version row
        // does not shift when they appear.
        tvVersionHint.setVisibility(View.INVISIBLE);
        pbarVersoin.setVisibility(View.INVISIBLE);

        boolean male = MyApplication.isMale();

        if (male) {
            MyApplication.isOnlineAudit();
        }

        tvFlashChatHint.setVisibility(View.GONE);
        mSwitch.setVisibility(View.GONE);

        // Reads the saved flash-chat state under the same key checkChange writes, defaulting to on
        // when nothing has been saved.
        boolean isSwitchOn = SPUtils.getInstance().getBoolean("key_flash_chat_switch_tag", true);
        mSwitch.setChecked(isSwitchOn);

        boolean onlineAudit = MyApplication.isOnlineAudit();

        tvWallet.setVisibility(View.GONE);
        tvSuperRoam.setVisibility(View.GONE);

        if (!onlineAudit && !MyApplication.isDebugBuild()) {
            MyApplication.isMale();
        }
        tvVipMore.setVisibility(View.GONE);

    }

    @OnClick({R.id.tv_act_set_wallet})
    public void doViewMyWallet(View view) {
    }

    @OnClick({R.id.tv_act_set_recommend})
    public void recommendFirend(View view) {
        // The loading indicator is dismissed in both onNext and onError, so each outcome clears
        // it.
        LoadingHelper.show(this);

        HashMap<String, String> map = new HashMap<>();
        // The account id and session id are added only when non-empty, so a request with neither
        // stored carries only the keys entry.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String userId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(userId)) {
            map.put("sessionId", userId);
        }
        // Asks for these four comma-separated keys; the returned map is passed on unchanged to
        // handleShareInfo.
        map.put("keys", "sharetitle,sharephrase,shareicon,shareurl");

        RequestBody body = ApiClient.toFormBody(map);

        ApiClient.getInstance().fetchStringMap(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Map<String, String>>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onNext(ResultResponse<Map<String, String>> result) {
                        LoadingHelper.dismiss();
                        // Goes through the static dispatcher to reach the private instance
                        // handler.
                        dispatchShareInfo(SettingsActivity.this, result.data);
                    }
                });
    }

    /**
     * Forwards to the given activity's private handler; the caller must pass a live
     * SettingsActivity.
     */
    public static void dispatchShareInfo(SettingsActivity activity, Map<String, String> shareInfoMap) {
        activity.handleShareInfo(shareInfoMap);
    }

    private void handleShareInfo(Map<String, String> shareInfoMap) {
    }

    @OnClick({R.id.tv_act_set_roam})
    public void doBuySuperRoam(View view) {
        LoadingHelper.show(this);
        ApiClient.getInstance().fetchRoamProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<RoamProductBean>>() {
                    @Override
                    public void onNext(ResultResponse<RoamProductBean> result) {
                        LoadingHelper.dismiss();
                        // Code, message and data are passed separately so the handler can branch
                        // on the server code before touching the data.
                        dispatchRoamProduct(SettingsActivity.this, result.code, result.msg, result.data);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }
                });
    }

    public static void dispatchRoamProduct(SettingsActivity activity, int code, String msg, RoamProductBean product) {
        activity.handleRoamResult(code, msg, product);
    }

    /**
     * Runs only while the activity is neither destroyed nor finishing, since the response arrives
     * later. Code 100 with a product whose id and sale price are both non-empty opens the pay
     * popup with ROAMING parameters; for example code 100 with id "a" but an empty price falls
     * through to the server_error toast. Any other code goes to ExceptionUtils.serviceException
     * with the server message.
     */
    private void handleRoamResult(int state, String msg, RoamProductBean product) {
        if (!isDestroyed() && !isFinishing()) {
            if (state == 100) {
                if (product != null) {
                    String productId = product.getId();
                    String price = product.getSalePrice();

                    if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(price)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("productId", productId);
                        params.put("productType", "ROAMING");
                        params.put("payAmount", price);
                        params.put("payProductType", "ROAMING");

                        // The popup receives the activity and the parameter map; the return skips
                        // the fallback toast below.
                        new PayPopupWindow(this, params);
                        return;
                    }
                }

                // Reached for code 100 when the product is null or its id or price is empty.
                ToastUtils.showShort(R.string.server_error);
            } else {
                ExceptionUtils.serviceException(state, msg);
            }
        }
    }

    @OnClick({R.id.tv_act_set_version})
    public void doCheckVersion(View view) {
        // While an APK download is running, a new check is refused and a toast says the APK is
        // downloading.
        if (ApkDownloader.getInstance().isDownloading()) {
            ToastUtils.showShort("APK正在下载中...");
            return;
        }

        checkAppUpdate(true);
    }

    @OnClick({R.id.tv_act_set_logout})
    public void doLogout(View view) {
        // MyApplication.logout2 runs first, then LoginActivity is started before this screen and
        // the rest of the stack are finished, so one screen remains once the others close.
        MyApplication.logout2();

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        this.finish();

        // Finishes every activity in the application's stack except LoginActivity instances, so
        // the login screen just started survives.
        for (Activity activity : MyApplication.activityStack) {
            if (!(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }
        // The NIM instant-messaging session is logged out too, and the value stored under
        // key_male_pop_bean is reset to an empty string.
        NIMClient.getService(AuthService.class).logout();
        SPUtils.getInstance().put("key_male_pop_bean", "");
    }

    /**
     * 注销账户
     * @param view
     */
    @OnClick({R.id.tv_act_set_logout_accound, R.id.iv_act_set_privacy_logout_accound})
    public void doLogoutAccount(View view) {
        Intent intent = new Intent(this, UnLoginActivity.class);
        startActivity(intent);
    }

    /**
     * 服务协议
     *
     * @param view
     */
    @OnClick({R.id.iv_act_set_user_agreement_icon, R.id.tv_act_set_user_agreement})
    public void doViewUserAgreement(View view) {
        WebViewLocalActivity.start(this, "file:///android_asset/web/service.html");
    }

    /**
     * 隐私协议
     *
     * @param view
     */
    @OnClick({R.id.iv_act_set_privacy_agreement_icon, R.id.tv_act_set_privacy_agreement})
    public void doViewPrivacyAgreement(View view) {
        WebViewLocalActivity.start(this, "file:///android_asset/web/privacy.html");
    }

    /**
     * 好评！
     *
     * @param view
     */
    @OnClick({R.id.tv_act_set_praise})
    public void doPraise(View view) {
        // Opens the market for this app's own package name, with null as the third argument.
        MarketUtils.openMarket(this, this.getPackageName(), null);
    }

    @OnCheckedChanged({R.id.switch_act_set_flash_chat})
    public void checkChange(CompoundButton buttonView, boolean isChecked) {
        // Persists the switch state under the key initViewState reads, so the next visit restores
        // it.
        SPUtils.getInstance().put("key_flash_chat_switch_tag", isChecked);
    }

    /**
     * VIP特权 查看更多
     *
     * @param view
     */
    @OnClick({R.id.tv_act_set_more})
    public void doViewMyVip(View view) {
        Intent intent;
        // A logged-in user goes to MyVipActivity; otherwise LoginActivity opens with its TAG extra
        // set to false.
        if (MyApplication.isLoggedIn()) {
            intent = new Intent(this, MyVipActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra(LoginActivity.TAG, false);
        }
        startActivity(intent);
    }

    /**
     * 意见反馈
     *
     * @param view
     */
    @OnClick({R.id.tv_act_set_feedback})
    public void doViewFeedBack(View view) {
        openActivity(FeedBackActivity.class);
    }

    /**
     * 屏蔽黑名单
     *
     * @param view
     */
    @OnClick({R.id.tv_act_set_blocked})
    public void doViewHadBlocked(View view) {
        Intent intent = new Intent(this, LoatheActivity.class);
        startActivity(intent);
    }

    /**
     * 闪信开关
     *
     * @param view
     */
    @OnClick({R.id.tv_act_set_flash_chat})
    public void doSwitchFlash(View view) {
        // Flips the switch; setChecked fires the bound checked-change listener, which saves the
        // new state through checkChange.
        if (mSwitch.isChecked()) {
            mSwitch.setChecked(false);
        } else {
            mSwitch.setChecked(true);
        }
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the latest update request is cancelled so its onNext and
        // onError no longer run against this destroyed screen.
        super.onDestroy();
        if(updateObserver != null){
            updateObserver.cancelRequest();
        }

    }
}
