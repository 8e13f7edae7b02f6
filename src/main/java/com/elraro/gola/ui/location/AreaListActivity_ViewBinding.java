/*
 * Binds and unbinds the views of AreaListActivity for ButterKnife. The constructors find the title
 * bar and recycler view by id inside a source view and store them in the activity's fields. unbind
 * clears those fields and the held activity reference, and may run only once.
 */
package com.elraro.gola.ui.location;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.hjq.bar.TitleBar;

public class AreaListActivity_ViewBinding implements Unbinder {
    public AreaListActivity target;

    @UiThread
    public AreaListActivity_ViewBinding(AreaListActivity target) {
        // With no source given, the window's decor view is searched, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AreaListActivity_ViewBinding(AreaListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the quoted field in the error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_act_area_list_top, "field 'titleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_area_list_content, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaListActivity target = this.target;
        // target is nulled just below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the bound views.
        target.titleBar = null;
        target.mRecyclerView = null;
    }
}
