/*
 * Shows a reward notice built from an ActivatePopBean.Pop1Bean. The given coin count goes into one
 * text view, and the bean's button name, or a fixed fallback when it is empty, goes into the
 * description view. The layout is inflated and bound during construction, and the join button only
 * dismisses the popup.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ActivatePopBean;

import razerdp.basepopup.BasePopupWindow;

public class BuyClubSuccessPopup1 extends BasePopupWindow {

    @BindView(R.id.tv_pop_success_1_congratulation)
    public TextView tvPopSuccess1Congratulation;
    @BindView(R.id.tv_success_1_type10_title)
    public TextView tvSuccess1Type10Title;
    @BindView(R.id.tv_success_1_type10_dir_02)
    public TextView tvSuccess1Type10Dir02;
    @BindView(R.id.tv_success_1_type10_dir_03)
    public TextView tvSuccess1Type10Dir03;
    @BindView(R.id.tv_success_1_des)
    public TextView tvSuccess1Des;
    @BindView(R.id.btn_pop_success_1_join)
    public TextView btnPopSuccess1Join;
    @BindView(R.id.ctl_pop_success_1_container)
    public ConstraintLayout ctlPopSuccess1Container;
    public String thirdText;
    public String firstText;
    public String secondText;

    public BuyClubSuccessPopup1(Context context, ActivatePopBean.Pop1Bean pop1Bean) {
        super(context);
        setOutSideDismiss(false);
        // Outside taps never close it; back press follows MyApplication.isDebugBuild(). It closes only
        // through the join button.
        setBackPressEnable(MyApplication.isDebugBuild());
        // Appending "" turns the numeric coin count into text; for example, 50 is shown as "50".
        tvSuccess1Type10Dir02.setText(pop1Bean.getGivenCoinNum()+"");
        // The fallback label is written to tvSuccess1Des, not to the join button.
        if (TextUtils.isEmpty(pop1Bean.getButtonName())){
            tvSuccess1Des.setText("立即领取");
        }else {
            tvSuccess1Des.setText(pop1Bean.getButtonName());
        }
    }

    @OnClick(R.id.btn_pop_success_1_join)
    public void doNextStep() {
        dismiss();
    }

    /**
     * Runs during super(context), so the bound fields are ready when the constructor sets their
     * texts.
     */
    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_buy_success_layout_1);
        ButterKnife.bind(this, v);
        return v;
    }
}
