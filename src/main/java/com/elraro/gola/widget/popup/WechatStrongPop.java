/*
 * Shows an incoming-message alert with the sender's avatar, a wave around the head, a shaking
 * content card, repeating vibration and a looping ringtone. It stays until the user closes it,
 * taps through to chat, or the window loses focus. The constructor stops outside touches from
 * passing through or closing the window, then starts the alert and registers in ListenerRegistry;
 * onDismiss stops every effect and removes the registration. That registration is also what
 * isAnyShowing looks for, since onStringEvent does nothing. The vibrator and the player are
 * static, so all instances share them.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.widget.WaveView;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.SPUtils;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.chat.P2pChatBuilder;
import app.util.ImageLoader;
import app.util.ImageRequest;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 微信同款强提醒弹窗
 */
public class WechatStrongPop extends BasePopupWindow implements StringEventListener {

    public Context context;
    @BindView(R.id.iv_pop_shtrong_head)
    public CircleImageView ivHead;
    @BindView(R.id.ctl_pop_shtrong_content)
    public ConstraintLayout ctlContent;
    @BindView(R.id.wave_pop_shtrong_head)
    public WaveView waveHead;
    @BindView(R.id.tv_pop_shtrong_content)
    public TextView tvContent;
    @BindView(R.id.iv_pop_shtrong_verify_state)
    public ImageView ivVerifyState;
    @BindView(R.id.tv_pop_shtrong_btn)
    public TextView tvBtn;
    @BindView(R.id.iv_pop_shtrong_close)
    public ImageView ivClose;
    public final IMMessage message;
    /**
     * Static so that onDismiss can cancel the vibration started in startAlert; each call to
     * startAlert replaces it.
     */
    public static Vibrator vibrator;
    /**
     * 抖动动画
     */
    public Animation shakeAnimation;
    // 播放提示音
    public static MediaPlayer alertPlayer;
    public WechatStrongPop(Context context, IMMessage message) {
        super(context);
        this.context = context;
        this.message = message;
        setAlignBackground(true);
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        startAlert(message);
        ListenerRegistry.addStringEventListener(this);
    }

    /**
     * Gives the same answer as isAnyShowing.
     */
    public static boolean isShowingNow() {
        return isAnyShowing();
    }

    public static boolean isAnyShowing() {
        // True while any WechatStrongPop is registered, which lasts from the end of its
        // constructor to its onDismiss, not exactly while its window is visible.
        List<StringEventListener> releaseEvents = ListenerRegistry.getStringEventListeners();
        if (releaseEvents.isEmpty()) {
            return false;
        } else {
            for (int i = 0; i < releaseEvents.size(); i++) {
                StringEventListener eventListener = releaseEvents.get(i);
                if (eventListener instanceof WechatStrongPop) {
                    return true;
                }
            }
            return false;
        }
    }

    @OnClick({R.id.iv_pop_shtrong_close})
    public void doClose(View v) {
       // When a club popup exists, its carousel and recent messages are reloaded before this alert
       // closes.
       if (ClubPopupWindowNew.hasClubPopup()){
           Log.e("shockpop","clubshowingshockdismiss");
           ClubPopupWindowNew.initCarouselPopup();
           ClubPopupWindowNew.loadRecentMessages();
       }
        dismiss();
    }

    @OnClick({R.id.tv_pop_shtrong_btn})
    public void doGetFreeGift(View v) {
        // The chat opens with the message's session id only when there is no club popup; otherwise
        // the club popup is refreshed instead.
        if (!ClubPopupWindowNew.hasClubPopup()) {
            String sessionId = message.getSessionId();
            new P2pChatBuilder(context, sessionId).send();
        }else{
            ClubPopupWindowNew.initCarouselPopup();
            ClubPopupWindowNew.loadRecentMessages();
        }
        dismiss();
    }

    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }
    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_strong_wechat_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        waveHead.stopWave();
        // The player can be null if startAlert failed to create it; it is stopped only while
        // playing, and released before the reference is cleared.
        if (alertPlayer != null) {
            if (alertPlayer.isPlaying())
                alertPlayer.stop();
            alertPlayer.release();
        }
        alertPlayer = null;
        ListenerRegistry.removeStringEventListener(this);
        // Needed because the pattern repeats from index 0, so the vibration keeps going until it
        // is cancelled.
        vibrator.cancel();
    }
    @Override
    public void onWindowFocusChanged(View v, boolean hasFocus) {
        Log.e("Replay","hasWindowFocus=="+hasFocus);
        // Losing window focus dismisses the alert; the base handler still runs afterwards.
        if (!hasFocus){
            dismiss();
        }
        super.onWindowFocusChanged(v, hasFocus);
    }
    @Override
    public void onStringEvent(String event) {
    }


    /**
     * 开始提示，即加载头像、抖动、震动，播放提示音
     */
    public void startAlert(IMMessage message) {
        // The avatar URL comes from the push payload's avatarGif entry; without a payload the head
        // image is not loaded, but the wave, shake, vibration and sound still start.
        Map<String,Object> msgMap = message.getPushPayload();
        if (msgMap != null) {
            String avatarUrl = (String) msgMap.get("avatarGif");
            boolean hasRight = SPUtils.getInstance()
                    .getBoolean("key_login_visit_other_right", false);
            ImageRequest<Drawable> drawableImageRequest = ImageLoader.with(context).load(avatarUrl).centerCrop();
            if (!hasRight) {
                drawableImageRequest.transform(new BlurTransformation(25)).into(this.ivHead);
            } else {
                drawableImageRequest.into(this.ivHead);
            }
        }
        waveHead.startWave();
        // Each run is 800 ms with 5 shake cycles, and 5 repeats follow the first run, so the card
        // shakes for 6 × 800 = 4800 ms.
        shakeAnimation = createShakeAnimation(5);
        shakeAnimation.setRepeatCount(5);
        ctlContent.setAnimation(shakeAnimation);
        // 获取系统震动服务
        vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        // 震动，通过震动频率数组可以设置震动的节奏，这里为延迟1秒，震动0.5秒，再延迟1秒，震动0.5秒，-1为不重复，0为一直震动
        vibrator.vibrate(new long[]{1000, 500, 1000, 500}, 0);
        // 来电铃声
        try {
            // Failures while creating or starting the player are caught and printed, which leaves
            // the alert silent.
            alertPlayer = MediaPlayer.create(context, R.raw.ring);
            // While the app is in the background the player is created but never started.
            if (!MyApplication.isAppInBackground(context)) {
                //应用在前台时循环播放铃声
                alertPlayer.start();
                alertPlayer.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 创建抖动动画
     */
    public Animation createShakeAnimation(int counts) {
        // Moves from 0 to 10 px horizontally; CycleInterpolator returns sin(2π·counts·t), so the
        // offset swings between −10 and +10 px. With counts 5 over 800 ms, each full swing takes
        // 160 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0
        );
        Interpolator interpolator = new CycleInterpolator(counts);
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setDuration(800);
        return translateAnimation;
    }

}
