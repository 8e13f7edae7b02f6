/*
 * Shows a full-screen transparent explanation popup whose two guidelines are moved to a screen
 * point given by the caller. While it is showing, an image bobs up and down in an endless loop.
 * The static showCount goes up in showAtLocation, capped at 10, and down in dismiss, floored at 0,
 * and it is shared across all instances. The animation restarts on each show and is cancelled on
 * dismiss.
 */
package com.elraro.gola.widget.popup;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.widget.LucencyView;

import app.base.BaseCenterPopup;

public class ChatGuideExplainPopup extends BaseCenterPopup {

    @BindView(R.id.ctl_pop_chat_guide_explain_root)
    public ConstraintLayout ctlParent;
    @BindView(R.id.iv_pop_chat_guide_explain_title)
    public ImageView ivTopTitle;
    @BindView(R.id.iv_pop_chat_guide_explain_anim)
    public ImageView ivAnim;
    @BindView(R.id.iv_pop_chat_guide_explain_trans)
    public LucencyView ivTrans;

    public ValueAnimator animator;

    public static int showCount;

    public ChatGuideExplainPopup(Activity activity, int[] position) {
        super(activity);
        // adjustGuidelines clones the constraints of ctlParent, so that view must already be bound
        // when the constructor reaches this call.
        adjustGuidelines(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_chat_guide_explain_layout;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initWindow() {
        setBackgroundDrawable(new ColorDrawable());
        setClippingEnabled(false);
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public float getBackgroundAlpha() {
        return 1.0f;
    }

    @OnClick(R.id.tv_pop_chat_guide_explain_close)
    public void doClose(View view) {
        dismiss();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clamping at 0 keeps the counter from going negative when dismiss runs without a matching
        // show.
        showCount--;
        if (showCount < 0) {
            showCount = 0;
        }
        if (null != animator) {
            animator.cancel();
        }
    }

    /**
     * Converts the pixel point into guideline percentages of the real display size, after shifting
     * it 2dp up and to the left. It returns with nothing changed if the display size is not
     * positive, if the array has fewer than two entries, or if the point lies on or outside the
     * screen edges. For example, with dp_2 at 4px, the point 540,960 on a 1080x1920 display gives
     * 536/1080 ≈ 0.496 and 956/1920 ≈ 0.498.
     */
    private void adjustGuidelines(int[] position) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        int maxWidth = point.x;
        int maxHeight = point.y;
        if (maxWidth <= 0 || maxHeight <= 0 || position == null || position.length <= 1) {
            return;
        }
        int x = position[0];
        int y = position[1];
        if (x <= 0 || y <= 0 || x >= maxWidth || y >= maxHeight) {
            return;
        }
        x -= activity.getResources().getDimensionPixelSize(R.dimen.dp_2);
        y -= activity.getResources().getDimensionPixelSize(R.dimen.dp_2);

        ConstraintSet set = new ConstraintSet();
        // Cloning the current constraints and applying the edited copy moves only the two
        // guidelines and keeps all other constraints as laid out.
        set.clone(ctlParent);

        set.setGuidelinePercent(R.id.guide_line_pop_cfe_vertical, (x * 1.0f) / maxWidth);
        set.setGuidelinePercent(R.id.guide_line_pop_cfe_horizontal, (y * 1.0f) / maxHeight);
        set.applyTo(ctlParent);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        showCount++;
        if (showCount > 10) {
            showCount = 10;
        }
        startAnimation();
    }

    /**
     * Any running animator is cancelled first, so repeated shows do not stack animations. Over one
     * linear second the image moves up by dp_10, back, down by dp_10 and back, and it repeats
     * until dismiss cancels it.
     */
    private void startAnimation() {
        if (null != animator) {
            animator.cancel();
        }
        int offset = activity.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        animator = ObjectAnimator.ofFloat(ivAnim, View.TRANSLATION_Y, 0f, -offset, 0f, offset, 0f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

}
