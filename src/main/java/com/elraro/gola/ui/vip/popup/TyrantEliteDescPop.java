/*
 * Shows a fixed description popup from one layout that closes on an outside tap, the back key or
 * its close icon.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.elraro.gola.R;

import razerdp.basepopup.BasePopupWindow;

public class TyrantEliteDescPop extends BasePopupWindow {
    public ImageView closeButton;

    public TyrantEliteDescPop(Activity context) {
        super(context);
        setOutSideDismiss(true);
        setBackPressEnable(true);
        // findViewById works here because the content view already exists once super(context) has
        // returned.
        closeButton = findViewById(R.id.iv_pop_tyrant_detail_close);
        closeButton.setOnClickListener((View v) -> {
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tyrant_elite_desc_layout);
    }
}
