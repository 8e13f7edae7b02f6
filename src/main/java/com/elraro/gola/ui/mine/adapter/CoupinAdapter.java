/*
 * Binds coupon entries to item_coupon_layout rows: title, expiry text, a description color chosen
 * by a flag, an optional tag badge, and the amount. The amount is built with SpanTextBuilder, with
 * a half-size currency sign in front.
 */
package com.elraro.gola.ui.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.CouponBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.SpanTextBuilder;

import java.util.List;

public class CoupinAdapter extends MyBaseQuickAdapter<CouponBean.CouponsBean, BaseViewHolder> {

    public CoupinAdapter(@Nullable List<CouponBean.CouponsBean> data) {
        super(R.layout.item_coupon_layout,data);
    }
    @Override
    public void convert(BaseViewHolder helper, CouponBean.CouponsBean item) {
        TextView tv_top_title=helper.getView(R.id.tv_item_coupon_top_title);
        TextView tv_des=helper.getView(R.id.tv_item_coupon_des);
        TextView tv_money=helper.getView(R.id.tv_item_coupon_amount);
        TextView tv_button=helper.getView(R.id.tv_item_coupon_btn);
        TextView tv_tag=helper.getView(R.id.tv_item_coupon_tag);
        ConstraintLayout   layoutView=helper.getView(R.id.ct_item_coupon);
        String tag=item.getTag();
        // A null or empty tag hides the badge. A tag equal to the one fixed literal gets the red
        // half-shape background, and any other non-empty tag gets the yellow one.
        if (!TextUtils.isEmpty(tag)){
            if (tag.equals("新人福利")){
                tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_text_red_half_shape));
            }else {
                tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_text_yellow_half_shape));

            }
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(tag);
        }else {
            tv_tag.setVisibility(View.GONE);
        }
        tv_top_title.setText(item.getText());
        tv_des.setText(item.getExpText());
        // isCheckStrong() picks the emphasized color, otherwise grey. The color is set on every
        // bind so a recycled row never keeps its old color.
        tv_des.setTextColor(Color.parseColor(item.isCheckStrong()?"#FE7300":"#999999"));
        SpanTextBuilder builder = new SpanTextBuilder();;
        // Only the currency sign and its trailing space are scaled to 0.5 of the text size; the
        // amount stays at full size. For example, amount "10" reads as a small "¥ " followed by a
        // full-size "10".
        builder.appendScaled("¥ ", 0.5f).append(item.getAmount());
        tv_money.setText(builder.build());
    }
}
