/*
 * Shows a reward popup from an ActivityAlertNewBean: an image, an optional bubble, highlighted
 * content and reason texts, a sub link and a main button, with coin images falling down the screen
 * while an award sound plays. The constructor sets the rounded corners and outside-tap dismissal,
 * and onCreateContentView inflates and binds the views. bindData then fills the texts and click
 * handlers, starts endless pulses on the button and finger image, builds the coin drop through
 * showCoins and createAnimationSet, and starts a six-second timer that closes the popup. onDismiss
 * releases the MediaPlayer and cancels the timer and both pulse sets.
 */
package com.elraro.gola.widget.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ActivityAlertNewBean;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.player.ui.CoinAnimationSet;
import app.player.ui.RotateBitmapTransformation;
import app.util.DensityUtils2;
import app.scheme.router.SchemeRouter;
import com.bumptech.glide.Glide;

import java.util.Random;

import razerdp.basepopup.BasePopupWindow;
import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义奖励弹窗
 */

public class RewardFriendPop extends BasePopupWindow {
    /**
     * Holds the falling coin views; showCoins clears and refills it on each call and gives it its
     * layout animation.
     */
    @BindView(R.id.fl_pop_reward_friend)
    public FrameLayout flAnimContainer;
    @BindView(R.id.iv_pop_reward_friend)
    public ImageView ivReward;
    @BindView(R.id.iv_pop_reward_friend_finger)
    public ImageView ivFinger;
    @BindView(R.id.tv_pop_reward_friend_content)
    public TextView tvContent;
    @BindView(R.id.tv_pop_reward_friend_subcontent)
    public TextView tvSubContent;
    @BindView(R.id.tv_pop_reward_friend_reason)
    public TextView tvReason;
    @BindView(R.id.tv_pop_reward_friend_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_reward_friend_buble)
    public TextView tvBuble;
    @BindView(R.id.ct_reward_friend)
    public QMUIConstraintLayout ctContainer;
    /**
     * Used for Glide, sound, routing and screen size; showCoins casts it to Activity, so it must
     * be one whenever coins are shown.
     */
    public Context context;
    /**
     * Set by playAwardSound; onDismiss releases it and sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Endless pulse on the main button, and in scaleAnimatorSet1 on the finger image; both stay
     * null until bindData runs, which is why onDismiss checks them.
     */
    private AnimatorSet scaleAnimatorSet;
    private AnimatorSet scaleAnimatorSet1;

    /**
     * Runs six seconds from bindData and ignores ticks; on finish it closes the popup. onDismiss
     * cancels it, so a popup closed early does not get dismiss called again from here.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };

    public RewardFriendPop(Context context) {
        super(context);
        this.context = context;
        // Reads ctContainer, so the base constructor must already have called onCreateContentView
        // and bound the views; 15 dp gives the corner radius.
        ctContainer.setRadius(DensityUtils.dip2px(context, 15));
        setOutSideDismiss(true);
    }

    @Override
    public View onCreateContentView() {
        View root = createPopupById(R.layout.popup_reward_friend_layout);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Adds coinNum coin views just above the container's top edge at random x positions, then
     * attaches a layout animation that drops them in random order and starts the award sound. Zero
     * or negative counts skip everything, sound included.
     */
    private void showCoins(int coinNum, long duration) {
        if (coinNum > 0) {
            int coinSize = DensityUtils2.dp2px(context, 30.0);
            Point outSize = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(outSize);
            int screenWidth = outSize.x;
            // Removes coins left by an earlier call, so the count does not add up across calls.
            flAnimContainer.removeAllViews();

            // 金币放在顶部之外的随机水平位置
            for (int i = 0; i < coinNum; i++) {
                ImageView coinView = new ImageView(context);
                flAnimContainer.addView(coinView);
                coinView.setImageResource(R.mipmap.ic_drop_coin);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(coinSize, coinSize);
                // Random x in [0, screenWidth - coinSize), so a coin never crosses the right edge;
                // e.g. 1080 px wide with 90 px coins gives 0 to 989. nextInt throws if the width
                // is not larger than the coin size.
                lp.leftMargin = new Random().nextInt(screenWidth - coinSize);
                // A negative top margin puts the coin fully above the container, so it falls into
                // view.
                lp.topMargin = -coinSize;
                coinView.setLayoutParams(lp);
            }
            final int[] finishCount = {coinNum};
            CoinAnimationSet as = createAnimationSet(duration);
            LayoutAnimationController lac = new LayoutAnimationController(as);
            lac.setOrder(LayoutAnimationController.ORDER_RANDOM);
            // Each child starts 0.05 of the duration after the previous one, in random order; at
            // 1000 ms and 80 coins that is 50 ms apart, with the last coin starting about 3.95 s
            // in.
            lac.setDelay(0.05f);
            flAnimContainer.setLayoutAnimation(lac);
            playAwardSound();
            as.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finishCount[0]--;
                    if (animation instanceof CoinAnimationSet) {
                        if (!((CoinAnimationSet) animation).isCancelled() && finishCount[0] == coinNum * 0.5) {

                        }
                    } else if (finishCount[0] == coinNum * 0.5) {

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Creates a new player on each call and starts it only while the app is in the foreground. Any
     * exception, including the NullPointerException raised when MediaPlayer.create returns null,
     * is printed, and the popup carries on without sound.
     */
    private void playAwardSound() {
        try {
            mediaPlayer = MediaPlayer.create(context, R.raw.awardsound);
            if (!MyApplication.isAppInBackground(context))
                mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopAwardSound() {
        if (mediaPlayer != null)
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
    }

    /**
     * Builds the animation shared by every coin. It moves the coin from its start position down
     * 1.1 times the parent height, so the coin leaves past the bottom, and adds a small tilt,
     * speeding up over duration. Negative durations become 1000 ms.
     */
    private CoinAnimationSet createAnimationSet(long duration) {
        if (duration < 0) duration = 1000;
        CoinAnimationSet set = new CoinAnimationSet(false);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1.1f);

        // Turns from 0 to 8 degrees about the view's top-left corner.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 8);

        set.setCancelled(false);
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(duration);
        // Without fill-after, each coin snaps back to its layout position above the top edge, out
        // of sight, when its animation ends.
        set.setFillAfter(false);
        set.addAnimation(translateAnimation);
        set.addAnimation(rotateAnimation);
        return set;
    }

    /**
     * Fills every view from the bean's custom alert, wires both clicks, starts the pulses and the
     * coin drop, then starts the auto-close timer; the views must already be bound.
     */
    public void bindData(ActivityAlertNewBean cartoonInfo) {
        Glide.with(context).load(cartoonInfo.getCustomAlert().getImageUrl()).into(ivReward);
        if (!TextUtils.isEmpty(cartoonInfo.getCustomAlert().getBubble())) {
            tvBuble.setVisibility(View.VISIBLE);
            // Turns literal backslash-n sequences in the data into real line breaks.
            tvBuble.setText(cartoonInfo.getCustomAlert().getBubble().replace("\\n", "\n"));
        } else tvBuble.setVisibility(View.GONE);
        // One span object is passed to applySpans for both the content and the reason text.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
        tvContent.setText(MyApplication.applySpans(cartoonInfo.getCustomAlert().getContent(), foregroundColorSpan));
        tvSubContent.setText(cartoonInfo.getCustomAlert().getSubButtonName().replace("\\n", "\n"));
        
        // Navigates and closes only when the sub link has a target; with an empty URL a tap does
        // nothing.
        tvSubContent.setOnClickListener(v->{
            if (!TextUtils.isEmpty(cartoonInfo.getCustomAlert().getSubButtonGotoUrl())) {
                SchemeRouter.handleSkipUrl(context,cartoonInfo.getCustomAlert().getSubButtonGotoUrl(),false);
                dismiss();
            }
            
        });
        tvReason.setText(MyApplication.applySpans(cartoonInfo.getCustomAlert().getSubContent(), foregroundColorSpan));
        tvBtn.setText(cartoonInfo.getCustomAlert().getButtonName());
        // Routes to the button URL and closes on every tap, whatever the URL holds.
        tvBtn.setOnClickListener(v -> {
            SchemeRouter.handleSkipUrl(context, cartoonInfo.getCustomAlert().getButtonGotoUrl(), false);
            dismiss();
        });
        // Keyframes 0.8, 0.9, 0.9, 0.8 over 2000 ms make three even linear steps of about 667 ms
        // each (grow, hold, shrink), repeated until onDismiss cancels the set.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(tvBtn, "scaleX", 0.80f, 0.90f, 0.90f, 0.80f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(tvBtn, "scaleY", 0.80f, 0.90f, 0.90f, 0.80f);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleXAnim, scaleYAnim);
        scaleAnimatorSet.setDuration(2000);
        scaleAnimatorSet.setInterpolator(new LinearInterpolator());
        scaleAnimatorSet.start();

        // The finger icon is drawn turned by -45 degrees, then pulses the same way as the button.
        Glide.with(context).load(R.mipmap.icon_invite_finger_white).apply(RequestOptions.bitmapTransform(new RotateBitmapTransformation(-45))).into(ivFinger);
        ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(ivFinger, "scaleX", 0.80f, 0.90f, 0.90f, 0.80f);
        ObjectAnimator scaleYAnim11 = ObjectAnimator.ofFloat(ivFinger, "scaleY", 0.80f, 0.90f, 0.90f, 0.80f);
        scaleXAnim1.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim11.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimatorSet1 = new AnimatorSet();
        scaleAnimatorSet1.playTogether(scaleXAnim1, scaleYAnim11);
        scaleAnimatorSet1.setDuration(2000);
        scaleAnimatorSet1.setInterpolator(new LinearInterpolator());
        scaleAnimatorSet1.start();
        // 金币数量限制在 80~1000 之间
        int coinNum = cartoonInfo.getCustomAlert().getCartoonCoins();
        // e.g. 50 coins becomes 80, 5000 becomes 1000, and 300 stays 300.
        showCoins(coinNum < 80 ? 80 : Math.min(coinNum, 1000), 1000);
        // Started last, so the popup closes six seconds after binding unless it is dismissed
        // first.
        countDownTimer.start();
    }

    @Override
    public void onDismiss() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
        }
        if (scaleAnimatorSet1 != null) {
            scaleAnimatorSet1.cancel();
        }
        super.onDismiss();
    }
}
