/*
 * A subtitle-capable video player that sends all playback through the shared ExoVideoManager
 * singleton, passing it the subtitle source and this view's SubtitleView when preparation starts.
 * Because each player has its own SubtitleView, the view is reattached to the manager's
 * SubtitlePlayer whenever playback moves into or out of a fullscreen copy. Only the fullscreen
 * copy wires the post panel: setItem fills author, content and badge views and registers the like,
 * chat, reply, gift and profile actions. In that copy a surface tap toggles play and pause, and a
 * strong sideways drag opens the author's profile. Every frame is first drawn into an offscreen
 * bitmap.
 */
package com.elraro.gola.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.vip.popup.GiftPopupNew;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ReportTopicPop;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import app.api.ApiClient;
import app.chat.P2pChatBuilder;
import app.player.ui.ExoVideoManager;
import app.player.ui.GiftFullExitListener;
import app.player.ui.ReportTopicExitListener;
import app.player.ui.SubtitlePlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 带字幕的视频播放器，全屏时显示动态信息
 */

public class GSYExoSubTitleVideoView extends NormalGSYVideoPlayer {

    /**
     * Handed to the manager in startPrepare and reattached to the player's subtitle output on
     * every fullscreen enter and exit.
     */
    public SubtitleView subtitleView;
    /**
     * Subtitle source sent with mUrl in startPrepare, so it has to be set through setSubTitle
     * before playback is prepared.
     */
    public String subTitle;

    //顶部
    public LinearLayout topLayout;
    /**
     * DST_OUT transfer mode: where this paint draws, it erases the destination instead of painting
     * over it.
     */
    public Paint clearPaint;
    //不透明paint
    public Paint bitmapPaint;
    public ImageView startIcon;
    public RelativeLayout surfaceContainer;
    public ImageView moreImage;

    /**
     * Post shown in fullscreen; set by setItem and read by the click listeners, the report menu
     * and the swipe handler.
     */
    public DynamicBean item;
    //底部
    public ConstraintLayout bottomLayout;
    public CircleImageView headImage;
    public TextView nameText;
    public TextView timeText;
    public TextView chatButton;
    public ExpandableTextView contentText;
    public ConstraintLayout chatLayout;
    public ImageView likeImage;
    public EditText inputEdit;
    public TextView sendText;
    public ImageView giftImage;
    public ImageView verifiedImage;

    public GSYExoSubTitleVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYExoSubTitleVideoView(Context context) {
        super(context);
    }

    public GSYExoSubTitleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports whatever ExoVideoManager.exitFullscreenIfShown returns for this context.
     */
    @Override
    public boolean backFromFull(Context context) {

        return ExoVideoManager.exitFullscreenIfShown(context);
    }

    @Override
    public void releaseVideos() {
        ExoVideoManager.completeAndRelease();
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_subtitle;
    }

    @Override
    public int getFullId() {
        return R.id.full_id;
    }

    @Override
    public int getSmallId() {
        return R.id.small_id;
    }

    /**
     * Reinitialises the singleton with the application context on every call, so the manager is
     * never handed an activity context from here.
     */
    @Override
    public ExoVideoManager getGSYVideoManager() {
        ExoVideoManager.getInstance().initContext(getContext().getApplicationContext());
        return ExoVideoManager.getInstance();
    }

    /**
     * Only the start icon is hidden; the other controls keep their current visibility when the
     * base player asks for all widgets to hide.
     */
    @Override
    public void hideAllWidget() {
        startIcon.setVisibility(INVISIBLE);
    }

    @Override
    public void init(Context context) {
        // The base init must run first so the layout from getLayoutId is inflated before the
        // findViewById calls below.
        super.init(context);
        subtitleView = findViewById(R.id.sub_title_view);//字幕
        topLayout = findViewById(R.id.layout_top);//顶部
        surfaceContainer = findViewById(R.id.surface_container);
        startIcon = findViewById(R.id.start);
        moreImage = findViewById(R.id.iv_video_more);
        //底部
        bottomLayout = findViewById(R.id.ct_photo_preview_bottom);
        headImage = findViewById(R.id.iv_photo_preview_head);
        nameText = findViewById(R.id.tv_photo_preview_name);
        timeText = findViewById(R.id.tv_photo_preview_time);
        chatButton = findViewById(R.id.tv_photo_preview_btn);
        contentText = findViewById(R.id.expand_home_header_pin_friends);
        chatLayout = findViewById(R.id.ct_photo_preview_chat);
        likeImage = findViewById(R.id.iv_pnoto_preview_zan);
        inputEdit = findViewById(R.id.et_photo_preview);
        sendText = findViewById(R.id.tv_photo_preview_send);
        giftImage = findViewById(R.id.iv_photo_preview_gift);
        verifiedImage = findViewById(R.id.iv_photo_preview_real);
        // Black text with transparent (0) background and window colours, edge type 0 (no edge) and
        // the default typeface, so captions draw without a box.
        subtitleView.setStyle(new CaptionStyleCompat(Color.BLACK,
                0,
                0,
                0,
                0,
                null));
        // A fixed 14dp size replaces the view's own size scaling.
        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        clearPaint = new Paint();//创建画笔
        clearPaint.setColor(Color.WHITE);
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
        // Decided once, while the view is being built: the normal player hides the post panel and
        // menu and registers none of the listeners below, while the fullscreen copy shows them and
        // registers them.
        if (!mIfCurrentIsFullscreen) {
            bottomLayout.setVisibility(INVISIBLE);
            moreImage.setVisibility(INVISIBLE);
        } else {
            bottomLayout.setVisibility(VISIBLE);
            moreImage.setVisibility(VISIBLE);
            // Ignored until playback has started at least once. After that it toggles play and
            // pause, hides the keyboard and clears the reply box focus, and the focus listener
            // then hides the send button.
            surfaceContainer.setOnClickListener(v -> {
                if (!mHadPlay) {
                    return;
                }
                clickStartIcon();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                inputEdit.clearFocus();
            });

            moreImage.setOnClickListener(v -> {
                // The cast requires the player to be hosted directly in an Activity.
                ReportTopicPop popWindow = new ReportTopicPop((Activity) getContext());
                // With no item the popup opens without author or topic ids.
                if (this.item != null) {
                    popWindow.setAuthorId(this.item.getAccountId());
                    popWindow.setTopicId(this.item.getTopicId() + "");
                }
                popWindow.setListener(new ReportTopicExitListener(GSYExoSubTitleVideoView.this));
                popWindow.showAtLocation(surfaceContainer, Gravity.BOTTOM, 0, 0);

            });
        }

    }

    /**
     * In the normal player any UI tap opens fullscreen; in fullscreen this does nothing and the
     * surface click listener handles taps.
     */
    @Override
    public void onClickUiToggle() {
        if (!mIfCurrentIsFullscreen) {
            startWindowFullscreen(getContext(), true, true);
        }
    }

    @Override
    public void touchDoubleUp() {
        //不需要双击暂停
    }

    /**
     * Shows the pause selector only while playing; every other state, including preparing and
     * paused, shows the play icon.
     */
    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else {
                imageView.setImageResource(R.mipmap.icon_play);
            }
        }
    }

    @Override

    public void startPrepare() {
        if (getGSYVideoManager().listener() != null) {
            getGSYVideoManager().listener().onCompletion();
        }
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onStartPrepared");
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, GSYExoSubTitleVideoView.this);
        }
        getGSYVideoManager().setListener(GSYExoSubTitleVideoView.this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        try {
            if (mContext instanceof Activity) {
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the saved buffering state so a value from an earlier session is not restored into
        // the new one.
        mBackUpPlayingBufferState = -1;
        // A null header map is replaced by an empty one before it is passed on.
        getGSYVideoManager().startPlayback(mUrl, subTitle,subtitleView,(mMapHeadData == null) ? new HashMap<String, String>() : mMapHeadData, mLooping,
                mSpeed, mCache, mCachePath, mOverrideExtension);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Runs when returning from fullscreen; the cast requires the manager's player to be a
        // SubtitlePlayer, so subtitles return to the normal player's own view.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        GSYExoSubTitleVideoView gsySampleVideo = (GSYExoSubTitleVideoView) gsyVideoPlayer;
        SubtitlePlayer subtitlePlayer = (SubtitlePlayer) ExoVideoManager.getInstance().getPlayer();
        subtitlePlayer.attachNormalSubtitleView(gsySampleVideo.subtitleView);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base call builds the fullscreen copy; subtitles move to the copy's view, and the
        // current post is copied over so its panel is filled.
        GSYExoSubTitleVideoView gsySampleVideo = (GSYExoSubTitleVideoView) super.startWindowFullscreen(context, actionBar, statusBar);
        SubtitlePlayer subtitlePlayer = (SubtitlePlayer) ExoVideoManager.getInstance().getPlayer();
        subtitlePlayer.attachFullscreenSubtitleView(gsySampleVideo.subtitleView);
        if (item != null)
            gsySampleVideo.setItem(item);
        ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return gsySampleVideo;
    }

    @Override
    public void draw(Canvas canvas) {
        // A bitmap the full size of the view is allocated on every draw, and recycled once it has
        // been copied onto the real canvas.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas1 = new Canvas(bitmap);
        super.draw(canvas1);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Fills the post panel and then registers the panel's listeners, whether or not item is null.
     */
    public void setItem(DynamicBean item) {
        this.item = item;
        if (item != null) {
            Glide.with(this).load(item.getAvatarGif()).into(headImage); //网址传递
            nameText.setText(item.getNickName());
            String dateText = item.getShowCreateTime();
            if (!TextUtils.isEmpty(item.getPosition()))
                dateText = dateText + " \u00b7 " + item.getPosition();//"\u00b7"为"·"
            timeText.setText(dateText);
            // For male viewers the badge is the goddess icon when flagged, otherwise the
            // real-person icon only when the auth status is exactly "PASS". For other viewers it
            // is the VIP level icon, e.g. "lv3" loads icon_vip_small_3, and it is hidden when
            // there is no VIP status or an empty level.
            if (MyApplication.isMale()) {//男性用户,男性认证
                if (item.isGoddessFlag()) {//女神标志
                    verifiedImage.setVisibility(VISIBLE);
                    Glide.with(this).load(R.mipmap.icon_godness_small).into(verifiedImage);
                } else {
                    if (!"PASS".equals(item.getRealPersonAuthStatus())) {//是否认证
                        verifiedImage.setVisibility(GONE);
                    } else {
                        verifiedImage.setVisibility(VISIBLE);
                        Glide.with(this).load(R.mipmap.icon_real_verify_small).into(verifiedImage);
                    }
                }
            } else {
                if (!item.isVipStatus()) {//是否会员
                    verifiedImage.setVisibility(GONE);
                } else {
                    verifiedImage.setVisibility(VISIBLE);
                    if (TextUtils.isEmpty(item.getVipLevel())) {
                        verifiedImage.setVisibility(GONE);
                    } else {
                        // A level outside lv1 to lv6 loads no new image but leaves the badge
                        // visible.
                        switch (item.getVipLevel()) {
                            case "lv1":
                                Glide.with(this).load(R.mipmap.icon_vip_small_1).into(verifiedImage);
                                break;
                            case "lv2":
                                Glide.with(this).load(R.mipmap.icon_vip_small_2).into(verifiedImage);

                                break;
                            case "lv3":
                                Glide.with(this).load(R.mipmap.icon_vip_small_3).into(verifiedImage);

                                break;
                            case "lv4":
                                Glide.with(this).load(R.mipmap.icon_vip_small_4).into(verifiedImage);

                                break;
                            case "lv5":
                                Glide.with(this).load(R.mipmap.icon_vip_small_5).into(verifiedImage);
                                break;
                            case "lv6":
                                Glide.with(this).load(R.mipmap.icon_vip_small_6).into(verifiedImage);
                                break;
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(item.getContent())) {
                contentText.setVisibility(GONE);
            } else {
                contentText.setVisibility(VISIBLE);
                contentText.setText(item.getContent());
            }
            // The expand state is kept under key 0 in an array local to this call, so it is not
            // kept between setItem calls.
            SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
            contentText.setOnExpandStateChangeListener((textView, isExpanded) -> mCollapsedStatus.put(0, isExpanded));
            if (item.isUserLiked()) {//是否点赞
                Glide.with(this).load(R.mipmap.icon_zan).into(likeImage);

            } else {
                Glide.with(this).load(R.mipmap.icon_unzan_white).into(likeImage);

            }

        } else {
            // With no item the whole post panel is hidden.
            bottomLayout.setVisibility(GONE);
        }
        // A tap only sends a like when the post is not already liked; the icon changes once the
        // server confirms.
        likeImage.setOnClickListener(v -> {
            if (!item.isUserLiked()) {
                likeTopic(item);
            }
        });
        // Focus changes clear the hint and recompute whether the send button shows.
        inputEdit.setOnFocusChangeListener(new OnFocusChangeListener() {//焦点改变
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                getInputEdit(GSYExoSubTitleVideoView.this).setHint("");
                refreshSendVisibility(GSYExoSubTitleVideoView.this, getInputEdit(GSYExoSubTitleVideoView.this));
            }
        });
        //回复输入框
        inputEdit.addTextChangedListener(new TextWatcher() {
            public int beforeStart;
            public int beforeLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSendVisibility(GSYExoSubTitleVideoView.this,getInputEdit(GSYExoSubTitleVideoView.this));
                int selectionEnd = getInputEdit(GSYExoSubTitleVideoView.this).getSelectionEnd();
                // The watcher removes itself while it trims, so its own deletions do not call it
                // again; it is added back afterwards.
                getInputEdit(GSYExoSubTitleVideoView.this).removeTextChangedListener(this);
                // Deletes the character just before the cursor, one at a time, until the text fits
                // or the cursor reaches 0. Example: with a maximum of 10 and 12 counted characters
                // with the cursor at the end, the last two are removed.
                while (StringUtil.counterChars(s.toString()) > NimUIKitImpl.getOptions().maxInputTextLength && selectionEnd > 0) {
                    s.delete(selectionEnd - 1, selectionEnd);
                    selectionEnd--;
                }
                getInputEdit(GSYExoSubTitleVideoView.this).setSelection(selectionEnd);
                getInputEdit(GSYExoSubTitleVideoView.this).addTextChangedListener(this);
            }
        });
        // Tapping the panel opens the author's home page with type 1.
        bottomLayout.setOnClickListener(view -> {//个人中心
            String accountId = item.getAccountId();
            UserHomeOtherSeeyaActivity.startWithAccountAndType(getContext(), accountId, 1);

        });
        chatButton.setOnClickListener(view -> new P2pChatBuilder(getContext(), item.getAccountId()).send());

        // Sends the typed reply together with the post as a private chat to the author.
        sendText.setOnClickListener(view -> new P2pChatBuilder(getContext(), item.getAccountId()).withTopicContent(inputEdit.getText().toString(), item).send());
        giftImage.setOnClickListener(view -> {//礼物赠送
            GiftPopupNew giftPopup = new GiftPopupNew((AppCompatActivity) getContext(), item.getAccountId(), true, item);
            // The gift popup gets an exit listener bound to this player.
            giftPopup.setGiftSelectListener(new GiftFullExitListener(GSYExoSubTitleVideoView.this));
            giftPopup.showPopupWindow();

        });

    }

    //设置点赞
    private void likeTopic(DynamicBean item) {
        Map<String, String> params = new HashMap<>();
        String account = SPUtils.getInstance().getString("key_login_accountId");
        String sid = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(account))
            params.put("accountId", account);
        if (!StringUtils.isEmpty(sid))
            params.put("sessionId", sid);
        params.put("topicId", item.getTopicId() + "");
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .submitBoolean(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Code 100 is handled as success, and the liked icon is shown only when
                        // the data flag is true. Other codes and transport errors go to
                        // ExceptionUtils.
                        if (response.code == 100) {
                            if (response.data)
                                Glide.with(getContext()).load(R.mipmap.icon_zan).into(likeImage);


                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static ImageView getLikeImage(GSYExoSubTitleVideoView gsyExoSubTitleVideoView) {
        return gsyExoSubTitleVideoView.likeImage;
    }

    public static EditText getInputEdit(GSYExoSubTitleVideoView gsyExoSubTitleVideoView) {
        return gsyExoSubTitleVideoView.inputEdit;
    }

    public static void refreshSendVisibility(GSYExoSubTitleVideoView gsyExoSubTitleVideoView, EditText editText) {
        gsyExoSubTitleVideoView.updateSendVisibility(editText);
    }

    /**
     * The send button shows only when the text is not blank after StringUtil.removeBlanks and the
     * field has focus.
     */
    private void updateSendVisibility(EditText messageEdit) {
        if (!TextUtils.isEmpty(StringUtil.removeBlanks(messageEdit.getText().toString())) && messageEdit.hasFocus()) {
            sendText.setVisibility(VISIBLE);
        } else {
            sendText.setVisibility(GONE);
        }
    }

    /**
     * Cleared after the first profile swipe, so one player instance opens the profile at most
     * once.
     */
    public boolean profileOpenable = true;//避免多次触发使用false

    @Override
    public void touchSurfaceMove(float deltaX, float deltaY, float y) {

        Log.e("video", "deltaX==" + deltaX + "  deltaY==" + deltaY);
        // Needs fullscreen, a post and a horizontal move below -50, e.g. deltaX -80. The profile
        // opens and fullscreen is then exited.
        if (deltaX < -50 && item != null && profileOpenable && mIfCurrentIsFullscreen) {
            UserHomeOtherSeeyaActivity.startWithAccount(getContext(), item.getAccountId());
            backFromFull(getContext());
            profileOpenable = false;
        }
    }
}
