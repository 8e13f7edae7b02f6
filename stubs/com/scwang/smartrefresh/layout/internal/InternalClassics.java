// Stand-in for SmartRefreshLayout 1.1.x (not served in this generation): only the members the app calls.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.internal.pathview.PathsView;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/** The shared part of ClassicsHeader and ClassicsFooter: arrow or spinner beside a title (and a time line). */
@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {
    protected final TextView mTitleText;
    protected final PathsView mArrowView;
    protected final ImageView mProgressView;
    protected final ProgressDrawable mProgressDrawable = new ProgressDrawable();
    protected final LinearLayout mTextBox;
    private boolean mSetAccentColor, mSetPrimaryColor;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight(SmartUtil.dp2px(60));
        mArrowView = new PathsView(context);
        mArrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(16);
        mTextBox = new LinearLayout(context);
        mTextBox.setOrientation(VERTICAL);
        mTextBox.setGravity(Gravity.CENTER_HORIZONTAL);
        mTextBox.addView(mTitleText);
        int size = SmartUtil.dp2px(20);
        addView(mArrowView, size, size);
        addView(mProgressView, size, size);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = SmartUtil.dp2px(20);
        addView(mTextBox, lp);
    }

    public T setAccentColor(int accentColor) {
        mSetAccentColor = true;
        applyAccent(accentColor);
        return (T) this;
    }

    protected void applyAccent(int color) {
        mTitleText.setTextColor(color);
        mArrowView.parserColors(color);
        mProgressDrawable.setColor(color);
    }

    public T setPrimaryColor(int primaryColor) {
        mSetPrimaryColor = true;
        setBackgroundColor(primaryColor);
        return (T) this;
    }

    /** Colours from the layout; the ones set on this view itself win. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0 && !mSetPrimaryColor) setBackgroundColor(colors[0]);
        if (colors.length > 1 && !mSetAccentColor) applyAccent(colors[1]);
    }

    public T setDrawableArrowSize(float dp) {
        return resize(mArrowView, dp);
    }

    public T setDrawableProgressSize(float dp) {
        return resize(mProgressView, dp);
    }

    public T setDrawableSize(float dp) {
        resize(mArrowView, dp);
        return resize(mProgressView, dp);
    }

    private T resize(View view, float dp) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.width = lp.height = SmartUtil.dp2px(dp);
        view.setLayoutParams(lp);
        return (T) this;
    }

    public T setTextSizeTitle(float sp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return (T) this;
    }

    /** Arrow (pointing up when turned) while pulling, spinner while working, neither when done. */
    protected void show(String title, boolean arrow, boolean progress, boolean arrowUp) {
        mTitleText.setText(title);
        mArrowView.setVisibility(arrow ? VISIBLE : GONE);
        mArrowView.animate().rotation(arrowUp ? 180 : 0);
        mProgressView.setVisibility(progress ? VISIBLE : GONE);
        if (progress) mProgressDrawable.start();
        else mProgressDrawable.stop();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /**
     * Only the drawable is started here, and onReleased above does nothing. In the library,
     * onReleased calls onStartAnimator, which also makes the progress view visible. With this stub
     * the spinner shows only where show() is called with progress set.
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgressDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgressDrawable.stop();
        mProgressView.setVisibility(GONE);
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
