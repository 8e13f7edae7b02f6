/*
 * Input-panel gift action: each tap opens a GiftPopupNew for toAccountId with the chat fragment as
 * its gift-select listener, so a chosen gift is reported back to the fragment.
 */
package com.elraro.gola.nimkit.actions;

import androidx.appcompat.app.AppCompatActivity;

import com.elraro.gola.R;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.ui.vip.popup.GiftPopupNew;
import com.netease.nim.uikit.session.actions.BaseAction;

public class SendGiftAction extends BaseAction {
    public String toAccountId;
    public NimMessageFragment nimMessageFragment;

    public SendGiftAction( String toAccountId, NimMessageFragment nimMessageFragment) {
        super(R.drawable.icon_gift, R.string.input_panel_send_gift);

        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;
    }

    @Override
    public void onClick() {
        // The cast requires the hosting activity to be an AppCompatActivity.
        GiftPopupNew giftPopup = new GiftPopupNew((AppCompatActivity) getActivity(), toAccountId);
        giftPopup.setGiftSelectListener(nimMessageFragment);
        giftPopup.showPopupWindow();
    }
}
