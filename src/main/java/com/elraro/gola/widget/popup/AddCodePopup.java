/*
 * Shows a popup where the user enters an invitation code and posts it to the server.
 * onCreateContentView inflates the layout and binds the three views, and the bound button click
 * reaches submitCode. submitCode checks the field, builds a form body from the code plus any
 * stored account and session ids, and sends it on an IO thread, handling the reply on the main
 * thread. onShowing attaches a text watcher that enables the button only while the field holds
 * text. Once a reply is parsed, the popup closes itself whatever the reply's code.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.widget.ClearCopyEditText;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;

import app.util.SpUtils;
import app.util.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class AddCodePopup extends BasePopupWindow {

    public String pendingCode = "";
    public Context context;

    @BindView(R.id.et_pop_add_code)
    public ClearCopyEditText etPopAddCode;
    @BindView(R.id.btn_pop_add_code)
    public Button btnPopAddCode;
    @BindView(R.id.iv_pop_add_wechat_close)
    public ImageView ivClose;

    public AddCodePopup(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View onCreateContentView() {
        // The view fields are null until ButterKnife.bind runs, so the close listener can only be
        // set after binding.
        View view = createPopupById(R.layout.pop_share_code_layout);

        ButterKnife.bind(this, view);
        ivClose.setOnClickListener(v -> dismiss());
        return view;
    }

    @OnClick(R.id.btn_pop_add_code)
    public void addCode(View view) {
        submitCode();
    }

    /**
     * 提交邀请码
     */
    private void submitCode() {
        // The watcher from onShowing only changes the button after some text changes, so the
        // button can be enabled while the field is still empty; an empty field is rejected here
        // with a toast and nothing is sent.
        if (TextUtils.isEmpty(etPopAddCode.getText().toString())) {
            Toast.makeText(context,"邀请码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("code", etPopAddCode.getText().toString());
        // Both ids come from the stored login values in SpUtils, and each is added only when
        // non-empty, so a logged-out user posts just the code.
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }


        RequestBody body = ApiClient.toFormBody(params);
        // The request runs on Schedulers.io() and its callbacks run on the main thread, where the
        // Toast and dismiss calls are made.
        ApiClient.getInstance().fetchStringByName(body)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        // Only code 100 counts as success; any other code goes, with its message,
                        // to ExceptionUtils.serviceException.
                        if (response.code == 100) {
                            Toast.makeText(context, "填写成功", Toast.LENGTH_SHORT).show();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                        // This runs for success and server-side failure alike, so any parsed reply
                        // closes the popup.
                        AddCodePopup.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error does not dismiss, so the popup stays open
                        // with the entered code still in the field.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // afterTextChanged sets the button from the final text: deleting "ab" down to "" disables
        // it, and typing one character enables it again.
        etPopAddCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().length() == 0) {
                    btnPopAddCode.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    btnPopAddCode.setEnabled(false);
                } else {
                    btnPopAddCode.setEnabled(true);
                }
            }
        });
    }
}
