/*
 * Maps each DynamicBean to one of nine view type constants and lets the registered item providers
 * render each type. Items with an empty type are classified by how many images they have, with a
 * single "mp4" entry counted as a video. Items with a type string become user or guide rows. The
 * constructor must call finishInitialize after super so that registerItemProvider runs and
 * providers exist before binding.
 */
package com.elraro.gola.ui.dynamic.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.elraro.gola.model.DynamicBean;

import moving.item.adapter.MovingOneAdapter;
import moving.item.adapter.MovingSixAdapter;
import moving.item.adapter.MovingThreeItemProvider2;
import moving.item.adapter.MovingTwoItemProvider2;
import moving.item.adapter.MovingUserItemProvider;
import moving.item.adapter.MovingVideoAdapter;
import moving.item.adapter.MovingPhotoAdapter;
import moving.item.adapter.FourImageMovingAdapter;
import moving.item.adapter.GuideMovingAdapter;

import java.util.List;

public class MovingFlowAdapter extends MultipleItemRvAdapter<DynamicBean, BaseViewHolder> {
    //一张图片
    public static final int TYPE_ONE_IMAGE = 1;
    public static final int TYPE_TWO_IMAGES = 2;
    public static final int TYPE_THREE_IMAGES = 3;
    public static final int TYPE_FOUR_IMAGES = 4;
    public static final int TYPE_FIVE_IMAGES = 5;
    public static final int TYPE_SIX_IMAGES = 6;
    /**
     * TYPE_VIDEO is only returned for an untyped item whose single list entry contains "mp4".
     */
    public static final int TYPE_VIDEO = 7;
    public static final int TYPE_USER = 8;
    public static final int TYPE_GUIDE = 9;

    public MovingFlowAdapter(@Nullable List<DynamicBean> data) {
        super(data);
        // This call triggers registerItemProvider; without it no provider would be registered for
        // any view type.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        // Each provider declares the view type it handles, so these constants must match the
        // providers' declared types for rows to render.
        mProviderDelegate.registerProvider(new MovingOneAdapter());
        mProviderDelegate.registerProvider(new MovingTwoItemProvider2());
        mProviderDelegate.registerProvider(new MovingThreeItemProvider2());
        mProviderDelegate.registerProvider(new FourImageMovingAdapter());
        mProviderDelegate.registerProvider(new MovingPhotoAdapter());
        //六张图片
        mProviderDelegate.registerProvider(new MovingSixAdapter());
        //视频
        mProviderDelegate.registerProvider(new MovingVideoAdapter());
        //用户
        mProviderDelegate.registerProvider(new MovingUserItemProvider());
        //新手引导
        mProviderDelegate.registerProvider(new GuideMovingAdapter());
    }

    @Override
    public int getViewType(DynamicBean dynamicBean) {
        // An empty or null type means a regular post, and getImgList() must then be non-null or
        // size() throws.
        if (TextUtils.isEmpty(dynamicBean.getType())) {
            // The image count picks the layout, e.g. four images map to TYPE_FOUR_IMAGES.
            switch (dynamicBean.getImgList().size()) {
                case 1:
                    // Only single-entry lists are checked for video, so a two-entry list
                    // containing "mp4" is still TYPE_TWO_IMAGES.
                    if (dynamicBean.getImgList().get(0).contains("mp4")) {
                        return TYPE_VIDEO;
                    }else {
                        return TYPE_ONE_IMAGE;
                    }
                case 2:
                    return TYPE_TWO_IMAGES;
                case 3:
                    return TYPE_THREE_IMAGES;
                case 4:
                    return TYPE_FOUR_IMAGES;
                case 5:
                    return TYPE_FIVE_IMAGES;
                case 6:
                    return TYPE_SIX_IMAGES;
                // Zero images or more than six also fall back to the one-image layout.
                default:
                    return TYPE_ONE_IMAGE;
            }
        }
        // The comparison is case-sensitive; only the exact strings "USER" and "GUIDE" are matched.
        if ("USER".equals(dynamicBean.getType())) {

            return TYPE_USER;
        } else if ("GUIDE".equals(dynamicBean.getType())) {
            return TYPE_GUIDE;
        }
        // Any other non-empty type string is rendered as a guide row.
        return TYPE_GUIDE;
    }


}
