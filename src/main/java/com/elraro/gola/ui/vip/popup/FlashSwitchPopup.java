/*
 * Shows a popup inviting the user to turn on flash chat. Tapping the join button stores true under
 * a flash-chat switch preference key and closes the popup. Each of the four showPopupWindow
 * overloads records false under a first-pop key after showing, so callers can check that key to
 * show the popup once.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.elraro.gola.R;

import com.blankj.utilcode.util.SPUtils;

import razerdp.basepopup.BasePopupWindow;

public class FlashSwitchPopup extends BasePopupWindow {
    public TextView joinButton;

    public FlashSwitchPopup(Activity activity) {
        super(activity);
        // Unlike the flash chat popup, outside taps and the back key close this one.
        setOutSideDismiss(true);
        setBackPressEnable(true);
        bindView();
    }


    private void bindView() {
        joinButton = findViewById(R.id.tv_pop_flash_join_btn);
        joinButton.setOnClickListener(v -> {
            // Only the join button sets this flag; closing by an outside tap or the back key
            // leaves it unset.
            SPUtils.getInstance().put("key_flash_chat_switch_tag", true);
            dismiss();
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_flash_switch_layout);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The key is written after the super call, on every show, not only the first.
        SPUtils.getInstance().put("key_first_pop_flash_switch", false);
    }

    @Override
    public void showPopupWindow(int gravity) {
        super.showPopupWindow(gravity);
        SPUtils.getInstance().put("key_first_pop_flash_switch", false);
    }

    @Override
    public void showPopupWindow(int gravity, int width) {
        super.showPopupWindow(gravity, width);
        SPUtils.getInstance().put("key_first_pop_flash_switch", false);
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        SPUtils.getInstance().put("key_first_pop_flash_switch", false);
    }
}
