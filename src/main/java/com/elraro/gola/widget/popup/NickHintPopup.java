/*
 * Points a nickname hint at an anchor view. showHint measures the anchor and the popup's own root,
 * places the popup above the anchor with a horizontal shift, and bumps a shown-counter in SpUtils.
 * Tapping the description opens EditInfoActivity and closes the popup, while the close icon only
 * dismisses it. Views and clicks are bound through the @BindView and @OnClick annotations.
 */
package com.elraro.gola.widget.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.ui.mine.activity.EditInfoActivity;

import app.cache.keys.AppConstants;

import app.util.SpUtils;
import app.base.BaseCenterPopup;

public class NickHintPopup extends BaseCenterPopup {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ctl_pop_nick_hint_root)
    public View ctlRoot;

    public NickHintPopup(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_nick_hint_layout;
    }

    @Override
    public void initWindow() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public float getBackgroundAlpha() {
        return 1f;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.iv_pop_nick_hint_close)
    public void doClose(View view) {
        dismiss();
    }

    public void showHint(View view) {
        int anchorHeight = 0;
        int offX = 0;

        // measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0, so getMeasured* returns the
        // size the view wants even before it has been laid out.
        view.measure(0, 0);
        anchorHeight = view.getMeasuredHeight();
        offX = view.getMeasuredWidth();

        ctlRoot.measure(0, 0);
        int measuredHeight = ctlRoot.getMeasuredHeight();

        // show above the anchor, shifted right to 76.5% of its width
        int offXOri = 1000 - 235;
        // Negating popup height plus anchor height lifts the popup from below the anchor's bottom
        // edge so that it ends at the anchor's top edge.
        int offY = measuredHeight + anchorHeight;
        showAsDropDown(view, offX * offXOri / 1000, -offY, Gravity.CENTER);

        // Stores false under the device-signature key, then increments the shown-count. A stored
        // negative count is reset to 0 first, so -3 becomes 1 rather than -2.
        SpUtils.getInstance().putBoolean(AppConstants.getDeviceSignature(), false);
        int nickHintCount = SpUtils.getInstance().getInt("key_nick_name_pop_hint_count", 0);
        if (nickHintCount <= 0)
            nickHintCount = 0;
        nickHintCount++;
        SpUtils.getInstance().putInt("key_nick_name_pop_hint_count", nickHintCount);

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_pop_nick_hint_desc)
    public void startEditInfoAct(View view) {
        Intent intent = new Intent(activity, EditInfoActivity.class);
        activity.startActivity(intent);
        dismiss();
    }


}
