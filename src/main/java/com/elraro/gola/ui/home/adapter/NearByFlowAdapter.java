/*
 * Maps each nearby-list entry to one of three view types from its type string, and registers one
 * item provider per type so the library's multi-provider adapter can pick the row renderer. Which
 * provider draws normal rows depends on MyApplication.isMale() at registration time.
 */
package com.elraro.gola.ui.home.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.NearByDateBean;

import app.home.nearby.adapter.MarketingGuideProvider;
import app.home.nearby.adapter.NearbyNewProvider;
import app.home.nearby.adapter.NearbyProvider;
import app.home.nearby.adapter.NearbyUserListProvider;

import java.util.List;

/**
 * Row layouts depend on each item's type string, and registerItemProvider chooses a different normal-row provider
 * per call.
 */
public class NearByFlowAdapter extends MultipleItemRvAdapter<NearByDateBean.NearbyListBean,BaseViewHolder> {
    public NearByFlowAdapter(@Nullable List<NearByDateBean.NearbyListBean> data) {
        super(data);
        // finishInitialize sets up the provider delegate and runs registerItemProvider, so it has
        // to follow super(data); mProviderDelegate is used only after this call.
        finishInitialize();
    }


    @Override
    public int getViewType(NearByDateBean.NearbyListBean entity) {
        // A null or empty type and any unrecognized string both fall back to TYPE_NORMAL; for
        // example "VIDEO" gives 1.
        String type = entity.getType();
        if(TextUtils.isEmpty(type))
            return TYPE_NORMAL;
        if("USER".equals(type))
            return TYPE_USER;
        if("GUIDE".equals(type))
            return TYPE_GUIDE;
        return TYPE_NORMAL;
    }

    /**
     * getViewType returns these values, and the library matches them against the view type that
     * each registered provider reports.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_USER = 2;
    public static final int TYPE_GUIDE = 3;
    @Override
    public void registerItemProvider() {
        // This is read once per adapter instance, so a later change to isMale() does not swap the
        // normal-row provider already registered.
        if(MyApplication.isMale()) {
            mProviderDelegate.registerProvider(new NearbyNewProvider());
        }else{
            mProviderDelegate.registerProvider(new NearbyProvider());
        }
        mProviderDelegate.registerProvider(new NearbyUserListProvider());
        mProviderDelegate.registerProvider(new MarketingGuideProvider());
    }


}
