/*
 * Routes taps on the card guide's acknowledge image to doTouchGuideImg, and removes that listener
 * in unbind. The lookup fails at bind time if the layout lacks the id.
 */
package com.elraro.gola.widget.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class CardGuidePopup_ViewBinding implements Unbinder {
    public CardGuidePopup target;

    public View knownView;

    @UiThread
    public CardGuidePopup_ViewBinding(CardGuidePopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_pop_card_guide_known, "method 'doTouchGuideImg'");
        knownView = view;
        // Debounced, so a fast double tap runs doTouchGuideImg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doTouchGuideImg(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may be called once; after that target is null and a second call throws.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        knownView.setOnClickListener(null);
        knownView = null;
    }
}
