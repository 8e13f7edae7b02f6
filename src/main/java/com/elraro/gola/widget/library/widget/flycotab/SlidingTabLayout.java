/*
 * Draws a scrollable tab strip that stays in step with a ViewPager. setViewPager builds one cell
 * per title and registers the strip as the pager's listener. The pager's scroll callbacks then
 * feed currentTab and currentOffset, which onDraw reads to slide the indicator between two cells,
 * while onPageSelected restyles the titles. Taps go the other way, through setCurrentTab to the
 * pager. The badge helpers reach into each cell by child index, so they depend on the cell layout
 * built in setViewPager.
 */
package com.elraro.gola.widget.library.widget.flycotab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elraro.gola.widget.library.widget.flycotab.widget.MsgView;

import e.n.a.m.l0.i.b.ui.MsgViewHelper;

/**
 * A row of titles for a ViewPager: a tap on a title switches the page, the current title is dark
 * and bold, a short bar under it follows the page scroll, and each title can carry a badge dot.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * One RelativeLayout per title, with child 0 the TextView and child 1 the MsgView;
     * getTitleView and getMsgView rely on that order.
     */
    protected final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private final float density;
    protected ViewPager viewPager;
    /**
     * currentTab and currentOffset are written by onPageScrolled and read by onDraw: the tab on
     * the left of the swipe and how far (0 to 1) the pager has moved toward the next one.
     */
    protected int currentTab;
    private float currentOffset;
    /**
     * Sizes are in sp, as TextView.setTextSize reads a bare number; both start equal, so the base
     * class changes only colour and weight.
     */
    protected float textSize = 16;
    protected float selectedTextSize = 16;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Stretches the container to at least this view's width when the titles are narrower than
        // the strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#FF4F7F"));
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        // Removing first keeps a second setViewPager call from registering this listener twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        // 15 dp in pixels: at density 3 this is 45 px of side padding and 30 px above and below
        // the text.
        int pad = (int) (15 * density);
        for (int i = 0; i < titles.length; i++) {
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            // The badge's ALIGN_RIGHT and ALIGN_TOP rules point at this id, so every title needs
            // its own.
            title.setId(View.generateViewId());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
            RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, tlp);
            // The badge sits in the title's right padding, by the top of the text.
            MsgView msg = new MsgView(getContext());
            msg.setVisibility(GONE);
            RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mlp.addRule(RelativeLayout.ALIGN_RIGHT, title.getId());
            mlp.addRule(RelativeLayout.ALIGN_TOP, title.getId());
            mlp.rightMargin = pad / 3;
            mlp.topMargin = pad / 3;
            tab.addView(msg, mlp);
            // A per-iteration copy, because the click lambda can only capture an effectively final
            // value.
            int index = i;
            tab.setOnClickListener(v -> setCurrentTab(index));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Syncs the strip with whatever page the pager already shows, with the indicator resting
        // on that tab.
        currentTab = vp.getCurrentItem();
        currentOffset = 0;
        updateTabSelection(currentTab);
    }

    public void setCurrentTab(int index) {
        // The pager answers with its own callbacks, which restyle the titles; with no pager
        // attached only the field changes and nothing is redrawn.
        currentTab = index;
        if (viewPager != null) viewPager.setCurrentItem(index);
    }

    public void setTabTitle(int index, String title) {
        getTitleView(index).setText(title);
    }

    /**
     * An index outside the tabs makes getChildAt return null, so the cast chain throws.
     */
    public TextView getTitleView(int index) {
        return (TextView) ((RelativeLayout) tabsContainer.getChildAt(index)).getChildAt(0);
    }

    private MsgView getMsgView(int index) {
        return (MsgView) ((RelativeLayout) tabsContainer.getChildAt(index)).getChildAt(1);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * How the badge looks and shows is left to MsgViewHelper; hideDot and hideMsg both only hide
     * this same view.
     */
    public void showDot(int index) {
        MsgViewHelper.setBadgeCount(getMsgView(index), 0);
    }

    public void hideDot(int index) {
        getMsgView(index).setVisibility(GONE);
    }

    public void hideMsg(int index) {
        getMsgView(index).setVisibility(GONE);
    }

    protected void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Dark and bold for the selected title, grey and regular for the rest, with the
            // matching size.
            TextView title = getTitleView(i);
            boolean selected = i == position;
            title.setTextColor(selected ? Color.parseColor("#202020") : Color.parseColor("#999999"));
            title.getPaint().setFakeBoldText(selected);
            title.setTextSize(selected ? selectedTextSize : textSize);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the page on the left and positionOffset its progress toward
        // position + 1.
        currentTab = position;
        currentOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Keeps the current title in the middle as far as the scroll range allows.
            scrollTo((int) (tab.getLeft() + tab.getWidth() * positionOffset) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Title styling changes only once a page is settled as selected, not during the drag.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, or currentTab past the last one, nothing is drawn.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            // Blends the two centres by the scroll progress: centre 150, next centre 400 and
            // offset 0.4 give 150 + 250 × 0.4 = 250.
            center += ((next.getLeft() + next.getRight()) / 2f - center) * currentOffset;
        }
        // The bar is 16 dp wide and 3 dp tall and sits 2 dp above the bottom edge; a corner radius
        // of half its height rounds both ends.
        float half = 8 * density, h = 3 * density, bottom = getHeight() - 2 * density;
        indicatorRect.set(center - half, bottom - h, center + half, bottom);
        canvas.drawRoundRect(indicatorRect, h / 2, h / 2, indicatorPaint);
    }
}
