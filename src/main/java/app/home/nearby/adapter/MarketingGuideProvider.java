/*
 * Binds a single marketing guide banner row in the nearby list. The item's guide image is loaded
 * into the row's ImageView, and tapping the image routes to the guide's target URL through
 * SchemeRouter. The adapter picks this provider for items whose view type is 3. Row-level taps do
 * nothing, and long presses are reported as handled.
 */
package app.home.nearby.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.NearByDateBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.scheme.router.SchemeRouter;

public class MarketingGuideProvider extends BaseItemProvider<NearByDateBean.NearbyListBean, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_moving_guide;
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NearByDateBean.NearbyListBean item, int postion) {
        ImageView item_marketing_guide = helper.getView(R.id.item_moving_guide);
        // The image URL and the click target both come from
        // getMarketingModule().getGuideMarketing(), which are dereferenced without null checks, so
        // a type-3 item must carry both.
        Glide.with(mContext).load(item.getMarketingModule().getGuideMarketing().getImgUrl()).into(item_marketing_guide);
        item_marketing_guide.setOnClickListener(v ->
                SchemeRouter.handleSkipUrl(mContext, item.getMarketingModule().getGuideMarketing().getGotoUrl(), false));
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {

    }

    @Override
    public boolean onLongClick(@NonNull BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {
        return true;
    }
}
