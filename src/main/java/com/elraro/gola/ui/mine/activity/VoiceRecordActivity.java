/*
 * Runs a screen for a voice sign: the user holds the record button to record, and sliding the
 * finger out of the button area before release cancels the take. A touch listener drives the NIM
 * AudioRecorder, and its IAudioRecordCallback methods switch the UI and start a once-per-second
 * countdown. When a take finishes, it is posted as a multipart upload; the presenter answers
 * through onUploadResult, and for a save or delete through showSwitch or showSwitchFailure.
 * Playback uses a single MediaPlayer whose prepared, seek and completion callbacks start and stop
 * a wave animation. The flags recording, touchDown and willCancel are shared between the touch
 * handler, the recorder callbacks and the countdown.
 */
package com.elraro.gola.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.widget.WaveView;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.ToastUtils;
import app.contract.SwitchContract;
import app.network.presenter.PersonalSoundPresenter;
import app.util.LoadingHelper;
import app.util.PermissionUtils;
import app.util.DensityUtils2;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Lets the user record, upload, play back or delete a voice sign of at most maxSeconds. A take
 * goes through upload, then switchMode with the returned URL, then refreshViewState.
 * audioPath holds either a local path or the saved URL; when it is empty, the record UI is shown.
 */
public class VoiceRecordActivity extends BaseCustomActivity implements IAudioRecordCallback, SwitchContract.View2,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener {
    /**
     * Also the key for the audio path, both in the launching intent's extra and in the saved
     * instance state.
     */
    public static final String TAG = VoiceRecordActivity.class.getSimpleName();
    @BindView(R.id.fl_act_vr_header_root)
    public FrameLayout flHeaderRoot;
    @BindView(R.id.view_header_comment_root)
    public View headerView;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderTitle;
    @BindView(R.id.tv_act_vr_times)
    public TextView tvSeconds;
    @BindView(R.id.tv_act_vr_btn)
    public TextView tvRecordBtn;
    @BindView(R.id.tv_act_vr_delete_btn)
    public TextView tvDeleteBtn;
    @BindView(R.id.tv_act_vr_play)
    public TextView tvPlayBtn;
    @BindView(R.id.iv_act_vr_voice_image)
    public ImageView ivVoiceImg;
    @BindView(R.id.ll_act_vr_center_container)
    public LinearLayout llCenterContainer;

    @BindView(R.id.ctl_act_vr_anim_container)
    public ConstraintLayout ctlAnimContainer;
    @BindView(R.id.iv_act_vr_anim_left)
    public ImageView ivAnimLeft;
    @BindView(R.id.iv_act_vr_anim_right)
    public ImageView ivAnimRight;
    @BindView(R.id.tv_act_vr_anim_desc)
    public TextView tvAnimDesc;
    @BindView(R.id.pbar_act_vr)
    public ProgressBar pBar;
    @BindView(R.id.wave_act_vr)
    public WaveView mWaveView;
    /**
     * True from onRecordStart until stopRecord; it gates updateWillCancel and the error toast in
     * onRecordFail.
     */
    public boolean recording;
    /**
     * Whether the finger is currently outside the button area; it picks the cancel hint in the
     * countdown text.
     */
    public boolean willCancel;
    /**
     * True while the finger is down; onRecordStart checks it, so a recorder that starts after
     * release does not switch to the recording UI.
     */
    public boolean touchDown;
    public String audioPath;
    public AudioRecorder recorder;
    public RxPermissions permissionHelper;
    public PersonalSoundPresenter presenter;
    /**
     * Passed to the AudioRecorder as its length limit and used as the countdown's starting value.
     */
    public final int maxSeconds = 15;
    public CountdownObserver countdownTimer;
    /**
     * Seconds remaining in the take, not seconds elapsed; CountdownObserver writes it and
     * refreshCountDesc shows it.
     */
    public long recordSeconds;

    // 音频播放器
    public MediaPlayer mediaPlayer;
    public boolean playError = false;

    public VoiceRecordActivity() {
        recording = false;
        willCancel = false;
        touchDown = false;
        playError = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_record;
    }

    @Override
    public void onReadArguments(Bundle savedInstanceState) {
        permissionHelper = new RxPermissions(this);
        presenter = new PersonalSoundPresenter(this);
        restoreAudioPath(savedInstanceState);
    }

    @Override
    public void initView() {
        initHeader();
        initWave();
    }

    @Override
    public void initData() {
        refreshViewState();
    }

    @Override
    public void initListener() {
        initTouchListener();
    }


    @OnClick({R.id.tv_act_vr_delete_btn})
    public void doClickBtn(View view) {
        // The loading indicator stays up until showSwitch or showSwitchFailure dismisses it.
        LoadingHelper.show(this);
        // A null sound means delete; showSwitch is told through its delete flag which request it
        // answers.
        presenter.switchMode(null);
    }

    @OnClick({R.id.tv_act_vr_play, 2131297786})
    public void doPlayVoice(View view) {
        // Acts only in the play state, the only state in which the play button is visible.
        if (tvPlayBtn.getVisibility() == View.VISIBLE) {
            if (this.mediaPlayer == null) {
                startPlayer();
            } else {
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.pause();
                    stopWaveAnim();
                    tvDeleteBtn.setEnabled(true);
                } else {
                    // A paused or finished player restarts from the beginning instead of resuming;
                    // onSeekComplete then calls start and hides the progress bar.
                    this.mediaPlayer.seekTo(0);
                    pBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void startPlayer() {
        // Any older player is released first, so only one player exists at a time.
        stopMediaPlayer();
        try {
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setDataSource(audioPath);
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setLooping(false);
            // prepareAsync returns at once; onPrepared starts playback later, and the progress bar
            // shows meanwhile.
            this.mediaPlayer.prepareAsync();
            playError = false;
            pBar.setVisibility(View.VISIBLE);
            this.mediaPlayer.setOnSeekCompleteListener(this);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            // Returning true marks the error as handled; releasing the player means the next press
            // builds a new one through startPlayer.
            this.mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                pBar.setVisibility(View.GONE);
                playError = true;
                tvDeleteBtn.setEnabled(true);
                stopMediaPlayer();
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            ToastUtils.showShort("播放失败");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Playback starts only while the field still holds a player. Delete is disabled while
        // playing and re-enabled on pause, completion or error.
        pBar.setVisibility(View.GONE);
        if (this.mediaPlayer != null) {
            playError = true;
            this.mediaPlayer.start();
            startWaveAnim();
            tvDeleteBtn.setEnabled(false);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        pBar.setVisibility(View.GONE);
        if (this.mediaPlayer != null) {
            startWaveAnim();
            this.mediaPlayer.start();
            tvDeleteBtn.setEnabled(false);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The player is kept after completion, so the next press takes the seekTo branch in
        // doPlayVoice.
        stopWaveAnim();
        tvDeleteBtn.setEnabled(true);
    }

    private void startWaveAnim() {
        mWaveView.setVisibility(View.VISIBLE);
        mWaveView.start();
    }

    private void stopWaveAnim() {
        mWaveView.setVisibility(View.INVISIBLE);
        mWaveView.stop();
    }

    /**
     * Nulling the field after release makes doPlayVoice create a fresh player on the next press.
     */
    private void stopMediaPlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        playError = false;
    }

    private void restoreAudioPath(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so a recreated activity keeps a path that
        // changed after launch through an upload or delete.
        audioPath = savedInstanceState == null ? getIntent().getStringExtra(TAG) : savedInstanceState.getString(TAG);
    }

    /**
     * 显示播放录音的状态
     */
    private void showPlayState() {
        ctlAnimContainer.setVisibility(View.GONE);
        tvRecordBtn.setVisibility(View.INVISIBLE);
        tvDeleteBtn.setVisibility(View.VISIBLE);
        tvPlayBtn.setVisibility(View.VISIBLE);
        ivVoiceImg.setVisibility(View.VISIBLE);
        tvSeconds.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_12));
        tvSeconds.setText("");
        mWaveView.setVisibility(View.INVISIBLE);
    }

    /**
     * Entered from onRecordStart once the recorder has really started and the finger is still
     * down.
     */
    private void showRecordingState() {
        ctlAnimContainer.setVisibility(View.VISIBLE);
        if (!tvRecordBtn.isEnabled()) {
            tvRecordBtn.setEnabled(true);
        }
        if (tvRecordBtn.getVisibility() != View.VISIBLE) {
            tvRecordBtn.setVisibility(View.VISIBLE);
        }
        tvRecordBtn.setText(R.string.recording);
        if (tvDeleteBtn.getVisibility() == View.VISIBLE) {
            tvDeleteBtn.setVisibility(View.INVISIBLE);
        }
        tvPlayBtn.setVisibility(View.GONE);
        ivVoiceImg.setVisibility(View.GONE);
        tvSeconds.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
        tvSeconds.setText(R.string.recording);
        mWaveView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示录制声音的准备状态
     */
    private void showRecordState() {
        ctlAnimContainer.setVisibility(View.GONE);
        if (tvRecordBtn.getVisibility() != View.VISIBLE) {
            tvRecordBtn.setVisibility(View.VISIBLE);
        }
        tvRecordBtn.setEnabled(true);
        tvRecordBtn.setText(R.string.long_press_to_record);
        tvDeleteBtn.setVisibility(View.INVISIBLE);
        tvPlayBtn.setVisibility(View.GONE);
        ivVoiceImg.setVisibility(View.GONE);
        tvSeconds.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
        tvSeconds.setText(R.string.no_voice_record);
        mWaveView.setVisibility(View.INVISIBLE);
    }

    private void showUploadingState() {
        ctlAnimContainer.setVisibility(View.GONE);
        // The record button stays disabled until a presenter callback calls refreshViewState,
        // which either re-enables it in the record state or hides it in the play state.
        tvRecordBtn.setEnabled(false);
        tvRecordBtn.setVisibility(View.VISIBLE);
        tvRecordBtn.setText(R.string.uploading);
        tvDeleteBtn.setVisibility(View.INVISIBLE);
        tvPlayBtn.setVisibility(View.GONE);
        ivVoiceImg.setVisibility(View.GONE);
        tvSeconds.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
        tvSeconds.setText(R.string.uploading);
        mWaveView.setVisibility(View.INVISIBLE);
        stopRecordAnim();
    }

    private void startRecordAnim() {
        Drawable anim = ivAnimRight.getDrawable();
        if (anim instanceof AnimationDrawable) {
            final AnimationDrawable rightAnim = (AnimationDrawable) anim;
            rightAnim.start();
        }
    }

    private void stopRecordAnim() {
        Drawable anim = ivAnimRight.getDrawable();
        if (anim instanceof AnimationDrawable) {
            final AnimationDrawable rightAnim = (AnimationDrawable) anim;
            rightAnim.stop();
        }
    }

    @SuppressLint("CheckResult")
    private boolean checkPermission() {
        // Returns true only if the permissions are already granted. Otherwise it requests them and
        // returns false, so the press that caused the request never records; a later press does.
        // If the user refuses, a dialog offers this app's system settings page.
        if (PermissionUtils.hasPermissions(this, NimP2PMessageActivity.RECORD_PERMISSIONS)) {
            return true;
        } else {
            permissionHelper.request(NimP2PMessageActivity.RECORD_PERMISSIONS).subscribe(granted -> {
                        if (!granted) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(R.string.voice_record_permission_desc);
                            builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                                dialog.dismiss();
                            });
                            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                                dialog.dismiss();
                            });
                            builder.create().show();
                        }
                    }
            );
        }
        return false;
    }

    // 按住按钮录音，松开结束；手指移出按钮范围后松开则取消录音
    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        // Returning false on a failed permission check declines the gesture, so no MOVE or UP
        // follows for that press; returning true keeps the rest of the gesture coming to this
        // listener.
        tvRecordBtn.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (!checkPermission()) {
                        return false;
                    }
                    touchDown = true;
                    initRecorder();
                    startRecord();
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    touchDown = false;
                    // isTouchInside returns true when the finger is outside the allowed area, so
                    // releasing there cancels the take.
                    stopRecord(isTouchInside(v, event));
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    touchDown = true;
                    // On each move, the same outside test toggles the cancel hint, but only while
                    // recording.
                    updateWillCancel(isTouchInside(v, event));
                }
                break;
                default:
                    break;
            }
            return true;
        });
    }

    private void initRecorder() {
        if (recorder == null) {
            // Created once and reused for later takes, with AAC output, the maxSeconds limit and
            // this activity as the callback.
            recorder = new AudioRecorder(this, RecordType.AAC, maxSeconds, this);
        }
    }

    private void startRecord() {
        if (recorder != null) {
            // Keeps the screen on during recording; stopRecord clears the flag again.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            recorder.startRecord();
            willCancel = false;
        }
    }

    private void stopRecord(boolean cancel) {
        recording = false;
        if (recorder != null) {
            // setFlags with value 0 and the keep-screen-on mask clears only that flag.
            getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The recorder then reports the outcome through the IAudioRecordCallback methods
            // below.
            recorder.completeRecord(cancel);
            stopRecordAnim();

            if (this.countdownTimer != null) {
                this.countdownTimer.cancelTimer();
            }

            // The UI switches at once rather than waiting for the recorder's callback.
            if (cancel) {
                showRecordState();
            } else {
                showUploadingState();
            }
        }
    }

    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        // Covers the case where the finger was lifted before the recorder reported that it had
        // started.
        if (!touchDown) {
            return;
        }
        recording = true;
        showRecordingState();
        refreshCountDesc(false);
        startRecordAnim();
        // Any earlier timer is disposed first, so two countdowns never update the text at the same
        // time.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancelTimer();
        }
        this.recordSeconds = 0L;
        this.countdownTimer = new CountdownObserver();
        // interval emits 0 immediately, then 1, 2 and so on, one per second, on a computation
        // thread. It is observed on the main thread because onNext updates views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.countdownTimer);
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // The loading indicator shown here is dismissed by onUploadResult, onUploadError or
        // showSwitch.
        showUploadingState();
        if (audioFile != null) {
            LoadingHelper.show(this);
            // Sends a form with a type field and the audio file as the part named imageFile; only
            // the parts are passed to the presenter.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("type", "6");
            MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("multipart/form-data");
            RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, audioFile);
            builder.addFormDataPart("imageFile", audioFile.getName(), body);
            List<MultipartBody.Part> parts = builder.build().parts();
            presenter.uploadFiles(parts);
        }
    }

    @Override
    public void onRecordFail() {
        showRecordState();
        if (this.countdownTimer != null) {
            this.countdownTimer.cancelTimer();
        }
        // Shows the error toast only if recording had really started; a failure before
        // onRecordStart just resets the UI.
        if (recording) {
            Toast.makeText(this, R.string.recording_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordCancel() {
        showRecordState();
        if (this.countdownTimer != null) {
            this.countdownTimer.cancelTimer();
        }
    }

    @Override
    public void onRecordReachedMaxTime(final int max) {
        stopRecordAnim();
        // Cancel discards the take through stopRecord(true); OK passes true and the reached limit
        // to the recorder's handleEndRecord.
        EasyAlertDialogHelper.createOkCancelDiolag(this, "", getString(R.string.record_max_limit), false,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                        stopRecord(true);
                    }

                    @Override
                    public void doOkAction() {
                        recorder.handleEndRecord(true, max);
                    }
                }).show();
    }

    @Override
    public void showSwitch(boolean delete, int code, String msg) {
        LoadingHelper.dismiss();
        // Code 100 counts as success. A successful upload keeps the URL, so the play state shows,
        // while a successful delete clears the path. A failed upload clears the path, but a failed
        // delete keeps it, so the play state remains.
        if (code == 100) {
            String tip = "上传成功";
            if (delete) {
                audioPath = null;
                tip = "删除成功";
            }
            ToastUtils.showShort(tip);
        } else {
            if (!delete) {
                audioPath = null;
            }
            ToastUtils.showShort(msg);
        }
        refreshViewState();
    }

    @Override
    public void showSwitchFailure(boolean delete, Throwable e) {
        LoadingHelper.dismiss();
        // Only a failed upload resets to the record state; after a failed delete the screen is
        // left as it was.
        if (!delete) {
            audioPath = null;
            refreshViewState();
        }
    }

    @Override
    public void onUploadResult(List<String> urls) {
        // A null or empty list is treated as an upload failure.
        if (urls == null || urls.isEmpty()) {
            LoadingHelper.dismiss();
            ToastUtils.showShort(R.string.upload_fail_to_record);
            audioPath = null;
            refreshViewState();
        } else {
            // Only the first URL is used. It is stored before switchMode, so after a successful
            // save the play state streams from that URL.
            audioPath = urls.get(0);
            Map<String, String> params = new HashMap<>();
            params.put("personalSound", audioPath);
            presenter.switchMode(audioPath);
        }
    }

    @Override
    public void onUploadError(Throwable e) {
        LoadingHelper.dismiss();
        ToastUtils.showShort(R.string.upload_fail_to_record);
        audioPath = null;
        refreshViewState();
    }

    private boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    public class CountdownObserver extends DefaultObserver<Long> {

        @Override
        public void onNext(Long aLong) {
            // Each tick n gives remaining time maxSeconds minus n. For example, tick 0 gives 15,
            // tick 6 gives 9 (shown as 09) and tick 15 gives 0, which disposes the timer, so the
            // value never goes negative.
            recordSeconds = maxSeconds - aLong;
            if (recordSeconds <= 0) {
                cancelTimer();
            }
            refreshCountDesc(isWillCancel());
        }

        @Override
        public void onComplete() {
            recordSeconds = 0;
        }

        @Override
        public void onError(Throwable e) {
        }

        public void cancelTimer() {
            // Disposes the interval subscription, so no further onNext runs.
            cancel();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that restoreAudioPath reads back.
        outState.putString(TAG, audioPath);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setFitsSystemWindows(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The player is released and the timer disposed, so no callback touches views after the
        // activity is destroyed.
        stopMediaPlayer();
        super.onDestroy();
        if (mWaveView.isRunning()) {
            mWaveView.stop();
        }
        if (this.countdownTimer != null) {
            this.countdownTimer.cancelTimer();
        }
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    private void initHeader() {
        headerView.setBackground(null);
        int statusHeight = getStatusBarHeight();
        // Falls back to 30dp when the status bar height is unknown, so the header still sits below
        // the status bar.
        if (statusHeight <= 0) {
            statusHeight = DensityUtils2.dp2px(this, 30.0);
        }
        flHeaderRoot.setPadding(0, statusHeight, 0, 0);
        tvHeaderTitle.setTextColor(Color.WHITE);
        setHeaderLeftButton(R.mipmap.ic_back_left_white, view -> finish());
        setHeaderTitle(R.string.set_voice_sign);
    }

    private void initWave() {
        mWaveView.setPaintStyle(Paint.Style.FILL_AND_STROKE);
        mWaveView.setDuration(3000L);
        mWaveView.setSpeed(1000);
    }

    public static boolean isTouchInside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Returns true when the finger is left or right of the view, or more than 40px above its
        // top; moving below the view does not count. For example, with the view at x=100 and width
        // 200, rawX 350 returns true.
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    /**
     * The parameter is true when the finger is outside. Refreshing only on a change avoids
     * resetting the text on every move event.
     */
    private void updateWillCancel(boolean visible) {
        if (!recording) {
            return;
        }
        if (willCancel == visible) {
            return;
        }
        willCancel = visible;
        refreshCountDesc(willCancel);
    }

    private boolean isWillCancel() {
        return willCancel;
    }

    private void refreshViewState() {
        // An empty path also releases any player, so no stale audio can play after a delete or
        // failure.
        if (TextUtils.isEmpty(audioPath)) {
            showRecordState();
            stopMediaPlayer();
        } else {
            showPlayState();
        }
    }

    private void refreshCountDesc(boolean enableCancel) {
        StringBuilder desc = new StringBuilder();
        // Pads to two digits: 8 shows as 08, 12 stays 12.
        if (this.recordSeconds < 10) {
            desc.append("0");
        }
        desc.append(this.recordSeconds);
        // Html.fromHtml lets both string resources carry markup; the cancel variant is shown while
        // the finger is outside.
        tvAnimDesc.setText(Html.fromHtml(enableCancel ?
                getString(R.string.record_enable_count_x, desc.toString()) :
                getString(R.string.record_able_count_x, desc.toString())));
    }
}
