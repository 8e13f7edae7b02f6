/*
 * Shows a bottom gift picker with two pages, purchasable gifts and the user's bag, and sends the
 * chosen gift to one target account. Construction binds the views, wires both paged lists, then
 * fetches the gift list (only when a target is set) and the bag list, each posted with the stored
 * login account and session ids. Tapping an item checks it and tapping it again sends it. In
 * dynamic mode the gift goes out through a chat message; otherwise a consume or bag request is
 * posted, and the result updates the shown balance or reloads the bag. The checked flags inside
 * each adapter, the latest bag response and the balance kept in a view tag are the state these
 * steps share.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.adapter.MyViewPagerAdapter;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.BagPopBean;
import com.elraro.gola.model.ConsumeResBean;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.model.GiftNoticeBean;
import com.elraro.gola.model.GiftPopBean;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.model.SaveBean;
import com.elraro.gola.ui.vip.adapter.GiftAdapter;
import com.elraro.gola.widget.MyRecyclerView;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayout;
import com.elraro.gola.widget.pagerecycler.PagerGridLayoutManager;
import com.elraro.gola.widget.pagerecycler.PagerGridSnapHelper;

import app.api.ApiClient;
import app.callbacks.VarargsListener;
import app.chat.P2pChatBuilder;
import app.util.DensityUtils2;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.ui.flipper.FlipperBuilder;
import app.scheme.router.SchemeRouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import e.b0.a.a.g.a_2;

/**
 * Registers itself as the page listener of the product list only, so page changes there redraw the
 * product indicator dots; the bag list uses its own anonymous listener.
 */
public class GiftPopupNew extends BasePopupWindow implements PagerGridLayoutManager.PageListener {
    /**
     * 真实的礼物列表
     */
    public GiftAdapter productAdapter;
    /**
     * Parsed from the gift response's send flag. When true the adapter shows the full product
     * list; when false it shows the no-send list until the first successful product send swaps the
     * full list in.
     */
    public boolean sendTabShown;
    /**
     * Two pages in ViewPager order: index 0 holds the gift list and index 1 the bag list, matching
     * tabTitles.
     */
    public List<View> popupViews;
    public MyViewPagerAdapter pagerAdapter;
    public AppCompatActivity activity;
    /**
     * Read once on the first, non-rebind bind of the gift list: it opens the coin purchase popup
     * and is reset to false so reloads do not open it again.
     */
    public boolean needBuyCoin;
    //动态打赏模式
    public boolean dynamicMode = false;
    /**
     * When empty, the constructors skip fetching the gift list, so only the bag is loaded.
     */
    public String targetAccountId;
    /**
     * Passed to the chat builder with the chosen gift when dynamicMode is on; not used on the
     * request path.
     */
    public DynamicBean dynamicBean;

    /**
     * Despite its name this holds the full product list when the send flag is false;
     * handleProductSendResult puts it into the adapter after a successful send.
     */
    public List<GiftVoBean> noSendProducts;

    /**
     * Called with the gift after a successful product or bag send, or straight after the chat
     * message is built in dynamic mode.
     */
    public VarargsListener<GiftVoBean> giftSelectListener;
    /**
     * 包裹列表
     */
    public GiftAdapter bagAdapter;
    public List<GiftVoBean> bagGifts;

    /**
     * Both pager layouts are built with the same arguments so the two tabs page in the same grid
     * shape.
     */
    public PagerGridLayoutManager productLayoutManager;
    public PagerGridLayoutManager bagLayoutManager;
    @BindView(R.id.pbar_pop_gift_loading)
    public ProgressBar progressBar;
    public boolean bagPending;
    /**
     * 上方的通知区域
     */
    @BindView(R.id.flipper_pop_gift_notices)
    public ViewFlipper flipperNotices;
    /**
     * Its current item (0 or 1) decides which adapter the send paths read the checked gift from.
     */
    @BindView(R.id.vp_pop_gift)
    public ViewPager vpPopGift;
    /**
     * 展示礼物的slidingTab
     */
    @BindView(R.id.stl_pop_gift_top)
    public SlidingTabLayout stlPopGiftTop;
    /**
     * 充值按钮
     */
    @BindView(R.id.tv_pop_gift_deposit)
    public TextView tvPopGiftDeposit;
    /**
     * 展示剩余钻石量的
     */
    @BindView(R.id.tv_pop_gift_remain)
    public TextView tvPopGiftRemain;
    /**
     * 展示礼物的位置
     */
    @BindView(R.id.ctl_pop_gift_content_root)
    public ConstraintLayout ctlPopGiftContentRoot;

    /**
     * Holds one dot per page of the product list, rebuilt by updateProductIndicators.
     */
    @BindView(R.id.ll_pop_gift_indicator_container)
    public LinearLayout llIndicatorRoot;

    /**
     * Holds the bag list dots, rebuilt by updateBagIndicators and made invisible when the bag has
     * no pages or only one.
     */
    @BindView(R.id.ll_pop_gift_indicator_container2)
    public LinearLayout llIndicatorRoot2;

    /**
     * Shared by both tabs; onPageSelected shows it when the selected tab's list is empty and hides
     * it otherwise.
     */
    @BindView(R.id.tv_pop_bag_empty_dir)
    public TextView tvEmptyDir;

    /**
     * 发送礼物框
     */
    @BindView(R.id.tv_pop_gift_send)
    public TextView tvPopGiftSend;

    /**
     * Order must match popupViews, since the tab layout labels pages by index.
     */
    public final String[] tabTitles = new String[]{"礼物", "背包"};

    /**
     * Order matters: initViews reads the bound views and the notice flipper is set up before any
     * response can call showGiftNotices. The bag is always fetched, and with reBind false a failed
     * load closes the popup.
     */
    public GiftPopupNew(final AppCompatActivity activity, String targetAccountId) {
        super(activity);
        setAlignBackground(true);
        this.activity = activity;
        this.targetAccountId = targetAccountId;
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        setClipChildren(false);
        // A fully transparent background, so only the content layout is visible over the screen.
        setBackgroundColor(Color.parseColor("#00000000"));
        initViews();
        setupNoticeFlipper(activity);
        if (!TextUtils.isEmpty(targetAccountId)) {
            loadGiftPop(false);
        }
        loadBag(false);
    }

    /**
     * Same setup as the other constructor, but with dynamicMode on sendGift sends a chat gift
     * message built with dynamicBean instead of posting a consume request.
     */
    public GiftPopupNew(final AppCompatActivity activity, String targetAccountId, boolean dynamicMode, DynamicBean dynamicBean) {
        super(activity);
        setAlignBackground(true);
        this.activity = activity;
        this.targetAccountId = targetAccountId;
        this.dynamicMode = dynamicMode;
        this.dynamicBean = dynamicBean;
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        initViews();
        setupNoticeFlipper(activity);
        if (!TextUtils.isEmpty(targetAccountId)) {
            loadGiftPop(false);
        }
        loadBag(false);
    }

    private void setupNoticeFlipper(Context context) {
        // Notices switch every 3500 ms once FlipperBuilder starts the flipper; the in animation
        // slides each one up from the bottom.
        flipperNotices.setFlipInterval(3500);
        flipperNotices.setInAnimation(context, R.anim.push_bottom_in);
    }

    public void setNeedBuyCoin(boolean needBuyCoin) {
        this.needBuyCoin = needBuyCoin;
    }

    public void setGiftSelectListener(VarargsListener<GiftVoBean> giftSelectListener) {
        this.giftSelectListener = giftSelectListener;
    }

    public VarargsListener<GiftVoBean> getGiftSelectListener() {
        return giftSelectListener;
    }

    /**
     * Builds both pages from the same layout, gives each its own recycler, pager layout, snap
     * helper and adapter, then binds the ViewPager to the tab strip. Both adapters start empty and
     * are filled later through setNewData.
     */
    private void initViews() {
        popupViews = new ArrayList<>();
        productAdapter = new GiftAdapter(null);
        bagAdapter = new GiftAdapter(null);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent; because both pages use one layout, each recycler is looked up
        // under its own page root rather than through the popup.
        View item01 = inflater.inflate(R.layout.viewpager_content_layout, null);
        View item02 = inflater.inflate(R.layout.viewpager_content_layout, null);

        popupViews.add(item01);
        popupViews.add(item02);

        MyRecyclerView productRlv = item01.findViewById(R.id.rlv_viewpager_content);
        MyRecyclerView bagRlv = item02.findViewById(R.id.rlv_viewpager_content);

        productLayoutManager = new PagerGridLayoutManager(2, 4, 1);
        bagLayoutManager = new PagerGridLayoutManager(2, 4, 1);
        productLayoutManager.setPageListener(this);
        productRlv.setLayoutManager(productLayoutManager);
        bagLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageChanged(int page) {
                updateBagIndicators();
            }

            @Override
            public void onPageStateChanged(int state) {

            }
        });
        bagRlv.setLayoutManager(bagLayoutManager);
        // each list has its own snap helper
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(productRlv);
        new PagerGridSnapHelper().attachToRecyclerView(bagRlv);
        pagerAdapter = new MyViewPagerAdapter(popupViews);
        vpPopGift.setAdapter(pagerAdapter);
        // Set after the ViewPager has its adapter so the tab strip can read the page count.
        stlPopGiftTop.setViewPager(vpPopGift, tabTitles);
        productRlv.setAdapter(productAdapter);
        bagRlv.setAdapter(bagAdapter);
        vpPopGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the gift list; the product dots are shown and the bag dots hidden.
                if (position == 0) {
                    llIndicatorRoot.setVisibility(View.VISIBLE);
                    llIndicatorRoot2.setVisibility(View.GONE);
                    if (productAdapter.getData().size() == 0) {
                        tvEmptyDir.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    // Bag dots are rebuilt on every selection so they reflect the current page
                    // count.
                    updateBagIndicators();
                    llIndicatorRoot.setVisibility(View.GONE);
                    // Records in preferences that the bag tab has been opened.
                    SPUtils.getInstance().put("key_is_bag_first_show", false);
                    if (bagAdapter.getData().size() == 0) {
                        tvEmptyDir.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Reached only when the selected tab's list has items, so the empty text is
                // hidden.
                tvEmptyDir.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both lists share onGiftItemClick, which works on the adapter passed in, so selection in
        // one tab does not change the other.
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            GiftVoBean valueBean = (GiftVoBean) adapter.getData().get(position);
            onGiftItemClick(valueBean, adapter, position);
        });

        bagAdapter.setOnItemClickListener((adapter, view, position) -> {
            GiftVoBean valueBean = (GiftVoBean) adapter.getData().get(position);
            onGiftItemClick(valueBean, adapter, position);
        });
    }

    /**
     * Latest bag response from loadBag; in dynamic mode sendGift checks it, not the adapter, to
     * decide whether the bag is empty.
     */
    public BagPopBean bagData;

    /**
     * Checked state is stored as the strings "true" and "false". A tap on an already checked item
     * sends it; any other tap makes that item the only checked one. Example: four items with item
     * 1 checked, tapping item 3 sets 3 to "true" and 0, 1, 2 to "false", then redraws the whole
     * list; tapping item 3 again calls sendGift.
     */
    private void onGiftItemClick(GiftVoBean valueBean, BaseQuickAdapter adapter, int position) {
        if ("true".equals(valueBean.getChecked())) {
            sendGift();
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                GiftVoBean newBean = (GiftVoBean) adapter.getData().get(i);
                if (position == i) {
                    newBean.setChecked("true");
                } else {
                    newBean.setChecked("false");
                }
            }
            // A full redraw is needed because every item's checked flag may have changed, not just
            // the tapped one.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fires for the product list only; the bag list has its own listener in initViews.
     */
    @Override
    public void onPageChanged(int page) {
        //礼物页面
        updateProductIndicators();
    }

    /**
     * Clears and rebuilds one dot per page, marking the current page as selected. With zero pages
     * no dots are added.
     */
    private void updateProductIndicators() {
        llIndicatorRoot.removeAllViews();
        Context context = llIndicatorRoot.getContext();
        int count = productLayoutManager.getPageCount();
        int index = productLayoutManager.getCurrentPage();
        if (context != null) {
            // Dot size comes from a dimension resource; each dot gets 4 dp margins on the left,
            // right and bottom.
            final int indicatorSize = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int indicatorPadding = DensityUtils2.dp2px(context, 4.0D);
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                layoutParams.leftMargin = indicatorPadding;
                layoutParams.rightMargin = indicatorPadding;
                layoutParams.bottomMargin = indicatorPadding;
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundResource(R.drawable.gift_indicator_selector);
                imageView.setSelected(index == i);
                imageView.setOnClickListener(view -> {

                });
                llIndicatorRoot.addView(imageView);
            }
        }
    }

    @Override
    public void onPageStateChanged(int state) {

    }

    /**
     * With at least one page, builds one dot per page and hides the container when there is
     * exactly one. Otherwise it adds a single dot selected only when the current page is 0, and
     * hides the container when the count is 0.
     */
    private void updateBagIndicators() {
        llIndicatorRoot2.removeAllViews();
        Context context = llIndicatorRoot2.getContext();
        int count = bagLayoutManager.getPageCount();
        int index = bagLayoutManager.getCurrentPage();
        if (context != null && count > 0) {
            final int indicatorSize = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int indicatorPadding = DensityUtils2.dp2px(context, 4.0D);
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                layoutParams.leftMargin = indicatorPadding;
                layoutParams.rightMargin = indicatorPadding;
                layoutParams.bottomMargin = indicatorPadding;
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundResource(R.drawable.gift_indicator_selector);
                imageView.setSelected(index == i);
                imageView.setOnClickListener(view -> {

                });
                llIndicatorRoot2.addView(imageView);
                // Evaluated inside the loop, but it only hides the container in the single-page
                // case.
                if (count == 1) {
                    llIndicatorRoot2.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Reached when the bag has no pages, or when the context is null.
            final int indicatorSize = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int indicatorPadding = DensityUtils2.dp2px(context, 4.0D);
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            layoutParams.leftMargin = indicatorPadding;
            layoutParams.rightMargin = indicatorPadding;
            layoutParams.bottomMargin = indicatorPadding;
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.gift_indicator_selector);
            imageView.setSelected(index == 0);
            llIndicatorRoot2.addView(imageView);
            if (count == 0) {
                llIndicatorRoot2.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_gift_layout_new);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Opens the coin purchase popup from the deposit button; when that popup closes, the gift list
     * is reloaded in rebind mode so the balance refreshes without the spinner or error toasts.
     */
    @OnClick(R.id.tv_pop_gift_deposit)
    public void doDepositCoins(View view) {
        if (getContext() == null) {
            return;
        }
        BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
        buyCoinByBCPopup.setTitleWithMode(null, true);
        buyCoinByBCPopup.showPopupWindow();
        buyCoinByBCPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                reloadGiftPop(true);
            }
        });
    }

    private GiftAdapter getProductAdapter() {
        return productAdapter;
    }

    /**
     * 加载礼物背包列表
     */
    private void loadBag(boolean reBind) {
        // The spinner is shown only on the first load; rebind loads run silently.
        if (!reBind) {
            progressBar .setVisibility(View.VISIBLE);
        }
        // Account and session ids are sent only when non-empty; an empty form is still posted if
        // neither is stored.
        HashMap<String, String> postParam = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            postParam.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            postParam.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(postParam);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch views directly.
        ApiClient.getInstance().fetchBagPop(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<BagPopBean>>() {
            @Override
            public void onError(Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                // A rebind failure is silent and keeps the popup open; a first-load failure
                // reports the error and closes it.
                if (!reBind) {
                    ExceptionUtils.handleException(throwable);
                    dismiss(true);
                }
            }

            @Override
            public void onNext(ResultResponse<BagPopBean> bagPopBeanResultResponse) {
                progressBar.setVisibility(View.GONE);
                // Code 100 is the only result treated as success here.
                if (bagPopBeanResultResponse.code == 100) {
                    bagData = bagPopBeanResultResponse.data;
                    if (reBind) {
                        // On rebind a null response is passed as a null list, which clears the bag
                        // adapter and hides the tab dot.
                        setBagList(bagData == null ? null : bagData.getGifts(), false);
                        return;
                    }
                    if (bagData != null) {
                        GiftPopupNew.this.setBagList(bagData.getGifts(), false);
                        return;
                    }
                } else {
                    // A rebind with a non-success code is ignored and keeps the current bag list.
                    if (reBind) {
                        return;
                    }
                    ExceptionUtils.serviceException(bagPopBeanResultResponse.code, bagPopBeanResultResponse.msg);
                }
                // Reached on a first load that succeeded with no data or that returned a
                // non-success code; both close the popup.
                dismiss(true);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Bound to the send button and also called when a checked item is tapped again.
     */
    @OnClick(R.id.tv_pop_gift_send)
    public void sendGift() {
        // Dynamic mode sends no consume request: the chat builder sends the gift as a message,
        // with the last argument false for a gift from the list and true for a gift from the bag.
        if (dynamicMode) {
            if (vpPopGift.getCurrentItem() == 0) {
                int index = productAdapter.getCheckedIndex();
                // getCheckedIndex returns -1 when nothing is checked; the popup then stays open
                // after the prompt.
                if (index == -1) {
                    ToastUtils.showShort("请选择礼物");
                    return;
                }
                final GiftVoBean bean = (GiftVoBean) productAdapter.getData().get(index);
                new P2pChatBuilder(activity, targetAccountId).withTopicGift(bean, dynamicBean, false).send();
                if (giftSelectListener != null) {
                    giftSelectListener.onValues(bean);
                }
            } else {
                // An empty bag is judged from bagData, so a bag that failed to load also counts as
                // empty here.
                if (bagData == null || bagData.getGifts() == null || bagData.getGifts().size() == 0) {
                    a_2.h("您的背包没有礼物");
                } else {
                    int index = bagAdapter.getCheckedIndex();
                    if (index == -1) {
                        ToastUtils.showShort("请选择礼物");
                        return;
                    }
                    final GiftVoBean bean = (GiftVoBean) bagAdapter.getData().get(index);
                    new P2pChatBuilder(activity, targetAccountId).withTopicGift(bean, dynamicBean, true).send();
                    if (giftSelectListener != null) {
                        giftSelectListener.onValues(bean);
                    }
                }
            }
            // Closes after any dynamic-mode attempt, including the empty-bag message, except when
            // nothing is checked.
            dismiss();
        } else {
            sendGiftRequest();
        }
    }

    /**
     * Logs a click event first, then posts one of two requests depending on the current tab: a
     * consume request for a list gift or a bag gift request. The loading dialog stays up until
     * either callback hides it.
     */
    private void sendGiftRequest() {
        SchemeRouter.onEvent("chatPage", "sentGiftClick", targetAccountId, "");
        if (vpPopGift.getCurrentItem() == 0) {
            if (productAdapter.getCheckedIndex() == -1) {
                ToastUtils.showShort("请选择礼物");
                return;
            }
            int index = productAdapter.getCheckedIndex();
            GiftVoBean bean = (GiftVoBean) productAdapter.getData().get(index);
            // The consume type is read from the CoinUseType array resource at a fixed index, so
            // the order of that array must not change.
            String consumeType = MyApplication.getInstance().getResources().getStringArray(R.array.CoinUseType)[6];
            String productId = bean.getId();
            String coinAmount = bean.getCoinAmount();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("productId", productId);
            hashMap.put("consumeType", consumeType);
            hashMap.put("coinAmount", coinAmount);
            hashMap.put("targetAccountId", targetAccountId);
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                hashMap.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                hashMap.put("sessionId", sessionId);
            }
            RequestBody formBody = ApiClient.toFormBody(hashMap);
            LoadingHelper.show(getContext());
            ApiClient.getInstance().fetchConsume(formBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
                public void onError(Throwable throwable) {
                    LoadingHelper.hide();
                    ExceptionUtils.handleException(throwable);
                }

                public void onNext(ResultResponse<ConsumeResBean> response) {
                    LoadingHelper.hide();
                    // The gift is captured before the request so the result handler works with the
                    // gift that was sent, even if the selection changes meanwhile.
                    GiftPopupNew.this.handleProductSendResult(response.code, response.msg, bean);
                }

                public void onComplete() {
                }
            });
        } else {
            if (bagAdapter.getCheckedIndex() == -1) {
                ToastUtils.showShort("请选择礼物");
                return;
            }
            int index = bagAdapter.getCheckedIndex();
            GiftVoBean bean = (GiftVoBean) bagAdapter.getData().get(index);
            HashMap<String, String> map = new HashMap<>();
            // The bag request uses giftId and toAccountId keys, unlike the productId and
            // targetAccountId keys of the consume request.
            map.put("giftId", bean.getId());
            map.put("toAccountId", targetAccountId);
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                map.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }
            RequestBody formBody = ApiClient.toFormBody(map);
            LoadingHelper.show(getContext());
            ApiClient.getInstance().sendRawPut(formBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse>() {
                public void onError(Throwable throwable) {
                    LoadingHelper.hide();
                    ExceptionUtils.handleException(throwable);
                }

                public void onNext(ResultResponse response) {
                    LoadingHelper.hide();
                    GiftPopupNew.this.handleBagSendResult(response.code, response.msg, bean);
                }

                public void onComplete() {
                }
            });
        }
    }

    /**
     * A null or empty list clears the bag adapter and hides the dot on tab 1; a non-empty list
     * shows the dot and fills the adapter. Bag dots are rebuilt in both cases; only a null list
     * with reBind true returns early.
     */
    private void setBagList(List<GiftVoBean> giftVoBeans, boolean reBind) {
        if (giftVoBeans == null && reBind) {
            return;
        }
        if (giftVoBeans == null || giftVoBeans.isEmpty()) {
            bagAdapter.setNewData(null);
            stlPopGiftTop.hideDot(1);
        } else {
            stlPopGiftTop.showDot(1);
            progressBar.setVisibility(View.GONE);
            bagAdapter.setNewData(giftVoBeans);
        }
        updateBagIndicators();
    }

    /**
     * Ignored once the popup is closed. On success the listener is told first, then the bag is
     * reloaded in rebind mode so it reflects the sent gift without a spinner.
     */
    private void handleBagSendResult(Integer code, String message, final GiftVoBean bean) {
        if (!isShowing()) {
            return;
        }
        if (code == 100) {
            if (giftSelectListener != null) {
                giftSelectListener.onValues(bean);
            }
            loadBag(true);
        } else {
            ExceptionUtils.serviceException(code, message);
        }
    }

    /**
     * Ignored once the popup is closed. On success the balance is lowered locally from the value
     * kept in the view tag, not fetched again. Example: tag "50" and coinAmount "20" give 30, and
     * both text and tag become "30"; a coinAmount of "60" gives -10 and the balance is left as is,
     * as it is when the tag is "0" or cannot be parsed.
     */
    private void handleProductSendResult(Integer code, String message, final GiftVoBean bean) {
        if (!isShowing()) {
            return;
        }
        if (code == 100) {
            if (tvPopGiftRemain.getTag(R.id.gift_pop_remain_id) instanceof String) {
                int consume = ParseUtils.parseInt(bean.getCoinAmount(), 0);
                String last = (String) tvPopGiftRemain.getTag(R.id.gift_pop_remain_id);
                int lastInt = ParseUtils.parseInt(last, 0);
                int consumed = lastInt - consume;
                if (consumed >= 0 && lastInt > 0) {
                    String cosumeRes = String.valueOf(consumed);
                    tvPopGiftRemain.setText(getContext().getString(R.string.coin_remain_x, cosumeRes));
                    tvPopGiftRemain.setTag(R.id.gift_pop_remain_id, cosumeRes);
                }
            }
            // When the send flag is false, the first successful send swaps the full product list
            // into the adapter and redraws the product dots.
            if (!sendTabShown) {
                if (noSendProducts != null) {
                    productAdapter.setNewData(noSendProducts);
                    updateProductIndicators();
                }
            }
            if (giftSelectListener != null) {
                giftSelectListener.onValues(bean);
            }
        } else if (code == 112) {
            a_2.h(message);
            if (getContext() != null) {
                BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
                buyCoinByBCPopup.setTitle(message);
                buyCoinByBCPopup.showPopupWindow();
                buyCoinByBCPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        reloadGiftPop(true);
                    }
                });
            }
        } else {
            ExceptionUtils.serviceException(code, message);
        }
    }

    /**
     * Stops the notice flipper so it does not keep cycling after the popup closes.
     */
    @Override
    public void dismiss(boolean tryPopUp) {
        super.dismiss(tryPopUp);
        flipperNotices.stopFlipping();
    }

    /**
     * Hides the empty text whatever the target tab holds; onPageSelected shows it again if that
     * list is empty.
     */
    public void switchTab(int index) {
        vpPopGift.setCurrentItem(index);
        tvEmptyDir.setVisibility(View.INVISIBLE);
    }

    /**
     * 重新加载当前礼物列表
     */
    private void reloadGiftPop(boolean reBind) {
        loadGiftPop(reBind);
    }

    /**
     * 加载礼物列表
     */
    private void loadGiftPop(boolean reBind) {
        if (!reBind) {

            progressBar.setVisibility(View.VISIBLE);
        }

        HashMap<String, String> postParam = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            postParam.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            postParam.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(postParam);
        ApiClient.getInstance().fetchGiftPop(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<GiftPopBean>>() {
            @Override
            public void onError(Throwable e) {
                if (!reBind) {
                    ExceptionUtils.handleException(e);
                }
                progressBar.setVisibility(View.INVISIBLE);
                if (isShowing() && getProductAdapter().getData().isEmpty()) {
                    dismiss();
                }
            }

            @Override
            public void onNext(ResultResponse<GiftPopBean> value) {
                progressBar.setVisibility(View.INVISIBLE);
                if (value.code == 100) {
                    // Binds when data is present. Null data with a non-empty list also goes to
                    // bindGiftPop, which returns at once, so the current list stays.
                    if (value.data != null || !getProductAdapter().getData().isEmpty()) {
                        bindGiftPop(value.data, reBind);
                        return;
                    } else if (!isShowing()) {
                        return;
                    }
                } else {
                    ExceptionUtils.serviceException(value.code, value.msg);
                    // After reporting a failure code, the popup stays open if it has already
                    // closed or still has products to show.
                    if (!isShowing() || !getProductAdapter().getData().isEmpty()) {
                        return;
                    }
                }
                // Reached while showing with an empty list, either after a success with no data or
                // after a failure code.
                dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Does nothing once the popup is closed or when there is no data. Sets the deposit label, with
     * a default string when none is given, and the balance text; the raw balance is also stored in
     * a tag that handleProductSendResult later reads for local deduction.
     */
    private void bindGiftPop(GiftPopBean giftPopBean, boolean reBind) {
        if (giftPopBean == null || !isShowing()) {
            return;
        }
        //大部分文案
        String leftCoins = giftPopBean.getLeftCoins();
        giftPopBean.getTextImg();
        String chargeBtnName = giftPopBean.getChargeBtnName();

        if (TextUtils.isEmpty(chargeBtnName)) {
            tvPopGiftDeposit.setText(R.string.goto_deposit);
        } else {
            tvPopGiftDeposit.setText(chargeBtnName);
        }
        String newGiftNum = giftPopBean.getNewGiftNum();
        ParseUtils.handleNewGiftNum(newGiftNum);
        bagGifts = giftPopBean.getBagGifts();
        Context context = tvPopGiftRemain.getContext();
        if (context != null) {
            tvPopGiftRemain.setText(context.getString(R.string.coin_remain_x, leftCoins));
            tvPopGiftRemain.setTag(R.id.gift_pop_remain_id, leftCoins);
            // Parsed with false as the default, so a missing or unreadable flag selects the
            // no-send list.
            sendTabShown = ParseUtils.parseBoolean(giftPopBean.getSend(), false);
            List<GiftVoBean> products = giftPopBean.getProducts();
            List<GiftVoBean> noSendProducts = giftPopBean.getNoSendProducts();
            if (sendTabShown) {
                productAdapter.setNewData(products);
            } else {
                this.noSendProducts = products;
                productAdapter.setNewData(noSendProducts);
            }
            updateProductIndicators();

            showGiftNotices();
            // Rebinds after a purchase or a send skip this block, so the purchase popup opens at
            // most once per needBuyCoin setting.
            if (!reBind) {
                if (needBuyCoin) {
                    needBuyCoin = false;

                    BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
                    buyCoinByBCPopup.showPopupWindow();

                    buyCoinByBCPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            reloadGiftPop(true);
                        }
                    });
                } else if (bagPending) {
                    bagPending = false;
                }
            }

        }

    }

    /**
     * Reads a JSON string from preferences and parses it into a SaveBean. When it holds no gift
     * notices the flipper is stopped and emptied; otherwise the notices are shuffled and handed to
     * FlipperBuilder to fill and run the flipper.
     */
    private void showGiftNotices() {
        String load_file_bean = SPUtils.getInstance().getString("load_file_bean");
        SaveBean saveBean = GsonHelper.getInstance().fromJson(load_file_bean, SaveBean.class);
        if (saveBean == null || saveBean.getGiftNotices() == null || saveBean.getGiftNotices().size() == 0) {
            flipperNotices.stopFlipping();
            flipperNotices.removeAllViews();
            return;
        }
        List<GiftNoticeBean> noticeBeans = saveBean.getGiftNotices();
        // Shuffles the freshly parsed list, so the stored string is unchanged and each bind shows
        // the notices in a new order.
        Collections.shuffle(noticeBeans);
        FlipperBuilder.showGiftPop(getContext(), flipperNotices, noticeBeans);

    }


}
