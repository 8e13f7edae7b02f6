/*
 * Binds the views of the BuyClubSuccessPopup3 layout into the popup's fields and wires its button
 * to doNextStep. Each lookup fails fast when the id is missing under the root or the view has
 * another type. The button view is kept so unbind can detach its listener. unbind may run only
 * once and nulls every field it set.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyClubSuccessPopup3_ViewBinding implements Unbinder {
    /**
     * The popup being filled. unbind sets it to null, which makes a second call throw.
     */
    public BuyClubSuccessPopup3 target;
    /**
     * Button kept only so unbind can remove its click listener.
     */
    public View nextStepView;

    @UiThread
    public BuyClubSuccessPopup3_ViewBinding(final BuyClubSuccessPopup3 buyClubSuccessPopup3, View view) {
        this.target = buyClubSuccessPopup3;
        buyClubSuccessPopup3.rlPopSuccess3 = Utils.findRequiredViewAsType(view, R.id.rl_pop_success_3, "field 'rlPopSuccess3'", FrameLayout.class);
        buyClubSuccessPopup3.tvPopSuccess3Top = Utils.findRequiredViewAsType(view, R.id.tv_pop_success_3_top, "field 'tvPopSuccess3Top'", ImageView.class);
        buyClubSuccessPopup3.tvPopSuccess3Des = Utils.findRequiredViewAsType(view, R.id.tv_pop_success_3_des, "field 'tvPopSuccess3Des'", TextView.class);
        buyClubSuccessPopup3.ivPopSuccess3Me = Utils.findRequiredViewAsType(view, R.id.iv_pop_success_3_me, "field 'ivPopSuccess3Me'", CircleImageView.class);
        buyClubSuccessPopup3.ivPopSuccess3She = Utils.findRequiredViewAsType(view, R.id.iv_pop_success_3_she, "field 'ivPopSuccess3She'", CircleImageView.class);
        // The message names both the field and the method, because this one view serves both.
        View btnView = Utils.findRequiredView(view, R.id.tv_pop_success_3_btn, "field 'tvPopSuccess3Btn' and method 'doNextStep'");
        buyClubSuccessPopup3.tvPopSuccess3Btn = Utils.castView(btnView, R.id.tv_pop_success_3_btn, "field 'tvPopSuccess3Btn'", TextView.class);
        this.nextStepView = btnView;
        // Debounced, so a burst of taps does not route or dismiss repeatedly.
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                buyClubSuccessPopup3.doNextStep();
            }
        });
        buyClubSuccessPopup3.ivSuccess3Foguang = Utils.findRequiredViewAsType(view, R.id.iv_success_3_foguang, "field 'ivSuccess3Foguang'", ImageView.class);
        buyClubSuccessPopup3.ivBoom = Utils.findRequiredViewAsType(view, R.id.bg_pop_success3_boom, "field 'ivBoom'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyClubSuccessPopup3 buyClubSuccessPopup3 = this.target;
        if (buyClubSuccessPopup3 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target cleared first, so the popup drops all its view references after this call.
        this.target = null;
        buyClubSuccessPopup3.rlPopSuccess3 = null;
        buyClubSuccessPopup3.tvPopSuccess3Top = null;
        buyClubSuccessPopup3.tvPopSuccess3Des = null;
        buyClubSuccessPopup3.ivPopSuccess3Me = null;
        buyClubSuccessPopup3.ivPopSuccess3She = null;
        buyClubSuccessPopup3.tvPopSuccess3Btn = null;
        buyClubSuccessPopup3.ivSuccess3Foguang = null;
        buyClubSuccessPopup3.ivBoom = null;
        // The listener is removed because the anonymous class holds the popup through the captured
        // constructor parameter.
        this.nextStepView.setOnClickListener(null);
        this.nextStepView = null;
    }
}
