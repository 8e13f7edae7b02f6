/*
 * Wires the withdrawal-account popup's views to the fields and handlers it declares with
 * @BindView, @OnClick and @OnTextChanged. Both input fields get TextWatchers that forward
 * afterTextChanged to onAccountInputChanged and onNameInputChanged. The two clear icons, the
 * ensure button and the close icon get debouncing click listeners that call the matching target
 * methods. Each view that carries a listener is also kept here, so unbind can detach every watcher
 * and listener after clearing the target's fields; a second unbind throws.
 */
package com.elraro.gola.widget.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class WithdrawAccountPop_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public WithdrawAccountPop target;

    public View accountInputView;
    /**
     * Held so the same instance can be removed later, since removeTextChangedListener matches the
     * watcher object it was given.
     */
    public TextWatcher accountTextWatcher;
    public View accountDeleteView;
    public View nameInputView;
    public TextWatcher nameTextWatcher;
    public View nameDeleteView;
    public View ensureButtonView;
    public View dismissView;

    @UiThread
    public WithdrawAccountPop_ViewBinding(final WithdrawAccountPop target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_pop_withdraw_acc_account, "field 'etAccount' and method 'onAccountInputChanged'");
        target.etAccount = Utils.castView(view, R.id.et_pop_withdraw_acc_account, "field 'etAccount'", EditText.class);
        accountInputView = view;
        // Only afterTextChanged forwards, passing the Editable after the edit; the other two
        // callbacks do nothing.
        accountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onAccountInputChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(accountTextWatcher);
        // A missing id throws, with the description string naming the field and method that needed
        // it.
        view = Utils.findRequiredView(source, R.id.iv_pop_withdraw_acc_acc_delete, "field 'ivAccountDelete' and method 'doClearAccountInput'");
        target.ivAccountDelete = Utils.castView(view, R.id.iv_pop_withdraw_acc_acc_delete, "field 'ivAccountDelete'", ImageView.class);
        accountDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClearAccountInput(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_pop_withdraw_acc_name, "field 'etName' and method 'onNameInputChanged'");
        target.etName = Utils.castView(view, R.id.et_pop_withdraw_acc_name, "field 'etName'", EditText.class);
        nameInputView = view;
        nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onNameInputChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(nameTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_pop_withdraw_acc_name_delete, "field 'ivNameDelete' and method 'doClearNameInput'");
        target.ivNameDelete = Utils.castView(view, R.id.iv_pop_withdraw_acc_name_delete, "field 'ivNameDelete'", ImageView.class);
        nameDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClearNameInput(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_withdraw_acc_btn, "field 'tvEnsureBtn' and method 'doEnsureModify'");
        target.tvEnsureBtn = Utils.castView(view, R.id.tv_pop_withdraw_acc_btn, "field 'tvEnsureBtn'", TextView.class);
        ensureButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doEnsureModify(clickedView);
            }
        });
        target.tvWithdrawHint = Utils.findRequiredViewAsType(source, R.id.tv_pop_withdraw_acc_hint, "field 'tvWithdrawHint'", TextView.class);
        // The close icon has no field on the target, so only its click listener is bound, and the
        // view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.iv_pop_withdraw_acc_dismiss, "method 'doClosePop'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClosePop(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawAccountPop target = this.target;
        // Fails fast on a second call instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.ivAccountDelete = null;
        target.etName = null;
        target.ivNameDelete = null;
        target.tvEnsureBtn = null;
        target.tvWithdrawHint = null;

        ((TextView) accountInputView).removeTextChangedListener(accountTextWatcher);
        // With the watcher removed, the input view no longer calls into the target whose fields
        // were just cleared.
        accountTextWatcher = null;
        accountInputView = null;
        accountDeleteView.setOnClickListener(null);
        accountDeleteView = null;
        ((TextView) nameInputView).removeTextChangedListener(nameTextWatcher);
        nameTextWatcher = null;
        nameInputView = null;
        nameDeleteView.setOnClickListener(null);
        nameDeleteView = null;
        ensureButtonView.setOnClickListener(null);
        ensureButtonView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
