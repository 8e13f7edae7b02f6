/*
 * Shows a gift popup in one of two modes chosen by systemGiftMode. In system mode, which the
 * constructor fills from a GiveGiftBean, a tap closes the popup and sets the
 * key_system_show_free_gift preference to false. In the other mode the popup presents a
 * GiftFreeSendBean through bindFreeSend, and a tap sends the gift to toAccountId with a PUT
 * request, reporting success to the callback. While the popup is open MyApplication.isAuditFlag is
 * true; onDismiss clears it and posts "false" on EventBus.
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
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.GiftFreeSendBean;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.model.GiveGiftBean;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.callbacks.VarargsListener;
import app.util.ImageLoader;
import app.util.SpanTextBuilder;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

public class FreeGiftPopup extends BasePopupWindow {
    @BindView(R.id.ct_content)
    public ConstraintLayout ctContent;
    @BindView(R.id.tv_pop_free_gift_title)
    public TextView tvTitle;
    @BindView(R.id.iv_pop_free_gift_img)
    public ImageView ivImg;
    @BindView(R.id.tv_pop_free_gift_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_pop_free_gift_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_free_gift_subtitle)
    public TextView tvSubtitle;
    /**
     * Set by bindFreeSend and read by doResponse and handleResponse on the send path, so that path
     * needs it set first.
     */
    public GiftFreeSendBean giftSendBean;
    public VarargsListener<GiftVoBean> callback;
    /**
     * True routes taps to the dismiss-only path; false enables the send request, which also needs
     * giftSendBean and toAccountId.
     */
    public boolean systemGiftMode = true;
    public String toAccountId;

    public FreeGiftPopup(Context context, GiveGiftBean giveGiftBean) {
        super(context);
        // Raised for the popup's lifetime and lowered again in onDismiss.
        MyApplication.isAuditFlag = true;
        bindGiveGift(context, giveGiftBean);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void bindGiveGift(Context context, GiveGiftBean bean) {
        String title = bean.getTitle();
        String subTitle = bean.getSubTitle();
        String buttonName = bean.getButtonName();
        String desc = bean.getGiftText();
        this.tvTitle.setText(title);
        this.tvSubtitle.setText(subTitle);
        this.tvDesc.setText(desc);
        if (TextUtils.isEmpty(buttonName)) {
            this.tvBtn.setText(R.string.receive_happy);
        } else {
            this.tvBtn.setText(buttonName);
        }
        String image = bean.getGiftImgUrl();
        // A URL ending in .gif is loaded as an animated GIF; a null URL counts as a still image.
        boolean gif = false;
        if (image != null) {
            gif = image.endsWith(".gif");
        }
        boolean finalIsGif = gif;
        // Posted to ivImg's queue so the load runs after construction. The flag is copied into a
        // final local because the lambda needs an effectively final value.
        this.ivImg.post(() -> (finalIsGif
                ? ImageLoader.with(getContext()).asGif().load(image)
                : ImageLoader.with(getContext()).load(image)).into(this.ivImg));
    }

    /**
     * bind free send data
     */
    private void bindFreeSend(Context context, GiftFreeSendBean sendBean) {
        this.giftSendBean = sendBean;
        String title = sendBean.getTitle();
        String subTitle = sendBean.getSubTitle();
        String buttonName = sendBean.getButtonName();
        String giftName = sendBean.getName();
        String giftDesc = sendBean.getNameExplane();
        String imgUrl = sendBean.getNormalUrl();
        // Unlike bindGiveGift, this starts the image load immediately instead of posting it.
        boolean isGif = imgUrl != null && imgUrl.endsWith(".gif");
        (isGif
                ? ImageLoader.with(getContext()).asGif().load(imgUrl)
                : ImageLoader.with(getContext()).load(imgUrl)).into(this.ivImg);
        this.tvTitle.setText(title);
        this.tvSubtitle.setText(subTitle);
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        // Example: name "Rose" and text "A flower" give "Rose" at 1.3x size, a line break, then "A
        // flower" at 0.7x. The break is added only when a name exists.
        if (!TextUtils.isEmpty(giftName)) {
            spanTextBuilder.appendSized(giftName, 1.3f)
                    .append("\n");
        }
        if (!TextUtils.isEmpty(giftDesc)) {
            spanTextBuilder.appendSized(giftDesc, .7f);
        }
        this.tvDesc.setText(spanTextBuilder.build());
        if (TextUtils.isEmpty(buttonName)) {
            this.tvBtn.setText(R.string.send_to_ta);
        } else {
            this.tvBtn.setText(buttonName);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without calling dismiss, so closing goes through doResponse or the request
        // callbacks.
        return true;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_free_git_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDismiss() {
        // Restores the flag raised in the constructor and broadcasts the string "false" to
        // EventBus subscribers.
        MyApplication.isAuditFlag = false;
        EventBus.getDefault().post("false");
        super.onDismiss();
    }

    @OnClick({R.id.ct_content, R.id.tv_pop_free_gift_btn})
    public void doResponse(View view) {
        if (this.systemGiftMode) {
            dismiss();
            SPUtils.getInstance().put("key_system_show_free_gift", false);
        } else {
            // A missing gift id or recipient closes the popup without sending a request.
            String id = giftSendBean.getId();
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(toAccountId)) {
                dismiss();
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("giftId", id);
            params.put("toAccountId", this.toAccountId);
            // Session values come from SPUtils and are added only when they are non-empty.
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody formBody = ApiClient.toFormBody(params);
            // The request runs on the IO scheduler, and its result is handled on the main thread,
            // where the views are touched.
            ApiClient.getInstance().sendRawPut(formBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse>() {
                        @Override
                        public void onNext(ResultResponse response) {
                            handleResponse(response.code, response.msg);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On any error, the error is reported and the popup closes without
                            // calling the callback.
                            ExceptionUtils.handleException(throwable);
                            FreeGiftPopup.this.dismiss();
                        }
                    });
        }
    }


    private void handleResponse(Integer code, String msg) {
        // Does nothing if the popup closed while the request was in flight. Code 100 counts as
        // success and passes giftSendBean to the callback, and any other code goes to
        // serviceException; the popup closes in both cases.
        if (isShowing()) {
            if (code == 100) {
                if (callback != null) {
                    callback.onValues(giftSendBean);
                }
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
            dismiss();
        }
    }

    public void setCallback(VarargsListener<GiftVoBean> callback) {
        this.callback = callback;
    }
}
