/*
 * Shows a popup that lists coin packages for one consume type, lets the user pick one, and sends a
 * consume request for it. The constructor sets the button text, builds the horizontal list and
 * fires a coin-list request. That reply passes through dispatchCoinPopResponse to
 * handleCoinPopResponse, which either fills the adapter and preselects an item or dismisses the
 * popup and may open another one. Tapping the button makes doBuyCoins post the selected item, and
 * its reply passes through dispatchConsumeResult to handleConsumeResult. While the popup is shown
 * it is registered for string events, and dismiss(boolean) removes that registration.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.CoinPGBean;
import com.elraro.gola.model.CoinPopBean;
import com.elraro.gola.model.ConsumeResBean;
import com.elraro.gola.ui.vip.adapter.CoinPGAdapter;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.api.ApiClient;
import app.util.ImageLoader;
import app.util.DensityUtils2;
import app.util.ImageSizeUtils;
import app.util.LoadingHelper;
import app.util.ParseUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import e.b0.a.a.g.a_2;

public class ConsumeCoinByPGPopup extends BasePopupWindow implements StringEventListener {
    /**
     * Shared by the list, the item click handler and doBuyCoins. Its selected position decides
     * which package the button buys.
     */
    public CoinPGAdapter adapter;
    @BindView(R.id.ctl__pop_cs_coin_container)
    public ConstraintLayout ctlContainer;
    @BindView(R.id.iv_pop_cs_coin_close)
    public ImageView ivDismiss;
    @BindView(R.id.iv_pop_cs_coin_icon)
    public ImageView ivTopIcon;
    @BindView(R.id.rlv_pop_cs_coin)
    public RecyclerView rlvCoins;
    @BindView(R.id.tv_pop_cs_coin_btn)
    public TextView tvBtn;

    /**
     * Sent with both requests and compared against entry 2 of R.array.CoinUseType to pick the
     * first button text. An empty value also stops showPopupWindow from showing the popup.
     */
    public String consumeType;

    public ConsumeCoinByPGPopup(Activity context, @NonNull String consumeType) {
        super(context);
        this.consumeType = consumeType;
        // These steps touch bound views such as tvBtn and rlvCoins, so they come after
        // super(context). The close icon starts hidden, and only handleCoinPopResponse can make it
        // visible.
        initButtonText(context);
        setupRecyclerView(context);
        this.ivDismiss.setVisibility(View.INVISIBLE);
        requestCoinList(consumeType);
    }

    private void setupRecyclerView(Context context) {
        // The adapter starts with no data. setNewData in handleCoinPopResponse fills it once the
        // server replies.
        CoinPGAdapter coinPGAdapter = new CoinPGAdapter(null);
        this.adapter = coinPGAdapter;
        // The coin list scrolls horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        this.rlvCoins.setLayoutManager(linearLayoutManager);
        this.rlvCoins.setAdapter(this.adapter);
        // Each item gets 4 dp above and 8 dp below, converted to pixels once here and captured by
        // the decoration. Left and right stay 0, so items sit edge to edge.
        final int bottomSpacing = DensityUtils2.toPixelSize(context, 8.0d);
        final int topSpacing = DensityUtils2.toPixelOffset(context, 4.0d);
        this.rlvCoins.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = topSpacing;
                outRect.bottom = bottomSpacing;
                outRect.left = 0;
                outRect.right = 0;
            }
        });
        // A tap moves the selection. If the tapped package has a button name, that name replaces
        // the buy button text.
        this.adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            this.adapter.setSelectedPosition(position);
            updateButtonText(this.adapter.getItem(position));
        });
    }

    private void initButtonText(Context context) {
        // This only sets the starting text. updateButtonText replaces it with the selected
        // package's button name whenever that name is non-empty.
        String consumeType = context.getResources().getStringArray(R.array.CoinUseType)[2];
        if (TextUtils.equals(this.consumeType, consumeType)) {
            this.tvBtn.setText(R.string.chat_special_desc);
        } else {
            this.tvBtn.setText(R.string.open_special_vip);
        }
    }

    /**
     * Static entry point used by the coin-list observer; it only forwards to the private handler.
     */
    public static void dispatchCoinPopResponse(ConsumeCoinByPGPopup consumeCoinByPGPopup, int code, String msg, CoinPopBean coinPopBean) {
        consumeCoinByPGPopup.handleCoinPopResponse(code, msg, coinPopBean);
    }

    /**
     * Acts on the coin-list reply code. 100 with a non-empty list and a live context shows the
     * list and returns. Otherwise 100, 102 and 103 all end at the dismiss() at the bottom: 102
     * first opens ClubPopupWindowNew if none is showing, and 103 first constructs a
     * BuyVipPopupWindow with VipForm entry 18. Any other code dismisses the popup and reports the
     * error through ExceptionUtils.
     */
    private void handleCoinPopResponse(int code, String msg, CoinPopBean data) {
        if (code == 100) {
            // 0 when the response carries a usable coin list
            int selectDefaultIndex;
            if (data == null || data.getConsumeCoinDtos() == null || data.getConsumeCoinDtos().isEmpty() || getContext() == null) {
                selectDefaultIndex = 1;
            } else {
                selectDefaultIndex = 0;
            }
            if (selectDefaultIndex == 0) {
                // The close flag is parsed with a default of false, so a missing or unparsable
                // value keeps the popup modal. A debug build can still dismiss by outside touch or
                // back press, but the close icon follows only the flag.
                boolean closable = ParseUtils.toBoolean(data.getClose(), false);
                setOutSideDismiss(closable || MyApplication.isDebugBuild());
                setBackPressEnable(closable || MyApplication.isDebugBuild());
                if (closable) {
                    this.ivDismiss.setVisibility(View.VISIBLE);
                } else {
                    this.ivDismiss.setVisibility(View.INVISIBLE);
                }
                final String bannerUrl = data.getBanner();
                // Posting defers the banner load until after layout, so getWidth gives the
                // laid-out width rather than a value read during construction.
                this.ivTopIcon.post(() -> {
                    int[] size = ImageSizeUtils.getScaledSize(bannerUrl, this.ivTopIcon.getWidth(), true);
                    ImageLoader.with(getContext()).load(bannerUrl).override(size[0], size[1]).into(this.ivTopIcon);
                });
                // Picks the first package whose checked flag parses as true, otherwise 0. For
                // checked flags false, true, true the loop stops at index 1.
                int defaultIndex = 0;
                List<CoinPGBean> coins = data.getConsumeCoinDtos();
                if (coins != null) {
                    int index = 0;
                    while (true) {
                        if (index >= coins.size()) {
                            break;
                        } else if (ParseUtils.toBoolean(coins.get(index).getChecked(), false)) {
                            defaultIndex = index;
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                // The selection is set after the new data, so the position refers to this list.
                // The button then shows the default package's button name if it has one.
                this.adapter.setNewData(coins);
                this.adapter.setSelectedPosition(defaultIndex);
                updateButtonText(this.adapter.getItem(defaultIndex));
                return;
            }
        } else if (code != 102) {
            if (code != 103) {
                dismiss();
                ExceptionUtils.serviceException(code, msg, false);
                return;
            } else if (getContext() != null) {
                String[] type = getContext().getResources().getStringArray(R.array.VipForm);
                new BuyVipPopupWindow(getContext(), this.consumeType, type[18]);
            }
        } else if (getContext() != null && !ClubPopupWindowNew.hasClubPopup()) {
            new ClubPopupWindowNew(getContext()).showPopupWindow();
        }
        dismiss();
    }

    public static void dispatchConsumeResult(ConsumeCoinByPGPopup consumeCoinByPGPopup, int code, String msg) {
        consumeCoinByPGPopup.handleConsumeResult(code, msg);
    }

    /**
     * Ignores the reply once the popup is no longer showing. 100 closes the popup. 112 opens
     * BuyCoinByBCPopup titled with the server message. Other codes go to ExceptionUtils, and the
     * popup stays open.
     */
    private void handleConsumeResult(int code, String msg) {
        if (isShowing()) {
            if (code == 100) {
                dismiss();
            } else if (code == 112) {
                a_2.h(msg);
                if (getContext() != null) {
                    BuyCoinByBCPopup bcPopup = new BuyCoinByBCPopup(getContext());
                    bcPopup.setTitle(msg);
                    bcPopup.showPopupWindow();
                }
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
        }
    }

    private void requestCoinList(String consumeCoin) {
        // String.valueOf turns a null consume type into the text "null". accountId and sessionId
        // are read from SPUtils and added only when non-empty, so without stored login values only
        // consumeType is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("consumeType", String.valueOf(consumeCoin));
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        // The request runs on the io scheduler, and its reply is handled on the main thread, where
        // the views can be touched.
        ApiClient.getInstance().fetchCoinPop(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<CoinPopBean>>() {
            @Override
            public void onNext(ResultResponse<CoinPopBean> resultResponse) {
                ConsumeCoinByPGPopup.dispatchCoinPopResponse(ConsumeCoinByPGPopup.this, resultResponse.code, resultResponse.msg, resultResponse.data);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e2) {
                // A network failure closes the popup without showing any error.
                ConsumeCoinByPGPopup.this.dismiss();
            }
        });
    }

    /**
     * Keeps the current button text when there is no item or its button name is empty.
     */
    private void updateButtonText(CoinPGBean currentBean) {
        if (currentBean != null) {
            String buttonNotice = currentBean.getButtonName();
            if (!TextUtils.isEmpty(buttonNotice)) {
                this.tvBtn.setText(buttonNotice);
            }
        }
    }

    @Override
    public void onStringEvent(String event) {
        // A COIN event closes the popup 50 ms later, posted through tvBtn. Events arrive only
        // between showPopupWindow and dismiss, which add and remove this listener.
        if (TextUtils.equals(event, "COIN") && isShowing()) {
            this.tvBtn.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ConsumeCoinByPGPopup.this.dismiss();
                }
            }, 50L);
        }
    }

    @OnClick({R.id.tv_pop_cs_coin_btn})
    public void doBuyCoins(View view) {
        CoinPGAdapter coinPGAdapter = this.adapter;
        // Reads the package at the adapter's selected position. When that returns null, for
        // example before the list loads, the tap does nothing.
        CoinPGBean currentBean = coinPGAdapter.getItem(coinPGAdapter.getSelectedPosition());
        if (currentBean != null) {
            String productCode = currentBean.getId();
            String coinAmount = currentBean.getCoinAmount();
            HashMap<String, String> params = new HashMap<>();
            params.put("productId", productCode);
            params.put("consumeType", this.consumeType);
            params.put("coinAmount", coinAmount);
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody body = ApiClient.toFormBody(params);
            // The loading indicator shown here is hidden in both onNext and onError, so a reply or
            // a failure clears it.
            LoadingHelper.show(getContext());
            ApiClient.getInstance().fetchConsume(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
                @Override
                public void onNext(ResultResponse<ConsumeResBean> response) {
                    LoadingHelper.hide();
                    ConsumeCoinByPGPopup.dispatchConsumeResult(ConsumeCoinByPGPopup.this, response.code, response.msg);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e2) {
                    LoadingHelper.hide();
                    ExceptionUtils.handleException(e2);
                }
            });
        }
    }

    @OnClick({R.id.iv_pop_cs_coin_close})
    public void doClose(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_consume_coin_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        // With an empty consume type the popup is neither shown nor registered as a listener.
        if (!TextUtils.isEmpty(this.consumeType)) {
            super.showPopupWindow();
            ListenerRegistry.addStringEventListener(this);
        }
    }

    @Override
    public void dismiss(boolean tryOut) {
        // Unregisters on every dismiss, so a closed popup no longer receives COIN events.
        super.dismiss(tryOut);
        ListenerRegistry.removeStringEventListener(this);
    }
}
