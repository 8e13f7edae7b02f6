/*
 * Shows red-packet roll entries as item_red_envelope_detail rows, each with a description, a
 * creation time and a signed amount. onCreateViewHolder inflates a row, and its ViewHolder caches
 * the three text views. onBindViewHolder fills them through static getters.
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
import com.elraro.gola.model.RedPacketUserBean;

import java.util.List;

public class RedEnvelopeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Stored by reference. Later edits by the caller appear only after the caller notifies the
     * adapter.
     */
    public List<RedPacketUserBean.RedPacketRollVo> rollList;



    public RedEnvelopeDetailAdapter(Context context, List<RedPacketUserBean.RedPacketRollVo> rollList) {
        this.context = context;
        this.rollList = rollList;
    }

    @Override
    public int getItemCount() {
        return rollList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RedPacketUserBean.RedPacketRollVo item = rollList.get(position);
        // A null entry is skipped, so its row keeps whatever text the recycled holder showed last.
        if (item != null) {
            // The cast holds because onCreateViewHolder only returns this class's ViewHolder.
            ViewHolder viewHolder = (ViewHolder) holder;
            RedEnvelopeDetailAdapter.ViewHolder.getTypeView(viewHolder).setText(item.getOperateDesc());
            RedEnvelopeDetailAdapter.ViewHolder.getTimeView(viewHolder).setText(item.getCreateTime());
            // Only an inOutType of "IN" gets a plus sign. Anything else, including null, gets a
            // minus. An amount printing as 5.00 shows as "+5.00" or "-5.00".
            if ("IN".equals(item.getInOutType())) {
                RedEnvelopeDetailAdapter.ViewHolder.getPriceView(viewHolder).setText("+"+item.getAmount());
            }else {
                RedEnvelopeDetailAdapter.ViewHolder.getPriceView(viewHolder).setText("-"+item.getAmount());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_red_envelope_detail, viewGroup, false);
        return new RedEnvelopeDetailAdapter.ViewHolder(v);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView typeView;
        public TextView timeView;
        public TextView priceView;

        public ViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.tv_type);
            timeView = itemView.findViewById(R.id.tv_time);
            priceView = itemView.findViewById(R.id.tv_price);
        }

        public static TextView getTypeView(RedEnvelopeDetailAdapter.ViewHolder holder) {
            return holder.typeView;
        }

        public static TextView getTimeView(RedEnvelopeDetailAdapter.ViewHolder holder) {
            return holder.timeView;
        }

        public static TextView getPriceView(RedEnvelopeDetailAdapter.ViewHolder holder) {
            return holder.priceView;
        }


    }

}
