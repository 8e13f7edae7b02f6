/*
 * Binds each extra VIP privilege into an item_vip_footer_layout row. The row shows the name, the
 * explanation text and a blurred logo. It also has an action button, shown only when the entry has
 * a switch name, which is also the button's label. Taps on the button go to the adapter's item
 * child click listener.
 */
package com.elraro.gola.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.VipPageInfoBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;

public class MyVipFooterAdapter extends MyBaseQuickAdapter<VipPageInfoBean.TmpAuthoritiesBean, BaseViewHolder> {
    public MyVipFooterAdapter(@Nullable List data) {
        super(R.layout.item_vip_footer_layout,data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPageInfoBean.TmpAuthoritiesBean item) {
        helper.setText(R.id.tv_item_vip_footer_name, item.getName());
        helper.setText(R.id.tv_item_vip_footer_content, item.getExplainText());
        // The button's visibility is set twice. The branch below runs last and decides it: an
        // empty switch name gives GONE, which also frees the button's space in the row.
        helper.setVisible(R.id.tv_item_vip_footer_btn, !TextUtils.isEmpty(item.getSwitchName()));
        QMUIRoundButton btn = helper.getView(R.id.tv_item_vip_footer_btn);
        CircleImageView civ_head = helper.getView(R.id.iv_item_vip_footer_head);

        helper.addOnClickListener(R.id.tv_item_vip_footer_btn);

        if (TextUtils.isEmpty(item.getSwitchName())) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(item.getSwitchName());
        }

        // The logo is blurred with a radius of 25 by the glide-transformations BlurTransformation
        // before it is shown in the circular view.
        ImageLoader.with(mContext).load(item.getLogo()).transform(new BlurTransformation(25)).into(civ_head);

    }
}
