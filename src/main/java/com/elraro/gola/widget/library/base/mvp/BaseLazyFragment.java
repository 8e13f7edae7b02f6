/*
 * Lazy-loading fragment that calls loadLazyData once, the first time the view exists while the
 * fragment and any parent fragment are visible to the user. Later visible checks call
 * onVisibleAgain, and any check while hidden or before the view exists calls onInvisible.
 */
package com.elraro.gola.widget.library.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import app.platform.callback.ResultCallback;

public abstract class BaseLazyFragment<T extends ResultCallback> extends BaseFragment {

    public boolean isLoaded;
    public boolean isViewCreated;

    public BaseLazyFragment() {
    }

    @UiThread
    public abstract void loadLazyData();

    private void lazyLoadIfVisible() {
        Fragment parent = getParentFragment();
        // A nested fragment counts as visible only if its parent's hint is also true.
        boolean visible = parent == null ? this.getUserVisibleHint() : this.getUserVisibleHint() && parent.getUserVisibleHint();
        if (visible && this.isViewCreated) {
            if (!this.isLoaded) {
                this.loadLazyData();
                // isLoaded is never reset here, so the load runs at most once per instance, even
                // if the view is recreated.
                this.isLoaded = true;
            } else {
                this.onVisibleAgain();
            }
        } else {
            this.onInvisible();
        }

    }

    public void onVisibleAgain() {
    }

    public void onInvisible() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.isViewCreated = true;
        this.lazyLoadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.lazyLoadIfVisible();
    }
}
