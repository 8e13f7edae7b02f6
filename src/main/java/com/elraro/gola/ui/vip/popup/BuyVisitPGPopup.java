/*
 * Sells "VISITED" products in a popup. The constructor builds a product grid and requests the
 * popup data. The popup appears only after a response with code 100, and is dismissed again when
 * that response has no products. handleResult sets up dismissal flags, the pay-method row, the
 * banners, the coupon state and the initial selection. Item clicks and the coupon row update the
 * shared fields useCoupon, payMethods and showRetain, and the two buy handlers read them. Both buy
 * handlers open a PayPopupWindow, and an aborted payment reloads the popup data. While shown, the
 * popup is registered for string events, and a "VISITED" event closes it.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.PayMethodBean;
import com.elraro.gola.model.SeeMePopwonBean;
import com.elraro.gola.model.VisitPopBean;
import com.elraro.gola.ui.vip.adapter.VisitPAdapter;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.VisitiedRetainPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.cache.keys.AppConstants;
import app.util.ImageLoader;
import app.util.LoadingHelper;
import app.scheme.router.SchemeRouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

/**
 * 描述: 购买 足迹
 */
public class BuyVisitPGPopup extends BasePopupWindow implements StringEventListener {

    public Context context;
    public VisitPAdapter adapter;

    @BindView(R.id.ctl_pop_buy_visit_container)
    public ConstraintLayout ctlContainer;
    @BindView(R.id.tv_pop_cs_coin_btn)
    public Button tvBtn;
    @BindView(R.id.rlv_pop_buy_visit)
    public RecyclerView rlvProducts;
    @BindView(R.id.banner_popup_buy_visit_head)
    public BGABanner banner;

    @BindView(R.id.ll_buy_visit_balance_container)
    public LinearLayout llBalanceContainer;
    @BindView(R.id.iv_buy_visit_balance_img)
    public ImageView ivBalance;
    @BindView(R.id.tv_buy_visit_balance_desc)
    public TextView tvBalanceDesc;

    @BindView(R.id.ct_buy_visitied_pay_method)
    public ConstraintLayout ctPayMethod;
    @BindView(R.id.iv_buy_visitied_pay_method)
    public ImageView ivPayMethod;
    @BindView(R.id.tv_buy_visitied_pay_method)
    public TextView tvPayMethod;

    /**
     * True when the selected product's coupon is applied. It decides both the button text and the
     * pay amount: sale price minus coupon amount.
     */
    public boolean useCoupon = true;
    public String extraInfo;
    /**
     * Taken from the latest response and passed on to PayPopupWindow.
     */
    public List<PayMethodBean> payMethods;

    // 页面停留
    public boolean showRetain = true;

    /**
     * Sent as "from" in both the popup request and the pay parameters.
     */
    public String pendingFrom;
    /**
     * Sent only in the popup request, as "couponId".
     */
    public final String couponId;

    /**
     * initList must run before loadPopInfo, because the response handler uses the adapter and list
     * views. Showing the popup is left to handleResult.
     */
    public BuyVisitPGPopup(Activity context, String pendingFrom, String couponId) {
        super(context);
        this.context = context;
        this.pendingFrom = pendingFrom;
        this.couponId = couponId;
        initList(context);
        loadPopInfo();
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    /**
     * Sends account, session, origin and coupon id as a form body. Empty values are left out
     * rather than sent blank. This method also runs again after an aborted payment, so
     * handleResult may run several times on the same popup.
     */
    private void loadPopInfo() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId))
            stringStringHashMap.put("accountId", accountId);

        if (!StringUtils.isEmpty(sessionId))
            stringStringHashMap.put("sessionId", sessionId);

        if (!TextUtils.isEmpty(pendingFrom))
            stringStringHashMap.put("from", pendingFrom);

        if (!TextUtils.isEmpty(couponId))
            stringStringHashMap.put("couponId", couponId);

        RequestBody body = ApiClient.toFormBody(stringStringHashMap);
        // The loading indicator is closed in both onNext and onError, so it never outlives the
        // request.
        LoadingHelper.show(context);

        // The request runs on the io scheduler, and the result is handled on the main thread so it
        // can touch views.
        ApiClient.getInstance().fetchVisitPop(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<VisitPopBean>>() {

                    @Override
                    public void onNext(ResultResponse<VisitPopBean> visitPopBeanResultResponse) {
                        LoadingHelper.dismiss();
                        handleResult(visitPopBeanResultResponse.code, visitPopBeanResultResponse.msg, visitPopBeanResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // A network failure closes the popup without any message.
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void initList(Context activity) {
        adapter = new VisitPAdapter(null);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);

        rlvProducts.setLayoutManager(layoutManager);
        rlvProducts.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {

            adapter.notifyDataSetChanged();
            adapter.setSelectedPosition(position);

            VisitPopBean.ProductsBean productsBean = adapter.getItem(position);

            if (null != productsBean) {

                // Records the clicked product's id before the coupon state changes.
                SchemeRouter.trackEvent("VISITED_POP_ORDER_CLICK", productsBean.getId() + "", "", "");
                // A product without a coupon id turns the coupon off and hides the coupon row. A
                // product with one turns the coupon on and shows its text, with the matching parts
                // highlighted in red.
                if (TextUtils.isEmpty(productsBean.getCouponId())) {
                    useCoupon = false;
                    llBalanceContainer.setVisibility(View.GONE);
                } else {
                    useCoupon = true;


                    ForegroundColorSpan redColor = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));

                    llBalanceContainer.setVisibility(View.VISIBLE);
                    tvBalanceDesc.setText(MyApplication.highlightText(productsBean.getCouponText(), redColor));
                }

                refreshButton(productsBean);


            }
        });

        // Tapping the coupon row flips useCoupon and redraws the button for the currently selected
        // product.
        llBalanceContainer.setOnClickListener(v -> {
            useCoupon = !useCoupon;
            int selectedPosition = adapter.getSelectedPosition();
            VisitPopBean.ProductsBean bean = adapter.getItem(selectedPosition);
            refreshButton(bean);
        });
    }

    // 查询当前足迹剩余次数
    private void loadSeeMeSurplus() {
        // Returns early when the user is not logged in or the flag is off, so no request is made.
        if (!MyApplication.isLoggedIn() || !AppConstants.sEnabledFlagB)
            return;

        HashMap<String, String> stringStringHashMap = new HashMap<>();

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId))
            stringStringHashMap.put("accountId", accountId);

        if (!StringUtils.isEmpty(sessionId))
            stringStringHashMap.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(stringStringHashMap);

        ApiClient.getInstance().fetchSeeMePopup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<SeeMePopwonBean>>() {

                    @Override
                    public void onNext(ResultResponse<SeeMePopwonBean> seeMePopwonBeanResultResponse) {
                        // Code 100 with data stores the remaining count and shows SeeMeSurplusPop.
                        // Any other code stores 0. Code 100 with null data changes nothing.
                        if (seeMePopwonBeanResultResponse.code == 100) {
                            if (null != seeMePopwonBeanResultResponse.data) {
                                SPUtils.getInstance().put("key_visit_times", seeMePopwonBeanResultResponse.data.getTimes());
                                new SeeMeSurplusPop(context, seeMePopwonBeanResultResponse.data).showPopupWindow();
                            }
                        } else {
                            SPUtils.getInstance().put("key_visit_times", 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The coupon branch parses both amounts as integers, so non-numeric text throws
     * NumberFormatException. For example, sale price "30" and coupon amount "10" give the text
     * "折扣后，仅需20元". Without a coupon, the product's own button name is shown.
     */
    private void refreshButton(VisitPopBean.ProductsBean bean) {
        if (useCoupon) {
            Glide.with(context).load(R.mipmap.icon_vip_selected).into(ivBalance);
            int price = Integer.parseInt(bean.getSalePrice()) - Integer.parseInt(bean.getCouponAmount());
            tvBtn.setText("折扣后，仅需" + price + "元");
        } else {
            Glide.with(context).load(R.mipmap.icon_vip_unselected).into(ivBalance);
            tvBtn.setText(bean.getButtonName());
        }
    }

    // 动态设置按钮文本
    private void setButtonText(VisitPopBean.ProductsBean bean) {
        if (null != bean) {
            String buttonName = bean.getButtonName();
            // A null or empty button name leaves the current text unchanged.
            if (!TextUtils.isEmpty(buttonName)) {
                tvBtn.setText(buttonName);
            }
        }
    }

    /**
     * Code 100 sets up the popup from the data; any other code closes it and hands the code and
     * message to ExceptionUtils. selectedPosition stays 0 unless a checked product is found.
     */
    private void handleResult(int code, String msg, VisitPopBean data) {

        if (code == 100) {

            // The popup is shown before the products are checked, so an empty product list shows
            // it and then dismisses it at once.
            if (!isShowing())
                showPopupWindow();

            int selectedPosition = 0;

            if (data == null || data.getProducts() == null || data.getProducts().isEmpty()) {
                dismiss();
            } else {
                // Outside-tap and back-press dismissal are each enabled when either the server
                // flag or MyApplication.canDismissPopup() allows it.
                boolean close = data.isClose();
                showRetain = data.isShowRetain();
                boolean autoCarousel = data.isAutoCarousel();

                // 是否关闭弹窗
                setOutSideDismiss(close || MyApplication.canDismissPopup());
                setBackPressEnable(close || MyApplication.canDismissPopup());

                // 设置支付方式
                payMethods = data.getPayMethodBeans();

                // With zero or one pay method there is nothing to choose, so the row is hidden.
                if (null == payMethods || payMethods.size() == 0 || payMethods.size() == 1) {
                    ctPayMethod.setVisibility(View.GONE);
                } else {
                    ctPayMethod.setVisibility(View.VISIBLE);

                    // A stored index out of range, from an earlier longer list, falls back to the
                    // first method.
                    int index = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
                    if (index < 0 || index >= payMethods.size()) index = 0;
                    Glide.with(context).load(data.getPayMethodBeans().get(index).getPayTypeIcon()).into(ivPayMethod);
                    tvPayMethod.setText(data.getPayMethodBeans().get(index).getPayTypeDesc());
                }

                List<VisitPopBean.BannersBean> bannersBeans = data.getBanners();
                if (null != bannersBeans) {
                    banner.setData(R.layout.item_visity_top_banner_layout, bannersBeans, null);
                    banner.setAdapter((banner, itemView, model, position) -> {
                        if (model instanceof VisitPopBean.BannersBean) {
                            VisitPopBean.BannersBean top = (VisitPopBean.BannersBean) model;
                            ImageView ivTopBanner = itemView.findViewById(R.id.iv_visity_top_banner_img);
                            CircleImageView ivLogo = itemView.findViewById(R.id.iv_visity_top_banner_logo);
                            TextView tvTitle = itemView.findViewById(R.id.tv_visity_top_banner_title);
                            TextView tvMsg = itemView.findViewById(R.id.tv_visity_top_banner_desc);


                            tvTitle.setText(TextUtils.isEmpty(top.getBannerName()) ? "" : top.getBannerName());
                            String authorityType = top.getAuthorityType();

                            String bannerText = TextUtils.isEmpty(top.getBannerText()) ? "" : top.getBannerText();

                            // "VISITED" loads only the banner image. "LIKED" also loads the
                            // current user's avatar into the logo. Any other type loads no images,
                            // but the title and text are still set.
                            switch (authorityType) {
                                case "VISITED": {
                                    ImageLoader.with(context).load(top.getBannerUrl()).centerCrop().into(ivTopBanner);
                                    break;
                                }
                                case "LIKED": {
                                    ImageLoader.with(context).load(top.getBannerUrl()).centerCrop().into(ivTopBanner);
                                    ImageLoader.with(context).load(MyApplication.getUserAvatar()).centerCrop().into(ivLogo);
                                    break;
                                }
                            }
                            tvMsg.setText(bannerText);
                        }
                    });

                    // Auto play starts once here, after the adapter is installed.
                    if (autoCarousel) {
                        this.banner.startAutoPlay();
                    }
                }

                List<VisitPopBean.ProductsBean> dataList = data.getProducts();
                if (dataList != null) {
                    // Only product 0 and the first checked product set the coupon state. The
                    // state left after the loop therefore comes from the checked product, or
                    // from product 0 when none is checked, matching the selection.
                    for (int i = 0; i < dataList.size(); i++) {
                        VisitPopBean.ProductsBean bean = dataList.get(i);
                        boolean checked = bean.isChecked();
                        if (!checked && i > 0) continue;

                        if (TextUtils.isEmpty(bean.getCouponId())) {
                            useCoupon = false;
                            llBalanceContainer.setVisibility(View.GONE);
                        } else {
                            useCoupon = true;

                            ForegroundColorSpan redColor = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));

                            llBalanceContainer.setVisibility(View.VISIBLE);
                            tvBalanceDesc.setText(MyApplication.highlightText(bean.getCouponText(), redColor));

                            refreshButton(bean);
                        }

                        // Worked example: products [p0 with coupon, p1 unchecked, p2 checked
                        // without coupon]. p0 turns the coupon on and p1 is skipped. p2 turns it
                        // off, hides the row, becomes selection 2 and sets the button to p2's
                        // name. If nothing is checked and p0 has no coupon, refreshButton is never
                        // called and the button keeps its layout text.
                        if (checked) {
                            selectedPosition = i;
                            refreshButton(bean);
                            break;
                        }
                    }
                }

                // The selection is set before the list is handed over, so the first bind already
                // shows it.
                adapter.setSelectedPosition(selectedPosition);
                adapter.setNewData(dataList);
            }
        } else {
            if (isShowing())
                dismiss();
            // The popup is closed only if it is showing, because a failed first load has not shown
            // it yet.
            ExceptionUtils.serviceException(code, msg, false);
        }
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife fills the @BindView fields and wires the @OnClick handlers from this view.
        View view = createPopupById(R.layout.pop_buy_visit_layout);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Tapping the pay-method text opens PayPopupWindow with the full payMethods list. The buy
     * button passes a single method. This popup stays open in both cases.
     */
    @OnClick({R.id.tv_buy_visitied_pay_method})
    public void doBuyVisitMethod() {
        int selectedPosition = adapter.getSelectedPosition();
        VisitPopBean.ProductsBean productsBean = adapter.getItem(selectedPosition);

        if (null != productsBean) {
            if (useCoupon) {

                // Same integer arithmetic as refreshButton, so the amount charged matches the
                // button text.
                int productAmountInt = Integer.parseInt(productsBean.getSalePrice()) - Integer.parseInt(productsBean.getCouponAmount());

                String productId = productsBean.getId() + "";
                String productAmount = productAmountInt + "";
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", productId);
                params.put("productType", "VISITED");
                params.put("payAmount", productAmount);
                params.put("payProductType", "VISITED");

                // Coupon id and amount are sent only when the coupon is applied.
                params.put("couponId", productsBean.getCouponId());
                params.put("couponAmount", productsBean.getCouponAmount());

                if (!TextUtils.isEmpty(pendingFrom))
                    params.put("from", pendingFrom);

                PayPopupWindow payPopupWindow = new PayPopupWindow(getContext(), params, payMethods);
                // When payment is aborted, the popup data is requested again and the whole popup
                // is set up anew.
                payPopupWindow.setPayResultListener(new PayPopupWindow.PayResultListener() {
                    @Override
                    public void onPayAborted() {
                        loadPopInfo();
                    }
                });
            } else {
                String productId = productsBean.getId() + "";
                String productAmount = productsBean.getSalePrice();
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", productId);
                params.put("productType", "VISITED");
                params.put("payAmount", productAmount);
                params.put("payProductType", "VISITED");
                if (!TextUtils.isEmpty(pendingFrom))
                    params.put("from", pendingFrom);

                PayPopupWindow payPopupWindow = new PayPopupWindow(getContext(), params, payMethods);
                payPopupWindow.setPayResultListener(new PayPopupWindow.PayResultListener() {
                    @Override
                    public void onPayAborted() {
                        loadPopInfo();
                    }
                });
            }
        }
    }

    /**
     * The buy button passes exactly one pay method: the stored choice when there are several, else
     * the first. When payMethods is null or empty, an empty list is passed.
     */
    @OnClick({R.id.tv_pop_cs_coin_btn})
    public void doBuyVisitP() {
        // The event is recorded before the selected product is checked, so it fires even when no
        // product is selected.
        SchemeRouter.trackEvent("VISITED_POP_PRODUCT_CLICK", "from", "", "");

        int selectedPosition = adapter.getSelectedPosition();
        VisitPopBean.ProductsBean productsBean = adapter.getItem(selectedPosition);

        if (null != productsBean) {
            if (useCoupon) {

                int productAmountInt = Integer.parseInt(productsBean.getSalePrice()) - Integer.parseInt(productsBean.getCouponAmount());

                String productId = productsBean.getId() + "";
                String productAmount = productAmountInt + "";
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", productId);
                params.put("productType", "VISITED");
                params.put("payAmount", productAmount);
                params.put("payProductType", "VISITED");

                params.put("couponId", productsBean.getCouponId());
                params.put("couponAmount", productsBean.getCouponAmount());

                if (!TextUtils.isEmpty(pendingFrom))
                    params.put("from", pendingFrom);

                List<PayMethodBean> list = new ArrayList<>();
                // This reads the same stored index that handleResult uses for the pay-method row.
                // For example, with three methods and a stored index of 2, method 2 is passed.
                // With exactly one method, method 0 is passed whatever the index.
                int index = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
                if (payMethods != null && payMethods.size() > 1 && index >= 0 && index < payMethods.size()) {
                    list.add(payMethods.get(index));
                } else if (payMethods != null && !payMethods.isEmpty()) {
                    list.add(payMethods.get(0));
                }
                PayPopupWindow payPopupWindow = new PayPopupWindow(getContext(), params, list);
                payPopupWindow.setPayResultListener(new PayPopupWindow.PayResultListener() {
                    @Override
                    public void onPayAborted() {
                        loadPopInfo();
                    }
                });
            } else {
                String productId = productsBean.getId() + "";
                String productAmount = productsBean.getSalePrice();
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", productId);
                params.put("productType", "VISITED");
                params.put("payAmount", productAmount);
                params.put("payProductType", "VISITED");
                if (!TextUtils.isEmpty(pendingFrom))
                    params.put("from", pendingFrom);

                List<PayMethodBean> list = new ArrayList<>();
                int index = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
                if (payMethods != null && payMethods.size() > 1 && index >= 0 && index < payMethods.size()) {
                    list.add(payMethods.get(index));
                } else if (payMethods != null && !payMethods.isEmpty()) {
                    list.add(payMethods.get(0));
                }
                PayPopupWindow payPopupWindow = new PayPopupWindow(getContext(), params, list);
                payPopupWindow.setPayResultListener(new PayPopupWindow.PayResultListener() {
                    @Override
                    public void onPayAborted() {
                        loadPopInfo();
                    }
                });
            }
        }
    }

    @OnClick({R.id.iv_pop_close_buy_visit})
    public void doClose() {
        // The popup closes first. Then either the retain popup opens or the remaining visit count
        // is queried.
        dismiss();
        if (showRetain) {
            new VisitiedRetainPopup(this.context, "visited");
        } else {
            loadSeeMeSurplus();
        }
    }


    @Override
    public boolean onBackPressed() {
        // With showRetain set, a back press opens the retain popup and closes this one. The call
        // then still goes on to the superclass handler.
        if (showRetain) {
            new VisitiedRetainPopup(this.context, "visited");
            this.dismiss();
        }
        return super.onBackPressed();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Registration is paired with removal in dismiss, so string events reach this popup only
        // while it is shown.
        ListenerRegistry.addStringEventListener(this);
    }

    @Override
    public void dismiss(boolean tryPop) {
        super.dismiss(tryPop);
        ListenerRegistry.removeStringEventListener(this);
        if (null != banner) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStringEvent(String event) {
        // Closes this popup after a 50 ms delay posted on the buy button, only when the event is
        // "VISITED" and the popup is showing.
        if (TextUtils.equals(event, "VISITED") && this.isShowing())
            this.tvBtn.postDelayed(this::dismiss, 50);
    }

    public void onAuthorityEvent(String event) {

    }
}
