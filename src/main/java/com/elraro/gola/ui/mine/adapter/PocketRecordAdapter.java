package com.elraro.gola.ui.mine.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.UserPocketBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

/**
 * @Description 钱包记录 对应的adapter
 */
public class PocketRecordAdapter extends MyBaseQuickAdapter<UserPocketBean.PocketLogListBean, BaseViewHolder> {
    public PocketRecordAdapter(@Nullable List data) {
        super(R.layout.item_pocket_record_layout, data);
    }

    /**
     * Only operation 4 and operation 5 have a description. Any other code leaves the top text
     * empty.
     */
    @Override
    public void convert(BaseViewHolder helper, UserPocketBean.PocketLogListBean item) {
        TextView tvTopDesc = helper.getView(R.id.tv_item_pocket_top_desc);
        TextView tvBottomDate = helper.getView(R.id.tv_item_pocket_date);
        TextView tvBalance = helper.getView(R.id.tv_item_pocket_amount);
        int operation = item.getOperation();
        StringBuilder sbTop = new StringBuilder();
        switch (operation) {

            case 4:
                sbTop.append("获得新用户礼金");
                break;
            case 5:
                sbTop.append("购买vip");
                break;
        }
        tvTopDesc.setText(sbTop);
        tvBottomDate.setText(item.getCreateTime());
        StringBuilder sbb = new StringBuilder();
        // Type 1 shows a "+" prefix in red, and type 2 shows a "-" prefix in green. Other types
        // get no sign and no colour change.
        switch (item.getOperationType()) {

            case 1:
                sbb.append("+");
                tvBalance.setTextColor(Color.parseColor("#FD2B55"));
                break;
            case 2:
                sbb.append("-");
                tvBalance.setTextColor(Color.parseColor("#52CE46"));

                break;
            default:
                sbb.append("");
                break;
        }
        // The sign is followed directly by the amount, so type 1 with amount 10 shows "+10".
        tvBalance.setText(sbb.append(item.getAmount()));
    }
}
