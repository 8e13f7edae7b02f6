/*
 * Stacks a weight-1 FrameLayout for the fragments above a horizontal bar of tabs. The fluent
 * setters only store settings. build() rebuilds the bar from titleItems, one tab per title with an
 * ImageView as child 0 and a TextView as child 1, then selects tab 0, so settings changed later
 * apply only after another build(). selectTab is the single path that restyles the tabs and swaps
 * fragments by hide and show in one transaction, keeping added fragments rather than replacing
 * them.
 */
package com.elraro.gola.widget.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar (icon over title per tab) with the tabs' fragments shown above it. Configured
 * fluently and then build(); a tap asks the listener first and then shows that tab's fragment.
 * In mode 2 the custom view takes the middle slot of the bar. The content does not swipe.
 */
public class EasyNavigationBar extends LinearLayout {
    /**
     * Gets a generated id because fragment transactions add into a container by its id.
     */
    private final FrameLayout content;
    private final LinearLayout bar;
    private final float density;
    /**
     * Holds only the real tabs, never the custom view, so an index here matches titleItems, the
     * icon arrays and fragmentList.
     */
    private final List<View> tabViews = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titleItems = new String[0];
    private int[] normalIconItems, selectIconItems;
    private int normalTextColor = 0xFF666666, selectTextColor = 0xFF333333;
    private int navigationHeight = 60, tabTextSize = 12, textTopMargin = 2, mode;
    private boolean hasPadding = true;
    private View customView;
    private FragmentManager fragmentManager;
    private NavigationClickListener listener;
    /**
     * -1 means nothing is shown yet, so the first selectTab has no fragment to hide.
     */
    private int currentIndex = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The bar height in dp. */
    public EasyNavigationBar navigationHeight(int height) {
        navigationHeight = height;
        return this;
    }

    public EasyNavigationBar titleItems(String[] titles) {
        titleItems = titles;
        return this;
    }

    /** The gap between icon and title in dp. */
    public EasyNavigationBar textTopMargin(int margin) {
        textTopMargin = margin;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        normalIconItems = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        selectIconItems = icons;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        normalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        selectTextColor = color;
        return this;
    }

    /** The title size in sp. */
    public EasyNavigationBar tabTextSize(int size) {
        tabTextSize = size;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        fragmentList = fragments;
        return this;
    }

    /** The content here never swipes between tabs, so only false is meaningful. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        bar.setBackgroundColor(color);
        return this;
    }

    /** Whether the bar keeps a small padding above and below its tabs. */
    public EasyNavigationBar hasPadding(boolean hasPadding) {
        this.hasPadding = hasPadding;
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public EasyNavigationBar addCustomView(View view) {
        customView = view;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager manager) {
        fragmentManager = manager;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(NavigationClickListener listener) {
        this.listener = listener;
        return this;
    }

    public EasyNavigationBar build() {
        bar.removeAllViews();
        tabViews.clear();
        // Relies on the layout params the constructor gave the bar. Example: height 60 at density
        // 3 gives 180 px.
        bar.getLayoutParams().height = (int) (navigationHeight * density);
        // 4dp of padding above and below the tabs, or none.
        int pad = hasPadding ? (int) (4 * density) : 0;
        bar.setPadding(0, pad, 0, pad);
        for (int i = 0; i < titleItems.length; i++) {
            // The custom view goes before the tab at index titleItems.length / 2: with four titles
            // it lands between tabs 1 and 2, and with five it lands before tab 2, leaving two tabs
            // on its left and three on its right. It is not added to tabViews, so tab indices skip
            // it.
            if (mode == 2 && customView != null && i == titleItems.length / 2) {
                addSlot(customView);
            }
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            int iconSize = (int) (24 * density);
            tab.addView(new ImageView(getContext()), new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(titleItems[i]);
            title.setTextSize(tabTextSize);
            LayoutParams tlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tlp.topMargin = (int) (textTopMargin * density);
            tab.addView(title, tlp);
            // A copy of i is needed because the lambda can only capture an effectively final
            // local.
            int index = i;
            tab.setOnClickListener(v -> {
                // Because || short-circuits, onTabSelected runs only when onInterceptTab returns
                // false; either one returning true leaves the selection unchanged.
                if (listener != null && (listener.onInterceptTab(v, index) || listener.onTabSelected(v, index))) return;
                selectTab(index, false);
            });
            tabViews.add(tab);
            addSlot(tab);
        }
        // Resetting means tab 0's fragment is shown again after a rebuild even if it was already
        // current; this selection does not notify the listener.
        currentIndex = -1;
        selectTab(0, false);
        return this;
    }

    private void addSlot(View view) {
        // Detaching first lets build() run again with the same custom view, since addView throws
        // for a view that already has a parent.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        // Width 0 with weight 1 gives every slot, the custom view included, an equal share of the
        // bar.
        bar.addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    /** Shows tab index; with notify the listener is asked first, as for a tap. */
    public void selectTab(int index, boolean notify) {
        // Indices outside the built tabs are ignored, including any call made before build().
        if (index < 0 || index >= tabViews.size()) return;
        View tab = tabViews.get(index);
        if (notify && listener != null && (listener.onInterceptTab(tab, index) || listener.onTabSelected(tab, index))) return;
        for (int i = 0; i < tabViews.size(); i++) {
            ViewGroup view = (ViewGroup) tabViews.get(i);
            boolean selected = i == index;
            int[] icons = selected ? selectIconItems : normalIconItems;
            // Icons are optional: a null array, or one shorter than the tabs, leaves that tab's
            // image unchanged.
            if (icons != null && i < icons.length) ((ImageView) view.getChildAt(0)).setImageResource(icons[i]);
            ((TextView) view.getChildAt(1)).setTextColor(selected ? selectTextColor : normalTextColor);
        }
        // With no fragment manager or no fragment for this index, only the styling changes and
        // currentIndex is still updated; reselecting the current tab also stops here, so no
        // transaction is made.
        if (fragmentManager == null || index >= fragmentList.size() || index == currentIndex) {
            currentIndex = index;
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // As a pager would, the tab's fragment is told whether the user sees it (the tabs' lazy loads and popups wait for it).
        if (currentIndex >= 0 && currentIndex < fragmentList.size()) {
            transaction.hide(fragmentList.get(currentIndex));
            fragmentList.get(currentIndex).setUserVisibleHint(false);
        }
        Fragment fragment = fragmentList.get(index);
        fragment.setUserVisibleHint(true);
        // A fragment is added to the container the first time its tab is shown and only shown
        // after that, so its views and state survive tab switches.
        if (fragment.isAdded()) transaction.show(fragment);
        else transaction.add(content.getId(), fragment);
        // commitAllowingStateLoss lets a switch go through even after the activity's state has
        // been saved; that change is then lost if the state is restored.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }

    public interface NavigationClickListener {
        /** True stops the tap before anything else happens. */
        boolean onInterceptTab(View tabView, int position);

        /** Called before the tab is shown; true keeps the current tab. */
        boolean onTabSelected(View tabView, int position);
    }
}
