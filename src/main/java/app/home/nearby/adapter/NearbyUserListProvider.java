/*
 * Binds a marketing row (view type 2) holding an optional title and a horizontal list of users
 * from the item's user marketing module. Each bind builds a fresh NearbyUserAdapter and layout
 * manager for the nested RecyclerView and fills it with the module's list. A tapped user is routed
 * to that entry's URL through SchemeRouter.
 */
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

import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.scheme.router.SchemeRouter;

public class NearbyUserListProvider extends BaseItemProvider<NearByDateBean.NearbyListBean, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_nearby_user;
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public void convert(BaseViewHolder helper, NearByDateBean.NearbyListBean item, int postion) {
        RecyclerView recyclerView = helper.getView(R.id.rv_item_nearby_user);
        TextView titleView = helper.getView(R.id.tv_item_nearby_title);
        // The title is hidden when empty or null. getMarketingModule and getUserMarketing are
        // dereferenced without checks, so a type-2 item must carry both.
        if (TextUtils.isEmpty(item.getMarketingModule().getUserMarketing().getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(item.getMarketingModule().getUserMarketing().getTitle());
            titleView.setVisibility(View.VISIBLE);
        }
        // The adapter starts with no data and receives the list through setNewData once it is
        // attached to the RecyclerView.
        NearbyUserAdapter userAdapter = new NearbyUserAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(userAdapter);
        userAdapter.setNewData(item.getMarketingModule().getUserMarketing().getList());
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in userAdapter's own data, not the outer list, because
                // the click comes from the nested adapter.
                NearByDateBean.NearbyListBean.MarketingModuleBean.UserMarketingBean.ListBean bean = userAdapter.getData().get(position);
                SchemeRouter.handleSkipUrl(mContext, bean.getGotoUrl(),false);
            }
        });

    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {

    }

    @Override
    public boolean onLongClick(@NonNull BaseViewHolder helper, NearByDateBean.NearbyListBean data, int position) {
        return true;
    }
}
