/*
 * Shows a popup for buying coins: a balance line, a grid of coin products loaded from the server,
 * and a description with a tappable link to the agreement page. The constructor sets up the
 * description and the grid, then sends the product request. Its response fills the balance, the
 * agreement URL and the grid, or dismisses the popup on failure. Picking a product opens a
 * PayPopupWindow with the product's id and price. While shown, the popup listens for string events
 * and closes itself shortly after a "COIN" event; the listener is added in showPopupWindow and
 * removed in dismiss.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.R;
import com.elraro.gola.model.CoinBCBean;
import com.elraro.gola.model.ProductCoinBean;
import com.elraro.gola.ui.vip.adapter.CoinBCAdapter;
import com.elraro.gola.ui.web.WebViewActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.util.SpanTextBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BuyCoinByBCPopup extends BasePopupWindow implements StringEventListener {
    public CoinBCAdapter adapter;
    /**
     * Null until the product response arrives, so a link tap before then passes null to
     * WebViewActivity.start.
     */
    public String agreementUrl;

    @BindView(R.id.iv_pop_buy_coin_dismiss)
    public ImageView ivDismiss;

    @BindView(R.id.rlv_pop_buy_coin)
    public RecyclerView rlvCoins;

    @BindView(R.id.tv_pop_buy_coin_desc)
    public TextView tvDesc;

    @BindView(R.id.tv_pop_buy_coin_remain)
    public TextView tvRemainCoin;

    @BindView(R.id.tv_pop_buy_coin_title)
    public TextView tvTitle;

    public BuyCoinByBCPopup(Activity activity) {
        super(activity);
        // Order matters: setupRecycler creates the adapter that bindCoinData fills when the
        // request returns.
        setOutSideDismiss(true);
        setupDescription(activity);
        setupRecycler(activity);
        requestProductCoins();
    }

    /**
     * Runs on the main thread from the request observer. The balance line is a label, the coin
     * icon scaled to 20×20 dp, a space and leftCoins.
     */
    private void bindCoinData(ProductCoinBean productCoinBean) {
        this.agreementUrl = productCoinBean.getAgreementUrl();
        String leftCoins = productCoinBean.getLeftCoins();
        Context context = this.tvRemainCoin.getContext();
        // Skipped when the view has no context; the grid is still filled.
        if (context != null) {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_coin);
            SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
            spanTextBuilder.append("余额：").appendImage(drawable, DensityUtils.dip2px(context, 20.0f), DensityUtils.dip2px(context, 20.0f)).append(" ").append(leftCoins);
            this.tvRemainCoin.setText(spanTextBuilder.build());
        }
        List<CoinBCBean> productCoins = productCoinBean.getProductCoins();
        this.adapter.setNewData(productCoins);
    }

    private void requestProductCoins() {
        // Credentials are read from SPUtils, and each one is sent only when it is non-empty.
        HashMap hashMap = new HashMap();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        // The network call runs on the io scheduler and the callbacks run on the main thread, so
        // they can touch views.
        ApiClient.getInstance().fetchProductCoin(ApiClient.toFormBody(hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ResultResponse<ProductCoinBean>>() {
            @Override
            public void onNext(ResultResponse<ProductCoinBean> resultResponse) {
                // Only code 100 with non-null data binds the response. Code 100 with null data
                // falls through to the dismiss below. Any other code is reported through
                // ExceptionUtils first and then dismisses.
                if (resultResponse.code.intValue() == 100) {
                    ProductCoinBean productCoinBean = resultResponse.data;
                    if (productCoinBean != null) {
                        BuyCoinByBCPopup.this.bindCoinData(productCoinBean);
                        return;
                    }
                } else {
                    ExceptionUtils.serviceException(resultResponse.code.intValue(), resultResponse.msg);
                }
                // The isShowing check avoids dismissing a popup that is not on screen.
                if (!BuyCoinByBCPopup.this.isShowing()) {
                    return;
                }
                BuyCoinByBCPopup.this.dismiss();
            }

            @Override
            public void onError(Throwable th) {
                ExceptionUtils.handleException(th);
                if (BuyCoinByBCPopup.this.isShowing()) {
                    BuyCoinByBCPopup.this.dismiss();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setupDescription(final Context context) {
        if (context != null) {
            String desc = context.getString(R.string.coin_recharge_desc);
            SpannableString spannableString = new SpannableString(desc);
            String protocol = context.getString(R.string.coin_recharge_protocol);
            // Precondition: the protocol text must occur in desc, otherwise indexOf returns -1 and
            // setSpan throws. Example: a protocol of length 6 found at index 12 is made clickable
            // over 12 to 18.
            int indexOf = desc.indexOf(protocol);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebViewActivity.start(context, BuyCoinByBCPopup.this.agreementUrl);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    // The link is drawn in a fixed blue-grey with no underline or shadow.
                    textPaint.setColor(Color.parseColor("#4678AA"));
                    textPaint.setUnderlineText(false);
                    textPaint.clearShadowLayer();
                }
            }, indexOf, protocol.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.tvDesc.setText(spannableString);
            // ClickableSpan gets taps only with LinkMovementMethod. A transparent highlight hides the
            // tap highlight.
            this.tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            this.tvDesc.setHighlightColor(Color.TRANSPARENT);
        }
    }

    private void setupRecycler(final Activity activity) {
        if (activity != null) {
            // Three columns, vertical orientation, not reversed.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
            this.rlvCoins.setLayoutManager(gridLayoutManager);
            this.adapter = new CoinBCAdapter(null);
            this.rlvCoins.setAdapter(this.adapter);
            // -1 means no item is selected at first.
            this.adapter.setSelectedPosition(-1);
            this.adapter.setOnItemClickListener((baseAdapter, view, i) -> {
                // Marks the tapped item as selected before opening the payment popup.
                this.adapter.setSelectedPosition(i);
                CoinBCBean item = this.adapter.getItem(i);
                if (item != null) {
                    HashMap params = new HashMap();
                    params.put("productId", item.getId());
                    // Both types are "COIN", the same string that onStringEvent waits for.
                    params.put("productType", "COIN");
                    params.put("payProductType", "COIN");
                    params.put("payAmount", item.getRealAmount());
                    // PayPopupWindow is given the activity and the order parameters; this popup
                    // keeps no reference to it.
                    new PayPopupWindow(activity, params);
                }
            });
        }
    }

    @OnClick({R.id.iv_pop_buy_coin_dismiss})
    public void doClose(View view) {
        dismiss();
    }

    @OnClick({R.id.tv_pop_buy_coin_remain})
    public void doViewMyCoins(View view) {
    }

    public void setTitle(String title) {
        setTitleWithMode(title, false);
    }

    /**
     * A null or empty title shows the default text: the deposit string when deposit is true,
     * otherwise the get-more-coins string. setTitle always passes false.
     */
    public void setTitleWithMode(String title, boolean deposit) {
        if (TextUtils.isEmpty(title)) {
            this.tvTitle.setText(deposit ? R.string.coins_deposit : R.string.get_more_coins_for_less);
            return;
        }
        StringBuilder builder = new StringBuilder(title);
        this.tvTitle.setText(builder);
    }

    @Override
    public void onStringEvent(String event) {
        if (TextUtils.equals(event, "COIN") && isShowing()) {
            // The dismissal is posted 50 ms later on tvTitle's handler rather than run inside the
            // event callback.
            this.tvTitle.postDelayed(() -> {
                dismiss();
            }, 50L);
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_buy_coins_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Registered only after showing, so events sent before that are not received.
        ListenerRegistry.addStringEventListener(this);
    }

    @Override
    public void dismiss(boolean animateDismiss) {
        super.dismiss(animateDismiss);
        // Unregistered here so the registry stops calling a popup that has been dismissed.
        ListenerRegistry.removeStringEventListener(this);
    }
}
