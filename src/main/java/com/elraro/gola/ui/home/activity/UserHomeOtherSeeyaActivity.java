/*
 * Shows another user's profile page and handles the actions a viewer can take on it. The static
 * start methods skip the page for the user's own id, and outside online audit they ask
 * fetchOtherView first, so navigateToOtherHome either launches the page or shows a coin, VIP or
 * error response. Once running, the page reads the viewed accountId from the intent and loads the
 * profile on every onResume through loadUserInfo. bindUserInfo then fills the banner, thumbnails,
 * topics, labels, badges and like state, and stores the result in userInfo, which the like and
 * chat actions need. The WeChat flow runs checkWechatStatus, then WechatCheckCallback, then a
 * popup, unlockWechat or requestWechatExchange, and reloads the profile on success. Picked media
 * goes out through uploadMedia to the presenter, which calls back into onImagesUploaded.
 */
package com.elraro.gola.ui.home.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.CheckWechatBean;
import com.elraro.gola.model.OtherUserBean;
import com.elraro.gola.model.OtherViewDtoBean;
import com.elraro.gola.model.UseCheckWechatBean;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.model.VxProductPopInfoBean;
import com.elraro.gola.ui.medal.OtherUserMedalActivity;
import com.elraro.gola.ui.mine.adapter.OtherUserPhotoAdapter;
import com.elraro.gola.ui.mine.adapter.OtherUserTopicAdapter;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ConsumeCoinByPGPopup;
import com.elraro.gola.ui.vip.popup.RealVerifyPopupWindow;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.CheckWeChatPop;
import com.elraro.gola.widget.popup.CheckWeChatZeroPop;
import com.elraro.gola.widget.popup.CopyWechatPopup;
import com.elraro.gola.widget.popup.ReportDropPop;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import d.e.a.c.c_2;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.PictureSelector;

import app.api.ApiClient;
import app.chat.P2pChatBuilder;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.home.userhome.observer.UserHomeOtherSeeyaObserver;
import app.media.FilePathResolver;
import app.media.ImageUploadInfo;
import app.media.UriConverter;
import app.adapter.item.PersonalLabelAdapter;
import app.adapter.item.UserHomeHelper;
import app.contract.VideoVerifyContract;
import app.network.presenter.VideoVerifyPresenter;
import app.scheme.router.SchemeRouter;
import app.util.ZodiacUtil;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import e.b0.a.a.g.a_2;

/**
 * Of the presenter callbacks implemented here, only onImagesUploaded(String) has a body; the
 * others are empty.
 */
public class UserHomeOtherSeeyaActivity extends BaseCustomActivity implements VideoVerifyContract.View2 {
    /**
     * Extra key that startWithInfo writes with a Serializable UserInfoBean; readIntentExtras reads
     * only the account id and from-type keys.
     */
    public static final String KEY_USER_BEAN = "tag_user_home_bean";
    /**
     * Written by startWithAccountAndType and navigateToOtherHome, read by readIntentExtras; it
     * holds the id of the user being viewed.
     */
    public static final String KEY_ACCOUNT_ID = "tag_user_home_other_accountId";
    /**
     * From-type extra; readIntentExtras defaults it to 0, and navigateToOtherHome treats 6 as a
     * request code for startActivityForResult.
     */
    public static final String KEY_FROM_TYPE = "tag_user_home_from_type_key";

    @BindView(R.id.rv_act_home_banner)
    RecyclerView rvBanner;
    @BindView(R.id.ll_act_home_city)
    LinearLayout llCity;

    @BindView(R.id.iv_act_home_like_heart)
    ImageView ivLikeHeart;
    @BindView(R.id.tv_act_home_like_num)
    TextView tvLikeNum;

    @BindView(R.id.iv_act_home_moving_more)
    ImageView ivMovingMore;
    @BindView(R.id.tv_act_home_moving_title)
    TextView tvMovingTitle;
    @BindView(R.id.tv_act_home_weight)
    TextView tvWeight;
    @BindView(R.id.tv_act_home_height)
    TextView tvHeight;
    @BindView(R.id.tv_act_home_city)
    TextView tvCity;
    @BindView(R.id.tv_act_home_edit)
    TextView tvEdit;
    @BindView(R.id.tv_act_home_go_chat)
    TextView tvGochat;
    @BindView(R.id.view_header_comment_root)
    View headerView;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderLeftIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderRightIcon;
    @BindView(R.id.fl_headerview_right_logo_container)
    View flHeaderRightContainer;
    /**
     * Created in initHeader and passed to the header helpers; the header background is cleared, so
     * these icons sit over the banner.
     */
    private Drawable backIcon;
    private Drawable moreIcon;
    @BindView(R.id.tv_act_home_check_wechat_count)
    TextView tvCheckWechatCount;
    @BindView(R.id.tv_act_home_give_gift)
    TextView tvSendGift;
    /**
     * Created in initHeader. Its block listener posts the chosen account id to fetchTextValue.
     */
    private ReportDropPop reportPop;

    @BindView(R.id.iv_act_home_verify)
    ImageView ivErifySign;

    @BindView(R.id.tv_act_home_name)
    TextView tvName;
    @BindView(R.id.tv_act_home_sign)
    TextView tvSign;
    @BindView(R.id.ll_act_home_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_act_home_profession)
    LinearLayout llProfession;
    @BindView(R.id.tv_act_home_profession)
    TextView tvProfession;

    @BindView(R.id.tv_userinfo_age)
    TextView tvUserInfoAge;
    @BindView(R.id.tv_userinfo_height)
    TextView tvUserInfoHeight;
    @BindView(R.id.tv_userinfo_job)
    TextView tvUserInfoJob;

    @BindView(R.id.sc_act_home)
    NestedScrollView scrollView;
    @BindView(R.id.ll_act_home_height)
    LinearLayout llHeight;
    @BindView(R.id.ll_act_home_weight)
    LinearLayout llWeight;

    /**
     * Set to this in initView. It must be assigned before setupDynamicList and bindUserInfo build
     * layout managers, adapters and popups from it, and WechatCheckCallback reads it through its
     * activity reference.
     */
    Context context;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;

    @BindView(R.id.ctl_act_user_home_chat_container)
    ConstraintLayout ctButton;

    /**
     * Label strings from the last bound profile; a null or empty list hides the label row.
     */
    private List<String> personalLabels;

    /**
     * Set by bindUserInfo and passed as "name" to OtherUserMedalActivity; it stays null until the
     * first successful load.
     */
    private String nickname;
    /**
     * Id of the profile being viewed, filled by readIntentExtras. When it is empty, loadUserInfo
     * sends nothing and isOtherUserView returns false.
     */
    private String accountId;
    private int fromType;
    /**
     * Result of the last successful fetchOtherUser call. It stays null until that call succeeds,
     * and the like and chat actions check it first.
     */
    private OtherUserBean userInfo;

    @BindView(R.id.ll_person_label)
    LinearLayout llPersonLabel;

    @BindView(R.id.flow_mine_mylable_seleted)
    CustomTagFlowLayout flowMineMylableSeleted;
    @BindView(R.id.rl_other_dynamic)
    RecyclerView rlOtherDynamic;
    private OtherUserTopicAdapter topicAdapter;
    /**
     * Topics of the last bound profile; doGoOtherMedal and the topic click listener open the medal
     * page only when this list is non-empty.
     */
    private List<OtherUserBean.UserTopicDto> topics;
    @BindView(R.id.iv_act_home_banner)
    Banner banner;
    /**
     * bindUserInfo appends each non-null, non-empty avatar URL here.
     */
    private ArrayList<String> bannerImageUrls = new ArrayList<>();
    /**
     * Shared by the banner and photoAdapter. onPageSelected sets the selected flags on these
     * objects, and the thumbnail adapter redraws from them.
     */
    private List<OtherUserBean.AvatarDto> avatars;
    private PersonalLabelAdapter labelAdapter;
    private OtherUserPhotoAdapter photoAdapter;
    private UserHomeHelper uploadPresenter;
    /**
     * Set in the video branch of onImagesUploaded; the success callback of the second upload reads
     * it again to find the file it should delete.
     */
    private ImageUploadInfo uploadHelper;
    private FilePathResolver fileHelper;
    private UriConverter uriHelper;
    /**
     * Copy of the URL string the presenter passed to onImagesUploaded.
     */
    private String uploadedUrl;
    /**
     * Local path given to setPendingMedia. Each call overwrites it, so onImagesUploaded reads
     * whichever path was set last, including its "woshishipin" suffix.
     */
    private String pendingMediaPath;

    /**
     * Presenter built with this activity as its view; uploadMedia hands the multipart parts to its
     * uploadImages.
     */
    private VideoVerifyPresenter wechatPresenter;
    /**
     * The single running bounce animation of the WeChat count label. It is cancelled before being
     * replaced and again in onDestroy, because createBlinkAnimator repeats forever.
     */
    private ValueAnimator blinkAnimator;
    /**
     * Spacer whose height setupPositionView sets to the status bar height.
     */
    @BindView(R.id.position_view)
    View positionView;


    @BindView(R.id.fl_act_home_pin_bottom_chat_btn)
    FrameLayout fmGoChatOnline;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userhome_seeya;
    }

    /**
     * Reads from the extras bundle when one exists, and otherwise from the intent directly. Both
     * paths use 0 as the default from-type.
     */
    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            accountId = args.getString(KEY_ACCOUNT_ID);
            fromType = args.getInt(KEY_FROM_TYPE, 0);
        } else {
            accountId = getIntent().getStringExtra(KEY_ACCOUNT_ID);
            fromType = getIntent().getIntExtra(KEY_FROM_TYPE, 0);
        }
    }

    /**
     * True once a downward drag has enlarged the banner. While it is true, move events skip the
     * scroll-position check and keep measuring from the same touchStartY. ACTION_UP clears it.
     */
    private Boolean isZooming = false;

    /**
     * The path is stored before the upload starts, because onImagesUploaded later reads
     * pendingMediaPath to locate the video file.
     */
    private void setPendingMedia(String path) {
        pendingMediaPath = path;
        uploadMedia(path);
    }

    // 初始化下拉视差效果
    private int bannerInitHeight = 0;
    /**
     * Y of the first move event seen with the scroll view at the top; the drag distance is
     * measured from this point.
     */
    private float touchStartY = 0;

    /**
     * True only for a non-empty viewed id that differs from the logged-in id. For example, viewed
     * "42" with logged-in "42" gives false, and so does an empty viewed id.
     */
    private boolean isOtherUserView() {
        String myId = MyApplication.getAccountId();
        return !TextUtils.isEmpty(accountId) && !TextUtils.equals(myId, accountId);
    }

    /**
     * Returns the banner from its dragged height to bannerInitHeight over 200 ms. It reads the
     * current height once and sets height = from − (from − init) × value. With from 500 and init
     * 300, the value 0.5 gives 400 and 1 gives 300. When no drag happened, from equals init and
     * the height does not change.
     */
    private void animateBannerRestore() {
        final ViewGroup.LayoutParams params = banner.getLayoutParams();
        final float from = banner.getLayoutParams().height;
        // No target object is animated; the 0 to 1 fraction is applied by hand in the update
        // listener.
        ValueAnimator animator = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                params.height = (int) (from - (from - bannerInitHeight) * value);
                banner.setLayoutParams(params);
            }
        });
        animator.start();
    }


    /**
     * Sets up a transparent header with a back icon that finishes the page and a more icon that
     * opens the report dropdown. Its block action posts to fetchTextValue, and
     * UserHomeOtherSeeyaObserver handles the result.
     */
    private void initHeader() {
        reportPop = new ReportDropPop(this);
        headerView.setBackground(null);
        backIcon = ContextCompat.getDrawable(this, R.mipmap.bar_icon_back_white);
        setHeaderLeftIcon(backIcon, v -> finish());
        ZodiacUtil.expandTouchArea(ivHeaderLeftIcon, 40);

        tvHeaderTitle.setVisibility(View.GONE);

        moreIcon = ContextCompat.getDrawable(this, R.mipmap.icon_white_more);
        setHeaderRightIcon(moreIcon, v -> {
            // The id is read when the icon is clicked, not when the listener is built. That
            // matters because initView runs initHeader before readIntentExtras fills accountId.
            reportPop.setUserId(accountId);
            reportPop.showAsDropDown(flHeaderRightContainer);
        });

        reportPop.setBlockListener(loatheAccountId -> {
            // An empty id sends nothing and shows no loading indicator.
            if (!TextUtils.isEmpty(loatheAccountId)) {
                LoadingHelper.show(UserHomeOtherSeeyaActivity.this);
                HashMap<String, String> map = new HashMap<>();
                // This local is the logged-in user's id from SPUtils and hides the field of the
                // same name, which holds the viewed user's id; the viewed user goes in as
                // loatheAccountId instead.
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    map.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    map.put("sessionId", sessionId);
                }
                map.put("loatheAccountId", loatheAccountId);
                RequestBody body = ApiClient.createBody(map);
                ApiClient.getInstance().fetchTextValue(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UserHomeOtherSeeyaObserver(UserHomeOtherSeeyaActivity.this, loatheAccountId));
            }
        });
    }

    /**
     * Pull-to-zoom for the banner. A downward drag made while the scroll view is at the top makes
     * the banner taller, and releasing animates it back. The value returned by the listener
     * decides whether the scroll view also handles the event.
     */
    private void initScrollZoom() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                final ViewGroup.LayoutParams params = banner.getLayoutParams();
                switch (motionEvent.getAction()) {
                    // Every release triggers the restore animation, whether or not a zoom took
                    // place.
                    case MotionEvent.ACTION_UP:
                        isZooming = false;
                        // 松开后高度重置
                        animateBannerRestore();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isZooming) {
                            // When the content is scrolled down, the event is passed on and the
                            // banner is not resized.
                            if (scrollView.getScrollY() != 0) {
                                // 未滚动至顶部时，处理相应的移动事件
                                return UserHomeOtherSeeyaActivity.super.onTouchEvent(motionEvent);
                            }
                            touchStartY = motionEvent.getY();
                        }
                        // Only 60% of the finger's travel is applied; for example, a 100 px drag
                        // down makes the banner 60 px taller. An upward move gives a negative
                        // delta and falls through without a resize, so the banner keeps its last
                        // height until ACTION_UP.
                        int delta = (int) (0.6 * (motionEvent.getY() - touchStartY));
                        if (delta >= 0) {
                            isZooming = true;
                            params.height = bannerInitHeight + delta;
                            Log.d("TAG", "params.height == " + params.height +
                                    ", zoomViewInitHeight == " + bannerInitHeight + ", distance == " + delta);
                            banner.setLayoutParams(params);
                            // Returning true consumes the move, so the scroll view does not scroll
                            // while the banner is being stretched.
                            return true;
                        }
                        break;
                    default:
                        break;
                }

                return UserHomeOtherSeeyaActivity.super.onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Opens the page with no account id. A null bean adds no extras; a null context does nothing.
     */
    public static void startWithInfo(Context context, @Nullable UserInfoBean bean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserHomeOtherSeeyaActivity.class);
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_USER_BEAN, bean);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Uses 1 as the from-type.
     */
    public static void startWithAccount(Context context, String accountId) {
        startWithAccountAndType(context, accountId, 1);
    }

    /**
     * Entry point for viewing someone else. An empty id is ignored, and the user's own id opens
     * the user's own page. During online audit the page opens at once. Otherwise
     * fetchOtherView is asked first, and navigateToOtherHome decides from the returned code
     * whether to open the page or show a popup.
     */
    public static void startWithAccountAndType(Context context, String accountId, int fromType) {
        if (context == null || TextUtils.isEmpty(accountId)) {
            return;
        }

        if (TextUtils.equals(accountId, MyApplication.getAccountId()) && !TextUtils.isEmpty(MyApplication.getAccountId())) {
            UserHomeMeSeesaActivity.start(context);
            return;
        }


        // In online-audit mode the page opens without a server check.
        if (MyApplication.isOnlineAudit()) {
            Intent intent = new Intent(context, UserHomeOtherSeeyaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(KEY_ACCOUNT_ID, accountId);
            bundle.putInt(KEY_FROM_TYPE, fromType);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(accountId)) return;
        // The id is sent under the plural key "viewAccountIds".
        map.put("viewAccountIds", accountId);

        // The loading indicator is dismissed in both onNext and onError, so it is cleared whether
        // the call succeeds or fails.
        LoadingHelper.show(context);

        String accountIdStr = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountIdStr)) {
            map.put("accountId", accountIdStr);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.createBody(map);
        ApiClient.getInstance().fetchOtherView(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<OtherViewDtoBean>>() {
                    @Override
                    public void onNext(ResultResponse<OtherViewDtoBean> response) {
                        LoadingHelper.dismiss();
                        // The response code, message and data are passed on unchanged;
                        // navigateToOtherHome makes the open-or-popup decision.
                        navigateToOtherHome(context, accountId, fromType, response.code, response.msg, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Static slot for the VIP popup that navigateToOtherHome creates for codes 213 and 216.
     */
    public static BuyVipPopupWindow sharedVipPopup;

    /**
     * Opens a chat with the viewed account through P2pChatBuilder.
     */
    private void showChatDialog(String tag, @IdRes int container) {
        new P2pChatBuilder(this, accountId).send();
    }


    /**
     * Builds a multipart form with a "type" part and an "imageFile" part. Paths ending in
     * "woshishipin" are sent as type "8", with the suffix removed, and other paths as type "3". An
     * empty path sends nothing and shows no loading indicator.
     */
    private void uploadMedia(String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean hasMedia = false;

        if (!TextUtils.isEmpty(path)) {
            hasMedia = true;

            if (path.endsWith("woshishipin")) {
                // 视频

                String[] pathArr = path.split("woshishipin");
                final String videoUrl = pathArr[0];

                builder.addFormDataPart("type", "8");
                File file = new File(videoUrl);
                final RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), fileBody);

                Log.e("TAG", "videoUrl==" + path + "准备上传视频file" + file.getName());
            } else {
                // 图片
                builder.addFormDataPart("type", "3");
                File file = new File(path);
                final RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), fileBody);
            }
        }

        if (hasMedia) {
            List<MultipartBody.Part> parts = builder.build().parts();
            // Part 0 is the "type" part, because it is always added before the file part.
            LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
            wechatPresenter.uploadImages(parts);
            LoadingHelper.show(this);
        }
    }

    /**
     * Runs when checkWechatStatus gets code 226, with the server message. It posts toAccountId to
     * fetchUseCheckWechat without confirmFlag. Code 100 shows the message if there is one, then a
     * copy popup for type 1 or a chat for type 2, then reloads the profile. 223 opens a VIP popup
     * and 222 a real-person verify popup; any other code goes to serviceException.
     */
    private void requestWechatExchange(String message, OtherUserBean user) {
        HashMap<String, String> map = new HashMap<>();

        String accountIdStr = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountIdStr)) {
            map.put("accountId", accountIdStr);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        map.put("toAccountId", user.getAccountId());


        RequestBody body = ApiClient.createBody(map);
        ApiClient.getInstance().fetchUseCheckWechat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> response) {
                        if (response.code == 100) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showLong(message);
                            }
                            if (response.data.getType() == 1) {
                                CopyWechatPopup copyWechatPopup = new CopyWechatPopup(UserHomeOtherSeeyaActivity.this, response.data);
                                copyWechatPopup.showPopupWindow();
                            } else if (response.data.getType() == 2) {
                                new P2pChatBuilder(UserHomeOtherSeeyaActivity.this, accountId).send();
                            }
                            // Reloading refreshes fields such as the remaining view count, which
                            // bindUserInfo shows on the count label.
                            loadUserInfo();
                        } else if (response.code == 223) {
                            // The cast works because context is this activity.
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");

                        } else if (response.code == 222) {
                            RealVerifyPopupWindow verifyPopupWindow = new RealVerifyPopupWindow(context);
                            boolean isMale = true;
                            verifyPopupWindow.updateVerifyView(null, isMale);
                            verifyPopupWindow.setDismissOnOutside(true);
                            verifyPopupWindow.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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


    /**
     * Runs after the user answers the CheckWeChatPop. It calls the same endpoint as
     * requestWechatExchange, but adds confirmFlag "1" when confirm is true. The branches handle
     * the response codes the same way, except that success always shows the fixed unlock toast.
     */
    private void unlockWechat(boolean confirmFlag, OtherUserBean user, CheckWeChatPop checkWeChatPop) {
        HashMap<String, String> map = new HashMap<>();

        String accountIdStr = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountIdStr)) {
            map.put("accountId", accountIdStr);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        map.put("toAccountId", user.getAccountId());
        if (confirmFlag) {
            map.put("confirmFlag", "1");
        }


        RequestBody body = ApiClient.createBody(map);
        ApiClient.getInstance().fetchUseCheckWechat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> response) {
                        if (response.code == 100) {
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showLong("解锁成功！消耗1次查看特权～");
                            if (response.data.getType() == 1) {
                                CopyWechatPopup copyWechatPopup = new CopyWechatPopup(UserHomeOtherSeeyaActivity.this, response.data);
                                copyWechatPopup.showPopupWindow();
                            } else if (response.data.getType() == 2) {
                                new P2pChatBuilder(UserHomeOtherSeeyaActivity.this, accountId).send();
                            }
                            loadUserInfo();
                        } else if (response.code == 223) {
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (response.code == 222) {
                            RealVerifyPopupWindow verifyPopupWindow = new RealVerifyPopupWindow(context);
                            verifyPopupWindow.updateVerifyView(null, true);
                            verifyPopupWindow.setDismissOnOutside(true);
                            verifyPopupWindow.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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


    /**
     * This callback and the two below have empty bodies and do nothing.
     */
    @Override
    public void onVideoVerifyLoaded(UserVideoVerifyBean data) {

    }

    @Override
    public void onImagesUploaded(List<String> fileNames) {

    }


    @Override
    public void onFetchError(Throwable e) {

    }

    /**
     * The order is significant here. setupPositionView records the banner height before any touch.
     * readIntentExtras must run before the page-view report, which sends accountId. context must
     * be set before setupDynamicList and init use it.
     */
    @Override
    public void initView() {
        uriHelper = new UriConverter();
        fileHelper = new FilePathResolver(this);
        wechatPresenter = new VideoVerifyPresenter(this);
        setupPositionView();
        initHeader();
        readIntentExtras();

        SchemeRouter.reportActionWithExtend("personalPage", "pageView", accountId, "nearPage");

        context = this;
        setupDynamicList();
        init();
    }

    /**
     * Online-audit mode shows only the pinned chat button; otherwise the gift and chat buttons are
     * shown. bindUserInfo later changes the gift button's text and click action.
     */
    public void init() {

        if (MyApplication.isOnlineAudit()) {
            tvSendGift.setVisibility(View.GONE);
            tvGochat.setVisibility(View.GONE);
            fmGoChatOnline.setVisibility(View.VISIBLE);
        } else {
            fmGoChatOnline.setVisibility(View.GONE);
            tvSendGift.setVisibility(View.VISIBLE);
            tvGochat.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {

    }

    /**
     * Sets up pull-to-zoom and the pinned chat button. That button opens a chat only for another
     * user's loaded profile, but the chat click is reported in every case.
     */
    @Override
    public void initListeners() {
        initScrollZoom();
        fmGoChatOnline.setOnClickListener(v -> {
            if (isOtherUserView() && userInfo != null) {
                MyApplication.isOnlineAudit();
                showChatDialog("wexinStatus", fmGoChatOnline.getId());
            }
            SchemeRouter.reportActionWithExtend("personalPage", "chatClick", accountId, "");
        });
    }


    /**
     * Sends one like for the viewed user. The heart's tag holds the resource id that bindUserInfo
     * set, so a heart that already shows as liked returns without a request. Whenever userInfo is
     * non-null, bindUserInfo has already set that tag, so the int cast has a value to read.
     */
    @OnClick({R.id.iv_act_home_like_heart})
    public void doDianZan(View view) {
        if (userInfo != null && isOtherUserView()) {
            if (((int) ivLikeHeart.getTag()) == R.mipmap.icon_heart_other)
                return;
            HashMap<String, String> map = new HashMap<>();
            map.put("likedAccountId", userInfo.getAccountId());


            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                map.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }
            RequestBody body = ApiClient.createBody(map);
            ApiClient.getInstance().sendRawBody(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse>() {
                        @Override
                        public void onNext(ResultResponse response) {
                            // A response that arrives after the page is closing leaves the views
                            // unchanged.
                            if (isDestroyed() || isFinishing()) return;

                            if (response.code == 100) {
                                // The shown count is increased locally instead of being reloaded;
                                // for example, "12" becomes "13". The heart and its tag then
                                // switch to the liked icon, which blocks a second like.
                                int tem = ParseUtils.toInt(tvLikeNum.getText().toString());
                                tvLikeNum.setText(String.valueOf(tem + 1));
                                tvLikeNum.setVisibility(View.VISIBLE);
                                ivLikeHeart.setImageResource(R.mipmap.icon_heart_other);
                                ivLikeHeart.setTag(R.mipmap.icon_heart_other);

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
        } else {
            // This toast appears both on the user's own page and before the profile has loaded.
            ToastUtils.showShort("不可以给自己点赞哦");
        }
    }

    /**
     * The header, the WeChat count label and the moments entry all open the medal page for the
     * viewed account, but only when the last bound profile had topics; otherwise a centered toast
     * appears.
     */
    @OnClick({R.id.view_header_comment_root, R.id.tv_act_home_check_wechat_count, R.id.tv_catmoment})
    public void doGoOtherMedal(View view) {
        if (topics != null && topics.size() > 0) {
            Intent intent = new Intent(context, OtherUserMedalActivity.class);
            intent.putExtra("viewAccountId", accountId);
            intent.putExtra("name", nickname);
            startActivity(intent);
        } else showToast("TA很懒，还没发动态哦～");
    }



    /**
     * ButterKnife attaches this to the gift button, but bindUserInfo replaces the button's click
     * listener with setOnClickListener. A View keeps one OnClickListener, so this handler runs
     * only until the first bind.
     */
    @OnClick({R.id.tv_act_home_give_gift})
    public void doChatPrivateHer(View view) {
        if (isOtherUserView() && userInfo != null) {
            MyApplication.isOnlineAudit();
            showChatDialog("wexinStatus", view.getId());
        }
        SchemeRouter.reportActionWithExtend("personalPage", "chatClick", accountId, "");
    }

    /**
     * URLs without ".mp4" go straight to submitAvatarUrls. For a video, the local file from
     * pendingMediaPath is turned into a FileProvider URI and converted by uriHelper. The resulting
     * file is uploaded as type "3" through uploadFileNames, and on success the combined string is
     * submitted. For example, "v.mp4" with returned data "c.jpg" becomes "v.mp4?p=c.jpg".
     */
    @Override
    public void onImagesUploaded(String imageUrls) {
        uploadedUrl = imageUrls;
        Log.e("insert", "imageUrls" + imageUrls);
        if (imageUrls.contains(".mp4")) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            boolean hasMedia = false;

            if (!TextUtils.isEmpty(uploadedUrl)) {
                hasMedia = true;

                if (pendingMediaPath.endsWith("woshishipin")) {
                    // 视频
                    String[] pathArr = pendingMediaPath.split("woshishipin");
                    String videoUrl = pathArr[0];
                    File videoFile = new File(videoUrl);

                    // The authority is built from AppUtils.getAppPackageName() plus ".fileprovider". It must match the
                    // provider declared in the manifest, or getUriForFile throws.
                    Uri videoUri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", videoFile);
                    // The converted info is kept in the field, so the success callback can find
                    // and delete the same file after the upload.
                    uploadHelper = uriHelper.convert(this, videoUri);
                    Uri mediaUri = uploadHelper.getUri();

                    Log.e("TAG", "videoUrl==" + uploadedUrl + "准备上传图片videoUri" + videoUri.toString());
                    // The path resolved from the converted URI, not the original video path, names
                    // the file uploaded in this request.
                    String videoPath = fileHelper.getPath(mediaUri);

                    builder.addFormDataPart("type", "3");
                    File coverFile = new File(videoPath);
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), coverFile);
                    builder.addFormDataPart("imageFile", videoPath, fileBody);
                }

            }
            if (hasMedia) {
                List<MultipartBody.Part> parts = builder.build().parts();
                LoadingHelper.show(this);
                ApiClient.getInstance().uploadFileNames(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResultResponse<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResultResponse<String> mResultResponse) {
                                if (mResultResponse.code == 100) {
                                    Log.e("TAG", "上传图片成功");
                                    LoadingHelper.dismiss();
                                    File coverFile = new File(fileHelper.getPath(uploadHelper.getUri()));
                                    // The MediaStore row matching that path is removed first, then
                                    // the file itself, so the temporary file leaves both the media
                                    // index and disk.
                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?",
                                            new String[]{fileHelper.getPath(uploadHelper.getUri())});
                                    coverFile.delete();
                                    submitAvatarUrls(imageUrls + "?p=" + mResultResponse.data);
                                } else {
                                    LoadingHelper.dismiss();
                                    ExceptionUtils.serviceException(mResultResponse.code, mResultResponse.msg);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingHelper.dismiss();
                                ExceptionUtils.handleException(e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {
            // 照片
            submitAvatarUrls(imageUrls);
        }


    }

    @Override
    public void onUploadFailed(Throwable e) {

    }

    /**
     * Posts the URL string as imgUrls with type "5" and the session fields. Code 100 and every
     * other code both end in a toast, each with its own text; network errors go to
     * handleException.
     */
    private void submitAvatarUrls(String imgUrls) {
        HashMap<String, String> request = new HashMap<>();
        request.put("imgUrls", imgUrls);
        request.put("type", "5");
        String accountIdStr = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountIdStr)) {
            request.put("accountId", accountIdStr);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            request.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.createBody(request);
        ApiClient.getInstance().sendNoData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse response) {
                        if (response.code == 100) {
                            Toast.makeText(UserHomeOtherSeeyaActivity.this, "提交成功，请等待审核结果", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserHomeOtherSeeyaActivity.this, "审核已提交,请耐心等待", Toast.LENGTH_SHORT).show();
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

    /**
     * Asks checkWechat about the viewed user; WechatCheckCallback chooses the popup or follow-up
     * call from the response code.
     */
    private void checkWechatStatus(OtherUserBean user) {
        HashMap<String, String> map = new HashMap<>();

        String accountIdStr = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountIdStr)) {
            map.put("accountId", accountIdStr);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        map.put("toAccountId", user.getAccountId());


        RequestBody body = ApiClient.createBody(map);
        ApiClient.getInstance().checkWechat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WechatCheckCallback(this, user));

    }


    /**
     * Decides, from the fetchOtherView result, whether to open the page. A destroyed or finishing
     * host activity stops it at once. Code 100, or online-audit mode, launches the page, and
     * from-type 6 uses startActivityForResult with 6 as the request code, which needs an Activity
     * context. Other codes show a coin popup for 113, a VIP popup for 213 and 216, or
     * serviceException otherwise.
     */
    public static void navigateToOtherHome(Context context, String accountId, int fromType, int code, String message, OtherViewDtoBean response) {
        if (context instanceof Activity) {
            Activity hostAct = (Activity) context;
            if (hostAct.isDestroyed() || hostAct.isFinishing()) return;
        }

        if (code != 100 && !MyApplication.isOnlineAudit()) {
            if (code == 113) {
                if (context instanceof Activity) {
                    // Reads index 3, so the CoinUseType array resource must have at least four
                    // entries or this throws ArrayIndexOutOfBoundsException.
                    String CoinUseType = context.getResources().getStringArray(R.array.CoinUseType)[3];
                    new ConsumeCoinByPGPopup((Activity) context, CoinUseType).showPopupWindow();
                } else {
                    a_2.h(message);
                }
            } else if (code == 213 || code == 216) {
                // 非vip
                if (context instanceof Activity) {
                    // Code 216 also shows the server message before the VIP popup; code 213 shows
                    // only the popup.
                    if (code == 216) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(message);
                    }

                    String CoinUseType = context.getResources().getStringArray(R.array.CoinUseType)[3];
                    // Reads index 14, so the VipForm array must have at least fifteen entries.
                    String VIPForm = context.getResources().getStringArray(R.array.VipForm)[14];
                    sharedVipPopup = new BuyVipPopupWindow((Activity) context, CoinUseType, VIPForm);
                } else {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(message);
                }
            } else {
                ExceptionUtils.serviceException(code, message);
            }

        } else {
            // Both branches put the same extras; only the way the page is started differs.
            if (fromType == 6) {
                Intent intent = new Intent(context, UserHomeOtherSeeyaActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_ACCOUNT_ID, accountId);
                bundle.putInt(KEY_FROM_TYPE, fromType);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, fromType);
            } else {
                Intent intent = new Intent(context, UserHomeOtherSeeyaActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_ACCOUNT_ID, accountId);
                bundle.putInt(KEY_FROM_TYPE, fromType);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        }

    }


    @Override
    public void onSecureDataLoaded(int status, String message) {

    }

    /*微信0次后的弹窗*/
    private void showWechatZeroPop(OtherUserBean user) {
        // Runs for checkWechat code 221. It fetches product info for the popup, and on code 100
        // binds CheckWeChatZeroPop with that data and the viewed account id. The loading indicator
        // is dismissed in both onNext and onError.
        LoadingHelper.show(context);
        HashMap<String, String> map = new HashMap<>();

        String accountIdStr = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountIdStr)) {
            map.put("accountId", accountIdStr);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        RequestBody body = ApiClient.createBody(map);
        ApiClient.getInstance().fetchVxProductPop(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> response) {
                        LoadingHelper.dismiss();
                        if (response.code == 100) {
                            CheckWeChatZeroPop popZero = new CheckWeChatZeroPop(context);
                            popZero.bindData(response.data, user.getAccountId());
                            popZero.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sets the spacer height to the status bar height. It also records the banner's layout height,
     * which is the base for both the pull-to-zoom and the restore animation.
     */
    private void setupPositionView() {  //获取状态栏的高度
        c_2.i(this);
        int height = getStatusBarHeight();
        ViewGroup.LayoutParams param = positionView.getLayoutParams();
        param.height = height;
        positionView.setLayoutParams(param);
        getResources().getDimensionPixelSize(R.dimen.dp_42);

        // Taken from the layout params before any touch, so it is the height that the zoom starts
        // from and returns to.
        bannerInitHeight = banner.getLayoutParams().height;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The blink animator repeats forever, so it is cancelled here to stop it updating a
        // destroyed view.
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }

    }

    /**
     * Request 188 returns picked media. Videos, where pictureType is 2, get the "woshishipin"
     * marker appended so the upload code can tell them apart. android_q chooses between media.getAndroidQToPath()
     * and media.getPath() for the path. Each item is uploaded separately.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reassigned for each video item before use, so an earlier item's value never reaches a
        // later image item.
        String videoPath = "";
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择器返回
                case 188:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : localMedia) {
                        int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                        final boolean android_q = SdkVersionUtils.checkedAndroid_Q();
                        String fileImage;
                        if (pictureType == 2) {
                            if (android_q) {
                                videoPath = media.getAndroidQToPath() + "woshishipin";
                            } else {
                                Log.e("insert", "media==" + media + "  path==" + media.getPath());
                                videoPath = media.getPath() + "woshishipin";
                            }
                            fileImage = videoPath;
                        } else {
                            if (android_q) {
                                fileImage = media.getAndroidQToPath();
                            } else {
                                fileImage = media.getPath();
                            }
                        }

                        // Each picked item starts its own upload, and pendingMediaPath holds the
                        // last item set.
                        setPendingMedia(fileImage);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads every time the page comes back, so like state and the remaining WeChat view
        // count refresh after popups or other screens.
        super.onResume();
        loadUserInfo();
    }

    /**
     * Posts the session fields with viewAccountId to fetchOtherUser. It returns before sending
     * when the viewed id is empty. A code-100 response with data replaces userInfo and rebinds
     * every view. Other codes go to serviceException, and network errors are only printed.
     */
    public void loadUserInfo() {
        HashMap<String, String> map = new HashMap<>();

        // This local is the logged-in id; this.accountId is the viewed user and goes in as
        // viewAccountId.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (TextUtils.isEmpty(this.accountId)) return;
        map.put("viewAccountId", "" + this.accountId);

        RequestBody body = ApiClient.createBody(map);
        ApiClient.getInstance().fetchOtherUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<OtherUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<OtherUserBean> response) {
                        if (response.code == 100 && response.data != null) {
                            userInfo = response.data;
                            bindUserInfo();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Horizontal topic list; bindUserInfo sets its adapter once topics arrive.
     */
    public void setupDynamicList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rlOtherDynamic.setLayoutManager(linearLayoutManager);

        rlOtherDynamic.setHasFixedSize(true);
        rlOtherDynamic.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Copies userInfo into the views and does nothing while it is null. It runs after each
     * successful load, so it rebuilds adapters and click listeners each time.
     */
    public void bindUserInfo() {
        if (userInfo != null) {
            OtherUserBean user = userInfo;

            // When the server enables the WeChat button, the gift button becomes "view WeChat".
            // The count label is shown and bounces only while views remain; for example,
            // vmsgLeftNum 0 hides it and cancels the animation.
            if (user.isShowVmsgBtn()) {
                if (user.getVmsgLeftNum() > 0) {
                    tvCheckWechatCount.setVisibility(View.VISIBLE);
                    tvCheckWechatCount.setText("点击免费查看微信\n（还剩" + user.getVmsgLeftNum() + "次）");
                    if (blinkAnimator != null) {
                        blinkAnimator.cancel();
                    }
                    // The old animator is cancelled first, so two animations never drive the same
                    // label.
                    blinkAnimator = createBlinkAnimator();
                    blinkAnimator.start();
                } else {
                    if (blinkAnimator != null) {
                        blinkAnimator.cancel();
                    }
                    tvCheckWechatCount.setVisibility(View.GONE);
                }
                tvSendGift.setText("查看微信");
                // These listeners capture the user object from this bind.
                tvSendGift.setOnClickListener(v -> {
                    checkWechatStatus(user);
                });
                tvCheckWechatCount.setOnClickListener(view -> {
                    checkWechatStatus(user);
                    Log.e("TAG", "click");
                });
                // This touch listener returns true for every event and calls checkWechatStatus on
                // ACTION_UP, using userInfo as it is at that moment.
                tvCheckWechatCount.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Log.e("TAG", "ACTION_DOWN");
                                break;
                            case MotionEvent.ACTION_UP:
                                checkWechatStatus(userInfo);
                                Log.e("TAG", "ACTION_Up");
                        }
                        return true;

                    }
                });

            } else {
                tvSendGift.setText("送礼物");
                // Without the WeChat option, the gift button opens a chat with the gift popup
                // shown at once.
                tvSendGift.setOnClickListener(v -> {
                    new P2pChatBuilder(UserHomeOtherSeeyaActivity.this, accountId).withGiftPopImmediately(true).send();
                });
                tvCheckWechatCount.setVisibility(View.GONE);
            }

            //动态列表数据
            topics = user.getUserTopics();
            if (topics != null && topics.size() > 0) {
                // Adapter and click listener are set only for a non-empty list; an empty or null
                // list hides the topic row.
                topicAdapter = new OtherUserTopicAdapter(context, topics);
                rlOtherDynamic.setAdapter(topicAdapter);
                topicAdapter.setOnTopicClickListener(new OtherUserTopicAdapter.OnTopicClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (topics != null && topics.size() > 0) {
                            Intent intent = new Intent(context, OtherUserMedalActivity.class);
                            intent.putExtra("viewAccountId", accountId);
                            intent.putExtra("name", nickname);
                            startActivity(intent);
                        } else showToast("TA很懒，还没发动态哦～");

                    }
                });
            } else {
                rlOtherDynamic.setVisibility(View.GONE);
            }
            //轮播图片
            avatars = user.getAvatars();
            if (avatars != null && avatars.size() > 0) {
                // Banner pages load avatar URLs through Glide and do not auto-loop.
                banner.setAdapter(new BannerImageAdapter<OtherUserBean.AvatarDto>(avatars) {
                    @Override
                    public void onBindView(BannerImageHolder holder, OtherUserBean.AvatarDto data, int position, int size) {
                        Glide.with(holder.itemView)
                                .load(data.getImageUrl())
                                .into(holder.imageView);
                    }
                });
                banner.isAutoLoop(false);
                for (int i = 0; i < avatars.size(); i++) {
                    if (avatars.get(i) != null) {
                        if (avatars.get(i).getImageUrl() != null && !"".equals(avatars.get(i).getImageUrl())) {
                            bannerImageUrls.add(avatars.get(i).getImageUrl());
                        }
                    }
                }
                banner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Clears every flag, then marks the new page; selecting page 2 of 3 leaves
                        // the flags false, false, true, and the thumbnails redraw.
                        for (int i = 0; i < avatars.size(); i++) {
                            avatars.get(i).setSelected(false);
                        }
                        avatars.get(position).setSelected(true);
                        photoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The first avatar starts out selected, to match the banner's first page before
                // any page change.
                avatars.get(0).setSelected(true);
                photoAdapter = new OtherUserPhotoAdapter(context, avatars);
                rvBanner.setLayoutManager(new LinearLayoutManager(UserHomeOtherSeeyaActivity.this, LinearLayoutManager.HORIZONTAL, false));
                rvBanner.setAdapter(photoAdapter);
            }

            nickname = user.getNickName();
            tvName.setText(nickname);
            // Status strings from a resource array; entry 2 is compared with the user's
            // realPersonStatus.
            String[] mVideoVerifyStatus = getResources().getStringArray(R.array.VideoVerifyStatus);

            String videoVerifyStatus = user.getRealPersonStatus();
            int superUser = user.getVipStatusNew();
            String superVipLevel = user.getVipLevel();
            // Any sex other than "MALE", including null, takes this branch. Here a goddess status
            // of "PASS" shows its badge first, the verify status shows its badge next, and
            // otherwise the badge is hidden.
            if (!"MALE".equals(user.getSex())) {
                tvMovingTitle.setText("她的动态");

                if ("PASS".equals(user.getGoddessStatus())) {
                    ivErifySign.setVisibility(View.VISIBLE);
                    ivErifySign.setImageResource(R.mipmap.icon_godness_small);
                } else if (TextUtils.equals(videoVerifyStatus, mVideoVerifyStatus[2])) {
                    ivErifySign.setVisibility(View.VISIBLE);
                    ivErifySign.setImageResource(R.mipmap.icon_real_verify_pass);
                } else ivErifySign.setVisibility(View.GONE);
            } else {

                tvMovingTitle.setText("他的动态");

                if (user.getHeight() != 0) {
                    tvWeight.setText("" + user.getHeight() + "cm");
                } else {
                    tvWeight.setText("");
                }

                // For males the badge is shown only for VIP status 1, with the image chosen from
                // "lv1" to "lv6"; any other level string keeps the image already on the view.
                if (superUser != 1) {
                    ivErifySign.setVisibility(View.GONE);
                } else {
                    ivErifySign.setVisibility(View.VISIBLE);
                    if ("lv1".equals(superVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_1);
                    } else if ("lv2".equals(superVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_2);
                    } else if ("lv3".equals(superVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_3);
                    } else if ("lv4".equals(superVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_4);
                    } else if ("lv5".equals(superVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_5);
                    } else if ("lv6".equals(superVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_6);
                    }
                }
            }

            if (user.getHeight() == 0) {
                llHeight.setVisibility(View.GONE);
            } else {
                llHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(user.getHeight() + "");
            }
            if (user.getWeight() == 0) {
                llWeight.setVisibility(View.GONE);
            } else {
                llWeight.setVisibility(View.VISIBLE);
                tvWeight.setText(user.getWeight() + "");
            }

            // The chosen heart resource id is also stored as the tag, and doDianZan compares the
            // tag with the liked icon.
            int resImgId = R.mipmap.icon_heart_other;
            if (!user.isCheckLike()) {
                resImgId = R.mipmap.icon_heart_unselete_other;
                ivLikeHeart.setImageResource(resImgId);
            } else {
                resImgId = R.mipmap.icon_heart_other;
                ivLikeHeart.setImageResource(resImgId);
            }
            ivLikeHeart.setTag(resImgId);

            // An empty city name shows a fixed placeholder text.
            if (TextUtils.isEmpty(user.getHomeCityName())) {
                tvCity.setText("暂无");
            } else tvCity.setText("" + user.getHomeCityName());


            tvSign.setText(user.getPersonalSignature());


            personalLabels = user.getPersonalLabels();

            if (personalLabels != null && personalLabels.size() > 0) {
                llPersonLabel.setVisibility(View.VISIBLE);
                labelAdapter = new PersonalLabelAdapter(context, personalLabels);
                flowMineMylableSeleted.setAdapter(labelAdapter);
            } else {
                llPersonLabel.setVisibility(View.GONE);

            }

            tvUserInfoAge.setText(String.valueOf(user.getAge()));

            Drawable male = getResources().getDrawable(R.mipmap.icon_male);
            Drawable female = getResources().getDrawable(R.mipmap.icon_female);
            Drawable gender = "MALE".equals(user.getSex()) ? male : female;
            tvUserInfoAge.setCompoundDrawablesWithIntrinsicBounds(gender, null, null, null);
            tvUserInfoAge.setCompoundDrawablePadding(4);

            tvUserInfoHeight.setText(user.getHeight() + "cm");
            tvUserInfoJob.setText(user.getProfession());

            // The age chip needs both a non-empty sex and a non-zero age; for example, age 0 hides
            // it even when sex is set. Height and job chips likewise hide on 0 or empty values.
            tvUserInfoAge.setVisibility(!TextUtils.isEmpty(user.getSex()) && user.getAge() != 0
                    ? View.VISIBLE : View.GONE);
            tvUserInfoHeight.setVisibility(user.getHeight() != 0 ? View.VISIBLE : View.GONE);
            tvUserInfoJob.setVisibility(!TextUtils.isEmpty(user.getProfession())
                    ? View.VISIBLE : View.GONE);

            //身材
            if (user.getHeight() != 0) {
                llHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(user.getHeight() + "cm");
            } else {
                llHeight.setVisibility(View.GONE);
            }

            //工作
            String profession = user.getProfession();
            // A null or empty profession hides the profession row.
            if (profession == null || "".equals(profession)) {
                llProfession.setVisibility(View.GONE);
            } else {
                tvProfession.setText(profession);
                llProfession.setVisibility(View.VISIBLE);
            }


            //点赞数量
            tvLikeNum.setText("" + user.getLikeNum());
        }

    }

    /**
     * Bounces the count label vertically. CycleInterpolator(1) maps the fraction t to sin(2πt), so
     * the translation goes 0, then +50, 0, −50 and back to 0 px over 2000 ms, and INFINITE repeats
     * it until cancel.
     */
    public ValueAnimator createBlinkAnimator() {
        ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 50);
        mAnimator.setInterpolator(new CycleInterpolator(1)); // CycleInterpolator 是 Interpolator 一个子类
        mAnimator.setDuration(2000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置重复 INFINITE 表示无限循环
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                tvCheckWechatCount.setTranslationY(value);
            }
        });
        return mAnimator;
    }

    /**
     * Centered short toast built on the stored context.
     */
    public void showToast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Handles the checkWechat response for one viewed user. Code 100 opens CheckWeChatPop with a
     * confirm listener, 223 and 229 open VIP popups with different source tags, and 222 opens the
     * verify popup. 221 shows the zero-views popup, 226 goes on to requestWechatExchange with the
     * server message, and anything else goes to serviceException.
     */
    private static class WechatCheckCallback extends DefaultObserver<ResultResponse<CheckWechatBean>> {

        private final UserHomeOtherSeeyaActivity activity;
        private final OtherUserBean bean;

        public WechatCheckCallback(UserHomeOtherSeeyaActivity activity, OtherUserBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public void onNext(ResultResponse<CheckWechatBean> response) {

            if (response.code == 100) {
                CheckWeChatPop popMessage = new CheckWeChatPop(activity.context);
                popMessage.bindData(response.data);
                // The listener keeps this callback, so it can reach both the activity and the same
                // user bean when the user confirms.
                popMessage.setListener(new WechatPopConfirmListener(this, popMessage));
                popMessage.showPopupWindow();

            } else if (response.code == 223) {
                new BuyVipPopupWindow((Activity) activity.context, "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
            } else if (response.code == 222) {
                RealVerifyPopupWindow verifyPopupWindow = new RealVerifyPopupWindow(activity.context);
                verifyPopupWindow.updateVerifyView(null, true);
                verifyPopupWindow.showPopupWindow();

            } else if (response.code == 221) {
                activity.showWechatZeroPop(this.bean);
            } else if (response.code == 226) {
                activity.requestWechatExchange(response.msg, this.bean);
            } else if (response.code == 229) {

                new BuyVipPopupWindow((Activity) activity.context, "VMESSAGE", "VIP_OTHERS_PAGE_WECHAT");
            } else {
                ExceptionUtils.serviceException(response.code, response.msg, true);
            }
        }


        @Override
        public void onError(Throwable e) {
            ExceptionUtils.handleException(e);
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Passes the popup's confirm choice to unlockWechat for the user the check was made for; true
     * adds confirmFlag "1" to the request.
     */
    private static class WechatPopConfirmListener implements CheckWeChatPop.CheckedListener {

        private final WechatCheckCallback callback;
        private final CheckWeChatPop pop;

        public WechatPopConfirmListener(WechatCheckCallback callback, CheckWeChatPop pop) {
            this.callback = callback;
            this.pop = pop;
        }

        @Override
        public void onConfirm(boolean confirm) {
            callback.activity.unlockWechat(confirm, callback.bean, pop);
        }

    }

}
