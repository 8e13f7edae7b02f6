/*
 * A popup that collects one line of text and hands it to a listener when the confirm button is
 * pressed, refusing empty input with a toast. The constructor calls bindView after super(context),
 * then attaches the click handler to the button it found. The weChatNumber field only pre-fills
 * and reports a value. onClick reads the text field directly, and dismiss clears both the field
 * and the text.
 */
package com.netease.nim.uikit.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.netease.nim.uikit.R;

import app.util.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class InputWxPopupWindow extends BasePopupWindow implements View.OnClickListener {

    public Context mContext;
    public Button btnAgree;
    public EditText etWeixin;
    public String weChatNumber = "";

    public OnAgreeClickListener listener;

    public InputWxPopupWindow(Context context) {
        super(context);
        mContext = context;
        // Resizing the window for the soft keyboard keeps the text field and button in view while
        // typing.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutSideDismiss(true);
        bindView();
        bindListener();
    }

    private void bindListener() {
        btnAgree.setOnClickListener(this);
    }

    private void bindView() {
        btnAgree = findViewById(R.id.btn_input_tip_agree);
        etWeixin = findViewById(R.id.et_input_popup_wx);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        weChatNumber = "";
        if (etWeixin != null) {
            etWeixin.setText("");
        }
    }

    /**
     * Returns the value last passed to setWeChatNumber, or the empty string after a dismiss; text
     * typed by the user is not copied here.
     */
    public String getWeChatNumber() {
        return weChatNumber;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_input_tip_agree) {
            String weixin = StringUtils.getText(etWeixin);
            // Empty input shows a short toast and returns, so the listener is not called and the
            // popup stays open.
            if (TextUtils.isEmpty(weixin)) {
                Context context = mContext;
                // Falls back to the button's context when mContext is null; if that is null too,
                // the click is ignored silently.
                if (context == null) {
                    context = btnAgree.getContext();
                    if (context == null) {
                        return;
                    }
                }
                Toast.makeText(context, "请您输入微信", Toast.LENGTH_SHORT).show();
                return;
            }
            listener.onAgree(weixin);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_input_wx_layout);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    public void setOnAgreeClickListener(OnAgreeClickListener listener) {
        this.listener = listener;
    }

    public void setWeChatNumber(String weChatNumber) {
        this.weChatNumber = weChatNumber;
        // A null argument is still stored, so getWeChatNumber can return null, but the text field
        // keeps its current text.
        if (null != etWeixin && null != weChatNumber) {
            etWeixin.setText(weChatNumber);
        }
    }

    public interface OnAgreeClickListener {

        void onAgree(String wx);
    }
}
