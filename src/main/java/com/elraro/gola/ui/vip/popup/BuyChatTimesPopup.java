/*
 * Shows a grid of chat-time products that the user can buy, and hands the chosen product to a
 * payment popup. Construction sets up a three-column grid and requests the product list at once,
 * but the popup appears only when that request returns code 100. In that case handleBuyResult
 * fills the titles, banner, button texts and preselected item. Showing the popup registers it for
 * string events and dismiss(boolean) unregisters it, so the "ACCOSTCHAT" purchase event is heard
 * only while it is open. An aborted payment runs loadProducts again to refresh the list.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elraro.gola.R;
import com.elraro.gola.model.AccostChatBean;
import com.elraro.gola.ui.vip.adapter.ChatTimesAdapter;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.api.ApiClient;
import app.util.LoadingHelper;
import app.util.SpUtils;
import app.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class BuyChatTimesPopup extends BasePopupWindow implements StringEventListener {
    @BindView(R.id.ctl_pop_buy_times_container)
    public ConstraintLayout ctlContainer;
    @BindView(R.id.banner_popup_buy_times_head)
    public ImageView banner;
    @BindView(R.id.iv_top_popup_buy_times_lefthead)
    public CircleImageView ivLeftHead;
    @BindView(R.id.ct_pop_buy_times_open_vip)
    public ConstraintLayout ctOpenVip;
    @BindView(R.id.tv_pop_buy_times_open_vip)
    public TextView tvOpenVip;
    @BindView(R.id.tv_pop_buy_times_btn)
    public Button btnBuyTimes;
    @BindView(R.id.rlv_pop_buy_times)
    public RecyclerView rlvProducts;
    @BindView(R.id.tv_pop_buy_times_open_vip_des)
    public TextView tvOpenVipDes;
    @BindView(R.id.tv_popup_buy_times_title)
    public TextView tvTitle;
    @BindView(R.id.tv_popup_buy_times_title_des)
    public TextView tvTitleDes;
    /**
     * Holds the product list and the selected index that doBuyVisitP reads when the buy button is
     * pressed.
     */
    public ChatTimesAdapter adapter;
    /**
     * The Activity passed to the constructor; doBuyViP casts it back to Activity for the VIP
     * popup.
     */
    public Context context;

    /**
     * initRecyclerView uses bound views right after super(context), so it relies on
     * onCreateContentView having inflated and bound them during construction. Nothing is shown
     * here; loadProducts and handleBuyResult decide whether the popup appears.
     */
    public BuyChatTimesPopup(Activity context) {
        super(context);
        this.context = context;
        initRecyclerView(context);
        loadProducts();
        // Alpha 0xf2 is 242 of 255, so the backdrop is almost opaque black; outside taps and the
        // back key are both disabled for this popup.
        setBackgroundColor(Color.parseColor("#f2000000"));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    private void initRecyclerView(Context context) {
        // Starts with no data; setNewData in handleBuyResult supplies the products.
        adapter = new ChatTimesAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context,3);
        rlvProducts.setLayoutManager(gridLayoutManager);
        rlvProducts.setAdapter(adapter);
        // A tap moves the selection to the tapped cell, and doBuyVisitP later buys whatever index
        // is selected.
        adapter.setOnItemClickListener((adapter1, view, position) -> { 
            adapter.notifyDataSetChanged();
            adapter.setSelectedPosition(position);
        });

    }

    /**
     * Only code 100 counts as success: the popup is shown if needed, then filled. Any other code
     * closes an open popup and passes code and msg to ExceptionUtils.serviceException with false
     * as its third argument.
     */
    private void handleBuyResult(int code, String msg, AccostChatBean data) {
        if (code == 100){
            if (!isShowing()){
                showPopupWindow();
            }
            btnBuyTimes.setText(data.getBtnName());
            // An empty VIP button name hides the whole VIP block; an empty sub name hides only its
            // description line.
            if (TextUtils.isEmpty(data.getVipBtnName())){
                ctOpenVip.setVisibility(View.GONE);
            }else {
                ctOpenVip.setVisibility(View.VISIBLE);
                tvOpenVip.setText(data.getVipBtnName());
            }
            if (TextUtils.isEmpty(data.getVipBtnSubName())){
                tvOpenVipDes.setVisibility(View.GONE);
            }else {
                tvOpenVipDes.setVisibility(View.VISIBLE);
                tvOpenVipDes.setText(data.getVipBtnSubName());
            }
            // With no products there is nothing to buy, so the popup closes even though the button
            // texts were just set.
            if (data.getProducts() == null || data.getProducts().isEmpty()){
                dismiss();
                return;
            }
            List<AccostChatBean.ProductsBean> products = data.getProducts();
            tvTitle.setText(data.getBannerTitle());
            tvTitleDes.setText(data.getBannerText());
            Glide.with(context).load(data.getBannerUrl()).into(banner);
            // Preselects the first product flagged as checked; for example, flags false, true,
            // true select index 1. If none is checked the adapter keeps its current selection.
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).isChecked()){
                    adapter.setSelectedPosition(i);
                    break;
                }

            }
            adapter.setNewData(products);

        }else {
            if (isShowing()){
                dismiss();
            }
            ExceptionUtils.serviceException(code,msg,false);
        }
    }

    /**
     * accountId and sessionId from SpUtils go into the form only when non-empty, so a user without
     * them sends an empty form. The loading indicator shown here is hidden in onNext.
     */
    private void loadProducts() {
        HashMap<String,String> params = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId",accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId",sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        LoadingHelper.showLoading(context);
        // The request runs on the io scheduler and its result arrives on the main thread, which
        // handleBuyResult needs because it changes views.
        ApiClient.getInstance().getAccostChatInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ResultResponse<AccostChatBean>>() {
            @Override
            public void onNext(ResultResponse<AccostChatBean> response) {
                LoadingHelper.hideLoading();
                handleBuyResult(response.code,response.msg,response.data);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request closes the popup without going through ExceptionUtils.
                dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public boolean onBackPressed() {

        return super.onBackPressed();
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_buy_chat_times_layout);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Registering here rather than in the constructor means purchase events are received only
     * while the popup is on screen.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        ListenerRegistry.addStringEventListener(this);
    }

    @OnClick(R.id.btn_buy_vip_cancle)
    public void doClose() {
        dismiss();
    }

    public PaySuccessListener listener;
    public void setPaySuccessListener(PaySuccessListener paySuccessListener) {
        this.listener = paySuccessListener;
    }

    /**
     * "ACCOSTCHAT" is the same value that doBuyVisitP sends as productType and payProductType. The
     * pay-success listener is called first, and then the popup closes after a 50 ms delay posted
     * on tvOpenVip.
     */
    @Override
    public void onStringEvent(String event) {
        if (TextUtils.equals(event, "ACCOSTCHAT")) {
            if (listener != null) {
                listener.onPaySuccess();
            }
            if (isShowing()){
                tvOpenVip.postDelayed(this::dismiss,50);
            }
        }
    }

    /**
     * Removing the listener after the base dismiss keeps the registry from holding this popup once
     * it has closed.
     */
    @Override
    public void dismiss(boolean allowAnimation) {
        super.dismiss(allowAnimation);
        ListenerRegistry.removeStringEventListener(this);
    }

    /**
     * Opens the VIP purchase popup with "CHAT" and the entry at index 21 of the VipForm string
     * array, then closes this popup.
     */
    @OnClick(R.id.ct_pop_buy_times_open_vip)
    public void doBuyViP(){
        String[] vipForm = context.getResources().getStringArray(R.array.VipForm);
        new BuyVipPopupWindow((Activity) context, "CHAT", vipForm[21]);
        dismiss();
    }
    /**
     * Reads the adapter's selected index; if getItem gives null, nothing happens. salePrice goes
     * through Integer.parseInt, so "30" is sent as payAmount "30".
     */
    @OnClick(R.id.tv_pop_buy_times_btn)
    public void doBuyVisitP(){
        int selectedPosition = adapter.getSelectedPosition();
        AccostChatBean.ProductsBean productsBean = adapter.getItem(selectedPosition);
        if (productsBean!=null){
            int price = Integer.parseInt(productsBean.getSalePrice());
            HashMap<String, String> args = new HashMap<>();
            args.put("productId", productsBean.getProductId() + "");
            args.put("productType", "ACCOSTCHAT");
            args.put("payAmount", price + "");
            args.put("payProductType", "ACCOSTCHAT");
            PayPopupWindow payPopupWindow = new PayPopupWindow(getContext(), args);
            // Only an abort is handled here, by reloading the products so the grid and texts match
            // the server's current answer.
            payPopupWindow.setPayResultListener(new PayPopupWindow.PayResultListener() {
                @Override
                public void onPayAborted() {
                    loadProducts();
                }
            });
        }
    }

    /** * 绑定支付成功监听 */
    public interface PaySuccessListener {
        /** * 支付成功 */
        void onPaySuccess();
    }

}
