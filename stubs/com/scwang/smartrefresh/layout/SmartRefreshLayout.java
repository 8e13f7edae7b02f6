// Stand-in for SmartRefreshLayout 1.1.x (not served in this generation): only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds a content view with a header above and a footer below. Pulling the content down past the
 * header's height and letting go calls onRefresh; pulling up past the footer (or scrolling a list
 * to its end, with auto load-more) calls onLoadMore. The finish calls spring it back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;
    private static DefaultRefreshInitializer sRefreshInitializer;

    /**
     * Headers and footers get a kernel with no methods in this stub, unlike the library's kernel,
     * through which they can move the spinner and change the state.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };
    private final int mTouchSlop;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent, mScrollable;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true, mEnableLoadMore, mManualLoadMore, mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollBounce = true, mNoMoreData, mDragging;
    private float mDragRate = 0.5f, mTouchY;
    private int mReboundDuration = 300, mSpinner, mDragSign;
    private int[] mPrimaryColors;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sRefreshInitializer != null) sRefreshInitializer.initialize(context, this);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This stub takes any number of children, uses the first one that is neither header nor
        // footer as content, and ignores the rest, unlike the library, which throws when more than
        // three children are inflated.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) setRefreshHeader((RefreshHeader) child);
            else if (mFooter == null && child instanceof RefreshFooter) setRefreshFooter((RefreshFooter) child);
            else if (mContent == null && !(child instanceof RefreshInternal)) mContent = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no creator set, this stub falls back to ClassicsHeader and ClassicsFooter, unlike
        // the library, whose defaults are BezierRadarHeader and BallPulseFooter.
        if (mHeader == null) setRefreshHeader(sHeaderCreator != null
                ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        if (mFooter == null) setRefreshFooter(sFooterCreator != null
                ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext()));
        findScrollable();
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null && mHeader.getView().getParent() == this) removeView(mHeader.getView());
        mHeader = header;
        attachInternal(header);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null && mFooter.getView().getParent() == this) removeView(mFooter.getView());
        mFooter = footer;
        attachInternal(footer);
        footer.setNoMoreData(mNoMoreData);
        return this;
    }

    /** Header and footer go first, so the content draws over them. */
    private void attachInternal(RefreshInternal internal) {
        View view = internal.getView();
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            LayoutParams lp = view.getLayoutParams();
            addView(view, 0, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        view.setVisibility(INVISIBLE);
        if (mPrimaryColors != null) internal.setPrimaryColors(mPrimaryColors);
        // This stub reports a max drag height of three times the measured height, unlike the
        // library, which derives it from a header or footer max drag rate that defaults to 2.5.
        internal.onInitialized(mKernel, view.getMeasuredHeight(), view.getMeasuredHeight() * 3);
    }

    @Override
    public RefreshLayout setRefreshContent(View content) {
        if (mContent != null && mContent != content && mContent.getParent() == this) removeView(mContent);
        if (content.getParent() != this) {
            if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mContent = content;
        mScrollable = null;
        findScrollable();
        return this;
    }

    /** The view whose scroll position decides whether a pull starts: the content or the first list in it. */
    private void findScrollable() {
        if (mScrollable != null || mContent == null) return;
        mScrollable = scrollableIn(mContent);
        if (mScrollable == null) mScrollable = mContent;
        if (mScrollable instanceof RecyclerView) {
            ((RecyclerView) mScrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadMore && isLoadMoreOn() && !mNoMoreData && mState == RefreshState.None
                            && mFooter != null && !recyclerView.canScrollVertically(1)) {
                        setState(RefreshState.LoadReleased);
                        animateSpinner(-mFooter.getView().getHeight(), SmartRefreshLayout.this::startLoadMore);
                    }
                }
            });
        }
    }

    private static View scrollableIn(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollableIn(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (isInternal(child)) {
                LayoutParams lp = child.getLayoutParams();
                int size = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                child.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                w = Math.max(w, child.getMeasuredWidth());
                h = Math.max(h, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private boolean isInternal(View child) {
        return (mHeader != null && child == mHeader.getView()) || (mFooter != null && child == mFooter.getView());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int ch = child.getMeasuredHeight(), y = top;
            if (mHeader != null && child == mHeader.getView()) {
                y = mHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? top : top - ch;
            } else if (mFooter != null && child == mFooter.getView()) {
                y = mFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind ? bottom - ch : bottom;
            }
            child.layout(left, y, left + child.getMeasuredWidth(), y + ch);
        }
    }

    private boolean isLoadMoreOn() {
        return mEnableLoadMore || (!mManualLoadMore && mLoadMoreListener != null);
    }

    private boolean startDrag(float dy) {
        findScrollable();
        if (mState != RefreshState.None || mScrollable == null || Math.abs(dy) < mTouchSlop) return false;
        if (dy > 0 && mEnableRefresh && mHeader != null && !mScrollable.canScrollVertically(-1)) mDragSign = 1;
        else if (dy < 0 && isLoadMoreOn() && mFooter != null && !mScrollable.canScrollVertically(1)) mDragSign = -1;
        else return false;
        mDragging = true;
        return true;
    }

    /**
     * Pulls start only through these touch callbacks, because this stub takes no part in nested
     * scrolling, unlike the library, which also takes pulls from a nested-scrolling child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging && startDrag(ev.getY() - mTouchY)) {
            mTouchY = ev.getY();
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (startDrag(ev.getY() - mTouchY)) mTouchY = ev.getY();
                } else {
                    // The offset grows linearly with the finger and has no cap in this stub,
                    // unlike the library, which damps the pull so that it approaches the max drag
                    // height.
                    int s = (int) ((ev.getY() - mTouchY) * mDragRate);
                    moveSpinner(mDragSign > 0 ? Math.max(0, s) : Math.min(0, s));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                break;
        }
        return true;
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isInternal(child)) child.setTranslationY(spinner);
        }
        if (mHeader != null) {
            View v = mHeader.getView();
            int hh = Math.max(1, v.getHeight());
            v.setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
            v.setTranslationY(mHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : Math.max(spinner, 0));
            if (spinner >= 0) mHeader.onMoving(mDragging, spinner / (float) hh, spinner, hh, hh * 3);
            if (mDragging && spinner > 0) {
                setState(spinner >= hh ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        }
        if (mFooter != null) {
            View v = mFooter.getView();
            int fh = Math.max(1, v.getHeight());
            v.setVisibility(spinner < 0 ? VISIBLE : INVISIBLE);
            v.setTranslationY(mFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : Math.min(spinner, 0));
            if (spinner <= 0) mFooter.onMoving(mDragging, -spinner / (float) fh, -spinner, fh, fh * 3);
            if (mDragging && spinner < 0) {
                setState(-spinner >= fh && !mNoMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            int hh = mHeader.getView().getHeight();
            setState(RefreshState.RefreshReleased);
            mHeader.onReleased(this, hh, hh * 3);
            animateSpinner(hh, this::startRefresh);
        } else if (mState == RefreshState.ReleaseToLoad) {
            int fh = mFooter.getView().getHeight();
            setState(RefreshState.LoadReleased);
            mFooter.onReleased(this, fh, fh * 3);
            animateSpinner(-fh, this::startLoadMore);
        } else {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    private void startRefresh() {
        int hh = mHeader.getView().getHeight();
        setState(RefreshState.Refreshing);
        mHeader.onStartAnimator(this, hh, hh * 3);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        int fh = mFooter.getView().getHeight();
        setState(RefreshState.Loading);
        mFooter.onStartAnimator(this, fh, fh * 3);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private void animateSpinner(int target, Runnable end) {
        if (mAnimator != null) mAnimator.cancel();
        if (mSpinner == target) {
            if (end != null) end.run();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target).setDuration(mReboundDuration);
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) mAnimator = null;
                if (!cancelled && end != null) end.run();
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void setState(RefreshState state) {
        if (state == mState) return;
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
        if (mFooter != null) mFooter.onStateChanged(this, old, state);
    }

    private void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) mFooter.setNoMoreData(noMoreData);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This stub starts finishing at once, unlike the library's no-argument finishRefresh,
        // which waits until the refresh has been shown for a short minimum time.
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(success, false);
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(true, true);
    }

    /** A finished refresh starts the list over, so it also says whether there is more to load. */
    private RefreshLayout finishRefresh(boolean success, boolean noMoreData) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            setState(RefreshState.RefreshFinish);
            int delay = mHeader.onFinish(this, success);
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), delay);
        }
        setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // This finishes at once, with no minimum display time, unlike the library's no-argument
        // finishLoadMore.
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading || mState == RefreshState.LoadReleased) {
            setState(RefreshState.LoadFinish);
            int delay = mFooter.onFinish(this, success);
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        setNoMoreData(true);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Kept as asked; the stand-in has no fling overscroll to bounce. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (mHeader != null) mHeader.setPrimaryColors(mPrimaryColors);
        if (mFooter != null) mFooter.setPrimaryColors(mPrimaryColors);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }
}
