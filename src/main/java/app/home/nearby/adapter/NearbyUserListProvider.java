package app.home.nearby.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.NearByDateBean;
import com.elraro.gola.ui.home.adapter.NearbyUserAdapter;

import e.j.a.b.a.e.a_2;
import app.scheme.router.SchemeRouter;

/**
 * A row with an optional title and a horizontal list of marketing users.
 */
public class NearbyUserListProvider extends a_2<NearByDateBean.NearbyListBean, BaseViewHolder> {

    @Override
    public int b() {
        return R.layout.item_nearby_user;
    }

    @Override
    public int e() {
        return 2;
    }

    @Override
    public void a(BaseViewHolder helper, NearByDateBean.NearbyListBean item, int postion) {
        RecyclerView recyclerView = helper.getView(R.id.rv_item_nearby_user);
        TextView titleView = helper.getView(R.id.tv_item_nearby_title);
        // The item must carry a marketing module with user marketing, or this chain throws. A null
        // or empty title hides the title view.
        if (TextUtils.isEmpty(item.getMarketingModule().getUserMarketing().getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(item.getMarketingModule().getUserMarketing().getTitle());
            titleView.setVisibility(View.VISIBLE);
        }
        // A new adapter and horizontal layout manager are made on every bind, replacing those left
        // on the reused row.
        NearbyUserAdapter userAdapter = new NearbyUserAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(a);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(userAdapter);
        userAdapter.setNewData(item.getMarketingModule().getUserMarketing().getList());
        userAdapter.w0(new BaseQuickAdapter.k_2() {
            @Override
            public void D1(BaseQuickAdapter adapter, View view, int position) {
                // position indexes userAdapter's own data, which is the list passed to setNewData
                // above.
                NearByDateBean.NearbyListBean.MarketingModuleBean.UserMarketingBean.ListBean bean = userAdapter.getData().get(position);
                SchemeRouter.handleSkipUrl(a, bean.getGotoUrl(),false);
            }
        });

    }

    @Override
    public void c(@NonNull BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {

    }

    @Override
    public boolean d(@NonNull BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {
        return true;
    }
}
