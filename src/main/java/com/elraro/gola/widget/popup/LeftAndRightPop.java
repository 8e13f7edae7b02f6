/*
 * Shows a two-button confirmation popup whose default prompt asks whether to save changes, with
 * cancel on the left and ensure on the right. The constructor looks up the three text views right
 * after super() returns and wires both buttons. Each click dismisses first and then reports to the
 * optional OnOptionListener. Setters change texts, colors and backgrounds after construction, and
 * several methods are aliases for callers that use other names.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elraro.gola.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @describe 左右按钮选择性的 弹窗
 */

public class LeftAndRightPop extends BasePopupWindow {

    public Context popContext;
    public TextView tvContent,tvCancel,tvEnsure;
    /**
     * Optional; when it is null, a button click only dismisses the popup.
     */
    public OnOptionListener listener;

    public LeftAndRightPop(Context context) {
        super(context);
        setOutSideDismiss(false);
        initViews();
    }
    private  void initViews(){
        tvContent=findViewById(R.id.tv_pop_permission_content);
        tvCancel=findViewById(R.id.tv_pop_permission_cancel);
        tvEnsure=findViewById(R.id.tv_pop_permission_ensure);
        // Starts unselected, so a selector background set through setCancelBackgroundRes shows its
        // unselected look.
        tvCancel.setSelected(false);
        tvContent.setText("是否保存修改？");
        tvEnsure.setText("保存");
        // Dismissal runs before the callback, so a listener can open another popup without this
        // one still showing.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (listener!=null){
                listener.onCancel();
            }
        });

        tvEnsure.setOnClickListener(v -> {
            dismiss();
            if (listener!=null){
                listener.onEnsure();
            }
        });
    }
    /**
     *设置取消文字 background 也可使用selecte 背景
     */
    public void setCancelBackgroundRes(int res){
        if (tvCancel!=null){
            tvCancel.setBackgroundResource(res);
        }
    }
    /**
     * 设置取消文字
     */
    public void setCancelText(CharSequence charSequence){
        if (tvCancel!=null){
            tvCancel.setText(charSequence);
        }
    }
    /**
     * 设置取消字体颜色
     */
    public void setCancelTextColor(int color){
        if (tvCancel!=null){
            tvCancel.setTextColor(color);
        }
    }

    public void setContentText(CharSequence text){
        // A null text is ignored and the default prompt stays; unlike the other setters, this
        // checks the text and not the view.
        if (text!=null){
            tvContent.setText(text);
        }
    }
    /**
     * 设置确定背景 也可使用selecte 背景
     */
    public void setEnsureBackgroundRes(int res){
        if (tvEnsure!=null){
            tvEnsure.setBackgroundResource(res);
        }
    }
    /**
     * 设置确定文字
     */
    public void setEnsureText(CharSequence charSequence){
        if (tvEnsure!=null){
            tvEnsure.setText(charSequence);
        }
    }

    public void setOnActionListener(OnOptionListener listener){
       this.listener = listener;
    }

    /**
     * Alias of setOnActionListener; a later call to either one replaces the earlier listener.
     */
    public void setOnOptionListener(OnOptionListener listener) {
        setOnActionListener(listener);
    }

    public void setContent(CharSequence text) {
        setContentText(text);
    }

    public void setRightText(CharSequence text) {
        setEnsureText(text);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_permissin_set_layout);
    }

    // Left button = cancel, right button = ensure; a listener implements one pair of names
    public interface OnOptionListener{
      /**
       * A listener that overrides only onLeftClick/onRightClick still gets cancel/ensure clicks;
       * overriding onCancel/onEnsure skips those unless it calls them.
       */
      default void onCancel() {
          onLeftClick();
      }
      default void onEnsure() {
          onRightClick();
      }
      default void onLeftClick() {
      }
      default void onRightClick() {
      }
    }

    public OnOptionListener getListener() {
        return listener;
    }


}
