package com.elraro.gola.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elraro.gola.R;
import com.elraro.gola.model.OtherUserBean;
import com.elraro.gola.widget.RoundAngleImageFourView;

import app.util.ImageLoader;

import java.util.List;

public class OtherUserPhotoAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<OtherUserBean.AvatarDto> avatars;

    public String title;

    /**
     * Shows another user's photos. A selected photo gets a white rounded background.
     */
    public OtherUserPhotoAdapter(Context context, List<OtherUserBean.AvatarDto> avatars) {
        this.context = context;
        this.avatars = avatars;
    }

    public OtherUserPhotoAdapter(Context context, List<OtherUserBean.AvatarDto> avatars, String title) {
        this.context = context;
        this.avatars = avatars;
        this.title = title;
    }

    /**
     * Does nothing here. It is a hook that subclasses can override.
     */
    public void onPhotoSelected(int position) {
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Unselected photos set the background to null explicitly. Without this, a recycled holder
        // would keep the highlight from its previous photo. A null entry skips binding.
        OtherUserBean.AvatarDto avatar = avatars.get(position);
        if (avatar != null) {
            // 根据是否被选中来改变照片的样式
            LinearLayout container;
            Drawable drawable;
            if (avatar.isSelected()) {
                // 被选中的照片样式
                container = ((PhotoViewHolder) holder).container;
                drawable = context.getDrawable(R.drawable.bg_white_shape_6);
            } else {
                // 未被选中的照片样式
                container = ((PhotoViewHolder) holder).container;
                drawable = null;
            }
            container.setBackground(drawable);

            // 加载照片
            ImageLoader.with(context).load(avatar.getImageUrl()).into(((PhotoViewHolder) holder).photoImage);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 使用自定义布局，定义单个照片的视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public RoundAngleImageFourView photoImage;
        public LinearLayout container;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.iv_item_my_banner_img_mine);
            container = itemView.findViewById(R.id.ll_item_my_banner);
        }
    }
}
