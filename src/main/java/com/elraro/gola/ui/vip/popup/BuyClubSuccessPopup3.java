/*
 * Shows a success popup from a Pop3Bean: two avatar images, a description and a button whose texts
 * come from the bean. They are revealed by a chained animation that starts as soon as the popup is
 * constructed. Each stage is started from the end callback of the one before: the avatars slide
 * toward each other, then the top image drops while the description fades in, then the button
 * fades in, then a burst image and a glow image appear. Tapping the button either routes the
 * bean's button URL or, when it is empty, opens a QuickSelectPopup, and dismisses the popup in
 * both cases.
 */
package com.elraro.gola.ui.vip.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.elraro.gola.R;
import com.elraro.gola.model.ActivatePopBean;

import de.hdodenhof.circleimageview.CircleImageView;

import app.scheme.router.SchemeRouter;

import razerdp.basepopup.BasePopupWindow;

public class BuyClubSuccessPopup3 extends BasePopupWindow {
    /**
     * Source of the images, the texts and the button target. It is read during the entrance
     * animation and again on click.
     */
    public ActivatePopBean.Pop3Bean popBean;

    @BindView(R.id.tv_pop_success_3_btn)
    public TextView tvPopSuccess3Btn;

    @BindView(R.id.tv_pop_success_3_des)
    public TextView tvPopSuccess3Des;

    @BindView(R.id.tv_pop_success_3_top)
    public ImageView tvPopSuccess3Top;
    @BindView(R.id.rl_pop_success_3)
    public FrameLayout rlPopSuccess3;
    @BindView(R.id.iv_pop_success_3_me)
    public CircleImageView ivPopSuccess3Me;
    @BindView(R.id.iv_pop_success_3_she)
    public CircleImageView ivPopSuccess3She;
    @BindView(R.id.iv_success_3_foguang)
    public ImageView ivSuccess3Foguang;
    @BindView(R.id.bg_pop_success3_boom)
    public ImageView ivBoom;
    /**
     * Used for the Glide loads and the density conversions; getSafeHandler casts it to Activity.
     */
    public Context context;

    public BuyClubSuccessPopup3(Context context, ActivatePopBean.Pop3Bean pop3Bean) {
        super(context);
        this.popBean = pop3Bean;
        this.context = context;
        // Precondition: the bound views must already be non-null here, because the animation reads
        // them straight after super(context).
        playEntranceAnimation();
    }

    /**
     * Uses the decor view's handler, which is null while the view is not attached to a window. In
     * that case it returns a new Handler on the calling thread's looper. Throws ClassCastException
     * if the context is not an Activity.
     */
    public Handler getSafeHandler() {
        Window window = ((Activity) this.context).getWindow();
        Handler handler = window.getDecorView().getHandler();
        return handler == null ? new Handler() : handler;
    }

    private void playEntranceAnimation() {
        Glide.with(this.context).load(this.popBean.getLeftImage()).into(this.ivPopSuccess3Me);
        Glide.with(this.context).load(this.popBean.getRightImage()).into(this.ivPopSuccess3She);
        this.tvPopSuccess3Des.setText(this.popBean.getContent());
        this.tvPopSuccess3Btn.setText(this.popBean.getButtonName());
        // 100 dp converted to pixels for the device. At density 3.0 this is 300 px, so the left
        // avatar moves 300 px right and the right one 300 px left.
        int offset = DensityUtils.dip2px(this.context, 100.0f);
        ObjectAnimator meMove = ObjectAnimator.ofFloat(this.ivPopSuccess3Me, "translationX", 0.0f, offset);
        ObjectAnimator sheMove = ObjectAnimator.ofFloat(this.ivPopSuccess3She, "translationX", 0.0f, -offset);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(meMove, sheMove);
        animatorSet.setDuration(300L);
        animatorSet.start();
        // A listener added after start still gets onAnimationEnd, because the callbacks fire on
        // later frames of the main thread.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                BuyClubSuccessPopup3.this.tvPopSuccess3Top.setVisibility(View.VISIBLE);
                BuyClubSuccessPopup3.this.tvPopSuccess3Des.setVisibility(View.VISIBLE);
                // The top image drops by 185 dp over 400 ms, together with the description fade.
                ObjectAnimator topDrop = ObjectAnimator.ofFloat(BuyClubSuccessPopup3.this.tvPopSuccess3Top, "translationY", 0.0f, DensityUtils.dip2px(BuyClubSuccessPopup3.this.context, 185.0f));
                ObjectAnimator descFadeIn = ObjectAnimator.ofFloat(BuyClubSuccessPopup3.this.tvPopSuccess3Des, "alpha", 0.0f, 1.0f);
                // Final so the stage-two end callback can start it. Its listener is attached
                // below, before stageTwo can end.
                final ObjectAnimator buttonFadeIn = ObjectAnimator.ofFloat(BuyClubSuccessPopup3.this.tvPopSuccess3Btn, "alpha", 0.0f, 1.0f);
                buttonFadeIn.setDuration(400L);
                AnimatorSet stageTwo = new AnimatorSet();
                stageTwo.playTogether(topDrop, descFadeIn);
                stageTwo.setDuration(400L);
                stageTwo.start();
                stageTwo.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator2) {
                    }

                    @Override
                    @RequiresApi(api = 21)
                    public void onAnimationEnd(Animator animator2) {
                        buttonFadeIn.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator2) {
                    }

                    @Override
                    public void onAnimationStart(Animator animator2) {
                    }
                });
                buttonFadeIn.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator2) {
                        super.onAnimationEnd(animator2);
                        // The int range is not read. The ticker only drives update callbacks for
                        // 200 ms, and each callback shows the burst GIF in ivBoom and makes the
                        // glow image visible.
                        ValueAnimator burstTicker = ValueAnimator.ofInt(0, 800);
                        burstTicker.setDuration(200L);
                        burstTicker.start();
                        burstTicker.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                ViewGroup.LayoutParams layoutParams = BuyClubSuccessPopup3.this.ivSuccess3Foguang.getLayoutParams();
                                Glide.with(BuyClubSuccessPopup3.this.context).load(R.mipmap.gif_boom).into(BuyClubSuccessPopup3.this.ivBoom);
                                BuyClubSuccessPopup3.this.ivBoom.setVisibility(View.VISIBLE);
                                BuyClubSuccessPopup3.this.ivSuccess3Foguang.setLayoutParams(layoutParams);
                                BuyClubSuccessPopup3.this.ivSuccess3Foguang.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onAnimationStart(Animator animator2) {
                        super.onAnimationStart(animator2);
                        // The button is made visible only as its fade starts, so it never flashes
                        // at full alpha before fading in.
                        BuyClubSuccessPopup3.this.tvPopSuccess3Btn.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    @OnClick({R.id.tv_pop_success_3_btn})
    public void doNextStep() {
        String buttonUrl = this.popBean.getButtonUrl();
        // A null or empty button URL falls back to the QuickSelectPopup instead of routing.
        if (TextUtils.isEmpty(buttonUrl)) {
            QuickSelectPopup.showRecReasonPopup(getContext());
        } else {
            SchemeRouter.handleSkipUrl(this.context, buttonUrl, false);
        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_buy_success_layout_3);
        // Fills the @BindView fields and connects the @OnClick handler from the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
