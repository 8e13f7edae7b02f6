/*
 * Shows the fragment_gift_layout screen as a lazily loaded fragment. All its hooks are empty, so
 * it loads no data and registers no listeners.
 */
package com.elraro.gola.ui.chats.fragment;

import android.view.View;

import com.elraro.gola.R;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;

public class GiftFragment extends BaseLazyFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_layout;
    }

    @Override
    public void initViews(View rootView) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadLazyData() {

    }
}
