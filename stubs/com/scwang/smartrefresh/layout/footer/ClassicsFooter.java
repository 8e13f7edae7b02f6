// Stand-in for SmartRefreshLayout 1.1.x (not served in this generation): only the members the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** Pull-up footer: "pull to load more" texts, a spinner while loading, or the no-more-data note. */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        show("上拉加载更多", true, false, true);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) show("没有更多数据了", false, false, false);
        else show("上拉加载更多", true, false, true);
        return true;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (!mNoMoreData) mTitleText.setText(success ? "加载完成" : "加载失败");
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) return;
        switch (newState) {
            case None:
            case PullUpToLoad:
                show("上拉加载更多", true, false, true);
                break;
            case ReleaseToLoad:
                show("释放立即加载", true, false, false);
                break;
            case LoadReleased:
            case Loading:
                show("正在加载...", false, true, false);
                break;
            default:
        }
    }
}
