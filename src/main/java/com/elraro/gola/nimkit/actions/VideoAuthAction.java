/*
 * Input-panel action for video authentication: a logged-in user starts the camera permission check
 * on the hosting message fragment, and anyone else is sent into the one-pass login flow instead.
 */
package com.elraro.gola.nimkit.actions;

import androidx.fragment.app.Fragment;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.netease.nim.uikit.session.actions.BaseAction;

import app.account.register.OnePassLoginManager;

public class VideoAuthAction extends BaseAction {
    public Fragment fragment;

    public VideoAuthAction(Fragment fragment) {
        super(R.mipmap.message_plus_video_normal, R.string.video_authen);
        this.fragment = fragment;
    }


    @Override
    public void onClick() {
        if (MyApplication.isLoggedIn()) {
            // The call is made only when the stored fragment is a NimMessageFragment, so with any
            // other fragment a logged-in tap does nothing.
            if (this.fragment instanceof NimMessageFragment) {
                ((NimMessageFragment) this.fragment).checkCameraPermission();
            }
        } else {
            OnePassLoginManager onePassLoginManager = new OnePassLoginManager(getActivity());
            onePassLoginManager.startOnePassLogin();
        }
    }

}
