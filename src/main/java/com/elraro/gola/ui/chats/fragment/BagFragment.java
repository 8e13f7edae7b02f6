/*
 * Fragment for the user's bag, built on BaseLazyFragment; it supplies only its layout resource and
 * leaves the listener, view, data and lazy-load hooks empty.
 */
package com.elraro.gola.ui.chats.fragment;

import android.view.View;

import com.elraro.gola.R;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;

/**
 * 用户背包
 */
public class BagFragment extends BaseLazyFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_bag_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadLazyData() {

    }

    @Override
    public void initViews(View v) {

    }

    @Override
    public void initData() {

    }
}
