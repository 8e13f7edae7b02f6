/*
 * Shows a VIP purchase popup in one of two layouts, chosen by flash, and fills it with products, a
 * coupon, payment methods, a benefit banner and a scrolling notice list once the presenter returns
 * the popup data. The constructor binds views, builds the product grid, wires click and countdown
 * listeners, then calls presenter38.loadVipPop; onVipPopLoaded shows the window and hands the data
 * to applyPopDto, which fans out to setupProducts, refreshPrice and showBarrage. The coupon toggle
 * rewrites the shared product beans' sale prices in place, so the adapter, the per-unit price text
 * and the purchase parameters all read the same adjusted prices. The purchase and pay-method rows
 * open a PayPopupWindow with a product parameter map and one of four confirm listeners, picked by
 * whether the coupon is applied. EventBus registration starts in the constructor and ends in
 * onDismiss, while the ListenerRegistry entry is added in showPopupWindow and removed in
 * dismiss(boolean).
 */
package com.elraro.gola.ui.vip.popup;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.AuthorityBean;
import com.elraro.gola.model.NotifyMsgBean;
import com.elraro.gola.model.PayMethodBean;
import com.elraro.gola.model.SaveBean;
import com.elraro.gola.model.SuccessPop1Bean;
import com.elraro.gola.model.SuccessPop2Bean;
import com.elraro.gola.model.SuccessPop3Bean;
import com.elraro.gola.model.SuccessPop4Bean;
import com.elraro.gola.model.VideoVoBean;
import com.elraro.gola.model.VipPopDtoBean;
import com.elraro.gola.model.VipProductBean;
import com.elraro.gola.model.VipRetainBean;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.chats.activity.FlashChatActivity;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.ui.vip.adapter.VipKindAdapter;
import com.elraro.gola.widget.RoundAngleImageView;
import com.elraro.gola.widget.library.base.mvp.BaseActivity;
import com.elraro.gola.widget.library.base.mvp.MyPopupWindow;
import com.elraro.gola.widget.popup.RetainVipPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.util.ImageLoader;
import app.util.LoadingHelper;
import app.util.GsonHelper;
import app.util.ParseUtils;
import app.util.SpanTextBuilder;
import app.cache.keys.AppConstants;
import vip.listener.BuyVipConfirmListener;
import vip.listener.BuyVipConfirmAltListener;
import vip.listener.BuyVipResultObserver;
import vip.listener.BuyVipConfirmThirdListener;
import vip.listener.BuyVipConfirmFourthListener;
import vip.presenter.VipPopPresenter;
import vip.contract.VipPopContract;
import app.scheme.router.SchemeRouter;
import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;
import com.bumptech.glide.Glide;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 会员购买弹窗
 */
public class BuyVipPopupWindow extends MyPopupWindow<VipPopPresenter> implements StringEventListener, VipPopContract.View {
    /**
     * Picks the flash layout in onCreateContentView and bindView, locks outside and back dismissal
     * in applyPopDto, and changes the button label and the back-press handling.
     */
    public boolean flash;
    public ConstraintLayout rootLayout;
    public View couponCountContainer, couponContainer, notifyView;
    public TextView countDesc, balanceDesc, couponDesc, couponHint, autoHint, cancelButton, payMethodDesc;
    public CountdownView countdownView, couponCountdown;
    public LinearLayout balanceContainer;
    public ImageView balanceImg, couponImg, oneKindImg, payMethodImg;
    public VipKindAdapter kindAdapter;
    public ViewFlipper noticeFlipper;
    public RecyclerView kindRecycler;
    public Button purchaseButton;
    public BGABanner headBanner;
    public Activity activity;
    /**
     * Created as a field initializer, so it already exists when the constructor body calls
     * loadVipPop at its end.
     */
    public VipPopContract.Presenter presenter38 = new VipPopPresenter(this);
    /**
     * Starts true but is overwritten by setupProducts from the loaded coupon amount; the balance
     * row flips it, and both the price text and the purchase parameters branch on it.
     */
    public boolean couponSelected = true;
    /**
     * couponAmount holds an integer in string form and is parsed with Integer.parseInt wherever it
     * is used; it stays null until setupProducts copies it from the loaded data.
     */
    public String couponAmount, couponId, authorityType, from;
    public boolean renewing;
    public VideoVoBean videoBean;
    public VipPopDtoBean popDto;
    /**
     * showRetain defaults to true, so a back press before the data arrives still opens the retain
     * popup; applyPopDto replaces it with the server value.
     */
    public boolean autoCarousel, showRetain = true;
    public SuccessPop1Bean successPop1;
    public SuccessPop2Bean successPop2;
    public SuccessPop3Bean successPop3;
    public SuccessPop4Bean successPop4;
    public ConstraintLayout payMethodLayout;
    /**
     * Set from the loaded data in applyPopDto; the purchase click refuses to open a payment popup
     * while it is null.
     */
    public List<PayMethodBean> payMethods;

    /**
     * Opens the regular, non-flash variant.
     */
    public BuyVipPopupWindow(Activity activity, String authorityType, String from) {
        this(activity, authorityType, from, false);
    }

    public BuyVipPopupWindow(Activity activity, String authorityType, String from, boolean flash) {
        super(activity, true);
        this.activity = activity;
        this.flash = flash;
        this.authorityType = authorityType;
        this.from = from;
        if (flash) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        setBackgroundColor(Color.parseColor("#f2000000"));
        // The order matters: bindView must run first because initKindList attaches to kindRecycler
        // and updateButtonText writes to purchaseButton, and the listeners set afterwards read
        // kindAdapter when they fire.
        bindView();
        initKindList();
        setViewListener();
        // authorityType goes into the request only when it is non-empty, and from is left out only
        // when it equals "Male"; a null from is not equal to "Male", so it is put into the map
        // with a null value.
        HashMap<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(authorityType)) {
            paramMap.put("authorityType", authorityType);
        }
        if (!TextUtils.equals(from, "Male")) {
            paramMap.put("from", from);
        }
        LoadingHelper.show(this.activity);
        // The result comes back through onVipPopLoaded, which is what actually shows this window.
        presenter38.loadVipPop(paramMap);
        // greenrobot EventBus rejects registering an object that has no @Subscribe method, and
        // onMessageEvent is that method here; onDismiss undoes this registration.
        EventBus.getDefault().register(this);
    }

    /**
     * When the given activity is itself a FlashChatActivity it is finished unless it is already
     * destroyed; otherwise every FlashChatActivity found in MyApplication.activityStack is
     * finished.
     */
    private void closeFlashChat(Activity from) {
        if (from instanceof FlashChatActivity) {
            if (!from.isDestroyed()) {
                from.finish();
            }
        } else {
            for (Activity act : MyApplication.activityStack) {
                if (act instanceof FlashChatActivity) {
                    act.finish();
                }
            }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled, asking whether to hang up; "不挂断" (keep the call)
     * only closes the dialog, while "挂断" (hang up) closes it and then finishes the flash chat
     * activity. A null or destroyed activity shows nothing.
     */
    private void showInterruptDialog(Activity from) {
        if (from == null || from.isDestroyed()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(from);
        builder.setTitle("是否挂断");
        builder.setCancelable(false);
        builder.setPositiveButton("不挂断", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setNegativeButton("挂断", (dialog, which) -> {
            dialog.dismiss();
            closeFlashChat(from);
        });
        builder.show();
    }

    /**
     * Sets up the product grid with three columns and handles product taps, redrawing the purchase
     * button for the tapped product.
     */
    private void initKindList() {
        kindAdapter = new VipKindAdapter(null, flash);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        kindRecycler.setLayoutManager(layoutManager);
        kindRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets zero offsets on every side, so the cells sit flush with one
                // another.
                int position = parent.getChildAdapterPosition(view);
                int count = position == 0 ? 0 : layoutManager.getItemCount() - 1;
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });
        kindRecycler.setAdapter(kindAdapter);
        if (flash) {
        } else {
        }
        // Starts on the second product; setupProducts falls back to index 0 when the list is
        // shorter and moves to the first product marked checked.
        kindAdapter.setSelectedPosition(1);
        // A tap records the selection, reports the product id, then redraws the button either with
        // the product's own label or with a per-unit price after the coupon.
        kindAdapter.setOnItemClickListener((adapter, view, position) -> {
            kindAdapter.setSelectedPosition(position);
            VipProductBean item = kindAdapter.getItem(position);
            SchemeRouter.reportEvent("VIP_POP_PRODUCT_CLICK", item.getId(), "", "");
            // With no coupon loaded the button shows the product's btnName under the main label,
            // and the coupon flag is forced off.
            if (TextUtils.isEmpty(couponAmount)) {
                updateButtonText(item.getBtnName());
                couponSelected = false;
            } else {
                if (couponSelected == true) {
                    Glide.with(activity).load(R.mipmap.icon_vip_selected).into(balanceImg);
                    int currentItemIndex = kindAdapter.getSelectedPosition();
                    // While the coupon is on, refreshPrice has already lowered every product's
                    // salePrice by the coupon amount, so this price is the discounted one.
                    // salePrice must be an integer string; a value such as "9.9" makes parseInt
                    // throw NumberFormatException.
                    int price_of_vip = Integer.parseInt(popDto.getVipProducts().get(currentItemIndex).getSalePrice());
                    int dayCount = popDto.getVipProducts().get(currentItemIndex).getValidDays();
                    // weekCount is the unit count the price is divided by: 7 days gives 1, 14
                    // gives 2, 30 gives 1, 90 gives 3, 180 gives 6, 365 gives 12, and 45 gives
                    // max(1, 540/365) = 1. A validDays of 0 passes the first test and gives 0, so
                    // the modulo below throws ArithmeticException.
                    int weekCount;
                    if (dayCount < 30 && dayCount % 7 == 0) {
                        weekCount = dayCount / 7;
                    } else if (dayCount % 30 == 0) {
                        weekCount = dayCount / 30;
                    } else if (dayCount == 365) {
                        weekCount = 12;
                    } else {
                        weekCount = Math.max(1, dayCount * 12 / 365);
                    }
                    SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
                    // Type 1 shows a price per week for plans shorter than 30 days and per month
                    // otherwise; type 2 shows a price per day; any other type returns and leaves
                    // the button text as it was.
                    switch (popDto.getShowSinglePriceType()) {
                        case 1:
                            double average_VIP_IMs_amount;
                            if (dayCount < 30) {
                                // An uneven split is rounded half-up to one decimal through
                                // BigDecimal, and an even split uses integer division. For
                                // example, 25 over 14 days (2 weeks) shows 12.5 per week, and 30
                                // over 30 days shows 30 per month.
                                if (price_of_vip % weekCount != 0) {
                                    BigDecimal price_of_bigDecimal = new BigDecimal(Double.toString(price_of_vip));
                                    BigDecimal weeks_dun_of_bigDecimal = new BigDecimal(Double.toString(weekCount));
                                    average_VIP_IMs_amount = price_of_bigDecimal.divide(weeks_dun_of_bigDecimal, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    spanTextBuilder.append("抵扣后，仅需")
                                            .append(average_VIP_IMs_amount + "")
                                            .append("元/周");
                                } else {
                                    spanTextBuilder.append("抵扣后，仅需")
                                            .append(price_of_vip / weekCount + "")
                                            .append("元/周");
                                }
                            } else {
                                if (price_of_vip % weekCount != 0) {
                                    BigDecimal price_of_bigDecimal = new BigDecimal(Double.toString(price_of_vip));
                                    BigDecimal month_dun_of_bigDecimal = new BigDecimal(Double.toString(weekCount));
                                    average_VIP_IMs_amount = price_of_bigDecimal.divide(month_dun_of_bigDecimal, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    spanTextBuilder.append("抵扣后，仅需")
                                            .append(average_VIP_IMs_amount + "")
                                            .append("元/月");
                                } else {
                                    spanTextBuilder.append("抵扣后，仅需")
                                            .append(price_of_vip / weekCount + "")
                                            .append("元/月");
                                }
                            }
                            break;
                        case 2:
                            // The per-day price uses two decimals only when it rounds below 0.05,
                            // so very cheap long plans do not show as zero. For example, 12 over
                            // 365 days gives 0.03 at two decimals, which is under 0.05 and is
                            // shown, where one decimal would give 0.0; 10 over 30 days gives 0.33
                            // and is shown as 0.3.
                            if (price_of_vip % dayCount == 0) {
                                spanTextBuilder.append("抵扣后，仅需")
                                        .append(price_of_vip / dayCount + "")
                                        .append("元/天");
                            } else {
                                BigDecimal price_of_bigDecimal = new BigDecimal(Double.toString(price_of_vip));
                                BigDecimal weeks_dun_of_bigDecimal = new BigDecimal(Double.toString(dayCount));
                                double average_VIP_IMs_amount_1 = price_of_bigDecimal.divide(weeks_dun_of_bigDecimal, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                double average_VIP_IMs_amount_2 = price_of_bigDecimal.divide(weeks_dun_of_bigDecimal, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                if (average_VIP_IMs_amount_2 < 0.05) {
                                    spanTextBuilder.append("抵扣后，仅需").append(average_VIP_IMs_amount_2 + "").append("元/天");
                                } else {
                                    spanTextBuilder.append("抵扣后，仅需").append(average_VIP_IMs_amount_1 + "").append("元/天");
                                }
                            }
                            break;
                        default:
                            return;
                    }
                    purchaseButton.setText(spanTextBuilder.build());
                } else {
                    // With the coupon off, the balance icon switches to unselected and the button
                    // returns to its plain label; the product's btnName is not added.
                    Glide.with(activity).load(R.mipmap.icon_vip_unselected).into(balanceImg);
                    updateButtonText(null);
                }
            }
        });
    }

    /**
     * The incoming view slides from one full width to the left into place over 1000 ms; the
     * outgoing view slides from place to one full width to the right over 500 ms. Offsets are
     * fractions of the view's own size.
     */
    private Animation createSlideAnimation(boolean in) {
        TranslateAnimation ta = in ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(in ? 1000 : 500);
        return ta;
    }

    private void showNotifyBar(NotifyMsgBean bean, long delay) {
        // Returns when the root is missing (always the case in the flash layout), when there is no
        // message, or when the bar was already inflated, because a ViewStub can be inflated only
        // once.
        if (rootLayout == null || bean == null || notifyView != null) return;
        ViewStub viewStub = findViewById(R.id.view_stub_buy_vip);
        notifyView = viewStub.inflate();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) notifyView.getLayoutParams();
        if (activity instanceof BaseActivity) {
            // Pushes the bar below the status bar when the host activity can report that bar's
            // height.
            layoutParams.topMargin = ((BaseActivity) activity).getStatusBarHeight();
        }
        notifyView.setLayoutParams(layoutParams);
        // Kept invisible until the delayed task runs, so the view is laid out and has real top and
        // bottom values to animate from.
        notifyView.setVisibility(View.INVISIBLE);
        CircleImageView avatarView = notifyView.findViewById(R.id.civ_common_notify_avatar);
        ImageView authView = notifyView.findViewById(R.id.civ_common_notify_real_auth);
        TextView nickName = notifyView.findViewById(R.id.tv_common_notify_nick);
        TextView content = notifyView.findViewById(R.id.tv_common_notify_content);
        notifyView.setOnClickListener(v -> {
        });
        // The avatar is shown sharp only when the stored flag is set; otherwise it is blurred with
        // radius 10.
        if (SPUtils.getInstance().getBoolean("key_login_visit_other_right")) {
            ImageLoader.with(activity).load(bean.getAvatarGif()).into(avatarView);
        } else {
            ImageLoader.with(activity).load(bean.getAvatarGif()).transform(new BlurTransformation(10)).into(avatarView);
        }
        String[] array = activity.getResources().getStringArray(R.array.VideoVerifyStatus);
        // The real-person badge shows only when the status equals entry 2 of the VideoVerifyStatus
        // array resource.
        if (TextUtils.equals(bean.getRealPersonAuthStatus(), array[2])) {
            authView.setVisibility(View.VISIBLE);
        } else {
            authView.setVisibility(View.INVISIBLE);
        }
        StringBuilder desc = new StringBuilder();
        desc.append(bean.getNickName());
        // The distance is appended in kilometres only when present; for example, nick "A" with
        // distance "3" reads "A(3km)".
        if (!TextUtils.isEmpty(bean.getDistance())) {
            desc.append("(");
            desc.append(bean.getDistance());
            desc.append("km");
            desc.append(")");
        }
        nickName.setText(desc);
        content.setText(bean.getText());
        // Delays shorter than 300 ms are raised to 300.
        if (delay < 300) {
            delay = 300;
        }
        notifyView.postDelayed(() -> {
            notifyView.setVisibility(View.VISIBLE);
            // Starts one view-height above its final position, since top minus bottom is the
            // negative height, and slides down to 0 over 300 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(notifyView, "translationY", notifyView.getTop() - notifyView.getBottom(), 0f);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }, delay);
    }

    /**
     * Fills the notice flipper from the notice list saved in preferences under "load_file_bean",
     * but only when the loaded data asks for notices.
     */
    private void showBarrage(VipPopDtoBean bean) {
        //显示弹幕信息
        if (bean.isShowNotices()) {
            // Runs before the flipper null check, so the counter also goes up in the flash layout,
            // which has no flipper.
            incrementPopCount();
            if (noticeFlipper == null) return;
            // Clears earlier rows so that a second load does not add the same notices again.
            noticeFlipper.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            String userGsonStr = SPUtils.getInstance().getString("load_file_bean");
            SaveBean saveBean = GsonHelper.getInstance().fromJson(userGsonStr, SaveBean.class);
            if (null != saveBean && null != saveBean.getVipNotices() && saveBean.getVipNotices().size() != 0) {
                List<SaveBean.VipNoticesBean> vipNotices = saveBean.getVipNotices();
                // Shuffles the freshly parsed list so the order changes each time the popup opens;
                // a missing, unparsable or empty list leaves the flipper empty and stopped.
                Collections.shuffle(vipNotices);
                for (int i = 0; i < vipNotices.size(); i++) {
                    SaveBean.VipNoticesBean noticesBean = vipNotices.get(i);
                    String vipNoticesContent = noticesBean.getContent();
                    String vipNoticesAvatarGif = noticesBean.getAvatarGif();
                    String vipNoticesNickName = noticesBean.getNickName();
                    String vipNoticesActionText = noticesBean.getAction();
                    String vipNoticesTimeStr = noticesBean.getTime();
                    View itemNotices = layoutInflater.inflate(R.layout.vip_chat_barrage_layout, null);
                    CircleImageView circleImageView = itemNotices.findViewById(R.id.civ_vip_chat_barrage_avatar);
                    TextView barrageMsg = itemNotices.findViewById(R.id.tv_vip_chat_barrage_txt);
                    ImageLoader.with(getContext()).load(vipNoticesAvatarGif).into(circleImageView);
                    // The parts are joined with only one space after the nickname, so time, action
                    // and content run together exactly as stored.
                    StringBuilder sb = new StringBuilder();
                    sb.append(vipNoticesNickName);
                    sb.append(" ");
                    sb.append(vipNoticesTimeStr);
                    sb.append(vipNoticesActionText);
                    sb.append(vipNoticesContent);
                    barrageMsg.setText(sb.toString());
                    FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    fl.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                    noticeFlipper.addView(itemNotices, fl);
                }
                // Started here because the rows are added after setAutoStart was already applied
                // in setupFlipper.
                noticeFlipper.startFlipping();
            }
        }
    }

    /**
     * Rotates rows every 2.5 seconds using the slide animations; bindView calls this only for the
     * regular layout, which is the only layout with a flipper.
     */
    private void setupFlipper() {
        noticeFlipper.setFlipInterval(2500);
        noticeFlipper.setAutoStart(true);
        noticeFlipper.setInAnimation(createSlideAnimation(true));
        noticeFlipper.setOutAnimation(createSlideAnimation(false));
    }

    private void setViewListener() {
        if (null != purchaseButton)
            purchaseButton.setOnClickListener(v -> {
                SchemeRouter.reportEvent("VIP_POP_ORDER_CLICK", "from", "", "");
                // The purchase click builds order parameters for the selected product and opens a
                // payment popup restricted to one method; nothing happens when no product is
                // selected.
                int position = kindAdapter.getSelectedPosition();
                VipProductBean vipProductBean = kindAdapter.getItem(position);
                Log.i("TAGG", "setViewListener: 1");
                if (vipProductBean != null) {
                    PayPopupWindow payPopup;
                    // With the coupon on, payAmount is the salePrice that refreshPrice has already
                    // reduced, and couponId and couponAmount are sent as well. parseInt on
                    // couponAmount throws if it is null or not an integer.
                    if (couponSelected == true) {
                        Log.i("TAGG", "setViewListener: 2");
                        String salePrice = vipProductBean.getSalePrice();
                        int Price = Integer.parseInt(salePrice);
                        int CouponAmount = Integer.parseInt(couponAmount);
                        HashMap<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("productId", vipProductBean.getId());
                        paramsMap.put("payAmount", salePrice);
                        paramsMap.put("productType", "VIP");
                        paramsMap.put("payProductType", "VIP");
                        paramsMap.put("couponId", couponId);
                        paramsMap.put("couponAmount", couponAmount);
                        if (!TextUtils.isEmpty(from)) {
                            paramsMap.put("from", from);
                        }
                        List<PayMethodBean> list = new ArrayList<>();
                        // The saved index of the last chosen pay method is used only when there
                        // are at least two methods and the index is in range; otherwise the first
                        // method is used. An empty, non-null list makes get(0) throw
                        // IndexOutOfBoundsException.
                        int pos = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
                        //如果支付方式的列表为null的话，不让点击,防错
                        if (payMethods == null)
                            return;
                        if (payMethods.size() > 1 && pos >= 0 && pos < payMethods.size()) {
                            list.add(payMethods.get(pos));
                            Log.i("TAGG", "setViewListener: 3");
                        } else {
                            Log.i("TAGG", "setViewListener: 4");
                            list.add(payMethods.get(0));
                        }
                        Log.i("TAGG", "setViewListener: 5");
                        // Only the single chosen method is passed, and BuyVipConfirmThirdListener
                        // receives this popup to handle the result of the coupon purchase.
                        payPopup = new PayPopupWindow(activity, paramsMap, list);
                        payPopup.setOnPayListener(new BuyVipConfirmThirdListener(this));
                    } else {
                        // Without the coupon the parameters have no coupon fields, and payAmount
                        // is the salePrice as currently stored, which refreshPrice restores when
                        // the coupon is turned off.
                        Log.i("TAGG", "setViewListener: 6");
                        HashMap<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("productId", vipProductBean.getId());
                        paramsMap.put("payAmount", vipProductBean.getSalePrice());
                        paramsMap.put("productType", "VIP");
                        paramsMap.put("payProductType", "VIP");
                        if (!TextUtils.isEmpty(from)) {
                            paramsMap.put("from", from);
                        }
                        int pos = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
                        List<PayMethodBean> list = new ArrayList<>();
                        //如果支付方式的列表为null的话，不让点击,防错
                        if (payMethods == null)
                            return;
                        if (payMethods.size() > 1 && pos >= 0 && pos < payMethods.size()) {
                            Log.i("TAGG", "setViewListener: 7");
                            list.add(payMethods.get(pos));
                        } else {
                            Log.i("TAGG", "setViewListener: 8");
                            list.add(payMethods.get(0));
                        }
                        payPopup = new PayPopupWindow(activity, paramsMap, list);
                        // BuyVipConfirmFourthListener handles the result of the purchase without
                        // the coupon.
                        payPopup.setOnPayListener(new BuyVipConfirmFourthListener(this));
                    }
                }
            });
        if (null != payMethodLayout)
        payMethodLayout.setOnClickListener(v -> {
                int position = kindAdapter.getSelectedPosition();
                VipProductBean vipProductBean = kindAdapter.getItem(position);
                if (vipProductBean != null) {
                    PayPopupWindow payPopup;
                    if (couponSelected == true) {
                     String salePrice = vipProductBean.getSalePrice();
                     int Price = Integer.parseInt(salePrice);
                     int CouponAmount = Integer.parseInt(couponAmount);
                     HashMap<String, String> paramsMap = new HashMap<>();
                     paramsMap.put("productId", vipProductBean.getId());
                     paramsMap.put("payAmount", salePrice);
                     paramsMap.put("productType", "VIP");
                     paramsMap.put("payProductType", "VIP");
                     paramsMap.put("couponId", couponId);
                     paramsMap.put("couponAmount", couponAmount);
                     if (!TextUtils.isEmpty(from)) {
                     paramsMap.put("from", from);
                     }
                     // Here payMethods is passed as it is, including null, and nothing checks it
                     // first.
                     payPopup = new PayPopupWindow(activity, paramsMap, payMethods);
                     payPopup.setOnPayListener(new BuyVipConfirmListener(this));
                     } else {
                     HashMap<String, String> paramsMap = new HashMap<>();
                     paramsMap.put("productId", vipProductBean.getId());
                     paramsMap.put("payAmount", vipProductBean.getSalePrice());
                     paramsMap.put("productType", "VIP");
                     paramsMap.put("payProductType", "VIP");
                     if (!TextUtils.isEmpty(from)) {
                     paramsMap.put("from", from);
                     }
                     payPopup = new PayPopupWindow(activity, paramsMap, payMethods);
                     payPopup.setOnPayListener(new BuyVipConfirmAltListener(this));
                     }
                }
        });
        if (null != cancelButton)
        cancelButton.setOnClickListener(v -> {
            if (showRetain && !TextUtils.equals(from, "Male")) {
                new RetainVipPopup(activity, authorityType).showPopupWindow();
            }
            if (TextUtils.equals(from, "Male")) {
                // For "Male" the saved retain data is read; when it has more than one pop entry,
                // "pop1" is posted on EventBus. The key is cleared afterwards, so later opens do
                // not read the same data again.
                String s = SPUtils.getInstance().getString("key_male_pop_bean");
                VipRetainBean vipRetainBean = GsonHelper.getInstance().fromJson(s, VipRetainBean.class);
                if (vipRetainBean != null && vipRetainBean.getPopList() != null && vipRetainBean.getPopList().size() > 1) {
                    EventBus.getDefault().post("pop1");
                }
                SPUtils.getInstance().put("key_male_pop_bean", "");
            }
            dismiss();
        });
        if (null != countdownView) {
            // When the offer countdown ends, the countdown is hidden and the ended text shown, but
            // only while the popup is still visible; the request below is sent either way.
            countdownView.setOnCountdownEndListener(cv -> {
                if (isShowing() && countdownView != null) {
                    countdownView.setVisibility(View.GONE);
                    if (countDesc != null)
                        countDesc.setText(R.string.prefer_over);
                }
                HashMap<String, String> params = new HashMap<>();
                // The account and session ids are added only when stored and non-empty; the form
                // request's result goes to BuyVipResultObserver, which receives this popup.
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    params.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    params.put("sessionId", sessionId);
                }
                RequestBody requestBody = ApiClient.toFormBody(params);
                ApiClient.getInstance()
                        .fetchStringByPath(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BuyVipResultObserver(this));
            });
        }
        if (null != couponCountdown) {
            // When the coupon countdown ends, the countdown is hidden and the expired hint shown;
            // couponHint is bound together with couponCountdown, so it is not null when this
            // fires.
            couponCountdown.setOnCountdownEndListener(cv -> {
                if (isShowing() && couponCountdown != null) {
                    couponCountdown.setVisibility(View.GONE);
                    couponHint.setText(R.string.vip_coupon_expired_desc);
                }
            });
        }
    }

    /**
     * The flash layout binds only the product list and the purchase button, so every other view
     * field stays null there; this is why later code null-checks those fields.
     */
    private void bindView() {
        if (flash) {
            kindRecycler = findViewById(R.id.rlv_buy_flash_vip_content);
            purchaseButton = findViewById(R.id.btn_buy_flash_vip_buy);
        } else {
            rootLayout = findViewById(R.id.ctl_pop_buy_vip_root);
            couponCountContainer = findViewById(R.id.ctl_buy_vip_count_container);
            countDesc = findViewById(R.id.tv_buy_vip_count_desc);
            countdownView = findViewById(R.id.ctdview_buy_vip_count);
            noticeFlipper = findViewById(R.id.flipper_buy_vip);
            couponContainer = findViewById(R.id.ll_buy_vip_coupon_container);
            balanceContainer = findViewById(R.id.ll_buy_vip_balance_container);
            balanceDesc = findViewById(R.id.tv_buy_vip_balance_desc);
            balanceImg = findViewById(R.id.iv_buy_vip_balance_img);
            couponImg = findViewById(R.id.iv_buy_vip_coupon_img);
            couponDesc = findViewById(R.id.tv_buy_vip_coupon_desc);
            couponCountdown = findViewById(R.id.cdv_buy_vip_coupon_count);
            couponHint = findViewById(R.id.tv_buy_vip_coupon_hint);
            // The coupon countdown area, the coupon row and its text start hidden until data
            // arrives.
            couponCountContainer.setVisibility(View.INVISIBLE);
            couponContainer.setVisibility(View.GONE);
            couponDesc.setVisibility(View.GONE);
            kindRecycler = findViewById(R.id.rv_buy_vip_kind);
            oneKindImg = findViewById(R.id.iv_buy_vip_one_kind);
            purchaseButton = findViewById(R.id.btn_buy_vip_purchase);
            cancelButton = findViewById(R.id.btn_buy_vip_cancle);
            headBanner = findViewById(R.id.banner_popup_buy_vip_head);
            autoHint = findViewById(R.id.tv_buy_vip_auto_hint);
            payMethodLayout = findViewById(R.id.ct_buy_vip_pay_method);
            payMethodImg = findViewById(R.id.iv_buy_vip_pay_method);
            payMethodDesc = findViewById(R.id.tv_buy_vip_pay_method);
            setupFlipper();
        }
        // Gives the button its first label before any data; renewing is still false at this point,
        // so the label reflects only the flash mode.
        updateButtonText(null);
    }

    /**
     * Loads the products into the grid, settles which one is selected, and sets the coupon state
     * from the loaded data.
     */
    private void setupProducts(VipPopDtoBean bean) {
        List<VipProductBean> vipProductBeans = bean.getVipProducts();
        if (vipProductBeans != null && !vipProductBeans.isEmpty()) {
            kindRecycler.setVisibility(View.VISIBLE);
            if (oneKindImg != null)
                oneKindImg.setVisibility(View.GONE);
            // Selection rules in order: keep the current index (1 by default) if it is in range,
            // otherwise 0, then move to the first product whose checked flag parses true. For
            // example, with 2 products and none checked the second stays selected; with 1 product
            // the index becomes 0.
            if (kindAdapter.getSelectedPosition() >= vipProductBeans.size())
                kindAdapter.setSelectedPosition(0);
            for (int i = 0; i < vipProductBeans.size(); i++) {
                if (ParseUtils.parseBoolean(vipProductBeans.get(i).getChecked(), false)) {
                    kindAdapter.setSelectedPosition(i);
                    break;
                }
            }
            // The adapter receives the same list objects as the loaded data, which is why the
            // later price edits made on the bean's products show up in the grid.
            kindAdapter.setNewData(vipProductBeans);
            kindAdapter.setPopDto(bean);
        }
        // Replaced on every load; an empty couponAmount hides the balance row and turns the coupon
        // off.
        couponAmount = bean.getCouponAmount();
        couponId = bean.getCouponId();
        //使用优惠券
        int textColor = ContextCompat.getColor(activity, com.elraro.gola.R.color.red_fd);
        //文字可以自定义样式，对个单词上设置不同的颜色等等。
        ForegroundColorSpan span1 = new ForegroundColorSpan(textColor);

        if (TextUtils.isEmpty(couponAmount)) {
            if (balanceContainer != null)
                balanceContainer.setVisibility(View.GONE);
            couponSelected = false;
        } else {
            // When a coupon exists, the flag is set on and refreshPrice immediately subtracts the
            // amount from every product price.
            couponSelected = true;
            if (balanceContainer != null) {
                balanceContainer.setVisibility(View.VISIBLE);
                balanceDesc.setText(MyApplication.applySpans(bean.getCouponText(), span1));
            }
            refreshPrice(bean);
        }

        // Each tap flips the flag and refreshPrice either subtracts or adds the amount back, so
        // prices alternate between list and discounted values. For example, 30 and 68 with a
        // coupon of 10 become 20 and 58, and a second tap returns them to 30 and 68.
        if (balanceContainer != null)
        balanceContainer.setOnClickListener(v -> {
            couponSelected = !couponSelected;
            refreshPrice(bean);
        });
    }

    /**
     * Applies the loaded data: products and coupon first, then flags, success popups, dismiss
     * rules, the pay-method row, the banner, the button label and the notices.
     */
    private void applyPopDto(VipPopDtoBean bean) {
        if (couponCountContainer != null)
            couponCountContainer.setVisibility(View.INVISIBLE);
        setupProducts(bean);
        autoCarousel = bean.isAutoCarousel();
        showRetain = bean.isShowRetain();
        successPop1 = bean.getSuccessPop1();
        successPop2 = bean.getSuccessPop2();
        successPop3 = bean.getSuccessPop3();
        successPop4 = bean.getSuccessPop4();
        // The regular layout allows outside and back dismissal only on a debug build or when the
        // close value parses true; the flash layout never allows either.
        boolean hideClose = ParseUtils.parseBoolean(bean.getClose(), false);
        if (flash) {
            this.setOutSideDismiss(false);
            this.setBackPressEnable(false);
        } else {
            this.setOutSideDismiss(MyApplication.isDebugBuild() || hideClose);
            this.setBackPressEnable(MyApplication.isDebugBuild() || hideClose);
        }
        //判断支付方式的列表是否显示
        payMethods = bean.getPayMethods();
        // The pay-method row is shown only with two or more methods. It displays the icon and text
        // of the method at the saved index, or of the first method when that index is out of range.
        if (payMethodLayout == null) {
        } else if (payMethods == null || payMethods.size() == 0 || payMethods.size() == 1) {
            payMethodLayout.setVisibility(View.GONE);
        } else {
            payMethodLayout.setVisibility(View.VISIBLE);
            //读取得到上次如果有选择的
            int pos = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
            if (pos < 0 || pos >= payMethods.size()) pos = 0;
            Glide.with(activity).load(bean.getPayMethods().get(pos).getPayTypeIcon()).into(payMethodImg);
            payMethodDesc.setText(bean.getPayMethods().get(pos).getPayTypeDesc());
        }
        List<AuthorityBean> authorityBeans = bean.getAuthorities();
        if (authorityBeans != null && headBanner != null) {
            headBanner.setData(R.layout.item_vip_top_banner_layout, authorityBeans, null);
            // Each banner page loads its background and puts the logged-in user's avatar into the
            // one slot that matches the authority type; an unlisted type fills no slot, and a null
            // type makes the string switch throw NullPointerException.
            headBanner.setAdapter((banner, itemView, model, position) -> {
                if (model instanceof AuthorityBean) {
                    AuthorityBean authorityBean = (AuthorityBean) model;
                    ImageView bgImg = itemView.findViewById(R.id.iv_vip_top_banner_img);
                    CircleImageView avatarImg = itemView.findViewById(R.id.iv_vip_top_banner_logo);
                    CircleImageView headerImg = itemView.findViewById(R.id.iv_vip_top_banner_logo_header);
                    CircleImageView visitedImg = itemView.findViewById(R.id.iv_vip_top_banner_logo_visitied);
                    CircleImageView expImg = itemView.findViewById(R.id.iv_vip_top_banner_exp_logo);
                    CircleImageView leftImg = itemView.findViewById(R.id.iv_vip_top_banner_left_logo);
                    CircleImageView rightImg = itemView.findViewById(R.id.iv_vip_top_banner_right_logo);
                    RoundAngleImageView recImg = itemView.findViewById(R.id.iv_vip_top_banner_rec_logo);
                    TextView title = itemView.findViewById(R.id.tv_vip_top_banner_title);
                    TextView desc = itemView.findViewById(R.id.tv_vip_top_banner_desc);
                    title.setText(TextUtils.isEmpty(authorityBean.getName()) ? "" : authorityBean.getName());
                    String authorityType = authorityBean.getAuthorityType();
                    String descText = TextUtils.isEmpty(authorityBean.getExplainText()) ? "" : authorityBean.getExplainText();
                    ImageLoader.with(activity).load(authorityBean.getBanner()).centerCrop().into(bgImg);
                    switch (authorityType) {
                        case "CHAT":
                            ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(leftImg);
                            break;
                        case "VIP_LABEL":
                            ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(avatarImg);
                            break;
                        case "HEADER":
                            ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(headerImg);
                            break;
                        case "EXPOSURE":
                            ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(expImg);
                            break;
                        case "RECOMMEND":
                            ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(recImg);
                            break;
                        case "LIKED":
                            ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(visitedImg);
                            break;
                        case "VMESSAGE":
                            ImageLoader.with(activity).load(MyApplication.getLoginHead()).centerCrop().into(rightImg);
                            break;
                    }
                    desc.setText(descText);
                    // Auto-play is started from each page bind when carousel is on;
                    // dismiss(boolean) stops it.
                    if (autoCarousel)
                        headBanner.startAutoPlay();
                }
            });
        }
        // Runs after setupProducts, so when the selected product has a btnName this label replaces
        // the per-unit price text that refreshPrice put on the button.
        int currentSelected = kindAdapter.getSelectedPosition();
        VipProductBean selectedProduct = kindAdapter.getItem(currentSelected);
        if (selectedProduct != null && !TextUtils.isEmpty(selectedProduct.getBtnName()))
            updateButtonText(selectedProduct.getBtnName());
        showBarrage(bean);
    }

    /**
     * With the coupon on, lowers every product's salePrice by couponAmount, refreshes the grid,
     * and writes the per-unit price of the selected product using the same rules as the product
     * tap; with it off, restores the plain label and adds the amount back.
     */
    public void refreshPrice(VipPopDtoBean bean) {
        if (couponSelected == true) {
            if (balanceImg != null)
                Glide.with(activity).load(R.mipmap.icon_vip_selected).into(balanceImg);
            int currentItemIndex = kindAdapter.getSelectedPosition();
            // Prices are edited in place as strings, so each call with the flag on subtracts once
            // more; callers flip couponSelected before every call to keep the edits paired.
            for (int i = 0; i < bean.getVipProducts().size(); i++) {
                VipProductBean item = bean.getVipProducts().get(i);
                int salePrice = Integer.parseInt(item.getSalePrice());
                item.setSalePrice(salePrice - Integer.parseInt(couponAmount) + "");
            }
            kindAdapter.notifyDataSetChanged();
            int price_of_vip = Integer.parseInt(bean.getVipProducts().get(currentItemIndex).getSalePrice());
            int dayCount = bean.getVipProducts().get(currentItemIndex).getValidDays();
            int weekCount;
            if (dayCount < 30 && dayCount % 7 == 0) {
                weekCount = dayCount / 7;
            } else if (dayCount % 30 == 0) {
                weekCount = dayCount / 30;
            } else if (dayCount == 365) {
                weekCount = 12;
            } else {
                weekCount = Math.max(1, dayCount * 12 / 365);
            }
            SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
            switch (bean.getShowSinglePriceType()) {
                case 1:
                    double average_VIP_IMs_amount;
                    if (dayCount < 30) {
                        if (price_of_vip % weekCount != 0) {
                            BigDecimal price_of_bigDecimal = new BigDecimal(Double.toString(price_of_vip));
                            BigDecimal weeks_dun_of_bigDecimal = new BigDecimal(Double.toString(weekCount));
                            average_VIP_IMs_amount = price_of_bigDecimal.divide(weeks_dun_of_bigDecimal, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                            spanTextBuilder.append("抵扣后，仅需")
                                    .append(average_VIP_IMs_amount + "")
                                    .append("元/周");
                        } else {
                            spanTextBuilder.append("抵扣后，仅需")
                                    .append(price_of_vip / weekCount + "")
                                    .append("元/周");
                        }
                    } else {
                        if (price_of_vip % weekCount != 0) {
                            BigDecimal price_of_bigDecimal = new BigDecimal(Double.toString(price_of_vip));
                            BigDecimal month_dun_of_bigDecimal = new BigDecimal(Double.toString(weekCount));
                            average_VIP_IMs_amount = price_of_bigDecimal.divide(month_dun_of_bigDecimal, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                            spanTextBuilder.append("抵扣后，仅需")
                                    .append(average_VIP_IMs_amount + "")
                                    .append("元/月");

                        } else {
                            spanTextBuilder.append("抵扣后，仅需")
                                    .append(price_of_vip / weekCount + "")
                                    .append("元/月");
                        }
                    }
                    break;
                case 2:
                   if (price_of_vip % dayCount == 0) {
                        spanTextBuilder.append("抵扣后，仅需")
                                .append(price_of_vip / dayCount + "")
                                .append("元/天");
                   } else {
                        BigDecimal price_of_bigDecimal = new BigDecimal(Double.toString(price_of_vip));
                        BigDecimal weeks_dun_of_bigDecimal = new BigDecimal(Double.toString(dayCount));
                        double average_VIP_IMs_amount_1 = price_of_bigDecimal.divide(weeks_dun_of_bigDecimal, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        double average_VIP_IMs_amount_2 = price_of_bigDecimal.divide(weeks_dun_of_bigDecimal, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        if (average_VIP_IMs_amount_2 < 0.05) {
                            spanTextBuilder.append("抵扣后，仅需").append(average_VIP_IMs_amount_2+"").append("元/天");
                        } else {
                            spanTextBuilder.append("抵扣后，仅需").append(average_VIP_IMs_amount_1+"").append("元/天");
                        }
                   }
                    break;
                default:
                    // An unknown display type returns after the prices have already been lowered,
                    // leaving the button text unchanged.
                    return;
            }
            purchaseButton.setText(spanTextBuilder.build());
        } else {
            Glide.with(activity).load(R.mipmap.icon_vip_unselected).into(balanceImg);
            updateButtonText(null);
            // Adds the amount back only when a coupon was loaded; couponAmount is null before any
            // data.
            if (couponAmount != null) {
                for (int i = 0; i < bean.getVipProducts().size(); i++) {
                    VipProductBean item = bean.getVipProducts().get(i);
                    int salePrice = Integer.parseInt(item.getSalePrice());
                    item.setSalePrice(salePrice + Integer.parseInt(couponAmount) + "");
                }
                kindAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives every String posted on EventBus on the main thread, including the "pop1" posted by
     * cancel, and only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String obj) {
        Log.e("TAG", "efw");
    }


    /**
     * The layout resource follows flash, and bindView's ids must match the layout chosen here.
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(flash ? R.layout.pop_buy_flash_vip_layout : R.layout.popup_buy_vip_layout);
    }

    /**
     * Finds the topmost foreground BaseCustomActivity, walking MyApplication.activityStack from
     * the end, and, unless it is a splash or login screen, replaces this popup according to the
     * redirect code.
     */
    private void showRedirectPopup(int redirect, String nick, String weight) {
        int activitySize = MyApplication.activityStack.size();
        if (activitySize <= 0) return;
        // 是否存在前一个activity
        int beforeIndex = activitySize - 1;
        AppCompatActivity beforeActivity = null;
        while (beforeIndex >= 0) {
            if (MyApplication.activityStack.get(beforeIndex) instanceof BaseCustomActivity) {
                beforeActivity = (AppCompatActivity) MyApplication.activityStack.get(beforeIndex);
                if (((BaseCustomActivity) beforeActivity).isForeground()) {
                    break;
                }
            }
            // Reset on every step that does not break, so a non-foreground match found earlier is
            // not kept.
            beforeActivity = null;
            beforeIndex--;
        }
        if (beforeActivity == null) return;
        if (beforeActivity instanceof SplashActivity || beforeActivity instanceof LoginActivity)
            return;
        // Code 100 opens the club popup only when weight is present and parses false, and only if
        // one is not already showing; an empty weight does nothing.
        if (redirect == 100 && !TextUtils.isEmpty(weight)) {
            if (!ParseUtils.parseBoolean(weight, false)) {
                dismiss();
                if (!ClubPopupWindowNew.isShowingNow())
                    new ClubPopupWindowNew(beforeActivity).showPopupWindow();
            }
        } else if (redirect == 213 || redirect == 216) {
            dismiss();
            String[] useTypes = beforeActivity.getResources().getStringArray(R.array.CoinUseType);
            String useType = useTypes[3];
            // 弹窗在数据加载完成后自行显示
            new BuyVipPopupWindow(beforeActivity, useType, from);
        } else if (redirect == 214 || redirect == 215) {
            dismiss();
            String[] useTypes = beforeActivity.getResources().getStringArray(R.array.CoinUseType);
            // Codes 214 and 215 use entries 1 and 2 of CoinUseType and show at once;
            // onVipPopLoaded checks isShowing, so the window is not shown a second time.
            String useType = (redirect == 214 ? useTypes[1] : useTypes[2]);
            new BuyVipPopupWindow(beforeActivity, useType, from).showPopupWindow();
        }
    }

    /**
     * 显示成功弹窗
     */
    public void showSuccessPopup() {
        // Opens only the first success popup that is present, passing the later ones to it as
        // well.
        if (successPop1 != null) {
            new SuccessPop1(activity, successPop1, successPop2, successPop3, successPop4).showPopupWindow();
        } else if (successPop2 != null) {
            new SuccessPop2(activity, successPop2, successPop3, successPop4).showPopupWindow();
        } else if (successPop3 != null) {
            new SuccessPop3(activity, successPop3, successPop4).showPopupWindow();
        } else if (successPop4 != null) {
            new SuccessPop4(activity, successPop4).showPopupWindow();
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Registers for string events only once the window is shown; dismiss(boolean) removes the
        // registration.
        ListenerRegistry.addStringEventListener(this);
    }

    @Override
    public boolean onBackPressed() {
        // For a flash popup over a flash chat, the back press is always consumed: an ended call
        // asks whether to hang up, otherwise a chat retain popup opens with the renew flag and the
        // video.
        if (flash && activity instanceof FlashChatActivity) {
            FlashChatActivity chatActivity = (FlashChatActivity) activity;
            if (chatActivity.isCallEnded()) {
                showInterruptDialog(activity);
            } else {
                ChatRetainPopup popup = new ChatRetainPopup(activity, renewing);
                popup.bindVideo(videoBean);
                popup.showPopupWindow();
            }
            return true;
        } else if (showRetain) {
            new RetainVipPopup(activity, null).showPopupWindow();
            dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDismiss() {
        // Balances the EventBus registration made in the constructor.
        super.onDismiss();
        // 注销事件订阅
        EventBus.getDefault().unregister(this);
    }

    public boolean isRenewing() {
        return renewing;
    }

    /**
     * Redraws the button at once so the renew label shows, keeping the selected product's btnName
     * on the second line.
     */
    public void setRenewing(boolean renewing) {
        this.renewing = renewing;
        VipProductBean selectedProduct = kindAdapter.getItem(kindAdapter.getSelectedPosition());
        updateButtonText(selectedProduct == null ? null : selectedProduct.getBtnName());
    }

    /**
     * The label is chosen with renewing first, then flash, then the normal label; a non-empty
     * btnName is added on a second line in its own color. For example, renewing with btnName "X"
     * reads the renew label, a newline, then "X".
     */
    private void updateButtonText(String btnName) {
        String renewString = activity.getString(R.string.renew_vip_right);
        String supplyString = activity.getString(R.string.add_vip_right);
        String normalString = activity.getString(R.string.open_immediately);
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        if (renewing) {
            spanTextBuilder.append(renewString);
        } else if (flash) {
            spanTextBuilder.append(supplyString);
        } else {
            spanTextBuilder.append(normalString);
        }
        if (!TextUtils.isEmpty(btnName)) {
            spanTextBuilder.append("\n");
            spanTextBuilder.appendColor(btnName, ContextCompat.getColor(activity, R.color.color_ffffff08));
        }
        purchaseButton.setText(spanTextBuilder.build());
    }

    @Override
    public void dismiss(boolean isAnimation) {
        // Stops both countdowns, the flipper and the banner, and drops the string-event listener;
        // the flipper's rows are also removed, so showBarrage rebuilds them on the next load.
        super.dismiss(isAnimation);
        if (countdownView != null)
            countdownView.stop();
        if (couponCountdown != null)
            couponCountdown.stop();
        if (noticeFlipper != null) {
            noticeFlipper.stopFlipping();
            noticeFlipper.removeAllViews();
        }
        if (headBanner != null)
            headBanner.stopAutoPlay();
        ListenerRegistry.removeStringEventListener(this);
    }

    public void setVideoBean(VideoVoBean videoBean) {
        this.videoBean = videoBean;
    }

    @Override
    public void onStringEvent(String event) {
        // A "VIP" event opens the success popup chain; after any event the popup closes 50 ms
        // later if still showing, posted through the purchase button's handler.
        if (TextUtils.equals(event, "VIP")) {
            showSuccessPopup();
        }
        if (isShowing()) {
            purchaseButton.postDelayed(this::dismiss, 50);
        }
    }

    @Override
    public void onVipPopLoaded(VipPopDtoBean dto) {
        // The window is shown before the data is checked, so an empty result briefly shows the
        // popup and then dismisses it; popDto is stored even when the result is null.
        if (isShowing() == false)
            showPopupWindow();
        popDto = dto;
        boolean hasItems = dto != null && dto.getVipProducts() != null && !dto.getVipProducts().isEmpty();
        if (!hasItems) {
            dismiss();
        } else {
            applyPopDto(dto);
        }
    }

    /**
     * Counts popup views only when the stored club-member value parses true, capping the count at
     * 10000; for example, 9999 becomes 10000 and stays there.
     */
    private void incrementPopCount() {
        String userGsonStr = SPUtils.getInstance().getString(AppConstants.getClubMemberKey());
        if (ParseUtils.isTrue(userGsonStr)) {
            int count = SPUtils.getInstance().getInt(AppConstants.getVipPopAmountKey(), 0);
            count += 1;
            if (count > 10000) count = 10000;
            SPUtils.getInstance().put(AppConstants.getVipPopAmountKey(), count);
        }
    }

    /**
     * Lets code holding a popup trigger the private redirect logic.
     */
    public static void redirectFromBack(BuyVipPopupWindow popup, int popType, String nickName, String weight) {
        popup.showRedirectPopup(popType, nickName, weight);
    }

    public static Activity getActivity(BuyVipPopupWindow popup) {
        return popup.activity;
    }

    public static String getAuthorityType(BuyVipPopupWindow popup) {
        return popup.authorityType;
    }

    /**
     * Returns the presenter the constructor used to load the popup data.
     */
    public static VipPopContract.Presenter getPresenter(BuyVipPopupWindow butVipPopup) {
        return butVipPopup.presenter38;
    }
}
