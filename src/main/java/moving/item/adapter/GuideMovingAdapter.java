package moving.item.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.DynamicBean;

import e.i.a.c_2;
import e.j.a.b.a.e.a_2;
import app.scheme.router.SchemeRouter;

/**
 * Shows a single guide image that opens its link when tapped.
 */
public class GuideMovingAdapter extends a_2<DynamicBean, BaseViewHolder> {

    @Override
    public int b() {
        return R.layout.item_moving_guide;
    }

    @Override
    public int e() {
        return 9;
    }

    @Override
    public void a(BaseViewHolder helper, DynamicBean item, int position) {

        ImageView img = (ImageView) helper.getView(R.id.item_moving_guide);
        // getMarketingModule() and getGuideMarketing() must be non-null both here and when the
        // click fires, since the link is read again at tap time.
        c_2.D(a).q(item.getMarketingModule().getGuideMarketing().getImgUrl()).i1(img);
        img.setOnClickListener(v -> {
            SchemeRouter.handleSkipUrl(a, item.getMarketingModule().getGuideMarketing().getGotoUrl(), true);
        });

    }

    @Override
    public void c(BaseViewHolder helper, DynamicBean item, int position) {

    }

    @Override
    public boolean d(BaseViewHolder helper, DynamicBean item, int position) {
        return true;
    }
}
