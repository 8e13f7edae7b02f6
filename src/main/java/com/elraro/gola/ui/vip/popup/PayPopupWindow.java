/*
 * Runs a purchase from choosing a pay method to confirming the order. The method list comes from
 * the presenter (looked up by payProductType) or from the caller. The popup is shown only when
 * there are two or more methods, and a single method is submitted straight away. Submitting signs
 * the stored pay parameters when init info is stored and asks the presenter to create an order;
 * onOrderCreated then hands the returned payload to Alipay, the WeChat SDK or a web page according
 * to payType. Success reported through the Alipay handler message, onIntEvent or a String EventBus
 * event starts up to four server polls, and a paid answer runs handlePaySuccess, which updates
 * SharedPreferences flags and notifies ListenerRegistry. The constructors register with
 * ListenerRegistry and EventBus, and dismiss and onDismiss undo those registrations.
 */
package com.elraro.gola.ui.vip.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.AddOrderBean;
import com.elraro.gola.model.PayMethodBean;
import com.elraro.gola.model.User;
import com.elraro.gola.model.WeChatBean;
import com.elraro.gola.ui.vip.adapter.PayTypeAdapter;
import com.elraro.gola.ui.web.WebViewH5Activity;
import com.elraro.gola.widget.library.base.mvp.MyPopupWindow;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiClient;
import app.callbacks.IntEventListener;
import app.callbacks.ListenerRegistry;
import app.core.common.crypto.SignUtils;
import app.scheme.router.SchemeRouter;
import vip.contract.PayContract;
import vip.presenter.PayPresenter;
import app.core.common.widget.library.alipay.AlipayResult;
import app.cache.keys.AppConstants;
import app.util.LoadingHelper;
import app.util.ParseUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.Gson;
import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import e.b0.a.a.g.a_2;

/**
 * Serves as the pay presenter's view and as an int-event listener for WeChat results, so it stays
 * registered with both registries until it is dismissed.
 */
public class PayPopupWindow extends MyPopupWindow<PayPresenter> implements PayContract.View, IntEventListener {
    public Activity activity;
    /**
     * Parameters sent with the order. The constructors never leave this null, item selection adds
     * payType, and submitPayRequest takes payProductType out before anything is sent.
     */
    public HashMap<String, String> payParams;

    /**
     * Message code the Alipay worker thread uses when it posts its result map to handler.
     */
    public static final int ALIPAY_RESULT_WHAT = 1;
    public static final int PAY_CHECK_WHAT = 2;
    public PayContract.Presenter presenter = new PayPresenter(this);
    public PayTypeAdapter payTypeAdapter;
    public List<PayMethodBean> payMethods;
    /**
     * Subscription of the most recent polling run, kept so that a paid answer or onDismiss can
     * stop the remaining ticks.
     */
    public Disposable timerDisposable;
    /**
     * Starts true and turns false after the first unpaid poll answer. That hides the loading
     * dialog on later polls, limits the failure toast and listener call to one per popup, and
     * keeps onDismiss from disposing the timer.
     */
    public boolean showLoading = true;
    /**
     * Set by onOrderCreated from the server order. The Alipay and WeChat success paths poll with
     * it, and requestPayQuery sends nothing while it is empty.
     */
    public String payOrderId;

    public TextView buyAmountView;
    public RecyclerView payRecyclerView;

    public PayResultListener resultListener;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_RESULT_WHAT:
                    // The object is the Map returned by PayTask.payV2, which payWithAlipay places
                    // in msg.obj.
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    AlipayResult payResult = new AlipayResult(result);
                    String resultInfo = payResult.getResultInfo();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.d("Alipay.resultStatus=" + resultStatus, "Alipay.resultInfo=" + resultInfo);
                    // A missing or non-numeric status parses to -1 and falls to the default
                    // branch. For example, "6001" becomes 6001, the cancel case.
                    int alipayCode = ParseUtils.toInt(resultStatus, -1);
                    String result_value = "alipay_failed";
                    switch (alipayCode) {
                        case 9000:
                            //支付成功，轮询订单结果
                            startResultPolling(payOrderId);
                            // Returns instead of breaking, so no PAY_RESULT report is sent here
                            // and the outcome is left to requestPayQuery's polling.
                            return;
                        case 4000:
                            //支付失败
                            result_value = "alipay_failed_4000";
                            a_2.h("支付失败");
                            dismiss();
                            if (resultListener != null) {
                                resultListener.onPayFailed();
                            }
                            break;
                        case 6001:
                            //用户取消
                            result_value = "alipay_failed_6001";
                            if (resultListener != null) {
                                resultListener.onPayFailed();
                            }
                            dismiss();
                            break;
                        case 6002:
                            //网络连接出错
                            result_value = "alipay_failed_6002";
                            a_2.h("网络错误");
                            dismiss();
                            break;
                        default:
                            // 其它值判断为支付失败
                            dismiss();
                            if (resultListener != null) {
                                resultListener.onPayFailed();
                            }
                            a_2.h("支付失败");
                            break;
                    }
                    // Reports the code chosen above; the default branch keeps the plain
                    // alipay_failed value.
                    SchemeRouter.report("PAY_RESULT", result_value, "", "");
                    break;
            }
        }
    };

    /**
     * Fetches the method list from the server by payProductType. payMethods stays null here, so
     * initPayList only sets up an empty list, and onPayMethodsLoaded decides later whether to show
     * the popup.
     */
    public PayPopupWindow(Activity activity, HashMap<String, String> params) {
        super(activity);
        this.activity = activity;
        this.payParams = params == null ? new HashMap<>() : params;
        setOutSideDismiss(true);
        setBackPressEnable(true);
        // Both run after super(activity) because they look up views inside the popup's content
        // layout.
        bindView();
        initPayList();
        setBackgroundColor(Color.parseColor("#f2000000"));
        String type = this.payParams.get("payProductType");//用于接口拉取支付列表
        presenter.loadPayMethods(type);
        // The ListenerRegistry entry is removed in dismiss, and the EventBus registration in
        // dismiss or onDismiss; a popup that is never dismissed stays registered with both.
        ListenerRegistry.addIntEventListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Takes a method list from the caller instead of asking the server, so no loadPayMethods call
     * is made.
     */
    public PayPopupWindow(Activity activity, HashMap<String, String> params, List<PayMethodBean> payMethods) {
        super(activity);
        this.activity = activity;
        this.payParams = params == null ? new HashMap<>() : params;
        // With a preset list, initPayList acts at once. Exactly one method is submitted without
        // showing the popup, more than one shows it, and a null or empty list shows nothing and
        // releases the popup at the end.
        this.payMethods = payMethods;
        setOutSideDismiss(true);
        setBackPressEnable(true);
        bindView();
        initPayList();
        setBackgroundColor(Color.parseColor("#f2000000"));
        ListenerRegistry.addIntEventListener(this);
        EventBus.getDefault().register(this);
        if (payMethods == null || payMethods.isEmpty()) {
            dismiss();
        }
    }

    /**
     * Resolves a VIEW intent for the alipays scheme; a non-null component means some installed app
     * can handle it.
     */
    private boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * intervalRange(0, 4, 0, 1, SECONDS) emits 0, 1, 2 and 3 one second apart, starting
     * immediately and delivered on the main thread. The order is therefore queried at most four
     * times over about three seconds, and a paid answer disposes the timer early.
     */
    private void startResultPolling(String payOrderId) {
        timerDisposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.e("checkResult", "times==" + aLong);
                        // Each tick sends a new request without waiting for the previous answer,
                        // so several replies can be in flight and arrive in any order.
                        requestPayQuery(payOrderId);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe();
    }

    /**
     * Fetches the user profile after a purchase and copies its flags into SharedPreferences.
     * Errors are dropped, and a code other than 100 leaves the stored values as they were.
     */
    private void refreshUserInfo(String paymentType) {
        HashMap<String, String> info = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) info.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) info.put("sessionId", sessionId);
        info.put("login", "false");
        RequestBody body = ApiClient.createBody(info);
        ApiClient.getInstance().getUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<User> userResultResponse) {
                        // 100 is the success code checked by every server answer handled in this
                        // class.
                        if (userResultResponse.code == 100 && userResultResponse.data != null) {
                            SPUtils.getInstance().put("key_login_user_video_status", userResultResponse.data.getVideoAuthStatus());
                            boolean isFinished = userResultResponse.data.isFinished();
                            SPUtils.getInstance().put("key_login_user_data_finish", isFinished);
                            // A missing or unparsable value falls back to false here, and to true
                            // for the two nearby flags below.
                            boolean user_check_visited = ParseUtils.toBoolean(userResultResponse.data.getCheckVisited(), false);
                            SPUtils.getInstance().put("key_login_visit_other_right", user_check_visited);
                            boolean show_nearby = ParseUtils.toBoolean(userResultResponse.data.getShowNearBy(), true);
                            boolean nearby_focus = ParseUtils.toBoolean(userResultResponse.data.getNearByFocus(), true);
                            SPUtils.getInstance().put("key_is_show_nearby", show_nearby);
                            SPUtils.getInstance().put("key_nearby_focus", nearby_focus);
                            SPUtils.getInstance().put("key_is_show_mine_red", userResultResponse.data.isShowMineRedBrage());
                            SPUtils.getInstance().put("key_is_show_vip_pop", userResultResponse.data.isCheckVipPop());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //检测是否安装微信
    private boolean isWeChatInstalled(Context context) {
        // Scans the installed packages one by one for the WeChat package name; a null list counts
        // as not installed.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查订单交易结果。订单支付后调用
     */
    private void requestPayQuery(String orderId) {

        HashMap<String, String> info = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) info.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) info.put("sessionId", sessionId);
        // An empty order id skips the request entirely, so a poll that starts before
        // onOrderCreated has set payOrderId does nothing.
        if (!TextUtils.isEmpty(orderId)) {
            info.put("payOrderId", orderId);
            // Shows the loading dialog only until the first unpaid answer; later ticks poll
            // without it.
            if (showLoading) {
                LoadingHelper.show(activity);
            }
            RequestBody body = ApiClient.createBody(info);
            ApiClient.getInstance().checkPayOrder(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultResponse<Boolean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                            // Hidden on every reply, including the paid one that ends polling.
                            LoadingHelper.hide();
                            if (booleanResultResponse.code == 100) {
                                // A true value means paid: the success toast, handlePaySuccess and
                                // disposal of the remaining ticks follow.
                                if (booleanResultResponse.data) {//已支付
                                    a_2.h("支付成功");
                                    handlePaySuccess();
                                    if (timerDisposable != null) {
                                        timerDisposable.dispose();
                                    }
                                } else {//未支付，只触发一次
                                    // Because showLoading is cleared below, an unpaid answer from
                                    // a later tick skips this block and only reaches dismiss.
                                    if (showLoading) {
                                        a_2.h("支付失败");
                                        if (resultListener != null) {
                                            resultListener.onPayFailed();
                                        }
                                        showLoading = false;
                                    }
                                }
                                // Any code-100 answer closes the popup, whether the order is paid
                                // or not; one never shown is released all the same.
                                dismiss();
                            } else {
                                // Any other code goes to the shared service error handler; the
                                // popup stays as it is and the remaining ticks still poll.
                                ExceptionUtils.serviceException(booleanResultResponse.code, booleanResultResponse.msg, true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingHelper.hide();
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * 提交支付请求到服务器
     */

    private void submitPayRequest(String paymentType) {
        PayContract.Presenter payPresenter = presenter;
        HashMap<String, String> params;
        // payProductType only selects the method list, so it is removed from payParams and is gone
        // for any later submission too.
        if (payParams.containsKey("payProductType")) {
            payParams.remove("payProductType");
        }
        String init_info_key = SPUtils.getInstance().getString("init_info_key");
        String init_info_id = SPUtils.getInstance().getString("init_info_id");
        // With both init values stored, the parameters are sent signed instead of plain. Each
        // payParams entry, plus accountId and sessionId when logged in, is joined as
        // key=encodedValue& in HashMap iteration order, which is unspecified.
        if (!TextUtils.isEmpty(init_info_key) && !TextUtils.isEmpty(init_info_id)) {
            StringBuilder suffix = new StringBuilder();
            for (Map.Entry<String, String> entry : payParams.entrySet()
            ) {
                suffix.append(entry.getKey()).append("=").append(ParseUtils.encode(entry.getValue())).append("&");
            }
            if (MyApplication.isLogin()) {
                suffix.append("accountId").append("=").append(ParseUtils.encode(MyApplication.getAccountId())).append("&");
                suffix.append("sessionId").append("=").append(ParseUtils.encode(MyApplication.getSessionId())).append("&");
            }
            // Drops the trailing &, so "payType=1&from=vip&" becomes "payType=1&from=vip". The
            // length check keeps an empty builder from throwing.
            if (suffix.length() > 0) {
                suffix.deleteCharAt(suffix.length() - 1);
            }
            // The signed string replaces all the individual parameters, so the request carries
            // only id, an optional from and this value.
            String signData = SignUtils.sign(suffix.toString(), init_info_key);
            params = new HashMap<>();
            params.put("id", init_info_id);
            // from is also sent in plain form next to the signed data when it is present.
            if (!TextUtils.isEmpty(payParams.get("from")))
                params.put("from", payParams.get("from"));
            params.put("params", signData);
        } else {
            // Without stored init info, the payParams map itself is passed to the presenter, not a
            // copy.
            params = payParams;
        }
        payPresenter.createOrder(params, paymentType);
    }

    private void bindView() {
        buyAmountView = findViewById(R.id.tv_vip_buy_amount);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to handler as ALIPAY_RESULT_WHAT and handled on handler's thread.
     */
    private void payWithAlipay(final String payInfo) {
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.what = ALIPAY_RESULT_WHAT;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Decodes the order payload as JSON into a WeChat PayReq and sends it through the WeChat SDK;
     * the outcome is handled later in onIntEvent.
     */
    private void payWithWeChat(String payInfo) {
        try {
            IWXAPI wechatPay = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            WeChatBean bean = new Gson().fromJson(payInfo, WeChatBean.class);
            PayReq request = new PayReq();
            request.appId = bean.getAppid();
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = bean.getTimestamp();
            request.packageValue = bean.getPackageValue();
            request.sign = bean.getSign();
            request.extData = "app data";
            wechatPay.sendReq(request);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            a_2.h("支付失败");
            dismiss();
        }
    }

    /**
     * Records the purchased productType in SharedPreferences, then refreshes the profile and
     * broadcasts success through ListenerRegistry. Product types other than the three handled here
     * still get the refresh and the broadcast.
     */
    private void handlePaySuccess() {
        String productType = payParams.get("productType");
        if (TextUtils.equals(productType, "VIP")) {
            // The first-pay flag reads 1 when unset and is set to 2 on the first success. For
            // example, the first purchase reads 1 and writes 2, and later purchases read 2 and
            // write nothing.
            boolean isVipBuySuccess = (SPUtils.getInstance().getInt("key_first_pay_vip_successful", 1) == 1);
            if (isVipBuySuccess) {
                SPUtils.getInstance().put("key_first_pay_vip_successful", 2);
            }
            SPUtils.getInstance().put("key_login_check_vip", "true");
        } else if (TextUtils.equals(productType, "CLUBMEMBER")) {
            SPUtils.getInstance().put("key_visitor_view_finish", true);
            SPUtils.getInstance().put(AppConstants.getClubMemberKey(), "true");
            boolean isVipBuySuccess = (SPUtils.getInstance().getInt("key_first_pay_club_successful", 1) == 1);
            if (isVipBuySuccess) {
                SPUtils.getInstance().put("key_first_pay_club_successful", 2);
            }
        } else if (TextUtils.equals(productType, "VISITED")) {
            SPUtils.getInstance().put("key_login_visit_other_right", true);
        }
        // Runs for every product type, so stored profile flags are refreshed from the server after
        // any confirmed payment.
        refreshUserInfo(productType);
        ListenerRegistry.dispatchPaySuccess(productType);
    }

    /**
     * Builds the list with an empty adapter, loads payMethods into it (null for the
     * server-fetching constructor) and wires item taps to order submission. When a preset list is
     * given, it also submits or shows right away.
     */
    private void initPayList() {
        payRecyclerView = findViewById(R.id.rv_vip_pay_list);
        payTypeAdapter = new PayTypeAdapter(null);
        LinearLayoutManager managerOne = new LinearLayoutManager(activity);
        payRecyclerView.setLayoutManager(managerOne);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.recyclerview_line);
        dividerItemDecoration.setDrawable(drawable);
        payRecyclerView.addItemDecoration(dividerItemDecoration);
        payRecyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.setNewData(payMethods);
        payTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            PayMethodBean payMethodBean = payTypeAdapter.getItem(position);
            if (payMethodBean != null) {
                // Stores the tapped row index, not the pay type.
                SPUtils.getInstance().put("key_paymethod_selected_club", position);
                String payType = payMethodBean.getPayType();
                // payType is written into payParams so that it is sent with the order as well as
                // passed to createOrder.
                payParams.put("payType", payType);
                LoadingHelper.show(activity);
                submitPayRequest(payType);
            } else {
                // A null item only closes the popup, and only when it is visible.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        if (payMethods != null) {
            if (payMethods.size() == 1) {
                // Reads the item from the adapter just filled from payMethods; a null item submits
                // nothing and leaves the popup unshown.
                PayMethodBean payMethodBean = payTypeAdapter.getItem(0);
                if (payMethodBean != null) {
                    String payType = payMethodBean.getPayType();
                    payParams.put("payType", payType);
                    LoadingHelper.show(activity);
                    submitPayRequest(payType);
                }
            } else if (payMethods.size() > 1) {
                // With two or more preset methods, the popup is shown from within the constructor.
                showPopupWindow();
            }
        }
    }

    /**
     * 订单生成回调
     */

    @Override
    public void onOrderCreated(AddOrderBean orderBean, String payType) {
        //创建订单成功，即可以此订单发起支付
        if (!TextUtils.isEmpty(payType)) {
            // An empty payType skips this whole block. extend is the payload handed to the chosen
            // channel, and an empty one only shows a server error toast.
            String sdk = orderBean.getExtend();
            // Stored before any channel starts, because every later result path polls with this
            // id.
            payOrderId = orderBean.getPayOrderId();
            if (TextUtils.isEmpty(sdk)) {
                a_2.h(activity.getString(R.string.server_error));
            } else {
                // Type 1 goes to Alipay and 2 to the WeChat SDK. Type 6 opens the web page only
                // when WeChat is installed, and 5, 7 and 8 open it directly. Any other type
                // matches no case and does nothing.
                switch (payType) {
                    case "1":
                        payWithAlipay(sdk);
                        break;
                    case "2":
                        if (isWeChatInstalled(activity)) {
                            payWithWeChat(sdk);
                        } else {
                            a_2.h("请先安装微信APP");
                        }
                        break;
                    case "6":
                        //微信H5支付方式
                        if (isWeChatInstalled(activity)) {
                            WebViewH5Activity.start(activity, sdk, payOrderId);
                        } else {
                            a_2.h("请先安装微信APP");
                        }
                        break;
                    case "7":
                    case "8":
                    case "5":
                        WebViewH5Activity.start(activity, sdk, payOrderId);
                        break;
                }
            }
        }
    }

    /**
     * 订单生成冲突（已支付）
     */

    @Override
    public void onOrderConflict(String msg) {
        // Skips polling and runs the success path directly, then closes the popup.
        a_2.h(msg);
        handlePaySuccess();
        dismiss();
    }

    /**
     * 支付列表拉取失败
     */
    @Override
    public void onPayMethodsError() {
        // The listener hears a failure here even though no payment was attempted.
        if (resultListener != null) {
            resultListener.onPayFailed();
        }
        dismiss();
    }

    /**
     * 拉取到后台支付方式列表
     */
    @Override
    public void onPayMethodsLoaded(List<PayMethodBean> methodList) {
        // Replaces the empty list that initPayList set up, since this path starts with payMethods
        // null.
        payTypeAdapter.setNewData(methodList);
        // A single method is submitted at once and the popup closed; an empty list shows nothing
        // and releases the popup.
        if (methodList.size() == 1) {
            PayMethodBean payMethodBean = payTypeAdapter.getItem(0);
            if (payMethodBean != null) {
                String payType = payMethodBean.getPayType();
                payParams.put("payType", payType);
                LoadingHelper.show(activity);
                submitPayRequest(payType);
                if (isShowing()) {
                    dismiss();
                }
            }
        } else if (methodList.size() > 1) {
            showPopupWindow();
        } else {
            dismiss();
        }
    }

    /**
     * 微信支付结果回调
     */
    @Override
    public void onIntEvent(int resultCode) {
        // 0 counts as success and polls with the stored order id. -2 is ignored and leaves the
        // popup as it is, and every other code counts as failure.
        if (resultCode == 0) {
            //支付成功，轮询订单结果
            startResultPolling(payOrderId);
            SchemeRouter.report("PAY_RESULT", "wx_success", "", "");
        } else if (resultCode != -2) {
            //支付失败
            if (resultListener != null) {
                resultListener.onPayFailed();
            }
            SchemeRouter.report("PAY_RESULT", "wx_failed", "", "");
            a_2.h("支付失败");
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void dismiss(boolean withAnim) {
        // Unregistered before the parent dismiss, so no WeChat result reaches a closed popup. A
        // popup never shown (one pay method or none) gets no onDismiss, so it leaves EventBus here.
        ListenerRegistry.removeIntEventListener(this);
        if (!isShowing() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.dismiss(withAnim);
    }

    @Override
    public View onCreateContentView() {
        // Layout used as the popup's content; bindView and initPayList look up their views in it.
        return createPopupById(R.layout.popup_pay_vip_layout);
    }

    @Override
    public void onDismiss() {
        // Undoes the registration made in the constructors. Disposing the timer stops any polling
        // still running once the popup is gone, unless a poll's unpaid answer closed it: the later
        // polls still run then, as the server may not have the payment yet.
        EventBus.getDefault().unregister(this);
        super.onDismiss();
        if (timerDisposable != null && showLoading) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    /**
     * Any String posted on EventBus other than "fresh" or "medalFresh" is taken as an order id to
     * poll. For example, posting "12345" starts polling order 12345.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String state) {
        if (!"fresh".equals(state) && !"medalFresh".equals(state)) {
            //开始轮询结果
            startResultPolling(state);
        }
    }

    /**
     * Only one listener is kept: the three setters are aliases, and each call replaces the
     * previous listener.
     */
    public void setResultListener(PayResultListener listener) {
        resultListener = listener;
    }

    public void setPayResultListener(PayResultListener listener) {
        setResultListener(listener);
    }

    public void setOnPayListener(PayResultListener listener) {
        setResultListener(listener);
    }

    // The payment did not go through (failed, cancelled or still unpaid)
    public interface PayResultListener {
        /**
         * The only method an implementation must supply; onPayFailed, which this class calls,
         * forwards to it unless overridden.
         */
        void onPayAborted();

        default void onPayFailed() {
            onPayAborted();
        }
    }
}
