/*
 * Abstract base for chat message screens. When arguments are read, it takes the chat account and
 * an optional SessionCustomization from the launching Intent, adds the customization's action-bar
 * buttons, and asks the subclass to create the message fragment. That fragment and the
 * customization both receive forwarded activity results, and the fragment gets the first chance to
 * consume a back press. Helpers replace fragments in a container and show or hide the soft
 * keyboard.
 */
package com.elraro.gola.nimkit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.widget.library.base.mvp.BaseFragment;
import com.netease.nim.uikit.common.util.sys.ReflectionUtil;
import com.netease.nim.uikit.session.SessionCustomization;

import java.util.List;

public abstract class BaseNimMessageActivity extends BaseCustomActivity {
    //聊天对象
    public String account;
    //聊天消息Fragment
    public NimMessageFragment messageFragment;
    //聊天消息个性定制
    public SessionCustomization customization;

    /**
     * Builds a right-aligned custom action-bar view with one image button per option; nothing is
     * changed when the list is null or empty or the activity has no support action bar.
     */
    private void addActionBarButtons(BaseNimMessageActivity activity, List<SessionCustomization.OptionsButton> buttons) {
        if (buttons == null || buttons.size() == 0) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        LinearLayout customLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.nim_action_bar_custom_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (SessionCustomization.OptionsButton item : buttons) {
            ImageButton imageButton = new ImageButton(activity);
            imageButton.setImageResource(item.iconId);
            imageButton.setBackgroundResource(R.drawable.nim_nim_action_bar_button_selector);
            // Each button passes the hosting activity, the clicked view and the current chat
            // account to its option's handler, and account is read at click time, not when the
            // button is built.
            imageButton.setOnClickListener(view -> item.onClick(BaseNimMessageActivity.this, view, account));
            customLayout.addView(imageButton, layoutParams);
        }
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        actionBar.setCustomView(customLayout, params);
    }


    /**
     * 替换fragment.
     *
     * @param id       id value.
     * @param fragment fragment value.
     * @return baseFragment.
     */
    public BaseFragment replaceFragment(@IdRes int id, BaseFragment fragment) {
        return replaceFragmentWithStack(id, fragment, false);
    }

    public BaseFragment replaceFragmentWithStack(@IdRes int id, BaseFragment fragment, boolean addToStack) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment's simple class name is used as its tag, so two fragments of the same class
        // share a tag.
        transaction.replace(id, fragment, fragment.getClass().getSimpleName());

        if (addToStack) {
            transaction.addToBackStack(null);
        }

        try {
            // A state-loss commit lets the replacement run even after state was saved; any
            // exception from the commit is swallowed and the fragment is still returned.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
        return fragment;
    }

    /**
     * 进入界面参数解析.
     */
    private void parseIntent() {

        account = getIntent().getStringExtra("account");

        // A missing extra leaves customization null, which skips the action-bar buttons here and
        // the result forwarding later.
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");

        if (customization != null) {
            addActionBarButtons(this, customization.buttons);
        }
    }

    @Override
    public void onReadArguments(Bundle bundle) {
        super.onReadArguments(bundle);
        parseIntent();
        // Runs after parseIntent, so createMessageFragment can already read account and
        // customization.
        messageFragment = createMessageFragment();
    }

    /**
     * 聊天消息布局.
     *
     * @return 聊天消息Fragment
     */
    public abstract NimMessageFragment createMessageFragment();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 传递消息处理结果到 MessageFragment
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }

        // 传递事件到 SessionCustomization
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity handles back only when there is no fragment or the fragment declines the
        // event, and the reflective noteStateNotSaved call runs before the default handling.
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            invokeFragmentManagerNoteStateNotSaved();
            super.onBackPressed();
        }
    }

    private void invokeFragmentManagerNoteStateNotSaved() {
        // 通过反射调用 FragmentManager 的 noteStateNotSaved
        ReflectionUtil.invokeMethod(getSupportFragmentManager(), "noteStateNotSaved", null);
    }

    /**
     * 显示或隐藏软键盘
     */
    public void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // Without a focused view there is no view to show input for, so the keyboard is
            // toggled instead; hiding needs a focused view's window token and does nothing when
            // there is none.
            if (this.getCurrentFocus() == null) {
                imm.toggleSoftInput(2, 0);
            } else {
                imm.showSoftInput(this.getCurrentFocus(), 0);
            }
        } else if (this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
        }
    }

}
