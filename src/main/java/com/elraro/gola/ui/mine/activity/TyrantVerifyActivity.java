/*
 * Shows a screen with a transparent header, a spacer sized to the status bar, and a description
 * built from a string resource with an amount filled in. BaseActivity hooks supply the layout id
 * and run initView, which sizes the spacer and sets up the header and description. The annotated
 * fields are filled by the matching binding class.
 */
package com.elraro.gola.ui.mine.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.widget.library.base.mvp.BaseActivity;

public class TyrantVerifyActivity extends BaseActivity {
    @BindView(R.id.view_header_comment_root)
    public View headerView;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderTitle;
    @BindView(R.id.view_act_tyrant_temp_bar)
    public View viewTempBar;
    @BindView(R.id.iv_act_tyrant_verify_big_bg)
    public ImageView ivBigbg;
    @BindView(R.id.tv_act_tyrant_verify_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_act_tyrant_verify_btn)
    public TextView tvBuyBtn;
    @BindView(R.id.tv_act_tyrant_verify_countdown)
    public TextView tvCountdown;

    @Override
    public boolean shouldUseDefaultStatusBar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so the setting is already in place when the base class's
        // onCreate runs.
        setTransparentStatusBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tyrant_verify;
    }

    @Override
    public void initView() {

        setupHeader();
        // The amount is a fixed string passed in here; setDescription only formats it into the
        // text.
        setDescription("1888");

    }

    private void setupHeader() {
        headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        tvHeaderTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        int stateBarHeight = getStatusBarHeight();
        // Only a positive height resizes the spacer; for 0 it keeps its inflated height. For
        // example, a status bar of 63 px gives viewTempBar a height of 63 px.
        if (stateBarHeight > 0 ){
            ViewGroup.LayoutParams params = viewTempBar.getLayoutParams();
            params.height = stateBarHeight;
            viewTempBar.setLayoutParams(params);
        }
        // 设置中间标题
        setHeaderCenterTitle(R.string.tyrant_video);
        // The back icon closes this activity through finish().
        setHeaderLeftIcon(R.mipmap.ic_back_left_white, view -> finish());
    }

    private void setDescription(String money) {
        // getString puts money into the format arguments of buy_tyrant_vip_desc, and Html.fromHtml
        // then turns any markup in that resource into styled text instead of showing it as tags.
        String text = getString(R.string.buy_tyrant_vip_desc, money);
        tvDesc.setText(Html.fromHtml(text));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
