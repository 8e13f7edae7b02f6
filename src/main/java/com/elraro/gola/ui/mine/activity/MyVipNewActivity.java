/*
 * A screen that declares the header bar, a top frame, a SlidingTabLayout and a ViewPager as public
 * fields. MyVipNewActivity_ViewBinding fills these fields from the views of the layout
 * activity_myvip_new.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayout;

public class MyVipNewActivity extends BaseCustomActivity {

    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.view_headerview_left_txt_under_line)
    public View viewHeaderviewLeftTxtUnderLine;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.fl_act_myvip_new_top)
    public FrameLayout flActMyvipNewTop;
    @BindView(R.id.st_act_myvip_new)
    public SlidingTabLayout stActMyvipNew;
    @BindView(R.id.vp_act_myvip_new_content)
    public ViewPager vpActMyvipNewContent;

    /**
     * This must return the layout that holds every id bound above; otherwise binding fails at the
     * first missing view.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_myvip_new;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

}
