/*
 * A popup that shows a banner, a title, a description with highlighted text and a two-line confirm
 * button, all taken from a CheckWechatBean. It also has a toggle row whose state is passed to the
 * listener when the user confirms. bindData sets up the full flow. showSimple hides the
 * description and close button and makes confirm only close the popup. Because showSimple replaces
 * the confirm action, it must be called after bindData if both are used.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.CheckWechatBean;
import com.elraro.gola.widget.RoundAngleImageView;

import com.bumptech.glide.Glide;

import app.util.SpanTextBuilder;

import razerdp.basepopup.BasePopupWindow;

public class CheckWeChatPop extends BasePopupWindow {
    @BindView(R.id.iv_pop_check_wechat)
    public RoundAngleImageView ivWechat;
    @BindView(R.id.tv_pop_check_wechat_title)
    public TextView tvWechatTitle;
    @BindView(R.id.tv_pop_check_wechat_des)
    public TextView tvWechatDes;
    @BindView(R.id.btn_pop_check_wechat)
    public Button btnWechat;
    @BindView(R.id.btn_pop_check_wechat_close)
    public TextView btnWechatClose;
    @BindView(R.id.ll_pop_check_wechat_select)
    public LinearLayout llSelected;
    @BindView(R.id.iv_pop_check_wechat_select_img)
    public ImageView ivSelected;


    /**
     * Starts as true. The icon is drawn only after the first toggle, so the icon in the layout
     * must show the selected state.
     */
    public boolean checked = true;
    public Context context;
    public CheckedListener listener;

    public CheckWeChatPop(Context context) {
        super(context);
        this.context = context;
    }

    public void bindData(CheckWechatBean clickBtnInfo){
        // One colour span is applied to the description text through MyApplication.applySpans.
        int color = ContextCompat.getColor(context, R.color.color_fe5435);
        ForegroundColorSpan span  = new ForegroundColorSpan(color);

        // If the bean is null, the texts keep their layout values, but the click handlers are
        // still set below.
        if (clickBtnInfo != null){
            Glide.with(context).load(clickBtnInfo.getBannerUrl()).into(ivWechat);
            tvWechatTitle.setText(clickBtnInfo.getPopTitle());
            CharSequence charSequence = MyApplication.applySpans(clickBtnInfo.getNumDesc(), span);
            tvWechatDes.setText(charSequence);

            SpanTextBuilder builder = new SpanTextBuilder();
            // The button text has two lines: the button name at full size and the sub-text at 70%
            // size.
            builder.appendWithScale(clickBtnInfo.getUseButtonName(),1.0f)
                    .append("\n")
                    .appendWithScale(clickBtnInfo.getUseButtonSub(),0.7f);
            btnWechat.setText(builder.build());
            btnWechatClose.setText(clickBtnInfo.getCancelButtonName());
        }

        btnWechatClose.setVisibility(View.VISIBLE);
        // The listener is called without a null check, so setListener must be called before the
        // user can confirm.
        btnWechat.setOnClickListener(v -> {
            listener.onConfirm(checked);
            dismiss();
        });
        btnWechatClose.setOnClickListener(v -> dismiss());
        // Each tap flips the flag and redraws the icon to match.
        llSelected.setOnClickListener(v -> {
            checked = !checked;
            updateSelectIcon();
        });
    }

    private void updateSelectIcon() {
        if (checked) {
            Glide.with(context).load(R.mipmap.icon_vip_selected).into(ivSelected);
        } else {
            Glide.with(context).load(R.mipmap.icon_vip_unselected).into(ivSelected);
        }
    }

    /**
     * Replaces the confirm handler set by bindData, so confirm only closes the popup and the
     * listener is not called.
     */
    public void showSimple() {
        tvWechatDes.setVisibility(View.GONE);
        btnWechatClose.setVisibility(View.GONE);
        btnWechat.setOnClickListener(v -> dismiss());
        showPopupWindow();
    }

    public void setListener(CheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_check_wechat_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    public interface CheckedListener {
        void onConfirm(boolean isChecked);
    }
}
