/*
 * Connects a ChatGreetGuidePopup to its layout: the constructor fetches the root container and the
 * guide image by id, stores each into the popup and gives each a debounced listener. unbind nulls
 * those fields and removes both listeners, and it throws if called a second time.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

/**
 * 聊天打招呼引导弹窗视图绑定类
 * 
 * <p>本类使用ButterKnife框架进行视图绑定，将布局文件中的视图组件与{@link ChatGreetGuidePopup}类中的成员变量相关联。
 * 
 * <p>主要功能：
 * 1. 绑定弹窗布局中的各个视图组件，包括根容器和引导图片
 * 2. 设置视图的点击事件，连接UI操作与业务方法
 * 3. 通过unbind()方法解除所有绑定和事件监听
 */
public class ChatGreetGuidePopup_ViewBinding implements Unbinder {
  /**
   * 目标Popup实例
   * 
   * <p>用于存储ChatGreetGuidePopup实例，以便在解绑时引用
   */
  public ChatGreetGuidePopup target;

  /**
   * 根容器点击事件的转移视图
   * 
   * <p>用于存储R.id.ctl_pop_chat_greet_guide_root视图组件，以便在解绑时释放点击事件
   */
  public View rootView;

  /**
   * 引导图片点击事件的转移视图
   * 
   * <p>用于存储R.id.iv_pop_chat_greet_guide_img视图组件，以便在解绑时释放点击事件
   */
  public View imgView;

  /**
   * 构造函数，初始化视图绑定
   * 
   * @param popup 需要绑定的ChatGreetGuidePopup实例
   * @param source 包含视图的根视图
   */
  @UiThread
  public ChatGreetGuidePopup_ViewBinding(ChatGreetGuidePopup popup, View source) {
    this.target = popup;

    // 绑定根容器并设置点击事件
    View view = Utils.findRequiredView(source, R.id.ctl_pop_chat_greet_guide_root, "field 'ctlRoot' and method 'doClickRoot'");
    // The root view is fetched once and then cast, so the field and the listener refer to the same
    // ConstraintLayout.
    popup.ctlRoot = Utils.castView(
        view,
        R.id.ctl_pop_chat_greet_guide_root,
        "field 'ctlRoot'",
        ConstraintLayout.class);
    rootView = view;
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on; ChatGreetGuidePopup.doClickRoot ignores it and dismisses,
        // which also stores the guide flag and cancels the animation.
        popup.doClickRoot(v);
      }
    });
    // 绑定引导图片并设置点击事件
    view = Utils.findRequiredView(source, R.id.iv_pop_chat_greet_guide_img, "field 'ivImg' and method 'doClickImg'");
    popup.ivImg = Utils.castView(
        view,
        R.id.iv_pop_chat_greet_guide_img,
        "field 'ivImg'",
        ImageView.class);
    imgView = view;
    // The image gets its own listener even though ChatGreetGuidePopup.doClickImg is empty; as a
    // clickable child it takes taps on the image, so those taps do not reach the root listener and
    // do not close the popup.
    imgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        popup.doClickImg(v);
      }
    });
  }

  /**
   * 解绑视图，释放资源
   * 
   * <p>解除视图组件的绑定和点击事件监听。
   */
  @CallSuper
  @Override
  public void unbind() {
    ChatGreetGuidePopup target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // 解绑根容器
    target.ctlRoot = null;
    // 解绑引导图片
    target.ivImg = null;

    // 解除点击事件监听
    rootView.setOnClickListener(null);
    rootView = null;
    imgView.setOnClickListener(null);
    imgView = null;
  }
}
