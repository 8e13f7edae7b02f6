/*
 * Loads the user's editable profile through ProfilePresenter, binds it into form rows, a six-tile
 * photo grid and a completeness bar, and sends back only the fields that differ from the loaded
 * detail. Wheel-style rows share one WheelPickerPopup: each row passes a type array before showing
 * it, and onPicked routes the picked values by those types into the views and into editedDetail,
 * while text fields are read back directly at save time. Photos come in from the gallery picker or
 * the preview screen into the grid; local files are uploaded first, paired with their returned
 * URLs, and saveProfile then builds the userPhoto list from tiles and avatars. The integrity score
 * is changed locally in fixed steps by many handlers, and each one re-checks the 70 threshold that
 * toggles the banner. Leaving with unsaved changes shows a confirm popup whose buttons either run
 * the save path or close the screen.
 */
package com.elraro.gola.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.api.ApiClient;
import app.platform.util.StatusBarHelper;
import app.util.AddressDataUtils;
import app.util.LoadingHelper;
import app.util.PermissionUtils;
import app.util.GlidePictureLoader;
import app.adapter.item.EditLabelAdapter;
import app.adapter.item.PersonalLabelAdapter;
import app.contract.ProfileEditContract;
import app.network.presenter.ProfilePresenter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.elraro.gola.model.EditDetailBean;
import com.elraro.gola.model.ImageAudioType;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.ui.mine.adapter.ImageEditAdapter;
import com.elraro.gola.widget.CustomItemTouchHelperCallBack;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.elraro.gola.widget.IndicatorSeekBar;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.library.type.RegionBean;
import com.elraro.gola.widget.popup.AddWechatPopup;
import com.elraro.gola.widget.popup.LeftAndRightPop;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.elraro.gola.widget.popup.WheelPickerPopup;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * 编辑个人资料Activity
 */
public class EditInfoActivity extends BaseCustomActivity
        implements ProfileEditContract.View2, WheelPickerPopup.OnPickedListener, LeftAndRightPop.OnOptionListener {

    public static final String TAG = EditInfoActivity.class.getSimpleName();
    /*完整度*/
    public int integrity;
    public static final String AUDIT_IMAGE_URLS_KEY = "audit_unquicnil_image_urls";
    @BindView(R.id.ctl_empty_layout_root)
    public View emptyView;
    @BindView(R.id.iv_empty_image)
    public ImageView emptyImage;
    @BindView(R.id.tv_empty_dir)
    public TextView emptyDir;
    @BindView(R.id.nsl_act_edit_info)
    public NestedScrollView scrollView;
    @BindView(R.id.rl_user_state)
    public RelativeLayout rlUserState;
    @BindView(R.id.rl_complete80)
    public RelativeLayout rlComplete80;
    @BindView(R.id.iv_edit_complete40)
    public ImageView iv_edit_complete40;
    @BindView(R.id.iv_edit_uncomplete40)
    public ImageView iv_edit_uncomplete40;
    @BindView(R.id.iv_edit_complete100)
    public ImageView iv_edit_complete100;
    @BindView(R.id.iv_edit_uncomplete100)
    public ImageView iv_edit_uncomplete100;

    @BindView(R.id.rl_complete)
    public RelativeLayout rlComplete;
    @BindView(R.id.iv_edit_complete40_two)
    public ImageView iv_edit_complete40Two;
    @BindView(R.id.iv_edit_uncomplete40_two)
    public ImageView iv_edit_uncomplete40Two;
    @BindView(R.id.iv_edit_complete100_two)
    public ImageView iv_edit_complete100Two;
    @BindView(R.id.iv_edit_uncomplete100_two)
    public ImageView iv_edit_uncomplete100Two;

    /**
     * Shows integrity as progress; the touch listener set in initListeners2 swallows touches, so
     * it only moves when code calls setProgress.
     */
    @BindView(R.id.indicator_seek_bar)
    public IndicatorSeekBar indicatorSeekBar;
    /**
     * Banner for FEMALE profiles while integrity is below 70; the handlers that raise integrity
     * hide it at 70 or more, and the ones that lower it show it again only for FEMALE.
     */
    @BindView(R.id.rl_goddess)
    public RelativeLayout rl_goddess;
    /**
     * Shown only for FEMALE profiles by bindDetail; MALE hides it.
     */
    @BindView(R.id.rl_data_compile)
    public RelativeLayout rl_data_compile;
    /**
     * user headView
     */
    @BindView(R.id.rlv_act_edit_info_photo)
    public RecyclerView rlvPhotoContainer;
    @BindView(R.id.tv_act_edit_upload_photo)
    public TextView tvUploadPhoto;
    /**
     * user headView end
     */

    /**
     * user info
     */
    @BindView(R.id.ll_act_edit_info_job_container)
    public LinearLayout llJobContainer;
    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.et_act_edit_info_nick)
    public EditText etNick;
    /**
     * Declared as a TextView: it is filled by bindDetail or the JobDataActivity result, and shows
     * the placeholder text in black99 when no profession is set.
     */
    @BindView(R.id.et_act_edit_info_job)
    public TextView etJob;
    @BindView(R.id.et_act_edit_info_friend_said)
    public EditText etFriendSaid;
    @BindView(R.id.ll_act_edit_info_height_container)
    public LinearLayout llHeightContainer;
    @BindView(R.id.ll_act_edit_info_weight_container)
    public LinearLayout llWeightContainer;
    @BindView(R.id.tv_act_edit_info_friend_said_input_count)
    public TextView tvFriendSaidInputCount;
    @BindView(R.id.ll_act_edit_info_birthday_container)
    public LinearLayout llBirthdayContainer;
    @BindView(R.id.ll_act_edit_info_home_container)
    public LinearLayout llHomeContainer;
    @BindView(R.id.ll_act_edit_info_sign_container)
    public LinearLayout llSignContainer;

    @BindView(R.id.ll_act_edit_info_income_container)
    public LinearLayout llIncomeContainer;
    @BindView(R.id.ll_act_edit_info_education_container)
    public LinearLayout llEducationContainer;
    @BindView(R.id.tv_act_edit_info_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_act_edit_info_height)
    public TextView tvHeight;
    @BindView(R.id.tv_act_edit_info_weight)
    public TextView tvWeight;
    @BindView(R.id.tv_wx_number)
    public TextView tvWxNumber;
    @BindView(R.id.tv_act_edit_info_home)
    public TextView tvHome;
    @BindView(R.id.tv_act_edit_info_income)
    public TextView tvIncome;
    @BindView(R.id.tv_act_edit_info_education)
    public TextView tvEducation;
    @BindView(R.id.ll_act_edit_info_sign_container_two)
    public LinearLayout llSignContainerTwo;
    /**
     * Flow layout of personal labels; bindDetail replaces its adapter on every load.
     */
    @BindView(R.id.flow_mine_mylable_seleted)
    public CustomTagFlowLayout flowMineMylableSeleted;

    @BindView(R.id.tv_act_edit_info_sign)
    public TextView tv_act_edit_info_sign;


    /**
     * header view members
     */
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderRightTxt;

    @BindView(R.id.tv_user_content_state)
    public TextView tvUserContentState;
    @BindView(R.id.tv_goddess_content)
    public TextView tvGoddessContent;

    /**
     * Copied from detail in bindDetail; the handlers that lower integrity show the banner again
     * only when this is FEMALE.
     */
    public String sex;
    /**
     * Home text last written through setFieldTextAndScore; while it is null or empty, the next
     * call to that method adds 10 to integrity.
     */
    public String currentText;

    /**
     * container for pick photo
     */
    public Uri photoUri;
    public Uri cropUri;


    /*展示用户编辑信息*/
    public EditDetailBean detail;
    /**
     * 编辑后的用户信息
     */
    public EditDetailBean editedDetail;
    /**
     * Length caps applied by initFilters as LengthFilter; signMaxLength is also the denominator of
     * the signature counter.
     */
    public int nickMaxLength = 8;
    public int jobMaxLength = 20;
    public int signMaxLength = 120;
    public int descMaxLength = 50;

    /**
     * 数据控制器
     */
    public ProfilePresenter presenter23;
    /**
     * Grid adapter: its data list holds the visible tiles, while its avatar list holds every
     * photo, including those beyond the sixth, plus newly picked local paths.
     */
    public ImageEditAdapter photoAdapter;
    /**
     * Number of grid tiles; several methods also hard-code 6 and index 5 as the last tile, so they
     * must change together with this value.
     */
    public int maxPhotoCount = 6;
    /**
     * Set from detail.getAvatars() in bindDetail; removePhoto edits it in place, and saveProfile
     * and submitUserPhotos use its size to choose how userPhoto is built.
     */
    public List<EditDetailBean.AvatarDto> avatars;
    /**
     * 权限请求
     */
    public RxPermissions permissionRequester;
    /**
     * Created lazily by whichever of onKeyDown or the title bar back button runs first, then
     * reused by both.
     */
    public LeftAndRightPop exitPopup;
    /**
     * One picker reused by every row; the type array set before showing it selects the wheels, and
     * the show methods preselect current values through putPosition.
     */
    public WheelPickerPopup pickerPopup;
    public SparseArray<Uri> uriMap;
    /**
     * Labels from detail; bindDetail appends an add-label entry for display, and doSign and the
     * label click remove it again before passing the list on.
     */
    public List<String> personalLabels;
    public EditLabelAdapter tagAdapter;

    /**
     * WeChat id from detail; while it is empty, a successful add in the WeChat popup earns 25
     * integrity.
     */
    public String wechatNumber;
    /**
     * Set by onUploadSuccess and cleared when a new photo is placed or a request fails; save
     * actions skip the upload step while it is set.
     */
    public boolean uploadDone;
    /**
     * Tile index that the next picked photo replaces; set to the first empty slot before the
     * picker opens, then advanced once per returned photo.
     */
    public int selectedPosition = 0;
    /**
     * URL of the tile last clicked; when it is the empty-slot sentinel, the picker result counts
     * as an added photo for integrity.
     */
    public String selectedUrl;
    /**
     * Once set, bindDetail stops overwriting integrity and the bar from detail, so local
     * adjustments survive a reload.
     */
    public boolean integrityTouched = false;
    /**
     * Whether the 5-point job bonus has been applied locally; it stops the bonus from being added
     * twice and lets the labels result take it back.
     */
    public boolean jobScoreAdded = false;

    /**
     * Separate list refilled from the loaded avatars; originalListChanged uses it as the baseline,
     * so in-place edits of avatars do not alter it.
     */
    public List<EditDetailBean.AvatarDto> originalAvatars = new ArrayList<>();


    /**
     * Returns silently on a null context; starts with no extras, so the focus option read in
     * initIntentData stays off.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, EditInfoActivity.class);
        context.startActivity(starter);
    }

    /**
     * Only code 100 acts: it sets the flag in the magnify_class preferences, returns RESULT_OK to
     * the caller and closes. Any other code is ignored here.
     */
    @Override
    public void onCodeResult(int code, String tip) {
        if (code == 100) {
            SPUtils.getInstance("magnify_class").put("key_gallery_audit_fail_flag", true);
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Mirrors onDetailLoaded but never assigns detail, so bindDetail here redraws whatever detail
     * was last loaded and returns early when there is none.
     */
    @Override
    public void onUserInfoLoaded(UserInfoBean user) {
        if (user == null) {
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                emptyImage.setImageResource(R.mipmap.ic_data_error);
            }
        } else {
            tvHeaderRightTxt.setText(R.string.save);
            if (scrollView.getVisibility() != View.VISIBLE) {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            bindDetail();
        }
    }


    @Override
    public void onFailure(Throwable throwable) {
    }

    /**
     * The counter uses the trimmed length, so "  hi " shows 2/120; text that is empty after
     * trimming falls back to the fifty_words string with 0. The field then switches between hint
     * size and value size.
     */
    @OnTextChanged(value = R.id.et_act_edit_info_friend_said, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFriendSaidChanged(Editable input) {
        String text = input.toString().trim();
        if (TextUtils.isEmpty(text)) {
            tvFriendSaidInputCount.setText(getString(R.string.fifty_words, 0));
        } else {
            int length = text.length();
            tvFriendSaidInputCount.setText(length + "/" + signMaxLength);
        }
        updateTextSize(etFriendSaid);
    }

    /**
     * Only resizes the nickname field: hint size when empty, value size otherwise.
     */
    @OnTextChanged(value = R.id.et_act_edit_info_nick, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNickChanged(Editable editable) {
        updateTextSize(etNick);
    }


    /**
     * Tapping the error layout retries; the empty view stays visible behind the loading dialog
     * until onDetailLoaded swaps the views.
     */
    @OnClick(R.id.ctl_empty_layout_root)
    public void reloadUserInfo(View v) {
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        LoadingHelper.show(this, false);
        presenter23.loadEditDetail();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The presenter must exist before initIntentData runs, because that method calls
     * loadEditDetail on it.
     */
    @Override
    public void onReadArguments(Bundle savedInstanceState) {
        presenter23 = new ProfilePresenter(this);
        initIntentData(savedInstanceState);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    /**
     * Dispatches on request code; the blocks are independent ifs, and each one also checks its own
     * result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the code openPicker passes to forResult. For each image the compressed path wins
        // over the cropped path, then the raw path; each fills slot selectedPosition and advances
        // it, so three picks starting at slot 2 fill slots 2, 3 and 4.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : result) {
                String imagePath;
                if (media.isCompressed()) {
                    imagePath = media.getCompressPath();
                } else if (media.isCut()) {
                    imagePath = media.getCutPath();
                } else {
                    imagePath = media.getPath();
                }
                replacePhoto(imagePath);
                selectedPosition++;
            }
            /* 如果是添加头像 则提示增加的逻辑更新*/
            if (TextUtils.equals(selectedUrl, "ImageEditAdapter_onlyAdd")) {
                // The bonus is 5 per returned result, whatever the number of images; e.g.
                // integrity 65 becomes 70 and the banner is hidden.
                integrity += 5;
                indicatorSeekBar.setProgress(integrity);
                if (integrity >= 70) {
                    rl_goddess.setVisibility(View.GONE);
                }
            }
            // Uploads any local files now; with nothing local it saves directly, otherwise the
            // profile is saved by a later save or confirm, which finds uploadDone set.
            uploadImagesThenSave();
        }
        // 201 comes back from MyLabActivity. integrityTouched keeps the local score through the
        // reload, and a job bonus applied locally is taken back before the detail reloads.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            integrityTouched = true;
            if (jobScoreAdded) {
                integrity -= 5;
                indicatorSeekBar.setProgress(integrity);
                if (integrity < 70 && "FEMALE".equals(sex)) {
                    rl_goddess.setVisibility(View.VISIBLE);
                }
                jobScoreAdded = false;
            }
            reloadData();
        }
        // 202 is JobDataActivity, which answers with its own JOB_RESULT_CODE rather than
        // RESULT_OK. The 5-point bonus applies only while the field still shows the placeholder,
        // and at most once, guarded by jobScoreAdded; data must carry the job extra.
        if (requestCode == 202 && resultCode == JobDataActivity.JOB_RESULT_CODE) {
            /*记录有没有值*/
            if ("待完善".equals(etJob.getText() + "")) {
                if (!jobScoreAdded) {
                    integrity += 5;
                    indicatorSeekBar.setProgress(integrity);
                    if (integrity >= 70) {
                        rl_goddess.setVisibility(View.GONE);
                    }
                }
                jobScoreAdded = true;
            }
            String job = data.getStringExtra("job");
            etJob.setText(job);
            etJob.setTextColor(getResources().getColor(R.color.black20));

        }
        // On 203 with RESULT_OK the detail is simply reloaded.
        if (requestCode == 203 && resultCode == RESULT_OK) {
            reloadData();
        }
        // 333 is the preview screen opened from a photo tile. An empty or absent url list means
        // the photo at the delete index was removed; otherwise the returned list overwrites the
        // tiles in order.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            List<String> photoList = data.getStringArrayListExtra("url");
            int index = data.getExtras().getInt("delete");
            if (photoList == null || photoList.size() == 0) {
                removePhoto(index);
            } else {
                fillPhotos(photoList);
            }
        }
    }

    /**
     * The state row is hidden while MyApplication reports online audit. initPhotoList must run
     * before initListeners2, which wraps photoAdapter in the drag callback.
     */
    @Override
    public void initView() {
        rlUserState.setVisibility(MyApplication.isOnlineAudit() ? View.GONE : View.VISIBLE);
        initTitleBar();
        initFilters();
        initPicker();
        initPhotoList();
        initListeners2();
    }

    /**
     * Back is intercepted only when a detail is loaded and hasChanges is true; the popup's
     * onEnsure and onCancel then choose between saving and closing. Without changes the default
     * back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 监听返回按钮 如果有修改则给提示
            if (detail != null && hasChanges()) {
                if (exitPopup == null) {
                    exitPopup = new LeftAndRightPop(this);
                    exitPopup.setOnActionListener(this);
                }
                exitPopup.showPopupWindow();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter23.detachView();

    }

    @OnClick(R.id.rl_user_state)
    public void doUserState(View view) {
        Intent intentToVideoVerifyActivity = new Intent(this, VideoVerifyActivity.class);
        startActivity(intentToVideoVerifyActivity);
    }

    /**
     * Both label rows open MyLabActivity with the labels wrapped in a UserInfoBean. The
     * display-only add entry is removed from the same list the tag adapter shows, and the 201
     * result reloads and rebinds it.
     */
    @OnClick({R.id.ll_act_edit_info_sign_container, R.id.ll_act_edit_info_sign_container_two})
    public void doSign(View view) {
        Intent intent = new Intent(this, MyLabActivity.class);
        UserInfoBean userInfoBean = new UserInfoBean();
        if (personalLabels != null) {
            personalLabels.remove("添加个性标签");
        }
        userInfoBean.setPersonalLabel(personalLabels);
        intent.putExtra("userinfo", userInfoBean);
        startActivityForResult(intent, 201);
    }


    /**
     * Does nothing until the loadAddressData callback has supplied the region list; types 6 and 7
     * are the province and city wheels that onPicked and saveHomeRegion read back.
     */
    @OnClick(R.id.ll_act_edit_info_home_container)
    public void doSetHome(View view) {
        if (pickerPopup.getRegionList() == null) {
            return;
        }
        pickerPopup.setPickerTypes(new int[]{6, 7});
        pickerPopup.showPopupWindow();
    }

    /**
     * Passes the current text as name, which may be the placeholder; the result arrives under
     * request code 202.
     */
    @OnClick(R.id.ll_act_edit_info_job_container)
    public void doJob(View view) {
        Intent intent = new Intent(this, JobDataActivity.class);
        intent.putExtra("name", "" + etJob.getText());
        startActivityForResult(intent, 202);
    }

    /**
     * Type 5 selects the income wheel; onPicked maps the picked label back to its enum.
     */
    @OnClick(R.id.ll_act_edit_info_income_container)
    public void doSetIncome(View view) {
        int[] income = new int[]{5};
        pickerPopup.setPickerTypes(income);
        pickerPopup.showPopupWindow();
    }

    /**
     * Type 10 selects the weight wheel; onPicked stores the number without its kg suffix.
     */
    @OnClick(R.id.ll_act_edit_info_weight_container)
    public void doSetWeight(View view) {
        int[] weight = new int[]{10};
        pickerPopup.setPickerTypes(weight);
        pickerPopup.showPopupWindow();
    }

    /**
     * 我的微信号
     */
    @OnClick(R.id.ll_my_wechat)
    public void doMyweChat(View view) {
        // Acts only once detail is loaded; the popup's onAdded callback adjusts integrity and
        // reloads.
        if (detail != null) {
            detail.getSex();
            showWechatPopup();
        }
    }

    /**
     * Types 1, 2 and 3 are the year, month and day wheels, which onPicked treats as a birthday.
     */
    @OnClick(R.id.ll_act_edit_info_birthday_container)
    public void doSetBirthday(View view) {
        pickerPopup.setPickerTypes(new int[]{1, 2, 3});
        pickerPopup.showPopupWindow();
    }

    /**
     * Type 9 selects the education wheel; onPicked maps the picked label back to its enum.
     */
    @OnClick(R.id.ll_act_edit_info_education_container)
    public void doSetEducation(View view) {
        int[] education = new int[]{9};
        pickerPopup.setPickerTypes(education);
        pickerPopup.showPopupWindow();
    }

    /**
     * Type 4 selects the height wheel; onPicked stores the number without its cm suffix.
     */
    @OnClick(R.id.ll_act_edit_info_height_container)
    public void doSetHeight(View view) {
        int[] height = new int[]{4};
        pickerPopup.setPickerTypes(height);
        pickerPopup.showPopupWindow();
    }


    /**
     * Routes by the number of types: one type is a single-value row, two is the home region, and
     * anything else is handled as the three birthday wheels. Null or empty data is ignored. Height
     * and weight are stored as ints after parseNumber strips the unit, e.g. 170cm becomes 170;
     * income and education are stored as enum strings.
     */
    @Override
    public void onPicked(@Nullable int[] types, List<String> pickedData) {
        if (types == null || pickedData == null) {
            return;
        }
        if (pickedData.isEmpty()) {
            return;
        }
        if (types.length == 1) {
            String result = pickedData.get(0);
            if (types[0] == 4) {
                setFieldText(tvHeight, result, false);
                editedDetail.setHeight(Integer.parseInt(parseNumber(result)));
            } else if (types[0] == 10) {
                setFieldText(tvWeight, result, false);
                editedDetail.setWeight(Integer.parseInt(parseNumber(result)));
            } else if (types[0] == 5) {
                setFieldText(tvIncome, result, false);
                editedDetail.setIncome(incomeToEnum(result));
            } else if (types[0] == 9) {
                setFieldText(tvEducation, result, false);
                editedDetail.setEducation(educationToEnum(result));
            }
        } else if (types.length == 2) {
            // Two entries with the same label are shown once, so ["A","A"] shows A and ["A","B"]
            // shows AB; other lengths are joined whole. setFieldTextAndScore adds 10 only when no
            // home text was shown before.
            if (types[0] == 6 && types[1] == 7) {

                StringBuilder sb = new StringBuilder();
                int size = pickedData.size();
                if (size == 2) {
                    String province = pickedData.get(0);
                    String city = pickedData.get(1);
                    sb.append(province);
                    if (!TextUtils.equals(province, city)) {
                        sb.append(city);
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        sb.append(pickedData.get(i));
                    }
                }
                setFieldTextAndScore(tvHome, String.valueOf(sb), false);
                saveHomeRegion(pickedData);
            }
        } else {
            // Entries are joined with slashes for display, e.g. 1995年, 03月, 07日 gives
            // 1995年/03月/07日, while birthdayToDate turns the same list into 1995-03-07 for
            // editedDetail.
            if (types[0] == 1 && types[1] == 2 && types[2] == 3) {
                // 自定义一个显示的样子
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < pickedData.size(); j++) {
                    sb.append(pickedData.get(j));
                    sb.append("/");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                setFieldText(tvBirthday, String.valueOf(sb), false);
                String birthdayStr = birthdayToDate(pickedData);
                editedDetail.setBirthday(birthdayStr);
            }
        }
    }

    /**
     * Copies detail into every view; it runs after each load, so it rebuilds the tile list from
     * scratch and recreates the label adapter instead of patching them.
     */
    private void bindDetail() {
        if (detail == null) {
            return;
        }
        /*加载地址数据*/
        loadAddressData();
        /*更新头像集合*/
        avatars = detail.getAvatars();
        // originalAvatars is cleared and refilled element by element, giving hasChanges a baseline
        // for this load.
        originalAvatars.clear();

        for (int i = 0; i < detail.getAvatars().size(); i++) {
            originalAvatars.add(detail.getAvatars().get(i));
        }

        // The adapter's own list is cleared and refilled with six add tiles, and real photos are
        // then written into those tile objects in place.
        List<ImageAudioType> imageAudioTypes = photoAdapter.getData();
        imageAudioTypes.clear();
        for (int i = 0; i < maxPhotoCount; i++) {
            imageAudioTypes.add(ImageEditAdapter.newAddTile());
        }
        /*bindPhotoList*/
        if (avatars != null && !avatars.isEmpty()) {
            int size = avatars.size();
            // With up to six avatars, each one fills its tile and addSize -1 marks a normal tile;
            // only tile 0 gets an audit status from avatarGiftStatus. The remaining tiles keep
            // their sentinel URL with status 0.
            if (size <= 6) {
                for (int i = 0; i < imageAudioTypes.size(); i++) {
                    ImageAudioType type = imageAudioTypes.get(i);
                    if (i < size) {
                        boolean primary = i == 0;
                        EditDetailBean.AvatarDto avatarDto = avatars.get(i);
                        String imageUrl = avatarDto.getImageUrl();
                        int auditStatus = auditStatusFor(imageUrl, primary);
                        type.setAuditStatus(auditStatus);
                        type.setUrl(imageUrl);
                        type.setAddSize(-1);
                    } else {
                        type.setAuditStatus(auditStatusFor(type.getUrl(), false));
                    }
                }
                photoAdapter.setAvatarList(avatars);
            } else {
                for (int i = 0; i < 6; i++) {
                    ImageAudioType type = imageAudioTypes.get(i);
                    boolean primary = i == 0;
                    EditDetailBean.AvatarDto avatarDto = avatars.get(i);
                    String imageUrl = avatarDto.getImageUrl();
                    int auditStatus = auditStatusFor(imageUrl, primary);
                    type.setAuditStatus(auditStatus);
                    type.setUrl(imageUrl);
                }
                photoAdapter.setAvatarList(avatars);
                imageAudioTypes.get(5).setAddSize(size - 6);
            }
        }
        photoAdapter.setNewData(imageAudioTypes);
        photoAdapter.notifyDataSetChanged();
        // The state row text depends only on realPersonStatus being PASS.
        if ("PASS".equals(detail.getRealPersonStatus())) {
            tvUserContentState.setText(R.string.my_edit_content);
        } else {
            tvUserContentState.setText(R.string.my_edit_content_two);
        }
        tvGoddessContent.setText(detail.getGoddessMsg());
        sex = detail.getSex();
        // MALE shows income and hides weight and both completeness blocks. FEMALE does the reverse
        // and, unless integrityTouched is set, takes integrity from detail and shows the banner
        // below 70. Other sex values leave these views as they were.
        if ("MALE".equals(detail.getSex())) {
            llIncomeContainer.setVisibility(View.VISIBLE);
            llWeightContainer.setVisibility(View.GONE);

            rl_data_compile.setVisibility(View.GONE);
            rl_goddess.setVisibility(View.GONE);

        } else if ("FEMALE".equals(detail.getSex())) {
            llIncomeContainer.setVisibility(View.GONE);
            llWeightContainer.setVisibility(View.VISIBLE);
            rl_data_compile.setVisibility(View.VISIBLE);
            if (!integrityTouched) {
                indicatorSeekBar.setProgress(detail.getIntegrity());
                integrity = detail.getIntegrity();
                if (detail.getIntegrity() < 70) {
                    rl_goddess.setVisibility(View.VISIBLE);
                } else {
                    rl_goddess.setVisibility(View.GONE);
                }
            }
        }

        String nickName = detail.getNickName();
        personalLabels = detail.getPersonalLabel();
        // With labels, the add-label entry is appended to the shared list so the flow layout shows
        // an add chip; tapping any chip opens MyLabActivity the same way doSign does.
        if (personalLabels != null && (personalLabels.size() > 0)) {
            llSignContainerTwo.setVisibility(View.VISIBLE);
            llSignContainer.setVisibility(View.GONE);
            personalLabels.add("添加个性标签");
            tagAdapter = new EditLabelAdapter(this, personalLabels);


            flowMineMylableSeleted.setAdapter(tagAdapter);
            tagAdapter.setListener(new PersonalLabelAdapter.OnLabelClickListener() {
                @Override
                public void onLabelClick(View v) {
                    UserInfoBean userInfoBean = new UserInfoBean();
                    personalLabels.remove("添加个性标签");
                    userInfoBean.setPersonalLabel(personalLabels);
                    Intent intent = new Intent(EditInfoActivity.this, MyLabActivity.class);
                    intent.putExtra("userinfo", userInfoBean);
                    startActivityForResult(intent, 201);

                }
            });

        } else {
            // Without labels the empty-state row is shown, and the adapter receives the list as it
            // is, which may be empty or null.
            llSignContainerTwo.setVisibility(View.GONE);
            llSignContainer.setVisibility(View.VISIBLE);
            tagAdapter = new EditLabelAdapter(this, personalLabels);
            flowMineMylableSeleted.setAdapter(tagAdapter);


        }
        // The cursor goes to the end of the loaded nickname.
        if (!TextUtils.isEmpty(nickName)) {
            setFieldText(etNick, nickName, false);
            etNick.setSelection(etNick.getText().length());
        }
        // A non-empty WeChat id is shown as plain text; otherwise the row becomes a white-on-badge
        // prompt using emptyDesc, or a default text chosen by sex.
        EditDetailBean.VMessageInfoVo vmsgInfo = detail.getVmsgInfo();
        if (vmsgInfo != null) {
            wechatNumber = vmsgInfo.getVmessage();
            String emptyDesc = vmsgInfo.getEmptyDesc();
            if (!TextUtils.isEmpty(wechatNumber)) {
                tvWxNumber.setText(wechatNumber);
                tvWxNumber.setTextColor(getResources().getColor(R.color.black26));
                tvWxNumber.setBackground(null);
            } else {
                tvWxNumber.setTextColor(getResources().getColor(R.color.white));
                tvWxNumber.setBackgroundResource(R.drawable.edit_wx_bg);
                if (!TextUtils.isEmpty(emptyDesc)) {
                    tvWxNumber.setText(emptyDesc);
                } else {
                    if ("MALE".equals(detail.getSex())) {
                        tvWxNumber.setText("让更多美女发现你");

                    } else if ("FEMALE".equals(detail.getSex())) {
                        tvWxNumber.setText("让更多帅哥发现你");
                    }


                }
            }
        }
        // These read detail and also preset picker positions, so pickerPopup must already exist.
        showBirthday();
        showHeightWeight();
        showIncome();
        showEducation();
        String personalSignature = detail.getPersonalSignature();
        if (!TextUtils.isEmpty(personalSignature)) {
            setFieldText(etFriendSaid, personalSignature, false);
        }
        // A missing profession shows the placeholder in black99; professionChanged ignores the
        // placeholder, so it is never sent.
        String profession = detail.getProfession();
        if (!TextUtils.isEmpty(profession)) {
            etJob.setText(profession);
            etJob.setTextColor(getResources().getColor(R.color.black20));
        } else {
            etJob.setText("待完善");
            etJob.setTextColor(getResources().getColor(R.color.black99));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    /**
     * The left button mirrors onKeyDown but sets a custom cancel text; because exitPopup is
     * created once and shared, that text applies only when this path creates it first. The right
     * button closes when there is no detail; otherwise an avatar that fails audit blocks the save,
     * and a pending upload goes first.
     */
    private void initTitleBar() {
        StatusBarHelper.setLightMode(this, true);
        setTitleInfo(R.string.edit_info);
        // 设置左侧的返回按钮
        setLeftButton(R.mipmap.ic_back_left_black, v -> {
            if (detail != null) {
                if (hasChanges()) {
                    if (exitPopup == null) {
                        exitPopup = new LeftAndRightPop(this);
                        exitPopup.setCancelText("放弃");
                        exitPopup.setOnActionListener(this);
                    }
                    exitPopup.showPopupWindow();
                    return;
                }
            }
            finish();
        });
        // 设置右侧的按钮
        setRightButton(R.string.save, v -> {
            if (detail == null) {
                finish();
            } else {
                if (!checkAuditStatus(true)) {
                    return;
                }
                if (uploadDone) {
                    saveProfile();
                } else {
                    uploadImagesThenSave();
                }
            }
        });
    }

    /**
     * Confirm in the exit popup uses the same save path as the title bar, but passes false to
     * checkAuditStatus, so cancelling the audit warning closes the screen.
     */
    @Override
    public void onEnsure() {
        if (!checkAuditStatus(false)) {
            return;
        }
        if (uploadDone) {
            saveProfile();
        } else {
            uploadImagesThenSave();
        }
    }

    /**
     * Discard in the exit popup closes without saving.
     */
    @Override
    public void onCancel() {
        finish();
    }

    /**
     * editedDetail starts empty, so each changed check sees only picks made on this screen. An
     * extra frind equal to the string true focuses the signature field and forces the keyboard
     * open; the load then starts and the empty-view text is cleared.
     */
    private void initIntentData(Bundle savedInstanceState) {
        editedDetail = new EditDetailBean();
        String data = getIntent().getStringExtra("frind");
        if ("true".equals(data)) {
            etFriendSaid.setFocusable(true);
            etFriendSaid.setFocusableInTouchMode(true);
            etFriendSaid.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        presenter23.loadEditDetail();
        emptyDir.setText("");

    }

    /**
     * The signature counter starts at the fifty_words string with 0 until text arrives.
     */
    private void initFilters() {
        etNick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(nickMaxLength)});
        etFriendSaid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(signMaxLength)});
        etJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(jobMaxLength)});

        tvFriendSaidInputCount.setText(getString(R.string.fifty_words, 0));
    }

    /**
     * An EditText gets either text or hint and keeps its colour; other TextViews get the text in
     * black26 for values and black7f for hints. Size is sp_12 for hints and sp_16 for values,
     * applied in pixels.
     */
    private void setFieldText(TextView field, String result, boolean isHint) {
        int textColor = ContextCompat.getColor(this, R.color.black7f);
        int hintColor = ContextCompat.getColor(this, R.color.black26);
        int hintSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int textSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        if (field instanceof EditText) {
            EditText editText = (EditText) field;
            if (isHint) {
                editText.setHint(result);
            } else {
                editText.setText(result);
            }
        } else {
            field.setText(result);
            int colorFlag = isHint ? textColor : hintColor;
            field.setTextColor(colorFlag);
        }
        field.setTextSize(TypedValue.COMPLEX_UNIT_PX, isHint ? hintSize : textSize);
    }

    /**
     * Renders like setFieldText, preceded by the home score rule: while currentText is null or
     * empty, 10 is added, e.g. 60 becomes 70 and hides the banner. currentText then holds the new
     * text, so later picks add nothing.
     */
    private void setFieldTextAndScore(TextView field, String result, boolean isHint) {
        if ("".equals(currentText) || currentText == null) {
            integrity += 10;
            indicatorSeekBar.setProgress(integrity);
            if (integrity >= 70) {
                rl_goddess.setVisibility(View.GONE);
            }

        }
        currentText = result;
        int textColor = ContextCompat.getColor(this, R.color.black7f);
        int hintColor = ContextCompat.getColor(this, R.color.black26);
        int hintSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int textSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        if (field instanceof EditText) {
            EditText editText = (EditText) field;
            if (isHint) {
                editText.setHint(result);
            } else {
                editText.setText(result);
            }
        } else {
            field.setText(result);
            int colorFlag = isHint ? textColor : hintColor;
            field.setTextColor(colorFlag);
        }
        field.setTextSize(TypedValue.COMPLEX_UNIT_PX, isHint ? hintSize : textSize);
    }

    /**
     * Uses hint size while the field is empty and value size once it has text.
     */
    private void updateTextSize(EditText et) {
        Editable editable = et.getText();
        int hintSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int textSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtils.isEmpty(editable) ? hintSize : textSize);
    }

    /**
     * Registers this activity as the picker's listener, so every wheel selection arrives in
     * onPicked.
     */
    private void initPicker() {
        uriMap = new SparseArray<>();
        pickerPopup = new WheelPickerPopup(this);
        pickerPopup.setOnPickedListener(this);
    }

    /* 初始化个人头像展示列表*/
    private void initPhotoList() {
        // Six add tiles are placed before any data arrives, so the grid has its full shape before
        // bindDetail runs.
        ArrayList<ImageAudioType> photos = new ArrayList<>();
        for (int i = 0; i < maxPhotoCount; i++) {
            photos.add(ImageEditAdapter.newAddTile());
        }
        /*设置上传的头像*/
        photoAdapter = new ImageEditAdapter(this, photos);
        // This listener only lowers integrity by 5, re-checks the banner and redraws the grid.
        photoAdapter.setDeleteListener(new ImageEditAdapter.ImageDeleteListener() {
            @Override
            public void onDelete(int position) {
                integrity -= 5;
                indicatorSeekBar.setProgress(integrity);
                if (integrity < 70 && "FEMALE".equals(sex)) {
                    rl_goddess.setVisibility(View.VISIBLE);
                }
                photoAdapter.notifyDataSetChanged();
            }
        });
        // Three columns, so the six tiles form two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rlvPhotoContainer.setLayoutManager(layoutManager);
        rlvPhotoContainer.setAdapter(photoAdapter);
        /*图片点击事件*/
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 照片浏览选择
            int newCount = 0;
            // newCount counts empty tiles; 6 minus that count is the first empty index when the
            // empties sit at the end, e.g. four photos and two empties give slot 4.
            for (ImageAudioType type : photoAdapter.getData()) {
                if (type.getUrl().equals("ImageEditAdapter_onlyAdd")) {
                    newCount++;
                }
            }
            ImageAudioType item = photoAdapter.getItem(position);
            if (item == null) {
                selectedUrl = null;
            } else {
                selectedUrl = item.getUrl();
            }
            // addSize -1 marks an ordinary tile: an empty one opens the picker, and a photo opens
            // the deletable preview for request 333 at the clicked position, with sentinel URLs
            // left out.
            if (item.getAddSize() == -1) {
                if (TextUtils.equals(selectedUrl, "ImageEditAdapter_onlyAdd")) {
                    selectedPosition = maxPhotoCount - newCount;
                    requestStoragePermission();
                } else {
                    ArrayList<String> photoList = new ArrayList<>();
                    List<EditDetailBean.AvatarDto> avatarList = photoAdapter.getAvatarList();
                    for (int i = 0; i < avatarList.size(); i++) {
                        String imageUrl = avatarList.get(i).getImageUrl();
                        if (!TextUtils.equals(imageUrl, "ImageEditAdapter_onlyAdd")) {
                            photoList.add(imageUrl);
                        }
                    }

                    if (photoList.size() > 0) {
                        BGAPhotoPickerPreviewActivity.PreviewBuilder previewBuilder = new BGAPhotoPickerPreviewActivity.PreviewBuilder(this);
                        previewBuilder.previewPhotos(photoList).currentPosition(position);
                        previewBuilder.deleteMode(true);
                        startActivityForResult(previewBuilder.build(), 333);
                    }
                }
            } else {
                /*进入相册*/
                ArrayList<String> photoList = new ArrayList<>();
                photoAdapter.getAvatarList();
                // A tile carrying an overflow count first sets selectedPosition to the avatar
                // count and posts the current photo order through submitUserPhotos, then opens the
                // album with an empty list.
                selectedPosition = avatars.size();
                submitUserPhotos();
                AlbumActivity.launchWithAddList(this, photoList);
            }
        });
        // The upload text behaves like clicking an empty tile: it targets the first empty slot and
        // asks for storage permission.
        tvUploadPhoto.setOnClickListener(view -> {
            int newCount = 0;
            for (ImageAudioType type : photoAdapter.getData()) {
                if (type.getUrl().equals("ImageEditAdapter_onlyAdd")) {
                    newCount++;
                }
            }
            selectedPosition = maxPhotoCount - newCount;
            requestStoragePermission();
        });
    }

    /**
     * Hides both content and error views and blanks the save text until onDetailLoaded restores
     * them.
     */
    private void reloadData() {
        scrollView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.GONE);
        LoadingHelper.show(this, false);
        tvHeaderRightTxt.setText("");
        presenter23.loadEditDetail();
    }

    private void initListeners2() {
        permissionRequester = new RxPermissions(this);
        rlvPhotoContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Drag-and-drop moves only the tile in the adapter's data list; that tile order is what
        // saveProfile and submitUserPhotos send for the visible photos.
        CustomItemTouchHelperCallBack itemTouchHelperCallBack = new CustomItemTouchHelperCallBack(photoAdapter) {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {

                List<ImageAudioType> data = photoAdapter.getData();
                ImageAudioType fromType = data.get(fromPosition);
                data.remove(fromPosition);
                data.add(toPosition, fromType);

                photoAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallBack);
        itemTouchHelper.attachToRecyclerView(rlvPhotoContainer);

        // Shows the completeness badges for four ranges: below 70, 70 to 80, 81 to 99, and exactly
        // 100. Values above 100 return without changes.
        indicatorSeekBar.setOnSeekBarChangeListener(new IndicatorSeekBar.SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {
                if (progress >= 70) {
                    // From 70 to 80, the first badge row and rlComplete are shown and every
                    // second-row icon is hidden.
                    if (progress >= 70 && progress <= 80) {
                        iv_edit_complete40.setVisibility(View.VISIBLE);
                        iv_edit_uncomplete40.setVisibility(View.GONE);
                        iv_edit_complete100.setVisibility(View.GONE);
                        iv_edit_uncomplete100.setVisibility(View.VISIBLE);
                        rlComplete.setVisibility(View.VISIBLE);
                        rlComplete80.setVisibility(View.GONE);


                        iv_edit_complete40Two.setVisibility(View.GONE);
                        iv_edit_uncomplete40Two.setVisibility(View.GONE);
                        iv_edit_complete100Two.setVisibility(View.GONE);
                        iv_edit_uncomplete100Two.setVisibility(View.GONE);
                        return;
                    } else if (progress > 80 && progress < 100) {
                        // From 81 to 99, rlComplete80 is shown with the first second-row badge
                        // complete, then control falls through to the shared tail, which marks the
                        // 100 badge as not complete.
                        iv_edit_complete40.setVisibility(View.GONE);
                        iv_edit_uncomplete40.setVisibility(View.GONE);
                        iv_edit_complete100.setVisibility(View.GONE);
                        iv_edit_uncomplete100.setVisibility(View.GONE);
                        rlComplete.setVisibility(View.GONE);
                        rlComplete80.setVisibility(View.VISIBLE);


                        iv_edit_complete40Two.setVisibility(View.VISIBLE);
                        iv_edit_uncomplete40Two.setVisibility(View.GONE);
                    } else {
                        // Only exactly 100 continues here; it marks both second-row badges
                        // complete and returns before the tail.
                        if (progress != 100) {
                            return;
                        }
                        iv_edit_complete40.setVisibility(View.GONE);
                        iv_edit_uncomplete40.setVisibility(View.GONE);
                        iv_edit_complete100.setVisibility(View.GONE);
                        iv_edit_uncomplete100.setVisibility(View.GONE);
                        rlComplete.setVisibility(View.GONE);
                        rlComplete80.setVisibility(View.VISIBLE);

                        iv_edit_complete40Two.setVisibility(View.VISIBLE);
                        iv_edit_uncomplete40Two.setVisibility(View.GONE);
                        iv_edit_complete100Two.setVisibility(View.VISIBLE);
                        iv_edit_uncomplete100Two.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    // Below 70, the second-row badges show as not complete through this branch and
                    // the tail.
                    iv_edit_complete40.setVisibility(View.GONE);
                    iv_edit_uncomplete40.setVisibility(View.GONE);
                    iv_edit_complete100.setVisibility(View.GONE);
                    iv_edit_uncomplete100.setVisibility(View.GONE);
                    rlComplete.setVisibility(View.GONE);
                    rlComplete80.setVisibility(View.VISIBLE);

                    iv_edit_complete40Two.setVisibility(View.GONE);
                    iv_edit_uncomplete40Two.setVisibility(View.VISIBLE);

                }
                // Reached only from the below-70 and 81-to-99 branches.
                iv_edit_complete100Two.setVisibility(View.GONE);
                iv_edit_uncomplete100Two.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // the progress bar only displays the integrity and ignores touches
        indicatorSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

    }


    /**
     * Opens the picker directly when WRITE_EXTERNAL_STORAGE is already granted; otherwise it asks
     * through RxPermissions, and on denial shows a settings popup whose text comes from the
     * permission_show_desc template.
     */
    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        if (PermissionUtils.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openPicker();
        } else {
            permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            openPicker();
                        } else {
                            String desc = getString(R.string.permission_show_desc,
                                    "图库", getString(R.string.sd_permission));
                            showPermissionPopup(desc);
                        }
                    });
        }
    }

    /*加载数据*/
    private void loadAddressData() {
        // The region list comes from adcode.json through AddressDataUtils; the home row is drawn
        // only inside this callback, so showHome never runs before the list exists.
        AddressDataUtils.loadRegions(this, "adcode.json", regionList -> {
            pickerPopup.setRegionList(regionList);
            showHome();
        });
    }

    /**
     * Resolves the stored numeric province and city codes to labels and picker positions. A city
     * code not found among the province's children is looked up among the first child's children,
     * and the city wheel position then comes from that deeper list. Nothing is drawn when the
     * province code is unknown.
     */
    private void showHome() {
        int homeProvince = detail.getHomeProvince();
        int homeCity = detail.getHomeCity();

        String province;
        String city = null;
        StringBuilder sb = new StringBuilder();
        List<RegionBean> regionList = pickerPopup.getRegionList();
        if (regionList != null) {
            int provinceIndex = AddressDataUtils.indexOfValue(regionList, homeProvince);
            if (provinceIndex != -1) {
                pickerPopup.putPosition(6, provinceIndex);
                RegionBean provinceBean = regionList.get(provinceIndex);
                province = provinceBean.getLabel();
                sb.append(province);
                List<RegionBean> cityList = provinceBean.getChildren();
                int cityIndex = AddressDataUtils.indexOfValue(cityList, homeCity);
                if (cityIndex == -1) {
                    List<RegionBean> dists = cityList.get(0).getChildren();
                    cityIndex = AddressDataUtils.indexOfValue(dists, homeCity);
                    if (cityIndex != -1) {
                        city = dists.get(cityIndex).getLabel();
                    }
                } else {
                    city = cityList.get(cityIndex).getLabel();
                }
                if (city != null) {
                    if (!TextUtils.equals(city, province)) {
                        sb.append(city);
                    }
                }
                // currentText is set before setFieldTextAndScore, so showing the loaded home never
                // earns the 10-point bonus; sb always holds at least the province here.
                currentText = sb.toString();
                pickerPopup.putPosition(7, cityIndex);
                setFieldTextAndScore(tvHome, String.valueOf(sb), false);
            }
        }
    }

    /**
     * Parses the stored yyyy-MM-dd date; an empty or unparsable value leaves the row as it is.
     * Wheel positions are offsets from 1980 for the year and from 1 for month and day, so
     * 1995-03-07 gives positions 15, 2 and 6 and displays 1995年03月07日 with zero padding.
     */
    private void showBirthday() {
        String birthday = detail.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return;
        }
        Date date = null;
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = parser.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        pickerPopup.putPosition(1, year - 1980);
        pickerPopup.putPosition(2, month - 1);
        pickerPopup.putPosition(3, day - 1);

        StringBuilder sb = new StringBuilder();
        sb.append(year).append("年");
        if (month < 10) {
            sb.append(0);
        }
        sb.append(month).append("月");
        if (day < 10) {
            sb.append(0);
        }
        sb.append(day).append("日");
        setFieldText(tvBirthday, sb.toString(), false);
    }

    /**
     * IncomeEnum and IncomeStr are parallel arrays: the index of the stored enum picks both the
     * label and the wheel position. An unknown or null enum leaves the row untouched.
     */
    private void showIncome() {
        String incomeEnum = detail.getIncome();
        String[] incomeEnumArray = getResources().getStringArray(R.array.IncomeEnum);
        String[] incomeStrArray = getResources().getStringArray(R.array.IncomeStr);
        int index = indexOfString(incomeEnumArray, incomeEnum);
        if (index != -1) {
            setFieldText(tvIncome, incomeStrArray[index], false);
            pickerPopup.putPosition(5, index);
        }
    }

    /**
     * Like showIncome, with EducationEnum and EducationStr.
     */
    private void showEducation() {
        int index = indexOfString(getResources().getStringArray(R.array.EducationEnum), detail.getEducation());
        if (index != -1) {
            setFieldText(tvEducation, getResources().getStringArray(R.array.EducationStr)[index], false);
            pickerPopup.putPosition(9, index);
        }
    }

    /**
     * Zero means unset. Positions are the value minus 150 for height and minus 35 for weight, so
     * 170 cm selects 20 and 50 kg selects 15.
     */
    private void showHeightWeight() {
        int height = detail.getHeight();
        if (height != 0) {
            setFieldText(tvHeight, height + "cm", false);
            pickerPopup.putPosition(4, height - 150);
        }
        int weight = detail.getWeight();
        if (weight != 0) {
            setFieldText(tvWeight, weight + "kg", false);
            pickerPopup.putPosition(10, weight - 35);
        }
    }

    /* 提示框消息展示*/
    private void showWechatPopup() {
        // onAdded grants 25 only when no WeChat id was known, e.g. 50 becomes 75 and hides the
        // banner; it then marks integrity as touched so the reload keeps that value. Dismissing
        // the popup hides the keyboard and clears focus from the signature field.
        AddWechatPopup wechatPopup = new AddWechatPopup(this);
        wechatPopup.setListener(new AddWechatPopup.AddWechatCallback() {
            @Override
            public void onSent() {
            }


            @Override
            public void onAdded() {
                /*然后刷新微信号*/
                if (wechatNumber == null || "".equals(wechatNumber)) {
                    integrity += 25;

                    indicatorSeekBar.setProgress(integrity);
                    if (integrity >= 70) {
                        rl_goddess.setVisibility(View.GONE);
                    }

                }
                integrityTouched = true;
                presenter23.loadEditDetail();

            }
        });
        wechatPopup.showPopupWindow();
        wechatPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etFriendSaid.getWindowToken(), 0);
                etFriendSaid.clearFocus();
            }
        });
    }

    private void showPermissionPopup(String desc) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(desc);
        popup.showPopupWindow();
    }

    /**
     * 替换头像
     */
    private boolean replacePhoto(String photoUri) {
        // Appends the path to the adapter's avatar list and replaces the tile at selectedPosition
        // with a new ImageAudioType. It returns false when no tile has that index, e.g.
        // selectedPosition 6 once the grid is full, though the avatar has still been appended.
        if (TextUtils.isEmpty(photoUri)) {
            return false;
        }
        /*切换成就要上传*/
        uploadDone = false;
        // 添加到适配器中
        List<ImageAudioType> imageList = photoAdapter.getData();
        EditDetailBean.AvatarDto avatarDto = new EditDetailBean.AvatarDto();
        avatarDto.setImageUrl(photoUri);
        photoAdapter.addAvatar(avatarDto);

        for (int i = 0; i < imageList.size(); i++) {
            ImageAudioType imageAudioType = imageList.get(i);

            if (selectedPosition == i) {
                imageList.set(i, new ImageAudioType(photoUri));
                photoAdapter.notifyItemChanged(i);
                return true;
            }

        }
        return false;
    }

    /**
     * Refuses, with a centred toast, when tile 1 is already an empty sentinel, meaning at most one
     * real photo is left; a position of -1 is also ignored. Every tile's overflow count is reset
     * before removal.
     */
    private void removePhoto(int position) {

        List<ImageAudioType> adapterData = photoAdapter.getData();
        boolean onePhoto = false;
        if (adapterData != null && adapterData.size() > 1 && adapterData.get(1).getUrl().equals("ImageEditAdapter_onlyAdd")) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("至少需要一张真实照片喔～");
            onePhoto = true;
        }
        if (!onePhoto && position != -1) {
            for (ImageAudioType audioType : adapterData) {
                audioType.setAddSize(-1);
            }
            adapterData.remove(position);
            photoAdapter.notifyItemRemoved(position);

            // With up to six avatars, an add tile refills the grid at the end. With more, the next
            // hidden avatar moves into the last tile: e.g. with 8 avatars, removing one leaves 7
            // and a 5-tile grid, so avatars index 5 is appended and tile 5 shows overflow 1.
            if (avatars != null) {
                if (avatars.size() <= 6) {
                    adapterData.add(ImageEditAdapter.newAddTile());
                    avatars.remove(position);

                } else {
                    avatars.remove(position);
                    adapterData.add(new ImageAudioType(avatars.get(adapterData.size())
                            .getImageUrl()));
                    if (avatars.size() > 6) {
                        adapterData.get(5).setAddSize(avatars.size() - 6);

                    }
                }

            } else {
                // With no avatar list, the grid is just padded back to six with an add tile.
                adapterData.add(ImageEditAdapter.newAddTile());
            }

            // Item-level notifications are followed by a full refresh, because the overflow counts
            // on other tiles changed too.
            photoAdapter.notifyItemInserted(adapterData.size() - 1);
            if (position == 0) {
                photoAdapter.notifyItemChanged(0);
            }
            photoAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Counts the photos already held, from the avatar list or, if that is null, from non-sentinel
     * tiles, and allows up to 100 in total. One batch is capped at 6, or at the remaining room
     * when that is smaller; e.g. 97 photos allow 3, and at 100 a toast is shown and nothing opens.
     */
    private void openPicker() {
        /*先判断现在有多少照片 然后确定下次当前选择了多少张
         * */

        List<EditDetailBean.AvatarDto> avatarList = photoAdapter.getAvatarList();
        int newCount = 0;
        if (avatarList == null) {
            for (ImageAudioType type : photoAdapter.getData()) {
                if (!TextUtils.equals(type.getUrl(), "ImageEditAdapter_onlyAdd")) {
                    newCount++;
                }
            }
        } else {
            for (EditDetailBean.AvatarDto type : avatarList) {
                if (!TextUtils.equals(type.getImageUrl(), "ImageEditAdapter_onlyAdd")) {
                    newCount++;
                }
            }
        }
        int amount = 100 - newCount;
        PictureSelectionModel cropActivity;
        if (amount >= 6) {
            //选择时限制
            cropActivity = PictureSelector
                    .create(EditInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlidePictureLoader.getInstance())
                    .theme(R.style.picture_QQ_style)
                    .isWeChatStyle(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .maxSelectNum(6);
        } else if (amount > 0) {
            cropActivity = PictureSelector
                    .create(EditInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlidePictureLoader.getInstance())
                    .theme(R.style.picture_QQ_style)
                    .isWeChatStyle(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .maxSelectNum(amount);
        } else {
            ToastUtils.showShort("相册最多只能上传100张照片");
            return;
        }
        // Shared options: multi-select mode, at least one image, no cropping, compression at
        // quality 90; the result returns to onActivityResult under 188.
        cropActivity
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .isPreviewImage(true)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compressQuality(90)
                .compress(true)
                .minimumCompressSize(1)
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropGrid(false)
                .forResult(188);
    }


    /**
     * Needs at least the province and city labels, and maps them back to numeric codes in
     * editedDetail with the same district fallback as showHome. An unknown province leaves both
     * codes at 0, which the changed checks read as no change.
     */
    private void saveHomeRegion(List<String> pickedData) {
        if (pickedData == null || pickedData.size() < 2) {
            return;
        }
        List<RegionBean> regionList = pickerPopup.getRegionList();
        String provinceName = pickedData.get(0);
        String cityName = pickedData.get(1);
        RegionBean province = AddressDataUtils.findByLabel(regionList, provinceName);
        if (province != null) {
            editedDetail.setHomeProvince(province.getValue());
            List<RegionBean> citys = province.getChildren();
            RegionBean city = AddressDataUtils.findByLabel(citys, cityName);
            if (city == null) {
                List<RegionBean> districts = citys.get(0).getChildren();
                city = AddressDataUtils.findByLabel(districts, cityName);
            }
            if (city != null) {
                editedDetail.setHomeCity(city.getValue());
            }
        }
    }

    /**
     * Any failed request clears uploadDone, so the next save goes through the upload step again.
     */
    @Override
    public void onRequestError(Throwable t) {
        uploadDone = false;
    }

    /**
     * Only the first tile gets a status, from avatarGiftStatus: 0 maps to 1, 1 to 3 and 2 to 2.
     * Any other value, any other tile or a missing detail gives 0. Status 2 is the one
     * checkAuditStatus treats as blocking.
     */
    private int auditStatusFor(String photoUrl, boolean first) {
        if (first) {

            if (detail != null) {
                // 加载头像审核状态
                int avatarGiftStatus = detail.getAvatarGiftStatus();
                if (avatarGiftStatus == 0) {
                    return 1;
                } else if (avatarGiftStatus == 1) {
                    return 3;
                } else if (avatarGiftStatus == 2) {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * 是否有改动
     */
    private boolean hasChanges() {
        // Stops at the first difference. Each field check counts only non-empty or non-zero new
        // values, so clearing a field is not reported as a change.
        boolean originalListChanged = originalListChanged();
        return originalListChanged ||
                nickChanged() ||
                birthdayChanged() ||
                heightChanged() ||
                weightChanged() ||
                incomeChanged() ||
                educationChanged() ||
                signatureChanged() ||
                homeProvinceChanged() ||
                homeCityChanged() ||
                professionChanged();
    }

    /**
     * 有没有变化
     *
     * @return true：有; false:没有
     */
    private boolean originalListChanged() {

        // With no originals, there is a change only when the first tile holds a photo. Otherwise
        // each tile is compared with the original at the same index: a local path is compared
        // through the uploaded URL recorded by onUploadSuccess, while a remote URL, or a tile with
        // no original, is compared directly. If every tile matches, a change is still reported
        // when the avatar list size differs.
        List<EditDetailBean.AvatarDto> originalList = originalAvatars;
        List<ImageAudioType> list = photoAdapter.getData();
        List<EditDetailBean.AvatarDto> newList = photoAdapter.getAvatarList();
        if (originalList == null || originalList.size() == 0) {
            if (list.isEmpty()) {
                return false;
            }
            ImageAudioType photoType = list.get(0);
            String url = photoType.getUrl();
            return !TextUtils.equals(url, "ImageEditAdapter_onlyAdd");
        }
        int originSize = originalList.size();
        for (int i = 0, idx = list.size(); i < idx; i++) {
            String url = list.get(i).getUrl();
            String oUrl = "ImageEditAdapter_onlyAdd";
            if (i < originSize) {
                EditDetailBean.AvatarDto avatarDto = originalList.get(i);
                oUrl = avatarDto.getImageUrl();

            }
            if (!(url.startsWith("http") || TextUtils.equals(oUrl, "ImageEditAdapter_onlyAdd"))) {
                String extra = photoAdapter.getExtra(url);
                if (!TextUtils.equals(extra, oUrl)) {
                    return true;
                }
            } else if (!TextUtils.equals(oUrl, url)) {
                return true;
            }
        }

        return newList.size() != originalList.size();
    }

    /**
     * An empty nickname is never reported as changed.
     */
    private boolean nickChanged() {
        String nickname = app.util.StringUtils.getText(etNick);
        return !TextUtils.isEmpty(nickname) &&
                !TextUtils.equals(nickname, detail.getNickName());
    }

    /* 性别值不作比较*/

    private boolean birthdayChanged() {
        // editedDetail fields stay null or 0 until a picker sets them, so this and the following
        // checks see only values picked on this screen.
        String birthday = editedDetail.getBirthday();
        return birthday != null && !TextUtils.equals(birthday, detail.getBirthday());

    }

    private boolean heightChanged() {
        int height = editedDetail.getHeight();
        return height != 0 && height != detail.getHeight();
    }

    private boolean weightChanged() {
        int weight = editedDetail.getWeight();
        return weight != 0 && weight != detail.getWeight();
    }

    private boolean incomeChanged() {
        String income = editedDetail.getIncome();
        return income != null && !TextUtils.equals(income, detail.getIncome());
    }

    private boolean educationChanged() {
        String education = editedDetail.getEducation();
        return education != null && !TextUtils.equals(education, detail.getEducation());
    }

    /**
     * The placeholder text is excluded, so an untouched job field never counts as changed.
     */
    private boolean professionChanged() {
        String job = etJob.getText().toString().trim();
        return !TextUtils.isEmpty(job) && !TextUtils.equals(job, detail.getProfession()) &&
                !TextUtils.equals(job, "待完善");
    }


    private boolean signatureChanged() {
        String sign = app.util.StringUtils.getText(etFriendSaid);
        return !TextUtils.isEmpty(sign) &&
                !TextUtils.equals(sign, detail.getPersonalSignature());
    }

    private boolean hasEditFocus() {
        return etNick.hasFocus() || etFriendSaid.hasFocus();
    }

    private boolean homeProvinceChanged() {
        int homeProvince = editedDetail.getHomeProvince();
        return homeProvince != 0 && homeProvince != detail.getHomeProvince();
    }

    private boolean homeCityChanged() {
        int homeCity = editedDetail.getHomeCity();
        return homeCity != 0 && homeCity != detail.getHomeCity();
    }

    /**
     * Returns false and shows a warning popup when the first tile's audit status is 2. When
     * isSaveAction is false, choosing cancel closes the screen; otherwise both buttons only
     * dismiss. An empty tile list passes.
     */
    private boolean checkAuditStatus(boolean isSaveAction) {
        List<ImageAudioType> data = photoAdapter.getData();
        if (data.isEmpty()) {
            return true;
        }
        ImageAudioType imageAudioType = data.get(0);
        int auditStatus = imageAudioType.getAuditStatus();
        if (auditStatus == 2) {
            LeftAndRightPop popup = new LeftAndRightPop(this);
            popup.setContentText("您的头像不合规，请先修改头像？");
            popup.setEnsureText("确认");
            popup.setCancelText("取消");

            popup.setOnActionListener(new LeftAndRightPop.OnOptionListener() {
                @Override
                public void onEnsure() {
                    popup.dismiss();
                }

                @Override
                public void onCancel() {
                    popup.dismiss();
                    // 如果是保存则不需要返回页面
                    if (!isSaveAction) {
                        finish();
                    }
                }
            });

            popup.showPopupWindow();

            return false;
        }
        return true;
    }

    /**
     * Builds a multipart form with type 1 and one imageFile part per local path, skipping null,
     * sentinel and http entries. The paths go to the presenter as keywords in the same order as
     * the parts, which lets onUploadSuccess pair each path with its returned URL by index. With
     * nothing local it saves at once.
     */
    private void uploadImagesThenSave() {
        List<EditDetailBean.AvatarDto> list = photoAdapter.getAvatarList();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "1");
        ArrayList<String> avatarList = new ArrayList<>();
        boolean hasFile = false;
        for (int i = 0; i < list.size(); i++) {
            EditDetailBean.AvatarDto avatarDto = list.get(i);
            String path = avatarDto.getImageUrl();
            if (path == null || TextUtils.equals(path, "ImageEditAdapter_onlyAdd") ||
                    path.startsWith("http")) {
                continue;
            }
            hasFile = true;
            avatarList.add(path);
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imageFile", file.getName(), body);
        }
        if (hasFile) {
            List<MultipartBody.Part> parts = builder.build().parts();
            presenter23.uploadImages(parts);
            presenter23.setKeywords(avatarList);
            //保存关键头像
            LoadingHelper.show(this);

        } else {
            // 直接保存
            saveProfile();
        }
    }

    /**
     * Sends only the fields whose changed check passes, plus userPhoto; unchanged fields are left
     * out of the map entirely.
     */
    private void saveProfile() {
        HashMap<String, String> params = new HashMap<>();

        if (nickChanged()) {
            params.put("nickName", etNick.getText().toString().trim());
        }

        if (birthdayChanged()) {
            params.put("birthday", editedDetail.getBirthday());
        }
        if (heightChanged()) {
            params.put("height", editedDetail.getHeight() + "");
        }
        if (weightChanged()) {
            params.put("weight", editedDetail.getWeight() + "");
        }
        if (incomeChanged()) {
            params.put("income", editedDetail.getIncome());
        }
        if (educationChanged()) {
            params.put("education", editedDetail.getEducation());
        }
        // An empty signature is sent as an empty string even though signatureChanged ignores empty
        // input, so clearing the signature is still saved.
        String friendSaid = app.util.StringUtils.getText(etFriendSaid);
        if (signatureChanged()) {
            params.put("personalSignature", friendSaid);
        } else if (friendSaid == null || "".equals(friendSaid)) {
            params.put("personalSignature", "");
        }

        if (homeProvinceChanged()) {
            params.put("homeProvince", editedDetail.getHomeProvince() + "");
        }
        if (homeCityChanged()) {
            params.put("homeCity", editedDetail.getHomeCity() + "");
        }
        if (professionChanged()) {
            params.put("profession", etJob.getText().toString().trim());
        }
        // With up to six avatars, userPhoto is the tile URLs in grid order, with local paths
        // swapped for their uploaded URLs and sentinels and unmapped paths dropped, joined by
        // commas; e.g. remote u1 and a local file mapped to u2 give u1,u2. With more, the first
        // indices come from the tiles and the rest from avatars.
        if (avatars.size() <= 6) {
            List<ImageAudioType> data = photoAdapter.getData();
            if (!data.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    ImageAudioType audioType = data.get(i);
                    String url = audioType.getUrl();
                    if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd")) {
                        continue;
                    }
                    if (url != null) {
                        if (!url.startsWith("http")) {
                            url = photoAdapter.getExtra(url);
                        }
                        if (url != null) {
                            sb.append(url).append(",");
                        }
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    params.put("userPhoto", String.valueOf(sb));
                }
            }
        } else {
            List<ImageAudioType> imgAudioTypes = photoAdapter.getData();
            if (!imgAudioTypes.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < avatars.size(); i++) {
                    String url;
                    if (i < imgAudioTypes.size()) {
                        ImageAudioType audioType = imgAudioTypes.get(i);
                        url = audioType.getUrl();
                    } else {
                        EditDetailBean.AvatarDto uAvatarDto = avatars.get(i);
                        url = uAvatarDto.getImageUrl();
                    }
                    if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd")) {
                        continue;
                    }
                    if (url != null) {
                        if (!url.startsWith("http")) {
                            url = photoAdapter.getExtra(url);
                        }
                        if (url != null) {
                            sb.append(url).append(",");
                        }
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    params.put("userPhoto", String.valueOf(sb));
                }
            }
        }
        // The map goes through the presenter, and the loading dialog is shown after the call.
        presenter23.loadExtraInfo(params);
        LoadingHelper.show(this);
    }

    /**
     * Builds the same userPhoto string as saveProfile and posts it, with the stored accountId and
     * sessionId when present, as ApiClient's form body. The request runs on the io scheduler and
     * is observed on the main thread; any code other than 100 goes to
     * ExceptionUtils.serviceException, and the loading dialog is dismissed in both outcomes.
     */
    public void submitUserPhotos() {
        HashMap<String, String> params = new HashMap<>();

        if (avatars.size() <= 6) {
            List<ImageAudioType> data = photoAdapter.getData();
            if (!data.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    ImageAudioType photo = data.get(i);
                    String url = photo.getUrl();
                    boolean endsWith = TextUtils.equals(url, "ImageEditAdapter_onlyAdd");

                    if (endsWith) {
                        continue;
                    }
                    if (url != null) {
                        if (!url.startsWith("http")) {
                            url = photoAdapter.getExtra(url);
                        }
                        if (url != null) {
                            sb.append(url).append(",");
                        }
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    params.put("userPhoto", String.valueOf(sb));
                }
            }
        } else {
            List<ImageAudioType> imgAudioTypes = photoAdapter.getData();
            if (!imgAudioTypes.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < avatars.size(); i++) {
                    String url;
                    if (i < imgAudioTypes.size()) {
                        ImageAudioType audioType = imgAudioTypes.get(i);
                        url = audioType.getUrl();
                    } else {
                        EditDetailBean.AvatarDto uAvatarDto = avatars.get(i);
                        url = uAvatarDto.getImageUrl();
                    }
                    if (TextUtils.equals(url, "ImageEditAdapter_onlyAdd")) {
                        continue;
                    }
                    if (url != null) {
                        if (!url.startsWith("http")) {
                            url = photoAdapter.getExtra(url);
                        }
                        if (url != null) {
                            sb.append(url).append(",");
                        }
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    params.put("userPhoto", String.valueOf(sb));
                }
            }
        }
        LoadingHelper.show(this);
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchStringFlag(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<String> response) {
                        LoadingHelper.dismiss();
                        int code = response.code.intValue();
                        if (code != 100) {
                            ExceptionUtils.serviceException(code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * A message containing the network keyword checked here shows the network error image;
     * anything else, including an empty message, shows the data error image.
     */
    @Override
    public void onLoadError(String msg) {
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(msg) && msg.contains("网络")) {
            emptyImage.setImageResource(R.mipmap.ic_network_error);
        } else {
            emptyImage.setImageResource(R.mipmap.ic_data_error);
        }
    }

    /**
     * detail is replaced even with null, which turns off the back and save checks that need it.
     */
    @Override
    public void onDetailLoaded(EditDetailBean data) {
        this.detail = data;
        if (data == null) {
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                emptyImage.setImageResource(R.mipmap.ic_data_error);
            }
        } else {
            /*显示有关的信息*/
            this.detail = data;
            tvHeaderRightTxt.setText(R.string.save);
            if (scrollView.getVisibility() != View.VISIBLE) {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            bindDetail();
        }
    }

    /**
     * A null or empty URL list is ignored and uploadDone stays false. Paths are mapped to URLs
     * only when both lists have the same size, e.g. two local paths and two URLs; tile 5's
     * overflow count is then refreshed when there are more than six avatars.
     */
    @Override
    public void onUploadSuccess(List<String> type) {
        if (type == null || type.isEmpty()) {
            return;
        }
        uploadDone = true;
        List<String> keywords = presenter23.getKeywords();
        List<EditDetailBean.AvatarDto> avatarList = photoAdapter.getAvatarList();
        if (keywords != null && keywords.size() == type.size()) {
            for (int i = 0; i < keywords.size(); i++) {
                String origin = keywords.get(i);
                String httpUrl = type.get(i);
                photoAdapter.putExtra(origin, httpUrl);
            }
        }
        List<ImageAudioType> data = photoAdapter.getData();
        if (avatarList.size() > 6) {
            data.get(5).setAddSize(avatarList.size() - 6);
        }
        photoAdapter.notifyDataSetChanged();

    }

    /**
     * Any list without exactly three entries gives the fixed default 1990-01-01. Each entry is cut
     * before its year, month or day character, so every entry must contain it, or substring
     * throws.
     */
    private String birthdayToDate(List<String> dateDetail) {
        if (dateDetail == null || dateDetail.size() != 3) {
            return "1990-01-01";
        }
        StringBuilder sb = new StringBuilder();
        int yearIdx = dateDetail.get(0).indexOf("年");
        sb.append(dateDetail.get(0).substring(0, yearIdx)).append("-");
        int monthIdx = dateDetail.get(1).indexOf("月");
        sb.append(dateDetail.get(1).substring(0, monthIdx)).append("-");
        int dayIndex = dateDetail.get(2).indexOf("日");
        sb.append(dateDetail.get(2).substring(0, dayIndex));
        return String.valueOf(sb);
    }

    /**
     * Reverse of showIncome: maps a label to its enum through the same parallel arrays, or to an
     * empty string when the label is unknown.
     */
    private String incomeToEnum(String incomeStr) {
        int index = indexOfString(getResources().getStringArray(R.array.IncomeStr), incomeStr);
        if (index != -1) {
            return getResources().getStringArray(R.array.IncomeEnum)[index];
        }
        return "";
    }

    private String educationToEnum(String eduStr) {
        int index = indexOfString(getResources().getStringArray(R.array.EducationStr), eduStr);
        if (index != -1) {
            return getResources().getStringArray(R.array.EducationEnum)[index];
        }
        return "";
    }

    /**
     * TextUtils.equals matches null only with a null entry; returns -1 for a null array or when
     * nothing matches.
     */
    private int indexOfString(String[] stringArray, String string) {
        if (stringArray != null) {
            for (int i = 0; i < stringArray.length; i++) {
                String s = stringArray[i];
                if (TextUtils.equals(s, string)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Overwrites tiles in order with the returned list and leaves tiles past its length untouched,
     * then sets tile 5's overflow count to avatars.size() minus 6.
     */
    private void fillPhotos(List<String> photoList) {
        List<ImageAudioType> data = photoAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i < photoList.size()) {
                ImageAudioType audioType = new ImageAudioType(photoList.get(i));
                data.set(i, audioType);
            }
        }
        data.get(5).setAddSize(avatars.size() - 6);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Strips from the first cm or kg onward, e.g. 170cm gives 170 and 50kg gives 50; a null or
     * unit-less value gives 0, which the height and weight checks treat as unset.
     */
    private String parseNumber(String value) {
        if (value != null) {
            int cmIndex = value.indexOf("cm");
            if (cmIndex >= 0) {
                return value.substring(0, cmIndex);
            }
            int kgIndex = value.indexOf("kg");
            if (kgIndex >= 0) {
                return value.substring(0, kgIndex);
            }
        }
        return "0";
    }
}
