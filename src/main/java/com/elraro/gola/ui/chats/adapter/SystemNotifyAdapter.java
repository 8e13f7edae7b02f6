/*
 * Binds each NotificationBean to one row of the system-notification list. convert reads the bean's
 * PushContentBean and, based on its image type, shows either the big-image layout or the
 * small-image layout, loading the matching URL through ImageLoader. It toggles the unread marker
 * from the read flag. It compares the push type with two entries of the SystemNotifyTypeEnum
 * string array to decide whether the title and body are always shown. The two colour fields are
 * resolved once, in the constructor, from the supplied Context.
 */
package com.elraro.gola.ui.chats.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.generator.NotificationBean;
import com.elraro.gola.model.PushContentBean;
import com.elraro.gola.widget.RoundAngleImageFourView;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import app.util.SpanTextBuilder;
import app.util.ImageLoader;

import java.util.List;

/**
 * 系统通知 适配器
 */
public class SystemNotifyAdapter extends MyBaseQuickAdapter<NotificationBean, BaseViewHolder> {
    /**
     * 昵称颜色
     */
    @ColorInt
    public int nickNameColor;
    @ColorInt
    public int darkTextColor;

    /**
     * Colours are looked up once here rather than on every bind, so convert can reuse them for
     * each recycled row.
     */
    public SystemNotifyAdapter(Context context, @Nullable List<NotificationBean> data) {
        super(R.layout.item_newsystem_notify_layout, data);
        nickNameColor = ContextCompat.getColor(context, R.color.black99);
        darkTextColor = ContextCompat.getColor(context, R.color.black33);
    }

    @Override
    public void convert(BaseViewHolder holder, NotificationBean item) {
        ImageView ivImage = (RoundAngleImageFourView) holder.getView(R.id.iv_item_system_notify_image);
        ImageView smallImage = holder.getView(R.id.iv_item_system_notify_smallimage);
        TextView smallBody = holder.getView(R.id.tv_item_system_notify_msg_smallbody);
        TextView tvNickName = holder.getView(R.id.tv_item_system_notify_nickname);
        TextView tvTitle = holder.getView(R.id.tv_item_system_notify_title);
        TextView tvSmallTitle = holder.getView(R.id.tv_item_system_notify_title_small);
        TextView tvTime = holder.getView(R.id.tv_item_system_notify_time);
        TextView tvBody = holder.getView(R.id.tv_item_system_notify_msg_content);
        TextView tvBtnName = holder.getView(R.id.tv_btnname);
        LinearLayout bigLayout = holder.getView(R.id.ll_big);
        ConstraintLayout smallLayout = holder.getView(R.id.ll_small);
        ImageView ivNew = holder.getView(R.id.iv_item_system_notify_new);
        View vBottom = holder.getView(R.id.vw_bottom);
        // The notification time is formatted by TimeUtil before any view is touched; the formatted
        // string is applied to tvTime at the end of the method.
        String timeShowString = TimeUtil.getTimeShowString(item.getTime(), true);
        PushContentBean contentBean = item.getPushContentBean();
        // Both branches set visibility explicitly because holders are recycled, and a row would
        // otherwise keep the unread marker of the item it previously showed.
        if (contentBean.isRead()) {
            ivNew.setVisibility(View.GONE);
        } else {
            ivNew.setVisibility(View.VISIBLE);
        }
        Log.i("TAGG", "convert: " + contentBean.getImgUrl() + "," + contentBean.getImageType());
        String imageUrl = "";
        // For image type 0, every "_small" in the URL is removed so the big layout loads the full
        // image; for example, "pic_small.jpg" becomes "pic.jpg". Other types keep the URL
        // unchanged, and an empty or null URL leaves imageUrl as "".
        if (!TextUtils.isEmpty(contentBean.getImgUrl())) {
            if (contentBean.getImgUrl().contains("_small") && contentBean.getImageType() == 0) {
                imageUrl = contentBean.getImgUrl().replace("_small", "");
            } else {
                imageUrl = contentBean.getImgUrl();
            }
        }
        String smallImageUrl = "";
        // Only image type 1 supplies a small-image URL, so any other non-zero type gets the small
        // layout with its image hidden.
        if (!TextUtils.isEmpty(contentBean.getImgUrl()) && contentBean.getImageType() == 1) {
            smallImageUrl = contentBean.getImgUrl();
        }
        String type = contentBean.getType();
        String nickName = contentBean.getNickName();
        String messageBody = contentBean.getMessageBody();
        contentBean.getCheckVisited();
        String title = contentBean.getTitle();
        String buttonName = contentBean.getButtonName();
        tvNickName.setText(nickName);
        // Type 0 is the only value that selects the big layout; every other value, including
        // unexpected ones, falls through to the small layout.
        if (contentBean.getImageType() == 0) {
            bigLayout.setVisibility(View.VISIBLE);
            smallLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(imageUrl)) {
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(imageUrl).into(ivImage);
            }
        } else {
            bigLayout.setVisibility(View.GONE);
            smallLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(smallImageUrl)) {
                smallImage.setVisibility(View.GONE);
            } else {
                smallImage.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(smallImageUrl).into(smallImage);
            }
        }
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        // Indexes 0 and 31 are read below, so this array resource must hold at least 32 entries or
        // convert throws ArrayIndexOutOfBoundsException.
        String[] typeStrs = mContext.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        spanTextBuilder.appendColored(String.valueOf(nickName), nickNameColor);
        // For the two matching types, the title is made visible and the body is shown even when
        // empty. Other types hide the body when the message is empty. TextUtils.equals also treats
        // a null type as equal only to null.
        if (TextUtils.equals(typeStrs[0], type) || TextUtils.equals(typeStrs[31], type)) {
            spanTextBuilder.append("");
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            smallBody.setText(messageBody);
            tvBody.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(buttonName)) {
                tvBtnName.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the bottom view's space, so row height stays
                // stable whether or not a button is shown.
                vBottom.setVisibility(View.INVISIBLE);
            } else {
                tvBtnName.setVisibility(View.VISIBLE);
                vBottom.setVisibility(View.VISIBLE);
                tvBtnName.setText(TextUtils.isEmpty(buttonName)?"":buttonName);
            }
        } else {
            spanTextBuilder.append("");
            smallBody.setText(messageBody);
            if (TextUtils.isEmpty(messageBody)) {
                tvBody.setVisibility(View.GONE);
            } else {
                tvBody.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(buttonName)) {
                vBottom.setVisibility(View.INVISIBLE);
                tvBtnName.setVisibility(View.GONE);
            } else {
                vBottom.setVisibility(View.VISIBLE);
                tvBtnName.setVisibility(View.VISIBLE);
                tvBtnName.setText(TextUtils.isEmpty(buttonName)?"":buttonName);
            }
        }
        // Texts are set after the branches for every type, so the big and small layouts both get
        // the title and body whichever one is visible.
        tvTitle.setText(title);
        tvBody.setText(messageBody);
        tvTime.setText(timeShowString);
        tvSmallTitle.setText(title);
    }
}
