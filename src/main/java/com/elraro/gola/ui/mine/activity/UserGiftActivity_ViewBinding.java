/*
 * Finds UserGiftActivity's refresh layout and grid by id under a root view, checking each type,
 * and writes them into the activity's fields. unbind nulls those fields again. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserGiftActivity_ViewBinding implements Unbinder {
    public UserGiftActivity target;

    @UiThread
    public UserGiftActivity_ViewBinding(UserGiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserGiftActivity_ViewBinding(UserGiftActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type makes the lookup fail here, and the quoted
        // field name identifies which binding failed.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_my_gift, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_act_my_gift_content, "field 'rlvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserGiftActivity target = this.target;
        // unbind can succeed only once. Clearing target before the fields makes any later call
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rlvContent = null;
    }
}
