/*
 * Binds one VIP product per row of a purchase popup list: it reads the product's discount text,
 * sale price and valid days, turns the days into a period label (weeks, months or years) and a
 * per-week or per-month price, and styles the row by whether it is the selected row. convert runs
 * for each bound row and compares the holder's adapter position with selectedPosition. It styles
 * that row in red with larger text and every other row in grey on white. setSelectedPosition
 * stores the new index and rebinds every row, so the highlight moves in one call.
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
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.VisitPopBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.DensityUtils2;
import app.util.SpanTextBuilder;

import java.math.BigDecimal;
import java.util.List;

public class VisitPAdapter extends MyBaseQuickAdapter<VisitPopBean.ProductsBean, BaseViewHolder> {

    public final float textScale = 1.2f;
    /**
     * Defaults to 0, so the first row is drawn as selected until setSelectedPosition is called;
     * convert compares it with the holder's adapter position.
     */
    public int   selectedPosition; //  选中项下标
    public int smallIconSize;
    public int  largeIconSize;

    public VisitPAdapter(@Nullable List data) {
        super(R.layout.item_pop_buy_vip, data);
        // Converts 90dp and 108dp to pixels once, with the application context, so these sizes are
        // fixed for the adapter's lifetime.
        smallIconSize = DensityUtils2.dp2px(MyApplication.getInstance(),90.0);
        largeIconSize = DensityUtils2.dp2px(MyApplication.getInstance(),108.0);
    }

    @Override
    public void convert(BaseViewHolder holder, VisitPopBean.ProductsBean item) {
        // Used only to decide whether this row is the selected one.
        int position = holder.getAdapterPosition();
        ConstraintLayout mBg=holder.getView(R.id.ctl_buy_pop_root);
        RelativeLayout mLl_img=holder.getView(R.id.iv_pop_vip_product);
        TextView mTv_activitydesc=holder.getView(R.id.tv_pop_vip_activitydesc);
        TextView mTv_name=holder.getView(R.id.tv_pop_vip_name);
        TextView mTv_amount=holder.getView(R.id.tv_pop_vip_amount);
        TextView mTv_bottombdesc=holder.getView(R.id.tv_pop_vip_productdesc);
        View mView_bg=holder.getView(R.id.view_item_vip_top_bg);
        int mSelectedPosition=getSelectedPosition();
        if (item!=null){
            String mActivitydesc= item.getDiscountDesc(); //活动折扣
            String mAmount= item.getSalePrice();//售价
            int date= item.getValidDays();//周期
            item.getShowSinglePrice();//签约均价

            // salePrice must be a whole-number string: Integer.parseInt throws
            // NumberFormatException on something like "19.9", and the integer is needed for the %
            // and / checks below.
            int mPrice=Integer.parseInt(mAmount);
            // Rows are recycled, so each branch sets text size, text colors and backgrounds again
            // instead of keeping what a previous row left on the holder.
            if (mSelectedPosition==position){
                //选中背景
                mBg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                //活动
                mTv_activitydesc.setVisibility(View.VISIBLE);
                // A non-empty discount text gets the rounded-corner background on the image
                // container; an empty one gets the line-border background and a blank label.
                if (!TextUtils.isEmpty(mActivitydesc)) {
                    mTv_activitydesc.setText(mActivitydesc);
                    mTv_activitydesc.setTextSize(14);
                    mTv_activitydesc.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    mLl_img.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_corner));
                } else {
                    mTv_activitydesc.setText("");
                    mLl_img.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line));
                }
                //选中时间
                int standdate;
                String mDate;
                // The branch order picks the unit: 14 days gives standdate 2 and "2周"; 90 days
                // gives 3 and "3个月"; 365 gives 12 and "1年"; 400 days gives 400*12/365 = 13 months
                // as the divisor and the label "1年".
                if (date < 30 && date % 7 == 0) {
                    standdate = date / 7;
                    mDate=standdate+"周";
                } else if (date % 30 == 0) {
                    standdate = date / 30;
                    mDate=standdate+"个月";
                } else if (date==365){
                    standdate = 12;
                    mDate="1年";
                }else{
                    // standdate is at least 1 here, also when validDays is under 30 and not a
                    // multiple of 7, so the % below has a nonzero divisor.
                    standdate = Math.max(1, date*12/365);
                    mDate=(date/365)+"年";
                }
                // Span range 0..1 covers only the first character of the label, which gets the 8
                // size; the rest of the label gets the 5 size, and both parts are colored #FE4567.
                SpannableString spanStr = new SpannableString(mDate);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                spanStr.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spanStr.setSpan(span1, 1, mDate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 8), true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, mDate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTv_name.setText(spanStr);
                //签约均价
                mTv_bottombdesc.setTextColor(Color.parseColor("#FE4567"));
                //如果不能整除显示小数点
                SpanTextBuilder stb = new SpanTextBuilder();
                // Under 30 days the price is split per week, otherwise per month, with the same
                // standdate that built the label: 198 over 90 days gives "¥66/月", since 198 % 3 ==
                // 0.
                if (date<30) {
                    if (mPrice % standdate == 0) {
                        stb.append("¥")
                                .appendScaled(mPrice / standdate + "",1.85f)
                                .append("/周");
                    } else {
                        // When the split is not exact, BigDecimal divides to one decimal with
                        // HALF_UP: 100 over 90 days gives 100.0 / 3.0 = 33.3, shown as "¥33.3/月".
                        BigDecimal b1 = new BigDecimal(Double.toString(mPrice));
                        BigDecimal b2 = new BigDecimal(Double.toString(standdate));
                        double price = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        stb.append("¥")
                                .appendScaled(price + "",1.85f)
                                .append("/周");
                    }
                }else {
                    if (mPrice % standdate == 0) {
                        stb.append("¥")
                                .appendScaled(mPrice / standdate + "",1.85f)
                                .append("/月");
                    } else {
                        BigDecimal b1 = new BigDecimal(Double.toString(mPrice));
                        BigDecimal b2 = new BigDecimal(Double.toString(standdate));
                        double price = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        stb.append("¥")
                                .appendScaled(price + "",1.85f)
                                .append("/月");
                    }
                }
                // The middle figure is scaled to 1.85 times the normal size between the "¥" and
                // the unit suffix.
                mTv_bottombdesc.setText(stb.build());
                //金额
                mTv_amount.setTextColor(Color.parseColor("#FE4567"));

                // Shows the raw salePrice string, not the parsed integer, so "198" reads "¥198".
                mTv_amount.setText("¥" + mAmount);
            }else {
                // Unselected rows always show the discount label too, but at 13sp in the button
                // text color, with white backgrounds on the row, the image container and the top
                // view.
                mTv_activitydesc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mActivitydesc)) {
                    mTv_activitydesc.setText(mActivitydesc);
                } else {
                    mTv_activitydesc.setText("");
                }
                mTv_activitydesc.setTextSize(13);
                mTv_activitydesc.setTextColor(mContext.getResources().getColor(R.color.btn_text));
                mBg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                mLl_img.setBackgroundColor(Color.parseColor("#ffffff"));
                mView_bg.setBackgroundColor(Color.parseColor("#ffffff"));
                //时间
                int standdate;
                String mDate;
                if (date < 30 && date % 7 == 0) {
                    standdate = date / 7;
                    mDate=standdate+"周";
                } else if (date % 30 == 0) {
                    standdate = date / 30;
                    mDate=standdate+"个月";
                } else if (date==365){
                    standdate = 12;
                    mDate="1年";
                }else{
                    standdate = Math.max(1, date*12/365);
                    mDate=(date/365)+"年";
                }
                // Same label rules as the selected branch, drawn in black99 with a size of 6 on
                // the first character and 5 on the rest.
                SpannableString spanStr = new SpannableString(mDate);
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
                spanStr.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spanStr.setSpan(span, 1, mDate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 6), true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, mDate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTv_name.setText(spanStr);
                //签约均价
                mTv_bottombdesc.setTextColor(Color.parseColor("#666666"));
                //如果不能整除显示小数点
                SpanTextBuilder stb = new SpanTextBuilder();
                // Same per-week and per-month arithmetic as the selected branch; only the scale of
                // the figure differs, 1.38 instead of 1.85.
                if (date<30) {
                    if (mPrice % standdate == 0) {
                        stb.append("¥")
                                .appendScaled(mPrice / standdate + "",1.38f)
                                .append("/周");
                    } else {
                        BigDecimal b1 = new BigDecimal(Double.toString(mPrice));
                        BigDecimal b2 = new BigDecimal(Double.toString(standdate));
                        double price = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        stb.append("¥")
                                .appendScaled(price + "",1.38f)
                                .append("/周");
                    }
                }else {
                    if (mPrice % standdate == 0) {
                        stb.append("¥")
                                .appendScaled(mPrice / standdate + "",1.38f)
                                .append("/月");
                    } else {
                        BigDecimal b1 = new BigDecimal(Double.toString(mPrice));
                        BigDecimal b2 = new BigDecimal(Double.toString(standdate));
                        double price = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        stb.append("¥")
                                .appendScaled(price + "",1.38f)
                                .append("/月");
                    }
                }
                mTv_bottombdesc.setText(stb.build());
                //金额
                mTv_amount.setTextColor(Color.parseColor("#999999"));

                mTv_amount.setText("¥" + mAmount);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // notifyDataSetChanged rebinds every row, so both the old and the new selected row get
        // restyled.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
