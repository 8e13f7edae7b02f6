/*
 * Displays a free-coin notice from a NotifyFreeCoinBean: a title, two text lines, an image and a
 * button, inflated from pop_free_coin_get_layout with ButterKnife binding the fields. The
 * constructor fills the views from the bean, so the fields must already be bound by
 * onCreateContentView. A tap on the button or on the content area closes the popup.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.model.NotifyFreeCoinBean;

import app.util.ImageLoader;
import e.n.a.m.popup.FreeCoinGlideListener;

import razerdp.basepopup.BasePopupWindow;

public class FreeCoinGetPopup extends BasePopupWindow {
    @BindView(R.id.tv_pop_free_coin_get_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_free_coin_get_desc)
    public TextView tvDesc;
    @BindView(R.id.iv_pop_free_coin_get_img)
    public ImageView ivImg;
    @BindView(R.id.tv_pop_free_coin_get_subtitle)
    public TextView tvSubTitle;
    @BindView(R.id.tv_pop_free_coin_get_btn)
    public TextView tvBtn;
    @BindView(R.id.ct_pop_free_coin_get_content)
    public ConstraintLayout ctContent;
    @BindView(R.id.pbar_pop_free_get_coin)
    public ProgressBar progressBar;

    public FreeCoinGetPopup(Context context, NotifyFreeCoinBean coinBean) {
        super(context);
        bindData(context, coinBean);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without calling dismiss, leaving closing to doGetFreeCoins.
        return true;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_free_coin_get_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    private void bindData(Context context, NotifyFreeCoinBean coinBean) {
        // The spinner starts visible and the button invisible. FreeCoinGlideListener is given this
        // popup along with the image request.
        this.progressBar.setVisibility(View.VISIBLE);
        this.tvBtn.setVisibility(View.INVISIBLE);
        String title = coinBean.getTitle();
        // An empty title keeps the layout's default text, and an empty button name falls back to
        // R.string.get_immediately.
        if (!TextUtils.isEmpty(title)) {
            this.tvTitle.setText(title);
        }
        // The fields cross over: the bean's subtitle fills tvDesc and its text fills tvSubTitle.
        String desc = coinBean.getSubTitle();
        String subTitle = coinBean.getText();
        this.tvSubTitle.setText(subTitle);
        this.tvDesc.setText(desc);
        String btnName = coinBean.getBtnName();
        if (TextUtils.isEmpty(btnName)) {
            this.tvBtn.setText(R.string.get_immediately);
        } else {
            this.tvBtn.setText(btnName);
        }
        String imgUrl = coinBean.getImage();
        // The load is posted to ivImg's message queue, so it runs after the constructor returns
        // rather than inside it.
        this.ivImg.post(() ->
                ImageLoader.with(context)
                        .load(imgUrl)
                        .listener(new FreeCoinGlideListener(this))
                        .into(this.ivImg));
    }

    @OnClick({R.id.ct_pop_free_coin_get_content, R.id.tv_pop_free_coin_get_btn})
    public void doGetFreeCoins(View view) {
        dismiss();
    }
}
