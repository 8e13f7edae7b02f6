/*
 * Lets the user enter an invite code in a dialog fragment and submit it. The add button follows
 * whether the field holds text. submitCode sends the code, along with the stored accountId and
 * sessionId, to fetchStringByName. It then toasts success or reports the service error, and
 * dismisses once a response arrives. The subscription's Disposable is kept so onDestroyView can
 * cancel a request still running.
 */
package com.elraro.gola.widget.popup;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elraro.gola.R;
import com.elraro.gola.widget.ClearCopyEditText;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import app.api.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class AddCodeDialog extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.pop_share_code_layout, container, false);
        inputCode = view.findViewById(R.id.et_pop_add_code);
        addButton = view.findViewById(R.id.btn_pop_add_code);
        closeButton = view.findViewById(R.id.iv_pop_add_wechat_close);
        closeButton.setOnClickListener(v -> dismiss());
        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s is the text before the change, so this disables the button when typing into an
                // empty field; afterTextChanged then sets the final state.
                if (s.toString().length() == 0) {
                    addButton.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled exactly when the field holds at least one character after the edit.
                if (s.toString().length() == 0) {
                    addButton.setEnabled(false);
                } else {
                    addButton.setEnabled(true);
                }

            }
        });
        addButton.setOnClickListener(v -> {
            submitCode();
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // Disposes only the latest subscription, since each submit overwrites submitDisposable.
        if (submitDisposable != null) {
            submitDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // Width is set to WRAP_CONTENT before super.onStart, so the dialog is only as wide as its
        // content.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
        super.onStart();
    }

    public ClearCopyEditText inputCode;
    public Button addButton;
    public ImageView closeButton;
    private Disposable submitDisposable;

    private void submitCode() {
        // The button state changes only on text edits, so this check still rejects an empty field.
        if (TextUtils.isEmpty(inputCode.getText().toString())) {
            Toast.makeText(getActivity(), "邀请码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("code", inputCode.getText().toString());
        // accountId and sessionId are added only when non-empty, while the code is always sent.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .fetchStringByName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can cancel the request.
                        submitDisposable = d;

                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<String> response) {
                        // 100 is the success code. The dialog dismisses after any response,
                        // success or not.
                        if (response.code == 100) {
                            Toast.makeText(getActivity(), "填写成功", Toast.LENGTH_SHORT).show();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parse errors only go to ExceptionUtils, and the dialog stays
                        // open for another try.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
