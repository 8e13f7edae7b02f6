/*
 * Runs the one-to-one chat screen: it hosts a NimMessageFragment for the conversation and builds a
 * two-line header from the peer's profile data. It slides queued gift notices across the screen
 * one at a time. It uploads picked photos or videos and files image reports, and lets the user
 * report or block the peer. The lifecycle order matters: initView registers the NIM observers that
 * feed showCommandMessage, initData sets screenWidth, which parks the gift banner off-screen, and
 * onDestroy unregisters the observers and stops the banner animation. The upload path runs
 * onActivityResult, then uploadPickedMedia and uploadMedia, then the presenter, whose result
 * arrives in onImagesUploaded and ends in reportImage.
 */
package com.elraro.gola.nimkit.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.GiftNotifyBodyBean;
import com.elraro.gola.model.MsgUserTopBean;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.model.VipRetainBean;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ReportDropPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.log.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.AppUtils;
import util.LogUtils;
import app.util.SpUtils;
import app.util.StringUtils;
import app.media.FilePathResolver;
import app.media.ImageUploadInfo;
import app.media.UriConverter;
import app.util.ImageLoader;
import app.platform.util.ScreenHelper;
import app.platform.util.StatusBarHelper;
import app.util.LoadingHelper;
import app.util.SpanTextBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.blacklist.BlockUserSubscriber;
import app.callbacks.ListenerRegistry;
import app.callbacks.TextListener;
import app.contract.VideoVerifyContract;
import app.network.presenter.VideoVerifyPresenter;

/**
 * 点对点聊天界面
 */

public class NimP2PMessageActivity extends BaseNimMessageActivity implements TextListener, VideoVerifyContract.View2 {
    @BindView(R.id.fl_headerview_right_logo_container)
    View flHeaderRightContainer;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;
    @BindView(R.id.civ_act_nim_p2p_gift_notice_avatar)
    CircleImageView civGNImg;
    @BindView(R.id.tv_act_nim_p2p_gift_notice_body)
    TextView tvGNBody;
    @BindView(R.id.fl_act_nim_p2p_gift_notice_container)
    LinearLayout llGiftNoticeContainer;
    @BindView(R.id.message_fragment_container)
    LinearLayout llFgProxy;
    @BindView(R.id.position_view)
    View positionView;
    /**
     * Set only in createMessageFragment; the forwarding methods null-check it because they can run
     * before the fragment exists.
     */
    private NimMessageFragment messageFragment2;

    private ReportDropPop reportPop;
    /**
     * URL from the latest onImagesUploaded call; the .mp4 branch only uploads when it is
     * non-empty.
     */
    private String currentImageUrl;
    /**
     * Turns a content Uri into an ImageUploadInfo; used only in the .mp4 branch of
     * onImagesUploaded.
     */
    private UriConverter uriUploader;       // 图片上传转换
    /**
     * Resolves content Uris to file-system paths, both to build the upload part and to find the
     * file deleted after a successful upload.
     */
    private FilePathResolver fileResolver;
    /**
     * Holds the converted media info between starting the .mp4 upload and its response, which
     * reads the Uri again to delete the file.
     */
    private ImageUploadInfo photoInfo;
    /**
     * Presenter that sends the multipart parts built in uploadMedia; it is created with this
     * activity as its view.
     */
    private VideoVerifyPresenter imageUploader;
    /**
     * Last picked video path, still carrying the marker suffix; set in uploadPickedMedia and read
     * in onImagesUploaded, so a later video pick overwrites an earlier one.
     */
    private String videoPath;


    /**
     * Puts the peer account, customization, contact status and flash-chat flag into the intent
     * extras, which createMessageFragment later hands to the fragment. FLAG_ACTIVITY_SINGLE_TOP
     * reuses an instance already on top of the stack instead of stacking a second chat screen.
     */
    public static void launch(Context context, String account, String weChatStatus, SessionCustomization customization, boolean flashChat) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", customization);
        intent.putExtra("weChatStatus", weChatStatus);
        intent.putExtra("flash_chat", flashChat);
        intent.setClass(context, NimP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Posts an image report as form fields: imgUrls is the given URL and type is fixed at "5".
     * accountId and sessionId come from the stored login and are added only when non-empty. A
     * response code of 100 shows one confirmation toast and any other code shows a second one, so
     * the user is told the report is pending either way; network errors go to ExceptionUtils.
     */
    private void reportImage(String imageUrl) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("imgUrls", imageUrl);
        mapParams.put("type", "5");
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            mapParams.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            mapParams.put("sessionId", sessionId);
        }

        RequestBody body = ApiClient.toFormBody(mapParams);
        ApiClient.getInstance().sendNoData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ResultResponse rr) {
                        if (rr.code == 100) {
                            Toast.makeText(NimP2PMessageActivity.this, "提交成功，请等待审核结果", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(NimP2PMessageActivity.this, "审核已提交,请耐心等待", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Interface callback that receives the URL of an uploaded file. A URL without ".mp4" is
     * reported directly. For a video URL, the local file is first uploaded again as type "3" when
     * videoPath carries the marker. On success the report URL becomes the video URL plus "?p=" and
     * the returned data; for example, "a.mp4" with data "b.jpg" gives "a.mp4?p=b.jpg".
     */
    @Override
    public void onImagesUploaded(String imageUrl) {
        currentImageUrl=imageUrl;
        Log.e("insert", "imageUrls" + imageUrl);
        if(imageUrl.contains(".mp4")){
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            boolean hasMedia = false;
            if (!TextUtils.isEmpty(currentImageUrl)) {
                // Only a path tagged in onActivityResult takes this branch; without it, hasMedia
                // stays false and nothing is uploaded or reported.
                if(videoPath != null && videoPath.endsWith("woshishipin")){
                    // Removes the marker so the rest is the real file path, for example "/x/a.mp4"
                    // plus the marker gives "/x/a.mp4".
                    String videoUrl = videoPath.split("woshishipin")[0];
                    // Wraps the file through this app's FileProvider authority (package name plus
                    // ".fileprovider") so it can be passed on as a content Uri.
                    Uri videoUri=FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", new File(videoUrl));
                    photoInfo = uriUploader.convert(NimP2PMessageActivity.this, videoUri);
                    Uri uri = photoInfo.getUri();
                    Log.e("TAG", "videoUrl=="+currentImageUrl+"准备上传图片"+"videoUri"+videoUri.toString());
                    String realPath = fileResolver.getPath(uri);
                    builder.addFormDataPart("type", "3");
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(realPath));
                    builder.addFormDataPart("imageFile", realPath, imageBody);
                    hasMedia = true;
                }
            }
            if (hasMedia) {
                MultipartBody muti = builder.build();
                List<MultipartBody.Part> parts = muti.parts();
                LoadingHelper.show(NimP2PMessageActivity.this);
                ApiClient.getInstance().uploadFileNames(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<ResultResponse<String>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull ResultResponse<String> resultResponse) {
                                if (resultResponse.code == 100) {
                                    Log.e("TAG", "上传图片成功");
                                    LoadingHelper.dismiss();
                                    // After a successful upload, removes the uploaded file's
                                    // MediaStore image row by its DATA path and then deletes the
                                    // file itself; the path is resolved again from photoInfo.
                                    File file = new File(fileResolver.getPath(photoInfo.getUri()));
                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Images.Media.DATA + "=?",
                                            new String[]{fileResolver.getPath(photoInfo.getUri())});
                                    file.delete();
                                    reportImage(imageUrl + "?p=" + resultResponse.data);
                                } else {
                                    LoadingHelper.dismiss();
                                    ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LoadingHelper.dismiss();
                                ExceptionUtils.handleException(e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }else{
            // Image URLs go straight to the report request with no second upload.
            reportImage(imageUrl);
        }



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nim_p2p_message;
    }

    /**
     * Steps run in this order: load the initial title, build the header and report popup, start
     * listening for notifications, contact and online-state changes (undone in onDestroy), then
     * size the status-bar spacer.
     */
    @Override
    public void initView() {
        requestBuddyInfo();
        setupHeader();
        registerObservers(true);
        setupStatusBar();
    }

    /**
     * Receives text from ListenerRegistry, where initListeners adds this screen and onDestroy
     * removes it. Text equal to this chat's account closes the screen; empty text is ignored.
     */
    @Override
    public void onText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        boolean isThisChat = TextUtils.equals(account, text);
        if (isThisChat) {
            finish();
        }
    }

    @Override
    public void initData() {
        // The helpers must exist before any picker result arrives, because uploadMedia and
        // onImagesUploaded use them unchecked.
        uriUploader = new UriConverter();
        fileResolver = new FilePathResolver(NimP2PMessageActivity.this);
        imageUploader = new VideoVerifyPresenter(this);

        // Uses the real display width, including system bars. Parking the gift banner at
        // translationX = screenWidth puts it just off the right edge; showNextGiftNotice treats
        // exactly that value as "idle".
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(size);
        screenWidth = size.x;
        llGiftNoticeContainer.setTranslationX(screenWidth);
        // The "screenShotSwitch" preference defaults to true; when set, FLAG_SECURE blocks
        // screenshots and screen recording of this window.
        boolean switchFlag = SpUtils.getInstance().getBoolean("screenShotSwitch", true);
        if (switchFlag){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        }

    }

    @Override
    public void initListeners() {
        ListenerRegistry.addTextListener(this);
    }

    /**
     * Reuses the launch extras, or an empty Bundle when there are none, and adds the P2P session
     * type. The two re-puts store the current values back under the same keys, so a missing
     * gift_pop_immediately becomes false and a missing from becomes null. The fragment is placed
     * into message_fragment_container and also kept in messageFragment2.
     */
    @Override
    public NimMessageFragment createMessageFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }

        extras.putSerializable("type", SessionTypeEnum.P2P);
        extras.putBoolean("gift_pop_immediately", extras.getBoolean("gift_pop_immediately"));
        extras.putString("from", extras.getString("from"));

        messageFragment2 = new NimMessageFragment();
        messageFragment2.setArguments(extras);

        replaceFragment(R.id.message_fragment_container, messageFragment2);

        return messageFragment2;
    }

    /**
     * Keeps the last resolved VIP icon across calls; only the lv1 to lv6 cases reassign it.
     */
    private Drawable vipBadge;

    /**
     * Builds the header only when the peer's nickname is non-empty; otherwise the title stays as
     * it was. Line one is the nickname plus at most one badge. Female peers get the goddess badge
     * (48×18 dp) when flagged, or else the real-person badge when the auth status is "PASS". Other
     * peers get a VIP badge (53×18 dp) when otherCheckVip is set, or else the "PASS" badge at
     * 18×18 dp. Line two holds the status text in grey at 0.62 scale.
     */
    private void buildUserTopHeader(MsgUserTopBean msgUserTopBean) {
        SpanTextBuilder spanBuilder = new SpanTextBuilder();
        if (!TextUtils.isEmpty(msgUserTopBean.getOtherNickName())) {
            buddyTitle = msgUserTopBean.getOtherNickName();
            //是否显示离线
            boolean showOffLine = TextUtils.isEmpty(msgUserTopBean.getOnlineStatus());
            boolean isGodden = msgUserTopBean.isGoddessFlag();
            boolean otherCheckVip = msgUserTopBean.isOtherCheckVip();
            spanBuilder.appendText(buddyTitle, Color.parseColor("#202020"), 1.0f);
            if (TextUtils.equals(msgUserTopBean.getOtherSex(), "FEMALE")) {
                Drawable badge = null;
                int verifyBadgeWidth = 0;
                int verifyBadgeHeight;
                if (isGodden) {
                    badge = ContextCompat.getDrawable(this, R.mipmap.icon_god_ness);
                    verifyBadgeWidth = getResources().getDimensionPixelSize(R.dimen.dp_size_48);
                    verifyBadgeHeight = getResources().getDimensionPixelSize(R.dimen.dp_18);
                    spanBuilder.append(" ");
                    spanBuilder.appendImage(badge, 2,
                            verifyBadgeWidth, verifyBadgeHeight);
                } else {
                    if (!TextUtils.isEmpty(msgUserTopBean.getRealPersonAuthStatus())) {
                        if (msgUserTopBean.getRealPersonAuthStatus().equals("PASS")) {
                            badge = ContextCompat.getDrawable(this, R.mipmap.icon_real_verify_small);
                            verifyBadgeWidth = getResources().getDimensionPixelSize(R.dimen.dp_size_18);
                            verifyBadgeHeight = getResources().getDimensionPixelSize(R.dimen.dp_18);
                            spanBuilder.append(" ");
                            spanBuilder.appendImage(badge, 2,
                                    verifyBadgeWidth, verifyBadgeHeight);
                        }
                    }

                }
            } else if (otherCheckVip) {
                if (!TextUtils.isEmpty(msgUserTopBean.getOtherVipLevel())) {
                    String vipLevel = msgUserTopBean.getOtherVipLevel();
                    int vipIcon = 0;
                    // Maps level strings "lv1" to "lv6" to matching icons. Any other string
                    // matches no case and leaves vipBadge as it was.
                    switch (vipLevel) {
                        case "lv1":
                            vipIcon = R.mipmap.icon_vip_middle_1;
                            vipBadge = ContextCompat.getDrawable(this, vipIcon);

                            break;
                        case "lv2":
                            vipIcon = R.mipmap.icon_vip_middle_2;
                            vipBadge = ContextCompat.getDrawable(this, vipIcon);

                            break;
                        case "lv3":
                            vipIcon = R.mipmap.icon_vip_middle_3;
                            vipBadge = ContextCompat.getDrawable(this, vipIcon);

                            break;
                        case "lv4":
                            vipIcon = R.mipmap.icon_vip_middle_4;
                            vipBadge = ContextCompat.getDrawable(this, vipIcon);

                            break;
                        case "lv5":
                            vipIcon = R.mipmap.icon_vip_middle_5;
                            vipBadge = ContextCompat.getDrawable(this, vipIcon);

                            break;
                        case "lv6":
                            vipIcon = R.mipmap.icon_vip_middle_6;
                            vipBadge = ContextCompat.getDrawable(this, vipIcon);
                            break;
                    }
                    int vipBadgeWidth = getResources().getDimensionPixelSize(R.dimen.dp_size_53);
                    int vipBadgeHeight = getResources().getDimensionPixelSize(R.dimen.dp_18);
                    spanBuilder.append(" ");
                    spanBuilder.appendImage(vipBadge, 2,
                            vipBadgeWidth, vipBadgeHeight);
                }
            } else {
                if (!TextUtils.isEmpty(msgUserTopBean.getRealPersonAuthStatus())) {
                    if (msgUserTopBean.getRealPersonAuthStatus().equals("PASS")) {
                        Drawable badge = ContextCompat.getDrawable(this, R.mipmap.icon_real_verify_small);
                        int verifyBadgeWidth = getResources().getDimensionPixelSize(R.dimen.dp_18);
                        int verifyBadgeHeight = getResources().getDimensionPixelSize(R.dimen.dp_18);
                        spanBuilder.append(" ");
                        spanBuilder.appendImage(badge, 2,
                                verifyBadgeWidth, verifyBadgeHeight);
                    }
                }
            }

            // Online: a newline, an 8 dp indicator, a space, then the status text. Offline: the
            // second line is added only when there is status text, so a header can be a single
            // line.
            if (!showOffLine) {
                spanBuilder.append("\n ");
                Drawable badge = ContextCompat.getDrawable(this, R.drawable.visitor_online_indicator_shape);
                int badgeIndicatorWidth = getResources().getDimensionPixelSize(R.dimen.dp_8);
                spanBuilder.appendImage(badge, 1,
                        badgeIndicatorWidth, badgeIndicatorWidth);
                spanBuilder.append(" ");
                spanBuilder.appendText(msgUserTopBean.getTopHeaderText(), Color.parseColor("#ff999999"), 0.62f);
            } else {
                if (!TextUtils.isEmpty(msgUserTopBean.getTopHeaderText())) {
                    spanBuilder.append("\n ");
                    spanBuilder.append(" ");
                    spanBuilder.appendText(msgUserTopBean.getTopHeaderText(), Color.parseColor("#ff999999"), 0.62f);
                }
            }
            setHeaderCenterTitle(spanBuilder.create());
        }
    }

    /**
     * Full display width from initData; it is both the banner's parking offset and the span of its
     * slide.
     */
    private int screenWidth;
    private Animator giftAnimator;
    /**
     * FIFO of pending gift notices, created lazily in showCommandMessage, capped at 50 and set to
     * null in onDestroy.
     */
    private LinkedList<GiftNotifyBodyBean> giftQueue;
    /**
     * The banner animation while it runs; set on start and cleared on end or cancel. onStop pauses
     * it and onResume resumes it.
     */
    private Animator currentAnimator;

    /**
     * A null bean is ignored, leaving the current header in place.
     */
    public void showUserTopInfo(MsgUserTopBean msgUserTopBean) {
        if (msgUserTopBean != null) {
            buildUserTopHeader(msgUserTopBean);
        }
    }

    /**
     * Shows at most one banner at a time. It returns when the activity is going away, an animation
     * is running, the banner is away from its parked position, or the queue is empty. Otherwise it
     * takes the oldest notice, fills the avatar and the text (colour-span applied through
     * MyApplication.applySpans), and slides the banner from +screenWidth to -screenWidth. Each
     * notice is chained from the end of the previous one.
     */
    private void showNextGiftNotice() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (currentAnimator != null) {
            if (currentAnimator.isRunning()) {
                return;
            }
        }

        if (llGiftNoticeContainer.getTranslationX() != screenWidth) {
            return;
        }

        if (giftQueue.isEmpty()) {
            return;
        }

        GiftNotifyBodyBean giftNotifyBodyBean = giftQueue.removeFirst();

        ImageLoader.with(this)
                .load(giftNotifyBodyBean.getImgUrl())
                .into(civGNImg);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFEF00"));

        CharSequence chars = MyApplication.applySpans(giftNotifyBodyBean.getMessageBody(), colorSpan);

        tvGNBody.setText(chars);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llGiftNoticeContainer,
                View.TRANSLATION_X,
                screenWidth,
                -screenWidth);
        // A linear 3.5-second pass, so the banner crosses the screen at a constant speed: on a
        // 1080 px wide screen it covers 2160 px, about 617 px per second.
        objectAnimator.setDuration(3500);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
                // Resets the banner to its parked offset before recursing; without this the idle
                // check would fail and the queue would stall.
                llGiftNoticeContainer.setTranslationX(screenWidth);
                showNextGiftNotice();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                currentAnimator = null;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                currentAnimator = animation;
            }
        });

        objectAnimator.start();
    }

    /**
     * The same method subscribes or unsubscribes depending on the flag, so initView passes true
     * and onDestroy passes false to pair them up. The online-state listener is touched only when
     * the UI kit has online state enabled.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);

        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, register);
        }

    }

    /**
     * Drops custom notifications that are not for a P2P session before any JSON parsing.
     */
    private Observer<CustomNotification> commandObserver = msg -> {
        if (msg.getSessionType() != SessionTypeEnum.P2P) {
            return;
        }
        showCommandMessage(msg);
    };

    /**
     * Handles custom notifications only while this screen is in the foreground; ones that arrive
     * in the background are dropped, not queued. The content is parsed as JSON whose "id" selects
     * the action. A null id or 2 means a gift notice, which needs type GIVE_GIFT_NOTICE and both
     * messageBody and imgUrl. An id of 1 for this chat's account shows a "typing" toast. Parse
     * errors are caught and only printed.
     */
    public void showCommandMessage(CustomNotification msg) {
        if (!isForeground()) {
            return;
        }

        String content = msg.getContent();
        try {
            JSONObject json = JSONObject.parseObject(content);
            Integer id = json.getInteger("id");
            // 1单聊正在输入 2送礼消息
            if (id == null || id == 2) {
                String giftType = json.getString("type");
                if ("GIVE_GIFT_NOTICE".equalsIgnoreCase(giftType)) {
                    String messageBody = json.getString("messageBody");
                    String imageUrl = json.getString("imgUrl");
                    if (messageBody == null || imageUrl == null) {
                        return;
                    }

                    if (giftQueue == null) {
                        giftQueue = new LinkedList<>();
                    }

                    // Once 50 notices are waiting, new ones are discarded, so a burst of gifts
                    // cannot grow the queue without limit.
                    if (giftQueue.size() >= 50) {
                        return;
                    }
                    GiftNotifyBodyBean giftNotifyBodyBean = new GiftNotifyBodyBean();
                    giftNotifyBodyBean.setImgUrl(imageUrl);
                    giftNotifyBodyBean.setMessageBody(messageBody);

                    giftQueue.add(giftNotifyBodyBean);

                    // Triggers display right away; if a banner is already moving, the notice waits
                    // in the queue until the current animation ends and calls this again.
                    showNextGiftNotice();
                }
            } else if (id == 1 && TextUtils.equals(account, msg.getSessionId())) {
                ToastHelper.showToastLong(this, "对方正在输入...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    UserInfoObserver userInfoObserver = accounts -> {
        if (accounts.contains(account)) {
        }
    };

    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
        }
    };

    /**
     * Reacts only when this chat's account is among the changed accounts.
     */
    OnlineStateChangeObserver onlineStateObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            if (!accounts.contains(account)) {
                return;
            }

            displayOnlineState();
        }
    };

    /**
     * Passes the retain bean's image URL and target URL to the fragment; does nothing before the
     * fragment exists.
     */
    public void showVipRetainMarketing(VipRetainBean vipRetainBean) {
        if (messageFragment2 != null) {
            messageFragment2.setupMarketing(vipRetainBean.getMarketingImageUrl(), vipRetainBean.getMarketingGotoUrl());
        }

    }

    /**
     * Reuses the fragment's setupMarketing with the content and title in the same two argument
     * positions.
     */
    public void sendToMessageFragment(String content, String title) {
        if (messageFragment2 != null) {
            messageFragment2.setupMarketing(content, title);
        }
    }

    /**
     * Handles only a successful PictureSelector result. Each picked item gets a path: the Android
     * Q copy path on Q and later, or the plain path before. Videos have the marker suffix added so
     * uploadMedia and onImagesUploaded can tell them apart.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : localMedia) {
                String path;
                boolean isTc = PictureMimeType.getMimeType(media.getMimeType()) == PictureConfig.TYPE_VIDEO;
                boolean sdkAndroidQEnv = SdkVersionUtils.checkedAndroid_Q();
                if (isTc) {
                    if(sdkAndroidQEnv){
                        path = media.getAndroidQToPath() + "woshishipin";
                    }else {
                        Log.e("insert","media=="+media+"  path=="+media.getPath());
                        path = media.getPath() + "woshishipin";//加了个标赛视频用于后续一起上传
                    }
                } else {
                    if (sdkAndroidQEnv) { // 适配androidQ
                        path = media.getAndroidQToPath();
                    } else {
                        path = media.getPath();
                    }
                }
                // Each picked item is uploaded separately; videoPath ends up holding only the last
                // video.
                uploadPickedMedia(path);
            }
        }

    }

    /**
     * Remembers tagged video paths for the later .mp4 handling in onImagesUploaded, then starts
     * the upload for every path, video or not.
     */
    private void uploadPickedMedia(String path) {
        if (path != null && path.endsWith("woshishipin")) {
            videoPath=path;
        }
        uploadMedia(path);
    }
    /**
     * Null-checked because the fragment is only created through createMessageFragment.
     */
    public void refreshMessageFragment() {
        if (messageFragment2 != null) {
            messageFragment2.refreshMessageList();
        }
    }


    @Override
    public void onFetchError(Throwable throwable) {

    }

    @Override
    public void onUploadFailed(Throwable throwable) {

    }

    @Override
    public void onVideoVerifyLoaded(UserVideoVerifyBean data) {

    }

    @Override
    public void onSecureDataLoaded(int limitTime, String limitTxt) {

    }

    @Override
    public void onImagesUploaded(List<String> data) {

    }

    /**
     * Request code that onRequestPermissionsResult matches so it handles only this screen's
     * permission prompt.
     */
    private static final int permissionRequestCode = 888;
    /**
     * Storage read and write plus microphone are requested together as one group.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Public alias pointing to the same array instance, not a copy.
     */
    public static final String[] RECORD_PERMISSIONS = STORAGE_PERMISSIONS;

    /**
     * Returns false at the first permission not yet granted; an empty array yields true.
     */
    private boolean hasPermissionsGranted(String[] permissions) {
        boolean result = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * If Android says a rationale should be shown for any permission in the group, the user is
     * sent to the system settings dialog. Otherwise the runtime prompt is shown with request code
     * 888.
     */
    private void requestAudioPermissions() {
        boolean requestStorage = shouldShowRequestPermissionRationale(STORAGE_PERMISSIONS);
        if (requestStorage) {
            showPermissionSetDialog();
        } else {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, permissionRequestCode);
        }
    }

    /**
     * True as soon as any one permission in the array needs a rationale.
     */
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        boolean need = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                need = true;
                break;
            }
        }
        return need;
    }

    /**
     * Sets dark status-bar icons and gives positionView the status bar's height so the content
     * starts below it.
     */
    private void setupStatusBar() {
        StatusBarHelper.setLightStatusBar(this, true);
        int height = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = height;
        positionView.setLayoutParams(layoutParams);
        ScreenHelper.setup(this);
    }

    /**
     * The title allows several centered lines so the two-line span from buildUserTopHeader fits.
     * Back opens MainActivity at tab position 2 when this is the only activity on MyApplication's
     * stack, so leaving the chat does not close the app. The report icon opens a drop-down for the
     * account taken from the launch intent.
     */
    private void setupHeader() {
        reportPop = new ReportDropPop(this);
        tvHeaderTitle.setSingleLine(false);
        tvHeaderTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> {
            if (MyApplication.activityStack.size() <= 1) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("MainActivity.Tag.Default.Position", 2);
                startActivity(intent);
            }
            finish();
        });

        setHeaderRightIcon(R.mipmap.icon_report, v -> {
            String account = getIntent().getStringExtra("account");
            reportPop.setUserId(account);
            reportPop.showAsDropDown(flHeaderRightContainer);
        });

        // Blocks the given account by posting the stored login accountId and sessionId (each only
        // when non-empty) with the target as loatheAccountId; BlockUserSubscriber handles the
        // response. An empty account id does nothing, not even the loading dialog.
        reportPop.setBlockListener(accountId -> {
            if (!TextUtils.isEmpty(accountId)) {
                LoadingHelper.show(NimP2PMessageActivity.this);
                Map<String, String> map = new HashMap<>();
                String loginAccountId = SpUtils.getInstance().getString("key_login_accountId");
                String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(loginAccountId)) {
                    map.put("accountId", loginAccountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    map.put("sessionId", sessionId);
                }
                map.put("loatheAccountId", accountId);


                RequestBody formBody = ApiClient.toFormBody(map);
                ApiClient.getInstance().fetchTextValue(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BlockUserSubscriber(this, accountId));

            }
        });
    }


    /**
     * Builds a form with a "type" field and one "imageFile" part named after the file.
     * Marker-tagged paths have the marker stripped and use type "8"; other paths use type "3". An
     * empty or null path sends nothing. The logged first part is the "type" field, because it is
     * added before the file.
     */
    private void uploadMedia(String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean hasMedia = false;
        if (!TextUtils.isEmpty(path)) {
            if (path.endsWith("woshishipin")) {
                String videoUrl=path.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                File videoFile=new File(videoUrl);
                RequestBody videoBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
                builder.addFormDataPart("imageFile", videoFile.getName(), videoBody);
                Log.e("TAG", "videoUrl=="+path+"准备上传视频file"+videoFile.getName());
                hasMedia = true;
            } else {
                builder.addFormDataPart("type", "3");
                File imageFile=new File(path);
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                builder.addFormDataPart("imageFile", imageFile.getName(), imageBody);
                hasMedia = true;
            }
        }
        if (hasMedia) {
            MultipartBody muti = builder.build();
            List<MultipartBody.Part> parts = muti.parts();
            LogUtils.log("upload===" + parts.get(0).toString() + "size===" + parts.size());
            imageUploader.uploadImages(parts);
            // The loading dialog opens after the presenter call starts; the .mp4 response handler
            // in onImagesUploaded is what dismisses it.
            LoadingHelper.show(this);
        }

    }

    /**
     * Loads the initial title from the UI kit's cached user info; buildUserTopHeader later
     * replaces it with the server nickname.
     */
    private void requestBuddyInfo() {
        this.buddyTitle = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
    }

    /**
     * Shown after a denial; confirming asks again through requestAudioPermissions, so the user can
     * loop until they grant or cancel.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.permission_sd_and_audio);
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            requestAudioPermissions();
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Opens this app's system details page, where permissions can be granted by hand once the
     * in-app prompt is no longer useful.
     */
    private void showPermissionSetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.permission_sd_and_audio_desc);
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Only results for request code 888 are handled. Any denied entry reopens the explanation
     * dialog. An empty grantResults array, as when the request is interrupted, counts as granted
     * because the loop never runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            boolean verifyGranted = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    verifyGranted = false;
                    break;
                }
            }

            if (!verifyGranted) {
                showPermissionDialog();
                return;
            }

            return;
        }
    }

    /**
     * Runs only when the UI kit has online state enabled.
     */
    private void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(account);
    }

    /**
     * Unregisters the observers and the text listener registered at startup, and drops queued gift
     * notices. Listeners are removed from the running animator before it is cancelled, so its end
     * callback cannot restart showNextGiftNotice on a destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        ListenerRegistry.removeTextListener(this);
        if (giftAnimator != null) {
            giftAnimator.cancel();
            giftAnimator = null;
        }

        if (giftQueue != null) {
            giftQueue.clear();
            giftQueue = null;
        }

        if (currentAnimator != null) {
            currentAnimator.removeAllListeners();
            currentAnimator.cancel();
            currentAnimator = null;
        }
    }

    /**
     * Peer name shown in the header; first set by requestBuddyInfo, then replaced by the nickname
     * in buildUserTopHeader.
     */
    private String buddyTitle;

    /**
     * Resumes a banner that onStop paused, so it continues from where it stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (currentAnimator != null) {
            if (currentAnimator.isPaused()) {
                currentAnimator.resume();
            }
        }
    }

    /**
     * Pauses a running banner while the screen is hidden, so notices are not used up off-screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (currentAnimator != null) {
            if (currentAnimator.isRunning()) {
                currentAnimator.pause();
            }
        }
    }

}
