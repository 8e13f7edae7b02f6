/*
 * Shows a verification-status popup whose head image, title, body text, button labels and
 * head-card color are chosen from a status string and a verifyType. The constructor maps the
 * status to one of six cases and fills the views from a UserVideoVerifyBean, using the Certify
 * texts when verifyType is 102 and the Header texts otherwise. Each button maps the status again
 * to pick its action: opening EditInfoActivity, starting CustomFaceLivenessActivity after a camera
 * and storage check, or opening the gallery picker after a storage check. Handled clicks dismiss
 * the popup, while unmatched ones leave it open.
 */
package com.elraro.gola.ui.vip.popup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.ui.mine.activity.CustomFaceLivenessActivity;
import com.elraro.gola.ui.mine.activity.EditInfoActivity;
import com.elraro.gola.widget.popup.PermissionSetPopup;

import com.tbruyelle.rxpermissions2.RxPermissions;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import app.util.GlidePictureLoader;

import razerdp.basepopup.BasePopupWindow;

public class VideoVerifyChatSelectedPop extends BasePopupWindow {
    @BindView(R.id.tv_pop_title)
    public TextView tv_pop_title;
    @BindView(R.id.tv_pop_btn)
    public TextView tv_pop_btn;
    @BindView(R.id.tv_pop_dis_btn)
    public TextView tv_pop_dis_btn;
    @BindView(R.id.iv_pop_head)
    public ImageView iv_pop_head;
    @BindView(R.id.iv_pop_newhead)
    public ImageView iv_pop_newhead;
    @BindView(R.id.iv_error1)
    public ImageView iv_error1;
    @BindView(R.id.iv_error2)
    public ImageView iv_error2;
    @BindView(R.id.tv_video_content)
    public TextView tv_video_content;
    @BindView(R.id.rl_pop_head)
    public CardView rl_pop_head;

    public Context context;

    /**
     * Supplies the image urls and the title and content texts for every status.
     */
    public UserVideoVerifyBean verifyBean;
    /**
     * Must be non-null, since each string switch on a null value throws NullPointerException; any
     * value other than the six listed strings matches no case.
     */
    public String status;
    /**
     * 102 selects the bean's Certify texts; any other value selects the Header texts.
     */
    public int verifyType;

    public VideoVerifyChatSelectedPop(Context context, UserVideoVerifyBean verifyBean, String status, int verifyType) {
        super(context);
        this.context = context;
        this.status = status;
        this.verifyBean = verifyBean;
        setOutSideTouchable(false);
        // A tap outside the content closes the popup.
        setOutSideDismiss(true);
        this.verifyType = verifyType;
        bindSelectedState();
        // #CC000000 is ARGB with alpha 0xCC (204 of 255), an about 80% opaque black backdrop.
        setBackgroundColor(Color.parseColor("#CC000000"));
    }

    /**
     * Opens CustomFaceLivenessActivity with request code 106 once camera, storage read and storage
     * write are all granted, asking for them first if needed; the result reaches the Activity's
     * onActivityResult.
     */
    @SuppressLint("CheckResult")
    private void startFaceLivenessWithPermission(Context context) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        // Each flag is true when that permission is already granted, and the callback below sees
        // these values from before the request.
        boolean needCameraPermission = PermissionUtils.isGranted(context, Manifest.permission.CAMERA);
        boolean needSDReadPermission = PermissionUtils.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean needSDWritePermission = PermissionUtils.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (needCameraPermission && needSDReadPermission && needSDWritePermission) {
            Intent intent = new Intent(context, CustomFaceLivenessActivity.class);
            ((Activity) context).startActivityForResult(intent, 106);
            dismiss();
        } else {
            // requestEachCombined emits one combined result whose granted is true only when all
            // three permissions are granted.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            Intent intent = new Intent(context, CustomFaceLivenessActivity.class);
                            ((Activity) context).startActivityForResult(intent, 106);
                            dismiss();
                        } else {
                            // On refusal, camera and storage names are added only for flags that
                            // were false before the request; the write flag adds no name.
                            String permissionTips = context.getString(R.string.video_verify);
                            StringBuilder missingPermissionStrBuilder = new StringBuilder();
                            if (!needCameraPermission) {
                                missingPermissionStrBuilder.append(context.getString(R.string.camera_permission)).append("\u3001");
                            }
                            if (!needSDReadPermission) {
                                missingPermissionStrBuilder.append(context.getString(R.string.sd_permission)).append("\u3001");
                            }
                            // Drops the trailing separator: with both missing, "A、B、" becomes
                            // "A、B"; if neither was listed the builder stays empty and is left
                            // alone.
                            if (missingPermissionStrBuilder.length() > 0) {
                                missingPermissionStrBuilder.deleteCharAt(missingPermissionStrBuilder.length() - 1);
                            }
                            permissionTips = context.getString(R.string.permission_show_desc, permissionTips, missingPermissionStrBuilder.toString());
                            showPermissionDialog(permissionTips, context);

                        }
                    });
        }
    }

    /**
     * Takes the context as an argument; every caller in this class passes the same context field.
     */
    private void showPermissionDialog(CharSequence message, Context context) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(context);
        permissionSetPopup.setContent(message);
        permissionSetPopup.showPopupWindow();
    }


    /**
     * Closes the popup first, then opens a single-item gallery picker whose result reaches the
     * Activity's onActivityResult under request code 188; context must be an Activity.
     */
    private void launchAvatarPicker() {
        dismiss();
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

    /**
     * Fills the views in two steps: the status string becomes a case number from 0 to 5, then each
     * case sets the head image, texts, button labels and card color. For example, "godFail" with
     * verifyType 102 maps to 4, loads the level url, shows the Certify goddess title and
     * span-colored content, and labels the buttons "知道啦" and "重新上传".
     */
    private void bindSelectedState() {
        // These are set first because only case 5 hides the card and iv_error2; an unknown status,
        // left at -1, gets only these two settings.
        rl_pop_head.setVisibility(View.VISIBLE);
        iv_error2.setVisibility(View.VISIBLE);
        int typeStatus = -1;
        switch (status) {
            case "avatarStatusgod":
                typeStatus = 0;
                break;
            case "avatarStatus":
                typeStatus = 1;
                break;
            case "realFailGod":
                typeStatus = 2;
                break;
            case "realFail":
                typeStatus = 3;
                break;
            case "godFail":
                typeStatus = 4;
                break;
            case "godStatus":
                typeStatus = 5;
                break;
        }

        switch (typeStatus) {
            case 0:
            case 1: {
//                头像状态
                if (status.equals("avatarStatus")) {
                    ImageLoader.with(context).load(verifyBean.getRealUrl()).into(iv_pop_head);
                    tv_pop_title.setText(verifyType == 102 ? verifyBean.getCertifyRealTitle() : verifyBean.getHeaderRealTitle());
                    tv_video_content.setText(verifyType == 102 ? verifyBean.getCertifyRealContent() : verifyBean.getHeaderRealContent());
                } else {
                    ImageLoader.with(context).load(verifyBean.getUserLevelUrl()).into(iv_pop_head);
                    tv_pop_title.setText(verifyType == 102 ? verifyBean.getCertifyGoddessTitle() : verifyBean.getHeaderGoddessTitle());
                    tv_video_content.setText(verifyType == 102 ? verifyBean.getCertifyGoddessContent() : verifyBean.getHeaderGoddessContent());
                }
                tv_pop_btn.setText("更换头像");
                // An empty secondary label matches doGetFreeGift, which has no secondary action
                // for cases 0 and 1 and keeps the popup open if that button is tapped.
                tv_pop_dis_btn.setText("");
                rl_pop_head.setCardBackgroundColor(context.getResources().getColor(R.color.red_fd));
            }
            break;
            case 2:
            case 3:
//                真人状态
                if (status.equals("realFail")) {
                    ImageLoader.with(context).load(verifyBean.getRealUrl()).into(iv_pop_head);
                    tv_pop_title.setText(verifyType == 102 ? verifyBean.getCertifyRealTitle() : verifyBean.getHeaderRealTitle());
                    tv_video_content.setText(verifyType == 102 ? verifyBean.getCertifyRealContent() : verifyBean.getHeaderRealContent());
                } else {
                    ImageLoader.with(context).load(verifyBean.getUserLevelUrl()).into(iv_pop_head);
                    tv_pop_title.setText(verifyType == 102 ? verifyBean.getCertifyGoddessTitle() : verifyBean.getHeaderGoddessTitle());
                    tv_video_content.setText(verifyType == 102 ? verifyBean.getCertifyGoddessContent() : verifyBean.getHeaderGoddessContent());
                }
                tv_pop_btn.setText("更换头像");
                // This label matches the face-liveness check that doGetFreeGift starts from the
                // secondary button in cases 2 and 3.
                tv_pop_dis_btn.setText("重新认证");
                rl_pop_head.setCardBackgroundColor(context.getResources().getColor(R.color.red_fd));

                break;
            case 4: {
//                女神认证
                ImageLoader.with(context).load(verifyBean.getUserLevelUrl()).into(iv_pop_head);
                int color = ContextCompat.getColor(context, R.color.color_fe5435);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                tv_pop_title.setText(verifyType == 102 ? verifyBean.getCertifyGoddessTitle() : verifyBean.getHeaderGoddessTitle());
                // The content and a color_fe5435 foreground span go to MyApplication.applySpans,
                // and the text it returns is shown.
                tv_video_content.setText(MyApplication.applySpans(verifyType == 102 ? verifyBean.getCertifyGoddessContent() : verifyBean.getHeaderGoddessContent(), foregroundColorSpan));

                // In this case the primary button only closes the popup, and the secondary one
                // opens the avatar picker.
                tv_pop_btn.setText("知道啦" + "");
                tv_pop_dis_btn.setText("重新上传");
                rl_pop_head.setCardBackgroundColor(context.getResources().getColor(R.color.red_fd));

            }
            break;
            case 5:
                // INVISIBLE rather than GONE keeps the card's space in the layout while
                // iv_pop_newhead and iv_error1 are shown instead.
                rl_pop_head.setVisibility(View.INVISIBLE);
                iv_error2.setVisibility(View.INVISIBLE);
                iv_error1.setVisibility(View.VISIBLE);
                iv_pop_newhead.setVisibility(View.VISIBLE);
                ImageLoader.with(context).load(verifyBean.getUserLevelUrl()).into(iv_pop_newhead);
                tv_pop_title.setText(verifyType == 102 ? verifyBean.getCertifyGoddessTitle() : verifyBean.getHeaderGoddessTitle());
                tv_video_content.setText(verifyType == 102 ? verifyBean.getCertifyGoddessContent() : verifyBean.getHeaderGoddessContent());
                tv_pop_btn.setText("立即认证");
                tv_pop_dis_btn.setText("");
                // Only this case turns the head card white; every other handled case uses red_fd.
                rl_pop_head.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                break;
        }

    }

    @Override
    public void dismiss(boolean tryAnimation) {
        super.dismiss(tryAnimation);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_video_newverify_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Handles both buttons by mapping the status with the same table as bindSelectedState and then
     * choosing that button's action; a handled action breaks out to the dismiss() at the end,
     * while an unmatched status returns and keeps the popup open.
     */
    @OnClick({R.id.tv_pop_btn, R.id.tv_pop_dis_btn})
    public void doGetFreeGift(View view) {
        int typeStatus = -1;
        switch (view.getId()) {
            case R.id.tv_pop_btn:
                switch (status) {
                    case "avatarStatusgod":
                        typeStatus = 0;
                        break;
                    case "avatarStatus":
                        typeStatus = 1;
                        break;
                    case "realFailGod":
                        typeStatus = 2;
                        break;
                    case "realFail":
                        typeStatus = 3;
                        break;
                    case "godFail":
                        typeStatus = 4;
                        break;
                    case "godStatus":
                        typeStatus = 5;
                        break;

                }

                switch (typeStatus) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // The popup is dismissed right after EditInfoActivity is started.
                        Intent intent = new Intent(getContext(), EditInfoActivity.class);
                        getContext().startActivity(intent);
                        break;
                    case 4:
                        // Case 4 has no primary action, but breaking still reaches dismiss(), so
                        // the button just closes the popup.
                        break;
                    case 5:
                        // Only starts the check; dismiss() below runs at once, without waiting for
                        // the permission answer.
                        startFaceLivenessWithPermission(context);

                        break;
                    default:
                        // unknown status: keep the popup open
                        return;
                }
                break;

            case R.id.tv_pop_dis_btn:
                switch (status) {
                    case "avatarStatusgod":
                        typeStatus = 0;
                        break;
                    case "avatarStatus":
                        typeStatus = 1;
                        break;
                    case "realFailGod":
                        typeStatus = 2;
                        break;
                    case "realFail":
                        typeStatus = 3;
                        break;
                    case "godFail":
                        typeStatus = 4;
                        break;
                    case "godStatus":
                        typeStatus = 5;
                        break;

                }
                switch (typeStatus) {
                    case 2:
                    case 3:
                        startFaceLivenessWithPermission(context);
                        break;
                    case 4:
                        // Its permission callback may run after dismiss() below has already closed
                        // the popup.
                        chooseAvatarWithPermission();
                        break;
                    default:
                        // no secondary action for this status: keep the popup open
                        return;

                }

                break;
            default:
                return;
        }
        // Reached only after a handled action from either button.
        dismiss();
    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }


    /**
     * 选择头像
     */
    @SuppressLint("CheckResult")
    public void chooseAvatarWithPermission() {
        // Same flow as the face-liveness check but for storage write only; the cast requires a
        // FragmentActivity context.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        if (PermissionUtils.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            launchAvatarPicker();
        } else {
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            launchAvatarPicker();
                        } else {
                            StringBuilder missingPermissionStrBuilder = new StringBuilder();
                            missingPermissionStrBuilder.append(context.getString(R.string.sd_permission));
                            // Formats permission_show_desc with the fixed gallery label and the
                            // storage permission name, then shows the text in a
                            // PermissionSetPopup.
                            String permissionTips = context.getString(R.string.permission_show_desc, "图库", missingPermissionStrBuilder.toString());
                            showPermissionDialog(permissionTips, context);
                        }
                    });
        }
    }
}
