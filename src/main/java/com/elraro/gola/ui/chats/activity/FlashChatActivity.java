/*
 * Runs a full-screen incoming video call screen for a VideoVoBean passed in the launching intent
 * under the key TAG. It blurs a backdrop, loops a vibration and starts a countdown that reports a
 * timeout and finishes if nothing happens. Answering plays the bean's video URL in a VideoView,
 * with the front camera shown in a SurfaceView for video answers. A 500 ms progress observer
 * updates the elapsed time and offers a VIP popup or stops playback after the free watch seconds.
 * Each user choice is reported through SettingPresenterImpl.submitOperate, and the static helpers
 * fetch a bean over ApiClient and show it in a FlashChatPopup.
 */
package com.elraro.gola.ui.chats.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.ui.utils.CameraUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.model.VideoVoBean;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ChatRetainPopup;
import com.elraro.gola.ui.vip.popup.FlashChatPopup;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;

import cn.iwgang.countdownview.CustomCountDownTimer;

import de.hdodenhof.circleimageview.CircleImageView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.VideoDisplayConfigHolder;
import app.callbacks.StringEventListener;
import app.callbacks.LifecycleListener;
import app.callbacks.ListenerRegistry;
import app.api.ApiClient;
import chat.contract.SettingContracts;
import chat.presenter.SettingPresenterImpl;
import app.util.PermissionUtils;
import app.util.SpanTextBuilder;
import app.util.ImageLoader;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import jp.wasabeef.glide.transformations.BlurTransformation;
import e.b0.a.a.g.a_2;

/**
 * The activity is its own VideoView prepared, completion and error listener and its own
 * SurfaceHolder and camera callback, and it registers itself for string events in initListeners.
 * Its state flags are shared between those callbacks and the lifecycle methods.
 */
public class FlashChatActivity extends BaseCustomActivity implements
        SettingContracts.SettingView,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        SurfaceHolder.Callback,
        Camera.ErrorCallback,
        Camera.PreviewCallback,
        StringEventListener {
    /**
     * Also the key under which initData expects the serialized VideoVoBean extra.
     */
    public final static String TAG = FlashChatActivity.class.getSimpleName();
    public final static boolean debugFlag = true;
    @BindView(R.id.civ_act_flash_chat_avatar)
    public CircleImageView civTopAvatar;
    @BindView(R.id.civ_flash_chat_receive_avatar)
    public CircleImageView civReceiveAvatar;
    @BindView(R.id.tv_flash_chat_receive_nick)
    public TextView tvReceiveNick;
    @BindView(R.id.tv_flash_chat_receive_medals)
    public TextView tvReceiveMedals;
    /**
     * Decline button; it is disabled together with the answer and voice buttons while a report is
     * pending, and onSaveResult enables them again.
     */
    @BindView(R.id.tv_flash_chat_receive_refund)
    public TextView tvReceiveRefund;
    @BindView(R.id.tv_flash_chat_receive_agree)
    public TextView tvReceiveAgree;
    @BindView(R.id.tv_act_flash_chat_join_vip)
    public TextView tvBuyVip;
    @BindView(R.id.tv_flash_chat_receive_talk_switch)
    public TextView tvTalkingSwitchBtn;
    @BindView(R.id.btn_act_flash_chat_hang_up)
    public Button btnHangUp;
    @BindView(R.id.pbar_act_flash_chat)
    public ProgressBar progressBar;
    /**
     * 视频视窗根布局
     */
    @BindView(R.id.ctl_act_flash_chat_parent_root)
    public ConstraintLayout ctlParentRoot;
    /**
     * 接听前的容器
     */
    @BindView(R.id.ctl_act_flash_chat_receive_container)
    public ConstraintLayout ctlReceiveContainer;
    /**
     * 视频通话中的容器，顶部容器
     */
    @BindView(R.id.ctl_act_flash_chat_top_container)
    public ConstraintLayout ctlTopContainer;
    /**
     * 控制视窗，视频通话中的按钮容器
     */
    @BindView(R.id.ctl_act_flash_chat_control_container)
    public ConstraintLayout ctlControlContainer;
    /**
     * 昵称
     */
    @BindView(R.id.tv_act_flash_chat_nick)
    public TextView tvChatNick;
    /**
     * 截屏的毛玻璃效果背景，（setBlurredBackground方法）
     */
    @BindView(R.id.iv_act_flash_chat_root_bg)
    public ImageView ivRootBlurBg;
    /**
     * 视频来电/通话中切换到语音通话时的视图背景（从gif网络图片中获取）
     */
    @BindView(R.id.iv_act_flash_chat_bg)
    public ImageView ivVideoBg;
    //    开关声音、开关扬声器按钮
    @BindView(R.id.ic_act_flash_chat_voice_switch)
    public ImageView ivVoiceSwitch;
    @BindView(R.id.ic_act_flash_chat_speaker_switch)
    public ImageView ivSpeakerSwitch;

    @BindView(R.id.tv_act_flash_chat_hung_up_desc)
    public TextView tvHangUpDesc;
    /**
     * 播放时长
     */
    @BindView(R.id.tv_act_flash_chat_progress)
    public TextView tvProgress;
    @BindView(R.id.videoView_act_flash_chat)
    public VideoView mVideoView;
    /**
     * 视频加载动画的容器
     */
    @BindView(R.id.ll_act_flash_chat_contacting)
    public View llLoadingContainer;
    /**
     * 背景布局
     */
    @BindView(R.id.view_act_flash_chat_bg_layer)
    public View viewBgLayer;
    /**
     * Receives every submitOperate call from reportOperate and answers through onSaveResult.
     */
    public SettingPresenterImpl presenter;
    public VideoVoBean videoBean;
    /**
     * Copied from the bean in showIncomingCall; an empty value finishes the screen, and the value
     * is sent along with each report.
     */
    public String videoUrl;
    /**
     * Four colors cycled by medal index in showIncomingCall.
     */
    public int[] medalColors;
    /**
     * 视频呼入的超时时间（单位秒）
     */
    public int callTimeoutSeconds = 12;
    /**
     * 免费观看时长（单位秒），超过后停止播放
     */
    public int freeWatchSeconds = 10;
    /**
     * 振动器，视频来电时的振动
     */
    public Vibrator vibrator;
    /**
     * At most one instance is held; cancelTimers stops it and sets it to null, so later pause or
     * restart calls on a null timer are skipped.
     */
    public HangUpCountDownTimer countDownTimer;
    /**
     * 播放时长更新的观察者对象
     */
    public PlaybackProgressObserver progressObserver;
    public MediaController mediaController;
    /**
     * 播放时长显示的构造者（形式为0:00:00或00:00）
     */
    public StringBuilder timeBuilder;
    public Formatter timeFormatter;
    /**
     * Set in onPrepared and cleared on completion or when the free limit is hit; while it is null,
     * the mute toggle does nothing.
     */
    public MediaPlayer mediaPlayer;
    /**
     * 前置摄像头对象
     */
    public Camera camera;
    public Camera.Parameters cameraParameters;
    /**
     * Index passed to setCameraDisplayOrientation; openFrontCamera sets it to the front camera's
     * index, or to 0 when no front camera exists.
     */
    public int cameraId;
    //    扬声器是否开启
    public boolean speakerOn;
    public boolean surfaceReady = false;
    public BuyVipPopupWindow buyVipPopup;
    public ChatRetainPopup retainPopup;
    public final boolean canFinish = true;
    /**
     * Set by onCompletion; onResume will not restart a video that has ended.
     */
    public boolean playbackEnded;
    public final boolean allowBackKey;
    /**
     * Set when the free watch limit stops playback, so onResume does not restart it;
     * startVideoPlayback clears it.
     */
    public boolean playbackStopped = false;
    /**
     * Becomes true only in showBuyVipPopup, which keeps the progress observer from opening the
     * popup again.
     */
    public boolean vipPopupShown = false;
    /**
     * Makes the free-limit stop run at most once per screen.
     */
    public boolean isLimitReached = false;
    /**
     * Stream volume last read by updateVolumeState; it is the base that doSwitchSpeaker raises and
     * restores, and the value onDestroy returns to.
     */
    public int savedVolume;
    /**
     * Playback position in milliseconds captured in onPause and used by onResume to seek back.
     */
    public int savedPosition;
    /**
     * Mirrors the mute icon; it is set from the stream volume and toggled by the two audio
     * buttons.
     */
    public boolean voiceMuted;
    //    surfaceView只在需要显示前摄像头获取的图像时才被设置为可见
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public int videoWidth;
    public int videoHeight;
    /**
     * Filled from the real display metrics in initSurfaceView, and only when canUseCamera is true.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;


    public FlashChatActivity() {
        this.allowBackKey = true;
    }

    /**
     * Fetches a bean on the io scheduler and handles it on the main thread; onError and onComplete
     * are empty, so a failed fetch shows nothing. The activity check happens only before the
     * request starts.
     */
    @SuppressLint("CheckResult")
    public static void requestVideoTalk(Activity activity) {
        if (activity != null && !activity.isDestroyed()) {
            ApiClient.getInstance().getFlashChatVideo().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<VideoVoBean>>() {
                        @Override
                        public void onNext(ResultResponse<VideoVoBean> videoVoResultResponse) {
                            // A null data field reaches showFlashChatPopup, which then returns
                            // without showing anything.
                            onVideoFetched(activity, videoVoResultResponse.data);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                    });
        }
    }

    /**
     * Returns silently when the fragment is null, not attached to an activity, or its activity is
     * destroyed.
     */
    public static void requestVideoTalkFromFragment(Fragment fragment) {
        if (fragment == null)
            return;
        Activity a = fragment.getActivity();
        if (a != null && !a.isDestroyed()) {
            FlashChatActivity.requestVideoTalk(a);
        }
    }

    /**
     * Enables or disables the decline, answer and switch-to-voice buttons as a group.
     */
    private void setVideoButtonsEnabled(boolean enabled) {
        this.tvReceiveRefund.setEnabled(enabled);
        this.tvReceiveAgree.setEnabled(enabled);
        this.tvTalkingSwitchBtn.setEnabled(enabled);
    }

    private static void onVideoFetched(Activity activity, VideoVoBean bean) {
        showFlashChatPopup(activity, bean);
    }

    /**
     * Only for VIP users; builds a fixed sample bean and shows it in the same FlashChatPopup used
     * for real calls.
     */
    public static void showMockPopup(Activity activity) {
        if (!MyApplication.isVip())
            return;
        VideoVoBean videoVoBean = new VideoVoBean();
        videoVoBean.setAccountId("100000000001");
        videoVoBean.setAge("19");
        videoVoBean.setAvatarGif("https://cdn.example/head/20200325/1585119650330_1242h_1242w.jpg");
        videoVoBean.setDistance("14.02Km");
        videoVoBean.setNickName("测试用户");
        videoVoBean.setRealPersonAuth("NONE");
        videoVoBean.setSexEnum("FEMALE");
        videoVoBean.setWexinStatus("1");
        videoVoBean.setVideoUrl("https://www.bilibili.com/video/BV12J411A7Pc/?spm_id_from=333.788.videocard.2");
        new FlashChatPopup(activity, videoVoBean).showPopupWindow();
    }

    /**
     * A null activity or a null bean shows nothing.
     */
    public static void showFlashChatPopup(Activity activity, VideoVoBean bean) {
        if (activity == null) {
            return;
        } else if (bean == null)
            return;
        new FlashChatPopup(activity, bean).showPopupWindow();
    }

    @Override
    public boolean shouldUseDefaultStatusBar() {
        return false;
    }

    /**
     * Subscribed to a 500 ms interval observed on the main thread, so onNext may touch views; each
     * tick formats the elapsed time and checks the VIP and free-watch limits.
     */
    public class PlaybackProgressObserver extends DefaultObserver<Long> {

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Long aLong) {
            if (FlashChatActivity.this.isDestroyed())
                return;
            // Ticks while the video is paused, buffering or stopped change nothing.
            if (mVideoView != null && mVideoView.isPlaying()) {
                long position = mVideoView.getCurrentPosition();
                if (mVideoView.getDuration() > 0L) {
                    // Worked example: a position of 3725400 ms gives 3725 seconds, so hour 1,
                    // minute 2, second 5, shown as 1:02:05; 125000 ms gives 125 seconds, shown as
                    // 02:05.
                    int secondSum = (int) (position / 1000);
                    int second = secondSum % 60;
                    int minute = secondSum / 60 % 60;
                    int hour = secondSum / 3600;
                    // The Formatter appends into timeBuilder, so it is emptied before each format
                    // or the text would keep growing.
                    timeBuilder.setLength(0);
                    if (hour > 0) {
                        tvProgress.setText(timeFormatter.format("%d:%02d:%02d", Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)).toString());
                    } else {
                        tvProgress.setText(timeFormatter.format("%02d:%02d", Integer.valueOf(minute), Integer.valueOf(second)).toString());
                    }
                    // This test comes first: while elapsed time is at or past the VIP threshold
                    // and vipPopupShown is still false, this branch is taken and the free-limit
                    // branch below is not. For a VIP user, or while the window has no focus, the
                    // branch does nothing and the flag stays false.
                    if (secondSum >= VideoDisplayConfigHolder.getInstance().getVipPopupSeconds() && !vipPopupShown) {
                        if (FlashChatActivity.this.hasWindowFocus()) {
                            if (!MyApplication.isVip()) {
                                showBuyVipPopup();
                            }
                        }
                    } else if (secondSum >= freeWatchSeconds && !isLimitReached && mVideoView.isPlaying()) {
                        // Stopping playback makes isPlaying false, so later ticks return early.
                        // Clearing mediaPlayer turns the mute toggle off, and the two flags keep
                        // this from repeating and stop onResume from restarting the video.
                        mVideoView.stopPlayback();
                        mediaPlayer = null;
                        isLimitReached = true;
                        playbackStopped = true;
                        ivVideoBg.setVisibility(View.VISIBLE);
                        tvHangUpDesc.setVisibility(View.VISIBLE);
                        // Hides the voice-call top bar and shows the hang-up text over the
                        // background, the same end state that onCompletion sets.
                        if (ctlTopContainer.getVisibility() == View.VISIBLE) {
                            ctlTopContainer.setVisibility(View.INVISIBLE);
                        }
                        ToastUtils.showShort(R.string.other_had_hung_up);
                        checkWindowFocus();
                    }
                }
            }
        }
        /**
         * 停止观察
         */
        public void stopProgressUpdates() {
            cancel();
        }
    }

    /**
     * Ticks once per interval with an empty onTick; only expiry does anything.
     */
    public class HangUpCountDownTimer extends CustomCountDownTimer {
        public HangUpCountDownTimer(long totalMillis, long intervalMillis) {
            super(totalMillis, intervalMillis);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // While the retain or buy-VIP popup is open, expiry does nothing and the screen stays
            // until the user acts on that popup.
            if (retainPopup != null && retainPopup.isShowing())
                return;
            if (buyVipPopup != null && buyVipPopup.isShowing())
                return;
            ToastUtils.showShort(R.string.other_had_hung_up);
            // Code 3 maps to the third OperateEnum entry in reportOperate before the screen
            // closes.
            reportOperate(3);
            finish();
        }
    }

    /**
     * A "VIP" string event closes this screen.
     */
    @Override
    public void onStringEvent(String event) {
        if (TextUtils.equals(event, "VIP")) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so the status bar choice is made before the base class
        // builds its layout.
        setTransparentStatusBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_chat;
    }

    /**
     * The order matters: initPresenterAndVibrator creates the presenter, vibrator and medal colors
     * that showIncomingCall and reportOperate use later. updateVolumeState needs the bound speaker
     * and voice buttons.
     */
    @Override
    public void initView() {
        setBlurredBackground();
        initPresenterAndVibrator();
        initVideoView();
        updateVolumeState();
        initSurfaceView();
    }

    @Override
    public void initData() {
//         隐藏所有控件
        ctlParentRoot.setVisibility(View.GONE);
        Intent intent = getIntent();
        boolean valid = false;
        if (intent != null) {
            // A missing extra or one that is not a VideoVoBean leaves valid false and the activity
            // finishes.
            Serializable beanSerial = intent.getSerializableExtra(TAG);
            if (beanSerial instanceof VideoVoBean) {
                videoBean = (VideoVoBean) beanSerial;
                showIncomingCall(videoBean);
                valid = true;
            }
        }
        if (!valid) {
            finish();
        }

    }

    @Override
    public void initListeners() {
        // Removed again in onDestroy.
        ListenerRegistry.addStringEventListener(this);
    }

    /**
     * Cleans up the listener, timers, vibration, popups, the progress subscription and the video.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeStringEventListener(this);
        cancelTimers();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Only a volume raised by the speaker button is undone. Example: savedVolume 6 and speaker
        // raised it to 10, so 10 > 6 sets it back to 6. With a saved volume of 0 nothing is
        // restored.
        if (audioManager != null && speakerOn) {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume > savedVolume && savedVolume > 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            }
        }
        if (retainPopup != null) {
            retainPopup.dismiss();
        }
        if (buyVipPopup != null) {
            buyVipPopup.dismiss();
        }
        if (progressObserver != null)
            progressObserver.stopProgressUpdates();
        // Only drops the reference; the player itself is stopped through the VideoView below.
        if (mediaPlayer != null) {
            mediaPlayer = null;
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.suspend();
        }
    }

    /**
     * Volume keys refresh the mute and speaker state and still fall through to super. Back is
     * consumed in the incoming, loading and playing states to show the retain popup; in any other
     * state it reaches super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            updateVolumeState();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ctlParentRoot.getVisibility() == View.VISIBLE) {
                // reportOperate(2) already opens the retain popup, and the next call dismisses
                // that one and shows a fresh one.
                if (ctlReceiveContainer.getVisibility() == View.VISIBLE) {
                    reportOperate(2);
                    showRetainPopup();
                    return true;
                } else if (llLoadingContainer.getVisibility() == View.VISIBLE) {
                    showRetainPopup();
                    return true;
                } else if (mVideoView != null && mVideoView.isPlaying()) {
                    showRetainPopup();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * 更新音量状态
     */
    private void updateVolumeState() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (savedVolume <= 0) {
//                音量为0，禁用扬声器按钮
                voiceMuted = true;
                ivSpeakerSwitch.setEnabled(false);
                ivVoiceSwitch.setImageResource(R.mipmap.ic_voice_mute_on);
            } else {
//                音量有，启用扬声器按钮
                voiceMuted = false;
                ivSpeakerSwitch.setEnabled(true);
                ivVoiceSwitch.setImageResource(R.mipmap.ic_voice_mute_off);
            }
        }
//        更新扬声器图标
        updateSpeakerIcon();
    }

    /**
     * Shows the speaker-on icon only when the button is enabled and speakerOn is true, so a zero
     * volume always shows it off.
     */
    private void updateSpeakerIcon() {
        int resId = R.mipmap.ic_speaker_off;
        if (ivSpeakerSwitch.isEnabled() && speakerOn) {
            resId = R.mipmap.ic_speaker_on;
        }
        ivSpeakerSwitch.setImageResource(resId);
    }

    private void checkWindowFocus() {
        if (!hasWindowFocus()) {
            return;
        }
    }

    /**
     * 显示来电界面（逻辑入口，装载数据）
     *
     * @param videoVoBean 返回的对象，封装了呼入来的数据
     */
    private void showIncomingCall(VideoVoBean videoVoBean) {
        if (videoVoBean == null) {
            finish();
            return;
        }
        videoBean = videoVoBean;
        String imgUrl = videoVoBean.getAvatarGif();
        String nick = videoVoBean.getNickName();
        videoUrl = videoVoBean.getVideoUrl();
        List<MedalBean> mbList = videoVoBean.getMedals();
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
        } else {
            updateLayoutForState(0);
            // Blurred with radius 20 into ivVideoBg, which stays invisible in the incoming state
            // and is shown for voice calls and at call end.
            ImageLoader.with(this).asBitmap()
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new BlurTransformation(20))
                    .into(ivVideoBg);
            ImageLoader.with(this).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(civTopAvatar);
            ImageLoader.with(this).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(civReceiveAvatar);
            if (vibrator != null) {
                // Waveform timings in milliseconds: no delay, 1000 on, 500 off, 1000 on, 500 off.
                // Repeat index 0 loops from the start until cancelTimers calls vibrator.cancel().
                long[] patterns = {0, 1000, 500, 1000, 500};
                // VibrationEffect exists from API 26; older devices use the deprecated pattern
                // overload with the same repeat index.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibrationEffect ve = VibrationEffect.createWaveform(patterns, 0);
                    vibrator.vibrate(ve);
                } else {
                    vibrator.vibrate(patterns, 0);
                }
            }
            setVideoButtonsEnabled(true);
//            开始倒计时等待
            startCountDown();
//            设置用户昵称
            tvReceiveNick.setText(nick);
            tvChatNick.setText(getString(R.string.talking_with_x, nick));
//            设置勋章文字，不同颜色
            if (mbList != null && !mbList.isEmpty()) {
                SpanTextBuilder builder = new SpanTextBuilder();
                for (int i = 0; i < mbList.size(); i++) {
                    // Colors cycle by index: the sixth medal (index 5) takes 5 % 4 = 1, the second
                    // color. Each name is wrapped as " 'name' " in its color.
                    int color = medalColors[i % medalColors.length];
                    builder.append(" '", color);
                    builder.append(mbList.get(i).getMedalName(), color);
                    builder.append("' ", color);
                }
                tvReceiveMedals.setText(builder.build());
            } else {
                tvReceiveMedals.setText("");
            }
        }
    }

    /**
     * 初始化RootBlurBg背景
     */
    private void setBlurredBackground() {
        int size = MyApplication.activityList.size();
        if (size >= 2) {
            Activity activity = MyApplication.activityList.get(size - 2);
            View view = activity.getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            if (bitmap != null) {
                ImageLoader.with(this).load(bitmap)
                        .transform(new BlurTransformation(20))
                        .into(ivRootBlurBg);

            }
        }
    }

    /**
     * 初始化presenter，对象及震动器，状态
     */
    private void initPresenterAndVibrator() {
        presenter = new SettingPresenterImpl(this);
        // Init Vibrator
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Order of the palette cycled for medal names.
        medalColors = new int[]{Color.parseColor("#ee736f"), Color.parseColor("#ffd134"), Color.parseColor("#7b83fa"), Color.parseColor("#0bb207")};
        vipPopupShown = false;
        isLimitReached = false;
    }

    /**
     * 初始化VideoView，以及文字提示
     */
    private void initVideoView() {
        playbackEnded = false;
        mediaController = new MediaController(this);
        mVideoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(mVideoView);
        mediaController.setVisibility(View.INVISIBLE);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        llLoadingContainer.setVisibility(View.INVISIBLE);
        // Tints the indeterminate loading spinner white.
        ColorStateList csl = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhite));
        progressBar.setIndeterminateTintList(csl);
        tvHangUpDesc.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化surfaceView，可见性，surfaceHolder,前置摄像头显示的界面
     */
    private void initSurfaceView() {
        playbackStopped = false;
        surfaceView = findViewById(R.id.surface_view_act_flash_chat);
        surfaceView.setVisibility(View.GONE);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setSizeFromLayout();
        if (canUseCamera()) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            this.screenWidth = metrics.widthPixels;
            this.screenHeight = metrics.heightPixels;
            surfaceHolder.addCallback(this);
            // Media overlay ordering puts the camera surface above the VideoView's surface.
            surfaceView.setZOrderMediaOverlay(true);
        }
    }

    /**
     * Does nothing while a buy-VIP popup is already showing; otherwise it creates a new one from
     * the VipForm entry at index 18. It hides the call controls until dismissal, and the controls
     * return only if the activity is still alive.
     */
    @OnClick(R.id.tv_act_flash_chat_join_vip)
    public void doBuyVip(View view) {
//        显示加入vip的弹框
        boolean isShowing = true;
        if (buyVipPopup != null) {
            if (!buyVipPopup.isShowing()) {
                isShowing = false;
            }
            if (isShowing)
                return;
        }
        String[] vips = getResources().getStringArray(R.array.VipForm);
        buyVipPopup = new BuyVipPopupWindow(this, null, vips[18], true);
        buyVipPopup.setVideoBean(videoBean);
        buyVipPopup.showPopupWindow();
        ctlControlContainer.setVisibility(View.INVISIBLE);
        buyVipPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isDestroyed()) {
                    ctlControlContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Only one timer is held. The previous one gets stop() before it is replaced.
        if (countDownTimer != null)
            countDownTimer.stop();
//        超时后上报并关闭页面
        countDownTimer = new HangUpCountDownTimer(callTimeoutSeconds * 1000L, 1000L);
        // With the default 12 seconds this runs 12000 ms in 1000 ms ticks; expiry goes to
        // HangUpCountDownTimer.onFinish.
        countDownTimer.start();
    }

    /**
     * 接听视频，显示视频
     */
    @OnClick(R.id.tv_flash_chat_receive_agree)
    public void agreeVideoTalk(View view) {
        cancelTimers();
        updateLayoutForState(1);
        reportOperate(1);
        startVideoPlayback(true);
    }

    /**
     * withVideo true answers with video and starts the front camera preview. False answers with voice
     * and hides the top bar and the camera surface. An empty videoUrl does nothing.
     */
    private void startVideoPlayback(boolean withVideo) {
        if (!TextUtils.isEmpty(videoUrl)) {

//            开始执行底部计时，计时观察对象progressObserver
            if (progressObserver != null) {
                progressObserver.stopProgressUpdates();
                progressObserver = null;
            }
            progressObserver = new PlaybackProgressObserver();
            // The interval runs on the computation scheduler and is observed on the main thread,
            // so onNext can update views.
            Observable.interval(500L, TimeUnit.MILLISECONDS).
                    subscribeOn(Schedulers.computation()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(progressObserver);

//            播放视频
            mVideoView.setVideoURI(Uri.parse(videoUrl));
            mVideoView.requestFocus();
            mVideoView.start();

            playbackStopped = false;
//            显示加载中
            llLoadingContainer.setVisibility(View.VISIBLE);
            if (withVideo) {
//                 开启前置摄像头预览
                checkCameraPermission();
//                设置bg模糊背景
                Drawable drawable = ivVideoBg.getDrawable();
                if (drawable != null) {
                    ivRootBlurBg.setImageDrawable(drawable);
                }
            } else {
//                隐藏顶部容器和摄像头预览
                ctlTopContainer.setVisibility(View.INVISIBLE);
                surfaceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scans the cameras for the first front-facing one and falls back to camera 0 when there is
     * none. It returns null only when the device reports no cameras. Camera.open can throw, and
     * startPreview catches that.
     */
    private Camera openFrontCamera() {
        int cameraCount = Camera.getNumberOfCameras();
        if (cameraCount == 0)
            return null;
        int cameraPos = 0;
        while (cameraPos < cameraCount) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraPos, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            } else {
                cameraPos++;
            }
        }
        Camera camera;
        if (cameraPos < cameraCount) {
            camera = Camera.open(cameraPos);
            cameraId = cameraPos;
        } else {
            camera = Camera.open(0);
            cameraId = 0;
        }
        return camera;
    }

    private void setCameraDisplayOrientation(int id, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        // Display rotation 0 to 3 becomes 0, 90, 180 or 270 degrees.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        if (rotation != 0) {
            if (rotation != 1) {
                if (rotation != 2) {
                    if (rotation == 3) {
                        degrees = 270;
                    }
                } else {
                    degrees = 180;
                }
            } else {
                degrees = 90;
            }
        }
        // Front cameras are mirrored. Example: front sensor orientation 270 at rotation 0 gives
        // 360 - 270 = 90. A back sensor at 90 with display rotation 90 gives (90 - 90 + 360) % 360
        // = 0.
        camera.setDisplayOrientation((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? 360 - (info.orientation + degrees) % 360
                : info.orientation - degrees + 360) % 360);
    }

    @SuppressLint("CheckResult")
    private void checkCameraPermission() {
        canUseCamera();
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            startPreview();
        } else {
            new RxPermissions(this).request(Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            startPreview();
                        } else {
                            a_2.h(getString(R.string.video_permission_desc));
                        }
                    });
        }
    }

    public boolean canUseCamera() {
        return hasCamera();
    }

    /**
     * Shows the camera surface, opens the camera if none is held, and caches the parameters from
     * the first open. Any failure while configuring or starting the preview releases the camera
     * and sets it to null, so a later call opens it again.
     */
    private void startPreview() {
        if (!canUseCamera()) {
            return;
        }
        if (this.surfaceView != null && this.surfaceView.getHolder() != null) {
            this.surfaceHolder = this.surfaceView.getHolder();
            this.surfaceHolder.addCallback(this);
            // Once the surface exists, surfaceChanged calls checkCameraPermission, so this method
            // can run again with the camera already open; it then only reapplies the parameters,
            // orientation and display.
            this.surfaceView.setVisibility(View.VISIBLE);
            this.surfaceView.setZOrderMediaOverlay(true);
        }
        if (this.camera == null) {
            try {
                this.camera = openFrontCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.camera != null) {
            if (this.cameraParameters == null) {
                this.cameraParameters = this.camera.getParameters();
            }
            try {
                this.cameraParameters.setPictureFormat(256);
                this.camera.setParameters(this.cameraParameters);
                setCameraDisplayOrientation(this.cameraId, this.camera);
                this.camera.setPreviewDisplay(this.surfaceHolder);
                this.camera.setErrorCallback(this);
                this.camera.setPreviewCallback(this);
                this.camera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
                CameraUtils.releaseCamera(this.camera);
                this.camera = null;
            } catch (Exception e) {
                e.printStackTrace();
                CameraUtils.releaseCamera(this.camera);
                this.camera = null;
            }
        }
    }


    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_flash_chat_receive_refund)
    public void refundVideoTalk(View view) {
        if (countDownTimer != null)
            countDownTimer.pause();
        setVideoButtonsEnabled(false);
        reportOperate(2);
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_flash_chat_receive_talk_switch)
    public void switchToVoiceTalk(View view) {
        if (PermissionUtils.hasPermissions(this, P2PMessageActivity.AudioPermissions))
            startVoiceTalk();
        else {
            new RxPermissions(this).request(P2PMessageActivity.AudioPermissions)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            startVoiceTalk();
                        } else {
                            ToastUtils.showShort(R.string.voice_answer_permission_desc);
                        }
                    });
        }
    }

    /**
     * Same order as answering with video: stop the timeout and vibration, switch to the voice
     * layout, report code 1, then play without the camera.
     */
    private void startVoiceTalk() {
        cancelTimers();
        updateLayoutForState(-1);
        reportOperate(1);
        startVideoPlayback(false);
    }

    /**
     * Unlike doBuyVip, this replaces any existing popup even while it is showing. It sets
     * vipPopupShown so the progress observer triggers it only once.
     */
    private void showBuyVipPopup() {
        if (buyVipPopup != null) {
            buyVipPopup.dismiss();
        }
        String[] vips = getResources().getStringArray(R.array.VipForm);
        buyVipPopup = new BuyVipPopupWindow(this, null, vips[18], true);
        buyVipPopup.setVideoBean(videoBean);
        buyVipPopup.showPopupWindow();
        vipPopupShown = true;
        ctlControlContainer.setVisibility(View.INVISIBLE);
        buyVipPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isDestroyed()) {
                    ctlControlContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Any existing retain popup is dismissed and replaced. Its open action restarts the countdown,
     * which only takes effect before the call is answered because answering clears the timer. Its
     * close action dismisses a showing buy-VIP popup and finishes.
     */
    private void showRetainPopup() {
        if (retainPopup != null) {
            retainPopup.dismiss();
            retainPopup = null;
        }
        retainPopup = new ChatRetainPopup(this, false);
        retainPopup.setVideoBean(videoBean);
        retainPopup.showPopupWindow();
        retainPopup.setOnActionListener(new LifecycleListener() {
            @Override
            public void onOpen() {
                if (countDownTimer != null)
                    countDownTimer.restart();
            }

            @Override
            public void onClose() {
                if (buyVipPopup != null && buyVipPopup.isShowing()) {
                    buyVipPopup.dismiss();
                }
                ToastUtils.showShort(R.string.had_hung_up);
                finish();
            }
        });
    }

    /**
     * The timer is stopped and set to null so pause and restart calls made later are skipped. The
     * vibration is cancelled at the same time.
     */
    private void cancelTimers() {
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * 0 is the incoming layout with the darker black_b2 layer and only the receive container. A
     * positive value shows the video and controls. A negative value adds the blurred avatar and
     * the top bar for a voice call. In every case the hang-up text is hidden.
     */
    private void updateLayoutForState(int i) {
        if (ctlParentRoot.getVisibility() != View.VISIBLE)
            ctlParentRoot.setVisibility(View.VISIBLE);
        if (i == 0) {
            ivVideoBg.setVisibility(View.INVISIBLE);
            viewBgLayer.setVisibility(View.VISIBLE);
            viewBgLayer.setBackgroundColor(ContextCompat.getColor(this, R.color.black_b2));
            ctlReceiveContainer.setVisibility(View.VISIBLE);
            ctlTopContainer.setVisibility(View.INVISIBLE);
            ctlControlContainer.setVisibility(View.INVISIBLE);
            mVideoView.setVisibility(View.GONE);
        } else if (i > 0) {

            ivVideoBg.setVisibility(View.INVISIBLE);
            viewBgLayer.setVisibility(View.VISIBLE);
            viewBgLayer.setBackgroundColor(ContextCompat.getColor(this, R.color.black_66));
            ctlReceiveContainer.setVisibility(View.INVISIBLE);
            ctlTopContainer.setVisibility(View.INVISIBLE);
            ctlControlContainer.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
        } else {

            ivVideoBg.setVisibility(View.VISIBLE);
            viewBgLayer.setVisibility(View.VISIBLE);
            viewBgLayer.setBackgroundColor(ContextCompat.getColor(this, R.color.black_66));
            ctlReceiveContainer.setVisibility(View.INVISIBLE);
            ctlTopContainer.setVisibility(View.VISIBLE);
            tvChatNick.setVisibility(View.VISIBLE);
            civTopAvatar.setVisibility(View.VISIBLE);
            ctlControlContainer.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
        }
        tvHangUpDesc.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_act_flash_chat_hang_up)
    public void hangUpVoiceTalk(View view) {
        reportOperate(2);
    }

    /**
     * Values of 1 or less map to the first OperateEnum entry, 2 to the second plus the retain
     * popup, and 3 or more to the third. The request map always carries operate, and carries
     * videoUrl only when one is set.
     */
    private void reportOperate(int i) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (videoUrl != null) {
            hashMap.put("videoUrl", videoUrl);
        }
        String[] operateArr = getResources().getStringArray(R.array.OperateEnum);
        String operate;
        if (i <= 1) {
            operate = operateArr[0];
        } else if (i == 2) {
            operate = operateArr[1];
            showRetainPopup();
        } else {
            operate = operateArr[2];
        }
        hashMap.put("operate", operate);
        presenter.submitOperate(i, hashMap);
    }

    @OnClick(R.id.ic_act_flash_chat_voice_switch)
    public void doSwitchVoice(View view) {
        if (voiceMuted) {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1.0f, 1.0f);
                ivVoiceSwitch.setImageResource(R.mipmap.ic_voice_mute_off);
                voiceMuted = false;
            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0.0f, 0.0f);
                ivVoiceSwitch.setImageResource(R.mipmap.ic_voice_mute_on);
                voiceMuted = true;
                if (speakerOn) {
                    speakerOn = false;
                    ivSpeakerSwitch.setImageResource(R.mipmap.ic_speaker_off);
                }
            }
        }
    }

    @OnClick(R.id.ic_act_flash_chat_speaker_switch)
    public void doSwitchSpeaker(View view) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (speakerOn) {
                speakerOn = false;
                maxVolume = savedVolume;
            } else {
                speakerOn = true;
                int raisedVolume = savedVolume + 4;
                if (raisedVolume < maxVolume) {
                    maxVolume = raisedVolume;
                }
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            // Either direction also unmutes the player and the mute icon.
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1f, 1f);
            }
            updateSpeakerIcon();
            if (voiceMuted) {
                voiceMuted = false;
                ivVoiceSwitch.setImageResource(R.mipmap.ic_voice_mute_off);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        checkWindowFocus();
    }

    /**
     * Resumes only a video that is not playing, was not stopped by the free limit and has not
     * ended.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null && !playbackStopped && !mVideoView.isPlaying() && !playbackEnded) {
            // Positions of 100 ms or less restart from wherever VideoView stands. The camera,
            // released in onPause, is reopened only in this branch and only while its surface is
            // shown.
            if (savedPosition > 100) {
                mVideoView.seekTo(savedPosition);
                if (surfaceView != null && surfaceView.getVisibility() == View.VISIBLE) {
                    startPreview();
                }
            }
            mVideoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mVideoView != null) {
            mVideoView.pause();
            savedPosition = mVideoView.getCurrentPosition();
        }
        releaseCamera();
    }

    /**
     * Callbacks are cleared before the preview stops. The finally block releases the camera and
     * sets it to null even if stopping throws, and the surface callback is removed until
     * startPreview adds it again.
     */
    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.setErrorCallback(null);
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.releaseCamera(this.camera);
                this.camera = null;
            }
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Tracks whether the camera surface currently exists.
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null)
            return;
        checkCameraPermission();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {

    }

    @Override
    public void onError(int i, Camera camera) {
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        llLoadingContainer.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        llLoadingContainer.setVisibility(View.INVISIBLE);
        if (ivVideoBg.getVisibility() == View.VISIBLE) {
            ctlTopContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.mediaPlayer = null;
        playbackEnded = true;
        ivVideoBg.setVisibility(View.VISIBLE);
        tvHangUpDesc.setVisibility(View.VISIBLE);
        if (ctlTopContainer.getVisibility() == View.VISIBLE) {
            ctlTopContainer.setVisibility(View.INVISIBLE);
        }
        ToastUtils.showShort(R.string.other_had_hung_up);
        if (this.progressObserver != null) {
            this.progressObserver.stopProgressUpdates();
        }
        if ((this.buyVipPopup == null || !this.buyVipPopup.isShowing()) && ((this.retainPopup == null || !this.retainPopup.isShowing()))) {
            checkWindowFocus();
        }
    }

    @Override
    public void onSaveResult(int type, int result, Boolean success) {
        if (isDestroyed())
            return;
        setVideoButtonsEnabled(true);
    }

    /**
     * True once the video has ended or the hang-up text is visible, which both the completion path
     * and the free-limit path set.
     */
    public boolean isCallEnded() {
        boolean hangUpShown = tvHangUpDesc != null && tvHangUpDesc.getVisibility() == View.VISIBLE;
        return playbackEnded || hangUpShown;
    }

}
