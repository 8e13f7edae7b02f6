/*
 * Shows a popup that lists gift items in a paged grid with a row of page indicator dots, and sends
 * a tapped gift to the account given at construction. The constructor sizes the container and
 * wires the ViewPager2. It then either shows the gifts it was handed or fetches them with
 * loadGifts, and both routes end in showGifts, which rebuilds the pages and dots. A tap on a grid
 * cell goes to sendGift, whose success path in onGiftSent notifies giftCallback and then reloads
 * the list silently. The canSend flag allows one send request at a time, and dismissing the popup
 * drops giftCallback.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.adapter.GridPageAdapter;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.BagPopBean;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.ui.vip.adapter.GiftAdapter;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import app.api.ApiClient;
import app.callbacks.VarargsListener;
import app.util.DensityUtils;
import app.util.LoadingHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class BagPopup extends BasePopupWindow {
    @BindView(R.id.ctl_pop_bag_container)
    public ConstraintLayout ctlContainer;
    @BindView(R.id.tv_pop_bag_title)
    public TextView tvTitle;
    @BindView(R.id.iv_pop_bag_back_close)
    public ImageView ivClose;
    @BindView(R.id.viewpager2_pop_bag)
    public ViewPager2 viewPager2;
    @BindView(R.id.ll_pop_bag_indicator_container)
    public LinearLayout llIndicatorRoot;
    @BindView(R.id.tv_pop_bag_empty_dir)
    public TextView tvEmptyDir;
    @BindView(R.id.pbar_pop_bag)
    public ProgressBar progressBar;

    /**
     * Adapter whose items are the pager's pages; initViewPager lays each page out as a grid of 4
     * columns by 2 rows.
     */
    public GridPageAdapter<GiftVoBean, GiftAdapter> giftPageAdapter;
    /**
     * Receives the gift after a successful send; it is cleared on dismiss.
     */
    public VarargsListener<GiftVoBean> giftCallback;
    /**
     * Recipient of every gift sent; sendGift does nothing when this is null or empty.
     */
    public String toAccountId;
    /**
     * False while a send request is in flight, so extra taps are ignored until onNext or onError
     * sets it back.
     */
    public boolean canSend;

    /**
     * The bound views are used right after super(context) returns, so this depends on the base
     * constructor having already run onCreateContentView. A null or empty initGifts triggers a
     * visible fetch; otherwise the list is shown at once with no request.
     */
    public BagPopup(Context context, String toId, int viewContainerHeight, List<GiftVoBean> initGifts) {
        super(context);
        canSend = true;
        // Tapping outside closes the popup only when isDebugBuild returns true.
        setOutSideDismiss(MyApplication.isDebugBuild());
        toAccountId = toId;
        tvEmptyDir.setVisibility(View.INVISIBLE);
        setBackgroundColor(Color.TRANSPARENT);
        setContainerHeight(context, viewContainerHeight);
        initViewPager();
        if (initGifts == null || initGifts.isEmpty()) {
            loadGifts(false);
        } else {
            showGifts(initGifts, true);
        }
    }

    /**
     * Posts the stored login account and session ids, each only when non-empty, and shows the
     * returned bag. With silent true the progress bar stays hidden and failures are ignored, which
     * leaves the current pages in place. With silent false a failure shows an error and closes the
     * popup.
     */
    private void loadGifts(boolean silent) {
        if (!silent) {
            progressBar.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> hashMap = new HashMap();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        RequestBody formBody = ApiClient.toFormBody(hashMap);
        ApiClient.getInstance().fetchBagPop(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<BagPopBean>>() {
                    @Override
                    public void onNext(ResultResponse<BagPopBean> response) {
                        // The bar is hidden on every response, including silent ones where it was
                        // never shown.
                        progressBar.setVisibility(View.GONE);
                        // Code 100 is the only value treated as success here.
                        if (response.code == 100) {
                            BagPopBean popBean = response.data;
                            if (silent) { // 加载背包不需要报错显示，直接更新即可
                                // A null bean becomes a null list, which showGifts turns into the
                                // empty state.
                                showGifts(popBean == null ? null : popBean.getGifts(), false);
                            } else {
                                if (popBean != null) {
                                    showGifts(popBean.getGifts(), false);
                                } else {
                                    // On a visible load, success without data closes the popup
                                    // instead of showing an empty bag.
                                    dismiss(true);
                                }
                            }
                        } else {
                            if (!silent) {
                                ExceptionUtils.serviceException(response.code, response.msg);
                                dismiss(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        if (!silent) {
                            ExceptionUtils.handleException(e);
                            dismiss(true);
                        }
                    }
                });
    }

    /**
     * Sets up the paged grid. A tap on any cell sends that gift, and every page change moves the
     * selected indicator dot.
     */
    private void initViewPager() {
        giftPageAdapter = new GridPageAdapter<GiftVoBean, GiftAdapter>(GiftAdapter.class, null) {
            @Override
            public void onPageItemClick(int pageIndex, int adapterItemPos, GiftVoBean data) {
                sendGift(data);
            }
        };
        giftPageAdapter.setColumnCount(4);
        giftPageAdapter.setRowCount(2);
        viewPager2.setAdapter(giftPageAdapter);
        viewPager2.setOffscreenPageLimit(1);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Marks only the dot at position as selected. The modulo keeps an out-of-range position on a
     * valid dot: position 4 with 3 dots selects dot 1. With no dots it divides by 1 instead of 0,
     * and the loop does nothing.
     */
    private void updateIndicator(int position) {
        int count = llIndicatorRoot.getChildCount();
        position %= count > 0 ? count : 1;
        for (int i = 0; i < count; i++) {
            View child = llIndicatorRoot.getChildAt(i);
            child.setSelected(i == position);
            child.requestLayout();
        }
    }

    /**
     * Replaces the pages and indicator dots with giftVoList while trying to keep the current page.
     * A null list with pagerVisibleCompatible true changes nothing. A null list otherwise, or an
     * empty one, clears the pages and dots and shows the empty label.
     */
    private void showGifts(List<GiftVoBean> giftVoList, boolean pagerVisibleCompatible) {
        if (giftVoList == null && pagerVisibleCompatible) {
            return;
        }
        if (giftVoList == null || giftVoList.isEmpty()) {
            tvEmptyDir.setVisibility(View.VISIBLE);
            llIndicatorRoot.removeAllViews();
            giftPageAdapter.setNewData(null);
        } else {
            // This count is the pager's page count, since this adapter is the pager's adapter.
            int oldCount = giftPageAdapter.getItemCount();
            int oldPosition;
            if (oldCount > 0) {
                // Reduces the current page into the old range before the data changes.
                oldPosition = viewPager2.getCurrentItem() % oldCount;
            } else {
                oldPosition = viewPager2.getCurrentItem();
            }
            tvEmptyDir.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
            giftPageAdapter.setPageItems(giftVoList);
            llIndicatorRoot.removeAllViews();
            int pageCount = giftPageAdapter.getItemCount();
            // Falls back to the first page when the old page no longer exists; for example, page 2
            // of 3 before and 2 pages after gives 0.
            if (oldPosition < 0 || oldPosition >= pageCount) {
                oldPosition = 0;
            }
            viewPager2.setCurrentItem(oldPosition, false);
            // Dots are only built when the popup has an activity, since the activity supplies the
            // resources for their size and margins.
            Activity activity = getContext();
            if (activity != null) {
                int indicatorWidth = activity.getResources().getDimensionPixelSize(R.dimen.dp_8);
                int pad = DensityUtils.dpToPx(activity, 4.0);
                // Builds one square dot per page, sized by R.dimen.dp_8 with 4 dp margins on the
                // left, right and bottom; tapping a dot scrolls to its page with animation.
                for (int p = 0; p < pageCount; p++) {
                    ImageView indicator = new ImageView(viewPager2.getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorWidth, indicatorWidth);
                    layoutParams.leftMargin = pad;
                    layoutParams.rightMargin = pad;
                    layoutParams.bottomMargin = pad;
                    indicator.setLayoutParams(layoutParams);
                    indicator.setBackgroundResource(R.drawable.gift_indicator_selector);
                    indicator.setSelected(oldPosition == p);
                    final int finalP = p;
                    indicator.setOnClickListener(view -> viewPager2.setCurrentItem(finalP, true));
                    llIndicatorRoot.addView(indicator);
                }
            }
        }
    }

    /**
     * Applies viewContainerHeight only when it exceeds the R.dimen.dp_120 size; smaller values,
     * including 0 or negative ones, keep the layout's own height.
     */
    private void setContainerHeight(Context context, int viewContainerHeight) {
        int minimum = context.getResources().getDimensionPixelSize(R.dimen.dp_120);
        if (viewContainerHeight > minimum) {
            ViewGroup.LayoutParams layoutParams = ctlContainer.getLayoutParams();
            layoutParams.height = viewContainerHeight;
            ctlContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Posts giftId, toAccountId and, when non-empty, the stored login ids, with a loading
     * indicator shown until onNext or onError. canSend is cleared before the request and set back
     * in both of those callbacks.
     */
    private void sendGift(GiftVoBean data) {
        if (!canSend || data == null || TextUtils.isEmpty(toAccountId)) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("giftId", data.getId());
        hashMap.put("toAccountId", toAccountId);
        canSend = false;
        LoadingHelper.show(getContext());
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        RequestBody formBody = ApiClient.toFormBody(hashMap);
        ApiClient.getInstance().sendRawPut(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse response) {
                        LoadingHelper.dismiss();
                        onGiftSent(response.code, response.msg, data);
                        canSend = true;
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                        canSend = true;
                    }
                });
    }

    /**
     * Ignores the result once the popup is no longer showing. On code 100 it hands the gift to
     * giftCallback, then reloads the bag silently so the pages refresh without a spinner or error
     * dialog. Any other code is reported through serviceException.
     */
    private void onGiftSent(Integer code, String msg, GiftVoBean data) {
        if (!isShowing()) {
            return;
        }
        if (code == 100) {
            if (giftCallback != null) {
                giftCallback.onValues(data);
            }
            loadGifts(true);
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

    /**
     * Dropping the listener here means no gift reaches it after dismissal, whether the popup was
     * closed by the button, by a failed load or by the caller.
     */
    @Override
    public void dismiss(boolean allowAnimation) {
        super.dismiss(allowAnimation);
        this.giftCallback = null;
    }

    /**
     * Bound through the generated binding class, which wraps it in a debouncing click listener.
     */
    @OnClick(R.id.iv_pop_bag_back_close)
    public void dismissThis(View view) {
        dismiss(true);
    }

    /**
     * Inflates the layout and binds the annotated fields to it; every other method relies on those
     * views being set.
     */
    @Override
    public View onCreateContentView() {
        View content = createPopupById(R.layout.pop_bag_layout);
        ButterKnife.bind(this, content);
        return content;
    }

    /**
     * Slides the popup right by its own full width while fading from full opacity to 0.8, over 300
     * ms at a linear rate.
     */
    @Override
    public Animation onCreateDismissAnimation() {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation slide1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaOut = new AlphaAnimation(1f, 0.8f);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(slide1);
        set.addAnimation(alphaOut);
        return set;
    }

    /**
     * Mirrors the dismiss animation: the popup enters from one own width to the right and fades
     * from 0.8 to full opacity over 300 ms.
     */
    @Override
    public Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaIn = new AlphaAnimation(0.8f, 1f);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(slideIn);
        set.addAnimation(alphaIn);
        return set;
    }
}
