/*
 * Bottom-sliding popup that shows an amount and a description taken from a WxInfoBean and, on
 * confirm, opens a PayPopupWindow. setWxInfo stores the bean and renders the description, split on
 * pipe characters, and the amount into the bound text views. doEnsureSend later reads the same
 * bean to build the payment parameters. setWxInfo has to be called before the send tap; otherwise
 * that tap only closes the popup.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.WxInfoBean;

import app.util.SpanTextBuilder;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class RSTSendPopup extends BasePopupWindow {
    public WxInfoBean wxInfo;

    @BindView(R.id.tv_pop_rst_send_amount)
    public TextView tvRstAmount;
    @BindView(R.id.tv_pop_rst_send_btn)
    public TextView tvSendBtn;
    @BindView(R.id.tv_pop_rst_send_hint)
    public TextView tvSendDesc;

    public Activity activity;
    /**
     * The activity is kept for the payment popup that doEnsureSend opens. The hint is cleared so
     * that nothing shows until setWxInfo supplies a description.
     */
    public RSTSendPopup(Activity context) {
        super(context);
        this.activity = context;
        tvSendDesc.setText("");
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_rst_send_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Showing and dismissing use the push-bottom animations, loaded with the application instance.
     */
    @Override
    public Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.push_bottom_in);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.push_bottom_out);
    }

    @OnClick(R.id.iv_pop_rst_send_close)
    public void doCloseRstPop() {
        dismiss();
    }


    /**
     * A payment popup opens only when amount, product id and target account id are all non-empty;
     * otherwise nothing is sent. The amount is reused as payAmount, and both type fields are
     * VMESSAGE. This popup dismisses in every case.
     */
    @OnClick(R.id.tv_pop_rst_send_btn)
    public void doEnsureSend(View view) {
        if (wxInfo != null) {
            String vmessageAmount = wxInfo.getVmessageAmount();
            String productId = wxInfo.getProductId();
            String targetAccountId = wxInfo.getTargetAccountId();
            if (!TextUtils.isEmpty(vmessageAmount) && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(targetAccountId)) {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("productId", productId);
                paramsMap.put("payProductType", "VMESSAGE");
                paramsMap.put("payAmount", vmessageAmount);
                paramsMap.put("productType", "VMESSAGE");
                paramsMap.put("targetAccountId", targetAccountId);
                PayPopupWindow payPopupWindow = new PayPopupWindow(activity, paramsMap);
                payPopupWindow.showPopupWindow();
            }
        }
        dismiss();
    }

    public WxInfoBean getWxInfo() {
        return wxInfo;
    }

    /**
     * A null bean is still stored, but the texts are left as they were.
     */
    public void setWxInfo(WxInfoBean wxInfo) {
        this.wxInfo = wxInfo;
        if (wxInfo != null) {
            String vmessageDesc = wxInfo.getVmessageDesc();
            if (!TextUtils.isEmpty(vmessageDesc)) {
                // 第一段原样显示，其余各段换行并标蓝
                String[] split = vmessageDesc.split("\\|");
                SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
                // The split pattern escapes the pipe because String.split takes a regex, and a
                // bare pipe would split between every character. For example, a|b|c shows a, then
                // b and c each on its own blue line.
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        spanTextBuilder.append(split[0]);
                    } else {
                        spanTextBuilder.append("\n").appendColor(split[i], Color.parseColor("#008DFB"));
                    }
                }
                tvSendDesc.setText(spanTextBuilder.build());
            }else {
                tvSendDesc.setText("");
            }

            // The amount is enlarged 1.5 times and followed by the character 元.
            String vmessageAmount = wxInfo.getVmessageAmount();
            SpanTextBuilder amountBuilder = new SpanTextBuilder();
            amountBuilder.appendScale(vmessageAmount, 1.5f).append("元");
            tvRstAmount.setText(amountBuilder.build());
        }
    }
}
