/*
 * Third step of the success popup chain. It shows only an image taken from the third bean, and a
 * tap anywhere on the content area closes it. Closing opens SuccessPop4 when a fourth bean was
 * given; otherwise the chain ends. The third bean is used only in the constructor and is not kept.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.model.SuccessPop3Bean;
import com.elraro.gola.model.SuccessPop4Bean;

import app.util.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class SuccessPop3 extends BasePopupWindow {
    public Context context;

    @BindView(R.id.ctl_pop_success_3_content)
    public ConstraintLayout ctlPopSuccess3Content;
    @BindView(R.id.tv_pop_success_3)
    public ImageView tvPopSuccess3;

    public SuccessPop4Bean pop4Bean;

    public SuccessPop3(Context context, SuccessPop3Bean pop3Bean, SuccessPop4Bean pop4Bean) {
        super(context);
        this.context = context;
        this.pop4Bean = pop4Bean;
        // Loads into a field that ButterKnife binds, so binding must have happened before the
        // constructor reaches this line.
        ImageLoader.with(context).load(pop3Bean.getImageUrl()).into(tvPopSuccess3);
    }

    @Override
    public void dismiss(boolean animateDismiss) {
        // Skipping a popup that is already closed stops SuccessPop4 from opening twice.
        if (!isShowing()) {
            return;
        }
        super.dismiss(animateDismiss);
        if (pop4Bean!=null){
            new SuccessPop4(context,pop4Bean).showPopupWindow();
        }
    }

    @OnClick(R.id.ctl_pop_success_3_content)
    public void doGetFreeGift(View view){
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_success_3_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
