/*
 * Shows a props store with two sections. One section is filled from the category "SPEED_DATE" into
 * rvPropsTop, and the other from "FIND_FRIENDS" into rvProps. initView sets up the title bar and
 * registers the activity with ListenerRegistry and with EventBus. initData asks the presenter to
 * load the data, and showProps, the contract callback, builds both lists from it. A String event
 * from either source triggers another loadProps, and onDestroy unregisters from both sources.
 */
package com.elraro.gola.ui.mine.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.PropsBean;
import com.elraro.gola.ui.mine.adapter.PropsAdapter;
import com.elraro.gola.ui.mine.adapter.PropsTopAdapter;

import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.contract.PropsContract;
import app.network.presenter.PropsPresenterImpl;
import app.scheme.router.SchemeRouter;
import app.platform.util.StatusBarHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PropsActivity extends BaseCustomActivity implements PropsContract.View2, StringEventListener {

    @BindView(R.id.tv_act_props_vip_title)
    public TextView tvVipTitle;
    @BindView(R.id.tv_act_props_vip_tips)
    public TextView tvVipTips;
    @BindView(R.id.tv_act_props_list_title)
    public TextView tvListTitle;
    @BindView(R.id.tv_act_props_list_tips)
    public TextView tvListTips;
    @BindView(R.id.rv_act_props)
    public RecyclerView rvProps;
    @BindView(R.id.rv_act_props_top)
    public RecyclerView rvPropsTop;
    @BindView(R.id.position_view)
    public View positionView;

    /**
     * Created with this activity as its view when the object is constructed, before any view is
     * bound. loadProps is the only call made on it here.
     */
    public PropsPresenterImpl presenter = new PropsPresenterImpl(this);

    /**
     * Makes the back icon finish the screen and sizes positionView to the status bar height. For
     * example, a 72 px status bar gives a 72 px tall spacer, so the content below starts under the
     * status bar.
     */
    private void initTitleBar() {
        setTitleText("道具商城");
        setLeftIcon(R.mipmap.ic_back_left_black, view -> {
            finish();
        });
        StatusBarHelper.setStatusBarMode(this, true);

        // the placeholder view takes the status bar's height
        int height = getStatusBarHeight();
        ViewGroup.LayoutParams rootParams = positionView.getLayoutParams();
        rootParams.height = height;
        positionView.setLayoutParams(rootParams);

    }

    /**
     * Called through ListenerRegistry. The message text is not read; every event reloads the data.
     */
    @Override
    public void onStringEvent(String msg) {
        //刷新
        presenter.loadProps();
    }

    @Override
    public void setLoading(boolean b) {

    }

    /**
     * Receives every String posted to the default EventBus, delivered on the main thread, and
     * reloads the data just as onStringEvent does. The payload is not used for the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        Log.e("TAG", "msg");
        presenter.loadProps();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_props;
    }

    /**
     * Registration happens here and is undone in onDestroy. EventBus rejects a second registration
     * of the same object, so this must run only once per instance.
     */
    @Override
    public void initView() {
        initTitleBar();
        ListenerRegistry.addStringEventListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        presenter.loadProps();
    }
    /**
     * Each call builds new adapters and layout managers, replacing whatever an earlier load
     * showed. A null or empty category list changes nothing, so the old content stays. Categories
     * other than the two handled here are skipped. If a category appears twice, the later entry
     * wins because it rebuilds the section again. propsBean itself must be non-null.
     */
    @Override
    public void showProps(PropsBean propsBean) {
        List<PropsBean.PropsCategoryListBean> propsCategoryList = propsBean.getPropsCategoryList();
        //设获取所有类目名称list,根据名称设置view
        if (propsCategoryList != null && propsCategoryList.size() != 0) {
            for (int i = 0; i < propsCategoryList.size(); i++) {

                //根据不同的类名，配置不同的view
                String category = propsCategoryList.get(i).getCategory();
                if ("SPEED_DATE".equals(category)) {
                    tvVipTitle.setText(propsCategoryList.get(i).getName());
                    // Null or empty tips hide the tips line. For example, tips "" gives GONE,
                    // while tips with text gives VISIBLE and shows that text.
                    if (!TextUtils.isEmpty(propsCategoryList.get(i).getTips())) {
                        tvVipTips.setVisibility(View.VISIBLE);
                        tvVipTips.setText(propsCategoryList.get(i).getTips());
                    } else {
                        tvVipTips.setVisibility(View.GONE);
                    }
                    PropsTopAdapter topAdapter = new PropsTopAdapter(null);
                    LinearLayoutManager topManager = new LinearLayoutManager(this);
                    rvPropsTop.setLayoutManager(topManager);
                    rvPropsTop.setAdapter(topAdapter);
                    // The data is set after the adapter is attached. The click listener looks up
                    // the tapped item in the adapter's current data by position, so it always
                    // reads the list set here.
                    topAdapter.setNewData(propsCategoryList.get(i).getPropsList());
                    topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            PropsBean.PropsCategoryListBean.PropsListBean item = (PropsBean.PropsCategoryListBean.PropsListBean) topAdapter.getData().get(position);
                            // The item's gotoUrl decides where a tap leads.
                            SchemeRouter.route(PropsActivity.this, item.getGotoUrl(), false);
                        }
                    });

                } else if ("FIND_FRIENDS".equals(category)) {
                    tvListTitle.setText(propsCategoryList.get(i).getName());
                    if (!TextUtils.isEmpty(propsCategoryList.get(i).getTips())) {
                        tvListTips.setVisibility(View.VISIBLE);
                        tvListTips.setText(propsCategoryList.get(i).getTips());
                    } else {
                        tvListTips.setVisibility(View.GONE);
                    }
                    // Unlike the top section, list rows get no item click listener here.
                    BaseQuickAdapter<PropsBean.PropsCategoryListBean.PropsListBean, BaseViewHolder> listAdapter = new PropsAdapter(null);
                    LinearLayoutManager listManager = new LinearLayoutManager(this);
                    rvProps.setLayoutManager(listManager);
                    rvProps.setAdapter(listAdapter);
                    listAdapter.setNewData(propsCategoryList.get(i).getPropsList());
                }
            }
        }
    }

    @Override
    public void initListeners() {

    }

    /**
     * Unregisters from both event sources, so later events no longer reach the destroyed activity
     * and no longer reload its views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeStringEventListener(this);
        EventBus.getDefault().unregister(this);
    }
}
