/*
 * Plain RecyclerView adapter that shows each string of a list in the tv_content TextView of an
 * inflated item_withdraw_content row. onCreateViewHolder builds the holder, which looks up the
 * TextView once, and onBindViewHolder writes the string at that position into it. getItemCount
 * reports 0 for a null or empty list, so a null list never reaches onBindViewHolder.
 */
package com.elraro.gola.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elraro.gola.R;

import java.util.List;

public class WithdrawContentAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> items;
    public RedEnvelopeUserAdapter.ItemChangeListener listener;

    public WithdrawContentAdapter(Context context,List<String> items) {
        this.context = context;
        this.items = items;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }

        /**
         * Static accessor used by onBindViewHolder to reach the holder's cached TextView.
         */
        public static TextView getContentView(ViewHolder holder){
            return holder.contentView;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_withdraw_content, parent, false);
        return new ViewHolder(itemView);
    }

    public void setItemClickListener(RedEnvelopeUserAdapter.ItemChangeListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        if(items == null || items.size() == 0){
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        ViewHolder.getContentView(viewHolder).setText(items.get(position));
    }
}
