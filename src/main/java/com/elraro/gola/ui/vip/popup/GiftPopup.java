/*
 * Shows a gift panel for sending gifts to one target account. The constructor sets up the pager
 * and the notice flipper, then loads gift data from the server. That data fills the balance, the
 * title, the paged gift grid, the page indicators and the notice ticker. Tapping a grid cell sends
 * a consume request, guarded by canTransact. Depending on the result code, the request either
 * subtracts the gift cost from the cached balance and fires giftCallback, or opens a coin purchase
 * popup; closing that popup reloads the gifts with isRefresh true. The balance is kept as a String
 * tag on tvRemainCoin so later sends can subtract from it without a reload.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.adapter.GridPageAdapter;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ConsumeResBean;
import com.elraro.gola.model.GiftNoticeBean;
import com.elraro.gola.model.GiftPopBean;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.ui.vip.adapter.GiftAdapter;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.callbacks.VarargsListener;
import app.util.ImageSizeUtils;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.util.DensityUtils2;
import app.util.ImageLoader;
import app.api.ApiClient;
import app.ui.flipper.FlipperBuilder;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import e.b0.a.a.g.a_2;

public class GiftPopup extends BasePopupWindow {

    /**
     * 加载完成后是否弹出充值弹窗
     */
    public boolean needBuyCoin;
    /**
     * 是否允许消耗，如果上一笔交易还未完成（未进入到判断余额等阶段）不允许第二笔交易发生
     */
    public boolean canTransact = true;
    /**
     * 目标用户id(送给)
     */
    public String targetAccountId;
    /**
     * 礼物包裹
     */
    public List<GiftVoBean> bagGifts;
    /**
     * 未送礼状态下暂存的礼物列表，送礼成功后展示
     */
    public List<GiftVoBean> cachedProducts;
    /**
     * 礼物弹窗 可送礼/未送礼 区分
     */
    public boolean sendMode;
    /**
     * Milliseconds of the last bag-entry click checked by isClickAllowed; a value of zero or less
     * means no click yet, so the first click always passes.
     */
    public long lastClickTime;
    /**
     * When true, the first non-refresh bind opens the bag popup once and clears this flag;
     * needBuyCoin is checked first, so only one of the two follow-ups opens.
     */
    public boolean pendingBagOpen;

    public void setPendingBagOpen(boolean pendingBagOpen) {
        this.pendingBagOpen = pendingBagOpen;
    }

    /**
     * The bound view fields are used right after super(context), so they must already be set when
     * it returns. Gifts are fetched only for a non-empty anchor id; with an empty id nothing loads
     * and every show overload refuses to display.
     */
    public GiftPopup(Activity context, String anchorAccId) {
        super(context);
        this.targetAccountId = anchorAccId;
        initFlipper(context);
        initPager();
        setBackgroundColor(Color.TRANSPARENT);

        if (!TextUtils.isEmpty(anchorAccId)) loadGifts(false);
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the annotated fields and click handlers through
        // ButterKnife; every view field below stays null until this runs.
        View rootView = createPopupById(R.layout.pop_gift_layout);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public VarargsListener<GiftVoBean> giftCallback;
    @BindView(R.id.ctl_pop_gift_content_root)
    public ConstraintLayout ctlContentRoot;

    /**
     * Drops giftCallback so a consume result arriving after close has no listener to notify, and
     * stops the notice flipper from cycling.
     */
    @Override
    public void dismiss(boolean tryExit) {
        super.dismiss(tryExit);
        giftCallback = null;
        flipperNotices.stopFlipping();
    }

    public void setGiftCallback(VarargsListener<GiftVoBean> g) {
        giftCallback = g;
    }

    public VarargsListener<GiftVoBean> getGiftCallback() {
        return giftCallback;
    }

    /**
     * 点击礼物 送礼
     */
    private void requestSendGift(GiftVoBean clickGift) {

        // canTransact blocks a second consume while one is in flight; it goes false just before
        // the request and back to true in both onError and onNext.
        if (!canTransact) return;
        if (clickGift == null) return;
        // The consume type string is read from a resource array at a fixed index, so the array
        // must hold at least seven entries or this throws.
        String consumeRes = MyApplication.getInstance().
                getResources().getStringArray(R.array.CoinUseType)[6];
        String productId = clickGift.getId();
        String coinAmount = clickGift.getCoinAmount();
        HashMap<String, String> rpm = new HashMap<>();
        rpm.put("productId", productId);
        rpm.put("consumeType", consumeRes);
        rpm.put("coinAmount", coinAmount);
        rpm.put("targetAccountId", targetAccountId);
        String accId = SPUtils.getInstance().getString("key_login_accountId");
        String sec = SPUtils.getInstance().getString("key_login_sessionId");
        // Account and session ids are added only when StringUtils.isEmpty returns false for them.
        if (!StringUtils.isEmpty(accId)) rpm.put("accountId", accId);
        if (!StringUtils.isEmpty(sec)) rpm.put("sessionId", sec);
        RequestBody body = ApiClient.toFormBody(rpm);
        // The flag is cleared only after the early returns and the parameter building, so a
        // rejected click never leaves it stuck at false.
        this.canTransact = false;
        LoadingHelper.show(getContext()); //加菊花
        ApiClient.getInstance().fetchConsume(body).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable ex) {
                LoadingHelper.dismiss();
                ExceptionUtils.handleException(ex);
                canTransact = true;
            }

            @Override
            public void onNext(ResultResponse<ConsumeResBean> consumeResResultResponse) {
                LoadingHelper.dismiss();
                handleConsumeResult(consumeResResultResponse.code, consumeResResultResponse.msg, clickGift);
                canTransact = true;
            }
        });

    }

    /**
     * Results that arrive after the popup closed are ignored. For code 100, the shown balance
     * drops locally: with tag "50" and a gift costing "20", coinRemain is 30, so the text and tag
     * both become 30. If the cost is above the balance, or the tag parses to 0, the display stays
     * unchanged. Code 112 shows msg in a purchase popup that reloads gifts as a refresh when it
     * closes. Any other code goes to ExceptionUtils.serviceException.
     */
    private void handleConsumeResult(Integer code, String msg, GiftVoBean clickGift) {
        if (!isShowing()) return;
        if (code == 100) {
            if (tvRemainCoin.getTag(R.id.gift_pop_remain_id) instanceof String) {
                int coinNeed = ParseUtils.parseInt(clickGift.getCoinAmount(), 0);
                int coinHave = ParseUtils.parseInt((String) tvRemainCoin.getTag(R.id.gift_pop_remain_id), 0);
                int coinRemain = coinHave - coinNeed;
                if (coinRemain >= 0 && coinHave > 0) {
                    String remainText = String.valueOf(coinRemain);
                    tvRemainCoin.setText(getContext().getString(R.string.coin_remain_x, remainText));
                    tvRemainCoin.setTag(R.id.gift_pop_remain_id, remainText);
                }
            }
            // In non-send mode the grid first shows the no-send list; after a successful send it
            // switches to the products cached by bindGiftPop and rebuilds the indicators to match.
            if (!sendMode && cachedProducts != null) {
                pageAdapter.setPageItems(cachedProducts);
                refreshIndicators();
            }
            if (giftCallback != null) {
                giftCallback.onValues(clickGift);
            }
        } else if (code == 112) {
            a_2.h(msg);
            if (getContext() != null) {
                BuyCoinByBCPopup bp = new BuyCoinByBCPopup(getContext());
                bp.setTitle(msg);
                bp.showPopupWindow();
                //关闭后刷新礼物数据
                bp.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        loadGifts(true);
                    }
                });
            }
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }


    //请求数据
    private void loadGifts(boolean isRefresh) {
        // isRefresh is false for the first load and true for reloads after a purchase popup
        // closes. A refresh shows no spinner and no error message, and bindGiftPop then skips the
        // one-time follow-up popups.
        String accId, sec;
        if (!isRefresh) progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> rpm = new HashMap<>();
        accId = SPUtils.getInstance().getString("key_login_accountId");
        sec = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accId)) rpm.put("accountId", accId);
        if (!StringUtils.isEmpty(sec)) rpm.put("sessionId", sec);
        RequestBody body = ApiClient.toFormBody(rpm);
        ApiClient.getInstance().fetchGiftPop(body).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<GiftPopBean>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable ex) {
                if (!isRefresh) ExceptionUtils.handleException(ex);
                progressBar.setVisibility(View.INVISIBLE);
                // A failed load closes the popup only when the grid is empty, so a failed refresh
                // keeps the gifts already shown.
                if (isShowing() && pageAdapter.getData().isEmpty()) GiftPopup.this.dismiss();
            }

            @Override
            public void onNext(ResultResponse<GiftPopBean> response) {
                progressBar.setVisibility(View.INVISIBLE);
                if (response.code == 100) {
                    // Null data with a filled grid still reaches bindGiftPop, which returns at
                    // once and leaves the old content; null data with an empty grid closes the
                    // popup.
                    if (response.data != null || !pageAdapter.getData().isEmpty()) {
                        bindGiftPop(response.data, isRefresh);
                    } else if (isShowing()) {
                        GiftPopup.this.dismiss();
                    }
                } else {
                    ExceptionUtils.serviceException(response.code, response.msg);
                    if (isShowing() && pageAdapter.getData().isEmpty()) GiftPopup.this.dismiss();
                }

            }
        });
    }

    /**
     * Selects the child at position modulo the child count. The divisor becomes 1 when there are
     * no children, to avoid division by zero; the loop then does nothing.
     */
    private void selectIndicator(int indexSelect) {
        int childCount = llIndicatorRoot.getChildCount();
        int safeCount = childCount > 0 ? childCount : 1;
        int computeIndex = indexSelect % safeCount;
        for (int ix = 0; ix < childCount; ix++) {
            View childAt = llIndicatorRoot.getChildAt(ix);
            childAt.setSelected(ix == computeIndex);
            childAt.requestLayout();
        }
    }

    /**
     * Skips binding when data is null or the popup is no longer showing. sendMode, parsed from
     * getSend with false as the default, chooses between two grids. In send mode the grid shows
     * products directly; otherwise it shows the no-send list and caches products for after the
     * first successful send.
     */
    private void bindGiftPop(GiftPopBean giftPop, boolean isRefresh) {
        if (giftPop == null || !isShowing()) return;

        String coinRemainAmount = giftPop.getLeftCoins();
        String giftSpImg = giftPop.getTextImg();
        String rechargeBtnName = giftPop.getChargeBtnName();
        if (TextUtils.isEmpty(rechargeBtnName)) {
            tvDepositBtn.setText(R.string.goto_deposit);
        } else {
            tvDepositBtn.setText(rechargeBtnName);
        }

        // The unread badge shows only when the parsed new-gift count is above zero.
        final int unreadBag = ParseUtils.parseIntOrZero(giftPop.getNewGiftNum());
        ivBagUnread.setVisibility(unreadBag > 0 ? View.VISIBLE : View.GONE); //背包未读数
        bagGifts = giftPop.getBagGifts();

        Context safeContext = tvRemainCoin.getContext();
        if (safeContext == null) return;
        //标题贴纸
        if (!TextUtils.isEmpty(giftSpImg)) {
            // The title sticker is sized by ImageSizeUtils from the image URL, using the dp_20
            // dimension as the default height, then center-cropped to that size.
            int defHeightBadgePx = safeContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);
            int[] size = ImageSizeUtils.computeSize(giftSpImg, defHeightBadgePx, false);
            ImageLoader.with(safeContext).load(giftSpImg).override(size[0], size[1]).
                    centerCrop().into(ivTitlePin);
        }
        //礼物弹窗标题
        tvTitle.setText(giftPop.getText());
        tvRemainCoin.setText(safeContext.getString(R.string.coin_remain_x, coinRemainAmount));
        // The raw balance string is stored as a tag so handleConsumeResult can subtract gift costs
        // from it without another request.
        tvRemainCoin.setTag(R.id.gift_pop_remain_id, coinRemainAmount);
        sendMode = ParseUtils.parseBoolean(giftPop.getSend(), false);
        List<GiftVoBean> products = giftPop.getProducts();
        List<GiftVoBean> productNoSend = giftPop.getNoSendProducts();
        if (sendMode) {
            pageAdapter.setPageItems(products);
        } else {
            cachedProducts = products;
            pageAdapter.setPageItems(productNoSend);
        }
        //指示器创建
        refreshIndicators();
        //刷新通告团 跑马灯
        showNotices(giftPop.getGiftNotices());

        // The purchase popup or the bag popup opens only on the first load, and each at most once
        // since its flag is cleared here. A refresh triggered by closing a purchase popup
        // therefore never reopens them.
        if (!isRefresh && needBuyCoin) {  //弹出充值窗口
            needBuyCoin = false;
            BuyCoinByBCPopup bp = new BuyCoinByBCPopup(getContext());
            bp.showPopupWindow();
            //关闭后刷新礼物数据
            bp.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    loadGifts(true);
                }
            });
        } else if (!isRefresh && pendingBagOpen) {
            pendingBagOpen = false;
            showBagPopup();
        }

    }


    public GridPageAdapter<GiftVoBean, GiftAdapter> pageAdapter;
    @BindView(R.id.iv_pop_gift_title_pin)
    public ImageView ivTitlePin;
    @BindView(R.id.tv_pop_gift_title)
    public TextView tvTitle;
    @BindView(R.id.ll_pop_gift_indicator_container)
    public LinearLayout llIndicatorRoot;
    @BindView(R.id.tv_pop_gift_remain)
    public TextView tvRemainCoin;
    @BindView(R.id.tv_pop_gift_deposit)
    public TextView tvDepositBtn;
    @BindView(R.id.tv_pop_gift_bag_entry)
    public TextView tvBagEntry;
    @BindView(R.id.iv_pop_gift_bag_unread_badge)
    public ImageView ivBagUnread;
    @BindView(R.id.pbar_pop_gift_loading)
    public ProgressBar progressBar;
    @BindView(R.id.flipper_pop_gift_notices)
    public ViewFlipper flipperNotices;
    @BindView(R.id.viewpager2_pop_gift)
    public ViewPager2 viewPager2;

    //1.5秒内的重复点击无效
    private boolean isClickAllowed() {
        // A click is allowed when at least 1500 ms have passed since the previous checked click.
        // Every call, allowed or not, resets the timestamp, so a burst of quick taps keeps being
        // rejected until the taps pause for 1.5 s.
        long now = System.currentTimeMillis();
        if (lastClickTime <= 0) {
            lastClickTime = now;
            return true;
        }
        boolean allowed = Math.abs(now - lastClickTime) >= 1500L;
        lastClickTime = System.currentTimeMillis();
        return allowed;
    }

    @Override
    public void showPopupWindow() {
        // Every show overload does nothing while no target account is set, in line with the
        // constructor skipping the load in that case.
        if (!TextUtils.isEmpty(targetAccountId)) {
            super.showPopupWindow();
        }
    }

    @Override
    public void showPopupWindow(int wX, int hY) {
        if (!TextUtils.isEmpty(targetAccountId)) {
            super.showPopupWindow(wX, hY);
        }
    }

    @Override
    public void showPopupWindow(View anchor) {
        if (!TextUtils.isEmpty(targetAccountId)) {
            super.showPopupWindow(anchor);
        }
    }

    /**
     * Rebuilds the indicator row from scratch: one 8dp view per adapter item, which the pager
     * shows as a page, with 4dp side and bottom margins. The view at the current pager item modulo
     * the count is selected, and tapping any indicator smooth-scrolls to its page. Call it after
     * setPageItems so the count matches the new data.
     */
    private void refreshIndicators() {
        llIndicatorRoot.removeAllViews();
        Context context = llIndicatorRoot.getContext();
        int pageItemCount = pageAdapter.getItemCount();
        int currentIndicator = viewPager2.getCurrentItem();
        int indicatorPageWrap = currentIndicator % (pageItemCount > 0 ? pageItemCount : 1);
        //指示器尺寸
        if (context != null) {
            int sizeIndicator = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int indiPadding = DensityUtils2.dp2px(context, 4.0);
            for (int i = 0; i < pageItemCount; i++) {
                ImageView indicator = new ImageView(viewPager2.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sizeIndicator, sizeIndicator);
                layoutParams.leftMargin = indiPadding;
                layoutParams.rightMargin = indiPadding;
                layoutParams.bottomMargin = indiPadding;
                indicator.setLayoutParams(layoutParams);
                indicator.setBackgroundResource(R.drawable.gift_indicator_selector);
                indicator.setSelected(indicatorPageWrap == i);
                final int pageIndex = i;
                indicator.setOnClickListener(v -> viewPager2.setCurrentItem(pageIndex, true));
                llIndicatorRoot.addView(indicator);
            }
        }
    }


    private void initPager() {
        tvRemainCoin.setText("");
        ivBagUnread.setVisibility(View.GONE);
        // Each page is a 4 by 2 grid holding up to eight gifts; tapping a cell starts
        // requestSendGift for that gift.
        pageAdapter = new GridPageAdapter<GiftVoBean, GiftAdapter>(GiftAdapter.class, null) {
            @Override
            public void onPageItemClick(int pageIx, int itemIx, GiftVoBean item) {
                requestSendGift(item);
            }
        };
        pageAdapter.setColumnCount(4);
        pageAdapter.setRowCount(2);
        viewPager2.setAdapter(pageAdapter);
        viewPager2.setOffscreenPageLimit(1);
        // Page changes keep the indicator row in step through selectIndicator.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });

    }

    private void initFlipper(Context context) {
        // Notices switch every 3.5 seconds, sliding in from the right and out to the left.
        flipperNotices.setFlipInterval(3500);
        flipperNotices.setInAnimation(context, R.anim.anim_right_in);
        flipperNotices.setOutAnimation(context, R.anim.anim_left_out);
    }

    /**
     * The bag popup takes the content root's height. Before layout that height is 0, so creation
     * is deferred with post until the root has been measured. The current giftCallback is handed
     * on, and the unread badge is hidden once the bag opens.
     */
    private void showBagPopup() {
        int h = ctlContentRoot.getHeight();
        if (h == 0) {
            ctlContentRoot.post(() -> {
                int ch = ctlContentRoot.getHeight();
                BagPopup bagPopup = new BagPopup(getContext(), targetAccountId, ch, bagGifts);
                bagPopup.setGiftCallback(giftCallback);
                bagPopup.showPopupWindow();
                ivBagUnread.setVisibility(View.GONE);
            });
        } else {
            BagPopup bagPopup = new BagPopup(getContext(), targetAccountId, h, bagGifts);
            bagPopup.setGiftCallback(giftCallback);
            bagPopup.showPopupWindow();
            ivBagUnread.setVisibility(View.GONE);
        }

    }


    /**
     * Opens the purchase popup in the mode set by setTitleWithMode(null, true); closing it reloads
     * gifts as a refresh so the balance shown is updated.
     */
    @OnClick({R.id.tv_pop_gift_deposit})
    public void doDepositCoins(View v) {
        //调出代币充值界面 直接充值
        if (getContext() != null) {
            BuyCoinByBCPopup bp = new BuyCoinByBCPopup(getContext());
            bp.setTitleWithMode(null, true);
            bp.showPopupWindow();
            //关闭后刷新礼物数据
            bp.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    loadGifts(true);
                }
            });
        }
    }

    @OnClick({R.id.tv_pop_gift_bag_entry})
    public void doViewMyBag(View v) {
        // Opens the bag only with a target account set and only when the 1.5 second click throttle
        // allows it.
        if (TextUtils.isEmpty(targetAccountId)) return;
        if (!isClickAllowed()) return;
        showBagPopup();
    }


    //通告弹幕
    private void showNotices(List<GiftNoticeBean> giftPlayList) {
        // A null or empty notice list stops and clears the flipper, so notices from an earlier
        // load do not stay on screen.
        if (giftPlayList == null || giftPlayList.isEmpty()) {
            flipperNotices.stopFlipping();
            flipperNotices.removeAllViews();
        } else {
            FlipperBuilder.showGiftPop(getContext(), flipperNotices, giftPlayList);
        }

    }

    /**
     * bindGiftPop checks this flag only on a non-refresh bind, so it must be set before the first
     * load's response arrives to have any effect.
     */
    public void setNeedBuyCoin(boolean needBuyCoin) {
        this.needBuyCoin = needBuyCoin;
    }
}
