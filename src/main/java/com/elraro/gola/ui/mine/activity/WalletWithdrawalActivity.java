/*
 * Lets the user request a withdrawal of a typed amount to a chosen bank card. The screen first
 * fills its texts and limits from a WithdrawCheckBean passed in the intent. Each onResume then
 * refreshes them, together with the fee rate, from the withdraw-check endpoint. As the amount
 * changes, a text watcher enables the button and shows either an error tip or the expected fee;
 * pressing the button checks the amount against minAmount and maxAmount and posts it with the card
 * id. Picking another card goes through BankAdministrationActivity, whose result updates the card
 * and skips the next reload.
 */
package com.elraro.gola.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.WithdrawCheckBean;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.platform.util.StatusBarHelper;
import app.scheme.router.SchemeRouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * @description 提现
 */

public class WalletWithdrawalActivity extends BaseCustomActivity {
    @BindView(R.id.et_money)
    public EditText et_money;
    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.bt_withdrawal)
    public Button bt_withdrawal;
    @BindView(R.id.tv_bank_number)
    public TextView tv_bank_number;
    @BindView(R.id.tv_edit)
    public TextView tv_edit;
    @BindView(R.id.tv_money_content)
    public TextView tv_money_content;
    @BindView(R.id.tv_withdraw_tips)
    public TextView tvTips;
    @BindView(R.id.tv_withdraw_all)
    public TextView tvAll;


    /**
     * Holds the latest limits and card info, first from the intent and then replaced by each
     * successful check response.
     */
    public WithdrawCheckBean checkBean;

    public Context context;
    /**
     * minAmount and maxAmount stay null until a bean supplies them, and gotoWithdraw does nothing
     * while either is empty.
     */
    public String minAmount;
    public String maxAmount;
    /**
     * Fee rate, applied as a percentage in the fee tip; only loadWithdrawInfo sets it, never the
     * intent bean.
     */
    public String handFee;
    /**
     * Request code for the card picker; onActivityResult matches incoming results against it.
     */
    public static int bankCardRequestCode = 102;
    /**
     * Sent with each withdrawal, and replaced either by a bean or by the card picker's result.
     */
    public String bankCardId = ""; // 银行卡ID
    /**
     * Turned off for one onResume after a card is picked, so the reload does not overwrite the
     * chosen card.
     */
    public boolean shouldReload = true;

    /**
     * Read once when the activity instance is created, from the stored "withDrawUrl" key, and
     * opened by the header's right icon.
     */
    public String withdrawUrl = SPUtils.getInstance().getString("withDrawUrl");

    private void initTitleBar() {
        setHeaderCenterTitle(R.string.tx);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, view -> finish());
        setHeaderRightIcon(R.mipmap.icon_que, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeRouter.handleSkipUrl(context, withdrawUrl, true);
            }
        });
        StatusBarHelper.setLightMode(this, true);
        int statusBarHeight = getStatusBarHeight();
        // The spacer takes the status bar's height so the title bar sits below it.
        ViewGroup.LayoutParams params = positionView.getLayoutParams();
        params.height = statusBarHeight;
        positionView.setLayoutParams(params);

    }

    private void readIntentBean() {
        // Reads the "bean" extra from the extras bundle when there is one, otherwise from the
        // intent directly; either way, a missing extra leaves checkBean null.
        if (this.getIntent().getExtras() != null) {
            //判断为空
            Bundle bd = this.getIntent().getExtras();
            checkBean = (WithdrawCheckBean) bd.getSerializable("bean");
        } else {
            checkBean = (WithdrawCheckBean) this.getIntent().getSerializableExtra("bean");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_withdrawal;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        context = this;
        initTitleBar();
        readIntentBean();
        // Without an intent bean these texts and limits stay empty until loadWithdrawInfo answers
        // in onResume.
        if (checkBean != null) {
            tv_money_content.setText(checkBean.getShowWithdrawAmountText());
            tv_bank_number.setText(checkBean.getShowBankCardName());
            et_money.setHint(checkBean.getShowLimitAmountText());
            minAmount = checkBean.getLimitAmount();
            maxAmount = checkBean.getWithdrawAmount();
            bankCardId = checkBean.getBankCardId();
        }
        EditTextHelper.INSTANCE.limitTwoDecimalPlaces(et_money);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when both the amount and the card label are non-empty
                // and the amount lies between 50 and max, both ends inclusive; otherwise it is
                // disabled.
                if (isInputValid(s)) {
                    float money = ParseUtils.parseFloat(s.toString());
                    float max = ParseUtils.parseFloat(maxAmount);
                    float fee = ParseUtils.parseFloat(handFee);
                    bt_withdrawal.setEnabled(money >= 50 && money <= max);

                    TextView target = tvTips;
                    int textColor = R.color.text_red;
                    // Example: with max 200, an input of 30 shows the minimum tip and 250 shows
                    // the over-balance tip, both in red, while 120 shows the fee in black.
                    if (money < 50) {
                        tvTips.setText("单次提现金额需满50元");
                    } else if (money > max) {
                        tvTips.setText("超出可提现余额");
                    } else {
                        // The fee is amount times rate over 100, rounded to two places half-down:
                        // an amount of 123.45 at rate 0.6 gives about 0.7407, shown as 0.74.
                        float actualFee = BigDecimal.valueOf(money * fee / 100).setScale(2, BigDecimal.ROUND_HALF_DOWN).floatValue();
                        tvTips.setText("预计需收取服务费" + actualFee + "元");
                        target = tvTips;
                        textColor = R.color.black33;
                    }
                    target.setTextColor(getResources().getColor(textColor));
                } else {
                    bt_withdrawal.setEnabled(false);
                }
            }
        });

        // Fills in the full withdrawable balance; the float conversion means a stored "100" comes
        // back as "100.0".
        tvAll.setOnClickListener(v -> et_money.setText(ParseUtils.parseFloat(maxAmount) + ""));

    }

    /**
     * 检查输入合法性
     *
     * @return 是否合法
     */
    public boolean isInputValid(Editable editable) {
        // Checks the current texts of the amount field and the card label, and the label counts as
        // filled once any text has been set on it.
        return isNotEmpty(et_money.getText() + "") && isNotEmpty(tv_bank_number.getText() + "");
    }

    /**
     * 检查字符串是否非空
     *
     * @param val 待检查字符串
     * @return false or true
     */
    public boolean isNotEmpty(String val) {
        // Whitespace counts as non-empty; only null and "" fail.
        return val != null && !"".equals(val);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    public void showToast(String msg) {
        // A long toast centered on the screen rather than shown at the default position.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @OnClick({R.id.bt_withdrawal})
    public void gotoWithdraw(View v) {
        // Until the limits are loaded, the click is ignored without any message.
        if (!isNotEmpty(minAmount) || !isNotEmpty(maxAmount)) {
            return;
        }
        // Both bounds are inclusive: with minAmount "50" and maxAmount "300", 50 and 300 submit,
        // 300.01 shows the over-limit toast, and 49.99 shows the minimum toast.
        if (Double.parseDouble(et_money.getText() + "") <= Double.parseDouble(maxAmount) &&
                Double.parseDouble(et_money.getText() + "") >= Double.parseDouble(minAmount)) {
            submitWithdraw();
        } else {
            if (Double.parseDouble(et_money.getText() + "") > Double.parseDouble(maxAmount)) {
                showToast("提现金额不能大于可提现金额!");
            } else if (Double.parseDouble(et_money.getText() + "") < Double.parseDouble(minAmount)) {
                showToast("单次提现金额需满" + minAmount + "元");
            }
        }
    }

    public void loadWithdrawInfo() {
        // The check request sends amount and bankCardId as empty strings, plus the stored login
        // ids when they are present.
        HashMap<String, String> params = new HashMap<>(2);
        //添加前面参数
        params.put("amount", "");
        params.put("bankCardId", "");
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);//添加accountId
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);//添加sessionId
        }
        //转为formBody
        RequestBody formBody = ApiClient.toFormBody(params);
        //请求
        ApiClient.getInstance().fetchWithdrawCheck(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<WithdrawCheckBean>>() {
                    @Override
                    public void onNext(ResultResponse<WithdrawCheckBean> response) {//成功回调
                        LoadingHelper.dismiss();
                        // Code 100 marks success, and every limit, the card and the fee rate are
                        // then replaced from the response; other codes only show the server
                        // message.
                        if (response.code == 100) {
                            checkBean = response.data;
                            if (checkBean != null) {
                                tv_money_content.setText(checkBean.getShowWithdrawAmountText());
                                tv_bank_number.setText(checkBean.getShowBankCardName());
                                et_money.setHint(checkBean.getShowLimitAmountText());
                                minAmount = checkBean.getLimitAmount();
                                maxAmount = checkBean.getWithdrawAmount();
                                bankCardId = checkBean.getBankCardId();
                                handFee = checkBean.getHandfee();
                            }
                        } else {
                            showToast(response.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {//失败回调
                        // On failure the previous values stay in place and no message is shown.
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {//请求结束回调
                    }
                });
    }

    @OnClick(R.id.tv_edit)
    public void authentication(View v) {
        // Passes the current card id to the picker; its answer comes back in onActivityResult.
        Intent i = new Intent(context, BankAdministrationActivity.class);
        i.putExtra("bankCardId", this.bankCardId);
        startActivityForResult(i, bankCardRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == bankCardRequestCode && resultCode == 103) {
        } else if (requestCode == bankCardRequestCode && resultCode == 104) {
            // Result code 104 with data carries the chosen card's id and display name in its
            // extras.
            if (data != null) {
                // Android delivers this result before the following onResume, which lets the flag
                // take effect for that very resume.
                shouldReload = false;
                Bundle bundle = data.getExtras();
                this.bankCardId = bundle.getString("bankCardId");
                tv_bank_number.setText(bundle.getString("showBankCardName"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume as well, which is where handFee is first filled in.
        if (shouldReload) {
            loadWithdrawInfo();
        } else {
            // Resets the flag so that later resumes reload again.
            shouldReload = true;
        }
    }

    public void submitWithdraw() {
        // The loading indicator is shown before the request and dismissed on the response, an
        // error, or completion.
        LoadingHelper.showWithMessage(context, "", true);
        HashMap<String, String> params = new HashMap<>(2);
        //添加基本参数
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);//添加accountId
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);//添加sessionId
        }
        //添加相差的参数
        params.put("bankCardId", bankCardId);
        // The amount is sent as typed, without reformatting.
        params.put("amount", et_money.getText() + "");
        //转为formBody
        RequestBody formBody = ApiClient.toFormBody(params);
        //请求
        ApiClient.getInstance().confirmAgreement(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {//成功回调
                        LoadingHelper.dismiss();
                        // Success needs both code 100 and a true data value; anything else shows
                        // the server message and keeps the screen open.
                        if (response.code == 100 && response.data) {
                            showToast("提现申请已提交，请耐心等待");
                            // Lets any receiver registered for this action refresh its data before
                            // the screen closes.
                            Intent intent = new Intent("android.gold.refresh");
                            sendBroadcast(intent);
                            WalletWithdrawalActivity.this.finish();
                        } else {
                            showToast(response.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {//失败回调
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {//请求结束回调
                        LoadingHelper.dismiss();
                    }
                });
    }


}
