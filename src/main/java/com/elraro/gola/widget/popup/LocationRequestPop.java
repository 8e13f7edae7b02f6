/*
 * Asks the user to grant location permission, with a title, body, confirm text and close icon. The
 * confirmed flag records whether the last dismissal came from the confirm button: every show
 * resets it to false, a confirm click sets it to true, and the dismiss override calls the
 * listener's onClose only while it is false. Confirm either hands off to the listener's onOpen or,
 * with no listener and a BaseActivity context, opens app settings for a result, then dismisses.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.elraro.gola.R;
import com.elraro.gola.widget.library.base.mvp.BaseActivity;

import app.callbacks.LifecycleListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * @describe 定位权限申请弹窗
 */

public class LocationRequestPop extends BasePopupWindow {
   public TextView tvTitle,tvContent,tvEnsure;
   public ImageView ivCancel;
   public LifecycleListener listener;
   public Context context;
   /**
    * True only between a confirm click and the next show; dismiss(boolean) reads it to tell
    * confirm from close.
    */
   public boolean confirmed;
    public LocationRequestPop(Context context) {
        super(context);
        this.context=context;
        this.confirmed=false;
        setOutSideDismiss(false);
        initViews();

    }

    private void initViews(){
        tvTitle=findViewById(R.id.tv_pop_location_request_title);
        tvContent=findViewById(R.id.tv_pop_location_request_content);
        tvEnsure=findViewById(R.id.tv_pop_location_request_ensure);
        ivCancel=findViewById(R.id.iv_pop_location_request_cancel);
        tvEnsure.setOnClickListener(v->{
            // Set before dismiss() so the dismiss override does not also fire onClose for a
            // confirmed request.
            confirmed=true;
            if (listener!=null){
                listener.onOpen();
            }else {
                // The fallback needs an Activity subclass to start settings; with any other
                // context and no listener, the click only dismisses.
                if (context instanceof BaseActivity){
                    ((BaseActivity) context).openAppSettingsForResult(48);
                }
            }
            dismiss();
        });
        ivCancel.setOnClickListener(v->{
            // Left false so the dismiss override reports onClose.
            confirmed=false;
            dismiss();
        });
    }

    /**
     * 设置内容文字
     */
    public void setContentText(CharSequence text){
        if (tvContent!=null){
            tvContent.setText(text);
        }
    }
    public void setContent(CharSequence text) {
        setContentText(text);
    }

    public void setContentGravity(int gravity){
        if (tvContent!=null){
            tvContent.setGravity(gravity);
        }
    }
    /**
     * 设置内容文字
     */
    public void setContentTextRes(@StringRes int textRes){
        if (tvContent!=null){
            tvContent.setText(textRes);
        }
    }

    public void setOnActionListener(LifecycleListener listener){
        this.listener=listener;
    }
    /**
     * 设置标题文字
     */
    public void setTitleRes(@StringRes int textStrRes){
        if (tvTitle!=null){
            tvTitle.setText(textStrRes);
        }
    }
    /**
     * 设置标题文字
     */
    public void setTitleText(CharSequence titleText){
        if (tvTitle!=null){
            tvTitle.setText(titleText);
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Reset after super so a stale true from an earlier confirm cannot suppress onClose for
        // this showing.
        confirmed=false;
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        confirmed=false;
    }

    @Override
    public void showPopupWindow(int x, int y) {
        super.showPopupWindow(x, y);
        confirmed=false;
    }

    @Override
    public void dismiss(boolean tryBlur) {
        super.dismiss(tryBlur);
        if (!confirmed){
            if (listener!=null){
                listener.onClose();
            }
        }
    }

    public LifecycleListener getListener() {
        return listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_location_request_layout);
    }
}
