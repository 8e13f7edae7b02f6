/*
 * Shows a verification popup whose head image, title and text come from the goddess fields and
 * level url of one UserVideoVerifyBean. Its button starts a storage-permission check; once write
 * access is granted, either already or after asking, the popup closes and a single-item gallery
 * picker opens whose result goes to the hosting Activity under request code 188. A refusal instead
 * shows a PermissionSetPopup that names the storage permission. The context passed in must be a
 * FragmentActivity, because both RxPermissions and PictureSelector cast it.
 */
package com.elraro.gola.ui.vip.popup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.widget.popup.PermissionSetPopup;

import app.util.GlidePictureLoader;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import razerdp.basepopup.BasePopupWindow;

public class VideoVerifyChatPop extends BasePopupWindow {
    @BindView(R.id.tv_pop_verify_godness_title)
    public TextView tvVerifyGodTitle;
    @BindView(R.id.tv_pop_verify_godness_content)
    public TextView tvVerifyGod;
    @BindView(R.id.iv_pop_verify_godness_head)
    public ImageView ivHead;
    public Context context;
    public UserVideoVerifyBean verifyBean;

    public VideoVerifyChatPop(Context context, UserVideoVerifyBean verifyBean) {
        super(context);
        this.context = context;
        this.verifyBean = verifyBean;
        setOutSideTouchable(true);
        bindVerifyContent();
        // #CC000000 is ARGB: alpha 0xCC is 204 of 255, so the backdrop is about 80% opaque black.
        setBackgroundColor(Color.parseColor("#CC000000"));
    }


    private void showPermissionDialog(CharSequence message) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(context);
        permissionSetPopup.setContent(message);
        permissionSetPopup.showPopupWindow();
    }


    /**
     * Closes the popup first, then opens the picker for one image or video, compressed at quality
     * 90; the chosen item reaches the Activity's onActivityResult with request code 188, so that
     * handler must use the same number.
     */
    private void launchPictureSelector() {
        dismiss();
        // The cast throws ClassCastException unless context is an Activity.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlidePictureLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .maxVideoSelectNum(1)
                .queryMaxFileSize(10f)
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

    private void bindVerifyContent() {
        ImageLoader.with(context).load(verifyBean.getUserLevelUrl()).into(ivHead);
        tvVerifyGod.setText(verifyBean.getHeaderGoddessContent());
        tvVerifyGodTitle.setText(verifyBean.getHeaderGoddessTitle());
    }


    @Override
    public void dismiss(boolean tryAnimation) {
        super.dismiss(tryAnimation);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_verify_godness_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_pop_verify_godness_btn)
    public void doGetFreeGift(View view) {
        if (view.getId() == R.id.tv_pop_verify_godness_btn) {
            choosePictureWithPermission();
        }
    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    /**
     * 选择头像
     */
    @SuppressLint("CheckResult")
    public void choosePictureWithPermission() {
        // The cast requires context to be a FragmentActivity, even on the branch that never uses
        // rxPermissions.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        // When write access is already granted the picker opens at once, with no system dialog.
        if (PermissionUtils.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            launchPictureSelector();
        } else {
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            launchPictureSelector();
                        } else {
                            StringBuilder missingPermissionStrBuilder = new StringBuilder();
                            missingPermissionStrBuilder.append(context.getString(R.string.sd_permission));
                            // permission_show_desc is formatted with two arguments: the fixed
                            // gallery label and the storage permission name.
                            String permissionTips = context.getString(R.string.permission_show_desc, "图库", missingPermissionStrBuilder.toString());
                            showPermissionDialog(permissionTips);
                        }
                    });
        }
    }

}
