/*
 * Input-panel photo action. For a logged-in user it records a tracking event and opens the
 * multi-select image picker with the camera shown and at most nine images; a user who is not
 * logged in gets one-pass login instead. The picker result comes back through PickImageAction into
 * onPicked, which turns the file into a NIM image message for the session this action is bound to.
 */
package com.elraro.gola.nimkit.actions;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.netease.nim.uikit.common.media.picker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.picker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.picker.option.ImagePickerOption;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import app.account.register.OnePassLoginManager;
import app.scheme.router.SchemeRouter;

import java.io.File;

/**
 * Demo扩展图片按钮响应事件
 */
public class NimImageAction extends PickImageAction {
    /**
     * Set through setSessionId and passed as the third argument of the tracking event; it stays
     * null until set.
     */
    public String sessionId;

    public NimImageAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo, true);
    }

    @Override
    public void onClick() {
        // 启动图片选择器，选完图片后走onPicked
        if (MyApplication.isLoggedIn()) {
            //跳转上报埋点
            SchemeRouter.trackEvent("chatPage", "privatePhotoClick", sessionId, "");
            int requestCode = makeRequestCode(4);
            ImagePickerOption option = DefaultImagePickerOption.getInstance()
                    .setShowCamera(true)
                    .setPickType(ImagePickerOption.PickType.Image)
                    .setMultiMode(true)
                    .setSelectMax(9);
            // getTitleId() and the request code go with the option to the picker, so its result is
            // delivered back to this action.
            ImagePickerLauncher.selectImage(getActivity(), requestCode, option, getTitleId());
        } else {
            OnePassLoginManager onePassLoginManager = new OnePassLoginManager(getActivity());
            onePassLoginManager.startOnePassLogin();
        }

    }

    @Override
    public void onPicked(File file) {
        LogUtil.e("onPicked", file.getName());
        // The file name serves both as the log text and as the display name passed to
        // createImageMessage.
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(),
                file, file.getName()));
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
