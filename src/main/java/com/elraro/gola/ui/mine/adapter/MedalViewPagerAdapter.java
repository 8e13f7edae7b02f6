/*
 * Splits medals into pages for a ViewPager2, with one page per item. Each page is a five-column
 * grid served by its own MedalPagerPinAdapter. One selection (selectedBean) is shared across all
 * pages. A tap inside a page, selectBean or selectBeanById updates it, marks it in the live pin
 * adapter, and can notify listener. pinAdapters maps a page position to the pin adapter currently
 * attached there. Entries are added in bindPage and dropped on detach or on a new data set, so a
 * page that is off screen has no entry. A single MedalItemDecoration is shared by every page and
 * is styled through the pin color, background and triangle setters.
 */
package com.elraro.gola.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elraro.gola.R;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.ui.medal.adapter.MedalPagerPinAdapter;
import com.elraro.gola.widget.MedalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MedalViewPagerAdapter extends RecyclerView.Adapter<MedalViewPagerAdapter.PagerHolder> {
    /**
     * Each inner list is one page. It can be the caller's own list when setPages gets ten or fewer
     * items or when setNewData is used.
     */
    public List<List<MedalBean>> pages;
    public Context context;

    /**
     * Indexed by page position. It only holds pages bound since the last detach of that position
     * or the last data reset, so lookups can return null.
     */
    public SparseArray<MedalPagerPinAdapter> pinAdapters;

    /**
     * The same instance is added to every page's RecyclerView, so styling it changes all pages at
     * once.
     */
    public MedalItemDecoration itemDecoration;

    public interface OnSelectListener {
        void onSelect(MedalBean medalBean);
    }

    /**
     * The selection across pages. Newly built pin adapters receive it, so pages bound later show
     * it too.
     */
    public MedalBean selectedBean;

    public ViewPager2 viewPager;

    public OnSelectListener listener;

    @ColorInt
    public int pinColor;

    public Drawable backgroundDrawable;

    public Drawable triangleDrawable;

    public MedalViewPagerAdapter(Context context, List<List<MedalBean>> pages) {
        // A null input becomes an empty list so getItemCount and the loops never hit null.
        if (pages == null) pages = new ArrayList<>();
        this.pages = pages;
        this.context = context;
        pinAdapters = new SparseArray<>();
        triangleDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_triangle_black);
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.black02_corner_shape);
        pinColor = ContextCompat.getColor(context, R.color.colorWhite);
        itemDecoration = new MedalItemDecoration(context, 0);
        // The drawables and pin color loaded here are defaults that the setters below can replace.
        itemDecoration.setAlwaysShow(true);
    }

    public class PagerHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public PagerHolder(@NonNull View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.rlv_viewpager_content);
        }
    }

    private void clearPinSelection(int position) {
        MedalPagerPinAdapter pinAdapter = getPinAdapter(position);
        if (pinAdapter != null) {
            pinAdapter.setSelectedBean(null);
        }
    }

    /**
     * Builds a fresh grid and pin adapter on every call. The previous adapter for that position is
     * replaced in pinAdapters.
     */
    private void bindPage(RecyclerView itemView, List<MedalBean> page, int position) {
        itemView.setLayoutManager(new GridLayoutManager(context, 5));
        // The decoration is added only when none is present. This is why detach and recycle remove
        // index 0: otherwise it would keep the old one, and without the check a rebind would stack
        // a second copy.
        if (itemView.getItemDecorationCount() < 1) {
            itemView.addItemDecoration(itemDecoration);
        }
        itemView.setHasFixedSize(true);
        MedalPagerPinAdapter pinAdapter = new MedalPagerPinAdapter(page, selectedBean);
        itemView.setAdapter(pinAdapter);
        pinAdapters.put(position, pinAdapter);
        // The click listener captures position from this bind, so it clears neighbours relative to
        // the page it was built for.
        pinAdapter.setOnItemClickListener((adapter, view, i) -> {
            MedalBean bean = pinAdapter.getItem(i);
            if (bean == null) {
                return;
            }
            selectedBean = bean;
            pinAdapter.setSelectedBean(selectedBean);
            if (listener != null) {
                listener.onSelect(selectedBean);
            }
            // Only the pages directly before and after are cleared, since those are the ones
            // likely still bound. Pages farther away are given the current selectedBean when
            // bindPage builds them again. For example, a tap on page 2 clears pages 1 and 3.
            int p = position - 1;
            if (p >= 0) {
                clearPinSelection(p);
            }
            p = position + 1;
            if (p < getItemCount()) {
                clearPinSelection(p);
            }
        });
    }

    /**
     * Removes only the first decoration, which is the shared one added in bindPage.
     */
    private void clearItemDecoration(PagerHolder holder) {
        if (holder.recyclerView.getItemDecorationCount() > 0) {
            holder.recyclerView.removeItemDecorationAt(0);
        }
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @ColorInt
    public int getPinColor() {
        return pinColor;
    }

    @Nullable
    public MedalPagerPinAdapter getPinAdapter(int position) {
        return pinAdapters.get(position);
    }

    public OnSelectListener getListener() {
        return listener;
    }

    public MedalBean getSelectedBean() {
        return selectedBean;
    }

    public List<List<MedalBean>> getData() {
        return pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public Drawable getTriangleDrawable() {
        return triangleDrawable;
    }

    @Override
    public void onBindViewHolder(@NonNull PagerHolder holder, int position) {
        boolean isEmpty = pages.isEmpty();
        // The empty check only picks a null page. When pages is empty, getItemCount is 0.
        bindPage(holder.recyclerView, isEmpty ? null : pages.get(position), position);
    }

    @NonNull
    @Override
    public PagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_content_layout, parent, false);
        return new PagerHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PagerHolder holder) {
        super.onViewAttachedToWindow(holder);
        //判断是否更新
        RecyclerView recyclerView = holder.recyclerView;
        int position = holder.getAdapterPosition();
        // Detaching sets the page's adapter to null. A view that comes back without a new
        // onBindViewHolder is rebuilt here, and its pin adapter is registered again.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            bindPage(recyclerView, pages.get(position), position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PagerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        clearItemDecoration(holder);
        holder.recyclerView.setAdapter(null);
        int position = holder.getAdapterPosition();
        // Keeps pinAdapters limited to attached pages, so selection calls skip pages that are off
        // screen.
        pinAdapters.remove(position);
    }

    @Override
    public void onViewRecycled(@NonNull PagerHolder holder) {
        super.onViewRecycled(holder);
        clearItemDecoration(holder);
    }

    /**
     * 设置大头钉文字颜色
     *
     * @param color ColorInt
     */

    public void setPinColor(@ColorInt int color) {
        // The pin color is applied through the shared decoration, so every page picks it up.
        pinColor = color;
        itemDecoration.setTextColor(color);
    }

    /**
     * 设置分页数据
     *
     * @param data 源数据
     */
    public void setPages(List<MedalBean> data) {
        // Old pin adapters belong to the previous page layout, so they are dropped before the
        // pages are rebuilt.
        pinAdapters.clear();
        if (data != null && !data.isEmpty()) {
            List<List<MedalBean>> pages = new ArrayList<>();
            // Up to ten items become one page that is the given list itself.
            if (data.size() <= 10) {
                pages.add(data);
            } else {
                List<MedalBean> page = null;
                int length = data.size();
                for (int i = 0; i < length; i++) {
                    // A new page starts at every multiple of ten, and the previous page is stored
                    // first. The last page is stored at the final index. For example, 23 items
                    // store the first page at i=10, the second at i=20, and a 3-item page at i=22.
                    // That gives 10, 10 and 3 items.
                    int index = i % 10;
                    if (index == 0) {
                        //添加存储的page
                        if (page != null) {
                            pages.add(page);
                        }
                        //实例化
                        page = new ArrayList<>();
                    }
                    page.add(data.get(i));
                    if (i == length - 1) {
                        pages.add(page);
                    }
                }
            }
            // Null or empty input ends up as no pages, and every path refreshes the adapter.
            this.pages = pages;
        } else {
            this.pages = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setNewData(List<List<MedalBean>> pages) {
        // Takes pages already split by the caller, with no size rules applied.
        pinAdapters.clear();
        this.pages = pages == null ? new ArrayList<>() : pages;
        notifyDataSetChanged();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选择参数
     *
     * @param medalBean      参数
     * @param needInvokeBack 是否需要触发监听
     */
    public void selectBean(@Nullable MedalBean medalBean, boolean needInvokeBack) {
        // selectedBean is set before the search, so a bean whose id matches nothing is still kept
        // as the selection. A null argument clears it and returns.
        selectedBean = medalBean;
        if (selectedBean == null) return;
        for (int i = 0; i < pages.size(); i++) {
            List<MedalBean> page = pages.get(i);
            if (page == null) continue;
            for (int j = 0; j < page.size(); j++) {
                MedalBean bean = page.get(j);
                // Matching is by id. The stored selection becomes the instance found in pages
                // rather than the argument, and only the first match is used.
                if (TextUtils.equals(medalBean.getId(), bean.getId())) {
                    medalBean = bean;
                    selectedBean = medalBean;
                    // Jumps to the page without animation. The pin adapter is only updated if that
                    // page is currently bound. needInvokeBack decides whether listener hears about
                    // it.
                    scrollToPage(i);
                    MedalPagerPinAdapter pinAdapter = getPinAdapter(i);
                    if (pinAdapter != null) {
                        pinAdapter.setSelectedBean(selectedBean);
                    }
                    if (this.listener != null && needInvokeBack) {
                        this.listener.onSelect(selectedBean);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Unlike selectBean, selectedBean stays unchanged when no bean has this id.
     */
    public void selectBeanById(@Nullable String id, boolean needInvokeBack) {
        for (int i = 0; i < pages.size(); i++) {
            List<MedalBean> page = pages.get(i);
            if (page == null) {
                continue;
            }
            for (int j = 0; j < page.size(); j++) {
                MedalBean bean = page.get(j);
                if (TextUtils.equals(id, bean.getId())) {
                    selectedBean = bean;
                    scrollToPage(i);
                    MedalPagerPinAdapter pinAdapter = getPinAdapter(i);
                    if (pinAdapter != null) {
                        pinAdapter.setSelectedBean(selectedBean);
                    }
                    if (listener != null && needInvokeBack) {
                        listener.onSelect(selectedBean);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 设置背景
     *
     * @param backgroundDrawable 背景图片
     */
    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        itemDecoration.setCornerDrawable(backgroundDrawable);
    }

    /**
     * 设置三角
     *
     * @param triangleDrawable 三角形背景
     */
    public void setTriangleDrawable(Drawable triangleDrawable) {
        this.triangleDrawable = triangleDrawable;
        itemDecoration.setTriangleDrawable(triangleDrawable);
    }

    /**
     * 定位到页
     */
    private void scrollToPage(int position) {
        // Does nothing without a ViewPager2 or when the target page is already current.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
    }
}
