/*
 * Runs the screen for composing and publishing a post. A post has text capped at maxTextLength
 * characters, up to maxPicCount images or a single video, one topic label and an optional place.
 * Each picked file is uploaded at once through presenter13, and the returned URLs collect in
 * imageUrls; for a video, a second file derived from it is uploaded and its URL goes after the
 * video's. A place comes from the location picker or from a one-shot Baidu fix plus reverse
 * geocoding. The title bar's right button checks the text, then submitDynamic turns label, place
 * and imageUrls into form parameters for publishDynamic.
 */
package com.elraro.gola.ui.dynamic.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.ui.dynamic.adapter.ImageDynamicAdapter;
import com.elraro.gola.ui.location.LocationActivity;
import com.elraro.gola.widget.CustomItemTouchHelperCallBack;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.AddMedalPop;
import com.elraro.gola.widget.popup.LocationRequestPop;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.entity.LocalMedia;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import app.api.ApiClient;
import app.util.GlidePictureLoader;
import app.media.FilePathResolver;
import app.media.ImageUploadInfo;
import app.media.UriConverter;
import moving.item.adapter.FlowTagAdapter;
import app.feed.contract.MedalContract;
import app.feed.presenter.MedalPresenterImpl;
import app.platform.util.StatusBarHelper;
import app.cache.keys.AppConstants;
import app.util.LocationHelper;
import app.util.DensityUtils2;
import app.util.LoadingHelper;
import app.util.PermissionUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;
import com.hjq.bar.OnTitleBarListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as presenter13's medal view (showMedals, onSaveSuccess and onUploadSuccess are its
 * callbacks), as the title bar listener and as the geocoder's result listener, so all three kinds
 * of callback land on this one instance and share its fields.
 */
public class DynamicIssueActivity extends BaseCustomActivity<MedalPresenterImpl> implements MedalContract.MedalView, OnTitleBarListener, OnGetGeoCoderResultListener {

    /**
     * Key used three ways: for the tag read from the launching intent, for saving and restoring
     * that tag, and for the selected label id put into the result intent in onSaveSuccess.
     */
    public static final String EXTRA_ACTIVITY_NAME = DynamicIssueActivity.class.getName();

    @BindView(R.id.tb_fg_home_top)
    public TitleBar titleBar;
    @BindView(R.id.et_dynamic_issue_input)
    public EditText etInput;
    @BindView(R.id.tv_dynamic_issue_words)
    public TextView tvWords;
    @BindView(R.id.rl_dynamic_issue_counts)
    public RelativeLayout rlDynamicIssueCounts;
    @BindView(R.id.tv_dynamic_issue_pics)
    public TextView tvPics;

    @BindView(R.id.rl_dynamic_issue_add)
    public RelativeLayout rlAdd;
    @BindView(R.id.rl_moment_label)
    public CustomTagFlowLayout rlMomentLabel;
    @BindView(R.id.rlv_moment_add_photos)
    public RecyclerView rlvPhotoContainer;
    /**
     * Topic list from the intent or the restored bundle; its order must match the label positions,
     * because the pop-up handler and showMedals both map a position straight to a list entry by
     * index.
     */
    public List<MedalBean> medals;
    public int maxTextLength = 100;
    /**
     * Starts with maxPicCount placeholder entries; this class fills a slot with an uploaded
     * image's URL, or slot 0 with a local video path ending in the video marker suffix.
     */
    public ImageDynamicAdapter photoAdapter;     //九宫格图片
    /**
     * Place sent with the post; set from the location picker result or from the first
     * reverse-geocoded POI, and passed to LocationActivity.start.
     */
    public PoiInfo selectedPoi;
    public GeoCoder geoCoder = null;
    public LocationClient locationClient;
    public FlowTagAdapter labelAdapter;
    /**
     * Read from the launch intent or restored state and saved again in onSaveInstanceState;
     * nothing else in this class reads it.
     */
    public String tag;
    public final boolean isLocked = false;
    /**
     * Also the number of placeholder slots created in initPhotoList and the total from which
     * openPicker subtracts the filled slots.
     */
    public int maxPicCount = 6;    //九宫格图片的上限
    public RxPermissions rxPermissions;

    /**
     * Built in the field initializer with this activity as its view; uploads and publishing go
     * through it, except the second upload for a video, which calls ApiClient directly. onDestroy
     * detaches it.
     */
    public MedalContract.MedalPresenter presenter13 = new MedalPresenterImpl(DynamicIssueActivity.this);

    /**
     * The LengthFilter cuts off typed or pasted text past maxTextLength, and the counter starts at
     * "0/100" with the default limit.
     */
    private void initInputLimit() {
        InputFilter[] filters = {new InputFilter.LengthFilter(maxTextLength)};
        etInput.setFilters(filters);
        StringBuilder builder = new StringBuilder();
        tvWords.setText(builder.append("0").append("/").append(maxTextLength));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    public void initView() {


        //状态栏适配
        StatusBarHelper.setLightMode(this, true);
        // Pushes the title bar down by the status bar height; the margin is only set when the
        // layout params support margins, and requestLayout makes it take effect.
        int statusHeight = getStatusBarHeight();
        if (titleBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) titleBar.getLayoutParams()).setMargins(0, statusHeight, 0, 0);
            titleBar.requestLayout();
        }
        // Created here because initListeners registers this activity on it and onDestroy destroys
        // it, both without a null check.
        geoCoder = GeoCoder.newInstance();
        // imageUrls must exist before any upload result arrives, since onUploadSuccess adds to it
        // without a null check; the converter and path resolver are only used for video uploads.
        videoProcessorFactory = new UriConverter();
        imageUrls = new ArrayList<>();
        pathResolver = new FilePathResolver(this);
        initInputLimit();//输入字数限制
        setPicCountText(0);

        //九宫格图片
        initPhotoList();
        // Registered here and unregistered in onDestroy; onMessageEvent is the only subscriber
        // method.
        EventBus.getDefault().register(this);
    }

    public ImageUploadInfo videoProcessor;
    public UriConverter videoProcessorFactory;
    public FilePathResolver pathResolver;

    /**
     * Resolves a Uri to a file path by reading the MediaStore DATA column of the first row; when
     * the query returns no cursor or that column is absent, it falls back to the Uri's own path.
     */
    public String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (idx == -1) {
                return uri.getPath();
            } else {
                String path = cursor.getString(idx);
                cursor.close();
                return path;
            }
        }
    }

    /**
     * Opens the topic pop-up over the current medals; choosing a name clears the label selection
     * and checks each label whose medal name equals it.
     */
    @OnClick(R.id.rl_dynamic_issue_add)
    public void jumpToAreaList() {
        AddMedalPop add = new AddMedalPop(this, medals);

        add.showPopupWindow();
        add.setMedalSelectListener((name) -> {
            if (!TextUtils.isEmpty(name)) {
                //修改标签数据后清除上一次数据
                rlMomentLabel.clearChecked();
                for (int i = 0; i < medals.size(); i++
                        ) {

                    if (TextUtils.equals(name, medals.get(i).getMedalName())) {

                        rlMomentLabel.setChecked(i, true);
                    }
                }


            }


        });
    }

    @Override
    public void onReadArguments(Bundle savedInstanceState) {
        // A null bundle means a fresh launch, so tag and medals come from the intent; after
        // recreation they come from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            tag = getIntent().getStringExtra(EXTRA_ACTIVITY_NAME);
            medals = (List<MedalBean>) getIntent().getSerializableExtra("medals");
        } else {
            tag = savedInstanceState.getString(EXTRA_ACTIVITY_NAME);
            medals = (List<MedalBean>) savedInstanceState.getSerializable("medals");
        }

        // Always read from the intent, even after recreation; a non-empty value makes
        // onSaveSuccess post "medalFresh" on the EventBus.
        freshFlag=getIntent().getStringExtra("fresh");
    }

    @Override
    public void initData() {

        // Builds the topic labels from the medals list filled in onReadArguments.
        showMedals(medals);
    }

    @Override
    public void initListeners() {
        titleBar.setOnTitleBarListener(this);
        geoCoder.setOnGetGeoCodeResultListener(this);
        // The location row only opens the place picker after the permission check in
        // checkLocationPermission.
        findViewById(R.id.tv_dynamic_issue_location).setOnClickListener(v -> checkLocationPermission());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code openPicker passes to forResult; each picked item becomes a path
        // and goes to addPhoto, which starts its upload.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

            //图片选择结果回调
            //图片添加
            for (LocalMedia media : result) {
                String path = "";
                int i = PictureMimeType.getMimeType(media.getMimeType());
                boolean isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
                //视频处理添加标识
                if (i == 2) {
                    // On Android Q and later the picker's getAndroidQToPath is used instead of
                    // getPath, for videos and images alike.
                    if (isAndroidQ) {
                        path = media.getAndroidQToPath() + "woshishipin";
                    } else {

                        Log.e("insert", "media==" + media + "  path==" + media.getPath());
                        path = media.getPath() + "woshishipin";
                    }
                } else {
                    //图片处理
                    if (isAndroidQ) {
                        path = media.getAndroidQToPath();
                    } else {
                        path = media.getPath();
                    }
                }

                addPhoto(path);
            }
        } else if (resultCode == RESULT_OK && requestCode == 109) {
            // Place picker result; a missing intent leaves the current selectedPoi unchanged.
            if (data != null) {
                selectedPoi = data.getParcelableExtra(LocationActivity.TAG);
            }
        } else if (requestCode == 48 && PermissionUtils.hasPermissions(this, AppConstants.LOCATION_PERMISSIONS_B)) {
            // Request code 48 is checked whatever the resultCode: once location permission is
            // held, a one-shot fix starts, and its first reverse-geocoded POI becomes selectedPoi.
            startLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
        // geoCoder is destroyed without a null check, so it must have been created in initView;
        // the unregister call pairs with the register in initView.
        geoCoder.destroy();
        presenter13.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

        // The emptiness check uses the raw text, while submitDynamic sends the trimmed text.
        if (TextUtils.isEmpty(etInput.getText().toString())) {

            ToastUtils.showShort("请编辑您此刻的心情");
            return;
        }
        // Passes the field itself, so inside submitDynamic the parameter and this.imageUrls are
        // the same list.
        submitDynamic(imageUrls);


    }

    /**
     * Server URLs returned by uploads, in arrival order: image URLs, or for a video its URL first
     * and the derived file's URL second; onDeleteClick removes from it and submitDynamic reads it.
     */
    public List<String> imageUrls;
    public String freshFlag;

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On success the full POI list is stored in LocationHelper and its first entry becomes
        // selectedPoi; a null result or any error code only shows a toast.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            LocationHelper.getInstance().setPoiList(poiList);
            setFirstPoi(poiList);
        } else {
            ToastUtils.showShort("定位失败");
        }
    }

    @OnTextChanged(value = R.id.et_dynamic_issue_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onInputChanged(Editable editable) {
        // Counts trimmed text, so leading and trailing spaces are not counted: "  hi " shows
        // "2/100" with the default limit.
        String text = editable.toString().trim();
        if (TextUtils.isEmpty(text)) {
            // Empty text shows a fixed "0/100" rather than using maxTextLength.
            tvWords.setText("0/100");
        } else {
            int length = text.length();
            String builder = length +
                    "/" +
                    maxTextLength;
            tvWords.setText(builder);
        }

    }

    /**
     * 默认选中检索结果中的第一个位置
     *
     * @param list
     */
    private void setFirstPoi(List<PoiInfo> list) {
        // A null or empty list leaves the previous selectedPoi in place.
        if (list != null && list.size() > 0) {
            selectedPoi = list.get(0);
        }
    }

    /**
     * 有定位权限时打开位置选择页，否则先申请权限
     */
    @SuppressLint("CheckResult")
    private void checkLocationPermission() {
        // With permission already held, or once the request is granted, LocationActivity opens
        // with the current selectedPoi; a denied request shows a pop-up instead.
        if (PermissionUtils.hasPermissions(this, AppConstants.LOCATION_PERMISSIONS_B)) {
            LocationActivity.start(this, selectedPoi, false);
        } else {
            new RxPermissions(this).request(AppConstants.LOCATION_PERMISSIONS_B)
                    .subscribe(granted -> {
                        if (granted) {
                            LocationActivity.start(this, selectedPoi, false);
                        } else {
                            LocationRequestPop pop = new LocationRequestPop(this);
                            pop.setContent("开启定位权限，才能获取当前位置哦~");
                            pop.showPopupWindow();
                        }
                    });
        }
    }


    /**
     * 定位
     */
    private void startLocation() {
        // The client is reused across calls, but each call registers another listener; a non-null
        // fix goes on to reverseGeoCode.
        if (locationClient == null) {
            locationClient = new LocationClient(this);
        }
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null) {
                    // 获取经纬度
                    double latitude = bdLocation.getLatitude();
                    double longitude = bdLocation.getLongitude();
                    LatLng location = new LatLng(latitude, longitude);
                    reverseGeoCode(location);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for GPS, BD09ll coordinates and a single fix rather than continuous updates.
        option.setCoorType("BD09ll");
        option.isOnceLocation = true;
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 反地理编码查询，即：坐标转地址
     */
    private void reverseGeoCode(LatLng location) {
        // A null location sends nothing; otherwise the answer comes asynchronously to
        // onGetReverseGeoCodeResult, registered on geoCoder in initListeners.
        if (location != null) {
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            //需要检索的经纬度
            reverseGeoCodeOption.location(location).newVersion(1).radius(1000);
            //发送反geo检索请求
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        }
    }

    /**
     * Builds the publish form: medalId (required whenever the label view exists), position,
     * longitude and latitude when a place is set, images, and trimmed content. Then it shows
     * loading and calls publishDynamic.
     */
    private void submitDynamic(List<String> imageUrls) {

        HashMap<String, String> params = new HashMap<>();
        String position = "";

        String images = "";
        if (rlMomentLabel != null) {
            // String.valueOf on a null tag gives the text "null", so an unset tag and the ""
            // written on unselect both block publishing with a toast.
            if (TextUtils.isEmpty(String.valueOf(rlMomentLabel.getTag())) || TextUtils.equals(String.valueOf(rlMomentLabel.getTag()), "null")) {
                ToastUtils.showShort("请选择话题");
                return;
            }
            params.put("medalId", String.valueOf(rlMomentLabel.getTag()));
        }


        if (selectedPoi != null) {
            double longitude = selectedPoi.getLocation().longitude;
            double latitude = selectedPoi.getLocation().latitude;
            position = selectedPoi.getName();
            params.put("position", position);
            params.put("longitude", String.valueOf(longitude));
            params.put("latitude", String.valueOf(latitude));
        }

        if (imageUrls != null && !imageUrls.isEmpty() ){
            // When the first URL contains "mp4" the post is a video, and the derived file's URL
            // must already sit at index 1; until that second upload finishes, publishing stops
            // with a toast.
            if(imageUrls.get(0).contains("mp4")){
                if (imageUrls.size() < 2) {
                    ToastUtils.showShort("视频封面上传中，请稍后再试");
                    return;
                }
                // Example: ["a.mp4", "b.jpg"] gives "a.mp4?p=b.jpg".
                images = imageUrls.get(0)+"?p="+   this.imageUrls.get(1);
            }else{
                // Image URLs are joined with commas and the trailing comma removed: ["a", "b"]
                // builds "a,b," and ends as "a,b"; the list is non-empty here, so there is always
                // a last character to delete.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < imageUrls.size(); i++) {
                    sb.append(imageUrls.get(i)).append(",");
                }
                int length = sb.length();
                sb.deleteCharAt(length - 1);
                images = sb.toString();
            }


        }
        // With no uploads, images is sent as an empty string rather than left out.
        params.put("images", images);

        params.put("content", etInput.getText().toString().trim());
        LoadingHelper.show(this);
        presenter13.publishDynamic(params);


    }

    private void submitDynamicWithVideo(ResultResponse<List<String>> listResultResponse, List<String> imageUrls) {

        HashMap<String, String> params = new HashMap<>();
        String position = "";
        if (rlMomentLabel != null && !TextUtils.isEmpty(String.valueOf(rlMomentLabel.getTag())) && !TextUtils.equals(String.valueOf(rlMomentLabel.getTag()), "null")) {
            params.put("medalId", String.valueOf(rlMomentLabel.getTag()));
        }
        if (selectedPoi != null) {
            double longitude = selectedPoi.getLocation().longitude;
            double latitude = selectedPoi.getLocation().latitude;
            position = selectedPoi.getName();
            params.put("position", position);
            params.put("longitude", String.valueOf(longitude));
            params.put("latitude", String.valueOf(latitude));
        }

        String images = "";
        if (imageUrls != null && !imageUrls.isEmpty()) {
            images = imageUrls.get(0) + "?p=" + listResultResponse.data.get(0);
        }
        params.put("images", images);
        params.put("content", etInput.getText().toString().trim());
        presenter13.publishDynamic(params);


    }

    /**
     * 九宫格图片
     */
    private void initPhotoList() {
        // rxPermissions is created here and used later by pickImage, so it must exist before any
        // slot is clicked.
        rxPermissions = new RxPermissions(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rlvPhotoContainer.setLayoutManager(layoutManager);
        List<String> data = new ArrayList<>();
        // Every slot starts as the placeholder (six with the default limit); filled slots are
        // later written over in place, not inserted.
        for (int i = 0; i < maxPicCount; i++) {
            data.add(ImageDynamicAdapter.TAG);
        }
        photoAdapter = new ImageDynamicAdapter(data);
        rlvPhotoContainer.setAdapter(photoAdapter);
        // Gives each item 2 dp left and right, 4 dp above and nothing below.
        final int padding = DensityUtils2.dp2px(this, 2.0);
        rlvPhotoContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = padding;
                outRect.right = padding;
                outRect.top = padding * 2;
                outRect.bottom = 0;
            }
        });
        // Only item removals trigger this; it recounts the entries that are not the placeholder
        // and updates the picture counter text.
        photoAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {

                int cacheUrlCount = 0;
                List<String> data = photoAdapter.getData();
                for (String path : data) {
                    if (TextUtils.equals(path, ImageDynamicAdapter.TAG)) {
                        continue;
                    }
                    cacheUrlCount++;
                }
                updatePicCount(DynamicIssueActivity.this, cacheUrlCount);
            }
        });


        photoAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            String item = photoAdapter.getItem(i);
            // An empty slot opens the picker unless slot 0 already holds a video, which keeps it
            // to one video; slot 0's value is passed on to choose the picker mode.
            if (TextUtils.equals(item, ImageDynamicAdapter.TAG)) {
                if (photoAdapter.getItem(0).endsWith("woshishipin")) {
                    ToastUtils.showShort("只能上传一个视频");
                    return;
                }
                pickImage(photoAdapter.getItem(0));
            } else {
                ArrayList<String> list = new ArrayList<>();
                for (int a = 0; a < photoAdapter.getData().size(); a++) {
                    String path = photoAdapter.getData().get(a);
                    if (TextUtils.equals(path, ImageDynamicAdapter.TAG)) {
                        continue;
                    }
                    if (path.endsWith("woshishipin")) {
                        path = item.split("woshishipin")[0];
                    }
                    list.add(path);
                }
            }
        });
        photoAdapter.setOnPhotoActionListener(new ImageDynamicAdapter.OnPhotoActionListener() {
            @Override
            public void onAddClick(String path) {

            }

            @Override
            public void onDeleteClick(String path) {
                // Keeps imageUrls in step with deletions: removing the video slot clears the whole
                // list, which then holds only the video URL and the derived file's URL. Removing
                // an image drops the matching URL, which works because image slots hold the
                // uploaded URL itself.
                if (imageUrls != null && imageUrls.size() != 0) {
                    if (path.endsWith("woshishipin")) {
                        imageUrls.clear();
                    } else {
                        imageUrls.remove(path);

                    }
                }
            }
        });


    }


    private void initItemTouch() {
        rlvPhotoContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        CustomItemTouchHelperCallBack mCallBack = new CustomItemTouchHelperCallBack(photoAdapter) {
            @Override
            public void onItemMove(int srcPosition, int targetPosition) {
                List<String> data = photoAdapter.getData();
                String remove = data.get(srcPosition);
                data.remove(srcPosition);
                data.add(targetPosition, remove);
                photoAdapter.notifyItemMoved(srcPosition, targetPosition);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mCallBack);
        itemTouchHelper.attachToRecyclerView(rlvPhotoContainer);
    }

    /**
     * Empty paths are ignored. A video takes slot 0 at once, overwriting what was there, whereas
     * an image only gets a slot after its upload succeeds in onUploadSuccess.
     */
    private void addPhoto(String path) {

        if (!TextUtils.isEmpty(path)) {

            Log.e("insert", "  path==" + path);
            List<String> data = photoAdapter.getData();
            if(path.endsWith("woshishipin")){
                data.set(0, path);
                photoAdapter.notifyItemChanged(0);

            }

            uploadFile(path);

        }
    }

    /**
     * The picker opens only with external storage write permission; if the request is denied, a
     * permission pop-up is shown with text built from string resources.
     */
    @SuppressLint("CheckResult")
    private void pickImage(String path) {
        if (PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openPicker(path);
        } else {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            openPicker(path);
                        } else {
                            showPermissionPopup(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission)));
                        }
                    });
        }


    }

    /**
     * Formats the counter from a string resource with the filled count and maxPicCount; initView
     * calls it with 0.
     */
    private void setPicCountText(int cacheUrlCount) {
        String str = getString(R.string.str_dynamic_pic_counts, cacheUrlCount, maxPicCount);
        tvPics.setText(str);
    }

    private void showPermissionPopup(String content) {
        PermissionSetPopup set = new PermissionSetPopup(this);
        set.setContent(content);

        set.showPopupWindow();
    }

    /**
     * Counts the slots that are not placeholders and lets the picker select only the remaining
     * number.
     */
    private void openPicker(String videoUrl) {

        int cacheUrlCount = 0;
        List<String> data = photoAdapter.getData();
        for (String path : data) {

            if (TextUtils.equals(path, ImageDynamicAdapter.TAG)) {

                continue;
            }
            cacheUrlCount++;
        }

        // Example: with maxPicCount 6 and two uploaded images, maxSelectNum is 4.
        int maxSelectNum = maxPicCount - cacheUrlCount;

        // The picker mode is ofAll() when slot 0 is empty or holds the video, and ofImage() when slot 0
        // holds an image.
        int chooseMode = (videoUrl.endsWith("woshishipin") || videoUrl.equals(ImageDynamicAdapter.TAG)) ? PictureMimeType.ofAll() : PictureMimeType.ofImage();
        // forResult(188) makes the result come back to onActivityResult under request code 188.
        PictureSelector.create(this).openGallery(chooseMode).imageEngine(GlidePictureLoader.getInstance()).theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false).isWeChatStyle(true).maxSelectNum(maxSelectNum).maxVideoSelectNum(1).queryMaxFileSize(10.0F).minSelectNum(1).imageSpanCount(4).selectionMode(2).isPreviewImage(true).isCamera(true).isEnableCrop(false).compressQuality(90).isCompress(true)
                .minimumCompressSize(700).rotateEnabled(false).withAspectRatio(3, 5).showCropFrame(false).forResult(188);

    }

    /**
     * Deletes any existing file at the target path, writes the bitmap as JPEG at quality 100 and
     * returns the file, or null if an IOException occurs while opening or writing.
     */
    public File saveBitmap(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Static access to members for the anonymous observers, which call these with
     * DynamicIssueActivity.this.
     */
    public static void updatePicCount(DynamicIssueActivity dynamicIssueActivity, int cacheUrlCount) {
        dynamicIssueActivity.setPicCountText(cacheUrlCount);

    }

    public static ImageDynamicAdapter getPhotoAdapter(DynamicIssueActivity dynamicIssueActivity) {

        return dynamicIssueActivity.photoAdapter;

    }

    /**
     * Label selection is capped at one; selecting a label stores that medal's id as the flow
     * layout's tag, which submitDynamic sends as medalId, and unselecting stores "".
     */
    @Override
    public void showMedals(List<MedalBean> medalList) {

        labelAdapter = new FlowTagAdapter(this, medalList,2) {
            @Override


            public void onItemSelected(int position, View view) {
                super.onItemSelected(position, view);
                rlMomentLabel.setTag(medalList.get(position).getId());


            }
            @Override
            public void onItemUnselected(int position, View view) {
                super.onItemUnselected(position, view);
                rlMomentLabel.setTag("");


            }
        };

        rlMomentLabel.setAdapter(labelAdapter);

        rlMomentLabel.setMaxSelectCount(1);


    }

    /**
     * Returns the selected label tag to the caller through the launching intent; with no label
     * set, that value is the text "null".
     */
    @Override
    public void onSaveSuccess() {
        ToastUtils.showShort("发布动态成功！");
        Intent intent = getIntent();

        intent.putExtra(EXTRA_ACTIVITY_NAME, String.valueOf(rlMomentLabel.getTag()));
        setResult(RESULT_OK, intent);
        // The refresh event is posted only when the launcher passed a non-empty "fresh" extra.
        if(!TextUtils.isEmpty(freshFlag)){
            EventBus.getDefault().post("medalFresh");
        }

        finish();
    }



    /**
     * Receives every String posted on the default EventBus while this activity is registered,
     * including the "medalFresh" sent by onSaveSuccess, and only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMessageEvent(String event) {

        Log.e("TAG","efw");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tag and medals are saved, and onReadArguments reads both from the restored bundle.
        outState.putString(EXTRA_ACTIVITY_NAME, tag);
        outState.putSerializable("medals", (Serializable) medals);
    }

    public static List<MedalBean> getMedals(DynamicIssueActivity issueDynamicActivity) {
        return issueDynamicActivity.medals;

    }

    public static void onLocationReceived(DynamicIssueActivity dynamicIssueActivity, LatLng location) {
        dynamicIssueActivity.reverseGeoCode(location);
    }

    /**
     * Returns the live field, so getImageUrls(...).add in the upload observer changes imageUrls
     * itself.
     */
    public static List getImageUrls(DynamicIssueActivity dynamicIssueActivity) {

        return dynamicIssueActivity.imageUrls;
    }

    public static ImageUploadInfo getVideoProcessor(DynamicIssueActivity dynamicIssueActivity) {
        return dynamicIssueActivity.videoProcessor;
    }
    public static FilePathResolver getPathResolver(DynamicIssueActivity dynamicIssueActivity) {
        return dynamicIssueActivity.pathResolver;
    }

    /**
     * Sends one file as a multipart form with a type field and the file under "imageFile";
     * placeholders and empty paths send nothing.
     */
    private void uploadFile(String videoUrl) {


        boolean hasFile = false;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //文件上传

        if (!TextUtils.equals(videoUrl, ImageDynamicAdapter.TAG) && !TextUtils.isEmpty(videoUrl)) {

            // A video path has its marker suffix split off to get the real file and is sent with
            // type "8"; images go with type "2".
            if (videoUrl.endsWith("woshishipin")) {
                String videoPath = videoUrl.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                File file = new File(videoPath);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);
                Log.e("TAG", "videoUrl==" + videoUrl + "准备上传视频file" + file.getName());
            } else {
                builder.addFormDataPart("type", "2");
                File file = new File(videoUrl);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);
            }


            hasFile = true;
        }


        // Loading is shown and the upload sent only when a part was added, meaning a real path was
        // given.
        if (hasFile) {
            List<MultipartBody.Part> parts = builder.build().parts();
            LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
            presenter13.uploadFiles(parts);
            LoadingHelper.show(this);

        }

    }

    /**
     * Each returned URL is appended to imageUrls first. A URL containing ".mp4" starts a second
     * upload of a file derived from the video in slot 0; any other URL fills the first empty slot.
     */
    @Override
    public void onUploadSuccess(String url) {

        imageUrls.add(url);

            Log.e("insert", "imageUrls"+url);
            if(url.contains(".mp4")) {

            MultipartBody.Builder builder1 = new MultipartBody.Builder().setType(MultipartBody.FORM);
            boolean flag = false;
            List<String> data = photoAdapter.getData();
            for (String path : data
            ) {

                // flag becomes true for any filled slot, image or video, while only video slots
                // add form parts.
                if (!TextUtils.equals(path, ImageDynamicAdapter.TAG) && !TextUtils.isEmpty(path)) {
                    if (path.endsWith("woshishipin")) {
                        String videoPath = path.split("woshishipin")[0];
                        // Wraps the video in a FileProvider Uri under the app package name plus
                        // ".fileprovider"; that authority must match a provider declared for the
                        // app, or getUriForFile throws.
                        Uri videoUri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", new File(videoPath));
                        getPathFromUri(videoUri);
                        // prepare, extract and save run in this order on the converted object
                        // before getOutputUri is read; the resulting file is sent with type "2",
                        // the same type as images.
                        videoProcessor = videoProcessorFactory.convert(this, videoUri);
                        videoProcessor.prepare();
                        videoProcessor.extract();
                        videoProcessor.save();
                        Uri ur = videoProcessor.getOutputUri();
                        Log.e("TAG", "videoUrl==" + path + "准备上传图片videoUri" + videoUri.toString());
                        String filePath = pathResolver.getPath(ur);
                        builder1.addFormDataPart("type", "2");
                        builder1.addFormDataPart("imageFile", filePath, RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));

                    }
                    flag = true;
                }
            }

            if (flag) {
                List<MultipartBody.Part> parts = builder1.build().parts();
                LoadingHelper.show(this);
                // Subscribes on the io scheduler and observes on the main thread, so the handlers
                // below may touch views and activity state.
                ApiClient.getService().uploadImages(parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {

                        // Code 100 counts as success: the derived file is removed from MediaStore
                        // and from disk, then its URL is appended right after the video URL added
                        // at the top of this method, if nothing else arrived in between.
                        if (response.code == 100) {
                            Log.e("TAG", "上传图片成功");
                            LoadingHelper.dismiss();

                            File fdelete = new File(getPathResolver(DynamicIssueActivity.this).getPath(getVideoProcessor(DynamicIssueActivity.this).getOutputUri()));
                            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?",
                                    new String[]{getPathResolver(DynamicIssueActivity.this).getPath(getVideoProcessor(DynamicIssueActivity.this).getOutputUri())});
                            fdelete.delete();
                            getImageUrls(DynamicIssueActivity.this).add(response.data);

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


        } else {


            // Writes the image URL into the first placeholder slot and sets the counter to that
            // index plus one: slots [url1, TAG, TAG, ...] put the new URL at index 1 and show a
            // count of 2.
            List<String> data = photoAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i), ImageDynamicAdapter.TAG)) {
                    Log.e("insert", "  add==" + i);
                    data.set(i, url);
                    photoAdapter.notifyItemChanged(i);
                    setPicCountText(i + 1);
                    break;
                }
            }


        }

    }


}
