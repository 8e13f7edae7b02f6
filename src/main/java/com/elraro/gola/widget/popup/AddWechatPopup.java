/*
 * Shows a popup where the user enters a WeChat account, then saves it to the server, sends it to
 * another account, or both. Building the popup fires a getWechatInfo request whose response may
 * prefill the field, relabel the button and set the opt-in checkbox; meanwhile text, IME and
 * checkbox listeners keep the button state and the remark value current. One of the three apply
 * methods then lays the view out from an auth-status bean, and two of them replace the button's
 * click handler. Every request reads the login accountId and sessionId from SPUtils and posts on
 * the main thread; most outcomes end with dismiss(). The remark, autoFocus and checkBoxAllowed
 * fields carry state between the listeners, the apply methods and onShowing.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.AddWeChatBean;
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
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 添加微信号弹窗
 */

public class AddWechatPopup extends BasePopupWindow {

    /**
     * Used to reach the input method service and cast to Activity for the VIP popup, so callers
     * that hit those codes must pass an Activity.
     */
    public Context context;
    @BindView(R.id.tv_pop_add_wechat_title)
    public TextView tvPopAddWechatTitle;
    @BindView(R.id.tv_pop_add_wechat_des)
    public TextView tvPopAddWechatDes;
    @BindView(R.id.et_pop_add_wechat)
    public ClearEditText etPopAddWechat;
    @BindView(R.id.tv_pop_add_wechat_reason)
    public TextView tvPopAddWechatReason;
    @BindView(R.id.iv_pop_add_wechat_close)
    public ImageView ivClose;
    @BindView(R.id.iv_pop_add_wechat)
    public ImageView ivPopAddWechat;
    @BindView(R.id.btn_pop_add_wechat)
    public Button btnPopAddWechat;
    @BindView(R.id.cb_pop_add_wechat)
    public CheckBox checkBox;
    @BindView(R.id.rl_pop_add_wechat_cb)
    public RelativeLayout rlCheck;
    @BindView(R.id.tv_pop_add_wechat)
    public TextView tvCheckDes;

    /**
     * Optional; every callback site checks for null first, so a popup without a listener still
     * saves and sends.
     */
    public AddWechatCallback listener;
    /**
     * Holds "0" or "1" for the opt-in checkbox; while it stays empty, addAccount leaves the remark
     * entry out of the request.
     */
    public String remark = "";
    /**
     * Set by the second constructor and replaced by the server's value whenever the info response
     * is applied.
     */
    public String existingMessage;
    /**
     * Cleared by the PASS branches of applyAuthInfo so that onShowing neither gives focus back to
     * the locked field nor opens the keyboard.
     */
    public boolean autoFocus = true;
    /**
     * Set to false once an auth bean already holds an account; the info response then skips all of
     * its view updates.
     */
    public boolean checkBoxAllowed = true;

    public AddWechatPopup(Context context) {
        super(context);
        this.context = context;
        bindView();
    }

    /**
     * Same setup as the one-argument constructor, but existingMessage starts from the caller's
     * value.
     */
    public AddWechatPopup(Context context, String existingMessage) {
        super(context);
        this.existingMessage = existingMessage;
        this.context = context;
        bindView();
    }

    /**
     * Fired by addAccount after a successful save (onAdded) and by sendMessage after a successful
     * send (onSent).
     */
    public interface AddWechatCallback {

        void onAdded();

        void onSent();
    }

    public void setListener(AddWechatCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_add_wechat_layout);
        // The fields must be bound here, because bindView reads them right after the super
        // constructor returns and would fail on null views.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Registers all listeners and starts the info request; it relies on the views already being
     * bound.
     */
    private void bindView() {
        // A touch outside closes the popup; onDismiss then hides the keyboard.
        setOutSideDismiss(true);
        setOutSideTouchable(false);

        // Session keys are added only when present, so a logged-out user sends a request without
        // them rather than with empty values.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.createRequestBody(params);
        ApiClient.getService().getWechatInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<AddWeChatBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<AddWeChatBean> addWeChatBeanResultResponse) {
                        // Only code 100 counts as success; any other code goes to
                        // serviceException, and the view keeps its layout defaults.
                        if (addWeChatBeanResultResponse.code == 100) {
                            if (checkBoxAllowed) {
                                existingMessage = addWeChatBeanResultResponse.data.getVmessage();
                                // An empty stored value leaves the field empty and labels the
                                // button "添加" (add); a stored value fills the field, and the
                                // TextWatcher then enables the button.
                                if (TextUtils.isEmpty(existingMessage)) {
                                    btnPopAddWechat.setText("添加");
                                } else {
                                    btnPopAddWechat.setText("更新");
                                    etPopAddWechat.setText(existingMessage);
                                }

                                int checkBoxStatus = addWeChatBeanResultResponse.data.getCheckBox();
                                // The checkbox row shows only when the server sends a label for
                                // it; the status below is applied either way.
                                if (!TextUtils.isEmpty(addWeChatBeanResultResponse.data.getCheckBoxText())) {
                                    rlCheck.setVisibility(View.VISIBLE);
                                    tvCheckDes.setText(addWeChatBeanResultResponse.data.getCheckBoxText());
                                } else {
                                    rlCheck.setVisibility(View.GONE);
                                }

                                // setChecked may fire the change listener, which sets remark by
                                // MyApplication.isRemarkAllowed(); the assignment after it makes
                                // the server value win. Status 0 gives remark "0" and status 1
                                // gives "1"; other values leave both untouched.
                                switch (checkBoxStatus) {
                                    case 0:
                                        checkBox.setChecked(false);
                                        remark = "0";
                                        break;
                                    case 1:
                                        checkBox.setChecked(true);
                                        remark = "1";
                                        break;
                                }
                            }
                        } else {
                            ExceptionUtils.serviceException(addWeChatBeanResultResponse.code, addWeChatBeanResultResponse.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Starts disabled when the field is empty, since an empty account cannot be saved; the
        // watcher turns it on once text appears.
        if (TextUtils.isEmpty(etPopAddWechat.getText().toString())) {
            btnPopAddWechat.setEnabled(false);
        }
        etPopAddWechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This checks the text as it was before the edit, so the button is disabled and
                // the error line hidden whenever editing starts from an empty field.
                if (charSequence.toString().length() == 0) {
                    btnPopAddWechat.setEnabled(false);
                    tvPopAddWechatReason.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text after the edit decides the final state: empty disables the button and
                // hides any format error, non-empty enables it.
                if (editable.toString().length() == 0) {
                    btnPopAddWechat.setEnabled(false);
                    tvPopAddWechatReason.setVisibility(View.GONE);
                } else {
                    btnPopAddWechat.setEnabled(true);
                }
            }
        });

        etPopAddWechat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                // The IME done key runs the same validated save as the add button; returning false
                // leaves the event unconsumed.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    addAccount();
                }
                return false;
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // When remarks are not allowed, remark becomes empty and addAccount drops the
                // remark entry altogether.
                if (MyApplication.isRemarkAllowed()) {
                    remark = isChecked ? "1" : "0";
                } else {
                    remark = "";
                }
            }
        });

        // Tapping anywhere on the row toggles the box, which in turn fires the change listener
        // above.
        rlCheck.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
    }

    /**
     * 按微信号的审核状态设置输入框、提示与按钮
     */
    public void applyAuthInfo(MsgUserTopBean.VxAuthInfoBean vxAuthInfoBean, String id, NimMessageFragment messageFragment, int sendWechatId) {

        vxAuthInfoBean.getTitle();
        vxAuthInfoBean.getSubTitle();
        vxAuthInfoBean.getButtonName();
        vxAuthInfoBean.getBannerUrl();
        // The title and subtitle depend only on MyApplication.isMale(), not on the bean's own
        // text.
        tvPopAddWechatTitle.setText(MyApplication.isMale() ? "发她微信" : "发他微信");
        tvPopAddWechatDes.setText(MyApplication.isMale() ? "让她和更多美女找到你～" : "让他和更多帅哥找到你～");
        String vmessage = vxAuthInfoBean.getVmessage();
        String authVmessage = vxAuthInfoBean.getAuthVMessage();
        String state = vxAuthInfoBean.getAuthStatus();
        String desc = vxAuthInfoBean.getDesc();
        // An account already on record hides the opt-in row and blocks the info response from
        // redrawing the view.
        if (!TextUtils.isEmpty(vxAuthInfoBean.getVmessage()) || !TextUtils.isEmpty(vxAuthInfoBean.getAuthVMessage())) {
            checkBoxAllowed = false;
            rlCheck.setVisibility(View.GONE);
        }

        // With no account on record, the button's click listener is replaced: instead of
        // addAccount, the click now runs the save-then-send path.
        if (TextUtils.isEmpty(authVmessage) && TextUtils.isEmpty(vmessage)) {
            btnPopAddWechat.setText("添加");
            btnPopAddWechat.setOnClickListener(v -> {
                addAccountAndSend(messageFragment, id);
            });
        } else {

            // The account under review (authVmessage) wins over the plain one; a status other than
            // these four cases leaves the button label and handler as they were.
            if (!TextUtils.isEmpty(authVmessage)) {
                switch (state) {
                    case "PASS":
                        // PASS locks the field and turns the button into a direct send, since the
                        // account is already approved.
                        autoFocus = false;
                        etPopAddWechat.setText(authVmessage);
                        etPopAddWechat.setFocusable(false);
                        etPopAddWechat.setFocusableInTouchMode(false);
                        btnPopAddWechat.setText("发送");
                        btnPopAddWechat.setOnClickListener(v -> {
                            sendMessage(id);
                        });
                        break;
                    // FAIL shows the server's reason and lets the user resubmit through
                    // updateAccount.
                    case "FAIL":
                        tvPopAddWechatReason.setText(desc);
                        btnPopAddWechat.setText("更新");
                        btnPopAddWechat.setOnClickListener(v -> {
                            updateAccount(messageFragment);
                        });
                        break;
                    // Pending review fills the field and explains that sending waits for approval;
                    // the button only resubmits.
                    case "INIT":
                    case "MANUAL":
                        etPopAddWechat.setText(authVmessage);
                        tvPopAddWechatReason.setText("审核通过后方可发送对方");
                        btnPopAddWechat.setText("更新");
                        btnPopAddWechat.setOnClickListener(v -> {
                            updateAccount(messageFragment);
                        });
                        break;
                }
            } else if (!TextUtils.isEmpty(vmessage)) {
                switch (state) {
                    case "PASS":
                        autoFocus = false;
                        etPopAddWechat.setText(vmessage);
                        etPopAddWechat.setFocusable(false);
                        etPopAddWechat.setFocusableInTouchMode(false);
                        btnPopAddWechat.setText("发送");
                        btnPopAddWechat.setOnClickListener(v -> {
                            sendMessage(id);
                        });
                        break;
                    case "FAIL":
                        tvPopAddWechatReason.setText(desc);
                        btnPopAddWechat.setText("更新");
                        btnPopAddWechat.setOnClickListener(v -> {
                            updateAccount(messageFragment);
                        });
                        break;
                    case "INIT":
                    case "MANUAL":
                        etPopAddWechat.setText(vmessage);
                        tvPopAddWechatReason.setText("审核通过后方可发送对方");
                        btnPopAddWechat.setText("更新");
                        btnPopAddWechat.setOnClickListener(v -> {
                            updateAccount(messageFragment);
                        });
                        break;
                }
            }
        }
    }


    /**
     * 上传输入的微信号，成功后刷新会话页并发送给对方
     */
    private void addAccountAndSend(NimMessageFragment nimMessageFragment, String id) {
        // The account text travels under the imgUrls key with type "2", the same pair
        // updateAccount and addAccount use; this path adds no remark entry.
        HashMap<String, String> params = new HashMap<>();
        params.put("imgUrls", etPopAddWechat.getText().toString());
        params.put("type", "2");
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.createRequestBody(params);
        ApiClient.getService().uploadWechat(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        // Only on success does it refresh the conversation header and start the
                        // send; sendMessage runs after this as its own request.
                        if (resultResponse.code == 100) {
                            nimMessageFragment.loadUserTopInfo();
                            sendMessage(id);
                        }
                        // The popup closes whatever the code, and a failed save shows no message
                        // here.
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
     * 更新微信号，成功后刷新会话页
     */
    private void updateAccount(NimMessageFragment nimMessageFragment) {
        // Same request as addAccountAndSend, but success only refreshes the conversation header
        // and nothing is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("imgUrls", etPopAddWechat.getText().toString());
        params.put("type", "2");

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiClient.createRequestBody(params);
        ApiClient.getService().uploadWechat(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        // The header is refreshed only on code 100; the popup closes on every
                        // response, though not on a network error.
                        if (resultResponse.code == 100) {
                            nimMessageFragment.loadUserTopInfo();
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
     * 把微信号发送给对方；需开通会员或实名认证时弹出对应窗口
     */
    private void sendMessage(String accountId) {
        // The session keys identify the sender, and toAccountId the recipient.
        HashMap<String, String> params = new HashMap<>();
        String myAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(myAccountId)) {
            params.put("accountId", myAccountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("toAccountId", accountId);
        RequestBody requestBody = ApiClient.createRequestBody(params);
        ApiClient.getService().sendWechat(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        // Codes 100 and 222, and any unlisted code after its service error, fall
                        // through to dismiss; 223, 230 and 231 return early and leave this popup
                        // open.
                        if (resultResponse.code == 100) {
                            if (listener != null) {
                                listener.onSent();
                            }

                        } else if (resultResponse.code == 223) {
                            // Code 223 opens the VIP purchase popup over this one; context must be
                            // an Activity for this cast.
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                            return;
                        } else if (resultResponse.code == 222) {
                            // Code 222 asks for real-name verification and closes this popup
                            // behind it.
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(context);
                            realVerifyPopupWindow.updateVerifyView(null, true);
                            realVerifyPopupWindow.setDismissOnOutside(true);
                            realVerifyPopupWindow.showPopupWindow();
                        } else if (resultResponse.code == 230) {
                            // Code 230 takes the same VIP route as 223.
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                            return;
                        } else if (resultResponse.code == 231) {
                            // Code 231 does nothing at all: no message, and the popup stays open.
                            return;
                        } else {
                            // Any other code goes to serviceException with true as its third
                            // argument, while the info request passes false.
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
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
     * Fills the view from a conversation's auth bean and always makes the button send to
     * accountId, whatever the review status.
     */
    public void applyVxAuthInfo(MsgUserTopBean.VxAuthInfoBean authInfoBean, String accountId) {
        String state = authInfoBean.getAuthStatus();
        String authMessage = authInfoBean.getAuthVMessage();
        String message = authInfoBean.getVmessage();
        String desc = authInfoBean.getDesc();

        // As in applyAuthInfo, an existing account hides the opt-in row and stops the info
        // response from redrawing.
        if (!TextUtils.isEmpty(authInfoBean.getVmessage()) || !TextUtils.isEmpty(authInfoBean.getAuthVMessage())) {
            checkBoxAllowed = false;
            rlCheck.setVisibility(View.GONE);
        }
        tvPopAddWechatTitle.setText(authInfoBean.getTitle());
        tvPopAddWechatDes.setText(authInfoBean.getSubTitle());
        if (!TextUtils.isEmpty(authMessage) || !TextUtils.isEmpty(message)) {
            // The plain account is written first and the one under review second, so when both
            // exist the one under review ends up in the field.
            if (!TextUtils.isEmpty(message)) {
                switch (state) {
                    case "PASS":
                    case "MANUAL":
                    case "INIT":
                        etPopAddWechat.setText(message);
                        break;
                    case "FAIL":
                        tvPopAddWechatReason.setText(desc);
                        break;
                }
            }

            if (!TextUtils.isEmpty(authMessage)) {
                switch (state) {
                    case "PASS":
                    case "MANUAL":
                    case "INIT":
                        etPopAddWechat.setText(authMessage);
                        break;
                    case "FAIL":
                        tvPopAddWechatReason.setText(desc);
                        break;
                }
            }
        }
        // The click listener replaces addAccount, so the field is neither validated nor saved from
        // this popup.
        btnPopAddWechat.setText("发送");
        btnPopAddWechat.setOnClickListener(v -> {
            sendMessage(accountId);
        });
    }

    /**
     * Fills the view from the user's own auth bean; the button keeps its click binding, so clicks
     * still run the validated addAccount.
     */
    public void applyUserAuthInfo(UserInfoBean.VmessageAuthInfoBean authInfoBean) {
        String state = authInfoBean.getAuthStatus();
        String authMessage = authInfoBean.getAuthVMessage();
        String message = authInfoBean.getVmessage();
        String desc = authInfoBean.getDesc();

        // The opt-in row is hidden here, but checkBoxAllowed stays true.
        rlCheck.setVisibility(View.GONE);
        // The button label comes from the bean, unlike the fixed labels in the other apply
        // methods.
        btnPopAddWechat.setText(authInfoBean.getButtonName());
        tvPopAddWechatTitle.setText(authInfoBean.getTitle());
        tvPopAddWechatDes.setText(authInfoBean.getSubTitle());
        if (!TextUtils.isEmpty(authMessage) || !TextUtils.isEmpty(message)) {
            if (!TextUtils.isEmpty(message)) {
                switch (state) {
                    case "PASS":
                    case "MANUAL":
                    case "INIT":
                        etPopAddWechat.setText(message);
                        break;
                    case "FAIL":
                        tvPopAddWechatReason.setText(desc);
                        break;
                }
            }

            if (!TextUtils.isEmpty(authMessage)) {
                switch (state) {
                    case "PASS":
                    case "MANUAL":
                    case "INIT":
                        etPopAddWechat.setText(authMessage);
                        break;
                    case "FAIL":
                        tvPopAddWechatReason.setText(desc);
                        break;
                }
            }
        }
    }

    /**
     * Checks the account format, then saves it; on success it tells the listener through onAdded,
     * and it does not send anything.
     */
    private void addAccount() {
        HashMap<String, String> params = new HashMap<>();
        String account = etPopAddWechat.getText().toString();
        // A letter followed by 5–19 letters, digits, '_' or '-', for 6–20 characters in all, or
        // 6–11 digits only. For example, "a12345" and "12345678" pass, while "abc" and "1abcde"
        // fail both patterns.
        String regex = "^[a-zA-Z][a-zA-Z\\d_-]{5,19}$";
        String number = "^\\d{6,11}$";
        Pattern pattern = Pattern.compile(regex);
        Pattern numberPattern = Pattern.compile(number);
        Matcher matcher = pattern.matcher(account);
        Matcher matcher1 = numberPattern.matcher(account);
        // On a failed match the error line is shown and nothing is sent; the popup stays open so
        // the user can correct the text.
        if (!matcher.matches() && !matcher1.matches()) {
            tvPopAddWechatReason.setText("微信号格式错误，请检查");
            tvPopAddWechatReason.setVisibility(View.VISIBLE);
            return;
        } else {
            tvPopAddWechatReason.setVisibility(View.GONE);
            params.put("imgUrls", account);
            params.put("type", "2");
            // remark is "0" or "1" only if the checkbox state was set by the server or by the user
            // while remarks were allowed.
            if (!TextUtils.isEmpty(remark)) {
                params.put("remark", remark);
            }
        }
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.createRequestBody(params);
        ApiClient.getService().uploadWechat(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        // onAdded fires only on code 100; any other code simply closes the popup
                        // with no message.
                        if (resultResponse.code == 100 && listener != null) {
                            listener.onAdded();
                        }
                        // Closes on every response; a network error instead leaves the popup open
                        // after handleException.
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
     * The close icon only dismisses; onDismiss does the keyboard cleanup.
     */
    @OnClick(R.id.iv_pop_add_wechat_close)
    public void close(View view) {
        dismiss();
    }

    /**
     * Only active while no apply method has replaced the button's click listener.
     */
    @OnClick(R.id.btn_pop_add_wechat)
    public void addWechat(View view) {
        addAccount();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Hides the keyboard and drops focus so the keyboard is not left open over the screen
        // underneath.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPopAddWechat.getWindowToken(), 0);
        etPopAddWechat.clearFocus();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // The 100 ms delay gives the popup time to show before focus is requested, so the keyboard
        // has a focused field to attach to.
        etPopAddWechat.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Restoring focusability here is skipped for PASS, which keeps an approved account
                // read-only.
                if (autoFocus) {
                    etPopAddWechat.setFocusable(true);
                    etPopAddWechat.setFocusableInTouchMode(true);
                    etPopAddWechat.requestFocus();
                    InputMethodManager imm = (InputMethodManager) etPopAddWechat.getContext().getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etPopAddWechat, 0);
                }
            }
        }, 100);
    }
}
