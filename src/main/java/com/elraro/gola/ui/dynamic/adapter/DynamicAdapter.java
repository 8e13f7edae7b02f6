/*
 * Binds DynamicBean items into grid cells. Each cell holds a cover image sized from the screen
 * width, the author's avatar, the nickname, a like count and a heart icon. Only the first entry of
 * the image list is used as the cover. Heart taps are not handled here: they go through the
 * adapter's item-child click callback, and the heart is disabled for items the user has already
 * liked.
 */
package com.elraro.gola.ui.dynamic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.ScreenUtils;
import app.util.ImageLoader;

import java.util.List;

public class DynamicAdapter extends MyBaseQuickAdapter<DynamicBean, BaseViewHolder> {

    public DynamicAdapter(@Nullable List<DynamicBean> data) {
        super(R.layout.item_fg_dynamic_layout,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DynamicBean item) {
        ImageView iv_item_fg_dynamic_head = helper.getView(R.id.iv_item_fg_dynamic_head);
        CircleImageView iv_fg_dynamic_user = helper.getView(R.id.iv_fg_dynamic_user);
        ImageView iv_fg_dynamic_heart = helper.getView(R.id.iv_fg_dynamic_heart);
        TextView tv_fg_dynamic_content = helper.getView(R.id.tv_fg_dynamic_content);
        TextView tv_fg_dynamic_like= helper.getView(R.id.tv_fg_dynamic_like);

        //设置图片
        ViewGroup.LayoutParams pams = iv_item_fg_dynamic_head.getLayoutParams();
        // Cell width is half of ScreenUtils.getScreenWidth(). The first adapter position gets a height of 1.2× the width
        // and the rest 1.3×, e.g. width 540 gives 648 or 702.
        int with = ScreenUtils.getScreenWidth() / 2;
        // If the holder is not attached, getAdapterPosition() returns RecyclerView.NO_POSITION
        // (-1), which takes the 1.3× branch.
        pams.height = (int) (with * (helper.getAdapterPosition() == 0 ? 1.2 : 1.3));
        pams.width = with;
        iv_item_fg_dynamic_head.setLayoutParams(pams);
        //加载动态图片
        List<String> imgList = item.getImgList();
        // A null or empty list shows the local icon_xiyan drawable; otherwise only imgList.get(0)
        // is loaded, and the other images are ignored here.
        if (imgList == null || imgList.isEmpty()) iv_item_fg_dynamic_head.setImageResource(R.mipmap.icon_xiyan);
        else ImageLoader.with(mContext).load(imgList.get(0)).centerCrop().into(iv_item_fg_dynamic_head);
        // 加载头像
        ImageLoader.with(mContext).load(item.getAvatarGif()).centerCrop().into(iv_fg_dynamic_user);
        // The content view shows the author's nickname, not the post text.
        tv_fg_dynamic_content.setText(item.getNickName());
        //点赞相关
        tv_fg_dynamic_like.setText(String.valueOf(item.getLikeNum()));

        // The count text is always set, but zero or negative counts hide the view entirely.
        if (item.getLikeNum()>0){
            tv_fg_dynamic_like.setVisibility(View.VISIBLE);
        }else{
            tv_fg_dynamic_like.setVisibility(View.GONE);
        }


        if (item.isUserLiked()) {
            iv_fg_dynamic_heart.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_like_selected));
            // A disabled view does not fire its click listener, so only items not yet liked report
            // heart taps through the child-click callback registered below with the heart's view
            // id.
            iv_fg_dynamic_heart.setEnabled(false);
        } else {
            iv_fg_dynamic_heart.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_list_like_unselected));
            iv_fg_dynamic_heart.setEnabled(true);
        }
        //点赞监听
        helper.addOnClickListener(R.id.iv_fg_dynamic_heart);
    }
}
