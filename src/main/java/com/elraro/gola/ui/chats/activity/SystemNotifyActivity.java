/*
 * Shows a notification screen in one of two modes, chosen by the intent's "type" extra: "SEEME"
 * lists recent visitors through SeeMeLikeAdapter, and any other value lists system notifications
 * through SystemNotifyAdapter, with a title menu that filters them by category. initView reads the
 * mode first, because the title bar, the list setup and every later load branch on notifyType.
 * Tapping a notification routes to a web page, a scheme handler or a visitor profile, then marks
 * it read. Media picked in onActivityResult is uploaded through VideoVerifyPresenter; for videos,
 * onImagesUploaded runs a second upload before submitImageAudit sends the final URLs.
 */
package com.elraro.gola.ui.chats.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.generator.NotificationBean;
import com.elraro.gola.model.PushContentBean;
import com.elraro.gola.model.RecentVisitorBean;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.ui.chats.adapter.SeeMeLikeAdapter;
import com.elraro.gola.ui.chats.adapter.SystemNotifyAdapter;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.ui.web.WebViewActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.notify.NotifyHandler;
import app.media.FilePathResolver;
import app.media.ImageUploadInfo;
import app.media.UriConverter;
import app.notify.ui.NotifyFinishObserver;
import app.notify.ui.NotifyHeaderHolder;
import app.notify.ui.NotifyRefreshObserver;
import app.scheme.router.SchemeRouter;
import app.contract.VideoVerifyContract;
import app.network.presenter.VideoVerifyPresenter;
import app.platform.util.StatusBarHelper;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.observers.DefaultObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.SdkVersionUtils;

/**
 * Serves as the click listener for the header menu (onItemClick), as the upload view that
 * VideoVerifyPresenter calls back, and as a string-event listener that is registered in initView
 * and removed in onDestroy.
 */
public class SystemNotifyActivity extends BaseCustomActivity implements AdapterView.OnItemClickListener, VideoVerifyContract.View2, StringEventListener {

    @BindView(R.id.rlv_act_system_notify)
    public RecyclerView recyclerView;
    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.ctl_empty_layout_root)
    public ConstraintLayout ctl_empty_layout_root;
    @BindView(R.id.iv_empty_image)
    public ImageView iv_empty_image;

    /**
     * Null when the intent has no extras; every mode check treats null or empty like any value
     * other than "SEEME", so system-notification mode is the default.
     */
    public String notifyType;
    public SystemNotifyAdapter systemNotifyAdapter;
    public SeeMeLikeAdapter seeMeLikeAdapter;

    /**
     * Holds the paths string from the last onImagesUploaded call; the video branch checks it is
     * non-empty before its second upload.
     */
    public String lastImageUrl;

    /**
     * Created only in system-notification mode; in SEEME mode it stays null, and the title click
     * that uses it is only wired in the other mode.
     */
    public NotifyHeaderHolder headerMenu;

    public VideoVerifyPresenter uploadPresenter;

    /**
     * Only marker-suffixed video paths are stored here; picking an image leaves the earlier value
     * in place.
     */
    public String pendingMediaPath;
    /**
     * Built from the video's FileProvider uri in onImagesUploaded and read again in the upload
     * callback to find the file to delete.
     */
    public ImageUploadInfo pendingMedia;
    public FilePathResolver pathResolver;

    public UriConverter mediaUriHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_notify;
    }

    @Override
    public void initView() {
        // Registered first so onStringEvent can reach loadRecentVisitors for the whole life of the
        // screen; onDestroy removes it.
        ListenerRegistry.addStringEventListener(this);

        // The mode must be read before initTitleBar and initRecyclerView, which both branch on it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            notifyType = bundle.getString("type");
        }

        initTitleBar();
        initRecyclerView();

        mediaUriHelper = new UriConverter();
        pathResolver = new FilePathResolver(this);
        uploadPresenter = new VideoVerifyPresenter(this);
    }

    @Override
    public void initData() {
        loadNotifications();
    }

    @Override
    public void initListeners() {
    }

    private void initTitleBar() {
        // Sizing positionView to the status bar height keeps the header below the status bar.
        StatusBarHelper.setStatusBarLightMode(this, true);
        int statusHeight1 = getStatusBarHeight();
        ViewGroup.LayoutParams params = positionView.getLayoutParams();
        params.height = statusHeight1;
        positionView.setLayoutParams(params);
        // Like onBackPressed, the back icon reloads notifications through NotifyHandler rather
        // than calling finish itself.
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> NotifyHandler.loadNotifications(new NotifyFinishObserver(this)));

        // The literal "SEEME" test is repeated in initRecyclerView, loadNotifications and the load
        // type argument, so a new mode must change all of them together.
        if (!TextUtils.isEmpty(notifyType) && notifyType.equals("SEEME")) {
            setHeaderCenterTitle("最近访客");
        } else {
            findViewById(R.id.tv_headerview_center_txt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Title taps open the category menu; choosing an entry comes back through
                    // onItemClick.
                    headerMenu.showMenu(null);
                }
            });
            setHeaderCenterTitleRes(R.string.system_notify);
            headerMenu = new NotifyHeaderHolder(this, findViewById(R.id.rl_system));
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Holds whichever adapter was built so the click listener can be attached to it.
        BaseQuickAdapter adapter = null;
        if (!TextUtils.isEmpty(notifyType) && notifyType.equals("SEEME")) {
            seeMeLikeAdapter = new SeeMeLikeAdapter(this, null);
            recyclerView.setAdapter(seeMeLikeAdapter);
            // dp1 is the pixel value of the dp_1 dimension; visitor rows get 15 times that above
            // each item, e.g. 45 px when dp1 resolves to 3 px.
            int dp1 = getResources().getDimensionPixelOffset(R.dimen.dp_1);

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = dp1 * 15;
                    outRect.bottom = 0;
                }
            });
            adapter = seeMeLikeAdapter;
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                RecentVisitorBean recentVisitorBean = seeMeLikeAdapter.getItem(position);
                if (recentVisitorBean != null) {
                    // Visitors already unlocked open the profile directly; others get the purchase
                    // popup built with entry 10 of the VisitForm array.
                    boolean checkVisited = recentVisitorBean.isCheckVisited();
                    if (checkVisited) {
                        UserHomeOtherSeeyaActivity.startWithAccount(this, recentVisitorBean.getAccountId());
                    } else {
                        String[] visitForm = getResources().getStringArray(R.array.VisitForm);
                        BuyVisitPGPopup pgPopup = new BuyVisitPGPopup(this, visitForm[10], null);
                    }

                }

            });
        } else {
            systemNotifyAdapter = new SystemNotifyAdapter(this, null);
            recyclerView.setAdapter(systemNotifyAdapter);
            int dp1 = getResources().getDimensionPixelOffset(R.dimen.dp_1);

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.left = 0;
                    outRect.right = 0;
                    // Each row gets dp1 above and 7 × dp1 below, so two neighbouring rows are 8 ×
                    // dp1 apart.
                    outRect.top = dp1;
                    outRect.bottom = dp1 * 7;
                }
            });
            adapter = systemNotifyAdapter;
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // A null item or a notification without push content does nothing and is not
                // marked read.
                NotificationBean notificationBean = systemNotifyAdapter.getItem(position);
                if (notificationBean != null) {
                    PushContentBean pushContentBean = notificationBean.getPushContentBean();
                    if (pushContentBean != null) {
                        String gotoUrl = pushContentBean.getGotoUrl();//判断是否H5
                        String buttonUrl = pushContentBean.getButtonUrl();
                        String type = pushContentBean.getType();
                        String[] whatTypeArrays = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                        // Types at indexes 1, 2 and 30 of SystemNotifyTypeEnum go straight to
                        // openVisitorProfile and ignore both URLs.
                        if (TextUtils.equals(whatTypeArrays[1], type) || TextUtils.equals(whatTypeArrays[2], type) || TextUtils.equals(whatTypeArrays[30], type)) {
                            openVisitorProfile(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
                        } else {
                            // buttonUrl takes precedence over gotoUrl: a buttonUrl starting with
                            // "http" opens in WebViewActivity even when gotoUrl is also set.
                            // Non-http URLs go to SchemeRouter, and if it reports failure the code
                            // falls back to openVisitorProfile, which does nothing for types
                            // outside the three visitor types.
                            if (TextUtils.isEmpty(buttonUrl)) {
                                if (!TextUtils.isEmpty(gotoUrl)) {
                                    if (gotoUrl.startsWith("http")) {
                                        WebViewActivity.start(this, gotoUrl);
                                    } else {
                                        boolean handleSkipSuccess = SchemeRouter.handleSkipUrl(this, gotoUrl, false);
                                        if (!handleSkipSuccess) {
                                            openVisitorProfile(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
                                        }
                                    }

                                } else {
                                    openVisitorProfile(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
                                }
                            } else {
                                if (buttonUrl.startsWith("http")) {
                                    WebViewActivity.start(this, buttonUrl);
                                } else {
                                    boolean handleSkipSuccess = SchemeRouter.handleSkipUrl(this, buttonUrl, false);
                                    if (!handleSkipSuccess) {
                                        openVisitorProfile(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
                                    }
                                }

                            }
                        }

                        // Runs after routing whatever branch was taken, passing the adapter
                        // position of the tapped item.
                        NotifyHandler.loadNotificationsMarkRead(new NotifyRefreshObserver(this), position);
                    }
                }

            });
        }

    }

    /**
     * Static entry point for reloading a given instance's list; it uses whatever mode that
     * activity was opened in.
     */
    public static void reloadNotifications(SystemNotifyActivity activity) {
        activity.loadNotifications();
    }

    private void loadNotifications() {
        // Requests "VISITED" notifications in SEEME mode and "ALL" otherwise; the boolean argument
        // is passed as true on every call in this class.
        NotifyHandler.loadNotificationsByType(new DefaultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> notificationBeanList) {
                // The empty layout follows the notification list even in SEEME mode. There the
                // visitor list is fetched separately, and its result never changes the empty
                // layout.
                if (notificationBeanList == null || notificationBeanList.size() == 0) {
                    ctl_empty_layout_root.setVisibility(View.VISIBLE);
                    iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
                } else {
                    ctl_empty_layout_root.setVisibility(View.GONE);

                }

                if (!TextUtils.isEmpty(notifyType) && notifyType.equals("SEEME")) {
                    loadRecentVisitors();
                } else {
                    // A null list is still handed to the adapter here, after the empty layout has
                    // been shown.
                    systemNotifyAdapter.setNewData(notificationBeanList);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only the empty layout changes; the adapter keeps whatever rows it
                // had.
                ctl_empty_layout_root.setVisibility(View.VISIBLE);
                iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
            }
        }, true, !TextUtils.isEmpty(notifyType) && notifyType.equals("SEEME") ? "VISITED" : "ALL");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 with RESULT_OK is handled; cancelled picks and other codes just
        // fall through to the superclass.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : result) {
                boolean isVideo = PictureMimeType.getMimeType(media.getMimeType()) == 2;
                // On Android 10 and later the path comes from getAndroidQToPath, otherwise from
                // getPath.
                boolean preferCompress = SdkVersionUtils.checkedAndroid_Q();
                String mediaPath = null;
                if (preferCompress) {
                    mediaPath = media.getAndroidQToPath();
                } else {
                    mediaPath = media.getPath();
                }
                // Video paths carry a marker suffix so the upload steps can tell them from images
                if (isVideo) {
                    if (!preferCompress) {
                        Log.e("insert", "media==" + media + "  path==" + media.getPath());
                    }
                    mediaPath = mediaPath + "woshishipin";
                }
                // Each video overwrites pendingMediaPath, so onImageReady only sees the last video
                // picked.
                handleSelectedMedia(mediaPath);
            }
        }
    }

    /**
     * Acts only for types at indexes 1, 2 and 30 of SystemNotifyTypeEnum; any other type returns
     * without doing anything. The profile opens if the stored visit-right flag is true, if
     * checkVisited parses as true (default false), or if MyApplication.isOnlineAudit() is true;
     * otherwise the purchase popup is built. For example, with the flag false and no audit mode,
     * the outcome depends on checkVisited alone.
     */
    private void openVisitorProfile(String fromAccountId, String checkVisited, String type) {
        String[] whatTypeArrays = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        if (TextUtils.equals(whatTypeArrays[1], type) || TextUtils.equals(whatTypeArrays[2], type) || TextUtils.equals(whatTypeArrays[30], type)) {
            boolean hasPrivilege = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            boolean allowPreview = ParseUtils.parseBoolean(checkVisited, false);
            if (hasPrivilege || allowPreview || MyApplication.isOnlineAudit()) {
                UserHomeOtherSeeyaActivity.startWithAccount(this, fromAccountId);
            } else {
                String[] visitForm = getResources().getStringArray(R.array.VisitForm);
                BuyVisitPGPopup pgPopup = new BuyVisitPGPopup(this, visitForm[10], null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when the reload emits a list; an error or a completion without a
        // value leaves it open.
        NotifyHandler.loadNotifications(new DefaultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> notificationBeanList) {
                finish();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onFetchError(Throwable ex) {
    }

    @Override
    public void onSecureDataLoaded(int state, String msg) {
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy so no string event reaches a destroyed
        // screen.
        ListenerRegistry.removeStringEventListener(this);
        super.onDestroy();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same empty-state handling as loadNotifications, but the result always goes into
        // systemNotifyAdapter.
        DefaultObserver<List<NotificationBean>> stringResultObserver = new DefaultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> notificationBeanList) {
                if (notificationBeanList == null || notificationBeanList.size() == 0) {
                    ctl_empty_layout_root.setVisibility(View.VISIBLE);
                    iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
                } else {
                    ctl_empty_layout_root.setVisibility(View.GONE);

                }

                systemNotifyAdapter.setNewData(notificationBeanList);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                ctl_empty_layout_root.setVisibility(View.VISIBLE);
                iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
            }
        };
        String targetType = "ALL";
        // Menu positions map to category keys, e.g. position 2 requests "ACTIVITY"; any position
        // above 3 returns without a request.
        switch (position) {
            case 0:
                targetType = "ALL";
                break;
            case 1:
                targetType = "PRODUCT";
                break;
            case 2:
                targetType = "ACTIVITY";
                break;
            case 3:
                targetType = "INTERACTION";
                break;
            default:
                return;
        }
        NotifyHandler.loadNotificationsByType(stringResultObserver, true, targetType);
    }

    @Override
    public void onImagesUploaded(String paths) {
        lastImageUrl = paths;
        Log.e("insert", "imageUrls" + paths);
        // A result containing ".mp4" takes the two-step path below; any other result is submitted
        // for audit as is.
        if (paths.contains(".mp4")) {
            boolean hasImage = false;
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!TextUtils.isEmpty(lastImageUrl)) {
                // Needs a stored video path; splitting on the marker leaves the file path in
                // part[0], e.g. "/x/v.mp4" plus the marker gives "/x/v.mp4".
                if (pendingMediaPath != null && pendingMediaPath.endsWith("woshishipin")) {
                    String[] part = pendingMediaPath.split("woshishipin");
                    String videoPath = part[0];
                    File videoFile = new File(videoPath);
                    // The authority is AppUtils.getAppPackageName() + ".fileprovider". It must match a declared
                    // FileProvider, or getUriForFile throws IllegalArgumentException.
                    Uri videoUri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", videoFile);
                    pendingMedia = mediaUriHelper.convert(this, videoUri);
                    Uri imageUri = pendingMedia.getUri();
                    Log.e("TAG", "videoUrl==" + lastImageUrl + "准备上传图片videoUri" + videoUri.toString());
                    String headFilePath = pathResolver.getPath(imageUri);
                    // Sent with type "3", the same type uploadMediaFile uses for images.
                    builder.addFormDataPart("type", "3");
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(headFilePath));
                    builder.addFormDataPart("imageFile", headFilePath, requestBody);
                    hasImage = true;
                }
            }
            // Without a stored video path nothing is uploaded and no audit is submitted for this
            // result.
            if (hasImage) {
                List<MultipartBody.Part> parts = builder.build().parts();
                LoadingHelper.show(this);
                ApiClient.getInstance().uploadFileNames(parts).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> videoUploadBeanResultResponse) {
                        // Only code 100 counts as success; every other code goes to
                        // ExceptionUtils.serviceException with the server message.
                        if (videoUploadBeanResultResponse.code == 100) {
                            Log.e("TAG", "上传图片成功");
                            LoadingHelper.dismiss();
                            File headImageFile = new File(pathResolver.getPath(pendingMedia.getUri()));
                            // The file is removed from MediaStore by matching its _data path and
                            // then deleted from disk, so it is not left in the gallery.
                            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{pathResolver.getPath(pendingMedia.getUri())});
                            headImageFile.delete();
                            String picPath = videoUploadBeanResultResponse.data;
                            // The returned path is appended as a "p" query parameter, e.g. paths
                            // "a.mp4" and data "b.jpg" give "a.mp4?p=b.jpg".
                            String newURl = paths + "?p=" + picPath;
                            submitImageAudit(newURl);
                        } else {
                            LoadingHelper.dismiss();
                            ExceptionUtils.serviceException(videoUploadBeanResultResponse.code, videoUploadBeanResultResponse.msg);

                        }
                    }

                    @Override
                    public void onError(Throwable exc) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(exc);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        } else {
            // For non-video results the loading dialog that uploadMediaFile showed is closed
            // before the audit request.
            LoadingHelper.dismiss();
            submitImageAudit(paths);
        }

    }

    @Override
    public void onUploadFailed(Throwable t) {
        // Closes the loading dialog that uploadMediaFile opened, then lets ExceptionUtils report
        // the failure.
        LoadingHelper.dismiss();
        ExceptionUtils.handleException(t);
    }

    @Override
    public void onImagesUploaded(List<String> urls) {
    }

    /**
     * Stores video paths before the upload starts so onImagesUploaded can find the local file once
     * the presenter reports back.
     */
    private void handleSelectedMedia(String path) {
        if (path != null && path.endsWith("woshishipin")) {
            pendingMediaPath = path;
        }
        uploadMediaFile(path);
    }

    private void uploadMediaFile(String path) {

        // A null or empty path builds nothing, so neither the upload nor the loading dialog
        // starts.
        boolean hasImage = false;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(path)) {
            hasImage = true;
            if (path.endsWith("woshishipin")) {
                String[] part = path.split("woshishipin");
                String videoPath = part[0];
                // Videos are sent with type "8" and images with type "3", both under the
                // "imageFile" field using the file's own name.
                builder.addFormDataPart("type", "8");
                File file = new File(videoPath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), requestBody);
                Log.e("TAG", "videoUrl==" + path + "准备上传视频file" + file.getName());

            } else {
                builder.addFormDataPart("type", "3");
                File file = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), requestBody);
            }
        }
        if (hasImage) {
            List<MultipartBody.Part> parts = builder.build().parts();
            // parts.get(0) is always the "type" part, since it is added before the file part in
            // both branches.
            LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
            uploadPresenter.uploadFiles(parts);
            // onImagesUploaded or onUploadFailed closes this dialog when the presenter reports
            // back.
            LoadingHelper.show(this);
        }
    }

    @Override
    public void onVideoVerifyLoaded(UserVideoVerifyBean bean) {

    }

    /**
     * The parameter goes out as "imgUrls" with type "5". accountId and sessionId are added only
     * when the StringUtils.isEmpty check on each is false.
     */
    private void submitImageAudit(String audioUrl) {
        // Account and session values are read from SPUtils under the login keys. A code-100
        // response and any other code each show their own toast. Only transport errors reach
        // ExceptionUtils.
        HashMap<String, String> map = new HashMap<>();
        map.put("imgUrls", audioUrl);
        map.put("type", "5");
        String id = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(id))
            map.put("accountId", id);
        if (!StringUtils.isEmpty(sessionId))
            map.put("sessionId", sessionId);
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().sendNoData(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultResponse response) {
                if (response.code == 100) {
                    Toast.makeText(SystemNotifyActivity.this, "提交成功，请等待审核结果", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SystemNotifyActivity.this, "审核已提交,请耐心等待", Toast.LENGTH_SHORT).show();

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

    @Override
    public void onStringEvent(String event) {
        // seeMeLikeAdapter is only created in SEEME mode, so this event is ignored on the
        // system-notification screen.
        if (TextUtils.equals(event, "VISITED") && seeMeLikeAdapter != null) {
            loadRecentVisitors();
        }
    }

    private void loadRecentVisitors() {
        // Uses the same optional accountId and sessionId form fields as submitImageAudit.
        HashMap<String, String> map = new HashMap<>();
        String id = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(id))
            map.put("accountId", id);
        if (!StringUtils.isEmpty(sessionId))
            map.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(map);
        // The loading dialog is closed in both onNext and onError, so it does not stay open after
        // a failed request.
        LoadingHelper.show(this);
        ApiClient.getInstance().fetchRecentVisitors(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<List<RecentVisitorBean>>>() {
                    @Override
                    public void onNext(ResultResponse<List<RecentVisitorBean>> bean) {
                        LoadingHelper.dismiss();
                        if (bean.code.intValue() == 100) {
                            // Code 100 replaces the whole visitor list with the returned data;
                            // other codes go to serviceException with its flag set to true.
                            seeMeLikeAdapter.setNewData(bean.data);
                        } else {
                            ExceptionUtils.serviceException(bean.code, bean.msg, true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the current list as it is and shows no message.
                        LoadingHelper.dismiss();
                    }
                });
    }
}
