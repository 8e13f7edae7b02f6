/*
 * Shows each string item in the row's content TextView, after MyApplication.applySpans has applied
 * one foreground color span to it.
 */
package com.elraro.gola.ui.mine.adapter;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class DetailAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public DetailAdapter(@Nullable List data) {
        super(R.layout.item_detail_layout,data);
    }
    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView content      =helper.getView(R.id.tv_item_detail_content);
        // A new span object is created on each bind, so rows never share a span instance.
        content.setText(MyApplication.applySpans(item,new ForegroundColorSpan(Color.parseColor("#FE6C2E"))));
    }
}
