/*
 * Shows a gift popup in one of two modes. Built with a target account and a free gift, it fills
 * the views from that gift, and a click on the button or content area sends a PUT with the gift
 * id, the target and the stored login ids, then passes the gift to resultCallback on code 100 and
 * dismisses. Built from a GiveGiftBean, it stays read-only and any click simply dismisses it. Both
 * bind methods write into the view fields that onCreateContentView binds through ButterKnife, so
 * those fields must be bound before the constructors call them.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.model.GiftFreeSendBean;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.model.GiveGiftBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.callbacks.VarargsListener;
import app.util.SpanTextBuilder;
import app.util.ImageLoader;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

public class SendFreeGiftPopup
        extends BasePopupWindow {
    /**
     * Receives freeGift when the send request returns code 100; when it is null, a successful send
     * just dismisses the popup.
     */
    public VarargsListener<GiftVoBean> resultCallback;
    /**
     * Set only by the free-gift constructor; it stays null in read-only mode, where doResponse
     * never reads it.
     */
    public GiftFreeSendBean freeGift;
    // display-only popup: a click only dismisses it
    public boolean isReadOnly = true;
    /**
     * Recipient for the send request; an empty value makes a click dismiss without sending.
     */
    public String targetAccountId;

    @OnClick(value = {R.id.tv_pop_send_free_gift_btn, R.id.ct_sent_gift_conent})
    public void doResponse(View view) {
        // Read-only popups, and editable ones missing a gift id or target, fall through to the
        // dismiss at the end.
        if (!isReadOnly) {
            String giftId = freeGift.getId();
            if (!TextUtils.isEmpty(giftId) && !TextUtils.isEmpty(targetAccountId)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("giftId", giftId);
                params.put("toAccountId", targetAccountId);
                // Login ids come from SPUtils storage and are added only when non-empty, so
                // without them the form carries just giftId and toAccountId.
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    params.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    params.put("sessionId", sessionId);
                }
                RequestBody body = ApiClient.toFormBody(params);
                // Both click targets are disabled while the request is in flight, so a second
                // click cannot send the gift twice; onNext and onError re-enable them.
                tvBtn.setEnabled(false);
                ctContent.setEnabled(false);
                // The request runs on the IO scheduler and its callbacks on the main thread,
                // because they touch views.
                ApiClient.getInstance().sendRawPut(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse>() {
                            @Override
                            public void onNext(ResultResponse response) {
                                tvBtn.setEnabled(true);
                                ctContent.setEnabled(true);
                                handleSendResult(response.code, response.msg);
                            }

                            @Override
                            public void onError(Throwable t) {
                                // A failed request is reported and closes the popup without
                                // calling resultCallback.
                                ExceptionUtils.handleException(t);
                                tvBtn.setEnabled(true);
                                ctContent.setEnabled(true);
                                dismiss();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                // Returning here keeps the popup open until the response arrives; handleSendResult
                // or onError then dismisses it.
                return;
            }
        }
        dismiss();
    }

    @BindView(R.id.tv_pop_send_free_gift_title)
    public TextView tvTitle;
    @BindView(R.id.iv_pop_send_free_gift_img)
    public ImageView ivImg;
    @BindView(R.id.tv_pop_send_free_gift_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_pop_send_free_gift_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_send_free_gift_subtitle)
    public TextView tvSubtitle;
    @BindView(R.id.ct_sent_gift_conent)
    public ConstraintLayout ctContent;

    public SendFreeGiftPopup(Context context, String targetAccountId, GiftFreeSendBean freeGift) {
        super(context);
        // This constructor turns off read-only mode, so clicks send the gift.
        isReadOnly = false;
        this.targetAccountId = targetAccountId;
        bindFreeGift(context, freeGift);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    /**
     * Read-only mode: isReadOnly keeps its default true and freeGift stays null.
     */
    public SendFreeGiftPopup(Context context, GiveGiftBean giveBean) {
        super(context);
        this.bindGiveGift(context, giveBean);
    }

    private void bindGiveGift(Context context, GiveGiftBean giveBean) {
        String title = giveBean.getTitle();
        String subTitle = giveBean.getSubTitle();
        String btnName = giveBean.getButtonName();
        String desc = giveBean.getGiftText();
        tvTitle.setText(title);
        tvSubtitle.setText(subTitle);
        tvDesc.setText(desc);
        // An empty or null button name falls back to the receive_happy string.
        if (TextUtils.isEmpty(btnName)) {
            tvBtn.setText(R.string.receive_happy);
        } else {
            tvBtn.setText(btnName);
        }
        String imgUrl = giveBean.getGiftImgUrl();
        // The .gif suffix selects the animated loader; a null URL counts as not a GIF and goes to
        // the plain load.
        boolean isGif = imgUrl != null && imgUrl.endsWith(".gif");
        // The image load is deferred through the image view's post queue instead of running inside
        // the constructor.
        ivImg.post(() -> {
            if (isGif) {
                ImageLoader.with(getContext())
                        .asGif().load(imgUrl)
                        .into(ivImg);
            } else {
                ImageLoader.with(getContext())
                        .load(imgUrl)
                        .into(ivImg);
            }
        });

    }

    private void bindFreeGift(Context context, GiftFreeSendBean freeGift) {
        this.freeGift = freeGift;
        String title = freeGift.getTitle();
        String subTitle = freeGift.getSubTitle();
        String btnName = freeGift.getButtonName();
        String giftName = freeGift.getName();
        String explanation = freeGift.getNameExplane();
        String normalImgUrl = freeGift.getNormalUrl();
        // Same suffix test as bindGiveGift, but here the image loads at once.
        boolean isGif = normalImgUrl != null && normalImgUrl.endsWith(".gif");
        if (isGif) {
            ImageLoader.with(getContext())
                    .asGif().load(normalImgUrl)
                    .into(ivImg);
        } else {
            ImageLoader.with(getContext())
                    .load(normalImgUrl)
                    .into(ivImg);
        }
        tvTitle.setText(title);
        tvSubtitle.setText(subTitle);
        // The description is the gift name at full size plus a newline, then the explanation in
        // grey at 0.7 scale; e.g. name "Rose" with no explanation gives "Rose\n", and no name
        // gives only the small grey explanation.
        SpanTextBuilder builder = new SpanTextBuilder();
        if (!TextUtils.isEmpty(giftName)) {
            builder.appendScaled(giftName, 1.0f).append("\n");
        }
        if (!TextUtils.isEmpty(explanation)) {
            builder.appendColoredScaled(explanation, Color.parseColor("#aaaaaa"), 0.7f);
        }
        tvDesc.setText(builder.build());
        // Falls back to send_to_ta when the gift has no button name.
        if (TextUtils.isEmpty(btnName)) {
            tvBtn.setText(R.string.send_to_ta);
        } else {
            tvBtn.setText(btnName);
        }

    }

    private void handleSendResult(Integer code, String msg) {
        // A response that arrives after the popup has closed is ignored, so the callback fires
        // only while the popup is showing.
        if (isShowing()) {
            // Code 100 passes freeGift to the callback; any other code goes to serviceException
            // with the server message, and both paths then dismiss.
            if (code == 100) {
                if (resultCallback != null) {
                    resultCallback.onValues(freeGift);
                }
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
            dismiss();
        }
    }

    // consumes the back key
    @Override
    public boolean onBackPressed() {
        return true;
    }

    public void setResultCallback(VarargsListener<GiftVoBean> callback) {
        this.resultCallback = callback;
    }

    @Override
    public View onCreateContentView() {
        // Binds the @BindView fields and the @OnClick handler to the inflated layout; the bind
        // methods and doResponse depend on them.
        View view = createPopupById(R.layout.pop_send_free_gift_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
