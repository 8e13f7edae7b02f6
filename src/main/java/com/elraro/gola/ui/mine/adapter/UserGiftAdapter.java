/*
 * Lists gifts with their name, an image and a received count. A count of zero or less shows the
 * gift's black image with no count text. A positive count shows the normal image and, when
 * showCount is on, "x" plus the count. Changing showCount rebinds all rows.
 */
package com.elraro.gola.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.GiftReceivedBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.ImageLoader;
import app.util.ParseUtils;

import java.util.List;

public class UserGiftAdapter extends MyBaseQuickAdapter<GiftReceivedBean, BaseViewHolder> {
    public boolean showCount = true;
    public UserGiftAdapter(@Nullable List data) {
        super(R.layout.item_my_gift_layout,data);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftReceivedBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_my_gift_img);
        TextView tvCount = helper.getView(R.id.tv_item_my_gift_count);
        TextView tvName = helper.getView(R.id.iv_item_my_gift_name);
        tvName.setText(item.getName());
        // The raw received count is parsed with 0 passed as the second argument, e.g. "3" gives 3
        // and the gift counts as received.
        int giftCount = ParseUtils.parseInt(item.getReceivedCount(), 0);
        if(giftCount <= 0){
            tvCount.setText("");
            ImageLoader.with(mContext).load(item.getBlackUrl()).dontAnimate().into(imageView);
        }else {
            // With showCount off, received gifts still show their normal image, but the "x3" text
            // is blanked.
            tvCount.setText(showCount ? ("x" + giftCount) : "");
            ImageLoader.with(mContext).load(item.getNormalUrl()).dontAnimate().into(imageView);
        }
    }

    public boolean isShowCount() {
        return showCount;
    }

    public void setShowCount(boolean showCount) {
        // Returning early on an unchanged value avoids a needless full rebind.
        if(this.showCount == showCount){
            return;
        }
        this.showCount = showCount;
        notifyDataSetChanged();
    }

    /**
     * Delegates to setShowCount, so it has the same no-op and rebind behaviour.
     */
    public void setShowMine(boolean showCount) {
        setShowCount(showCount);
    }
}
