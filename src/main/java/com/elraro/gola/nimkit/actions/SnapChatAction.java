/*
 * Input-panel action that, for a logged-in user, opens the image picker for exactly one picture
 * and sends it as a custom SnapChatAttachment message in the current session. onClick starts the
 * picker; the chosen file arrives in onPicked, which builds and sends the message.
 */
package com.elraro.gola.nimkit.actions;

import com.alibaba.fastjson.JSONObject;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.nimkit.extension.SnapChatAttachment;
import com.netease.nim.uikit.common.media.picker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.picker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.picker.option.ImagePickerOption;
import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import app.account.register.OnePassLoginManager;

import java.io.File;

/**
 * 阅后即焚按钮: picks one picture and sends it as a SnapChatAttachment.
 */
public class SnapChatAction extends PickImageAction {

    public SnapChatAction() {
        super(R.mipmap.icon_action_readafter, R.string.input_panel_snap_chat, false);
    }

    @Override
    public void onClick() {
        // A guest gets the one-pass login flow instead of the picker, and nothing is sent.
        if (MyApplication.isLoggedIn()) {
            // Camera allowed, images only, single mode and a maximum of one, so each pick yields
            // one file.
            ImagePickerOption option = DefaultImagePickerOption.getInstance()
                    .setShowCamera(true)
                    .setPickType(ImagePickerOption.PickType.Image)
                    .setMultiMode(false)
                    .setSelectMax(1);
            ImagePickerLauncher.selectImage(getActivity(), makeRequestCode(4), option, getTitleId());
        } else {
            new OnePassLoginManager(getActivity()).startOnePassLogin();
        }
    }

    @Override
    public void onPicked(File file) {
        JSONObject json = new JSONObject();
        // The attachment carries the local path and file.length() in bytes; File.length() returns
        // 0 for a missing file, so size can be 0.
        json.put(SnapChatAttachment.PATH_KEY, file.getPath());
        json.put(SnapChatAttachment.SIZE_KEY, file.length());
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), new SnapChatAttachment(json)));
    }
}
