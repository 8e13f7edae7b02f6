/*
 * Bottom popup that sells force-lock products: it lists them in a three-column grid, tracks one
 * selected entry and opens a payment popup for it. The constructor finds the views, wires the grid
 * and click listeners, then asks the presenter to load the products. The presenter answers through
 * onForceLockLoaded, which replaces the adapter's data. The purchase button reads the adapter's
 * selected position to choose the item to pay for.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elraro.gola.R;
import com.elraro.gola.model.ForceLockBean;
import com.elraro.gola.ui.vip.adapter.LockKindAdapter;
import com.elraro.gola.widget.library.base.mvp.MyPopupWindow;

import app.util.StringUtils;
import vip.contract.ForceLockContract;
import vip.presenter.ForceLockPresenter;

import java.util.HashMap;
import java.util.List;

public class LockedOpenPopupWindow extends MyPopupWindow<ForceLockPresenter> implements View.OnClickListener, ForceLockContract.View {
    public ImageView headView;
    public RecyclerView kindList;
    public Button purchaseButton;
    public ImageView closeButton;
    public LockKindAdapter kindAdapter;
    public Activity activity;

    /**
     * Built during field initialisation, before the constructor body runs, so it exists when
     * loadForceLock is called at the end of the constructor.
     */
    public ForceLockContract.Presenter forceLockPresenter = new ForceLockPresenter(this);

    public LockedOpenPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setOutSideDismiss(true);
        // The view fields must be found first because initRecyclerView and bindListeners
        // dereference kindList, purchaseButton and closeButton.
        bindView();
        initRecyclerView();
        bindListeners();
        // Called last so the adapter is already attached when the loaded list comes back through
        // onForceLockLoaded.
        forceLockPresenter.loadForceLock();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_locked_open_layout);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    private void bindView() {
        headView = findViewById(R.id.iv_popup_locked_open_head);
        kindList = findViewById(R.id.rv_buy_locked_open_kind);
        purchaseButton = findViewById(R.id.btn_locked_open_purchase);
        closeButton = findViewById(R.id.iv_locked_open_close);

    }

    private void bindListeners() {
        purchaseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // The adapter starts with no data; items arrive later through setNewData.
        kindAdapter = new LockKindAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        kindList.setLayoutManager(manager);
        kindList.setAdapter(kindAdapter);

        // With spacing s px on every item, neighbouring columns are 2s apart and rows 4s apart,
        // since each side adds its own offset; for s = 10 that is 20 px between columns and 40 px
        // between rows.
        int spacing = activity.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        kindList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing * 2;
                outRect.bottom = spacing * 2;
            }
        });
        // The first entry is preselected before any data exists, so a purchase without a tap
        // targets item 0.
        kindAdapter.setSelectedPosition(0);
        // A tap only moves the selection; payment starts from the purchase button.
        kindAdapter.setOnItemClickListener((adapter, view, position) -> {
            kindAdapter.setSelectedPosition(position);
        });
    }

    /**
     * Replaces whatever the grid showed with the presenter's list; the selected position is not
     * reset here.
     */
    @Override
    public void onForceLockLoaded(List<ForceLockBean> locks) {
        kindAdapter.setNewData(locks);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_locked_open_purchase:
                // Looks up the item at the current selection rather than keeping a reference, so
                // it follows the adapter's current data.
                ForceLockBean purchaseItem = kindAdapter.getItem(kindAdapter.getSelectedPosition());
                // No payment popup is opened when the adapter returns no item for the selected
                // position, for example before the list has loaded.
                if (purchaseItem != null) {
                    // The payment map carries the product id, its price and the FORCELOCK type
                    // under both productType and payProductType.
                    HashMap data = StringUtils.mapOf("productId", purchaseItem.getId(),
                            "productType", "FORCELOCK");
                    data.put("payAmount", purchaseItem.getPrice());
                    data.put("payProductType", "FORCELOCK");
                    PayPopupWindow payPopupWindow = new PayPopupWindow(activity, data);
                    payPopupWindow.showPopupWindow();
                }
            case R.id.iv_locked_open_close:
                dismiss();
                break;
        }
    }
}
