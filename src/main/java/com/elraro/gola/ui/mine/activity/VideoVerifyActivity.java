/*
 * Runs the identity-verification screen: it loads the user's verification status, shows the men's,
 * women's or goddess cards to match it, and starts the right flow from the tapped button. onResume
 * makes a new presenter and requests the status, and onVideoVerifyLoaded stores the bean and sets
 * each button's text, enabled state and shade. Men's and women's buttons open face liveness
 * (request 106), which finishes the screen on success. The goddess button opens a single-item
 * gallery picker (request 188), whose path goes to uploadVideo and then to the presenter. The
 * presenter's onImagesUploaded callback may run a second multipart upload before submitVerifyImage
 * posts the final URL and closes the screen.
 */
package com.elraro.gola.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.LoadingHelper;
import app.util.PermissionUtils;
import app.platform.util.StatusBarHelper;
import app.util.GlidePictureLoader;
import app.media.FilePathResolver;
import app.media.ImageUploadInfo;
import app.media.UriConverter;
import app.contract.VideoVerifyContract;
import app.network.presenter.VideoVerifyPresenter;
import app.api.ApiClient;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.ui.vip.popup.VideoVerifyPop;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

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

public class VideoVerifyActivity extends BaseCustomActivity implements VideoVerifyContract.View2 {
  public static final String TAG = VideoVerifyActivity.class.getSimpleName();

  @BindView(R.id.cv_women_bg)
  public CardView cv_women_bg;
  @BindView(R.id.cv_men_bg)
  public CardView cv_men_bg;
  @BindView(R.id.cv_goddess_bg)
  public CardView cv_goddess_bg;
  @BindView(R.id.tv_act_video_verify_verify_btn)
  public TextView tvVerifyBtn;
  @BindView(R.id.tv_women_act_video_verify_verify_btn)
  public TextView tvWoMenVerifyBtn;
  @BindView(R.id.tv_goddess_act_video_verify_verify_btn)
  public TextView tvGoddessVerifyBtn;
  @BindView(R.id.tv_noverify_shade)
  public TextView tvShadeBtn;
  @BindView(R.id.tv_women_noverify_shade)
  public TextView tvWoMenShadeBtn;
  @BindView(R.id.tv_goddess_noverify_shade)
  public TextView tvGoddessShadeBtn;
  @BindView(R.id.tv_goddess_act_video_verify_result)
  public TextView tvGoddessTitle;
  /**
   * Created in initView, so permission checks work only after initView has run.
   */
  public RxPermissions rxPermissions;
  /**
   * Replaced with a new instance on every onResume, and uploadVideo uses whichever instance was
   * made last.
   */
  public VideoVerifyPresenter presenter;
  /**
   * Null until onVideoVerifyLoaded runs, and a null bean makes any verify button close the screen.
   */
  public UserVideoVerifyBean userVerifyBean;
  /**
   * Holds the last URL given to onImagesUploaded(String).
   */
  public String imageUrl;
  /**
   * Set while the local file is converted in onImagesUploaded, then read again in the success
   * callback to find the file to delete.
   */
  public ImageUploadInfo imageUploadInfo;
  public UriConverter uriConverter;
  public FilePathResolver filePathResolver;
  /**
   * Holds the last picked path, including the woshishipin marker when present, so the upload
   * callback can tell how the file was chosen.
   */
  public String videoPath;

  @Override
  public int getLayoutId() {
    return R.layout.activity_newvideo_verify;
  }

  @Override
  public void onReadArguments(Bundle arguments) {

  }

  @Override
  public void initView() {
    // Both helpers are created here, before any pick or upload can read them.
    uriConverter = new UriConverter();
    filePathResolver = new FilePathResolver(this);
    StatusBarHelper.setLightMode(this, true);
    initHeader();
    initRxPermissions();
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListeners() {

  }

  private void initHeader() {
    setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> finish());
    setHeaderCenterTitle("认证中心");
  }

  private void initRxPermissions() {
    rxPermissions = new RxPermissions(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 106 comes from openFaceLiveness, and a successful result is passed on to the caller
    // before this screen closes.
    if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK);
      finish();
    } else if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
      // Each returned item starts its own upload through setVideoPath, but the picker is
      // configured for one item, so one upload runs per pick.
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
      String path;
      for (LocalMedia video : selectList) {
        int type = PictureMimeType.getMimeType(video.getMimeType());
        boolean isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
        // 视频路径末尾追加 "woshishipin" 标记，上传时据此区分
        if (type == 2) {
          if (isAndroidQ) {
            path = video.getAndroidQToPath() + "woshishipin";
          } else {
            Log.e("insert", "media==" + video + "  path==" + video.getPath());
            path = video.getPath() + "woshishipin";
          }
        } else {
          // Items of any other type keep a bare path, so uploadVideo sends them with form type
          // "3".
          path = isAndroidQ ? video.getAndroidQToPath() : video.getPath();
        }
        setVideoPath(path);
      }

    }
  }

  // Face liveness verification (first time or again)
  public void startVerify() {
    checkCameraPermissionAndOpen();
  }

  // Pick the photo again from the gallery
  public void reupload() {
    checkWritePermissionAndPick();
  }

  @SuppressLint({"CheckResult"})
  public void checkWritePermissionAndPick() {
    if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      openPictureSelector();
    } else {
      // Asks for write storage only, and a denial shows the settings popup that names the gallery
      // feature and the storage permission.
      rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .subscribe(granted -> {
            if (granted) {
              openPictureSelector();
            } else {
              showPermissionPopup(getString(R.string.permission_show_desc, "图库",
                  getString(R.string.sd_permission)));
            }
          });
    }
  }

  @SuppressLint({"CheckResult"})
  public void checkCameraPermissionAndOpen() {
    boolean hasCameraPermission = PermissionUtils.hasPermission(this, Manifest.permission.CAMERA);
    boolean hasReadStoragePermission = PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    boolean hasWriterStoragePermission = PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // The liveness screen opens directly only when camera, read storage and write storage are all
    // already granted.
    if (hasCameraPermission && hasReadStoragePermission && hasWriterStoragePermission) {
      openFaceLiveness();
    } else {
      // requestEachCombined emits one merged result, and it counts as granted only when all three
      // permissions are granted.
      rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
          Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .subscribe(permission -> {
            if (permission.granted) {
              openFaceLiveness();
            } else {
              String featureName = getString(R.string.video_verify);
              StringBuilder permissionName = new StringBuilder();
              // Reads the flags captured before the request, so the popup names what was missing
              // at tap time, and only camera and read storage are ever named.
              if (!hasCameraPermission) {
                permissionName.append(getString(R.string.camera_permission));
                permissionName.append("、");
              }
              if (!hasReadStoragePermission) {
                permissionName.append(getString(R.string.sd_permission));
                permissionName.append("、");
              }
              // Trims the trailing separator: missing camera and read storage give "camera、sd、",
              // which becomes "camera、sd". If neither was missing the builder stays empty and the
              // check skips the delete.
              if (permissionName.length() > 0)
                permissionName.deleteCharAt(permissionName.length() - 1);
              showPermissionPopup(getString(R.string.permission_show_desc, featureName,
                  String.valueOf(permissionName)));
            }
          });
    }

  }

  private void openFaceLiveness() {
    // The request code 106 must match the branch in onActivityResult that finishes this screen on
    // RESULT_OK.
    openActivityForResult(CustomFaceLivenessActivity.class, 106);
  }

  private void showPermissionPopup(CharSequence desc) {
    PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
    permissionSetPopup.setContent(desc);
    permissionSetPopup.showPopupWindow();
  }

  /**
   * Configures a gallery of all media types limited to one image or one video, returning directly
   * on a single pick, with crop off and compression on; the result arrives in onActivityResult
   * under code 188.
   */
  private void openPictureSelector() {
    // 打开图库选择，结果在 onActivityResult 中以 188 返回
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofAll())
        .imageEngine(GlidePictureLoader.getInstance())
        .theme(R.style.picture_QQ_style)
        .isUseCustomCamera(false)
        .isCamera(true)
        .isWeChatStyle(true)
        .maxSelectNum(1)
        .maxVideoSelectNum(1)
        .queryMaxFileSize(10)
        .minSelectNum(1)
        .imageSpanCount(4)
        .selectionMode(1)
        .isSingleDirectReturn(true)
        .isPreviewImage(true)
        .isCamera(true)
        .isEnableCrop(false)
        .compressQuality(90)
        .isCompress(true)
        .minimumCompressSize(700)
        .rotateEnabled(false)
        .withAspectRatio(3, 5)
        .showCropFrame(false)
        .forResult(188);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Made again on each resume, so the status reloads every time the screen returns to the
    // foreground, including after the picker or the liveness screen.
    presenter = new VideoVerifyPresenter(this);

    HashMap<String, String> map = new HashMap<>();
    // The request sends an empty parameter map, and the result comes back through
    // onVideoVerifyLoaded.
    presenter.requestVideoVerify(map);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onSecureDataLoaded(int requestCode, String msg) {

  }

  @OnClick({R.id.tv_act_video_verify_verify_btn, R.id.tv_goddess_act_video_verify_verify_btn,
      R.id.tv_women_act_video_verify_verify_btn})
  public void doVedioVerify(View view) {
    VideoVerifyPop popupView;
    switch (view.getId()) {
      // The men's and women's buttons share one path: an avatar failure is checked before a
      // real-status failure, and each shows its own popup mode with code 102; otherwise liveness
      // starts.
      case R.id.tv_act_video_verify_verify_btn:
      case R.id.tv_women_act_video_verify_verify_btn:
        if (userVerifyBean != null) {

          if (TextUtils.equals("FAIL", userVerifyBean.getAvatarStatus())) {
            popupView = new VideoVerifyPop(this, userVerifyBean, "avatarStatus", 102);
            popupView.showPopupWindow();
          } else if (TextUtils.equals("FAIL", userVerifyBean.getRealStatus())) {
            popupView = new VideoVerifyPop(this, userVerifyBean, "realFail", 102);
            popupView.showPopupWindow();
          } else {
            checkCameraPermissionAndOpen();
          }
        } else {
          // Without a loaded status there is nothing to decide on, so the screen closes.
          finish();
        }


        break;
      case R.id.tv_goddess_act_video_verify_verify_btn:
        if (userVerifyBean != null) {
          // Order matters for the goddess button: avatar failure first, then real status NONE,
          // then real status FAIL, then user-level FAIL. The gallery opens only when none of these
          // match.
          if (TextUtils.equals("FAIL", userVerifyBean.getAvatarStatus())) {
            popupView = new VideoVerifyPop(this, userVerifyBean, "avatarStatusgod", 102);
            popupView.showPopupWindow();
          } else if (TextUtils.equals("NONE", userVerifyBean.getRealStatus())) {
            popupView = new VideoVerifyPop(this, userVerifyBean, "godStatus", 102);
            popupView.showPopupWindow();
          } else if (TextUtils.equals("FAIL", userVerifyBean.getRealStatus())) {
            popupView = new VideoVerifyPop(this, userVerifyBean, "realFailGod", 102);
            popupView.showPopupWindow();
          } else if (TextUtils.equals("FAIL", userVerifyBean.getUserLevel())) {
            popupView = new VideoVerifyPop(this, userVerifyBean, "godFail", 102);
            popupView.showPopupWindow();
          } else {
            checkWritePermissionAndPick();
          }

        } else {
          finish();
        }
        break;
    }
  }

  @Override
  public void onVideoVerifyLoaded(UserVideoVerifyBean bean) {
    // Stored before the null check, so a null response also clears the previous bean.
    userVerifyBean = bean;
    if (bean != null) {
      // A sex other than MALE or FEMALE changes no card visibility and no button state.
      if (TextUtils.equals("MALE", bean.getSex())) {
        cv_men_bg.setVisibility(View.VISIBLE);
        cv_women_bg.setVisibility(View.GONE);
        cv_goddess_bg.setVisibility(View.GONE);
        // Men pass an empty goddess status, and updateVerifyStatus ignores it for MALE.
        updateVerifyStatus(bean.getSex(), bean.getRealStatus(), "");
      } else if (TextUtils.equals("FEMALE", bean.getSex())) {
        cv_men_bg.setVisibility(View.GONE);
        cv_women_bg.setVisibility(View.VISIBLE);
        // Women see both their own card and the goddess card, and the goddess title is styled with
        // the highlight colour through applySpans.
        cv_goddess_bg.setVisibility(View.VISIBLE);
        int textColor = ContextCompat.getColor(this, R.color.color_fe5435);
        ForegroundColorSpan characterStyle = new ForegroundColorSpan(textColor);
        tvGoddessTitle.setText(MyApplication.applySpans("请上传您本人 <#露脸#>照片或视频，平台会对您的资料进行审核，您将在12小时内收到审核结果", characterStyle));
        updateVerifyStatus(bean.getSex(),
            bean.getRealStatus(), bean.getUserLevel());
      }
    }
  }

  @Override
  public void onImagesUploaded(List<String> urls) {

  }

  /**
   * Reads the DATA column of the first row for the URI. It falls back to the URI's own path when
   * the query returns no cursor or the column does not exist.
   */
  public String getRealPathFromUri(Uri contentUri) {
    Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
    if (cursor == null) {
      return contentUri.getPath();
    } else {
      cursor.moveToFirst();
      int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
      if (idx == -1) {
        return contentUri.getPath();
      }
      String result = cursor.getString(idx);
      cursor.close();
      return result;
    }
  }

  @Override
  public void onImagesUploaded(String url) {
    imageUrl = url;
    Log.e("insert", "imageUrls" + imageUrl);
    // A URL containing ".mp4" needs a second upload before submission, and any other URL is
    // submitted as it is.
    if (url.contains(".mp4")) {
      MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
      boolean isVideo = false;
      if (!TextUtils.isEmpty(imageUrl)) {
        isVideo = true;
        // The local file is read again only when the picked path carries the marker: the marker is
        // removed, the path is wrapped in a FileProvider URI, that URI is converted, and the
        // resulting path is uploaded with form type "3".
        if (videoPath.endsWith("woshishipin")) {
          String split1 = videoPath.split("woshishipin")[0];
          Uri videoUri = FileProvider.getUriForFile(this,
              AppUtils.getAppPackageName() + ".fileprovider", new File(split1));
          imageUploadInfo = uriConverter.convert(this, videoUri);
          Uri capturedImageUri = imageUploadInfo.getUri();
          Log.e("TAG", "videoUrl==" + imageUrl + "准备上传图片videoUri" + videoUri.toString());
          String path = filePathResolver.getPath(capturedImageUri);

          builder.addFormDataPart("type", "3");
          RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
          builder.addFormDataPart("imageFile", path, imageBody);
        }
      }
      // isVideo is set whenever the URL is non-empty, which the ".mp4" check already ensures.
      if (isVideo) {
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
              public void onNext(ResultResponse<String> login) {
                // Code 100 means success, so the loading dialog closes, the local file and its
                // MediaStore image row are removed, and the original URL is submitted with the
                // returned value appended.
                if (login.code == 100) {
                  Log.e("TAG", "上传图片成功");
                  LoadingHelper.dismiss();
                  File deleteFile = new File(filePathResolver.getPath(imageUploadInfo.getUri()));
                  getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                      MediaStore.Images.Media.DATA + "=?", new String[]{filePathResolver.getPath(imageUploadInfo.getUri())});
                  deleteFile.delete();
                  // For example, url ".../a.mp4" with data "x" submits ".../a.mp4?p=x".
                  submitVerifyImage(url + "?p=" + login.data);

                } else {
                  LoadingHelper.dismiss();
                  // Any other code goes to ExceptionUtils with the server's code and message, and
                  // nothing is submitted.
                  ExceptionUtils.serviceException(login.code, login.msg);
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
      // Non-video URLs skip the second upload and go straight to submission.
      submitVerifyImage(url);
    }

  }

  @Override
  public void onFetchError(Throwable e) {

  }

  @Override
  public void onUploadFailed(Throwable e) {

  }

  /**
   * Posts the URL as imgUrls with form type "5". accountId and sessionId from SPUtils are added
   * only when they are non-empty.
   */
  private void submitVerifyImage(String url) {

    HashMap<String, String> params = new HashMap<>();
    params.put("imgUrls", url);
    params.put("type", "5");
    String accountId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    if (!StringUtils.isEmpty(accountId)) {
      params.put("accountId", accountId);
    }
    if (!StringUtils.isEmpty(sessionId)) {
      params.put("sessionId", sessionId);
    }
    RequestBody body = ApiClient.toFormBody(params);
    ApiClient.getInstance().sendNoData(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResultResponse>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(ResultResponse login) {
            // Both outcomes show a toast and close the screen, and only the toast text differs
            // between code 100 and other codes.
            if (login.code.intValue() == 100) {
              Toast.makeText(VideoVerifyActivity.this,
                  "提交成功，请等待审核结果", Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(VideoVerifyActivity.this,
                  "审核已提交,请耐心等待", Toast.LENGTH_SHORT).show();
            }
            finish();

          }

          @Override
          public void onError(Throwable e) {
            // A transport error keeps the screen open, so the user can try again.
            ExceptionUtils.handleException(e);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  private void setVideoPath(String path) {
    // Stored before the upload starts, because onImagesUploaded reads videoPath to decide whether
    // the local file must be converted and uploaded again.
    videoPath = path;
    uploadVideo(path);
  }

  private void uploadVideo(String videoUrl) {
    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    boolean isVideo = false;
    if (!TextUtils.isEmpty(videoUrl)) {
      isVideo = true;
      // A marked path such as "/sd/v.mp4woshishipin" splits to "/sd/v.mp4" and is sent with form
      // type "8"; unmarked paths are sent as they are with type "3".
      if (videoUrl.endsWith("woshishipin")) {
        String split1 = videoUrl.split("woshishipin")[0];
        builder.addFormDataPart("type", "8");
        File file = new File(split1);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imageFile", file.getName(), imageBody);
        Log.e("TAG", "videoUrl==" + videoUrl + "准备上传视频file" + file.getName());

      } else {
        builder.addFormDataPart("type", "3");
        File file = new File(videoUrl);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imageFile", file.getName(), imageBody);
      }
    }
    // Any non-empty path produces two parts, the type field and the file, which the log line below
    // reads by index.
    if (isVideo) {
      List<MultipartBody.Part> parts = builder.build().parts();
      LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
      presenter.uploadImages(parts);
      LoadingHelper.show(this);
    }
  }

  /**
   * Maps each status string to button state by its index in the VideoVerifyStatus array: index 0
   * enables the verify-now text, indexes 1 and 4 disable the button with the in-review text and
   * show the shade, index 2 disables it with the completed text and shows the shade, index 3
   * enables it with the re-examination text, and anything else disables it with the verify-now
   * text.
   */
  private void updateVerifyStatus(String sex, String status, String godstatus) {
    String[] statusArray = getResources().getStringArray(R.array.VideoVerifyStatus);
    // sex is dereferenced here, and the only caller passes "MALE" or "FEMALE" only.
    if (sex.equals("MALE")) {
      //存在审核中或者失败的状态；
      if (TextUtils.equals(status, statusArray[0])) {
        tvVerifyBtn.setEnabled(true);
        tvVerifyBtn.setText(R.string.verify_immediately);
        tvShadeBtn.setVisibility(View.GONE);
      } else if (TextUtils.equals(status, statusArray[1]) || TextUtils.equals(status, statusArray[4])) {
        tvVerifyBtn.setEnabled(false);
        tvVerifyBtn.setText(R.string.verify_init);
        tvShadeBtn.setVisibility(View.VISIBLE);
      } else if (TextUtils.equals(status, statusArray[2])) {
        tvVerifyBtn.setEnabled(false);
        tvVerifyBtn.setText(R.string.verify_complete);
        tvShadeBtn.setVisibility(View.VISIBLE);
      } else if (TextUtils.equals(status, statusArray[3])) {
        tvVerifyBtn.setEnabled(true);
        tvVerifyBtn.setText(R.string.re_examination);
        tvShadeBtn.setVisibility(View.GONE);
      } else {
        tvVerifyBtn.setEnabled(false);
        tvVerifyBtn.setText(R.string.verify_immediately);
        tvShadeBtn.setVisibility(View.GONE);
      }
    } else {
      //存在审核中或者失败的状态；
      if (TextUtils.equals(status, statusArray[0])) {
        tvWoMenVerifyBtn.setEnabled(true);
        tvWoMenVerifyBtn.setText(R.string.verify_immediately);
        tvWoMenShadeBtn.setVisibility(View.GONE);
      } else if (TextUtils.equals(status, statusArray[1]) || TextUtils.equals(status, statusArray[4])) {
        tvWoMenVerifyBtn.setEnabled(false);
        tvWoMenVerifyBtn.setText(R.string.verify_init);
        tvWoMenShadeBtn.setVisibility(View.VISIBLE);
      } else if (TextUtils.equals(status, statusArray[2])) {
        tvWoMenVerifyBtn.setEnabled(false);
        tvWoMenVerifyBtn.setText(R.string.verify_complete);
        tvWoMenShadeBtn.setVisibility(View.VISIBLE);
      } else if (TextUtils.equals(status, statusArray[3])) {
        tvWoMenVerifyBtn.setEnabled(true);
        tvWoMenVerifyBtn.setText(R.string.re_examination);
        tvWoMenShadeBtn.setVisibility(View.GONE);
      } else {
        tvWoMenVerifyBtn.setEnabled(false);
        tvWoMenVerifyBtn.setText(R.string.verify_immediately);
        tvWoMenShadeBtn.setVisibility(View.GONE);
      }

      // Applies the same index mapping to the user level, which drives the goddess button and its
      // shade.
      if (TextUtils.equals(godstatus, statusArray[0])) {
        tvGoddessVerifyBtn.setEnabled(true);
        tvGoddessVerifyBtn.setText(R.string.verify_immediately);
        tvGoddessShadeBtn.setVisibility(View.GONE);
      } else if (TextUtils.equals(godstatus, statusArray[1]) || TextUtils.equals(godstatus, statusArray[4])) {

        tvGoddessVerifyBtn.setEnabled(false);
        tvGoddessVerifyBtn.setText(R.string.verify_init);
        tvGoddessShadeBtn.setVisibility(View.VISIBLE);
      } else if (TextUtils.equals(godstatus, statusArray[2])) {
        tvGoddessVerifyBtn.setEnabled(false);
        tvGoddessVerifyBtn.setText(R.string.verify_complete);
        tvGoddessShadeBtn.setVisibility(View.VISIBLE);
      } else if (TextUtils.equals(godstatus, statusArray[3])) {
        tvGoddessVerifyBtn.setEnabled(true);
        tvGoddessVerifyBtn.setText(R.string.re_examination);
        tvGoddessShadeBtn.setVisibility(View.GONE);
      } else {
        tvGoddessVerifyBtn.setEnabled(false);
        tvGoddessVerifyBtn.setText(R.string.verify_immediately);
        tvGoddessShadeBtn.setVisibility(View.GONE);
      }
    }
  }
}
