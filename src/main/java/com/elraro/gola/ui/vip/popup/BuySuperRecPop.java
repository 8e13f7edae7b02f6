/*
 * Shows a purchase popup for super-recommendation products. The constructor sets a translucent
 * backdrop, builds a three-column product grid, then binds the bean's products, banners, dismissal
 * flags and button text. initRecycler and bindData both use the ButterKnife-bound views, so those
 * views must already be bound when the superclass constructor returns. The selected product lives
 * in the adapter's selected position: item clicks move it, and the purchase button reads it. The
 * purchase button builds a parameter map with the product id, sale price and the fixed type
 * "SUPERREC", opens a PayPopupWindow and dismisses this popup.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.BuySuperRecBean;
import com.elraro.gola.ui.mine.adapter.SuperRecKindAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描述: 购买 超级推荐
 */
public class BuySuperRecPop extends BasePopupWindow {

    public Context context;
    public BuySuperRecBean bean;
    /**
     * Copied from the bean in bindData and read later inside the banner page callback, which runs
     * after bindData returns.
     */
    public boolean autoCarousel;
    /**
     * Owns the product list and the selected position that the purchase button reads.
     */
    public SuperRecKindAdapter kindAdapter;

    @BindView(R.id.cardview_pop_buy_superrec)
    public CardView cardView;
    @BindView(R.id.banner_popup_buy_superrec_head)
    public BGABanner banner;
    @BindView(R.id.rv_buy_superrec_kind)
    public RecyclerView rvKind;
    @BindView(R.id.btn_buy_superrec_purchase)
    public Button btnSuper;
    @BindView(R.id.btn_buy_superrec_cancle)
    public TextView ivClose;

    /**
     * initRecycler must run before bindData, because bindProducts calls kindAdapter, which
     * initRecycler creates.
     */
    public BuySuperRecPop(Context context, BuySuperRecBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
        setBackgroundColor(Color.parseColor("#b3000000"));
        initRecycler();
        bindData();
    }

    /**
     * Selects the first product whose checked flag is set, then hands the list to the adapter. If
     * no product is checked, the selection is not changed. A null or empty list leaves the adapter
     * with the null data it was created with.
     */
    private void bindProducts(BuySuperRecBean superRecBean) {
        List<BuySuperRecBean.ProductsBean> productsBeans = superRecBean.getProducts();
        if (null != productsBeans && !productsBeans.isEmpty()) {

            // For example, with products [unchecked, checked, checked], the loop selects position
            // 1 and stops.
            for (int i = 0; i < productsBeans.size(); i++) {
                BuySuperRecBean.ProductsBean bean = productsBeans.get(i);
                if (bean.isChecked()) {
                    kindAdapter.setSelectedPosition(i);
                    break;
                }
            }
            kindAdapter.setNewData(productsBeans);
        }

    }

    private void initRecycler() {


        // Starts empty; bindProducts fills it.
        kindAdapter = new SuperRecKindAdapter(null);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rvKind.setLayoutManager(layoutManager);

        // Every item gets zero offsets on all four sides, so the grid adds no spacing between
        // cells.
        rvKind.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int itemCount = layoutManager.getItemCount() - 1;
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;

            }
        });
        rvKind.setAdapter(kindAdapter);

        // A click only moves the selection; the price and id are read when the purchase button is
        // pressed.
        kindAdapter.setOnItemClickListener((adapter, view, position) -> {

            kindAdapter.setSelectedPosition(position);
            BuySuperRecBean.ProductsBean bean = kindAdapter.getItem(position);

        });

    }

    @Override
    public View onCreateContentView() {

        View view = createPopupById(R.layout.popup_buy_superrec_layout);

        // Fills the @BindView fields from the inflated view through BuySuperRecPop_ViewBinding.
        ButterKnife.bind(this, view);
        return view;

    }

    public void bindData() {
        bindProducts(bean);

        autoCarousel = bean.isAutoCarousel();
        boolean close = bean.isClose();
        // One flag controls both outside-tap dismissal and back-press dismissal.
        setOutSideDismiss(close);
        setBackPressEnable(close);
        List<BuySuperRecBean.BannersBean> bannersBeans = bean.getBanners();
        // With null banners the banner view is not configured at all.
        if (null != bannersBeans) {
            banner.setData(R.layout.item_vip_top_banner_layout, bannersBeans, null);
            banner.setAdapter((banner, itemView, model, position) -> {
                if (model instanceof BuySuperRecBean.BannersBean) {
                    BuySuperRecBean.BannersBean bannersBean = (BuySuperRecBean.BannersBean) model;

                    ImageView ivTopBanner = itemView.findViewById(R.id.iv_vip_top_banner_img);
                    TextView title = itemView.findViewById(R.id.tv_vip_top_banner_title);
                    TextView msg = itemView.findViewById(R.id.tv_vip_top_banner_desc);
                    CircleImageView avatar = itemView.findViewById(R.id.iv_vip_top_banner_logo_header);

                    title.setText(bannersBean.getBannerName());
                    ImageLoader.with(context).load(bannersBean.getBannerUrl()).centerCrop().into(ivTopBanner);
                    ImageLoader.with(context).load(MyApplication.getUserAvatar()).centerCrop().into(avatar);
                    msg.setText(bannersBean.getBannerText());


                    // Runs on every page fill, so auto play is started again each time a page is
                    // bound.
                    if (autoCarousel) {
                        this.banner.startAutoPlay();
                    }
                }
            });
        }
        // An empty name keeps the button text from the layout.
        if (!TextUtils.isEmpty(bean.getBuyButtonName())){
            btnSuper.setText(bean.getBuyButtonName());
        }

        ivClose.setOnClickListener(view -> dismiss());
        btnSuper.setOnClickListener(view -> {

            BuySuperRecBean.ProductsBean bean = kindAdapter.getItem(kindAdapter.getSelectedPosition());

            // A null item does nothing, and the popup stays open.
            if (bean != null) {
                String productId = "" + bean.getId();
                String productAmount = bean.getSalePrice();
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", productId);
                params.put("payAmount", productAmount);
                params.put("productType", "SUPERREC");
                params.put("payProductType", "SUPERREC");
                // The cast requires the context passed to the constructor to be an Activity; any
                // other context throws ClassCastException here.
                PayPopupWindow payPopupWindow = new PayPopupWindow((Activity) context, params);
                dismiss();
            }



        });
    }


}
