/*
 * Shows a two-avatar celebration popup filled from a SystemNotifyAlertBean's custom alert, and
 * plays a chained entrance animation as soon as it is created. The constructor stores the bean and
 * context and starts the sequence at once, so the views bound in onCreateContentView must already
 * exist by then. Each stage starts the next from its end listener. First the avatars slide toward
 * each other, then the top image drops in while the description fades in, then the button fades
 * in, and finally a short value animation reveals the burst image and glow. Tapping the button
 * opens the alert's target URL through the scheme router and dismisses the popup.
 */
package com.elraro.gola.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.model.SystemNotifyAlertBean;

import app.scheme.router.SchemeRouter;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import razerdp.basepopup.BasePopupWindow;

public class SendPrivilegePop extends BasePopupWindow {


    @BindView(R.id.rl_pop_send_privilege)
    public FrameLayout rlPopSuccess3;
    @BindView(R.id.tv_pop_send_privilege_top)
    public ImageView tvPopSuccess3Top;
    @BindView(R.id.tv_pop_send_privilege_des)
    public TextView tvPopSuccess3Des;
    @BindView(R.id.iv_pop_send_privilege_me)
    public CircleImageView ivPopSuccess3Me;
    @BindView(R.id.iv_pop_send_privilege_she)
    public CircleImageView ivPopSuccess3She;
    @BindView(R.id.tv_pop_send_privilege_btn)
    public TextView tvPopSuccess3Btn;
    @BindView(R.id.iv_send_privilege_foguang)
    public ImageView ivSuccess3Foguang;
    @BindView(R.id.bg_pop_success3_boom)
    public ImageView ivBoom;
    /**
     * Final, so one popup shows one alert; its custom alert part is read without null checks, both
     * in the animation setup and in the click handler.
     */
    public final SystemNotifyAlertBean alertBean;
    public Context context;

    public SendPrivilegePop(Context context, SystemNotifyAlertBean pAlertBean) {
        super(context);
        alertBean = pAlertBean;
        this.context = context;
        startAnimations();
    }

    /**
     * Loads both avatars and sets both texts before any motion starts. It then slides the left
     * avatar right and the right avatar left by the same distance, 100 dp converted to pixels,
     * over 300 ms.
     */
    private void startAnimations() {
        Glide
            .with(context)
            .load(alertBean.getCustomAlert().getLeftImageUrl())
            .into(ivPopSuccess3Me);
        Glide
            .with(context)
            .load(alertBean.getCustomAlert().getRightImage())
            .into(ivPopSuccess3She);
        tvPopSuccess3Des.setText(alertBean.getCustomAlert().getContent());
        tvPopSuccess3Btn.setText(alertBean.getCustomAlert().getButtonName());
        final int offsetPx = DensityUtils.dip2px(context, 100);
        final ObjectAnimator mAnimator = ObjectAnimator.ofFloat(ivPopSuccess3Me, "translationX", 0f, offsetPx);
        final ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(ivPopSuccess3She, "translationX", 0f, -offsetPx);

        final AnimatorSet AnimatorSet = new AnimatorSet();
        AnimatorSet.playTogether(mAnimator, mAnimator2);
        AnimatorSet.setDuration(300);
        AnimatorSet.start();

        // Adding the listener right after start still works, because the end callback fires on a
        // later frame.
        AnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The top image and the description become visible only now; the button stays
                // hidden until its own fade begins.
                tvPopSuccess3Top.setVisibility(View.VISIBLE);
                tvPopSuccess3Des.setVisibility(View.VISIBLE);
                // Drops the top image by 185 dp while the description fades from 0 to full alpha,
                // both over the 400 ms set on the set.
                final ObjectAnimator mAnimator1 =
                    ObjectAnimator.ofFloat(tvPopSuccess3Top, "translationY", 0.f, DensityUtils.dip2px(context, 185));
                final ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(tvPopSuccess3Des, "alpha", 0.f, 1.f);
                final ObjectAnimator mAnimator3 = ObjectAnimator.ofFloat(tvPopSuccess3Btn, "alpha", 0.f, 1.f);
                mAnimator3.setDuration(400);
                AnimatorSet AnimatorSet1 = new AnimatorSet();
                AnimatorSet1.setDuration(400);
                AnimatorSet1.playTogether(mAnimator1, mAnimator2);
                AnimatorSet1.start();
                AnimatorSet1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) @Override
                    public void onAnimationEnd(Animator animation) {
                        // The button fade is chained here, so it starts only after the drop and
                        // the description fade have both finished.
                        mAnimator3.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                mAnimator3.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Visibility is switched on at the start of the fade, when alpha is
                        // already 0, so the button never appears at full opacity first.
                        tvPopSuccess3Btn.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Runs for 200 ms, and the callback does not use the 0 to 800 value. On
                        // each frame it loads the burst gif, shows it, reapplies the glow's own
                        // layout params and shows the glow.
                        ValueAnimator animation1 = ValueAnimator.ofInt(0, 800);
                        animation1.setDuration(200);
                        animation1.start();
                        animation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                ViewGroup.LayoutParams params = ivSuccess3Foguang.getLayoutParams();
                                Glide
                                    .with(context)
                                    .load(R.mipmap.gif_boom)
                                    .into(ivBoom);
                                ivBoom.setVisibility(View.VISIBLE);
                                ivSuccess3Foguang.setLayoutParams(params);
                                ivSuccess3Foguang.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_send_privilege_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_pop_send_privilege_btn)
    public void doNextStep() {
        // The URL goes to the scheme router as is, and dismiss follows whatever the router does.
        String buttonGotoUrl = alertBean.getCustomAlert().getButtonGotoUrl();
        SchemeRouter.handleSkipUrl(context, buttonGotoUrl, false);
        dismiss();
    }

    /**
     * Prefers the handler of the activity's decor view, which is null while that view is detached;
     * the fallback Handler uses the calling thread's looper. The context must be an Activity, or
     * the cast throws ClassCastException.
     */
    public Handler getHandler2() {
        Handler handler;
        handler = ((Activity) context).getWindow().getDecorView().getHandler();
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }
}
