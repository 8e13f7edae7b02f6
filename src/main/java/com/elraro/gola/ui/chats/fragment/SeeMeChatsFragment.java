/*
 * Shows the grid of accounts that visited the user, with a remaining trial-unlock badge, a
 * scrolling tip bar and purchase prompts. The presenter built in initViews feeds showChats on
 * refresh and showMoreChats on paging. Both store the response in the static currentBean, whose
 * trial count and action types then steer the clicks: a locked card spends a trial through
 * presenter.checkVisited when any are left, and otherwise may open a VIP or visit-package popup,
 * while an unlocked card opens a chat or a profile. showSurplus applies an unlock result by
 * marking the card, lowering the counter, flipping the card and then navigating. Registry
 * listeners added in initListener reload or prune the list and are removed in onDestroyView, and
 * the parent ChatsFragment, when present, is asked to refresh and holds the visited badge count.
 */
package com.elraro.gola.ui.chats.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.NetworkUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ChatsBean;
import com.elraro.gola.model.SeeMeChatsBean;
import com.elraro.gola.model.SeeMeSurplusBean;
import com.elraro.gola.ui.chats.adapter.SeeMeListAdapter;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.chat.P2pChatBuilder;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.callbacks.TextListener;
import chat.contract.SeeMeContracts;
import chat.presenter.SeeMePresenterImpl;
import app.ui.flipper.FlipperBuilder;
import app.player.ui.FlipAnimation;
import app.cache.keys.AppConstants;
import app.util.LoadingHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.bumptech.glide.Glide;

/**
 * @description : 看过我
 */

public class SeeMeChatsFragment extends BaseLazyFragment<SeeMePresenterImpl> implements SeeMeContracts.SeeMeView,
        View.OnClickListener, TextListener, StringEventListener {

    /**
     * Latest list response, written by showChats and showMoreChats and changed in place by
     * showSurplus. Being static, it is shared by all instances of this fragment and survives view
     * destruction. The click handlers read its trial count and action types, and their locked-card
     * branches do nothing while it is still null.
     */
    public static SeeMeChatsBean currentBean;
    @BindView(R.id.refresh_fg_see_me)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_fg_see_me)
    public RecyclerView rlvLooked;
    @BindView(R.id.tv_see_me_buy)
    public TextView tvSeeMe;
    @BindView(R.id.flipper_fg_see_me_tip_off)
    public ViewFlipper flipperTipOff;
    @BindView(R.id.rl_fg_see_me)
    public RelativeLayout rlFgSeeMe;

    @BindView(R.id.img_unsurplus)
    public ImageView img_unsurplus;

    @BindView(R.id.ll_surplus)
    public ConstraintLayout ll_surplus;  // 展开文字

    @BindView(R.id.tv_surplus)
    public TextView tv_surplus;    // 展开的次数

    public SeeMeContracts.SeeMePresenter presenter;
    public SeeMeListAdapter adapter;
    public ImageView emptyImage;
    public View emptyView;

    public BuyVipPopupWindow vipPopup;
    /**
     * Set by setListState and read by showBuyPopup: 3 selects the VIP popup, 2 selects the
     * visit-package popup, and any other value shows nothing.
     */
    public int type;
    public int pageState;
    public final boolean initialized = true;

    public FlipAnimation bottomPopup;
    public int inDuration = 700;

    public int outDuration = 600;
    public int count;

    public boolean pendingRefresh = false;
    public int counter;

    /**
     * Runs the parent ChatsFragment's refreshAll; when the fragment is hosted by any other parent,
     * or by none, the call is skipped.
     */
    private void requestParentRefresh() {
        if (getParentFragment() instanceof ChatsFragment) {
            ((ChatsFragment) getParentFragment()).refreshAll();
        }
    }

    /**
     * Builds a two-column grid. The decoration keeps positions 0 and 1, the first row, flush with
     * the top and gives every other cell a top gap, while all cells get the gap on the bottom,
     * left and right. For a spacing of 6 px, for example, two rows end up 12 px apart, because one
     * cell's bottom gap meets the next cell's top gap.
     */
    private void initRecyclerView() {
        // The adapter starts without data; showChats supplies the cards through setNewData.
        adapter = new SeeMeListAdapter(null);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rlvLooked.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_2);
        rlvLooked.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0 || position == 1) {
                    outRect.top = 0;
                } else {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
            }
        });
        rlvLooked.setAdapter(adapter);
        LayoutInflater.from(getActivity());
    }

    /**
     * The empty view is built against the list's parent, and its image is swapped by showChats,
     * showError and showLoadFailed to tell the empty, data-error and network-error states apart.
     * Tapping it retries: the parent is refreshed, a loading indicator is shown and the first page
     * is requested again.
     */
    private void initEmptyView() {
        emptyView = getEmptyView((ViewGroup) rlvLooked.getParent());
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty_dir);
        tvEmpty.setText(R.string.no_body_see_you);
        emptyView.setOnClickListener((v) -> {
            requestParentRefresh();
            LoadingHelper.show(getActivity());
            presenter.refreshList(2);
        });
    }

    /**
     * Returns the visited badge count held by the parent, or 0 without a ChatsFragment parent;
     * onText relies on that 0 to skip the decrement.
     */
    private int getParentCount() {
        if (getParentFragment() instanceof ChatsFragment) {
            return ((ChatsFragment) getParentFragment()).getVisitedCount();
        }
        return 0;
    }

    /**
     * Returns null when the parent isn't a ChatsFragment, as does getParentTabKey.
     */
    private String getParentSearchKey() {
        if (getParentFragment() instanceof ChatsFragment) {
            return ((ChatsFragment) getParentFragment()).getVipStatus();
        }
        return null;
    }

    private String getParentTabKey(boolean toSmallType) {
        if (getParentFragment() instanceof ChatsFragment) {
            return ((ChatsFragment) getParentFragment()).getTabTitle(toSmallType);
        }
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_see_me_chats;
    }

    @Override
    public void initViews(View view) {
        // The presenter must exist before the empty view and listeners are wired, since their
        // callbacks call it.
        presenter = new SeeMePresenterImpl(this);
        initRecyclerView();
        initEmptyView();
        // The tip flipper gets marquee in and out animations here; showChats later supplies its
        // content.
        flipperTipOff.setInAnimation(getContext(), R.anim.anim_marquee_in);
        flipperTipOff.setOutAnimation(getContext(), R.anim.anim_marquee_out);
    }

    @Override
    public void initListener() {
        // Registers for text and string events; onDestroyView removes both registrations again.
        ListenerRegistry.addTextListener(this);
        ListenerRegistry.addStringEventListener(this);
        initRefresh();
        // Handles a click on the child view iv_item_see_me_chat. A card counts as locked when it
        // hasn't been checked, the user isn't VIP and visiting isn't unlocked. With trials left,
        // the presenter receives the account together with the clicked view, as showSurplus
        // animates a view it is given for that account. With none left, action type 3 opens the
        // VIP popup and every other type opens the visit-package popup. Unlocked cards send a
        // peer-to-peer chat.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                ChatsBean item = adapter.getItem(position);
                if (view.getId() == R.id.iv_item_see_me_chat && item != null) {
                    if (!item.isCheckVisited() && !MyApplication.isVip() && !MyApplication.isVisitUnlocked()) {
                        if (currentBean != null) {
                            if (currentBean.getVisitedTrialLeftTimes() > 0) {
                                presenter.checkVisited(item.getAccountId(), view);
                            } else {
                                String[] VISIT = getActivity().getResources().getStringArray(R.array.VisitForm);
                                if (currentBean.getActionType() == 3) {
                                    new BuyVipPopupWindow(getActivity(), "VISITED", "VIP_VISITED_PAGE_CARD");
                                } else if (currentBean.getActionType() == 2) {
                                    new BuyVisitPGPopup(getActivity(), VISIT[8], null);
                                } else {
                                    new BuyVisitPGPopup(getActivity(), VISIT[8], null);
                                }
                            }
                        }
                    } else {
                        new P2pChatBuilder(getActivity(), item.getAccountId()).send();
                    }
                }
            }
        });
        // Handles a click on the whole card. Unlike the child click, VIP status alone does not
        // unlock here; only isCheckVisited or isVisitUnlocked does. A locked card spends a trial
        // when one is left. Otherwise it opens the VIP popup for action type 3 or the
        // visit-package popup for type 2, and does nothing for other types. Unlocked cards open
        // the visitor's profile with type 4.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ChatsBean item = adapter.getItem(position);
            if (item != null) {
                if (!item.isCheckVisited() && !MyApplication.isVisitUnlocked()) {
                    if (currentBean != null) {
                        if (currentBean.getVisitedTrialLeftTimes() > 0) {
                            presenter.checkVisited(item.getAccountId(), view);
                        } else if (currentBean.getActionType() == 3) {
                            String[] VIP = getResources().getStringArray(R.array.VipForm);
                            vipPopup = new BuyVipPopupWindow(getActivity(), "VISITED", VIP[10]);
                        } else if (currentBean.getActionType() == 2) {
                            String[] VISIT = getResources().getStringArray(R.array.VisitForm);
                            new BuyVisitPGPopup(getActivity(), VISIT[8], null);
                        }
                    }
                } else {
                    String accountId = item.getAccountId();
                    UserHomeOtherSeeyaActivity.startWithAccountAndType(getActivity(), accountId, 4);
                }
            }
        });
    }


    /**
     * 底部购买按钮，按类型弹出对应的购买窗口
     */
    @OnClick(R.id.tv_see_me_buy)
    public void clickSeeMe() {
        // Nothing happens until a response has set currentBean, or when the bottom action type is
        // neither 3 nor 2.
        if (currentBean != null) {
            if (currentBean.getBottomActionType() == 3) {
                String[] VIP = getResources().getStringArray(R.array.VipForm);
                vipPopup = new BuyVipPopupWindow(getActivity(), "VISITED", VIP[11]);
            } else if (currentBean.getBottomActionType() == 2) {
                String[] VISIT = getResources().getStringArray(R.array.VisitForm);
                new BuyVisitPGPopup(getActivity(), VISIT[9], null);
            }

        }
    }


    /**
     * 剩余次数区域的点击
     *
     * @param view
     */
    @OnClick({R.id.img_unsurplus, R.id.ll_surplus})
    public void clickSurplus(View view) {
        // img_unsurplus and ll_surplus are the collapsed and expanded forms of the
        // remaining-trials badge, and both are routed here.
        switch (view.getId()) {
            case R.id.img_unsurplus:

                // Toggles between the two badge forms, then schedules the purchase popup.
                if (img_unsurplus.getVisibility() == View.VISIBLE) {
                    img_unsurplus.setVisibility(View.GONE);
                    ll_surplus.setVisibility(View.VISIBLE);
                } else {
                    img_unsurplus.setVisibility(View.VISIBLE);
                    ll_surplus.setVisibility(View.GONE);
                }
                // The TimerTask serves only as a Runnable for postDelayed; no Timer runs it. It
                // reads currentBean when it fires 500 ms later, so a response arriving in the
                // meantime decides which popup appears. Action type 3 opens the VIP popup, and any
                // other type opens the visit-package popup.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        String[] VISIT = getActivity().getResources().getStringArray(R.array.VisitForm);
                        if (currentBean != null) {
                            if (currentBean.getActionType() == 3) {
                                new BuyVipPopupWindow(getActivity(), "VISITED", "VIP_VISITED_PAGE_CARD");
                            } else if (currentBean.getActionType() == 2) {
                                new BuyVisitPGPopup(getActivity(), VISIT[10], null);
                            } else {
                                new BuyVisitPGPopup(getActivity(), VISIT[10], null);
                            }
                        }
                    }
                };
                img_unsurplus.postDelayed(task, 500); // on the main thread: the popups show a loading dialog

                break;
            case R.id.ll_surplus:
                // The expanded badge offers a purchase only once trials are used up, at a count of
                // 0 or below. While trials remain, or before any response has arrived, it only
                // shows a toast nudging the user to tap a visitor instead.
                if (currentBean != null && currentBean.getVisitedTrialLeftTimes() <= 0) {
                    String[] VISIT = getActivity().getResources().getStringArray(R.array.VisitForm);
                    if (currentBean.getActionType() == 3) {
                        new BuyVipPopupWindow(getActivity(), "VISITED", "VIP_VISITED_PAGE_CARD");
                    } else if (currentBean.getActionType() == 2) {
                        new BuyVisitPGPopup(getActivity(), VISIT[10], null);
                    } else {
                        new BuyVisitPGPopup(getActivity(), VISIT[10], null);
                    }
                } else {
                    ToastUtils.showShort("别点我，点你感兴趣的人");
                }
                break;

        }
    }


    private void initRefresh() {
        // Pull-to-refresh refreshes the parent and reloads the first page, while load-more pages
        // forward from a cursor.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The cursor is the message id of the last loaded card, or an empty string when
                // the list is empty; with 20 cards, for example, it is the id at index 19.
                String msg = "";
                if (!adapter.getData().isEmpty()) {
                    int pos = adapter.getData().size();
                    msg = adapter.getData().get(pos - 1).getMsgId();
                }
                presenter.loadMore(2, msg);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestParentRefresh();
                presenter.refreshList(2);
            }
        });
    }

    @Override
    public void loadLazyData() {
        // Runs for the lazy first load and from onStringEvent; nothing is requested while the user
        // is logged out.
        if (MyApplication.isLoggedIn()) {
            presenter.refreshList(2);
        }
    }


    @Override
    public void showError(int code, String msg) {
        // The error image replaces the list only when nothing is loaded, so an error during paging
        // keeps the cards already shown.
        if (adapter.getData().isEmpty()) {
            emptyImage.setImageResource(R.mipmap.ic_data_error);
            adapter.setEmptyView(emptyView);
        }
        // Only the indicator that is actually running is finished; the other is left untouched.
        if (refreshLayout.getState() == RefreshState.Refreshing) {//正在刷新
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {//正在加载
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoadFailed() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {//正在刷新
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {//正在加载
            refreshLayout.finishLoadMore();
        }
        if (adapter.getData().isEmpty()) {
            // Picks the network-error image when the device reports no network, and otherwise the
            // generic data-error image.
            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                emptyImage.setImageResource(R.mipmap.ic_data_error);
            } else {
                emptyImage.setImageResource(R.mipmap.ic_network_error);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showChats(SeeMeChatsBean bean) {
        // Handles a first-page response. currentBean is replaced even by null, which leaves the
        // locked-card and buy-button branches doing nothing until the next response.
        currentBean = bean;
        refreshLayout.finishRefresh();
        // The tip bar is shown only when there are visitor messages to flip through, and it is
        // bound with the top action type.
        if (bean == null || bean.getVisitedMsgs() == null || bean.getVisitedMsgs().isEmpty()) {
            rlFgSeeMe.setVisibility(View.GONE);
        } else {
            rlFgSeeMe.setVisibility(View.VISIBLE);
            FlipperBuilder.bind(getActivity(), flipperTipOff, bean.getVisitedMsgs(), bean.getTopActionType());
        }

        // With no details, sEnabledFlagB is cleared, the list is emptied and the empty-media image
        // is shown in its place.
        if (bean == null || bean.getDetails() == null || bean.getDetails().isEmpty()) {
            AppConstants.sEnabledFlagB = false;
            emptyImage.setImageResource(R.mipmap.icon_empty_media);
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            // The trial count is persisted under key_visit_times for every non-empty page, and
            // sEnabledFlagB becomes true only when that count is exactly -1.
            SPUtils.getInstance().put("key_visit_times",bean.getVisitedTrialLeftTimes() );
            if (bean.getVisitedTrialLeftTimes() == -1) {
                AppConstants.sEnabledFlagB = true;
            } else {
                AppConstants.sEnabledFlagB = false;
            }
            // 设置 展开的次数 和 按钮的展示
            if (bean.getVisitedTrialLeftTimes() >= 0) {
                // For a count of 0 or more, the badge shows the remaining label on one line and
                // the number below it; a count of 3, for example, ends with a newline and 3.
                tv_surplus.setText("剩余\n" + bean.getVisitedTrialLeftTimes());

                // With no trials left, the bottom buy button appears only if the response named
                // it, and the badge collapses to its icon. With some left, the button hides and
                // the badge is expanded.
                if (bean.getVisitedTrialLeftTimes() == 0) {
                    if (!TextUtils.isEmpty(bean.getBottomBtnName())) {
                        tvSeeMe.setText(bean.getBottomBtnName());
                        tvSeeMe.setVisibility(View.VISIBLE);
                    } else {
                        tvSeeMe.setVisibility(View.GONE);
                    }
                    img_unsurplus.setVisibility(View.VISIBLE);
                    ll_surplus.setVisibility(View.GONE);

                } else {
                    tvSeeMe.setVisibility(View.GONE);
                    img_unsurplus.setVisibility(View.GONE);
                    ll_surplus.setVisibility(View.VISIBLE);
                }

            } else {

                // Negative counts, -1 included, hide both badge forms and leave only the optional
                // buy button.
                if (!TextUtils.isEmpty(bean.getBottomBtnName())) {
                    tvSeeMe.setText(bean.getBottomBtnName());
                    tvSeeMe.setVisibility(View.VISIBLE);
                } else {
                    tvSeeMe.setVisibility(View.GONE);
                }
                img_unsurplus.setVisibility(View.GONE);
                ll_surplus.setVisibility(View.GONE);
            }

            SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            // setNewData replaces any earlier pages, so a refresh restarts the list from the first
            // page.
            adapter.setNewData(bean.getDetails());
        }
    }

    @Override
    public void showMoreChats(SeeMeChatsBean bean) {
        // Handles a next-page response and overwrites currentBean with this page alone, an empty
        // one included.
        currentBean = bean;
        if (bean == null || bean.getDetails() == null || bean.getDetails().isEmpty()) {
            // An empty page ends paging with the no-more-data footer and clears sEnabledFlagB.
            refreshLayout.finishLoadMoreWithNoMoreData();
            AppConstants.sEnabledFlagB = false;
        } else {
            SPUtils.getInstance().put("key_visit_times",bean.getVisitedTrialLeftTimes() );
            if (bean.getVisitedTrialLeftTimes() == -1) {
                AppConstants.sEnabledFlagB = true;
            } else {
                AppConstants.sEnabledFlagB = false;
            }

            // 展开的次数 和 按钮的展示
            if (bean.getVisitedTrialLeftTimes() >= 0) {
                // Here the badge shows the bare number, without the label that showChats adds.
                tv_surplus.setText(bean.getVisitedTrialLeftTimes() + "");
                if (bean.getVisitedTrialLeftTimes() == 0) {
                    if (!TextUtils.isEmpty(bean.getBottomBtnName())) {
                        tvSeeMe.setText(bean.getBottomBtnName());
                        tvSeeMe.setVisibility(View.VISIBLE);
                    } else {
                        tvSeeMe.setVisibility(View.GONE);
                    }
                    img_unsurplus.setVisibility(View.VISIBLE);
                    ll_surplus.setVisibility(View.GONE);

                } else {
                    tvSeeMe.setVisibility(View.GONE);
                    img_unsurplus.setVisibility(View.GONE);
                    ll_surplus.setVisibility(View.VISIBLE);

                }

            } else {
                if (!TextUtils.isEmpty(bean.getBottomBtnName())) {
                    tvSeeMe.setText(bean.getBottomBtnName());
                    tvSeeMe.setVisibility(View.VISIBLE);
                } else {
                    tvSeeMe.setVisibility(View.GONE);
                }
                img_unsurplus.setVisibility(View.GONE);
                ll_surplus.setVisibility(View.GONE);
            }



            // Highlighting follows the key_login_visit_other_right preference and is only reset
            // when it differs from the adapter's current state; addData appends this page after
            // the cards already loaded.
            boolean isOpen = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            refreshLayout.finishLoadMore();
            adapter.addData(bean.getDetails());
            if (adapter.getHighlightEnabled() != isOpen) {
                adapter.setHighlightEnabled(isOpen);
            }
        }
    }

    @Override
    public void showSurplus(String accountId, SeeMeSurplusBean surplusBean, View view) {
        // Applies a trial unlock for accountId. An unsuccessful result changes nothing.
        if (!surplusBean.isResult()) {
            return;
        }

        // Relies on currentBean and its details being set. The first matching entry is marked
        // visited and the count drops by one, from 3 to 2 for example, and the new count is both
        // shown and persisted.
        for (int i = 0; i < currentBean.getDetails().size(); i++) {
            if (currentBean.getDetails().get(i).getAccountId().equals(accountId)) {
                currentBean.getDetails().get(i).setCheckVisited(true);
                currentBean.setVisitedTrialLeftTimes(currentBean.getVisitedTrialLeftTimes() - 1);
                tv_surplus.setText(currentBean.getVisitedTrialLeftTimes() + "");

                SPUtils.getInstance().put("key_visit_times",currentBean.getVisitedTrialLeftTimes() );

                break;
            }
        }

        List<ChatsBean>  items = adapter.getData();
        // Each adapter card with this account flips the clicked view: the out and in rotations
        // both target that view and start together.
        for (int i = 0; i < items.size(); i++) {
            ChatsBean item = items.get(i);
            if (item.getAccountId().equals(accountId)) {
                int finalI = i;
                AnimatorSet inAnimator = (AnimatorSet) AnimatorInflater
                        .loadAnimator(getActivity(), R.animator.rotate_in_anim);

                AnimatorSet outAnimator = (AnimatorSet) AnimatorInflater
                        .loadAnimator(getActivity(), R.animator.rotate_out_anim);

                // A camera distance of 16000 scaled by density, 48000 at density 3 for example,
                // keeps the 3D rotation from looking distorted.
                view.setCameraDistance(16000 * getResources().getDisplayMetrics().density);

                inAnimator.setTarget(view);
                outAnimator.setTarget(view);


                outAnimator.start();
                inAnimator.start();

                // When the out-rotation ends, the avatar inside the view is reloaded from the
                // card's head image, the first page is requested again, and navigation follows 500
                // ms later.
                outAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ImageView imageView = view.findViewById(R.id.iv_item_see_me_avatar);
                        String url = items.get(finalI).getHeadImg();

                        if (getActivity() != null && !TextUtils.isEmpty(url) && imageView != null) {
                            Glide.with(getActivity()).load(url).into(imageView);
                        }

                        presenter.refreshList(2);

                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                // Action type 1 in the unlock result opens the visitor's profile;
                                // any other type sends a chat.
                                if (surplusBean != null && surplusBean.getActionType() == 1) {
                                    UserHomeOtherSeeyaActivity.startWithAccountAndType(getActivity(), accountId, 4);
                                } else {
                                    new P2pChatBuilder(getActivity(), accountId).send();
                                }
                            }
                        };
                        view.postDelayed(task, 500); // on the main thread, as the screens it opens need
                    }

                });

            }
        }
    }

    /**
     * Stores the type that showBuyPopup reads, along with the page state, and passes the type to
     * the adapter's setIntervalDuration once the adapter exists. Before initViews, only the fields
     * change.
     */
    public void setListState(int type, int pageStateT) {
        this.type = type;
        this.pageState = pageStateT;

        if (adapter != null) {
            adapter.setIntervalDuration(type);
        }
    }

    /**
     * Uses the type from setListState rather than currentBean, unlike the other buy prompts.
     */
    public void showBuyPopup() {
        if (type == 3) {
            String[] VIP = getResources().getStringArray(R.array.VipForm);
            vipPopup = new BuyVipPopupWindow(getActivity(), "VISITED", VIP[15]);
        } else if (type == 2) {
            String[] VISIT = getResources().getStringArray(R.array.VisitForm);
            new BuyVisitPGPopup(getActivity(), VISIT[9], null);
        }
    }

    public void updateView() {
    }

    public void onResumeHook() {
        updateView();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onStringEvent(String key) {
        loadLazyData();
    }

    @Override
    public void onText(String key) {
        // Removes the first card whose account id equals key and lowers the parent's visited count
        // by one, never below 0. Later cards with the same id stay in the list.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TextUtils.equals(adapter.getData().get(i).getAccountId(), key)) {
                adapter.remove(i);
                if (getParentCount() > 0) {
                    int curCount = getParentCount() - 1;
                    if (getParentFragment() instanceof ChatsFragment) {
                        ((ChatsFragment) getParentFragment()).setVisitedCount(curCount);
                    }
                }
                break;
            }
        }
    }

    public void reloadData() {
        // Reloads the first page without a login check, ignoring calls made before initViews has
        // created the presenter.
        if (presenter != null) {
            presenter.refreshList(2);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroyView() {
        // Reverses the registrations made in initListener, so the registry stops calling into this
        // fragment after its view is gone, and stops the tip flipper.
        super.onDestroyView();
        ListenerRegistry.removeTextListener(this);
        ListenerRegistry.removeStringEventListener(this);
        if (flipperTipOff != null) {
            flipperTipOff.stopFlipping();
        }
    }

}
