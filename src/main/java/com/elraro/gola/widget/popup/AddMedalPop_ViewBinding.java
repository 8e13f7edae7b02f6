/*
 * Binds AddMedalPop's list and close icon from the inflated layout by id and checked type, and the
 * lookup fails if either view is missing. unbind clears both fields and throws if called again,
 * because the stored target is already null after the first call.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

public class AddMedalPop_ViewBinding implements Unbinder {
    public AddMedalPop target;


    @UiThread
    public AddMedalPop_ViewBinding(AddMedalPop target, View source) {
        this.target = target;

        target.rlMedal = Utils.findRequiredViewAsType(source, R.id.rl_pop_medal, "field 'rlMedal'", RecyclerView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_medal_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMedalPop target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rlMedal = null;
        target.ivClose = null;
    }
}
