/*
 * Popup telling the user to log in; its single button starts LoginActivity for a result and closes
 * the popup. The result goes to a fragment set through setFragment when there is one, otherwise to
 * the hosting activity.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elraro.gola.R;
import com.elraro.gola.ui.account.activity.LoginActivity;

import razerdp.basepopup.BasePopupWindow;

public class NoLoginPopupWindow extends BasePopupWindow implements View.OnClickListener {
    public Context context;
    public Button loginButton;
    /**
     * Optional; when set, the login result is delivered to this fragment instead of the activity.
     */
    public Fragment fragment;

    public NoLoginPopupWindow(Context context) {
        super(context);
        this.context = context;
        // Outside taps do not close it, so the popup closes after the login button is pressed or
        // through calls from other code.
        setOutSideDismiss(false);
        bindView();
        bindListener();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_no_login_tip_layout);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    private void bindListener() {
        loginButton.setOnClickListener(this);
    }

    private void bindView() {
        loginButton = findViewById(R.id.btn_no_login_jump);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no_login_jump:
                Intent intent = new Intent(context, LoginActivity.class);
                // The flag is true only when the popup itself is shown over LoginActivity.
                intent.putExtra(LoginActivity.TAG, context instanceof LoginActivity);
                // Only a FragmentActivity can start for a result here; request code 104 is shared
                // by the activity and fragment paths.
                if (context instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    if (fragment == null) {
                        fragmentActivity.startActivityForResult(intent, 104);
                    } else {
                        fragmentActivity.startActivityFromFragment(fragment, intent, 104);
                    }
                } else if (context != null) {
                    context.startActivity(intent);
                }
                // Dismisses in every case, even when no activity was started.
                dismiss();
                break;
        }
    }

    /**
     * Must be called before the login button is pressed to affect where the result goes.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
