/*
 * Shows a marketing guide banner as a feed row: the image comes from the item's guide marketing
 * entry, and a tap hands that entry's goto URL to SchemeRouter.handleSkipUrl. View type 9 selects
 * this provider, and long presses are consumed.
 */
package moving.item.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.DynamicBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.scheme.router.SchemeRouter;

public class GuideMovingAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_moving_guide;
    }

    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {

        ImageView img = helper.getView(R.id.item_moving_guide);
        // The item must carry a marketing module with a guide entry, because this chain is read
        // with no null checks on every bind and again on every tap.
        Glide.with(mContext).load(item.getMarketingModule().getGuideMarketing().getImgUrl()).into(img);
        img.setOnClickListener(v -> {
            SchemeRouter.handleSkipUrl(mContext, item.getMarketingModule().getGuideMarketing().getGotoUrl(), true);
        });

    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean item, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean item, int position) {
        return true;
    }
}
