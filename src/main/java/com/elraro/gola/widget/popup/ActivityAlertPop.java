/*
 * Shows an activity popup built from an ActivityAlertBean: an image, optional text and an optional
 * button, where a click routes the alert's goto URL through SchemeRouter and then dismisses.
 * onCreateContentView inflates the layout and binds the views with ButterKnife. The constructor
 * then stores the bean, rounds the container corners and calls bindAlert to fill the views. The
 * custom alert's type picks the layout: type 2 makes the image the click target and hides text and
 * button, type 1 shows content and button only when they are non-empty, and any other type leaves
 * the views as inflated.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.elraro.gola.R;
import com.elraro.gola.model.ActivityAlertBean;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.scheme.router.SchemeRouter;

import razerdp.basepopup.BasePopupWindow;

/**
 *    desc   : 活动弹窗
 */
public class ActivityAlertPop extends BasePopupWindow {
    @BindView(R.id.iv_pop_activity_alert)
    public ImageView ivAlert;
    @BindView(R.id.tv_pop_activity_alert_content)
    public TextView tvContent;
    @BindView(R.id.tv_pop_activity_alert_btn)
    public TextView tvBtn;
    @BindView(R.id.ct_activity_alert)
    public QMUIConstraintLayout ctContainer;
    public Context context;
    public ActivityAlertBean alertBean;

    /**
     * ctContainer is used right after super(context), so the views must already be bound when it
     * returns. The corner radius is 15 dp converted to pixels.
     */
    public ActivityAlertPop(Context context, ActivityAlertBean bean) {
        super(context);
        this.context = context;
        this.alertBean = bean;
        ctContainer.setRadius(DensityUtils.dip2px(context, 15));
        bindAlert();
        setOutSideDismiss(true);
    }

    /**
     * A null bean or a null custom alert leaves every view in its layout state. In both types the
     * goto URL is routed only when it is non-empty, but dismiss runs on every click.
     */
    private void bindAlert() {
        if (alertBean != null) {
            ActivityAlertBean.CustomAlertBean customAlert = alertBean.getCustomAlert();
            if (customAlert != null) {
                // In type 2 the whole image is the click target, because content and button are
                // hidden.
                if (customAlert.getType() == 2) {
                    ivAlert.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(customAlert.getGotoUrl())) {
                            SchemeRouter.handleSkipUrl(context, customAlert.getGotoUrl(), false);
                        }
                        dismiss();
                    });
                    Glide.with(context).load(customAlert.getImageUrl()).into(ivAlert);
                    tvContent.setVisibility(View.GONE);
                    tvBtn.setVisibility(View.GONE);
                } else if (customAlert.getType() == 1) {
                    if (TextUtils.isEmpty(customAlert.getContent())) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(customAlert.getContent());
                    }
                    if (TextUtils.isEmpty(customAlert.getBtnName())) {
                        tvBtn.setVisibility(View.GONE);
                    } else {
                        tvBtn.setVisibility(View.VISIBLE);
                        tvBtn.setText(customAlert.getBtnName());
                    }
                    Glide.with(context).load(customAlert.getImageUrl()).into(ivAlert);

                    // The listener is set even when the button is hidden for an empty name, so it
                    // only fires if the button is shown.
                    tvBtn.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(customAlert.getGotoUrl())) {
                            SchemeRouter.handleSkipUrl(context, customAlert.getGotoUrl(), false);
                        }
                        dismiss();
                    });
                }
            }
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_activity_alert_layout);
        ButterKnife.bind(this, view);
        bindAlert();
        return view;
    }
}
