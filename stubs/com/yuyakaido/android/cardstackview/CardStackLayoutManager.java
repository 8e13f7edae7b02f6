// Stand-in for CardStackView 2.x (not served): lays out the top cards stacked (each lower card scaled and shifted),
// moves the top card with drags (RecyclerView scrolling) and with swipe() (a smooth scroll out in the setting's
// direction); when the top card has left, or a drag is let go past the threshold, it is swiped: the top position
// advances and the listener hears onCardDisappeared, onCardSwiped and then onCardAppeared for the new top card.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f, scaleInterval = 0.95f, swipeThreshold = 0.3f, maxDegree = 20f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true, canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator;
    private SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder().build();
    private int topPosition;
    private int appearedPosition = RecyclerView.NO_POSITION;
    /** The top card's offset, following the finger (a scroll by +d moves it by -d). */
    private int dx, dy;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) { this.stackFrom = stackFrom; }
    public void setVisibleCount(int count) { visibleCount = count; }
    public void setTranslationInterval(float interval) { translationInterval = interval; }
    public void setScaleInterval(float interval) { scaleInterval = interval; }
    public void setSwipeThreshold(float threshold) { swipeThreshold = threshold; }
    public void setMaxDegree(float degree) { maxDegree = degree; }
    public void setDirections(List<Direction> directions) { this.directions = directions; }
    public void setCanScrollHorizontal(boolean can) { canScrollHorizontal = can; }
    public void setCanScrollVertical(boolean can) { canScrollVertical = can; }
    public void setSwipeableMethod(SwipeableMethod method) { swipeableMethod = method; }
    /**
     * The interpolator is only stored, so no card overlay fades in this stub; the library uses it
     * to set the alpha of the card's left, right, top and bottom overlays while it is dragged.
     */
    public void setOverlayInterpolator(Interpolator interpolator) { overlayInterpolator = interpolator; }
    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) { swipeSetting = setting; }
    public int getTopPosition() { return topPosition; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) topPosition = count;
        int last = Math.min(count, topPosition + visibleCount) - 1;
        float density = context.getResources().getDisplayMetrics().density;
        for (int p = last; p >= topPosition; p--) {
            View v = recycler.getViewForPosition(p);
            addView(v);
            measureChildWithMargins(v, 0, 0);
            layoutDecoratedWithMargins(v, getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int i = p - topPosition;
            float scale = (float) Math.pow(scaleInterval, i);
            float shift = i * translationInterval * density;
            v.setScaleX(scale);
            v.setScaleY(scale);
            v.setTranslationX(stackFrom == StackFrom.Left ? -shift : stackFrom == StackFrom.Right ? shift : 0);
            v.setTranslationY(stackFrom == StackFrom.Top ? -shift : stackFrom == StackFrom.Bottom ? shift : 0);
            v.setRotation(0);
        }
        placeTop();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        View top = findViewByPosition(topPosition);
        if (top != null && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            listener.onCardAppeared(top, topPosition);
        }
    }

    private void placeTop() {
        View top = findViewByPosition(topPosition);
        if (top == null) return;
        top.setTranslationX(dx);
        top.setTranslationY(dy);
        top.setRotation(getWidth() == 0 ? 0 : maxDegree * dx / getWidth());
    }

    private Direction direction() {
        if (Math.abs(dx) >= Math.abs(dy)) return dx < 0 ? Direction.Left : Direction.Right;
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    private float ratio() {
        if (getWidth() == 0 || getHeight() == 0) return 0;
        return Math.min(1f, Math.max(Math.abs(dx) / (float) getWidth(), Math.abs(dy) / (float) getHeight()));
    }

    private boolean hasTop() { return topPosition < getItemCount(); }

    @Override
    public boolean canScrollHorizontally() { return canScrollHorizontal && hasTop() && swipeableMethod != SwipeableMethod.None; }

    @Override
    public boolean canScrollVertically() { return canScrollVertical && hasTop() && swipeableMethod != SwipeableMethod.None; }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        dx -= delta;
        return moved(delta);
    }

    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        dy -= delta;
        return moved(delta);
    }

    private int moved(int delta) {
        placeTop();
        if (dx != 0 || dy != 0) listener.onCardDragging(direction(), ratio());
        return delta;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || (dx == 0 && dy == 0)) return;
        if (Math.abs(dx) >= getWidth() || Math.abs(dy) >= getHeight()) {
            View old = findViewByPosition(topPosition);
            Direction d = direction();
            int swiped = topPosition++;
            dx = dy = 0;
            listener.onCardDisappeared(old, swiped);
            listener.onCardSwiped(d);
            requestLayout();
        } else if (ratio() >= swipeThreshold && swipeableMethod.canSwipeManually() && directions.contains(direction())) {
            startScroll(direction(), swipeSetting.duration, swipeSetting.interpolator);
        } else {
            // A drag let go short of the threshold snaps back at once here, while the library
            // animates the card back to the centre with a smooth scroll.
            dx = dy = 0;
            placeTop();
            listener.onCardCanceled();
        }
    }

    /** Throws out the top card in the swipe setting's direction. */
    void swipeTop() {
        if (hasTop() && swipeableMethod.canSwipeAutomatically()) startScroll(swipeSetting.direction, swipeSetting.duration, swipeSetting.interpolator);
    }

    private void startScroll(final Direction d, final int duration, final Interpolator interpolator) {
        RecyclerView.SmoothScroller scroller = new RecyclerView.SmoothScroller() {
            @Override
            protected void onStart() { }

            @Override
            protected void onStop() { }

            @Override
            protected void onSeekTargetStep(int sx, int sy, RecyclerView.State state, Action action) { }

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int w = (int) (getWidth() * 1.5f), h = (int) (getHeight() * 1.5f);
                int tx = d == Direction.Left ? -w : d == Direction.Right ? w : 0;
                int ty = d == Direction.Top ? -h : d == Direction.Bottom ? h : 0;
                action.update(dx - tx, dy - ty, duration, interpolator);
            }
        };
        scroller.setTargetPosition(topPosition);
        startSmoothScroll(scroller);
    }
}
