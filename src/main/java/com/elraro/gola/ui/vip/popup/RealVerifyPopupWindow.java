/*
 * Shows a real-person verification popup that either starts a face liveness check or lets
 * non-female users skip it. Pressing verify checks camera and storage permissions and requests any
 * that are missing. Only when they are granted does it launch the liveness activity with request
 * code 106, and a denial opens a settings popup listing the missing permissions. Pressing skip
 * stores false under a device-and-account key in shared preferences and closes the popup.
 * updateVerifyView must be called to set texts and visibility for the user's sex and for first or
 * retry mode, and setHostFragment decides whether the fragment or the activity gets the result.
 */
package com.elraro.gola.ui.vip.popup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.ui.mine.activity.CustomFaceLivenessActivity;
import com.elraro.gola.widget.popup.PermissionSetPopup;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.DeviceUtils;
import app.util.DensityUtils2;
import app.util.PermissionUtils;
import app.util.SpanTextBuilder;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 真人认证 弹窗
 * <p>
 * 非女性用户可通过‘跳过(男性特权)’按钮跳过认证。
 */
public class RealVerifyPopupWindow extends BasePopupWindow {

    /**
     * Besides mirroring the outside-touch setting, this decides whether the popup closes itself
     * after launching the liveness activity. It starts false even though the constructor enables
     * outside dismissal.
     */
    public boolean dismissOnOutside;
    public Context context;
    /**
     * Requires the context to be a FragmentActivity; any other context makes the constructor's
     * cast throw.
     */
    public RxPermissions permissions;
    /**
     * When set, the liveness result is delivered to this fragment instead of to the activity.
     */
    public Fragment fragment;

    /**
     * Filled by initLivenessTypes with the eye action only.
     */
    public List<LivenessTypeEnum> livenessTypes;

    public TextView tvFemaleTitle;
    public TextView tvVerifyDesc;
    public ImageView ivFemale001;
    public ImageView ivFemale002;
    public ImageView ivFemale003;
    public TextView tvFemale001Dir;
    public TextView tvFemale002Dir;
    public TextView tvFemale003Dir;
    public TextView tvFailedDir;
    public TextView btnVerify;
    public TextView btnIgnore;

    public RealVerifyPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.permissions = new RxPermissions((FragmentActivity) context);
        setOutSideDismiss(true);
        // bindView looks every view up from the content view, so that view must already exist when
        // the constructor gets here.
        bindView();
        initLivenessTypes();
    }

    @SuppressLint("CheckResult")
    private void checkPermissionsThenVerify() {
        // The three grant flags are read once here and reused inside the callback to list the
        // permissions that were missing before the request.
        boolean granCamera = PermissionUtils.isGranted(this.context, Manifest.permission.CAMERA);
        boolean granExtRead = PermissionUtils.isGranted(this.context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean granExtWrite = PermissionUtils.isGranted(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (granCamera && granExtRead && granExtWrite) {
            startFaceLiveness();
        } else {
            // requestEachCombined emits a single combined result whose granted flag is true only
            // when all three permissions are granted.
            permissions.requestEachCombined(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(p -> {
                        if (p.granted) {
                            startFaceLiveness();
                        } else {
                            String function = context.getString(R.string.video_verify);
                            StringBuilder stringBuilder = new StringBuilder();
                            if (!granCamera) {
                                stringBuilder.append(context.getString(R.string.camera_permission));
                                // Each name is followed by the separator and the trailing one is
                                // removed below. With both camera and read missing, the text reads
                                // name、name rather than ending in a separator.
                                stringBuilder.append("、");
                            }
                            if (!granExtRead) {
                                stringBuilder.append(context.getString(R.string.sd_permission));
                                stringBuilder.append("、");
                            }
                            // The guard avoids deleting from an empty builder when neither the
                            // camera nor the read permission was missing at first.
                            if (stringBuilder.length() > 0) {
                                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            }
                            showPermissionDialog(context.getString(R.string.permission_show_desc, function, String.valueOf(stringBuilder)));
                        }
                    });
        }
    }

    private void initLivenessTypes() {
        livenessTypes = new ArrayList<>();
        livenessTypes.add(LivenessTypeEnum.Eye);
    }

    private void showPermissionDialog(CharSequence content) {
        PermissionSetPopup popup = new PermissionSetPopup(context);
        popup.setContent(content);
        popup.showPopupWindow();
    }

    private void bindView() {
        tvFemaleTitle = findViewById(R.id.tv_pop_real_verify_female_title);
        tvVerifyDesc = findViewById(R.id.tv_pop_real_verify_desc);
        ivFemale001 = findViewById(R.id.iv_pop_real_female_001);
        ivFemale002 = findViewById(R.id.iv_pop_real_female_002);
        ivFemale003 = findViewById(R.id.iv_pop_real_female_003);
        tvFemale001Dir = findViewById(R.id.tv_pop_real_female_001_dir);
        tvFemale002Dir = findViewById(R.id.tv_pop_real_female_002_dir);
        tvFemale003Dir = findViewById(R.id.tv_pop_real_female_003_dir);
        btnVerify = findViewById(R.id.btn_pop_real_verify_female);
        btnIgnore = findViewById(R.id.btn_pop_real_verify_ignore);
        tvFailedDir = findViewById(R.id.tv_pop_real_verify_failed_dir);
        btnVerify.setOnClickListener(p -> {
            checkPermissionsThenVerify();
        });
        btnIgnore.setOnClickListener(p -> {
            skipVerify();
        });
    }

    private void startFaceLiveness() {
        if (context != null) {
            Intent intent = new Intent(context, CustomFaceLivenessActivity.class);
            // startActivityFromFragment sends the result back to the host fragment, and otherwise
            // the activity receives it, both with request code 106.
            if (fragment == null) {
                ((FragmentActivity) context).startActivityForResult(intent, 106);
            } else {
                ((FragmentActivity) context).startActivityFromFragment(fragment, intent, 106);
            }
            // With the default false, the popup stays open behind the liveness screen.
            if (dismissOnOutside) {
                dismiss();
            }
        } else {
            // Without a context nothing can be launched, so the popup just closes.
            dismiss();
        }
    }

    private void skipVerify() {
        String uid = DeviceUtils.getUniqueDeviceId();
        String accountId = MyApplication.getAccountId();
        // The key joins device id and account id with an underscore, so device "abc" and account
        // "42" give "abc_42". The stored false is therefore scoped to that device and account
        // pair.
        SPUtils.getInstance().put(new StringBuilder(uid)
                .append("_")
                .append(accountId)
                .toString(), false);
        dismiss();
    }

    public void setDismissOnOutside(boolean dismissOnOutside) {
        this.dismissOnOutside = dismissOnOutside;
        // Keeps the field and the popup's outside-touch behaviour in step.
        setOutSideDismiss(dismissOnOutside);
    }

    /**
     * @param sex    为空时使用本地保存的性别
     * @param verify true：首次认证界面  false：认证失败后重新认证界面
     */
    public void updateVerifyView(String sex, boolean verify) {
        // An empty or null sex falls back to the sex saved at login.
        if (TextUtils.isEmpty(sex)) {
            sex = SPUtils.getInstance().getString("key_login_account_sex");
        }
        String[] totalSex = context.getResources().getStringArray(R.array.SexEnum);
        context.getResources().getStringArray(R.array.VideoSwitchEnum);
        context.getResources().getStringArray(R.array.VideoSwitchEnum);

        // The user counts as female only when sex equals the second entry of the SexEnum array.
        // Any other value, including an empty saved value, takes the non-female path.
        boolean isFemale = TextUtils.equals(totalSex[1], sex);

        // First-time mode hides the failure hint and shows the sample images only to female users.
        // Retry mode shows the failure hint and all samples whatever the sex.
        if (verify) {
            tvFemaleTitle.setVisibility(View.VISIBLE);
            tvVerifyDesc.setVisibility(View.VISIBLE);
            tvFailedDir.setVisibility(View.GONE);
            btnVerify.setText(R.string.verify_immediately);
            if (isFemale) {
                tvVerifyDesc.setText(R.string.real_verify_female_desc);
                ivFemale001.setVisibility(View.VISIBLE);
                ivFemale002.setVisibility(View.VISIBLE);
                ivFemale003.setVisibility(View.VISIBLE);
                tvFemale001Dir.setVisibility(View.VISIBLE);
                tvFemale002Dir.setVisibility(View.VISIBLE);
                tvFemale003Dir.setVisibility(View.VISIBLE);
            } else {
                tvVerifyDesc.setText(R.string.real_verify_male_desc);
                // INVISIBLE rather than GONE keeps the space of the sample images in the layout,
                // so the dialog keeps its size for male users.
                ivFemale001.setVisibility(View.INVISIBLE);
                ivFemale002.setVisibility(View.INVISIBLE);
                ivFemale003.setVisibility(View.INVISIBLE);
                tvFemale001Dir.setVisibility(View.INVISIBLE);
                tvFemale002Dir.setVisibility(View.INVISIBLE);
                tvFemale003Dir.setVisibility(View.INVISIBLE);
            }
        } else {
            tvFemaleTitle.setVisibility(View.VISIBLE);
            tvVerifyDesc.setVisibility(View.VISIBLE);
            tvFailedDir.setVisibility(View.VISIBLE);
            ivFemale001.setVisibility(View.VISIBLE);
            ivFemale002.setVisibility(View.VISIBLE);
            ivFemale003.setVisibility(View.VISIBLE);
            tvFemale001Dir.setVisibility(View.VISIBLE);
            tvFemale002Dir.setVisibility(View.VISIBLE);
            tvFemale003Dir.setVisibility(View.VISIBLE);
            btnVerify.setText(R.string.repeat_verify);
        }
        // Only non-female users see the skip button, whose label is built as text, then an icon,
        // then text, all in the same colour.
        if (isFemale) {
            btnIgnore.setVisibility(View.GONE);
            btnIgnore.setText(R.string.verify_then);
        } else {
            btnIgnore.setVisibility(View.VISIBLE);
            SpanTextBuilder builder = new SpanTextBuilder();
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_real_verify_male_ignore);
            int color = ContextCompat.getColor(context, R.color.black33);
            // The icon size is converted from 16dp so it scales with screen density, and width and
            // height use the same value.
            int size = DensityUtils2.dp2px(context, 16.0);
            builder.append("跳过(", color)
                    .appendImage(drawable, size, size)
                    .append("男性特权)", color);
            btnIgnore.setText(builder.build());
        }
    }

    public void setHostFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getHostFragment() {
        return fragment;
    }

    @Override
    public void dismiss(boolean animateDismiss) {
        super.dismiss(animateDismiss);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_real_verify_layout);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

}
