/*
 * Binds the feedback screen's views into fields of a FeedBackActivity and forwards their events to
 * it. The two inputs get text watchers that pass the whole edited text to onFeedbackChanged and
 * onContactChanged. The button gets a debounced click listener that calls doFeedback. Each bound
 * view and watcher is kept in a field so that unbind can detach the same listener instances and
 * then clear the activity's view fields.
 */
package com.elraro.gola.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.CustomTagFlowLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, and that null is how a second unbind
     * is detected.
     */
    public FeedBackActivity target;

    /**
     * The views and watchers are kept because removeTextChangedListener needs the exact watcher
     * instance that was added.
     */
    public View feedbackInputView;
    public TextWatcher feedbackInputWatcher;
    public View contactView;
    public TextWatcher contactWatcher;
    public View feedbackButtonView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw when the id is missing or the view has the wrong
        // type; the quoted text names the field or method in that error.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_act_feedback, "field 'flowLayout'", CustomTagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.et_act_feedback_input, "field 'etFeedBack' and method 'onFeedbackChanged'");
        target.etFeedBack = Utils.castView(view, R.id.et_act_feedback_input, "field 'etFeedBack'", EditText.class);
        feedbackInputView = view;
        // Only afterTextChanged forwards anything, so the activity gets the full Editable once per
        // edit; the other two callbacks are intentionally empty.
        feedbackInputWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onFeedbackChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(feedbackInputWatcher);
        view = Utils.findRequiredView(source, R.id.et_act_feedback_phone, "field 'etContact' and method 'onContactChanged'");
        target.etContact = Utils.castView(view, R.id.et_act_feedback_phone, "field 'etContact'", EditText.class);
        contactView = view;
        contactWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onContactChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(contactWatcher);
        view = Utils.findRequiredView(source, R.id.tv_act_feedback_btn, "field 'tvBtn' and method 'doFeedback'");
        target.tvBtn = Utils.castView(view, R.id.tv_act_feedback_btn, "field 'tvBtn'", TextView.class);
        feedbackButtonView = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so rapid
        // taps do not call doFeedback several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doFeedback(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind is refused with an exception instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flowLayout = null;
        target.etFeedBack = null;
        target.etContact = null;
        target.tvBtn = null;

        ((TextView) feedbackInputView).removeTextChangedListener(feedbackInputWatcher);
        feedbackInputWatcher = null;
        feedbackInputView = null;
        ((TextView) contactView).removeTextChangedListener(contactWatcher);
        contactWatcher = null;
        contactView = null;

        feedbackButtonView.setOnClickListener(null);
        feedbackButtonView = null;
    }
}
