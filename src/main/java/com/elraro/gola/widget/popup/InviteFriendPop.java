/*
 * Displays an invite-a-friend promotion popup built from an ActivityAlertNewBean.
 * onCreateContentView inflates the layout and lets ButterKnife fill the annotated view fields. The
 * constructor then stores the alert, rounds the container corners and calls bindData. bindData
 * loads the main image, three tip icons and texts, the highlighted content line, an optional
 * bubble and the button, and starts looping pulse animations. The content text and the button each
 * route their own URL and then dismiss the popup; touches outside do not close it.
 */
package com.elraro.gola.widget.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ActivityAlertNewBean;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.player.ui.RotateBitmapTransformation;
import app.scheme.router.SchemeRouter;

import razerdp.basepopup.BasePopupWindow;

public class InviteFriendPop extends BasePopupWindow {

    /**
     * Assigned by InviteFriendPop_ViewBinding when ButterKnife.bind runs in onCreateContentView;
     * null until then.
     */
    @BindView(R.id.iv_pop_invite_friend)
    public ImageView ivFriend;
    @BindView(R.id.iv_pop_invite_friend_1)
    public ImageView ivPic1;
    @BindView(R.id.iv_pop_invite_friend_2)
    public ImageView ivPic2;
    @BindView(R.id.iv_pop_invite_friend_3)
    public ImageView ivPic3;
    @BindView(R.id.tv_pop_invite_friend_first_1)
    public TextView tvFirst1;
    @BindView(R.id.tv_pop_invite_friend_second_1)
    public TextView tvSecond1;
    @BindView(R.id.tv_pop_invite_friend_first_2)
    public TextView tvFirst2;
    @BindView(R.id.tv_pop_invite_friend_second_2)
    public TextView tvSecond2;
    @BindView(R.id.tv_pop_invite_friend_first_3)
    public TextView tvFirst3;
    @BindView(R.id.tv_pop_invite_friend_second_3)
    public TextView tvSecond3;
    @BindView(R.id.tv_pop_invite_friend_content)
    public TextView tvContent;//点击内容，可调前端界面
    @BindView(R.id.tv_pop_invite_friend_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_invite_friend_buble)
    public TextView tvBubble;
    @BindView(R.id.iv_pop_invite_friend_finger)
    public ImageView ivFinger;//手指
    @BindView(R.id.ct_invite_friend)
    public QMUIConstraintLayout ctContainer;

    public Context context;
    /**
     * Source of every value shown; bindData changes nothing while it is null.
     */
    public ActivityAlertNewBean alert;

    public InviteFriendPop(Context context, ActivityAlertNewBean alert) {
        super(context);
        this.context = context;
        this.alert = alert;
        // Relies on ctContainer already being bound by onCreateContentView; 15 dp becomes, e.g.,
        // 45 px at density 3.0.
        ctContainer.setRadius(DensityUtils.dip2px(context,15));
        bindData();
        setOutSideDismiss(false);
    }

    /**
     * Fills the views from alert.getCustomAlert(). A null alert skips everything. A null custom
     * alert skips the data and the button pulse but still loads and animates the finger.
     */
    private void bindData() {
        if (null != alert){
            ActivityAlertNewBean.CustomAlertBean alertBean = alert.getCustomAlert();
            if (alertBean != null){
                Glide.with(context)
                        .load(alertBean.getImageUrl())
                        .into(ivFriend);
                // Tip rows are filled only when at least three tips exist, and only the first
                // three are read. Each icon is picked by its picSign; a sign other than SUPERREC,
                // ACCOST or BOMB loads nothing into that ImageView.
                if (alertBean.getTips() != null && alertBean.getTips().size() >= 3){
                    //设置数据
                    switch (alertBean.getTips().get(0).getPicSign()) {
                        case "SUPERREC":
                            Glide.with(context).load(R.mipmap.icon_invite_super_rec).into(ivPic1);
                            break;
                        case "ACCOST":
                            Glide.with(context).load(R.mipmap.icon_invite_accost).into(ivPic1);
                            break;
                        case "BOMB":
                            Glide.with(context).load(R.mipmap.icon_invite_boom).into(ivPic1);
                            break;
                    }
                    switch (alertBean.getTips().get(1).getPicSign()) {
                        case "SUPERREC":
                            Glide.with(context).load(R.mipmap.icon_invite_super_rec).into(ivPic2);
                            break;
                        case "ACCOST":
                            Glide.with(context).load(R.mipmap.icon_invite_accost).into(ivPic2);
                            break;
                        case "BOMB":
                            Glide.with(context).load(R.mipmap.icon_invite_boom).into(ivPic2);
                            break;
                    }
                    switch (alertBean.getTips().get(2).getPicSign()) {
                        case "SUPERREC":
                            Glide.with(context).load(R.mipmap.icon_invite_super_rec).into(ivPic3);
                            break;
                        case "ACCOST":
                            Glide.with(context).load(R.mipmap.icon_invite_accost).into(ivPic3);
                            break;
                        case "BOMB":
                            Glide.with(context).load(R.mipmap.icon_invite_boom).into(ivPic3);
                            break;
                    }
                    tvFirst1.setText(alertBean.getTips().get(0).getFirstText());
                    tvFirst2.setText(alertBean.getTips().get(1).getFirstText());
                    tvFirst3.setText(alertBean.getTips().get(2).getFirstText());
                    tvSecond1.setText(alertBean.getTips().get(0).getSecondText());
                    tvSecond2.setText(alertBean.getTips().get(1).getSecondText());
                    tvSecond3.setText(alertBean.getTips().get(2).getSecondText());
                }
                // The content may hold a literal backslash followed by n, which becomes a real
                // line break before MyApplication.applySpans applies the fixed-colour span.
                String content = alertBean.getContent().replace("\\n", "\n");
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                tvContent.setText(MyApplication.applySpans(content,greenSpan));
                // The bubble is shown only for non-empty text; GONE otherwise removes it from the
                // layout rather than leaving a blank space.
                if (!TextUtils.isEmpty(alertBean.getBubble())){
                    tvBubble.setText(alertBean.getBubble());
                    tvBubble.setVisibility(View.VISIBLE);
                }else {
                    tvBubble.setVisibility(View.GONE);
                }
                // Both click handlers route their URL the same way. The URL's scheme-specific part
                // is lowercased, and if it contains invite.reward.cartoon.html, the reward cartoon
                // opens with the URL's type query value and the inviteFirstStep source. Any other
                // URL goes to SchemeRouter.handleSkipUrl. An empty URL skips routing, but the
                // popup is dismissed either way.
                tvContent.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(alertBean.getSubButtonGotoUrl())){
                        Uri u = Uri.parse(alertBean.getSubButtonGotoUrl());
                        String host = u.getSchemeSpecificPart().toLowerCase();
                        String type = u.getQueryParameter("type");
                        if (host.contains("invite.reward.cartoon.html")) {
                            SchemeRouter.showRewardCartoon(context, type, "inviteFirstStep");
                        } else {
                            SchemeRouter.handleSkipUrl(context, alertBean.getSubButtonGotoUrl(), false);
                        }
                    }
                    dismiss();
                });
                tvBtn.setText(alertBean.getButtonName());
                // The button routes getButtonGotoUrl, while the content text above routes
                // getSubButtonGotoUrl.
                tvBtn.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(alertBean.getButtonGotoUrl())){
                        Uri u = Uri.parse(alertBean.getButtonGotoUrl());
                        String host = u.getSchemeSpecificPart().toLowerCase();
                        String type = u.getQueryParameter("type");
                        if (host.contains("invite.reward.cartoon.html")) {
                            SchemeRouter.showRewardCartoon(context, type, "inviteFirstStep");
                        } else {
                            SchemeRouter.handleSkipUrl(context, alertBean.getButtonGotoUrl(), false);
                        }
                    }
                    dismiss();
                });

                //动画
                ObjectAnimator animScaleX = ObjectAnimator.ofFloat(tvBtn, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animScaleY = ObjectAnimator.ofFloat(tvBtn, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                animScaleX.setRepeatCount(ObjectAnimator.INFINITE);
                animScaleY.setRepeatCount(ObjectAnimator.INFINITE);
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(animScaleX, animScaleY);
                animSet.setDuration(2000);
                animSet.setInterpolator(new LinearInterpolator());
                animSet.start();
            }
            // The finger image goes through RotateBitmapTransformation(-45) and then pulses with
            // the same keyframes and timing as the button.
            Glide.with(context)
                    .load(R.mipmap.icon_invite_finger_white)
                    .apply(RequestOptions.bitmapTransform(new RotateBitmapTransformation(-45)))
                    .into(ivFinger);

            //动画
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(ivFinger, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(ivFinger, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
            animScaleX.setRepeatCount(ObjectAnimator.INFINITE);
            animScaleY.setRepeatCount(ObjectAnimator.INFINITE);
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(animScaleX, animScaleY);
            animSet.setDuration(2000);
            animSet.setInterpolator(new LinearInterpolator());
            animSet.start();
        }
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind must come before bindData so the fields it reads are set. If this runs
        // before the constructor has stored alert, bindData makes no changes and the constructor's
        // own later call fills the views.
        View view = createPopupById(R.layout.popup_invite_friend_layout);
        ButterKnife.bind(this, view);
        bindData();
        return view;
    }
}
