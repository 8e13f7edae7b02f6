/*
 * Binds coin purchase options into a list where the row at selectedPosition gets the selected
 * background. convert fills the coin amount, the real amount prefixed with "¥", and an optional
 * guide line. It then picks the background by comparing the row's layout position with
 * selectedPosition. setSelectedPosition stores the new index and redraws all rows.
 */
package com.elraro.gola.ui.vip.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.CoinBCBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class CoinBCAdapter extends MyBaseQuickAdapter<CoinBCBean, BaseViewHolder> {

    /**
     * Index of the row drawn with the selected background; it starts at 0.
     */
    public int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because each row decides its background only when it is bound.
        notifyDataSetChanged();
    }


    public CoinBCAdapter(@Nullable List<CoinBCBean> data) {
        super(R.layout.item_pop_buy_coin, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CoinBCBean item) {
        ConstraintLayout ctl_item_root = helper.getView(R.id.ctl_item_pop_coin_root);
        TextView tv_item_jinbi_count = helper.getView(R.id.tv_item_pop_coin_amount);
        TextView tv_item_jinbi_money = helper.getView(R.id.tv_item_pop_coin_money);
        TextView tv_directional_generate_jb = helper.getView(R.id.tv_item_pop_coin_discount_dir);
        tv_item_jinbi_count.setText(item.getCoinAmount());
        tv_item_jinbi_money.setText("¥"+item.getRealAmount());
        String guideDesc = item.getGuideDesc();
        if (TextUtils.isEmpty(guideDesc)) {
            // An empty guide clears the text and uses INVISIBLE, which keeps the view's space in
            // the layout, so rows with and without a guide take the same room.
            tv_directional_generate_jb.setText("");
            tv_directional_generate_jb.setVisibility(View.INVISIBLE);
        } else {
            tv_directional_generate_jb.setText(guideDesc);
            tv_directional_generate_jb.setVisibility(View.VISIBLE);
        }
        // Every bind sets one of the two backgrounds, so a recycled row never keeps the previous
        // row's selected look.
        ctl_item_root.setBackgroundResource(helper.getLayoutPosition() == selectedPosition ? R.drawable.coins_selected_bg : R.drawable.coins_unselected_bg);
    }
}
