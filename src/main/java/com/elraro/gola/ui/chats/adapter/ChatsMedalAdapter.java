/*
 * Binds each MedalBean to a row of the item_chats_look_medal layout and shows its medal name
 * wrapped in '#' marks.
 */
package com.elraro.gola.ui.chats.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.MedalBean;

import app.util.StringUtils;

import java.util.List;

public class ChatsMedalAdapter extends BaseQuickAdapter<MedalBean, BaseViewHolder> {

    public ChatsMedalAdapter(@Nullable List<MedalBean> data) {
        super(R.layout.item_chats_look_medal, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MedalBean item) {
        TextView tvMedanName = helper.getView(R.id.tv_chats_medal_name);
        // A medal named "Gold" is shown as "#Gold#".
        StringBuilder ms = StringUtils.builderOf("#").append(item.getMedalName()).append("#");
        tvMedanName.setText(ms.toString());
    }
}
