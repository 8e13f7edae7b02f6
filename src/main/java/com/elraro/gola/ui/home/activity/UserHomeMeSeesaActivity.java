/*
 * Shows the logged-in user's own profile page and lets them add photos to their album. On every
 * start, loadUserInfo posts the stored login ids to getUserHomeInfo and hands the result to
 * bindUserInfo, which fills the views: a photo banner with a thumbnail strip, badges, stats, a
 * topic list and personal labels. Dragging down while the scroll view is at the top stretches the
 * banner; releasing animates it back to its height from the layout. Adding a photo goes upPhoto →
 * storage permission → picker (request 188) → onActivityResult → uploadImageFiles. The presenter's
 * onUploadSuccess callback then merges the returned URLs with the existing avatar URLs and sends
 * the full album through updateUserPhotos.
 */
package com.elraro.gola.ui.home.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.EditDetailBean;
import com.elraro.gola.model.OtherUserBean;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.ui.mine.activity.EditInfoActivity;
import com.elraro.gola.ui.mine.activity.MyLabActivity;
import com.elraro.gola.ui.mine.activity.MyMedalActivity;
import com.elraro.gola.ui.mine.activity.VideoVerifyActivity;
import com.elraro.gola.ui.mine.adapter.OtherUserPhotoAdapter;
import com.elraro.gola.ui.mine.adapter.OtherUserTopicAdapter;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.elraro.gola.widget.popup.ReportDropPop;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.contract.ProfileEditContract;
import app.adapter.item.PersonalLabelAdapter;
import app.adapter.item.UserDataHelper;
import app.adapter.item.UserHomeHelper;
import app.network.presenter.ProfilePresenter;
import app.scheme.router.SchemeRouter;
import app.util.GlidePictureLoader;
import app.util.ZodiacUtil;
import app.util.LoadingHelper;
import app.util.PermissionUtils;
import d.e.a.c.c_2;

/**
 * Implements ProfileEditContract.View2 so that presenter14 can deliver upload and edit results
 * here; only onUploadSuccess and onErrorRetry do any work.
 */
public class UserHomeMeSeesaActivity extends BaseCustomActivity implements ProfileEditContract.View2 {

    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderTitle;
    @BindView(R.id.fl_act_home_pin_bottom_chat_btn)
    public FrameLayout fmGoChatOnline;

    @BindView(R.id.fl_headerview_right_logo_container)
    public View flHeaderRightContainer;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderRightIcon;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderLeftIcon;
    @BindView(R.id.position_view)
    public View positionView;//占位符，状态栏高度
    @BindView(R.id.view_header_comment_root)
    public View headerView;

    public Drawable backIcon;//返回键白色
    public Drawable iconDrawable;

    @BindView(R.id.tv_act_home_edit)
    public TextView tvEdit;
    @BindView(R.id.iv_act_home_verify)
    public ImageView ivErifySign;
    public String nickName;//用户名
    @BindView(R.id.tv_act_home_name)
    public TextView tvName;
    @BindView(R.id.ll_act_home_height)
    public LinearLayout llHeight;
    @BindView(R.id.tv_act_home_height)
    public TextView tvHeight;
    @BindView(R.id.ll_act_home_weight)
    public LinearLayout llWeight;
    @BindView(R.id.tv_act_home_weight)
    public TextView tvWeight;
    @BindView(R.id.ll_act_home_city)
    public LinearLayout llCity;
    @BindView(R.id.tv_act_home_city)
    public TextView tvCity;
    @BindView(R.id.ll_act_home_profession)
    public LinearLayout llProfession;
    @BindView(R.id.tv_act_home_profession)
    public TextView tvProfession;
    @BindView(R.id.ll_act_home_sign)
    public LinearLayout llSign;
    @BindView(R.id.tv_act_home_sign)
    public TextView tvSign;
    @BindView(R.id.iv_act_home_moving_more)
    public ImageView ivMovingMore;
    @BindView(R.id.tv_act_home_moving_title)
    public TextView tvMovingTitle;
    @BindView(R.id.ll_person_label)
    public LinearLayout llPersonLabel;
    @BindView(R.id.flow_mine_mylable_seleted)
    public CustomTagFlowLayout flowMineMylableSeleted;//个人标签区
    @BindView(R.id.iv_act_home_banner)
    public Banner banner;

    @BindView(R.id.sc_act_home)
    public NestedScrollView scrollView;

    @BindView(R.id.tv_userinfo_job)
    public TextView tvUserInfoJob;
    @BindView(R.id.tv_userinfo_age)
    public TextView tvUserInfoAge;
    @BindView(R.id.tv_userinfo_height)
    public TextView tvUserInfoHeight;

    @BindView(R.id.rv_act_home_banner)
    public RecyclerView rvBanner;

    @BindView(R.id.rl_other_dynamic)
    public RecyclerView rlOtherDynamic;

    //当前登录用户的accountId
    public String accountId;

    public final static String USER_HOME_BEAN_TAG = "tag_user_home_bean";
    public final static String USER_HOME_FROM_TYPE_KEY = "tag_user_home_from_type_key";
    public final static String USER_HOME_OTHER_ACCOUNT_ID_TAG = "tag_user_home_other_accountId";

    public UserDataHelper dataHelper;
    public ArrayList<String> bannerUrls = new ArrayList<>();

    public UserHomeHelper helper;
    public ReportDropPop reportPop;
    //背景放大
    public Boolean isZooming = false;
    public int zoomViewInitHeight = 0;//背景View原始高度
    /**
     * Y coordinate within the scroll view where the current stretch began; drag distance is
     * measured from this point.
     */
    public float touchStartY = 0;

    /**
     * Created in initDynamicList and used only by requestStoragePermission when the storage
     * permission is not yet granted.
     */
    public RxPermissions rxPermissions;

    /**
     * Avatar list from the last bound profile. It feeds the banner, the thumbnail strip, the
     * six-photo limit check in upPhoto, and the URL merge in onUploadSuccess.
     */
    public List<OtherUserBean.AvatarDto> avatars;

    public List<OtherUserBean.GiftDto> gifts;
    /**
     * Local file paths of picked images waiting to be uploaded. Entries are added in
     * onActivityResult and removed only when bindUserInfo clears the list, so they stay until the
     * next profile bind.
     */
    public List<String> imagePaths;

    /**
     * Last profile returned with code 100. It is replaced on each successful load, and
     * bindUserInfo reads every displayed value from it.
     */
    public OtherUserBean userBean;
    public List<String> personalLabels;
    public PersonalLabelAdapter labelAdapter;
    public OtherUserPhotoAdapter photoAdapter;
    public OtherUserTopicAdapter topicAdapter;

    /**
     * Receives the multipart upload and the album update. It calls back into this activity through
     * the View2 methods.
     */
    public ProfilePresenter presenter14;
    public int maxAvatarCount = 6;
    public Context context;
    public List<OtherUserBean.UserTopicDto> userTopics;

    /**
     * Incremented once per upload callback in onUploadSuccess.
     */
    public int uploadCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userhome_me_seeya;
    }


    /**
     * Creates the pending-upload path list. It runs last in initView, so it must run before any
     * picker result arrives in onActivityResult.
     */
    public void init() {
        imagePaths = new ArrayList<>();
    }


    /**
     * Setup order matters. The presenter is built first, context is set before initDynamicList
     * uses it, and accountId is read from preferences before loadUserInfo, which onStart runs
     * after this.
     */
    @Override
    public void initView() {
        initPresenter();
        context = this;
        accountId = SPUtils.getInstance().getString("key_login_accountId");
        initPositionView();
        initTitleBar();
        initDynamicList();
        init();
    }

    /**
     * 设置标题栏
     */
    private void initTitleBar() {
        // The header background is removed so the banner behind it shows through. The white back
        // icon closes the activity, and its tap area is widened by 40.
        reportPop = new ReportDropPop(this);
        headerView.setBackground(null);
        backIcon = ContextCompat.getDrawable(this, R.mipmap.bar_icon_back_white);

        setHeaderLeftIcon(backIcon, view -> finish());
        ZodiacUtil.expandTouchArea(ivHeaderLeftIcon, 40);

        tvHeaderTitle.setVisibility(View.GONE);
    }


    /**
     * 注册拉伸感应事件
     */
    private void setupZoomListener() {
        // Pull-to-zoom: a downward drag starting at scroll position 0 makes the banner taller.
        // Release triggers the spring-back animation.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // The result tells the scroll view whether this listener consumed the event. Only an
            // active stretch returns true; every other path returns the activity's own
            // onTouchEvent result.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The first move event after a release decides whether a stretch may
                        // begin. If the content is scrolled away from the top, the event is passed
                        // on untouched.
                        if (isZooming == false) {
                            //如果原来没有拉伸过
                            if (scrollView.getScrollY() == 0) {
                                // The start point is reset on every move until a stretch is
                                // active, so the very first move gives a distance of 0.
                                touchStartY = event.getY();
                            } else {
                                return UserHomeMeSeesaActivity.super.onTouchEvent(event);
                            }
                        }
                        // The finger travel is scaled by 0.6 so the banner grows more slowly than
                        // the drag. Example: touchStartY 200 and current Y 300 give (300 − 200) ×
                        // 0.6 = 60, so the banner becomes zoomViewInitHeight + 60.
                        int distanceY = (int) ((event.getY() - touchStartY) * 0.6);
                        // An upward drag past the start point gives a negative distance. The
                        // height is then left unchanged and the event goes to the normal return at
                        // the end.
                        if (distanceY < 0) {
                            break;
                        }
                        // From here on, later moves keep measuring from the same touchStartY
                        // instead of resetting it.
                        isZooming = true;
                        //设置拉伸
                        params.height = zoomViewInitHeight + distanceY;
                        Log.d("TAG", "params.height == " + params.height + ", zoomViewInitHeight == " + zoomViewInitHeight + ", distance == " + distanceY);
                        // Returning true below keeps the scroll view from scrolling while the
                        // banner stretches.
                        banner.setLayoutParams(params);
                        //直接消化掉本次点击事件
                        return true;
                    // Release ends the stretch and animates the banner back. Move events that
                    // arrive before the next stretch starts will read a fresh start point.
                    case MotionEvent.ACTION_UP:
                        isZooming = false;
                        //执行回弹
                        animateBannerHeight();
                        break;
                }
                // Down events, non-stretching moves and up events all end here.
                return UserHomeMeSeesaActivity.super.onTouchEvent(event);
            }
        });
    }


    //拉伸后的回弹动画
    private void animateBannerHeight() {
        // The animated fraction runs from 0 to 1 over 200 ms. On each frame, the height is
        // interpolated from the height at release back to zoomViewInitHeight.
        ValueAnimator animator;
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // The height is captured once, at the moment of release, so every frame interpolates from
        // that same value.
        final float initUserposterHeight = banner.getLayoutParams().height;
        animator = ObjectAnimator.ofFloat(0, 1).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatorValue = (float) animation.getAnimatedValue();
                //使海报背景View高度匀速变化
                params.height = (int) (initUserposterHeight - (initUserposterHeight - zoomViewInitHeight) * animatorValue);
                // Example: a release at height 900 with an initial height of 600 gives 900 − 300 ×
                // 0.5 = 750 at fraction 0.5, and exactly 600 at fraction 1.
                banner.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * 显示申请存储权限提示弹框
     *
     * @param desc 弹框内容
     */
    private void showPermissionPopup(String desc) {
        // Shown when the storage permission request is refused. desc is the already formatted
        // explanation text.
        PermissionSetPopup permissionsPop = new PermissionSetPopup(this);
        permissionsPop.setContent(desc);
        permissionsPop.showPopupWindow();
    }

    /**
     * 打开图库
     */
    private void openPictureSelector() {
        // With no avatars loaded yet, the picker opens here and the method returns early.
        // Otherwise the same configuration opens below.
        if (avatars == null || avatars.size() == 0) {
            // Single-image gallery with camera, a 3:5 crop and compression at quality 90. Request
            // code 188 must match the case in onActivityResult.
            PictureSelector.create(UserHomeMeSeesaActivity.this)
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
                    .forResult(188);//结果回调
            return;
        }
        // Runs whenever at least one avatar exists; the picker setup is the same as in the empty
        // case.
        if (avatars.size() != 0) {
            PictureSelector.create(UserHomeMeSeesaActivity.this)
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
                    .forResult(188);//结果回调
        }
    }


    /**
     * A null context is ignored. The intent carries no extras because the profile shown is always
     * the logged-in account from preferences.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserHomeMeSeesaActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    /**
     * Runs after the views are bound. It attaches the banner zoom listener along with the click
     * handlers below.
     */
    @Override
    public void initListeners() {
        setupZoomListener();
        // This button routes through SchemeRouter.openMedalPublish rather than a chat screen.
        fmGoChatOnline.setOnClickListener(view -> SchemeRouter.openMedalPublish(this));
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EditInfoActivity.class);
                context.startActivity(intent);
            }
        });

        // Same editor as tvEdit, but with the extra "frind" set to "true".
        tvSign.setOnClickListener(view -> {
            //个性签名
            Intent intent = new Intent(context, EditInfoActivity.class);
            intent.putExtra("frind", "true");
            context.startActivity(intent);
        });

    }


    public void initDynamicList() {
        // Horizontal, non-reversed list for the user's topics; its adapter is attached later in
        // bindUserInfo once topics arrive.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rlOtherDynamic.setLayoutManager(layoutManager);
        rlOtherDynamic.setHasFixedSize(true);
        rlOtherDynamic.setItemAnimator(new DefaultItemAnimator());
        // Built here because RxPermissions is constructed from the activity during setup, and
        // requestStoragePermission needs it later.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only picker results with code 188 are handled; a cancelled pick leaves imagePaths
            // unchanged and starts no upload.
            case 188:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> mSelectList;//图片、视频、音频选择结果集
                    // The compressed path wins over the cropped path. An item that is neither
                    // compressed nor cropped adds no path, yet the upload below still runs.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : mSelectList) {
                        if (media.isCompressed()) {
                            imagePaths.add(media.getCompressPath());
                        } else if (media.isCut()) {
                            imagePaths.add(media.getCutPath());
                        }
                    }
                    //上传图片
                    uploadImageFiles();
                }
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        loadUserInfo();
    }

    private void initPresenter() {
        presenter14 = new ProfilePresenter(this);
    }

    /**
     * 上传图片
     */
    private void uploadImageFiles() {
        // keywords collects the local paths in the same order as the file parts and is handed to
        // the presenter next to the parts.
        ArrayList<String> keywords = new ArrayList<>();
        // A form-type multipart body is used only to build the parts; the body itself is not sent
        // from here.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The "type" field is the first part of the list, so the presenter receives it together
        // with the image parts.
        multipartBuilder.addFormDataPart("type", "1");
        // Each path becomes one "imageFile" part named after its file. An empty imagePaths list
        // yields only the "type" part.
        for (int i = 0; i < imagePaths.size(); i++) {
            String path = imagePaths.get(i);
            keywords.add(path);
            File file = new File(path);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //添加上传参数
            multipartBuilder.addFormDataPart("imageFile", file.getName(), fileBody);
        }
        MultipartBody requestBody = multipartBuilder.build();
        // parts() returns the list in insertion order: "type" first, then one part per image path.
        List<MultipartBody.Part> files = requestBody.parts();
        presenter14.uploadImages(files);
        presenter14.setKeywords(keywords);
        // The loading dialog shows after the upload call is made; nothing in this activity hides
        // it.
        LoadingHelper.show(this);
    }

    @Override
    public void onLoadError(Throwable error) {

    }

    /**
     * The presenter calls this with the server URLs of the newly uploaded images, and the whole
     * album is then sent for saving.
     */
    @Override
    public void onUploadSuccess(List<String> imageUrls) {
        Log.e("TAG", "imageUrls====" + imageUrls);
        ArrayList<String> keywords = new ArrayList<>();
        // Existing avatar URLs go first and new ones after, so the new photos land at the end of
        // the album. Null avatar entries are skipped.
        if (avatars != null) {
            for (int i = 0; i < avatars.size(); i++) {
                if (avatars.get(i) != null) {
                    keywords.add(avatars.get(i).getImageUrl());
                }
            }
        }
        uploadCount++;
        keywords.addAll(imageUrls);
        //传相册
        updateUserPhotos(keywords);
    }

    @Override
    public void onUploadError(Throwable error) {

    }

    @Override
    public void onEditDetailResult(EditDetailBean result) {

    }

    @Override
    public void onStringResult(String result) {

    }

    /**
     * 更新用户相册
     */
    private void updateUserPhotos(List<String> photos) {
        // The photo URLs are joined into one comma-separated "userPhoto" value. Example: ["a",
        // null, "b"] builds "a,b," and then trims the last comma to give "a,b".
        HashMap<String, String> args = new HashMap<>();
        // With an empty list, or one where every entry is null, no "userPhoto" key is added, but
        // loadExtraInfo is still called with the empty map.
        if (!photos.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < photos.size(); i++) {
                String photo = photos.get(i);
                if (photo != null) {
                    sb.append(photo);
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                // Runs only after at least one URL and its comma were appended, so the trimmed
                // character is always the final comma.
                sb.deleteCharAt(sb.length() - 1);
                args.put("userPhoto", String.valueOf(sb));
            }
        }
        presenter14.loadExtraInfo(args);
        LoadingHelper.show(this);
    }


    /**
     * Refuses to add a photo when the album already has six or more entries and the last one is
     * non-null. Otherwise it goes through the permission check to the picker.
     */
    public void upPhoto(View view) {
        if (avatars != null) {
            if (avatars.size() >= 6) {
                if (avatars.get(avatars.size() - 1) != null) {
                    return;
                }
            }
        }
        //图库
        requestStoragePermission();

    }


    private void openEditInfo() {
        Intent intent = new Intent(context, EditInfoActivity.class);
        startActivity(intent);
    }


    @Override
    public void onUserInfoResult(UserInfoBean result) {

    }

    private void openVideoVerify() {
        Intent intent = new Intent(context, VideoVerifyActivity.class);
        startActivity(intent);
    }


    /**
     * Any presenter error that offers a retry reloads the profile from scratch.
     */
    @Override
    public void onErrorRetry(int errorCode, String errorMessage) {
        loadUserInfo();
    }


    private void initPositionView() {
        c_2.i(this);
        //统计状态栏高度，将占位符高度设置为状态栏高度
        int statusBarHeight = getStatusBarHeight();
        // The placeholder's height is set to the status bar height so the content below it starts
        // under the status bar.
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        positionView.setLayoutParams(layoutParams);
        //获取常数
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_42);

        // Reads the banner height from its current layout params, before any stretch. Both the
        // touch listener and the spring-back animation use it as the resting height.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        //获取高度
        zoomViewInitHeight = params.height;
    }


    /**
     * Reports another user only when the stored accountId is non-empty and differs from
     * MyApplication's account id; an empty accountId counts as the user's own page.
     */
    private boolean isViewingOtherUser() {
        String acntId = MyApplication.getAccountId();
        if (TextUtils.isEmpty(accountId) || TextUtils.equals(acntId, accountId)) {
            return false;
        } else {
            return true;
        }
    }


    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // If the permission is already granted, the picker opens at once without going through
        // RxPermissions.
        if (PermissionUtils.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openPictureSelector();
            return;
        }
        // The callback receives true when the permission is granted. On refusal, a popup explains
        // why gallery access is needed, using the sd_permission text inside permission_show_desc.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                it -> {
                    if (it) {
                        //获取权限
                        openPictureSelector();
                    } else {
                        //拒绝权限
                        StringBuilder storageRequest = new StringBuilder();
                        storageRequest.append(getString(R.string.sd_permission));
                        showPermissionPopup(getString(R.string.permission_show_desc, "图库", String.valueOf(storageRequest)));
                    }
                }
        );
    }

    /**
     * Rebuilds every profile view from userBean. It runs after each successful load, including
     * every return to this screen through onStart.
     */
    public void bindUserInfo() {
        // The medal screen receives accountId and nickName when tapped, so the click uses the
        // nickName assigned later in this method.
        tvMovingTitle.setOnClickListener(view -> {
            Intent intent = new Intent(context, MyMedalActivity.class);
            intent.putExtra("viewAccountId", accountId);
            intent.putExtra("name", nickName);
            startActivity(intent);
        });

        ivMovingMore.setOnClickListener(view -> {
            Intent intent = new Intent(context, MyMedalActivity.class);
            intent.putExtra("viewAccountId", accountId);
            intent.putExtra("name", nickName);
            startActivity(intent);
        });

        // If userBean is null, only the two medal click handlers above are set and no view content
        // changes.
        if (userBean != null) {
            userTopics = userBean.getUserTopics();
            // The topic row appears only when at least one topic exists. A tap on any topic opens
            // the medal screen, whatever its position.
            if (userTopics != null && userTopics.size() > 0) {
                rlOtherDynamic.setVisibility(View.VISIBLE);
                topicAdapter = new OtherUserTopicAdapter(context, userTopics);
                rlOtherDynamic.setAdapter(topicAdapter);
                topicAdapter.setOnTopicClickListener(new OtherUserTopicAdapter.OnTopicClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        Intent intent = new Intent(context, MyMedalActivity.class);
                        intent.putExtra("viewAccountId", accountId);
                        intent.putExtra("name", nickName);
                        startActivity(intent);
                    }
                });

            } else {
                rlOtherDynamic.setVisibility(View.GONE);
            }
            //设置banner
            //相册填充
            avatars = userBean.getAvatars();
            // Bind clears any paths still waiting from an earlier pick.
            if (imagePaths != null) {
                imagePaths.clear();
            }
            // The banner, thumbnail strip and selection state are set up only when at least one
            // avatar exists; otherwise all three keep their previous state.
            if (avatars != null && avatars.size() > 0) {
                // Each banner page loads its avatar URL through Glide into the page's image view.
                banner.setAdapter(new BannerImageAdapter<OtherUserBean.AvatarDto>(avatars) {
                    @Override
                    public void onBindView(BannerImageHolder holder, OtherUserBean.AvatarDto data, int position, int size) {
                        Glide.with(holder.itemView)
                                .load(data.getImageUrl())
                                .into(holder.imageView);
                    }
                });
                banner.isAutoLoop(false);
                // Only non-null avatars with a non-empty URL are added to bannerUrls.
                for (int i = 0; i < avatars.size(); i++) {
                    if (avatars.get(i) != null && avatars.get(i).getImageUrl() != null && !"".equals(avatars.get(i).getImageUrl())) {
                        bannerUrls.add(avatars.get(i).getImageUrl());
                    }
                }
                // On each page change, the selected flag moves to the avatar at that page and the
                // thumbnail strip redraws. The listener reads photoAdapter at callback time, after
                // it is created below.
                banner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Every flag is cleared before one is set, so at most one avatar is marked
                        // selected.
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
                // The first avatar starts selected to match the banner's first page.
                avatars.get(0).setSelected(true);

                photoAdapter = new OtherUserPhotoAdapter(context, avatars, "add");
                LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                        LinearLayoutManager.HORIZONTAL, false);
                rvBanner.setLayoutManager(layoutManager);
                rvBanner.setAdapter(photoAdapter);
            }

            nickName = userBean.getNickName();
            tvName.setText(nickName);
            // Index 2 of the VideoVerifyStatus array is the value that the female branch below
            // compares with the real-person status.
            String[] StatusArray = getResources().getStringArray(R.array.VideoVerifyStatus);
            String videoVerify = userBean.getRealPersonStatus();
            int vipStateNew = userBean.getVipStatusNew();
            String userVipLevel = userBean.getVipLevel();
            String sex = userBean.getSex();
            tvMovingTitle.setText("我的动态");
            // The badge depends on sex. For "MALE", it shows only when getVipStatusNew is 1, with
            // the icon chosen by vip level.
            if ("MALE".equals(sex)) {
                // tvWeight first gets the height with "cm". The weight block further down
                // overwrites it when weight is non-zero and hides its row when weight is 0.
                if (userBean.getHeight() != 0) {
                    tvWeight.setText(userBean.getHeight() + "cm");
                } else {
                    tvWeight.setText("");
                }

                if (vipStateNew != 1) {
                    ivErifySign.setVisibility(View.GONE);//男性提示vip或真人标签
                } else {
                    ivErifySign.setVisibility(View.VISIBLE);
                    // Levels "lv1" to "lv6" map to their icons. Any other level leaves the badge
                    // visible with whatever image it already had.
                    if ("lv1".equals(userVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_1);

                    } else if ("lv2".equals(userVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_2);

                    } else if ("lv3".equals(userVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_3);


                    } else if ("lv4".equals(userVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_4);


                    } else if ("lv5".equals(userVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_5);


                    } else if ("lv6".equals(userVipLevel)) {
                        ivErifySign.setImageResource(R.mipmap.icon_vip_middle_6);

                    }

                }


            } else {
                // For every sex other than "MALE", a goddess status of "PASS" shows the goddess
                // icon first. Otherwise the real-person icon shows only when the status equals
                // StatusArray[2].
                if ("PASS".equals(userBean.getGoddessStatus())) {
                    ivErifySign.setVisibility(View.VISIBLE);
                    ivErifySign.setImageResource(R.mipmap.icon_godness_small);
                } else {
                    if (!TextUtils.equals(videoVerify, StatusArray[2])) {
                        ivErifySign.setVisibility(View.GONE);//女性提示vip或真人标签
                    } else {
                        ivErifySign.setVisibility(View.VISIBLE);
                        ivErifySign.setImageResource(R.mipmap.icon_real_verify_pass);
                    }
                }
            }

            // This sets the height as a bare number. The block after the label code then replaces
            // it with the "cm" form, which is what stays on screen.
            if (userBean.getHeight() == 0) {
                llHeight.setVisibility(View.GONE);
            } else {
                llHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(userBean.getHeight() + "");
            }
            if (userBean.getWeight() == 0) {
                llWeight.setVisibility(View.GONE);
            } else {
                llWeight.setVisibility(View.VISIBLE);
                tvWeight.setText(userBean.getWeight() + "");
            }
            // An empty or null city shows "暂无" instead of hiding the row.
            if (TextUtils.isEmpty(userBean.getHomeCityName())) {
                tvCity.setText("暂无");
            } else {
                tvCity.setText(userBean.getHomeCityName() + "");
            }
            tvSign.setText(userBean.getPersonalSignature());

            /**
             * 个人标签
             */
            personalLabels = userBean.getPersonalLabels();
            // The placeholder "添加个性标签" is appended as the last tag, so the flow layout always has
            // an entry that opens the label editor.
            if (personalLabels != null && personalLabels.size() > 0) {
                // The placeholder is appended to the list taken from userBean.
                personalLabels.add("添加个性标签");

                labelAdapter = new PersonalLabelAdapter(context, personalLabels);
                flowMineMylableSeleted.setAdapter(labelAdapter);
                // A click on any tag opens MyLabActivity. The placeholder is removed first, so
                // only real labels travel inside the UserInfoBean extra.
                labelAdapter.setOnLabelClickListener(new PersonalLabelAdapter.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(View v) {
                        /**
                         * 去修改个性标签
                         */
                        UserInfoBean userInfoBean = new UserInfoBean();
                        personalLabels.remove("添加个性标签");
                        userInfoBean.setPersonalLabel(personalLabels);
                        Intent intent = new Intent(context, MyLabActivity.class);
                        intent.putExtra("userinfo", userInfoBean);
                        startActivity(intent);

                    }
                });


            } else {
                // With no labels, the list holds only the placeholder; removing it on click sends
                // an empty label list to the editor.
                personalLabels = new ArrayList<>();
                personalLabels.add("添加个性标签");
                labelAdapter = new PersonalLabelAdapter(context, personalLabels);
                flowMineMylableSeleted.setAdapter(labelAdapter);
                labelAdapter.setOnLabelClickListener(new PersonalLabelAdapter.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(View v) {
                        /**
                         * 去修改个性标签
                         */
                        UserInfoBean userInfoBean = new UserInfoBean();
                        personalLabels.remove("添加个性标签");

                        userInfoBean.setPersonalLabel(personalLabels);

                        Intent intent = new Intent(context, MyLabActivity.class);
                        intent.putExtra("userinfo", userInfoBean);
                        startActivity(intent);

                    }
                });
            }
            /**
             * 个人中部分资料
             */

            tvUserInfoAge.setText(userBean.getAge() + "");
            // The age chip shows the female icon unless sex is exactly "MALE". For example,
            // "FEMALE", null and "" all get the female icon.
            Drawable drawableMan = getResources().getDrawable(R.mipmap.icon_male);
            Drawable drawableWomen = getResources().getDrawable(R.mipmap.icon_female);
            Drawable drawable = drawableWomen;
            if ("MALE".equals(userBean.getSex())) {
                drawable = drawableMan;
            }
            tvUserInfoAge.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // The gap between icon and text is 4 pixels.
            tvUserInfoAge.setCompoundDrawablePadding(4);//设置图片和text之间的间距

            tvUserInfoHeight.setText(userBean.getHeight() + "cm");
            tvUserInfoJob.setText(userBean.getProfession());
            // The age chip hides when sex is empty or age is 0; the height chip hides at height 0;
            // the job chip hides when the profession is empty.
            tvUserInfoAge.setVisibility(TextUtils.isEmpty(userBean.getSex()) || userBean.getAge() == 0 ? View.GONE : View.VISIBLE);
            tvUserInfoHeight.setVisibility(userBean.getHeight() == 0 ? View.GONE : View.VISIBLE);
            tvUserInfoJob.setVisibility(TextUtils.isEmpty(userBean.getProfession()) ? View.GONE : View.VISIBLE);

            // The final height text is the value with "cm", such as "170cm"; at height 0 the row
            // is hidden.
            if (userBean.getHeight() != 0) {
                llHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(userBean.getHeight() + "cm");
            } else {
                llHeight.setVisibility(View.GONE);
            }
            // The profession row shows only for a non-null, non-empty value.
            String profession = userBean.getProfession();
            if (profession != null && !"".equals(profession)) {
                tvProfession.setText(profession);
                llProfession.setVisibility(View.VISIBLE);
            } else {
                llProfession.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fetches the profile shown on this page and binds it on the main thread. It runs on every
     * onStart and on onErrorRetry.
     */
    public void loadUserInfo() {
        HashMap<String, String> args = new HashMap<>();
        // The login ids are re-read from preferences on each call; each is sent only if non-empty.
        String userAccountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(userAccountId)) {
            args.put("accountId", userAccountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            args.put("sessionId", sessionId);
        }
        // Without a stored accountId, no request is made and the views keep their current content.
        if (TextUtils.isEmpty(accountId)) return;
        // viewAccountId is the accountId captured in initView, so the profile requested is the
        // logged-in account.
        args.put("viewAccountId", accountId + "");

        RequestBody body = ApiClient.toFormBody(args);
        // The request runs on the IO scheduler and results arrive on the main thread, so onNext
        // may touch views directly.
        ApiClient.getInstance()
                .getUserHomeInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<OtherUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<OtherUserBean> result) {
                        // Only code 100 with non-null data replaces userBean and rebinds. Any
                        // other code goes to ExceptionUtils with the server message, and the
                        // previous data stays on screen.
                        if (result.code == 100 && result.data != null) {
                            userBean = result.data;
                            bindUserInfo();
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only printed; there is no retry and no message to
                        // the user.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Short toast centred on the screen, built from the activity context.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
