/*
 * Shows the signed-in account's bank cards, lets the user pick one to hand back to the caller, and
 * lets them switch into an edit mode where a card can be unbound. initView sets up the title bar,
 * reads the currently chosen card id from the launching intent and calls loadBankCards. That call
 * posts the account and session ids from shared preferences and, on code 100, builds the adapter
 * and chooses between a footer add row and the ll_add button. Picking a row finishes with result
 * 104 plus the card id and display name, while the back button finishes with 103. A delete from
 * the adapter first stores selectedPosition and then calls unbindBankCard, whose success branch
 * removes that entry.
 */
package com.elraro.gola.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.BankCardBean;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;
import app.adapter.item.BankCardAdapter;
import app.platform.util.StatusBarHelper;
import app.util.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//银行管理
public class BankAdministrationActivity extends BaseCustomActivity {
    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.lv_bank)
    public ListView lv_bank;

    @BindView(R.id.ll_add)
    public LinearLayout ll_add;


    public Context context;
    /**
     * Starts empty and is replaced by the real name from the card list response. It is passed as
     * the "name" extra to AddBankActivity, so an add opened before the load finishes sends the
     * initial value.
     */
    public String realName = "";
    /**
     * Created empty in initView, then replaced by the response list, which may be null. The item
     * click and delete handlers both read whichever list is current at that moment.
     */
    public List<BankCardBean.UserBankCard> bankCards;
    /**
     * Doubles as the edit-mode flag: "编辑" means the adapter is not in edit mode, and any other
     * value means it is.
     */
    public String buttonText = "编辑";
    public BankCardAdapter adapter;
    public View.OnClickListener editClickListener;

    /**
     * Id of the currently chosen card, taken from the launching intent and handed to
     * BankCardAdapter. It stays null when the intent carries no such extra.
     */
    public String bankCardId;
    /**
     * Index of the card whose delete was requested. The onDelete callback sets it just before
     * unbindBankCard, and that call's success branch removes this index from bankCards.
     */
    public int selectedPosition;
    /**
     * Add row placed under the list when fewer than six cards are shown. It opens AddBankActivity
     * the same way ll_add does.
     */
    public View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_administration;
    }

    @Override
    public void initView() {
        context = this;
        initTitleAndStatusBar();
        readBankCardIdFromIntent();
        bankCards = new ArrayList<>();
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_bottom_add, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAddBank = new Intent(context, AddBankActivity.class);
                toAddBank.putExtra("name", realName);
                startActivity(toAddBank);
            }
        });
        lv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions outside the card list, such as the footer row, which sits at
                // index bankCards.size() (index 3 with three cards). It also covers a null list
                // from the response.
                if (bankCards != null && position < bankCards.size()) {
                    BankCardBean.UserBankCard en = bankCards.get(position);

                    Intent intent = new Intent();
                    // Appending "" turns the id into a String, so the caller always reads this
                    // extra as a string.
                    intent.putExtra("bankCardId", en.getBankCardId() + "");
                    intent.putExtra("showBankCardName", en.getShowBankCardName());
                    // Result 104 means a card was chosen. The back button returns 103 with no
                    // extras, which lets the caller tell the two apart.
                    setResult(104, intent);
                    finish();
                }
            }
        });
        loadBankCards();
    }

    private void initTitleAndStatusBar() {
        setTitleText(R.string.bank_admin);
        // Each click flips the adapter's edit mode and swaps the label between "编辑" and "完成". The
        // same listener is passed back to setRightText, so the button keeps toggling. Before the
        // list loads the adapter is null, and only the label changes.
        editClickListener = new View.OnClickListener() { // 编辑点击
            @Override
            public void onClick(View view) {
                if ("编辑".equals(buttonText)) {
                    if (adapter != null) {
                        adapter.setEditMode(true);
                        adapter.notifyDataSetChanged();
                    }
                    buttonText = "完成";
                } else {
                    if (adapter != null) {
                        adapter.setEditMode(false);
                        adapter.notifyDataSetChanged();
                    }
                    buttonText = "编辑";
                }
                setRightText(buttonText, editClickListener);
            }
        };
        setLeftButton(R.mipmap.ic_back_left_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(103, intent);
                finish();
            }
        });
        setRightText(buttonText, editClickListener);

        StatusBarHelper.setStatusBarLightMode(this, true);
        // Gives the placeholder view the status bar's height, so the content below it starts under
        // the light-mode status bar rather than behind it.
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        positionView.setLayoutParams(layoutParams);
    }

    private void readBankCardIdFromIntent() {
        // Prefers the extras bundle. Without extras the fallback getStringExtra also finds
        // nothing, so bankCardId ends up null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bankCardId = bundle.getString("bankCardId");
        } else {
            bankCardId = getIntent().getStringExtra("bankCardId");
        }
    }

    @OnClick(R.id.ll_add)
    public void addBank(View view) {
        Intent toAddBank = new Intent(context, AddBankActivity.class);
        toAddBank.putExtra("name", realName);
        startActivity(toAddBank);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {

    }


    /**
     * Sends the card id together with the stored credentials. Code 100 with data true removes the
     * entry at selectedPosition and refreshes the list; code 100 with data false only closes the
     * loading dialog. Any other code shows the server message, and an error only dismisses the
     * dialog.
     */
    public void unbindBankCard(String bankCardId) {
        LoadingHelper.showLoading(context, "", true);
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Missing or empty preference values are left out of the form instead of being sent as
        // empty fields.
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("bankCardId", bankCardId);
        RequestBody formBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().unbindBankCard(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> en) {
                        // Dismissed before the result is checked, so the dialog closes on both
                        // branches. onComplete dismisses it again after a normal end.
                        LoadingHelper.dismiss();
                        if (en.code == 100) {
                            if (en.data) {
                                showToast("解绑成功");
                                bankCards.remove(selectedPosition);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(en.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();

                    }

                    @Override
                    public void onComplete() {
                        LoadingHelper.dismiss();

                    }
                });
    }

    /**
     * Posts the same credentials as unbindBankCard but without a card id. On code 100 it replaces
     * realName and bankCards, and a non-100 code shows the server message.
     */
    public void loadBankCards() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody formBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchBankCard(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<BankCardBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<BankCardBean> en) {

                        LoadingHelper.dismiss();
                        if (en.code == 100) {
                            if (en.data != null) {
                                realName = en.data.getRealName();
                                bankCards = en.data.getBankCards();
                                // A null or empty list hides the ListView and shows ll_add as the
                                // only way to add a card.
                                if (bankCards != null && bankCards.size() > 0) {
                                    lv_bank.setVisibility(View.VISIBLE);
                                    adapter = new BankCardAdapter(context, bankCards, bankCardId);
                                    lv_bank.setAdapter(adapter);
                                    // Turns the adapter's row position into a card id. Position is
                                    // recorded first so the unbind success branch removes the same
                                    // row.
                                    adapter.setOnDeleteListener(new BankCardAdapter.OnDeleteListener() {
                                        @Override
                                        public void onDelete(int position) {
                                            selectedPosition = position;
                                            unbindBankCard(bankCards.get(position).getBankCardId() + "");
                                        }
                                    });
                                    // With fewer than six cards, for example 5, the add row
                                    // appears as a list footer and ll_add is hidden. At six or
                                    // more, ll_add is shown and no footer is added.
                                    if (bankCards.size() < 6) {
                                        lv_bank.addFooterView(footerView);
                                        ll_add.setVisibility(View.GONE);
                                    } else {
                                        ll_add.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    lv_bank.setVisibility(View.GONE);
                                    ll_add.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            showToast(en.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 吐司
     */
    public void showToast(String text) {
        // Centred on screen instead of the default bottom position.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
