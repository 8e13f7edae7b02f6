/*
 * Shows a sex-choice popup whose male and female entries report a click to the registered
 * OnSexSelectListener; the title entry has no click handling.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elraro.gola.R;

import razerdp.basepopup.BasePopupWindow;

public class SexSelectPopup extends BasePopupWindow implements View.OnClickListener {
    public Context context;
    public TextView titleView;
    public TextView maleView;
    public TextView femaleView;
    public OnSexSelectListener listener;

    public SexSelectPopup(Context context) {
        super(context);

        this.context = context;

        bindView();
    }

    /**
     * Looks up views in the popup content created by onCreateContentView. It is called from the
     * constructor, so the layout must already be in place at that point.
     */
    private void bindView() {
        titleView = findViewById(R.id.tv_sex_select_popup_title);
        maleView = findViewById(R.id.tv_sex_select_popup_male);
        femaleView = findViewById(R.id.tv_sex_select_popup_female);


        maleView.setOnClickListener(this);
        femaleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // setListener must be called before any click, because the listener is used without a null
        // check; any other id that reaches here does nothing.
        switch (v.getId()) {
            case R.id.tv_sex_select_popup_female:
                listener.onFemaleSelected();
                break;
            case R.id.tv_sex_select_popup_male:
                listener.onMaleSelected();
                break;
        }
    }

    @Override public View onCreateContentView() {
        return createPopupById(R.layout.popup_sex_select_layout);
    }

    public void setListener(OnSexSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSexSelectListener {
        void onMaleSelected();
        void onFemaleSelected();
    }

}
