/*
 * Shows a popup with a VIP retention offer loaded for the logged-in account. It closes itself when
 * the server returns an error, a non-100 code, no data or no gift images. The constructor sets up
 * dismissal, starts the request and registers with EventBus; a good response fills the title,
 * description, button label, an optional countdown and the first gift image, and is kept in
 * retainBean. On close, the offer is saved to shared preferences and posted on EventBus if it has
 * a pop list and a non-zero show time; otherwise an empty string is stored. onDismiss stops the
 * countdown, unregisters from EventBus and hands the offer to NimP2PMessageActivity when that is
 * the context.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.VipRetainBean;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.util.ZodiacUtil;
import app.util.GsonHelper;
import app.util.ImageLoader;
import e.n.a.m.popup.RetainVipGlideListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * des: 男生强留开通vip弹窗
 */
public class RetainVipPopup extends BasePopupWindow {

    @BindView(R.id.ctl_pop_retain_vip_content)
    public ConstraintLayout ctlContainer;
    @BindView(R.id.tv_pop_retain_vip_title)
    public TextView tvTitle;//标题
    @BindView(R.id.tv_pop_retain_vip_time)
    public TextView tvTime;//时间
    @BindView(R.id.iv_pop_retain_vip_img)
    public ImageView ivGiftImg;
    @BindView(R.id.iv_pop_retain_vip_close)
    public ImageView ivClose;
    @BindView(R.id.tv_pop_retain_vip_sub_desc)
    public TextView tvSubDesc;
    @BindView(R.id.tv_pop_retain_vip_btn)
    public TextView tvBtn;//按钮
    @BindView(R.id.pbar_pop_retain_vip)
    public ProgressBar progressBar;

    /**
     * Null until a good response reaches applyBean. The close handlers dereference it, so they
     * assume the response has arrived, and onDismiss uses null to skip the hand-off.
     */
    public VipRetainBean retainBean;

    /**
     * Passed unchanged to BuyVipPopupWindow when the button is tapped.
     */
    public String source;

    public RetainVipPopup(Context context, String source) {
        super(context);
        this.source = source;
        this.context = context;
        setOutSideDismiss(true);
        setBackPressEnable(true);
        // loadRetainData uses ivClose, ctlContainer and progressBar, so those views must already
        // be bound when super(context) returns.
        loadRetainData();
        setBackgroundColor(Color.parseColor("#f2000000"));
        // This registration is paired with the unregister in onDismiss.
        EventBus.getDefault().register(this);
    }


    /**
     * Receives every VipRetainBean posted on the main thread, including the one this popup posts
     * on close while still registered; it only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipRetainEvent(VipRetainBean retainBean) {
        Log.e("TAG", "efw");
    }

    private void loadRetainData() {
        ZodiacUtil.expandTouchArea(ivClose, 40);
        // Whichever of this listener and the bound doClose handler is set last on ivClose is the
        // one that runs; both save or clear the stored offer and then dismiss.
        ivClose.setOnClickListener(v -> {
            // The offer is kept only when it has a pop list and a non-zero show time; otherwise
            // the stored value is reset to an empty string.
            if (retainBean.getPopListShowTime() != 0 && retainBean.getPopList() != null) {
                String vipBean = GsonHelper.getInstance().toJson(retainBean);
                SPUtils.getInstance().put("key_male_pop_bean", vipBean);
                EventBus.getDefault().post(retainBean);
            } else {
                SPUtils.getInstance().put("key_male_pop_bean", "");
            }
            dismiss();
        });
        // The content stays hidden and the progress bar is shown while the request is in flight.
        ctlContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> options = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            options.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            options.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.createRequestBody(options);
        ApiClient.getApiService().getVipRetainInfo(requestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<ResultResponse<VipRetainBean>>() {
                    @Override
                    public void onNext(ResultResponse<VipRetainBean> vipRetainBeanResultResponse) {
                        // All four checks must pass. For example, code 100 with an empty gift
                        // image list still dismisses, because applyBean reads the first image.
                        if (vipRetainBeanResultResponse.code == 100 && vipRetainBeanResultResponse.data != null && vipRetainBeanResultResponse.data.getGiftImages() != null && !vipRetainBeanResultResponse.data.getGiftImages().isEmpty()) {
                            applyBean(vipRetainBeanResultResponse.data);
                        } else {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public Disposable disposable;
    public Context context;

    private void applyBean(VipRetainBean dataBean) {
        this.retainBean = dataBean;
        String buttonName = dataBean.getButtonName();
        if (TextUtils.isEmpty(buttonName)) {
            tvBtn.setText(R.string.open_vip_got_free_gift);
        } else {
            tvBtn.setText(buttonName);
        }
        int color = ContextCompat.getColor(context, R.color.color_fe5435);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        String giftSubText = dataBean.getGiftSubText();
        if (TextUtils.isEmpty(giftSubText)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(MyApplication.applySpans(giftSubText, span));
        }
        String giftText = dataBean.getGiftText();
        tvSubDesc.setText(MyApplication.applySpans(giftText, span));
        //活动时间
        String preferentialText = dataBean.getPreferentialText();
        int leftNum = dataBean.getPreferentialLeftNum();
        // Zero means no countdown, and the text is shown as it is.
        if (leftNum == 0) {
            tvTime.setText(preferentialText);
        } else {
            // intervalRange emits 0 to leftNum-1, the first at once and then every 5 seconds. With
            // leftNum 3 the text shows 3, 2 and 1 at 0, 5 and 10 seconds, and completion right
            // after the last tick sets the ending text. A negative leftNum makes intervalRange
            // throw.
            disposable = Flowable.intervalRange(0, leftNum, 0, 5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
                @Override
                public void accept(Long time) throws Exception {
                    tvTime.setText(MyApplication.applySpanStyles(preferentialText, (int) (leftNum - time), span));
                }
            }).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    tvTime.setText("活动即将结束");
                }
            }).subscribe();
        }
        // Posting delays the load until ivGiftImg has been attached. Index 0 exists because onNext
        // checked that the list is not empty.
        ivGiftImg.post(() -> {
            String imageUrl = dataBean.getGiftImages().get(0);
            ImageLoader.with(getContext()).load(imageUrl)
                    .listener(new RetainVipGlideListener(RetainVipPopup.this))
                    .into(ivGiftImg);
        });
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_retain_vip_layout);
        // Binding here fills the @BindView fields that loadRetainData and applyBean read.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick(R.id.iv_pop_retain_vip_close)
    public void doClose(View view) {
        // Same keep-or-reset rule as the listener set in loadRetainData, except that here the bean
        // is posted before it is saved.
        if (retainBean.getPopListShowTime() != 0 && retainBean.getPopList() != null) {
            EventBus.getDefault().post(retainBean);
            String vipBean = GsonHelper.getInstance().toJson(retainBean);
            SPUtils.getInstance().put("key_male_pop_bean", vipBean);
        } else {
            SPUtils.getInstance().put("key_male_pop_bean", "");
        }
        dismiss();
    }

    @OnClick(R.id.tv_pop_retain_vip_btn)
    public void doGetFreeGift(View view) {
        if (getContext() != null) {
            // The third entry of the VipForm array is passed, so that array needs at least three
            // items. The lookup uses the stored context, while the null test checks getContext().
            String[] vipNames = context.getResources().getStringArray(R.array.VipForm);
            new BuyVipPopupWindow(getContext(), source, vipNames[2]);
        }
        dismiss();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Only a loaded offer is forwarded, and only when the popup was created with a
        // NimP2PMessageActivity as its context.
        if (retainBean != null) {
            if (context instanceof NimP2PMessageActivity)
                ((NimP2PMessageActivity) context).showVipRetainMarketing(retainBean);
        }
        // Disposing stops the countdown, so it no longer writes to tvTime after dismissal.
        if (disposable != null) disposable.dispose();
        EventBus.getDefault().unregister(this);
    }
}
