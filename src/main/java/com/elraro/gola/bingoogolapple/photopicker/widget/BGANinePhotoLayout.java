/*
 * Arranges up to nine photo cells as equal squares, three per row, separated by a gap of 4dp
 * converted to pixels. setData rebuilds one ImageView per URL, starts a Glide load into each, and
 * gives each a click listener that records its index and forwards the tap to the Delegate.
 * onMeasure and onLayout both size cells through cellSize, so the measured height and the placed
 * positions agree. The height grows by one row for every three children.
 */
package com.elraro.gola.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine photos as square cells, three to a row, 4dp apart. A tap on a photo remembers it as
 * the current click and tells the Delegate.
 */
public class BGANinePhotoLayout extends ViewGroup {
    /**
     * MAX limits only how many cells are created; data may hold more entries, and getItemCount and
     * the Delegate's list still report all of them.
     */
    private static final int MAX = 9, COLUMNS = 3;
    private final int gap;
    private ArrayList<String> data = new ArrayList<>();
    /**
     * -1 means no cell has been tapped since the last setData.
     */
    private int currentClickItemPosition = -1;
    private Delegate delegate;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Truncated to whole pixels; for example, a density of 2.75 gives 11.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        // The caller's list is kept by reference, so later changes to it show through getData,
        // getItemCount and the list handed to the Delegate; null becomes an empty list and clears
        // the grid.
        data = photos == null ? new ArrayList<>() : photos;
        currentClickItemPosition = -1;
        removeAllViews();
        for (int i = 0; i < Math.min(data.size(), MAX); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#F2F2F2"));
            int position = i;
            image.setOnClickListener(v -> {
                currentClickItemPosition = position;
                // Reads data at tap time, so the model sent is whatever the current list holds at
                // that index.
                if (delegate != null) delegate.onClickNinePhotoItem(this, v, position, data.get(position), data);
            });
            addView(image);
            Glide.with(getContext()).load(data.get(i)).centerCrop().into(image);
        }
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public String getCurrentClickItem() {
        // Returns null before any tap, and also when the list has since shrunk below the
        // remembered index.
        return currentClickItemPosition >= 0 && currentClickItemPosition < data.size() ? data.get(currentClickItemPosition) : null;
    }

    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }

    private int cellSize(int width) {
        // Width minus horizontal padding and the two gaps, split by three; e.g. width 330, no
        // padding and gap 10 give (330 - 20) / 3 = 103. Clamped to 0 when padding and gaps exceed
        // the width.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        // Ceiling division: 4 children give (4 + 2) / 3 = 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) getChildAt(i).measure(spec, spec);
        // No gap below the last row; 2 rows with cell 103 and gap 10 give 216 pixels of content.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        // The width is taken from the spec size whatever its mode, while resolveSize lets an
        // AT_MOST or EXACTLY height limit the padded content height.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(getWidth());
        for (int i = 0; i < getChildCount(); i++) {
            // The column comes from i % 3 and the row from i / 3; e.g. the fifth child (i = 4)
            // sits at column 1, row 1.
            int left = getPaddingLeft() + i % COLUMNS * (cell + gap);
            int top = getPaddingTop() + i / COLUMNS * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }
}
