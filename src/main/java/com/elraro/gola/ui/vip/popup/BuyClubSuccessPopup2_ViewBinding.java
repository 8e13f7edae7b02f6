/*
 * Binds the views of the BuyClubSuccessPopup2 layout into the popup's fields and wires the join
 * button to the popup's doNextStep. The constructor looks up each view by id under the given root
 * and fails when a view is missing or has the wrong type. It also keeps the join button so unbind
 * can detach its listener. unbind may run only once; it clears the popup's view fields and the
 * listener.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class BuyClubSuccessPopup2_ViewBinding implements Unbinder {
    /**
     * The popup whose fields are filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    public BuyClubSuccessPopup2 target;
    /**
     * Join button kept only so unbind can remove the click listener set on it.
     */
    public View joinView;

    @UiThread
    public BuyClubSuccessPopup2_ViewBinding(final BuyClubSuccessPopup2 buyClubSuccessPopup2, View view) {
        this.target = buyClubSuccessPopup2;
        buyClubSuccessPopup2.tvPopSuccess2Congratulation = Utils.findRequiredViewAsType(view, R.id.tv_pop_success_2_congratulation, "field 'tvPopSuccess2Congratulation'", TextView.class);
        buyClubSuccessPopup2.tvSuccess2Type10Title = Utils.findRequiredViewAsType(view, R.id.tv_success_2_type10_title, "field 'tvSuccess2Type10Title'", TextView.class);
        buyClubSuccessPopup2.tvSuccess2Type10Dir02 = Utils.findRequiredViewAsType(view, R.id.tv_success_2_type10_dir_02, "field 'tvSuccess2Type10Dir02'", TextView.class);
        buyClubSuccessPopup2.tvSuccess2Type10Dir03 = Utils.findRequiredViewAsType(view, R.id.tv_success_2_type10_dir_03, "field 'tvSuccess2Type10Dir03'", TextView.class);
        buyClubSuccessPopup2.tvSuccess2Des = Utils.findRequiredViewAsType(view, R.id.tv_success_2_des, "field 'tvSuccess2Des'", TextView.class);
        // Found as a plain View first so the same instance serves both as the typed field and as
        // the listener host.
        View btnJoin = Utils.findRequiredView(view, R.id.btn_pop_success_2_join, "field 'btnPopSuccess2Join' and method 'doNextStep'");
        buyClubSuccessPopup2.btnPopSuccess2Join = Utils.castView(btnJoin, R.id.btn_pop_success_2_join, "field 'btnPopSuccess2Join'", TextView.class);
        this.joinView = btnJoin;
        // A debounced listener, so a burst of rapid taps does not call doNextStep repeatedly.
        btnJoin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                buyClubSuccessPopup2.doNextStep();
            }
        });
        buyClubSuccessPopup2.ctlPopSuccess2Container = Utils.findRequiredViewAsType(view, R.id.ctl_pop_success_2_container, "field 'ctlPopSuccess2Container'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyClubSuccessPopup2 buyClubSuccessPopup2 = this.target;
        if (buyClubSuccessPopup2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the popup holds no references to its views once unbound.
        this.target = null;
        buyClubSuccessPopup2.tvPopSuccess2Congratulation = null;
        buyClubSuccessPopup2.tvSuccess2Type10Title = null;
        buyClubSuccessPopup2.tvSuccess2Type10Dir02 = null;
        buyClubSuccessPopup2.tvSuccess2Type10Dir03 = null;
        buyClubSuccessPopup2.tvSuccess2Des = null;
        buyClubSuccessPopup2.btnPopSuccess2Join = null;
        buyClubSuccessPopup2.ctlPopSuccess2Container = null;
        this.joinView.setOnClickListener(null);
        this.joinView = null;
    }
}
