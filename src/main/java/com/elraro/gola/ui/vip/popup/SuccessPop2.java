/*
 * Second step of the success popup chain. It shows the second bean's title and image, plus an
 * optional subtitle and text. On close it opens SuccessPop3 or SuccessPop4 for the next non-null
 * bean. The second bean must be non-null, since initViews reads it from the constructor; the third
 * and fourth may be null.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.model.SuccessPop2Bean;
import com.elraro.gola.model.SuccessPop3Bean;
import com.elraro.gola.model.SuccessPop4Bean;

import app.util.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class SuccessPop2 extends BasePopupWindow {
    public Context context;

    @BindView(R.id.tv_pop_success_2_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_success_2_sub_subtitle)
    public TextView tvSubTitle;
    @BindView(R.id.tv_pop_success_2_title)
    public TextView tvTitle;
    @BindView(R.id.iv_pop_success_2)
    public ImageView ivContent;
    @BindView(R.id.tv_pop_success_2_text)
    public TextView tvText;

    public SuccessPop2Bean pop2Bean;
    public SuccessPop3Bean pop3Bean;
    public SuccessPop4Bean pop4Bean;

    public SuccessPop2(Context context,
                       SuccessPop2Bean p2,
                       SuccessPop3Bean p3,
                       SuccessPop4Bean p4) {
        super(context);
        this.context = context;
        this.pop2Bean = p2;
        this.pop3Bean = p3;
        this.pop4Bean = p4;
        initViews();
    }

    private void initViews() {
        tvTitle.setText(pop2Bean.getTitle());
        String subTitle = pop2Bean.getSubTitle();
        // Hidden when null or empty. The text block below follows the same rule.
        if (TextUtils.isEmpty(subTitle)){
            tvSubTitle.setVisibility(View.GONE);
        }else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        }

        ImageLoader.with(context).load(pop2Bean.getImageUrl()).into(ivContent);

        if (TextUtils.isEmpty(pop2Bean.getText())){
            tvText.setVisibility(View.GONE);
        }else {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(pop2Bean.getText());
        }

        // Falls back to a fixed default label when no button name is given.
        if (TextUtils.isEmpty(pop2Bean.getBtnName())){
            tvBtn.setText("知道了");
        }else {
            tvBtn.setText(pop2Bean.getBtnName());
        }
    }

    @Override
    public void dismiss(boolean tryDismiss) {
        // Returning early on a closed popup stops a second dismiss from opening the next step
        // again.
        if (!isShowing()) {
            return;
        }
        super.dismiss(tryDismiss);

        // Show the next pending success popup in the chain, if any
        BasePopupWindow basePopupWindow = null;
        // Example: with p3 null and p4 set, SuccessPop4(p4) opens directly. If both are null, the
        // chain ends here.
        if (pop3Bean!=null){
            basePopupWindow = new SuccessPop3(context,pop3Bean,pop4Bean);
        }else if (pop4Bean!=null){
            basePopupWindow = new SuccessPop4(context,pop4Bean);
        }else {
            return;
        }
        basePopupWindow.showPopupWindow();
    }

    @OnClick(R.id.tv_pop_success_2_btn)
    public void doGetFreeGift(View view){
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_success_2_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
