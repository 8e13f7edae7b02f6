/*
 * Shows red-packet activity entries as item_red_envelope_user rows with an avatar, a nickname, a
 * description, an amount text and a label driven by optimumFlag. The caller's list is held by
 * reference and read on every bind. addItem and removeItem edit that same list and send
 * RecyclerView the matching change notifications. setItemListener stores a listener.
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
import com.elraro.gola.model.RedPacketRollBean;
import com.elraro.gola.widget.CircleImageView;

import app.util.ImageLoader;

import java.util.List;

/**
 * <pre>
 *     desc   : 红包动态
 * </pre>
 */

public class RedEnvelopeUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ItemChangeListener itemListener;
    public Context context;
    public List<RedPacketRollBean.RedPacketRollVo> rollList;


    public RedEnvelopeUserAdapter(Context context, List<RedPacketRollBean.RedPacketRollVo> rollList) {
        this.context = context;
        this.rollList = rollList;
    }

    @Override
    public int getItemCount() {
        return rollList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RedPacketRollBean.RedPacketRollVo item = rollList.get(position);
        if (item != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The avatar is loaded from getAvatarGif through ImageLoader, using the context passed
            // to the constructor rather than the parent's.
            ImageLoader.with(context).load(item.getAvatarGif()).into(ViewHolder.getAvatarView(viewHolder));
            ViewHolder.getNameView(viewHolder).setText(item.getNickName());
            ViewHolder.getAddressView(viewHolder).setText(item.getDes());
            ViewHolder.getUserPriceView(viewHolder).setText(item.getMoneyDes());
            // When optimumFlag is set, the label is shown. Its text is replaced only when
            // optimumDes is non-null and non-empty, since "".endsWith(x) is true only for an empty
            // x. When the flag is not set, the label is hidden.
            if (item.isOptimumFlag()) {
                ViewHolder.getUserTypeView(viewHolder).setVisibility(View.VISIBLE);
                if (item.getOptimumDes() != null && !"".endsWith(item.getOptimumDes())) {
                    ViewHolder.getUserTypeView(viewHolder).setText(item.getOptimumDes());
                }
            } else {
                ViewHolder.getUserTypeView(viewHolder).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_envelope_user, parent, false);
        return new ViewHolder(v);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatarView;
        public TextView nameView;
        public TextView addressView;
        public TextView userPriceView;
        public TextView userTypeView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
            userPriceView = itemView.findViewById(R.id.tv_user_price);
            userTypeView = itemView.findViewById(R.id.tv_user_type);
        }

        public static CircleImageView getAvatarView(ViewHolder holder) {
            return holder.avatarView;
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getAddressView(ViewHolder holder) {
            return holder.addressView;
        }

        public static TextView getUserPriceView(ViewHolder holder) {
            return holder.userPriceView;
        }

        public static TextView getUserTypeView(ViewHolder holder) {
            return holder.userTypeView;
        }
    }






    //向RecyclerView中插入
    public void addItem(int postion, RedPacketRollBean.RedPacketRollVo news) {
        // Negative positions are ignored. A position above the list size makes List.add throw
        // IndexOutOfBoundsException. After inserting, rows from postion to the end are marked
        // changed with the "addItem" payload, then the whole list is refreshed. With 5 items after
        // inserting at 2, the range covers positions 2 to 4.
        if (postion >= 0) {
            rollList.add(postion, news);
            notifyItemInserted(postion);
            notifyItemRangeChanged(postion, rollList.size() - postion, "addItem");
            notifyDataSetChanged();
        }
    }

    // 删除item
    public void removeItem(int postion) {
        // Out-of-range positions are ignored. After removal, the rows that shifted up are marked
        // changed. Removing position 1 from 4 items leaves 3, so the range covers positions 1 and
        // 2.
        if (postion >= 0 && postion < rollList.size()) {
            rollList.remove(postion);
            notifyItemRemoved(postion);
            notifyItemRangeChanged(postion, rollList.size() - postion, "removeItem");
        }
    }

    public interface ItemChangeListener {
        void onItemChanged(int position);
    }


    /**
     * Replaces any earlier listener. A null listener is stored as given.
     */
    public void setItemListener(ItemChangeListener listener) {
        this.itemListener = listener;
    }

}
