/*
 * Shows a small transparent popup above a tag that offers to delete it. showAt stores the tag's
 * index and name, measures the anchor view and positions the popup over it. A tap on the delete
 * button or on the back view reports the stored index and name to the listener and then closes the
 * popup. The clicks are wired by the generated TagDeletePop_ViewBinding through the @OnClick ids.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.elraro.gola.R;

import app.base.BaseCenterPopup;

/**
 * @name TagDeletePop
 * 标签删除弹窗
 */
public class TagDeletePop extends BaseCenterPopup {

    public DeleteListener listener;

    //位置
    public int tagIndex;
    //标签名称
    public String tagName;
    //垂直距离
    public int verticalOffset;

    public TagDeletePop(Activity activity) {
        super(activity);
    }

    @Override
    public void initData() {
        // The extra upward gap in pixels: the dp_40 dimension scaled for the device.
        verticalOffset = activity.getResources().getDimensionPixelSize(R.dimen.dp_40);
    }

    @Override
    public void initWindow() {
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setOutsideTouchable(true);
    }

    @Override
    public float getBackgroundAlpha() {
        // An alpha of 1 leaves the screen behind the popup undimmed.
        return 1.0f;
    }

    /**
     * Both ids lead here, so tapping the back view deletes too. With no listener set, the popup
     * just dismisses.
     */
    @OnClick({R.id.tv_pop_tag_label_delete_btn, R.id.view_pop_tag_label_delete_back})
    public void doDeleteTag(View view) {
        if (listener != null) {
            listener.onDelete(tagIndex, tagName);
        }
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_tag_labek_delete_layout;
    }

    public interface DeleteListener {
        void onDelete(int index, String tagName);
    }

    public DeleteListener getListener() {
        return listener;
    }

    public void setTagInfo(int tagIndex,String tagName) {
        this.tagIndex = tagIndex;
        this.tagName = tagName;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public void showAt(View v, int tagIndex, String tagName) {
        this.tagIndex = tagIndex;
        this.tagName = tagName;
        // Passing 0 for both specs means UNSPECIFIED in MeasureSpec, so the anchor reports its
        // natural size even if it has not been laid out.
        v.measure(0, 0);
        int height = v.getMeasuredHeight();
        // Example: an anchor 100 px wide and 60 px tall with verticalOffset 120 gives x = 100/2 -
        // 16 = 34 and y = -(120 + 60) = -180, which lifts the popup above the anchor.
        showAsDropDown(v, v.getMeasuredWidth() / 2 - 16, -(verticalOffset + height), Gravity.CENTER);
    }
}
