/*
 * Shows a horizontal strip of users inside one feed row. Each bind builds a fresh UserAdapter and
 * a horizontal LinearLayoutManager for the nested RecyclerView and fills the adapter from the
 * post's marketing module. Tapping a user sends that entry's goto URL to SchemeRouter.
 */
package moving.item.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.ui.dynamic.adapter.UserAdapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.scheme.router.SchemeRouter;

import java.util.List;

public class MovingUserItemProvider extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // Type key 8, which must differ from the other providers registered with the same adapter.
        return 8;
    }

    @Override
    public boolean onLongClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {
        return true;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_user;
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {
        RecyclerView rv_item_moving_user = baseViewHolder.getView(R.id.rv_item_moving_user);
        // Created empty and filled by setNewData below, so every bind replaces the nested list
        // wholesale.
        final UserAdapter userAdapter = new UserAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_item_moving_user.setLayoutManager(layoutManager);
        rv_item_moving_user.setAdapter(userAdapter);
        // Requires getMarketingModule and getUserMarketing to be non-null; otherwise this chain
        // throws NullPointerException.
        userAdapter.setNewData(dynamicBean.getMarketingModule().getUserMarketing().getList());
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the position indexes the same list the
                // tapped item came from.
                List<DynamicBean.MarketingModuleBean.UserMarketingBean.ListBean> data = userAdapter.getData();
                SchemeRouter.handleSkipUrl(MovingUserItemProvider.this.mContext, data.get(position).getGotoUrl(), false);
            }
        });
    }
}
