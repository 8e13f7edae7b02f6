/*
 * Shows an image-led alert with an optional title, content and button, filled from one of three
 * bean types: a custom alert, a female share guide or a VIP retain entry. Each show method hides
 * empty text parts, turns literal backslash-n sequences in the content into line breaks and
 * applies a color span through MyApplication.applySpans. It then loads the image and makes both
 * the button and the image run the same action and dismiss. The constructor rounds the container
 * corners and blocks outside-tap and back-press dismissal, so the popup closes through those
 * clicks.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ActivityAlertNewBean;
import com.elraro.gola.model.CustomAlertBean;
import com.elraro.gola.model.FemaleShareGuideBean;
import com.elraro.gola.model.VipRetainBean;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import com.bumptech.glide.Glide;
import app.scheme.router.SchemeRouter;

import razerdp.basepopup.BasePopupWindow;

public class FemaleSharePop extends BasePopupWindow {

    @BindView(R.id.iv_pop_female_share)
    public ImageView ivAlert;
    @BindView(R.id.tv_pop_female_share_content)
    public TextView tvContent;
    @BindView(R.id.tv_pop_female_share_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_female_share_btn)
    public TextView tvBtn;
    @BindView(R.id.ct_female_share)
    public QMUIConstraintLayout ctContainer;

    public Context context;

    public ActivityAlertNewBean alertBean;


    public FemaleSharePop(Context context) {
        super(context);
        this.context=context;
        // Uses ctContainer in the constructor, so the layout must already be bound when
        // super(context) returns; 15 dp becomes the corner radius in pixels, for example 30 px at
        // density 2.
        ctContainer.setRadius(DensityUtils.dip2px(context,15));
        // Neither an outside tap nor the back key closes the popup; the button or image click
        // does.
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_female_share_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    public void showCustomAlert(CustomAlertBean alertBean){
        if (TextUtils.isEmpty(alertBean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            // Server text carrying a backslash followed by n, such as Hi, backslash, n, there,
            // becomes two lines before the span is applied.
            String s = alertBean.getContent().replace("\\n", "\n");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
            tvContent.setText(MyApplication.applySpans(s, redSpan));
        }
        if (TextUtils.isEmpty(alertBean.getTitle())){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(alertBean.getTitle());
        }

        // Reads the first button without a size check, so getButtons() must hold at least one
        // entry; an empty list makes get(0) throw.
        if (TextUtils.isEmpty(alertBean.getButtons().get(0).getName())){
            tvBtn.setVisibility(View.GONE);
        }else{
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(alertBean.getButtons().get(0).getName());
        }


        Glide.with(context).load(alertBean.getImageUrl()).into(ivAlert);
        // Button and image share one action: open the first button's goto URL through
        // SchemeRouter, then dismiss.
        tvBtn.setOnClickListener(view -> {
            SchemeRouter.handleSkipUrl(context,alertBean.getButtons().get(0).getGotoUrl(),false);
            dismiss();
        });

        ivAlert.setOnClickListener(view -> {
            SchemeRouter.handleSkipUrl(context,alertBean.getButtons().get(0).getGotoUrl(),false);
            dismiss();
        });
    }

    public void showShareGuide(FemaleShareGuideBean alertBean, FemaleShareGuideBean.PopObjBean.PopListBean listBean){
        // A null listBean leaves the popup unchanged; type 1 gives a white container, type 2 a
        // transparent one, and any other type keeps the current background.
        if (listBean!=null){
            if (listBean.getType()==1){
                ctContainer.setBackgroundColor(Color.WHITE);
            }else if (listBean.getType()==2){
                ctContainer.setBackgroundColor(Color.TRANSPARENT);
            }


            if (TextUtils.isEmpty(listBean.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                String s = listBean.getContent().replace("\\n", "\n");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                tvContent.setText(MyApplication.applySpans(s, redSpan));
            }
            if (TextUtils.isEmpty(listBean.getTitle())){
                tvTitle.setVisibility(View.GONE);
            }else{
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(listBean.getTitle());
            }

            if (TextUtils.isEmpty(listBean.getButtonName())){
                tvBtn.setVisibility(View.GONE);
            }else{
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText(listBean.getButtonName());
            }


            Glide.with(context).load(listBean.getImageUrl()).into(ivAlert);
            tvBtn.setOnClickListener(view -> {
                // Passes the whole guide bean, not listBean, to the share config popup, together
                // with the fixed argument "3".
                SchemeRouter.showShareConfigPopup(context,"3",alertBean);
                dismiss();
            });

            ivAlert.setOnClickListener(view -> {
                SchemeRouter.showShareConfigPopup(context,"3",alertBean);
                dismiss();
            });

        }
    }

    public void showVipRetain(VipRetainBean.PopListBean alertBean){
        if (TextUtils.isEmpty(alertBean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            String s = alertBean.getContent().replace("\\n", "\n");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
            tvContent.setText(MyApplication.applySpans(s, redSpan));
        }
        if (TextUtils.isEmpty(alertBean.getTitle())){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(alertBean.getTitle());
        }

        if (TextUtils.isEmpty(alertBean.getButtonName())){
            tvBtn.setVisibility(View.GONE);
        }else{
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(alertBean.getButtonName());
        }


        Glide.with(context).load(alertBean.getImageUrl()).into(ivAlert);
        tvBtn.setOnClickListener(view -> {
            // Casts context to Activity, so the popup must have been built with an Activity for
            // this path; the new BuyVipPopupWindow is not stored.
            new BuyVipPopupWindow((Activity) context, null, "Male");
            dismiss();
        });

        ivAlert.setOnClickListener(view -> {
            new BuyVipPopupWindow((Activity) context, null, "Male");
            dismiss();
        });
    }
}
