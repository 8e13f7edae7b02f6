/*
 * Collects one piece of text in a popup that touches outside will not close, and hands it to an
 * optional InputListener. Cancel closes the popup first and then calls onCancel. Confirm checks
 * the text and, on success, calls onEnsure before closing.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elraro.gola.R;

import com.blankj.utilcode.util.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

public class InputPop extends BasePopupWindow {
    public Context context;
    public TextView hintText,cancelText,ensureText;
    public EditText inputEdit;

    public interface InputListener{
        void onCancel();
        void onEnsure(String content);
    }
    public InputListener listener;

    public InputPop(Context context) {
        super(context);
        setOutSideDismiss(false);
        initView();
    }

    private void initView(){
        cancelText = findViewById(R.id.tv_input_cancel);
        ensureText = findViewById(R.id.tv_input_ensure);
        inputEdit = findViewById(R.id.et_input);
        cancelText.setSelected(false);
        cancelText.setOnClickListener(v -> {
            dismiss();
            if (null != listener){
                listener.onCancel();
            }
        });
        // The input is trimmed before the check, so blank or whitespace-only text counts as empty:
        // a short toast asks for content and the popup stays open. Otherwise the trimmed text goes
        // to onEnsure, e.g. "hi" for "  hi ", and then the popup closes.
        ensureText.setOnClickListener(v -> {
            if (TextUtils.isEmpty(inputEdit.getText().toString().trim())){
                ToastUtils.showShort("请输入内容");
            }else {
                if (null != listener){
                    listener.onEnsure(inputEdit.getText().toString().trim());
                }
                dismiss();
            }
        });

    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_input_layout);
    }

    public InputListener getListener() {
        return listener;
    }

}
