/*
 * Shows each string from the list in one TextView, passing it through MyApplication.applySpans
 * together with an orange foreground-colour span so parts of the text can be coloured.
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

/**
 * 为了实现textview支持不同颜色渲染
 */
public class TextAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public TextAdapter(@Nullable List data) {
        super(R.layout.item_text_layout,data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tvText = helper.getView(R.id.tv_item_tips_content);
        // A new span instance is created on every bind, so no span object is shared between rows.
        tvText.setText(MyApplication.applySpans(item,
                new ForegroundColorSpan(Color.parseColor("#FE6C2E"))));
    }
}
