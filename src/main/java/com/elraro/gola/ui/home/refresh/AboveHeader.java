/*
 * Provides a pull-up footer for the SmartRefresh layout: a centred row holding a spinner icon, an
 * arrow drawn from a vector path, a 20dp gap and a text label. The refresh layout drives it
 * through the RefreshFooter callbacks. onStateChanged swaps the label and the arrow rotation as
 * the drag passes the release point, onStartAnimator starts the spinner once loading begins, and
 * onFinish stops it and clears the label. The myOwnData flag is read on each state change to
 * choose between wording about one's own posts and wording about another person's.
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

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class AboveHeader extends LinearLayout implements RefreshFooter {

    public TextView titleView;
    public PathsView arrowView;
    public ImageView loadingView;
    public ProgressDrawable spinnerDrawable;
    /**
     * Read on every onStateChanged call, so a new value shows from the next state change on; true
     * by default.
     */
    public boolean myOwnData = true;

    public AboveHeader(Context context) {
        super(context);
        initViews(context);
    }

    public AboveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AboveHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called from every constructor and creates all child views, so the public view fields are
     * non-null once construction returns.
     */
    private void initViews(Context context) {
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        spinnerDrawable = new ProgressDrawable();
        arrowView = new PathsView(context);
        loadingView = new ImageView(context);
        // The spinner icon displays spinnerDrawable, so starting or stopping that drawable
        // animates this icon.
        loadingView.setImageDrawable(spinnerDrawable);
        arrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");
        // Children are added in the order spinner, arrow, gap, label. The spinner and arrow both
        // start visible, and onStateChanged later hides one of them.
        addView(loadingView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(arrowView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        // An empty 20dp view that only spaces the icons from the label.
        addView(new View(context), SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the footer at least 60dp tall even while the label is empty.
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    //获取的是当前状态的 View 对象对应的引用
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Starts the spinner when the load animation begins; it keeps running until onFinish stops
        // it.
        spinnerDrawable.start();
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedBehind keeps this footer in place behind the content while the content is dragged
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
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops the spinner and blanks the label; the next onStateChanged writes the text again.
        spinnerDrawable.stop();
        titleView.setText("");
        // Returning 0 asks for no extra time for a finish animation.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int dragToHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false, reporting that this footer has no no-more-data display.
        return false;
    }

    /**
     * 根据新的状态切换提示文字、箭头方向和加载动画
     *
     * @param oldState 上一次的状态
     * @param newState 当前的状态
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // States not listed here leave the views as they are, so the spinner stays shown from
        // LoadReleased until None comes back.
        switch (newState) {
            case None:
            case PullUpToLoad:
                titleView.setText(myOwnData ? "上拉查看我的动态" : "上拉查看TA的动态");
                arrowView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                // The rotation is animated, so a state change mid-turn retargets from the current
                // angle: pulling shows the arrow at 180 degrees, and ReleaseToLoad turns it back
                // to 0.
                arrowView.animate().rotation(180);
                break;
            // Only the text and rotation change here; the visibility set by PullUpToLoad stays.
            case ReleaseToLoad:
                titleView.setText(myOwnData ? "松开查看我的动态" : "松开查看TA的动态");
                arrowView.animate().rotation(0);
                break;
            case LoadReleased:
                titleView.setText(myOwnData ? "正在查看我的动态" : "正在查看TA的动态");
                loadingView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                break;
        }
    }

    public boolean getMyOwnData() {
        return myOwnData;
    }

    public void setMyOwnData(boolean myOwnData) {
        this.myOwnData = myOwnData;
    }

}
