/*
 * Shows a gift picker for sending a paid gift to one account. The constructor sets up a paged grid
 * with page-indicator dots and, when a target is given, requests chat-unlock data; bindChatInfo
 * writes its nickname, avatar, coin counts and product list into the views. A tap checks one gift,
 * sendGift posts a consume request for it, and handleSendResponse then refreshes the data, opens
 * BuyCoinByBCPopup for code 112, or reports the error. After a purchase popup closes,
 * requestChatInfo(true) reloads without the spinner. When the given coins reach the needed amount,
 * a success view replaces the picker and its button calls SuccessListener.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ConsumeResBean;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.model.UnLockChatBean;
import com.elraro.gola.ui.vip.adapter.GiftAdapter;
import com.elraro.gola.ui.vip.popup.BuyCoinByBCPopup;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.pagerecycler.PagerGridLayoutManager;
import com.elraro.gola.widget.pagerecycler.PagerGridSnapHelper;

import app.api.ApiClient;
import app.util.DensityUtils2;
import app.util.LoadingHelper;
import app.scheme.router.SchemeRouter;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

public class SendGiftPopup
        extends BasePopupWindow
        implements PagerGridLayoutManager.PageListener {
    @BindView(R.id.ctl_pop_send_gift_content_root)
    public ConstraintLayout ctlPopGiftContentRoot;
    @BindView(R.id.pbar_pop_send_gift_loading)
    public ProgressBar progressBar;
    @BindView(R.id.tv_pop_send_gift_current_coin)
    public TextView tvCurrentCoin;
    @BindView(R.id.tv_pop_send_gift_deposit)
    public TextView tvPopGiftDeposit;
    @BindView(R.id.tv_pop_send_gift_remain)
    public TextView tvPopGiftRemain;
    @BindView(R.id.tv_pop_send_gift_send)
    public TextView tvPopGiftSend;
    /**
     * Recipient sent with both the unlock request and the consume request; an empty value skips
     * the initial load.
     */
    public String targetAccountId;
    @BindView(R.id.rv_pop_send_gift)
    public RecyclerView rlGify;
    public Context context;
    @BindView(R.id.tv_pop_send_gift_name)
    public TextView tvName;
    @BindView(R.id.iv_pop_send_gift_head)
    public ImageView ivHead;
    public GiftAdapter giftAdapter;
    public PagerGridLayoutManager layoutManager;
    @BindView(R.id.ll_pop_send_gift_indicator_container)
    public LinearLayout llIndicatorRoot;
    @BindView(R.id.tv_pop_send_gift_success)
    public TextView tvSendSucess;
    @BindView(R.id.tv_pop_send_gift_success_btn)
    public TextView tvSendSucessBtn;
    /**
     * Notified from the success button once the given coins reach chatNeedCoins; when it is null,
     * that button does nothing.
     */
    public SuccessListener successListener;

    private void initViews() {
        // The success views start hidden; bindChatInfo shows them only when the coin target is
        // met.
        this.tvSendSucess.setVisibility(View.GONE);
        this.tvSendSucessBtn.setVisibility(View.GONE);
        // The adapter starts with no data; requestChatInfo fills it, and whether it is empty later
        // decides if a failed load closes the popup.
        this.giftAdapter = new GiftAdapter(null);
        this.layoutManager = new PagerGridLayoutManager(2, 4, 1);
        // Page changes call back into onPageChanged, which redraws the indicator dots.
        this.layoutManager.setPageListener(this);
        PagerGridSnapHelper snapHelper = new PagerGridSnapHelper();
        this.rlGify.setLayoutManager(this.layoutManager);
        snapHelper.attachToRecyclerView(this.rlGify);
        this.rlGify.setAdapter(this.giftAdapter);
        // A tap only marks the gift as checked; sending waits for the send button.
        this.giftAdapter.setOnItemClickListener((adapter, view, position) -> {
            GiftVoBean data = (GiftVoBean) adapter.getData().get(position);
            selectGift(data, adapter, position);
        });
    }

    // marks only the clicked gift as checked
    private void selectGift(GiftVoBean item, BaseQuickAdapter adapter, int position) {
        // Checked state is stored as the strings "true" and "false", and sendGift reads the
        // selection back through the adapter's getCheckedIndex; e.g. tapping position 2 of 5
        // leaves only item 2 set to "true".
        for (int i = 0; i < adapter.getData().size(); ++i) {
            ((GiftVoBean) adapter.getData().get(i)).setChecked(position == i ? "true" : "false");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the header, the coin texts and the gift list from one unlock response.
     */
    private void bindChatInfo(UnLockChatBean body, boolean success) {
        // A null body returns early, which keeps the current list when a refresh brings no data; a
        // closed popup is also left untouched.
        if (body == null) {
            return;
        }
        if (!this.isShowing()) {
            return;
        }
        String nickName = body.getNickName();
        String avatar = body.getAvatarGif();
        int hasGivenCoins = body.getHasGivenCoins();
        int chatNeedCoins = body.getChatNeedCoins();
        int leftCoins = body.getLeftCoins();
        this.tvName.setText(nickName);
        Glide.with(this.context).load(avatar).into(this.ivHead);
        // The given-coin count is wrapped in <# #> markers, and the same text and red span go to
        // applySpans for both the header and the success text.
        String giveCoinsInfo = "\u60a8\u5df2\u9001\u793c<#" + hasGivenCoins + "#>\u91d1\u5e01";
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), R.color.red_fd));
        this.tvCurrentCoin.setText(MyApplication.applySpans(giveCoinsInfo, span));
        // The remaining coins fill the coin_remain_x format string.
        this.tvPopGiftRemain.setText(this.context.getString(R.string.coin_remain_x, "" + leftCoins));
        List<GiftVoBean> treats = body.getProducts();
        // The list is replaced on every load, and the dots are rebuilt right after it because the
        // page count depends on the list.
        this.giftAdapter.setNewData(treats);
        this.updateIndicators();
        // Once the given coins reach the needed amount, the success view replaces the picker.
        // INVISIBLE keeps the picker's space in the layout.
        if (hasGivenCoins >= chatNeedCoins) {
            this.ctlPopGiftContentRoot.setVisibility(View.INVISIBLE);
            this.tvSendSucess.setVisibility(View.VISIBLE);
            this.tvSendSucessBtn.setVisibility(View.VISIBLE);
            this.tvSendSucess.setText(MyApplication.applySpans(giveCoinsInfo, span));
            this.tvSendSucessBtn.setOnClickListener(v -> {
                if (this.successListener != null) {
                    this.successListener.onSendSuccess();
                    this.dismiss();
                }
            });
        }
    }

    // rebuilds the page indicator dots
    private void updateIndicators() {
        // Old dots are removed first, so repeated calls never stack duplicates.
        this.llIndicatorRoot.removeAllViews();
        LinearLayout parent = this.llIndicatorRoot;
        Context appCt = parent.getContext();
        int pageCount = this.layoutManager.getTotalPageCount();
        int curIdx = this.layoutManager.getCurrentPageIndex();
        if (appCt == null) {
            return;
        }
        // With one page or none, no dots are drawn and the container stays empty.
        if (pageCount <= 1) {
            return;
        }
        // Each dot is a dp_8 square with 4dp margins on the left, right and bottom; e.g. three
        // pages with current index 1 give three dots with the middle one selected.
        int indicatorSize = appCt.getResources().getDimensionPixelSize(R.dimen.dp_8);
        int indicaterGap = DensityUtils2.dp2px(appCt, 4.0);
        for (int i = 0; i < pageCount; ++i) {
            ImageView iv = new ImageView(this.context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            lp.leftMargin = indicaterGap;
            lp.rightMargin = indicaterGap;
            lp.bottomMargin = indicaterGap;
            iv.setLayoutParams(lp);
            iv.setBackgroundResource(R.drawable.gift_indicator_selector);
            // The selector drawable marks the dot of the current page.
            iv.setSelected(curIdx == i);
            iv.setOnClickListener(v -> {

            });
            this.llIndicatorRoot.addView(iv);
        }
    }

    public void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public void dismiss(boolean animate) {
        super.dismiss(animate);
    }

    @Override
    public void onPageSizeChanged(int index) {
    }

    @Override
    public void onPageChanged(int index) {
        // Redraws the dots so the selected one follows the visible page.
        this.updateIndicators();
    }

    public SendGiftPopup(Context context, String targetAccountId) {
        super(context);
        this.context = context;
        this.targetAccountId = targetAccountId;
        // A tap outside the popup closes it.
        this.setOutSideDismiss(true);
        this.setBackgroundColor(Color.parseColor("#CC000000"));
        // initViews must come before the request, because the response callbacks read giftAdapter
        // and layoutManager.
        this.initViews();
        // With an empty target no request is made and the picker stays empty.
        if (!TextUtils.isEmpty(targetAccountId)) {
            this.requestChatInfo(false);
        }
    }

    /**
     * success is false for the first load and true for reloads after a send or purchase; only the
     * first load shows the spinner and reports network errors through handleException.
     */
    private void requestChatInfo(boolean success) {
        if (!success) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> map = new HashMap<String, String>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sign = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sign)) {
            map.put("sessionId", sign);
        }
        // toAccountId is always added, unlike the login ids, which are added only when stored.
        map.put("toAccountId", this.targetAccountId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().unlockChat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UnLockChatBean>>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!success) {
                            ExceptionUtils.handleException(t);
                        }
                        SendGiftPopup.this.progressBar.setVisibility(View.INVISIBLE);
                        // A failed load closes the popup only if no gifts have been loaded yet, so
                        // a failed reload keeps the current gifts on screen.
                        if (SendGiftPopup.this.isShowing() && SendGiftPopup.this.giftAdapter.getData().isEmpty()) {
                            SendGiftPopup.this.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResultResponse<UnLockChatBean> result) {
                        SendGiftPopup.this.progressBar.setVisibility(View.INVISIBLE);
                        if (result.code == 100) {
                            UnLockChatBean body = result.data;
                            // With code 100 a present body is bound; a null body with gifts
                            // already shown also goes to bindChatInfo, which returns early and
                            // keeps them; a null body with no gifts closes the popup if it is
                            // showing.
                            if (body != null || !SendGiftPopup.this.giftAdapter.getData().isEmpty()) {
                                SendGiftPopup.this.bindChatInfo(body, success);
                            } else if (!SendGiftPopup.this.isShowing()) {
                            } else {
                                SendGiftPopup.this.dismiss();
                            }
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg);
                            // Same rule as onError: the popup closes only when no gifts were ever
                            // loaded.
                            if (SendGiftPopup.this.isShowing() && SendGiftPopup.this.giftAdapter.getData().isEmpty()) {
                                SendGiftPopup.this.dismiss();
                            }
                        }
                    }
                });
    }

    @OnClick(value = {R.id.tv_pop_send_gift_deposit})
    public void doDepositCoins(View v) {
        if (this.getContext() == null) {
            return;
        }
        // Opens the coin purchase popup and reloads chat info when it closes, so the
        // remaining-coin text reflects the purchase.
        BuyCoinByBCPopup popup = new BuyCoinByBCPopup(this.getContext());
        popup.setTitleWithMode(null, true);
        popup.showPopupWindow();
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SendGiftPopup.this.requestChatInfo(true);
            }
        });
    }

    @OnClick(value = {R.id.tv_pop_send_gift_send})
    public void sendGift(View v) {
        // The click is tracked before validation, so it is recorded even when no gift is selected.
        SchemeRouter.track("chatPage", "sentGiftClick", targetAccountId, "");
        String productId;
        int checkedPos = this.giftAdapter.getCheckedIndex();
        // -1 means no gift is checked; a toast is shown and nothing is sent.
        if (this.giftAdapter.getCheckedIndex() == -1) {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u793c\u7269");
            return;
        }
        GiftVoBean gift = (GiftVoBean) this.giftAdapter.getData().get(checkedPos);
        // consumeType is the entry at index 6 of the CoinUseType string array.
        String consumeType = MyApplication.getInstance().getResources().getStringArray(R.array.CoinUseType)[6];
        productId = gift.getId();
        // The coin amount is sent as the gift's string value.
        String coins2 = gift.getCoinAmount();
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("consumeType", consumeType);
        map.put("coinAmount", coins2);
        map.put("targetAccountId", this.targetAccountId);
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sign = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sign)) {
            map.put("sessionId", sign);
        }
        RequestBody body = ApiClient.toFormBody(map);
        // A loading dialog covers the request and is dismissed in both onNext and onError.
        LoadingHelper.show(this.getContext());
        ApiClient.getInstance().fetchConsume(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onNext(ResultResponse<ConsumeResBean> result) {
                        LoadingHelper.dismiss();
                        SendGiftPopup.this.handleSendResponse(result.code, result.msg, gift);
                    }
                });
    }

    private void handleSendResponse(Integer code, String msg, GiftVoBean gift) {
        // Results that arrive after the popup has closed are dropped, including the purchase
        // prompt.
        if (this.isShowing()) {
            // Code 100 reloads chat info, which updates the coin texts and may switch to the
            // success view.
            if (code == 100) {
                // refresh the chat info after a successful send
                this.requestChatInfo(true);
            } else if (code == 112) {
                // For code 112 the server message is toasted and also used as the purchase popup's
                // title; closing that popup reloads chat info.
                ToastUtils.showShort(msg);
                if (this.getContext() == null) {
                    return;
                }
                BuyCoinByBCPopup popup = new BuyCoinByBCPopup(this.getContext());
                popup.setTitle(msg);
                popup.showPopupWindow();
                popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        SendGiftPopup.this.requestChatInfo(true);
                    }
                });
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
        }
    }

    @Override
    public View onCreateContentView() {
        // Binds the fields and click handlers that initViews and the request callbacks use; they
        // must be bound before the constructor calls initViews.
        View view = this.createPopupById(R.layout.pop_send_gift_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Callback for the success button shown once the coin target is met.
     */
    public static interface SuccessListener {
        public void onSendSuccess();
    }
}
