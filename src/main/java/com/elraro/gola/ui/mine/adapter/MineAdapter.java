/*
 * Binds the rows of the "mine" menu from their label strings. Each known label gets its own icon
 * and description line, and some descriptions use values from the shared MineBriefBean, such as
 * coin balance, visitor counts, the WeChat message and the share text. Labels that do not match
 * any branch only get their text set.
 */
package com.elraro.gola.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MineBriefBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.StringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 我的Adapter
 */
public class MineAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Read on every bind, so its values at bind time are what the rows show.
     */
    public final MineBriefBean mineBrief;
    public final Context context;

    public MineAdapter(@Nullable List<String> data, MineBriefBean mineBrief, Context context) {
        super(R.layout.item_mine_layout, data);
        this.mineBrief = mineBrief;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView ivImage = helper.getView(R.id.iv_item_mine_image);
        ImageView ivCoupon = helper.getView(R.id.iv_item_mine_coupon);
        TextView tvContent = helper.getView(R.id.tv_item_mine_content);
        TextView tvRed = helper.getView(R.id.tv_item_mine_red);
        TextView tvDes = helper.getView(R.id.tv_item_mine_desc);
        tvContent.setText(item);
        // A new span is created per bind. It is used only by the wallet and visitor rows.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F76432"));
        if ("我的动态".equals(item)) {
            StringUtils.loadResource(R.mipmap.icon_mine_moment, Glide.with(context), ivImage);
            tvDes.setText("发布动态");
        } else if ("认证中心".equals(item)) {
            StringUtils.loadResource(R.mipmap.icon_mine_certify, Glide.with(context), ivImage);
            tvDes.setText("真人认证");
        } else if ("我的钱包".equals(item)) {
            Glide.with(context).load(R.mipmap.icon_mine_wallet).into(ivImage);
            // The coin count is wrapped in <# #> markers and passed with colorSpan to
            // MyApplication.applySpans, which builds the coloured balance text.
            tvDes.setText(MyApplication.applySpans("余额：<#" + mineBrief.getLeftCoin() + "#>金币", colorSpan));
            // Visibility is set in both directions because row views are reused between labels.
            if (mineBrief.isHasCoupon()) {
                ivCoupon.setVisibility(View.VISIBLE);
            } else {
                ivCoupon.setVisibility(View.GONE);
            }
        } else if ("来访记录".equals(item)) {
            Glide.with(context).load(R.mipmap.icon_mine_visitor).into(ivImage);
            tvDes.setText(MyApplication.applySpans("<#" + mineBrief.getAllVisitedNum() + "#>人喜欢了你", colorSpan));
            // Any non-zero count of new visitors shows the red badge. The description shows the
            // total visitor count instead.
            if (0 != mineBrief.getNewVisitedNum()) {
                tvRed.setVisibility(View.VISIBLE);
            } else {
                tvRed.setVisibility(View.GONE);
            }
        } else if ("我的微信".equals(item)) {
            StringUtils.loadResource(R.mipmap.icon_mine_wechat, Glide.with(context), ivImage);
            MineBriefBean.VmsgInfoBean vmsgInfo = mineBrief.getVmsgInfo();
            // Without vmsgInfo the bind stops here, after the icon is loaded and before the
            // description is set.
            if (vmsgInfo == null) return;
            String vmessage = vmsgInfo.getVmessage();
            // Description fallback order: the saved message, then the server's empty-state text,
            // then a default chosen by whether sex is "MALE".
            if (!TextUtils.isEmpty(vmessage)) {
                tvDes.setText(vmessage);
            } else {
                String emptyDesc = vmsgInfo.getEmptyDesc();
                if (!TextUtils.isEmpty(emptyDesc)) {
                    tvDes.setText(emptyDesc);
                } else if ("MALE".equals(mineBrief.getSex())) {
                    tvDes.setText("让更多美女发现你");
                } else {
                    tvDes.setText("让更多帅哥发现你");
                }
            }
        } else if ("邀请好友".equals(item)) {
            StringUtils.loadResource(R.mipmap.icon_mine_inviote, Glide.with(context), ivImage);
            // The description line is hidden when the share text is null or empty, and is shown
            // again otherwise, because views are reused.
            if (TextUtils.isEmpty(mineBrief.getShowShareText())) {
                tvDes.setVisibility(View.GONE);
            } else {
                tvDes.setVisibility(View.VISIBLE);
                tvDes.setText(mineBrief.getShowShareText());
            }
        } else if ("填写邀请码".equals(item)) {
            Glide.with(context).load(R.mipmap.icon_mine_add_code).into(ivImage);
            tvDes.setText("填写邀请码");
        } else if ("道具商城".equals(item)) {
            StringUtils.loadResource(R.mipmap.icon_mine_props, Glide.with(context), ivImage);
            tvDes.setText("购买道具");
        } else if ("我的主页".equals(item)) {
            // This row only gets an icon; its description is left as it is.
            StringUtils.loadResource(R.mipmap.icon_fg_mine_zy, Glide.with(context), ivImage);
        }
    }
}
