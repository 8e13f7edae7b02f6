/*
 * Lets the user register a bank card. The holder name arrives in the launching intent and is
 * shown, a bank is picked from a bottom wheel popup whose entries come from a JSON bean cached in
 * SPUtils, and the card number is typed in. A text watcher and the picker's confirm button both
 * call isFormValid, so the add button is enabled only while bank name, holder name and card number
 * are all non-empty. Pressing it checks the number's length, then posts the holder name, number
 * and bank id with the stored account and session ids, moving on to WalletWithdrawalActivity when
 * the server accepts.
 */
package com.elraro.gola.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.SaveBean;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.platform.util.StatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddBankActivity extends BaseCustomActivity {

    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.et_bank_number)
    public EditText et_bank_number;
    @BindView(R.id.bt_add)
    public Button bt_add;
    @BindView(R.id.tv_bank_name)
    public TextView tv_bank_name;

    /**
     * Set to this activity in initView and used for the popup, loading dialog, toasts and intents,
     * so those calls rely on initView having run.
     */
    public Context context;
    /**
     * Holder name read from the intent's "name" extra; shown in tv_name and sent as bankCardName.
     */
    public String bankCardName;
    /**
     * Id of the confirmed bank, taken from the banks entry at selectedIndex when the picker's
     * confirm button is pressed; null until then.
     */
    public String bankId;
    public PopupWindow popupWindow;

    /**
     * Wheel position last reported by the picker; it indexes both banks and bankNames, which are
     * filled in the same order. Reset to 0 each time the picker opens, so confirming without a
     * reported change picks the first bank.
     */
    public int selectedIndex = 0;
    public String bankName = "";
    public List<String> bankNames = new ArrayList<>();
    public List<Map<String, String>> banks;


    /**
     * Acts only when the activity has a focused view, because that view's window token is what the
     * input method manager needs; with no focus nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The back icon finishes the activity, and positionView's height is set to the status bar
     * height so it works as a spacer keeping content below the status bar.
     */
    private void initTitleBar() {
        setHeaderCenterTitle(R.string.add_bank);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black,view -> finish());
        StatusBarHelper.setStatusBarMode(this, true);
        int statusHeight = getStatusBarHeight();
        ViewGroup.LayoutParams mPositionParams = positionView.getLayoutParams();
        mPositionParams.height = statusHeight;
        positionView.setLayoutParams(mPositionParams);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    public void initView() {
        // Order matters: context must be set before anything uses it, and readIntentData must fill
        // bankCardName before it is shown in tv_name.
        context = this;
        initTitleBar();
        readIntentData();
        tv_name.setText(bankCardName);

        et_bank_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit of the card number, so clearing the field disables the button
            // again.
            @Override
            public void afterTextChanged(Editable s) {
                // 在文本变化后，更新按钮的状态
                bt_add.setEnabled(isFormValid());
            }
        });
    }

    /**
     * 这里可以进行表单有效性的检查
     * 当前示例中，只是简单地检查是否输入了内容
     *
     * @return true 表示表单有效，可以启用按钮
     */
    public boolean isFormValid() {
        // 检查文本框的内容是否为空
        return isNotEmpty(bankName) && isNotEmpty(tv_name.getText() + "") && isNotEmpty(et_bank_number.getText() + "");
    }

    /**
     * 检查文本框的内容是否为空
     *
     * @param text 文本框的内容
     * @return true 表示内容不为空，false 表示内容为空
     */
    public boolean isNotEmpty(String text) {
        // Null and "" both count as empty; whitespace-only text counts as non-empty.
        return text != null && !"".equals(text);
    }


    @OnClick(R.id.ll_bank)
    public void selectBank(View view) {
        // Clearing bankName here means isFormValid reports false until a bank is confirmed in the
        // picker, even though tv_bank_name still shows the earlier choice.
        selectedIndex = 0;
        bankName = "";
        hideKeyboard(this);
        showBankPicker();
    }


    public void showBankPicker() {
        // A new popup and wheel are built on every call; making the popup focusable lets it
        // receive key events such as back.
        View popView = LayoutInflater.from(context).inflate(R.layout.pupowindow_bank, null);
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        final WheelPicker wheelCenter = popView.findViewById(R.id.pop_wheel_center);

        TextView tv_cancel = popView.findViewById(R.id.tv_pop_wheel_picker_cancel);
        TextView tv_sure = popView.findViewById(R.id.tv_pop_wheel_picker_ensure);
        // The bank list is parsed from the JSON string cached under "load_file_bean"; if that
        // yields null or an empty list, the wheel gets no data and bankNames stays empty.
        String s = SPUtils.getInstance().getString("load_file_bean");
        SaveBean saveBean = GsonHelper.getInstance().fromJson(s, SaveBean.class);
        // Cleared before refilling so repeated openings do not append duplicate names.
        bankNames.clear();
        if (saveBean != null) {
            banks = saveBean.getBanks();
            if (banks != null && banks.size() > 0) {
                // Each map's "bankName" is added in list order, keeping bankNames index-aligned
                // with banks; e.g. with two banks, wheel position 1 later reads its id from
                // banks.get(1).
                for (int i = 0; i < banks.size(); i++) {
                    bankNames.add(banks.get(i).get("bankName"));
                }
                wheelCenter.setData(bankNames);
            }
        }
        wheelCenter.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                bankName = data + "";
                selectedIndex = position;
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // With an empty list nothing is chosen and bankName stays empty, so the following
                // isFormValid call keeps the button disabled.
                if (bankNames != null && !bankNames.isEmpty()) {
                    // Id and name are read at the same index; selectedIndex 0 after a fresh open
                    // gives the first bank.
                    bankId = banks.get(selectedIndex).get("bankId");
                    bankName = bankNames.get(selectedIndex);
                    tv_bank_name.setText(bankName);
                }
                bt_add.setEnabled(isFormValid());
            }
        });
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }


    @OnClick(R.id.bt_add)
    public void authentication(View view) {
        // Length is counted on the raw text: 16 characters passes, while 14 or 26 shows the toast
        // and nothing is sent.
        if ((et_bank_number.getText() + "").length() >= 15 && (et_bank_number.getText() + "").length() <= 25) {
            submitBankCard();
        } else {
            showToast("请填写正确银行卡号");
        }
    }

    public void submitBankCard() {
        // The loading dialog opens before the request; each callback below that ends the request
        // dismisses it.
        LoadingHelper.show(context, "", true);
        Map<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Account and session ids are added only when stored and non-empty; a missing key simply
        // leaves them out of the form.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("bankCardName", bankCardName);
        map.put("bankCardNo", et_bank_number.getText() + "");
        map.put("bankId", bankId);
        RequestBody myBody = ApiClient.toFormBody(map);
        // The request runs on an io thread and results arrive on the main thread, where views,
        // toasts and startActivity may be used.
        ApiClient.getInstance().checkBindStatus(myBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        LoadingHelper.dismiss();
                        // Success needs both code 100 and a true data flag; e.g. code 100 with
                        // false data shows the server message and stays on this screen.
                        if (resultResponse.code == 100 && resultResponse.data) {
                            Intent intent = new Intent(context, WalletWithdrawalActivity.class);
                            startActivity(intent);
                            // finish removes this screen, so going back from the withdrawal screen
                            // does not return here.
                            finish();
                        } else {
                            showToast(resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the loading dialog; no message is shown to the user.
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingHelper.dismiss();
                    }
                });
    }

    private void readIntentData() {
        Bundle bundle = getIntent().getExtras();
        // With extras present the name comes from the bundle; without them getStringExtra yields
        // null, so tv_name ends up empty.
        bankCardName = bundle != null ? bundle.getString("name") : (getIntent().getStringExtra("name"));

    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // The toast is centred on screen instead of shown at its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
