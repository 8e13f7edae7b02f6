/*
 * Caches an item's child views by id, so each findViewById runs once per item view. It also routes
 * clicks on chosen children to one OnItemChildClickListener, together with the parent and the
 * position last set. The adapter has to call setPosition on every bind, because click handlers
 * read the position only when the click happens.
 */
package thirdparty.photopicker.base.kit.core.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Views of one adapter item, found once and cached; child clicks go to the adapter's listener
 * with the item's position.
 */
public class ItemViewHolder {
    public interface OnItemChildClickListener {
        void onItemChildClick(ViewGroup parent, View childView, int position);
    }

    /**
     * An id that is not found caches null and is looked up again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final ViewGroup parent;
    private final View convertView;
    private OnItemChildClickListener listener;
    private int position;

    public ItemViewHolder(ViewGroup parent, View convertView) {
        this.parent = parent;
        this.convertView = convertView;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clicks report the last value set here, so reused item views must be updated on every bind.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public void setImageResource(int viewId, int resId) {
        getImageView(viewId).setImageResource(resId);
    }

    public void setItemChildClickListener(int viewId) {
        // The listener and the position are read at click time, so either can change after this is
        // called.
        getView(viewId).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemChildClick(parent, v, position);
            }
        });
    }
}
