/*
 * Shows a user profile page, either the signed-in user's own page or another account's, and holds
 * the static entry points that decide whether another account's page may be opened at all.
 * openHome sends a view-permission request and hands the response code to openWithResult, which
 * opens the page, offers a coin or VIP popup, or reports the error. Inside the page, parseIntent
 * fills accountId, and isOtherUser (a non-empty accountId that differs from the login id) then
 * steers the setup, the requests and the labels. loadUserData asks ProfilePresenter for profile,
 * gifts and posts, and the presenter answers through the UserContract callbacks, which bind views,
 * fill the adapters and advance the lastTopicId paging cursor.
 */
package com.elraro.gola.ui.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.model.GiftReceivedBean;
import com.elraro.gola.model.OtherUserBean;
import com.elraro.gola.model.OtherViewDtoBean;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.ui.dynamic.adapter.MovingFlowAdapter;
import com.elraro.gola.ui.medal.MedalAcitvity;
import com.elraro.gola.ui.mine.activity.EditInfoActivity;
import com.elraro.gola.ui.mine.activity.UserGiftActivity;
import com.elraro.gola.ui.mine.adapter.BannerAdapter;
import com.elraro.gola.ui.mine.adapter.MyBannerAdapter;
import com.elraro.gola.ui.mine.adapter.UserGiftAdapter;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ConsumeCoinByPGPopup;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.elraro.gola.widget.ExpandableTextView;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.HttpException;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.elraro.gola.widget.popup.ReportDropPop;
import com.elraro.gola.widget.popup.ReportTopicPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import d.e.a.c.c_2;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;
import app.util.GlidePictureLoader;
import app.util.ZodiacUtil;
import app.callbacks.ListenerRegistry;
import app.callbacks.PlainTextListener;
import app.callbacks.StringEventListener;
import app.callbacks.TextIntListener;
import app.home.userhome.observer.UserHomeOtherPinObserver;
import app.mvp.contract.UserContract;
import app.mvp.presenter.ProfilePresenter;
import app.chat.P2pChatBuilder;
import app.adapter.item.FlowTagAdapter;
import app.scheme.router.SchemeRouter;
import app.util.ImageLoader;
import app.util.DensityUtils;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.util.PermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.observers.DefaultObserver;
import e.b0.a.a.g.a_2;

/**
 * 个人信息首页
 */
public class UserHomeOtherPinActivity extends BaseCustomActivity implements UserContract.UserContractView, PlainTextListener, StringEventListener {

    /**
     * Extra keys shared by the static launchers and parseIntent. A bundle holding only
     * USER_BEAN_KEY leaves accountId null, and a null accountId makes the page the user's own.
     */
    public static final String USER_BEAN_KEY = "tag_user_home_bean";
    public static final String OTHER_ACCOUNT_ID_KEY = "tag_user_home_other_accountId";
    public static final String FROM_TYPE_KEY = "tag_user_home_from_type_key";
    // 从哪里看她
    public int fromType;

    @BindView(R.id.ll_act_home_header_container)
    public FrameLayout llHeaderContainer;
    @BindView(R.id.rl_home_header_position)
    public RelativeLayout rlHomeHeaderPosition;
    @BindView(R.id.nestscrollview_act_user_home_pin)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.iv_act_home_top_bg)
    public ImageView ivTopBg;

    @BindView(R.id.view_header_comment_root)
    public View headerView;
    @BindView(R.id.fl_headerview_right_logo_container)
    public View flHeaderRightContainer;

    @BindView(R.id.ctl_act_home_banner_container)
    public ConstraintLayout ctlBannerContainer;

    @BindView(R.id.ctl_act_user_home_chat_container)
    public ConstraintLayout ctlBottomContainer;
    @BindView(R.id.fl_act_home_pin_bottom_chat_btn)
    public FrameLayout flBottomChatBtn;

    @BindView(R.id.ll_home_header_per_sig_root)
    public LinearLayout llPerSigRoot;

    @BindView(R.id.civ_act_home_avatar)
    public CircleImageView civAvatar;
    @BindView(R.id.civ_act_home_avatar_layer)
    public ImageView civAvatarLayer;
    @BindView(R.id.tv_act_home_edit)
    public TextView tvEdit;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderTitle;
    @BindView(R.id.tv_act_home_modify)
    public TextView rvChangeBackground;

    @BindView(R.id.tv_act_home_nick)
    public TextView tvUserName;
    /**
     * VIP  真人认证标志
     */
    @BindView(R.id.iv_act_home_vip_sign)
    public ImageView ivVipSign;
    @BindView(R.id.iv_act_home_video_sign)
    public ImageView ivVerifySign;
    @BindView(R.id.tv_act_home_avatar_layer)
    public TextView tvAvatarLayer;

    // 条件
    @BindView(R.id.tv_act_home_userinfo)
    public TextView tvUserInfo;
    @BindView(R.id.tv_home_header_position)
    public TextView tvHomeHeaderPosition;
    @BindView(R.id.iv_home_header_position)
    public ImageView ivHomeHeaderPosition;

    @BindView(R.id.expand_home_header_pin_friends)
    public ExpandableTextView expandTvFriends;

    /**
     * 底部工具按钮区域
     */
    // 点赞
    @BindView(R.id.iv_act_home_like_heart)
    public ImageView ivLikeHeart;
    @BindView(R.id.tv_act_home_like_num)
    public TextView tvLikeNum;

    // 送礼物
    @BindView(R.id.iv_act_home_give_gift)
    public ImageView ivGivegift;

    @BindView(R.id.iv_act_home_go_chat)
    public ImageView ivGoChat;
    /**
     * Logo区域
     */
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderLeftIcon;

    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderRightIcon;

    @BindView(R.id.banner_act_home_images)
    public RecyclerView mBanner;
    @BindView(R.id.tv_act_home_banner_title)
    public TextView tvBannerTitle;

    /**
     * 数据
     */
    @BindView(R.id.rlv_act_user_home_pin_content)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_home_header_pin_data_title)
    public TextView tvDataTitle;

    /**
     * 标签
     */
    @BindView(R.id.tv_home_header_pin_recycler_title)
    public TextView tvRecyclerTitle;
    @BindView(R.id.flow_home_header_pin_data)
    public CustomTagFlowLayout flowLayoutData;

    /**
     * 刷新
     */
    @BindView(R.id.refresh_fg_user_home_above)
    public SmartRefreshLayout smartRefreshLayout;

    //位置view
    @BindView(R.id.position_view)
    public View positionView;


    /**
     * 礼物展示
     */
    @BindView(R.id.rlv_act_home_header_gift)
    public RecyclerView rlvGifts;
    @BindView(R.id.tv_home_header_gift_title)
    public TextView tvGiftTitle;
    @BindView(R.id.tv_home_header_gift_more)
    public TextView tvGiftMoreBtn;
    /**
     * Inflated in initGiftList and reused by onGiftsLoaded whenever no gifts, or only gifts with a
     * zero total count, are received.
     */
    public TextView giftEmptyTextView;
    public View giftEmptyView;

    /**
     * Gate for the chat button: doChatPrivateHer does nothing while this is empty. It is filled by
     * showDynamicMessage, or set to "true" when onStringEvent receives "VIP".
     */
    public String wechatStatus;
    public Drawable leftIcon;
    public Drawable rightIcon;

    /**
     * Only one of the two banner adapters is created, chosen by isOtherUser in setupBannerAdapter.
     * setupBanner branches the same way, so it always fills the adapter that exists.
     */
    public BannerAdapter bannerAdapter;
    public MyBannerAdapter myBannerAdapter;

    public UserGiftAdapter giftAdapter;

    /**
     * Created with this activity as its view, so the presenter's results come back through the
     * UserContract callbacks below. onDestroy calls onFailure on it.
     */
    public ProfilePresenter presenter = new ProfilePresenter(this);
    public MovingFlowAdapter movingAdapter;
    /**
     * Last bound profile. parseIntent sets it when the launch bundle carries a serialized bean,
     * and each bindViews call replaces it. On the own page it is passed to saveUserInfo as the
     * cached copy and to EditInfoActivity.
     */
    public UserInfoBean userInfo;
    // 底部空布局
    public View emptyView;
    /**
     * Viewed account id from the intent. Null or empty means the signed-in user's own page (see
     * isOtherUser), and it is only assigned in parseIntent.
     */
    public String accountId;
    /**
     * Paging cursor for posts: the topic id of the last item in the most recent non-empty
     * showDynamics batch. Each load-more request sends it.
     */
    public String lastTopicId;
    public ReportTopicPop reportTopicPop;
    public TextView emptyTextView;
    public int baseSystemUiVisibility;
    public ReportDropPop reportDropPop;
    public int pendingValue;

    /**
     * openWithResult is static, so the VIP purchase popup it builds for codes 213 and 216 is kept
     * in this static field rather than on an instance.
     */
    public static BuyVipPopupWindow vipPopup;

    /**
     * Opens the page with an optional serialized profile and no account id, so the opened page is
     * the signed-in user's own. A null context does nothing, and a null bean adds no extras at
     * all.
     */
    public static void startWithUserInfo(Context context, @Nullable UserInfoBean infoBean) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, UserHomeOtherPinActivity.class);
        if (infoBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(USER_BEAN_KEY, infoBean);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Shortcut for openHome with fromType 1, which then travels to the page in FROM_TYPE_KEY.
     */
    public static void startWithAccountId(Context context, String otherAccountId) {
        openHome(context, otherAccountId, 1);
    }

    /**
     * Decides how to open another account's page. A null context or an empty id does nothing, and
     * the login id opens the own page. Audit mode opens the page directly. Any other case sends a
     * fetchOtherView request for viewAccountIds behind a loading dialog. The response reaches
     * handleViewResult on the main thread; a network failure only dismisses the dialog and reports
     * the exception.
     */
    public static void openHome(
            final Context context,
            final String accountId,
            final int fromType) {

        if (context == null || TextUtils.isEmpty(accountId)) {
            return;
        }

        // 与自己相关的条目 -直接进入首页详情
        if (TextUtils.equals(accountId, MyApplication.getAccountId())
                && !TextUtils.isEmpty(MyApplication.getAccountId())) {
            UserHomeOtherPinActivity.startWithUserInfo(context, null);
            return;
        }

        // Audit mode skips the view-permission request and starts the page with the same id and
        // fromType extras that openWithResult uses on success.
        if (MyApplication.isOnlineAudit()) {
            Intent intent = new Intent(context, UserHomeOtherPinActivity.class);
            Bundle extras = new Bundle();
            extras.putString(OTHER_ACCOUNT_ID_KEY, accountId);
            extras.putInt(FROM_TYPE_KEY, fromType);
            intent.putExtras(extras);
            context.startActivity(intent);
            return;
        }

        // 判断是否可以查看她的主页
        HashMap<String, String> params = new HashMap<>();
        params.put("viewAccountIds", accountId);
        // The dialog is shown before the request and dismissed in both onNext and onError;
        // onComplete leaves it alone.
        LoadingHelper.show(context);

        String loginAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // accountId and sessionId are added only when StringUtils.isEmpty rejects them. The same pattern is
        // repeated for every request in this class.
        if (!StringUtils.isEmpty(loginAccountId)) {
            params.put("accountId", loginAccountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);

        ApiClient
                .getInstance()
                .fetchOtherView(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<OtherViewDtoBean>>() {
                    @Override
                    public void onNext(ResultResponse<OtherViewDtoBean> response) {
                        LoadingHelper.dismiss();
                        // Every response is passed on with its code, successful or not;
                        // openWithResult makes the decision.
                        handleViewResult(context, accountId, fromType,
                                response.code,
                                response.msg,
                                response.data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }
                });
    }

    /**
     * Opens the one-to-one chat with the viewed account through P2pChatBuilder.
     */
    private void startPrivateChat(final String price, @IdRes final int clickId) {
        P2pChatBuilder b = new P2pChatBuilder(this, accountId);
        b.send();
    }

    /**
     * Sets up the received-gift grid with four columns, which matches the at-most-four gifts that
     * onGiftsLoaded keeps, so the preview fills one row. The empty view is inflated against the
     * grid's parent to get layout params but is not attached; onGiftsLoaded installs it on the
     * adapter.
     */
    private void initGiftList() {

        giftEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_gift_view, (ViewGroup) rlvGifts.getParent(), false);
        giftEmptyTextView = giftEmptyView.findViewById(R.id.tv_empty_gift_desc);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rlvGifts.setLayoutManager(layoutManager);
        giftAdapter = new UserGiftAdapter(null);
        boolean isMyShow = !isOtherUser();
        giftAdapter.setShowMine(isMyShow);
        rlvGifts.setAdapter(giftAdapter);

        // Any gift tap opens the full gift list. The other-account extra is added only on another
        // user's page, so the own page opens UserGiftActivity with no account id.
        giftAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Intent intent = new Intent(UserHomeOtherPinActivity.this, UserGiftActivity.class);
            if (isOtherUser()) {
                intent.putExtra("UserGiftActivity.other.account.id", accountId);
            }
            startActivity(intent);
        });

        // Tapping the empty-gift hint opens the chat with the viewed account with the gift option
        // on, which is the same call doGiveGift makes.
        giftEmptyTextView.setOnClickListener(view -> new P2pChatBuilder(this, accountId).withGift(true).send());

    }

    /*加载banner数据*/
    private void setupBanner(final List<String> sources) {
        // A null or empty list hides the whole photo section. Tapping an item opens a full-screen
        // preview at that position, with a save folder only when write-storage permission is
        // already held. The cast to ArrayList needs getUserPhoto to return an ArrayList at
        // runtime; any other List type throws ClassCastException on tap.
        if (sources == null || sources.isEmpty()) {
            ctlBannerContainer.setVisibility(View.GONE);
            return;
        }

        ctlBannerContainer.setVisibility(View.VISIBLE);
        mBanner.setVisibility(View.VISIBLE);

        int size = sources.size();
        // This must match setupBannerAdapter: only the adapter created there for this kind of page
        // is non-null.
        if (isOtherUser()) {
            tvBannerTitle.setText("美图相册");
            bannerAdapter.setNewData(sources);
            bannerAdapter.setOnItemClickListener((adapter, view, position) -> {
                BGAPhotoPreviewActivity.IntentBuilder previewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
                previewIntentBuilder.setPhotos((ArrayList<String>) sources)
                        .setCurrentPosition(position);
                if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    previewIntentBuilder.setSavePhotoDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
                }
                startActivity(previewIntentBuilder.build());
            });
        } else {
            tvBannerTitle.setText("我的美图");
            myBannerAdapter.setNewData(sources);
            myBannerAdapter.setOnItemClickListener((adapter, view, position) -> {
                BGAPhotoPreviewActivity.IntentBuilder previewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
                previewIntentBuilder.setPhotos((ArrayList<String>) sources)
                        .setCurrentPosition(position);
                if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    previewIntentBuilder.setSavePhotoDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
                }
                startActivity(previewIntentBuilder.build());
            });
        }
    }

    /* 更新布局 */
    private void bindNameAndTags(final String userName, final List<String> attributeTags, final List<String> personTags) {
        tvUserName.setText(userName);
        tvHeaderTitle.setText(userName);

        // An empty or null personal-label list hides the tag flow layout. Otherwise the labels are
        // appended to attributeTags, which changes the list the caller built with buildTagList.
        if (personTags == null || personTags.isEmpty()) {
            flowLayoutData.setVisibility(View.GONE);
        } else {
            attributeTags.addAll(personTags);
        }

        // The flow layout is fed personTags, with 4 passed as the adapter's third argument; tags
        // are display-only because checking is turned off.
        FlowTagAdapter flowTagAdapter = new FlowTagAdapter(this, personTags, 4);
        flowTagAdapter.setCheckable(false);
        flowLayoutData.setAdapter(flowTagAdapter);
    }

    /**
     * Gives the placeholder view the status-bar height so the content below it starts under the
     * status bar.
     */
    private final void adjustPositionView() {
        c_2.i(this);
        int statusBarHeight = this.getStatusBarHeight();
        ViewGroup.LayoutParams lp = positionView.getLayoutParams();
        lp.height = statusBarHeight;
        positionView.setLayoutParams(lp);
    }

    /**
     * True only on another account's page, that is, when accountId is non-empty and differs from
     * the login id. A null accountId, as after startWithUserInfo, gives false. Because accountId
     * is only assigned in parseIntent, every setup branch that calls this later sees the same
     * answer.
     */
    private final boolean isOtherUser() {
        String loginAccountId = MyApplication.getAccountId();
        return !TextUtils.isEmpty(accountId) && !TextUtils.equals(loginAccountId, accountId);
    }

    /* 动态列表 */
    private void initMovingList() {
        // Empty view for the post list with its image hidden. showDynamics and showActionResult
        // set its text and install it on the adapter.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyView.findViewById(R.id.iv_empty_image).setVisibility(View.GONE);
        emptyTextView = emptyView.findViewById(R.id.tv_empty_dir);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        movingAdapter = new MovingFlowAdapter(null);
        // Adds 60dp below the last item only. For example, with 5 items position 4 gets the
        // padding and positions 0 to 3 get none. onDestroy removes decoration index 0, which is
        // this one.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemCount = layoutManager.getItemCount();
                int position = parent.getChildAdapterPosition(view);
                // 最后一个条目
                boolean isLast = position == itemCount - 1;
                outRect.bottom = isLast ? DensityUtils.dp2px(parent.getContext(), 60.0) : 0;
            }
        });
        recyclerView.setAdapter(movingAdapter);
        // Child clicks are routed by view id: like, more (report), chat and medal.
        movingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_moving_zan) {
                    DynamicBean item = movingAdapter.getItem(position);
                    // A null item or a post the user already liked does nothing. Otherwise a
                    // loading dialog is shown and the post's topic id is handed to
                    // presenter.loadUserProfile.
                    if (item != null && view.getId() == R.id.iv_item_moving_zan && !item.isUserLiked()) {
                        LoadingHelper.show(UserHomeOtherPinActivity.this);
                        presenter.loadUserProfile(item.getTopicId() + "");
                    }
                } else if (view.getId() == R.id.iv_item_moving_more) {
                    DynamicBean item = movingAdapter.getItem(position);
                    ViewGroup contentView = findViewById(android.R.id.content);
                    View targetView = contentView.getChildAt(0);

                    // Stores the author and topic on the shared report popup and then shows it at
                    // the bottom of the content root. initReportPop created the popup and set its
                    // listener during initView.
                    reportTopicPop.setAuthorId(item.getAccountId());
                    reportTopicPop.setTopicId(item.getTopicId() + "");
                    reportTopicPop.showAtLocation(targetView, Gravity.BOTTOM, 0, 0);
                } else if (view.getId() == R.id.tv_item_moving_chat) {
                    DynamicBean item = movingAdapter.getItem(position);
                    // No chat is started from the user's own posts.
                    if (item != null && !TextUtils.equals(item.getAccountId(), MyApplication.getAccountId())) {
                        String accountId = item.getAccountId();

                        new P2pChatBuilder(UserHomeOtherPinActivity.this, accountId).send();
                    }
                } else if (view.getId() == R.id.tv_item_moving_medal) {
                    DynamicBean item = movingAdapter.getItem(position);
                    if (item != null) {
                        String medalName = item.getMedalName();
                        int medalId = item.getMedalId();

                        // The medal id is sent as a string extra, while the name is sent as given.
                        Intent intent = new Intent(UserHomeOtherPinActivity.this, MedalAcitvity.class);
                        intent.putExtra("medalName", medalName);
                        intent.putExtra("medalId", medalId + "");
                        UserHomeOtherPinActivity.this.startActivity(intent);
                    }
                }
            }
        });
    }

    private void setupExpandListener() {
        expandTvFriends.setOnExpandStateChangeListener((textView, isExpanded) -> new SparseBooleanArray().put(0, isExpanded));
    }

    private void setupDescription(String info, List<String> personTags) {

        // An empty signature shows a default text, which differs between another user's page and
        // the own page. Any other signature is shown as-is.
        if (TextUtils.isEmpty(info)) {
            if (isOtherUser()) {
                expandTvFriends.setText(getString(R.string.friends_say_desc_default));
            } else {
                expandTvFriends.setText(getString(R.string.friends_say_desc_default_mine));
            }
        } else {
            expandTvFriends.setText(info);
        }
    }

    private void initScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int minHeight = getResources().getDimensionPixelSize(R.dimen.dp_8);
    }

    private void applySystemUiVisibility(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    dark ? baseSystemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : baseSystemUiVisibility);
        }
    }

    private void initReportPop() {
        // onDelete reloads the other user through presenter.loadOtherUser with the account id that
        // the popup reports.
        reportTopicPop = new ReportTopicPop(this);
        reportTopicPop.setListener(new ReportTopicPop.TopicActionListener() {
            @Override
            public void onReport(String accountId, String topicId) {

            }

            @Override
            public void onDelete(String topicId, String accountId) {
                presenter.loadOtherUser(accountId);

            }

        });
    }

    private void setupOwnerView() {

        // Resets header fields and switches labels and buttons between another user's page and the
        // own page before any data arrives. The more-gifts button starts hidden until
        // onGiftsLoaded sees a positive total.
        tvRecyclerTitle.setVisibility(View.VISIBLE);
        tvUserName.setText("");
        ivVipSign.setVisibility(View.INVISIBLE);
        tvAvatarLayer.setText("");

        tvGiftMoreBtn.setVisibility(View.INVISIBLE);

        ctlBottomContainer.setVisibility(View.VISIBLE);
        if (isOtherUser()) {
            tvHeaderTitle.setText(R.string.her_home_page);
            tvGiftTitle.setText("TA的礼物");
            tvRecyclerTitle.setText("TA的动态");
            rvChangeBackground.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            flBottomChatBtn.setVisibility(View.GONE);
            ivGivegift.setVisibility(View.VISIBLE);
            ivGoChat.setVisibility(View.VISIBLE);
        } else {
            tvHeaderTitle.setText(R.string.my_home_page);
            tvGiftTitle.setText("我的礼物");
            tvRecyclerTitle.setText("我的动态");
            rvChangeBackground.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            flBottomChatBtn.setVisibility(View.VISIBLE);
            ivGivegift.setVisibility(View.GONE);
            ivGoChat.setVisibility(View.GONE);
        }

        // The scroll view stays INVISIBLE until the first showOtherUser callback reveals it.
        nestedScrollView.setVisibility(View.INVISIBLE);
        // Audit mode hides the gift title, the grid and the give-gift button, and this overrides
        // the other-user branch above.
        if (MyApplication.isOnlineAudit()) {
            tvGiftTitle.setVisibility(View.GONE);
            rlvGifts.setVisibility(View.GONE);
            ivGivegift.setVisibility(View.GONE);
        } else {
            tvGiftTitle.setVisibility(View.VISIBLE);
            rlvGifts.setVisibility(View.VISIBLE);
        }
    }

    private void updateHeaderColor(int alpha) {
        int tvTitleTextColor = withAlpha(alpha, ContextCompat.getColor(this, R.color.black20));
        tvHeaderTitle.setTextColor(tvTitleTextColor);

        int blendColor = blendColor(alpha / 255F, ContextCompat.getColor(this, R.color.colorWhite), ContextCompat.getColor(this, R.color.blackd9));

        leftIcon.setColorFilter(blendColor, PorterDuff.Mode.MULTIPLY);
        rightIcon.setColorFilter(blendColor, PorterDuff.Mode.MULTIPLY);

        ivHeaderLeftIcon.setImageDrawable(leftIcon);
        ivHeaderRightIcon.setImageDrawable(rightIcon);
    }

    private void setupHeader() {
        // Builds the header icons and the report/block drop-down. Only another user's page shows
        // the right icon, and that icon opens the drop-down under its container with the viewed
        // id. The back icon finishes the activity, and its touch area is widened.
        reportDropPop = new ReportDropPop(this);
        headerView.setBackground(null);

        leftIcon = ContextCompat.getDrawable(this, R.mipmap.ic_back_left_white);
        Drawable rightEditIcon = ContextCompat.getDrawable(this, R.mipmap.ic_edit_white);
        rightIcon = ContextCompat.getDrawable(this, R.mipmap.icon_report_white);

        if (isOtherUser()) {
            ivHeaderRightIcon.setVisibility(View.VISIBLE);
            setHeaderRightIcon(rightIcon, view -> {
                reportDropPop.setUserId(accountId);
                reportDropPop.showAsDropDown(flHeaderRightContainer);
            });
        } else {
            ivHeaderRightIcon.setVisibility(View.GONE);
        }

        // 返回按钮
        setHeaderLeftIcon(leftIcon, view -> finish());

        // 扩大可点距离
        ZodiacUtil.expandTouchArea(ivHeaderLeftIcon, 40);
        // The title starts fully transparent, while the name itself is still set later by
        // bindNameAndTags.
        tvHeaderTitle.setTextColor(Color.TRANSPARENT);

        /**
         * 加入黑名单监听
         */
        reportDropPop.setBlockListener(blockedUserId -> {
            // An empty blocked id sends nothing. Otherwise loatheAccountId is posted with the
            // login credentials behind a loading dialog, and UserHomeOtherPinObserver handles the
            // reply using this activity and the blocked id.
            if (!TextUtils.isEmpty(blockedUserId)) {
                LoadingHelper.show(UserHomeOtherPinActivity.this);

                HashMap<String, String> params = new HashMap<>();
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

                if (!StringUtils.isEmpty(accountId)) {
                    params.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    params.put("sessionId", sessionId);
                }

                params.put("loatheAccountId", blockedUserId);
                RequestBody requestBody = ApiClient.toFormBody(params);

                ApiClient
                        .getInstance()
                        .fetchTextValue(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UserHomeOtherPinObserver(UserHomeOtherPinActivity.this, blockedUserId));
            }
        });
    }

    private void bindVipSign(OtherUserBean otherUserBean) {
        // Male accounts with vipStatusNew 1 make the sign visible and pick the lv1 to lv6 icon;
        // any other level keeps the view's previous image. Non-VIP males hide the sign. Other
        // accounts leave the VIP icon alone and use ivVerifySign instead: a PASS goddess status
        // wins and returns early; otherwise the real-person status is compared with entries 0, 1
        // and 2 of VideoVerifyStatus, so that array needs at least three entries. Entry 0 and
        // unmatched values hide the sign.
        if (otherUserBean == null) {
            return;
        }

        int vipStatusNew = otherUserBean.getVipStatusNew();  // vip 标识
        String vipLevel = otherUserBean.getVipLevel();  //vip lv
        if ("MALE".equals(otherUserBean.getSex())) {
            if (vipStatusNew == 1) {
                ivVipSign.setVisibility(View.VISIBLE);
                if ("lv1".equals(vipLevel)) {
                    ivVipSign.setImageResource(R.mipmap.icon_vip_middle_1);
                } else if ("lv2".equals(vipLevel)) {
                    ivVipSign.setImageResource(R.mipmap.icon_vip_middle_2);
                } else if ("lv3".equals(vipLevel)) {
                    ivVipSign.setImageResource(R.mipmap.icon_vip_middle_3);
                } else if ("lv4".equals(vipLevel)) {
                    ivVipSign.setImageResource(R.mipmap.icon_vip_middle_4);
                } else if ("lv5".equals(vipLevel)) {
                    ivVipSign.setImageResource(R.mipmap.icon_vip_middle_5);
                } else if ("lv6".equals(vipLevel)) {
                    ivVipSign.setImageResource(R.mipmap.icon_vip_middle_6);
                }
            } else {
                ivVipSign.setVisibility(View.GONE);
            }
        } else {
            String goddessStatus = otherUserBean.getGoddessStatus();
            if ("PASS".equals(goddessStatus)) {
                ivVerifySign.setVisibility(View.VISIBLE);
                ivVerifySign.setImageResource(R.mipmap.goddess);
                return;
            }
            String realPersonAuthStatus = otherUserBean.getRealPersonStatus();

            String[] realPersonAuthStatusData = getResources().getStringArray(R.array.VideoVerifyStatus);
            if (TextUtils.equals(realPersonAuthStatus, realPersonAuthStatusData[0])) {
                ivVerifySign.setVisibility(View.GONE);
            } else if (TextUtils.equals(realPersonAuthStatus, realPersonAuthStatusData[1])) {
                ivVerifySign.setImageResource(R.mipmap.ic_video_verify_doing);
            } else if (TextUtils.equals(realPersonAuthStatus, realPersonAuthStatusData[2])) {
                ivVerifySign.setImageResource(R.mipmap.icon_real_verify_pass);
            } else {
                ivVerifySign.setVisibility(View.GONE);
            }
        }
    }

    private void bindHeaderInfo(UserInfoBean userBean) {
        // A null profile leaves the header untouched. The first photo becomes the avatar, with a
        // default image when the list is null or empty.
        if (userBean == null) {
            return;
        }

        ivTopBg.setVisibility(View.VISIBLE);

        // 背景
        String backgroundImage = userBean.getBackgroundImage();
        if (TextUtils.isEmpty(backgroundImage)) {
            ivTopBg.setImageResource(R.mipmap.ic_image_bg_failed_default);
        } else {
            ImageLoader.with(this).load(backgroundImage).centerCrop().into(ivTopBg);
        }

        // 点赞
        boolean checkLike = userBean.isCheckLike();
        int likeNum = userBean.getLikeNum();

        if (!checkLike) {
            ivLikeHeart.setImageResource(R.mipmap.icon_heart_unselete_other);
            // The heart's resource id is also stored as the view tag. doDianZan reads the tag to
            // tell whether the profile is already liked, so it must be set here before any like
            // tap is handled.
            ivLikeHeart.setTag(R.mipmap.icon_heart_unselete_other);

        } else {
            ivLikeHeart.setImageResource(R.mipmap.icon_heart_other);
            ivLikeHeart.setTag(R.mipmap.icon_heart_other);

        }

        tvLikeNum.setText(likeNum + "");

        // 静态头像
        List<String> userPhotos = userBean.getUserPhoto();
        if (userPhotos == null || userPhotos.isEmpty()) {
            civAvatar.setImageResource(R.mipmap.icon_madel_head);
        } else {
            ImageLoader.with(this).load(userPhotos.get(0)).into(civAvatar);
        }

        // 审核状态
        if (!isOtherUser()) {
            // Audit text is shown only on the own page: 0 shows the under-review text, 2 shows the
            // not-passed text, and any other value clears it.
            int userAuditStatus = userBean.getUserAuditStatus();
            if (userAuditStatus == 0 || userAuditStatus == 2) {
                if (userAuditStatus == 0) {
                    tvAvatarLayer.setTextColor(ContextCompat.getColor(UserHomeOtherPinActivity.this, R.color.colorWhite));
                    tvAvatarLayer.setText(R.string.profile_under_review);
                } else {
                    tvAvatarLayer.setTextColor(ContextCompat.getColor(UserHomeOtherPinActivity.this, R.color.colorWhite));
                    tvAvatarLayer.setText(R.string.review_no_pass);
                }
            } else {
                tvAvatarLayer.setText("");   // 审核通过了  不要显示
            }
        }
    }

    private void bindViews(UserInfoBean userBean) {
        // Central binder for a loaded profile. userBean must be non-null, because only
        // bindHeaderInfo checks for null and the calls after it dereference the bean. getSex must
        // also be non-null here and in buildTagList, since equals is called on it.
        this.userInfo = userBean;

        bindHeaderInfo(userBean);
        //相片
        setupBanner(userBean.getUserPhoto());

        // 个性标签
        List<String> personLabels = userBean.getPersonalLabel();

        // 描述
        setupDescription(userBean.getPersonalSignature(), personLabels);


        // 基础标签
        List<String> attributeTags = buildTagList(userBean);

        // 设置
        bindNameAndTags(userBean.getNickName(), attributeTags, personLabels);

        // 基本信息
        StringBuilder infoSb = new StringBuilder();
        // Age always comes first. For example, age 25, FEMALE, height 165 and weight 0 give "25岁 |
        // <sexName> | 165cm", and the zero weight is skipped. MALE adds the income name instead of
        // height and weight, and any other sex value leaves only the age.
        infoSb.append(userBean.getAge()).append("岁");
        if (userBean.getSex().equals("FEMALE")) {
            infoSb.append(" | ").append(userBean.getSexName());

            if (userBean.getHeight() != 0) {
                infoSb.append(" | ").append(userBean.getHeight()).append("cm");
            }
            if (userBean.getWeight() != 0) {
                infoSb.append(" | ").append(userBean.getWeight()).append("kg");
            }
        } else if (userBean.getSex().equals("MALE")) {
            infoSb.append(" | ").append(userBean.getSexName());
            if (!TextUtils.isEmpty(userBean.getIncomeName())) {
                infoSb.append(" | ").append(userBean.getIncomeName());
            }
        }
        tvUserInfo.setText(infoSb);

        //位置
        String city = userBean.getCity();
        String distance = userBean.getDistance();
        // For example, a city with distance "3" gives the city, a middle dot and then 距离你3km. A
        // city alone ends with the dot, and a distance alone has no city part. When both are empty
        // the row is hidden.
        if (!TextUtils.isEmpty(city) || !TextUtils.isEmpty(distance)) {
            rlHomeHeaderPosition.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(city)) {
                sb.append(city).append("·");
            }
            if (!TextUtils.isEmpty(distance)) {
                sb.append("距离你").append(distance).append("km");
            }
            tvHomeHeaderPosition.setText(sb.toString());
        } else {
            rlHomeHeaderPosition.setVisibility(View.GONE);
        }
    }

    private List<String> buildTagList(UserInfoBean userBean) {
        // Builds attribute chips in a fixed order: sex mapped to 男 or 女, age, constellation,
        // height with cm, weight with kg, income, home city, education and profession. Each chip
        // is skipped when its value is zero or empty, and other sex values add no sex chip. For
        // example, MALE, age 30, height 0 and a profession give [男, 30, profession].
        String sex;
        List<String> groups = new ArrayList<>();
        sex = userBean.getSex();
        if (sex.equals("FEMALE")) {
            sex = "女";
            groups.add(sex);
        } else if (sex.equals("MALE")) {
            sex = "男";
            groups.add(sex);
        }
        int age = userBean.getAge();
        if (age != 0) {
            groups.add(age + "");
        }
        String constellation = userBean.getConstellation();
        if (!TextUtils.isEmpty(constellation)) {
            groups.add(constellation);
        }
        int height = userBean.getHeight();
        if (height != 0) {
            groups.add(height + "cm");
        }
        int weight = userBean.getWeight();
        if (weight != 0) {
            groups.add(weight + "kg");
        }
        String incomeName = userBean.getIncomeName();
        if (!TextUtils.isEmpty(incomeName)) {
            groups.add(incomeName);
        }
        String homeCityName = userBean.getHomeCityName();
        if (!TextUtils.isEmpty(homeCityName)) {
            groups.add(homeCityName);
        }
        String educationName = userBean.getEducationName();
        if (!TextUtils.isEmpty(educationName)) {
            groups.add(educationName);
        }
        String profession = userBean.getProfession();
        if (!TextUtils.isEmpty(profession)) {
            groups.add(profession);
        }
        return groups;
    }

    private void setupRefresh() {
        // Pull-to-refresh reloads every section with ignoreCache true. Load-more asks only for
        // posts after lastTopicId, and showDynamics advances that cursor.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadUserData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadUserDynamics(accountId, lastTopicId);
            }
        });
    }

    public static void handleViewResult(final Context context,
                                        final String accountId,
                                        final int fromType,
                                        final int code,
                                        final String msg,
                                        final OtherViewDtoBean otherViewDtoBean) {

        // Passes the same arguments straight on to openWithResult.
        openWithResult(context, accountId, fromType, code, msg, otherViewDtoBean);
    }

    public static void openWithResult(final Context context,
                                      final String accountId,
                                      final int fromType,
                                      final int code,
                                      final String msg,
                                      final OtherViewDtoBean otherViewDtoBean) {

        // The result arrives asynchronously, so a launching activity that is finishing or
        // destroyed is skipped instead of starting a new screen from it. A non-activity context
        // skips this check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // Code 100 or audit mode opens the page, codes 113, 213 and 216 lead to coin or VIP
        // offers, and every other code goes to serviceException.
        if (code == 100 || MyApplication.isOnlineAudit()) {
            Intent intent = new Intent(context, UserHomeOtherPinActivity.class);
            Bundle extras = new Bundle();
            extras.putString(OTHER_ACCOUNT_ID_KEY, accountId);
            extras.putInt(FROM_TYPE_KEY, fromType);
            intent.putExtras(extras);
            context.startActivity(intent);
        } else if (code == 113) {
            // Code 113 offers to spend coins for entry 3 of CoinUseType when the context is an
            // Activity; other contexts get the server message passed to a_2.h.
            if (context instanceof Activity) {
                String[] array = context.getResources().getStringArray(R.array.CoinUseType);
                String toDesc = array[3];
                new ConsumeCoinByPGPopup((Activity) context, toDesc).showPopupWindow();
            } else {
                a_2.h(msg);
            }
        } else if (code == 213 || code == 216) {
            // From an Activity, a BuyVipPopupWindow is built with CoinUseType entry 3 and VipForm
            // entry 14 and kept in vipPopup; for code 216, msg is first passed to a_2.h.
            // CoinUseType needs at least 4 entries and VipForm at least 15.
            if (context instanceof Activity) {

                if (code == 216) {
                    a_2.h(msg);
                }

                String[] array = context.getResources().getStringArray(R.array.CoinUseType);
                String toDesc = array[3];
                String[] vipPro = context.getResources().getStringArray(R.array.VipForm);
                String useFromType = vipPro[14];

                vipPopup = new BuyVipPopupWindow((Activity) context, toDesc, useFromType);
            } else {
                a_2.h(msg);
            }
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }

    private String getFromTypeKey(@IdRes int clickId) {
        if (clickId == R.id.iv_act_home_go_chat) {
            int type = fromType;
            if (type == 1) {
                return "homeDetailPic";
            }
            if (type == 2) {
                return "topicDetailPic";
            }
            if (type == 3) {
                return "msgDetailPic";
            }
            if (type == 4) {
                return "lookMePic";
            }
            if (type == 5) {
                return "meLookPic";
            }
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_other_home_pin;
    }

    @SuppressLint("CheckResult")
    private void requestBackgroundPermission() {
        // Opens the picker at once when write-storage is already granted. Otherwise it asks for
        // the permission and, on refusal, shows PermissionSetPopup with permission_show_desc
        // filled in with the gallery label and the storage permission name.
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            pickPhotoForBackground();
        } else {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            pickPhotoForBackground();
                        } else {
                            String hint = getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission));
                            PermissionSetPopup fullDetailSetPopup = new PermissionSetPopup(this);
                            fullDetailSetPopup.setContent(hint);
                            fullDetailSetPopup.showPopupWindow();
                        }
                    });
        }
    }

    private void pickPhotoForBackground() {
        // Single-image pick with the camera option, cropped to 3:5 and compressed. The image is
        // uploaded as multipart with type "1" in the imageFile field. On code 100 the returned URL
        // goes to replacePhoto, which forwards to uploadBackground. The loading dialog shown
        // before the upload is dismissed here on failure, or by uploadBackground once it finishes.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlidePictureLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compressQuality(90)
                .compress(true)
                .minimumCompressSize(700)
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropFrame(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(List<LocalMedia> resultList) {
                        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        multipartBuilder.addFormDataPart("type", "1");

                        // Index 0 is the only selection, since both selection limits are 1.
                        // Cropping is on, so the cropped file's path is uploaded rather than the
                        // original.
                        LocalMedia localMedia = resultList.get(0);
                        File file = new File(localMedia.getCutPath());

                        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        multipartBuilder.addFormDataPart("imageFile", file.getName(), photoRequestBody);
                        MultipartBody multipartBody = multipartBuilder.build();

                        List<MultipartBody.Part> parts = multipartBody.parts();
                        LoadingHelper.show(UserHomeOtherPinActivity.this);
                        ApiClient.
                                getInstance().uploadFileNames(parts)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                                    @Override
                                    public void onNext(ResultResponse<String> response) {
                                        if (response.code == 100) {
                                            String originUrl = response.data;
                                            replacePhoto(UserHomeOtherPinActivity.this, originUrl);

                                        } else {
                                            LoadingHelper.dismiss();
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
                });
    }

    private void uploadBackground(final String backGroundImage) {

        // Saves an uploaded image URL as the background, using type "3" and the login credentials.
        // On code 100 the page reloads with ignoreCache true so the new background is fetched. An
        // empty URL sends nothing and only dismisses the dialog left open by the upload.
        LogUtils.e(backGroundImage);

        if (!TextUtils.isEmpty(backGroundImage)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("imgUrls", backGroundImage);
            params.put("type", "3");
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }

            ApiClient.getInstance().fetchStringRaw(ApiClient.toFormBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<String>>() {

                        @Override
                        public void onNext(ResultResponse<String> baseResp) {
                            LoadingHelper.dismiss();

                            int code = baseResp.code;
                            if (code == 100) {
                                refreshData(UserHomeOtherPinActivity.this, true);
                            } else {
                                ExceptionUtils.serviceException(baseResp.code, baseResp.msg);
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
        } else {
            LoadingHelper.dismiss();
        }
    }

    private void setupBannerAdapter() {
        // Horizontal strip. The adapter kind created here decides which adapter setupBanner fills
        // later.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UserHomeOtherPinActivity.this, RecyclerView.HORIZONTAL, false);
        mBanner.setLayoutManager(linearLayoutManager);

        if (isOtherUser()) {
            bannerAdapter = new BannerAdapter(null);
            mBanner.setAdapter(bannerAdapter);
        } else {
            myBannerAdapter = new MyBannerAdapter(null);
            mBanner.setAdapter(myBannerAdapter);
        }
    }

    private void parseIntent() {
        // Reads accountId, an optional serialized profile and fromType, which defaults to 0. It
        // must run before any isOtherUser call, which is why initView calls it first.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            accountId = extras.getString(OTHER_ACCOUNT_ID_KEY);
            userInfo = (UserInfoBean) extras.getSerializable(USER_BEAN_KEY);

            fromType = extras.getInt(FROM_TYPE_KEY, 0);
        } else {
            accountId = intent.getStringExtra(OTHER_ACCOUNT_ID_KEY);
            fromType = intent.getIntExtra(FROM_TYPE_KEY, 0);
        }
    }

    @Override
    public void initView() {
        // Order matters: parseIntent sets accountId, and setupHeader, setupOwnerView, initGiftList
        // and setupBannerAdapter all branch on isOtherUser.
        parseIntent();
        setupHeader();
        adjustPositionView();
        setupOwnerView();
        initGiftList();
        initMovingList();
        setupBannerAdapter(); // 美图

        initReportPop();
        ZodiacUtil.expandTouchArea(tvGiftMoreBtn, 50);
    }

    @Override
    public boolean shouldUseDefaultStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        // Registered here and removed in onDestroy; through it this activity receives
        // onStringEvent.
        ListenerRegistry.addStringEventListener(this);
        loadUserData(false);
    }

    @Override
    public void initListeners() {
        initScreenMetrics();
        setupRefresh();
        setupExpandListener();

        // Edit works only after a profile is bound. The result for request 107 is handled in
        // onActivityResult by requesting the own profile again without a cached copy.
        tvEdit.setOnClickListener(v -> {
            if (userInfo != null) {
                Intent intent = new Intent(UserHomeOtherPinActivity.this, EditInfoActivity.class);
                intent.putExtra(EditInfoActivity.TAG, userInfo);
                startActivityForResult(intent, 107);
            }
        });
    }

    /**
     * Static forwarders and getters that reach instance members through an explicit activity
     * argument. refreshData and replacePhoto are called from the anonymous observers in this
     * class.
     */
    public static void refreshData(UserHomeOtherPinActivity oActivity, boolean profileUpdated) {
        oActivity.loadUserData(profileUpdated);
    }

    public static ProfilePresenter getPresenter(UserHomeOtherPinActivity oActivity) {
        return oActivity.presenter;
    }

    public static void replacePhoto(UserHomeOtherPinActivity oActivity, String remoteUrl) {
        oActivity.uploadBackground(remoteUrl);
    }

    public static ReportTopicPop getReportPop(UserHomeOtherPinActivity oActivity) {
        return oActivity.reportTopicPop;
    }

    public static MovingFlowAdapter getMovingAdapter(UserHomeOtherPinActivity oActivity) {
        return oActivity.movingAdapter;
    }

    public static String getAccountId(UserHomeOtherPinActivity oActivity) {
        return oActivity.accountId;
    }

    public static String getLastTopicId(UserHomeOtherPinActivity oActivity) {
        return oActivity.lastTopicId;
    }

    private int blendColor(float ratio, int lowColor, int highColor) {
        int lowR = Color.red(lowColor);
        int lowB = Color.blue(lowColor);
        int lowG = Color.green(lowColor);
        int lowA = Color.alpha(lowColor);
        int highR = Color.red(highColor);
        int highB = Color.blue(highColor);
        int highG = Color.green(highColor);
        int highA = Color.alpha(highColor);
        int a = (int) (lowA + ratio * (highA - lowA));
        int r = (int) (lowR + ratio * (highR - lowR));
        int g = (int) (lowG + ratio * (highG - lowG));
        int b = (int) (lowB + ratio * (highB - lowB));
        return Color.argb(a, r, g, b);
    }

    private int withAlpha(int alpha, int baseColor) {
        alpha = alpha < 0 ? 0 : (alpha > 255 ? 255 : alpha);
        return Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }

    @Override
    public void showOtherUser(OtherUserBean otherUserBean) {

        // The first callback that reveals the scroll view hidden by setupOwnerView; later calls
        // only rebind the badges.
        if (nestedScrollView.getVisibility() != View.VISIBLE) {
            nestedScrollView.setVisibility(View.VISIBLE);
        }


        bindVipSign(otherUserBean);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        bindViews(userInfo);
    }

    @Override
    public void showDynamicMessage(String response) {

        // Any non-empty response stored here enables doChatPrivateHer.
        wechatStatus = response;

    }

    /**
     * 动态
     *
     * @param code
     * @param msg
     * @param dynamicBeans
     */
    @Override
    public void showDynamics(
            final int code,
            final String msg,
            final List<DynamicBean> dynamicBeans) {
        // lastTopicId moves to the tail item of every non-empty batch, whether it is a first page
        // or a load-more. For example, a batch ending with topic 88 makes the next load-more ask
        // after "88".
        boolean emptyData = dynamicBeans == null || dynamicBeans.isEmpty();
        if (!emptyData) {
            DynamicBean tailDynamicBean = dynamicBeans.get(dynamicBeans.size() - 1);
            lastTopicId = tailDynamicBean.getTopicId() + "";
        }

        if (code == 100) {
            // State Loading means a load-more is in progress; any other state is treated as a
            // first load or a refresh. A first page replaces the data. An empty first page keeps
            // any existing items and installs the empty view only when the adapter has none.
            if (smartRefreshLayout.getState() != RefreshState.Loading) {
                smartRefreshLayout.finishRefresh();

                if (emptyData) {
                    List<DynamicBean> currentDatas = movingAdapter.getData();
                    if (currentDatas.isEmpty()) {
                        if (isOtherUser()) {
                            tvRecyclerTitle.setText("TA的动态");
                            emptyTextView.setText(R.string.she_has_no_medal_dynamic);
                        } else {
                            tvRecyclerTitle.setText("我的动态");
                            emptyTextView.setText(R.string.you_has_no_medal_dynamic);
                        }
                        movingAdapter.setEmptyView(emptyView);
                    }
                } else {
                    if (isOtherUser()) {
                        tvRecyclerTitle.setText("TA的动态");
                    } else {
                        tvRecyclerTitle.setText("我的动态");
                    }
                    movingAdapter.setNewData(dynamicBeans);
                }
            } else {
                // An empty load-more ends paging for good; otherwise the batch is appended and the
                // spinner stops.
                if (emptyData) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    movingAdapter.addData(dynamicBeans);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        } else {
            // On a failure code the error is reported and the refresh spinner stops when
            // refreshing; in any other state the load-more spinner stops.
            ExceptionUtils.serviceException(code, msg);
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 点赞结果
     *
     * @param accountId
     * @param code
     */
    @Override
    public void showFollowState(String accountId, int code) {
        // The first argument is compared with each post's topic id as a string. On code 100 the
        // first match has its count raised by one and is marked liked (for example, 7 becomes 8),
        // and only that row is redrawn. Registered TextIntListeners then receive the id and the
        // new count. With no match likeNum stays -1 and no listener is called.
        if (code == 100) {
            List<DynamicBean> currentDatas = movingAdapter.getData();

            int likeNum = -1;
            for (int i = 0; i < currentDatas.size(); i++) {
                DynamicBean itemBean = currentDatas.get(i);
                if (TextUtils.equals(itemBean.getTopicId() + "", accountId)) {
                    likeNum = itemBean.getLikeNum();
                    likeNum++;

                    itemBean.setUserLiked(true);
                    itemBean.setLikeNum(likeNum);
                    itemBean.setUserLiked(true);

                    movingAdapter.notifyItemChanged(i);

                    break;
                }

            }

            if (likeNum > 0) {
                for (TextIntListener tl : ListenerRegistry.getTextIntListeners()) {
                    tl.onTextInt(accountId, likeNum);
                }
            }
        }
    }


    @Override
    public void showActionResult(String topicId, int code) {
        // On code 100 the post with the matching topic id is removed and the page reloads with
        // ignoreCache true. If the adapter's list is empty after that, the empty view is
        // installed.
        if (code == 100) {
            List<DynamicBean> dy = movingAdapter.getData();
            for (int i = 0; i < dy.size(); i++) {
                DynamicBean item = dy.get(i);
                if (TextUtils.equals(item.getTopicId() + "", topicId)) {
                    movingAdapter.remove(i);
                    loadUserData(true);

                    break;
                }
            }

            if (dy.isEmpty()) {
                movingAdapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void showUserError(Throwable throwable) {
        // Ends whichever spinner is active: Refreshing finishes the refresh, and any other state
        // finishes load-more.
        ExceptionUtils.handleException(throwable);

        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onGiftsLoaded(int code, String msg, List<GiftReceivedBean> giftReceivedBeans) {

        // A null or empty result keeps a grid that is already filled. Only when no gifts are shown
        // does it install the empty view and hint, and the other user's hint is parsed as HTML.
        if (giftReceivedBeans == null || giftReceivedBeans.isEmpty()) {

            if (!giftAdapter.getData().isEmpty()) {
                return;
            }
            tvGiftMoreBtn.setVisibility(View.INVISIBLE);
            giftAdapter.setEmptyView(giftEmptyView);
            if (isOtherUser()) {
                tvGiftTitle.setText("TA的礼物");
                giftEmptyTextView.setText(Html.fromHtml(getString(R.string.she_no_received_gifts)));
            } else {
                giftEmptyTextView.setText(R.string.you_no_received_gifts);
                tvGiftTitle.setText("我的礼物");
            }
            return;
        }

        // Sums receivedCount over all entries, with 0 as the fallback given to
        // ParseUtils.parseInt, but keeps only the first four for the four-column grid. For
        // example, counts "2", "0" and "3" give 5, so the grid is filled and, outside audit mode,
        // the more button shows. A total of 0 shows the empty view even though entries exist.
        List<GiftReceivedBean> newGiftReceivedBeans = new ArrayList<>();
        int currentNum = 0;
        GiftReceivedBean giftReceivedBean = null;
        for (int i = 0; i < giftReceivedBeans.size(); i++) {
            giftReceivedBean = giftReceivedBeans.get(i);
            currentNum += ParseUtils.parseInt(giftReceivedBean.getReceivedCount(), 0);
            if (i < 4) {
                newGiftReceivedBeans.add(giftReceivedBean);
            }
        }

        if (currentNum > 0 && !MyApplication.isOnlineAudit()) {
            tvGiftMoreBtn.setVisibility(View.VISIBLE);
        } else {
            tvGiftMoreBtn.setVisibility(View.INVISIBLE);
        }

        if (currentNum > 0) {
            if (isOtherUser()) {
                tvGiftTitle.setText("TA的礼物");
            } else {
                tvGiftTitle.setText("我的礼物");
            }
            giftAdapter.setNewData(newGiftReceivedBeans);
        } else {
            giftAdapter.setEmptyView(giftEmptyView);
            if (isOtherUser()) {
                giftEmptyTextView.setText(Html.fromHtml(getString(R.string.she_no_received_gifts)));
                tvGiftTitle.setText("TA的礼物");
            } else {
                giftEmptyTextView.setText(R.string.you_no_received_gifts);
                tvGiftTitle.setText("我的礼物");
            }
        }
    }

    @Override
    public void onPlainText(String text) {
        if (userInfo != null) {
            TextUtils.equals(userInfo.getAccountId(), text);
        }
    }

    @Override
    public void onStringEvent(String eventName) {
        // A "VIP" event sets wechatStatus to "true", which unlocks doChatPrivateHer.
        if (TextUtils.equals(eventName, "VIP")) {
            wechatStatus = "true";
        }
    }

    @OnClick(R.id.iv_act_home_go_chat)
    public void doChatPrivateHer(View view) {
        // Needs another user's page, a bound profile and a non-empty wechatStatus; otherwise the
        // tap is ignored.
        if (isOtherUser()) {
            if (userInfo != null && !TextUtils.isEmpty(wechatStatus)) {
                // 走私聊流程
                MyApplication.isOnlineAudit();
                startPrivateChat("wexinStatus", view.getId());
            }
        }

    }

    @OnClick(R.id.iv_act_home_like_heart)
    public void doDianZan(View view) {

        // Only another user's bound profile can be liked. On the own page, or when a tap comes
        // before the profile is bound, the cannot-like-yourself toast is shown. When the heart tag
        // already says liked, nothing is sent.
        if (userInfo != null && isOtherUser()) {
            // On another user's page userInfo is set only by bindViews, which runs bindHeaderInfo
            // first, so the tag is present here. A launch with USER_BEAN_KEY never sets accountId
            // and so never reaches this line.
            int likeResId = (Integer) ivLikeHeart.getTag();
            boolean isLiked = R.mipmap.icon_heart_other == likeResId;
            if (!isLiked) {

                HashMap<String, String> params = new HashMap<>();
                params.put("likedAccountId", userInfo.getAccountId());

                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

                if (!StringUtils.isEmpty(accountId)) {
                    params.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    params.put("sessionId", sessionId);
                }

                RequestBody requestBody = ApiClient.toFormBody(params);

                ApiClient
                        .getInstance()
                        .sendRawUpdate(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse>() {
                            @Override
                            public void onNext(ResultResponse response) {

                                // The reply can arrive after the screen is gone; in that case the
                                // views are left alone.
                                if (isDestroyed() || isFinishing()) {
                                    return;
                                }

                                if (response.code == 100) {
                                    // The shown count is raised locally instead of being fetched
                                    // again, so "12" becomes "13". The heart and its tag switch to
                                    // liked, so a second tap sends nothing.
                                    int currentLikeNum = ParseUtils.parseInt(tvLikeNum.getText().toString());
                                    tvLikeNum.setText((currentLikeNum + 1) + "");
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
            }
        } else {
            ToastUtils.showShort("不可以给自己点赞哦");
        }
    }

    @OnClick(2131297018)
    public void doEmptyClick(View view) {
        SchemeRouter.handle(this);
    }

    @OnClick(R.id.iv_act_home_give_gift)
    public void doGiveGift(View view) {
        new P2pChatBuilder(this, accountId).withGift(true).send();
    }

    /**
     * 打开礼物页面
     *
     * @param view
     */
    @OnClick({2131298964, 2131298965})
    public void doSeeMoreGift(View view) {
        // Same navigation as tapping a gift item: the other-account extra is added only on another
        // user's page.
        Intent intent = new Intent(UserHomeOtherPinActivity.this, UserGiftActivity.class);
        if (isOtherUser()) {
            intent.putExtra("UserGiftActivity.other.account.id", accountId);
        }
        startActivity(intent);
    }

    @OnClick(R.id.tv_act_home_modify)
    public void doModifyBgImg(View view) {
        // Changing the background starts with the storage permission check, then picks, uploads
        // and saves the image in that order.
        requestBackgroundPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 编辑信息
        if (requestCode == 107 && resultCode == RESULT_OK) {
            // Request 107 is the edit screen launched from tvEdit. Passing null instead of the
            // cached userInfo makes the presenter fetch the profile again.
            presenter.saveUserInfo(null);
        } else if (requestCode == 104 && resultCode == RESULT_OK) {
            // Requests 104 and 108 both reload the page: the cache is allowed for 104 and ignored
            // for 108.
            loadUserData(false);
        } else if (requestCode == 108 && resultCode == RESULT_OK) {
            loadUserData(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadUserData(boolean ignoreCache) {

        // Reloads every section: loadMyDynamics first, then gifts, then the profile, then the
        // first page of posts with a null cursor. ignoreCache is true for refresh and after saves,
        // and it suppresses the loading dialog.
        presenter.loadMyDynamics();

        HashMap<String, String> params = new HashMap<>();

        // Own page: gifts are requested without a target, and the cached userInfo is passed to
        // saveUserInfo unless ignoreCache is set. The dialog appears only on a first load with no
        // cached profile.
        if (StringUtils.isEmpty(accountId)) { // 查自己主页

            presenter.loadGiftsReceived(params);

            //获取我的信息
            if (ignoreCache) {
                presenter.saveUserInfo(null);
            } else {
                presenter.saveUserInfo(userInfo);
            }

            if (userInfo == null && !ignoreCache) {
                LoadingHelper.show(this);
            }
        } else { //  查别人主页
            // Another user's page: gifts are requested for targetAccountId, and the presenter is
            // given both followUser and unfollowUser for this id.
            params.put("targetAccountId", accountId);
            presenter.loadGiftsReceived(params);

            if (!ignoreCache) {
                LoadingHelper.show(UserHomeOtherPinActivity.this);
            }

            presenter.followUser(this.accountId);
            presenter.unfollowUser(this.accountId);
        }

        // 加载动态
        presenter.loadUserDynamics(accountId, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initData and drops the decoration added in initMovingList,
        // then calls onFailure on the presenter.
        ListenerRegistry.removeStringEventListener(this);

        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        if (presenter != null) {
            presenter.onFailure();
        }
    }

    @Override
    public void onLoadFailed(HttpException httpException) {

    }

    public void doViewLargeImg(View view) {

        // Opens a one-image preview: the background for the top image view, otherwise the first
        // profile photo. Nothing opens without a bound profile or with an empty URL. The save
        // folder is offered only when write-storage permission is already granted.
        if (userInfo!=null){
            String imageUrl = null;
            if (view.getId() == R.id.iv_act_home_top_bg) {
                imageUrl = userInfo.getBackgroundImage();
            } else {
                List<String> headerImgs = userInfo.getUserPhoto();
                if (headerImgs!=null && !headerImgs.isEmpty()){
                    imageUrl = headerImgs.get(0);
                }
            }

            if (!TextUtils.isEmpty(imageUrl)){
                ArrayList<String> images = new ArrayList<>();
                images.add(imageUrl);

                BGAPhotoPreviewActivity.IntentBuilder previewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
                previewIntentBuilder.setPhotos(images);

                if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    previewIntentBuilder.setSavePhotoDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
                }
                startActivity(previewIntentBuilder.build());
            }

        }
    }
}
