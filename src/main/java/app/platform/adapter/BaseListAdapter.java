/*
 * Keeps its own list of items for a ListView and leaves row building to getItemView; every mutator
 * calls notifyDataSetChanged so the list redraws.
 */
package app.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of items; subclasses build the row views. Changing the list
 * refreshes the view.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final LayoutInflater inflater;
    protected final List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> data) {
        this(context);
        if (data != null) {
            // Copies the elements into the adapter's own list, so later changes to the caller's
            // list do not show here; a null list starts the adapter empty.
            this.data.addAll(data);
        }
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing; for example, position 3 of a
        // 3-item list gives null.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<? extends T> items) {
        // Here items must not be null, unlike the constructor's list.
        data.addAll(items);
        notifyDataSetChanged();
    }
}
