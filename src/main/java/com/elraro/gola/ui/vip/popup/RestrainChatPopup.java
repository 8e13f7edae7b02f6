/*
 * Shows a blocking popup that offers gifts to send to a target account, with the gift list loaded
 * from the server when the popup is constructed. The data observer fills a horizontal gift list
 * and preselects the first gift flagged as checked. It closes the popup instead when the request
 * fails or returns no gifts. Tapping send posts a consume request for the selected gift. On
 * success the gift callback fires once and the popup closes, while a not-enough-coins response
 * opens a coin purchase popup, and closing the popup cancels any pending load.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.elraro.gola.model.ConsumeResBean;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.model.RestrainPopBean;
import com.elraro.gola.ui.vip.adapter.RestrainGiftAdapter;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.callbacks.VarargsListener;
import app.util.LoadingHelper;
import app.util.ParseUtils;

import app.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

public class RestrainChatPopup extends BasePopupWindow {

    @BindView(R.id.ctl_pop_restrain_chat_content)
    public ConstraintLayout ctlContentContainer;
    @BindView(R.id.tv_pop_restrain_chat_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_restrain_chat_hint)
    public TextView tvHint;
    @BindView(R.id.rlv_pop_restrain_chat_gifts)
    public RecyclerView rlvGifts;
    @BindView(R.id.tv_pop_restrain_chat_send)
    public TextView tvSendBtn;
    @BindView(R.id.tv_pop_restrain_chat_cancel)
    public TextView tvCancelBtn;
    @BindView(R.id.fl_pop_restrain_chat_loading)
    public FrameLayout flLoading;
    /**
     * Holds the in-flight load observer so a new load or a dismiss can cancel it; null when none
     * is pending.
     */
    public PopupDataSubscriber dataSubscriber;
    /**
     * 是否可以发送礼物
     */
    public boolean canSend = true;
    /**
     * 赠送礼物的对象
     */
    public String targetAccountId;
    /**
     * 赠送礼物列表适配器
     */
    public RestrainGiftAdapter giftAdapter;
    /**
     * 赠送礼物以后的结果回调
     */
    public VarargsListener<GiftVoBean> giftCallback;

    public RestrainChatPopup(Context context, String targetAccountId) {
        super(context);
        this.targetAccountId = targetAccountId;
        // Outside taps and the back key close the popup only in debug builds.
        setOutSideDismiss(MyApplication.isDebugBuild());
        setBackPressEnable(MyApplication.isDebugBuild());
        // initGiftList and loadPopupData touch rlvGifts and flLoading, so those views must already
        // be bound when the constructor reaches these calls.
        initGiftList(context);
        loadPopupData(targetAccountId);
    }

    private void loadPopupData(String targetAccountId) {
        // With no target account no request is made and the list stays empty.
        if (TextUtils.isEmpty(targetAccountId)) {
            return;
        }
        // Cancelling the previous observer first means only the latest load can update the list or
        // dismiss the popup.
        if (dataSubscriber != null) {
            dataSubscriber.cancelRequest();
        }
        dataSubscriber = new PopupDataSubscriber();
        flLoading.setVisibility(View.VISIBLE);
        HashMap<String, String> stringMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Login ids from shared preferences are sent only when non-empty, while targetAccountId is
        // always sent.
        if (!StringUtils.isEmpty(accountId)) {
            stringMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            stringMap.put("sessionId", sessionId);
        }
        stringMap.put("targetAccountId", targetAccountId);
        RequestBody body = ApiClient.toFormBody(stringMap);

        ApiClient.getInstance()
                .fetchRestrainPop(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataSubscriber);
    }


    private void initGiftList(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rlvGifts.setLayoutManager(layoutManager);
        giftAdapter = new RestrainGiftAdapter(null);
        rlvGifts.setAdapter(giftAdapter);
        final int spacing = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
        rlvGifts.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                outRect.top = spacing;
                outRect.bottom = spacing;
                // Only the first and last items get no horizontal margin, and each inner item gets
                // spacing on both sides. With four items the gaps are spacing, twice spacing,
                // spacing, and with two items there is no gap at all.
                if (childAdapterPosition == 0 || childAdapterPosition == layoutManager.getItemCount() - 1) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = spacing;
                    outRect.right = spacing;
                }
            }
        });
        // Tapping an item makes it the selection that sendGift uses and scrolls it into view.
        giftAdapter.setOnItemClickListener((adapter, view, position) -> {
            giftAdapter.setSelectedPosition(position);
            layoutManager.scrollToPosition(position);
        });
    }

    private void sendGiftRequest(GiftVoBean giftVo) {
        // A missing target, a request already in flight or a null gift makes the tap do nothing.
        if (TextUtils.isEmpty(targetAccountId) || !canSend || giftVo == null) {
            return;
        }
        // The consume type is the seventh entry of the CoinUseType array.
        String[] stringConsumeType = MyApplication.getInstance().getResources().getStringArray(R.array.CoinUseType);
        String consumeType = stringConsumeType[6];
        String id = giftVo.getId();
        String coinAmount = giftVo.getCoinAmount();
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("productId", id);
        stringMap.put("consumeType", consumeType);
        stringMap.put("coinAmount", coinAmount);
        stringMap.put("targetAccountId", targetAccountId);
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            stringMap.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(stringMap);
        // Set before the request starts so the guard above rejects a second tap during the call.
        canSend = false;
        LoadingHelper.show(getContext());
        ApiClient.getInstance()
                .fetchConsume(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
                    @Override
                    public void onNext(ResultResponse<ConsumeResBean> response) {
                        LoadingHelper.dismiss();
                        onSendResult(response.code, response.msg, giftVo);
                        // canSend is restored only after onSendResult runs, and also on error, so
                        // a failed send can be retried.
                        canSend = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                        canSend = true;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onSendResult(Integer code, String msg, GiftVoBean giftVo) {
        // If the popup was closed while the request ran, the result is dropped, though the caller
        // still resets canSend.
        if (!isShowing()) {
            return;
        }
        // Code 100 is success. Code 112 shows the message and a coin purchase popup titled with
        // it, while this popup stays open. Any other code goes to the service-error handler.
        if (code == 100) {
            ToastUtils.show("赠送成功您可以搭讪了");
            if (giftCallback != null) {
                giftCallback.onValues(giftVo);
                // Cleared after one call so the callback cannot fire again for a later send.
                giftCallback = null;
            }
            dismiss();
        } else if (code == 112) {
            ToastUtils.show(msg);
            // 金币不足的提示框
            if (getContext() != null) {
                BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
                buyCoinByBCPopup.setTitle(msg);
                buyCoinByBCPopup.showPopupWindow();
            }
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }

    public VarargsListener<GiftVoBean> getGiftCallback() {
        return giftCallback;
    }

    public void setGiftCallback(VarargsListener<GiftVoBean> giftCallback) {
        this.giftCallback = giftCallback;
    }

    @OnClick(R.id.tv_pop_restrain_chat_send)
    public void sendGift(View view) {
        // The item for the current selection is passed on as is, and sendGiftRequest rejects a
        // null one.
        GiftVoBean giftVoBean = giftAdapter.getItem(giftAdapter.getSelectedPosition());
        sendGiftRequest(giftVoBean);
    }

    @OnClick(R.id.tv_pop_restrain_chat_cancel)
    public void closePopThis(View view) {
        dismiss();
    }

    @Override
    public void dismiss(boolean animateDismiss) {
        // Cancels the pending load so its callbacks cannot touch the list or dismiss again after
        // close.
        super.dismiss(animateDismiss);
        if (dataSubscriber != null) {
            dataSubscriber.cancelRequest();
            dataSubscriber = null;
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_restrain_chat_layout);
        // Binding here fills the @BindView fields and connects the two @OnClick methods to their
        // buttons.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Observer for the gift-list load. cancelRequest disposes its subscription so no later events
     * are delivered.
     */
    public class PopupDataSubscriber extends DefaultObserver<ResultResponse<RestrainPopBean>> {

        public void cancelRequest() {
            cancel();
        }

        @Override
        public void onNext(ResultResponse<RestrainPopBean> restrainPopBeanResultResponse) {
            if (restrainPopBeanResultResponse.code == 100) {
                // A successful response with no gifts leaves nothing to offer, so the popup
                // closes.
                if (restrainPopBeanResultResponse.data == null ||
                        restrainPopBeanResultResponse.data.getGifts() == null ||
                        restrainPopBeanResultResponse.data.getGifts().isEmpty()) {
                    dismiss();
                } else {
                    List<GiftVoBean> gifts = restrainPopBeanResultResponse.data.getGifts();
                    // The preselected index is the first gift whose checked value parses as true
                    // and defaults to 0. Flags false, true, true give index 1.
                    int checkedIndex = 0;
                    for (int i = 0; i < gifts.size(); i++) {
                        if (ParseUtils.parseBoolean(gifts.get(i).getChecked(), false)) {
                            checkedIndex = i;
                            break;
                        }
                    }
                    // The loading overlay is hidden only on this path, and every other outcome
                    // dismisses the popup instead.
                    flLoading.setVisibility(View.GONE);
                    // The selection is set before the new data so it is already in place when the
                    // adapter redraws.
                    giftAdapter.setSelectedPosition(checkedIndex);
                    giftAdapter.setNewData(restrainPopBeanResultResponse.data.getGifts());
                }
            } else {
                // Any other code closes the popup and reports the server message.
                dismiss();
                ExceptionUtils.serviceException(restrainPopBeanResultResponse.code, restrainPopBeanResultResponse.msg);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Network or parsing errors close the popup without showing a message.
            dismiss();
        }

        @Override
        public void onComplete() {
        }
    }
}
