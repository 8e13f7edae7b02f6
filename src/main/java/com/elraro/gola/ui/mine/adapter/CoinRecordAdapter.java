/*
 * Renders coin log entries. Each row shows the operation description, the creation time, and the
 * amount with a sign prefix, colored by the entry's in/out type.
 */
package com.elraro.gola.ui.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.CoinInfoBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class CoinRecordAdapter extends MyBaseQuickAdapter<CoinInfoBean.CoinLogsBean, BaseViewHolder> {

    public CoinRecordAdapter(@Nullable List data) {
        super(R.layout.item_pocket_record_layout,data);
    }
    @Override
    public void convert(BaseViewHolder helper, CoinInfoBean.CoinLogsBean item) {
        TextView tv_top_desc=helper.getView(R.id.tv_item_pocket_top_desc);
        TextView tv_date=helper.getView(R.id.tv_item_pocket_date);
        TextView tv_num=helper.getView(R.id.tv_item_pocket_amount);
        tv_top_desc.setText(item.getOperateDesc());
        tv_date.setText(item.getCreateTime());
        String s=item.getInOutType();
        StringBuilder stringBuilder=new StringBuilder();
        // "IN" gets "+" and one fixed color, and "OUT" gets "-" and another. Any other type, null
        // included, adds no sign and sets no color, so the view keeps whatever color it already
        // had. For example, amount 30 with type "IN" shows "+30".
        if (TextUtils.equals(s,"IN")){
            stringBuilder.append("+");
            tv_num.setTextColor(Color.parseColor("#FE7300"));
        } else if (TextUtils.equals(s,"OUT")){
            stringBuilder.append("-");
            tv_num.setTextColor(Color.parseColor("#52CE46"));
        }else {
            stringBuilder.append("");
        }

        // The amount is appended after the prefix, so the sign, when present, always comes first.
        tv_num.setText(stringBuilder.append(item.getAmount()));

    }
}
