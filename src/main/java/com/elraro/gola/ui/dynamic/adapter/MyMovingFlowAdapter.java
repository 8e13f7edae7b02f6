/*
 * Chooses a row layout for each DynamicBean in the moving feed from the size of its image list,
 * and shows a single entry that names an mp4 as video. The constructor hands the list to the base
 * adapter and then calls finishInitialize. registerItemProvider fills mProviderDelegate with the
 * seven row providers, and getViewType gives the integer type for each bean.
 */
package com.elraro.gola.ui.dynamic.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.elraro.gola.model.DynamicBean;

import moving.item.adapter.MovingSixAdapter;
import moving.item.adapter.MovingThreeItemProvider;
import moving.item.adapter.MovingTwoItemProvider;
import moving.item.adapter.MovingVideoItemProvider;
import moving.item.adapter.FiveImageMovingAdapter;
import moving.item.adapter.MovingFourAdapter;
import moving.item.adapter.MovingOneAdapter2;

import java.util.List;

/**
 * <pre>
 *     desc   : 动态适配器
 * </pre>
 */

public class MyMovingFlowAdapter extends MultipleItemRvAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Type codes follow the image count, not the word in the name: TYPE_SIX_IMAGES is 4 and is
     * returned for four images, TYPE_SEVEN_IMAGES for five, TYPE_EIGHT_IMAGES for six.
     */
    public final static int TYPE_ONE_IMAGE = 1;
    public final static int TYPE_TWO_IMAGES = 2;
    public final static int TYPE_THREE_IMAGES = 3;
    public final static int TYPE_SIX_IMAGES = 4;
    public final static int TYPE_SEVEN_IMAGES = 5;
    public final static int TYPE_EIGHT_IMAGES = 6;
    public final static int TYPE_VIDEO = 7;

    public MyMovingFlowAdapter(@Nullable List<DynamicBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MovingOneAdapter2()); //1图
        mProviderDelegate.registerProvider(new MovingTwoItemProvider()); //2图
        mProviderDelegate.registerProvider(new MovingThreeItemProvider()); //3图
        mProviderDelegate.registerProvider(new MovingFourAdapter()); //4图
        mProviderDelegate.registerProvider(new FiveImageMovingAdapter()); //5图
        mProviderDelegate.registerProvider(new MovingSixAdapter());  //6图
        mProviderDelegate.registerProvider(new MovingVideoItemProvider()); //视频
    }

    @Override
    public int getViewType(DynamicBean dynamicShare) {
        // A list with zero entries or more than six falls past the switch and gets TYPE_ONE_IMAGE;
        // for example, seven images are laid out as a one-image row.
        switch (dynamicShare.getImgList().size()) {
            case 1:
                // This is a substring match anywhere in the entry, so both clip.mp4 and a path
                // with mp4 as a folder name count as video.
                if (dynamicShare.getImgList().get(0).contains("mp4")) {
                    return TYPE_VIDEO;
                } else {
                    return TYPE_ONE_IMAGE;
                }
            case 2:
                return TYPE_TWO_IMAGES;
            case 3:
                return TYPE_THREE_IMAGES;
            case 4:
                return TYPE_SIX_IMAGES;
            case 5:
                return TYPE_SEVEN_IMAGES;
            case 6:
                return TYPE_EIGHT_IMAGES;
        }
        return TYPE_ONE_IMAGE;
    }
}
