package com.elraro.gola.ui.vip.popup;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.popup.BasePopup;
import app.util.DensityUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * A full-screen guide popup with a looping image animation. Both show methods start the animation.
 * dismiss() passes "key_first_chat_guide_tag" with true to SPUtils.getInstance().put and stops the animation.
 */
public class ChatGreetGuidePopup extends BasePopup {

    /**
     * 根布局
     */
    @BindView(R.id.ctl_pop_chat_greet_guide_root)
    public ConstraintLayout ctlRoot;

    /**
     * 引导图片
     */
    @BindView(R.id.iv_pop_chat_greet_guide_img)
    public ImageView ivImg;

    /**
     * 属性动画
     */
    public ObjectAnimator animator;


    public ChatGreetGuidePopup( Activity context) {
        super(context);
    }

    @Override
    public void onPopupCreated() {

    }

    @Override
    public void setupPopup() {
        // 设置全屏显示
        setWidth( ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight( ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置透明背景
        setBackgroundDrawable(new ColorDrawable());
        // 设置可获取焦点
        setFocusable(true);
        // 设置外部可触摸
        setOutsideTouchable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_chat_greet_guide_layout;
    }

    @Override
    public float getAlphaScale() {
        return 1.0f;
    }

    /**
     * 延迟显示弹窗，并按锚点视图高度设置底部内边距
     * @param parent 父视图
     * @param anchor 锚点视图
     */
    public void showAfterLayout(View parent, View anchor) {
        // 延迟100毫秒后显示弹窗
        anchor.postDelayed(() -> {
            // 底部内边距为anchor高度加12像素
            int marginTop = anchor.getHeight() + 12;
            // This is bottom padding, despite the variable name. For example, a 48 px anchor gives
            // 60 px. If the anchor has not been laid out within the 100 ms delay, getHeight() is 0
            // and the padding is only 12 px.
            ctlRoot.setPadding(0,0,0,marginTop);
            // 显示弹窗 位置为parent的(0,0)点
            showAtLocation(parent,Gravity.NO_GRAVITY,0,0);
        }, 100);
    }

    /**
     * 关闭弹窗 并标记已显示过引导
     */
    @Override
    public void dismiss() {
        // The popup is closed first. The guide key is then written on every dismiss, including
        // when the root is tapped.
        super.dismiss();
        // 已显示过引导
        SPUtils.getInstance().put("key_first_chat_guide_tag",true);
        // 取消动画
        if (animator != null) {
            // The animator repeats forever, so it stops only when cancelled here. It is set to
            // null so a later show builds a new one.
            animator.cancel();
            animator = null;
        }
    }
    /**
     * 显示弹窗并开始动画
     * @param anchor 锚点视图
     * @param xoff 水平偏移量
     * @param yoff 垂直偏移量
     * @param gravity 重力方向
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        startAnimation();
    }

    /**
     * 显示弹窗并开始动画
     * @param parent 父视图
     * @param gravity 重力方向
     * @param x X坐标
     * @param y Y坐标
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        startAnimation();
    }

    /**
     * 开始引导图片上下移动的循环动画
     */
    private void startAnimation() {
        // Both show paths call this method. The guard stops a second animator from being created
        // while one is already running.
        if ( animator!=null&&animator.isRunning() ) {
            return;
        }
        // 创建属性动画
        int start=0;
        int end=0;
        // The keyframes are 0 → -14 dp → 0, so the image rises and returns once per second. At
        // density 3, that is 0 → -42 px → 0.
        int marginTop = DensityUtils.dpToPx(context, 14.0)*-1;
        animator = ObjectAnimator.ofFloat(ivImg,
                View.TRANSLATION_Y, start,marginTop, end);
        // 设置动画持续时间为1秒
        animator.setDuration(1000);
        // 设置动画循环执行
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // 设置动画插值器为线性插值
        animator.setInterpolator(new LinearInterpolator());
        // A start delay applies only to the first run, not to each repeat.
        animator.setStartDelay(50);
        // 启动动画
        animator.start();
    }

    /**
     * 点击关闭弹窗
     * @param view 点击事件视图
     */
    @OnClick(R.id.ctl_pop_chat_greet_guide_root)
    public void doClickRoot(View view) {
        dismiss();
    }

    /**
     * 点击引导图片，不做处理
     * @param view 点击事件视图
     */
    @OnClick(R.id.iv_pop_chat_greet_guide_img)
    public void doClickImg(View view){

    }
}
