/*
 * Binds payment methods into a list, loading each method's icon through ImageLoader and showing
 * its description beside it. The row at the last layout position has its divider line hidden, so
 * no separator appears below the final entry.
 */
package com.elraro.gola.ui.vip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.PayMethodBean;

import app.util.ImageLoader;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayMethodBean, BaseViewHolder> {
    public PayTypeAdapter(@Nullable List<PayMethodBean> data) {
        super(R.layout.item_popup_pay_vip, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PayMethodBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_vip_pay_icon);
        TextView tvPayWay = helper.getView(R.id.tv_vip_buy_name);
        View view = helper.getView(R.id.view_vip_pay_line);
        ImageLoader.with(mContext).load(item.getPayTypeIcon()).applyOptions().into(ivIcon);
        tvPayWay.setText(item.getPayTypeDesc());

        // getData().size() - 1 is the last index; with three methods only the row at position 2
        // hides its line.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            view.setVisibility(View.GONE);
        }
    }
}
