/*
 * Shows a reward notice built from an ActivatePopBean.Pop2Bean: the bean's amount goes into a text
 * view, and its button name, or a fixed fallback when it is empty, goes onto the join button. The
 * layout is inflated and bound during construction, and pressing join only dismisses the popup.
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

public class BuyClubSuccessPopup2 extends BasePopupWindow {

    @BindView(R.id.tv_pop_success_2_congratulation)
    public TextView tvPopSuccess2Congratulation;
    @BindView(R.id.tv_success_2_type10_title)
    public TextView tvSuccess2Type10Title;
    @BindView(R.id.tv_success_2_type10_dir_02)
    public TextView tvSuccess2Type10Dir02;
    @BindView(R.id.tv_success_2_type10_dir_03)
    public TextView tvSuccess2Type10Dir03;
    @BindView(R.id.tv_success_2_des)
    public TextView tvSuccess2Des;
    @BindView(R.id.btn_pop_success_2_join)
    public TextView btnPopSuccess2Join;
    @BindView(R.id.ctl_pop_success_2_container)
    public ConstraintLayout ctlPopSuccess2Container;

    public BuyClubSuccessPopup2(Context context, ActivatePopBean.Pop2Bean pop2Bean) {
        super(context);
        setOutSideDismiss(false);
        // Outside taps never close it; back press follows MyApplication.isDebugBuild(). It closes only
        // through the join button.
        setBackPressEnable(MyApplication.isDebugBuild());
        // amount is shown exactly as the bean holds it, with no formatting.
        tvSuccess2Type10Dir02
                .setText(pop2Bean.getAmount());
        // Unlike BuyClubSuccessPopup1, the fallback label goes onto the join button itself.
        if (TextUtils.isEmpty(pop2Bean.getButtonName())){
            btnPopSuccess2Join.setText("收入囊中");
        }else {
            btnPopSuccess2Join.setText(pop2Bean.getButtonName());
        }
    }

    /**
     * Join has no further step; it only closes the popup.
     */
    @OnClick(R.id.btn_pop_success_2_join)
    public void doNextStep() {
        dismiss();
    }

    /**
     * Runs during super(context), so the constructor can set texts on the bound fields.
     */
    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_buy_success_layout_2);
        ButterKnife.bind(this, v);
        return v;
    }

}
