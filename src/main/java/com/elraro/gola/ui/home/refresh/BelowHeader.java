/*
 * Provides a pull-down header for the SmartRefresh layout: a centred row of a spinner icon, an
 * arrow drawn from a vector path, a 20dp gap and a text label. The refresh layout calls the
 * RefreshHeader callbacks in turn. onStateChanged sets fixed label text and rotates the arrow as
 * the drag crosses the release point, onStartAnimator starts the spinner when refreshing begins,
 * and onFinish stops it and clears the label.
 */
package com.elraro.gola.ui.home.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.header.internal.pathview.PathsView;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class BelowHeader extends LinearLayout implements RefreshHeader {

    public TextView titleView;
    public PathsView arrowView;
    public ImageView loadingView;
    public ProgressDrawable spinnerDrawable;

    public BelowHeader(Context context) {
        super(context);
        initViews(context);
    }

    public BelowHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BelowHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called from every constructor and builds all child views, so the public view fields are set
     * before any callback arrives.
     */
    private void initViews(Context context) {
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        spinnerDrawable = new ProgressDrawable();
        arrowView = new PathsView(context);
        loadingView = new ImageView(context);
        // The spinner icon draws spinnerDrawable, so start and stop on the drawable animate this
        // icon.
        loadingView.setImageDrawable(spinnerDrawable);
        arrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");
        // Order of children is spinner, arrow, gap, label. Both icons begin visible until
        // onStateChanged hides one.
        addView(loadingView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(arrowView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        // An empty 20dp view used only as spacing before the label.
        addView(new View(context), SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A minimum of 60dp keeps the header's height when the label is blank.
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    //获取的是当前状态的 View 对象对应的引用
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedBehind leaves the header still behind the content as the content is pulled down
        // over it.
        return SpinnerStyle.FixedBehind;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Runs once refreshing starts; the spinner then spins until onFinish.
        spinnerDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops the spinner and blanks the label; text returns at the next state change.
        spinnerDrawable.stop();
        titleView.setText("");
        // Returning 0 asks for no extra time for a finish animation.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returns false, so horizontal drags are not reported as used by this header.
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int dragToHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }


    /**
     * 根据新的状态切换提示文字、箭头方向和加载动画
     *
     * @param oldState 上一次的状态
     * @param newState 当前的状态
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Any state not listed, such as the one after RefreshReleased, leaves the views untouched,
        // so the spinner stays until None resets them.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText("下拉查看我的信息");
                arrowView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                // Rotation animates from the current angle; pulling shows 0 degrees and
                // ReleaseToRefresh turns the arrow to 180.
                arrowView.animate().rotation(0);
                break;
            // Only the text and angle change; visibility from PullDownToRefresh is kept.
            case ReleaseToRefresh:
                titleView.setText("松开查看我的信息");
                arrowView.animate().rotation(180);
                break;
            case RefreshReleased:
                loadingView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                titleView.setText("正在查看我的信息");
                break;
        }
    }
}
