/*
 * Splits a list of actions into pages of eight and shows them in a ViewPager, building one
 * GridView per page when the pager asks for it. The page count is fixed when the adapter is
 * constructed. Each grid works on a sublist of the adapter's own copy of the actions. A click maps
 * the grid position back into the full list using the page index stored in the grid's tag.
 * Creating a page also posts a resize of the ViewPager to full or half height, based on the total
 * number of actions.
 */
package com.elraro.gola.nimkit.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elraro.gola.R;
import com.netease.nim.uikit.session.actions.BaseAction;

import app.chat.input.ActionGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActionsPagerAdapter extends PagerAdapter {
    public final int itemsPerPage = 8; // 每一页的功能按钮个数
    public final Context context;
    public final List<BaseAction> actions; // 数据源
    public final ViewPager viewPager;
    public final int pageCount;


    public ActionsPagerAdapter(ViewPager viewPager, List<BaseAction> actions) {
        this.context = viewPager.getContext();
        // The copy keeps later changes to the caller's list from shifting pages; pageCount comes
        // from the same size.
        this.actions = new ArrayList<>(actions);
        this.viewPager = viewPager;
        int count = actions.size();
        // Ceiling division: 9 actions give (9 + 7) / 8 = 2 pages, 8 give 1, and 0 give 0.
        this.pageCount = (count + itemsPerPage - 1) / itemsPerPage;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE; // Indicate that view should be recreated.
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 获得每个GridView对象，填充数据，然后添加到ViewPager中
        int start = position * itemsPerPage;
        // For page 1 of 9 actions, start is 8 and end is 16, clamped to 9, so the page holds one
        // action.
        int end = (position + 1) * itemsPerPage;
        if (end > actions.size()) { // 最后一页显示的起始下标到结束下标位置
            end = actions.size();
        }
        // The local name shadows the field, which is why the field is read through this. subList
        // returns a view backed by the copy.
        List<BaseAction> actions = this.actions.subList(start, end);
        GridView gridView = new GridView(context);   //初始化GridView

        ActionGridAdapter adapter = new ActionGridAdapter(context, actions);
        gridView.setAdapter(adapter);

        Runnable runnable;
        // The test uses the total count, not this page's count, so with 9 actions the one-item
        // last page still gets 4 columns.
        if (this.actions.size() >= 4) {
            gridView.setNumColumns(4); // 设置GridView列数
            runnable = new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                    layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.message_bottom_function_viewpager_height);
                    viewPager.setLayoutParams(layoutParams);
                }
            };
        } else {
            // Fewer than four actions fit on one page, laid out as a single row with one column
            // per action.
            gridView.setNumColumns(this.actions.size()); // 设置GridView列数
            runnable = new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                    // With fewer than four actions there is only one row, so half the configured
                    // height is used.
                    layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.message_bottom_function_viewpager_height) / 2;
                    viewPager.setLayoutParams(layoutParams);
                }
            };
        }
        // Posting runs the resize after the current layout work. Every page creation posts the
        // same change again.
        container.post(runnable);

        gridView.setSelector(R.color.transparent);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setGravity(Gravity.CENTER);
        // 分页index通过Tag传递到item点击事件
        gridView.setTag(position);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int page = (int) parent.getTag();
                // For example, the third cell (position 2) on page 1 maps to index 1 * 8 + 2 = 10
                // in the full list.
                int realPosition = page * itemsPerPage + position;
                ActionsPagerAdapter.this.actions.get(realPosition).onClick();
            }
        });

        container.addView(gridView);


        return gridView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the GridView returned by instantiateItem, which matches the identity check
        // in isViewFromObject.
        container.removeView((View) object);
    }
}
