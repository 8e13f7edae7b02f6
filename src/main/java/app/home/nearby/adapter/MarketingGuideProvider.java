package app.home.nearby.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.NearByDateBean;

import e.i.a.c_2;
import e.j.a.b.a.e.a_2;
import app.scheme.router.SchemeRouter;

/**
 * A row with one marketing guide image that opens its goto URL when tapped.
 */
public class MarketingGuideProvider extends a_2<NearByDateBean.NearbyListBean, BaseViewHolder> {

    @Override
    public int b() {
        return R.layout.item_moving_guide;
    }

    @Override
    public int e() {
        // Differs from the 1 and 2 returned by the other providers in this package.
        return 3;
    }

    @Override
    public void a(@NonNull BaseViewHolder helper, NearByDateBean.NearbyListBean item, int postion) {
        ImageView item_marketing_guide = helper.getView(R.id.item_moving_guide);
        // The item must carry a marketing module with guide marketing. A null anywhere in this
        // chain throws.
        c_2.D(a).q(item.getMarketingModule().getGuideMarketing().getImgUrl()).i1(item_marketing_guide);
        // The URL is read from the bound item at tap time, not at bind time.
        item_marketing_guide.setOnClickListener(v ->
                SchemeRouter.handleSkipUrl(a, item.getMarketingModule().getGuideMarketing().getGotoUrl(), false));
    }

    @Override
    public void c(@NonNull BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {

    }

    @Override
    public boolean d(@NonNull BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {
        return true;
    }
}
