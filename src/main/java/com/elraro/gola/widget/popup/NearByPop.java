/*
 * Shows pop_nearby_layout over a tinted backdrop and closes itself when its single image is
 * tapped.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.elraro.gola.R;

import razerdp.basepopup.BasePopupWindow;

public class NearByPop extends BasePopupWindow {
    public ImageView ivNearby;
    public Context context;

    public NearByPop(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.parseColor("#CC000000"));
        // bindView must follow super(context), because findViewById searches the content view that
        // onCreateContentView supplies.
        bindView();
    }

    private void bindView() {
        ivNearby = findViewById(R.id.iv_pop_nearby);
        ivNearby.setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_nearby_layout);
    }
}
