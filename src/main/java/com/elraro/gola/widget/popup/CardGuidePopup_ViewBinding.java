package com.elraro.gola.widget.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c.c_2;
import c.c.f_2;

import com.elraro.gola.R;

/**
 * Binds the known button to doTouchGuideImg; unbind removes it.
 */
public class CardGuidePopup_ViewBinding implements Unbinder {
    public CardGuidePopup target;

    public View knownView;

    @UiThread
    public CardGuidePopup_ViewBinding(CardGuidePopup target, View source) {
        this.target = target;

        View view;
        view = f_2.e(source, R.id.iv_pop_card_guide_known, "method 'doTouchGuideImg'");
        knownView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.doTouchGuideImg(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once; a second call throws.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener is what stops clicks. It holds the constructor's target, not this
        // field.
        knownView.setOnClickListener(null);
        knownView = null;
    }
}
