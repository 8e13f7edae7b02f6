/*
 * Binds coupons into rows showing the amount after a yen sign, the coupon text and its expiry
 * text.
 */
package com.elraro.gola.ui.vip.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.CouponsBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.SpanTextBuilder;

import java.util.List;

public class Success4Adapter extends MyBaseQuickAdapter<CouponsBean, BaseViewHolder> {


    public Success4Adapter(@Nullable List data) {
        super(R.layout.item_success_4_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final CouponsBean item) {
        TextView amount = helper.getView(R.id.iv_item_success_4_amount);
        TextView name = helper.getView(R.id.tv_item_success_4_name);
        TextView des = helper.getView(R.id.tv_item_sueccess_4_des);

        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        // The yen sign is appended at half the base text size while the amount stays full size, so
        // an amount of 20 reads as a small "¥" in front of a large "20".
        spanTextBuilder.appendScaled("¥", 0.5f)
                .append(item.getAmount());
        amount.setText(spanTextBuilder.build());
        name.setText(item.getText());
        des.setText(item.getExpText());
    }
}
