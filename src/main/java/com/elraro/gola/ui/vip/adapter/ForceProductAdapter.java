/*
 * Binds purchasable products into a list. The row at selectedPosition is drawn selected, and the
 * description under each price depends on selectedType. When selectedType parses to 3 (3 is also
 * the default passed in), only the first row shows a fixed string resource. Otherwise rows
 * alternate between two medal images with labels by even or odd position. convert then sets the
 * selected or normal background and margins, shows the hint image only on the selected row, and
 * moves the price vertically by whether the description ended up empty.
 */
package com.elraro.gola.ui.vip.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.ForceProductBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.DensityUtils2;
import app.util.ParseUtils;
import app.util.SpanTextBuilder;

import java.util.List;

public class ForceProductAdapter extends MyBaseQuickAdapter<ForceProductBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first product is selected until setSelectedPosition is called.
     */
    public int selectedPosition = 0;//选中的position
    public String selectedType;//=3 文字描述  其他勋章

    public String getSelectedType() {
        return selectedType;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedType(String selectedType) {
        // Unlike setSelectedPosition, this triggers no refresh. Set the type before setting the
        // position, or refresh afterwards, for it to show.
        this.selectedType = selectedType;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public ForceProductAdapter(@Nullable List<ForceProductBean> data) {
        super(R.layout.item_force_product_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ForceProductBean item) {
        ConstraintLayout ctl_item_force_p_container = helper.getView(R.id.ctl_item_force_p_container);
        TextView item_money = helper.getView(R.id.tv_item_force_p_money);
        TextView item_money_desc = helper.getView(R.id.tv_item_force_p_desc);
        ImageView item_force_p_hint = helper.getView(R.id.iv_item_force_p_hint);
        item_money.setText(item.getSalePrice());
        int position = helper.getAdapterPosition();
        item_money_desc.setVisibility(View.VISIBLE);
        if (ParseUtils.parseIntOrDefault(selectedType, 3) == 3) {
            item_money_desc.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff6d7278));
            // Only the first row gets the text. Other rows get an empty string, which also lowers
            // the price position chosen below.
            if (position == 0) {
                item_money_desc.setText(R.string.as_all_choice_of_male);
            } else {
                item_money_desc.setText("");
            }
        } else {
            item_money_desc.setTextColor(Color.parseColor("#6e7277"));
            SpanTextBuilder builder = new SpanTextBuilder().append("送 ");
            // The medal icon is 16×18 dp, converted to pixels for the image span.
            int width = DensityUtils2.dpToPx(mContext, (double) 16);
            int height = DensityUtils2.dpToPx(mContext, (double) 18);
            // Even positions (0, 2, …) get the ic_elite_small_tin image and odd ones get
            // ic_tyrant_small_tin, whatever the product data is.
            if (position % 2 == 0) {
                builder.appendImage(ContextCompat.getDrawable(mContext, R.mipmap.ic_elite_small_tin), width, height);
                builder.append(" 精英勋章");
            } else {
                builder.appendImage(ContextCompat.getDrawable(mContext, R.mipmap.ic_tyrant_small_tin), width, height);
                builder.append(" 土豪勋章");
            }
            item_money_desc.setText(builder.build());
        }
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) ctl_item_force_p_container.getLayoutParams();
        // The selected row drops the 8 dp margins that plain rows keep on every side, so it fills
        // the space the others leave as inset.
        if (position == selectedPosition) {
            ctl_item_force_p_container.setBackgroundResource(R.drawable.force_product_selected_shape);
            margin.leftMargin = 0;
            margin.rightMargin = 0;
            margin.topMargin = 0;
            margin.bottomMargin = 0;
            item_force_p_hint.setVisibility(View.VISIBLE);
        } else {
            ctl_item_force_p_container.setBackgroundResource(R.drawable.force_product_normal_shape);
            int dimensionPixelOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            margin.leftMargin = dimensionPixelOffset;
            margin.rightMargin = dimensionPixelOffset;
            margin.topMargin = dimensionPixelOffset;
            margin.bottomMargin = dimensionPixelOffset;
            item_force_p_hint.setVisibility(View.GONE);
        }
        // Writing the params back applies the margin change to the container.
        ctl_item_force_p_container.setLayoutParams(margin);

        ConstraintSet set = new ConstraintSet();
        set.clone(ctl_item_force_p_container);

        //根据是否有描述调整金额的垂直位置
        set.setVerticalBias(R.id.tv_item_force_p_money, TextUtils.isEmpty(item_money_desc.getText()) ? 0.54f : 0.35f);
        // The cloned set is applied back to the same container, so only the price bias changes.
        set.applyTo(ctl_item_force_p_container);
    }
}
