// Stand-in for SmartRefreshLayout 1.1.x (not served in this generation): only the members the app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Pull-down header: arrow and "pull to refresh" texts, a spinner while refreshing, the last update time. */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    private final TextView mLastUpdateText;
    private Date mLastTime;
    private boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setTextColor(0xff7c7c7c);
        // The update-time line stays hidden until the first successful refresh, and the time lives
        // only in this object, unlike the library's ClassicsHeader, which loads a saved time from
        // shared preferences and shows it from the start.
        mLastUpdateText.setVisibility(GONE);
        mTextBox.addView(mLastUpdateText);
        show("下拉刷新", true, false, false);
    }

    @Override
    protected void applyAccent(int color) {
        super.applyAccent(color);
        mLastUpdateText.setTextColor(color & 0x00ffffff | 0xcc000000);
    }

    public ClassicsHeader setTextSizeTime(float sp) {
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public ClassicsHeader setTextTimeMarginTop(float dp) {
        ((MarginLayoutParams) mLastUpdateText.getLayoutParams()).topMargin = SmartUtil.dp2px(dp);
        mLastUpdateText.requestLayout();
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        mLastUpdateText.setVisibility(enable && mLastTime != null ? VISIBLE : GONE);
        return this;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mTitleText.setText(success ? "刷新完成" : "刷新失败");
        if (success) {
            mLastTime = new Date();
            mLastUpdateText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(mLastTime));
            if (mEnableLastTime) mLastUpdateText.setVisibility(VISIBLE);
        }
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                show("下拉刷新", true, false, false);
                break;
            case ReleaseToRefresh:
                show("释放立即刷新", true, false, true);
                break;
            case RefreshReleased:
            case Refreshing:
                show("正在刷新...", false, true, false);
                break;
            default:
        }
    }
}
