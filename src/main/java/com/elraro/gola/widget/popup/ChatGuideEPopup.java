/*
 * Shows a full-screen dimmed popup for one user from a GuideMsgBean. It has an avatar with a
 * running wave animation, the name with at most one badge, an online label, the distance and a
 * reason text with a colored span, and it plays a ring sound while it is open. The button and the
 * content area open a one-to-one chat through P2pChatBuilder with the button's from value. The
 * close icon dismisses, and for action type 3 it also opens the chat with the close from value.
 * The static ringPlayer is shared by all instances, ownRingPlayer limits onDismiss to releasing
 * its own player, and the back key is consumed.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.GuideMsgBean;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;
import app.chat.P2pChatBuilder;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideEPopup extends BasePopupWindow {

    /**
     * Static, so every instance shares one slot. bindView releases any previous player and stores
     * a new one, and onDismiss stops, releases and clears it while it is still this popup's player.
     */
    public static MediaPlayer ringPlayer;
    public Context context;
    public GuideMsgBean guideMsg;
    public WaveView waveView;
    /**
     * Set only for non-female users whose vip level is one of lv1 to lv6. Any other level string
     * leaves it null, and then no badge is added.
     */
    public Drawable vipDrawable;
    /**
     * Holds the player this instance created. For example, if popup A opens and popup B then
     * opens, B releases A's player and stores its own, so when A is dismissed ringPlayer no longer
     * equals A's player and B's sound is left alone.
     */
    private MediaPlayer ownRingPlayer;

    public ChatGuideEPopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        this.context = context;
        this.guideMsg = guideMsg;
        bindView();
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_chat_guide_e_layout);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // waveView is assigned in bindView during construction and started there, so this stops
        // the wave that bindView began.
        waveView.stopWave();
        //关闭铃声
        if (ringPlayer != null && ringPlayer == ownRingPlayer) {
            if (ringPlayer.isPlaying()) {
                ringPlayer.stop();
            }
            ringPlayer.release();
            ringPlayer = null;
        }
        //释放数据引用
        MessageInfoHolder.getInstance().clear();
    }

    private void bindView() {
        ImageView close = findViewById(R.id.iv_popup_chat_guide_d_close);
        TextView onlineState = findViewById(R.id.tv_pop_chat_guide_e_onlinestate);
        CircleImageView head = findViewById(R.id.iv_pop_chat_guide_e_head);
        waveView = findViewById(R.id.wave_pop_chat_guide_e_head);
        TextView name = findViewById(R.id.tv_pop_chat_guide_e_name);
        TextView distance = findViewById(R.id.tv_pop_chat_guide_e_distance);
        TextView desc = findViewById(R.id.tv_pop_chat_guide_e_des);
        RelativeLayout button = findViewById(R.id.rl_pop_guide_e_btn);
        TextView buttonName = findViewById(R.id.tv_pop_chat_guide_e_btn);
        ConstraintLayout ct = findViewById(R.id.ct_pop_chat_guide_e_content);


        // The online label is shown only when the active time text exactly equals the fixed online
        // string. Any other value, including null, hides it.
        if (TextUtils.equals("在线", guideMsg.getActiveTime())) {
            onlineState.setVisibility(View.VISIBLE);
        } else {
            onlineState.setVisibility(View.GONE);
        }

        ImageLoader.with(context).load(guideMsg.getAvatarGif()).into(head);
        name.setText(guideMsg.getNickName());
        String verifyStatus = guideMsg.getRealPersonAuthStatus();
        // A female user gets at most one badge, and the goddess icon takes priority over the
        // real-person icon, which needs the status PASS. Any other user can get a vip badge
        // instead.
        if ("FEMALE".equals(guideMsg.getSex())) {
            if (guideMsg.isGoddessFlag()) {
                Drawable drawableGodness = context.getResources().getDrawable(R.mipmap.icon_godness_small);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // icon's minimum size. The padding of 5 is in pixels.
                drawableGodness.setBounds(0, 0, drawableGodness.getMinimumWidth(), drawableGodness.getMinimumHeight());
                name.setCompoundDrawables(null, null, drawableGodness, null);
                name.setCompoundDrawablePadding(5);
            } else if (TextUtils.equals("PASS", verifyStatus)) {
                Drawable drawableVerify = context.getResources().getDrawable(R.mipmap.icon_real_verify_small);
                drawableVerify.setBounds(0, 0, drawableVerify.getMinimumWidth(), drawableVerify.getMinimumHeight());
                name.setCompoundDrawables(null, null, drawableVerify, null);
                name.setCompoundDrawablePadding(5);
            }
        } else {
            if (!TextUtils.isEmpty(guideMsg.getVipLevel())) {
                switch (guideMsg.getVipLevel()) {
                    case "lv1":
                        vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_1);
                        break;
                    case "lv2":
                        vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_2);
                        break;
                    case "lv3":
                        vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_3);
                        break;
                    case "lv4":
                        vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_4);
                        break;
                    case "lv5":
                        vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_5);
                        break;
                    case "lv6":
                        vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_6);
                        break;
                }
                if (vipDrawable != null) {
                    vipDrawable.setBounds(0, 0, vipDrawable.getMinimumWidth(), vipDrawable.getMinimumHeight());
                    name.setCompoundDrawables(null, null, vipDrawable, null);
                    name.setCompoundDrawablePadding(5);
                }
            }
        }
        distance.setText("距你" + guideMsg.getDistance() + "km");
        desc.setText(MyApplication.applySpans(guideMsg.getReason(), new ForegroundColorSpan(Color.parseColor("#EE4C4A"))));

        // The button text depends on the sex codes "2" and "1", and any other value keeps the text
        // from the layout.
        if (TextUtils.equals(guideMsg.getSex(), "2")) {
            buttonName.setText("跟她聊聊");
        } else if (TextUtils.equals(guideMsg.getSex(), "1")) {
            buttonName.setText("跟他聊聊");
        }

        waveView.startWave();

        close.setOnClickListener(v -> {
            if (guideMsg != null) {
                // Types 1 and 2 only dismiss, and type 3 opens the chat with the close from value
                // before dismissing. Other types match no case, so the popup stays open.
                switch (guideMsg.getActionType()) {
                    case 1:
                    case 2:
                        dismiss();
                        break;
                    case 3:
                        String accountId = guideMsg.getAccountId();
                        new P2pChatBuilder(context, accountId).withFrom(guideMsg.getCloseFrom()).send();
                        dismiss();
                        break;
                }
            }
        });

        // The button and the content area open the same chat with the button's from value, and
        // then dismiss.
        button.setOnClickListener(v -> {
            new P2pChatBuilder(context, guideMsg.getAccountId()).withFrom(guideMsg.getBtnFrom()).send();
            dismiss();
        });

        ct.setOnClickListener(v -> {
            new P2pChatBuilder(context, guideMsg.getAccountId()).withFrom(guideMsg.getBtnFrom()).send();
            dismiss();
        });

        // Any earlier shared player is released before a new one is created from R.raw.ring, and
        // this popup records the new one as its own. The sound starts only when the app is not in
        // the background. Exceptions are caught and printed, so a failure here does not stop the
        // popup from showing.
        try {
            if (ringPlayer != null) {
                ringPlayer.release();
            }
            ringPlayer = MediaPlayer.create(context, R.raw.ring);
            ownRingPlayer = ringPlayer;
            if (!MyApplication.isAppInBackground(context)) {
                ringPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
