/*
 * Lets the user edit a withdrawal account and account name, then submits both to the server.
 * ButterKnife binds the views when onCreateContentView inflates the layout, so fillInputs and the
 * handlers work only after that. A text change in either field toggles that field's clear icon and
 * enables the ensure button only when both fields hold text. doEnsureModify posts the two values,
 * plus any stored account and session ids, as a form on an IO thread. On a success code it closes
 * the popup and passes the submitted values to the OnAccountSavedListener.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elraro.gola.R;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.util.ToastUtils;
import app.util.SpUtils;
import app.util.StringUtils;
import app.api.ApiClient;
import app.util.LoadingHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * 修改提现账号的弹窗
 */
public class WithdrawAccountPop extends BasePopupWindow {
    @BindView(R.id.et_pop_withdraw_acc_account)
    public EditText etAccount;
    @BindView(R.id.iv_pop_withdraw_acc_acc_delete)
    public ImageView ivAccountDelete;
    @BindView(R.id.et_pop_withdraw_acc_name)
    public EditText etName;
    @BindView(R.id.iv_pop_withdraw_acc_name_delete)
    public ImageView ivNameDelete;
    @BindView(R.id.tv_pop_withdraw_acc_btn)
    public TextView tvEnsureBtn;
    @BindView(R.id.tv_pop_withdraw_acc_hint)
    public TextView tvWithdrawHint;
    /**
     * Read through getListenerOf when the reply arrives, so a listener set after submitting but
     * before the reply still gets the result.
     */
    public OnAccountSavedListener resultListener;
    public Context context;

    public WithdrawAccountPop(Context context) {
        super(context);
        this.context = context;
    }

    public static OnAccountSavedListener getListenerOf(WithdrawAccountPop pop) {
        return pop.resultListener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_withdraw_account_layout);
        ButterKnife.bind(this, view);
        return view;
    }


    @OnTextChanged(value = R.id.et_pop_withdraw_acc_account,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountInputChanged(Editable e){
        // INVISIBLE keeps the icon's space, so the row layout does not shift as text appears or
        // clears.
        ivAccountDelete.setVisibility(TextUtils.isEmpty(e)?View.INVISIBLE:View.VISIBLE);
        updateEnsureButton();
    }

    @OnTextChanged(value = R.id.et_pop_withdraw_acc_name,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNameInputChanged(Editable e){
        ivNameDelete.setVisibility(TextUtils.isEmpty(e)?View.INVISIBLE:View.VISIBLE);
        updateEnsureButton();
    }

    @OnClick(R.id.iv_pop_withdraw_acc_dismiss)
    public void doClosePop(View v){
        dismiss();
    }

    @OnClick(R.id.iv_pop_withdraw_acc_name_delete)
    public void doClearNameInput(View v){
        // Clearing the text fires the text-change handler, which hides this icon and disables the
        // ensure button.
        etName.setText("");
    }

    @OnClick(R.id.iv_pop_withdraw_acc_acc_delete)
    public void doClearAccountInput(View v){
        etAccount.setText("");
    }


    @OnClick(R.id.tv_pop_withdraw_acc_btn)
    public void doEnsureModify(View v){
        //执行修改
        String acc = etAccount.getText().toString();
        String name = etName.getText().toString();
        // Checked again here because the button's enabled state changes only through text changes.
        if (TextUtils.isEmpty(acc) || TextUtils.isEmpty(name)){
            ToastUtils.showShort("账号或账户名称不能为空");
            return;
        }
        LoadingHelper.show(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("withdrawAccount",acc);
        params.put("withdrawAccountName",name);
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        // Each stored id is added only when it is non-empty; when neither is stored, only the two
        // account fields are sent.
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId",accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId",sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .fetchStringFlag(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        LoadingHelper.dismiss();
                        // Only code 100 counts as success; any other code goes with its message to
                        // serviceException, and the popup stays open for another try.
                        if (stringResultResponse.code == 100){
                            // isShowing is checked because the user may have closed the popup
                            // while the request was running.
                            if (WithdrawAccountPop.this.isShowing()){
                                WithdrawAccountPop.this.dismiss();
                            }
                            ToastUtils.showShort("操作成功");
                            if (getListenerOf(WithdrawAccountPop.this)!=null){
                                // acc and name are the values captured at click time, not the
                                // fields' current text.
                                getListenerOf(WithdrawAccountPop.this).onSaved(acc,name);
                            }
                        }else {
                            ExceptionUtils.serviceException(stringResultResponse.code,stringResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(ex);
                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }


    public void setResultListener(OnAccountSavedListener resultListener){
        this.resultListener = resultListener;
    }

    private void updateEnsureButton(){
        boolean hasNull = TextUtils.isEmpty(etAccount.getText())||TextUtils.isEmpty(etName.getText());
        tvEnsureBtn.setEnabled(!hasNull);
    }
    /**
     * A null or empty argument becomes an empty string; each setText fires the watchers, so the
     * clear icons and the ensure button match the new text.
     */
    public void fillInputs(String acc,String username){
        if (TextUtils.isEmpty(acc)){
            etAccount.setText("");
        } else {
            etAccount.setText(acc);
        }
        if (TextUtils.isEmpty(username)){
            etName.setText("");
        } else {
            etName.setText(username);
        }
    }




    public interface OnAccountSavedListener {
        void onSaved(String acc,String username);
    }

    public OnAccountSavedListener getResultListener() {
        return resultListener;
    }
}
