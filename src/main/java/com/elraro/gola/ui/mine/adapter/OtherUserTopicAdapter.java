package com.elraro.gola.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elraro.gola.R;
import com.elraro.gola.model.OtherUserBean;
import com.elraro.gola.widget.RoundAngleImageViewCorner;

import app.util.ImageLoader;

import java.util.List;

public class OtherUserTopicAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<OtherUserBean.UserTopicDto> topics;
    public OnTopicClickListener clickListener;

    public OtherUserTopicAdapter(Context context, List<OtherUserBean.UserTopicDto> topics) {
        this.context = context;
        this.topics = topics;
    }

    /**
     * The listener is read when a click happens, so setting it after binding still takes effect.
     * While it is null, clicks are ignored.
     */
    public void setClickListener(OnTopicClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        setClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null topic skips image loading but still gets a click handler.
        OtherUserBean.UserTopicDto item = topics.get(position);
        if (item != null) {
            ImageLoader.with(context).load(item.getImageUrl()).into(((ViewHolder) holder).image);
        }

        ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_dynamic, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundAngleImageViewCorner image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item_my_banner_img_mine);
        }
    }

    public interface OnTopicClickListener {
        void onItemClick(View view, int position);
    }
}
