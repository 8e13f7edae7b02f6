/*
 * Activity popup variant that the caller fills after construction by calling bindShareGuide or
 * bindAlert; onCreateContentView only inflates and binds the views. bindShareGuide shows the first
 * entry of a FemaleShareGuideBean pop list, and its button opens a share config popup. bindAlert
 * renders an ActivityAlertNewBean custom alert either as type 2 (clickable image with an overlay
 * button and overlay text) or as type 1 (text plus button). Content strings have literal
 * backslash-n turned into line breaks and are passed to MyApplication.applySpans with a #FFDC01
 * colour span. The button and the finger icon pulse with endlessly repeating scale animations.
 */
package com.elraro.gola.widget.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ActivityAlertNewBean;
import com.elraro.gola.model.FemaleShareGuideBean;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.scheme.router.SchemeRouter;
import app.player.ui.RotateBitmapTransformation;

import razerdp.basepopup.BasePopupWindow;

/**
 * desc   : 活动弹窗
 */
public class ActivityAlertPopNew extends BasePopupWindow {
    @BindView(R.id.iv_pop_activity_alert)
    public ImageView ivAlert;
    @BindView(R.id.iv_pop_activity_alert_finger)
    public ImageView ivFinger;
    @BindView(R.id.tv_pop_activity_alert_content)
    public TextView tvContent;
    @BindView(R.id.tv_pop_activity_alert_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_activity_alert_img)
    public TextView tvImg;
    @BindView(R.id.tv_pop_activity_alert_btn_img)
    public TextView tvBtnImg;
    @BindView(R.id.tv_pop_activity_alert_buble)
    public TextView tvBuble;
    @BindView(R.id.ct_activity_alert)
    public QMUIConstraintLayout ctContainer;
    public Context context;

    /**
     * No data is passed in. A bind method must be called after construction, and the views are
     * already bound when super(context) returns, since ctContainer is used on the next line.
     */
    public ActivityAlertPopNew(Context context) {
        super(context);
        this.context = context;
        ctContainer.setRadius(DensityUtils.dip2px(context, 15));
        setOutSideDismiss(true);
    }

    /**
     * When popBean is given, getPopObj() must be non-null. A null or empty pop list returns
     * without touching any view, and only the entry at index 0 is shown.
     */
    public void bindShareGuide(FemaleShareGuideBean popBean) {
        if (popBean != null && popBean.getPopObj().getPopList() != null && 0 != popBean.getPopObj().getPopList().size()) {
            FemaleShareGuideBean.PopObjBean.PopListBean alertBean = popBean.getPopObj().getPopList().get(0);
            if (TextUtils.isEmpty(alertBean.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                // Turns the two-character sequence backslash plus n in the server text into a real
                // line break, so "a\\nb" is shown on two lines.
                String content = alertBean.getContent().replace("\\n", "\n");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                tvContent.setText(MyApplication.applySpans(content, colorSpan));
            }
            if (TextUtils.isEmpty(alertBean.getButtonName())) {
                tvBtn.setVisibility(View.GONE);
            } else {
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText(alertBean.getButtonName());
                // Keyframes 0.8, 0.9, 0.9, 0.8 over 2000 ms split into three segments of about 667
                // ms each: grow, hold, shrink. The INFINITE repeat on each child keeps the pulse
                // going.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(tvBtn, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(tvBtn, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                animatorSet.setDuration(2000);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.start();
            }
            Glide.with(context).load(alertBean.getImageUrl()).into(ivAlert);
            // The click hands the whole popBean and the source string "3" to the share config
            // popup, then dismisses.
            tvBtn.setOnClickListener(v -> {
                SchemeRouter.showShareConfigPopup(context, "3", popBean);
                dismiss();
            });
            // Share-guide mode never uses the overlay text, so it is hidden.
            tvImg.setVisibility(View.GONE);
        }
    }

    public void bindAlert(ActivityAlertNewBean alertBean) {
        if (alertBean != null) {
            ActivityAlertNewBean.CustomAlertBean customAlert = alertBean.getCustomAlert();
            if (customAlert != null) {
                if (!TextUtils.isEmpty(customAlert.getBubble())) {
                    tvBuble.setText(customAlert.getBubble());
                    tvBuble.setVisibility(View.VISIBLE);
                } else {
                    tvBuble.setVisibility(View.GONE);
                }
                // The finger icon is loaded with a bitmap transformation that rotates it by -45.
                Glide.with(context).load(R.mipmap.icon_invite_finger).apply(RequestOptions.bitmapTransform(new RotateBitmapTransformation(-45))).into(ivFinger);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ivFinger, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ivFinger, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                animatorSet.setDuration(2000);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.start();
                // Type 2 makes the image itself the click target and hides the regular content and
                // button, which the overlay views tvBtnImg and tvImg replace.
                if (customAlert.getType() == 2) {
                    ivAlert.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
                            SchemeRouter.handleSkipUrl(context, customAlert.getButtonGotoUrl(), false);
                        }
                        dismiss();
                    });
                    Glide.with(context).load(customAlert.getImageUrl()).into(ivAlert);
                    tvContent.setVisibility(View.GONE);
                    tvBtn.setVisibility(View.GONE);
                    // The overlay button appears only with a non-empty button name, and its click
                    // goes to the button goto URL.
                    if (TextUtils.isEmpty(customAlert.getButtonName())) {
                        tvBtnImg.setVisibility(View.GONE);
                    } else {
                        tvBtnImg.setVisibility(View.VISIBLE);
                        tvBtnImg.setText(customAlert.getButtonName());
                        tvBtnImg.setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
                                SchemeRouter.handleSkipUrl(context, customAlert.getButtonGotoUrl(), false);
                            }
                            dismiss();
                        });
                        ObjectAnimator scaleXAnimatorBtn = ObjectAnimator.ofFloat(tvBtn, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                        ObjectAnimator scaleYAnimatorBtn = ObjectAnimator.ofFloat(tvBtn, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                        scaleXAnimatorBtn.setRepeatCount(ObjectAnimator.INFINITE);
                        scaleYAnimatorBtn.setRepeatCount(ObjectAnimator.INFINITE);
                        AnimatorSet animatorSetBtn = new AnimatorSet();
                        animatorSetBtn.playTogether(scaleXAnimatorBtn, scaleYAnimatorBtn);
                        animatorSetBtn.setDuration(2000);
                        animatorSetBtn.setInterpolator(new LinearInterpolator());
                        animatorSetBtn.start();
                    }
                    if (!TextUtils.isEmpty(customAlert.getContent())) {
                        tvImg.setVisibility(View.VISIBLE);
                        String content = customAlert.getContent().replace("\\n", "\n");
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                        tvImg.setText(MyApplication.applySpans(content, colorSpan));
                        tvImg.setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
                                SchemeRouter.handleSkipUrl(context, customAlert.getSubButtonGotoUrl(), false);
                            }
                            dismiss();
                        });
                        return;
                    }
                } else {
                    // Any type other than 1 or 2 returns here. Text, button and main image then
                    // keep their layout state, while bubble and finger are already set.
                    if (customAlert.getType() != 1) {
                        return;
                    }
                    if (TextUtils.isEmpty(customAlert.getContent())) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        String content = customAlert.getContent().replace("\\n", "\n");
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                        tvContent.setText(MyApplication.applySpans(content, colorSpan));
                        tvContent.setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
                                SchemeRouter.handleSkipUrl(context, customAlert.getSubButtonGotoUrl(), false);
                            }
                            dismiss();
                        });
                    }
                    if (TextUtils.isEmpty(customAlert.getButtonName())) {
                        tvBtn.setVisibility(View.GONE);
                    } else {
                        tvBtn.setVisibility(View.VISIBLE);
                        tvBtn.setText(customAlert.getButtonName());
                        ObjectAnimator scaleXAnimatorBtn = ObjectAnimator.ofFloat(tvBtn, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                        ObjectAnimator scaleYAnimatorBtn = ObjectAnimator.ofFloat(tvBtn, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                        scaleXAnimatorBtn.setRepeatCount(ObjectAnimator.INFINITE);
                        scaleYAnimatorBtn.setRepeatCount(ObjectAnimator.INFINITE);
                        AnimatorSet animatorSetBtn = new AnimatorSet();
                        animatorSetBtn.playTogether(scaleXAnimatorBtn, scaleYAnimatorBtn);
                        animatorSetBtn.setDuration(2000);
                        animatorSetBtn.setInterpolator(new LinearInterpolator());
                        animatorSetBtn.start();
                    }
                    // Type 1 loads the image as well, but in this branch only the text and button
                    // are click targets.
                    Glide.with(context).load(customAlert.getImageUrl()).into(ivAlert);
                    tvBtn.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(customAlert.getButtonGotoUrl())) {
                            SchemeRouter.handleSkipUrl(context, customAlert.getButtonGotoUrl(), false);
                        }
                        dismiss();
                    });
                }
                // Reached for type 1, and for type 2 without content.
                tvImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateContentView() {
        // Only inflates and binds the views; data arrives later through bindAlert or
        // bindShareGuide.
        View view = createPopupById(R.layout.popup_activity_alert_new_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
