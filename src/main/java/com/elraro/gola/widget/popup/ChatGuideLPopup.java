/*
 * Shows a fully transparent popup that introduces another user from a GuideMsgBean and draws
 * attention to it with the waveHead view, a repeating vibration and a looping ringtone. The
 * constructor configures the window and calls bindData. bindData fills the views that ButterKnife
 * bound in onCreateContentView, then starts the wave, vibration and sound. Tapping the button or
 * the content card, or closing with action type 3, opens a peer-to-peer chat through
 * P2pChatBuilder. onDismiss stops the wave, releases the static ringPlayer, cancels the static
 * vibrator and clears MessageInfoHolder.
 */
package com.elraro.gola.widget.popup;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.GuideMsgBean;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.chat.P2pChatBuilder;
import app.util.ImageLoader;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideLPopup extends BasePopupWindow {

    @BindView(R.id.iv_pop_chat_l_close)
    public ImageView ivClose;

    @BindView(R.id.iv_pop_chat_l_head)
    public CircleImageView ivHead;

    @BindView(R.id.iv_pop_chat_l_verify_state)
    public ImageView ivVerifyState;

    @BindView(R.id.wave_pop_chat_l_head)
    public WaveView waveHead;

    @BindView(R.id.tv_pop_chat_l_content)
    public TextView tvContent;

    @BindView(R.id.tv_pop_chat_l_btn)
    public TextView tvBtn;

    @BindView(R.id.tv_pop_chat_l_age)
    public TextView tvAge;

    @BindView(R.id.tv_pop_chat_l_onlinestate)
    public TextView tvOnlineState;

    @BindView(R.id.ctl_pop_chat_l_content)
    public ConstraintLayout ctlContent;


    /**
     * Context given to the constructor; bindData uses it for image loading and system services,
     * and both click handlers use it to open the chat.
     */
    public Context context;

    /**
     * Never reassigned; the click handlers read it long after bindData has used it, so it must
     * keep describing the same user.
     */
    public final GuideMsgBean guideMsg;

    public ChatGuideLPopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        this.context = context;
        this.guideMsg = guideMsg;
        setAlignBackground(true);
        // Touches outside the popup pass through but never dismiss it, so the close icon, the
        // button or card, or code calling dismiss must end it.
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setClipChildren(false);
        // Alpha 00, so nothing behind the popup is dimmed.
        setBackgroundColor(Color.parseColor("#00000000"));
        // Runs after super(context), which must already have created the content view so the
        // ButterKnife fields are set before bindData touches them.
        bindData(guideMsg);
    }

    @OnClick(R.id.iv_pop_chat_l_close)
    public void doClose(View view) {

        if (guideMsg != null) {
            // Only action types 1 to 3 close the popup; any other value, or a null guideMsg,
            // leaves it open, since outside taps and the back key do not dismiss it.
            switch (guideMsg.getActionType()) {
                case 1:
                case 2:
                    dismiss();
                    break;
                case 3:
                    // Type 3 opens a chat with the shown account, tagged with closeFrom rather
                    // than btnFrom, and then closes.
                    new P2pChatBuilder(context, guideMsg.getAccountId())
                            .withFrom(guideMsg.getCloseFrom())
                            .send();
                    dismiss();
                    break;
            }
        }
    }


    /**
     * Static, so the sound and vibration are shared by all instances: each bindData overwrites
     * them, and whichever popup's onDismiss runs stops them.
     */
    public static MediaPlayer ringPlayer;
    public static Vibrator vibrator;


    /**
     * The button and the whole content card both open the chat tagged with btnFrom, then dismiss.
     */
    @OnClick({R.id.tv_pop_chat_l_btn, R.id.ctl_pop_chat_l_content})
    public void doGetFreeGift(View view) {
        new P2pChatBuilder(context, guideMsg.getAccountId())
                .withFrom(guideMsg.getBtnFrom())
                .send();
        dismiss();
    }

    @Override
    public boolean onBackPressed() {


        // Returns true without dismissing, so the back key is consumed and the popup stays up.
        return true;
    }

    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressable) {

        return super.setBackPressEnable(backPressable);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_chat_guide_l_layout);
        // Fills the @BindView fields and wires the @OnClick handlers against this view; this must
        // happen before bindData runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        waveHead.stop();
        // Stops the player only if it is playing, but always releases it and nulls the shared
        // reference so the next popup creates a fresh one.
        if (ringPlayer != null) {
            if (ringPlayer.isPlaying()) {
                ringPlayer.stop();
            }

            ringPlayer.release();
            ringPlayer = null;
        }

        MessageInfoHolder.getInstance().clear();
        // Ends the repeating pattern started in bindData, which would otherwise keep buzzing after
        // the popup is gone.
        vibrator.cancel();
    }

    public void bindData(GuideMsgBean guideMsg) {
        ImageLoader.with(context).load(guideMsg.getAvatarGif()).into(ivHead);

        // Female profiles show the goddess badge first and fall back to the real-person badge when
        // the status is PASS; all other profiles show a VIP badge instead.
        if ("FEMALE".equals(guideMsg.getSex())) {
            if (guideMsg.isGoddessFlag()) {
                ivVerifyState.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.icon_godness_small).into(ivVerifyState);
            } else if (TextUtils.equals(guideMsg.getRealPersonAuthStatus(), "PASS")) {
                ivVerifyState.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.icon_real_verify_small).into(ivVerifyState);
            } else {
                ivVerifyState.setVisibility(View.GONE);
            }
        } else {
            // An empty VIP level hides the badge, lv1 to lv6 map to their icons, and any other
            // value leaves the badge visibility as the layout set it.
            if (TextUtils.isEmpty(guideMsg.getVipLevel())) {
                ivVerifyState.setVisibility(View.GONE);
            } else {
                switch (guideMsg.getVipLevel()) {
                    case "lv1":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.mipmap.icon_vip_small_1).into(ivVerifyState);
                        break;
                    case "lv2":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.mipmap.icon_vip_small_2).into(ivVerifyState);
                        break;
                    case "lv3":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.mipmap.icon_vip_small_3).into(ivVerifyState);
                        break;
                    case "lv4":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.mipmap.icon_vip_small_4).into(ivVerifyState);
                        break;
                    case "lv5":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.mipmap.icon_vip_small_5).into(ivVerifyState);
                        break;
                    case "lv6":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.mipmap.icon_vip_small_6).into(ivVerifyState);
                        break;
                }
            }

        }

        // The online label appears only when activeTime equals this exact literal.
        if (TextUtils.equals("在线", guideMsg.getActiveTime())) {
            tvOnlineState.setVisibility(View.VISIBLE);
        } else {
            tvOnlineState.setVisibility(View.GONE);
        }
        tvAge.setText(guideMsg.getAge() + "岁");

        // A distance, when present, follows the age text after a slash: age 22 and distance 3km
        // give 22, the age suffix, a slash and then 3km.
        if (TextUtils.isEmpty(guideMsg.getDistance())) {
            tvAge.setText(guideMsg.getAge() + "岁");
        } else {
            tvAge.setText(guideMsg.getAge() + "岁/" + guideMsg.getDistance());
        }
        waveHead.start();
        tvContent.setText(guideMsg.getNickName());

        if (TextUtils.isEmpty(guideMsg.getBtnName())) {
            tvBtn.setText("马上聊天");
        } else {
            tvBtn.setText(guideMsg.getBtnName());
        }


        // Offset is 10·sin(2π·5·t) px on x, so the card swings between -10 and +10 px five times
        // in 800 ms; a repeat count of 5 plays it six times in all.
        shakeAnimation = createShakeAnimation(5);
        shakeAnimation.setRepeatCount(5);
        ctlContent.setAnimation(shakeAnimation);


        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern alternates off and on, starting with off: wait 1000 ms, buzz 500, wait 1000,
        // buzz 500. Repeat index 0 loops it until onDismiss cancels it.
        vibrator.vibrate(new long[]{1000, 500, 1000, 500},
                0);
        try {
            // A failure while creating or starting the player is caught and printed so the popup
            // still shows. The player is created either way, but it plays and loops only when the
            // app is not in the background.
            ringPlayer = android.media.MediaPlayer.create(context, R.raw.ring);

            if (!MyApplication.isAppInBackground(context)) {
                ringPlayer.start();
                //设置循环播放
                ringPlayer.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Animation shakeAnimation;


    public static boolean isBackgroundOrLocked(Context context) {
        // 获取ActivityManager  
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // 判断是否在后台  
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        // Finds this app's process entry by package name. It counts as background when its
        // importance is neither FOREGROUND nor VISIBLE, and the method returns true if the app is
        // in the background or the keyguard restricts input; it returns false when no entry
        // matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (TextUtils.equals(appProcess.processName, context.getPackageName())) {
                boolean isBackgroud = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                // 判断锁屏状态  
                boolean isLocked = mKeyguardManager.inKeyguardRestrictedInputMode();
                return isBackgroud || isLocked;
            }
        }
        return false;
    }

    /**
     * create a shake animation
     */
    public Animation createShakeAnimation(int counts) {
        // Amplitude is fixed at 10 px and each run lasts 800 ms; counts sets how many sine cycles
        // fit into that time.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(800);
        return translateAnimation;
    }


}
