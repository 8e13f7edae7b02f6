/*
 * Lets ItemTouchHelper drag cells with swiping turned off. onMove reports the adapter positions of
 * each step to onItemMove, whose default passes them to the empty onItemMoved. A subclass
 * overrides either method to move its data and notify the adapter.
 */
package com.elraro.gola.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for the photo grids: a long press drags a cell, and each step of the drag is
 * handed to onItemMove (or onItemMoved) with the two positions; the screen moves its data.
 */
public class CustomItemTouchHelperCallBack extends ItemTouchHelper.Callback {
    protected final RecyclerView.Adapter<?> adapter;

    public CustomItemTouchHelperCallBack(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void onItemMove(int fromPosition, int toPosition) {
        onItemMoved(fromPosition, toPosition);
    }

    public void onItemMoved(int fromPosition, int toPosition) {
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // A grid can drag in all four directions, while a list drags only up and down.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // The swipe flags are 0, so onSwiped is never reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move is done, so the drag continues from the
        // target position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
