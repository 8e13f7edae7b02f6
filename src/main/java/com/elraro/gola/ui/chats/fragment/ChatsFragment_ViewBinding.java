/*
 * Connects ChatsFragment's annotated view fields and its two click handlers to views found in the
 * inflated layout, then clears them in unbind. The constructor looks up each view with Butter
 * Knife's required lookups, which throw if the layout lacks one. unbind can run only once per
 * binding.
 */
package com.elraro.gola.ui.chats.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayout;
import com.hjq.bar.TitleBar;

public class ChatsFragment_ViewBinding implements Unbinder {
    public ChatsFragment target;

    /**
     * This field and the next one keep the clickable views so unbind can detach their listeners.
     */
    public View view2131297289;//知道了，关闭通知

    public View view2131298843;//开启通知


    @UiThread
    public ChatsFragment_ViewBinding(final ChatsFragment target, View source) {
        this.target = target;

        View view;
        // The quoted names are used only in the error thrown when a required view is missing.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_fg_chat_top, "field 'mTitleBar'", TitleBar.class);
        target.llNotifyContainer = Utils.findRequiredView(source, R.id.ll_fg_chats_notify_set_root, "field 'llNotifyContainer'");
        target.tabChats = Utils.findRequiredViewAsType(source, R.id.stl_fg_chats_top, "field 'tabChats'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fg_chats_content, "field 'viewPager'", ViewPager.class);
        target.ctQuickrec = Utils.findRequiredViewAsType(source, R.id.ct_fg_chat_card_quick_rec, "field 'ctQuickrec'", ConstraintLayout.class);
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_fg_chat_quick_anim_img, "field 'ivAnim'", ImageView.class);
        target.tvQuickrec = Utils.findRequiredViewAsType(source, R.id.tv_fg_chat_card_quick_content, "field 'tvQuickrec'", TextView.class);
        target.tvChatSelected = Utils.findRequiredViewAsType(source, R.id.tv_fg_chat_selecte, "field 'tvChatSelected'", ImageView.class);
        target.ctMessageboom = Utils.findRequiredViewAsType(source, R.id.ct_fg_chat_card_message_boom, "field 'ctMessageboom'", ConstraintLayout.class);
        target.tvMessageBoomContent = Utils.findRequiredViewAsType(source, R.id.tv_fg_chat_card_message_boom_content, "field 'tvMessageBoomContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_fg_home_chats_notify_dismiss, "method 'doCloseNotifyHint'");
        view2131297289 = view;
        // The debouncing listener drops rapid repeat clicks before calling the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCloseNotifyHint(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fg_chat_notify_set_btn, "method 'doOpenNotifySettings'");
        view2131298843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOpenNotifySettings(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatsFragment target = this.target;
        // A second unbind throws because target was cleared to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields releases the views once they are destroyed.
        target.mTitleBar = null;
        target.llNotifyContainer = null;
        target.tabChats = null;
        target.viewPager = null;
        target.ctQuickrec = null;
        target.ivAnim = null;
        target.tvQuickrec = null;
        target.tvChatSelected = null;
        target.ctMessageboom = null;
        target.tvMessageBoomContent = null;

        // Detaches the click listeners so the views no longer hold this binding.
        view2131297289.setOnClickListener(null);
        view2131297289 = null;
        view2131298843.setOnClickListener(null);
        view2131298843 = null;

    }
}
