/*
 * Lets the user enter or update a WeChat ID, gated by a face-liveness verification step. initView
 * blanks and disables the form and sets up the flipper animations. initData then fetches page
 * info, and bindPageInfo fills the banner, texts, input state and broadcast list from it.
 * authStatus is shared by bindPageInfo, onActivityResult and the click handler, and it decides
 * whether the confirm button opens the verification dialog, shows a waiting notice or submits the
 * ID. Verification runs through checkPermissions and openFaceLiveness, and its result comes back
 * through onActivityResult under request code 106.
 */
package com.elraro.gola.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.model.WxAuthInfoBean;
import com.elraro.gola.model.WxPageInfoBean;
import com.elraro.gola.widget.library.base.mvp.BaseActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.PermissionSetPopup;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.util.ImageLoader;
import app.util.SpanTextBuilder;
import app.util.LoadingHelper;
import app.util.ImageSizeUtils;
import app.util.PermissionUtils;
import app.util.DensityUtils2;
import app.api.ApiClient;
import app.support.shared.input.InputUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 微信号填写页面
 */
public class WeChatNumActivity extends BaseActivity {

    @BindView(R.id.flipper_act_we_num)
    public ViewFlipper flipper;

    @BindView(R.id.tv_act_we_num_top_desc)
    public TextView tvTopDesc;

    @BindView(R.id.iv_act_we_num_top_banner)
    public ImageView ivTopBannerImg;

    @BindView(R.id.et_act_we_num_number)
    public EditText etWeChat;

    @BindView(R.id.tv_act_we_num_reason_desc)
    public TextView tvReasonDesc;

    /**
     * Starts disabled; the text watcher and bindPageInfo enable it only when the input is
     * non-empty, and clicks reach doModifyWeChatNum through the generated binding.
     */
    @BindView(R.id.tv_act_we_num_btn)
    public TextView tvEnsureBtn;

    @BindView(R.id.iv_act_we_num_tips)
    public ImageView ivBottomTips;

    //真人认证状态
    public String authStatus;

    //动态权限申请
    public RxPermissions rxPermissions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_we_chat_num;
    }

    @Override
    public void initView() {
        // Null until page info or a verification result arrives; doModifyWeChatNum ignores clicks
        // while it is empty.
        authStatus = null;
        rxPermissions = new RxPermissions(this);
        initTitleBar();
        // The input stays disabled until bindPageInfo receives an auth-info block, so nothing can
        // be typed before the page data loads.
        resetViews();
        // Only sets timing and animations here; showBroadcastList later fills the flipper and
        // restarts it.
        startFlipper();
    }

    @Override
    public void initData() {
        loadPageInfo();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 106 must match the request code used in openFaceLiveness. On RESULT_OK the status
        // becomes entry 1 of VideoVerifyStatus, which doModifyWeChatNum answers with the waiting
        // dialog; on any other result the status cached in preferences under
        // key_login_user_video_status is used instead.
        if (requestCode == 106) {//真人认证返回结果
            String[] resultArray = getResources().getStringArray(R.array.VideoVerifyStatus);
            authStatus = resultCode == Activity.RESULT_OK ? resultArray[1] : SPUtils.getInstance().getString("key_login_user_video_status");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the flip timer when the screen is destroyed.
        flipper.stopFlipping();
    }

    private void initTitleBar() {
        setHeaderCenterTitle(R.string.add_we_chat_num);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> finish());
    }

    private void resetViews() {
        tvTopDesc.setText("");
        etWeChat.setText("");
        etWeChat.setEnabled(false);
        tvReasonDesc.setVisibility(View.INVISIBLE);

        tvEnsureBtn.setText(R.string.ensure);
        tvEnsureBtn.setEnabled(false);
    }

    private void addInputWatcher() {
        etWeChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isEnable = !TextUtils.isEmpty(s);
                tvEnsureBtn.setEnabled(isEnable);
            }
        });
    }

    /**
     * 检查相机与SD卡权限，具备后打开视频认证页面，否则申请权限
     */
    @SuppressLint("CheckResult")
    private void checkPermissions() {
        //是否具备相机权限
        boolean hasCamera = PermissionUtils.hasPermission(this, android.Manifest.permission.CAMERA);
        //是否具备SD卡权限
        boolean hasExternalStorage = PermissionUtils.hasPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both runtime checks already pass, so the app goes straight to verification without
        // prompting.
        if (hasCamera && hasExternalStorage) {//具备相机、SD卡权限，直接打开视频认证页面
            openFaceLiveness();
            return;
        }

        String[] permissions = new String[]{
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        // requestEachCombined emits one combined result, granted only when every listed permission
        // is granted. On denial, the list of missing names is built from the hasCamera and
        // hasExternalStorage flags captured before the request.
        rxPermissions
                .requestEachCombined(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        openFaceLiveness();
                    } else {
                        String verifyDesc = getString(R.string.video_verify);
                        StringBuilder builder = new StringBuilder();

                        if (!hasCamera) {
                            builder.append(getString(R.string.camera_permission))
                                    .append("、");
                        }

                        if (!hasExternalStorage) {
                            builder.append(getString(R.string.sd_permission))
                                    .append("、");
                        }

                        // Drops the trailing separator; for example, with both missing,
                        // "<camera>、<sd>、" becomes "<camera>、<sd>".
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }

                        // The popup text is the permission_show_desc format filled with the
                        // video_verify label and the joined names; if both flags were true, the
                        // joined list is empty.
                        showPermissionPopup(getString(R.string.permission_show_desc, verifyDesc, String.valueOf(builder)));
                    }
                });
    }

    /**
     * 初始化跑马灯动画
     */
    private void startFlipper() {
        // Each child stays shown for 2000 ms before the next flip, and autoStart begins flipping
        // once the view is attached to its window.
        flipper.setFlipInterval(2000);
        flipper.setAutoStart(true);
        flipper.setInAnimation(createFlipAnimation(true));
        flipper.setOutAnimation(createFlipAnimation(false));
    }

    private Animation createFlipAnimation(boolean isIn) {
        // Passing true makes the translate and alpha animations share one interpolator, and
        // setDuration on the set applies to both of them.
        AnimationSet set = new AnimationSet(true);
        set.setDuration(isIn ? 1000 : 500);
        // The incoming item starts 1.6 times its own height below and slides up to rest over 1000
        // ms while fading in. The outgoing item slides from rest to 1.2 times its height above
        // over 500 ms while fading out, so it is gone before the new item settles.
        Animation translate = isIn
                ? new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 1.6f, Animation.RELATIVE_TO_SELF, 0.0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.2f);

        // Filling before and after holds the translated position on the first and last frames, so
        // items don't jump at the start or end of a flip.
        translate.setFillEnabled(true);
        translate.setFillAfter(true);
        translate.setFillBefore(true);

        Animation alpha = isIn ? new AlphaAnimation(0.0f, 1.0f) : new AlphaAnimation(1.0f, 0.0f);
        set.addAnimation(translate);
        set.addAnimation(alpha);

        return set;
    }

    /**
     * 以跑马灯的形式展示轮播列表
     */
    private void showBroadcastList(List<String> wxs) {
        // A null or empty list leaves whatever the flipper already shows and does not restart it.
        if (wxs != null && !wxs.isEmpty()) {
            // Stopped and cleared first so the new entries replace the old ones instead of being
            // appended after them.
            flipper.stopFlipping();
            flipper.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(this);
            for (String value : wxs) {
                ConstraintLayout flipperChild = (ConstraintLayout) inflater.inflate(R.layout.flipper_we_num_layout, null);
                TextView tvContent = flipperChild.findViewById(R.id.tv_flipper_we_num_content);

                int paddingStart = flipperChild.getPaddingStart();
                int paddingEnd = flipperChild.getPaddingEnd();
                int paddingTop = flipperChild.getPaddingTop();
                int paddingBottom = flipperChild.getPaddingBottom();

                // Each entry is split on '#'. The first piece is plain text, a 16 dp icon follows
                // it only when more pieces exist, and every later piece is drawn in orange. For
                // example, "A#B#C" renders as A, icon, B, C with B and C coloured, while "A" alone
                // has no icon.
                String[] Arr = value.split("#");
                SpanTextBuilder builder = new SpanTextBuilder();

                int arSize = DensityUtils2.dp2px(this, 16);
                Drawable ar = ContextCompat.getDrawable(this, R.mipmap.ic_small_pocket_hint);
                boolean hasIcon = false;
                for (int position = 0; position < Arr.length; ++position) {
                    String text = Arr[position];
                    if (position == 0) {
                        builder.append(text);
                        if (Arr.length > 1) {
                            hasIcon = true;
                            builder.appendDrawable(ar, arSize, arSize);
                        }
                    } else {
                        builder.appendColor(text, Color.parseColor("#F0811E"));
                    }
                }

                tvContent.setText(builder.build());

                // Halves the top padding on rows that carry the icon, using integer division; for
                // example, 15 px becomes 7 px.
                if (hasIcon) {
                    paddingTop = paddingTop / 2;
                }
                flipperChild.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

                // Each row wraps its content, sits at the start and vertically centred in the
                // flipper's frame, and gets a 20 dp bottom margin.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                lp.bottomMargin = DensityUtils2.dp2pxOffset(this, 20);
                flipperChild.setLayoutParams(lp);

                flipper.addView(flipperChild);
            }

            flipper.startFlipping();
        }
    }

    /**
     * 绑定数据信息
     */
    private void bindPageInfo(WxPageInfoBean data) {
        // Dismissed before the guard so the loading indicator goes away even when the screen is
        // closing or data is null.
        LoadingHelper.dismiss();
        if (isDestroyed() || isFinishing() || data == null) return;

        // Overwrites any earlier value, including one set by onActivityResult, with the status
        // from the server.
        authStatus = data.getRealAuthStatus();
        WxAuthInfoBean infoBean = data.getVmessageAuthInfo();

        String pageDesc = data.getPageDesc();
        if (!TextUtils.isEmpty(pageDesc)) {
            tvTopDesc.setText(pageDesc);
        }

        String topImg = data.getBannerImgUrl();
        int width = getWindow().getDecorView().getWidth();
        // The banner is loaded at a size derived from the image URL and the decor view's current
        // width.
        int[] sizeArray = ImageSizeUtils.getImageSize(topImg, width, true);
        ImageLoader.with(this).load(topImg).override(sizeArray[0], sizeArray[1]).into(ivTopBannerImg);

        if (infoBean != null) {
            String status = infoBean.getAuthStatus();
            String vmessage = infoBean.getVmessage();
            String desc = infoBean.getDesc();
            String authVMessage = infoBean.getAuthVMessage();

            String[] statusArray = getResources().getStringArray(R.array.VideoVerifyStatus);

            // Shows the stored ID with the cursor placed at its end.
            etWeChat.setText(vmessage);
            etWeChat.setSelection(etWeChat.getText().length());

            // Input state by status index: 0 is editable with Confirm; 1 is locked, with Update
            // disabled and a notice containing authVMessage; 2 is editable with Update; 3 is
            // editable with Update plus a red message with authVMessage, an enlarged rejection
            // label and a smaller desc line. Any other value keeps the disabled state from
            // resetViews.
            if (TextUtils.equals(status, statusArray[0])) {
                etWeChat.setEnabled(true);
                etWeChat.setHint(R.string.please_enter_your_wechat_num);
                tvReasonDesc.setVisibility(View.INVISIBLE);

                tvEnsureBtn.setText(R.string.ensure);
                tvEnsureBtn.setEnabled(!TextUtils.isEmpty(etWeChat.getText()));
            } else if (TextUtils.equals(status, statusArray[1])) {
                etWeChat.setEnabled(false);
                etWeChat.setHint(R.string.under_review);
                tvEnsureBtn.setText(R.string.update);
                tvEnsureBtn.setEnabled(false);

                tvReasonDesc.setVisibility(View.VISIBLE);
                tvReasonDesc.setText(getString(R.string.wx_num_update_status, authVMessage));
            } else if (TextUtils.equals(status, statusArray[2])) {
                etWeChat.setEnabled(true);
                etWeChat.setHint(R.string.please_enter_your_wechat_num);
                tvEnsureBtn.setText(R.string.update);
                tvEnsureBtn.setEnabled(!TextUtils.isEmpty(etWeChat.getText()));
                tvReasonDesc.setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals(status, statusArray[3])) {
                etWeChat.setEnabled(true);
                etWeChat.setHint(R.string.please_enter_your_wechat_num);

                tvReasonDesc.setVisibility(View.VISIBLE);
                tvEnsureBtn.setText(R.string.update);
                tvEnsureBtn.setEnabled(!TextUtils.isEmpty(etWeChat.getText()));

                int color = Color.parseColor("#FF0000");
                SpanTextBuilder builder = new SpanTextBuilder();
                builder.append("微信号")
                        .append(authVMessage)
                        .append("，")
                        .appendSized("审核不通过", color, 1.2f)
                        .append("\n")
                        .appendSized(desc, color, 0.8f);
                tvReasonDesc.setText(builder.build());
            }

            // The watcher is attached after the text is set above, so it reacts only to the user's
            // edits and not to that initial fill.
            addInputWatcher();
        }

        String bottomImg = data.getImgUrl();
        if (!TextUtils.isEmpty(bottomImg)) {
            ImageLoader.with(this)
                    .load(bottomImg)
                    .into(ivBottomTips);
        }

        // A null list passes through and leaves the flipper unchanged.
        showBroadcastList(data.getBroadcastList());
    }

    /**
     * 显示审核中的提示弹框
     */
    private void showReviewingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("正在进行真人审核，审核通过后可填写");
        builder.setPositiveButton("知道了", (dialog, which) -> dialog.cancel());
        builder.setCancelable(true);

        builder.show();
    }

    /**
     * 显示权限申请弹窗
     */
    private void showPermissionPopup(CharSequence content) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContent(content);

        popup.showPopupWindow();
    }

    /**
     * 显示进行真人认证弹窗
     */
    private void showVerifyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("为保证平台信息真实性，防止骗子混入，请先进行真实头像认证~");
        // checkPermissions runs before the dialog closes; it either opens the liveness screen at
        // once or requests permissions first.
        builder.setPositiveButton("去认证", (dialog, which) -> {
            checkPermissions();
            dialog.cancel();
        });
        builder.setNegativeButton("放弃", (dialog, which) -> dialog.cancel());
        // Not cancelable, so the user must choose either to verify or to give up.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 打开人脸认证页面
     */
    private void openFaceLiveness() {
        Intent intent = new Intent(WeChatNumActivity.this, CustomFaceLivenessActivity.class);
        // The result returns to onActivityResult under the same code 106.
        startActivityForResult(intent, 106);
    }

    /**
     * 提交微信号成功
     */
    private void onModifySuccess() {
        ToastUtils.showShort("提交成功，审核后更新");

        // Calls finish only if the activity is not already finishing, since the response may
        // arrive after the user has left.
        if (!isFinishing()) {
            finish();
        }
    }

    @OnClick(R.id.tv_act_we_num_btn)
    public void doModifyWeChatNum(View view) {
        // Nothing happens before a status is known.
        if (TextUtils.isEmpty(authStatus)) {
            return;
        }

        String[] status = getResources().getStringArray(R.array.VideoVerifyStatus);
        // Statuses 0 and 3 ask for verification, 1 shows the waiting notice, and only 2 submits;
        // any other value does nothing.
        if (TextUtils.equals(status[0], authStatus) || TextUtils.equals(status[3], authStatus)) {//未提交和审核失败，直接显示视频认证弹窗
            showVerifyDialog();
        } else if (TextUtils.equals(status[1], authStatus)) {//审核中，显示提示框
            showReviewingDialog();
        } else if (TextUtils.equals(status[2], authStatus)) {//审核通过，可填写
            // Trimmed so that input made only of spaces counts as empty, even though the watcher
            // enabled the button for it.
            String wx = InputUtils.getTrimmedText(etWeChat);

            if (TextUtils.isEmpty(wx)) {
                ToastUtils.showShort("请输入微信号码");
                return;
            }

            // The form sends the ID under imgUrls with type 2; the account and session ids from
            // preferences are added only when they are non-empty.
            HashMap<String, String> params = InputUtils.buildParams("imgUrls", wx, "type", "2");
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }

            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }

            RequestBody requestBody = ApiClient.toFormBody(params);
            ApiClient.getInstance()
                    .fetchStringRaw(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<String>>() {
                        @Override
                        public void onNext(ResultResponse<String> value) {
                            // Only code 100 counts as success; any other code goes to
                            // serviceException together with the server message.
                            if (value.code == 100) {
                                onModifySuccess();
                            } else {
                                ExceptionUtils.serviceException(value.code, value.msg);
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
    }

    /**
     * 加载页面数据
     */
    private void loadPageInfo() {
        LoadingHelper.show(this);
        ApiClient.getInstance()
                .fetchWxPageInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<WxPageInfoBean>>() {
                    @Override
                    public void onNext(ResultResponse<WxPageInfoBean> value) {
                        // value.data may be null; bindPageInfo checks for that after hiding the
                        // loader.
                        bindPageInfo(value.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path must hide the loader itself, because bindPageInfo is
                        // never called here.
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
