/*
 * Draws a callout under each selected medal in a RecyclerView: a small triangle, then a rounded
 * background holding the medal description, wrapped to fit. It also reserves bottom space on every
 * item so the callout fits. onDraw only records the RecyclerView, which lets timer callbacks reach
 * its adapter later. onDrawOver walks the visible children, maps each one to its bean through one
 * of three adapter types, and draws callouts for selected (or, in the pin adapter, pinned) beans.
 * Unless alwaysShow is set, the first draw starts a delayMillis timer; when it fires, the position
 * is marked hidden and redrawn without a callout, and deselecting the bean resets that state.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elraro.gola.R;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.ui.medal.adapter.MedalBeanAdapter;
import com.elraro.gola.ui.medal.adapter.MedalGroupAdapter;
import com.elraro.gola.ui.medal.adapter.MedalPagerPinAdapter;

import app.util.DensityUtils2;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

/**
 * 勋章ItemDecoration
 */
public class MedalItemDecoration extends RecyclerView.ItemDecoration {

    public TextPaint textPaint;
    public Drawable triangleDrawable;
    public Drawable cornerDrawable;
    public int textColor = Color.BLACK;
    public RecyclerView recyclerView;
    /**
     * Bottom spacing in pixels given to every item; getItemOffsets raises it to minOffset the
     * first time, so it is never smaller than 22dp afterwards.
     */
    public int bottomOffset;
    public final int minOffset;
    public boolean alwaysShow;
    /**
     * Keyed by "text.width". It gains one entry per distinct text and width pair and is only
     * emptied by detach.
     */
    public Map<String, DynamicLayout> layoutCache;
    public int delayMillis = 3000; //默认3秒
    /**
     * Adapter position to callout state: -1 means its timer already fired and the callout is no
     * longer drawn; 0, which SparseIntArray also returns for a missing key, means it may be drawn.
     */
    public SparseIntArray hiddenPositions; //隐藏的信息+position
    /**
     * Position to running HideTimer. A null value or a missing key both mean no timer, and either
     * lets startHideTimer start a new one.
     */
    public SparseArray<HideTimer> pendingTimers;

    /**
     * bottom is the requested bottom offset in pixels; values below minOffset are raised at layout
     * time.
     */
    public MedalItemDecoration(Context context, int bottom) {
        bottomOffset = bottom;
        //最小底部偏移量
        minOffset = DensityUtils2.dp2px(context, 22.0);
        initPaints(context);
        initState();
    }

    private void initState() {
        delayMillis = 3000; //默认3秒
        hiddenPositions = new SparseIntArray();
        pendingTimers = new SparseArray<>();
    }

    private void initPaints(Context context) {
        //字体画笔
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        //三角形
        triangleDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_triangle_yellow);
        //底部背景
        cornerDrawable = ContextCompat.getDrawable(context, R.drawable.yellow_corner_shape);
        //缓存
        layoutCache = new HashMap<>();
    }

    /**
     * After this, a timer that completes finds recyclerView null and refreshItem does nothing;
     * running timers are not cancelled here.
     */
    public void detach() {
        recyclerView = null;
        layoutCache.clear();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The raise is stored in the field, so a later smaller request cannot lower it again.
        if (bottomOffset < minOffset) {
            //满足放下整个底部需要的偏移量
            bottomOffset = minOffset;
        }
        applyOffsets(outRect, view, parent);
    }

    /**
     * Only the pin adapter has a pinned bean; ids are compared with TextUtils.equals, which treats
     * two null ids as equal.
     */
    private boolean isCurrentPinned(RecyclerView.Adapter adapter, MedalBean medalBean) {
        if (adapter instanceof MedalPagerPinAdapter) {
            MedalPagerPinAdapter pinAdapter = (MedalPagerPinAdapter) adapter;
            MedalBean pinned = pinAdapter.getSelectedBean();
            if (pinned != null) {
                return TextUtils.equals(pinned.getId(), medalBean.getId());
            }
        }
        return false;
    }

    /**
     * Runs on the main thread when a HideTimer completes. The position is marked -1 only if its
     * bean is still selected, and notifyItemChanged forces a redraw in which shouldDraw then
     * returns false. A bean shown only because it is pinned is not marked here, so its callout
     * keeps drawing and the next draw starts another timer.
     */
    private void refreshItem(int position) {
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof MedalBeanAdapter) {
                MedalBeanAdapter medalAdapter = (MedalBeanAdapter) adapter;
                MedalBean medalBean = medalAdapter.getItem(position);
                if (medalBean != null && medalBean.isSelected()) {
                    hiddenPositions.put(position, -1);
                    medalAdapter.notifyItemChanged(position);
                }
            } else if (adapter instanceof MedalPagerPinAdapter) {
                MedalPagerPinAdapter pagerAdapter = (MedalPagerPinAdapter) adapter;
                MedalBean medalBean = pagerAdapter.getItem(position);
                if (medalBean != null && medalBean.isSelected()) {
                    hiddenPositions.put(position, -1);
                    pagerAdapter.notifyItemChanged(position);
                }
            } else if (adapter instanceof MedalGroupAdapter) {
                MedalGroupAdapter medalGroupAdapter = (MedalGroupAdapter) adapter;
                MultiItemEntity medalGroupItem = medalGroupAdapter.getItem(position);
                if (medalGroupItem instanceof MedalBean) {
                    if (((MedalBean) medalGroupItem).isSelected()) {
                        hiddenPositions.put(position, -1);
                        medalGroupAdapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Called on every onDrawOver frame for each callout candidate, so it has a side effect: a
     * position not yet hidden gets a hide timer if it has none running.
     */
    private boolean shouldDraw(int position) {
        if (alwaysShow)
            return true;
        // A position never recorded reads as 0 here, so it counts as visible.
        int hiddenValue = hiddenPositions.get(position);
        if (hiddenValue == -1) {
            return false;
        }
        startHideTimer(position);
        return true;
    }

    /**
     * Timer observer for one position. onStart runs when the subscription is made and registers
     * the observer, so draws during the delay see a non-null entry and start no duplicate timer.
     */
    public class HideTimer extends DefaultObserver<Long> {
        public int position;

        public HideTimer(int position) {
            this.position = position;
        }

        @Override
        public void onStart() {
            pendingTimers.put(position, this);
        }

        @Override
        public void onNext(Long aLong) {

        }

        @Override
        public void onComplete() {
            // The entry is cleared before refreshing, so a later draw of this position can start a
            // fresh timer if the item is still drawn.
            pendingTimers.put(position, null);
            refreshItem(position);
        }

        @Override
        public void onError(Throwable e) {
            pendingTimers.put(position, null);
        }

        public void cancelTimer() {
            // Disposing the subscription means neither onComplete nor onError runs, so callers
            // must clear the pendingTimers entry themselves, as onDrawOver does.
            cancel();
        }
    }

    /**
     * 开启延迟隐藏
     */
    private void startHideTimer(int position) {
        //定时隐藏
        if (pendingTimers.get(position) == null) {
            // The timer emits once after delayMillis and completes; observeOn moves onComplete to
            // the main thread so refreshItem can touch the adapter.
            Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HideTimer(position));
        }
    }

    /**
     * Positions 0 through 4 get a dp_4 top gap and later positions get none; every item gets dp_4
     * on the left and right and bottomOffset below.
     */
    public void applyOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent) {
        Context context = parent.getContext();
        int defaultOffset = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        int position = parent.getChildAdapterPosition(view);
        if (position <= 4) {
            outRect.top = defaultOffset;
        } else outRect.top = 0;
        outRect.bottom = bottomOffset;
        outRect.left = defaultOffset;
        outRect.right = defaultOffset;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Runs before onDrawOver on each frame, so recyclerView is set once anything has been
        // drawn.
        recyclerView = parent;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        // Nothing is drawn, and no timer is touched, when no children are attached.
        if (childCount > 0) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter instanceof MedalGroupAdapter) {
                MedalGroupAdapter medalGroupAdapter = (MedalGroupAdapter) adapter;
                List<MultiItemEntity> data = medalGroupAdapter.getData();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    // Skips NO_POSITION (-1), which children being removed or not yet bound can
                    // report, and positions beyond the current data.
                    if (position >= 0 && position < data.size()) {
                        MultiItemEntity medalGroupItem = data.get(position);
                        if (medalGroupItem instanceof MedalBean) {
                            MedalBean medalBean = (MedalBean) medalGroupItem;
                            //绘制标签
                            if (medalBean.isSelected()) {
                                //判断当前item可见度
                                if (shouldDraw(position))
                                    drawMedalLabel(parent, child, position, c, medalBean.getMedalDesc());
                            } else {
                                //移除已经消失的位置+信息
                                hiddenPositions.put(position, 0);
                                // The reset to 0 above lets the callout appear again if the bean
                                // is reselected, and the cancel keeps an old timer from hiding
                                // that new callout.
                                if (pendingTimers.get(position) != null) {
                                    pendingTimers.get(position).cancelTimer();
                                    pendingTimers.put(position, null);
                                }
                            }
                        }
                    }
                }
            } else {
                // For any other adapter type data stays null and nothing is drawn.
                List data = null;
                if (adapter instanceof MedalBeanAdapter) {
                    MedalBeanAdapter medalBeanAdapter = (MedalBeanAdapter) adapter;
                    data = medalBeanAdapter.getData();
                } else if (adapter instanceof MedalPagerPinAdapter) {
                    MedalPagerPinAdapter pagerPinAdapter = (MedalPagerPinAdapter) adapter;
                    data = pagerPinAdapter.getData();
                }
                if (data != null && !data.isEmpty()) {
                    for (int i = 0; i < childCount; i++) {
                        View child = parent.getChildAt(i);
                        int position = parent.getChildAdapterPosition(child);
                        if (position >= 0 && position < data.size()) {
                            // The cast assumes every item in these two adapters is a MedalBean.
                            MedalBean medalBean = (MedalBean) data.get(position);
                            //绘制标签
                            if (medalBean.isSelected() || isCurrentPinned(adapter, medalBean)) {
                                //判断当前item可见度
                                if (shouldDraw(position))
                                    drawMedalLabel(parent, child, position, c, medalBean.getMedalDesc());
                            } else {
                                //移除已经消失的位置+信息
                                hiddenPositions.put(position, 0);
                                // Same reset and cancel as in the group branch, so a deselected or
                                // unpinned bean can show its callout again later.
                                if (pendingTimers.get(position) != null) {
                                    pendingTimers.get(position).cancelTimer();
                                    pendingTimers.put(position, null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The column is position % 5. Columns 0 and 1 put the triangle at one third of the child's
     * width and grow the box rightward from 16dp left of the triangle. Column 2 centres both under
     * the child. Columns 3 and 4 put the triangle at two thirds of the width and grow the box
     * leftward from 16dp right of the triangle. Example: child left 100, width 90, triangleSize 8,
     * column 0 gives a triangle spanning 122 to 138.
     */
    private void drawMedalLabel(RecyclerView parent, View child, int position, Canvas canvas, String text) {
        Context context = parent.getContext();
        Rect textRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textRect);

        Rect cornerRect = new Rect();
        Rect triangleRect = new Rect();

        int hPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        int vPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
        int triangleSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        // The triangle is drawn twice as wide as it is tall.
        int triangleWidth = triangleSize * 2;

        //绘制三角形
        triangleRect.top = child.getBottom() + DensityUtils2.dp2px(context, 1.0);
        triangleRect.bottom = triangleRect.top + triangleSize;
        int totalPadding = hPadding * 2;
        // Width of the text on a single line plus horizontal padding on both sides; it is the box
        // width before clamping.
        int contentWidth = textRect.width() + totalPadding;
        //圆角背景
        cornerRect.top = triangleRect.bottom;
        int marginOffset = DensityUtils2.dp2px(context, 16.0);
        //根据item的位置画三角形+圆角文字标签
        // 0 1 2 3 4
        int mod = position % 5;
        int contentMaxWidth = 0;
        if (mod == 0 || mod == 1) {
            //靠近左侧
            triangleRect.left = child.getLeft() + (child.getWidth() / 3) - triangleSize;
            triangleRect.right = triangleRect.left + triangleWidth;
            cornerRect.left = triangleRect.left - marginOffset;
            //右侧最远的距离
            int endPosX = parent.getWidth() - parent.getPaddingRight() - 8;
            int maxWidth = endPosX - cornerRect.left;
            contentMaxWidth = maxWidth;
            cornerRect.right = cornerRect.left + (contentWidth < maxWidth ? contentWidth : maxWidth);
        } else if (mod == 2) {
            //居中
            int tmpCenterPos = (child.getLeft() + child.getRight()) / 2;
            triangleRect.left = (tmpCenterPos - triangleSize);
            triangleRect.right = triangleRect.left + triangleWidth;

            // The box is centred on the child and then pushed right if it would start left of the
            // padded edge plus 8 pixels.
            cornerRect.left = tmpCenterPos - (contentWidth / 2);

            int startPosX = parent.getPaddingLeft() + 8;
            int endPosX = parent.getWidth() - parent.getPaddingRight() - 8;
            if (cornerRect.left < startPosX) {
                //靠近左侧
                cornerRect.left = startPosX;
            }
            int maxWidth = endPosX - cornerRect.left;
            cornerRect.right = cornerRect.left + (contentWidth < maxWidth ? contentWidth : maxWidth);
            contentMaxWidth = maxWidth;
        } else {
            //靠近右侧
            triangleRect.left = (child.getLeft() + child.getWidth() * 2 / 3 - triangleSize);
            triangleRect.right = triangleRect.left + triangleWidth;

            cornerRect.right = triangleRect.right + marginOffset;
            // For right-side columns the available width is measured leftward, from the box's
            // right edge to 8 pixels past the left padding.
            int maxWidth = cornerRect.right - parent.getPaddingLeft() - 8;
            cornerRect.left = cornerRect.right - (contentWidth < maxWidth ? contentWidth : maxWidth);
            contentMaxWidth = maxWidth;
        }

        triangleDrawable.setBounds(triangleRect);
        triangleDrawable.draw(canvas);

        //绘制文字
        DynamicLayout layout = obtainLayout(text, contentMaxWidth - totalPadding);
        int lines = layout.getLineCount() > 0 ? layout.getLineCount() : 1;
        //行高换算背景
        int back_add_height_per_line = textRect.height() * lines + vPadding * 2 + 4;
        cornerRect.bottom = cornerRect.top + back_add_height_per_line;

        cornerDrawable.setBounds(cornerRect);
        cornerDrawable.draw(canvas);

        // The text starts hPadding in from the box's left edge, and its layout's top is placed at
        // the box's top edge.
        float cornerTextPosX = cornerRect.left + hPadding;
        canvas.save();
        canvas.translate(cornerTextPosX, cornerRect.top);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Both branches build a layout with normal alignment, a spacing multiplier of 1 and no added
     * spacing; the Builder path needs API 28 (P) or higher.
     */
    private DynamicLayout obtainLayout(String text, int width) {
        String key = text + "." + width;
        DynamicLayout dynamicLayout = layoutCache.get(key);
        if (dynamicLayout == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DynamicLayout.Builder builder = DynamicLayout.Builder.obtain(text, textPaint, width);
                builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                builder.setLineSpacing(0f, 1f);
                dynamicLayout = builder.build();
            } else {
                dynamicLayout = new DynamicLayout(text, textPaint, width,
                        Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            }
            layoutCache.put(key, dynamicLayout);
        }
        return dynamicLayout;
    }

    /**
     * Only the paint changes; the textColor field keeps its old value.
     */
    public void setTextColor(@ColorInt int textColor) {
        textPaint.setColor(textColor);
    }

    /**
     * layoutCache is not cleared, so texts already cached keep the line breaks measured at the
     * earlier size.
     */
    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
    }

    /**
     * A null drawable is ignored and the current one is kept.
     */
    public void setCornerDrawable(Drawable cornerShape) {
        if (cornerShape != null) {
            cornerDrawable = cornerShape;
        }
    }

    public void setTriangleDrawable(Drawable triangleShape) {
        if (triangleShape != null) {
            triangleDrawable = triangleShape;
        }
    }

    /**
     * When true, shouldDraw returns true without reading hiddenPositions or starting timers.
     */
    public void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }
}
