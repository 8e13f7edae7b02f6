/*
 * List adapter that shows income options as single-select strings and styles the row at
 * selectedPosition as checked. convert checks a row's CheckableRelativeLayout when its layout
 * position equals selectedPosition. setSelectedPosition stores a new index and redraws all rows.
 */
package com.elraro.gola.ui.account;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.widget.CheckableRelativeLayout;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class IncomeAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    /**
     * A value of -1 means nothing is selected, since no layout position equals it.
     */
    public int selectedPosition = -1;


    public IncomeAdapter(@Nullable List data) {
        super(R.layout.item_income, data);
    }

    @Override
    public void convert(BaseViewHolder holder, final String bean) {
        getData();
        final TextView tvName = holder.getView(R.id.tv_item_income);
        final CheckableRelativeLayout ctItem = holder.getView(R.id.ct_item_income);

        tvName.setText(bean);
        // The checked state is set on every bind because recycled holders keep the previous row's
        // state; with selectedPosition 2, only the row at position 2 gets the yellow background.
        ctItem.setChecked(selectedPosition == holder.getLayoutPosition());
        if (ctItem.isChecked()) {
            tvName.setBackgroundResource(R.drawable.yellow_big_shape);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.btn_text));
        } else {
            tvName.setBackgroundResource(R.drawable.white_big_corner_shape);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black33));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition, List<String> data) {
        this.selectedPosition = selectedPosition;
        // Redraws every row so the old selection is unchecked and the new one checked.
        notifyDataSetChanged();
    }


}
