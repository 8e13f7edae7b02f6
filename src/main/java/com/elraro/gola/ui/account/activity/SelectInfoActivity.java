/*
 * Shows one registration step in a window that fills the width and half the screen height at the
 * bottom. The first step comes from an integer tag extra, and switchFragment moves between steps
 * by adding or reshowing fragments found by class-name tag. Every transaction goes on the back
 * stack, and back pops steps until one is left, then finishes. RegisterInfoHolder's values are
 * saved and restored with the activity's instance state. A static listener list is shared by all
 * instances of the activity.
 */
package com.elraro.gola.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.account.fg.BirthdayFragment;
import com.elraro.gola.ui.account.fg.HeightFragment;
import com.elraro.gola.ui.account.fg.IncomeFragment;
import com.elraro.gola.ui.account.fg.NickFragment;
import com.elraro.gola.ui.account.fg.PlayGoalFragment;
import com.elraro.gola.ui.account.fg.SexFragment;
import com.elraro.gola.ui.account.fg.WeightFragment;
import com.elraro.gola.widget.library.base.mvp.BaseFragment;

import app.callbacks.IntStringListener;

import java.util.ArrayList;
import java.util.List;

public class SelectInfoActivity extends BaseCustomActivity {
    /**
     * Tags 1 to 6 and 8 select a step; any other value, including the default 0 when the extra is
     * absent, makes showInitialFragment finish the activity.
     */
    public static final String EXTRA_TAG_CODE = "select_info_act_tag_code";
    /**
     * The list is static, so it outlives each activity instance; a listener stays referenced until
     * removeListener is called for it.
     */
    public static List<IntStringListener> listeners = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_info;
    }

    @Override
    public void initView() {
        // Passing 0 as the exit animation leaves the calling screen still while this window slides
        // in from the bottom.
        overridePendingTransition(R.anim.push_bottom_in, 0);
        // full-width window at the bottom, half of the remaining screen height
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        // getRealSize includes the system bars, so the status bar height is taken off first. For
        // example, 2340 minus 80 is 2260, which gives a window 1130 pixels tall.
        final int height = Math.abs(point.y - getStatusBarHeight());
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = height / 2;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        showInitialFragment();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Back goes through popBackStackOrFinish, so it steps back through the steps before the
        // activity closes.
        popBackStackOrFinish();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The holder is a singleton outside the activity, so its values are written into and read
        // back from the instance-state bundle to survive recreation.
        RegisterInfoHolder.getInstance().restoreMemberState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        RegisterInfoHolder.getInstance().saveMemberState(outState);
    }

    private void showInitialFragment() {
        final int tag = getIntent().getIntExtra(EXTRA_TAG_CODE, 0);
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the restored fragments and back stack are already in place.
        if (manager.findFragmentById(R.id.fg_act_select_info_root) != null) return;
        FragmentTransaction ft = manager.beginTransaction();
        BaseFragment fragment = null;
        // Each step's fragment tag is its simple class name, the same tag switchFragment looks up,
        // so a later switch to that step reshows this instance.
        if (tag == 1) {
            fragment = NickFragment.newInstance();
        } else if (tag == 2) {
            fragment = SexFragment.newInstance();
        } else if (tag == 3) {
            fragment = BirthdayFragment.newInstance();
        } else if (tag == 4) {
            fragment = HeightFragment.newInstance();
        } else if (tag == 5) {
            fragment = WeightFragment.newInstance();
        } else if (tag == 6) {
            fragment = IncomeFragment.newInstance();
        } else if (tag == 8) {
            fragment = PlayGoalFragment.newInstance();
        }
        if (fragment == null) {
            finish();
            return;
        }
        ft.add(R.id.fg_act_select_info_root, fragment, fragment.getClass().getSimpleName());
        // The first step also goes on the back stack, so the count starts at 1, and
        // popBackStackOrFinish finishes there instead of popping to an empty container.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * A null context does nothing; otherwise the activity is opened for a result with request code
     * 112.
     */
    public static void start(Activity context, int tag) {
        if (context == null) return;
        Intent intent = new Intent(context, SelectInfoActivity.class);
        intent.putExtra(EXTRA_TAG_CODE, tag);
        context.startActivityForResult(intent, 112);
    }

    public static void addListener(IntStringListener listener) {
        // The contains check keeps one listener from being added twice.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(IntStringListener listener) {
        listeners.remove(listener);
    }

    public void popBackStackOrFinish() {
        FragmentManager manager = getSupportFragmentManager();
        // For example, after the first step plus one switch there are 2 entries, so back pops to
        // the first step; at 1 entry it finishes.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * type uses the same numbers as the start tag, and fragment is the step to hide, which may be
     * null. An unknown type such as 7 leaves fg null, so nothing is committed.
     */
    public void switchFragment(Fragment fragment, int type) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // The four animations are enter, exit, pop enter and pop exit, so going back plays the
        // reverse slide.
        ft.setCustomAnimations(R.anim.activity_in_from_right,R.anim.activity_out_from_left,R.anim.activity_in_from_left,R.anim.activity_out_from_right);
        Fragment fg = null;
        switch (type) {
            case 1:
                fg = manager.findFragmentByTag(NickFragment.class.getSimpleName());
                // An existing fragment is shown again instead of adding a second copy, which keeps
                // its entered values.
                if (fg == null) ft.add(R.id.fg_act_select_info_root,fg = NickFragment.newInstance(),NickFragment.class.getSimpleName());
                else ft.show(fg);
                break;
            case 2: {
                fg = manager.findFragmentByTag(SexFragment.class.getSimpleName());
                if (fg == null) ft.add(R.id.fg_act_select_info_root,fg = SexFragment.newInstance(),SexFragment.class.getSimpleName());
                else ft.show(fg);
                break;
            }
            case 3: {
                fg = manager.findFragmentByTag(BirthdayFragment.class.getSimpleName());
                if (fg == null) ft.add(R.id.fg_act_select_info_root,fg = BirthdayFragment.newInstance(),BirthdayFragment.class.getSimpleName());
                else ft.show(fg);
                break;
            }
            case 4: {
                fg = manager.findFragmentByTag(HeightFragment.class.getSimpleName());
                if (fg == null) ft.add(R.id.fg_act_select_info_root,fg = HeightFragment.newInstance(),HeightFragment.class.getSimpleName());
                else ft.show(fg);
                break;
            }
            case 5: {
                fg = manager.findFragmentByTag(WeightFragment.class.getSimpleName());
                if (fg == null) ft.add(R.id.fg_act_select_info_root,fg = WeightFragment.newInstance(),WeightFragment.class.getSimpleName());
                else ft.show(fg);
                break;
            }
            case 6: {
                fg = manager.findFragmentByTag(IncomeFragment.class.getSimpleName());
                if (fg == null) ft.add(R.id.fg_act_select_info_root,fg = IncomeFragment.newInstance(),IncomeFragment.class.getSimpleName());
                else ft.show(fg);
                break;
            }
            case 8: {
                fg = manager.findFragmentByTag(PlayGoalFragment.class.getSimpleName());
                if (fg == null) ft.add(R.id.fg_act_select_info_root,fg = PlayGoalFragment.newInstance(),PlayGoalFragment.class.getSimpleName());
                else ft.show(fg);
                break;
            }
        }
        if (fg != null) {
            if (fragment != null) ft.hide(fragment);
            // Each switch is one back-stack entry, so popping it reverses both the show and the
            // hide.
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish so that it applies to this closing
        // transition.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
