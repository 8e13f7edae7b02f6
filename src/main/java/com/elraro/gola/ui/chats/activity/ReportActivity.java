/*
 * Drives a screen for reporting another account, and optionally one of that account's posts,
 * identified by topicId. The static starters put the ids into the Intent, and onReadArguments
 * reads them back from the Intent or from saved state, closing the screen when the account id is
 * empty or is the signed-in user's own. The user then picks a reason from a wheel picker opened
 * from the top container, which sets reportType and tvContent. They can also type a length-capped
 * description and add images to a grid whose trailing placeholder entry opens the gallery.
 * doReport sends the form at once when there are no images; otherwise it uploads the images first,
 * parks the params on the presenter, and onImagesUploaded adds the joined URLs before sending.
 */
package com.elraro.gola.ui.chats.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.contrarywind.view.WheelView;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.ui.chats.adapter.ReportImageAdapter;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.luck.picture.lib.entity.LocalMedia;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.ToastUtils;
import app.util.GlidePictureLoader;
import chat.contract.UserContracts;
import chat.presenter.UserPresenterImpl;
import app.adapter.item.FlowTagAdapter;
import app.platform.util.StatusBarHelper;
import app.shared.core.common.platform.helper.KeyboardUtils;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.util.PermissionUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 『我要举报』界面
 */
public class ReportActivity extends BaseCustomActivity<UserPresenterImpl> implements UserContracts.UserView {

    /**
     * Each key is used both as an Intent extra and as a saved-state Bundle key, so onReadArguments
     * can read the ids from either source.
     */
    public static final String ACCOUNT_ID_KEY="ReportActivity.Impeach.Account.Id";
    public static final String TOPIC_ID_KEY="ReportActivity.Impeach.Account.Topic.Id";

    @BindView(R.id.ll_act_report_top_container)
    public View llTopContainer;                  // 顶部容器

    @BindView(R.id.view_act_report_top_divide)
    public View viewTopDivider;        // 顶部容器下边的分割条

    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvTitle;

    @BindView(R.id.et_act_report_detail)
    public EditText etDetail;            // 描述编辑框

    @BindView(R.id.tv_act_report_input_number)
    public TextView tvInputNumber;           // 字数显示控件

    @BindView(R.id.rlv_act_report_images)
    public RecyclerView recyclerView;            // 举报图片选择列表

    @BindView(R.id.tv_act_report_btn)
    public TextView tvReportBtn;                 // 我要举报按键

    @BindView(R.id.tv_act_report_content)
    public TextView tvContent;

    public UserPresenterImpl userPresenter;
    public OptionsPickerView<String> reasonPicker;
    /**
     * Serves as the EditText length cap and as the denominator in the character counter.
     */
    public int maxContentLength=300;
    /**
     * The image list holds this many real paths at most; while it is not full, a placeholder entry
     * sits at its end.
     */
    public int maxImageCount=3;
    public String topicId;

    /**
     * Saving both ids lets a recreated activity restore them from the Bundle instead of the
     * original Intent.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ACCOUNT_ID_KEY, impeachAccountId);
        outState.putString(TOPIC_ID_KEY, topicId);
    }

    /**
     * 开启举报界面，以用户形式举报
     * @param impeachAccountId      被举报人
     */
    public static void startWithAccount(Context context, String impeachAccountId) {
        // An empty id launches nothing, silently.
        if (!TextUtils.isEmpty(impeachAccountId)) {
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra(ACCOUNT_ID_KEY, impeachAccountId);
            context.startActivity(intent);
        }
    }

    /**
     * 以动态形式举报
     * @param impeachAccountId      被举报人Id
     * @param topicId               被举报动态Id
     */
    public static void startWithAccountAndTopic(Context context, String impeachAccountId, String topicId) {
        // Both ids must be present, otherwise nothing is launched.
        if (!TextUtils.isEmpty(impeachAccountId) && !TextUtils.isEmpty(topicId)) {
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra(ACCOUNT_ID_KEY, impeachAccountId);
            intent.putExtra(TOPIC_ID_KEY, topicId);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        initHeader();
        doNothing();
        initDetailInput();
        initImageRecycler();
        initRxPermissions();
        initReasonPicker();
    }

    @Override
    public void onReadArguments(Bundle bundle) {
        // The presenter is created before the id check, so it exists even when the screen closes
        // straight away.
        userPresenter = new UserPresenterImpl(this);
        // A null Bundle means a fresh launch, so the ids come from the Intent extras.
        if (bundle==null){
            Intent intent= getIntent();
            impeachAccountId=intent.getStringExtra(ACCOUNT_ID_KEY);
            topicId=intent.getStringExtra(TOPIC_ID_KEY);
        }else {
            impeachAccountId=bundle.getString(ACCOUNT_ID_KEY);
            topicId=bundle.getString(TOPIC_ID_KEY);
        }
        // Reporting a missing account or oneself is refused by closing the screen; the return also
        // skips loading user info.
        if (TextUtils.isEmpty(impeachAccountId) || TextUtils.equals(impeachAccountId, MyApplication.getAccountId())) {
            finish();
            return;
        }
        // User info is requested only for account reports, not post reports.
        if(TextUtils.isEmpty(topicId)) userPresenter.loadUserInfo(impeachAccountId);        // 加载被举报人信息
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Tapping the top area shows the reason picker and also hides the soft keyboard.
        llTopContainer.setOnClickListener(v -> {
            reasonPicker.show();
            KeyboardUtils.hideKeyboard(this);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAGG", "resultCode=" + resultCode);
        switch (requestCode) {
            // 188 is the same request code that openImagePicker passes to forResult.
            case 188:
                if (resultCode != RESULT_OK) break;
                List<LocalMedia> selectedImages = PictureSelector.obtainMultipleResult(data);
                // 将这些图片添加到适配器中
                for (int i = 0, c = selectedImages.size(); i < c; i++) {
                    LocalMedia localMedia = selectedImages.get(i);
                    // On Android Q and later the copied path from getAndroidQToPath is used, and
                    // the loop stops once addImage reports that the list is full; on earlier
                    // versions the plain path is used.
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        if (!addImage(localMedia.getAndroidQToPath())) break;
                    } else {
                        addImage(localMedia.getPath());
                    }
                }
                break;
        }
    }

    /**
     * 描述输入监测
     */
    @OnTextChanged(value = R.id.et_act_report_detail,  callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onDetailChanged(Editable editable) {
        updateInputCount(editable);
    }

    /**
     * 点击了我要举报
     * @param view 控件
     */
    @OnClick({R.id.tv_act_report_btn})
    public void doReport(View view) {
        // A reportType of -1 is sent as 6; the reason picker sets values from 1 to 5.
        if (reportType==-1)reportType=6;
        // Submission is refused while tvContent still shows the prompt text; the picker's confirm
        // action replaces that text with the chosen reason.
        if (tvContent.getText().toString().equals("选择举报类型")) {
            ToastUtils.showShort("请选择举报类型");
            return;
        }
        String content=etDetail.getText().toString();
        ArrayList<String> images=new ArrayList<>();
        // Placeholder entries are skipped, so only real file paths are collected for upload.
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            String url= imageAdapter.getData().get(i);
            if (TextUtils.equals(url,"ReportImageAdapter.Tag.Empty.Image"))continue;
            images.add(url);
        }
        HashMap<String, String> params=new HashMap<>();
        params.put("impeachAccountId", impeachAccountId);
        // The description is omitted from the params when it is empty.
        if(!TextUtils.isEmpty(content))params.put("content", content);
        params.put("type",String.valueOf(reportType));
        boolean impeachTopic=!TextUtils.isEmpty(topicId);
        if (impeachTopic) params.put("topicId",topicId);
        LoadingHelper.showLoading(this);
        // With no images the report is sent immediately, to uploadExtras for a post or
        // uploadProfile for an account.
        if (images.isEmpty()) {
            if(impeachTopic)userPresenter.uploadExtras(params);
            else userPresenter.uploadProfile(params);
        }else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("type", "4");
            // Each file becomes its own "imageFile" form part, named after the file.
            for (String url : images) {
                File file = new File(url);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile",file.getName(), requestFile);
            }
            List<MultipartBody.Part> parts = builder.build().parts();
            // The params are stored on the presenter so that onImagesUploaded can pick them up and
            // finish the submission once the URLs return.
            userPresenter.setParams(params);
            userPresenter.uploadImages(parts);
        }
    }

    @Override
    public void showResult(String data) {
        // On success a toast is shown and the screen closes; otherwise nothing happens here.
        if (ParseUtils.isSuccess(data, false)){
            ToastUtils.showShort("提交举报成功，我们将在24小时内处理");
            finish();
        }
    }

    @Override
    public void showUserInfo(UserInfoBean data) {

    }

    @Override
    public void onUploadFailed(Throwable throwable) {

    }

    @Override
    public void onImagesUploaded(List<String> uploadUrls) {
        // URLs are joined with commas and the final comma is dropped; for example ["a","b"]
        // becomes "a,b," and then "a,b".
        if (uploadUrls!= null && !uploadUrls.isEmpty()) {
            StringBuilder urlBuilder = new StringBuilder();
            for (int i = 0; i < uploadUrls.size(); i++) {
                urlBuilder.append(uploadUrls.get(i));
                urlBuilder.append(",");
            }
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);             // 去除末尾的逗号
            HashMap<String,String> params= userPresenter.getParams();
            // Nothing is sent if the presenter holds no stored params.
            if (params!=null) {
                params.put("imageUrl", urlBuilder.toString());
                if(!TextUtils.isEmpty(topicId))userPresenter.uploadExtras(params);
                else userPresenter.uploadProfile(params);
            }
        } else ToastUtils.showShort(getString(R.string.server_error));
    }

    public ReportImageAdapter imageAdapter;
    public Uri cameraImageUri;

    /**
     * Builds a list of placeholder markers; the adapter and the click handler recognise each one
     * as an empty "add" slot.
     */
    private List<String> createPlaceholderImages(int imageCount) {
        ArrayList<String> placeHolders = new ArrayList<>();
        for (int i = 0; i < imageCount; i++) {
            placeHolders.add("ReportImageAdapter.Tag.Empty.Image");
        }
        return placeHolders;
    }


    /**
     * 初始化举报图片列表
     */
    private void initImageRecycler() {
        // Three columns. Every cell gets spacing on its left and right sides, but top spacing only
        // for positions greater than 2, so position 3, the first cell of the second row, gets it
        // while row one does not.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_4);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.left = outRect.right = spacing;
                int position = parent.getChildAdapterPosition(view);
                outRect.top = position > 2 ? spacing : 0;
            }
        });
        // The grid starts with a single placeholder, which acts as the add button.
        imageAdapter = new ReportImageAdapter(this, createPlaceholderImages(1));
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            String imagePath=imageAdapter.getItem(position);
            // Only a tap on a placeholder opens the picker; taps on images already chosen do
            // nothing.
            if (TextUtils.equals(imagePath, "ReportImageAdapter.Tag.Empty.Image"))checkStoragePermissionAndPick(); // 点的是空图片
        });
    }

    /**
     * 添加图片到列表
     *
     * @param imagePath 新加入的图片路径
     * @return true 还能继续加入，false代表已满不需要加入
     */
    private boolean addImage(String imagePath) {
        // New paths go in just before the trailing placeholder. With a maximum of 3: [P] becomes
        // [a,P], then [a,b,P]. At size 3 with the placeholder last, the next path replaces it,
        // giving [a,b,c], and false is returned so the caller stops adding.
        int size = imageAdapter.getData().size();
        int position = size - 1;               // 最后一个位置
        if (size >= maxImageCount && TextUtils.equals(imageAdapter.getItem(position), "ReportImageAdapter.Tag.Empty.Image")) {
            imageAdapter.getData().set(position, imagePath);
            imageAdapter.notifyItemChanged(position);
            return false;
        } else {
            imageAdapter.getData().add(position, imagePath);
            imageAdapter.notifyItemInserted(position);
            return true;
        }
    }

    public RxPermissions rxPermissions;

    private void initRxPermissions() {
        rxPermissions = new RxPermissions(this);
    }

    /**
     * 检查存储权限并打开相册或显示提示
     */
    @SuppressLint("CheckResult")
    private void checkStoragePermissionAndPick() {
        // If storage access is already granted, the gallery opens at once. Otherwise RxPermissions
        // asks for it, and a refusal shows a popup telling the user to grant it in settings.
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openImagePicker();
        } else {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    openImagePicker();
                } else {
                    // 提示用户如果想要正常使用，要手动去设置中授权
                    showPermissionDialog(getString(R.string.permission_show_desc, "图库", String.valueOf(getString(R.string.sd_permission))));
                }
            });
        }
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        // Builds a capture intent that writes into cameraImageUri, grants read and write access on
        // that URI, and uses request code 101. Nothing happens when no URI is obtained.
        cameraImageUri = createImageUri(false);
        if (cameraImageUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * 什么也不做
     */
    private void doNothing() {
    }

    // 更新字数显示
    private void updateInputCount(Editable editable) {
        // An empty field shows only the limit, such as "300个字". Otherwise the trimmed length is
        // shown, so " ab " displays "2/300" even though the filter counts the raw text.
        if (TextUtils.isEmpty(editable)) {
            tvInputNumber.setText(maxContentLength + "个字");
        } else {
            int length = editable.toString().trim().length();
            tvInputNumber.setText(length + "/" + maxContentLength);
        }
    }

    private void initDetailInput() {
        // The LengthFilter stops input beyond maxContentLength. The immediate updateInputCount
        // call fills in the counter before any typing.
        InputFilter[] filters2 = {new InputFilter.LengthFilter(maxContentLength)};
        etDetail.setFilters(filters2);
        updateInputCount(etDetail.getText());
    }

    private void initHeader() {
        StatusBarHelper.setLightStatusBar(this,true);
        setHeaderCenterTitle(R.string.i_want_report);
        tvTitle.setTextSize(20);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, view -> {
            finish();
        });
    }

    // 显示权限缺失或拒绝的弹窗，可设置
    private void showPermissionDialog(CharSequence message) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContent(message);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        // The selection limit is maxImageCount - size + 1 because size includes the placeholder;
        // for [a,P] that is 3 - 2 + 1 = 2 free slots. Images are compressed and not cropped, and
        // the result returns under code 188.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlidePictureLoader.getInstance()).theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false).isCamera(true).isWeChatStyle(true).maxSelectNum(maxImageCount - imageAdapter.getData().size() + 1).minSelectNum(1).imageSpanCount(4)
                .selectionMode(2).isPreviewImage(true).isCamera(true).isEnableCrop(false).compressQuality(90).isCompress(true).minimumCompressSize(700).rotateEnabled(false).withAspectRatio(3, 5)
                .showCropFrame(false).forResult(188);
    }

    private void initReasonPicker() {
        // Only the default reason text is set here; reportType stays unchanged until the user
        // confirms a choice.
        selectedReason = "色情低俗";
        reportReasons.add("垃圾广告");
        reportReasons.add("恶意骚扰");
        reportReasons.add("色情低俗");
        reportReasons.add("照片作假，冒充他人");
        reportReasons.add("违法行为(诈骗、反动等)");

        reasonPicker = new OptionsPickerBuilder(this, (OnOptionsSelectListener) (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            selectedReason = reportReasons.get(options1);
            // The type is the 1-based index of the chosen reason, so "垃圾广告" gives 1 and
            // "违法行为(诈骗、反动等)" gives 5.
            reportType=options1+1;
            tvContent.setText(selectedReason);
        })
                .setTitleText("选择举报类型")
                .setSubmitText("确认")
                .setContentTextSize(17)
                .setDividerColor(getResources().getColor(R.color.grey_ee))
                .setDividerType(WheelView.DividerType.WRAP)
                .setSelectOptions(2)
                .setBgColor(Color.parseColor("#ffffff"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FE4234"))
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(Color.parseColor("#333333"))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setItemVisibleCount(9)
                .build();
        // Supplies the one-level option list, which is why only options1 is read in the listener.
        reasonPicker.setPicker(reportReasons);
    }


    public String selectedReason;

    public int reportType;
    /**
     * Resets reportType to -1 and builds a tag adapter over the FeedBackType string array, whose
     * selection sets reportType to position + 1.
     */
    private void showReportTypeDialog() {
        reportType=-1;
        List<String> typs= Arrays.asList(getResources().getStringArray(R.array.FeedBackType));
        FlowTagAdapter adapter=new FlowTagAdapter(this, typs,1){
            @Override
            public void onTagSelected(int position, View itemView) {
                super.onTagSelected(position, itemView);
                reportType=position+1;
            }
        };
        adapter.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_12));
    }

    public String impeachAccountId;
    public ArrayList<String> reportReasons=new ArrayList<>();
}
