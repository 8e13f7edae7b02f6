/*
 * Binds a list of plain strings, setting each one as the text of the row's name view.
 */
package com.elraro.gola.ui.vip.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class Success1Adapter extends MyBaseQuickAdapter<String, BaseViewHolder> {


    /**
     * The list is raw-typed; its elements must be Strings, because convert receives each item as a
     * String.
     */
    public Success1Adapter(@Nullable List data) {
        super(R.layout.item_success_1_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final String item) {
        TextView tvName = helper.getView(R.id.tv_item_success_1_name);
        tvName.setText(item);

    }
}
