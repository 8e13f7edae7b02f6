/*
 * Base tag adapter for the flow layout that adds selectability switches and routes selection
 * events through a chain of overridable hooks ending in empty methods.
 */
package app.player.ui;

import android.view.View;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The base of the tag adapters. The selection callbacks run in a chain (onSelected, onItemSelected,
 * onTagSelected, onItemClick; unSelected, onItemUnselected, onUnselected) so a subclass may hook
 * any of them; they are skipped when the tags are not selectable or not checkable.
 */
public abstract class BaseTagAdapter<T> extends TagAdapter<T> {
    /**
     * Both selectable and checkable must be true for either chain to run; turning off either one
     * stops both the selection and the unselection hooks.
     */
    protected boolean selectable = true;
    protected boolean checkable = true;
    protected boolean editable = true;

    public BaseTagAdapter(List<T> data) {
        super(data);
    }

    /**
     * Another name for the TagAdapter's getCount.
     */
    public int getItemCount() {
        return getCount();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void onSelected(int position, View view) {
        if (selectable && checkable) {
            onItemSelected(position, view);
        }
    }

    public void onItemSelected(int position, View view) {
        // Each link only passes on to the next, so overriding one without calling super cuts off
        // the hooks after it.
        onTagSelected(position, view);
    }

    public void onTagSelected(int position, View view) {
        onItemClick(position, view);
    }

    /**
     * End of the selection chain; it is empty, so a subclass that overrides nothing gets no
     * reaction.
     */
    public void onItemClick(int position, View view) {
    }

    @Override
    public void unSelected(int position, View view) {
        if (selectable && checkable) {
            onItemUnselected(position, view);
        }
    }

    public void onItemUnselected(int position, View view) {
        onUnselected(position, view);
    }

    public void onUnselected(int position, View view) {
    }
}
