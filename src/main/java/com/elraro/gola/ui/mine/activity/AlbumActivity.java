/*
 * Shows a photo album in a three-column grid, either editable for the signed-in account or
 * read-only for another account, chosen by the FROM extra that the static launchers set.
 * onReadArguments reads the extras, then initView creates the presenters, sets up the header and
 * grid, and in editable mode adds drag-to-reorder; showAlbum, a view callback, turns the received
 * AlbumBean into adapter items. New pictures go through a storage permission check, the picture
 * selector (request 188) and a multipart upload, and onImagesUploaded merges the returned http
 * URLs into the grid. Tapping a photo opens a preview (request 333) whose result deletes or
 * replaces items. Leaving an editable album joins the remote URLs with commas and sends them
 * through albumPresenter.updateSignature.
 */
package com.elraro.gola.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.elraro.gola.model.AlbumBean;
import com.elraro.gola.model.ImageAudioType;
import com.elraro.gola.ui.mine.adapter.ImageEditAdapter;
import com.elraro.gola.widget.CustomItemTouchHelperCallBack;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.luck.picture.lib.entity.LocalMedia;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.ToastUtils;
import app.util.GlidePictureLoader;
import app.profile.contract.ProfileContract;
import app.network.presenter.AlbumPresenter;
import app.upload.ImageUploadPresenter;
import app.upload.UploadContract;
import app.util.LoadingHelper;
import app.util.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AlbumActivity extends BaseCustomActivity implements ProfileContract.ProfileView, UploadContract.UploadViewCallback {
    /*我的相册*/
    private final static String MY = "my";
    /*其他人的相册*/
    private final static String OTHER = "other";
    /*来源*/
    private final static String FROM = "from";
    /*对方的账号ID*/
    private final static String OTHER_ACCOUT_ID = "otherAccountID";
    /*相册最大数*/
    private static final int ALBUM_MAX_COUNT = 100;
    /*添加到相册*/
    private final static String ADD_TO_ALBUM = "addList";


    @BindView(R.id.rlv_act_album_photo)
    public RecyclerView rlvPhotoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvRight;
    @BindView(R.id.tv_act_album_tips)
    public TextView tvTips;
    public RxPermissions permissions;
    public AlbumPresenter albumPresenter;
    public ImageEditAdapter imageAdapter;
    public String source;
    /**
     * Stays null until showAlbum runs, so the header upload button does nothing before the album
     * has loaded.
     */
    public List<AlbumBean.UserPhotoListBean> photoList;
    /**
     * Extra URLs from launchWithAddList that showAlbum appends after the loaded photos.
     */
    public List<String> addList;
    public String otherAccountId;
    /*主动上传图片presenter*/
    public ImageUploadPresenter uploadPresenter;
    /*图片选择数量*/
    public int picSelectionCount = ALBUM_MAX_COUNT;
    /*是否有效url*/
    public boolean isNoUrl;
    /*当前选中的地址*/
    public String currentUrl;
    /*当前点击图片的角标*/
    public int selectedIndex = 0;
    /*是否可编辑*/
    public boolean isEditable = true;
    /*是否改变了内容*/
    public boolean hasContentChanged = false;

    /**
     * Started for a result with request code 203; both exit paths set RESULT_OK before finishing.
     */
    public static void launchFromMine(Activity activity) {
        if (activity == null)
            return;
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(FROM, MY);
        activity.startActivityForResult(intent, 203);
    }


    /**
     * The list is cast to ArrayList for putStringArrayListExtra, so callers must pass an ArrayList
     * or the cast throws ClassCastException.
     */
    public static void launchWithAddList(Activity activity, List<String> addList) {
        if (activity == null)
            return;
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(FROM, MY);
        intent.putStringArrayListExtra(ADD_TO_ALBUM, (ArrayList<String>) addList);
        activity.startActivityForResult(intent, 203);
    }


    /**
     * Started without a result, and only this launcher sets OTHER_ACCOUT_ID.
     */
    public static void launchForOther(Context context, String accountId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(FROM, OTHER);
        intent.putExtra(OTHER_ACCOUT_ID, accountId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album;
    }

    /**
     * Order matters: initHeader calls albumPresenter, so the presenters are created first;
     * initDragHelper needs imageAdapter from initRecyclerView; and isEditable is only final after
     * initHeader has read source.
     */
    @Override
    public void initView() {
        permissions = new RxPermissions(this);
        albumPresenter = new AlbumPresenter(this);
        uploadPresenter = new ImageUploadPresenter(this);
        initHeader();
        initRecyclerView();
        if (isEditable)
            initDragHelper();
    }

    @Override
    public void onReadArguments(Bundle arguments) {
        // The passed bundle is ignored; all values come from the launching intent.
        source = getIntent().getStringExtra(FROM);
        otherAccountId = getIntent().getStringExtra(OTHER_ACCOUT_ID);
        addList = getIntent().getStringArrayListExtra(ADD_TO_ALBUM);
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        // When source is neither value, isEditable keeps its default true but no title is set and
        // no presenter call is made.
        if (MY.equals(source)) {
            isEditable = true;
            setHeaderCenterTitle("我的相册");
            tvRight.setTextColor(Color.parseColor("#FFC301"));
            setHeaderRightTitle("上传照片", v -> {
                if (photoList == null)
                    return;
                // The count includes addList entries, since showAlbum appends them to photoList.
                if (photoList.size() < ALBUM_MAX_COUNT) {
                    checkPermissionAndPick();
                } else {
                    ToastUtils.showShort("相册最多只能上传100张照片");
                }
            });
            // Both branches hand an account ID to updateNickname, which is the only presenter call
            // made before showAlbum receives data.
            albumPresenter.updateNickname(MyApplication.getAccountId());
        } else if (OTHER.equals(source)) {
            isEditable = false;
            setHeaderCenterTitle("TA的相册");
            tvTips.setVisibility(View.GONE);
            albumPresenter.updateNickname(otherAccountId);
        }
        // Mirrors onBackPressed, so leaving by the header icon also saves the list.
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> {
            if (isEditable)//可编辑的，需要保存上传的msg
                saveImageUrls();
            setResult(RESULT_OK);
            finish();
        });
    }


    /**
     * 初始化拖拽
     */
    private void initDragHelper() {
        CustomItemTouchHelperCallBack customItemTouchHelperCallBack = new CustomItemTouchHelperCallBack(imageAdapter) {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                // Moving by remove-then-insert shifts the items between the two positions: for
                // [A,B,C], moving 0 to 2 removes A to give [B,C], then inserts it at 2 to give
                // [B,C,A].
                List<ImageAudioType> data = imageAdapter.getData();
                ImageAudioType dataChild = data.get(fromPosition);
                data.remove(fromPosition);
                data.add(toPosition, dataChild);
                imageAdapter.notifyItemMoved(fromPosition, toPosition);
                imageAdapter.getData();
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper((customItemTouchHelperCallBack));
        itemTouchHelper.attachToRecyclerView(rlvPhotoContainer);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Starts empty; showAlbum supplies the data.
        imageAdapter = new ImageEditAdapter(this, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rlvPhotoContainer.setLayoutManager(gridLayoutManager);
        rlvPhotoContainer.setAdapter(imageAdapter);
    }


    @Override
    public void initListeners() {
        imageAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            ImageAudioType item = imageAdapter.getItem(position);
            currentUrl = item == null ? null : item.getUrl();
            // A URL equal to this sentinel marks the add tile rather than a photo.
            if (TextUtils.equals(currentUrl, "ImageEditAdapter_onlyAdd")) {
                /*点击添加按钮，挑选图片*/
                selectedIndex = position;
                checkPermissionAndPick();
            } else {
                // The preview list leaves out the add tile. Because showAlbum and onImagesUploaded
                // keep that tile last, the adapter position still matches the photo's index in
                // imgList.
                ArrayList<String> imgList = new ArrayList<>();
                for (int i = 0; i < imageAdapter.getData().size(); i++) {
                    String imgPath = imageAdapter.getData().get(i).getUrl();
                    if (!TextUtils.equals(imgPath, "ImageEditAdapter_onlyAdd"))
                        imgList.add(imgPath);
                }
                if (imgList.size() > 0) {
                    BGAPhotoPickerPreviewActivity.PreviewBuilder builder = new BGAPhotoPickerPreviewActivity.PreviewBuilder(this);
                    builder.previewPhotos(imgList)
                            .currentPosition(position);
                    // Delete mode is offered only for an editable album; its result comes back
                    // under request 333.
                    if (isEditable)
                        builder.deleteMode(true);
                    startActivityForResult(builder.build(), 333);
                }
            }
        });
    }

    /**
     * 检查权限并打开照片选择器
     */
    @SuppressLint("CheckResult")
    private void checkPermissionAndPick() {
        // Without the permission, RxPermissions asks for it; a refusal shows a popup explaining
        // the gallery needs storage access.
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            /*有权限，打开相册界面*/
            openPictureSelector();
        } else {
            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            openPictureSelector();
                        } else {
                            showPermissionPopup(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission)));
                        }
                    });
        }
    }

    /**
     * 提示设置权限
     */
    private void showPermissionPopup(String content) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(content);
        permissionSetPopup.showPopupWindow();
    }


    /**
     * 调用打开图片
     */
    private void openPictureSelector() {
        // Counts real photos only, excluding the add tile.
        int addImageNum = 0;
        for (ImageAudioType it : imageAdapter.getData()) {
            if (!TextUtils.equals(it.getUrl(), "ImageEditAdapter_onlyAdd"))
                addImageNum++;
        }
        /*单次最多选择6张，且不超过相册剩余数量*/
        int count;
        // At most 6 per pick, capped by the room left: 94 photos allow 6, 97 allow 100 - 97 = 3,
        // and exactly 100 shows a toast. Above 100 it returns without a message.
        if (addImageNum <= ALBUM_MAX_COUNT - 6) {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlidePictureLoader.getInstance()).theme(R.style.picture_QQ_style).isUseCustomCamera(false).isCamera(true).isWeChatStyle(true)
                    .maxSelectNum(6)
                    .minSelectNum(1).imageSpanCount(4).selectionMode(2)
                    .isSingleDirectReturn(true).previewImage(true).isCamera(true)
                    .enableCrop(false)
                    .compressQuality(90).compress(true)
                    .minimumCompressSize(1).rotateEnabled(false).withAspectRatio(3, 5)
                    .showCropFrame(false).forResult(188);
        } else if (addImageNum >= ALBUM_MAX_COUNT) {
            if (addImageNum == ALBUM_MAX_COUNT) {
                ToastUtils.showShort("相册最多只能上传100张照片");
            }
            return;
        } else {
            count = ALBUM_MAX_COUNT - addImageNum;
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlidePictureLoader.getInstance()).theme(R.style.picture_QQ_style).isUseCustomCamera(false).isCamera(true).isWeChatStyle(true)
                    .maxSelectNum(count)
                    .minSelectNum(1).imageSpanCount(4).selectionMode(2)
                    .isSingleDirectReturn(true).previewImage(true).isCamera(true)
                    .enableCrop(false)
                    .compressQuality(90).compress(true)
                    .minimumCompressSize(1).rotateEnabled(false).withAspectRatio(3, 5)
                    .showCropFrame(false).forResult(188);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used in openPictureSelector. For each result the first non-empty
        // path from getCompressPath(), getCutPath() or getPath() is chosen, tried in that order.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> mediaList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                String imgUrl = null;
                if (localMedia.isCompressed()) {
                    markUrlValid(localMedia.getCompressPath());
                    imgUrl = localMedia.getCompressPath();
                } else if (localMedia.isCut()) {
                    markUrlValid(localMedia.getCutPath());
                    imgUrl = localMedia.getCutPath();
                } else {
                    markUrlValid(localMedia.getPath());
                    imgUrl = localMedia.getPath();
                }
                mediaList.add(imgUrl);
            }
            // Every selected path is passed to uploadImages, including null when no path was set.
            uploadImages(mediaList);
        }
        /*预览界面*/
        if (requestCode == 333 && resultCode == RESULT_OK) {
            // The preview returns its remaining URLs under "url" and an index under "delete"; an
            // empty or missing list is taken as a deletion at that index.
            List<String> imgList = data.getStringArrayListExtra("url");
            int position = data.getExtras().getInt("delete");
            if (imgList == null || imgList.size() == 0) {
                /*图片删除处理,照片减少*/
                removeImageAt(position);
            } else {
                /*图片替换，照片数不变化*/
                updateAdapterList(imgList);
            }
        }

    }

    /**
     * 移除指定位置的图片
     */
    private void removeImageAt(int position) {
        // The index comes from the preview list, which excludes the trailing add tile, so it
        // points to the same photo in the adapter data. An out-of-range index makes remove throw.
        List<ImageAudioType> lists = imageAdapter.getData();
        if (lists.isEmpty()) {
            return;
        }
        StringBuilder msgIds = new StringBuilder();

        // The adapter's own list is changed in place and then handed back through setNewData.
        lists.remove(position);
        for (int i = 0; i < lists.size(); i++) {

            String url = lists.get(i).getUrl();
            /*原有的图片id*/
            if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd") || url == null) {
                continue;
            } else if (!url.startsWith("http")) {
                url = imageAdapter.getExtra(url);
                if (url == null)
                    continue;
            }
            msgIds.append(url);
            msgIds.append(",");
        }
        imageAdapter.setNewData(lists);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 替换当前选择图片
     */
    private void updateAdapterList(List<String> imgList) {
        // Overwrites the first imgList.size() adapter entries with new items carrying the returned
        // URLs and keeps the rest, such as the add tile. imgList must not be longer than the
        // adapter data, or set throws IndexOutOfBoundsException.
        List<ImageAudioType> lists = imageAdapter.getData();
        if (lists.isEmpty()) {
            return;
        }
        StringBuilder msgIds = new StringBuilder();
        for (int i = 0; i < imgList.size(); i++) {
            ImageAudioType imageAudioType = ImageEditAdapter.newUndeletableAddTile();
            imageAudioType.setUrl(imgList.get(i));
            lists.set(i, imageAudioType);
        }
        for (int i = 0; i < lists.size(); i++) {
            String url = lists.get(i).getUrl();
            /*原有的图片id*/
            if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd") || url == null) {
                continue;
            } else if (!url.startsWith("http")) {
                url = imageAdapter.getExtra(url);
                if (url == null)
                    continue;
            }
            msgIds.append(url);
            msgIds.append(",");
        }
        imageAdapter.setNewData(lists);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (isEditable)//可编辑的，需要保存上传的msg
            saveImageUrls();
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 上传图片
     *
     * @param selectList
     */
    private void uploadImages(List<String> selectList) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "1");
        boolean hasNewData = false;
        /*本地待上传的图片路径*/
        List<String> messageList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            String imgPath = selectList.get(i);
            if (imgPath == null || TextUtils.equals(imgPath, "ImageEditAdapter_onlyAdd")) {
                //添加按钮不处理
            } else if (imgPath.startsWith("http")) {
                //网络图片不处理
            } else {
                messageList.add(imgPath);
                File file = new File(imgPath);
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), imageBody);
                hasNewData = true;
            }
        }
        if (hasNewData) {
            // Only the parts are passed on, and the presenter also gets the matching local paths,
            // in the same order as the parts.
            List<MultipartBody.Part> parts = builder.build().parts();
            uploadPresenter.uploadParts(parts);
            uploadPresenter.setLocalPaths(messageList);
            // The loading view is shown only when an upload actually starts.
            LoadingHelper.showLoading(this);
        } else {
            /*没有新图片，直接保存*/
            saveImageUrls();
        }

    }


    /**
     * 保存相册图片地址
     */
    private void saveImageUrls() {
        List<ImageAudioType> lists = imageAdapter.getData();
        if (lists.isEmpty()) {
            return;
        }
        StringBuilder msgIds = new StringBuilder();
        for (int i = 0; i < lists.size(); i++) {
            String url = lists.get(i).getUrl();
            /*原有的图片id*/
            if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd") || url == null) {
                continue;
            } else if (!url.startsWith("http")) {
                url = imageAdapter.getExtra(url);
                if (url == null)
                    continue;
            }
            msgIds.append(url);
            msgIds.append(",");
        }
        /*原有数据存在*/
        if (msgIds.length() > 0) {
            msgIds.deleteCharAt(msgIds.length() - 1);
            albumPresenter.updateSignature(String.valueOf(msgIds));
            LoadingHelper.showLoading(this);
        }
    }


    /**
     * Clears isNoUrl for any non-empty path; callers here ignore the returned flag.
     */
    private boolean markUrlValid(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            isNoUrl = false;
            return true;
        }
    }

    @Override
    public void showAlbum(AlbumBean albumBean) {
        // addList entries are appended straight onto the list taken from the AlbumBean.
        photoList = albumBean.getUserPhotoList();
        //把需要添加的加进去
        if (addList != null && addList.size() != 0) {
            for (int i = 0; i < addList.size(); i++) {
                AlbumBean.UserPhotoListBean userPhotoListBean = new AlbumBean.UserPhotoListBean();
                userPhotoListBean.setImgUrl(addList.get(i));
                photoList.add(userPhotoListBean);
            }
        }
        List<ImageAudioType> imageAudioTypes = new ArrayList<>();
        /*可编辑是用，否则仅仅展示*/
        if (photoList.size() < ALBUM_MAX_COUNT && isEditable) {
            for (int i = 0; i < photoList.size() + 1; i++) {
                ImageAudioType imageAudioType = ImageEditAdapter.newUndeletableAddTile();
                imageAudioTypes.add(imageAudioType);
            }
        } else {
            for (int i = 0; i < photoList.size(); i++) {
                ImageAudioType imageAudioType = ImageEditAdapter.newUndeletableAddTile();
                imageAudioTypes.add(imageAudioType);
            }
        }
        // The first size tiles get a photo URL and audit status 3; the rest, which is only the add
        // tile, get status 0.
        if (photoList != null && !photoList.isEmpty()) {
            int size = photoList.size();
            for (int i = 0; i < imageAudioTypes.size(); i++) {
                ImageAudioType imageAudioType = imageAudioTypes.get(i);
                if (i < size) {
                    String imgUrl = photoList.get(i).getImgUrl();
                    imageAudioType.setAuditStatus(3);
                    imageAudioType.setUrl(imgUrl);
                } else {
                    imageAudioType.setAuditStatus(0);
                }
            }
        }
        imageAdapter.setNewData(imageAudioTypes);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 上传成功，更新UI
     *
     * @param list
     */
    @Override
    public void onImagesUploaded(List<String> list) {
        // Works on a copy of the adapter data so tiles can be appended before the data is replaced
        // with setNewData.
        List<ImageAudioType> lists = imageAdapter.getData();
        StringBuilder msgIds = new StringBuilder();
        ArrayList<ImageAudioType> images = new ArrayList<>(lists);
        if (!lists.isEmpty()) {
            for (int i = 0; i < lists.size(); i++) {
                String url = lists.get(i).getUrl();
                //原有的图片id
                if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd") || url == null) {
                    continue;
                } else if (url.startsWith("http")) {
                    msgIds.append(url);
                    msgIds.append(",");
                }
            }
        }
        //拼上新增的
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i);
                //原有的图片id
                if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd") || url == null) {
                    continue;
                } else if (url.startsWith("http")) {
                    msgIds.append(url);
                    msgIds.append(",");
                    images.add(ImageEditAdapter.newUndeletableAddTile());
                    ImageAudioType imageAudioType = new ImageAudioType(url);
                    imageAudioType.setDelete(false);
                    images.set(images.size() - 2, imageAudioType);
                }
            }
        }
        imageAdapter.setNewData(images);
        imageAdapter.notifyDataSetChanged();
        // Set to record that the upload changed the album.
        hasContentChanged = true;
    }


    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void hideLoading() {
    }
}
