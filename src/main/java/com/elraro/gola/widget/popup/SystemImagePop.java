/*
 * Shows a system notice made of a single image built from a SystemNotifyAlertBean. The image is
 * loaded with Glide, and the close icon appears only when the alert asks for a delete button.
 * Tapping the image opens the first button's URL through SchemeRouter and then dismisses.
 * initViews runs straight after super(context) and uses ivClose and ivPic, so the content view
 * from onCreateContentView must already be bound by then.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraro.gola.R;
import com.elraro.gola.model.SystemNotifyAlertBean;

import com.bumptech.glide.Glide;
import app.scheme.router.SchemeRouter;

import razerdp.basepopup.BasePopupWindow;

/**
 * @name SystemImagePop
 * 系统图片弹框
 */
public class SystemImagePop extends BasePopupWindow {
    public Context context;
    public SystemNotifyAlertBean alertBean;

    @BindView(R.id.iv_popup_notify_image_close)
    public ImageView ivClose;
    @BindView(R.id.iv_notify_image_pic)
    public ImageView ivPic;

    public SystemImagePop(Context context, SystemNotifyAlertBean alertBean) {
        super(context);
        this.context = context;
        this.alertBean = alertBean;
        initViews();
        // Outside-tap dismissal defaults to allowed when the bean or its custom alert is null;
        // otherwise it follows isCanClose.
        boolean isClose = true;
        if (alertBean != null && alertBean.getCustomAlert() != null) {
            isClose = alertBean.getCustomAlert().isCanClose();
        }
        setOutSideDismiss(isClose);
        setOutSideTouchable(isClose);
    }

    private void initViews() {
        ivClose.setVisibility(alertBean != null && alertBean.getCustomAlert() != null && alertBean.getCustomAlert().isHasDelButton() ?
                View.VISIBLE : View.GONE);

        ivClose.setOnClickListener(view -> dismiss());
        ivPic.setOnClickListener(view -> {
            // With no buttons a tap on the image does nothing and the popup stays open; with
            // buttons but an empty first URL it still dismisses without navigating.
            if (alertBean != null && alertBean.getCustomAlert() != null &&
                    alertBean.getCustomAlert().getButtons() != null &&
                    alertBean.getCustomAlert().getButtons().size() != 0) {
                if (!TextUtils.isEmpty(alertBean.getCustomAlert().getButtons().get(0).getGotoUrl())) {
                    SchemeRouter.handleSkipUrl(context, alertBean.getCustomAlert().getButtons().get(0).getGotoUrl(), false);
                }
                dismiss();
            }
        });
        if (alertBean != null && alertBean.getCustomAlert() != null) {
            Glide.with(context).load(alertBean.getCustomAlert().getImageUrl()).into(ivPic);
        }
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_system_image_layout);
        // The ButterKnife binding fills the @BindView fields that initViews relies on.
        ButterKnife.bind(this, contentView);
        return contentView;
    }
}
