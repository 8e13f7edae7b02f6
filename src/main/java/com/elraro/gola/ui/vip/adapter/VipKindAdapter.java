/*
 * Binds VIP membership products into a picker, drawing the row at selectedPosition with red text
 * and accent backgrounds and the rest in grey on white. For each product it maps validDays to a
 * duration label and a unit count (weeks, months, or 12 for a year). From the integer sale price
 * it then derives a per-day, per-month or per-week price, chosen by popDto's showSinglePriceType,
 * and a total-price line chosen by showTotalPriceType. setPopDto has to run before rows bind,
 * because convert reads popDto without a null check. Fractional prices go through BigDecimal with
 * half-up rounding, so the text shows one decimal place, or two for very small daily prices.
 */
package com.elraro.gola.ui.vip.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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
import com.elraro.gola.model.VipPopDtoBean;
import com.elraro.gola.model.VipProductBean;

import app.util.SpanTextBuilder;
import app.util.DensityUtils2;

import java.math.BigDecimal;
import java.util.List;

public class VipKindAdapter extends BaseQuickAdapter<VipProductBean, BaseViewHolder> {

    /**
     * Index of the highlighted product; as an int field it starts at 0, so the first product is
     * selected by default.
     */
    public int selectedPosition;
    /**
     * Set by the two-argument constructor (false from the one-argument form) and by
     * setCompactMode, which also rebinds all rows.
     */
    public boolean compactMode;
    /**
     * Clamp bounds for scaleLayouts: 96dp and 124dp, converted to pixels once in the constructor
     * through the application instance.
     */
    public int smallSizePx;
    public int largeSizePx;

    /**
     * Source of showSinglePriceType and showTotalPriceType; convert dereferences it for every
     * non-null item.
     */
    public VipPopDtoBean popDto;
    /**
     * scaleLayouts multiplies the product height by this to get the root height, so a 100px
     * product gives a 123px root.
     */
    public final float aspectRatio = 1.23f;

    public VipKindAdapter(@Nullable List<VipProductBean> data) {
        this(data, false);
    }

    public VipKindAdapter(@Nullable List<VipProductBean> data, boolean compactMode) {
        super(R.layout.item_pop_buy_vip, data);
        this.compactMode = compactMode;
        int xsPx = DensityUtils2.dp2px(MyApplication.getInstance(), 96.0);
        int mdPx = DensityUtils2.dp2px(MyApplication.getInstance(), 124.0);
        this.smallSizePx = xsPx;
        this.largeSizePx = mdPx;
    }

    @Override
    public void convert(final BaseViewHolder helper, final VipProductBean item) {
        final int position = helper.getAdapterPosition();
        ConstraintLayout layoutRoot = helper.getView(R.id.ctl_buy_pop_root);
        RelativeLayout rlImgProduct = helper.getView(R.id.iv_pop_vip_product);
        TextView tvActivityDesc = helper.getView(R.id.tv_pop_vip_activitydesc);
        TextView tvProductName = helper.getView(R.id.tv_pop_vip_name);
        TextView tvAmount = helper.getView(R.id.tv_pop_vip_amount);
        TextView tvProductDesc = helper.getView(R.id.tv_pop_vip_productdesc);
        View tvView = helper.getView(R.id.view_item_vip_top_bg);

        int selectedPosition = this.selectedPosition;
        // A null item returns after the views were fetched but before any of them is changed, so
        // the row keeps whatever it showed last.
        if (item == null) {
            return;
        }
        final String discountDesc = item.getDiscountDesc();
        final String amount = item.getSalePrice();
        final int days = item.getValidDays();
        final String showSinglePrice = item.getShowSinglePrice();
        // salePrice must be a whole-number string; a value such as "9.9" or an empty string makes
        // parseInt throw NumberFormatException.
        int price = Integer.parseInt(amount);
        int showSinglePriceType = popDto.getShowSinglePriceType();
        int showTotalPriceType = popDto.getShowTotalPriceType();

        // Selected-row styling: transparent root, with the activity label always made visible.
        if (selectedPosition == position) {
            layoutRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            tvActivityDesc.setVisibility(View.VISIBLE);
            // With a discount description the label shows it in red at 14sp and the product area
            // gets the corner background; without one the product area gets the outlined
            // background.
            if (!TextUtils.isEmpty(discountDesc)) {
                tvActivityDesc.setText(discountDesc);
                tvActivityDesc.setTextSize(14);
                tvActivityDesc.setTextColor(mContext.getResources().getColor(R.color.text_red));
                rlImgProduct.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_corner));
            }else {
                rlImgProduct.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line));
            }


            String priceName;
            int cost = 12;
            // cost is the unit count the price is divided by below. Traced: 14 days gives cost 2
            // and "2周"; 90 days gives 3 and "3个月"; 365 days gives "1年" and 12; 400 days gives cost
            // 400*12/365 = 13 but the label "1年" through integer division.
            if (days < 30 && days % 7 == 0) {
                cost = days / 7;
                priceName = cost + "周";
            } else if (days % 30 != 0) {
                if (days == 365) {
                    priceName = 1 + "年";
                    cost = 12;
                } else {
                    cost = days * 12 / 365;
                    priceName = days / 365 + "年";
                }
            } else {
                cost = days / 30;
                priceName = cost + "个月";
            }
            // Both parts are red; the first character gets size 8 and the rest size 5, so in "3个月"
            // the "3" is larger than "个月".
            SpannableString ss = new SpannableString(priceName);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FE4567"));
            ForegroundColorSpan singleColorSpan = new ForegroundColorSpan(Color.parseColor("#FE4567"));
            ss.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(singleColorSpan, 1, priceName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 8f), true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5f), true), 1, priceName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvProductName.setText(ss);
            tvProductDesc.setTextColor(Color.parseColor("#FE4567"));
            SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
            // A per-day price that divides evenly is shown as a whole number: price 30 over 30
            // days reads "¥1/天".
            if (showSinglePriceType == 2) { //按天展示单价文案

                if (price % days == 0) {
                    spanTextBuilder.append("¥")
                            .appendScaled(price / days + "", 1.85F)
                            .append("/天");
                    tvProductDesc.setText(spanTextBuilder.build());
                } else {
                    // Building each BigDecimal from the double's decimal string (e.g. "30.0") and
                    // dividing with an explicit scale and rounding mode avoids the exception an
                    // unscaled non-terminating division throws.
                    BigDecimal b1 = new BigDecimal(Double.toString(price));
                    BigDecimal b2 = new BigDecimal(Double.toString(days));
                    double doubleFormat = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double doublePrice = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // The two-decimal value is used only below 0.05, where one decimal would show
                    // 0.0. Price 1 over 30 days gives 0.03 and reads "¥0.03/天"; price 10 over 30
                    // days gives 0.33, so the one-decimal "¥0.3/天" is shown.
                    if (doublePrice < 0.05) {
                        spanTextBuilder.append("¥")
                                .appendScaled(doublePrice + "", 1.85F)
                                .append("/天");
                        tvProductDesc.setText(spanTextBuilder.build());
                    } else {
                        spanTextBuilder.append("¥")
                                .appendScaled(doubleFormat + "", 1.85F)
                                .append("/天");
                        tvProductDesc.setText(spanTextBuilder.build());
                    }
                }
            } else if (showSinglePriceType == 1) { //按月展示单价文案
                // Products of 30 days or more are priced per month, shorter ones per week, both
                // divided by cost. Price 90 over cost 3 reads "¥30/月"; price 68 over 3 is 22.666…,
                // rounded half-up to "¥22.7/月".
                if (days >= 30){
                    if (price % cost == 0) {
                        spanTextBuilder.append("¥")
                                .appendScaled(price / cost + "", 1.85F)
                                .append("/月");
                        tvProductDesc.setText(spanTextBuilder.build());
                    } else {
                        BigDecimal b1 = new BigDecimal(Double.toString(price));
                        BigDecimal b2 = new BigDecimal(Double.toString(cost));
                        double doubleFormat = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        spanTextBuilder.append("¥")
                                .appendScaled(doubleFormat + "",1.85F)
                                .append("/月");
                        tvProductDesc.setText(spanTextBuilder.build());
                    }

                } else {
                    if (price % cost == 0) {

                        spanTextBuilder.append("¥")
                                .appendScaled(price / cost + "", 1.85F)
                                .append("/周");
                        tvProductDesc.setText(spanTextBuilder.build());
                    } else {
                        BigDecimal b1 = new BigDecimal(Double.toString(price));
                        BigDecimal b2 = new BigDecimal(Double.toString(cost));
                        double doubleFormat = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        spanTextBuilder.append("¥")
                                .appendScaled(doubleFormat + "", 1.85F)
                                .append("/周");
                        tvProductDesc.setText(spanTextBuilder.build());
                    }
                }

            }

            // Type 0 hides the total, 1 shows the sale price and 2 shows a per-unit price at
            // normal scale; any other value leaves this view's visibility and text unchanged.
            SpanTextBuilder amountTextBuilder = new SpanTextBuilder();
            if (showTotalPriceType == 0) { //不展示原价
                tvAmount.setVisibility(View.GONE);
            } else if (showTotalPriceType == 1) { //展示售价
                tvAmount.setVisibility(View.VISIBLE);
                tvAmount.setTextColor(Color.parseColor("#FE4567"));
                // Uses the raw salePrice string, so the text matches the server value exactly.
                tvAmount.setText("¥" + amount);
            } else if (showTotalPriceType == 2) { //原价展示单价
                tvAmount.setVisibility(View.VISIBLE);
                tvAmount.setTextColor(Color.parseColor("#FE4567"));
                if (price % cost == 0) {
                    amountTextBuilder.append("¥")
                            .appendScaled(price / cost + "", 1f)
                            .append(days < 30 ? "/周" : "/月");
                    tvAmount.setText(amountTextBuilder.build());
                } else {
                    BigDecimal b1 = new BigDecimal(Double.toString(price));
                    BigDecimal b2 = new BigDecimal(Double.toString(cost));
                    double doubleFormat = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();

                    amountTextBuilder.append("¥")
                            .appendScaled(doubleFormat + "", 1f)
                            .append(days < 30 ? "/周" : "/月");
                    tvAmount.setText(amountTextBuilder.build());
                }

            }


        } else {
            // Unselected-row styling: 13sp label in btn_text colour, and white root, product area
            // and top strip.
            tvActivityDesc.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(discountDesc)) {
                tvActivityDesc.setText(discountDesc);
            }
            tvActivityDesc.setTextSize(13);
            tvActivityDesc.setTextColor(mContext.getResources().getColor(R.color.btn_text));
            layoutRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            rlImgProduct.setBackgroundColor(Color.parseColor("#ffffff"));
            tvView.setBackgroundColor(Color.parseColor("#ffffff"));


            // Same duration mapping as the selected branch; the two copies have to change together
            // to keep labels consistent between states.
            int cost = 12;
            String priceName;
            if (days < 30 && days % 7 == 0) {
                cost = days / 7;
                priceName = cost + "周";
            } else if (days % 30 != 0) {
                if (days == 365) {
                    priceName = 1 + "年";
                    cost = 12;
                } else {
                    cost = days * 12 / 365;
                    priceName = days / 365 + "年";
                }
            } else {
                cost = days / 30;
                priceName = cost + "个月";
            }
            SpannableString ss = new SpannableString(priceName);
            // Grey black99 colour; the first character is sized 6 rather than the selected row's
            // 8, and the rest stays at 5.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
            ss.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(colorSpan, 1, priceName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 6), true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5f), true), 1, priceName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvProductName.setText(ss);
            tvProductDesc.setTextColor(Color.parseColor("#666666"));
            SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
            // Whole per-day prices use this branch's 1.38 scale, while the fractional cases below
            // use 1.85.
            if (showSinglePriceType == 2) { //按天展示单价文案

                if (price % days == 0) {
                    spanTextBuilder.append("¥")
                            .appendScaled(price / days + "", 1.38F)
                            .append("/天");
                    tvProductDesc.setText(spanTextBuilder.build());
                } else {
                    BigDecimal b1 = new BigDecimal(Double.toString(price));
                    BigDecimal b2 = new BigDecimal(Double.toString(days));
                    double doubleFormat = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double doublePrice = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (doublePrice < 0.05) {
                        spanTextBuilder.append("¥")
                                .appendScaled(doublePrice + "", 1.85F)
                                .append("/天");
                        tvProductDesc.setText(spanTextBuilder.build());
                    } else {
                        spanTextBuilder.append("¥")
                                .appendScaled(doubleFormat + "", 1.85F)
                                .append("/天");
                        tvProductDesc.setText(spanTextBuilder.build());
                    }
                }
            } else if (showSinglePriceType == 1) { //按月展示单价文案
                if (days >= 30) {
                    if (price % cost == 0) {
                        spanTextBuilder.append("¥")
                                .appendScaled(price / cost + "", 1.38F)
                                .append("/月");
                       tvProductDesc.setText(spanTextBuilder.build());
                    } else {
                        BigDecimal b1 = new BigDecimal(Double.toString(price));
                        BigDecimal b2 = new BigDecimal(Double.toString(cost));
                        double doubleFormat = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        spanTextBuilder.append("¥")
                                .appendScaled(doubleFormat + "", 1.38F)
                                .append("/月");
                        tvProductDesc.setText(spanTextBuilder.build());
                    }
                } else {
                    if (price % cost == 0) {
                        spanTextBuilder.append("¥")
                                .appendScaled(price / cost + "", 1.38F)
                                .append("/周");
                        tvProductDesc.setText(spanTextBuilder.build());
                    } else {
                        BigDecimal b1 = new BigDecimal(Double.toString(price));
                        BigDecimal b2 = new BigDecimal(Double.toString(cost));
                        double doubleFormat = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        spanTextBuilder.append("¥")
                                .appendScaled(doubleFormat + "", 1.38F)
                                .append("/周");
                        tvProductDesc.setText(spanTextBuilder.build());
                    }
                }

            }

            // Same three total-price types as the selected branch, drawn in #999999 grey.
            SpanTextBuilder amountTextBuilder = new SpanTextBuilder();

            if (showTotalPriceType == 0) { //不展示原价
                tvAmount.setVisibility(View.GONE);
            } else if (showTotalPriceType == 1) { //展示售价
                tvAmount.setVisibility(View.VISIBLE);
                tvAmount.setTextColor(Color.parseColor("#999999"));
                tvAmount.setText("¥" + amount);
            } else if (showTotalPriceType == 2) { //原价展示单价
                tvAmount.setVisibility(View.VISIBLE);
                tvAmount.setTextColor(Color.parseColor("#999999"));
                if (price % cost == 0) {
                    amountTextBuilder.append("¥")
                            .appendScaled(price / cost + "", 1f)
                            .append(days < 30 ? "/周" : "/月");
                    tvAmount.setText(amountTextBuilder.build());
                } else {
                    BigDecimal b1 = new BigDecimal(Double.toString(price));
                    BigDecimal b2 = new BigDecimal(Double.toString(cost));
                    double doubleFormat = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();

                    amountTextBuilder.append("¥")
                            .appendScaled(doubleFormat + "",1f)
                            .append(days < 30 ? "/周" : "/月");
                    tvAmount.setText(amountTextBuilder.build());
                }

            }

        }


    }


    // Clamps the product height between the small and large sizes and resizes both layouts from it.
    private void scaleLayouts(ConstraintLayout layoutRoot, RelativeLayout vipProduct, float ratio) {
        // Minimum sizes from the view are the input; Math.abs keeps the ratios below positive.
        int vipProductHeight = Math.abs(vipProduct.getMinimumHeight());
        float vipProductWidth = Math.abs(vipProduct.getMinimumWidth());
        // textSize and scaleRatio are width-to-height factors: a 100px-high, 80px-wide product
        // with ratio 1 gives 0.8 and 0.984.
        float textSize = vipProductWidth * ratio / vipProductHeight;
        float scaleRatio = vipProductWidth * aspectRatio / vipProductHeight;
        final ViewGroup.LayoutParams layoutRootLayoutParams = layoutRoot.getLayoutParams();
        final ViewGroup.LayoutParams vipProductLayoutParams = vipProduct.getLayoutParams();
        int targetSize;
        // Heights above largeSizePx use the large size, heights at or below smallSizePx the small
        // one, and heights in between keep their own value. At density 1 (bounds 96 and 124), the
        // 100px example gives a root of 123 by 98 and a product of 100 by 80.
        if (vipProductHeight > largeSizePx) {
            targetSize = largeSizePx;
        } else if (vipProductHeight <= smallSizePx) {
            targetSize = smallSizePx;
        } else {
            // The in-between case writes the params from the view's own height and returns early,
            // so the clamped sizing below does not run.
            layoutRootLayoutParams.height = (int) (vipProductHeight * aspectRatio);
            layoutRootLayoutParams.width = (int) (vipProductHeight * scaleRatio);
            vipProductLayoutParams.height = (int) (vipProductHeight * ratio);
            vipProductLayoutParams.width = (int) (vipProductHeight * textSize);
            layoutRoot.setLayoutParams(layoutRootLayoutParams);
            vipProduct.setLayoutParams(vipProductLayoutParams);
            return;
        }
        // Clamped case: a 200px product becomes target 124, giving a root height of (int) 152.52 =
        // 152.
        layoutRootLayoutParams.height = (int) (targetSize * aspectRatio);
        layoutRootLayoutParams.width = (int) (targetSize * scaleRatio);
        vipProductLayoutParams.height = (int) (targetSize * ratio);
        vipProductLayoutParams.width = (int) (targetSize * textSize);
        layoutRoot.setLayoutParams(layoutRootLayoutParams);
        vipProduct.setLayoutParams(vipProductLayoutParams);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isCompactMode() {
        return compactMode;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
        notifyDataSetChanged();
    }

    /**
     * Only stores the reference without notifying, so rows already bound keep the earlier price
     * types until something rebinds them.
     */
    public void setPopDto(VipPopDtoBean popDto) {

        this.popDto = popDto;

    }

}
