/*
 * Pages a fixed list of views that are already built. instantiateItem attaches the view at a
 * position and returns that same view as the page key, isViewFromObject compares by identity, and
 * destroyItem detaches the view again.
 */
package com.elraro.gola.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    public List<View> views;

    public MyViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    //返回数据的view的个数
    @Override
    public int getCount() {
        return views.size();
    }

    //用来判断是否由对象来生成页面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //这里用来返回要显示内容的视图
    @NonNull
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Each view must have no other parent at this point, or ViewGroup.addView throws.
        container.addView(view);
        return view;
    }

    //移除一个给定位置的页面。适配器有责任从容器中删除这个视图。
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
