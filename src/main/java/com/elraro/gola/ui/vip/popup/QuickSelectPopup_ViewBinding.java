/*
 * Binds QuickSelectPopup to its inflated content view. The constructor looks up each required view
 * by id and casts it into the popup's public fields. For the ten reason slots and the action
 * button, it also installs a debouncing click listener that forwards to doSelectRecReason or
 * doQuickRecommend. Those clickable views are kept in fields here so that unbind can detach their
 * listeners. unbind clears the popup's fields and these references and may run only once; a second
 * call throws.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class QuickSelectPopup_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    public QuickSelectPopup target;

    /**
     * Each clickable view is held here as well as in the target's field, because unbind nulls the
     * target's fields before it removes the listeners through these references.
     */
    public View reasonCenterView;
    public View reason002View;
    public View reason003View;
    public View reason004View;
    public View reason005View;
    public View reason006View;
    public View reason007View;
    public View reason008View;
    public View reason009View;
    public View reason0010View;
    public View sendButtonView;
    /**
     * Must run on the main thread. A missing id or a view of the wrong type makes the Utils
     * lookups throw, with the quoted field text in the message. Both layouts that
     * onCreateContentView can inflate therefore need every id used here.
     */
    @UiThread
    public QuickSelectPopup_ViewBinding(final QuickSelectPopup target, View source) {
        this.target = target;

        // The title, description and word container get no click handling, so they are found and
        // cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_select_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_select_des, "field 'tvDes'", TextView.class);
        target.ctlWords = Utils.findRequiredViewAsType(source, R.id.ctl_pop_quick_select_words, "field 'ctlWords'", ConstraintLayout.class);
        View view;
        // Clickable views are first found as plain Views, then cast into the target field, then
        // kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_rec_reason_center, "field 'tvReasonCenter' and method 'doSelectRecReason'");
        target.tvReasonCenter = Utils.castView(view, R.id.tv_rec_reason_center, "field 'tvReasonCenter'", TextView.class);
        reasonCenterView = view;
        // DebouncingOnClickListener ignores a click that follows too soon after the previous one,
        // so a quick double tap does not toggle a reason twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on because doSelectRecReason reads its tag to know
                // which reason was chosen.
                target.doSelectRecReason(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_reason_002, "field 'tvReason002' and method 'doSelectRecReason'");
        target.tvReason002 = Utils.castView(view, R.id.tv_rec_reason_002, "field 'tvReason002'", TextView.class);
        reason002View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSelectRecReason(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_reason_003, "field 'tvReason003' and method 'doSelectRecReason'");
        target.tvReason003 = Utils.castView(view, R.id.tv_rec_reason_003, "field 'tvReason003'", TextView.class);
        reason003View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSelectRecReason(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_reason_004, "field 'tvReason004' and method 'doSelectRecReason'");
        target.tvReason004 = Utils.castView(view, R.id.tv_rec_reason_004, "field 'tvReason004'", TextView.class);
        reason004View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSelectRecReason(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_reason_005, "field 'tvReason005' and method 'doSelectRecReason'");
        target.tvReason005 = Utils.castView(view, R.id.tv_rec_reason_005, "field 'tvReason005'", TextView.class);
        reason005View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSelectRecReason(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_reason_006, "field 'tvReason006' and method 'doSelectRecReason'");
        target.tvReason006 = Utils.castView(view, R.id.tv_rec_reason_006, "field 'tvReason006'", TextView.class);
        reason006View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSelectRecReason(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_reason_007, "field 'tvReason007' and method 'doSelectRecReason'");
        target.tvReason007 = Utils.castView(view, R.id.tv_rec_reason_007, "field 'tvReason007'", TextView.class);
        reason007View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSelectRecReason(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_reason_008, "field 'tvReason008' and method 'doSelectRecReason'");
        target.tvReason008 = Utils.castView(view, R.id.tv_rec_reason_008, "field 'tvReason008'", TextView.class);
        reason008View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSelectRecReason(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_reason_009, "field 'tvReason009' and method 'doSelectRecReason'");
        target.tvReason009 = Utils.castView(view, R.id.tv_rec_reason_009, "field 'tvReason009'", TextView.class);
        reason009View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSelectRecReason(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_reason_0010, "field 'tvReason0010' and method 'doSelectRecReason'");
        target.tvReason0010 = Utils.castView(view, R.id.tv_rec_reason_0010, "field 'tvReason0010'", TextView.class);
        reason0010View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSelectRecReason(v);
            }
        });
        // The action button is bound last and forwards to doQuickRecommend, which sends the
        // request. The debounce drops a repeat tap that falls within its window.
        view = Utils.findRequiredView(source, R.id.tv_pop_quick_select_btn, "field 'tvBtn' and method 'doQuickRecommend'");
        target.tvBtn = Utils.castView(view, R.id.tv_pop_quick_select_btn, "field 'tvBtn'", TextView.class);
        sendButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doQuickRecommend(v);
            }
        });

    }

    /**
     * Clears in a fixed order: first the target reference, so that a repeated call throws, then
     * the target's view fields, then each stored clickable view's listener and reference.
     */
    @Override
    @CallSuper
    public void unbind() {
        QuickSelectPopup target = this.target;
        // A null target means unbind already ran. Throwing here keeps the listener references
        // below, which were nulled on the first call, from being dereferenced.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the popup's view fields are null, so none of its methods that use them may
        // run.
        target.tvTitle = null;
        target.tvDes = null;
        target.ctlWords = null;
        target.tvReasonCenter = null;
        target.tvReason002 = null;
        target.tvReason003 = null;
        target.tvReason004 = null;
        target.tvReason005 = null;
        target.tvReason006 = null;
        target.tvReason007 = null;
        target.tvReason008 = null;
        target.tvReason009 = null;
        target.tvReason0010 = null;
        target.tvBtn = null;

        // Removing each listener cuts the link from the view back to the target that the anonymous
        // listener classes hold.
        reasonCenterView.setOnClickListener(null);
        reasonCenterView = null;
        reason002View.setOnClickListener(null);
        reason002View = null;
        reason003View.setOnClickListener(null);
        reason003View = null;
        reason004View.setOnClickListener(null);
        reason004View = null;
        reason005View.setOnClickListener(null);
        reason005View = null;
        reason006View.setOnClickListener(null);
        reason006View = null;
        reason007View.setOnClickListener(null);
        reason007View = null;
        reason008View.setOnClickListener(null);
        reason008View = null;
        reason009View.setOnClickListener(null);
        reason009View = null;
        reason0010View.setOnClickListener(null);
        reason0010View = null;
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
