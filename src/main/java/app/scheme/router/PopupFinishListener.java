/*
 * Dismiss listener that finishes the owning EmptyActivity as soon as its popup closes.
 */
package app.scheme.router;

import com.elraro.gola.ui.web.EmptyActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 类说明：弹窗关闭后监听
 * 关闭了弹窗就将当前页面 finish
 */
public class PopupFinishListener extends BasePopupWindow.OnDismissListener {
    public final EmptyActivity activity;
    public PopupFinishListener(EmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
