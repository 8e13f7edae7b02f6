/*
 * Shows a full-screen notice that another user replied in a chat. showReplay, which showFor
 * forwards to, stores the IM message, sets gendered texts and loads the sender's avatar from the
 * message's push payload. It then plays a ringtone if the app is in the foreground, shows the
 * popup and reports a MSG_REPLY action. The response area opens a P2P chat with the message's
 * session, and the close icon may do the same depending on a stored preference. The ringtone
 * player is a static field shared by all instances and is released in onDismiss.
 */
package com.elraro.gola.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.P2pChatBuilder;
import app.scheme.router.SchemeRouter;
import app.util.ImageLoader;

import app.util.SpUtils;

import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class ReplayPopup extends BasePopupWindow {
    public Context context;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.iv_pop_replay_title)
    public ImageView ivImg;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_pop_replay_desc)
    public TextView tvDesc;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_pop_replay_btn)
    public TextView tvBtn;

    /**
     * Static and shared across instances: onDismiss of any ReplayPopup stops and releases the
     * player stored here at that moment.
     */
    public static MediaPlayer mediaPlayer;

    public IMMessage message;

    public ReplayPopup(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    public void showFor(String gender, IMMessage message) {
        showReplay(gender, message);
    }

    public void showReplay(String gender, IMMessage message) {
        this.message = message;
        // Only the exact string "MALE" selects the her-wording; any other value, null included,
        // selects the him-wording.
        if (TextUtils.equals(gender, "MALE")) {
            tvDesc.setText("她回复你了");
            tvBtn.setText("看她说了什么");
        } else {
            tvDesc.setText("他回复你了");
            tvBtn.setText("看他说了什么");
        }
        NimUIKit.getUserInfoProvider().getUserInfo(message.getSessionId());
        Map<String, Object> pushPayload = message.getPushPayload();
        if (pushPayload != null) {
            // The payload's avatarGif is cast to String, so a value of another type throws
            // ClassCastException. An empty or missing value leaves ivImg unchanged.
            String avatarGif = (String) pushPayload.get("avatarGif");
            String url = avatarGif;
            if (!TextUtils.isEmpty(avatarGif)) {
                // Removing _small loads the full-size avatar, so x_small.gif becomes x.gif.
                if (url.contains("_small"))
                    url = url.replace("_small", "");
                ImageLoader.with(context).load(url).applyDefaultOptions().into(ivImg);
            }


        }

        //播放提示音

        try {
            // The player is created even when the app is in the background, but start() only runs
            // in the foreground. Any exception is printed and the popup is still shown.
            mediaPlayer = MediaPlayer.create(context, R.raw.answerring);
            if (!MyApplication.isAppInBackground(context))
                mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //发送投点
        showPopupWindow();
        SchemeRouter.reportAction("MSG_REPLY");

    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_replay_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_pop_replay_btn, R.id.ct_pop_replay_content})
    public void doResponse(View view) {
        // message is set by showReplay, so this handler expects showReplay to have run first.
        String sessionId = message.getSessionId();
        new P2pChatBuilder(context, sessionId).send();
        dismiss();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.iv_pop_replay_close)
    public void closeThis(View view) {
        // A preference value of 2 makes closing also open the chat; the default 0 or any other
        // value only closes.
        int i = SpUtils.getInstance().getInt("fullScreenReplyCloseActionType", 0);
        if (i == 2) {
            String sessionId = message.getSessionId();
            new P2pChatBuilder(context, sessionId).send();
        }
        dismiss();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops the player only while it is playing, then releases it. Nulling the static field
        // keeps a later dismissal from releasing the same player again.
        if (mediaPlayer == null)
            return;
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
