/*
 * Shows an incoming-alert popup for another account. It fills an avatar, a verification or VIP
 * badge and the alert text from a ShockPopBean, then shakes the content, vibrates in a repeating
 * pattern and plays a ringtone. Creation does all of this and registers the popup in
 * ListenerRegistry. onDismiss stops the wave, sound and vibration and unregisters it, so presence
 * in the registry marks a popup that is still live. Both buttons dismiss it: the action button
 * opens a chat with the account unless a club popup is present, in which case that popup is
 * refreshed instead. Losing window focus also dismisses it.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ShockPopBean;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.widget.WaveView;

import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.chat.P2pChatBuilder;
import app.util.AppImageLoader;
import app.util.ZodiacUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 振动弹窗
 */
public class ShockPop extends BasePopupWindow implements StringEventListener {
    @BindView(R.id.iv_pop_shock_close)
    public ImageView ivClose;
    @BindView(R.id.wave_pop_shock_head)
    public WaveView waveHead;
    @BindView(R.id.iv_pop_shock_head)
    public CircleImageView ivHead;
    @BindView(R.id.iv_pop_shock_verify_state)
    public ImageView ivVerifyState;
    @BindView(R.id.ctl_pop_shock_content)
    public ConstraintLayout ctlContent;
    @BindView(R.id.tv_pop_shock_content)
    public TextView tvContent;
    @BindView(R.id.tv_pop_shock_btn)
    public TextView tvBtn;
    public Context context;
    public ShockPopBean bean;
    public Animation shakeAnimation;                //震动动画
    /**
     * Static, so it is shared by all instances. A newer popup overwrites the field, and any
     * dismissal releases and clears whichever player the field holds.
     */
    public static MediaPlayer mediaPlayer;         //播放音频
    public Vibrator vibrator;                      //震动实例

    public static boolean isShowingNow() {
        return hasShockPopShowing();
    }

    /**
     * True when any registered string-event listener is a ShockPop, which holds from construction
     * until onDismiss; an empty registry returns false early.
     */
    public static boolean hasShockPopShowing() {
        List<StringEventListener> list = ListenerRegistry.getStringEventListeners();
        if (list.isEmpty()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            StringEventListener stringEventListener = list.get(i);
            if (stringEventListener instanceof ShockPop) {
                return true;
            }
        }
        return false;
    }

    public ShockPop(Context context, ShockPopBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
        // Outside touches neither pass through nor dismiss, so only the two buttons or lost focus
        // close the popup; the background is fully transparent.
        setAlignBackground(true);
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        // setupContent uses the bound views, so they must exist when the constructor reaches it;
        // registration in the listener registry comes after it.
        setupContent();
        ListenerRegistry.addStringEventListener(this);
    }

    /**
     * 创建动画
     *
     * @param counts 震动的次数
     */
    public Animation createShakeAnimation(int counts) {
        // Translates from 0 to 10 px on X, shaped by CycleInterpolator, whose output swings
        // between -1 and 1. The view therefore moves between -10 and +10 px, making counts full
        // cycles in 800 ms. With counts 5 that is one swing every 160 ms.
        Animation translateAnimation;
        translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(800);
        return translateAnimation;
    }

    @Override
    public void onStringEvent(String event) {

    }

    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle();
        // Only logs the owner's current lifecycle state before the usual binding.
        Log.e("TAG", "lifecycle" + owner.getLifecycle().getCurrentState());
        return super.bindLifecycleOwner(owner);
    }

    @OnClick(R.id.iv_pop_shock_close)
    public void doClose(View v) {
        // When a club popup is present, its carousel and recent messages are reloaded before this
        // popup closes.
        if (ClubPopupWindowNew.hasClubPopup()) {
            Log.e("shockpop", "clubshowingshockdismiss");
            ClubPopupWindowNew.initCarouselPopup();
            ClubPopupWindowNew.loadRecentMessages();
        }
        dismiss();
    }

    @OnClick(R.id.tv_pop_shock_btn)
    public void doGetFreeGift(View v) {

        // Without a club popup, the action opens a peer chat with the bean's account. With one,
        // that popup is refreshed instead and no chat opens.
        if (!ClubPopupWindowNew.hasClubPopup()) {
            String accountId = bean.getAccountId();
            new P2pChatBuilder(context, accountId)
                    .send();
        } else {
            ClubPopupWindowNew.initCarouselPopup();
            ClubPopupWindowNew.loadRecentMessages();
        }
        dismiss();
    }

    @Override public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_shock_layout);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Each feedback channel started in setupContent is stopped here; vibrator is expected to
        // be set, which setupContent does during construction.
        waveHead.stopWave();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // The player is released whether or not it was playing, and the field is nulled
            // afterwards even if it was already null.
            mediaPlayer.release();
        }
        mediaPlayer = null;

        vibrator.cancel();

        ListenerRegistry.removeStringEventListener(this);
    }

    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {

        return super.setBackPressEnable(backPressEnable);
    }

    @Override
    public void onWindowFocusChanged(View view, boolean hasWindowFocus) {
        Log.e("Replay", "hasWindowFocus==" + hasWindowFocus);
        // Losing window focus, for example to another window or dialog, closes the popup before
        // the base class handles the change.
        if (!hasWindowFocus) {
            dismiss();
        }
        super.onWindowFocusChanged(view, hasWindowFocus);
    }

    public void setupContent() {
        ZodiacUtil.expandTouchArea(ivClose, 5);
        AppImageLoader.with(context)
                .load(bean.getAvatarGif())
                .into(ivHead);

        // Badge order: the goddess icon comes first. Otherwise the real-person icon shows only
        // when the status equals "PASS", and the badge is hidden for any other status. A non-empty
        // VIP level then overrides either result.
        if (bean.isGoddessFlag()) {
            ivVerifyState.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.icon_godness_small).into(ivVerifyState);
        } else if (!TextUtils.equals(bean.getRealPersonAuthStatus(), "PASS")) {
            ivVerifyState.setVisibility(View.GONE);
        }else {
            ivVerifyState.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.icon_real_verify_small).into(ivVerifyState);
        }
        if (!TextUtils.isEmpty(bean.getVipLevel())) {
            ivVerifyState.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(bean.getVipLevel())){
                // A level outside lv1 to lv6 keeps whatever icon the earlier branch loaded but
                // leaves the view visible. For example, goddess false, status "PASS" and level
                // "lv7" shows the real-verify icon.
                switch (bean.getVipLevel()) {
                    case "lv1":
                        Glide.with(context).load(R.mipmap.icon_vip_small_1).into(ivVerifyState);
                        break;
                    case "lv2":
                        Glide.with(context).load(R.mipmap.icon_vip_small_2).into(ivVerifyState);
                        break;
                    case "lv3":
                        Glide.with(context).load(R.mipmap.icon_vip_small_3).into(ivVerifyState);
                        break;
                    case "lv4":
                        Glide.with(context).load(R.mipmap.icon_vip_small_4).into(ivVerifyState);
                        break;
                    case "lv5":
                        Glide.with(context).load(R.mipmap.icon_vip_small_5).into(ivVerifyState);
                        break;
                    case "lv6":
                        Glide.with(context).load(R.mipmap.icon_vip_small_6).into(ivVerifyState);
                        break;
                }
            }else {
                ivVerifyState.setVisibility(View.GONE);
            }
        }
        waveHead.startWave();
        tvContent.setText(bean.getPopText());

        // A null or empty button name falls back to a fixed label.
        if (TextUtils.isEmpty(bean.getPopBtnName())) {
            tvBtn.setText("看ta说了什么");
        } else {
            tvBtn.setText(bean.getPopBtnName());
        }
        //启动时，调用createShakeAnimation()，并传入震动次数
        shakeAnimation = createShakeAnimation(5);
        // A repeat count of 5 gives six runs in all, 6 × 800 = 4800 ms of shaking. setAnimation
        // attaches the animation so it starts when the content is drawn, not immediately.
        shakeAnimation.setRepeatCount(5);
        ctlContent.setAnimation(shakeAnimation);
        //得到系统服务
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        //震动形式
        long[] pattern = {1000, 500, 1000, 500}; //停止，开启，停止，开启...
        // Repeat index 0 makes the pattern loop until cancel, so vibration lasts until the shake
        // ends or the popup is dismissed.
        vibrator.vibrate(pattern, 0);       //从下标0开始循环震动
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ends the vibration together with the shake, about 4.8 s in.
                vibrator.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // The ring plays only while the app is in the foreground, but the player is kept either
        // way so onDismiss can release it. A failure to create or start it is caught and logged,
        // and the rest of the popup keeps working.
        try {
            mediaPlayer = MediaPlayer.create(context, R.raw.ring);
            if (!MyApplication.isAppInBackground(context)) {
                mediaPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
