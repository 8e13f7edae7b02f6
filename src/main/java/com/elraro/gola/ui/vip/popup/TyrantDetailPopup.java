/*
 * Reuses TyrantEliteDescPop for the tyrant popup and replaces only the content view, which is
 * inflated from pop_tyrant_detail_layout.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.view.View;

import com.elraro.gola.R;

/**
 * The tyrant detail popup (club type 6): TyrantEliteDescPop's behaviour with its own layout.
 */
public class TyrantDetailPopup extends TyrantEliteDescPop {

    public TyrantDetailPopup(Activity context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tyrant_detail_layout);
    }
}
