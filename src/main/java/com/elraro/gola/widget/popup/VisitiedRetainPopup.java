/*
 * Offers coupons when the user backs out of a visit offer, and appears only when the server
 * returns at least one coupon. The constructor sends the stored account and session ids with the
 * from value to the retain endpoint; a success with coupons shows the popup and fills title, text,
 * button and coupon list, while any other outcome dismisses it. Coupon taps and the main button
 * open a visit package purchase, and the close icon dismisses and then may fetch the remaining
 * trial count, storing it under key_visit_times and showing SeeMeSurplusPop.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.CouponsBean;
import com.elraro.gola.model.SeeMePopwonBean;
import com.elraro.gola.model.VisitiedRetainBean;
import com.elraro.gola.ui.vip.adapter.Success4Adapter;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.ui.vip.popup.SeeMeSurplusPop;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;
import app.cache.keys.AppConstants;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class VisitiedRetainPopup extends BasePopupWindow {

    @BindView(R.id.tv_pop_retain_visity_title)
    public TextView tvTitle;
    @BindView(R.id.rv_pop_retain_visity)
    public RecyclerView rvRetain;
    @BindView(R.id.tv_pop_retain_visity_des)
    public TextView tvDesc;
    @BindView(R.id.tv_pop_retain_visity_btn)
    public TextView tvBtn;
    @BindView(R.id.iv_pop_retain_visity_close)
    public ImageView ivClose;
    public Context context;
    /**
     * Sent unchanged as the from parameter of the retain request.
     */
    public String from;

    /**
     * @param context context
     * @param from    访问消息类型
     */
    public VisitiedRetainPopup(Context context, String from) {
        super(context);
        this.context = context;
        this.from = from;
        //加载数据
        loadRetainData();
        //设置背景
        setBackgroundColor(Color.parseColor("#f2000000"));

    }

    /**
     * Requests nothing and stores nothing unless both MyApplication.isSeeMePopupEnabled() and
     * AppConstants.sEnabledFlagB are true.
     */
    private void loadSurplusInfo() {
        if (MyApplication.isSeeMePopupEnabled() && AppConstants.sEnabledFlagB){
            HashMap<String,String> hashMap = new HashMap<>();
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            // Empty ids are left out of the form instead of being sent blank.
            if (!StringUtils.isEmpty(accountId))hashMap.put("accountId",accountId);
            if (!StringUtils.isEmpty(sessionId))hashMap.put("sessionId",sessionId);
            RequestBody requestBody = ApiClient.toFormBody(hashMap);
            ApiClient.getInstance().fetchSeeMePopup(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<SeeMePopwonBean>>() {
                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> popwonBeanResultResponse) {
                            // A non-100 code stores 0 trial uses, which sends VisitedPopup's
                            // actionType 1 path straight to the purchase offer; code 100 with null
                            // data leaves the stored count unchanged.
                            if(popwonBeanResultResponse.code == 100){
                                if(popwonBeanResultResponse.data != null){
                                    //保存剩余次数
                                    SPUtils.getInstance().put("key_visit_times", popwonBeanResultResponse.data.getTimes());
                                    // The popup is built from the same response data whose times
                                    // value was just stored.
                                    new SeeMeSurplusPop(context, popwonBeanResultResponse.data).showPopupWindow();
                                }
                            }else{
                                SPUtils.getInstance().put("key_visit_times", 0);
                            }
                        }

                        // Network errors are ignored: no count is stored and no popup is shown.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
    private void fillContent(VisitiedRetainBean data) {
        String btnName = data.getBtnName();
        // A null or empty button name falls back to a fixed label, while an empty text or title
        // hides its view instead of showing a blank line.
        if (TextUtils.isEmpty(btnName)) {
            tvBtn.setText("立即使用");
        } else {
            tvBtn.setText(btnName);
        }
        String text = data.getText();
        if (TextUtils.isEmpty(text)){
            tvDesc.setVisibility(View.GONE);
        }else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(text);
        }
        String title = data.getTitle();
        if (TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // The adapter starts with no data and gets the coupon list through setNewData once the
        // layout manager and adapter are attached.
        Success4Adapter visitiedRetainAdapter = new Success4Adapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvRetain.setLayoutManager(layoutManager);
        rvRetain.setAdapter(visitiedRetainAdapter);
        visitiedRetainAdapter.setNewData(data.getCoupons());
        visitiedRetainAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped coupon's id goes to the purchase popup together with the VisitForm entry
            // at index 8.
            CouponsBean couponsBean = visitiedRetainAdapter.getData().get(position);
            String[] visitName = getContext().getResources().getStringArray(R.array.VisitForm);
            new BuyVisitPGPopup((Activity) context, visitName[8], couponsBean.getCouponId());
        });
        // The close icon has no @OnClick binding, so it reacts only after fillContent has run;
        // closing then starts loadSurplusInfo.
        ivClose.setOnClickListener(view -> {
            dismiss();
            loadSurplusInfo();
        });
    }

    @Override
    public void dismiss(boolean tryPopAllStackView) {
        super.dismiss(tryPopAllStackView);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_retain_visity_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick({R.id.tv_pop_retain_visity_btn, R.id.ctl_pop_retain_visity_content})
    public void doGetFreeGift(View v) {
        // Uses VisitForm index 10 and no coupon id, unlike coupon-row taps; the popup is dismissed
        // whether or not getContext returned a context.
        if (getContext()!=null){
            String[] s = getContext().getResources().getStringArray(R.array.VisitForm);
            new BuyVisitPGPopup((Activity) context, s[10], null);
        }
        dismiss();
    }

    /**
     * 加载挽留数据
     */
    private void loadRetainData() {
        HashMap<String, String> dataMaping = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Empty ids are skipped, but from is always put, even when it is null.
        if (!StringUtils.isEmpty(accountId)) {
            dataMaping.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            dataMaping.put("sessionId", sessionId);
        }
        dataMaping.put("from",from);
        RequestBody requestBody = ApiClient.toFormBody(dataMaping);
        ApiClient.getInstance().fetchVisitedRetain(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<VisitiedRetainBean>>() {
                    @Override
                    public void onNext(ResultResponse<VisitiedRetainBean> visitiedRetainBeanResultResponse) {
                        if (visitiedRetainBeanResultResponse.code == 100) {
                            // Shows only for a non-empty coupon list; showPopupWindow runs before
                            // fillContent, so the window is already up while its views are filled.
                            if (visitiedRetainBeanResultResponse.data != null && visitiedRetainBeanResultResponse.data.getCoupons()!=null && !visitiedRetainBeanResultResponse.data.getCoupons().isEmpty()) {
                                showPopupWindow();
                                fillContent(visitiedRetainBeanResultResponse.data);
                            } else {
                                // Missing data, an empty list, a non-100 code and a network error
                                // all end in dismiss rather than in a shown window.
                                dismiss();
                            }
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
}
