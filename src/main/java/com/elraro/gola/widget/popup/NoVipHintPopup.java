/*
 * Shows a hint with a close icon, a description set through setDesc and one action button whose
 * label and behaviour depend on vipFlag. With vipFlag false the button opens BuyVipPopupWindow
 * before dismissing; with vipFlag true it only dismisses. Taps outside the popup do not close it.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;

import razerdp.basepopup.BasePopupWindow;

public class NoVipHintPopup extends BasePopupWindow {


    public Activity activity;
    public ImageView ivClose;
    public TextView descText;
    public TextView btnText;

    public boolean vipFlag;

    public NoVipHintPopup(Activity activity,boolean vipFlag) {
        super(activity);
        this.activity = activity;
        this.vipFlag = vipFlag;
        setOutSideDismiss(false);
        initViews();
    }

    private void initViews() {
        ivClose = findViewById(R.id.iv_pop_novip_hint_close);
        descText = findViewById(R.id.tv_pop_novip_hint_desc);
        btnText = findViewById(R.id.tv_pop_novip_hint_btn);
        // The label is chosen once here. Changing vipFlag afterwards changes what a click does but
        // not the button text.
        btnText.setText(vipFlag?R.string.carefully_chat:R.string.get_vip_right);
        ivClose.setOnClickListener(view -> dismiss());
        btnText.setOnClickListener(view -> {
            if (!vipFlag) {
                String[] forms = activity.getResources().getStringArray(R.array.VipForm);
                new BuyVipPopupWindow(activity, null, forms[15]);
            }
            dismiss();
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_no_vip_hint_layout);
    }

    public void setDesc(CharSequence desc) {
        // Skips silently when descText is null.
        if (descText != null){
            descText.setText(desc);
        }
    }
}
