/*
 * Binds purchasable lock packages into a picker list, one row per package showing its count,
 * average price, total price and a discount label. The row whose adapter position equals
 * selectedPosition gets the solid background and the highlight colour on its texts. Every other
 * row gets the grey background and black20 text. setSelectedPosition stores the new index and
 * rebinds every row, which is how the old and new selected rows trade styles.
 */
package com.elraro.gola.ui.vip.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.ForceLockBean;

import java.util.List;

public class LockKindAdapter extends BaseQuickAdapter<ForceLockBean, BaseViewHolder> {

    /**
     * As an int field this starts at 0, so the first package is drawn as selected until
     * setSelectedPosition is called.
     */
    public int selectedPosition;

    public LockKindAdapter(@Nullable List<ForceLockBean> data) {
        super(R.layout.item_pop_buy_lock, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ForceLockBean item) {
        TextView forceCount = helper.getView(R.id.tv_lock_purchase_discount);
        View llLockPurchaseContent = helper.getView(R.id.ll_lock_purchase_content);
        TextView month = helper.getView(R.id.tv_lock_purchase_months);
        TextView monthAvg = helper.getView(R.id.tv_lock_purchase_avg);
        TextView price = helper.getView(R.id.tv_vip_purchase_price);
        forceCount.setText(item.getDiscountDesc());
        month.setText(item.getForceCount() + "个");
        // The formatted average string goes through Html.fromHtml, so markup in the buy_lock_avg_x
        // resource renders as styling instead of showing as tags.
        monthAvg.setText(Html.fromHtml(mContext.getString(R.string.buy_lock_avg_x, item.getEachPrice())));
        price.setText(mContext.getString(R.string.str_buy_vip_price, item.getPrice()));
        // Both branches below set this view's visibility again, so in the end the discount label
        // shows only on the selected row, and only when its description is non-empty.
        helper.setVisible(R.id.tv_lock_purchase_discount, !TextUtils.isEmpty(item.getDiscountDesc()));
        if (selectedPosition == helper.getAdapterPosition()) {
            llLockPurchaseContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_corner_full_solid_shape));
            int selectedColor = ContextCompat.getColor(mContext, R.color.vip_orgin_color);
            month.setTextColor(selectedColor);
            monthAvg.setTextColor(selectedColor);
            price.setTextColor(selectedColor);
            if (!TextUtils.isEmpty(item.getDiscountDesc())) {
                forceCount.setVisibility(View.VISIBLE);
            } else {
                forceCount.setVisibility(View.INVISIBLE);
            }
        } else {
            llLockPurchaseContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_corner_full_grey_shape));
            int normalColor = ContextCompat.getColor(mContext, R.color.black20);
            ContextCompat.getColor(mContext, R.color.blackd9);
            month.setTextColor(normalColor);
            monthAvg.setTextColor(normalColor);
            price.setTextColor(normalColor);
            forceCount.setVisibility(View.INVISIBLE);
        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * notifyDataSetChanged redraws all rows rather than only the two whose selection state
     * changed.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
