package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds five fields and two click targets: tvBtn calls doNextStep, and the jump button calls
 * doJump.
 */
public class ChatLockSetActivity_ViewBinding implements Unbinder {
    public ChatLockSetActivity target;

    public View tvBtnView;
    public View jumpBtnView;

    @UiThread
    public ChatLockSetActivity_ViewBinding(ChatLockSetActivity target) {
        // Views are looked up in the decor view, so this runs after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatLockSetActivity_ViewBinding(final ChatLockSetActivity target, View source) {
        this.target = target;

        target.llContentRoot = Utils.findRequiredViewAsType(source, R.id.ll_act_chat_set_content_root, "field 'llContentRoot'", ViewGroup.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_chat_lock_set, "field 'refreshLayout'", SmartRefreshLayout.class);
        // tvBtn is both a bound field and a click target, so the view is kept in tvBtnView for unbind()
        // to clear its listener.
        View view = Utils.findRequiredView(source, R.id.tv_act_chat_lock_set_btn, "field 'tvBtn' and method 'doNextStep'");
        target.tvBtn = Utils.castView(view, R.id.tv_act_chat_lock_set_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doNextStep(p0);
            }
        });
        target.rlvAll = Utils.findRequiredViewAsType(source, R.id.rlv_act_chat_lock_set_all, "field 'rlvAll'", RecyclerView.class);
        target.llBtnContainer = Utils.findRequiredView(source, R.id.ll_act_act_chat_lock_btn_container, "field 'llBtnContainer'");
        // The jump button has no field on target. Only the view is kept, in jumpBtnView, so unbind()
        // can remove its listener.
        View view2 = Utils.findRequiredView(source, R.id.tv_act_chat_lock_jump_btn, "method 'doJump'");
        jumpBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doJump(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatLockSetActivity target = this.target;
        // unbind() can run only once. After the first call target is null and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContentRoot = null;
        target.refreshLayout = null;
        target.tvBtn = null;
        target.rlvAll = null;
        target.llBtnContainer = null;

        // Removing both listeners drops the anonymous listeners that still reference target after
        // the fields are nulled.
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        jumpBtnView.setOnClickListener(null);
        jumpBtnView = null;
    }
}
