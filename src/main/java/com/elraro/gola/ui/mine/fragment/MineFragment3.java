/*
 * Renders the account tab of the main screen. Data is loaded when the tab is lazy-loaded, becomes
 * visible again, is un-hidden or pulled to refresh, when a "VIP" or "CLUBMEMBER" string event
 * arrives, and when one request code returns OK; each of these asks presenter36 to load, and the
 * presenter answers through onMineBriefLoaded or onLoadError. onMineBriefLoaded keeps the brief in
 * mineBrief and rebuilds the header, badges, invite stats, the three-slot rights row and both
 * recycler lists. The list items are plain labels, and click listeners dispatch on them by string
 * comparison. initViews has to run before initData and before any load, because it creates the
 * label lists and the presenter. Many actions check login first and start the one-pass login flow
 * otherwise, and several also do nothing until a brief has loaded.
 */
package com.elraro.gola.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MineBriefBean;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.ui.home.activity.UserHomeMeSeesaActivity;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.mine.activity.EditInfoActivity;
import com.elraro.gola.ui.mine.activity.InviteFriendActivity;
import com.elraro.gola.ui.mine.activity.MyMedalActivity;
import com.elraro.gola.ui.mine.activity.MyVipActivity;
import com.elraro.gola.ui.mine.activity.PropsActivity;
import com.elraro.gola.ui.mine.activity.SettingsActivity;
import com.elraro.gola.ui.mine.activity.VideoVerifyActivity;
import com.elraro.gola.ui.mine.activity.WalletActivity;
import com.elraro.gola.ui.mine.adapter.MineAdapter;
import com.elraro.gola.ui.mine.adapter.MineInviteAdapter;
import com.elraro.gola.ui.mine.adapter.MineNormalAdapter;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.elraro.gola.widget.popup.AddCodeDialog;
import com.elraro.gola.widget.popup.AddWechatPopup;
import com.elraro.gola.widget.popup.UpAndDownPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.SpUtils;
import app.util.ImageLoader;
import app.util.StringUtils;
import lib.app.core.widget.library.utils.preload.ImagePreloader;
import app.util.DensityUtils2;
import app.util.AppImageLoader;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.account.register.OnePassLoginManager;
import app.contract.ProfileContract;
import app.network.presenter.UserInfoPresenterImpl;
import app.scheme.router.SchemeRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's ProfileContract.View2 and as a string-event listener. It is registered
 * with ListenerRegistry in initViews and removed in onDestroy, so events only reach it between
 * those two calls.
 */
public class MineFragment3 extends BaseLazyFragment implements ProfileContract.View2, StringEventListener {
    @BindView(R.id.srf_fg_mine_parent)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.civ_fg_mine_photo)
    public CircleImageView civPhoto;
    @BindView(R.id.civ_fg_mine_photo_layer)
    public CircleImageView civPhotoLayer;
    @BindView(R.id.tv_fg_mine_photo_layer)
    public TextView tvPhotoLayer;
    @BindView(R.id.iv_userinfo_sex)
    public ImageView ivUserInfoSex;
    @BindView(R.id.tv_userinfo_age)
    public TextView tvUserInfoAge;
    @BindView(R.id.tv_height)
    public TextView tvHeight;
    @BindView(R.id.tv_job)
    public TextView tvJob;
    @BindView(R.id.iv_fg_mine_vip)
    public ImageView ivFgMineVip;
    @BindView(R.id.iv_fg_mine_vip_sign)
    public ImageView ivFgMineVipSign;
    @BindView(R.id.tv_fg_mine_name)
    public TextView tvName;
    @BindView(R.id.tv_fg_mine_edit_data)
    public TextView tvEditData;
    @BindView(R.id.ll_base_info)
    public LinearLayout llBaseInfo;
    @BindView(R.id.rv_fg_mine)
    public RecyclerView rvMine;
    @BindView(R.id.rv_fg_mine_normal)
    public RecyclerView rvNormal;
    @BindView(R.id.rv_fg_mine_invite)
    public RecyclerView rvInvite;
    @BindView(R.id.tv_fg_mine_vip_des)
    public TextView tvFgMineVipDes;
    @BindView(R.id.tv_fg_mine_open_vip)
    public TextView tvFgMineOpenVip;
    @BindView(R.id.tv_fg_mine_today_record)
    public TextView tvTadayRecord;
    @BindView(R.id.tv_fg_mine_today_effective)
    public TextView tvTodayEffective;
    @BindView(R.id.tv_fg_mine_total_effective)
    public TextView tvTotalEffective;
    @BindView(R.id.tv_fg_mine_total_reward)
    public TextView tvTotalReward;
    @BindView(R.id.rl_fg_mine_today_record)
    public RelativeLayout rlTodayRecord;
    @BindView(R.id.rl_fg_mine_today_effective)
    public ConstraintLayout rlTodayEffective;
    @BindView(R.id.rl_fg_mine_total_effective)
    public ConstraintLayout rlTotalEffective;
    @BindView(R.id.rl_fg_mine_total_reward)
    public ConstraintLayout rlTotalReward;
    @BindView(R.id.ct_fg_mine_record)
    public ConstraintLayout ctRecord;
    @BindView(R.id.iv_fg_mine_real_verify)
    public ImageView ivFgMineRealVerify;
    @BindView(R.id.rl_fg_mine_vip)
    public RelativeLayout rlFgMineVip;
    @BindView(R.id.rl_women_content)
    public RelativeLayout rl_women_content;
    @BindView(R.id.tv_women_content)
    public TextView tv_women_content;
    @BindView(R.id.ct_fg_mine_vip_right)
    public ConstraintLayout ctVipRight;
    @BindView(R.id.ct_fg_mine_vip_right_1)
    public ConstraintLayout ctVipRight1;
    @BindView(R.id.iv_fg_mine_vip_right_1)
    public ImageView ivVipRight1;
    @BindView(R.id.tv_fg_mine_vip_right_title1)
    public TextView tvVipRightTitle1;
    @BindView(R.id.tv_fg_mine_vip_right_content_1)
    public TextView tvVipRightContent1;
    @BindView(R.id.ct_fg_mine_vip_right_2)
    public ConstraintLayout ctVipRight2;
    @BindView(R.id.iv_fg_mine_vip_right_2)
    public ImageView ivVipRight2;
    @BindView(R.id.tv_fg_mine_vip_right_title2)
    public TextView tvVipRightTitle2;
    @BindView(R.id.tv_fg_mine_vip_right_content_2)
    public TextView tvVipRightContent2;
    @BindView(R.id.ct_fg_mine_vip_right_3)
    public ConstraintLayout ctVipRight3;
    @BindView(R.id.iv_fg_mine_vip_right_3)
    public ImageView ivVipRight3;
    @BindView(R.id.tv_fg_mine_vip_right_title3)
    public TextView tvVipRightTitle3;
    @BindView(R.id.tv_fg_mine_vip_right_content_3)
    public TextView tvVipRightContent3;
    /**
     * Labels for the four-column grid, in display order. initData fills it, and onMineBriefLoaded
     * may insert the store label at index 1. The adapter is handed this same list on every load.
     */
    public List<String> mineItems;
    /**
     * Labels for the vertical list under the header view. initData fills it once; loads never
     * change it.
     */
    public List<String> normalItems;
    public List<String> tempItems;
    public MineAdapter mineAdapter;
    public MineNormalAdapter normalAdapter;
    public MineInviteAdapter inviteAdapter;
    /**
     * Set in initViews with this fragment as its view. It is null before that, which is why
     * refreshData checks it first.
     */
    public ProfileContract.Presenter presenter36;
    /**
     * The last non-null brief delivered by the presenter. It stays null until the first successful
     * load, and the open* helpers that check it do nothing until then.
     */
    public MineBriefBean mineBrief;

    public boolean initialized;

    /**
     * A new login manager bound to the current host activity is built on every call, so no login
     * state is kept in this fragment.
     */
    private void showLogin() {
        OnePassLoginManager loginManager = new OnePassLoginManager(getActivity());
        loginManager.startOnePassLogin();
    }

    /**
     * Only pull-down refresh is active because load-more is disabled. A pull calls refreshData,
     * and the refresh is ended later by onMineBriefLoaded or onLoadError when the layout is still
     * in the Refreshing state.
     */
    private void initRefreshLayout() {
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setAccentColor(ContextCompat.getColor(getActivity(), R.color.black33));
        classicsHeader.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(layout -> refreshData());
    }

    /**
     * INVISIBLE rather than GONE keeps the overlay's space in the layout while hiding it and its
     * cleared text.
     */
    private void hidePhotoLayer() {
        tvPhotoLayer.setText("");
        civPhotoLayer.setVisibility(View.INVISIBLE);
    }

    /**
     * Picks the crown and sign badges and fills the privilege card from one brief. It is only
     * called when the app is not in online audit, so in audit these views keep their layout
     * defaults.
     */
    private void updateVipStatus(MineBriefBean brief) {
        String sex = brief.getSex();
        int vipStatusNew = brief.getVipStatusNew();
        String vipLevel = brief.getVipLevel();
        // A null or non-"MALE" sex takes the else branch. Example: "MALE" with vipStatusNew 2 and
        // vipLevel "lv3" hides the crown and shows the sign with the v3_expired artwork.
        if ("MALE".equals(sex)) {
            // Status 1 shows the crown plus the level artwork, status 2 shows only the expired
            // artwork, and 0 or any other value hides both views.
            switch (vipStatusNew) {
                case 0:
                default:
                    ivFgMineVip.setVisibility(View.GONE);
                    ivFgMineVipSign.setVisibility(View.GONE);
                    break;
                case 1:
                    ivFgMineVip.setVisibility(View.VISIBLE);
                    ivFgMineVipSign.setVisibility(View.VISIBLE);
                    // A level outside lv1..lv6 sets no image, so the sign stays visible with
                    // whatever image it already had.
                    if ("lv1".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_1);
                    } else if ("lv2".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_2);
                    } else if ("lv3".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_3);
                    } else if ("lv4".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_4);
                    } else if ("lv5".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_5);
                    } else if ("lv6".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_6);
                    }
                    break;
                case 2:
                    ivFgMineVip.setVisibility(View.GONE);
                    ivFgMineVipSign.setVisibility(View.VISIBLE);
                    if ("lv1".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.v1_expired);
                    } else if ("lv2".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.v2_expired);
                    } else if ("lv3".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.v3_expired);
                    } else if ("lv4".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.v4_expired);
                    } else if ("lv5".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.v5_expired);
                    } else if ("lv6".equals(vipLevel)) {
                        ivFgMineVipSign.setImageResource(R.mipmap.v6_expired);
                    }
                    break;
            }
            // Each load replaces the previous listener on the sign. For this branch, a tap on the
            // sign leads to openVip, which needs a loaded brief.
            ivFgMineVipSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVip();
                }
            });
        } else {
            // Outside the male branch, the crown depends only on status 1 and the sign is always
            // shown. Example: vipStatusNew 1 shows the crown, and 2 hides it.
            ivFgMineVip.setVisibility(vipStatusNew == 1 ? View.VISIBLE : View.GONE);
            ivFgMineVipSign.setVisibility(View.VISIBLE);
            // Entries 0, 1 and 2 of this resource array are compared in order, so the array needs
            // three entries for the last comparison to be reached. A status that matches none of
            // them gets the same artwork as entry 0.
            String[] videoVerifyStatus = getResources().getStringArray(R.array.VideoVerifyStatus);
            String goddessStatus = brief.getGoddessStatus();
            if (TextUtils.equals(goddessStatus, videoVerifyStatus[0])) {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess_fail_mine);
            } else if (TextUtils.equals(goddessStatus, videoVerifyStatus[1])) {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess_certification_mine);
            } else if (TextUtils.equals(goddessStatus, videoVerifyStatus[2])) {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess_mine);
            } else {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess_fail_mine);
            }
            // In this branch a tap on the sign goes straight to video verification, with no login
            // or brief check.
            ivFgMineVipSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideoVerify();
                }
            });
        }

        // The card is hidden when the brief carries no privilege info or the app is in online
        // audit. Otherwise it is shown and refilled on every load.
        final MineBriefBean.PrivilegeInfoBean privilegeInfoBean = brief.getPrivilegeInfo();
        if (privilegeInfoBean == null || MyApplication.isOnlineAudit()) {
            rlFgMineVip.setVisibility(View.GONE);
        } else {
            rlFgMineVip.setVisibility(View.VISIBLE);
            String btnName = privilegeInfoBean.getBtnName();
            String textLeft = privilegeInfoBean.getTextLeft();
            String textRight = privilegeInfoBean.getTextRight();
            // For this one button label, both the button and the description are hidden. The text
            // and style below are still applied to them.
            if ("立即邀请".equals(btnName)) {
                tvFgMineOpenVip.setVisibility(View.GONE);
                tvFgMineVipDes.setVisibility(View.GONE);
            }
            // A non-empty btnName is drawn as a gradient button. An empty one falls back to
            // textRight in the VIP colour with no background.
            if (!TextUtils.isEmpty(btnName)) {
                tvFgMineOpenVip.setText(btnName);
                tvFgMineOpenVip.setTextColor(getResources().getColor(R.color.black80));
                tvFgMineOpenVip.setBackground(getResources().getDrawable(R.drawable.btn_gradient_open_vip));
            } else {
                tvFgMineOpenVip.setText(textRight);
                tvFgMineOpenVip.setTextColor(getResources().getColor(R.color.vip_button_color));
                tvFgMineOpenVip.setBackground(null);
            }
            tvFgMineVipDes.setText(textLeft);

            // The URL is captured when the listener is bound, so a tap uses this load's value.
            // When the user is logged out or the URL is empty, the login flow starts instead of
            // routing.
            final String gotoUrl = privilegeInfoBean.getGotoUrl();
            rlFgMineVip.setOnClickListener(view -> {
                if (!MyApplication.isLoggedIn() || TextUtils.isEmpty(gotoUrl)) {
                    showLogin();
                } else {
                    SchemeRouter.handleSkipUrl(getActivity(), gotoUrl, true);
                }
            });
        }
    }

    /**
     * The listener is attached right after the popup is shown. Only onAdded reloads the tab;
     * onSent does nothing.
     */
    private void showAddWechatPopup() {
        AddWechatPopup addWechatPopup = new AddWechatPopup(getActivity());
        addWechatPopup.showPopupWindow();
        addWechatPopup.setListener(new AddWechatPopup.AddWechatCallback() {
            @Override
            public void onSent() {
            }

            @Override
            public void onAdded() {
                refreshData();
            }
        });
    }

    private void handleExtraMap(Map<String, String> map) {
    }

    /**
     * The mail address is read from SpUtils under "serviceMail" each time the popup opens, so it
     * shows whatever was last stored. Confirm dismisses the popup, and cancel is left to the popup
     * itself.
     */
    private void showServiceMailPopup() {
        final UpAndDownPop upAndDownPop = new UpAndDownPop(getActivity());
        upAndDownPop.setTitleText("客服邮箱");
        upAndDownPop.setContentText(SpUtils.getInstance().getString("serviceMail"));
        upAndDownPop.setConsentText("确定");
        upAndDownPop.showPopupWindow();
        upAndDownPop.setListener(new UpAndDownPop.ChoiceListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                upAndDownPop.dismiss();
            }
        });
    }

    /**
     * ButterKnife binds this to a view through a literal id. The grid's certification entry also
     * calls it directly.
     */
    @OnClick(2131297303)
    public void doVerifyId() {
        if (MyApplication.isLoggedIn()) {
            openVideoVerify();
        } else {
            showLogin();
        }
    }

    /**
     * Has no ButterKnife binding; it is reached from the grid's wallet label.
     */
    public void doViewWallet() {
        if (MyApplication.isLoggedIn()) {
            openWallet();
        } else {
            showLogin();
        }
    }

    /**
     * Bound to the edit-data text, which onMineBriefLoaded fills with the profile completeness.
     */
    @OnClick(R.id.tv_fg_mine_edit_data)
    public void editMyInfo(View view) {
        if (MyApplication.isLoggedIn()) {
            openEditInfo();
        } else {
            showLogin();
        }
    }

    /**
     * Like the other open* helpers that check mineBrief, it does nothing until the first brief has
     * loaded.
     */
    private void openEditInfo() {
        if (mineBrief != null) {
            EditInfoActivity.start(getActivity());
        }
    }

    /**
     * Chooses the wallet's first tab from the brief. Example: hasCoupon true outside online audit
     * gives "coupon"; hasCoupon false, or any online audit, gives "gold".
     */
    private void openWallet() {
        if (mineBrief != null) {
            Intent intent = new Intent(getActivity(), WalletActivity.class);
            boolean hasCoupon = mineBrief.isHasCoupon();
            String tag;
            if (hasCoupon && !MyApplication.isOnlineAudit()) {
                tag = "coupon";
            } else {
                tag = "gold";
            }
            intent.putExtra("tag", tag);
            startActivity(intent);
        }
    }

    private void openUserHome() {
        if (mineBrief != null) {
            UserHomeMeSeesaActivity.start(getActivity());
        }
    }

    private void openMedal() {
        if (mineBrief != null) {
            launchActivity(MyMedalActivity.class);
        }
    }

    private void openVip() {
        if (mineBrief != null) {
            startActivity(new Intent(getActivity(), MyVipActivity.class));
        }
    }

    /**
     * Unlike its neighbours, it has no brief check, so it works before the first load. The
     * female-branch sign and doVerifyId reach it.
     */
    private void openVideoVerify() {
        startActivity(new Intent(getActivity(), VideoVerifyActivity.class));
    }

    /**
     * Routes to the brief's share URL with the false flag. The tap on the today-record cell uses
     * the same URL and flag, but without the login check.
     */
    public void openShareUrl() {
        if (MyApplication.isLoggedIn()) {
            SchemeRouter.handleSkipUrl(getActivity(), mineBrief.getShareGotoUrl(), false);
        } else {
            showLogin();
        }
    }

    /**
     * Needs both a logged-in user and a loaded brief before the popup is shown.
     */
    public void onWechatClick() {
        if (MyApplication.isLoggedIn()) {
            MineBriefBean mineBriefBean = this.mineBrief;
            if (mineBriefBean != null) {
                mineBriefBean.getSex();
                showAddWechatPopup();
            }
        } else {
            showLogin();
        }
    }

    public void onMedalClick() {
        if (MyApplication.isLoggedIn()) {
            openMedal();
        } else {
            showLogin();
        }
    }

    /**
     * Switches the host's tab only when the host is MainActivity; under any other host a logged-in
     * tap does nothing.
     */
    public void openMessageTab() {
        if (MyApplication.isLoggedIn()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).openChatsTab(1, true);
            }
        } else {
            showLogin();
        }
    }

    /**
     * The refresh is finished before the null check, so a null brief still ends the spinner but
     * leaves every view as it was.
     */
    @Override
    public void onMineBriefLoaded(MineBriefBean brief) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (brief != null) {
            llBaseInfo.setVisibility(View.VISIBLE);

            mineBrief = brief;
            // Pushes the brief's flag to the host's tab red dot on each load, so the dot is also
            // cleared when the flag turns false.
            if (brief.isShowMineRedBrage()) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).updateMineRedDot(true);
                }
            } else {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).updateMineRedDot(false);
                }
            }

            // The banner shows only when the brief carries a warning. Its tap routes to that
            // warning's URL with the true flag.
            final MineBriefBean.WarnDtoBean warnDtoBean = brief.getWarnDto();
            if (warnDtoBean != null) {
                rl_women_content.setVisibility(View.VISIBLE);
                tv_women_content.setText(warnDtoBean.getMsg());
                tv_women_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeRouter.handleSkipUrl(getActivity(), warnDtoBean.getGotoUrl(), true);
                    }
                });

            } else {
                rl_women_content.setVisibility(View.GONE);
            }
            // Any shortcut string containing "PROPS_STORE" adds the store label at index 1, unless
            // the app is in online audit. Index 1 is valid because initData always adds at least
            // two labels. Example: [认证中心, 我的钱包, 我的主页, 我的动态] becomes [认证中心, 道具商城, 我的钱包, 我的主页,
            // 我的动态]. The contains check stops repeated loads from inserting it twice, and the
            // label stays once added.
            if (brief.getMineShortCutList() != null && brief.getMineShortCutList().size() != 0) {
                for (int i = 0; i < brief.getMineShortCutList().size(); i++) {
                    if (brief.getMineShortCutList().get(i).contains("PROPS_STORE") && !MyApplication.isOnlineAudit()) {
                        if (!mineItems.contains("道具商城")) {
                            mineItems.add(1, "道具商城");
                        }
                    }
                }
            }

            // The invite stats block is hidden when the brief has no invite info and refilled on
            // every load otherwise.
            MineBriefBean.MyInviteInfoBean inviteInfoBean = brief.getMyInviteInfo();
            if (inviteInfoBean == null) {
                ctRecord.setVisibility(View.GONE);
            } else {
                ctRecord.setVisibility(View.VISIBLE);
                // Only the text before the first markup tag is shown
                String inviteNum = inviteInfoBean.getInviteNum();
                // Example: "5<font>人" has its first '<' at index 1, so "5" is shown. A value with
                // no '<' is shown whole.
                String inviteNumTemp = inviteNum.indexOf("<") < 0 ? inviteNum : inviteNum.substring(0, inviteNum.indexOf("<"));

                String totalInviteNum = inviteInfoBean.getTotalInviteNum();
                String totalInviteNumTemp = totalInviteNum.indexOf("<") < 0 ? totalInviteNum : totalInviteNum.substring(0, totalInviteNum.indexOf("<"));

                String totalReward = inviteInfoBean.getTotalReward();
                String totalRewardTemp = totalReward.indexOf("<") < 0 ? totalReward : totalReward.substring(0, totalReward.indexOf("<"));

                tvTadayRecord.setText(inviteInfoBean.getRank());
                // The smaller size of 14 sp is applied only when the rank is this placeholder
                // label.
                if ("暂无成绩".equals(inviteInfoBean.getRank())) {
                    tvTadayRecord.setTextSize(14);
                }
                tvTodayEffective.setText(inviteNumTemp);
                tvTotalEffective.setText(totalInviteNumTemp);
                tvTotalReward.setText(totalRewardTemp);

                // mineBrief is read when the tap happens, so the URL comes from the latest loaded
                // brief.
                rlTodayRecord.setOnClickListener(view -> SchemeRouter.handleSkipUrl(getActivity(), mineBrief.getShareGotoUrl(), false));

                // This cell and the total-effective cell open the same screen with the same "tab"
                // extra.
                rlTodayEffective.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
                    intent.putExtra("tab", "1");
                    startActivity(intent);
                });

                rlTotalEffective.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
                    intent.putExtra("tab", "1");
                    startActivity(intent);
                });

                // Opens the wallet on the gold tab, with no login or coupon check.
                rlTotalReward.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), WalletActivity.class);
                    intent.putExtra("tag", "gold");
                    startActivity(intent);
                });
            }

            final List<MineBriefBean.VipRightListBean> vipRightList = brief.getVipRightList();

            // The row has exactly three fixed slots, so it is shown only when the list has exactly
            // three entries. Example: two or four entries hide the whole row.
            if (vipRightList == null || vipRightList.size() != 3) {
                ctVipRight.setVisibility(View.GONE);
            } else {
                ctVipRight.setVisibility(View.VISIBLE);
                for (int i = 0; i < vipRightList.size(); i++) {

                    // Entry 0 fills slot 1, entry 1 fills slot 2 and entry 2 fills slot 3. Each
                    // slot's tap routes to its own entry's URL with the false flag.
                    tvVipRightTitle1.setText(vipRightList.get(0).getTopText());
                    tvVipRightTitle2.setText(vipRightList.get(1).getTopText());
                    tvVipRightTitle3.setText(vipRightList.get(2).getTopText());

                    tvVipRightContent1.setText(vipRightList.get(0).getBottomText());
                    tvVipRightContent2.setText(vipRightList.get(1).getBottomText());
                    tvVipRightContent3.setText(vipRightList.get(2).getBottomText());

                    ctVipRight1.setOnClickListener(view -> SchemeRouter.handleSkipUrl(getActivity(), vipRightList.get(0).getGotoUrl(), false));
                    ctVipRight2.setOnClickListener(view -> SchemeRouter.handleSkipUrl(getActivity(), vipRightList.get(1).getGotoUrl(), false));
                    ctVipRight3.setOnClickListener(view -> SchemeRouter.handleSkipUrl(getActivity(), vipRightList.get(2).getGotoUrl(), false));

                    // A switch on a String dereferences it, so each picSign must be non-null. A
                    // sign other than the three listed leaves that slot's image unchanged.
                    switch (vipRightList.get(0).getPicSign()){
                        case "SUPERREC":
                            ImageLoader.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight1);
                            break;
                        case "ACCOST":
                            ImageLoader.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight1);
                            break;
                        case "BOMB":
                            ImageLoader.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight1);
                            break;
                    }

                    switch (vipRightList.get(1).getPicSign()){
                        case "SUPERREC":
                            ImageLoader.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight2);
                            break;
                        case "ACCOST":
                            ImageLoader.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight2);
                            break;
                        case "BOMB":
                            ImageLoader.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight2);
                            break;
                    }

                    switch (vipRightList.get(2).getPicSign()){
                        case "SUPERREC":
                            ImageLoader.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight3);
                            break;
                        case "ACCOST":
                            ImageLoader.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight3);
                            break;
                        case "BOMB":
                            ImageLoader.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight3);
                            break;
                    }

                }
            }

            // An empty avatar leaves the current photo as it is. A non-empty one is loaded,
            // preloaded into the app cache and stored under "key_login_head" for later reads.
            String avatarPreview = brief.getAvatarGif();
            if (!TextUtils.isEmpty(avatarPreview)) {
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(avatarPreview);
                AppImageLoader.with(this).load(avatarPreview).options().into(civPhoto);
                ImagePreloader.preload(MyApplication.getInstance(), imageUrls);
                SpUtils.getInstance().put("key_login_head", avatarPreview);
            }

            // Only "FEMALE" gets the female icon; null or any other value shows the male icon.
            ivUserInfoSex.setImageResource("FEMALE".equals(brief.getSex()) ? R.mipmap.icon_female : R.mipmap.icon_male);
            tvUserInfoAge.setText(String.valueOf(brief.getAge()));
            // Example: height 170 shows "170cm", and height 0 hides the field.
            tvHeight.setText(brief.getHeight() + "cm");
            tvHeight.setVisibility(brief.getHeight() == 0 ? View.GONE : View.VISIBLE);
            tvJob.setText(brief.getProfession());
            tvJob.setVisibility(TextUtils.isEmpty(brief.getProfession()) ? View.GONE : View.VISIBLE);
            String nickName = brief.getNickName();
            tvName.setText(nickName);
            // The integrity number, with a "%" suffix from StringUtils, is formatted into the
            // data_x string resource.
            String integrityStr = String.valueOf(brief.getIntegrity());
            tvEditData.setText(getString(R.string.data_x, StringUtils.appendSuffix(integrityStr, "%")));

            if (!MyApplication.isOnlineAudit()) {
                updateVipStatus(brief);
            }

            // The status is stored before the online-audit check, so it is saved in audit too,
            // even though the icon is not updated then.
            String realPersonStatus = brief.getRealPersonStatus();
            SpUtils.getInstance().put("key_login_user_video_status", realPersonStatus);
            String[] statusArray = getResources().getStringArray(R.array.VideoVerifyStatus);

            // Uses the same three-entry mapping as the sign in updateVipStatus: entry 0 and
            // unknown values give the "none" icon, entry 1 "doing" and entry 2 "pass".
            if (!MyApplication.isOnlineAudit()) {
                if (TextUtils.equals(realPersonStatus, statusArray[0])) {
                    ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_none_mine);
                } else if (TextUtils.equals(realPersonStatus, statusArray[1])) {
                    ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_doing_mine);
                } else if (TextUtils.equals(realPersonStatus, statusArray[2])) {
                    ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_pass_mine);
                } else {
                    ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_none_mine);
                }
            }

            // Both adapters are rebuilt on every load with the new brief and reattached, and their
            // click listeners are bound again with them.
            normalAdapter = new MineNormalAdapter(null, brief, getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvNormal.setLayoutManager(layoutManager);
            rvNormal.setAdapter(normalAdapter);
            TextView view = new TextView(getActivity());
            view.setText("常用功能");
            view.setTextSize(16);
            view.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_blackcc));
            // Padding is 22dp on the left, top and right, and 10dp at the bottom, converted to
            // pixels for this context.
            int padding = DensityUtils2.dp2px(getActivity(), 22.0);
            view.setPadding(padding, padding, padding, DensityUtils2.dp2px(getActivity(), 10.0));
            //添加头布局
            normalAdapter.setHeaderView(view);
            normalAdapter.setNewData(normalItems);
            // The position passed in is used as an index into the adapter's data. Labels with no
            // matching branch do nothing.
            normalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    String item = normalAdapter.getData().get(i);
                    if ("来访记录".equals(item)) {
                        openMessageTab();
                    } else if ("我的微信".equals(item)) {
                        onWechatClick();
                    } else if ("我的客服".equals(item)) {
                        // The service-mail popup is the only list entry here that checks login
                        // inline.
                        if (MyApplication.isLoggedIn()) {
                            showServiceMailPopup();
                        } else {
                            showLogin();
                        }
                    } else if ("设置".equals(item)) {
                        launchActivity(SettingsActivity.class);
                    }
                }
            });

            mineAdapter = new MineAdapter(null, brief, getActivity());
            // Four columns. Example: five labels, after the store insert, lay out as a row of four
            // and a row of one.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
            rvMine.setLayoutManager(gridLayoutManager);
            rvMine.setAdapter(mineAdapter);
            mineAdapter.setNewData(mineItems);

            // Labels are matched by exact string, so any label here must equal the one added in
            // initData or onMineBriefLoaded.
            mineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    String item = mineAdapter.getData().get(i);
                    if ("我的动态".equals(item)) {
                        onMedalClick();
                    } else if ("认证中心".equals(item)) {
                        doVerifyId();
                    } else if ("我的钱包".equals(item)) {
                        doViewWallet();
                    } else if ("来访记录".equals(item)) {
                        openMessageTab();
                    } else if ("我的微信".equals(item)) {
                        onWechatClick();
                    } else if ("邀请好友".equals(item)) {
                        openShareUrl();
                    } else if ("填写邀请码".equals(item)) {
                        // The dialog is shown through the host activity's support fragment manager
                        // under the tag "myDialog", with no login check.
                        new AddCodeDialog().show(getActivity().getSupportFragmentManager(), "myDialog");
                    } else if ("道具商城".equals(item)) {
                        // The store opens with no login or brief check.
                        Intent intent = new Intent(getActivity(), PropsActivity.class);
                        startActivity(intent);
                    } else if ("我的主页".equals(item)) {
                        if (MyApplication.isLoggedIn()) {
                            openUserHome();
                        } else {
                            showLogin();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {
    }

    /**
     * Null maps are dropped before handleExtraMap.
     */
    @Override
    public void onExtraMapLoaded(Map<String, String> map) {
        if (map != null) {
            handleExtraMap(map);
        }
    }

    /**
     * Only these two events reload. TextUtils.equals accepts a null event and simply matches
     * nothing.
     */
    @Override
    public void onStringEvent(String event) {
        if (TextUtils.equals(event, "VIP") || TextUtils.equals(event, "CLUBMEMBER")) {
            refreshData();
        }
    }

    /**
     * Does nothing before initViews creates the presenter. Results come back through
     * onMineBriefLoaded or onLoadError.
     */
    public void refreshData() {
        if (presenter36 != null) {
            presenter36.loadData();
        }
    }

    @Override
    public void loadLazyData() {
        refreshData();
    }

    /**
     * finishRefresh(false) marks the pull as failed. The views keep the last loaded data.
     */
    @Override
    public void onLoadError(Throwable t) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * Runs every time the tab becomes visible again, logging at error level and then reloading.
     */
    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();
        Log.e("mineFragment", "onLazyResume");
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine3;
    }

    /**
     * Bound to the photo overlay, which hidePhotoLayer makes invisible during initViews.
     */
    @OnClick(R.id.civ_fg_mine_photo_layer)
    public void preViewHomePage(View view) {
        if (MyApplication.isLoggedIn()) {
            openUserHome();
        } else {
            showLogin();
        }
    }

    /**
     * Creates the label lists and the presenter that initData and refreshData depend on, then
     * registers for string events. The registration is undone in onDestroy.
     */
    @Override
    public void initViews(View fragmentView) {
        initialized = true;
        mineItems = new ArrayList<>();
        normalItems = new ArrayList<>();
        tempItems = new ArrayList<>();
        presenter36 = new UserInfoPresenterImpl(this);
        initRefreshLayout();
        hidePhotoLayer();
        ListenerRegistry.addStringEventListener(this);
    }

    /**
     * Appends to the lists without clearing them, so it must run once per view. Example: outside
     * audit the grid starts as [认证中心, 我的钱包, 我的主页, 我的动态] and the list as [来访记录, 我的微信, 我的客服, 设置]. In
     * audit the grid starts as [我的主页, 我的动态] and the list as [来访记录, 我的客服, 设置].
     */
    @Override
    public void initData() {
        if (MyApplication.isOnlineAudit()) {
            rlFgMineVip.setVisibility(View.GONE);
        } else {
            rlFgMineVip.setVisibility(View.VISIBLE);
            mineItems.add("认证中心");
            mineItems.add("我的钱包");
        }
        mineItems.add("我的主页");
        mineItems.add("我的动态");
        normalItems.add("来访记录");
        if (!MyApplication.isOnlineAudit()) {
            normalItems.add("我的微信");
        }
        normalItems.add("我的客服");
        normalItems.add("设置");
    }

    @Override
    public void initListener() {
    }

    /**
     * Only RESULT_OK together with this one request code triggers a reload; other results are
     * ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 104) {
                refreshData();
            }
        }
    }

    /**
     * Unregistering here pairs with the registration in initViews, so no string events arrive
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeStringEventListener(this);
    }

    /**
     * Reloads each time the fragment is shown again through hide and show; hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }
    }

    /**
     * Adds nothing of its own; reloads come from onVisibleAgain and onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
