/*
 * Shows a title bar above a recycler view, both bound by ButterKnife from the activity_area_list
 * layout. The left title-bar button closes the screen with no result set, and the right button
 * returns result code 66 with an empty extras bundle before closing.
 */
package com.elraro.gola.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.hjq.bar.TitleBar;

import com.hjq.bar.OnTitleBarListener;

public class AreaListActivity extends BaseCustomActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Passed to setResult by the right title-bar button, and compared against the result code by
     * the screen that launched this one.
     */
    public static final int RESULT_CODE = 66;
    public final static String AREA_LIST_KEY = "tag_area_list_key";
    public final static String AREA_LIST_AREA = "tag_area_list_area";
    /**
     * Assigned by AreaListActivity_ViewBinding, which looks the view up by this id.
     */
    @BindView(R.id.tb_act_area_list_top)
    public TitleBar titleBar;
    @BindView(R.id.rlv_area_list_content)
    public RecyclerView mRecyclerView;
    public String selectedArea;

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_list;
    }

    @Override
    public void initView() {
        setupAdapter();
    }

    @Override
    public void initData() {

    }

    private void setupAdapter() {
    }

    @Override
    public void initListeners() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Finishing without setResult gives the caller the default canceled result.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // The attached bundle holds no entries, so the caller receives only the code 66
                // and no extras.
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mIntent.putExtras(mBundle);
                setResult(RESULT_CODE, mIntent);
                finish();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
    }

}
