/*
 * Binds gift items showing an image, an optional label and name, and a price line, with a red
 * frame on gifts whose checked field reads true. In this adapter, selection lives in each item's
 * checked string rather than in an index. getCheckedIndex scans the data to find it.
 */
package com.elraro.gola.ui.vip.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.ImageLoader;
import app.util.ParseUtils;

import java.util.List;

public class GiftAdapter extends MyBaseQuickAdapter<GiftVoBean, BaseViewHolder> {
    public GiftAdapter(@Nullable List data) {
        super(R.layout.item_gift_layout, data);
    }


    @Override
    public void convert(BaseViewHolder helper, GiftVoBean item) {
        ImageView iv_item_gift_image = helper.getView(R.id.iv_item_gift_image);
        TextView tv_item_gift_label = helper.getView(R.id.tv_item_gift_label);
        TextView tv_item_gift_name = helper.getView(R.id.tv_item_gift_name);
        TextView tv_item_gift_value = helper.getView(R.id.tv_item_gift_value);
        ConstraintLayout item_gift_ctl = helper.getView(R.id.ct_item_gift);

        ImageLoader.with(mContext).load(item.getNormalUrl())
                .into(iv_item_gift_image);
        String label = item.getLabel();
        if (TextUtils.isEmpty(label)) {
            // An empty label uses INVISIBLE and keeps its space, while an empty name below uses
            // GONE and frees it.
            tv_item_gift_label.setVisibility(View.INVISIBLE);
        } else {
            tv_item_gift_label.setVisibility(View.VISIBLE);
            tv_item_gift_label.setText(label);
        }
        String name = item.getName();
        if (TextUtils.isEmpty(name)) {
            tv_item_gift_name.setVisibility(View.GONE);
        } else {
            tv_item_gift_name.setVisibility(View.VISIBLE);
            tv_item_gift_name.setText(name);
        }
        String price;
        // Bag gifts are shown as free instead of with a coin price. A gift of 50 coins otherwise
        // reads "50金币".
        if (item.isCheckBag()) {
            price = "免费礼物";
        } else {
            price = new StringBuilder().append(item.getCoinAmount()).append("金币").toString();
        }
        tv_item_gift_value.setText(price);
        String checked = item.getChecked();
        if (ParseUtils.parseBoolean(checked,false)) {
            item_gift_ctl.setBackgroundResource(R.drawable.bg_rectangle_red);
        } else {
            // Resource 0 removes the background, so a recycled row does not keep the red frame.
            item_gift_ctl.setBackgroundResource(0);
        }
    }

    public int getCheckedIndex() {
        List<GiftVoBean> data = this.getData();
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            // Only the exact string "true" counts. When several items are checked, the last index
            // wins, and -1 means none is checked or the list is empty.
            if (data.get(i).getChecked() != null && data.get(i).getChecked().equals("true")) {
                index = i;
            }
        }
        return index;
    }
}
