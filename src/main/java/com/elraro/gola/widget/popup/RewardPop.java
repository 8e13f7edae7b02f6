/*
 * Shows a reward popup from a RewardCartoonInfo: an image, an optional bubble, a highlighted
 * message and a button, with coin images falling while an award sound plays. bindData stores the
 * info in a field, fills the views, starts endless pulses on the button and finger image, drops
 * the given number of coins through showCoins and createAnimationSet, and starts a six-second
 * timer. When the timer ends it follows the button's link and closes, as a tap would. onDismiss
 * releases the sound and cancels the timer and both pulses.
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
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RewardCartoonInfo;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.player.ui.CoinAnimationSet;
import app.player.ui.RotateBitmapTransformation;
import app.util.DensityUtils2;
import app.scheme.router.SchemeRouter;
import com.bumptech.glide.Glide;

import java.util.Random;

import razerdp.basepopup.BasePopupWindow;
import com.bumptech.glide.request.RequestOptions;

public class RewardPop extends BasePopupWindow {

    @BindView(R.id.fl_pop_reward)
    public FrameLayout flAnimContainer;
    @BindView(R.id.iv_pop_reward)
    public ImageView ivReward;
    @BindView(R.id.iv_pop_reward_finger)
    public ImageView ivFinger;
    @BindView(R.id.tv_pop_reward_content)
    public TextView tvContent;
    @BindView(R.id.tv_pop_reward_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_reward_buble)
    public TextView tvBuble;
    @BindView(R.id.ct_reward)
    public QMUIConstraintLayout ctContainer;
    /**
     * Set by bindData; the timer reads it and does nothing while it is still null.
     */
    public RewardCartoonInfo cartoonInfo;
    public Context context;
    public MediaPlayer mediaPlayer;
    private AnimatorSet scaleAnimatorSet;
    private AnimatorSet scaleAnimatorSet1;

    /**
     * Six seconds after bindData, this routes to the button URL and dismisses. onDismiss cancels
     * it, so closing the popup early also stops this automatic navigation.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // 倒计时结束后自动跳转按钮链接
            if (cartoonInfo != null) {
                SchemeRouter.handleSkipUrl(context, cartoonInfo.getBtnUrl(), false);
                dismiss();
            }
        }
    };

    public RewardPop(Context context) {
        super(context);
        this.context = context;
        // Needs the views bound by onCreateContentView during the base constructor; 15 dp rounds
        // the container corners.
        ctContainer.setRadius(DensityUtils.dip2px(context, 15));
        setOutSideDismiss(true);
    }

    @Override
    public View onCreateContentView() {
        View root = createPopupById(R.layout.popup_reward_layout);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Places coinNum coins just above the top edge at random x positions, drops them in random
     * order and starts the sound. Counts of zero or below skip everything, sound included.
     */
    private void showCoins(int coinNum, long duration) {
        if (coinNum > 0) {
            int coinSize = DensityUtils2.dp2px(context, 30.0);
            Point outSize = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(outSize);
            int screenWidth = outSize.x;
            flAnimContainer.removeAllViews();

            // 金币放在顶部之外的随机水平位置
            for (int i = 0; i < coinNum; i++) {
                ImageView coinView = new ImageView(context);
                flAnimContainer.addView(coinView);
                coinView.setImageResource(R.mipmap.ic_drop_coin);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(coinSize, coinSize);
                // Random x in [0, screenWidth - coinSize) keeps each coin inside the right edge;
                // 1080 px wide with 90 px coins gives 0 to 989.
                lp.leftMargin = new Random().nextInt(screenWidth - coinSize);
                lp.topMargin = -coinSize;
                coinView.setLayoutParams(lp);
            }
            final int[] finishCount = {coinNum};
            CoinAnimationSet as = createAnimationSet(duration);
            LayoutAnimationController lac = new LayoutAnimationController(as);
            lac.setOrder(LayoutAnimationController.ORDER_RANDOM);
            // At the 1000 ms duration used by bindData, coins start 50 ms apart.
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
     * A new player on each call, started only in the foreground; a failed create or start is
     * printed and the popup stays silent.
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
     * A fall with no rotation: the coin moves down 1.1 parent heights from its start, speeding up.
     * Negative durations fall back to 1000 ms.
     */
    private CoinAnimationSet createAnimationSet(long duration) {
        if (duration < 0) duration = 1000;
        CoinAnimationSet set = new CoinAnimationSet(false);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1.1f);

        set.setCancelled(false);
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(duration);
        set.setFillAfter(false);
        set.addAnimation(translateAnimation);
        return set;
    }

    /**
     * Keeps the info for the timer, fills the views, wires the button, starts both pulses and the
     * coin drop, then starts the timer.
     */
    public void bindData(RewardCartoonInfo cartoonInfo) {
        this.cartoonInfo = cartoonInfo;
        Glide.with(context).load(cartoonInfo.getImgUrl()).into(ivReward);
        if (!TextUtils.isEmpty(cartoonInfo.getBubble())) {
            tvBuble.setVisibility(View.VISIBLE);
            // Removes literal backslash-n sequences from the bubble text instead of turning them
            // into line breaks.
            tvBuble.setText(cartoonInfo.getBubble().replace("\\n", ""));
        } else tvBuble.setVisibility(View.GONE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
        // The message text comes from getContext on the info and is highlighted through applySpans
        // with the yellow span.
        tvContent.setText(MyApplication.applySpans(cartoonInfo.getContext(), foregroundColorSpan));
        tvBtn.setText(cartoonInfo.getBtnName());
        // Routes to the button URL and closes; if no tap comes, the timer does the same.
        tvBtn.setOnClickListener(v -> {
            SchemeRouter.handleSkipUrl(context, cartoonInfo.getBtnUrl(), false);
            dismiss();
        });
        // Keyframes 0.8, 0.9, 0.9, 0.8 over 2000 ms: about 667 ms each to grow, hold and shrink,
        // repeating until onDismiss cancels the set.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(tvBtn, "scaleX", 0.80f, 0.90f, 0.90f, 0.80f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(tvBtn, "scaleY", 0.80f, 0.90f, 0.90f, 0.80f);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleXAnim, scaleYAnim);
        scaleAnimatorSet.setDuration(2000);
        scaleAnimatorSet.setInterpolator(new LinearInterpolator());
        scaleAnimatorSet.start();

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
        // The count is passed through unclamped, so zero or less shows no coins and plays no
        // sound.
        showCoins(cartoonInfo.getCartoonCoins(), 1000);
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
