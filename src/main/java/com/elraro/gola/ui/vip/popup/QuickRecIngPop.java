/*
 * Shows a popup with a message, a countdown and a button, all taken from a QuickRecBean, while an
 * image spins continuously. fillContent runs from the constructor and writes to the annotated
 * views. It therefore depends on onCreateContentView having inflated and bound the layout by the
 * time super(c) returns. The button only dismisses the popup, and the dismiss override stops the
 * rotation.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.elraro.gola.R;
import com.elraro.gola.model.QuickRecBean;

import razerdp.basepopup.BasePopupWindow;

public class QuickRecIngPop extends BasePopupWindow {
    @BindView(R.id.iv_pop_quick_rec_blue)
    public ImageView ivPopQuickRecBlue;
    @BindView(R.id.iv_pop_quick_rec_red)
    public ImageView ivPopQuickRecRed;
    @BindView(R.id.iv_pop_quick_rec_anim)
    public ImageView ivAnim;
    @BindView(R.id.rl_pop_qieck_rec)
    public RelativeLayout rlPopQieckRec;
    @BindView(R.id.cdv_pop_quick_rec_count)
    public CountdownView cdvPopQuickRecCount;
    @BindView(R.id.tv_pop_quick_rec_content)
    public TextView tvPopQuickRecContent;
    @BindView(R.id.tv_pop_quick_rec_btn)
    public TextView tvPopQuickRecBtn;
    @BindView(R.id.ctl_pop_quick_rec_content)
    public ConstraintLayout ctlPopQuickRecContent;

    public Context context;
    public QuickRecBean bean;

    public QuickRecIngPop(Context c, QuickRecBean bean) {
        super(c);
        context = c;
        this.bean = bean;
        fillContent();
    }

    private void fillContent() {
        tvPopQuickRecContent.setText(bean.getContent());
        // getLeftSeconds is in seconds and the countdown takes milliseconds, so 90 seconds starts
        // it at 90000.
        int millisecond = bean.getLeftSeconds();
        cdvPopQuickRecCount.start(millisecond * 1000);
        // A null or empty button name falls back to the fixed default label.
        if (TextUtils.isEmpty(bean.getButtonName())) {
            tvPopQuickRecBtn.setText("知道啦");
        } else {
            tvPopQuickRecBtn.setText(bean.getButtonName());
        }

        Animation hasAnimation = ivAnim.getAnimation();
        // A new spin starts only if none is attached or the attached one has ended, so a second
        // fill cannot stack animations.
        if (hasAnimation == null || hasAnimation.hasEnded()) {
            RotateAnimation ra = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            // Integer arithmetic gives 15000 / 3 = 5000 ms per full turn, and a repeat count of -1
            // makes it loop until cancelled.
            ra.setDuration(3000 * 5 / 3);
            ra.setRepeatCount(-1);
            ra.setInterpolator(new LinearInterpolator());
            ivAnim.startAnimation(ra);
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_quick_rec_ing_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss(boolean tryAnimation) {
        super.dismiss(tryAnimation);
        // The rotation repeats without end, so it is cancelled once the popup is dismissed.
        ivAnim.getAnimation().cancel();
    }

    /**
     * The button only closes the popup; ButterKnife wires this handler through the matching binder
     * class.
     */
    @OnClick(R.id.tv_pop_quick_rec_btn)
    public void doGetFreeGift(View view) {
        dismiss();
    }
}
