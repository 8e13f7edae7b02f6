/*
 * Shows a popup offering a quick chat with the user described by a VideoVoBean, with an animated
 * wave behind the avatar and a per-second countdown on the chat button. The constructor fills the
 * views from the bean. showPopupWindow then starts a ChatCountdown whose ticks rewrite the button
 * text and whose finish closes the popup. Taps on the button open a chat, and taps on the avatar
 * or nickname open the user's home page. Every exit path ends in onDismiss, which stops both the
 * wave and the countdown.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.VideoVoBean;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.widget.WaveView;

import cn.iwgang.countdownview.CustomCountDownTimer;

import app.chat.P2pChatBuilder;
import app.util.ImageLoader;
import app.util.SpanTextBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

/**
 * description : 闪聊弹窗
 * <p>
 */
public class FlashChatPopup extends BasePopupWindow {
    @BindView(R.id.wave_flash_chat)
    public WaveView mWaveView;
    @BindView(R.id.civ_flash_chat_avatar)
    public CircleImageView civAvatar;
    @BindView(R.id.tv_flash_chat_nick)
    public TextView tvNick;
    @BindView(R.id.tv_flash_chat_distance)
    public TextView tvDistance;
    @BindView(R.id.tv_flash_chat_btn)
    public TextView tvChatBtn;
    // 倒计时秒数
    public int durationSeconds = 30;
    /**
     * Holds the running countdown, or null when none is running; startCountdown replaces it and
     * cancelCountdown clears it.
     */
    public ChatCountdown countDownTimer;
    public VideoVoBean videoBean;
    public Context context;

    public FlashChatPopup(Context context, VideoVoBean videoBean) {
        super(context);
        this.context = context;
        this.videoBean = videoBean;
        // Outside taps and the back key are both disabled, so the popup closes only through its
        // buttons, the countdown finishing, or a null bean at show time.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setupWaveView();
        bindData();
    }


    /**
     * With a null bean the nickname is blanked and the distance hidden. Otherwise the nickname is
     * shown with the age, when non-empty, appended after a comma in an accent colour. The distance
     * row is shown only when the distance string is non-empty.
     */
    private void bindData() {
        if (null != videoBean) {
            String avatarGif = videoBean.getAvatarGif();
            if (!TextUtils.isEmpty(avatarGif)) {
                ImageLoader.with(context).load(avatarGif).into(civAvatar);
            }

            String nickName = videoBean.getNickName();
            String age = videoBean.getAge();
            SpanTextBuilder builder3 = new SpanTextBuilder();
            builder3.append(nickName);

            if (!TextUtils.isEmpty(age)) {
                builder3.append("， ").appendColor(age, Color.parseColor("#EF4F76"));
            }

            tvNick.setText(builder3.build());

            String distance = videoBean.getDistance();
            if (!TextUtils.isEmpty(distance)) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(distance);
            } else tvDistance.setVisibility(View.GONE);

        } else {
            tvNick.setText("");
            tvDistance.setVisibility(View.GONE);
        }
    }

    private void setupWaveView() {
        mWaveView.setPaintStyle(Paint.Style.FILL_AND_STROKE);
        mWaveView.setDuration(3000L);
        mWaveView.setSpeed(1000);
        mWaveView.setVisibility(View.VISIBLE);
        mWaveView.start();
    }

    /**
     * Any earlier timer is stopped before being replaced, so two timers never drive the same
     * button.
     */
    private void startCountdown() {
        if (null != countDownTimer) {
            countDownTimer.stop();
        }

        // With the default 30 seconds this gives 30000 ms, ticking every 1000 ms; the long literal
        // keeps the multiplication in long arithmetic.
        long durationMillis = durationSeconds * 1000L;

        countDownTimer = new ChatCountdown(durationMillis, 1000L);
        countDownTimer.start();

    }


    private void cancelCountdown() {
        if (null != countDownTimer) {
            countDownTimer.stop();
            // Clearing the field lets a later startCountdown skip the stop call.
            countDownTimer = null;
        }
    }


    @OnClick(R.id.tv_flash_chat_btn)
    public void doChatWithUser(View view) {
        if (null != videoBean) {
            String accountId = videoBean.getAccountId();
            String wexinStatus = this.videoBean.getWexinStatus();
            // 聊天
            if (!TextUtils.isEmpty(accountId) && !TextUtils.equals(accountId, MyApplication.getAccountId())) {
                new P2pChatBuilder(context, accountId).setWexinStatus(wexinStatus).setEnabled(true).start();
            }
        }
        dismiss();
    }


    @OnClick(R.id.iv_flash_chat_dismiss)
    public void doCloseFlashChatPop(View view) {
        dismiss();
    }

    @OnClick({R.id.civ_flash_chat_avatar, R.id.tv_flash_chat_nick})
    public void doViewUserHomePage(View view) {
        // With a null bean nothing happens and the popup stays open; otherwise the account id is
        // passed on even if it is empty.
        if (null != videoBean) {
            String accountId = videoBean.getAccountId();
            UserHomeOtherSeeyaActivity.startWithAccount(context, accountId);
            dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_flash_chat_layout);
        // Assigns the annotated view fields and click handlers from the inflated layout; the view
        // fields are usable only after this returns.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stopping the timer here keeps onTick and onFinish from running against a dismissed
        // popup.
        if (mWaveView.isRunning()) mWaveView.stop();
        cancelCountdown();
    }

    @Override
    public void showPopupWindow() {
        // A popup without a bean is never shown. The countdown starts only after the window is
        // shown, so the first ticks find it showing.
        if (null == videoBean) {
            dismiss();
        } else {
            super.showPopupWindow();
            startCountdown();
        }
    }

    private void updateChatButton(long millisUntilFinished) {
        // Integer division truncates, so 29400 ms left shows as 29 and the final partial second
        // shows as 0.
        int lastSeconds = (int) (millisUntilFinished / 1000L);
        // Ticks that arrive while the popup is not showing leave the button text unchanged.
        if (isShowing()) {
            SpanTextBuilder builder = new SpanTextBuilder();
            builder.append("她想和你聊天")
                    .append(" ")
                    .appendScaled(String.valueOf(lastSeconds), 1.08f, Color.parseColor("#7dfffbfc"))
                    .append(" ")
                    .appendScaled("秒", 1.05f, Color.parseColor("#7dfffbfc"));
            tvChatBtn.setText(builder.build());
        }
    }

    // 每秒刷新按钮上的剩余秒数，结束时关闭弹窗
    public class ChatCountdown extends CustomCountDownTimer {

        /**
         * The first argument is the total length in milliseconds and the second the tick interval,
         * as startCountdown passes them.
         */
        public ChatCountdown(long durationSeconds, long preamble) {
            super(durationSeconds, preamble);
        }

        @Override
        public void onFinish() {
            FlashChatPopup.this.dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateChatButton(millisUntilFinished);
        }
    }
}
