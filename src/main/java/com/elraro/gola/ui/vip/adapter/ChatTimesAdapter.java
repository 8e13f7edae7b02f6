/*
 * Binds chat-times products into a list where the row at selectedPosition is drawn highlighted.
 * For each product, convert shows the discount text, the times count as "<n>次" with separate spans
 * for the first character and the rest, the sale price, and a per-time price from salePrice
 * divided by times. setSelectedPosition stores the index and redraws every row, so each row's
 * adapter position is compared with it to pick selected or plain styling.
 */
package com.elraro.gola.ui.vip.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.AccostChatBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.SpanTextBuilder;

import java.math.BigDecimal;
import java.util.List;

public class ChatTimesAdapter extends MyBaseQuickAdapter<AccostChatBean.ProductsBean, BaseViewHolder> {

    public final float scaleFactor = 1.2f;    //缩放系数
    /**
     * Index of the highlighted row. An int field starts at 0, so the first product is selected
     * until it is set.
     */
    public int selectedPosition;    //默认选择项position

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh restyles both the previously selected row and the newly selected one.
        notifyDataSetChanged();
    }

    public ChatTimesAdapter(@Nullable List list) {
        super(R.layout.item_pop_buy_vip, list);
    }

    @Override
    public void convert(BaseViewHolder helper, AccostChatBean.ProductsBean item) {
        // This position is compared with selectedPosition to choose the styling branch below.
        int position = helper.getAdapterPosition();
        ConstraintLayout ctl_item = helper.getView(R.id.ctl_buy_pop_root);
        RelativeLayout iv_pop_buy_vip_product = helper.getView(R.id.iv_pop_vip_product);
        TextView tv_pop_buy_vip_activitydesc = helper.getView(R.id.tv_pop_vip_activitydesc);
        TextView tv_pop_buy_vip_model = helper.getView(R.id.tv_pop_vip_name);

        TextView tv_pop_buy_vip_money = helper.getView(R.id.tv_pop_vip_amount);
        TextView tv_pop_buy_vip_aprice = helper.getView(R.id.tv_pop_vip_productdesc);
        View view_item_vip_top_bg = helper.getView(R.id.view_item_vip_top_bg);
        if (item != null) {
            String discountDesc = item.getDiscountDesc();
            String money = item.getSalePrice();
            int num = item.getTimes();
            String chatTimesStr = item.getTimes() + "次";
            // salePrice has to be a whole-number string, or parseInt throws NumberFormatException.
            // times is the divisor in the modulo below, so it has to be non-zero.
            int moneyInt = Integer.parseInt(money);
            if (selectedPosition == position) {
                ctl_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                tv_pop_buy_vip_activitydesc.setVisibility(View.VISIBLE);
                // In the selected row, a non-empty discount gets the filled corner shape;
                // otherwise the row gets the outlined shape.
                if (!TextUtils.isEmpty(discountDesc)) {
                    tv_pop_buy_vip_activitydesc.setText(discountDesc);
                    tv_pop_buy_vip_activitydesc.setTextSize(14);
                    tv_pop_buy_vip_activitydesc.setTextColor(Color.WHITE);
                    iv_pop_buy_vip_product.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_corner));
                } else {
                    iv_pop_buy_vip_product.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line));
                }
                // 获取 SpannableString 对象
                SpannableString ss = new SpannableString(chatTimesStr);
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                // 设置内部内容前景色
                ss.setSpan(span1, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The first character and the rest get separate colour and size spans. For "12次",
                // range 0..1 covers "1" and range 1..3 covers "2次". The sizes come from sp2px and
                // are passed with dip set to true.
                ss.setSpan(span2, 1, chatTimesStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 8f), true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5f), true), 1, chatTimesStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_pop_buy_vip_model.setText(ss);
                tv_pop_buy_vip_aprice.setTextColor(Color.parseColor("#FE4567"));
                SpanTextBuilder builder = new SpanTextBuilder();
                // An exact division shows a whole price: 30 over 10 times gives "¥3/次".
                if (moneyInt % num == 0) {
                    builder.append("¥").appendWithSize(moneyInt / num + "", 1.85f).append("/次");
                } else {
                    // Otherwise the price is divided to one decimal, rounding half up. 25 over 3
                    // gives 8.333…, which becomes 8.3 and shows as "¥8.3/次".
                    double result = new BigDecimal(Double.toString(moneyInt)).divide(new BigDecimal(Double.toString(num)),
                            1,
                            BigDecimal.ROUND_HALF_UP).doubleValue();
                    builder.append("¥").appendWithSize(result + "", 1.85f).append("/次");
                }

                tv_pop_buy_vip_aprice.setText(builder.build());
                tv_pop_buy_vip_money.setTextColor(Color.parseColor("#FE4567"));
                tv_pop_buy_vip_money.setText("¥" + money);
            } else {
                // In the plain row, the discount view stays visible. Its text is replaced only
                // when discountDesc is non-empty.
                tv_pop_buy_vip_activitydesc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(discountDesc)) {
                    tv_pop_buy_vip_activitydesc.setText(discountDesc);
                }
                tv_pop_buy_vip_activitydesc.setTextSize(13);
                tv_pop_buy_vip_activitydesc.setTextColor(Color.parseColor("#FD2B55"));
                // The plain row sets the root, product box and top strip back to white.
                ctl_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                iv_pop_buy_vip_product.setBackgroundColor(Color.parseColor("#ffffff"));
                view_item_vip_top_bg.setBackgroundColor(Color.parseColor("#ffffff"));
                SpannableString ss = new SpannableString(chatTimesStr);
                ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
                ss.setSpan(span1, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(span1, 1, chatTimesStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 6f), true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5f), true), 1, chatTimesStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_pop_buy_vip_model.setText(ss);

                tv_pop_buy_vip_aprice.setTextColor(Color.parseColor("#666666"));
                SpanTextBuilder builder = new SpanTextBuilder();
                // Uses the same per-time price rule as the selected row; only the colours differ.
                if (moneyInt % num == 0) {
                    builder.append("¥").appendWithSize(moneyInt / num + "",1.85f).append("/次");
                } else {
                    double result = new BigDecimal(Double.toString(moneyInt)).divide(new BigDecimal(Double.toString(num)),
                            1,
                            BigDecimal.ROUND_HALF_UP).doubleValue();
                    builder.append("¥").appendWithSize(result + "",1.85f).append("/次");
                }

                tv_pop_buy_vip_aprice.setText(builder.build());
                tv_pop_buy_vip_money.setTextColor(Color.parseColor("#999999"));
                tv_pop_buy_vip_money.setText("¥" + money);
            }
        }
    }
}
