/*
 * Shows a card guide as a centered, focusable popup that outside taps can close. Every call to
 * dismiss, including the one from the acknowledge image, stores false under
 * key_card_first_guide_show.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.elraro.gola.R;

import com.blankj.utilcode.util.SPUtils;
import app.base.BaseCenterPopup;

public class CardGuidePopup extends BaseCenterPopup {

    public CardGuidePopup(Activity activity) {
        super(activity);
    }

    @Override
    public void initSize() {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        // Width is 35% of the full display width, truncated; a 1080-pixel display gives 378.
        setWidth((int) (point.x * 0.35));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_card_guide_layout;
    }

    @Override
    public void initWindow() {
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        SPUtils.getInstance().put("key_card_first_guide_show", false);
    }

    /**
     * Dims the content behind the popup by a factor of 0.3.
     */
    @Override
    public float getDimAmount() {
        return 0.3f;
    }

    @OnClick(R.id.iv_pop_card_guide_known)
    public void doTouchGuideImg(View view) {
        dismiss();
    }
}
