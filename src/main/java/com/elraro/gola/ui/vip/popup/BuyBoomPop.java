/*
 * Shows a dimmed popup that offers a product for purchase, with a text body and a two-line button
 * built from a BuyBoomBean. The constructor fills the views through bindContent right after the
 * base class has inflated and bound the layout. Pressing the button opens a PayPopupWindow with
 * the product's id and amount and closes this popup.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.SpanTextBuilder;

import com.elraro.gola.R;
import com.elraro.gola.model.BuyBoomBean;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class BuyBoomPop extends BasePopupWindow {
    @BindView(R.id.tv_pop_buy_boom_title)
    public TextView tvTiele;
    @BindView(R.id.btn_pop_buy_boom)
    public Button btnBuyBoom;
    /**
     * Must be an Activity, since the button casts it to one for the payment popup.
     */
    public Context context;
    public BuyBoomBean buyBoomBean;

    public BuyBoomPop(Context context, BuyBoomBean buyBoomBean) {
        super(context);
        this.context = context;
        this.buyBoomBean = buyBoomBean;
        setBackgroundColor(Color.parseColor("#b3000000"));
        bindContent();
    }


    @Override
    public View onCreateContentView() {
        View content = createPopupById(R.layout.popup_buy_boom_layout);
        ButterKnife.bind(this, content);
        return content;
    }

    /**
     * Returns true without calling super, so the base class's own back-press handling does not
     * run.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void dismiss(boolean allowAnim) {
        super.dismiss(allowAnim);
    }

    /**
     * Converts literal backslash-n sequences in the content into real line breaks; null or empty
     * content is passed to setText unchanged. The button label is the name at normal size, a line
     * break, then the sub-name at 0.7 scale.
     */
    public void bindContent() {
        String conetnt = buyBoomBean.getContent();
        if (!TextUtils.isEmpty(conetnt)) {
            conetnt = buyBoomBean.getContent().replace("\\n", "\n");
        }
        tvTiele.setText(conetnt);
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        spanTextBuilder.append(buyBoomBean.getButtonName(), 1f).appendText("\n").append(buyBoomBean.getButtonSubName(), 0.7f);
        btnBuyBoom.setText(spanTextBuilder.build());

        btnBuyBoom.setOnClickListener(view -> {
            HashMap<String, String> payParams = new HashMap<>();
            payParams.put("productId", buyBoomBean.getProductId());
            payParams.put("payAmount", buyBoomBean.getAmount());
            payParams.put("productType", "BOMBMSG");
            payParams.put("payProductType", "BOMBMSG");
            new PayPopupWindow((Activity) context, payParams);
            dismiss();
        });
    }
}
