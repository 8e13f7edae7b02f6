/*
 * Splits a flat item list into fixed-size pages and shows each page as its own grid inside an
 * outer RecyclerView item. setPageItems or setNewData fill pages and empty adapterCache.
 * onBindViewHolder and onViewAttachedToWindow both go through bindPage, which builds or reuses one
 * inner BaseQuickAdapter per page index by reflection. Detaching a page drops its inner adapter
 * and cache entry, so attaching it again rebuilds it. Set the row and column counts before calling
 * setPageItems, because the page size is read only at that moment.
 */
package com.elraro.gola.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 网格式分页适配器
 */
public class GridPageAdapter<T, K extends BaseQuickAdapter<T, BaseViewHolder>>
        extends RecyclerView.Adapter<GridPageAdapter.PageViewHolder> {

    /**
     * Each inner list is one page, and its index in the outer list is the adapter position.
     */
    public List<List<T>> pages;
    /**
     * Inner adapters keyed by page position; an entry lives from its first bind until the page
     * detaches or the data is replaced.
     */
    public SparseArray<K> adapterCache;

    /**
     * Needs a public constructor taking a single List, which createAdapter looks up.
     */
    public Class<K> adapterClass;
    public ItemDecoration itemDecoration;

    // 默认的内容布局
    public int rowCount = 1;
    /**
     * Only columnCount reaches the GridLayoutManager as the span count; rowCount is used only to
     * size pages in setPageItems.
     */
    public int columnCount = 1;

    public GridPageAdapter(Class<K> adapterClass, @Nullable List<List<T>> pages) {
        this.adapterClass = adapterClass;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.pages = pages == null ? new ArrayList<>() : pages;
        this.adapterCache = new SparseArray<>();
    }

    /**
     * Any reflection failure is printed and yields null, and bindPage then installs that null as
     * the page adapter.
     */
    private K createAdapter(List<T> pageDatas) {
        K adapter = null;
        try {
            Constructor<K> constructor = adapterClass.getConstructor(List.class);
            adapter = constructor.newInstance(pageDatas);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return adapter;
    }

    private void bindPage(RecyclerView rv, List<T> pageDatas, int position) {
        // A fresh layout manager is set on every bind, so a recycled inner view picks up the
        // current columnCount.
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), columnCount));
        K contentAdapter = null;
        // Reuses the page's cached adapter if there is one; otherwise builds one from this page's
        // data and caches it under the page index.
        if (adapterCache.get(position) == null) {
            contentAdapter = createAdapter(pageDatas);
            adapterCache.put(position, contentAdapter);
        } else {
            contentAdapter = adapterCache.get(position);
        }

        // The decoration is added on each bind, and clearDecoration on detach or recycle removes
        // the one at index 0.
        if (itemDecoration != null) {
            rv.addItemDecoration(itemDecoration);
        }
        rv.setHasFixedSize(true);
        rv.setAdapter(contentAdapter);

        K finalContentAdapter = contentAdapter;
        // The listener is set only once per adapter instance, so a cached adapter keeps the page
        // index captured at its first bind. The callback passes the page index, the index within
        // the page and the item, and skips null items.
        if (contentAdapter!=null&&contentAdapter.getOnItemClickListener() == null) {
            contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position1) {
                    T t = (T) finalContentAdapter.getItem(position1);
                    if (t != null) {
                        onPageItemClick(position, position1, t);
                    }
                }
            });
        }
    }

    /**
     * Removes only the decoration at index 0; any others stay attached.
     */
    private void clearDecoration(PageViewHolder holder) {
        if (holder.recyclerView.getItemDecorationCount() > 0) {
            holder.recyclerView.removeItemDecorationAt(0);
        }
    }

    public int getColumnCount() {
        return columnCount;
    }

    public ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    /**
     * Builds a new flat list each call by concatenating the pages in order.
     */
    public List<T> getAllItems() {
        List<T> temp = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            temp.addAll(pages.get(i));
        }
        return temp;
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        List<T> rewardBeans = pages.isEmpty() ? null : pages.get(position);
        RecyclerView rv = holder.recyclerView;
        bindPage(rv, rewardBeans, position);
    }

    public List<List<T>> getData() {
        return this.pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * Hook for subclasses, where position is the page index and position1 is the index inside that
     * page; it does nothing by default.
     */
    public void onPageItemClick(int position, int position1, T item) {

    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View pageView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewpager_content_layout, parent, false);
        return new PageViewHolder(pageView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PageViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        RecyclerView rv = holder.recyclerView;
        int position = holder.getAdapterPosition();

        // Detach sets the inner adapter to null, so a page that scrolls back into view is rebound
        // here even if onBindViewHolder is not called again.
        if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) {
            bindPage(rv, pages.get(position), position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PageViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        clearDecoration(holder);
        holder.recyclerView.setAdapter(null);
        int position = holder.getAdapterPosition();
        // With both the adapter and the cache entry dropped, the next attach creates a new inner
        // adapter for this page.
        adapterCache.remove(position);
    }

    @Override
    public void onViewRecycled(@NonNull PageViewHolder holder) {
        super.onViewRecycled(holder);
        clearDecoration(holder);
    }

    public void setColumnCount(int columnCount) {
        // Values of 1 or less are ignored, so once the count is raised it cannot be set back to 1;
        // setRowCount works the same way.
        if (columnCount > 1) {
            this.columnCount = columnCount;
        }
    }

    public void setItemDecoration(ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    public void setPageItems(List<T> contentDatas) {
        // Cached inner adapters hold the old page lists, so they are discarded before repaging.
        adapterCache.clear();
        if (contentDatas == null || contentDatas.isEmpty()) {
            this.pages = new ArrayList<>();
        } else {
            // Page size example: 2 rows by 3 columns gives 6, and 14 items become pages of 6, 6
            // and 2. A page closes when i % 6 == 0 at i = 6 and i = 12, and the last partial page
            // is added at i = 13.
            int acount = rowCount * columnCount;
            pages = new ArrayList<>();
            if (contentDatas.size() <= acount) {
                // When everything fits on one page, the caller's list object itself becomes that
                // page.
                pages.add(contentDatas);
            } else {
                int overage = 0;
                List<T> pageDatas = null;
                int size = contentDatas.size();
                for (int i = 0; i < size; i++) {
                    overage = i % acount;
                    if (overage == 0) {
                        if (pageDatas != null) {
                            pages.add(pageDatas);
                        }
                        pageDatas = new ArrayList<T>();
                    }
                    pageDatas.add(contentDatas.get(i));
                    if (i == size - 1) {
                        pages.add(pageDatas);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setRowCount(int rowCount) {
        if (rowCount > 1) {
            this.rowCount = rowCount;
        }
    }

    /**
     * Takes already-paged data as it is; null becomes empty, and cached adapters are dropped so
     * the pages rebind against the new lists.
     */
    public void setNewData(List<List<T>> pages) {
        this.adapterCache.clear();
        this.pages = pages == null ? new ArrayList<>() : pages;
        notifyDataSetChanged();
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated page layout has to contain a RecyclerView with id
            // rlv_viewpager_content.
            recyclerView = itemView.findViewById(R.id.rlv_viewpager_content);
        }
    }
}
