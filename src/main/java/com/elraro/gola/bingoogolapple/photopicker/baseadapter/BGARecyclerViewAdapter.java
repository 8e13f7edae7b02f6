package com.elraro.gola.bingoogolapple.photopicker.baseadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import thirdparty.photopicker.base.kit.core.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of the photo picker: the view type is the item's layout id, each item's
 * views go through an ItemViewHolder, subclasses bind one model per position in fillData.
 */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewAdapter.Holder> {
    protected final RecyclerView recyclerView;
    protected final int defaultItemLayoutId;
    protected List<M> data = new ArrayList<>();
    private ItemViewHolder.OnItemChildClickListener onItemChildClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int defaultItemLayoutId) {
        this.recyclerView = recyclerView;
        this.defaultItemLayoutId = defaultItemLayoutId;
    }

    @Override
    public int getItemViewType(int position) {
        return defaultItemLayoutId;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public M getItem(int position) {
        return data.get(position);
    }

    public List<M> getData() {
        return data;
    }

    /**
     * A null list shows nothing.
     */
    public void setData(List<M> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(ItemViewHolder.OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(recyclerView, itemView);
        viewHolder.setOnItemChildClickListener((group, childView, position) -> {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(group, childView, position);
            }
        });
        setItemChildListener(viewHolder, viewType);
        return new Holder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.viewHolder.setPosition(position);
        fillData(holder.viewHolder, position, getItem(position));
    }

    /**
     * Called once per created item: marks which child views report clicks.
     */
    protected void setItemChildListener(ItemViewHolder viewHolder, int viewType) {
    }

    protected abstract void fillData(ItemViewHolder viewHolder, int position, M model);

    public static class Holder extends RecyclerView.ViewHolder {
        public final ItemViewHolder viewHolder;

        public Holder(ItemViewHolder viewHolder) {
            super(viewHolder.getConvertView());
            this.viewHolder = viewHolder;
        }
    }
}
