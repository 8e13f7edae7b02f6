/*
 * Builds a generic system notice popup from a SystemNotifyAlertBean, with an optional title, text,
 * image and one or two buttons. The constructor looks up every view by id, wires the close and
 * button taps, and then fills and reveals only those parts whose data is present. Button taps map
 * by position: the consent view uses the first button and the cancel view uses the second. A
 * non-empty gotoUrl is routed through SchemeRouter before the popup dismisses. Whether an outside
 * tap closes the popup follows the alert's canClose flag, and the default is true.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.SystemNotifyAlertBean;

import com.bumptech.glide.Glide;
import app.scheme.router.SchemeRouter;

import razerdp.basepopup.BasePopupWindow;

/**
 * 系统通知弹窗
 */
public class SystemNotifyPop extends BasePopupWindow {
    //监听
    public TextListener listener;
    //关闭按钮
    public ImageView closeView;
    //弹窗标题
    public TextView titleView;
    //文本
    public TextView contentView;
    //图片
    public ImageView picView;
    //文本适配
    public ScrollView scrollView;
    //返回信息
    public String message;
    //确定
    public TextView consentView;
    //嵌套
    public ConstraintLayout contentLayout;
    //取消
    public TextView cancelView;
    //弹窗数据
    public SystemNotifyAlertBean alertBean;
    //上下文
    public Context context;

    /**
     * initViews calls findViewById, so the layout from onCreateContentView must already be
     * attached when super(context) returns.
     */
    public SystemNotifyPop(Context context, SystemNotifyAlertBean alertBean) {
        super(context);
        this.context = context;
        this.alertBean = alertBean;
        initViews();
        // Outside-dismiss mirrors isCanClose when a custom alert exists, and is true when the bean
        // or its alert is missing.
        if (alertBean != null && alertBean.getCustomAlert() != null) {
            if (alertBean.getCustomAlert().isCanClose()) {
                setOutSideDismiss(true);
            } else {
                setOutSideDismiss(false);
            }
        } else {
            setOutSideDismiss(true);
        }
        // Touches outside are not passed through to the window beneath, whatever the dismiss
        // setting is.
        setOutSideTouchable(false);
    }

    /**
     * Each section is made visible only when its data is non-empty. Sections without data keep
     * whatever visibility the layout gives them.
     */
    private void showContent() {
        if (alertBean != null && context != null) {
            if (alertBean.getCustomAlert() != null && !TextUtils.isEmpty(alertBean.getCustomAlert().getContent())) {
                contentView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                String content = alertBean.getCustomAlert().getContent();
                // Turns the two-character sequence backslash plus n into a real newline. For
                // example, the text "Hi\nthere", sent with a literal backslash, shows on two
                // lines.
                content = content.replace("\\n", "\n");
                contentView.setText(MyApplication.highlightText(content));
            }
            if (alertBean.getCustomAlert() != null && !TextUtils.isEmpty(alertBean.getCustomAlert().getImageUrl())) {
                picView.setVisibility(View.VISIBLE);
                Glide.with(context).load(alertBean.getCustomAlert().getImageUrl()).into(picView);
            }
            if (alertBean.getCustomAlert() != null && !TextUtils.isEmpty(alertBean.getCustomAlert().getTitle())) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(alertBean.getCustomAlert().getTitle());
            }
            if (alertBean.getCustomAlert() != null && alertBean.getCustomAlert().getButtons() != null && alertBean.getCustomAlert().getButtons().size() != 0) {
                // With two or more buttons, the first goes on consentView and the second on
                // cancelView, and any further buttons are ignored. With exactly one button, only
                // consentView is revealed.
                if (alertBean.getCustomAlert().getButtons().size() > 1) {
                    cancelView.setVisibility(View.VISIBLE);
                    consentView.setVisibility(View.VISIBLE);
                    consentView.setText(alertBean.getCustomAlert().getButtons().get(0).getName());
                    cancelView.setText(alertBean.getCustomAlert().getButtons().get(1).getName());
                } else {
                    consentView.setVisibility(View.VISIBLE);
                    consentView.setText(alertBean.getCustomAlert().getButtons().get(0).getName());
                }
            }
        }

    }

    private void initViews() {
        titleView = findViewById(R.id.tv_popup_notify_title);
        contentLayout = findViewById(R.id.ll_notify_content);
        picView = findViewById(R.id.iv_notify_pic);
        scrollView = findViewById(R.id.sc_notify_content);
        contentView = findViewById(R.id.tv_popup_notify_content);
        consentView = findViewById(R.id.tv_popup_notify_consent);
        cancelView = findViewById(R.id.tv_popup_notify_cancel);
        closeView = findViewById(R.id.iv_popup_notify_close);

        closeView.setVisibility(alertBean != null && alertBean.getCustomAlert() != null && alertBean.getCustomAlert().isHasDelButton() ?
                View.VISIBLE : View.GONE);

        // The close icon only dismisses; it never routes a URL.
        closeView.setOnClickListener(view -> dismiss());
        // Reads index 1, the second button, which showContent placed on this view. A tap with an
        // empty button list neither routes nor dismisses.
        cancelView.setOnClickListener(view -> {
            if (alertBean != null && alertBean.getCustomAlert() != null &&
                    alertBean.getCustomAlert().getButtons() != null &&
                    alertBean.getCustomAlert().getButtons().size() != 0) {
                if (!TextUtils.isEmpty(alertBean.getCustomAlert().getButtons().get(1).getGotoUrl())) {
                    SchemeRouter.handleSkipUrl(context, alertBean.getCustomAlert().getButtons().get(1).getGotoUrl(), false);
                }
                dismiss();
            }
        });
        // Uses the first button, matching the name that showContent put on consentView.
        consentView.setOnClickListener(view -> {
            if (alertBean != null && alertBean.getCustomAlert() != null &&
                    alertBean.getCustomAlert().getButtons() != null &&
                    alertBean.getCustomAlert().getButtons().size() != 0) {
                if (!TextUtils.isEmpty(alertBean.getCustomAlert().getButtons().get(0).getGotoUrl())) {
                    SchemeRouter.handleSkipUrl(context, alertBean.getCustomAlert().getButtons().get(0).getGotoUrl(), false);
                }
                dismiss();
            }
        });
        // Runs after the listeners are set, so the views are wired before they are revealed.
        showContent();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_system_notify_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public interface TextListener {
        void onResult(String result);
    }

    public void setListener(TextListener textListener) {
        this.listener = textListener;
    }
}
