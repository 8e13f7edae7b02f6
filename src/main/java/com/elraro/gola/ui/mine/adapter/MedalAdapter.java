/*
 * Shows a row of medal labels that filter a second list: tapping a label makes it selectedMedal,
 * redraws every row so only that label is highlighted, and hands the matching DynamicBean entries
 * to flowAdapter. setDynamicList must be called before any tap, because the click handler walks
 * dynamicList.
 */
package com.elraro.gola.ui.mine.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.ui.dynamic.adapter.MyMovingFlowAdapter;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MedalAdapter extends MyBaseQuickAdapter<String,BaseViewHolder> {

    /**
     * The adapter that receives the filtered entries on every tap.
     */
    public MyMovingFlowAdapter flowAdapter;
    public String selectedMedal;
    public List<DynamicBean> dynamicList;
    /**
     * One list instance is reused for every tap: it is cleared, refilled and passed to
     * flowAdapter, so flowAdapter ends up holding this same reference.
     */
    public List<DynamicBean> filteredList;


    public MedalAdapter(@Nullable List<String> data, MyMovingFlowAdapter flowAdapter) {
        super(R.layout.item_medal_select_layout, data);
        this.flowAdapter=flowAdapter;
        filteredList = new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tvItemMedal = helper.getView(R.id.tv_item_medal);
        tvItemMedal.setText(item);
        // The highlighted and plain styles differ only in the item text color and the background
        // drawable. The "# " prefix keeps the same color in both.
        if(TextUtils.equals(item,selectedMedal)){
            tvItemMedal.setText(Html.fromHtml(String.format("%s", StringUtils.concat("<font color=\"#FE377B\"># </font><font color=\"#ffffff\">",item, "</font>"))));
            tvItemMedal.setBackground(mContext.getResources().getDrawable(R.drawable.text_bg_black33_shape_pading));
        }else{
            tvItemMedal.setText(Html.fromHtml(String.format("%s", StringUtils.concat("<font color=\"#FE377B\"># </font><font color=\"#d8d8d8\">",item, "</font>"))));
            tvItemMedal.setBackground(mContext.getResources().getDrawable(R.drawable.text_bg_gray66_shape_padding));
        }
        tvItemMedal.setOnClickListener(v->{
            selectedMedal = item;
            // Redraws every row so the label that was highlighted before goes back to the plain
            // style.
            notifyDataSetChanged();
            filteredList.clear();
            // 筛选列表，并添加进去
            for (int i = 0; i < dynamicList.size(); i++) {
                // Entries are kept when their medal name equals the tapped label exactly. For
                // example, tapping "A" over entries named A, B, A keeps the first and third.
                if (dynamicList.get(i).getMedalName().equals(item)) {
                    filteredList.add(dynamicList.get(i));
                }
            }
            // 还要判断是不是全部，那么要全展示出来
            if(selectedMedal.equals("全部")){
                filteredList.addAll(dynamicList);
            }
            flowAdapter.setNewData(filteredList);
        });
    }
    public String getSelectedMedal() {
        return selectedMedal;
    }

    public void setDynamicList(List<DynamicBean> dynamicList) {
        this.dynamicList = dynamicList;
    }
    /**
     * Only stores the value and does not redraw. The highlight changes on the next bind, or after
     * the caller notifies the adapter.
     */
    public void setSelectedMedal(String selectedMedal) {
        this.selectedMedal = selectedMedal;
    }

    /**
     * Alias of setSelectedMedal with the same store-only behaviour.
     */
    public void setSelectedName(String selectedMedal) {
        setSelectedMedal(selectedMedal);
    }
}
