/*
 * Shows the user's wallet as a two-page pager with a tab strip, with the first page from
 * GoldFragment and the second from CouponFragment. initView sets the header and pads a spacer to
 * the status-bar height. initData creates the PocketPresenter, reads the "coupon" and "tag"
 * extras, shows the loading indicator and builds the pager. The "tag" extra decides which page
 * opens first. onDestroy calls onFailure on the presenter, so initData must have run before the
 * activity is destroyed.
 */
package com.elraro.gola.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.base.adapter.TabPagerAdapter;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.model.UserPocketBean;
import com.elraro.gola.ui.mine.fragment.CouponFragment;
import com.elraro.gola.ui.mine.fragment.GoldFragment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.HttpException;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayout;

import app.contract.PocketContract;
import app.network.presenter.PocketPresenter;
import app.util.LoadingHelper;
import app.platform.util.StatusBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WalletActivity extends BaseCustomActivity implements PocketContract.View2 {
    @BindView(R.id.st_act_wallet)
    public SlidingTabLayout stWallet;
    @BindView(R.id.vp_act_wallet_content)
    public ViewPager vpWallet;
    public GoldFragment goldFragment;
    public CouponFragment couponFragment;

    public TabPagerAdapter pagerAdapter; //父fragment适配器
    public List<Fragment> fragments;

    @BindView(R.id.position_view)
    public View positionView;

    public PocketPresenter presenter30;
    public String lastId;

    /**
     * Replaced in setupViewPager before the adapter and tab strip read it, so they receive the
     * replacement array instead.
     */
    public String[] tabTitles = {"余额", "金币"};

    /**
     * Set only when the "coupon" extra holds a MyCouponPageBean; any other or missing extra leaves
     * it null.
     */
    public UserInfoBean.MyCouponPageBean coupon;
    public String tag;

    /**
     * A null or empty argument clears lastId; a non-empty one leaves lastId unchanged.
     */
    private void updateLastId(String newLastId) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(newLastId)) {
            lastId = null;
        } else {
            map.put("lastId", newLastId);
        }
    }

    private void setupViewPager() {

        // Fragment order fixes the page indices, with gold at 0 and coupon at 1, and these must
        // match the indices chosen from tag below.
        fragments = new ArrayList<>();
        goldFragment = new GoldFragment();
        fragments.add(goldFragment);

        tabTitles = new String[]{"金币", "优惠券"};
        couponFragment = new CouponFragment();
        fragments.add(couponFragment);

        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
        // recreate them.
        vpWallet.setOffscreenPageLimit(1);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpWallet.setAdapter(pagerAdapter);
        // The tab strip gets the same titles array as the adapter, so its labels line up with the
        // pages.
        stWallet.setViewPager(vpWallet, tabTitles);

        // Example: tag "coupon" opens page 1, while "gold", null or any other value opens page 0;
        // passing false jumps there without a scroll animation.
        if ("gold".equals(tag)) {
            vpWallet.setCurrentItem(0, false);
            stWallet.setCurrentTab(0);
        } else if ("coupon".equals(tag)) {
            vpWallet.setCurrentItem(1, false);
            stWallet.setCurrentTab(1);
        } else {
            vpWallet.setCurrentItem(0, false);
            stWallet.setCurrentTab(0);
        }
    }

    private void initHeader() {
        setHeaderCenterTitle(R.string.my_wallet);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, view -> {
            finish();
        });
        StatusBarHelper.setLightMode(this, true);
        // The spacer view takes the status bar's height, pushing the header content below it.
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = positionView.getLayoutParams();
        params.height = statusBarHeight;
        positionView.setLayoutParams(params);
    }

    @Override
    public void showError(Throwable error) {

        HttpException httpException = ExceptionUtils.handleException(error, false);
        int exceptionCode = httpException.getCode();
        String exceptionMsg = httpException.getDisplayMessage();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        initHeader();
    }

    @Override
    public void initData() {
        presenter30 = new PocketPresenter(this);
        Intent intent = getIntent();
        Serializable ser = intent.getSerializableExtra("coupon");

        if (ser instanceof UserInfoBean.MyCouponPageBean) {
            coupon = (UserInfoBean.MyCouponPageBean) ser;
        }

        tag = intent.getStringExtra("tag");

        LoadingHelper.show(WalletActivity.this);
        // lastId is reset to null before the pages are built.
        updateLastId(null);
        setupViewPager();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showPocket(int code, String msg, UserPocketBean body) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter30.onFailure();
    }
}
