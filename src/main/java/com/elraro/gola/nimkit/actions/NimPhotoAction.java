/*
 * Input-panel camera action. A logged-in user gets the camera through
 * ImagePickerLauncher.takePhoto, and a user who is not logged in gets one-pass login instead. The
 * captured file comes back through onPicked and is sent as a NIM image message to the session's
 * account, with the file name as its display name.
 */
package com.elraro.gola.nimkit.actions;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.netease.nim.uikit.common.media.picker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.picker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.picker.option.ImagePickerOption;
import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import app.account.register.OnePassLoginManager;

import java.io.File;

/**
 * 扩展拍照按钮响应事件
 */
public class NimPhotoAction extends PickImageAction {
    public NimPhotoAction() {
        // The third super argument is false here, while NimImageAction passes true.
        super(R.drawable.nim_message_plus_video_selector, R.string.input_panel_take, false);
    }

    @Override
    public void onClick() {
        if (MyApplication.isLoggedIn()) {
            // 启动拍照，拍完后走onPicked
            int requestCode = makeRequestCode(4);
            // The options match NimImageAction's picker setup, but takePhoto is the launcher used
            // here rather than selectImage.
            ImagePickerOption option = DefaultImagePickerOption.getInstance()
                    .setShowCamera(true)
                    .setPickType(ImagePickerOption.PickType.Image)
                    .setMultiMode(true)
                    .setSelectMax(9);
            ImagePickerLauncher.takePhoto(getActivity(), requestCode, option, getTitleId());
        } else {
            OnePassLoginManager onePassLoginManager = new OnePassLoginManager(getActivity());
            onePassLoginManager.startOnePassLogin();
        }
    }

    @Override
    public void onPicked(File file) {
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(),
                file, file.getName()));
    }
}
