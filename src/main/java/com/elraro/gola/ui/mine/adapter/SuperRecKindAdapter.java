/*
 * Binds each product into a selectable price card and styles it as selected when its RecyclerView
 * position equals selectedPosition, otherwise as unselected. setSelectedPosition stores the new
 * index and rebinds every row, so the old card loses its highlight and the new one gains it.
 * Selected cards get a transparent root, red count, price and per-use text, and a border drawable
 * chosen by whether a discount description exists. Unselected cards get white backgrounds and grey
 * text. In both states the usage count is shown as a spannable where the first character is sized
 * apart from the rest.
 */
package com.elraro.gola.ui.mine.adapter;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.BuySuperRecBean;

import app.util.DensityUtils2;

import java.util.List;

public class SuperRecKindAdapter extends BaseQuickAdapter<BuySuperRecBean.ProductsBean, BaseViewHolder> {
    //定义item的宽高
    public final float itemAspectRatio = 1.23f;
    /**
     * Both sizes are converted from dp to pixels with the application context when the adapter is
     * created, so they follow the screen density.
     */
    public int itemWidth = DensityUtils2.dpToPx(MyApplication.getInstance(), 96.0d);
    public int itemHeight = DensityUtils2.dpToPx(MyApplication.getInstance(), 124.0);
    /**
     * Starts at 0, so the first card is drawn as selected until setSelectedPosition is called.
     */
    public int selectedPosition;


    public SuperRecKindAdapter(@Nullable List<BuySuperRecBean.ProductsBean> data) {
        super(R.layout.item_pop_buy_vip, data);
    }

    @Override
    public void convert(BaseViewHolder holder, BuySuperRecBean.ProductsBean item) {
        // Compared with the selectedPosition field below, so callers must pass the same
        // RecyclerView position that the holder reports here.
        int position = holder.getAdapterPosition();
        ConstraintLayout cl = holder.getView(R.id.ctl_buy_pop_root);
        RelativeLayout llname = holder.getView(R.id.iv_pop_vip_product);
        TextView tvDiscount = holder.getView(R.id.tv_pop_vip_activitydesc);
        TextView tvtitle = holder.getView(R.id.tv_pop_vip_name);
        TextView tvAmount = holder.getView(R.id.tv_pop_vip_amount);
        TextView tvInfo = holder.getView(R.id.tv_pop_vip_productdesc);
        View topBg = holder.getView(R.id.view_item_vip_top_bg);

        int selectedPosition = getSelectedPosition();

        //数据赋值
        if (null != item) {
            String discountDesc = item.getDiscountDesc();
            String salePrice = item.getSalePrice();
            // The count gets the unit character appended, e.g. getTimes() of 10 gives "10次", which
            // the spans below split into "1" and "0次".
            String times = item.getTimes() + "次";
            Integer.parseInt(salePrice);

            if (this.selectedPosition == position) {
                cl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

                // The discount line is made visible in both states; only its size and colour
                // differ.
                tvDiscount.setVisibility(View.VISIBLE);
                //赋值处理折扣
                if (!TextUtils.isEmpty(discountDesc)) {
                    tvDiscount.setText(discountDesc);
                    tvDiscount.setTextSize(14);
                    tvDiscount.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    // The drawable depends on the discount: a non-empty description gets
                    // R.drawable.shape_rect_corner, an empty one gets R.drawable.shape_rect_line.
                    llname.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_corner));
                } else {
                    llname.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line));
                }

                SpannableString styleStr = new SpannableString(times);
                ForegroundColorSpan fcsRed1 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                ForegroundColorSpan fcsRed2 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                //设置不同的Span  start与end指的都是characters的位置  setSpan
                styleStr.setSpan(fcsRed1, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                styleStr.setSpan(fcsRed2, 1, times.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                AbsoluteSizeSpan fAbsoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 8f), true);
                AbsoluteSizeSpan bAbsoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5f), true);
                // The first character gets the larger size (8 against 5), so for "10次" the leading
                // "1" is drawn bigger than "0次".
                styleStr.setSpan(fAbsoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                styleStr.setSpan(bAbsoluteSizeSpan, 1, times.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvtitle.setText(styleStr);
                tvInfo.setTextColor(Color.parseColor("#FE4567"));
                // The per-use price and the total price are string-joined as given, e.g. a sale
                // price of "30" is shown as "¥30".
                tvInfo.setText("¥" + item.getSinglePrice() + "/次");

                tvAmount.setTextColor(Color.parseColor("#FE4567"));
                tvAmount.setText("¥" + salePrice);
            } else {

                tvDiscount.setVisibility(View.VISIBLE);
                //赋值处理折扣
                if (!TextUtils.isEmpty(discountDesc)) {
                    // When the description is empty, the text already in this recycled view is
                    // kept; only size and colour are reset below.
                    tvDiscount.setText(discountDesc);
                }
                tvDiscount.setTextSize(13);
                tvDiscount.setTextColor(mContext.getResources().getColor(R.color.btn_text));

                // Unselected cards reset the root, name block and top strip to white, undoing the
                // selected styling a recycled view may still carry.
                cl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                llname.setBackgroundColor(Color.parseColor("#ffffff"));
                topBg.setBackgroundColor(Color.parseColor("#ffffff"));

                SpannableString styleStr = new SpannableString(times);
                ForegroundColorSpan fcsRed1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
                //设置不同的Span  start与end指的都是characters的位置  setSpan
                styleStr.setSpan(fcsRed1, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                styleStr.setSpan(fcsRed1, 1, times.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // Unselected cards use 6 for the first character instead of the selected card's 8,
                // so the selected card's leading digit stands out more.
                AbsoluteSizeSpan fAbsoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 6f), true);
                AbsoluteSizeSpan bAbsoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5f), true);
                styleStr.setSpan(fAbsoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                styleStr.setSpan(bAbsoluteSizeSpan, 1, times.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvtitle.setText(styleStr);
                tvInfo.setTextColor(Color.parseColor("#666666"));
                tvInfo.setText("¥" + item.getSinglePrice() + "/次");

                tvAmount.setTextColor(Color.parseColor("#999999"));
                tvAmount.setText("¥" + salePrice);
            }


        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind is needed because both the previously selected row and the newly selected
        // row change appearance.
        notifyDataSetChanged();
    }
}
