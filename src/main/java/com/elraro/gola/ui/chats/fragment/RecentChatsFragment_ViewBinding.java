/*
 * Wires a RecentChatsFragment to the views inside a given root view and later releases them. The
 * constructor looks up each required view by id, stores it in the fragment's fields and attaches a
 * debounced click handler to the sem container. unbind undoes this by nulling those fields and
 * detaching the handler. The constructor must run on the UI thread before the fragment reads these
 * fields, and unbind may run only once per binding.
 */
package com.elraro.gola.ui.chats.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.LoveView;
import com.elraro.gola.widget.RotateAvatarView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RecentChatsFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    public RecentChatsFragment target;

    /**
     * Kept separately so unbind can still remove the click listener after the fragment's own field
     * has been nulled.
     */
    public View viewSemContainer;

    @UiThread
    public RecentChatsFragment_ViewBinding(final RecentChatsFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent from source or the view has the wrong type,
        // so a mismatched layout fails here instead of later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_chats_recent, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_fg_recent_sem_container, "field 'llSemContainer' and method 'dealSemClick'");
        target.llSemContainer = view;
        viewSemContainer = view;
        // Debouncing suppresses rapid repeat clicks, so one quick double tap does not call
        // dealSemClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.dealSemClick(clicked);
            }
        });
        target.tvSemTxt = Utils.findRequiredViewAsType(source, R.id.tv_fg_recent_sem_text, "field 'tvSemTxt'", TextView.class);
        target.ravSemImages = Utils.findRequiredViewAsType(source, R.id.fl_fg_recent_sem_images, "field 'ravSemImages'", RotateAvatarView.class);

        target.flyHeart = Utils.findRequiredViewAsType(source, R.id.fly_fg_recent_heart, "field 'flyHeart'", LoveView.class);


        target.rlFliter = Utils.findRequiredViewAsType(source, R.id.rl_fg_chats_filter, "field 'rlFliter'", RelativeLayout.class);
        target.tvFliterAll = Utils.findRequiredViewAsType(source, R.id.tv_fg_chats_filter_all, "field 'tvFliterAll'", QMUIRoundButton.class);
        target.tvFliterOnline = Utils.findRequiredViewAsType(source, R.id.tv_fg_chats_filter_online, "field 'tvFliterOnline'", QMUIRoundButton.class);
        target.tvFliterVip = Utils.findRequiredViewAsType(source, R.id.tv_fg_chats_filter_vip, "field 'tvFliterVip'", QMUIRoundButton.class);
        target.ivFliterRealState = Utils.findRequiredViewAsType(source, R.id.iv_fg_chats_filter_realstate, "field 'ivFliterRealState'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentChatsFragment target = this.target;
        // A second unbind call finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.llSemContainer = null;
        target.tvSemTxt = null;
        target.ravSemImages = null;
        target.flyHeart = null;

        target.rlFliter = null;
        target.tvFliterAll = null;
        target.tvFliterOnline = null;
        target.tvFliterVip = null;
        target.ivFliterRealState = null;

        // Clearing the listener drops the anonymous handler's reference to the fragment.
        viewSemContainer.setOnClickListener(null);
        viewSemContainer = null;
    }
}
