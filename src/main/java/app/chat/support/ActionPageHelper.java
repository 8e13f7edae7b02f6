/*
 * Builds a new ActionsPagerAdapter for the given actions, adds one dot per page to the indicator,
 * and keeps the selected dot in step with the page. It can run again on the same root because the
 * old dots and page listeners are removed first.
 */
package app.chat.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.elraro.gola.R;
import com.elraro.gola.nimkit.fragment.ActionsPagerAdapter;
import com.netease.nim.uikit.session.actions.BaseAction;

import java.util.List;

import app.util.DensityUtils2;

/**
 * Fills the chat's action pager (8 buttons a page) and its page dots under the input bar.
 */
public class ActionPageHelper {

    public static void bind(View root, List<BaseAction> actions) {
        ViewPager viewPager = root.findViewById(R.id.viewPager);
        LinearLayout indicator = root.findViewById(R.id.actions_page_indicator);
        ActionsPagerAdapter adapter = new ActionsPagerAdapter(viewPager, actions);
        viewPager.setAdapter(adapter);
        indicator.removeAllViews();
        int size = DensityUtils2.dp2px(root.getContext(), 6);
        // The count check in the condition gives a single page, or none, no dots at all. With
        // three pages, three 6 dp dots with 3 dp margins on each side are added, and the first one
        // is selected.
        for (int i = 0; adapter.getCount() > 1 && i < adapter.getCount(); i++) {
            ImageView dot = new ImageView(root.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.gift_indicator_selector);
            dot.setSelected(i == 0);
            indicator.addView(dot);
        }
        // This drops every listener on the pager, not only one added here earlier.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }
}
