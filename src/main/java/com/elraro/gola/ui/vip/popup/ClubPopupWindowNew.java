/*
 * Shows a full-screen club membership offer popup and, while an instance lives, watches incoming
 * IM messages to drive a shared carousel popup. The constructor binds the views, fills them from
 * an ActivatePopBean when one is given, registers the instance in ListenerRegistry, subscribes
 * messageObserver, queries recent history and creates the carousel. If no bean is given,
 * showPopupWindow asks the presenter to load one, and onActivatePopLoaded binds it and shows the
 * window. The purchase buttons open PayPopupWindow, and a "CLUBMEMBER" string event then opens the
 * success popups and dismisses this one. The static fields topActivity, messageQueue,
 * carouselPopup and topMsgType are shared by all instances and static helpers, and dismiss undoes
 * the observer, carousel and registry steps.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ActivatePopBean;
import com.elraro.gola.model.PayMethodBean;
import com.elraro.gola.model.SaveBean;
import com.elraro.gola.nimkit.extension.SendWeChatAttachment;
import com.elraro.gola.nimkit.extension.ShockAttachment;
import com.elraro.gola.nimkit.extension.TipsAttachment;
import com.elraro.gola.widget.popup.CarouselMessagePopup;
import com.elraro.gola.widget.popup.ShockPop;
import com.elraro.gola.widget.popup.WechatStrongPop;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import vip.contract.ActivatePopContract;
import vip.listener.ClubPopAltListener;
import vip.listener.ClubPopListener;
import vip.presenter.ActivatePopPresenter;
import app.ui.flipper.FlipperBuilder;
import app.scheme.router.SchemeRouter;
import app.util.GsonHelper;
import app.util.SpanTextBuilder;
import app.util.ImageLoader;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ClubPopupWindowNew extends BasePopupWindow implements ActivatePopContract.ClubView, StringEventListener {

    /**
     * The activity passed to the most recent constructor call, shared by static helpers such as
     * initCarouselPopup and by every child popup this class opens, so a newer instance replaces it
     * for older ones too.
     */
    public static Activity topActivity;
    @BindView(R.id.iv_pop_club_old)
    public ImageView ivPopClubOld;
    @BindView(R.id.iv_pop_club_old_dismiss)
    public ImageView ivDismiss;
    @BindView(R.id.btn_pop_club_old)
    public ConstraintLayout btnPopClubOld;
    @BindView(R.id.ctl_pop_club_old_container)
    public ConstraintLayout ctlPopClubOldContainer;
    @BindView(R.id.ctl_pop_club_old_top_root)
    public ConstraintLayout ctlPopClubOldTopRoot;
    @BindView(R.id.flipper_pop_club_old)
    public ViewFlipper flipper;
    @BindView(R.id.tv_pop_club_old_title)
    public TextView tvPopClubOldTitle;
    @BindView(R.id.tv_pop_club_old_des)
    public TextView tvPopClubOldDes;
    @BindView(R.id.tv_pop_club_old_favorable)
    public TextView tvPopClubOldFavorable;
    @BindView(R.id.tv_pop_club_old_price)
    public TextView tvPopClubOldPrice;
    @BindView(R.id.tv_pop_club_old_original_price)
    public TextView tvPopClubOldOriginalPrice;
    @BindView(R.id.iv_pop_club_old_check_permission)
    public ImageView ivPopClubOldCheckPermission;

    @BindView(R.id.tv_pop_club_btn_name)
    public TextView tvBtnName;
    @BindView(R.id.iv_pop_club_btn_icon)
    public ImageView ivBtnIcon;
    @BindView(R.id.tv_pop_club_btn_other)
    public TextView tvBtnOther;

    /**
     * Created in the constructor with this popup as its view; results of loadActivatePop come back
     * through onActivatePopLoaded or onActivatePopError.
     */
    public ActivatePopContract.ClubPresenter presenter;

    /**
     * The offer data currently bound, null until the constructor argument or onActivatePopLoaded
     * supplies it; while it is null the buy buttons do nothing and showPopupWindow loads instead
     * of showing.
     */
    public ActivatePopBean popBean;
    public int type;
    public MsgServiceObserve msgServiceObserve;
    /**
     * Display mode copied from the last loaded bean. The message handlers run the carousel only
     * for 1 and 3, and stop for 2 or any other value; it starts at 0, so before any load no
     * carousel is shown.
     */
    public static int topMsgType;
    /**
     * Incoming messages shared across instances: loadRecentMessages replaces the contents with
     * inbound history, and messageObserver appends each new inbound message before any filtering,
     * so control messages are queued too.
     */
    public static List<IMMessage> messageQueue = new ArrayList<>();
    /**
     * Replaced by each constructor through initCarouselPopup; the message handlers call it without
     * a null check, so they rely on a constructor having run first.
     */
    public static CarouselMessagePopup carouselPopup;
    /**
     * Cleared by the before-show gate whenever a show is allowed; nothing in this class sets it
     * true.
     */
    public static boolean autoShowEnabled;
    public static boolean hasLogin;
    /**
     * Per-instance flag: the first qualifying message hands the whole queue to the carousel and
     * later ones are appended one at a time. It is never reset here, so each instance does the
     * bulk handoff only once.
     */
    public boolean canShowNext = true;

    /**
     * Builds the popup without data; the offer is fetched through the presenter on the first
     * showPopupWindow.
     */
    public ClubPopupWindowNew(Activity activity) {
        this(activity, null);
    }

    /**
     * Order matters: topActivity is set before bindPopData and initCarouselPopup read it. bindView
     * and initClickListeners touch bound views right after super returns, so they rely on the
     * layout being bound by then. Outside taps never close the popup, and the back key closes it
     * only in debug builds.
     */
    public ClubPopupWindowNew(Activity activity, ActivatePopBean popBean) {
        super(activity);
        topActivity = activity;
        presenter = new ActivatePopPresenter(this);
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugBuild());
        // A nearly opaque black dim, with alpha 0xf2 out of 0xff.
        setBackgroundColor(Color.parseColor("#f2000000"));
        bindView();
        initClickListeners();
        if (popBean != null) {
            this.popBean = popBean;
            bindPopData(popBean);
        }
        registerPopup();
        observeMessages(true);
        loadRecentMessages();
        initCarouselPopup();
    }

    /**
     * 供外部判断是否存在会员弹窗的工具方法
     */
    public static boolean hasClubPopup() {
        // Linear scan of the shared listener registry that returns true as soon as any listener is
        // an instance of this class, and false for an empty registry. Because dismiss removes the
        // instance, this reports popups created and not yet dismissed rather than strictly those
        // on screen.
        List<StringEventListener> ls = ListenerRegistry.getStringEventListeners();
        if (ls.isEmpty()) {
            return false;
        }
        for (int i = 0; i < ls.size(); i++) {
            StringEventListener lis = ls.get(i);
            if (lis instanceof ClubPopupWindowNew) {
                return true;
            }
        }
        return false;
    }

    /**
     * The close button starts hidden; bindPopData reveals it only when the bean allows closing.
     */
    private void bindView() {
        ivDismiss.setVisibility(View.INVISIBLE);
        initFlipper();
        ivDismiss.setOnClickListener(v -> dismiss());
    }

    /**
     * Opens each success popup the bean provides, in the order 1, 2, 3, on the current top
     * activity, then dismisses this offer. If that activity is missing or destroyed, nothing opens
     * and this popup stays.
     */
    private void showBuySuccessPopups() {
        if (topActivity == null || topActivity.isDestroyed()) {
            return;
        }
        if (popBean != null && popBean.getPop1() != null) {
            new BuyClubSuccessPopup1(topActivity, popBean.getPop1()).showPopupWindow();
        }
        if (popBean != null && popBean.getPop2() != null) {
            new BuyClubSuccessPopup2(topActivity, popBean.getPop2()).showPopupWindow();
        }
        if (popBean != null) {
            popBean.getPop11();
        }
        if (popBean != null && popBean.getPop3() != null) {
            new BuyClubSuccessPopup3(topActivity, popBean.getPop3()).showPopupWindow();
        }
        dismiss();
    }

    /**
     * 消息观察者
     */
    public final Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        // Decides from one batch of received messages whether the shared carousel is shown, fed or
        // hidden.
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Empty batches are ignored; otherwise only the first message is examined, even when
            // the batch holds more.
            if (messages.isEmpty()) {
                return;
            }

            IMMessage message = messages.get(0);
            // While a ShockPop or WechatStrongPop popup is on screen, the else branch below may
            // hide the carousel but never shows it.
            boolean shockisshowing = ShockPop.hasShockPopShowing();
            boolean strongisshowing = WechatStrongPop.isAnyShowing();

            // Outgoing messages are ignored entirely and are not queued.
            if (message.getDirect() == MsgDirectionEnum.In) {

                //消息接收并加入队列
                ClubPopupWindowNew.getMessageQueue().add(message);

                if (!shockisshowing && strongisshowing == false) {

                    // Control messages are checked first. A SendWeChatAttachment with show type
                    // "2" or a ShockAttachment hides the carousel if it is visible, and a
                    // TipsAttachment is skipped; none of them starts the carousel.
                    MsgAttachment attachment = (MsgAttachment) message.getAttachment();
                    if (attachment instanceof SendWeChatAttachment) {
                        SendWeChatAttachment weChatAttachment = (SendWeChatAttachment) attachment;
                        if (!TextUtils.isEmpty(weChatAttachment.getShowType()) && weChatAttachment.getShowType().equals("2")) {
                            if (ClubPopupWindowNew.getCarouselPopup().isShowing()) {
                                ClubPopupWindowNew.getCarouselPopup().dismiss();
                            }
                            return;
                        }
                    }
                    if (attachment instanceof ShockAttachment) {
                        if (!ClubPopupWindowNew.getCarouselPopup().isShowing()) {
                            return;
                        }
                        ClubPopupWindowNew.getCarouselPopup().dismiss();
                        return;
                    }
                    if (attachment instanceof TipsAttachment) {
                        return;
                    }
                    // Example: with topMsgType 1 and canShowNext true, the first plain message
                    // passes the whole queue to the carousel and clears the flag, and the next one
                    // is added on its own. Types 1 and 3 behave the same apart from logging.
                    if (ClubPopupWindowNew.getTopMsgType() == 1) {
                        if (canShowNext) {
                            ClubPopupWindowNew.getCarouselPopup().showMessages(ClubPopupWindowNew.getMessageQueue());
                            canShowNext = false;
                        } else {
                            ClubPopupWindowNew.getCarouselPopup().addMessage(message);
                        }
                    } else if (ClubPopupWindowNew.getTopMsgType() == 2) {
                        return;
                    } else if (ClubPopupWindowNew.getTopMsgType() == 3) {

                        if (canShowNext) {
                            ClubPopupWindowNew.getCarouselPopup().showMessages(ClubPopupWindowNew.getMessageQueue());
                            Log.e("clubpopwindow", "shockisshowing==false想去队列轮询");
                            canShowNext = false;
                        } else {
                            ClubPopupWindowNew.getCarouselPopup().addMessage(message);
                            Log.e("clubpopwindow", "shockisshowing==false想加入队列轮询");
                        }


                    } else {
                        return;
                    }

                    // Reached only for types 1 and 3, so the show call runs for every qualifying
                    // message.
                    ClubPopupWindowNew.getCarouselPopup().showPopupWindow();

                } else {
                    // With a blocking popup on screen nothing is shown; a shock message or a
                    // SendWeChatAttachment with show type "2" only hides the carousel.
                    MsgAttachment attachment = (MsgAttachment) message.getAttachment();
                    if (attachment instanceof ShockAttachment) {
                        Log.e("clubpopwindow", "shockisshowing==true取消轮询");
                        if (ClubPopupWindowNew.getCarouselPopup().isShowing()) {
                            ClubPopupWindowNew.getCarouselPopup().dismiss();
                        }
                    }
                    if (attachment instanceof SendWeChatAttachment) {
                        SendWeChatAttachment weChatAttachment = (SendWeChatAttachment) attachment;
                        if (!TextUtils.isEmpty(weChatAttachment.getShowType()) && weChatAttachment.getShowType().equals("2")) {
                            if (ClubPopupWindowNew.getCarouselPopup().isShowing()) {
                                ClubPopupWindowNew.getCarouselPopup().dismiss();
                            }
                            return;
                        }
                    }

                }

            }
        }
    };

    /**
     * Rebuilds the queue from history. It takes the first recent contact, anchors on an empty
     * message stamped Long.MAX_VALUE, and asks for up to 20 messages in the newer direction,
     * bounded by the stored "club_time" minus 100000. For example, a stored 5000000 gives a bound
     * of 4900000. Failures and exceptions at either step are dropped and leave the queue
     * unchanged.
     */
    public static void loadRecentMessages() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recentContacts) {
                // With no contacts there is no anchor, so nothing is loaded.
                if (null == recentContacts || recentContacts.size() == 0) {
                    return;
                }
                RecentContact recentContact = recentContacts.get(0);
                IMMessage anchor = MessageBuilder.createEmptyMessage(recentContact.getContactId(), recentContact.getSessionType(), Long.MAX_VALUE);
                long loadTime = SpUtils.getInstance().getLong("club_time");
                NIMClient.getService(MsgService.class).queryMessageListExTime(anchor, loadTime - 100000, QueryDirectionEnum.QUERY_NEW, 20).setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        // The queue is cleared only on success and refilled with the inbound
                        // messages in the order returned.
                        ClubPopupWindowNew.getMessageQueue().clear();
                        for (int i = 0; i < param.size(); i++) {
                            if (param.get(i).getDirect() == MsgDirectionEnum.In) {
                                ClubPopupWindowNew.getMessageQueue().add(param.get(i));
                            }
                        }
                        boolean shockisshowing = ShockPop.hasShockPopShowing();
                        boolean strongisshowing = WechatStrongPop.isAnyShowing();

                        // Same decision as messageObserver, with two differences: the control
                        // message is found by findControlAttachment over the whole page, and there
                        // is no canShowNext step, so types 1 and 3 always hand over the full queue
                        // and show the carousel.
                        if (!shockisshowing && strongisshowing == false) {

                            MsgAttachment attachment = findControlAttachment(param);
                            if (attachment instanceof SendWeChatAttachment) {
                                SendWeChatAttachment weChatAttachment = (SendWeChatAttachment) attachment;
                                if (!TextUtils.isEmpty(weChatAttachment.getShowType()) && weChatAttachment.getShowType().equals("2")) {
                                    if (ClubPopupWindowNew.getCarouselPopup().isShowing()) {
                                        ClubPopupWindowNew.getCarouselPopup().dismiss();
                                    }
                                    return;
                                }
                            }
                            if (attachment instanceof ShockAttachment) {
                                if (!ClubPopupWindowNew.getCarouselPopup().isShowing()) {
                                    return;
                                }
                                ClubPopupWindowNew.getCarouselPopup().dismiss();
                                return;
                            }
                            if (attachment instanceof TipsAttachment) {
                                return;
                            }
                            if (ClubPopupWindowNew.getTopMsgType() == 1) {
                                ClubPopupWindowNew.getCarouselPopup().showMessages(ClubPopupWindowNew.getMessageQueue());
                                ClubPopupWindowNew.getCarouselPopup().showPopupWindow();
                            } else if (ClubPopupWindowNew.getTopMsgType() == 2) {
                                return;
                            } else if (ClubPopupWindowNew.getTopMsgType() == 3) {
                                ClubPopupWindowNew.getCarouselPopup().showMessages(ClubPopupWindowNew.getMessageQueue());
                                ClubPopupWindowNew.getCarouselPopup().showPopupWindow();
                                Log.e("clubpopwindow", "shockisshowing==false想去轮询");
                            } else {
                                return;
                            }
                        } else {
                            MsgAttachment attachment = findControlAttachment(param);
                            if (attachment instanceof ShockAttachment) {
                                if (ClubPopupWindowNew.getCarouselPopup().isShowing()) {
                                    ClubPopupWindowNew.getCarouselPopup().dismiss();
                                    Log.e("clubpopwindow", "shockisshowing==true去掉轮询");
                                }
                            }
                            if (attachment instanceof SendWeChatAttachment) {
                                SendWeChatAttachment weChatAttachment = (SendWeChatAttachment) attachment;
                                if (!TextUtils.isEmpty(weChatAttachment.getShowType()) && weChatAttachment.getShowType().equals("2")) {
                                    if (ClubPopupWindowNew.getCarouselPopup().isShowing()) {
                                        ClubPopupWindowNew.getCarouselPopup().dismiss();
                                    }
                                    return;
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Scans from the end of the list backwards and returns the first ShockAttachment,
     * TipsAttachment or SendWeChatAttachment with show type "2", or null if there is none.
     * Example: attachments in the order shock, plain, tips yield the tips one, so whichever
     * control message sits last wins.
     */
    private static MsgAttachment findControlAttachment(List<IMMessage> messages) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            MsgAttachment attachment = messages.get(i).getAttachment();
            if (attachment instanceof ShockAttachment || attachment instanceof TipsAttachment) {
                return attachment;
            }
            if (attachment instanceof SendWeChatAttachment && "2".equals(((SendWeChatAttachment) attachment).getShowType())) {
                return attachment;
            }
        }
        return null;
    }

    /**
     * Keeps the service in msgServiceObserve so that dismiss can unregister the same observer; the
     * constructor is the only caller and passes true.
     */
    private void observeMessages(boolean register) {
        msgServiceObserve = NIMClient.getService(MsgServiceObserve.class);
        msgServiceObserve.observeReceiveMessage(messageObserver, register);

    }

    /**
     * This and the next three methods are aliases returning exactly what hasClubPopup returns.
     */
    public static boolean isShowingNow() {
        return hasClubPopup();
    }

    public static boolean isShowingPop() {
        return hasClubPopup();
    }

    public static boolean isPopupShowing() {
        return hasClubPopup();
    }

    public static boolean isVipShow() {
        return hasClubPopup();
    }

    /**
     * Casts without checking, so any other BasePopupWindow subclass throws ClassCastException.
     */
    public static ActivatePopContract.ClubPresenter getPresenter(BasePopupWindow popup) {
        return ((ClubPopupWindowNew) popup).presenter;
    }

    // Back on screen: every registered popup reloads its offer and shows it again
    public static void resumeClubPopups() {
        // Iterates over a copy because loadActivatePop can end in dismiss, which removes the
        // listener from the registry during the loop.
        for (StringEventListener lis : new ArrayList<>(ListenerRegistry.getStringEventListeners())) {
            if (lis instanceof ClubPopupWindowNew) {
                ((ClubPopupWindowNew) lis).presenter.loadActivatePop();
            }
        }
    }

    /**
     * Removes every instance of this class from the list the registry returns, without dismissing
     * them. The i-- keeps the index on the element that shifted into the removed slot. Example:
     * for A, P, P, B, removing the P at index 1 leaves A, P, B, and stepping back makes the next
     * check land on the second P at index 1 again.
     */
    public static void removeClubPopups() {
        List<StringEventListener> ls = ListenerRegistry.getStringEventListeners();
        for (int i = 0; i < ls.size(); i++) {
            StringEventListener lis = ls.get(i);
            if (lis instanceof ClubPopupWindowNew) {
                ls.remove(lis);
                i--;
            }
        }
    }

    /**
     * Registers for string events, through which purchase results arrive in onStringEvent. It also
     * installs a gate that runs before each show: the show goes ahead only when
     * MyApplication.isOnlineAudit() is false, and in that case autoShowEnabled is also cleared.
     */
    private void registerPopup() {
        ListenerRegistry.addStringEventListener(this);
        setOnBeforeShowCallback((contentView, anchorView, d) -> {
            boolean isOnlineAudit = MyApplication.isOnlineAudit();
            if (!isOnlineAudit) {
                autoShowEnabled = false;
            }
            return !isOnlineAudit;
        });
    }

    /**
     * Raw List type; callers add IMMessage objects to it.
     */
    public static List getMessageQueue() {
        return messageQueue;
    }

    public static CarouselMessagePopup getCarouselPopup() {
        return carouselPopup;
    }

    /**
     * Replaces the shared carousel with a new one bound to the current topActivity; the previous
     * carousel is not dismissed here.
     */
    public static void initCarouselPopup() {
        carouselPopup = new CarouselMessagePopup(topActivity);
    }

    private void initClickListeners() {
        // Pays with a single method: the stored selection when there are several methods and the
        // index is in range, otherwise the first. Example: with three methods, a stored 2 picks
        // the third and a stored 5 picks the first. A null or empty method list passes an empty
        // list.
        btnPopClubOld.setOnClickListener(v -> {
            if (popBean != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", popBean.getProduct().getProductId() + "");
                params.put("productType", "CLUBMEMBER");
                params.put("payAmount", popBean.getProduct().getSalePrice());
                params.put("payProductType", "CLUBMEMBER");

                List<PayMethodBean> payMethodBean = new ArrayList<>();
                int paySelect = SpUtils.getInstance().getInt("key_paymethod_selected_club", 0);
                if (popBean.getPayMethods() != null && popBean.getPayMethods().size() != 0) {
                    if (popBean.getPayMethods().size() > 1 && paySelect >= 0 && paySelect < popBean.getPayMethods().size()) {
                        payMethodBean.add(popBean.getPayMethods().get(paySelect));
                    } else {
                        payMethodBean.add(popBean.getPayMethods().get(0));
                    }
                }
                new PayPopupWindow(topActivity, params, payMethodBean)
                        .setOnPayListener(new ClubPopListener(ClubPopupWindowNew.this));
            }
        });
        // The secondary button offers the bean's full method list and reports through the
        // alternate pay listener.
        tvBtnOther.setOnClickListener(v -> {
            if (popBean != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", popBean.getProduct().getProductId() + "");
                params.put("productType", "CLUBMEMBER");
                params.put("payAmount", popBean.getProduct().getSalePrice());
                params.put("payProductType", "CLUBMEMBER");

                new PayPopupWindow(topActivity, params, popBean.getPayMethods())
                        .setOnPayListener(new ClubPopAltListener(ClubPopupWindowNew.this));
            }
        });
    }

    /**
     * Fills the views from the bean; it is called again on every load, so each call overwrites the
     * previous state.
     */
    private void bindPopData(ActivatePopBean bean) {
        if (bean.isClose()) {
            ivDismiss.setVisibility(View.VISIBLE);
        } else {
            ivDismiss.setVisibility(View.INVISIBLE);
        }
        type = bean.getType();
        final String explainImgUrl = bean.getExplainImgUrl();

        // Example: "68.80" splits into "68" and "80", which shows as "68." followed by "80" drawn
        // at half size. A price without a dot is shown as it is.
        String price = bean.getProduct().getSalePrice();
        if (price.contains(".")) {
            String[] strings = price.split("\\.");
            SpanTextBuilder builder = new SpanTextBuilder();
            builder.append(strings[0]).append(".");
            builder.appendScaled(strings[1], 0.5f);
            tvPopClubOldPrice.setText(builder.build());
        } else {
            tvPopClubOldPrice.setText(price);
        }

        List<PayMethodBean> payMethodBeans = bean.getPayMethods();
        // With several methods, the label and icon come from the stored selection, falling back to
        // index 0 when it is out of range, and the other-method button appears. With zero or one
        // method, the bean's button name is shown with no icon.
        if (payMethodBeans != null && payMethodBeans.size() > 1) {
            int paySelected = SpUtils.getInstance().getInt("key_paymethod_selected_club", 0);
            if (paySelected < 0 || paySelected >= payMethodBeans.size()) paySelected = 0;
            tvBtnName.setText(payMethodBeans.get(paySelected).getPayTypeDesc());
            ImageLoader.with(topActivity)
                    .load(payMethodBeans.get(paySelected).getPayTypeIcon())
                    .into(ivBtnIcon);
            ivBtnIcon.setVisibility(View.VISIBLE);
            tvBtnOther.setVisibility(View.VISIBLE);
        } else {
            tvBtnName.setText(bean.getButtonName());
            ivBtnIcon.setVisibility(View.GONE);
            tvBtnOther.setVisibility(View.GONE);
        }

        SpanTextBuilder builder = new SpanTextBuilder();
        // The description is fixed here as two colored parts, whatever the bean holds.
        builder.appendColored("免费送", Color.parseColor("#333333")).appendColored("永久土豪特权", Color.parseColor("#FD2B55"));
        tvPopClubOldDes.setText(builder.build());
        // setFlags sets the whole flag word to strike-through, replacing any flags the paint had
        // before.
        tvPopClubOldOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The explain URL is captured once per bind, and an empty URL makes the icon do nothing;
        // each bind installs a new listener that replaces the last.
        ivPopClubOldCheckPermission.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(explainImgUrl)) {
                new ClubExplainPop(topActivity, explainImgUrl).showPopupWindow();
            }
        });
        if (bean.isShowNotices()) {
            flipper.setVisibility(View.VISIBLE);
        } else {
            flipper.setVisibility(View.GONE);
        }
    }

    public static int getTopMsgType() {
        return topMsgType;
    }

    private void initFlipper() {
        // Flips every 2000 ms; the in animation lasts 1000 ms and the out animation 500 ms.
        flipper.setFlipInterval(2000);
        flipper.setAutoStart(true);
        flipper.setInAnimation(createFlipAnimation(true));
        flipper.setOutAnimation(createFlipAnimation(false));
    }

    /**
     * 获取翻转动画
     */
    private Animation createFlipAnimation(boolean toLeftThenAwayRight) {
        // The in animation slides up from two of its own heights below while fading in; the out
        // animation slides up by one own height while fading out. Both horizontal offsets are
        // zero, and the duration set on the AnimationSet applies to both children.
        AnimationSet animationSet = new AnimationSet(true);
        Animation a2 = null;
        Animation a1 = null;
        animationSet.setDuration(toLeftThenAwayRight ? 1000 : 500);
        if (toLeftThenAwayRight) {
            a1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_SELF, 2f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            a1.setFillEnabled(true);
            a1.setFillAfter(true);
            a1.setFillBefore(true);
            a2 = new AlphaAnimation(0f, 1f);
        } else {
            a1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f);
            a1.setFillEnabled(true);
            a1.setFillAfter(true);
            a1.setFillBefore(true);
            a2 = new AlphaAnimation(1f, 0f);
        }
        animationSet.addAnimation(a1);
        animationSet.addAnimation(a2);
        return animationSet;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_club_layout_old);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStringEvent(String value) {
        if (TextUtils.equals(value, "CLUBMEMBER")) {
            showBuySuccessPopups();
        }
        SchemeRouter.reportAction("CLUBMEMBER_SUCCESS");
    }

    @Override
    public void onActivatePopLoaded(ActivatePopBean activatePopBean) {
        if (activatePopBean == null) {
            dismiss();
        } else {
            popBean = activatePopBean;
            bindPopData(activatePopBean);
            String fileStr = SpUtils.getInstance().getString("load_file_bean");
            SaveBean saveBean = GsonHelper.getInstance().fromJson(fileStr, SaveBean.class);
            if (saveBean != null && saveBean.getClubNotices() != null && saveBean.getClubNotices().size() != 0) {
                FlipperBuilder.showClubNoticeBarrage(topActivity, flipper, saveBean.getClubNotices(), 0);
            }
            topMsgType = activatePopBean.getTopMsgType();
            showPopupWindow();
        }
    }

    @Override
    public void showPopupWindow() {
        if (popBean == null) {
            presenter.loadActivatePop();
        } else {
            super.showPopupWindow();
        }
    }

    @Override
    public void dismiss(boolean animateDismiss) {
        super.dismiss(animateDismiss);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        msgServiceObserve.observeReceiveMessage(messageObserver, false);
        if (carouselPopup != null) {
            carouselPopup.dismiss();
        }
        ListenerRegistry.removeStringEventListener(this);
        flipper.stopFlipping();
    }

    @Override
    public void onActivatePopError(Throwable error) {
        dismiss();
    }


}
