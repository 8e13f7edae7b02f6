/*
 * Shows a list of strings as checkable rows and records which rows are selected in a
 * SparseBooleanArray keyed by position. Tapping a row flips its state and redraws that row, which
 * switches its background between yellow and white. getSelectedItems reads the separate items list
 * at those same positions, so items should follow the same order as the adapter's rows.
 */
package com.elraro.gola.ui.chats.adapter;

import android.util.SparseBooleanArray;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.widget.CheckableRelativeLayout;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class IncomeMultiAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public ArrayList<String> items = new ArrayList<>();
    /**
     * Keys are row positions, not strings; a position never set reads as false, so rows start
     * unchecked.
     */
    public SparseBooleanArray checkedStates;
    public boolean multiMode = false;

    public IncomeMultiAdapter(@Nullable List data) {
        super(R.layout.item_income_multi, data);
        checkedStates = new SparseBooleanArray();
    }

    @Override
    public void convert(BaseViewHolder helper, String s) {
        getData();
        final int position = helper.getLayoutPosition();
        TextView tvInteres = helper.getView(R.id.tv_item_income_mutil);
        CheckableRelativeLayout ctrlMutil = helper.getView(R.id.ct_item_income_multi);
        tvInteres.setText(s);
        ctrlMutil.setChecked(isItemChecked(position));
        ctrlMutil.setOnClickListener(v -> {
            // Redrawing the row runs convert again, which sets the new checked state and
            // background.
            setItemChecked(position, !isItemChecked(position));
            notifyItemChanged(position);
        });
        // This runs after setChecked, so the background matches the stored state.
        tvInteres.setBackgroundResource(ctrlMutil.isChecked() ? R.drawable.yellow_big_shape : R.drawable.white_big_corner_shape);
        tvInteres.setTextColor(ContextCompat.getColor(mContext, R.color.black33));

    }

    public ArrayList<String> getSelectedItems() {
        ArrayList<String> itemsSelected = new ArrayList<String>();

        // With items ["A","B","C"] and positions 0 and 2 checked, this returns ["A","C"].
        for (int i = 0; i < items.size(); i++) {
            if (isItemChecked(i)) {
                itemsSelected.add(items.get(i));
            }
        }

        return itemsSelected;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
        // A fresh array drops old selections, whose positions would point into the previous list.
        this.checkedStates = new SparseBooleanArray();
    }

    private void setItemChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return checkedStates.get(position);
    }

    private boolean isMultiMode() {
        return multiMode;
    }

    private void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }
}
