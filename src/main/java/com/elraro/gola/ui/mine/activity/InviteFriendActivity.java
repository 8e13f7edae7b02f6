/*
 * Shows the invite-friends screen as two tabs, "all invites" and "effective invites", each backed
 * by its own fragment in a ViewPager that is paired with a SlidingTabLayout strip. initView styles
 * the header and sizes the status-bar placeholder. initData reads the "tab" intent extra and then
 * builds the pager, because setupPager uses that value to pick the starting page. The contract
 * callback showInvitedFriends is implemented but does nothing.
 */
package com.elraro.gola.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.base.adapter.TabPagerAdapter;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.InviteFriendsBean;
import com.elraro.gola.ui.mine.fragment.AllInviteFragment;
import com.elraro.gola.ui.mine.fragment.EffectInviteFragment;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayout;

import app.contract.InviteFriendsContract;
import app.platform.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *  邀请朋友页面
 */
public class InviteFriendActivity extends BaseCustomActivity implements InviteFriendsContract.View2 {

    @BindView(R.id.st_act_invite)
    public SlidingTabLayout stInvite;           //顶部tab
    @BindView(R.id.vp_act_invite_content)
    public ViewPager vpInvite;

    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.iv_act_invite_back)
    public ImageView ivBack;


    public TabPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    /**
     * The titles must stay in the same order as the fragments added in setupPager, because the
     * adapter and the tab strip pair them by index.
     */
    public String[] titles = {"全部邀请", "有效邀请"};
    public AllInviteFragment allFragment;
    public EffectInviteFragment effectFragment;
    /**
     * Only the value "1" selects the second tab; null or any other value opens the first tab.
     */
    public String tab;//跳转过来的tab


    private void setupPager() {
        fragments = new ArrayList<>();
        allFragment = new AllInviteFragment();
        fragments.add(allFragment);
        effectFragment = new EffectInviteFragment();
        fragments.add(effectFragment);
        //设置缓存的tab个数
        vpInvite.setOffscreenPageLimit(1);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpInvite.setAdapter(pagerAdapter);
        stInvite.setViewPager(vpInvite, titles);
        //判断tab的跳转
        if (TextUtils.isEmpty(tab) || "0".equals(tab) || !"1".equals(tab)) {   //默认tab
            // Passing false jumps without a scroll animation. The pager and the tab strip are both
            // set so that they agree.
            vpInvite.setCurrentItem(0, false);
            stInvite.setCurrentTab(0);
        } else {
            vpInvite.setCurrentItem(1, false);
            stInvite.setCurrentTab(1);
        }
    }

    private void setupHeader() {
        ivBack.setOnClickListener(v -> finish());
        StatusBarHelper.setStatusBarLightMode(this, true);
        //占位view的高度设为状态栏高度
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = positionView.getLayoutParams();
        params.height = statusBarHeight;
        positionView.setLayoutParams(params);
    }

    @Override
    public void showInvitedFriends(Integer code, InviteFriendsBean object) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public void initView() {
        setupHeader();
    }

    @Override
    public void initData() {
        // This must be read before setupPager, which uses tab to choose the first page.
        tab = getIntent().getStringExtra("tab");
        setupPager();
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
