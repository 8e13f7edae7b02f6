/*
 * A modal popup that offers a paid product. bindData fills in the banner, the content text and a
 * two-line button from a VxProductPopInfoBean. Tapping the button opens PayPopupWindow with the
 * product id, amount, fixed product types and, if given, a target account. While shown, the popup
 * is registered with ListenerRegistry; any string event closes it, and closing it unregisters it.
 * Outside touches and the back key do not close it, so only the close icon or an event can.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.model.VxProductPopInfoBean;
import com.elraro.gola.ui.vip.popup.PayPopupWindow;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import com.bumptech.glide.Glide;

import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.util.SpanTextBuilder;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class CheckWeChatZeroPop extends BasePopupWindow implements StringEventListener {
    @BindView(R.id.iv_pop_check_zero_wechat)
    public ImageView ivWechat;
    @BindView(R.id.tv_pop_check_zero_wechat_title)
    public TextView tvWechatTitle;
    @BindView(R.id.btn_pop_check_zero_wechat)
    public Button btnWechat;
    @BindView(R.id.iv_pop_check_zero_close)
    public ImageView ivWechatClose;
    @BindView(R.id.ct_pop_check_zero_wechat)
    public QMUIConstraintLayout ctContainer;

    public Context context;
    public ConfirmListener listener;
    public String targetAccountId;

    public CheckWeChatZeroPop(Context context) {
        super(context);
        this.context = context;
        // ARGB colour, so the backdrop is black at about 70% opacity (0xb3 = 179 of 255).
        setBackgroundColor(Color.parseColor("#b3000000"));
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        // The container is used in the constructor, so the views must be bound when super(context)
        // returns.
        ctContainer.setRadius(DensityUtils.dip2px(context, 8));
    }

    public void bindData(VxProductPopInfoBean vxProductPopInfoBean, String targetAccountId) {
        this.targetAccountId = targetAccountId;
        if (vxProductPopInfoBean != null) {
            Glide.with(context).load(vxProductPopInfoBean.getBannerUrl()).into(ivWechat);
            String content = vxProductPopInfoBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                // Turns literal backslash-n sequences in the content into real line breaks.
                content = vxProductPopInfoBean.getContent().replace("\\n", "\n");
            }
            tvWechatTitle.setText(content);
            SpanTextBuilder builder = new SpanTextBuilder();
            builder.appendWithScale(vxProductPopInfoBean.getUseButtonName(),1.0f)
                    .append("\n")
                    .appendWithScale(vxProductPopInfoBean.getUseButtonSub(),0.7f);

            btnWechat.setText(builder.build());
        }
        // The bean is read without a null check, so it must be non-null when the button is tapped.
        btnWechat.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("productId", vxProductPopInfoBean.getProductId());
            map.put("payAmount", vxProductPopInfoBean.getAmount());

            map.put("productType", "VMESSAGE");
            map.put("payProductType", "VMESSAGE");
            // The target account is sent only when it is non-empty.
            if (!TextUtils.isEmpty(this.targetAccountId)) {
                map.put("targetAccountId", this.targetAccountId);
            }
            // The context is cast to Activity, so the popup must be created with an Activity or
            // this tap throws.
            new PayPopupWindow((Activity) context, map);
        });
        ivWechatClose.setOnClickListener(v -> dismiss());
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_check_wechat_zero_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The popup registers every time it is shown and unregisters when it is dismissed.
        ListenerRegistry.register(this);
    }

    @Override
    public void onStringEvent(String eventKey) {
        dismiss();
    }

    @Override
    public void dismiss(boolean tryPopFromStack) {
        super.dismiss(tryPopFromStack);
        ListenerRegistry.unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true uses up the back press, so the back key does not close the popup.
        return true;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
