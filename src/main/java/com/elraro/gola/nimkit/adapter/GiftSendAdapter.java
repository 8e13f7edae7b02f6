/*
 * Gift strip adapter that reuses GiftAdapter's rows and draws the trailing more tile itself;
 * sendEnabled is only stored here for the chat screen to read and change, and nothing in this
 * class consults it.
 */
package com.elraro.gola.nimkit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.ui.vip.adapter.GiftAdapter;

import java.util.List;

/**
 * The quick-gift strip under the chat: gift tiles plus a trailing "more" tile, and whether gifts
 * may be sent from it.
 */
public class GiftSendAdapter extends GiftAdapter {

    private boolean sendEnabled;

    public GiftSendAdapter(List<GiftVoBean> data) {
        super(data);
    }

    public boolean isSendEnabled() {
        return sendEnabled;
    }

    public void setSendEnabled(boolean sendEnabled) {
        this.sendEnabled = sendEnabled;
    }

    // The bag header sits at index in the strip; the strip itself lays it out in its orientation
    public int addHeaderView(View header, int index, int orientation) {
        // orientation is ignored; the call falls through to the two-argument addHeaderView.
        return addHeaderView(header, index);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftVoBean item) {
        if (!item.isMoreButtonBean()) {
            super.convert(helper, item);
            return;
        }
        ((ImageView) helper.getView(R.id.iv_item_gift_image)).setImageResource(R.mipmap.icon_white_more);
        helper.getView(R.id.tv_item_gift_label).setVisibility(View.INVISIBLE);
        ((TextView) helper.getView(R.id.tv_item_gift_name)).setText("更多");
        ((TextView) helper.getView(R.id.tv_item_gift_value)).setText("");
    }
}
