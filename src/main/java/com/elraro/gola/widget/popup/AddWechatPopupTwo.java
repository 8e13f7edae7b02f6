/*
 * Shows a popup where the user types a WeChat ID or phone number and either submits it to the
 * server for review or, once it is approved, sends it to a chat partner. Callers fill the views
 * through applyVmessageAuthInfo or applyVxAuthInfo before showing the popup. applyVxAuthInfo may
 * rebind the main button to the chat-specific submit or send request, and may turn off the
 * auto-focus that onShowing performs. Each request reads the login account and session IDs from
 * SPUtils, posts a form body through ApiClient on the io scheduler, and handles the reply on the
 * main thread, where most outcomes dismiss the popup. Results reach the host through
 * WechatCallback, the AddWechatCallback onSent hook, or a refresh of the chat fragment.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MsgUserTopBean;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.RealVerifyPopupWindow;
import com.elraro.gola.widget.ClearEditText;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup for entering a WeChat account and submitting or sending it.
 */
public class AddWechatPopupTwo extends BasePopupWindow {

    @BindView(R.id.tv_pop_add_wechat_title)
    public TextView tvPopAddWechatTitle;
    @BindView(R.id.tv_pop_add_wechat_des)
    public TextView tvPopAddWechatDes;
    @BindView(R.id.iv_pop_add_wechat)
    public ImageView ivPopAddWechat;
    @BindView(R.id.et_pop_add_wechat)
    public ClearEditText etPopAddWechat;
    @BindView(R.id.btn_pop_add_wechat)
    public Button btnPopAddWechat;
    @BindView(R.id.tv_pop_add_wechat_reason)
    public TextView tvPopAddWechatReason;
    @BindView(R.id.iv_pop_add_wechat_close)
    public ImageView ivClose;

    /**
     * Kept so the reply handlers can open follow-up popups. A 223 reply casts it to Activity, so
     * the popup must be built with an Activity context for that path.
     */
    public Context hostContext;

    /**
     * Notified with the entered account after a validated submit returns code 100; may be null.
     */
    public WechatCallback wechatCallback;
    /**
     * Notified through onSent when the send request returns code 100; may be null.
     */
    public AddWechatPopup.AddWechatCallback wechatRequestCallback;

    /**
     * Read when the delayed focus task runs. applyVxAuthInfo clears it for an already approved
     * account so the read-only field does not take focus or open the keyboard. It must be set
     * before the popup shows to have any effect.
     */
    public boolean focusOnShow = true;

    /**
     * bindView dereferences the bound views, so they must already be bound by onCreateContentView
     * when the super constructor returns.
     */
    public AddWechatPopupTwo(Context context) {
        super(context);
        this.hostContext = context;
        this.bindView();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_add_wechat_layout);
        // Fills the @BindView fields and wires the button and close clicks through the matching
        // _ViewBinding class.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onShowing() {
        super.onShowing();
        // The 100 ms delay lets the window attach before focus is requested and the soft keyboard
        // is shown. The flag is checked inside the task, so a change made before it runs still
        // counts.
        etPopAddWechat.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!focusOnShow) return;
                etPopAddWechat.setFocusable(true);
                etPopAddWechat.setFocusableInTouchMode(true);
                etPopAddWechat.requestFocus();
                InputMethodManager imm = (InputMethodManager) etPopAddWechat.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etPopAddWechat, 0);
            }
        }, 100L);
    }

    /**
     * Copies the title, subtitle and button label, then fills the field or the reason line from
     * the review state. Both values are checked in turn, so when both are set the authVMessage
     * pass runs last and wins: with vmessage "a", authVMessage "b" and status INIT, the field ends
     * as "b". FAIL only shows desc in the reason view and leaves the field as it is; any other
     * status changes nothing. The button keeps its bound submit action.
     */
    public void applyVmessageAuthInfo(UserInfoBean.VmessageAuthInfoBean vmessageAuthInfo) {
        String authStatus = vmessageAuthInfo.getAuthStatus();
        String authVMessage = vmessageAuthInfo.getAuthVMessage();
        String vmessage = vmessageAuthInfo.getVmessage();
        String desc = vmessageAuthInfo.getDesc();

        btnPopAddWechat.setText(vmessageAuthInfo.getButtonName());
        tvPopAddWechatTitle.setText(vmessageAuthInfo.getTitle());
        tvPopAddWechatDes.setText(vmessageAuthInfo.getSubTitle());
        // With neither value present, the field stays empty and only the headings change.
        if (TextUtils.isEmpty(authVMessage) && TextUtils.isEmpty(vmessage)) return;
        if (!TextUtils.isEmpty(vmessage)) {
            switch (authStatus) {
                case "MANUAL":
                case "INIT": {
                    etPopAddWechat.setText(vmessage);
                }
                break;
                case "PASS": {
                    etPopAddWechat.setText(vmessage);
                }
                break;
                case "FAIL": {
                    tvPopAddWechatReason.setText(desc);
                }
                break;
                default:
                    break;
            }
        }

        if (!TextUtils.isEmpty(authVMessage)) {
            switch (authStatus) {
                case "MANUAL":
                case "INIT": {
                    etPopAddWechat.setText(authVMessage);
                }
                break;
                case "PASS": {
                    etPopAddWechat.setText(authVMessage);
                }
                break;
                case "FAIL": {
                    tvPopAddWechatReason.setText(desc);
                }
                break;
                default:
                    break;
            }
        }



    }

    /**
     * Sets up the popup for a chat. The headings follow the current user's gender, and the button
     * is given its own click listener, which replaces the bound addWechat handler, so clicks here
     * skip the format check in submitWechatAccount. authVMessage takes precedence, and vmessage is
     * used only when authVMessage is empty. Under an unknown status the field is left empty and
     * the original handler stays.
     */
    public void applyVxAuthInfo(MsgUserTopBean.VxAuthInfoBean vxAuthInfo, String toAccountId, NimMessageFragment fragment, int position) {
        boolean isMale = MyApplication.isMale();
        vxAuthInfo.getTitle();
        vxAuthInfo.getSubTitle();
        vxAuthInfo.getButtonName();
        vxAuthInfo.getBannerUrl();

        tvPopAddWechatTitle.setText(isMale?"发她微信":"发他微信");
        tvPopAddWechatDes.setText(isMale?"让她和更多美女找到你～":"让他和更多帅哥找到你～");

        String vmessage = vxAuthInfo.getVmessage();
        String authVMessage = vxAuthInfo.getAuthVMessage();
        String authStatus = vxAuthInfo.getAuthStatus();
        String desc = vxAuthInfo.getDesc();
        // No account is on record: the button, labeled to add, submits whatever is typed through
        // the chat path.
        if (TextUtils.isEmpty(authVMessage) && TextUtils.isEmpty(vmessage)) {
            btnPopAddWechat.setText("添加");
            btnPopAddWechat.setOnClickListener(v -> submitWechatFromChat(fragment));
            return;
        }
        // MANUAL and INIT mean the account is under review: the code shows the value, adds a note
        // that it can be sent only after approval, and offers an update. PASS locks the field and
        // turns the button into a send to toAccountId. FAIL shows desc and offers an update.
        if (!TextUtils.isEmpty(authVMessage)) {
            switch (authStatus) {
                case "MANUAL":
                case "INIT": {
                    etPopAddWechat.setText(authVMessage);
                    tvPopAddWechatReason.setText("审核通过后方可发送对方");
                    btnPopAddWechat.setText("更新");
                    btnPopAddWechat.setOnClickListener(v -> submitWechatFromChat(fragment));
                }
                break;
                case "PASS": {
                    focusOnShow = false;
                    etPopAddWechat.setText(authVMessage);
                    etPopAddWechat.setFocusable(false);
                    etPopAddWechat.setFocusableInTouchMode(false);
                    btnPopAddWechat.setText("发送");
                    btnPopAddWechat.setOnClickListener(v -> requestWechatExchange(toAccountId));
                }
                break;
                case "FAIL": {
                    tvPopAddWechatReason.setText(desc);
                    btnPopAddWechat.setText("更新");
                    btnPopAddWechat.setOnClickListener(v -> submitWechatFromChat(fragment));
                }
                break;
                default:
                    break;
            }
        }else {
            if (!TextUtils.isEmpty(vmessage)) {
                switch (authStatus) {
                    case "MANUAL":
                    case "INIT": {
                        etPopAddWechat.setText(vmessage);
                    tvPopAddWechatReason.setText("审核通过后方可发送对方");
                    btnPopAddWechat.setText("更新");
                    btnPopAddWechat.setOnClickListener(v -> submitWechatFromChat(fragment));
                }
                break;
                    case "PASS": {
                        focusOnShow = false;
                        etPopAddWechat.setText(vmessage);
                        etPopAddWechat.setFocusable(false);
                        etPopAddWechat.setFocusableInTouchMode(false);
                        btnPopAddWechat.setText("发送");
                        btnPopAddWechat.setOnClickListener(v -> requestWechatExchange(toAccountId));
                    }
                    break;
                    case "FAIL": {
                        tvPopAddWechatReason.setText(desc);
                        btnPopAddWechat.setText("更新");
                        btnPopAddWechat.setOnClickListener(v -> submitWechatFromChat(fragment));
                    }
                    break;
                    default:
                        break;
                }
            }
        }

    }

    public void setWechatCallback(WechatCallback wechatCallback) {
        this.wechatCallback = wechatCallback;
    }

    public void setWechatRequestCallback(AddWechatPopup.AddWechatCallback wechatRequestCallback) {
        this.wechatRequestCallback = wechatRequestCallback;
    }

    /**
     * Runs through the debounced listener bound in the _ViewBinding class; applyVxAuthInfo may
     * replace that listener.
     */
    @OnClick(R.id.btn_pop_add_wechat)
    public void addWechat(View v) {
        submitWechatAccount();
    }

    @OnClick(R.id.iv_pop_add_wechat_close)
    public void close(View v) {
        dismiss();
    }

    /**
     * Validates before sending. The text must be either a letter followed by 5 to 19 letters,
     * digits, underscores or hyphens (6 to 20 characters in all), or 6 to 11 digits. For example,
     * "abc123" and "123456" pass, "abc12" fails because it has only five characters, and "1abcdef"
     * matches neither pattern. On failure the reason view shows an error and nothing is sent.
     */
    private void submitWechatAccount() {
        HashMap<String, String> requestMap = new HashMap<>();
        final String account = etPopAddWechat.getText().toString();
        String validWcReg = "^[a-zA-Z][a-zA-Z\\d_-]{5,19}$";
        String validPhone = "^\\d{6,11}$";
        Pattern wcPattern = Pattern.compile(validWcReg);
        Pattern phonePattern = Pattern.compile(validPhone);
        Matcher wcMatcher = wcPattern.matcher(account);
        Matcher phoneMatcher = phonePattern.matcher(account);
        boolean validWc = wcMatcher.matches();
        boolean validPhone1 = phoneMatcher.matches();
        if (!(validWc || validPhone1)) {
            tvPopAddWechatReason.setText("微信号格式错误，请检查");
            tvPopAddWechatReason.setVisibility(View.VISIBLE);
            return;
        }
        tvPopAddWechatReason.setVisibility(View.GONE);

        // The account goes in the imgUrls field with type 2. The session fields are added only
        // when they are stored and non-empty, so a logged-out state sends neither.
        requestMap.put("imgUrls", account);
        requestMap.put("type", "2");
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            requestMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            requestMap.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(requestMap);
        ApiClient.getInstance()
                .sendNoData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        // Any reply dismisses the popup, but only code 100 reports the account.
                        // Transport errors go to ExceptionUtils and leave the popup open.
                        if (resultResponse.code == 100) {
                            if (null != wechatCallback)
                                wechatCallback.onWechatAccountChosen(account);
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable t) {
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server to deliver the user's approved account to accountId, the chat partner. Code
     * 100 fires onSent, 222 opens the real-name verification popup, and other codes go to
     * ExceptionUtils; each of these then dismisses the popup.
     */
    private void requestWechatExchange(String accountId) {
        HashMap<String, String> requestMap = new HashMap<>();
        String accessId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accessId)) {
            requestMap.put("accountId", accessId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            requestMap.put("sessionId", sessionId);
        }
        requestMap.put("toAccountId", accountId);
        RequestBody requestBody = ApiClient.toFormBody(requestMap);
        ApiClient.getInstance().sendRawDelete(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse result) {
                        if (result.code == 100) {
                            if (null != wechatRequestCallback) wechatRequestCallback.onSent();
                        } else if (result.code == 223) {
                            // Code 223 builds the VIP purchase popup and returns before dismiss,
                            // leaving this popup open.
                            BuyVipPopupWindow pop = new BuyVipPopupWindow((Activity) hostContext, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                            return;
                        } else if (result.code == 222) {//实名
                            RealVerifyPopupWindow pop = new RealVerifyPopupWindow(hostContext);
                            pop.updateVerifyView(null, true);
                            pop.setDismissOnOutside(true);
                            pop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg, true);
                        }
                        dismiss();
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

    /**
     * Submits the typed text without the format check. On code 100 it asks the fragment to reload
     * its top info so the new review state shows; any reply dismisses the popup.
     */
    private void submitWechatFromChat(NimMessageFragment fragment) {
        HashMap<String, String> requestMap = new HashMap<>();
        final String account = etPopAddWechat.getText().toString();
        requestMap.put("imgUrls", account);
        requestMap.put("type", "2");
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            requestMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            requestMap.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(requestMap);
        ApiClient.getInstance()
                .sendNoData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        if (resultResponse.code == 100) {
                            fragment.loadUserTopInfo();
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable t) {
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Keeps the button disabled while the field is empty and wires the keyboard Done action to the
     * validated submit.
     */
    private void bindView() {
        if (TextUtils.isEmpty(etPopAddWechat.getText().toString())) {
            btnPopAddWechat.setEnabled(false);
        }
        etPopAddWechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // When the text being replaced is empty, the button is disabled and any old error
                // is hidden before the edit lands; afterTextChanged then decides from the new
                // text.
                if (!(s.toString().length() != 0)) {
                    btnPopAddWechat.setEnabled(false);
                    tvPopAddWechatReason.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button; emptying the field disables it and hides
                // the error line.
                if (s.toString().length() != 0) {
                    btnPopAddWechat.setEnabled(true);
                } else {
                    btnPopAddWechat.setEnabled(false);
                    tvPopAddWechatReason.setVisibility(View.GONE);
                }
            }
        });

        etPopAddWechat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done runs the validated submit. Returning false lets the default editor action
                // handling continue.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitWechatAccount();
                }
                return false;
            }
        });
    }

    /**
     * Receives the account text exactly as typed, after a code 100 reply.
     */
    public interface WechatCallback {
        void onWechatAccountChosen(String account);
    }

    public interface DoneCallback {
        void onDone();
    }
}
