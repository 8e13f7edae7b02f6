/*
 * Blurred-background dialog with a start button that opens the VIP purchase popup and a close
 * icon. Outside taps do not dismiss it, while the back key does.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.elraro.gola.R;

import razerdp.basepopup.BasePopupWindow;

public class MatchChatPopup extends BasePopupWindow {
    public Button startButton;
    public ImageView closeButton;
    public MatchChatPopup(Activity context, boolean canBackPress) {
        super(context);
        // Only the close icon, the start button or the back key can close it, since outside taps
        // are ignored.
        setOutSideDismiss(false);
        setBackPressEnable(true);
        initViews(context, canBackPress);
        // The background is scaled to 0.68 of its size before a 5-pixel blur radius is applied.
        setBlurBackgroundEnable(true, config -> {
            config.setBlurPreScaleRatio(0.68f);
            config.setBlurRadius(5f);
        });
    }

    private void initViews(Activity context, boolean canBackPress) {
        startButton = findViewById(R.id.btn_pop_match_chat);
        closeButton = findViewById(R.id.iv_pop_match_chat_close);
        closeButton.setOnClickListener(v -> dismiss());
        // Creates a BuyVipPopupWindow tagged VIP_START with the same activity, then closes this
        // popup.
        startButton.setOnClickListener(v -> {
            new BuyVipPopupWindow(context, null, "VIP_START");
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_match_chat_layout);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }
}
